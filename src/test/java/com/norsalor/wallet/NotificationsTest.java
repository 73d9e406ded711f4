/*
 * Robolectric tests of the in-app notification list, device registration, push messages and
 * alarm-scheduled notifications. The list comes from a JSON array saved under notifications_json
 * in MyPreferences. last_seen_notification marks the id that the unread entries end at.
 * openNotifications taps the bell and turns each bound row into one "title|description|date|dot"
 * string, so a single list comparison checks text and unread dots together.
 */
package com.norsalor.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norsalor.wallet.fullscreendialog.FullScreenDialogFragment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

public class NotificationsTest extends AppTest {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
    }

    private static View home(MainActivity main) {
        // Runs the pending fragment transactions, so the Home fragment tagged "1" has a view.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag("1").requireView();
    }

    private static FullScreenDialogFragment dialog(MainActivity main) {
        // Returns null once the dialog has been dismissed, which the tests use to check that it
        // closed.
        return (FullScreenDialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    /** Taps the bell; each row of the dialog as "title|description|date|dot shown". */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static List<String> openNotifications(MainActivity main) {
        home(main).findViewById(R.id.notifications_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling after the bell tap lets the dialog fragment build the view that holds its list.
        RecyclerView list = dialog(main).requireView().findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows are created and bound through the adapter, so every entry is read whatever the
            // list has laid out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View row = holder.itemView;
            // The fourth part is "true" only when the unread dot is VISIBLE.
            rows.add(((TextView) row.findViewById(R.id.notification_title)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.notification_description)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.notification_date_time)).getText() + "|"
                    + (row.findViewById(R.id.unread_dot).getVisibility() == View.VISIBLE));
        }
        return rows;
    }

    private static String day(int offset) {
        // Gives the day and month of today plus offset, e.g. day(-1) is yesterday in dd/MM, the
        // form the list shows before the time.
        return LocalDate.now().plusDays(offset).format(DateTimeFormatter.ofPattern("dd/MM"));
    }

    @Test
    public void bellOpensNotificationsUnreadUntilSeenAndClosesWithXOrBack() {
        MainActivity main = logIn(ANNA, ANNA_PASSWORD).get();
        assertEquals(View.VISIBLE, home(main).findViewById(R.id.notifications_menu).getVisibility());
        // The newer notification, from yesterday, is listed above the one from six days ago.
        String second = "Match day soon|Gates open two hours before kick-off.|" + day(-1) + " 09:30|";
        String first = "Season cards|Season cards for next season are on sale.|" + day(-6) + " 12:00|";
        // On first opening, both entries show the unread dot.
        assertEquals(Arrays.asList(second + true, first + true), openNotifications(main));
        Toolbar bar = dialog(main).requireView().findViewById(R.id.toolbar);
        assertEquals(main.getString(R.string.Notifications), bar.getTitle().toString());
        // The toolbar's close button is an ImageButton child. Clicking each such child closes the
        // dialog.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog(main));

        // Opening the list once marks the entries seen, so the second opening shows no dots.
        assertEquals(Arrays.asList(second + false, first + false), openNotifications(main));
        dialog(main).getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog(main));

        // commit writes at once, so the new activity reads the empty array. With nothing to show,
        // the bell is GONE.
        prefs(main).edit().putString("notifications_json", "[]").commit();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, home(again).findViewById(R.id.notifications_menu).getVisibility());
    }

    /**
     * Runs under the el locale qualifier, so rows use the title_el and description_el fields.
     */
    @Test
    @Config(qualifiers = "el")
    public void notificationsListedBeforeTheLastSeenOneAreUnread() {
        MainActivity main = logIn(ANNA, ANNA_PASSWORD).get();
        // Ids 5, 4, 3 are listed newest first. With last seen "4", only 5, listed before it, is
        // unread.
        String json = "[" + note(5) + "," + note(4) + "," + note(3) + "]";
        prefs(main).edit().putString("notifications_json", json).putString("last_seen_notification", "4").commit();
        assertEquals(Arrays.asList("Τ5|Π5|" + day(0) + " 10:05|true", "Τ4|Π4|" + day(0) + " 10:04|false",
                "Τ3|Π3|" + day(0) + " 10:03|false"), openNotifications(main));
        dialog(main).dismiss();
        // Dismissing the dialog saves the id of the top entry as the last seen one.
        assertEquals("5", prefs(main).getString("last_seen_notification", null));

        // The last seen one is no longer listed: all are unread.
        prefs(main).edit().putString("last_seen_notification", "9").commit();
        // Id 9 is not in the list, so no entry is marked seen and all three show the dot.
        List<String> rows = openNotifications(main);
        for (String row : rows) assertTrue(row, row.endsWith("|true"));
    }

    private static String note(int id) {
        // %1$d reuses the id in every field. send_datetime is today at 10:0<id>, so note(5) is
        // sent at 10:05:00. Only one-digit ids give a valid minute.
        return String.format("{\"id\":\"%d\",\"title_en\":\"T%1$d\",\"title_el\":\"Τ%1$d\",\"description_en\":\"D%1$d\","
                + "\"description_el\":\"Π%1$d\",\"send_datetime\":\"%s 10:0%1$d:00\"}", id, LocalDate.now());
    }

    private JSONObject device() {
        try {
            // server is inherited from AppTest. The checked exception is wrapped, so this can be
            // used inside a waitFor lambda.
            return server.member(ANNA).optJSONObject("device");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void mainRegistersDeviceTokenWithServer() throws Exception {
        MainActivity main = logIn(ANNA, ANNA_PASSWORD).get();
        // Registration happens after MainActivity starts and is not immediate, so the test polls
        // until the server holds a device.
        waitFor(() -> device() != null);
        JSONObject device = device();
        String token = prefs(main).getString("device_token", null);
        assertNotNull(token);
        // The token saved locally under device_token is the one sent to the server. mute starts as
        // the string "false".
        assertEquals(token, device.getString("token"));
        assertEquals("false", device.getString("mute"));
        assertEquals(System.getProperty("os.version"), device.getString("os"));
        assertEquals("2", device.getString("type"));
        assertEquals(Locale.getDefault().getLanguage(), device.getString("lang"));
    }

    @Test
    public void pushMessageNotifiesAndOpeningItShowsNotificationsOnHome() {
        MainActivity first = logIn(ANNA, ANNA_PASSWORD).get();
        // Removes the stored list, so the test can show that opening from the push fetches it
        // again.
        prefs(first).edit().remove("notifications_json").commit();
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("gcm.notification.body", "Gates open at 18:00");
        // Delivers the message as a MESSAGING_EVENT intent carrying a notification body, through
        // the service's create and startCommand.
        Robolectric.buildService(MyMessagingService.class, push).create().startCommand(0, 1);

        List<Notification> posted = shadowOf(first.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Gates open at 18:00", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        SharedPreferences fcm = first.getSharedPreferences("fcm_prefs", Context.MODE_PRIVATE);
        // Handling the push sets a flag in fcm_prefs that asks the next launch to open the
        // notification list.
        assertTrue(fcm.getBoolean("open_notifications_on_launch", false));

        // The notification's content intent is the one used to launch MainActivity.
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        waitFor(() -> dialog(main) != null);
        // Once the dialog opens, the flag has been removed, so a later launch does not open the
        // list again.
        assertFalse(fcm.contains("open_notifications_on_launch"));
        assertNotNull(prefs(main).getString("notifications_json", null));
        assertEquals(R.id.Home, ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).getSelectedItemId());
        shadowOf(Looper.getMainLooper()).idle();
        // The list fetched again on launch holds two entries.
        assertEquals(2, ((RecyclerView) dialog(main).requireView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void scheduledNotificationIsPostedWhenItsAlarmGoesOff() {
        // No login is done here. Scheduling does not depend on a stored user.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Schedules the notification 60000 ms ahead. The test fires the alarm directly instead of
        // waiting.
        main.scheduleNotification(main, 60000, "Kick-off", "The game starts in an hour");
        ShadowAlarmManager alarms = shadowOf(main.getSystemService(AlarmManager.class));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();

        // The notification is posted with id 0, on the channel named by the app_name string.
        Notification posted = shadowOf(main.getSystemService(NotificationManager.class)).getNotification(0);
        assertNotNull(posted);
        assertEquals("Kick-off", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("The game starts in an hour", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(main.getString(R.string.app_name), posted.getChannelId());
    }
}
