/*
 * Binds the height item layout so callers reach its edit icon, save text, label, subtitle and
 * value texts through final fields instead of repeated lookups. The single-argument inflate
 * delegates to the three-argument one, which inflates the layout, attaches it to a parent only
 * when asked, and passes the root to bind. Callers that already hold an inflated view can call
 * bind directly. bind resolves every child before constructing the object, so a returned binding
 * never holds a null field.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class LayoutMyProfileItemHeightBinding implements ViewBinding {
  /**
   * Refers to the same ConstraintLayout as container, because bind passes the one cast root for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView myProfileEdit;

  @NonNull
  public final TextView myProfileHeightSave;

  @NonNull
  public final TextView myProfileLabel;

  @NonNull
  public final TextView myProfileSubtitle;

  @NonNull
  public final TextView myProfileValue;

  /**
   * Private, so instances come only from bind, which checks every argument first.
   */
  private LayoutMyProfileItemHeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView myProfileEdit,
      @NonNull TextView myProfileHeightSave, @NonNull TextView myProfileLabel,
      @NonNull TextView myProfileSubtitle, @NonNull TextView myProfileValue) {
    this.rootView = rootView;
    this.container = container;
    this.myProfileEdit = myProfileEdit;
    this.myProfileHeightSave = myProfileHeightSave;
    this.myProfileLabel = myProfileLabel;
    this.myProfileSubtitle = myProfileSubtitle;
    this.myProfileValue = myProfileValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyProfileItemHeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated with attachToRoot false so that parent only supplies layout parameters,
   * and addView then attaches it once. When attachToParent is true, parent must be non-null, or
   * addView throws NullPointerException.
   */
  @NonNull
  public static LayoutMyProfileItemHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_my_profile_item_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyProfileItemHeightBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves this labeled block, skips the constructor and falls through to the throw,
    // with id still holding the ID whose lookup returned null.
    missingId: {
      // The root itself serves as container. A root that is not a ConstraintLayout fails here with
      // ClassCastException before any child lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.my_profile_edit;
      ImageView myProfileEdit = ViewBindings.findChildViewById(rootView, id);
      if (myProfileEdit == null) {
        break missingId;
      }

      // Order decides the message: if both this view and myProfileValue are absent, only this ID
      // is named.
      id = R.id.myProfileHeightSave;
      TextView myProfileHeightSave = ViewBindings.findChildViewById(rootView, id);
      if (myProfileHeightSave == null) {
        break missingId;
      }

      id = R.id.myProfileLabel;
      TextView myProfileLabel = ViewBindings.findChildViewById(rootView, id);
      if (myProfileLabel == null) {
        break missingId;
      }

      id = R.id.my_profile_subtitle;
      TextView myProfileSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (myProfileSubtitle == null) {
        break missingId;
      }

      id = R.id.myProfileValue;
      TextView myProfileValue = ViewBindings.findChildViewById(rootView, id);
      if (myProfileValue == null) {
        break missingId;
      }

      return new LayoutMyProfileItemHeightBinding((ConstraintLayout) rootView, container,
          myProfileEdit, myProfileHeightSave, myProfileLabel, myProfileSubtitle, myProfileValue);
    }
    // getResourceName yields the full package:type/entry name, so the message names the view ID
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
