/*
 * Gives typed access to the city-search layout: a CoordinatorLayout root with a ProgressBar, a
 * FrameLayout container and a DraggableRecyclerView. The inflate overloads inflate the layout and
 * then call bind on the root. bind resolves the three children in a fixed order and constructs the
 * binding only when all of them are present; otherwise it throws an exception with the absent
 * child's resource name.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.recycler_view.DraggableRecyclerView;

public final class FrSearchCityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A separate field from recyclerView, looked up by its own ID; the two are located independently
   * and are not assumed to be parent and child.
   */
  @NonNull
  public final FrameLayout recyclerContainer;

  @NonNull
  public final DraggableRecyclerView recyclerView;

  private FrSearchCityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout recyclerContainer,
      @NonNull DraggableRecyclerView recyclerView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerContainer = recyclerContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrSearchCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: it has no parent, so the root gets no container layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrSearchCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that adding the root stays under the attachToParent check,
    // which requires parent to be non-null when true.
    View root = inflater.inflate(R.layout.fr_search_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrSearchCityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_container;
      FrameLayout recyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      DraggableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CoordinatorLayout.
      return new FrSearchCityBinding((CoordinatorLayout) rootView, progressBar, recyclerContainer,
          recyclerView);
    }
    // Example: if progress_bar is found but recycler_container is not, id holds
    // recycler_container, so the message names it and recycler_view is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
