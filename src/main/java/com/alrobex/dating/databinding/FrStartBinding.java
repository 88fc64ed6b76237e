/*
 * Wraps the fr_start layout in an object that holds its root CoordinatorLayout and six child
 * views: a ConstraintLayout, a Guideline, a TextView, a plain View, an ImageView and a
 * ScalableVideoView. Callers either use inflate, which inflates R.layout.fr_start and passes the
 * root on, or call bind on an existing tree. bind looks the views up in a fixed order and builds
 * the object only once all of them are found; otherwise it throws, naming the first missing ID.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.scalable_video_view.ScalableVideoView;

public final class FrStartBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView signIn;

  /**
   * Typed as plain View, so any view class under splash_gradient satisfies bind, while each of the
   * other fields requires its specific class.
   */
  @NonNull
  public final View splashGradient;

  @NonNull
  public final ImageView splashText;

  /**
   * The view under video_view must be this ScalableVideoView class or a subclass of it, otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ScalableVideoView videoView;

  private FrStartBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constraintContainer, @NonNull Guideline guideline,
      @NonNull TextView signIn, @NonNull View splashGradient, @NonNull ImageView splashText,
      @NonNull ScalableVideoView videoView) {
    this.rootView = rootView;
    this.constraintContainer = constraintContainer;
    this.guideline = guideline;
    this.signIn = signIn;
    this.splashGradient = splashGradient;
    this.splashText = splashText;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters here; the root joins it only through the addView
    // below.
    View root = inflater.inflate(R.layout.fr_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrStartBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.constraint_container;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.sign_in;
      TextView signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.splash_gradient;
      View splashGradient = ViewBindings.findChildViewById(rootView, id);
      if (splashGradient == null) {
        break missingId;
      }

      id = R.id.splash_text;
      ImageView splashText = ViewBindings.findChildViewById(rootView, id);
      if (splashText == null) {
        break missingId;
      }

      id = R.id.video_view;
      ScalableVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // All six children were found by this point; the root is cast to CoordinatorLayout, and a
      // root of any other class throws ClassCastException here.
      return new FrStartBinding((CoordinatorLayout) rootView, constraintContainer, guideline,
          signIn, splashGradient, splashText, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
