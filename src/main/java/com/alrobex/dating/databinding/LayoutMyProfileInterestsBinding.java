/*
 * Binds a profile-interests row with a ConstraintLayout root, exposing the root again as
 * container, plus an edit ImageView and three TextViews for a label, a subtitle and a value. Both
 * inflate methods end in bind. bind casts the root first, then finds the four children in a fixed
 * order and throws an exception naming the first one that is missing. container and getRoot()
 * return the same view, so changes made through either one affect the other.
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

public final class LayoutMyProfileInterestsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, set by the cast at the start of bind, not found as a
   * separate child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView myProfileEdit;

  @NonNull
  public final TextView myProfileLabel;

  @NonNull
  public final TextView myProfileSubtitle;

  @NonNull
  public final TextView myProfileValue;

  private LayoutMyProfileInterestsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView myProfileEdit,
      @NonNull TextView myProfileLabel, @NonNull TextView myProfileSubtitle,
      @NonNull TextView myProfileValue) {
    this.rootView = rootView;
    this.container = container;
    this.myProfileEdit = myProfileEdit;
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
  public static LayoutMyProfileInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyProfileInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params to the root; attachToRoot is false, so the flag check below
    // does any attaching.
    View root = inflater.inflate(R.layout.layout_my_profile_interests, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyProfileInterestsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any child lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing child is reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in the order my_profile_edit, myProfileLabel, my_profile_subtitle,
      // myProfileValue. id is set before each one, so after a break it names the child that
      // failed; if both subtitle and value are absent, only subtitle is reported.
      id = R.id.my_profile_edit;
      ImageView myProfileEdit = ViewBindings.findChildViewById(rootView, id);
      if (myProfileEdit == null) {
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

      // rootView is cast a second time here and yields the same object as container, so the new
      // instance's root and container fields refer to one view.
      return new LayoutMyProfileInterestsBinding((ConstraintLayout) rootView, container,
          myProfileEdit, myProfileLabel, myProfileSubtitle, myProfileValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name that getResourceName gives for
    // the failing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
