/*
 * Binds a footer layout whose root must be a LinearLayout and exposes its cancel, done, label and
 * selected text views as fields. The one-argument inflate delegates to the three-argument form
 * with no parent. That form inflates the layout detached, adds it to the parent only on request,
 * and passes the root to bind. bind resolves the four children in declaration order before the
 * constructor stores them.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class LayoutSelectMediaFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectPhotosCancel;

  @NonNull
  public final TextView selectPhotosDone;

  @NonNull
  public final TextView selectPhotosLabel;

  @NonNull
  public final TextView selectPhotosSelected;

  private LayoutSelectMediaFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectPhotosCancel, @NonNull TextView selectPhotosDone,
      @NonNull TextView selectPhotosLabel, @NonNull TextView selectPhotosSelected) {
    this.rootView = rootView;
    this.selectPhotosCancel = selectPhotosCancel;
    this.selectPhotosDone = selectPhotosDone;
    this.selectPhotosLabel = selectPhotosLabel;
    this.selectPhotosSelected = selectPhotosSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectMediaFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout_ attributes are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectMediaFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params for the root, while
    // the explicit addView below decides whether it is attached.
    View root = inflater.inflate(R.layout.layout_select_media_footer, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectMediaFooterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.select_photos_cancel;
      // findChildViewById is generic, so the TextView type is enforced by the assignment; a view
      // of another class under this id throws ClassCastException rather than returning null.
      TextView selectPhotosCancel = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotosCancel == null) {
        break missingId;
      }

      id = R.id.select_photos_done;
      TextView selectPhotosDone = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotosDone == null) {
        break missingId;
      }

      id = R.id.select_photos_label;
      TextView selectPhotosLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotosLabel == null) {
        break missingId;
      }

      id = R.id.select_photos_selected;
      TextView selectPhotosSelected = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotosSelected == null) {
        break missingId;
      }

      // The cast runs only after all four children were found, so a root that is not a
      // LinearLayout throws ClassCastException here and not the missing-view exception.
      return new LayoutSelectMediaFooterBinding((LinearLayout) rootView, selectPhotosCancel,
          selectPhotosDone, selectPhotosLabel, selectPhotosSelected);
    }
    // A footer that has cancel but lacks done reports select_photos_done, because id was
    // overwritten before that lookup and the block was left at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
