package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

/**
 * Binding for R.layout.item_chat_message_my_gift, a gift sent by the viewer. Every view is required
 * and is looked up under the ConstraintLayout root.
 */
public final class ItemChatMessageMyGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gift;

  private ItemChatMessageMyGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView gift) {
    this.rootView = rootView;
    this.gift = gift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageMyGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageMyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only on request. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_message_my_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageMyGiftBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first missing view. id then holds that view's
    // ID, and the message below names it.
    missingId: {
      id = R.id.gift;
      ImageView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemChatMessageMyGiftBinding((ConstraintLayout) rootView, gift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
