/*
 * Binds a layout with a LinearLayout root holding an ImageView called toastImage and a TextView
 * called toastText. The one-argument inflate calls the three-argument one with no parent, which
 * inflates detached, attaches only on request and then calls bind. bind finds the image before the
 * text and builds the object only if both exist.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class LayoutToastImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView toastImage;

  @NonNull
  public final TextView toastText;

  private LayoutToastImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView toastImage,
      @NonNull TextView toastText) {
    this.rootView = rootView;
    this.toastImage = toastImage;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there are no layout params from a parent, and the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_toast_image, parent, false);
    // attachToParent true with a null parent fails at addView, so a parent must be passed whenever
    // attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.toast_image;
      // The ImageView type is enforced by the assignment; a view of another class under
      // toast_image throws ClassCastException.
      ImageView toastImage = ViewBindings.findChildViewById(rootView, id);
      if (toastImage == null) {
        break missingId;
      }

      id = R.id.toast_text;
      TextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new LayoutToastImageBinding((LinearLayout) rootView, toastImage, toastText);
    }
    // A layout lacking both views reports toast_image, the first lookup, because the block is left
    // as soon as one search returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
