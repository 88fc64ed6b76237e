/*
 * Binds the item_partner_profile_photo layout to typed final fields so callers reach likeDislike,
 * lockName, photo, privatePhotoContainer and upgradeToView without repeated lookups. Both inflate
 * overloads end in bind, and bind can also be handed a root that was inflated elsewhere. bind
 * resolves each required child once, in a fixed order, and throws on the first one that is absent.
 * A constructed instance therefore holds only non-null references, all set once in the private
 * constructor.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.LikeView;

public final class ItemPartnerProfilePhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView. bind casts the root itself for this field rather than
   * looking up a child.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LikeView likeDislike;

  @NonNull
  public final TextView lockName;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final LinearLayout privatePhotoContainer;

  @NonNull
  public final Button upgradeToView;

  private ItemPartnerProfilePhotoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull LikeView likeDislike,
      @NonNull TextView lockName, @NonNull ImageView photo,
      @NonNull LinearLayout privatePhotoContainer, @NonNull Button upgradeToView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.likeDislike = likeDislike;
    this.lockName = lockName;
    this.photo = photo;
    this.privatePhotoContainer = privatePhotoContainer;
    this.upgradeToView = upgradeToView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartnerProfilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartnerProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done separately below. Passing
    // parent still lets the inflater build layout params from it. When attachToParent is true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_partner_profile_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartnerProfilePhotoBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recently looked-up id, so a break leaves the failing id in place
    // for the error message. No lookups run after the first missing view.
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than with the missing-view error.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.likeDislike;
      // The generic result type is taken from the variable. A view with this id but of an
      // unrelated class throws ClassCastException here; it does not yield null.
      LikeView likeDislike = ViewBindings.findChildViewById(rootView, id);
      if (likeDislike == null) {
        break missingId;
      }

      id = R.id.lockName;
      TextView lockName = ViewBindings.findChildViewById(rootView, id);
      if (lockName == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.privatePhotoContainer;
      LinearLayout privatePhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (privatePhotoContainer == null) {
        break missingId;
      }

      id = R.id.upgradeToView;
      Button upgradeToView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeToView == null) {
        break missingId;
      }

      return new ItemPartnerProfilePhotoBinding((FrameLayout) rootView, frameLayout, likeDislike,
          lockName, photo, privatePhotoContainer, upgradeToView);
    }
    // This is reached only through a break. For example, if likeDislike is found but lockName is
    // not, id equals R.id.lockName and the message ends with that id's package-qualified resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
