/*
 * Inflates or wraps the fr_page_partner_photo layout and exposes a PhotoView, its container, and a
 * lock layout with its description text. bind looks up the four ids in a fixed order beneath the
 * FrameLayout root. It then either builds the binding or throws, naming the first id that is
 * absent.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.alrobex.dating.R;

public final class FrPagePartnerPhotoBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout only after all four children were found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView lockDescription;

  @NonNull
  public final LinearLayout lockLayout;

  @NonNull
  public final PhotoView photo;

  @NonNull
  public final FrameLayout photoContainer;

  private FrPagePartnerPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView lockDescription, @NonNull LinearLayout lockLayout,
      @NonNull PhotoView photo, @NonNull FrameLayout photoContainer) {
    this.rootView = rootView;
    this.lockDescription = lockDescription;
    this.lockLayout = lockLayout;
    this.photo = photo;
    this.photoContainer = photoContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrPagePartnerPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrPagePartnerPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; addView below does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_page_partner_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrPagePartnerPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so a break leaves it on the failing one; if lock_layout
    // and photo were both missing, the message would name lock_layout.
    missingId: {
      id = R.id.lock_description;
      TextView lockDescription;
      // findChildViewById returns null rather than throwing when no view below rootView has the
      // id.
      lockDescription = ViewBindings.findChildViewById(rootView, id);
      if (lockDescription == null) {
        break missingId;
      }

      id = R.id.lock_layout;
      LinearLayout lockLayout;
      lockLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockLayout == null) {
        break missingId;
      }

      id = R.id.photo;
      PhotoView photo;
      photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_container;
      FrameLayout photoContainer;
      photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      return new FrPagePartnerPhotoBinding((FrameLayout) rootView, lockDescription, lockLayout,
          photo, photoContainer);
    }
    // getResourceName builds the "package:type/entry" name for the message and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
