/*
 * Binds the bottom_sheet_add_photos layout: a LinearLayout root holding two MaterialButtons, one
 * to select from the phone and one to take a photo. Both inflate methods build the tree from
 * R.layout.bottom_sheet_add_photos and pass the root to bind. bind looks up the buttons in field
 * order and throws if either is missing.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alrobex.dating.R;

public final class BottomSheetAddPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton selectFromPhoneBtn;

  @NonNull
  public final MaterialButton takePhotoBtn;

  private BottomSheetAddPhotosBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton selectFromPhoneBtn, @NonNull MaterialButton takePhotoBtn) {
    this.rootView = rootView;
    this.selectFromPhoneBtn = selectFromPhoneBtn;
    this.takePhotoBtn = takePhotoBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_add_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddPhotosBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried when a lookup breaks out. If both buttons are missing, the
    // message names only selectFromPhoneBtn, because the first failure ends the block.
    missingId: {
      id = R.id.selectFromPhoneBtn;
      MaterialButton selectFromPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectFromPhoneBtn == null) {
        break missingId;
      }

      id = R.id.takePhotoBtn;
      MaterialButton takePhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoBtn == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new BottomSheetAddPhotosBinding((LinearLayout) rootView, selectFromPhoneBtn,
          takePhotoBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
