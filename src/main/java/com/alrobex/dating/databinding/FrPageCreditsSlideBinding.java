/*
 * Binds the credits slide layout: a FrameLayout root holding a message TextView and several image
 * views inside a photo container. inflate loads the layout and hands it to bind, which searches
 * for the six children in a fixed order and keeps them as public final fields. If any child is
 * absent, bind throws a NullPointerException that names the first missing one in that order, and
 * no binding is returned.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class FrPageCreditsSlideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView creditsSlideMessage;

  @NonNull
  public final ImageView subscribeSlidePhoto;

  /**
   * This field is typed as plain View, so callers get no widget-specific methods for this
   * background and must cast if they need one.
   */
  @NonNull
  public final View subscribeSlidePhotoBg;

  /**
   * This is a FrameLayout child, separate from the root FrameLayout held in rootView.
   */
  @NonNull
  public final FrameLayout subscribeSlidePhotoContainer;

  @NonNull
  public final ImageView subscribeSlidePicture;

  @NonNull
  public final ImageView subscribeSlidePictureSmall;

  private FrPageCreditsSlideBinding(@NonNull FrameLayout rootView,
      @NonNull TextView creditsSlideMessage, @NonNull ImageView subscribeSlidePhoto,
      @NonNull View subscribeSlidePhotoBg, @NonNull FrameLayout subscribeSlidePhotoContainer,
      @NonNull ImageView subscribeSlidePicture, @NonNull ImageView subscribeSlidePictureSmall) {
    this.rootView = rootView;
    this.creditsSlideMessage = creditsSlideMessage;
    this.subscribeSlidePhoto = subscribeSlidePhoto;
    this.subscribeSlidePhotoBg = subscribeSlidePhotoBg;
    this.subscribeSlidePhotoContainer = subscribeSlidePhotoContainer;
    this.subscribeSlidePicture = subscribeSlidePicture;
    this.subscribeSlidePictureSmall = subscribeSlidePictureSmall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrPageCreditsSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrPageCreditsSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fr_page_credits_slide, parent, false);
    // When attachToParent is true the root is added as the parent's last child. Otherwise it stays
    // unattached, and the caller must add it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrPageCreditsSlideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.credits_slide_message;
      // findChildViewById searches below the root but not the root itself, and returns null when
      // nothing matches.
      TextView creditsSlideMessage = ViewBindings.findChildViewById(rootView, id);
      if (creditsSlideMessage == null) {
        break missingId;
      }

      id = R.id.subscribe_slide_photo;
      ImageView subscribeSlidePhoto = ViewBindings.findChildViewById(rootView, id);
      if (subscribeSlidePhoto == null) {
        break missingId;
      }

      id = R.id.subscribe_slide_photo_bg;
      View subscribeSlidePhotoBg = ViewBindings.findChildViewById(rootView, id);
      if (subscribeSlidePhotoBg == null) {
        break missingId;
      }

      id = R.id.subscribe_slide_photo_container;
      FrameLayout subscribeSlidePhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscribeSlidePhotoContainer == null) {
        break missingId;
      }

      id = R.id.subscribe_slide_picture;
      ImageView subscribeSlidePicture = ViewBindings.findChildViewById(rootView, id);
      if (subscribeSlidePicture == null) {
        break missingId;
      }

      id = R.id.subscribe_slide_picture_small;
      ImageView subscribeSlidePictureSmall = ViewBindings.findChildViewById(rootView, id);
      if (subscribeSlidePictureSmall == null) {
        break missingId;
      }

      // Every check passed to reach here, so none of the six arguments is null, which matches
      // their NonNull markers.
      return new FrPageCreditsSlideBinding((FrameLayout) rootView, creditsSlideMessage,
          subscribeSlidePhoto, subscribeSlidePhotoBg, subscribeSlidePhotoContainer,
          subscribeSlidePicture, subscribeSlidePictureSmall);
    }
    // id still holds the ID assigned last before the break. For example, a missing
    // subscribe_slide_picture means the four earlier lookups succeeded and the message names that
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
