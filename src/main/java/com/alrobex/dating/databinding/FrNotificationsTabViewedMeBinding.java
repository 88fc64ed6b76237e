/*
 * Binds a list layout whose SwipeRefreshLayout root wraps a RecyclerView. bind looks up only the
 * RecyclerView and reuses the root as srl; when the list is missing it throws a
 * NullPointerException naming its id.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class FrNotificationsTabViewedMeBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Not a separate child: it is the root view under another field name.
     */
    @NonNull
    public final SwipeRefreshLayout srl;

    private FrNotificationsTabViewedMeBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout srl) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.srl = srl;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrNotificationsTabViewedMeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params from a parent; the caller attaches the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrNotificationsTabViewedMeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to addView below, so a true attachToParent with a null parent
        // fails there.
        View root = inflater.inflate(R.layout.fr_notifications_tab_viewed_me, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrNotificationsTabViewedMeBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.recycler;
            // The only id checked; if present but not a RecyclerView, the cast fails instead of
            // the missing-view path.
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            // The root is taken as srl directly, because lookups start below the root; a root of
            // another class makes this cast throw.
            SwipeRefreshLayout srl = (SwipeRefreshLayout) rootView;

            return new FrNotificationsTabViewedMeBinding((SwipeRefreshLayout) rootView, recycler,
                    srl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only a missing recycler leads here, and the message carries its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
