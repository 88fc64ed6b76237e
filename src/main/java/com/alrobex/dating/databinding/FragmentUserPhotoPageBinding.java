package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrobex.dating.R;

/**
 * Binding for R.layout.fragment_user_photo_page, one photo page of a user profile. The root is the photo.
 */
public final class FragmentUserPhotoPageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView photo;

  private FragmentUserPhotoPageBinding(@NonNull ImageView rootView, @NonNull ImageView photo) {
    this.rootView = rootView;
    this.photo = photo;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserPhotoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserPhotoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only on request. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_photo_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserPhotoPageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root is the photo itself.
    ImageView photo = (ImageView) rootView;

    return new FragmentUserPhotoPageBinding(photo, photo);
  }
}
