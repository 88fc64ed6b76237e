/*
 * Inflates or wraps the fr_categories layout and holds its CoordinatorLayout root and a
 * DraggableRecyclerView. bind requires that list under the root and throws a NullPointerException
 * carrying the ID's resource name if it is not there.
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
import com.alrobex.ui.views.recycler_view.DraggableRecyclerView;

public final class FrCategoriesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DraggableRecyclerView recyclerViewCategories;

  private FrCategoriesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DraggableRecyclerView recyclerViewCategories) {
    this.rootView = rootView;
    this.recyclerViewCategories = recyclerViewCategories;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root is detached and the caller must add
    // it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here. The optional addView below needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fr_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrCategoriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.recycler_view_categories;
      DraggableRecyclerView recyclerViewCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategories == null) {
        break missingId;
      }

      // Reached only after the lookup succeeds; the cast throws ClassCastException if the root is
      // not a CoordinatorLayout.
      return new FrCategoriesBinding((CoordinatorLayout) rootView, recyclerViewCategories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
