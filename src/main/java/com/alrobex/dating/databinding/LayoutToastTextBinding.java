/*
 * Binds a layout with a LinearLayout root holding two TextViews, a description and a header. Both
 * inflate overloads end in bind. bind looks up the description before the header, although the
 * header is likely shown first on screen, and it throws at the first absent id. It builds the
 * object only when both are found.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class LayoutToastTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView toastTextDescription;

  @NonNull
  public final TextView toastTextHeader;

  private LayoutToastTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView toastTextDescription, @NonNull TextView toastTextHeader) {
    this.rootView = rootView;
    this.toastTextDescription = toastTextDescription;
    this.toastTextHeader = toastTextHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes get no parent to
    // build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false; parent only supplies layout params, and the explicit
    // addView below needs it to be non-null.
    View root = inflater.inflate(R.layout.layout_toast_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastTextBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.toast_text_description;
      // Searched before the header, so a layout missing both reports toast_text_description.
      TextView toastTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (toastTextDescription == null) {
        break missingId;
      }

      id = R.id.toast_text_header;
      // Reaching this lookup means the description was found; if it returns null, id is now
      // toast_text_header, and that is the id the message names.
      TextView toastTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (toastTextHeader == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both children are found, so a root of another type
      // throws ClassCastException here rather than the missing-view exception.
      return new LayoutToastTextBinding((LinearLayout) rootView, toastTextDescription,
          toastTextHeader);
    }
    // getResourceName maps the failing int id to its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
