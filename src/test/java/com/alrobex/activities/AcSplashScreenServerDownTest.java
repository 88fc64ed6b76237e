package com.alrobex.activities;

import android.content.Intent;

import com.alrobex.stubs.launcher.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * Opening the app with the server down: the chain stops at the server-unavailable dialog. The
 * address is set before the app first reads it (each test class runs in its own JVM).
 */
@RunWith(RobolectricTestRunner.class)
public class AcSplashScreenServerDownTest {

    @Test
    public void serverDownShowsTheServerUnavailableDialog() {
        System.setProperty("alrobex.api.url", "http://127.0.0.1:9/");

        Host host = new Host(AcSplashScreen.class, new Intent(Intent.ACTION_MAIN));

        assertTrue(host.waitUntil(() -> host.dialog() != null, 30000));
        assertTrue(host.activity() instanceof AcSplashScreen);
        assertTrue(host.texts().contains("Try again"));
    }
}
