/*
 * Wraps the inflated fr_subscribe layout so callers get typed, non-null handles to its twelve
 * child views instead of looking each up by id. Either inflate overload builds the view tree and
 * hands its root to bind. bind finds each view by id in a fixed order and, once all are found,
 * passes them to the private constructor with the root cast to CoordinatorLayout. If any lookup
 * returns null, bind throws instead of returning a partly filled binding, so every public field of
 * a returned instance is set.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.alrobex.dating.R;
import com.alrobex.ui.views.CustomCircleIndicator;
import com.alrobex.ui.views.SmoothScrollViewPager;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * all fields are final and never change after construction.
 */
public final class FrSubscribeBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout discountBannerLayout;

  @NonNull
  public final ConstraintLayout discountBannerLayoutTop;

  @NonNull
  public final TextView discountPeriod;

  @NonNull
  public final TextView discountPrice;

  @NonNull
  public final MaterialButton footerButton;

  @NonNull
  public final LinearLayout purchaseCardsContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout sliderLayout;

  @NonNull
  public final SmoothScrollViewPager subscribeSlider;

  @NonNull
  public final CustomCircleIndicator subscribeSliderIndicator;

  private FrSubscribeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout contentLayout,
      @NonNull ConstraintLayout discountBannerLayout,
      @NonNull ConstraintLayout discountBannerLayoutTop, @NonNull TextView discountPeriod,
      @NonNull TextView discountPrice, @NonNull MaterialButton footerButton,
      @NonNull LinearLayout purchaseCardsContainer, @NonNull NestedScrollView scrollView,
      @NonNull RelativeLayout sliderLayout, @NonNull SmoothScrollViewPager subscribeSlider,
      @NonNull CustomCircleIndicator subscribeSliderIndicator) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentLayout = contentLayout;
    this.discountBannerLayout = discountBannerLayout;
    this.discountBannerLayoutTop = discountBannerLayoutTop;
    this.discountPeriod = discountPeriod;
    this.discountPrice = discountPrice;
    this.footerButton = footerButton;
    this.purchaseCardsContainer = purchaseCardsContainer;
    this.scrollView = scrollView;
    this.sliderLayout = sliderLayout;
    this.subscribeSlider = subscribeSlider;
    this.subscribeSliderIndicator = subscribeSliderIndicator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true: parent then only supplies layout
    // params, and inflate returns the layout's own root rather than parent, which is the view bind
    // must search.
    View root = inflater.inflate(R.layout.fr_subscribe, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrSubscribeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are checked in this order, so if both content_layout and footer_button are absent,
    // only content_layout is reported.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById returns null when no view with this id is found; its result is cast to
      // the declared type, so a view with the right id but another class fails with
      // ClassCastException instead of reaching the missing-id path.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.discountBannerLayout;
      ConstraintLayout discountBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountBannerLayout == null) {
        break missingId;
      }

      id = R.id.discountBannerLayoutTop;
      ConstraintLayout discountBannerLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (discountBannerLayoutTop == null) {
        break missingId;
      }

      id = R.id.discountPeriod;
      TextView discountPeriod = ViewBindings.findChildViewById(rootView, id);
      if (discountPeriod == null) {
        break missingId;
      }

      id = R.id.discountPrice;
      TextView discountPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountPrice == null) {
        break missingId;
      }

      id = R.id.footer_button;
      MaterialButton footerButton = ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }

      id = R.id.purchase_cards_container;
      LinearLayout purchaseCardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCardsContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.slider_layout;
      RelativeLayout sliderLayout = ViewBindings.findChildViewById(rootView, id);
      if (sliderLayout == null) {
        break missingId;
      }

      id = R.id.subscribe_slider;
      SmoothScrollViewPager subscribeSlider = ViewBindings.findChildViewById(rootView, id);
      if (subscribeSlider == null) {
        break missingId;
      }

      id = R.id.subscribe_slider_indicator;
      CustomCircleIndicator subscribeSliderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (subscribeSliderIndicator == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast assumes rootView is this layout's
      // CoordinatorLayout root, and any other root type throws ClassCastException here.
      return new FrSubscribeBinding((CoordinatorLayout) rootView, appBarLayout, contentLayout,
          discountBannerLayout, discountBannerLayoutTop, discountPeriod, discountPrice,
          footerButton, purchaseCardsContainer, scrollView, sliderLayout, subscribeSlider,
          subscribeSliderIndicator);
    }
    // Turns the int id into a readable name for the message, e.g.
    // "com.alrobex.dating:id/content_layout".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull contract of the fields: bind never returns a binding with a view
    // left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
