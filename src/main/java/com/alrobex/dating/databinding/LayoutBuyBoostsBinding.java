/*
 * Binds the buy-boosts layout: a NestedScrollView root holding a slider with its circle indicator,
 * three purchase cards and a slider container. inflate turns the resource into views and passes
 * the root to bind. bind collects six descendants by id into final fields. The root is stored
 * twice, as rootView and as boostProfileBuyFrame. bind returns a binding with every field
 * non-null, or throws naming the first id it failed to find.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.CustomCircleIndicator;
import com.alrobex.ui.views.PurchaseCardBoost;
import com.alrobex.ui.views.SmoothScrollViewPager;

public final class LayoutBuyBoostsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView boostProfileBuyFrame;

  @NonNull
  public final SmoothScrollViewPager buyBoostsSlider;

  @NonNull
  public final CustomCircleIndicator buyBoostsSliderIndicator;

  @NonNull
  public final PurchaseCardBoost purchasedButton10Boosts;

  @NonNull
  public final PurchaseCardBoost purchasedButton1Boost;

  @NonNull
  public final PurchaseCardBoost purchasedButton5Boosts;

  @NonNull
  public final LinearLayout sliderLayout;

  private LayoutBuyBoostsBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView boostProfileBuyFrame,
      @NonNull SmoothScrollViewPager buyBoostsSlider,
      @NonNull CustomCircleIndicator buyBoostsSliderIndicator,
      @NonNull PurchaseCardBoost purchasedButton10Boosts,
      @NonNull PurchaseCardBoost purchasedButton1Boost,
      @NonNull PurchaseCardBoost purchasedButton5Boosts, @NonNull LinearLayout sliderLayout) {
    this.rootView = rootView;
    this.boostProfileBuyFrame = boostProfileBuyFrame;
    this.buyBoostsSlider = buyBoostsSlider;
    this.buyBoostsSliderIndicator = buyBoostsSliderIndicator;
    this.purchasedButton10Boosts = purchasedButton10Boosts;
    this.purchasedButton1Boost = purchasedButton1Boost;
    this.purchasedButton5Boosts = purchasedButton5Boosts;
    this.sliderLayout = sliderLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBuyBoostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBuyBoostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only provides layout params. Attaching happens below, and
    // only when attachToParent is true; in that case parent must not be null.
    View root = inflater.inflate(R.layout.layout_buy_boosts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBuyBoostsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a NestedScrollView throws
      // ClassCastException rather than the missing-view exception.
      NestedScrollView boostProfileBuyFrame = (NestedScrollView) rootView;

      id = R.id.buy_boosts_slider;
      SmoothScrollViewPager buyBoostsSlider = ViewBindings.findChildViewById(rootView, id);
      if (buyBoostsSlider == null) {
        break missingId;
      }

      id = R.id.buy_boosts_slider_indicator;
      CustomCircleIndicator buyBoostsSliderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (buyBoostsSliderIndicator == null) {
        break missingId;
      }

      // Purchase cards are looked up in the order 10, then 1, then 5 boosts. If several are
      // missing, the message names purchased_button_10_boosts, because the first failure breaks
      // out of the block.
      id = R.id.purchased_button_10_boosts;
      PurchaseCardBoost purchasedButton10Boosts = ViewBindings.findChildViewById(rootView, id);
      if (purchasedButton10Boosts == null) {
        break missingId;
      }

      id = R.id.purchased_button_1_boost;
      PurchaseCardBoost purchasedButton1Boost = ViewBindings.findChildViewById(rootView, id);
      if (purchasedButton1Boost == null) {
        break missingId;
      }

      id = R.id.purchased_button_5_boosts;
      PurchaseCardBoost purchasedButton5Boosts = ViewBindings.findChildViewById(rootView, id);
      if (purchasedButton5Boosts == null) {
        break missingId;
      }

      id = R.id.slider_layout;
      LinearLayout sliderLayout = ViewBindings.findChildViewById(rootView, id);
      if (sliderLayout == null) {
        break missingId;
      }

      // The first two arguments are the same root view, cast once more to NestedScrollView.
      return new LayoutBuyBoostsBinding((NestedScrollView) rootView, boostProfileBuyFrame,
          buyBoostsSlider, buyBoostsSliderIndicator, purchasedButton10Boosts, purchasedButton1Boost,
          purchasedButton5Boosts, sliderLayout);
    }
    // The numeric id becomes its package:type/entry resource name, so the message shows a readable
    // name such as one ending in id/slider_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
