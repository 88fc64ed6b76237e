/*
 * Binds the boost status layout, whose RelativeLayout root holds a photo, a boost-now button,
 * three text views and a progress bar. bind looks up six descendants by id. After the second
 * lookup it reuses the root as boostProfileStatusFrame, so that field and getRoot() refer to the
 * same view. inflate and bind produce one of two results: a binding with all seven references
 * non-null, or an exception naming the first missing id.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.BoostsPhoto;
import com.alrobex.ui.views.BoostsProgressBar;

public final class LayoutBoostStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BoostsPhoto boostPhoto;

  @NonNull
  public final Button boostProfileNow;

  @NonNull
  public final RelativeLayout boostProfileStatusFrame;

  @NonNull
  public final TextView boostProfileStatusSubtitle;

  @NonNull
  public final TextView boostProfileStatusTimer;

  @NonNull
  public final TextView boostProfileStatusTitle;

  @NonNull
  public final BoostsProgressBar boostsProgressBar;

  private LayoutBoostStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull BoostsPhoto boostPhoto, @NonNull Button boostProfileNow,
      @NonNull RelativeLayout boostProfileStatusFrame,
      @NonNull TextView boostProfileStatusSubtitle, @NonNull TextView boostProfileStatusTimer,
      @NonNull TextView boostProfileStatusTitle, @NonNull BoostsProgressBar boostsProgressBar) {
    this.rootView = rootView;
    this.boostPhoto = boostPhoto;
    this.boostProfileNow = boostProfileNow;
    this.boostProfileStatusFrame = boostProfileStatusFrame;
    this.boostProfileStatusSubtitle = boostProfileStatusSubtitle;
    this.boostProfileStatusTimer = boostProfileStatusTimer;
    this.boostProfileStatusTitle = boostProfileStatusTitle;
    this.boostsProgressBar = boostsProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoostStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBoostStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent supplies layout params without the view being added. The
    // view is added only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_boost_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBoostStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each lookup sets id before searching the root's descendants, so the value left in id on
      // break is the one reported below.
      id = R.id.boost_photo;
      BoostsPhoto boostPhoto = ViewBindings.findChildViewById(rootView, id);
      if (boostPhoto == null) {
        break missingId;
      }

      id = R.id.boost_profile_now;
      Button boostProfileNow = ViewBindings.findChildViewById(rootView, id);
      if (boostProfileNow == null) {
        break missingId;
      }

      // This field needs no lookup because the root is cast directly. A root that is not a
      // RelativeLayout fails here with ClassCastException, before the later lookups run. id is not
      // touched, so this step does not change which id a later failure reports.
      RelativeLayout boostProfileStatusFrame = (RelativeLayout) rootView;

      id = R.id.boost_profile_status_subtitle;
      TextView boostProfileStatusSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (boostProfileStatusSubtitle == null) {
        break missingId;
      }

      id = R.id.boost_profile_status_timer;
      TextView boostProfileStatusTimer = ViewBindings.findChildViewById(rootView, id);
      if (boostProfileStatusTimer == null) {
        break missingId;
      }

      id = R.id.boost_profile_status_title;
      TextView boostProfileStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (boostProfileStatusTitle == null) {
        break missingId;
      }

      // This is the last required child; reaching the return means all six lookups succeeded.
      id = R.id.boosts_progress_bar;
      BoostsProgressBar boostsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (boostsProgressBar == null) {
        break missingId;
      }

      return new LayoutBoostStatusBinding((RelativeLayout) rootView, boostPhoto, boostProfileNow,
          boostProfileStatusFrame, boostProfileStatusSubtitle, boostProfileStatusTimer,
          boostProfileStatusTitle, boostsProgressBar);
    }
    // getResourceName maps the id back to its package:type/entry name. For example, a layout
    // without the timer text gives a message ending in id/boost_profile_status_timer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
