/*
 * Gives typed access to three progress circle views and one ImageView inside a parent the caller
 * supplies. inflate loads the layout's views directly into that parent and then hands the parent
 * to bind, so the parent itself becomes the root. bind resolves each required child under that
 * root in a fixed order. If any child is absent it throws instead of returning a partly filled
 * object, so every public field is non-null once construction succeeds.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

import java.util.Objects;

public final class LayoutQuickMatchProgressBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view was given to bind; getRoot returns it as
   * is, typed only as View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View progressCircle1;

  @NonNull
  public final View progressCircle2;

  @NonNull
  public final View progressCircle3;

  @NonNull
  public final ImageView quickMatchMyPhotoMain;

  private LayoutQuickMatchProgressBinding(@NonNull View rootView, @NonNull View progressCircle1,
      @NonNull View progressCircle2, @NonNull View progressCircle3,
      @NonNull ImageView quickMatchMyPhotoMain) {
    this.rootView = rootView;
    this.progressCircle1 = progressCircle1;
    this.progressCircle2 = progressCircle2;
    this.progressCircle3 = progressCircle3;
    this.quickMatchMyPhotoMain = quickMatchMyPhotoMain;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuickMatchProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is both the inflation target and the root that bind searches, so a null parent
    // fails here with the message "parent" before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // This two-argument inflate attaches the new views to parent and returns parent, which is why
    // bind is called with parent rather than with an inflated child.
    inflater.inflate(R.layout.layout_quick_match_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutQuickMatchProgressBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.progress_circle_1;
      View progressCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle1 == null) {
        break missingId;
      }

      id = R.id.progress_circle_2;
      View progressCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle2 == null) {
        break missingId;
      }

      id = R.id.progress_circle_3;
      View progressCircle3 = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle3 == null) {
        break missingId;
      }

      id = R.id.quick_match_my_photo_main;
      ImageView quickMatchMyPhotoMain = ViewBindings.findChildViewById(rootView, id);
      if (quickMatchMyPhotoMain == null) {
        break missingId;
      }

      return new LayoutQuickMatchProgressBinding(rootView, progressCircle1, progressCircle2,
          progressCircle3, quickMatchMyPhotoMain);
    }
    // Reached only by a break, so id still holds the lookup that failed; if the first two circles
    // exist but the third does not, the message names progress_circle_3 in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
