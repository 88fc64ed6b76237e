/*
 * Binds a layout that pairs a MaterialButton with a ProgressBar. inflate places the layout's views
 * inside the supplied parent and binds the parent as the root. bind needs both children and checks
 * button before progress, throwing a NullPointerException that names whichever is missing first.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alrobex.dating.R;

public final class ViewButtonProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ProgressBar progress;

  private ViewButtonProgressBinding(@NonNull View rootView, @NonNull MaterialButton button,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.button = button;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Uses the attaching form of inflate, so the views are already part of parent before bind
    // searches it.
    inflater.inflate(R.layout.view_button_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewButtonProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only after both lookups returned non-null views, which is what the NonNull field
      // annotations depend on.
      return new ViewButtonProgressBinding(rootView, button, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
