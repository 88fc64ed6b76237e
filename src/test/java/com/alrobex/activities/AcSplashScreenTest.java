/*
 * Launches the splash activity with a main intent, as the launcher does, and waits on the Host for
 * the screen where the start-up chain stops. The cases are a new install in the old and the new
 * design, no network, and a signed-in user. Each test builds its own Host. Any shared state a test
 * changes (a remote-config flag, the connectivity shadow, the stored token) is set before that
 * Host is built, so it is already in place when the splash starts.
 */
package com.alrobex.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.alrobex.App;
import com.alrobex.StubApi;
import com.alrobex.fragments.registration.FrStart;
import com.alrobex.fragments.new_design.registration.StartFragment;
import com.alrobex.stubs.launcher.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opening the app from its launcher, on stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class AcSplashScreenTest {

    @Test
    public void newInstallShowsTheStartScreen() {
        Host host = new Host(AcSplashScreen.class, new Intent(Intent.ACTION_MAIN));

        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrStart, 30000));
        assertTrue(host.activity() instanceof AcRegistration);
        assertTrue(host.texts().contains("Already a member? Sign in"));
    }

    @Test
    public void newInstallInTheNewDesignShowsStartFragment() throws Exception {
        // Keeps the value remoteConfig answers and puts it back in the finally block, so later
        // tests in the class still get the old design.
        String design = StubApi.remoteConfig("NewDesign", "true");
        try {
            Host host = new Host(AcSplashScreen.class, new Intent(Intent.ACTION_MAIN));

            assertTrue(host.waitUntil(() -> host.topFragment() instanceof StartFragment, 30000));
        } finally {
            StubApi.remoteConfig("NewDesign", design);
        }
    }

    @Test
    public void offlineShowsTheCheckInternetDialog() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to anything that asks the
        // connectivity service.
        shadowOf(manager).setActiveNetworkInfo(null);

        Host host = new Host(AcSplashScreen.class, new Intent(Intent.ACTION_MAIN));

        assertTrue(host.waitUntil(() -> host.dialog() != null, 10000));
        assertTrue(host.texts().contains("No internet connection. Check your connection and try again."));
    }

    @Test
    public void knownUserGoesThroughLoadingToMain() throws Exception {
        // A token from a real login on the stub server makes the user known. The chain must pass
        // through the loading screen before main, so the two waits run in that order.
        App.getAppComponent().getDefaultPreferences().setAccessToken(StubApi.login("mike@example.com", "mike-pass"));

        Host host = new Host(AcSplashScreen.class, new Intent(Intent.ACTION_MAIN));

        assertTrue(host.waitFor(AcLoadingScreen.class, 30000));
        assertTrue(host.waitFor(AcMain.class, 30000));
    }
}
