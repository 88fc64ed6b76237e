/*
 * Binds a point indicator layout that is inflated directly into a caller-supplied parent and holds
 * five image views and a progress bar. inflate adds the layout's views to the parent and then
 * passes that parent to bind, so the parent becomes the root. bind looks up each required child by
 * id in a fixed order. It either builds the binding from all six views or throws, naming the first
 * id it could not find.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

import java.util.Objects;

public final class ViewPointIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView point1;

  @NonNull
  public final ImageView point2;

  @NonNull
  public final ImageView point3;

  @NonNull
  public final ImageView point4;

  @NonNull
  public final ImageView point5;

  @NonNull
  public final ProgressBar progressBar;

  private ViewPointIndicatorBinding(@NonNull View rootView, @NonNull ImageView point1,
      @NonNull ImageView point2, @NonNull ImageView point3, @NonNull ImageView point4,
      @NonNull ImageView point5, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.point4 = point4;
    this.point5 = point5;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPointIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Because the parent is non-null, this two-argument inflate attaches the new views to the
    // parent, so bind is handed the parent rather than a returned view.
    inflater.inflate(R.layout.view_point_indicator, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPointIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the missing view; if
    // point1 to point3 are found but point4 is not, point5 and progressBar are never searched and
    // id is R.id.point4.
    missingId: {
      id = R.id.point1;
      ImageView point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point2;
      ImageView point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point3;
      ImageView point3 = ViewBindings.findChildViewById(rootView, id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.point4;
      ImageView point4 = ViewBindings.findChildViewById(rootView, id);
      if (point4 == null) {
        break missingId;
      }

      id = R.id.point5;
      ImageView point5 = ViewBindings.findChildViewById(rootView, id);
      if (point5 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ViewPointIndicatorBinding(rootView, point1, point2, point3, point4, point5,
          progressBar);
    }
    // Reached only through a break, and converts the numeric id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
