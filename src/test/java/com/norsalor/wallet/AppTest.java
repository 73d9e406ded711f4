package com.norsalor.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * What every test of the app shares: the club's web service stand-in on the port that the Url
 * string names, a main looper that is run until the app's HTTP callbacks have arrived, and a
 * login through the app's own form.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String ANNA = "anna@example.com";
    protected static final String ANNA_PASSWORD = "Goal2024!";

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // The statics that a new app process starts with: Robolectric keeps them from test to test.
        MainActivity.activeFragment = null;
        MySeasonFragment.isFavorite = true;
        server = StubServer.start(8180);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, and the app's clock by small steps, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity that this one started, waiting for it. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The next screen that the activity opens, passing over Main's notification permission request. */
    protected static String nextScreen(Activity activity) {
        Intent next;
        do {
            next = nextStarted(activity);
        } while (next.getComponent() == null);
        return next.getComponent().getClassName();
    }

    /** Logs in through the login form, as a user does, and returns the Main activity it opens. */
    protected ActivityController<MainActivity> logIn(String email, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        ((Button) login.findViewById(R.id.loginButton)).performClick();
        Intent main = nextStarted(login);
        return Robolectric.buildActivity(MainActivity.class, main).setup();
    }
}
