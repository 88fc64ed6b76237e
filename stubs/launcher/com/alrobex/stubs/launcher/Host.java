/*
 * Stand-in for the part of the Android host that Robolectric leaves to its caller: it launches the
 * app's launcher activity and then follows the app's own startActivity/finish/startService calls
 * the way the system would, so the app runs from its start as one whole. Used by StartApp (the README's start
 * command) and by the tests.
 */
package com.alrobex.stubs.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public final class Host {

    private ActivityController<? extends Activity> mController;

    private static boolean sProvidersInstalled;

    /** Real time up to which the main looper's clock has been moved. */
    private long mLastIdle = System.currentTimeMillis();

    /**
     * Creates and shows the activity, as a tap on the launcher icon (or a notification) would.
     */
    public Host(Class<? extends Activity> activityClass, Intent intent) {
        installProviders();
        connectServices();
        // Frames come as the clock moves past each vsync, as on a device. Left running, the
        // choreographer moves the clock itself at each frame, so a screen that animates all along
        // keeps the looper busy without end.
        ShadowChoreographer.setPaused(true);
        mController = Robolectric.buildActivity(activityClass, intent).setup();
    }

    /**
     * Creates the content providers that the manifest declares (Firebase and WorkManager start
     * from theirs), once per process as the system does; Robolectric leaves that to its caller.
     */
    @SuppressWarnings("unchecked")
    private static void installProviders() {
        if (sProvidersInstalled) {
            return;
        }
        sProvidersInstalled = true;
        Context context = RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    Robolectric.setupContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name), provider.authority);
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets bindService reach the app's own services as the system would: the connection gets the
     * service's component and the binder its onBind answers (Robolectric would hand it nulls).
     */
    @SuppressWarnings("unchecked")
    private static void connectServices() {
        Context context = RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            for (ServiceInfo service : info.services == null ? new ServiceInfo[0] : info.services) {
                if (!service.name.startsWith("com.alrobex.services.")) {
                    continue;
                }
                Class<? extends Service> serviceClass = (Class<? extends Service>) Class.forName(service.name);
                Intent intent = new Intent(context, serviceClass);
                shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                        intent.getComponent(), Robolectric.buildService(serviceClass, intent).create().get().onBind(intent));
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity activity() {
        return mController.get();
    }

    /**
     * Runs the main looper (and so the results of the app's background requests) until the
     * condition holds, starting each activity the current one asks for. The looper's clock moves
     * with real time, so the app's delayed posts run as they would on a device, but by at most
     * 250 ms a turn: while an animation runs, each frame is drawn, and frames that take longer than
     * they last would otherwise make every turn longer than the one before, without end. False on
     * timeout.
     */
    public boolean waitUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(Math.max(now - mLastIdle, 0), 250)));
            mLastIdle = now;
            follow();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /**
     * Makes the activity again from its saved state, as a rotation or a restored process does.
     */
    public void recreate() {
        Bundle state = new Bundle();
        Activity old = mController.pause().stop().saveInstanceState(state).get();
        mController.destroy();
        mController = Robolectric.buildActivity(old.getClass(), mController.getIntent()).setup(state);
    }

    public boolean waitFor(Class<? extends Activity> activityClass, long timeoutMillis) {
        return waitUntil(() -> activityClass.isInstance(activity()), timeoutMillis);
    }

    /**
     * Lets time pass on the main looper (delayed posts, animations) for the given span.
     */
    public void settle(long millis) {
        waitUntil(() -> false, millis);
    }

    @SuppressWarnings("unchecked")
    private void follow() {
        // A service the app starts (photo uploads) runs its start command, as the system would.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (service != null && service.getComponent() != null) {
            try {
                Robolectric.buildService((Class<? extends Service>) Class.forName(service.getComponent().getClassName()), service)
                        .create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        Activity current = mController.get();
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> nextClass =
                        (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                ActivityController<? extends Activity> previous = mController;
                mController = Robolectric.buildActivity(nextClass, next).setup();
                if (previous.get().isFinishing()) {
                    previous.pause().stop().destroy();
                } else {
                    previous.pause().stop();
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The dialog on screen, if any (the app's dialogs are DialogFragments).
     */
    public Dialog dialog() {
        if (activity() instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity()).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                        && ((DialogFragment) fragment).getDialog().isShowing()) {
                    return ((DialogFragment) fragment).getDialog();
                }
            }
        }
        return null;
    }

    /**
     * The fragment shown on top: the last one added that is visible.
     */
    public Fragment topFragment() {
        if (!(activity() instanceof FragmentActivity)) {
            return null;
        }
        FragmentManager fm = ((FragmentActivity) activity()).getSupportFragmentManager();
        Fragment top = null;
        for (Fragment fragment : fm.getFragments()) {
            if (fragment.isVisible() && !(fragment instanceof DialogFragment)) {
                top = fragment;
            }
        }
        return top;
    }

    /**
     * The texts a user sees: every shown text view of the screen, then of the dialog.
     */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collectTexts(activity().getWindow().getDecorView(), texts);
        Dialog dialog = dialog();
        if (dialog != null && dialog.getWindow() != null) {
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Draws the screen (and the dialog over it) into a PNG file.
     */
    public void screenshot(File file) throws IOException {
        View root = activity().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null && dialog.getWindow() != null) {
            View dialogView = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((root.getWidth() - dialogView.getWidth()) / 2f, (root.getHeight() - dialogView.getHeight()) / 2f);
            canvas.drawColor(0x80000000);
            dialogView.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
