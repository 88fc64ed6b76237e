/*
 * Binds the fr_users_list_base layout: a CoordinatorLayout root with one required AppBarLayout
 * descendant. inflate builds the tree detached, optionally adds it to the given parent, then calls
 * bind. bind finds app_bar_layout among the root's descendants and constructs the binding, or
 * throws naming that id when it is missing.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.alrobex.dating.R;

public final class FrUsersListBaseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  private FrUsersListBaseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrUsersListBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrUsersListBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. The root is added by hand
    // below when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fr_users_list_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrUsersListBaseBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The resource id is snake case; the field exposes the same view as appBarLayout.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Root must be a CoordinatorLayout or this cast throws a ClassCastException.
      return new FrUsersListBaseBinding((CoordinatorLayout) rootView, appBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
