package com.norsalor.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norsalor.wallet.Objects.Ticket;
import com.orm.util.NamingHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class TicketsTest extends AppTest {

    /** Anna's ticket rows: barcode followed by event id. */
    private static final long A1 = 4100000000011L, A2 = 4100000000021L, A3 = 4100000000032L;

    private static View ticketsView(ActivityController<MainActivity> main) {
        return main.get().getSupportFragmentManager().findFragmentByTag("2").getView();
    }

    private static TableLayout table(ActivityController<MainActivity> main) {
        return ticketsView(main).findViewById(R.id.tl_my_tickets);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void set(String column, String value, long id) {
        Ticket.executeQuery("UPDATE TICKET SET " + NamingHelper.toSQLNameDefault(column) + " = ? WHERE ID = ?", value, String.valueOf(id));
    }

    /** Stores a copy of Anna's first ticket under another barcode and event, one the server does not know. */
    private static long storeForeignTicket(String barcode, String event) {
        Ticket t = new Ticket(Ticket.findById(Ticket.class, A1));
        t.setId(Long.parseLong(barcode + event));
        t.save();
        Ticket.executeQuery("UPDATE TICKET SET BARCODE = ?, EVENTID = ? WHERE ID = ?", barcode, event, String.valueOf(t.getId()));
        return t.getId();
    }

    @Test
    public void listShowsCurrentTicketsInEventOrderWithScannedOnesDimmed() {
        logIn(ANNA, ANNA_PASSWORD);
        set("scanned", "true", A1);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        TableLayout table = table(main);
        // the past game's ticket is left out; the scanned ticket sorts after the other of its event
        assertEquals(3, table.getChildCount());
        View reduced = table.getChildAt(0), full = table.getChildAt(1), cup = table.getChildAt(2);
        assertEquals("Reduced ticket", text(reduced, R.id.tv_ticket_type));
        assertEquals(View.INVISIBLE, reduced.findViewById(R.id.tv_cso_value).getVisibility());
        assertEquals(1.0f, reduced.getAlpha(), 0);
        assertEquals("Full ticket", text(full, R.id.tv_ticket_type));
        assertEquals("123456", text(full, R.id.tv_cso_value));
        assertEquals(0.2f, full.getAlpha(), 0);
        assertEquals(LocalDate.now().plusDays(3).format(DateTimeFormatter.ofPattern("dd/MM")) + ", ", text(full, R.id.tv_date));
        assertEquals("19:30", text(full, R.id.tv_time));
        assertEquals("Gate: 3", text(full, R.id.tv_gate));
        assertEquals("East", text(full, R.id.tv_seat1));
        assertEquals("E2/7/14", text(full, R.id.tv_seat2));
        assertEquals(LocalDate.now().plusDays(12).format(DateTimeFormatter.ofPattern("dd/MM")) + ", ", text(cup, R.id.tv_date));
        assertEquals("Total tickets: 3", text(ticketsView(main), R.id.tv_below_table));
        for (int id : new int[]{R.id.iv_team_logo_1, R.id.iv_team_logo_2, R.id.iv_event_logo}) {
            waitFor(() -> ((ImageView) cup.findViewById(id)).getDrawable() != null);
        }

        Ticket.deleteAll(Ticket.class);
        View none = ticketsView(Robolectric.buildActivity(MainActivity.class).setup());
        assertEquals(View.VISIBLE, none.findViewById(R.id.ll_notickets).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.tl_my_tickets).getVisibility());
    }

    private static void pullDown(ActivityController<MainActivity> main) throws Exception {
        SwipeRefreshLayout swipe = ticketsView(main).findViewById(R.id.swipeRefreshLayout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void pullDownReloadsPurchasesAndDropsTicketsTheServerNoLongerLists() throws Exception {
        ActivityController<MainActivity> main = logIn(ANNA, ANNA_PASSWORD);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        pullDown(main);
        assertEquals("No internet", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        shadowOf(cm).setActiveNetworkInfo(network);

        Ticket.findById(Ticket.class, A3).delete();
        long foreign = storeForeignTicket("419999999999", "2");
        View before = table(main).getChildAt(0);
        pullDown(main);
        waitFor(() -> Ticket.findById(Ticket.class, foreign) == null);
        assertNotNull(Ticket.findById(Ticket.class, A3));
        assertNotNull(Ticket.findById(Ticket.class, A1));
        assertNotSame(before, table(main).getChildAt(0));
        assertEquals(3, table(main).getChildCount());

        // A failed request stops the spinner and says so.
        SwipeRefreshLayout swipe = ticketsView(main).findViewById(R.id.swipeRefreshLayout);
        AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
        Object held = server.member(ANNA).remove("tickets");
        pullDown(main);
        waitFor(() -> !swipe.isRefreshing());
        assertNotSame(offline, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("No internet", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // An answer that comes after the screen has gone is dropped.
        server.member(ANNA).put("tickets", held);
        pullDown(main);
        main.pause().stop().destroy();
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private static final String LINK = "http://localhost:8180/el/myticket/";

    private static void submitLink(View tickets, String link) {
        tickets.findViewById(R.id.add_ticket).performClick();
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(input).getView()).setText(link);
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitDialog(String title) {
        waitFor(() -> title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
    }

    @Test
    public void plusButtonAddsUpdatesOrReportsTheTicketOfALink() throws Exception {
        ActivityController<MainActivity> main = logIn(ANNA, ANNA_PASSWORD);
        View tickets = ticketsView(main);
        submitLink(tickets, "");
        assertEquals("Please enter a link.", ShadowToast.getTextOfLatestToast());
        submitLink(tickets, LINK + "?p=K1N005");
        assertEquals("This link is not a ticket link.", ShadowToast.getTextOfLatestToast());
        submitLink(tickets, LINK + "?p=NOPE&s=NOPE");
        waitFor(() -> "The ticket could not be added.".equals(ShadowToast.getTextOfLatestToast()));

        submitLink(tickets, LINK + "?p=K1N005&s=K2N005");
        awaitDialog("Ticket added");
        Ticket added = Ticket.findById(Ticket.class, 4100000000052L);
        assertEquals("true", added.getManual_add());
        assertEquals("Nikos Pappas", added.getFullName());
        assertEquals(4, table(main).getChildCount());
        // another member's ticket is kept by the next pull-down, which still drops a key no member holds
        long foreign = storeForeignTicket("419999999999", "2");
        pullDown(main);
        waitFor(() -> Ticket.findById(Ticket.class, foreign) == null);
        assertNotNull(Ticket.findById(Ticket.class, 4100000000052L));

        submitLink(tickets, LINK + "?p=K1N005&s=K2N005");
        awaitDialog("Ticket updated");
        assertEquals("410000000001", Ticket.findById(Ticket.class, A1).getBarcode());
        assertEquals(5, Ticket.count(Ticket.class));
        submitLink(tickets, LINK + "?p=K1A001&s=K2A001");
        awaitDialog("Ticket already added");
        assertEquals("false", Ticket.findById(Ticket.class, A1).getManual_add());
    }

    @Test
    public void binOnAManuallyAddedTicketDeletesItAfterConfirming() {
        logIn(ANNA, ANNA_PASSWORD);
        set("manual_add", "true", A2);
        TableLayout table = table(Robolectric.buildActivity(MainActivity.class).setup());
        View manual = table.getChildAt(1);
        assertEquals("Reduced ticket", text(manual, R.id.tv_ticket_type));
        assertEquals(View.GONE, table.getChildAt(0).findViewById(R.id.trashcan).getVisibility());

        manual.findViewById(R.id.trashcan).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete ticket", shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Ticket.findById(Ticket.class, A2));
        assertEquals(2, table.getChildCount());
    }

    /** The text shared through the next share chooser the activity starts (other starts are passed over). */
    private static String sharedText(MainActivity main) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null && Intent.ACTION_CHOOSER.equals(next[0].getAction()));
        return next[0].<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void longPressSharesTheTicketOrSeasonLink() {
        ActivityController<MainActivity> main = logIn(ANNA, ANNA_PASSWORD);
        View ticket = table(main).getChildAt(0).findViewById(R.id.ticketView);
        long down = SystemClock.uptimeMillis();
        ticket.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ticket.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LINK + "?p=K1A001&s=K2A001", sharedText(main.get()));
        // the press shares only: the ticket does not open as well
        assertNull(main.get().getSupportFragmentManager().findFragmentByTag("ticketDialog"));

        ((BottomNavigationView) main.get().findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.My_season);
        shadowOf(Looper.getMainLooper()).idle();
        View pager = main.get().getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.viewPager);
        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        assertEquals(LINK + "?p=K1S001&s=K2S001", sharedText(main.get()));
    }

    /** Login (Initializer) and refreshes (Synchronizer) store tickets by the same rules. */
    @Test
    public void ticketsAreKeyedByBarcodeAndEventWithCsoZeroShownAsDash() throws Exception {
        JSONObject first = new JSONObject("{tickets:[{ticket_barcode:'77',event_id:'5',ticket_koa_no:'0'},"
                + "{ticket_barcode:'77',event_id:'6',ticket_koa_no:'42'}]}");
        Initializer.save_tickets(first);
        assertEquals("-", Ticket.findById(Ticket.class, 775L).getCsoNumber());
        assertEquals("42", Ticket.findById(Ticket.class, 776L).getCsoNumber());
        assertEquals("5", Ticket.findById(Ticket.class, 775L).getEventid());

        Synchronizer.update_tickets(new JSONObject("{tickets:[{ticket_barcode:'77',event_id:'5',ticket_koa_no:'42'},"
                + "{ticket_barcode:'77',event_id:'6',ticket_koa_no:'0'}]}"));
        assertEquals(2, Ticket.count(Ticket.class));
        assertEquals("42", Ticket.findById(Ticket.class, 775L).getCsoNumber());
        assertEquals("-", Ticket.findById(Ticket.class, 776L).getCsoNumber());
        assertEquals("77", Ticket.findById(Ticket.class, 776L).getBarcode());
    }

    /** check_tickets names the barcodes of keys that no member holds; every row with such a barcode goes. */
    @Test
    public void checkTicketsRemovesEveryRowOfABarcodeNoLongerHeld() {
        logIn(ANNA, ANNA_PASSWORD);
        long gone = storeForeignTicket("419999999999", "1"), goneToo = storeForeignTicket("419999999999", "2");
        PGS_MainApplication app = (PGS_MainApplication) RuntimeEnvironment.getApplication();
        Synchronizer.update_tickets_with_remove(app.API_URL, app.getString(R.string.version));
        waitFor(() -> Ticket.findById(Ticket.class, gone) == null);
        assertNull(Ticket.findById(Ticket.class, goneToo));
        assertEquals(4, Ticket.count(Ticket.class));
    }
}
