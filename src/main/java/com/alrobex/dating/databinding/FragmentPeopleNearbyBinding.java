/*
 * Gives callers typed access to the six views of the people-nearby screen. Either inflate overload
 * builds the tree and hands its root to bind. bind looks up noResultBtn, noResultLayout,
 * progressBar, recycler, swipeRefreshLayout and toolbar in that order. It throws on the first id
 * it cannot find; otherwise it passes all six with the root to the private constructor. The
 * instance holds only final references into that one tree, and callers decide which of the list,
 * progress and empty views are shown.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for R.layout.fragment_people_nearby, the people-nearby list: a refreshable grid, a
 * progress bar and an empty state with a button. Every view is required and is looked up under the
 * CoordinatorLayout root.
 */
public final class FragmentPeopleNearbyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The button and noResultLayout are looked up separately, so bind does not check that the button
   * lies inside the empty-state layout.
   */
  @NonNull
  public final MaterialButton noResultBtn;

  @NonNull
  public final LinearLayout noResultLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Whether recycler sits inside swipeRefreshLayout is not checked, because each view is found
   * from the root by its own id.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private; only bind calls this, with every argument already checked to be non-null.
   */
  private FragmentPeopleNearbyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton noResultBtn, @NonNull LinearLayout noResultLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.noResultBtn = noResultBtn;
    this.noResultLayout = noResultLayout;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPeopleNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent gives the root its layout params. The root is added to parent only when attachToParent
   * is true.
   */
  @NonNull
  public static FragmentPeopleNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only on request. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_people_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeopleNearbyBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so that the error after the block can name the first
    // missing view.
    int id;
    missingId: {
      id = R.id.noResultBtn;
      // findChildViewById searches the views below rootView. A view with this id but of another
      // class fails the implicit cast with a ClassCastException instead of being reported as
      // missing.
      MaterialButton noResultBtn = ViewBindings.findChildViewById(rootView, id);
      if (noResultBtn == null) {
        break missingId;
      }

      id = R.id.noResultLayout;
      LinearLayout noResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (noResultLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentPeopleNearbyBinding((CoordinatorLayout) rootView, noResultBtn,
          noResultLayout, progressBar, recycler, swipeRefreshLayout, toolbar);
    }
    // Example: if the first five views are found but toolbar is not, id is R.id.toolbar here, and
    // the message ends with its package:id/toolbar name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
