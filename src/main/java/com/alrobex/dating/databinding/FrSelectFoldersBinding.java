/*
 * Gives typed access to the folder-selection layout: a WindowInsetConstraintLayout root with an
 * app bar, a footer FrameLayout, a ProgressBar and a DraggableRecyclerView. Either inflate
 * overload inflates the layout and delegates to bind. bind tries the four IDs in order and builds
 * the binding only if every one resolves. The first missing ID stops the search, and its resource
 * name goes into the thrown exception.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.alrobex.dating.R;
import com.alrobex.ui.views.WindowInsetConstraintLayout;
import com.alrobex.ui.views.recycler_view.DraggableRecyclerView;

/**
 * Its getRoot returns the custom WindowInsetConstraintLayout type, so callers can use that view's
 * own API without a cast.
 */
public final class FrSelectFoldersBinding implements ViewBinding {
  @NonNull
  private final WindowInsetConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout layoutSelectMediaFooter;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DraggableRecyclerView recyclerView;

  private FrSelectFoldersBinding(@NonNull WindowInsetConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout layoutSelectMediaFooter,
      @NonNull ProgressBar progressBar, @NonNull DraggableRecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.layoutSelectMediaFooter = layoutSelectMediaFooter;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public WindowInsetConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrSelectFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrSelectFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; parent is passed only for layout params, and the addView
    // below attaches it only when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fr_select_folders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrSelectFoldersBinding bind(@NonNull View rootView) {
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

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Last lookup; reached only after app_bar_layout, layout_select_media_footer and
      // progress_bar have all been found.
      id = R.id.recycler_view;
      DraggableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException unless the layout's root is a
      // WindowInsetConstraintLayout.
      return new FrSelectFoldersBinding((WindowInsetConstraintLayout) rootView, appBarLayout,
          layoutSelectMediaFooter, progressBar, recyclerView);
    }
    // Because lookups stop at the first miss, a layout missing both progress_bar and recycler_view
    // reports only progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
