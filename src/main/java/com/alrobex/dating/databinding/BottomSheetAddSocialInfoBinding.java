/*
 * Binds the bottom_sheet_add_social_info layout: a ConstraintLayout root with an apply
 * MaterialButton, a ChipGroup and a title TextView. Both inflate methods build the tree from
 * R.layout.bottom_sheet_add_social_info and then call bind. bind resolves the three children in
 * the order applyBtn, chipGroup, title, and throws if any is absent.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.alrobex.dating.R;

public final class BottomSheetAddSocialInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton applyBtn;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final TextView title;

  private BottomSheetAddSocialInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton applyBtn, @NonNull ChipGroup chipGroup, @NonNull TextView title) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.chipGroup = chipGroup;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddSocialInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddSocialInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached and added by hand afterwards. bind therefore always
    // receives the layout root, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_add_social_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddSocialInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the error path with id left at that view's id. For example, if
    // applyBtn is found but chipGroup is not, the message names chipGroup and title is never
    // looked up.
    missingId: {
      id = R.id.applyBtn;
      MaterialButton applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new BottomSheetAddSocialInfoBinding((ConstraintLayout) rootView, applyBtn, chipGroup,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
