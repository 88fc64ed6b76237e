/*
 * Gives the assistant's premium-offer chat row typed access to its views. inflate loads
 * R.layout.item_chat_message_ashley_vip and passes the root to bind. bind looks up six child views
 * by id in a fixed order, then either builds the binding or throws, naming the first id it could
 * not find. The avatar, the message, its container, the offer block and both prices are all
 * required, so a row layout lacking any of them fails at bind time rather than later when a field
 * is used.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

/**
 * Binding for R.layout.item_chat_message_ashley_vip, a message from the assistant profile with a
 * premium offer. Every view is required and is looked up under the ConstraintLayout root.
 */
public final class ItemChatMessageAshleyVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout messageLayout;

  /**
   * A ConstraintLayout nested under the root. It is a different view from rootView even though
   * both have the same type.
   */
  @NonNull
  public final ConstraintLayout offerLayout;

  @NonNull
  public final TextView offerPrice;

  @NonNull
  public final TextView offerPriceDiscount;

  /**
   * Private. Only bind calls it, passing the views in the same order as the lookups.
   */
  private ItemChatMessageAshleyVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull TextView message, @NonNull LinearLayout messageLayout,
      @NonNull ConstraintLayout offerLayout, @NonNull TextView offerPrice,
      @NonNull TextView offerPriceDiscount) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.message = message;
    this.messageLayout = messageLayout;
    this.offerLayout = offerLayout;
    this.offerPrice = offerPrice;
    this.offerPriceDiscount = offerPriceDiscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageAshleyVipBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the row root without LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageAshleyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only on request. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_message_ashley_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageAshleyVipBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. Six are tried in order, and the first null leaves id at
    // that view's id for the message below.
    int id;
    // A break from this block skips the return and goes straight to the throw.
    missingId: {
      // findChildViewById searches only below the root, so the root's own id does not satisfy any
      // lookup.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.offerLayout;
      ConstraintLayout offerLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerLayout == null) {
        break missingId;
      }

      id = R.id.offerPrice;
      TextView offerPrice = ViewBindings.findChildViewById(rootView, id);
      if (offerPrice == null) {
        break missingId;
      }

      id = R.id.offerPriceDiscount;
      TextView offerPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceDiscount == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemChatMessageAshleyVipBinding((ConstraintLayout) rootView, avatar, message,
          messageLayout, offerLayout, offerPrice, offerPriceDiscount);
    }
    // Example: if offerPrice is missing but the four views before it were found, id is
    // R.id.offerPrice and the exception names that resource. offerPriceDiscount is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
