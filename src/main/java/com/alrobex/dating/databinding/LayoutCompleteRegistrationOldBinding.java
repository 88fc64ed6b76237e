/*
 * Binds a completion screen with a FrameLayout root holding six child views: a FrameLayout, an
 * ImageView, a KonfettiView, two TextViews and an ExplosionDashes. bind looks up the six children
 * in a fixed order, stops at the first one absent and throws with its resource name; otherwise it
 * builds the binding once with every field set. The root appears twice, as rootView and as
 * registrationComplete.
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
import com.alrobex.ui.views.ExplosionDashes;

import nl.dionsegijn.konfetti.KonfettiView;

public final class LayoutCompleteRegistrationOldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout congratsCheckIcon;

  @NonNull
  public final ImageView congratsCircle;

  @NonNull
  public final KonfettiView congratsConfetti;

  @NonNull
  public final TextView congratsDescription;

  @NonNull
  public final ExplosionDashes congratsExplosionDashes;

  @NonNull
  public final TextView congratsTitle;

  /**
   * Same object as the private rootView, taken by casting the root rather than by a child lookup.
   */
  @NonNull
  public final FrameLayout registrationComplete;

  private LayoutCompleteRegistrationOldBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout congratsCheckIcon, @NonNull ImageView congratsCircle,
      @NonNull KonfettiView congratsConfetti, @NonNull TextView congratsDescription,
      @NonNull ExplosionDashes congratsExplosionDashes, @NonNull TextView congratsTitle,
      @NonNull FrameLayout registrationComplete) {
    this.rootView = rootView;
    this.congratsCheckIcon = congratsCheckIcon;
    this.congratsCircle = congratsCircle;
    this.congratsConfetti = congratsConfetti;
    this.congratsDescription = congratsDescription;
    this.congratsExplosionDashes = congratsExplosionDashes;
    this.congratsTitle = congratsTitle;
    this.registrationComplete = registrationComplete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompleteRegistrationOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompleteRegistrationOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the return value the inflated FrameLayout itself, which bind casts;
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_complete_registration_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompleteRegistrationOldBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id holding the missing view's ID;
    // the return runs only when all six lookups are non-null.
    missingId: {
      id = R.id.congrats_check_icon;
      FrameLayout congratsCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (congratsCheckIcon == null) {
        break missingId;
      }

      id = R.id.congrats_circle;
      ImageView congratsCircle = ViewBindings.findChildViewById(rootView, id);
      if (congratsCircle == null) {
        break missingId;
      }

      id = R.id.congrats_confetti;
      // The view with this ID must be a KonfettiView; the typed lookup is assigned without an
      // explicit check, so a view of another type surfaces as ClassCastException on this line.
      KonfettiView congratsConfetti = ViewBindings.findChildViewById(rootView, id);
      if (congratsConfetti == null) {
        break missingId;
      }

      id = R.id.congrats_description;
      TextView congratsDescription = ViewBindings.findChildViewById(rootView, id);
      if (congratsDescription == null) {
        break missingId;
      }

      id = R.id.congrats_explosion_dashes;
      ExplosionDashes congratsExplosionDashes = ViewBindings.findChildViewById(rootView, id);
      if (congratsExplosionDashes == null) {
        break missingId;
      }

      id = R.id.congrats_title;
      TextView congratsTitle = ViewBindings.findChildViewById(rootView, id);
      if (congratsTitle == null) {
        break missingId;
      }

      // The root cast comes after the child lookups, so a missing child is reported before a wrong
      // root type would be.
      FrameLayout registrationComplete = (FrameLayout) rootView;

      return new LayoutCompleteRegistrationOldBinding((FrameLayout) rootView, congratsCheckIcon,
          congratsCircle, congratsConfetti, congratsDescription, congratsExplosionDashes,
          congratsTitle, registrationComplete);
    }
    // Resolves the failing ID to its resource name for the message through the root's resources; a
    // layout lacking congrats_title, for example, reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
