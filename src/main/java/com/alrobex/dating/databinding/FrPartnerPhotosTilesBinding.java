/*
 * Wraps the inflated partner-photo tiles layout in a typed holder that exposes its
 * CoordinatorLayout root and one DraggableRecyclerView. Both inflate overloads build the view tree
 * without attaching it, attach it to the parent only on request, and then call bind. bind resolves
 * the child by id and either returns a complete binding or throws, so callers never get a partly
 * filled one.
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

public final class FrPartnerPhotosTilesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DraggableRecyclerView recyclerView;

  private FrPartnerPhotosTilesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DraggableRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrPartnerPhotosTilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrPartnerPhotosTilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params but leaves
    // attaching to the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_partner_photos_tiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrPartnerPhotosTilesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    missingId: {
      // The lookup searches the views below the root, and a result of null means the layout has no
      // view with this id.
      DraggableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        id = R.id.recycler_view;
        break missingId;
      }

      // The cast requires the layout's root element to be a CoordinatorLayout; any other root type
      // throws ClassCastException here.
      return new FrPartnerPhotosTilesBinding((CoordinatorLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
