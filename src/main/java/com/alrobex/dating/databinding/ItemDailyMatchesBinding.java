/*
 * Gives typed, non-null access to the views of one inflated item_daily_matches layout. Both
 * inflate methods build the tree, using the parent only as a source of layout params, and then
 * call bind. bind resolves each child by ID, and it is also the entry point for a tree inflated
 * elsewhere. The private constructor only stores what bind found, so a binding exists only when
 * every view was present and the root is a FrameLayout.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.DrawableNearlyTextView;

/**
 * Binding for R.layout.item_daily_matches, a rated daily match row, with a chat action behind its
 * content. Every view is required and is looked up under the FrameLayout root.
 */
public final class ItemDailyMatchesBinding implements ViewBinding {
  /**
   * Returned by getRoot as the view that holds the whole row.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is the view bind found under the root by the ID of the same name. The
   * assignment in bind casts it to the field's type, so a view of another class with that ID
   * throws ClassCastException.
   */
  @NonNull
  public final DrawableNearlyTextView actionChat;

  @NonNull
  public final TextView age;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView city;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView liked;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView toggleSwipeMenu;

  /**
   * Declared as plain View, so unlike the other fields its lookup in bind involves no cast that
   * could fail.
   */
  @NonNull
  public final View userStatus;

  private ItemDailyMatchesBinding(@NonNull FrameLayout rootView,
      @NonNull DrawableNearlyTextView actionChat, @NonNull TextView age, @NonNull ImageView avatar,
      @NonNull TextView city, @NonNull ConstraintLayout content, @NonNull ImageView liked,
      @NonNull TextView name, @NonNull ImageView toggleSwipeMenu, @NonNull View userStatus) {
    this.rootView = rootView;
    this.actionChat = actionChat;
    this.age = age;
    this.avatar = avatar;
    this.city = city;
    this.content = content;
    this.liked = liked;
    this.name = name;
    this.toggleSwipeMenu = toggleSwipeMenu;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes cannot become LayoutParams and are dropped;
    // the three-argument form keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only on request. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_daily_matches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyMatchesBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value can still be read after a break.
    int id;
    // Lookups run in field order and stop at the first missing view. id then holds that view's
    // ID, and the message below names it.
    missingId: {
      id = R.id.actionChat;
      // ViewBindings.findChildViewById searches the root's descendants only, so an ID on the root
      // itself is not found here.
      DrawableNearlyTextView actionChat = ViewBindings.findChildViewById(rootView, id);
      if (actionChat == null) {
        break missingId;
      }

      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.liked;
      ImageView liked = ViewBindings.findChildViewById(rootView, id);
      if (liked == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.toggleSwipeMenu;
      ImageView toggleSwipeMenu = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwipeMenu == null) {
        break missingId;
      }

      id = R.id.userStatus;
      View userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ItemDailyMatchesBinding((FrameLayout) rootView, actionChat, age, avatar, city,
          content, liked, name, toggleSwipeMenu, userStatus);
    }
    // getResourceName gives the full name, for example package:id/age when age is the first view
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore fails as a NullPointerException during inflate or bind, never later
    // at a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
