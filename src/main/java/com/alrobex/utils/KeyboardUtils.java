/*
 * Shows, hides or toggles the soft keyboard through the activity's InputMethodManager system
 * service.
 */
package com.alrobex.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {
    private static InputMethodManager getInputMethodManager(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void toggleKeyboard(Activity activity) {
        getInputMethodManager(activity).toggleSoftInput(0, 0);
    }

    public static void showKeyboard(Activity activity, View view) {
        getInputMethodManager(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showKeyboardPost(Activity activity, View view) {
        // Posting runs the focus request and the show call after the view's already-queued work,
        // so the view can hold focus before the keyboard is requested for it.
        view.post(() -> {
            view.requestFocus();
            getInputMethodManager(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    public static void hideKeyboard(Activity activity) {
        // The window token comes from the focused view; with nothing focused, nothing is hidden.
        View view = activity.getCurrentFocus();
        if (view != null)
            getInputMethodManager(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
