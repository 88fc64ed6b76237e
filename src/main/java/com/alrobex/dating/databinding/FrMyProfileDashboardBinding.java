/*
 * Binds the fr_my_profile_dashboard layout to public final fields. Its CoordinatorLayout root
 * holds text and image views, Material buttons, a pager with an indicator, two constraint Groups
 * and a full-screen progress view. The inflate overloads inflate the layout detached and then call
 * bind. bind checks twenty-three required ids one after another in a fixed order and constructs
 * the binding only if all are found. A missing id stops the lookups at that point and is reported
 * by resource name; views after it are not looked up.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alrobex.dating.R;
import com.alrobex.ui.views.CustomCircleIndicator;
import com.alrobex.ui.views.SmoothScrollViewPager;
import com.alrobex.ui.views.full_screen_progress.FullScreenProgressBlue;

/**
 * Fields, constructor parameters and lookups in bind all follow the alphabetical order of the view
 * names.
 */
public final class FrMyProfileDashboardBinding implements ViewBinding {
  /**
   * The private root is exposed only through getRoot, typed as the CoordinatorLayout that bind
   * casts to.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView boosts;

  @NonNull
  public final CustomCircleIndicator circleIndicator;

  @NonNull
  public final TextView coinsCount;

  /**
   * A ConstraintLayout found by id under the root; it is a separate view from the root itself,
   * which is a CoordinatorLayout.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final LinearLayout creditsLayout;

  @NonNull
  public final ImageView editProfile;

  @NonNull
  public final MaterialButton footerBtn;

  @NonNull
  public final MaterialButton getCreditsBtn;

  /**
   * groupSlider and groupSpyKit are ConstraintLayout Groups, so setting visibility on one applies
   * to each view it references.
   */
  @NonNull
  public final Group groupSlider;

  @NonNull
  public final Group groupSpyKit;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView importArrow;

  @NonNull
  public final CardView importPhoto;

  /**
   * The field keeps the m prefix because it mirrors the layout id mFullScreenProgressBlue used in
   * bind.
   */
  @NonNull
  public final FullScreenProgressBlue mFullScreenProgressBlue;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView settings;

  /**
   * Typed as the app's SmoothScrollViewPager, so callers get its own methods without casting.
   */
  @NonNull
  public final SmoothScrollViewPager slider;

  @NonNull
  public final LinearLayout spyKitLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton upgradeBtn;

  /**
   * Parameter order must match the call in bind exactly. Six parameters are ImageViews, five are
   * TextViews and three are MaterialButtons, so swapping two of the same type would still compile
   * but wire the wrong view to a field.
   */
  private FrMyProfileDashboardBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView age,
      @NonNull ImageView avatar, @NonNull ImageView boosts,
      @NonNull CustomCircleIndicator circleIndicator, @NonNull TextView coinsCount,
      @NonNull ConstraintLayout constraint, @NonNull LinearLayout creditsLayout,
      @NonNull ImageView editProfile, @NonNull MaterialButton footerBtn,
      @NonNull MaterialButton getCreditsBtn, @NonNull Group groupSlider,
      @NonNull Group groupSpyKit, @NonNull ImageView icon, @NonNull ImageView importArrow,
      @NonNull CardView importPhoto, @NonNull FullScreenProgressBlue mFullScreenProgressBlue,
      @NonNull TextView name, @NonNull ImageView settings, @NonNull SmoothScrollViewPager slider,
      @NonNull LinearLayout spyKitLayout, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull MaterialButton upgradeBtn) {
    this.rootView = rootView;
    this.age = age;
    this.avatar = avatar;
    this.boosts = boosts;
    this.circleIndicator = circleIndicator;
    this.coinsCount = coinsCount;
    this.constraint = constraint;
    this.creditsLayout = creditsLayout;
    this.editProfile = editProfile;
    this.footerBtn = footerBtn;
    this.getCreditsBtn = getCreditsBtn;
    this.groupSlider = groupSlider;
    this.groupSpyKit = groupSpyKit;
    this.icon = icon;
    this.importArrow = importArrow;
    this.importPhoto = importPhoto;
    this.mFullScreenProgressBlue = mFullScreenProgressBlue;
    this.name = name;
    this.settings = settings;
    this.slider = slider;
    this.spyKitLayout = spyKitLayout;
    this.subtitle = subtitle;
    this.title = title;
    this.upgradeBtn = upgradeBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout cast in bind, narrowing the View return type of
    // ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static FrMyProfileDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrMyProfileDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view the layout root. Attaching here would return the
    // parent instead and break the cast in bind.
    View root = inflater.inflate(R.layout.fr_my_profile_dashboard, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrMyProfileDashboardBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Each step sets id before its lookup, so that on a break id still names the view that failed;
    // the success path returns from inside the block.
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.boosts;
      ImageView boosts = ViewBindings.findChildViewById(rootView, id);
      if (boosts == null) {
        break missingId;
      }

      id = R.id.circleIndicator;
      CustomCircleIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.coinsCount;
      TextView coinsCount = ViewBindings.findChildViewById(rootView, id);
      if (coinsCount == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.creditsLayout;
      LinearLayout creditsLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditsLayout == null) {
        break missingId;
      }

      id = R.id.editProfile;
      ImageView editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.footerBtn;
      MaterialButton footerBtn = ViewBindings.findChildViewById(rootView, id);
      if (footerBtn == null) {
        break missingId;
      }

      id = R.id.getCreditsBtn;
      MaterialButton getCreditsBtn = ViewBindings.findChildViewById(rootView, id);
      if (getCreditsBtn == null) {
        break missingId;
      }

      id = R.id.groupSlider;
      Group groupSlider = ViewBindings.findChildViewById(rootView, id);
      if (groupSlider == null) {
        break missingId;
      }

      id = R.id.groupSpyKit;
      Group groupSpyKit = ViewBindings.findChildViewById(rootView, id);
      if (groupSpyKit == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.importArrow;
      ImageView importArrow = ViewBindings.findChildViewById(rootView, id);
      if (importArrow == null) {
        break missingId;
      }

      id = R.id.importPhoto;
      CardView importPhoto = ViewBindings.findChildViewById(rootView, id);
      if (importPhoto == null) {
        break missingId;
      }

      id = R.id.mFullScreenProgressBlue;
      FullScreenProgressBlue mFullScreenProgressBlue = ViewBindings.findChildViewById(rootView, id);
      if (mFullScreenProgressBlue == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.slider;
      SmoothScrollViewPager slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.spyKitLayout;
      LinearLayout spyKitLayout = ViewBindings.findChildViewById(rootView, id);
      if (spyKitLayout == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upgradeBtn;
      MaterialButton upgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (upgradeBtn == null) {
        break missingId;
      }

      // All twenty-three lookups have succeeded by this point. The cast then requires the root to
      // be a CoordinatorLayout, or it throws ClassCastException.
      return new FrMyProfileDashboardBinding((CoordinatorLayout) rootView, age, avatar, boosts,
          circleIndicator, coinsCount, constraint, creditsLayout, editProfile, footerBtn,
          getCreditsBtn, groupSlider, groupSpyKit, icon, importArrow, importPhoto,
          mFullScreenProgressBlue, name, settings, slider, spyKitLayout, subtitle, title,
          upgradeBtn);
    }
    // For example, if settings is absent but every view checked before it exists, the checks stop
    // at settings. The message is "Missing required view with ID: " followed by its
    // package-qualified id/settings name, and slider through upgradeBtn are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
