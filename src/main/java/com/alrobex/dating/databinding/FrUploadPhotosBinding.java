/*
 * Wraps the fr_upload_photos layout, a RelativeLayout root with fifteen required child views:
 * footer button and container, texts, the large photo's card, containers, delete icon, progress
 * bar and stub image, and a RecyclerView. inflate creates the tree and calls bind. bind resolves
 * every child by id in declaration order and, only if all fifteen are present, constructs the
 * binding with the root cast to RelativeLayout. A missing view stops the sequence at that point
 * and becomes a NullPointerException naming its id, so no partly initialised binding reaches
 * callers.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.SquareFrameLayout;

/**
 * Holds final references only; it never inflates again or repeats lookups, so views replaced later
 * in the hierarchy are not reflected in these fields.
 */
public final class FrUploadPhotosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button footerButtonAddPhotos;

  @NonNull
  public final LinearLayout footerButtonContainer;

  @NonNull
  public final TextView registrationBigText;

  @NonNull
  public final TextView registrationSmallText;

  @NonNull
  public final TextView skip;

  /**
   * A separate RelativeLayout child, distinct from the private root even though both have the same
   * class.
   */
  @NonNull
  public final RelativeLayout statusBarPaddingLayout;

  @NonNull
  public final ImageView uploadPhotosBigPhoto;

  @NonNull
  public final CardView uploadPhotosBigPhotoCard;

  @NonNull
  public final SquareFrameLayout uploadPhotosBigPhotoContainer;

  @NonNull
  public final FrameLayout uploadPhotosBigPhotoContainerOuter;

  @NonNull
  public final ImageView uploadPhotosBigPhotoDelete;

  @NonNull
  public final ProgressBar uploadPhotosBigPhotoProgress;

  @NonNull
  public final ImageView uploadPhotosBigPhotoStub;

  @NonNull
  public final LinearLayout uploadPhotosContainer;

  /**
   * Only the RecyclerView itself is bound; nothing in this class sets an adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView uploadPhotosSecondaryList;

  /**
   * Takes the root plus fifteen views in the order bind finds them; arguments and fields must stay
   * in step, since several parameters share a type (four ImageViews, three TextViews) and a swap
   * would still compile.
   */
  private FrUploadPhotosBinding(@NonNull RelativeLayout rootView,
      @NonNull Button footerButtonAddPhotos, @NonNull LinearLayout footerButtonContainer,
      @NonNull TextView registrationBigText, @NonNull TextView registrationSmallText,
      @NonNull TextView skip, @NonNull RelativeLayout statusBarPaddingLayout,
      @NonNull ImageView uploadPhotosBigPhoto, @NonNull CardView uploadPhotosBigPhotoCard,
      @NonNull SquareFrameLayout uploadPhotosBigPhotoContainer,
      @NonNull FrameLayout uploadPhotosBigPhotoContainerOuter,
      @NonNull ImageView uploadPhotosBigPhotoDelete,
      @NonNull ProgressBar uploadPhotosBigPhotoProgress, @NonNull ImageView uploadPhotosBigPhotoStub,
      @NonNull LinearLayout uploadPhotosContainer,
      @NonNull RecyclerView uploadPhotosSecondaryList) {
    this.rootView = rootView;
    this.footerButtonAddPhotos = footerButtonAddPhotos;
    this.footerButtonContainer = footerButtonContainer;
    this.registrationBigText = registrationBigText;
    this.registrationSmallText = registrationSmallText;
    this.skip = skip;
    this.statusBarPaddingLayout = statusBarPaddingLayout;
    this.uploadPhotosBigPhoto = uploadPhotosBigPhoto;
    this.uploadPhotosBigPhotoCard = uploadPhotosBigPhotoCard;
    this.uploadPhotosBigPhotoContainer = uploadPhotosBigPhotoContainer;
    this.uploadPhotosBigPhotoContainerOuter = uploadPhotosBigPhotoContainerOuter;
    this.uploadPhotosBigPhotoDelete = uploadPhotosBigPhotoDelete;
    this.uploadPhotosBigPhotoProgress = uploadPhotosBigPhotoProgress;
    this.uploadPhotosBigPhotoStub = uploadPhotosBigPhotoStub;
    this.uploadPhotosContainer = uploadPhotosContainer;
    this.uploadPhotosSecondaryList = uploadPhotosSecondaryList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrUploadPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrUploadPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the RelativeLayout root itself; with true it would
    // return parent, and bind would search for these ids under the wrong view.
    View root = inflater.inflate(R.layout.fr_upload_photos, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrUploadPhotosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The fifteen checks follow the field order, so only the earliest missing view is reported
    // even when several are absent.
    missingId: {
      id = R.id.footer_button_add_photos;
      // The lookup's result type is taken from this assignment; a view with this id but another
      // class fails with ClassCastException, not through the missing-id path.
      Button footerButtonAddPhotos = ViewBindings.findChildViewById(rootView, id);
      if (footerButtonAddPhotos == null) {
        break missingId;
      }

      id = R.id.footer_button_container;
      LinearLayout footerButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerButtonContainer == null) {
        break missingId;
      }

      id = R.id.registration_big_text;
      TextView registrationBigText = ViewBindings.findChildViewById(rootView, id);
      if (registrationBigText == null) {
        break missingId;
      }

      id = R.id.registration_small_text;
      TextView registrationSmallText = ViewBindings.findChildViewById(rootView, id);
      if (registrationSmallText == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.status_bar_padding_layout;
      RelativeLayout statusBarPaddingLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPaddingLayout == null) {
        break missingId;
      }

      id = R.id.upload_photos_big_photo;
      ImageView uploadPhotosBigPhoto = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotosBigPhoto == null) {
        break missingId;
      }

      id = R.id.upload_photos_big_photo_card;
      CardView uploadPhotosBigPhotoCard = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotosBigPhotoCard == null) {
        break missingId;
      }

      id = R.id.upload_photos_big_photo_container;
      // The layout must declare SquareFrameLayout, or a subclass of it, for this id, or the
      // assignment fails with ClassCastException.
      SquareFrameLayout uploadPhotosBigPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotosBigPhotoContainer == null) {
        break missingId;
      }

      id = R.id.upload_photos_big_photo_container_outer;
      FrameLayout uploadPhotosBigPhotoContainerOuter = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotosBigPhotoContainerOuter == null) {
        break missingId;
      }

      id = R.id.upload_photos_big_photo_delete;
      ImageView uploadPhotosBigPhotoDelete = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotosBigPhotoDelete == null) {
        break missingId;
      }

      id = R.id.upload_photos_big_photo_progress;
      ProgressBar uploadPhotosBigPhotoProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotosBigPhotoProgress == null) {
        break missingId;
      }

      id = R.id.upload_photos_big_photo_stub;
      ImageView uploadPhotosBigPhotoStub = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotosBigPhotoStub == null) {
        break missingId;
      }

      id = R.id.upload_photos_container;
      LinearLayout uploadPhotosContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotosContainer == null) {
        break missingId;
      }

      id = R.id.upload_photos_secondary_list;
      RecyclerView uploadPhotosSecondaryList = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotosSecondaryList == null) {
        break missingId;
      }

      // All fifteen locals are non-null by this point; the cast requires rootView to be the
      // RelativeLayout root of fr_upload_photos.
      return new FrUploadPhotosBinding((RelativeLayout) rootView, footerButtonAddPhotos,
          footerButtonContainer, registrationBigText, registrationSmallText, skip,
          statusBarPaddingLayout, uploadPhotosBigPhoto, uploadPhotosBigPhotoCard,
          uploadPhotosBigPhotoContainer, uploadPhotosBigPhotoContainerOuter,
          uploadPhotosBigPhotoDelete, uploadPhotosBigPhotoProgress, uploadPhotosBigPhotoStub,
          uploadPhotosContainer, uploadPhotosSecondaryList);
    }
    // With skip absent, for example, the message reads "Missing required view with ID:
    // com.alrobex.dating:id/skip".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means the @NonNull fields are never left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
