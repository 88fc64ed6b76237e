/*
 * Binds the empty view layout: a FrameLayout root with an image and header and description
 * TextViews. Both inflate overloads pass the inflated root to bind. bind resolves the three
 * children by ID, throws with the resource name of the first one missing, and otherwise constructs
 * a binding whose @NonNull fields are all set.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class LayoutEmptyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView emptyViewImage;

  @NonNull
  public final TextView emptyViewTextDescription;

  @NonNull
  public final TextView emptyViewTextHeader;

  private LayoutEmptyViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView emptyViewImage,
      @NonNull TextView emptyViewTextDescription, @NonNull TextView emptyViewTextHeader) {
    this.rootView = rootView;
    this.emptyViewImage = emptyViewImage;
    this.emptyViewTextDescription = emptyViewTextDescription;
    this.emptyViewTextHeader = emptyViewTextHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value the layout root rather than the parent; the parent
    // is still used for layout parameters, and attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is image, description, header; a break leaves id at the first ID that found
    // nothing, so the message below names exactly one view.
    missingId: {
      id = R.id.empty_view_image;
      ImageView emptyViewImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewImage == null) {
        break missingId;
      }

      id = R.id.empty_view_text_description;
      TextView emptyViewTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTextDescription == null) {
        break missingId;
      }

      id = R.id.empty_view_text_header;
      TextView emptyViewTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTextHeader == null) {
        break missingId;
      }

      // The root cast comes last; a root that is not a FrameLayout throws ClassCastException only
      // after all three children were found.
      return new LayoutEmptyViewBinding((FrameLayout) rootView, emptyViewImage,
          emptyViewTextDescription, emptyViewTextHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
