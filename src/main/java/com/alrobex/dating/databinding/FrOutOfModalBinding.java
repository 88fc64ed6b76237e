/*
 * Inflates or wraps the fr_out_of_modal layout, whose root is a ConstraintLayout, and exposes ten
 * of its children as final fields. Both inflate overloads end in bind. bind looks up each required
 * id in a fixed order and then either constructs the binding or throws, naming the first id it
 * could not find. getRoot returns the root, so callers can show it and reach its children through
 * the fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class FrOutOfModalBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout only after all ten children are found, so a root of
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button getBtn;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView nextPack;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final View photoBackground;

  @NonNull
  public final FrameLayout photoContainer;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TextView timer;

  private FrOutOfModalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull TextView description, @NonNull Button getBtn, @NonNull TextView header,
      @NonNull TextView nextPack, @NonNull ImageView photo, @NonNull View photoBackground,
      @NonNull FrameLayout photoContainer, @NonNull ImageView picture, @NonNull TextView timer) {
    this.rootView = rootView;
    this.close = close;
    this.description = description;
    this.getBtn = getBtn;
    this.header = header;
    this.nextPack = nextPack;
    this.photo = photo;
    this.photoBackground = photoBackground;
    this.photoContainer = photoContainer;
    this.picture = picture;
    this.timer = timer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrOutOfModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the layout's root are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrOutOfModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to inflate only to build the root's layout params; attaching is done by
    // addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_out_of_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrOutOfModalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found.
    missingId: {
      id = R.id.close;
      ImageView close;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null when the id is absent.
      close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description;
      description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Lookups run in the order written, so if both getBtn and timer were missing, only getBtn
      // would appear in the message.
      id = R.id.getBtn;
      Button getBtn;
      getBtn = ViewBindings.findChildViewById(rootView, id);
      if (getBtn == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header;
      header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.nextPack;
      TextView nextPack;
      nextPack = ViewBindings.findChildViewById(rootView, id);
      if (nextPack == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo;
      photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photoBackground;
      View photoBackground;
      photoBackground = ViewBindings.findChildViewById(rootView, id);
      if (photoBackground == null) {
        break missingId;
      }

      id = R.id.photoContainer;
      FrameLayout photoContainer;
      photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.picture;
      ImageView picture;
      picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer;
      timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      return new FrOutOfModalBinding((ConstraintLayout) rootView, close, description, getBtn,
          header, nextPack, photo, photoBackground, photoContainer, picture, timer);
    }
    // getResourceName gives the "package:type/entry" form, for example a name ending in id/timer
    // for a missing timer; for an unknown id it throws Resources.NotFoundException itself.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
