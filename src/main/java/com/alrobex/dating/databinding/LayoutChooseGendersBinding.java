/*
 * Binds the gender-choice layout: a LinearLayout root with two FrameLayout switcher containers,
 * four TextViews and two plain slider views. inflate builds the view tree and hands it to bind,
 * which looks up each required child by ID, stops at the first one not found and throws with its
 * resource name. Otherwise bind fills the public final fields once, so a binding stays tied to the
 * view tree it was built from.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class LayoutChooseGendersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout chooseGendersSwitcherLayoutBottom;

  @NonNull
  public final FrameLayout chooseGendersSwitcherLayoutTop;

  /**
   * Same object as rootView, taken by casting the root rather than by a child lookup.
   */
  @NonNull
  public final LinearLayout layoutChooseGenders;

  @NonNull
  public final TextView man;

  @NonNull
  public final TextView manSeeking;

  @NonNull
  public final View sliderSex;

  @NonNull
  public final View sliderSexPartner;

  @NonNull
  public final TextView woman;

  @NonNull
  public final TextView womanSeeking;

  private LayoutChooseGendersBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout chooseGendersSwitcherLayoutBottom,
      @NonNull FrameLayout chooseGendersSwitcherLayoutTop,
      @NonNull LinearLayout layoutChooseGenders, @NonNull TextView man,
      @NonNull TextView manSeeking, @NonNull View sliderSex, @NonNull View sliderSexPartner,
      @NonNull TextView woman, @NonNull TextView womanSeeking) {
    this.rootView = rootView;
    this.chooseGendersSwitcherLayoutBottom = chooseGendersSwitcherLayoutBottom;
    this.chooseGendersSwitcherLayoutTop = chooseGendersSwitcherLayoutTop;
    this.layoutChooseGenders = layoutChooseGenders;
    this.man = man;
    this.manSeeking = manSeeking;
    this.sliderSex = sliderSex;
    this.sliderSexPartner = sliderSexPartner;
    this.woman = woman;
    this.womanSeeking = womanSeeking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseGendersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseGendersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the returned view the layout's own root rather than the
    // parent, which bind needs; with attachToParent true, a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_choose_genders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseGendersBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that after a break it still holds the ID of the view
    // that was missing, for the message built after the block.
    int id;
    // Any break skips the constructor call and falls through to the exception; the return runs
    // only when all eight child lookups succeed.
    missingId: {
      id = R.id.choose_genders_switcher_layout_bottom;
      FrameLayout chooseGendersSwitcherLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (chooseGendersSwitcherLayoutBottom == null) {
        break missingId;
      }

      id = R.id.choose_genders_switcher_layout_top;
      FrameLayout chooseGendersSwitcherLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (chooseGendersSwitcherLayoutTop == null) {
        break missingId;
      }

      // The root is reused rather than looked up, because the lookup searches only the root's
      // descendants; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout layoutChooseGenders = (LinearLayout) rootView;

      id = R.id.man;
      TextView man = ViewBindings.findChildViewById(rootView, id);
      if (man == null) {
        break missingId;
      }

      id = R.id.man_seeking;
      TextView manSeeking = ViewBindings.findChildViewById(rootView, id);
      if (manSeeking == null) {
        break missingId;
      }

      id = R.id.slider_sex;
      View sliderSex = ViewBindings.findChildViewById(rootView, id);
      if (sliderSex == null) {
        break missingId;
      }

      id = R.id.slider_sex_partner;
      View sliderSexPartner = ViewBindings.findChildViewById(rootView, id);
      if (sliderSexPartner == null) {
        break missingId;
      }

      id = R.id.woman;
      TextView woman = ViewBindings.findChildViewById(rootView, id);
      if (woman == null) {
        break missingId;
      }

      id = R.id.woman_seeking;
      TextView womanSeeking = ViewBindings.findChildViewById(rootView, id);
      if (womanSeeking == null) {
        break missingId;
      }

      return new LayoutChooseGendersBinding((LinearLayout) rootView,
          chooseGendersSwitcherLayoutBottom, chooseGendersSwitcherLayoutTop, layoutChooseGenders,
          man, manSeeking, sliderSex, sliderSexPartner, woman, womanSeeking);
    }
    // Turns the numeric ID into its resource name, so a missing woman_seeking view, for example,
    // is reported by that name rather than a number; lookups stop at the first gap, so only one
    // view is ever named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
