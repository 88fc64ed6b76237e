/*
 * Builds a ColorStateList with one entry that maps the enabled state to the app's light gray
 * color. The color is looked up through the given fragment's activity, so that fragment must be
 * attached when this is called.
 */
package com.alrobex.utils;

import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;

public class PasswordToggleColorStateList {

    public static ColorStateList get(FrBase frBase) {
        int[][] states = new int[][] {
                new int[] {
                        android.R.attr.state_enabled
                },
        };

        int[] colors = new int[] {
                ContextCompat.getColor(frBase.getActivity(), R.color.app_base_gray_light)
        };

       return new ColorStateList(states, colors);
    }
}
