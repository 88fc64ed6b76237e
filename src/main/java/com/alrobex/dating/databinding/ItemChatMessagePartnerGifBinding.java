/*
 * Turns the partner GIF row into a holder for avatar, gif and lockLayout. The three-argument
 * inflate is the core path: it inflates, attaches only if asked and ends in bind. bind finds each
 * view by id and either returns a fully filled binding or throws, so no partial binding can exist.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

/**
 * Binding for R.layout.item_chat_message_partner_gif, a GIF from the chat partner. Every view is
 * required and is looked up under the ConstraintLayout root.
 */
public final class ItemChatMessagePartnerGifBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView gif;

  @NonNull
  public final FrameLayout lockLayout;

  private ItemChatMessagePartnerGifBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull ImageView gif, @NonNull FrameLayout lockLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.gif = gif;
    this.lockLayout = lockLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessagePartnerGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessagePartnerGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only on request. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_message_partner_gif, parent, false);
    // Passing parent to inflate above still lets the root's layout params be built for that
    // parent, even when this branch is skipped.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessagePartnerGifBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw at the end of bind. At that point id is the one
    // that failed, for example R.id.gif when avatar was found and gif was not.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.gif;
      ImageView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.lockLayout;
      FrameLayout lockLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemChatMessagePartnerGifBinding((ConstraintLayout) rootView, avatar, gif,
          lockLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and raised at bind time, so a layout that lacks a view fails here
    // instead of leaving a null field for later code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
