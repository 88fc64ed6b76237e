/*
 * Binds a photo-upload tile whose root is a SquareFrameLayout holding a card, an inner frame, a
 * delete icon, the photo, a progress bar and a stub image. inflate builds the tile and passes it
 * to bind, which can also wrap an existing view. The container field is the root view itself, so
 * it and rootView refer to the same object. The other six children are found by ID lookups under
 * the root. The binding is created only when all of them exist.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.SquareFrameLayout;

public final class ItemUploadPhotoSecondaryBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final CardView itemUploadPhotoSecondaryCard;

  /**
   * Set from the root view rather than from a child lookup, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final SquareFrameLayout itemUploadPhotoSecondaryContainer;

  @NonNull
  public final FrameLayout itemUploadPhotoSecondaryContainerInner;

  @NonNull
  public final ImageView itemUploadPhotoSecondaryDelete;

  @NonNull
  public final ImageView itemUploadPhotoSecondaryPhoto;

  @NonNull
  public final ProgressBar itemUploadPhotoSecondaryProgress;

  @NonNull
  public final ImageView itemUploadPhotoSecondaryStub;

  private ItemUploadPhotoSecondaryBinding(@NonNull SquareFrameLayout rootView,
      @NonNull CardView itemUploadPhotoSecondaryCard,
      @NonNull SquareFrameLayout itemUploadPhotoSecondaryContainer,
      @NonNull FrameLayout itemUploadPhotoSecondaryContainerInner,
      @NonNull ImageView itemUploadPhotoSecondaryDelete,
      @NonNull ImageView itemUploadPhotoSecondaryPhoto,
      @NonNull ProgressBar itemUploadPhotoSecondaryProgress,
      @NonNull ImageView itemUploadPhotoSecondaryStub) {
    this.rootView = rootView;
    this.itemUploadPhotoSecondaryCard = itemUploadPhotoSecondaryCard;
    this.itemUploadPhotoSecondaryContainer = itemUploadPhotoSecondaryContainer;
    this.itemUploadPhotoSecondaryContainerInner = itemUploadPhotoSecondaryContainerInner;
    this.itemUploadPhotoSecondaryDelete = itemUploadPhotoSecondaryDelete;
    this.itemUploadPhotoSecondaryPhoto = itemUploadPhotoSecondaryPhoto;
    this.itemUploadPhotoSecondaryProgress = itemUploadPhotoSecondaryProgress;
    this.itemUploadPhotoSecondaryStub = itemUploadPhotoSecondaryStub;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadPhotoSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadPhotoSecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that parent only provides layout params. It is then
    // added by hand when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_upload_photo_secondary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadPhotoSecondaryBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    // Lookups run card, inner container, delete, photo, progress, stub, with id updated before
    // each one. If progress and stub are both missing, the message names only the progress ID.
    missingId: {
      id = R.id.item_upload_photo_secondary_card;
      CardView itemUploadPhotoSecondaryCard = ViewBindings.findChildViewById(rootView, id);
      if (itemUploadPhotoSecondaryCard == null) {
        break missingId;
      }

      // The container is the root itself, so it is taken by a cast rather than by a child lookup,
      // and it never appears in an error message. The cast runs only after the card is found. If
      // the card is missing, the missing-ID error comes first. If the card exists but the root is
      // not a SquareFrameLayout, ClassCastException is thrown here before any later lookup.
      SquareFrameLayout itemUploadPhotoSecondaryContainer = (SquareFrameLayout) rootView;

      id = R.id.item_upload_photo_secondary_container_inner;
      FrameLayout itemUploadPhotoSecondaryContainerInner = ViewBindings.findChildViewById(rootView, id);
      if (itemUploadPhotoSecondaryContainerInner == null) {
        break missingId;
      }

      id = R.id.item_upload_photo_secondary_delete;
      ImageView itemUploadPhotoSecondaryDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemUploadPhotoSecondaryDelete == null) {
        break missingId;
      }

      id = R.id.item_upload_photo_secondary_photo;
      ImageView itemUploadPhotoSecondaryPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemUploadPhotoSecondaryPhoto == null) {
        break missingId;
      }

      id = R.id.item_upload_photo_secondary_progress;
      ProgressBar itemUploadPhotoSecondaryProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemUploadPhotoSecondaryProgress == null) {
        break missingId;
      }

      id = R.id.item_upload_photo_secondary_stub;
      ImageView itemUploadPhotoSecondaryStub = ViewBindings.findChildViewById(rootView, id);
      if (itemUploadPhotoSecondaryStub == null) {
        break missingId;
      }

      // The root is cast a second time here. This cast cannot fail, because the cast above would
      // already have failed.
      return new ItemUploadPhotoSecondaryBinding((SquareFrameLayout) rootView,
          itemUploadPhotoSecondaryCard, itemUploadPhotoSecondaryContainer,
          itemUploadPhotoSecondaryContainerInner, itemUploadPhotoSecondaryDelete,
          itemUploadPhotoSecondaryPhoto, itemUploadPhotoSecondaryProgress,
          itemUploadPhotoSecondaryStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
