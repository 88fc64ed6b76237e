/*
 * Binds the item_partner_profile_send_gift layout to typed fields for its background, button,
 * header, image and image container. The inflate overloads build the view tree and pass its root
 * to bind, which looks up the five children in a fixed order. bind stops at the first child that
 * is missing and throws, naming that id. Callers reach the root FrameLayout through getRoot. All
 * views are captured once and never reassigned.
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

public final class ItemPartnerProfileSendGiftBinding implements ViewBinding {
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

  private ItemPartnerProfileSendGiftBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView sendGiftBackground, @NonNull Button sendGiftButton,
      @NonNull TextView sendGiftHeader, @NonNull ImageView sendGiftImage,
      @NonNull FrameLayout sendGiftImageContainer) {
    // The constructor is private, so instances come only from bind, after every view has been
    // checked non-null.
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
  public static ItemPartnerProfileSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartnerProfileSendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is attached by hand instead. A true
    // flag with a null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.item_partner_profile_send_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartnerProfileSendGiftBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so whichever lookup fails leaves its own id behind for
    // the error below. For example, if sendGiftHeader is absent, the two earlier views were found
    // and id ends as R.id.sendGiftHeader.
    missingId: {
      id = R.id.sendGiftBackground;
      ImageView sendGiftBackground = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftBackground == null) {
        break missingId;
      }

      id = R.id.sendGiftButton;
      Button sendGiftButton = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftButton == null) {
        break missingId;
      }

      id = R.id.sendGiftHeader;
      TextView sendGiftHeader = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftHeader == null) {
        break missingId;
      }

      id = R.id.sendGiftImage;
      ImageView sendGiftImage = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftImage == null) {
        break missingId;
      }

      id = R.id.sendGiftImageContainer;
      // sendGiftImageContainer is a FrameLayout child, separate from the FrameLayout root. Neither
      // one stands in for the other.
      FrameLayout sendGiftImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftImageContainer == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root of the wrong type surfaces
      // as ClassCastException at this point.
      return new ItemPartnerProfileSendGiftBinding((FrameLayout) rootView, sendGiftBackground,
          sendGiftButton, sendGiftHeader, sendGiftImage, sendGiftImageContainer);
    }
    // getResourceName turns the int id into a readable name, so the exception shows which layout
    // child is absent rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
