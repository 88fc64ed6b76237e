/*
 * Gives typed access to an empty photo placeholder whose ConstraintLayout root holds a single
 * child called frame. inflate builds the layout and calls bind, and bind can also wrap an existing
 * view. bind looks the child up once and throws if it is absent, so a returned binding always
 * holds it.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class ItemViewerPhotoEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View frame;

  private ItemViewerPhotoEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull View frame) {
    this.rootView = rootView;
    this.frame = frame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewerPhotoEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewerPhotoEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so parent only sets layout params. It is attached
    // afterwards only on request, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_viewer_photo_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewerPhotoEmptyBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    // With a single child, the block either builds the binding or leaves with id set to frame's
    // ID, which then appears in the exception message.
    missingId: {
      id = R.id.frame;
      // frame is typed as a plain View, so any widget with this ID satisfies the lookup.
      View frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemViewerPhotoEmptyBinding((ConstraintLayout) rootView, frame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
