/*
 * Binds the users-list layout, whose root is a SwipeRefreshLayout wrapping a
 * DraggableRecyclerView. Both inflate overloads lead into bind, which checks the single required
 * child and then builds the object. rootView and swipeContainer refer to the same view.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.recycler_view.DraggableRecyclerView;

public final class LayoutUsersListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final DraggableRecyclerView usersList;

  private LayoutUsersListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull DraggableRecyclerView usersList) {
    this.rootView = rootView;
    this.swipeContainer = swipeContainer;
    this.usersList = usersList;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUsersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUsersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; the explicit addView below does that instead, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_users_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUsersListBinding bind(@NonNull View rootView) {
    // The root view is itself the swipe container
    SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

    // The cast above runs before this lookup, so a root of any other type fails with a
    // ClassCastException before users_list is ever searched for.
    int id;
    missingId: {
      id = R.id.users_list;
      DraggableRecyclerView usersList = ViewBindings.findChildViewById(rootView, id);
      if (usersList == null) {
        break missingId;
      }

      return new LayoutUsersListBinding((SwipeRefreshLayout) rootView, swipeContainer, usersList);
    }
    // getResourceName turns the failing id into its full package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
