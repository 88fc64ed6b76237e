/*
 * Inflates or wraps the fr_chat_users_list layout, rooted at a CoordinatorLayout, and exposes a
 * plain View, a TextView, a SwipeRefreshLayout and a DraggableRecyclerView found under it. bind
 * looks them up in that order and throws a NullPointerException naming the first one that is
 * absent. A binding is returned only with all four present.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.recycler_view.DraggableRecyclerView;

public final class FrChatUsersListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View hideKeyboardStub;

  @NonNull
  public final TextView noResultChats;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final DraggableRecyclerView usersList;

  private FrChatUsersListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View hideKeyboardStub, @NonNull TextView noResultChats,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull DraggableRecyclerView usersList) {
    this.rootView = rootView;
    this.hideKeyboardStub = hideKeyboardStub;
    this.noResultChats = noResultChats;
    this.swipeContainer = swipeContainer;
    this.usersList = usersList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrChatUsersListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrChatUsersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent only lends layout parameters. addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fr_chat_users_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrChatUsersListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.hide_keyboard_stub;
      // This lookup is typed as plain View, so any view type with this ID passes. The later
      // lookups throw ClassCastException on a type mismatch.
      View hideKeyboardStub = ViewBindings.findChildViewById(rootView, id);
      if (hideKeyboardStub == null) {
        break missingId;
      }

      id = R.id.no_result_chats;
      TextView noResultChats = ViewBindings.findChildViewById(rootView, id);
      if (noResultChats == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.users_list;
      // If the stub, text and swipe container are found but users_list is not, id stays at
      // R.id.users_list and the exception names it.
      DraggableRecyclerView usersList = ViewBindings.findChildViewById(rootView, id);
      if (usersList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless rootView is a CoordinatorLayout.
      return new FrChatUsersListBinding((CoordinatorLayout) rootView, hideKeyboardStub,
          noResultChats, swipeContainer, usersList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
