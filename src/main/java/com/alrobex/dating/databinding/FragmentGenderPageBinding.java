/*
 * Gives callers typed access to the views of one inflated gender page, so they do not look each
 * one up. Either inflate overload builds the view tree and passes its root to bind. bind fetches
 * chip1 to chip4 and then chipGroup in that order and stops at the first id it cannot find.
 * Otherwise it hands every view to the private constructor. An instance keeps only final
 * references into that one tree, so each inflation needs its own binding.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Binding for R.layout.fragment_gender_page, the gender page of the create-profile flow: four
 * single-choice chips in a group. Every view is required and is looked up under the
 * ConstraintLayout root.
 */
public final class FragmentGenderPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each chip is looked up from the root on its own, so bind does not check that the chips
   * actually sit inside chipGroup.
   */
  @NonNull
  public final Chip chip1;

  @NonNull
  public final Chip chip2;

  @NonNull
  public final Chip chip3;

  @NonNull
  public final Chip chip4;

  @NonNull
  public final ChipGroup chipGroup;

  /**
   * Private, so bind is the only way to get an instance, and it only calls this once every view
   * has been found.
   */
  private FragmentGenderPageBinding(@NonNull ConstraintLayout rootView, @NonNull Chip chip1,
      @NonNull Chip chip2, @NonNull Chip chip3, @NonNull Chip chip4, @NonNull ChipGroup chipGroup) {
    this.rootView = rootView;
    this.chip1 = chip1;
    this.chip2 = chip2;
    this.chip3 = chip3;
    this.chip4 = chip4;
    this.chipGroup = chipGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenderPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenderPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only on request. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gender_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenderPageBinding bind(@NonNull View rootView) {
    // After a break, id holds the last id that was tried, which is the one that was missing; the
    // throw below uses it for its message.
    int id;
    missingId: {
      id = R.id.chip1;
      // findChildViewById searches below rootView. A view that has this id but is of another class
      // fails the implicit cast to Chip with a ClassCastException instead of being reported as
      // missing.
      Chip chip1 = ViewBindings.findChildViewById(rootView, id);
      if (chip1 == null) {
        break missingId;
      }

      id = R.id.chip2;
      Chip chip2 = ViewBindings.findChildViewById(rootView, id);
      if (chip2 == null) {
        break missingId;
      }

      id = R.id.chip3;
      Chip chip3 = ViewBindings.findChildViewById(rootView, id);
      if (chip3 == null) {
        break missingId;
      }

      id = R.id.chip4;
      Chip chip4 = ViewBindings.findChildViewById(rootView, id);
      if (chip4 == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentGenderPageBinding((ConstraintLayout) rootView, chip1, chip2, chip3, chip4,
          chipGroup);
    }
    // Example: if chip1 and chip2 are found but chip3 is absent, id is R.id.chip3 here, and the
    // message ends with its package:id/chip3 resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
