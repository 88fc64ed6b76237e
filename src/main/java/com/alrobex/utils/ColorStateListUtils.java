/*
 * Builds the colour state list for the password visibility toggle: one light grey colour for the
 * enabled state.
 */
package com.alrobex.utils;

import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import com.alrobex.App;
import com.alrobex.dating.R;

public final class ColorStateListUtils {

    public static ColorStateList getPasswordVisibilityToggle() {
        // Only the enabled state is listed, and the colour is read from the app context on each
        // call.
        int[][] states = new int[][]{new int[]{android.R.attr.state_enabled}};

        int[] colors = new int[]{ContextCompat.getColor(App.getContext(), R.color.app_base_gray_light)};

        return new ColorStateList(states, colors);
    }
}
