/*
 * The README's start command: under Robolectric (the app's host here), with stubs/server started by
 * the build beside it, it opens the launcher activity that the manifest names, lets the start chain
 * settle, prints the activity, the top fragment and the texts on the screen, and saves a picture of
 * the screen to target/screen.png. Not a test (its name does not end in Test): run it with
 * -Dtest=StartApp.
 */
package com.alrobex.stubs.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());

        Host host = new Host(launcher, launch);
        long settleMillis = Long.getLong("start.settle", 15000);
        host.settle(settleMillis);

        Fragment top = host.topFragment();
        System.out.println("Activity: " + host.activity().getClass().getName());
        System.out.println("Top fragment: " + (top == null ? "-" : top.getClass().getName()));
        System.out.println("Dialog: " + (host.dialog() != null));
        System.out.println("Texts on screen:");
        for (String text : host.texts()) {
            System.out.println("  " + text);
        }
        File png = new File("target/screen.png");
        host.screenshot(png);
        System.out.println("Screen saved to " + png.getAbsolutePath());
    }
}
