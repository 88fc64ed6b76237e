/*
 * Binds the views of the fragment_filter layout into typed final fields so the filter screen's
 * controls can be read and set without repeated view searches. Either inflate method creates the
 * view tree and passes its root to bind, which resolves each required child by ID in a fixed
 * order. The seven criteria entries are included layouts, so bind wraps each found container in a
 * LayoutFilterAdvancedCriteriaItemBinding before storing it. The private constructor runs only
 * after every lookup has succeeded, so no field of a returned binding is null. A missing view ends
 * binding with an exception that names the absent ID.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;
import com.alrobex.dating.R;

/**
 * Objects of this type can only come from bind, because the constructor is private; each field is
 * final and fixed for the binding's lifetime.
 */
public final class FragmentFilterBinding implements ViewBinding {
  /**
   * Hidden behind getRoot, which returns it already typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView advancedCriteria;

  @NonNull
  public final ConstraintLayout ageLayout;

  /**
   * A RangeSlider, so the age filter carries a list of thumb values rather than one number.
   */
  @NonNull
  public final RangeSlider ageSlider;

  @NonNull
  public final MaterialButton applyAndSearchBtn;

  @NonNull
  public final TextView basicCriteria;

  @NonNull
  public final Chip chipAge;

  @NonNull
  public final Chip chipDistance;

  /**
   * A ChipGroup container; the individual chips below are separate fields, so code can reach each
   * chip without searching the group.
   */
  @NonNull
  public final ChipGroup chipGroup;

  /**
   * The three chips are bound as separate fields with numbered names; each is looked up by its own
   * ID.
   */
  @NonNull
  public final Chip chipLookingFor1;

  @NonNull
  public final Chip chipLookingFor2;

  @NonNull
  public final Chip chipLookingFor3;

  @NonNull
  public final ImageView cityEdit;

  @NonNull
  public final ConstraintLayout cityLayout;

  @NonNull
  public final TextView cityTitle;

  @NonNull
  public final TextView cityValue;

  /**
   * A nested binding, not a View: the matching child is the root of an included item layout, and
   * its inner views are reached through this object.
   */
  @NonNull
  public final LayoutFilterAdvancedCriteriaItemBinding criteriaBodyType;

  @NonNull
  public final LayoutFilterAdvancedCriteriaItemBinding criteriaChildren;

  @NonNull
  public final LayoutFilterAdvancedCriteriaItemBinding criteriaEducation;

  @NonNull
  public final LayoutFilterAdvancedCriteriaItemBinding criteriaEthnicity;

  @NonNull
  public final LayoutFilterAdvancedCriteriaItemBinding criteriaIntent;

  @NonNull
  public final LayoutFilterAdvancedCriteriaItemBinding criteriaRelationship;

  @NonNull
  public final LayoutFilterAdvancedCriteriaItemBinding criteriaWantKids;

  @NonNull
  public final ConstraintLayout distanceLayout;

  /**
   * A single-value Slider, unlike ageSlider, so distance is read as one number.
   */
  @NonNull
  public final Slider distanceSlider;

  @NonNull
  public final ConstraintLayout lookingForLayout;

  @NonNull
  public final ConstraintLayout secureModeLayout;

  @NonNull
  public final TextView secureModeSubtitle;

  /**
   * A SwitchCompat, so its on or off state is read through the usual checked-state methods of a
   * compound button.
   */
  @NonNull
  public final SwitchCompat secureModeSwitcher;

  @NonNull
  public final TextView secureModeTitle;

