/*
 * Gives callers typed access to the city search screen's five views. Either inflate overload
 * builds the tree and passes its root to bind. bind looks up clear, emptyText, progressBar,
 * recycler and textInputEditTextCity in that order. It stops at the first id it cannot find and
 * throws; otherwise it hands every view, with the root, to the private constructor. The instance
 * keeps only final references into that single tree.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for R.layout.fragment_search_city, the city search: a search field with a clear button,
 * the result list, a progress bar and an empty text. Every view is required and is looked up under
 * the CoordinatorLayout root.
 */
public final class FragmentSearchCityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * An ImageView. Nothing here wires it to textInputEditTextCity; clearing the field is left to
   * whoever uses the binding.
   */
  @NonNull
  public final ImageView clear;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * R.id.recycler and R.id.progressBar are also bound in fragment_people_nearby. Each binding
   * searches only its own root, so the shared ids do not clash.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextInputEditText textInputEditTextCity;

  /**
   * Private; bind is the only caller, and only once all five lookups have succeeded.
   */
  private FragmentSearchCityBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView clear,
      @NonNull TextView emptyText, @NonNull ProgressBar progressBar, @NonNull RecyclerView recycler,
      @NonNull TextInputEditText textInputEditTextCity) {
    this.rootView = rootView;
    this.clear = clear;
    this.emptyText = emptyText;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.textInputEditTextCity = textInputEditTextCity;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed for the root's layout params. The root is added to parent only when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentSearchCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only on request. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchCityBinding bind(@NonNull View rootView) {
    // id holds the id being tried, so a break leaves the missing view's id in it for the message.
    int id;
    missingId: {
      id = R.id.clear;
      // findChildViewById searches below rootView. A view with this id but not an ImageView fails
      // the implicit cast with a ClassCastException instead of counting as missing.
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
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

      id = R.id.textInputEditTextCity;
      TextInputEditText textInputEditTextCity = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextCity == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentSearchCityBinding((CoordinatorLayout) rootView, clear, emptyText,
          progressBar, recycler, textInputEditTextCity);
    }
    // Example: with clear, emptyText and progressBar found but no recycler, id is R.id.recycler,
    // and the message ends with its package:id/recycler name; the text field is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
