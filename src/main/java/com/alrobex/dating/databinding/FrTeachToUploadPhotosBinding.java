/*
 * Gives typed access to the nine child views of the fr_teach_to_upload_photos layout, whose root
 * is a CoordinatorLayout. The inflate overloads build the view tree and pass its root to bind.
 * bind looks up every child by id in a fixed order and either constructs the binding with all nine
 * or throws, naming the first id it could not find.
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

/**
 * Created only through bind or inflate; afterwards the binding just holds references and performs
 * no further lookups.
 */
public final class FrTeachToUploadPhotosBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView close;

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

  private FrTeachToUploadPhotosBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView close,
      @NonNull ImageView icArrowFromCamera, @NonNull ImageView icArrowFromPhone,
      @NonNull ImageView icFromCamera, @NonNull ImageView icFromPhone, @NonNull ImageView image,
      @NonNull FrameLayout teachToUploadSelectFromPhone,
      @NonNull FrameLayout teachToUploadTakeAPhoto, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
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
  public static FrTeachToUploadPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrTeachToUploadPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params here; passing true to inflate would
    // return parent itself, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fr_teach_to_upload_photos, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrTeachToUploadPhotosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order from close to title, so with both ic_from_phone and title absent
    // the exception names ic_from_phone.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every local here is non-null because each failed check above has already broken out; the
      // root cast requires rootView to be a CoordinatorLayout.
      return new FrTeachToUploadPhotosBinding((CoordinatorLayout) rootView, close, icArrowFromCamera,
          icArrowFromPhone, icFromCamera, icFromPhone, image, teachToUploadSelectFromPhone,
          teachToUploadTakeAPhoto, title);
    }
    // Turns the last id stored before the break into its full resource name, one ending in
    // id/title when the title view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
