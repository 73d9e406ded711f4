/*
 * Tests start-up branches of SplashActivity and UpdateActivity. These cover a minimum version
 * above the app's version, pressing back on the update screen, a missing network, and a launch
 * from a push message. Each test builds the splash screen with Robolectric and reads the class of
 * the next activity it started.
 */
package com.norsalor.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.norsalor.wallet.Objects.User;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

public class StartMoreTest extends AppTest {

    private static String started(Activity activity) {
        return nextStarted(activity).getComponent().getClassName();
    }

    @Test
    public void refusedVersionOpensUpdateScreen() throws Exception {
        // Restarts the server on port 8180 with a copy of its data where min_version is "99.0".
        // The data file path is passed through the stub.data system property, which is cleared in
        // finally even if start fails.
        server.stop();
        File data = File.createTempFile("data", ".json");
        data.deleteOnExit();
        JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
        Files.write(data.toPath(), json.put("min_version", "99.0").toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("stub.data", data.getPath());
        try {
            server = StubServer.start(8180);
        } finally {
            System.clearProperty("stub.data");
        }
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(UpdateActivity.class.getName(), started(splash));
    }

    @Test
    public void updateScreenIgnoresBack() {
        Activity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        // Back on the update screen does not finish it, so the user cannot leave it.
        update.onBackPressed();
        assertFalse(update.isFinishing());
    }

    @Test
    public void withoutNetworkStartGoesStraightToMainOrLogin() {
        logIn(ANNA, ANNA_PASSWORD);
        // A null active network makes the device look offline, so the splash screen decides from
        // stored data alone.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        server.stop(); // a request now would fail and lead to the Update screen
        assertEquals(MainActivity.class.getName(), started(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        // With no stored user, the same offline start opens Login instead of Main.
        User.deleteAll(User.class);
        assertEquals(LoginActivity.class.getName(), started(Robolectric.buildActivity(SplashActivity.class).setup().get()));
    }

    @Test
    public void openedByPushSetsOpenNotificationsFlag() {
        Context app = RuntimeEnvironment.getApplication();
        // The intent carries the extras a push message launch delivers, google.message_id, from
        // and collapse_key.
        Intent push = new Intent(app, SplashActivity.class).putExtra("google.message_id", "0:1")
                .putExtra("from", "1234").putExtra("collapse_key", app.getPackageName());
        // Only onCreate runs on this first launch; it stores the open_notifications_on_launch flag
        // in fcm_prefs.
        Robolectric.buildActivity(SplashActivity.class, push).create();
        assertTrue(app.getSharedPreferences("fcm_prefs", Context.MODE_PRIVATE).getBoolean("open_notifications_on_launch", false));

        // Once the app runs, a push opens Main at once.
        Activity warm = Robolectric.buildActivity(SplashActivity.class, push).create().get();
        // The second launch starts Main with navigate_to_notifications set and finishes the splash
        // screen.
        Intent next = shadowOf(warm).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("navigate_to_notifications", false));
        assertTrue(warm.isFinishing());
    }
}
