/*
 * Robolectric tests of the login form. Each refused login shows a dialog with its own title. A
 * successful one fills the local tables and preferences from the test server and opens
 * MainActivity. MainActivity shows the form itself when no user is stored. submit is the shared
 * step: it fills the two fields, taps Log in, waits for a new dialog, checks that the button is
 * enabled again, then dismisses the dialog and returns its title.
 */
package com.norsalor.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.norsalor.wallet.Objects.Links;
import com.norsalor.wallet.Objects.Next_Game;
import com.norsalor.wallet.Objects.Points;
import com.norsalor.wallet.Objects.PreviousSeason;
import com.norsalor.wallet.Objects.Season;
import com.norsalor.wallet.Objects.Ticket;
import com.norsalor.wallet.Objects.User;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginTest extends AppTest {

    /** Fills the form, taps Log in and returns the title of the dialog that answers. */
    private static String submit(Activity form, String email, String password) {
        // Keeps the dialog shown before the tap, so waitFor spots a new one even when its title
        // repeats.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) form.findViewById(R.id.email)).setText(email);
        ((EditText) form.findViewById(R.id.password)).setText(password);
        form.findViewById(R.id.loginButton).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The button must be enabled again after each answer, or the next submit in the same form
        // could not log in.
        assertTrue(form.findViewById(R.id.loginButton).isEnabled());
        // Dismissing before returning leaves the form clear for the next submit. The title is
        // still read from the shadow afterwards.
        dialog.dismiss();
        return shadowOf(dialog).getTitle().toString();
    }

    /** The next screen that this one opened, past the system's notification permission request. */
    private static void goOffline(Context context) {
        // With no active network info, the app's connectivity check sees no connection.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    @Test
    public void refusedLoginsShowTheirDialogs() {
        Activity form = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty password gives missing fields, a malformed email gives invalid email, and a
        // wrong password with the network up gives wrong credentials. Correct details while
        // offline give no internet.
        assertEquals(form.getString(R.string.missing_fields), submit(form, ANNA, ""));
        assertEquals(form.getString(R.string.invalid_email), submit(form, "anna.example.com", ANNA_PASSWORD));
        assertEquals(form.getString(R.string.wrong_credentials), submit(form, ANNA, "Wrong1!"));
        goOffline(form);
        assertEquals(form.getString(R.string.no_internet), submit(form, ANNA, ANNA_PASSWORD));
        // No refused attempt, offline included, stores a user.
        assertEquals(0, User.count(User.class));
    }

    @Test
    public void loginKeepsEmailFillsDatabaseAndOpensMain() throws Exception {
        Activity form = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A stale row with id 50 is stored first. After login only 2 rows remain, so login does
        // not add to the rows already there.
        PreviousSeason stale = new PreviousSeason("999", "old", "1");
        stale.setId(50L);
        stale.save();
        ((EditText) form.findViewById(R.id.email)).setText(ANNA);
        ((EditText) form.findViewById(R.id.password)).setText(ANNA_PASSWORD);
        form.findViewById(R.id.loginButton).performClick();
        // nextStarted comes from AppTest and gives the intent this form started.
        assertEquals(MainActivity.class.getName(), nextStarted(form).getComponent().getClassName());

        User user = User.findById(User.class, 1L);
        assertEquals(ANNA, user.getEmail());
        assertEquals(ANNA_PASSWORD, user.getPassword());
        // These counts are the test server's data for this member: 4 tickets, 2 seasons, 2 next
        // games, 3 point rows, 1 link and 2 previous seasons.
        assertEquals(4, Ticket.count(Ticket.class));
        assertEquals(2, Season.count(Season.class));
        assertEquals(2, Next_Game.count(Next_Game.class));
        assertEquals(3, Points.count(Points.class));
        assertEquals(1, Links.count(Links.class));
        assertEquals(2, PreviousSeason.count(PreviousSeason.class));

        SharedPreferences prefs = form.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        // The notifications are stored as a JSON array text of 2 entries, next to the app bar
        // colour.
        assertEquals(2, new JSONArray(prefs.getString("notifications_json", "")).length());
        assertEquals("#0B6E4F", prefs.getString("webappbarcolor", null));
        // Only the email is kept in the preferences, not the password.
        assertFalse(form.getSharedPreferences("UserPreferences", Context.MODE_PRIVATE).contains("Password"));

        // The next form offers the email for autocomplete.
        Activity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AutoCompleteTextView email = next.findViewById(R.id.email);
        // The email saved by the login is the form's only autocomplete suggestion.
        assertEquals(1, email.getAdapter().getCount());
        assertEquals(ANNA, email.getAdapter().getItem(0));
    }

    @Test
    public void mainShowsLoginFormWhenNoUserIsStored() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no stored user, MainActivity's container holds FirstFragment, and the login fields
        // are reached through the activity.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.SecondFragment) instanceof FirstFragment);
        ((EditText) main.findViewById(R.id.email)).setText(ANNA);
        ((EditText) main.findViewById(R.id.password)).setText(ANNA_PASSWORD);
        // Logging in from inside MainActivity starts a new MainActivity.
        main.findViewById(R.id.loginButton).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void emailCheckAcceptsOnlyWellFormedAddresses() {
        Activity form = Robolectric.buildActivity(LoginActivity.class).setup().get();
        goOffline(form); // an accepted address gets as far as the network check
        String accepted = form.getString(R.string.no_internet);
        String refused = form.getString(R.string.invalid_email);
        for (String email : new String[]{"anna@example.com", "A.b-c_9@mail.example.co.uk", "ANNA@EXAMPLE.INFO",
                "anna@example.football"}) {
            // Every accepted address gets past the format check to the offline check. Mixed case,
            // subdomains and a long top-level domain all pass.
            assertEquals(email, accepted, submit(form, email, ANNA_PASSWORD));
        }
        // No top-level domain, a one-letter top-level domain, an empty local part, a space and a
        // doubled @ are each refused.
        for (String email : new String[]{"anna@example", "anna@example.c", "@example.com", "anna@exam ple.com",
                "anna@@example.com"}) {
            assertEquals(email, refused, submit(form, email, ANNA_PASSWORD));
        }
    }
}
