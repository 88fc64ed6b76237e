/*
 * Binds the deletion animation layout: a header, two description texts, and a heart made of a
 * container plus full, left and right images. The layout is inflated straight into a parent the
 * caller supplies, and that parent becomes the binding's root. getRoot therefore returns the
 * caller's own ViewGroup rather than a new view. bind looks up all seven children in a fixed order
 * and builds the object only once each one has been found.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class ViewAnimationDeletionBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever parent the caller passed in, not a view
   * this layout creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView description1;

  @NonNull
  public final TextView description2;

  @NonNull
  public final TextView header;

  @NonNull
  public final RelativeLayout heartContainer;

  @NonNull
  public final ImageView heartFull;

  @NonNull
  public final ImageView heartLeft;

  @NonNull
  public final ImageView heartRight;

  private ViewAnimationDeletionBinding(@NonNull View rootView, @NonNull TextView description1,
      @NonNull TextView description2, @NonNull TextView header,
      @NonNull RelativeLayout heartContainer, @NonNull ImageView heartFull,
      @NonNull ImageView heartLeft, @NonNull ImageView heartRight) {
    this.rootView = rootView;
    this.description1 = description1;
    this.description2 = description2;
    this.header = header;
    this.heartContainer = heartContainer;
    this.heartFull = heartFull;
    this.heartLeft = heartLeft;
    this.heartRight = heartRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnimationDeletionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why parent, not the
    // return value, is handed to bind.
    inflater.inflate(R.layout.view_animation_deletion, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAnimationDeletionBinding bind(@NonNull View rootView) {
    // Lookups run top to bottom and stop at the first null. For example, if heart_full is absent,
    // id is left at R.id.heart_full and heart_left and heart_right are never searched.
    int id;
    missingId: {
      id = R.id.description1;
      TextView description1 = ViewBindings.findChildViewById(rootView, id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.description2;
      TextView description2 = ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.heart_container;
      RelativeLayout heartContainer = ViewBindings.findChildViewById(rootView, id);
      if (heartContainer == null) {
        break missingId;
      }

      id = R.id.heart_full;
      ImageView heartFull = ViewBindings.findChildViewById(rootView, id);
      if (heartFull == null) {
        break missingId;
      }

      id = R.id.heart_left;
      ImageView heartLeft = ViewBindings.findChildViewById(rootView, id);
      if (heartLeft == null) {
        break missingId;
      }

      id = R.id.heart_right;
      ImageView heartRight = ViewBindings.findChildViewById(rootView, id);
      if (heartRight == null) {
        break missingId;
      }

      return new ViewAnimationDeletionBinding(rootView, description1, description2, header,
          heartContainer, heartFull, heartLeft, heartRight);
    }
    // Reached only through a break, so id names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
