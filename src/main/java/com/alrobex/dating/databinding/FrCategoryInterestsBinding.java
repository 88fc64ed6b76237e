/*
 * Inflates or wraps the fr_category_interests layout and holds its CoordinatorLayout root and one
 * DraggableRecyclerView. Both inflate overloads funnel into bind, which returns a binding only
 * when that list is found under the root and otherwise throws a NullPointerException naming its
 * ID.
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

public final class FrCategoryInterestsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DraggableRecyclerView recyclerViewCategoryInterests;

  private FrCategoryInterestsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DraggableRecyclerView recyclerViewCategoryInterests) {
    this.rootView = rootView;
    this.recyclerViewCategoryInterests = recyclerViewCategoryInterests;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrCategoryInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller places getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrCategoryInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent only lends layout parameters. Passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fr_category_interests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrCategoryInterestsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.recycler_view_category_interests;
      // Assigning the generic result to DraggableRecyclerView means a view of another type with
      // this ID throws ClassCastException before the null check.
      DraggableRecyclerView recyclerViewCategoryInterests = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategoryInterests == null) {
        break missingId;
      }

      return new FrCategoryInterestsBinding((CoordinatorLayout) rootView,
          recyclerViewCategoryInterests);
    }
    // With a single lookup, the only name this message can carry is that of
    // R.id.recycler_view_category_interests.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
