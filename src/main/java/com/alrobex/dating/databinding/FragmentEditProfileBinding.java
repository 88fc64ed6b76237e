/*
 * Binds the views of the fragment_edit_profile layout into typed final fields, so callers reach
 * each view directly instead of searching the tree each time. Control runs one way: either inflate
 * method builds the view tree, hands its root to bind, and bind looks up every required child by
 * ID. bind wraps the eight included item layouts (city and the seven socialInfo entries) in
 * LayoutEditProfileSocialInfoItemBinding objects. Only when every lookup succeeds does it call the
 * private constructor, so a returned binding never holds a null field. If any view is absent, bind
 * throws instead of returning.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.RangeSlider;
import com.alrobex.dating.R;

/**
 * The constructor is private, so bind is the only way to get an instance; nothing is reassigned
 * afterwards because every field is final.
 */
public final class FragmentEditProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView aboutMe;

  @NonNull
  public final Barrier aboutMeBarrier;

  @NonNull
  public final ImageView aboutMeEdit;

  @NonNull
  public final TextView aboutMeStub;

  @NonNull
  public final TextView aboutMeValue;

  @NonNull
  public final ChipGroup chipGroupMyInterests;

  @NonNull
  public final Chip chipMatchesAge;

  /**
   * Holds a nested binding rather than a View, because the matching child is the root of an
   * included item layout; the item's own views are reached through this object.
   */
  @NonNull
  public final LayoutEditProfileSocialInfoItemBinding city;

  @NonNull
  public final ConstraintLayout matchesAgeLayout;

  /**
   * RangeSlider holds a list of thumb values rather than a single value, so reading it yields
   * several numbers.
   */
  @NonNull
  public final RangeSlider matchesAgeSlider;

  @NonNull
  public final TextView myInterests;

  @NonNull
  public final ImageView myInterestsEdit;

  @NonNull
  public final TextView personalInformation;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LayoutEditProfileSocialInfoItemBinding socialInfoBodyType;

  @NonNull
  public final LayoutEditProfileSocialInfoItemBinding socialInfoChildren;

  @NonNull
  public final LayoutEditProfileSocialInfoItemBinding socialInfoEducation;

  @NonNull
  public final LayoutEditProfileSocialInfoItemBinding socialInfoEthnicity;

  @NonNull
  public final LayoutEditProfileSocialInfoItemBinding socialInfoIntent;

  @NonNull
  public final LayoutEditProfileSocialInfoItemBinding socialInfoRelationshipStatus;

  @NonNull
  public final LayoutEditProfileSocialInfoItemBinding socialInfoWantKids;

  /**
   * Only stores its arguments and checks nothing; it relies on bind having resolved every one of
   * them first.
   */
  private FragmentEditProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView aboutMe,
      @NonNull Barrier aboutMeBarrier, @NonNull ImageView aboutMeEdit,
      @NonNull TextView aboutMeStub, @NonNull TextView aboutMeValue,
      @NonNull ChipGroup chipGroupMyInterests, @NonNull Chip chipMatchesAge,
      @NonNull LayoutEditProfileSocialInfoItemBinding city,
      @NonNull ConstraintLayout matchesAgeLayout, @NonNull RangeSlider matchesAgeSlider,
      @NonNull TextView myInterests, @NonNull ImageView myInterestsEdit,
      @NonNull TextView personalInformation, @NonNull RecyclerView recycler,
      @NonNull LayoutEditProfileSocialInfoItemBinding socialInfoBodyType,
      @NonNull LayoutEditProfileSocialInfoItemBinding socialInfoChildren,
      @NonNull LayoutEditProfileSocialInfoItemBinding socialInfoEducation,
      @NonNull LayoutEditProfileSocialInfoItemBinding socialInfoEthnicity,
      @NonNull LayoutEditProfileSocialInfoItemBinding socialInfoIntent,
      @NonNull LayoutEditProfileSocialInfoItemBinding socialInfoRelationshipStatus,
      @NonNull LayoutEditProfileSocialInfoItemBinding socialInfoWantKids) {
    this.rootView = rootView;
    this.aboutMe = aboutMe;
    this.aboutMeBarrier = aboutMeBarrier;
    this.aboutMeEdit = aboutMeEdit;
    this.aboutMeStub = aboutMeStub;
    this.aboutMeValue = aboutMeValue;
    this.chipGroupMyInterests = chipGroupMyInterests;
    this.chipMatchesAge = chipMatchesAge;
    this.city = city;
    this.matchesAgeLayout = matchesAgeLayout;
    this.matchesAgeSlider = matchesAgeSlider;
    this.myInterests = myInterests;
    this.myInterestsEdit = myInterestsEdit;
    this.personalInformation = personalInformation;
    this.recycler = recycler;
    this.socialInfoBodyType = socialInfoBodyType;
    this.socialInfoChildren = socialInfoChildren;
    this.socialInfoEducation = socialInfoEducation;
    this.socialInfoEthnicity = socialInfoEthnicity;
    this.socialInfoIntent = socialInfoIntent;
    this.socialInfoRelationshipStatus = socialInfoRelationshipStatus;
    this.socialInfoWantKids = socialInfoWantKids;
  }

  /**
   * Returns the same CoordinatorLayout on every call, which is the view a host places on screen.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root carries no layout params from a
   * container.
   */
  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but
    // attachToParent is forced to false here so the inflater itself returns the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    // Attaching is done by hand; when attachToParent is true, parent must be non-null or addView
    // fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains every required ID; the lookups run in declaration
   * order and stop at the first missing one.
   */
  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed.
    int id;
    // Each break leaves this block and skips the return, landing on the error path below; falling
    // off the end of the block can only happen through a break.
    missingId: {
      // The ID is stored before each lookup, which is what lets the error path name the view that
      // was not found.
      id = R.id.aboutMe;
      TextView aboutMe = ViewBindings.findChildViewById(rootView, id);
      if (aboutMe == null) {
        break missingId;
      }

      id = R.id.aboutMeBarrier;
      Barrier aboutMeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (aboutMeBarrier == null) {
        break missingId;
      }

      id = R.id.aboutMeEdit;
      ImageView aboutMeEdit = ViewBindings.findChildViewById(rootView, id);
      if (aboutMeEdit == null) {
        break missingId;
      }

      id = R.id.aboutMeStub;
      TextView aboutMeStub = ViewBindings.findChildViewById(rootView, id);
      if (aboutMeStub == null) {
        break missingId;
      }

      id = R.id.aboutMeValue;
      TextView aboutMeValue = ViewBindings.findChildViewById(rootView, id);
      if (aboutMeValue == null) {
        break missingId;
      }

      id = R.id.chipGroupMyInterests;
      ChipGroup chipGroupMyInterests = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupMyInterests == null) {
        break missingId;
      }

      id = R.id.chipMatchesAge;
      Chip chipMatchesAge = ViewBindings.findChildViewById(rootView, id);
      if (chipMatchesAge == null) {
        break missingId;
      }

      id = R.id.city;
      // Looked up as a plain View because only its root is needed here; the included layout's
      // children are resolved by the nested bind call.
      View city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }
      // Wrapped straight after the null check, so an item binding is built only for a container
      // that exists.
      LayoutEditProfileSocialInfoItemBinding binding_city = LayoutEditProfileSocialInfoItemBinding.bind(city);

      id = R.id.matchesAgeLayout;
      ConstraintLayout matchesAgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchesAgeLayout == null) {
        break missingId;
      }

      id = R.id.matchesAgeSlider;
      RangeSlider matchesAgeSlider = ViewBindings.findChildViewById(rootView, id);
      if (matchesAgeSlider == null) {
        break missingId;
      }

      id = R.id.myInterests;
      TextView myInterests = ViewBindings.findChildViewById(rootView, id);
      if (myInterests == null) {
        break missingId;
      }

      id = R.id.myInterestsEdit;
      ImageView myInterestsEdit = ViewBindings.findChildViewById(rootView, id);
      if (myInterestsEdit == null) {
        break missingId;
      }

      id = R.id.personalInformation;
      TextView personalInformation = ViewBindings.findChildViewById(rootView, id);
      if (personalInformation == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.socialInfoBodyType;
      View socialInfoBodyType = ViewBindings.findChildViewById(rootView, id);
      if (socialInfoBodyType == null) {
        break missingId;
      }
      LayoutEditProfileSocialInfoItemBinding binding_socialInfoBodyType = LayoutEditProfileSocialInfoItemBinding.bind(socialInfoBodyType);

      id = R.id.socialInfoChildren;
      View socialInfoChildren = ViewBindings.findChildViewById(rootView, id);
      if (socialInfoChildren == null) {
        break missingId;
      }
      LayoutEditProfileSocialInfoItemBinding binding_socialInfoChildren = LayoutEditProfileSocialInfoItemBinding.bind(socialInfoChildren);

      id = R.id.socialInfoEducation;
      View socialInfoEducation = ViewBindings.findChildViewById(rootView, id);
      if (socialInfoEducation == null) {
        break missingId;
      }
      LayoutEditProfileSocialInfoItemBinding binding_socialInfoEducation = LayoutEditProfileSocialInfoItemBinding.bind(socialInfoEducation);

      id = R.id.socialInfoEthnicity;
      View socialInfoEthnicity = ViewBindings.findChildViewById(rootView, id);
      if (socialInfoEthnicity == null) {
        break missingId;
      }
      LayoutEditProfileSocialInfoItemBinding binding_socialInfoEthnicity = LayoutEditProfileSocialInfoItemBinding.bind(socialInfoEthnicity);

      id = R.id.socialInfoIntent;
      View socialInfoIntent = ViewBindings.findChildViewById(rootView, id);
      if (socialInfoIntent == null) {
        break missingId;
      }
      LayoutEditProfileSocialInfoItemBinding binding_socialInfoIntent = LayoutEditProfileSocialInfoItemBinding.bind(socialInfoIntent);

      id = R.id.socialInfoRelationshipStatus;
      View socialInfoRelationshipStatus = ViewBindings.findChildViewById(rootView, id);
      if (socialInfoRelationshipStatus == null) {
        break missingId;
      }
      LayoutEditProfileSocialInfoItemBinding binding_socialInfoRelationshipStatus = LayoutEditProfileSocialInfoItemBinding.bind(socialInfoRelationshipStatus);

      id = R.id.socialInfoWantKids;
      View socialInfoWantKids = ViewBindings.findChildViewById(rootView, id);
      if (socialInfoWantKids == null) {
        break missingId;
      }
      LayoutEditProfileSocialInfoItemBinding binding_socialInfoWantKids = LayoutEditProfileSocialInfoItemBinding.bind(socialInfoWantKids);

      // The cast requires the root passed to bind to be a CoordinatorLayout; a different root type
      // fails with ClassCastException, but only after all lookups have passed.
      return new FragmentEditProfileBinding((CoordinatorLayout) rootView, aboutMe, aboutMeBarrier,
          aboutMeEdit, aboutMeStub, aboutMeValue, chipGroupMyInterests, chipMatchesAge,
          binding_city, matchesAgeLayout, matchesAgeSlider, myInterests, myInterestsEdit,
          personalInformation, recycler, binding_socialInfoBodyType, binding_socialInfoChildren,
          binding_socialInfoEducation, binding_socialInfoEthnicity, binding_socialInfoIntent,
          binding_socialInfoRelationshipStatus, binding_socialInfoWantKids);
    }
    // Converts the numeric ID into its full resource name for the message; for example, if aboutMe
    // and aboutMeBarrier are found but aboutMeEdit is not, id holds R.id.aboutMeEdit and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the NonNull promise of bind for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
