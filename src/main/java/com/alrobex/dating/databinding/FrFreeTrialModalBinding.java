/*
 * Gives typed references to the views of the fr_free_trial_modal layout, whose root is a
 * LinearLayout. The inflate overloads create the tree and pass it to bind, which looks up eleven
 * children by ID in a fixed order and hands them to the private constructor. The first child that
 * cannot be found ends binding with a NullPointerException naming its resource, so a returned
 * instance has all fields set.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class FrFreeTrialModalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * bind requires both defaultTrialContent and likeGiftTrialContent to exist in the tree,
   * whichever of them the screen shows.
   */
  @NonNull
  public final LinearLayout defaultTrialContent;

  @NonNull
  public final LinearLayout footerButtonInnerContainer;

  @NonNull
  public final TextView freeDays;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout likeGiftTrialContent;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView timerDescription;

  @NonNull
  public final TextView title;

  /**
   * Private so instances come only from bind after every lookup has succeeded; it just copies the
   * references.
   */
  private FrFreeTrialModalBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout defaultTrialContent,
      @NonNull LinearLayout footerButtonInnerContainer, @NonNull TextView freeDays,
      @NonNull ImageView icon, @NonNull LinearLayout likeGiftTrialContent,
      @NonNull TextView name, @NonNull TextView price, @NonNull TextView timer,
      @NonNull TextView timerDescription, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.defaultTrialContent = defaultTrialContent;
    this.footerButtonInnerContainer = footerButtonInnerContainer;
    this.freeDays = freeDays;
    this.icon = icon;
    this.likeGiftTrialContent = likeGiftTrialContent;
    this.name = name;
    this.price = price;
    this.timer = timer;
    this.timerDescription = timerDescription;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrFreeTrialModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrFreeTrialModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so it returns the layout root itself; parent,
    // if given, only supplies layout parameters here.
    View root = inflater.inflate(R.layout.fr_free_trial_modal, parent, false);
    // parent must be non-null when attachToParent is true, and the root is attached before bind,
    // so a bind failure leaves it in place.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrFreeTrialModalBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Each failed lookup breaks out with id still holding the searched ID, so reaching the code
    // after this block always means a view was missing.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // defaultTrialContent, likeGiftTrialContent and timerDescription use camel-case IDs while
      // the others use underscores; each lookup uses its R constant exactly as declared.
      id = R.id.defaultTrialContent;
      LinearLayout defaultTrialContent = ViewBindings.findChildViewById(rootView, id);
      if (defaultTrialContent == null) {
        break missingId;
      }

      id = R.id.footer_button_inner_container;
      LinearLayout footerButtonInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerButtonInnerContainer == null) {
        break missingId;
      }

      id = R.id.free_days;
      TextView freeDays = ViewBindings.findChildViewById(rootView, id);
      if (freeDays == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.likeGiftTrialContent;
      LinearLayout likeGiftTrialContent = ViewBindings.findChildViewById(rootView, id);
      if (likeGiftTrialContent == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.timerDescription;
      TextView timerDescription = ViewBindings.findChildViewById(rootView, id);
      if (timerDescription == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after all
      // children were found.
      return new FrFreeTrialModalBinding((LinearLayout) rootView, close, defaultTrialContent,
          footerButtonInnerContainer, freeDays, icon, likeGiftTrialContent, name, price, timer,
          timerDescription, title);
    }
    // getResourceName converts the failing ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
