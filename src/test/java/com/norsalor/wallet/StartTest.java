/*
 * Tests the two normal starts of SplashActivity: logged out it opens Login, and after a login it
 * opens Main.
 */
package com.norsalor.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class StartTest extends AppTest {

    @Test
    public void loggedOutStartPulsesThenOpensLogin() {
        // Only onCreate has run here, so the pulsing animation is already started by then, before
        // start and resume.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create();
        PulsatorLayout pulsator = splash.get().findViewById(R.id.pulsator);
        assertTrue(pulsator.isStarted());
        splash.start().resume().visible();

        Intent next = nextStarted(splash.get());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedInStartSynchronizesThenOpensMain() {
        // Logging in first stores a user, so the splash screen opens Main instead of Login.
        logIn(ANNA, ANNA_PASSWORD);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