  /**
   * Stores the thirty values as given and validates nothing, trusting bind to pass only resolved
   * views.
   */
  private FragmentFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView advancedCriteria, @NonNull ConstraintLayout ageLayout,
      @NonNull RangeSlider ageSlider, @NonNull MaterialButton applyAndSearchBtn,
      @NonNull TextView basicCriteria, @NonNull Chip chipAge, @NonNull Chip chipDistance,
      @NonNull ChipGroup chipGroup, @NonNull Chip chipLookingFor1, @NonNull Chip chipLookingFor2,
      @NonNull Chip chipLookingFor3, @NonNull ImageView cityEdit,
      @NonNull ConstraintLayout cityLayout, @NonNull TextView cityTitle,
      @NonNull TextView cityValue,
      @NonNull LayoutFilterAdvancedCriteriaItemBinding criteriaBodyType,
      @NonNull LayoutFilterAdvancedCriteriaItemBinding criteriaChildren,
      @NonNull LayoutFilterAdvancedCriteriaItemBinding criteriaEducation,
      @NonNull LayoutFilterAdvancedCriteriaItemBinding criteriaEthnicity,
      @NonNull LayoutFilterAdvancedCriteriaItemBinding criteriaIntent,
      @NonNull LayoutFilterAdvancedCriteriaItemBinding criteriaRelationship,
      @NonNull LayoutFilterAdvancedCriteriaItemBinding criteriaWantKids,
      @NonNull ConstraintLayout distanceLayout, @NonNull Slider distanceSlider,
      @NonNull ConstraintLayout lookingForLayout, @NonNull ConstraintLayout secureModeLayout,
      @NonNull TextView secureModeSubtitle, @NonNull SwitchCompat secureModeSwitcher,
      @NonNull TextView secureModeTitle) {
    this.rootView = rootView;
    this.advancedCriteria = advancedCriteria;
    this.ageLayout = ageLayout;
    this.ageSlider = ageSlider;
    this.applyAndSearchBtn = applyAndSearchBtn;
    this.basicCriteria = basicCriteria;
    this.chipAge = chipAge;
    this.chipDistance = chipDistance;
    this.chipGroup = chipGroup;
    this.chipLookingFor1 = chipLookingFor1;
    this.chipLookingFor2 = chipLookingFor2;
    this.chipLookingFor3 = chipLookingFor3;
    this.cityEdit = cityEdit;
    this.cityLayout = cityLayout;
    this.cityTitle = cityTitle;
    this.cityValue = cityValue;
    this.criteriaBodyType = criteriaBodyType;
    this.criteriaChildren = criteriaChildren;
    this.criteriaEducation = criteriaEducation;
    this.criteriaEthnicity = criteriaEthnicity;
    this.criteriaIntent = criteriaIntent;
    this.criteriaRelationship = criteriaRelationship;
    this.criteriaWantKids = criteriaWantKids;
    this.distanceLayout = distanceLayout;
    this.distanceSlider = distanceSlider;
    this.lookingForLayout = lookingForLayout;
    this.secureModeLayout = secureModeLayout;
    this.secureModeSubtitle = secureModeSubtitle;
    this.secureModeSwitcher = secureModeSwitcher;
    this.secureModeTitle = secureModeTitle;
  }

  /**
   * Returns the CoordinatorLayout root each time it is called; this is the view a host shows.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates without a parent and never attaches, so the root gets no container
   * layout params.
   */
  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build fitting layout params, while the false flag keeps
    // the inflater from attaching, so it returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    // The attach step happens here instead of in the inflater; parent must be non-null whenever
    // attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required IDs, whether freshly inflated or
   * already on screen; lookups run top to bottom and the first failure ends them.
   */
  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so the error path after a break can still read the ID that
    // was not found.
    int id;
    // Any break here jumps over the final return to the exception code below; the block ends only
    // through a return or a break.
    missingId: {
      // Every lookup first records its ID in id, so whichever lookup fails, id already names it.
      id = R.id.advancedCriteria;
      TextView advancedCriteria = ViewBindings.findChildViewById(rootView, id);
      if (advancedCriteria == null) {
        break missingId;
      }

      id = R.id.ageLayout;
      ConstraintLayout ageLayout = ViewBindings.findChildViewById(rootView, id);
      if (ageLayout == null) {
        break missingId;
      }

      id = R.id.ageSlider;
      RangeSlider ageSlider = ViewBindings.findChildViewById(rootView, id);
      if (ageSlider == null) {
        break missingId;
      }

      id = R.id.applyAndSearchBtn;
      MaterialButton applyAndSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyAndSearchBtn == null) {
        break missingId;
      }

      id = R.id.basicCriteria;
      TextView basicCriteria = ViewBindings.findChildViewById(rootView, id);
      if (basicCriteria == null) {
        break missingId;
      }

      id = R.id.chipAge;
      Chip chipAge = ViewBindings.findChildViewById(rootView, id);
      if (chipAge == null) {
        break missingId;
      }

      id = R.id.chipDistance;
      Chip chipDistance = ViewBindings.findChildViewById(rootView, id);
      if (chipDistance == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chipLookingFor1;
      Chip chipLookingFor1 = ViewBindings.findChildViewById(rootView, id);
      if (chipLookingFor1 == null) {
        break missingId;
      }

      id = R.id.chipLookingFor2;
      Chip chipLookingFor2 = ViewBindings.findChildViewById(rootView, id);
      if (chipLookingFor2 == null) {
        break missingId;
      }

      id = R.id.chipLookingFor3;
      Chip chipLookingFor3 = ViewBindings.findChildViewById(rootView, id);
      if (chipLookingFor3 == null) {
        break missingId;
      }

      id = R.id.cityEdit;
      ImageView cityEdit = ViewBindings.findChildViewById(rootView, id);
      if (cityEdit == null) {
        break missingId;
      }

      id = R.id.cityLayout;
      ConstraintLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.cityTitle;
      TextView cityTitle = ViewBindings.findChildViewById(rootView, id);
      if (cityTitle == null) {
        break missingId;
      }

      id = R.id.cityValue;
      TextView cityValue = ViewBindings.findChildViewById(rootView, id);
      if (cityValue == null) {
        break missingId;
      }

      id = R.id.criteriaBodyType;
      // Looked up as a plain View because only the included layout's root is needed at this level.
      View criteriaBodyType = ViewBindings.findChildViewById(rootView, id);
      if (criteriaBodyType == null) {
        break missingId;
      }
      // Created only after the null check has passed, so the nested bind never receives a missing
      // container.
      LayoutFilterAdvancedCriteriaItemBinding binding_criteriaBodyType = LayoutFilterAdvancedCriteriaItemBinding.bind(criteriaBodyType);

      id = R.id.criteriaChildren;
      View criteriaChildren = ViewBindings.findChildViewById(rootView, id);
      if (criteriaChildren == null) {
        break missingId;
      }
      LayoutFilterAdvancedCriteriaItemBinding binding_criteriaChildren = LayoutFilterAdvancedCriteriaItemBinding.bind(criteriaChildren);

      id = R.id.criteriaEducation;
      View criteriaEducation = ViewBindings.findChildViewById(rootView, id);
      if (criteriaEducation == null) {
        break missingId;
      }
      LayoutFilterAdvancedCriteriaItemBinding binding_criteriaEducation = LayoutFilterAdvancedCriteriaItemBinding.bind(criteriaEducation);

      id = R.id.criteriaEthnicity;
      View criteriaEthnicity = ViewBindings.findChildViewById(rootView, id);
      if (criteriaEthnicity == null) {
        break missingId;
      }
      LayoutFilterAdvancedCriteriaItemBinding binding_criteriaEthnicity = LayoutFilterAdvancedCriteriaItemBinding.bind(criteriaEthnicity);

      id = R.id.criteriaIntent;
      View criteriaIntent = ViewBindings.findChildViewById(rootView, id);
      if (criteriaIntent == null) {
        break missingId;
      }
      LayoutFilterAdvancedCriteriaItemBinding binding_criteriaIntent = LayoutFilterAdvancedCriteriaItemBinding.bind(criteriaIntent);

      id = R.id.criteriaRelationship;
      View criteriaRelationship = ViewBindings.findChildViewById(rootView, id);
      if (criteriaRelationship == null) {
        break missingId;
      }
      LayoutFilterAdvancedCriteriaItemBinding binding_criteriaRelationship = LayoutFilterAdvancedCriteriaItemBinding.bind(criteriaRelationship);

      id = R.id.criteriaWantKids;
      View criteriaWantKids = ViewBindings.findChildViewById(rootView, id);
      if (criteriaWantKids == null) {
        break missingId;
      }
      LayoutFilterAdvancedCriteriaItemBinding binding_criteriaWantKids = LayoutFilterAdvancedCriteriaItemBinding.bind(criteriaWantKids);

      id = R.id.distanceLayout;
      ConstraintLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.distanceSlider;
      Slider distanceSlider = ViewBindings.findChildViewById(rootView, id);
      if (distanceSlider == null) {
        break missingId;
      }

      id = R.id.lookingForLayout;
      ConstraintLayout lookingForLayout = ViewBindings.findChildViewById(rootView, id);
      if (lookingForLayout == null) {
        break missingId;
      }

      id = R.id.secureModeLayout;
      ConstraintLayout secureModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (secureModeLayout == null) {
        break missingId;
      }

      id = R.id.secureModeSubtitle;
      TextView secureModeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (secureModeSubtitle == null) {
        break missingId;
      }

      id = R.id.secureModeSwitcher;
      SwitchCompat secureModeSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (secureModeSwitcher == null) {
        break missingId;
      }

      id = R.id.secureModeTitle;
      TextView secureModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (secureModeTitle == null) {
        break missingId;
      }

      // Casting the root to CoordinatorLayout means bind must be given a CoordinatorLayout; any
      // other root type raises ClassCastException, and only after all thirty lookups have
      // succeeded.
      return new FragmentFilterBinding((CoordinatorLayout) rootView, advancedCriteria, ageLayout,
          ageSlider, applyAndSearchBtn, basicCriteria, chipAge, chipDistance, chipGroup,
          chipLookingFor1, chipLookingFor2, chipLookingFor3, cityEdit, cityLayout, cityTitle,
          cityValue, binding_criteriaBodyType, binding_criteriaChildren, binding_criteriaEducation,
          binding_criteriaEthnicity, binding_criteriaIntent, binding_criteriaRelationship,
          binding_criteriaWantKids, distanceLayout, distanceSlider, lookingForLayout,
          secureModeLayout, secureModeSubtitle, secureModeSwitcher, secureModeTitle);
    }
    // Turns the numeric ID into its full resource name for a readable message; for example, if
    // every view up to chipDistance is found but chipGroup is not, id holds R.id.chipGroup and
    // that name appears in the text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull contract of bind, so callers never need
    // a null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
