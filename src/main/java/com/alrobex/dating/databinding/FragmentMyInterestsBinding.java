/*
 * Gives callers typed access to the interests editor's chip group and save button. inflate builds
 * the tree and calls bind, which looks up chipGroup and then saveBtn. bind throws on the first of
 * these it cannot find and otherwise hands both views, with the root, to the private constructor.
 * The instance keeps only final references into that single tree.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.ButtonProgress;
import com.google.android.material.chip.ChipGroup;

/**
 * Binding for R.layout.fragment_my_interests, the interests editor: a chip group of interests and a
 * save button. Every view is required and is looked up under the CoordinatorLayout root.
 */
public final class FragmentMyInterestsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ButtonProgress saveBtn;

  private FragmentMyInterestsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ChipGroup chipGroup, @NonNull ButtonProgress saveBtn) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed even when the root is not attached, so that the inflater can make layout
   * params from the root's layout_ attributes.
   */
  @NonNull
  public static FragmentMyInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only on request. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_interests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyInterestsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chipGroup;
      // chipGroup is checked first, so if both ids are missing the error names chipGroup.
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      // In this layout R.id.saveBtn must be a ButtonProgress, while fragment_own_words binds the
      // same id as a MaterialButton. A view of the wrong class fails this assignment with a
      // ClassCastException.
      ButtonProgress saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout; the
      // lookups above do not check the root's class.
      return new FragmentMyInterestsBinding((CoordinatorLayout) rootView, chipGroup, saveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
