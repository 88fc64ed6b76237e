/*
 * Binds the views of the chat list row layout to typed fields so callers can reach them without
 * their own lookups. Either inflate overload builds the view tree and passes it to bind, which
 * finds ten child views by ID and returns a binding, or throws naming the first missing ID. Every
 * reference is set once in the private constructor, and getRoot returns the FrameLayout that
 * contains the other views.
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
import com.alrobex.ui.views.Badge;
import com.alrobex.ui.views.DrawableNearlyTextView;

/**
 * Binding for R.layout.item_chats, a conversation row of the chat list, with swipe actions behind
 * its content. Every view is required and is looked up under the FrameLayout root.
 */
public final class ItemChatsBinding implements ViewBinding {
  /**
   * The view that getRoot returns and that callers attach to a parent; every other field refers to
   * a view inside its tree.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DrawableNearlyTextView actionChat;

  @NonNull
  public final DrawableNearlyTextView actionDelete;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView toggleSwipeMenu;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final Badge unreadCount;

  @NonNull
  public final ImageView userStatus;

  @NonNull
  public final TextView who;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup has returned a non-null view.
   */
  private ItemChatsBinding(@NonNull FrameLayout rootView,
      @NonNull DrawableNearlyTextView actionChat, @NonNull DrawableNearlyTextView actionDelete,
      @NonNull ImageView avatar, @NonNull ConstraintLayout content, @NonNull TextView name,
      @NonNull ImageView toggleSwipeMenu, @NonNull TextView tvSubTitle, @NonNull Badge unreadCount,
      @NonNull ImageView userStatus, @NonNull TextView who) {
    this.rootView = rootView;
    this.actionChat = actionChat;
    this.actionDelete = actionDelete;
    this.avatar = avatar;
    this.content = content;
    this.name = name;
    this.toggleSwipeMenu = toggleSwipeMenu;
    this.tvSubTitle = tvSubTitle;
    this.unreadCount = unreadCount;
    this.userStatus = userStatus;
    this.who = who;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no ViewGroup to build layout params for the root, so the
   * root's layout attributes from the XML are not applied until some parent adds the view.
   */
  @NonNull
  public static ItemChatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only on request. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_chats, parent, false);
    // Inflating with false and adding the view here still lets the parent supply layout params.
    // Inflating with attachToParent true would make the inflater return the parent rather than the
    // row, and bind would then search the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the ID of the failed lookup can still be read after
    // the break.
    int id;
    // Lookups run in field order and stop at the first missing view. id then holds that view's
    // ID, and the message below names it.
    missingId: {
      id = R.id.actionChat;
      // The generic result takes the declared type from this assignment, so a view with this ID
      // but a different class fails with ClassCastException rather than being reported as missing.
      DrawableNearlyTextView actionChat = ViewBindings.findChildViewById(rootView, id);
      if (actionChat == null) {
        break missingId;
      }

      id = R.id.actionDelete;
      DrawableNearlyTextView actionDelete = ViewBindings.findChildViewById(rootView, id);
      if (actionDelete == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.unreadCount;
      Badge unreadCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadCount == null) {
        break missingId;
      }

      id = R.id.userStatus;
      ImageView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      id = R.id.who;
      TextView who = ViewBindings.findChildViewById(rootView, id);
      if (who == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ItemChatsBinding((FrameLayout) rootView, actionChat, actionDelete, avatar, content,
          name, toggleSwipeMenu, tvSubTitle, unreadCount, userStatus, who);
    }
    // If only who is absent, the nine earlier lookups succeed and id is R.id.who, so the message
    // ends with that ID's full resource name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
