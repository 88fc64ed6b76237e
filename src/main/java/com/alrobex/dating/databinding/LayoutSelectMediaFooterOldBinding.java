/*
 * Binds an older footer layout: a LinearLayout root holding cancel, done and label text views plus
 * a Badge for the count. Callers either use one of the two inflate overloads or pass an existing
 * root to bind. Both paths end in bind, which looks up the four children in a set order: cancel,
 * count, done, label. The constructor then stores them, so all fields are set together or not at
 * all.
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
import com.alrobex.ui.views.Badge;

public final class LayoutSelectMediaFooterOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectPhotosCancel;

  /**
   * Found with the same typed search as the text views, so the view under select_photos_count must
   * be a Badge or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Badge selectPhotosCount;

  @NonNull
  public final TextView selectPhotosDone;

  @NonNull
  public final TextView selectPhotosLabel;

  private LayoutSelectMediaFooterOldBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectPhotosCancel, @NonNull Badge selectPhotosCount,
      @NonNull TextView selectPhotosDone, @NonNull TextView selectPhotosLabel) {
    this.rootView = rootView;
    this.selectPhotosCancel = selectPhotosCancel;
    this.selectPhotosCount = selectPhotosCount;
    this.selectPhotosDone = selectPhotosDone;
    this.selectPhotosLabel = selectPhotosLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectMediaFooterOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no layout params are derived from one and the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectMediaFooterOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always passed as false, so attaching happens only through the addView call below,
    // and parent only supplies layout params here.
    View root = inflater.inflate(R.layout.layout_select_media_footer_old, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectMediaFooterOldBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.select_photos_cancel;
      TextView selectPhotosCancel = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotosCancel == null) {
        break missingId;
      }

      id = R.id.select_photos_count;
      // Checked second, so a layout missing both the count and the label reports
      // select_photos_count, the earlier id in this sequence.
      Badge selectPhotosCount = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotosCount == null) {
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

      // The root cast happens last; a non-LinearLayout root that has all four children throws
      // ClassCastException here.
      return new LayoutSelectMediaFooterOldBinding((LinearLayout) rootView, selectPhotosCancel,
          selectPhotosCount, selectPhotosDone, selectPhotosLabel);
    }
    // getResourceName turns the failing int id back into its package:id/entry name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
