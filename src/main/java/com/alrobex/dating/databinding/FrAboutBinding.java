/*
 * Holds the views of the fr_about layout under a CoordinatorLayout root: two TextViews and a logo
 * ImageView. inflate builds the tree and always routes it through bind. bind checks each ID in
 * turn and either returns a fully populated binding or throws, so callers never see a null field.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class FrAboutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView aboutCopyright;

  @NonNull
  public final TextView aboutVersion;

  @NonNull
  public final ImageView logo;

  private FrAboutBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView aboutCopyright,
      @NonNull TextView aboutVersion, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.aboutCopyright = aboutCopyright;
    this.aboutVersion = aboutVersion;
    this.logo = logo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and calling addView afterwards means inflate returns the layout root, not
    // the parent, which bind then casts.
    View root = inflater.inflate(R.layout.fr_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrAboutBinding bind(@NonNull View rootView) {
    // Holds the ID being checked. It is read after the labeled block only on the failure path.
    int id;
    missingId: {
      id = R.id.about_copyright;
      TextView aboutCopyright = ViewBindings.findChildViewById(rootView, id);
      if (aboutCopyright == null) {
        break missingId;
      }

      id = R.id.about_version;
      TextView aboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersion == null) {
        break missingId;
      }

      id = R.id.logo;
      // The generic return type casts the result to ImageView, so a view of another class with
      // this ID throws ClassCastException here instead of returning null.
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a CoordinatorLayout.
      return new FrAboutBinding((CoordinatorLayout) rootView, aboutCopyright, aboutVersion, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name in package:id/entry form, for example ending in
    // id/logo when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
