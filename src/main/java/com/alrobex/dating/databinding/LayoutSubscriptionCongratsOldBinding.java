/*
 * Binds an older subscription congratulations layout: a FrameLayout root holding nine named
 * descendants. Among them are a KonfettiView, a CircularInverseTextView title, ImageViews for the
 * circle and crowns, and two LinearLayouts. Both inflate overloads end in bind, which searches the
 * children one by one in a fixed order and leaves the block at the first one that is absent. Only
 * when all nine are found is the root cast and stored, both as rootView and as
 * subscriptionCongrats, which therefore hold the same object.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.CircularInverseTextView;
import com.alrobex.ui.views.SquareImageView;

import nl.dionsegijn.konfetti.KonfettiView;

public final class LayoutSubscriptionCongratsOldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout circleContainer;

  @NonNull
  public final ImageView congratsCircle;

  /**
   * Its type comes from the konfetti library, so the view under congrats_confetti must be a
   * KonfettiView or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final KonfettiView congratsConfetti;

  @NonNull
  public final TextView congratsDescription;

  /**
   * Requires a CircularInverseTextView, not a plain TextView; a plain TextView under
   * congrats_title fails the assignment in bind.
   */
  @NonNull
  public final CircularInverseTextView congratsTitle;

  @NonNull
  public final ImageView crown;

  @NonNull
  public final ImageView crownFilled;

  @NonNull
  public final LinearLayout guillotine;

  @NonNull
  public final SquareImageView guillotineLocomotive;

  /**
   * Holds the same FrameLayout as rootView; it is set from the root itself, not from a child
   * search.
   */
  @NonNull
  public final FrameLayout subscriptionCongrats;

  private LayoutSubscriptionCongratsOldBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout circleContainer, @NonNull ImageView congratsCircle,
      @NonNull KonfettiView congratsConfetti, @NonNull TextView congratsDescription,
      @NonNull CircularInverseTextView congratsTitle, @NonNull ImageView crown,
      @NonNull ImageView crownFilled, @NonNull LinearLayout guillotine,
      @NonNull SquareImageView guillotineLocomotive, @NonNull FrameLayout subscriptionCongrats) {
    this.rootView = rootView;
    this.circleContainer = circleContainer;
    this.congratsCircle = congratsCircle;
    this.congratsConfetti = congratsConfetti;
    this.congratsDescription = congratsDescription;
    this.congratsTitle = congratsTitle;
    this.crown = crown;
    this.crownFilled = crownFilled;
    this.guillotine = guillotine;
    this.guillotineLocomotive = guillotineLocomotive;
    this.subscriptionCongrats = subscriptionCongrats;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubscriptionCongratsOldBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes get no parent to build params from and
    // the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscriptionCongratsOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false; parent only supplies layout params until the optional
    // addView below.
    View root = inflater.inflate(R.layout.layout_subscription_congrats_old, parent, false);
    // A true attachToParent with a null parent fails at addView, so a parent is required whenever
    // attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscriptionCongratsOldBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.circle_container;
      // circle_container is searched first, so when several views are absent the message names
      // whichever comes earliest in this list, starting here.
      LinearLayout circleContainer = ViewBindings.findChildViewById(rootView, id);
      if (circleContainer == null) {
        break missingId;
      }

      id = R.id.congrats_circle;
      ImageView congratsCircle = ViewBindings.findChildViewById(rootView, id);
      if (congratsCircle == null) {
        break missingId;
      }

      id = R.id.congrats_confetti;
      // Like every lookup here, the expected type is fixed by the assignment; a matching id on a
      // view of another class throws ClassCastException instead of taking the missing-view path.
      KonfettiView congratsConfetti = ViewBindings.findChildViewById(rootView, id);
      if (congratsConfetti == null) {
        break missingId;
      }

      id = R.id.congrats_description;
      TextView congratsDescription = ViewBindings.findChildViewById(rootView, id);
      if (congratsDescription == null) {
        break missingId;
      }

      id = R.id.congrats_title;
      CircularInverseTextView congratsTitle = ViewBindings.findChildViewById(rootView, id);
      if (congratsTitle == null) {
        break missingId;
      }

      // If everything up to the description and title is present but crown is absent, the block is
      // left here with id set to crown, and crown_filled is never searched.
      id = R.id.crown;
      ImageView crown = ViewBindings.findChildViewById(rootView, id);
      if (crown == null) {
        break missingId;
      }

      id = R.id.crown_filled;
      ImageView crownFilled = ViewBindings.findChildViewById(rootView, id);
      if (crownFilled == null) {
        break missingId;
      }

      id = R.id.guillotine;
      LinearLayout guillotine = ViewBindings.findChildViewById(rootView, id);
      if (guillotine == null) {
        break missingId;
      }

      id = R.id.guillotine_locomotive;
      // This is the last child lookup; reaching the lines below means all nine descendants were
      // found.
      SquareImageView guillotineLocomotive = ViewBindings.findChildViewById(rootView, id);
      if (guillotineLocomotive == null) {
        break missingId;
      }

      // Taken from the root directly because findChildViewById looks only beneath the root and
      // cannot return the root itself.
      FrameLayout subscriptionCongrats = (FrameLayout) rootView;

      // A root that is not a FrameLayout passes every child lookup and then throws
      // ClassCastException at this cast.
      return new LayoutSubscriptionCongratsOldBinding((FrameLayout) rootView, circleContainer,
          congratsCircle, congratsConfetti, congratsDescription, congratsTitle, crown, crownFilled,
          guillotine, guillotineLocomotive, subscriptionCongrats);
    }
    // id holds the first failing lookup, turned into its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
