/*
 * Wraps the item_search_city layout: a ConstraintLayout root with title and subtitle TextViews.
 * inflate builds the layout and hands the root to bind. bind finds both TextViews by id and
 * returns the binding, or throws NullPointerException naming the first id it cannot find.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class ItemSearchCityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private ItemSearchCityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView subtitle,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null /* root */, false);
    }

    @NonNull
    public static ItemSearchCityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater uses parent only for layout params, so a null
        // parent is fine unless attachToParent is true.
        View root = inflater.inflate(R.layout.item_search_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchCityBinding bind(@NonNull View rootView) {
        int id;
        // subtitle is checked before title, so a layout lacking both reports subtitle.
        missingId: {
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ItemSearchCityBinding((ConstraintLayout) rootView, subtitle, title);
        }
        // id still holds the failed lookup's id, and getResourceName turns it into a readable name
        // such as package:id/title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
