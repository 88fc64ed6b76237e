/*
 * Wraps the item_select_interests layout: a LinearLayout root with a CheckBox (id check_box) and a
 * TextView (id interest). inflate builds the layout and hands its root to bind. bind finds both
 * views by id and returns the binding, or throws NullPointerException with the first missing id's
 * resource name.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class ItemSelectInterestsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView interest;

    private ItemSelectInterestsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
            @NonNull TextView interest) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.interest = interest;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectInterestsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null /* root */, false);
    }

    @NonNull
    public static ItemSelectInterestsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. The view is added to it below only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_select_interests, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectInterestsBinding bind(@NonNull View rootView) {
        int id;
        // check_box is looked up before interest, so if both are missing the message names
        // check_box.
        missingId: {
            id = R.id.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.interest;
            TextView interest = ViewBindings.findChildViewById(rootView, id);
            if (interest == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; checkBox and interest are children found
            // under it.
            return new ItemSelectInterestsBinding((LinearLayout) rootView, checkBox, interest);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
