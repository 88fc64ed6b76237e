/*
 * Holds typed references to the views of the ac_main layout. These are a CoordinatorLayout root, a
 * bottom navigation bar with its wrapper layout and divider line, a fragment container, and a
 * special-offer panel with a close button, a photo and a text. Both inflate methods build the tree
 * from R.layout.ac_main and pass its root to bind. bind finds each child by id and throws if any
 * is absent. The constructor is private, so bind is the only way to get an instance, and the final
 * fields tie that instance to one view tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.alrobex.dating.R;
import com.alrobex.ui.views.WindowInsetFrameLayout;

public final class AcMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final LinearLayout bottomNavigationViewLayout;

  @NonNull
  public final View bottomNavigationViewLine;

  @NonNull
  public final WindowInsetFrameLayout fragmentContainer;

  @NonNull
  public final ImageView specialOfferClose;

  @NonNull
  public final ConstraintLayout specialOfferLayout;

  @NonNull
  public final ImageView specialOfferPhoto;

  @NonNull
  public final TextView specialOfferText;

  private AcMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull LinearLayout bottomNavigationViewLayout,
      @NonNull View bottomNavigationViewLine,
      @NonNull WindowInsetFrameLayout fragmentContainer, @NonNull ImageView specialOfferClose,
      @NonNull ConstraintLayout specialOfferLayout, @NonNull ImageView specialOfferPhoto,
      @NonNull TextView specialOfferText) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.bottomNavigationViewLayout = bottomNavigationViewLayout;
    this.bottomNavigationViewLine = bottomNavigationViewLine;
    this.fragmentContainer = fragmentContainer;
    this.specialOfferClose = specialOfferClose;
    this.specialOfferLayout = specialOfferLayout;
    this.specialOfferPhoto = specialOfferPhoto;
    this.specialOfferText = specialOfferText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root is returned detached, and its layout params are
    // resolved without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is always inflated with attachToRoot false and then added by hand, so bind receives
    // the layout root itself rather than the parent. If attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.ac_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMainBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one error path after it. id always holds the
    // last id tried, and lookups run in field order, so the message names the first view that is
    // missing. For example, if the navigation bar and its layout are found but the line is not,
    // the break happens while id is R.id.bottomNavigationViewLine.
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.bottomNavigationViewLayout;
      LinearLayout bottomNavigationViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationViewLayout == null) {
        break missingId;
      }

      id = R.id.bottomNavigationViewLine;
      View bottomNavigationViewLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationViewLine == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      WindowInsetFrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.special_offer_close;
      ImageView specialOfferClose = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferClose == null) {
        break missingId;
      }

      id = R.id.special_offer_layout;
      ConstraintLayout specialOfferLayout = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferLayout == null) {
        break missingId;
      }

      id = R.id.special_offer_photo;
      ImageView specialOfferPhoto = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferPhoto == null) {
        break missingId;
      }

      id = R.id.special_offer_text;
      TextView specialOfferText = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new AcMainBinding((CoordinatorLayout) rootView, bottomNavigationView,
          bottomNavigationViewLayout, bottomNavigationViewLine, fragmentContainer,
          specialOfferClose, specialOfferLayout, specialOfferPhoto, specialOfferText);
    }
    // Turns the numeric id into its full resource name, so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
