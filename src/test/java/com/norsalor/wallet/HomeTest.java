/*
 * Robolectric tests of MainActivity's Home tab: the next-game card, the countdown digits, buy-now
 * and sold-out, log out, and the help dialog. Each test starts from AppTest's logIn and then reads
 * the Home fragment by its tag "1". replaceNextGame rewrites row 1 of Next_Game with a new date or
 * sold-out flag. A fresh activity from home() then reads the changed row. Buy-now moves the screen
 * to the Socials fragment, which has the tag "5".
 */
package com.norsalor.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norsalor.wallet.Objects.Next_Game;
import com.norsalor.wallet.Objects.Ticket;
import com.norsalor.wallet.Objects.User;
import com.norsalor.wallet.fullscreendialog.FullScreenDialogFragment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomeTest extends AppTest {

    /**
     * Each top/bottom pair is one field in this order. The countdown test joins the two texts of a
     * pair, top first, to read days, hours, minutes and seconds.
     */
    private static final int[] DIGITS = {R.id.tvDaysTop, R.id.tvDaysBottom, R.id.tvHoursTop, R.id.tvHoursBottom,
            R.id.tvMinutesTop, R.id.tvMinutesBottom, R.id.tvSecondsTop, R.id.tvSecondsBottom};

    /** Opens Main as the app does and returns the Home tab's view. */
    private static View home(MainActivity main) {
        // Runs the pending fragment transactions from setup, so the fragment tagged "1" exists and
        // has a view. requireView throws if it has none.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag("1").requireView();
    }

    private static View home() {
        // Builds a new MainActivity through its full lifecycle, so Home reads the database again.
        // No login is done here, so it depends on a user stored earlier in the test.
        return home(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** The next screen that this one opened, past the system's notification permission request. */
    private static String text(View root, int id) {
        // Returns the text of the TextView with this id under root. It throws if the view is
        // missing or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Row 1 of the events again, with another date and sold-out flag. */
    private static void replaceNextGame(String dateTime, String soldOut) {
        // Copies every field of row 1 except the date/time and the sold-out flag, which come from
        // the arguments.
        Next_Game g = Next_Game.findById(Next_Game.class, 1L);
        Next_Game n = new Next_Game(dateTime, g.getHomeTeamName(), g.getHomeTeamLogo(), g.getAwayTeamName(),
                g.getAwayTeamLogo(), g.getType(), g.getLogo(), soldOut);
        // Keeps id 1 on the new object, so the row Home reads as the next game takes the new
        // values.
        n.setId(1L);
        n.save();
    }

    @Test
    public void homeShowsNextGameAndBuyNowOpensSocials() {
        MainActivity main = logIn(ANNA, ANNA_PASSWORD).get();
        View home = home(main);
        // The seeded next game is expected three days from today at 19:30, in the dd/MM/yyyy HH:mm
        // form.
        String day = LocalDate.now().plusDays(3).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        assertEquals(day + " 19:30", text(home, R.id.matchDateTime));
        for (int id : new int[]{R.id.team1Logo, R.id.team2Logo, R.id.matchTypeIcon}) {
            // The team logos and match type icon are filled in asynchronously, so the test waits
            // for each drawable before going on.
            waitFor(() -> ((ImageView) home.findViewById(id)).getDrawable() != null);
        }
        // A game three days ahead at 19:30 leaves 2 or 3 whole days, depending on the clock. At
        // 10:00 the time left is 3 d 9 h 30 min, so the days read 0 and 3. At 21:00 it is 2 d 22 h
        // 30 min, so they read 0 and 2.
        assertEquals("0", text(home, R.id.tvDaysTop));
        assertTrue("23".contains(text(home, R.id.tvDaysBottom)));
        TextView buy = home.findViewById(R.id.bt_buy_now);
        assertEquals(main.getString(R.string.buy_now), buy.getText().toString());

        // Tapping Buy now selects Socials in the bottom bar. Idling lets the fragment switch run.
        buy.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.Socials, ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).getSelectedItemId());
        // Tabs are shown and hidden, not replaced, so both fragments still exist, and only the
        // Home one is hidden.
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("5").isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("1").isHidden());

        // Keeps the same date and sets the flag to the string "true". The button then reads sold
        // out and can no longer be tapped.
        replaceNextGame(Next_Game.findById(Next_Game.class, 1L).getDateTime(), "true");
        buy = home().findViewById(R.id.bt_buy_now);
        assertEquals(main.getString(R.string.sold_out), buy.getText().toString());
        assertFalse(buy.isClickable());

        // With no events stored, the card becomes INVISIBLE (not GONE) and the no-upcoming layout
        // is shown instead.
        Next_Game.deleteAll(Next_Game.class);
        View none = home();
        assertEquals(View.INVISIBLE, none.findViewById(R.id.NextGameLayout).getVisibility());
        assertEquals(View.VISIBLE, none.findViewById(R.id.layout_no_upcoming).getVisibility());
    }

    @Test
    public void countdownSplitsTheTimeLeftIntoDigits() {
        logIn(ANNA, ANNA_PASSWORD);
        // Matches the minute-precision form that replaceNextGame stores, so any seconds in a time
        // are lost.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        // Minutes from now (on a whole minute): 12 d 3 h 46 min, 123 days, and a game already begun.
        for (long minutes : new long[]{(12 * 24 + 3) * 60 + 46, 123 * 24 * 60, -90}) {
            // Rounds the current time down to a whole minute before adding, so the stored
            // minute-precision date is exact. For example, 17506 minutes is 12 d 03 h 46 min, and
            // -90 is a game that began an hour and a half ago.
            long at = (System.currentTimeMillis() / 60000 + minutes) * 60000;
            replaceNextGame(format.format(at), "false");
            View home = home();
            List<String> d = new ArrayList<>();
            for (int id : DIGITS) d.add(text(home, id));
            if (minutes < 0) {
                // A game that has already begun shows zero in all eight views.
                assertEquals(Arrays.asList("0", "0", "0", "0", "0", "0", "0", "0"), d);
                continue;
            }
            // The day pair is joined before parsing. So 123 days passes only if the two texts
            // together read "123", for example "12" and "3".
            long days = Long.parseLong(d.get(0) + d.get(1));
            int hours = Integer.parseInt(d.get(2) + d.get(3));
            int mins = Integer.parseInt(d.get(4) + d.get(5));
            int secs = Integer.parseInt(d.get(6) + d.get(7));
            assertTrue(d.toString(), hours < 24 && mins < 60 && secs < 60);
            long shown = ((days * 24 + hours) * 60 + mins) * 60 + secs;
            // The time left is taken after the view was built, so the display can be a few seconds
            // ahead. Up to 5 s is allowed: with 1050360 s left, any shown value from 1050360 to
            // 1050365 passes.
            long left = (at - System.currentTimeMillis()) / 1000;
            assertTrue(d + " for " + left + " s", shown >= left && shown <= left + 5);
        }

        // Leaving the screen stops the countdown.
        replaceNextGame(format.format(System.currentTimeMillis() + 3600000), "false");
        // The controller is kept so the test can drive the activity's lifecycle down to destroy.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView seconds = home(main.get()).findViewById(R.id.tvSecondsBottom);
        main.pause().stop().destroy();
        // Marks the seconds view with "x" and then advances the looper clock 3 s. A countdown
        // still ticking would overwrite the mark.
        seconds.setText("x");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("x", seconds.getText().toString());
    }

    @Test
    public void logOutAfterConfirmWipesDatabaseAndOpensLogin() {
        MainActivity main = logIn(ANNA, ANNA_PASSWORD).get();
        home(main).findViewById(R.id.log_out_button).performClick();
        // Confirms the log-out dialog with its positive button, then idles so the wipe and the
        // screen change run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, User.count(User.class));
        assertEquals(0, Ticket.count(Ticket.class));
        // nextScreen comes from AppTest and gives the class name of the activity that was started.
        assertEquals(LoginActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void helpListsInfoItemsAndFanCardItemsOnlyWhenFanCardsAreOn() {
        MainActivity main = logIn(ANNA, ANNA_PASSWORD).get();
        View home = home(main);
        List<String> titles = Arrays.asList(main.getResources().getStringArray(R.array.info_titles));
        String[] descriptions = main.getResources().getStringArray(R.array.info_descriptions);

        // The first opening lists every title and description from the resources, in the same
        // order.
        List<View> rows = openHelp(main, home);
        assertEquals(titles.size(), rows.size());
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(titles.get(i), text(rows.get(i), R.id.info_title));
            assertEquals(descriptions[i], text(rows.get(i), R.id.info_description));
        }
        ((FullScreenDialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().onBackPressed();
        // Idling after back lets the dialog fragment's removal finish before its tag is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("dialog"));

        ((PGS_MainApplication) main.getApplication()).fancardsetting = "no";
        // With fan cards switched off, the items at positions 2, 3 and 10 are left out.
        List<String> shown = new ArrayList<>();
        for (View row : openHelp(main, home)) shown.add(text(row, R.id.info_title));
        List<String> expected = new ArrayList<>(titles);
        // Removes the highest index first, so earlier removals do not shift the later ones.
        // Removing 2 first would make the old item 3 sit at index 2.
        expected.remove(10);
        expected.remove(3);
        expected.remove(2);
        assertEquals(expected, shown);
    }

    /** Taps the info button and returns the dialog's rows, each bound by the list's adapter. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static List<View> openHelp(MainActivity main, View home) {
        // Idling after the tap lets the dialog fragment, tagged "dialog", attach and build its
        // view.
        home.findViewById(R.id.info_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FullScreenDialogFragment dialog = (FullScreenDialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        RecyclerView list = dialog.requireView().findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row is created and bound through the adapter directly. This gives every item,
            // whatever the RecyclerView has laid out, and the rows are not attached to the list.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }
}
