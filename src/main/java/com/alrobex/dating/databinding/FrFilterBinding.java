/*
 * Gives typed, final references to the views of the fr_filter layout, whose root is a
 * CoordinatorLayout, so screen code reads fields instead of repeating ID lookups. Both inflate
 * overloads create the tree and pass its root to bind, which looks up each child ID in a fixed
 * order, wraps the included criteria rows in their own binding objects and hands all results to
 * the private constructor. Binding is all or nothing: the first missing child ends it with a
 * NullPointerException that names the resource, so no partly filled instance is returned.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.RangeSeekBar;

/**
 * An instance refers to the views of one specific tree, so holding it after that tree is discarded
 * keeps all of those views reachable.
 */
public final class FrFilterBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView ageValue;

  /**
   * Each criteria field holds a nested binding that bind builds from the included row's root view,
   * not the raw View, so the row's children are reached through that object.
   */
  @NonNull
  public final LayoutFilterAdvancedCriteriaItemOldBinding criteriaBodyType;

  @NonNull
  public final LayoutFilterAdvancedCriteriaItemOldBinding criteriaChildren;

  @NonNull
  public final LayoutFilterAdvancedCriteriaItemOldBinding criteriaDrinking;

  @NonNull
  public final LayoutFilterAdvancedCriteriaItemOldBinding criteriaEducation;

  @NonNull
  public final LayoutFilterAdvancedCriteriaItemOldBinding criteriaEthnicity;

  @NonNull
  public final LayoutFilterAdvancedCriteriaItemOldBinding criteriaEyeColor;

  @NonNull
  public final LayoutFilterAdvancedCriteriaItemOldBinding criteriaHairColor;

  @NonNull
  public final LayoutFilterAdvancedCriteriaItemOldBinding criteriaHeight;

  @NonNull
  public final LayoutFilterAdvancedCriteriaItemOldBinding criteriaIntent;

  @NonNull
  public final LayoutFilterAdvancedCriteriaItemOldBinding criteriaPoliticalViews;

  @NonNull
  public final LayoutFilterAdvancedCriteriaItemOldBinding criteriaRelationship;

  @NonNull
  public final LayoutFilterAdvancedCriteriaItemOldBinding criteriaReligion;

  @NonNull
  public final LayoutFilterAdvancedCriteriaItemOldBinding criteriaSmoking;

  @NonNull
  public final LayoutFilterAdvancedCriteriaItemOldBinding criteriaWantsKids;

  @NonNull
  public final TextView distanceValue;

  /**
   * The city and seeking rows use the basic criteria item binding type, unlike the advanced rows
   * above, so code that handles every row alike cannot treat these two as the same type.
   */
  @NonNull
  public final LayoutFilterBasicCriteriaItemBinding layoutCity;

  /**
   * Stays a plain FrameLayout because bind finds it by ID without building a nested binding for
   * it, unlike layoutCity and layoutSeeking.
   */
  @NonNull
  public final FrameLayout layoutDistance;

  @NonNull
  public final LayoutFilterBasicCriteriaItemBinding layoutSeeking;

  /**
   * bind assigns the lookup result to this app-specific type, so the view with this ID must be a
   * RangeSeekBar or a subclass; otherwise that assignment throws ClassCastException.
   */
  @NonNull
  public final RangeSeekBar rangeSeekBar;

  @NonNull
  public final View rangeSeekBarDivider;

  @NonNull
  public final TextView reset;

  @NonNull
  public final SwitchCompat secureMode;

  @NonNull
  public final TextView secureModeHeader;

  @NonNull
  public final ConstraintLayout secureModeLayout;

  /**
   * A platform SeekBar kept separate from rangeSeekBar; bind requires both to be present.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView set;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found in the same tree; this constructor only copies the references.
   */
  private FrFilterBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView ageValue,
      @NonNull LayoutFilterAdvancedCriteriaItemOldBinding criteriaBodyType,
      @NonNull LayoutFilterAdvancedCriteriaItemOldBinding criteriaChildren,
      @NonNull LayoutFilterAdvancedCriteriaItemOldBinding criteriaDrinking,
      @NonNull LayoutFilterAdvancedCriteriaItemOldBinding criteriaEducation,
      @NonNull LayoutFilterAdvancedCriteriaItemOldBinding criteriaEthnicity,
      @NonNull LayoutFilterAdvancedCriteriaItemOldBinding criteriaEyeColor,
      @NonNull LayoutFilterAdvancedCriteriaItemOldBinding criteriaHairColor,
      @NonNull LayoutFilterAdvancedCriteriaItemOldBinding criteriaHeight,
      @NonNull LayoutFilterAdvancedCriteriaItemOldBinding criteriaIntent,
      @NonNull LayoutFilterAdvancedCriteriaItemOldBinding criteriaPoliticalViews,
      @NonNull LayoutFilterAdvancedCriteriaItemOldBinding criteriaRelationship,
      @NonNull LayoutFilterAdvancedCriteriaItemOldBinding criteriaReligion,
      @NonNull LayoutFilterAdvancedCriteriaItemOldBinding criteriaSmoking,
      @NonNull LayoutFilterAdvancedCriteriaItemOldBinding criteriaWantsKids,
      @NonNull TextView distanceValue, @NonNull LayoutFilterBasicCriteriaItemBinding layoutCity,
      @NonNull FrameLayout layoutDistance,
      @NonNull LayoutFilterBasicCriteriaItemBinding layoutSeeking,
      @NonNull RangeSeekBar rangeSeekBar, @NonNull View rangeSeekBarDivider,
      @NonNull TextView reset, @NonNull SwitchCompat secureMode,
      @NonNull TextView secureModeHeader, @NonNull ConstraintLayout secureModeLayout,
      @NonNull SeekBar seekBar, @NonNull TextView set) {
    this.rootView = rootView;
    this.ageValue = ageValue;
    this.criteriaBodyType = criteriaBodyType;
    this.criteriaChildren = criteriaChildren;
    this.criteriaDrinking = criteriaDrinking;
    this.criteriaEducation = criteriaEducation;
    this.criteriaEthnicity = criteriaEthnicity;
    this.criteriaEyeColor = criteriaEyeColor;
    this.criteriaHairColor = criteriaHairColor;
    this.criteriaHeight = criteriaHeight;
    this.criteriaIntent = criteriaIntent;
    this.criteriaPoliticalViews = criteriaPoliticalViews;
    this.criteriaRelationship = criteriaRelationship;
    this.criteriaReligion = criteriaReligion;
    this.criteriaSmoking = criteriaSmoking;
    this.criteriaWantsKids = criteriaWantsKids;
    this.distanceValue = distanceValue;
    this.layoutCity = layoutCity;
    this.layoutDistance = layoutDistance;
    this.layoutSeeking = layoutSeeking;
    this.rangeSeekBar = rangeSeekBar;
    this.rangeSeekBarDivider = rangeSeekBarDivider;
    this.reset = reset;
    this.secureMode = secureMode;
    this.secureModeHeader = secureModeHeader;
    this.secureModeLayout = secureModeLayout;
    this.seekBar = seekBar;
    this.set = set;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root given to bind, which for the inflate overloads is the root of the freshly
    // inflated layout.
    return rootView;
  }

  @NonNull
  public static FrFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout root gets no parent-derived layout parameters and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False is passed so the inflater returns the layout root itself rather than the parent; a
    // non-null parent still supplies the layout parameters for that root.
    View root = inflater.inflate(R.layout.fr_filter, parent, false);
    // With attachToParent true, parent must not be null or addView throws NullPointerException;
    // the view is added before bind runs, so if bind then throws, the root stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere, as long as it holds this layout and its root is a
   * CoordinatorLayout.
   */
  @NonNull
  public static FrFilterBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the ID it searched
    // for; the code after the block runs only then, since success returns from inside.
    missingId: {
      id = R.id.age_value;
      // findChildViewById searches below rootView, and an absent ID yields null rather than an
      // exception, which the null check turns into the break.
      TextView ageValue = ViewBindings.findChildViewById(rootView, id);
      if (ageValue == null) {
        break missingId;
      }

      id = R.id.criteria_body_type;
      View criteriaBodyType = ViewBindings.findChildViewById(rootView, id);
      if (criteriaBodyType == null) {
        break missingId;
      }
      // The row is bound right after its root is found, so if the nested bind throws, that
      // exception leaves this method before any later ID is looked up.
      LayoutFilterAdvancedCriteriaItemOldBinding binding_criteriaBodyType = LayoutFilterAdvancedCriteriaItemOldBinding.bind(criteriaBodyType);

      id = R.id.criteria_children;
      View criteriaChildren = ViewBindings.findChildViewById(rootView, id);
      if (criteriaChildren == null) {
        break missingId;
      }
      LayoutFilterAdvancedCriteriaItemOldBinding binding_criteriaChildren = LayoutFilterAdvancedCriteriaItemOldBinding.bind(criteriaChildren);

      id = R.id.criteria_drinking;
      View criteriaDrinking = ViewBindings.findChildViewById(rootView, id);
      if (criteriaDrinking == null) {
        break missingId;
      }
      LayoutFilterAdvancedCriteriaItemOldBinding binding_criteriaDrinking = LayoutFilterAdvancedCriteriaItemOldBinding.bind(criteriaDrinking);

      id = R.id.criteria_education;
      View criteriaEducation = ViewBindings.findChildViewById(rootView, id);
      if (criteriaEducation == null) {
        break missingId;
      }
      LayoutFilterAdvancedCriteriaItemOldBinding binding_criteriaEducation = LayoutFilterAdvancedCriteriaItemOldBinding.bind(criteriaEducation);

      id = R.id.criteria_ethnicity;
      View criteriaEthnicity = ViewBindings.findChildViewById(rootView, id);
      if (criteriaEthnicity == null) {
        break missingId;
      }
      LayoutFilterAdvancedCriteriaItemOldBinding binding_criteriaEthnicity = LayoutFilterAdvancedCriteriaItemOldBinding.bind(criteriaEthnicity);

      id = R.id.criteria_eye_color;
      View criteriaEyeColor = ViewBindings.findChildViewById(rootView, id);
      if (criteriaEyeColor == null) {
        break missingId;
      }
      LayoutFilterAdvancedCriteriaItemOldBinding binding_criteriaEyeColor = LayoutFilterAdvancedCriteriaItemOldBinding.bind(criteriaEyeColor);

      id = R.id.criteria_hair_color;
      View criteriaHairColor = ViewBindings.findChildViewById(rootView, id);
      if (criteriaHairColor == null) {
        break missingId;
      }
      LayoutFilterAdvancedCriteriaItemOldBinding binding_criteriaHairColor = LayoutFilterAdvancedCriteriaItemOldBinding.bind(criteriaHairColor);

      id = R.id.criteria_height;
      View criteriaHeight = ViewBindings.findChildViewById(rootView, id);
      if (criteriaHeight == null) {
        break missingId;
      }
      LayoutFilterAdvancedCriteriaItemOldBinding binding_criteriaHeight = LayoutFilterAdvancedCriteriaItemOldBinding.bind(criteriaHeight);

      id = R.id.criteria_intent;
      View criteriaIntent = ViewBindings.findChildViewById(rootView, id);
      if (criteriaIntent == null) {
        break missingId;
      }
      LayoutFilterAdvancedCriteriaItemOldBinding binding_criteriaIntent = LayoutFilterAdvancedCriteriaItemOldBinding.bind(criteriaIntent);

      id = R.id.criteria_political_views;
      View criteriaPoliticalViews = ViewBindings.findChildViewById(rootView, id);
      if (criteriaPoliticalViews == null) {
        break missingId;
      }
      LayoutFilterAdvancedCriteriaItemOldBinding binding_criteriaPoliticalViews = LayoutFilterAdvancedCriteriaItemOldBinding.bind(criteriaPoliticalViews);

      id = R.id.criteria_relationship;
      View criteriaRelationship = ViewBindings.findChildViewById(rootView, id);
      if (criteriaRelationship == null) {
        break missingId;
      }
      LayoutFilterAdvancedCriteriaItemOldBinding binding_criteriaRelationship = LayoutFilterAdvancedCriteriaItemOldBinding.bind(criteriaRelationship);

      id = R.id.criteria_religion;
      View criteriaReligion = ViewBindings.findChildViewById(rootView, id);
      if (criteriaReligion == null) {
        break missingId;
      }
      LayoutFilterAdvancedCriteriaItemOldBinding binding_criteriaReligion = LayoutFilterAdvancedCriteriaItemOldBinding.bind(criteriaReligion);

      id = R.id.criteria_smoking;
      View criteriaSmoking = ViewBindings.findChildViewById(rootView, id);
      if (criteriaSmoking == null) {
        break missingId;
      }
      LayoutFilterAdvancedCriteriaItemOldBinding binding_criteriaSmoking = LayoutFilterAdvancedCriteriaItemOldBinding.bind(criteriaSmoking);

      id = R.id.criteria_wants_kids;
      View criteriaWantsKids = ViewBindings.findChildViewById(rootView, id);
      if (criteriaWantsKids == null) {
        break missingId;
      }
      LayoutFilterAdvancedCriteriaItemOldBinding binding_criteriaWantsKids = LayoutFilterAdvancedCriteriaItemOldBinding.bind(criteriaWantsKids);

      // A plain TextView, so unlike the rows before it no nested binding is created.
      id = R.id.distance_value;
      TextView distanceValue = ViewBindings.findChildViewById(rootView, id);
      if (distanceValue == null) {
        break missingId;
      }

      id = R.id.layout_city;
      View layoutCity = ViewBindings.findChildViewById(rootView, id);
      if (layoutCity == null) {
        break missingId;
      }
      LayoutFilterBasicCriteriaItemBinding binding_layoutCity = LayoutFilterBasicCriteriaItemBinding.bind(layoutCity);

      id = R.id.layout_distance;
      FrameLayout layoutDistance = ViewBindings.findChildViewById(rootView, id);
      if (layoutDistance == null) {
        break missingId;
      }

      id = R.id.layout_seeking;
      View layoutSeeking = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeeking == null) {
        break missingId;
      }
      LayoutFilterBasicCriteriaItemBinding binding_layoutSeeking = LayoutFilterBasicCriteriaItemBinding.bind(layoutSeeking);

      id = R.id.range_seek_bar;
      RangeSeekBar rangeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekBar == null) {
        break missingId;
      }

      // Even this plain View is required; removing it from the layout makes bind fail.
      id = R.id.range_seek_bar_divider;
      View rangeSeekBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekBarDivider == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.secure_mode;
      SwitchCompat secureMode = ViewBindings.findChildViewById(rootView, id);
      if (secureMode == null) {
        break missingId;
      }

      // This ID is camel case while its neighbours use underscores; the lookup goes by the R
      // constant, so renaming the ID in the layout changes the constant name used here.
      id = R.id.secureModeHeader;
      TextView secureModeHeader = ViewBindings.findChildViewById(rootView, id);
      if (secureModeHeader == null) {
        break missingId;
      }

      id = R.id.secure_mode_layout;
      ConstraintLayout secureModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (secureModeLayout == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The last required lookup; passing it means every value the constructor needs has been
      // found.
      id = R.id.set;
      TextView set = ViewBindings.findChildViewById(rootView, id);
      if (set == null) {
        break missingId;
      }

      // Reached only when all 27 child lookups succeeded; the cast can still throw
      // ClassCastException if the root is not a CoordinatorLayout, even though every child was
      // found.
      return new FrFilterBinding((CoordinatorLayout) rootView, ageValue, binding_criteriaBodyType,
          binding_criteriaChildren, binding_criteriaDrinking, binding_criteriaEducation,
          binding_criteriaEthnicity, binding_criteriaEyeColor, binding_criteriaHairColor,
          binding_criteriaHeight, binding_criteriaIntent, binding_criteriaPoliticalViews,
          binding_criteriaRelationship, binding_criteriaReligion, binding_criteriaSmoking,
          binding_criteriaWantsKids, distanceValue, binding_layoutCity, layoutDistance,
          binding_layoutSeeking, rangeSeekBar, rangeSeekBarDivider, reset, secureMode,
          secureModeHeader, secureModeLayout, seekBar, set);
    }
    // id still holds the ID whose lookup failed; getResourceName turns it into the
    // package:type/entry form, so the message names the view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so a caller that wants to handle a
    // layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
