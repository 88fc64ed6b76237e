/*
 * Gives typed access to the photo-selection layout: a CoordinatorLayout root with an AppBarLayout,
 * a footer FrameLayout and a DraggableRecyclerView. The inflate overloads inflate the layout and
 * pass the root to bind. bind resolves each child by ID in order and returns a binding only when
 * all three exist; otherwise it throws an exception carrying the missing ID's resource name.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.alrobex.dating.R;
import com.alrobex.ui.views.recycler_view.DraggableRecyclerView;

public final class FrSelectPhotosBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Bound from layout_select_media_footer, the same ID the folder-selection binding uses for its
   * footer.
   */
  @NonNull
  public final FrameLayout layoutSelectMediaFooter;

  @NonNull
  public final DraggableRecyclerView recyclerView;

  private FrSelectPhotosBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout layoutSelectMediaFooter,
      @NonNull DraggableRecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.layoutSelectMediaFooter = layoutSelectMediaFooter;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrSelectPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrSelectPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the only attachment is the addView call below. That
    // call runs when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_select_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrSelectPhotosBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.layout_select_media_footer;
      FrameLayout layoutSelectMediaFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectMediaFooter == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      DraggableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CoordinatorLayout.
      return new FrSelectPhotosBinding((CoordinatorLayout) rootView, appBarLayout,
          layoutSelectMediaFooter, recyclerView);
    }
    // id holds whichever ID failed. For example, a missing layout_select_media_footer is reported
    // even if recycler_view is also missing, since lookups stop there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
