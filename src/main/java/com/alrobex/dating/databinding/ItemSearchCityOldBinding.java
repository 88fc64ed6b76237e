/*
 * Wraps the item_search_city_old layout: a LinearLayout root with two TextViews, item_city and
 * item_region, exposed as itemCity and itemRegion. inflate creates the layout and passes its root
 * to bind. bind looks up both views and returns the binding, or throws if one is missing.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class ItemSearchCityOldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemCity;

    @NonNull
    public final TextView itemRegion;

    private ItemSearchCityOldBinding(@NonNull LinearLayout rootView, @NonNull TextView itemCity,
            @NonNull TextView itemRegion) {
        this.rootView = rootView;
        this.itemCity = itemCity;
        this.itemRegion = itemRegion;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchCityOldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null /* root */, false);
    }

    @NonNull
    public static ItemSearchCityOldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent. The
        // addView below runs only when attachToParent is true, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.item_search_city_old, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchCityOldBinding bind(@NonNull View rootView) {
        int id;
        // Lookups use the underscore ids from the layout. The first miss leaves the labeled block
        // by break, with id set to that view's id.
        missingId: {
            id = R.id.item_city;
            TextView itemCity = ViewBindings.findChildViewById(rootView, id);
            if (itemCity == null) {
                break missingId;
            }

            id = R.id.item_region;
            TextView itemRegion = ViewBindings.findChildViewById(rootView, id);
            if (itemRegion == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other type throws ClassCastException.
            return new ItemSearchCityOldBinding((LinearLayout) rootView, itemCity, itemRegion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
