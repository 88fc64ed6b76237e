/*
 * Binds the item_photo_path_empty layout, a ConstraintLayout, to its single frame child. With only
 * one lookup, bind needs no label or id variable: it checks the child directly and throws at once
 * if it is absent.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class ItemPhotoPathEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * frame is typed as plain View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View frame;

  private ItemPhotoPathEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull View frame) {
    this.rootView = rootView;
    this.frame = frame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoPathEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoPathEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_photo_path_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoPathEmptyBinding bind(@NonNull View rootView) {
    // R.id.frame is used both for the search and for the error name, so the message always refers
    // to this one id.
    View frame = ViewBindings.findChildViewById(rootView, R.id.frame);
    if (frame == null) {
      String missingId = rootView.getResources().getResourceName(R.id.frame);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after frame is found. A root that is not a ConstraintLayout throws
    // ClassCastException here.
    return new ItemPhotoPathEmptyBinding((ConstraintLayout) rootView, frame);
  }
}
