/*
 * Tests fan cards from the My tickets tab: picking an image from the gallery, entering a card
 * number, showing the saved image on a ticket and a season card, and clearing all cards from
 * Profile. The content resolver serves a PNG file's bytes for IMAGE, and the pick result is
 * delivered to the activity directly. Saved cards are read from the FanCards preferences, where
 * each number maps to a Base64 string of the image.
 */
package com.norsalor.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Native graphics, so that only real image data decodes. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FanCardsTest extends AppTest {

    private static final Uri IMAGE = Uri.parse("content://media/external/images/media/7");

    /**
     * Tabs are fragments found by tag: 2 is My tickets, 3 is My season and 4 is Profile.
     */
    private static View tab(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static void select(MainActivity main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling after the click lets its work, and any dialog it opens, run before the next
     * assertion.
     */
    private static void press(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Add fan card, consent, the picked image back from the gallery; returns the number dialog. */
    private static AlertDialog pickImage(MainActivity main) throws Exception {
        // The path is relative to the directory the tests run in.
        byte[] png = Files.readAllBytes(Paths.get("stubs/server/img/home.png"));
        shadowOf(main.getContentResolver()).registerInputStreamSupplier(IMAGE, () -> new ByteArrayInputStream(png));
        tab(main, "2").findViewById(R.id.add_fan_cards_button).performClick();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        // The consent prompt comes first; only after it is accepted does the app start the pick
        // activity.
        assertEquals("Consent", shadowOf(consent).getTitle().toString());
        press(consent);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Delivers the chosen image as the gallery's result; idle then lets the number dialog
        // appear.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(IMAGE));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Types the number and presses Save; returns the field's error (null if never marked). */
    private static CharSequence enter(AlertDialog numberDialog, String number) {
        // The number dialog's custom view is the EditText itself.
        EditText field = (EditText) shadowOf(numberDialog).getView();
        field.setText(number);
        numberDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The error is read after the click: a rejected number sets it and leaves the dialog
        // showing.
        return field.getError();
    }

    private static void assertPopupShowsImage(View thumbnail, int width) {
        assertEquals(View.VISIBLE, thumbnail.getVisibility());
        thumbnail.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // The popup's bitmap has the width decoded from storage, which shows it displays the saved
        // image.
        assertEquals(width, ((BitmapDrawable) ((ImageView) popup.findViewById(R.id.iv_fan_card_popup)).getDrawable()).getBitmap().getWidth());
        popup.dismiss();
    }

    @Test
    public void fanCardIsAddedShownOnItsTicketAndSeasonAndClearedFromProfile() throws Exception {
        MainActivity main = logIn(ANNA, ANNA_PASSWORD).get();
        SharedPreferences cards = main.getSharedPreferences("FanCards", Context.MODE_PRIVATE);
        // An existing entry for 123456 makes saving ask before overwriting it.
        cards.edit().putString("123456", "old").commit();
        select(main, R.id.My_tickets);
        assertEquals(View.VISIBLE, tab(main, "2").findViewById(R.id.add_fan_cards_button).getVisibility());

        // There is no field error, then an overwrite prompt naming the number appears, and only
        // pressing it stores the image.
        assertEquals(null, enter(pickImage(main), "123456"));
        AlertDialog override = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(override).getMessage().toString().contains("123456"));
        press(override);
        assertEquals("Fan card saved", ShadowToast.getTextOfLatestToast());
        byte[] stored = Base64.decode(cards.getString("123456", ""), Base64.DEFAULT);
        // With native graphics the stored PNG really decodes, so this width identifies the saved
        // image.
        int width = BitmapFactory.decodeByteArray(stored, 0, stored.length).getWidth();

        ((TableLayout) tab(main, "2").findViewById(R.id.tl_my_tickets)).getChildAt(0).findViewById(R.id.ticketView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager tickets = main.getSupportFragmentManager().findFragmentByTag("ticketDialog").getView().findViewById(R.id.viewPager);
        // The first ticket's page shows the thumbnail, while the second page keeps it invisible.
        View ticketPage = ((TicketsPagerAdapter) tickets.getAdapter()).getItem(0).getView();
        assertPopupShowsImage(ticketPage.findViewById(R.id.iv_fancard), width);
        View otherPage = ((TicketsPagerAdapter) tickets.getAdapter()).getItem(1).getView();
        assertEquals(View.INVISIBLE, otherPage.findViewById(R.id.iv_fancard).getVisibility());

        select(main, R.id.My_season);
        ViewPager seasons = tab(main, "3").findViewById(R.id.viewPager);
        View seasonPage = ((MyPagerAdapter) seasons.getAdapter()).getItem(0).getView();
        assertPopupShowsImage(seasonPage.findViewById(R.id.iv_fancard), width);

        select(main, R.id.Profile);
        tab(main, "4").findViewById(R.id.clear_fancards).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Clear fan cards", shadowOf(confirm).getTitle().toString());
        press(confirm);
        assertTrue(cards.getAll().isEmpty());
    }

    /** Only six-digit numbers are taken: each wrong entry marks the field and keeps the dialog open. */
    @Test
    public void fanCardNumberMustBeFrom100000To999999() throws Exception {
        MainActivity main = logIn(ANNA, ANNA_PASSWORD).get();
        SharedPreferences cards = main.getSharedPreferences("FanCards", Context.MODE_PRIVATE);
        AlertDialog numberDialog = pickImage(main);
        // Empty, five-digit and seven-digit entries are refused with the same message, and the
        // dialog stays open.
        for (String wrong : new String[]{"", "99999", "1000000"}) {
            assertEquals(wrong, "Enter a number from 100000 to 999999.", String.valueOf(enter(numberDialog, wrong)));
            assertTrue(numberDialog.isShowing());
        }
        assertTrue(cards.getAll().isEmpty());
        // With no earlier entry for these numbers, no overwrite prompt appears and the dialog
        // closes at once; both bounds end up stored.
        enter(numberDialog, "100000");
        assertFalse(numberDialog.isShowing());
        AlertDialog another = pickImage(main);
        assertEquals(null, enter(another, "999999"));
        assertFalse(another.isShowing());
        assertTrue(cards.contains("100000") && cards.contains("999999"));
    }
}
