/*
 * Wraps the fr_giphy_full_screen layout, whose CoordinatorLayout root must contain one ImageView
 * with id giphy. inflate builds the tree and calls bind. bind throws a NullPointerException naming
 * that id if the image view is absent, so a returned binding always has a non-null giphy.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class FrGiphyFullScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView giphy;

  private FrGiphyFullScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView giphy) {
    this.rootView = rootView;
    this.giphy = giphy;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrGiphyFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrGiphyFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. If attachToParent is true with a null parent, the call
    // fails at parent.addView.
    View root = inflater.inflate(R.layout.fr_giphy_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrGiphyFullScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.giphy;
      ImageView giphy = ViewBindings.findChildViewById(rootView, id);
      if (giphy == null) {
        break missingId;
      }

      // The root cast happens only after the lookup succeeds. A root that is not a
      // CoordinatorLayout therefore gives a ClassCastException, not the missing-view message.
      return new FrGiphyFullScreenBinding((CoordinatorLayout) rootView, giphy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
