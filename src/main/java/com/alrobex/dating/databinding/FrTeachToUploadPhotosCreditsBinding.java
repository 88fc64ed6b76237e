/*
 * Binds the photo upload prompt layout: a CoordinatorLayout root with nine image, frame and text
 * children plus a nested coins layout. inflate loads the layout and passes it to bind, which finds
 * the children one after another. bind stops at the first missing child with a
 * NullPointerException that names its ID. The coins child is wrapped in its own
 * LayoutCoinsBinding, so callers reach its inner views through coinsLayout rather than directly.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class FrTeachToUploadPhotosCreditsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * This field holds a binding, not a view, and its root is the view found under R.id.coinsLayout.
   */
  @NonNull
  public final LayoutCoinsBinding coinsLayout;

  @NonNull
  public final ImageView icArrowFromCamera;

  @NonNull
  public final ImageView icArrowFromPhone;

  @NonNull
  public final ImageView icFromCamera;

  @NonNull
  public final ImageView icFromPhone;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout teachToUploadSelectFromPhone;

  @NonNull
  public final FrameLayout teachToUploadTakeAPhoto;

  @NonNull
  public final TextView title;

  private FrTeachToUploadPhotosCreditsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView close, @NonNull LayoutCoinsBinding coinsLayout,
      @NonNull ImageView icArrowFromCamera, @NonNull ImageView icArrowFromPhone,
      @NonNull ImageView icFromCamera, @NonNull ImageView icFromPhone, @NonNull ImageView image,
      @NonNull FrameLayout teachToUploadSelectFromPhone,
      @NonNull FrameLayout teachToUploadTakeAPhoto, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.coinsLayout = coinsLayout;
    this.icArrowFromCamera = icArrowFromCamera;
    this.icArrowFromPhone = icArrowFromPhone;
    this.icFromCamera = icFromCamera;
    this.icFromPhone = icFromPhone;
    this.image = image;
    this.teachToUploadSelectFromPhone = teachToUploadSelectFromPhone;
    this.teachToUploadTakeAPhoto = teachToUploadTakeAPhoto;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrTeachToUploadPhotosCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrTeachToUploadPhotosCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout attributes resolve against parent when one is given, even though attaching
    // is left to the next step.
    View root = inflater.inflate(R.layout.fr_teach_to_upload_photos_credits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrTeachToUploadPhotosCreditsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.coinsLayout;
      // The child is searched as a plain View because it is only passed on to
      // LayoutCoinsBinding.bind, which takes it as its root.
      View coinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinsLayout == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups. So if a later child such as
      // ic_from_phone is missing, this binding is made and then dropped when the exception is
      // thrown.
      LayoutCoinsBinding binding_coinsLayout = LayoutCoinsBinding.bind(coinsLayout);

      id = R.id.ic_arrow_from_camera;
      ImageView icArrowFromCamera = ViewBindings.findChildViewById(rootView, id);
      if (icArrowFromCamera == null) {
        break missingId;
      }

      id = R.id.ic_arrow_from_phone;
      ImageView icArrowFromPhone = ViewBindings.findChildViewById(rootView, id);
      if (icArrowFromPhone == null) {
        break missingId;
      }

      id = R.id.ic_from_camera;
      ImageView icFromCamera = ViewBindings.findChildViewById(rootView, id);
      if (icFromCamera == null) {
        break missingId;
      }

      id = R.id.ic_from_phone;
      ImageView icFromPhone = ViewBindings.findChildViewById(rootView, id);
      if (icFromPhone == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.teach_to_upload_select_from_phone;
      FrameLayout teachToUploadSelectFromPhone = ViewBindings.findChildViewById(rootView, id);
      if (teachToUploadSelectFromPhone == null) {
        break missingId;
      }

      id = R.id.teach_to_upload_take_a_photo;
      FrameLayout teachToUploadTakeAPhoto = ViewBindings.findChildViewById(rootView, id);
      if (teachToUploadTakeAPhoto == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all ten children were found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, so a missing child is reported before a wrong root type would
      // be.
      return new FrTeachToUploadPhotosCreditsBinding((CoordinatorLayout) rootView, close,
          binding_coinsLayout, icArrowFromCamera, icArrowFromPhone, icFromCamera, icFromPhone,
          image, teachToUploadSelectFromPhone, teachToUploadTakeAPhoto, title);
    }
    // For a missing title, id is R.id.title and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
