/*
 * Binds the fr_page_send_gift layout, whose root must be a FrameLayout. inflate builds the tree
 * and passes the root to bind, which looks up five child views by id and stores them in final
 * fields. The first missing id stops construction with a NullPointerException naming it.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class FrPageSendGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView sendGiftBackground;

  @NonNull
  public final Button sendGiftButton;

  @NonNull
  public final TextView sendGiftHeader;

  @NonNull
  public final ImageView sendGiftImage;

  @NonNull
  public final FrameLayout sendGiftImageContainer;

  private FrPageSendGiftBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView sendGiftBackground, @NonNull Button sendGiftButton,
      @NonNull TextView sendGiftHeader, @NonNull ImageView sendGiftImage,
      @NonNull FrameLayout sendGiftImageContainer) {
    this.rootView = rootView;
    this.sendGiftBackground = sendGiftBackground;
    this.sendGiftButton = sendGiftButton;
    this.sendGiftHeader = sendGiftHeader;
    this.sendGiftImage = sendGiftImage;
    this.sendGiftImageContainer = sendGiftImageContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrPageSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrPageSendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; parent only supplies layout
    // params, and the addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fr_page_send_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrPageSendGiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The R.id names here are snake_case except sendGiftButton, so field names do not always
      // spell the id. The exception message carries the id's resource name, not the field name.
      id = R.id.send_gift_background;
      ImageView sendGiftBackground = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftBackground == null) {
        break missingId;
      }

      id = R.id.sendGiftButton;
      Button sendGiftButton = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftButton == null) {
        break missingId;
      }

      id = R.id.send_gift_header;
      TextView sendGiftHeader = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftHeader == null) {
        break missingId;
      }

      id = R.id.send_gift_image;
      ImageView sendGiftImage = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftImage == null) {
        break missingId;
      }

      id = R.id.send_gift_image_container;
      FrameLayout sendGiftImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftImageContainer == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed, so a root of another type fails
      // with ClassCastException rather than the missing-id message.
      return new FrPageSendGiftBinding((FrameLayout) rootView, sendGiftBackground, sendGiftButton,
          sendGiftHeader, sendGiftImage, sendGiftImageContainer);
    }
    // id still holds the constant of the failed lookup, so the message names only the first
    // missing view in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
