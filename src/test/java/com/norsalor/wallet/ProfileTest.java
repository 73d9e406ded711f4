/*
 * Robolectric tests of MainActivity's Profile tab, tagged "4": personal details, saving, the
 * points and previous-seasons tabs, the loyalty card dialog, the push switch, and a member with no
 * loyalty data. openProfile logs in, selects the tab and sets the shared main and profile fields
 * that every helper reads. Tests change the member's data on the test server through server.member
 * and then call pull. pull calls the refresh listener of a SwipeRefreshLayout, the same call a
 * pull-down gesture ends in, and waitFor polls until the reload shows.
 */
package com.norsalor.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.norsalor.wallet.Objects.PreviousSeason;
import com.norsalor.wallet.Objects.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class ProfileTest extends AppTest {

    /**
     * This second account has a profile with no loyalty block.
     */
    private static final String NIKOS = "nikos@example.com";

    /**
     * Both are set by openProfile. Every helper below needs openProfile to have run first.
     */
    private MainActivity main;
    private View profile;

    private void openProfile(String email, String password) {
        main = logIn(email, password).get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.Profile);
        // Idling runs the tab switch, so the Profile fragment exists and has its view.
        shadowOf(Looper.getMainLooper()).idle();
        profile = main.getSupportFragmentManager().findFragmentByTag("4").getView();
    }

    private String text(int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    private void pull(int id) throws Exception {
        // Reads the library's private mListener field, so this depends on that field name in
        // SwipeRefreshLayout.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(profile.findViewById(id))).onRefresh();
    }

    private String clipboard() {
        // Returns the text of the clip's first item. It throws if nothing has been copied.
        return main.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private String device(String key) {
        try {
            JSONObject device = server.member(ANNA).optJSONObject("device");
            // Returns null until the member has a registered device, so waitFor can poll for the
            // first registration.
            return device == null ? null : device.optString(key);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Asserts the texts of the views with the given ids, given as id, text, id, text... */
    private static void assertTexts(View v, Object... idsAndTexts) {
        // Pairs are read two at a time: each id must be an Integer, and an odd count runs past the
        // end of the array.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            assertEquals(idsAndTexts[i + 1], ((TextView) v.findViewById((Integer) idsAndTexts[i])).getText().toString());
        }
    }

    @Test
    public void profileShowsStoredUserAndPullDownReloadsIt() throws Exception {
        openProfile(ANNA, ANNA_PASSWORD);
        // These expected values come from the test server's profile for this member. The date of
        // birth has no leading zeros.
        assertTexts(profile, R.id.etFirstName, "Anna", R.id.etLastName, "Berg", R.id.etIDNumber, "AB123456",
                R.id.etMobilePhone, "6901234567", R.id.etEmail, ANNA, R.id.etDOB, "14/3/1990", R.id.etAddress,
                "Harbour Street", R.id.etHouseNo, "12", R.id.etPostalCode, "10431", R.id.tvLogo, "AB", R.id.tvName, "Anna Berg");
        assertEquals("Female", ((Spinner) profile.findViewById(R.id.spinnerGender)).getSelectedItem());
        assertTrue(((CompoundButton) profile.findViewById(R.id.cbSubscribeNewsletter)).isChecked());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_Referral).getVisibility());
        // Tapping the referral code copies it to the clipboard.
        profile.findViewById(R.id.etReferralCode).performClick();
        assertEquals("ANNA7K2", clipboard());

        // Changes the address on the server only, then pulls to refresh and waits for the field to
        // show the new value.
        server.member(ANNA).getJSONObject("profile").put("member_address", "Quay Road");
        pull(R.id.swipeRefreshLayout);
        waitFor(() -> text(R.id.etAddress).equals("Quay Road"));
    }

    @Test
    public void saveSendsEditedProfileThenReloadsAndNeedsNetwork() throws Exception {
        openProfile(ANNA, ANNA_PASSWORD);
        ((TextView) profile.findViewById(R.id.etFirstName)).setText("Annie");
        ((Spinner) profile.findViewById(R.id.spinnerGender)).setSelection(0);
        // The newsletter box starts checked, so this click clears it, and "false" is sent.
        profile.findViewById(R.id.cbSubscribeNewsletter).performClick();
        profile.findViewById(R.id.etDOB).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate dob = LocalDate.now().minusYears(30);
        // DatePickerDialog months start at 0, so 1 is taken from the LocalDate month.
        picker.updateDate(dob.getYear(), dob.getMonthValue() - 1, dob.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The date form has no leading zeros, e.g. 5 July 1995 reads 5/7/1995.
        String dobText = dob.format(DateTimeFormatter.ofPattern("d/M/yyyy"));
        waitFor(() -> dobText.equals(text(R.id.etDOB)));

        profile.findViewById(R.id.btnSave).performClick();
        // A save sends the profile and then reloads it. The local user row changing to "Annie"
        // marks the end, and a toast confirms it.
        waitFor(() -> "Annie".equals(User.findById(User.class, 1L).getFirst_name()));
        assertEquals(main.getString(R.string.profile_saved), ShadowToast.getTextOfLatestToast());
        JSONObject sent = server.member(ANNA).getJSONObject("profile");
        assertEquals("Annie", sent.optString("member_name"));
        assertEquals("1", sent.optString("member_sex_fk"));
        assertEquals("false", sent.optString("member_newsletters"));
        assertEquals(dobText, sent.optString("member_dob_format"));
        assertEquals("Male", User.findById(User.class, 1L).getGender());

        // Offline, Save stops at the network check and shows the no-internet dialog.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        profile.findViewById(R.id.btnSave).performClick();
        assertEquals(main.getString(R.string.no_internet), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void pointsTabShowsRowsTotalAndRankAndPullDownReloadsThem() throws Exception {
        openProfile(ANNA, ANNA_PASSWORD);
        ((TabLayout) profile.findViewById(R.id.tabLayout)).getTabAt(1).select();
        LinearLayout rows = profile.findViewById(R.id.ll_my_points);
        assertEquals(3, rows.getChildCount());
        assertTexts(rows.getChildAt(0), R.id.tv_details, "Home games: ", R.id.tv_points, "120");
        // The regex allows any run of spaces between the total and the rank. The three rows add up
        // to 175.
        assertTrue(text(R.id.tv_below_table).matches("Total: 175 +Rank: 1"));

        JSONObject member = server.member(ANNA);
        // With show_rank false and one 30-point row, the line shows only the total.
        member.put("show_rank", false).put("points", new JSONArray("[{\"points\":\"30\",\"description\":\"Shop\"}]"));
        pull(R.id.swipeRefreshLayout2);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("Total: 30", text(R.id.tv_below_table));

        member.put("points", new JSONArray());
        pull(R.id.swipeRefreshLayout2);
        // With no rows, the list is GONE and the line below shows the no-points text.
        waitFor(() -> rows.getVisibility() == View.GONE);
        assertEquals(main.getString(R.string.no_points), text(R.id.tv_below_table));
    }

    @Test
    public void previousSeasonsTabListsThemCopiesAndPullDownUpdatesThem() throws Exception {
        openProfile(ANNA, ANNA_PASSWORD);
        TabLayout tabs = profile.findViewById(R.id.tabLayout);
        // A member with loyalty data has three tabs. The one without has two.
        assertEquals(3, tabs.getTabCount());
        tabs.getTabAt(2).select();
        LinearLayout rows = profile.findViewById(R.id.ll_prev_seasons);
        assertEquals(2, rows.getChildCount());
        View row = rows.getChildAt(1);
        // The seat is shown as a single slash-joined text.
        assertTexts(row, R.id.tv_barcode_number, "530000000002", R.id.tv_cso_value, "123456", R.id.tv_seat_info, "West/W1/3/5");
        // Tapping the barcode or the CSO value copies it.
        row.findViewById(R.id.tv_barcode_number).performClick();
        assertEquals("530000000002", clipboard());
        row.findViewById(R.id.tv_cso_value).performClick();
        assertEquals("123456", clipboard());

        // Changes the seat of one entry and adds a third on the server before pulling.
        JSONArray stored = server.member(ANNA).getJSONArray("previous_seasons");
        stored.getJSONObject(1).put("seat", "West/W1/4/6");
        stored.put(new JSONObject().put("ticket_barcode", "530000000003").put("seat", "South/S1/1/1").put("ticket_koa_no", "-"));
        pull(R.id.swipeRefreshLayout3);
        waitFor(() -> "West/W1/4/6".equals(PreviousSeason.findById(PreviousSeason.class, 1L).getSeat()));
        assertEquals(3, rows.getChildCount());
        assertTexts(rows.getChildAt(1), R.id.tv_seat_info, "West/W1/4/6");
        assertTexts(rows.getChildAt(2), R.id.tv_barcode_number, "530000000003");

        // An entry without a barcode is listed; an answer without the list keeps the stored ones.
        stored.put(new JSONObject().put("ticket_barcode", "").put("seat", "North/N1/2/2").put("ticket_koa_no", "-"));
        pull(R.id.swipeRefreshLayout3);
        // The entry with an empty barcode is still listed, making four rows.
        waitFor(() -> rows.getChildCount() == 4);
        server.member(ANNA).remove("previous_seasons");
        pull(R.id.swipeRefreshLayout3);
        SwipeRefreshLayout swipe = profile.findViewById(R.id.swipeRefreshLayout3);
        // Waits for the refresh to end, so the unchanged counts below are checked after the reload
        // has finished.
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(4, PreviousSeason.count(PreviousSeason.class));
        assertEquals(4, rows.getChildCount());
    }

    @Test
    public void initialsOpenLoyaltyCardThatASwipeCloses() {
        openProfile(ANNA, ANNA_PASSWORD);
        // Tapping the initials opens the card dialog tagged "loyaltyCardDialog". Idling lets it
        // attach.
        profile.findViewById(R.id.tvLogo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment card = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("loyaltyCardDialog");
        View v = card.getView();
        // The card expiry in the test data is 200 days from today, shown after the expiration
        // label.
        String expiry = LocalDate.now().plusDays(200).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        assertTexts(v, R.id.tv_name, "Anna", R.id.tv_surname, "Berg", R.id.tv_loyaltyname, "Gold member",
                R.id.tv_barcode_number, "770012345678", R.id.tv_expire, main.getString(R.string.expiration) + " " + expiry);
        // The QR code is drawn as a bitmap.
        assertNotNull(((BitmapDrawable) ((ImageView) v.findViewById(R.id.qr_code)).getDrawable()).getBitmap());

        long t = SystemClock.uptimeMillis();
        // A 600 px downward drag, from y 100 to y 700 in 40 ms, dismisses the card.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 400, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 50, 700, 0));
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("loyaltyCardDialog") == null);
        // After the card closes, the profile view is fully opaque.
        assertEquals(1.0f, profile.getAlpha(), 0f);
    }

    @Test
    public void pushSwitchKeepsMuteFlagAndRegistersIt() {
        openProfile(ANNA, ANNA_PASSWORD);
        CompoundButton push = profile.findViewById(R.id.switchPushNotifications);
        // The switch starts on, and the device is first registered with mute "false".
        assertTrue(push.isChecked());
        String token = main.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).getString("device_token", "");
        waitFor(() -> "false".equals(device("mute")));

        // Switching off saves the string "true" under device_mute and registers again with the
        // same token.
        push.performClick();
        assertEquals("true", main.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).getString("device_mute", ""));
        waitFor(() -> "true".equals(device("mute")));
        assertEquals(token, device("token"));

        // Switching back on registers mute "false" again.
        push.performClick();
        waitFor(() -> "false".equals(device("mute")));
    }

    /** Initializer at login and Synchronizer on reload both keep a profile that has no loyalty block. */
    @Test
    public void profileWithoutLoyaltyIsKeptWithoutCard() throws Exception {
        // This member has no loyalty block, so no loyalty name is stored.
        openProfile(NIKOS, "Stand#77");
        assertEquals("Nikos", User.findById(User.class, 1L).getFirst_name());
        assertNull(User.findById(User.class, 1L).getLoyalty_fullname());
        // Without loyalty data, the tap hint and the referral row are GONE, and only two tabs are
        // shown.
        assertEquals(View.GONE, profile.findViewById(R.id.tap_icon).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.ll_Referral).getVisibility());
        assertEquals(2, ((TabLayout) profile.findViewById(R.id.tabLayout)).getTabCount());
        // Tapping the initials opens no card.
        profile.findViewById(R.id.tvLogo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("loyaltyCardDialog"));

        // A reload takes the new mobile number and still stores no loyalty name.
        server.member(NIKOS).getJSONObject("profile").put("member_mobile", "6900000001");
        pull(R.id.swipeRefreshLayout);
        waitFor(() -> "6900000001".equals(User.findById(User.class, 1L).getMobile_phone()));
        assertEquals("6900000001", text(R.id.etMobilePhone));
        assertNull(User.findById(User.class, 1L).getLoyalty_fullname());
    }
}
