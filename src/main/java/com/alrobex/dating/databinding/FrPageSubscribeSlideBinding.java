/*
 * Exposes the seven child views of the fr_page_subscribe_slide layout, rooted in a FrameLayout, as
 * final fields. Callers either inflate, which creates the tree and passes its root to bind, or
 * call bind on a tree they already hold. bind checks each id in turn and builds the object only
 * when all seven are found. Otherwise it throws a NullPointerException naming the first id it
 * could not find, and no binding is created.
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

public final class FrPageSubscribeSlideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView subscribeSlidePhoto;

  /**
   * Declared as plain View, so a view of any class that carries subscribe_slide_photo_bg satisfies
   * the lookup.
   */
  @NonNull
  public final View subscribeSlidePhotoBg;

  /**
   * Found by id below the root, so it is a different FrameLayout from rootView even though both
   * share the type.
   */
  @NonNull
  public final FrameLayout subscribeSlidePhotoContainer;

  @NonNull
  public final ImageView subscribeSlidePicture;

  @NonNull
  public final ImageView subscribeSlidePictureSmall;

  @NonNull
  public final TextView subscribeSlideSubtitle;

  @NonNull
  public final TextView subscribeSlideTitle;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private FrPageSubscribeSlideBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView subscribeSlidePhoto, @NonNull View subscribeSlidePhotoBg,
      @NonNull FrameLayout subscribeSlidePhotoContainer,
      @NonNull ImageView subscribeSlidePicture, @NonNull ImageView subscribeSlidePictureSmall,
      @NonNull TextView subscribeSlideSubtitle, @NonNull TextView subscribeSlideTitle) {
    this.rootView = rootView;
    this.subscribeSlidePhoto = subscribeSlidePhoto;
    this.subscribeSlidePhotoBg = subscribeSlidePhotoBg;
    this.subscribeSlidePhotoContainer = subscribeSlidePhotoContainer;
    this.subscribeSlidePicture = subscribeSlidePicture;
    this.subscribeSlidePictureSmall = subscribeSlidePictureSmall;
    this.subscribeSlideSubtitle = subscribeSlideSubtitle;
    this.subscribeSlideTitle = subscribeSlideTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrPageSubscribeSlideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrPageSubscribeSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself; attaching is done
    // separately and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.fr_page_subscribe_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrPageSubscribeSlideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks to the code after this block with id left at that lookup. If both
    // subscribe_slide_picture and subscribe_slide_title are absent, the message names
    // subscribe_slide_picture, since it is checked first.
    missingId: {
      // findChildViewById searches below the root, and the result is cast to the declared type on
      // assignment. A view with the right id but another class throws ClassCastException instead
      // of the missing-id error.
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

      id = R.id.subscribe_slide_subtitle;
      TextView subscribeSlideSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (subscribeSlideSubtitle == null) {
        break missingId;
      }

      id = R.id.subscribe_slide_title;
      TextView subscribeSlideTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscribeSlideTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all seven lookups, so a wrong root type
      // shows up as ClassCastException.
      return new FrPageSubscribeSlideBinding((FrameLayout) rootView, subscribeSlidePhoto,
          subscribeSlidePhotoBg, subscribeSlidePhotoContainer, subscribeSlidePicture,
          subscribeSlidePictureSmall, subscribeSlideSubtitle, subscribeSlideTitle);
    }
    // Turns the failed id into its resource name, so the message identifies the view by its layout
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
