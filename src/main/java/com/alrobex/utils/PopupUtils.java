/*
 * Builds a PopupMenu anchored to the view, inflates the menu and attaches the listener; the caller
 * must still call show().
 */
package com.alrobex.utils;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

public final class PopupUtils {
    public static PopupMenu getPopup(Context context, View view, int menuResourceId, PopupMenu.OnMenuItemClickListener clickListener) {
        PopupMenu popupMenu = new PopupMenu(context, view);
        popupMenu.inflate(menuResourceId);
        popupMenu.setOnMenuItemClickListener(clickListener);
        return popupMenu;
    }
}
