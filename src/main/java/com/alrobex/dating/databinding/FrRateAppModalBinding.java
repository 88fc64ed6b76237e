/*
 * Binds the fr_rate_app_modal layout under a ConstraintLayout root. The layout holds images, text
 * views, three ConstraintLayout Groups, a RatingBarVectorDrawable and a MaterialButton. bind
 * checks sixteen child IDs in alphabetical field order and builds the binding only when all exist;
 * otherwise it throws, naming the first missing ID. The Groups are only held as references; this
 * class sets no visibility on any view.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alrobex.dating.R;
import com.alrobex.ui.views.RatingBarVectorDrawable;

public final class FrRateAppModalBinding implements ViewBinding {
  /**
   * Same object as the public root field; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bigStar;

  @NonNull
  public final ImageView close;

  /**
   * A ConstraintLayout Group references other views by ID, and visibility set on it applies to
   * those views; here the three Groups are looked up like any other child.
   */
  @NonNull
  public final Group groupMain;

  @NonNull
  public final Group groupRateHigh;

  @NonNull
  public final Group groupRateLow;

  @NonNull
  public final TextView rateHighSubtitle;

  @NonNull
  public final TextView rateHighTitle;

  @NonNull
  public final TextView rateLowSubtitle;

  @NonNull
  public final TextView rateLowTitle;

  /**
   * Typed as RatingBarVectorDrawable, so the view under R.id.rating must be that class or a
   * subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final RatingBarVectorDrawable rating;

  @NonNull
  public final ImageView review;

  /**
   * Not a child: bind assigns the root view itself here, so root and getRoot() refer to one
   * object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView shiftLine;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tapOnRate;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton writeReview;

  private FrRateAppModalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bigStar,
      @NonNull ImageView close, @NonNull Group groupMain, @NonNull Group groupRateHigh,
      @NonNull Group groupRateLow, @NonNull TextView rateHighSubtitle,
      @NonNull TextView rateHighTitle, @NonNull TextView rateLowSubtitle,
      @NonNull TextView rateLowTitle, @NonNull RatingBarVectorDrawable rating,
      @NonNull ImageView review, @NonNull ConstraintLayout root, @NonNull ImageView shiftLine,
      @NonNull TextView subtitle, @NonNull TextView tapOnRate, @NonNull TextView title,
      @NonNull MaterialButton writeReview) {
    this.rootView = rootView;
    this.bigStar = bigStar;
    this.close = close;
    this.groupMain = groupMain;
    this.groupRateHigh = groupRateHigh;
    this.groupRateLow = groupRateLow;
    this.rateHighSubtitle = rateHighSubtitle;
    this.rateHighTitle = rateHighTitle;
    this.rateLowSubtitle = rateLowSubtitle;
    this.rateLowTitle = rateLowTitle;
    this.rating = rating;
    this.review = review;
    this.root = root;
    this.shiftLine = shiftLine;
    this.subtitle = subtitle;
    this.tapOnRate = tapOnRate;
    this.title = title;
    this.writeReview = writeReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrRateAppModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrRateAppModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root; if attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fr_rate_app_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrRateAppModalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the failed view. For
    // example, a missing writeReview, checked last, is reported only after all fifteen earlier
    // lookups succeed.
    missingId: {
      id = R.id.bigStar;
      ImageView bigStar = ViewBindings.findChildViewById(rootView, id);
      if (bigStar == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.groupMain;
      Group groupMain = ViewBindings.findChildViewById(rootView, id);
      if (groupMain == null) {
        break missingId;
      }

      id = R.id.groupRateHigh;
      Group groupRateHigh = ViewBindings.findChildViewById(rootView, id);
      if (groupRateHigh == null) {
        break missingId;
      }

      id = R.id.groupRateLow;
      Group groupRateLow = ViewBindings.findChildViewById(rootView, id);
      if (groupRateLow == null) {
        break missingId;
      }

      id = R.id.rateHighSubtitle;
      TextView rateHighSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rateHighSubtitle == null) {
        break missingId;
      }

      id = R.id.rateHighTitle;
      TextView rateHighTitle = ViewBindings.findChildViewById(rootView, id);
      if (rateHighTitle == null) {
        break missingId;
      }

      id = R.id.rateLowSubtitle;
      TextView rateLowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rateLowSubtitle == null) {
        break missingId;
      }

      id = R.id.rateLowTitle;
      TextView rateLowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rateLowTitle == null) {
        break missingId;
      }

      id = R.id.rating;
      RatingBarVectorDrawable rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.review;
      ImageView review = ViewBindings.findChildViewById(rootView, id);
      if (review == null) {
        break missingId;
      }

      // root needs no lookup or null check because it is rootView cast; this cast runs first and
      // throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.shiftLine;
      ImageView shiftLine = ViewBindings.findChildViewById(rootView, id);
      if (shiftLine == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tapOnRate;
      TextView tapOnRate = ViewBindings.findChildViewById(rootView, id);
      if (tapOnRate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.writeReview;
      MaterialButton writeReview = ViewBindings.findChildViewById(rootView, id);
      if (writeReview == null) {
        break missingId;
      }

      // Arguments follow the constructor's field order, with root placed between review and
      // shiftLine.
      return new FrRateAppModalBinding((ConstraintLayout) rootView, bigStar, close, groupMain,
          groupRateHigh, groupRateLow, rateHighSubtitle, rateHighTitle, rateLowSubtitle,
          rateLowTitle, rating, review, root, shiftLine, subtitle, tapOnRate, title, writeReview);
    }
    // getResourceName gives the package:type/entry form rather than the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
