/*
 * Binds the item_giphy layout, a CardView root with one required ImageView child. inflate builds
 * the view tree and hands its root to bind. bind looks the child up by ID and either returns a
 * binding holding both views or throws, naming the missing ID.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class ItemGiphyBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Child of the root found by R.id.giphy; never null once bind returns.
     */
    @NonNull
    public final ImageView giphy;

    private ItemGiphyBinding(@NonNull CardView rootView, @NonNull ImageView giphy) {
        this.rootView = rootView;
        this.giphy = giphy;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGiphyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGiphyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is left to the check below, so the returned root is the layout's own top view
        // whatever parent is given.
        View root = inflater.inflate(R.layout.item_giphy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGiphyBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Labeled block: a failed lookup breaks out with id still set to the ID being searched
        // for, and the code after the block reports it.
        missingId: {
            id = R.id.giphy;
            // Searches the root's descendants, not the root itself. Returns null when the root is
            // not a ViewGroup or no descendant has the ID.
            ImageView giphy = ViewBindings.findChildViewById(rootView, id);
            if (giphy == null) {
                break missingId;
            }

            // Reached only when the child was found. Throws ClassCastException if the root is not
            // a CardView.
            return new ItemGiphyBinding((CardView) rootView, giphy);
        }
        // Converts the numeric ID into its full resource name, such as
        // com.alrobex.dating:id/giphy, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
