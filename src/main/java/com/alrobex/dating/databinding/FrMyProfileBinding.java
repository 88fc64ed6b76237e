/*
 * Binds the views of the my-profile screen layout to typed fields, so screen code can reach them
 * without doing its own lookups. A caller gets an instance in one of two ways. It can call
 * inflate, which inflates R.layout.fr_my_profile and passes the root to bind, or it can call bind
 * directly on a root it already holds. bind looks up each required id beneath that root in a fixed
 * order, wraps included sub-layouts in their own binding classes, and only then calls the private
 * constructor, so each view it looked up directly is non-null in the result. If any id is absent,
 * no instance is built and a NullPointerException naming that id's resource is thrown instead. An
 * instance holds nothing but final references, so getRoot returns the same root for its whole
 * life.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.alrobex.dating.R;
import com.alrobex.ui.views.Ruler;
import com.alrobex.ui.views.Toolbar;

/**
 * Each public field is final and set once in the constructor. Adding a view to the layout
 * therefore means adding a field, a constructor parameter and its assignment, a lookup in bind,
 * and an argument in the constructor call. The constructor call is positional, so swapping two
 * arguments of the same type, such as two LayoutMyProfileItemBinding rows, would still compile but
 * wire the wrong row to a field.
 */
public final class FrMyProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object that was passed to bind,
   * cast to CoordinatorLayout there.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found by R.id.appBarLayout. As with every view looked up directly, bind refuses to build an
   * instance if it is missing.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * A plain FrameLayout reference. bind checks only that it exists and does not read its children.
   */
  @NonNull
  public final FrameLayout containerMakePhoto;

  /**
   * The scrolling content container. bind keeps the reference and sets nothing on it.
   */
  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final MaterialButton expressYourself;

  /**
   * Not a View but a binding for an included layout. bind finds the include's root by
   * R.id.layoutOwnWordsHeader and passes it to LayoutTitleBlockEditBinding.bind, so the header's
   * inner views are reached through this object.
   */
  @NonNull
  public final LayoutTitleBlockEditBinding layoutOwnWordsHeader;

  @NonNull
  public final TextView myProfileAppearance;

  /**
   * The personal-info rows share LayoutMyProfileItemBinding, each built from the view found under
   * its own id. Because one type is reused across many fields, the field name is the only thing
   * that tells the rows apart.
   */
  @NonNull
  public final LayoutMyProfileItemBinding myProfileBodyType;

  /**
   * Its resource id is R.id.my_profile_boost, spelled with underscores unlike this field name, so
   * any layout edit must keep that exact id.
   */
  @NonNull
  public final MaterialButton myProfileBoost;

  @NonNull
  public final FrameLayout myProfileBoostVipPanel;

  @NonNull
  public final LayoutMyProfileItemBinding myProfileChildren;

  @NonNull
  public final LayoutMyProfileItemBinding myProfileCity;

  @NonNull
  public final LayoutMyProfileItemBinding myProfileDrinking;

  @NonNull
  public final LayoutMyProfileItemBinding myProfileEducation;

  @NonNull
  public final LayoutMyProfileItemBinding myProfileEthnicity;

  @NonNull
  public final LayoutMyProfileItemBinding myProfileEyeColor;

  @NonNull
  public final LayoutMyProfileItemBinding myProfileHairColor;

  /**
   * Uses LayoutMyProfileItemHeightBinding rather than the common item binding. Changing the
   * field's type means changing the matching bind call in bind as well, or the assignment will not
   * compile.
   */
  @NonNull
  public final LayoutMyProfileItemHeightBinding myProfileHeight;

  @NonNull
  public final LayoutMyProfileItemBinding myProfileIncome;

  @NonNull
  public final LayoutMyProfileItemBinding myProfileIntent;

  /**
   * A plain LinearLayout reference. bind checks only that the container exists and reads none of
   * its children.
   */
  @NonNull
  public final LinearLayout myProfileInterests;

  @NonNull
  public final MaterialButton myProfileInterestsAdd;

  @NonNull
  public final LayoutMyProfileItemBinding myProfileLanguage;

  /**
   * Uses LayoutMyProfileItemRangeBinding, the same type as myProfileMatchHeight, so both range
   * rows expose the same set of inner fields.
   */
  @NonNull
  public final LayoutMyProfileItemRangeBinding myProfileLookingAge;

  /**
   * The first of the Match-prefixed rows. They use the common item binding, except
   * myProfileMatchHeight, which uses the range binding. By contrast, the personal height row uses
   * the height binding.
   */
  @NonNull
  public final LayoutMyProfileItemBinding myProfileMatchBodyType;

  @NonNull
  public final LayoutMyProfileItemBinding myProfileMatchChildren;

  @NonNull
  public final LayoutMyProfileItemBinding myProfileMatchDrinking;

  @NonNull
  public final LayoutMyProfileItemBinding myProfileMatchEducation;

  @NonNull
  public final LayoutMyProfileItemBinding myProfileMatchEthnicity;

  @NonNull
  public final LayoutMyProfileItemBinding myProfileMatchEyeColor;

  @NonNull
  public final LayoutMyProfileItemBinding myProfileMatchHairColor;

  /**
   * A range binding, unlike the personal myProfileHeight field, which uses the height binding. The
   * two height rows are therefore not interchangeable in code.
   */
  @NonNull
  public final LayoutMyProfileItemRangeBinding myProfileMatchHeight;

  @NonNull
  public final LayoutMyProfileItemBinding myProfileMatchIncome;

  @NonNull
  public final LayoutMyProfileItemBinding myProfileMatchIntent;

  @NonNull
  public final LayoutMyProfileItemBinding myProfileMatchLanguage;

  @NonNull
  public final LayoutMyProfileItemBinding myProfileMatchOccupation;

  @NonNull
  public final LayoutMyProfileItemBinding myProfileMatchPoliticalViews;

  @NonNull
  public final LayoutMyProfileItemBinding myProfileMatchRelationship;

  @NonNull
  public final LayoutMyProfileItemBinding myProfileMatchReligion;

  @NonNull
  public final LayoutMyProfileItemBinding myProfileMatchSmoking;

  /**
   * Its id is R.id.myProfileMatchWantsKids, with "Wants", while the personal row myProfileWantKids
   * uses "Want". Each id must keep its own spelling for its lookup in bind to succeed.
   */
  @NonNull
  public final LayoutMyProfileItemBinding myProfileMatchWantsKids;

  @NonNull
  public final LayoutMyProfileItemBinding myProfileOccupation;

  /**
   * The text and its hint are bound as two separate TextViews. Nothing here decides which one is
   * shown.
   */
  @NonNull
  public final TextView myProfileOwnWords;

  @NonNull
  public final TextView myProfileOwnWordsHint;

  @NonNull
  public final LayoutMyProfileItemBinding myProfilePoliticalViews;

  @NonNull
  public final LayoutMyProfileItemBinding myProfileRelationship;

  @NonNull
  public final LayoutMyProfileItemBinding myProfileReligion;

  @NonNull
  public final LayoutMyProfileItemBinding myProfileSmoking;

  @NonNull
  public final LayoutMyProfileItemBinding myProfileWantKids;

  /**
   * The last of the personal item rows. It is bound from the view under R.id.myProfileZodiacSign
   * like the others.
   */
  @NonNull
  public final LayoutMyProfileItemBinding myProfileZodiacSign;

  /**
   * A ViewPager reference. bind attaches no adapter and keeps only the reference.
   */
  @NonNull
  public final ViewPager photosGalleryPager;

  /**
   * Typed as the Ruler class from com.alrobex.ui.views. If the layout gives this id to an element
   * of another class, bind fails with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final Ruler ruler;

  @NonNull
  public final LinearLayout rulerContainer;

  /**
   * The container and the two system labels below are bound independently. bind does not connect
   * them to the ruler or to each other.
   */
  @NonNull
  public final LinearLayout rulerSystemContainer;

  @NonNull
  public final TextView rulerSystemImperial;

  @NonNull
  public final TextView rulerSystemMetric;

  /**
   * The four section titles are plain TextViews, bound only so their text or visibility can be set
   * from code.
   */
  @NonNull
  public final TextView titleInterests;

  @NonNull
  public final TextView titleLifeStyle;

  @NonNull
  public final TextView titleMyPersonalInfo;

  @NonNull
  public final TextView titlePerfectMatch;

  /**
   * The Toolbar class imported from com.alrobex.ui.views, not a platform or AndroidX toolbar. Keep
   * that import if this file is edited.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to get an instance. It stores its arguments without checks
   * and relies on bind having rejected absent views before calling it.
   */
  private FrMyProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout containerMakePhoto,
      @NonNull NestedScrollView content, @NonNull MaterialButton expressYourself,
      @NonNull LayoutTitleBlockEditBinding layoutOwnWordsHeader,
      @NonNull TextView myProfileAppearance, @NonNull LayoutMyProfileItemBinding myProfileBodyType,
      @NonNull MaterialButton myProfileBoost, @NonNull FrameLayout myProfileBoostVipPanel,
      @NonNull LayoutMyProfileItemBinding myProfileChildren,
      @NonNull LayoutMyProfileItemBinding myProfileCity,
      @NonNull LayoutMyProfileItemBinding myProfileDrinking,
      @NonNull LayoutMyProfileItemBinding myProfileEducation,
      @NonNull LayoutMyProfileItemBinding myProfileEthnicity,
      @NonNull LayoutMyProfileItemBinding myProfileEyeColor,
      @NonNull LayoutMyProfileItemBinding myProfileHairColor,
      @NonNull LayoutMyProfileItemHeightBinding myProfileHeight,
      @NonNull LayoutMyProfileItemBinding myProfileIncome,
      @NonNull LayoutMyProfileItemBinding myProfileIntent,
      @NonNull LinearLayout myProfileInterests, @NonNull MaterialButton myProfileInterestsAdd,
      @NonNull LayoutMyProfileItemBinding myProfileLanguage,
      @NonNull LayoutMyProfileItemRangeBinding myProfileLookingAge,
      @NonNull LayoutMyProfileItemBinding myProfileMatchBodyType,
      @NonNull LayoutMyProfileItemBinding myProfileMatchChildren,
      @NonNull LayoutMyProfileItemBinding myProfileMatchDrinking,
      @NonNull LayoutMyProfileItemBinding myProfileMatchEducation,
      @NonNull LayoutMyProfileItemBinding myProfileMatchEthnicity,
      @NonNull LayoutMyProfileItemBinding myProfileMatchEyeColor,
      @NonNull LayoutMyProfileItemBinding myProfileMatchHairColor,
      @NonNull LayoutMyProfileItemRangeBinding myProfileMatchHeight,
      @NonNull LayoutMyProfileItemBinding myProfileMatchIncome,
      @NonNull LayoutMyProfileItemBinding myProfileMatchIntent,
      @NonNull LayoutMyProfileItemBinding myProfileMatchLanguage,
      @NonNull LayoutMyProfileItemBinding myProfileMatchOccupation,
      @NonNull LayoutMyProfileItemBinding myProfileMatchPoliticalViews,
      @NonNull LayoutMyProfileItemBinding myProfileMatchRelationship,
      @NonNull LayoutMyProfileItemBinding myProfileMatchReligion,
      @NonNull LayoutMyProfileItemBinding myProfileMatchSmoking,
      @NonNull LayoutMyProfileItemBinding myProfileMatchWantsKids,
      @NonNull LayoutMyProfileItemBinding myProfileOccupation, @NonNull TextView myProfileOwnWords,
      @NonNull TextView myProfileOwnWordsHint,
      @NonNull LayoutMyProfileItemBinding myProfilePoliticalViews,
      @NonNull LayoutMyProfileItemBinding myProfileRelationship,
      @NonNull LayoutMyProfileItemBinding myProfileReligion,
      @NonNull LayoutMyProfileItemBinding myProfileSmoking,
      @NonNull LayoutMyProfileItemBinding myProfileWantKids,
      @NonNull LayoutMyProfileItemBinding myProfileZodiacSign,
      @NonNull ViewPager photosGalleryPager, @NonNull Ruler ruler,
      @NonNull LinearLayout rulerContainer, @NonNull LinearLayout rulerSystemContainer,
      @NonNull TextView rulerSystemImperial, @NonNull TextView rulerSystemMetric,
      @NonNull TextView titleInterests, @NonNull TextView titleLifeStyle,
      @NonNull TextView titleMyPersonalInfo, @NonNull TextView titlePerfectMatch,
      @NonNull Toolbar toolbar) {
    // rootView arrives already cast to CoordinatorLayout, because bind casts it when making this
    // call.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.constraintLayout = constraintLayout;
    this.containerMakePhoto = containerMakePhoto;
    this.content = content;
    this.expressYourself = expressYourself;
    this.layoutOwnWordsHeader = layoutOwnWordsHeader;
    this.myProfileAppearance = myProfileAppearance;
    this.myProfileBodyType = myProfileBodyType;
    this.myProfileBoost = myProfileBoost;
    this.myProfileBoostVipPanel = myProfileBoostVipPanel;
    this.myProfileChildren = myProfileChildren;
    this.myProfileCity = myProfileCity;
    this.myProfileDrinking = myProfileDrinking;
    this.myProfileEducation = myProfileEducation;
    this.myProfileEthnicity = myProfileEthnicity;
    this.myProfileEyeColor = myProfileEyeColor;
    this.myProfileHairColor = myProfileHairColor;
    this.myProfileHeight = myProfileHeight;
    this.myProfileIncome = myProfileIncome;
    this.myProfileIntent = myProfileIntent;
    this.myProfileInterests = myProfileInterests;
    this.myProfileInterestsAdd = myProfileInterestsAdd;
    this.myProfileLanguage = myProfileLanguage;
    this.myProfileLookingAge = myProfileLookingAge;
    this.myProfileMatchBodyType = myProfileMatchBodyType;
    this.myProfileMatchChildren = myProfileMatchChildren;
    this.myProfileMatchDrinking = myProfileMatchDrinking;
    this.myProfileMatchEducation = myProfileMatchEducation;
    this.myProfileMatchEthnicity = myProfileMatchEthnicity;
    this.myProfileMatchEyeColor = myProfileMatchEyeColor;
    this.myProfileMatchHairColor = myProfileMatchHairColor;
    this.myProfileMatchHeight = myProfileMatchHeight;
    this.myProfileMatchIncome = myProfileMatchIncome;
    this.myProfileMatchIntent = myProfileMatchIntent;
    this.myProfileMatchLanguage = myProfileMatchLanguage;
    this.myProfileMatchOccupation = myProfileMatchOccupation;
    this.myProfileMatchPoliticalViews = myProfileMatchPoliticalViews;
    this.myProfileMatchRelationship = myProfileMatchRelationship;
    this.myProfileMatchReligion = myProfileMatchReligion;
    this.myProfileMatchSmoking = myProfileMatchSmoking;
    this.myProfileMatchWantsKids = myProfileMatchWantsKids;
    this.myProfileOccupation = myProfileOccupation;
    this.myProfileOwnWords = myProfileOwnWords;
    this.myProfileOwnWordsHint = myProfileOwnWordsHint;
    this.myProfilePoliticalViews = myProfilePoliticalViews;
    this.myProfileRelationship = myProfileRelationship;
    this.myProfileReligion = myProfileReligion;
    this.myProfileSmoking = myProfileSmoking;
    this.myProfileWantKids = myProfileWantKids;
    this.myProfileZodiacSign = myProfileZodiacSign;
    this.photosGalleryPager = photosGalleryPager;
    this.ruler = ruler;
    this.rulerContainer = rulerContainer;
    this.rulerSystemContainer = rulerSystemContainer;
    this.rulerSystemImperial = rulerSystemImperial;
    this.rulerSystemMetric = rulerSystemMetric;
    this.titleInterests = titleInterests;
    this.titleLifeStyle = titleLifeStyle;
    this.titleMyPersonalInfo = titleMyPersonalInfo;
    this.titlePerfectMatch = titlePerfectMatch;
    this.toolbar = toolbar;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers can use
   * coordinator-specific methods without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes have no
   * container to build LayoutParams from, so they are not applied until the view is added
   * somewhere.
   */
  @NonNull
  public static FrMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally attaches it. The parent, when given, is still used by the
   * inflater to create the root's LayoutParams even when attachToParent is false.
   */
  @NonNull
  public static FrMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. This way the call returns
    // the layout's own root rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.fr_my_profile, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching. If a view is missing, the exception is thrown while the inflated
    // root is already a child of parent.
    return bind(root);
  }

  /**
   * Works on a root from any source, such as a view inflated elsewhere. The root must be a
   * CoordinatorLayout, and every id below must exist beneath it, or this method throws.
   */
  @NonNull
  public static FrMyProfileBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Every check breaks out of this labeled block. The normal exit is the return at its end, so
    // control reaches the lines after the block only when a lookup failed.
    missingId: {
      // Each step assigns id before the lookup, so when a break happens, id already names the view
      // that was not found.
      id = R.id.appBarLayout;
      // findChildViewById is generic, so this assignment casts its result. An element with this id
      // but of a different class throws ClassCastException here instead of reaching the missing-id
      // report.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.containerMakePhoto;
      FrameLayout containerMakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (containerMakePhoto == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.expressYourself;
      MaterialButton expressYourself = ViewBindings.findChildViewById(rootView, id);
      if (expressYourself == null) {
        break missingId;
      }

      id = R.id.layoutOwnWordsHeader;
      // Fetched as a plain View, because its concrete class is handled by the nested binding built
      // next.
      View layoutOwnWordsHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutOwnWordsHeader == null) {
        break missingId;
      }
      // The nested bind runs at once, before any later id is checked. Any failure inside it
      // surfaces here, and the views after this point are never examined.
      LayoutTitleBlockEditBinding binding_layoutOwnWordsHeader = LayoutTitleBlockEditBinding.bind(layoutOwnWordsHeader);

      id = R.id.myProfileAppearance;
      TextView myProfileAppearance = ViewBindings.findChildViewById(rootView, id);
      if (myProfileAppearance == null) {
        break missingId;
      }

      id = R.id.myProfileBodyType;
      View myProfileBodyType = ViewBindings.findChildViewById(rootView, id);
      if (myProfileBodyType == null) {
        break missingId;
      }
      // The same two-step pattern repeats for every item row: a null check on the include's root,
      // then a nested bind of that root.
      LayoutMyProfileItemBinding binding_myProfileBodyType = LayoutMyProfileItemBinding.bind(myProfileBodyType);

      // The one lookup whose id uses underscores. Renaming the id in the layout without updating
      // this line makes bind fail here.
      id = R.id.my_profile_boost;
      MaterialButton myProfileBoost = ViewBindings.findChildViewById(rootView, id);
      if (myProfileBoost == null) {
        break missingId;
      }

      id = R.id.myProfileBoostVipPanel;
      FrameLayout myProfileBoostVipPanel = ViewBindings.findChildViewById(rootView, id);
      if (myProfileBoostVipPanel == null) {
        break missingId;
      }

      id = R.id.myProfileChildren;
      View myProfileChildren = ViewBindings.findChildViewById(rootView, id);
      if (myProfileChildren == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileChildren = LayoutMyProfileItemBinding.bind(myProfileChildren);

      id = R.id.myProfileCity;
      View myProfileCity = ViewBindings.findChildViewById(rootView, id);
      if (myProfileCity == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileCity = LayoutMyProfileItemBinding.bind(myProfileCity);

      id = R.id.myProfileDrinking;
      View myProfileDrinking = ViewBindings.findChildViewById(rootView, id);
      if (myProfileDrinking == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileDrinking = LayoutMyProfileItemBinding.bind(myProfileDrinking);

      id = R.id.myProfileEducation;
      View myProfileEducation = ViewBindings.findChildViewById(rootView, id);
      if (myProfileEducation == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileEducation = LayoutMyProfileItemBinding.bind(myProfileEducation);

      id = R.id.myProfileEthnicity;
      View myProfileEthnicity = ViewBindings.findChildViewById(rootView, id);
      if (myProfileEthnicity == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileEthnicity = LayoutMyProfileItemBinding.bind(myProfileEthnicity);

      id = R.id.myProfileEyeColor;
      View myProfileEyeColor = ViewBindings.findChildViewById(rootView, id);
      if (myProfileEyeColor == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileEyeColor = LayoutMyProfileItemBinding.bind(myProfileEyeColor);

      id = R.id.myProfileHairColor;
      View myProfileHairColor = ViewBindings.findChildViewById(rootView, id);
      if (myProfileHairColor == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileHairColor = LayoutMyProfileItemBinding.bind(myProfileHairColor);

      id = R.id.myProfileHeight;
      // The height row is found the same way as the other rows. Only its nested binding class
      // differs.
      View myProfileHeight = ViewBindings.findChildViewById(rootView, id);
      if (myProfileHeight == null) {
        break missingId;
      }
      LayoutMyProfileItemHeightBinding binding_myProfileHeight = LayoutMyProfileItemHeightBinding.bind(myProfileHeight);

      id = R.id.myProfileIncome;
      View myProfileIncome = ViewBindings.findChildViewById(rootView, id);
      if (myProfileIncome == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileIncome = LayoutMyProfileItemBinding.bind(myProfileIncome);

      id = R.id.myProfileIntent;
      View myProfileIntent = ViewBindings.findChildViewById(rootView, id);
      if (myProfileIntent == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileIntent = LayoutMyProfileItemBinding.bind(myProfileIntent);

      id = R.id.myProfileInterests;
      LinearLayout myProfileInterests = ViewBindings.findChildViewById(rootView, id);
      if (myProfileInterests == null) {
        break missingId;
      }

      id = R.id.myProfileInterestsAdd;
      MaterialButton myProfileInterestsAdd = ViewBindings.findChildViewById(rootView, id);
      if (myProfileInterestsAdd == null) {
        break missingId;
      }

      id = R.id.myProfileLanguage;
      View myProfileLanguage = ViewBindings.findChildViewById(rootView, id);
      if (myProfileLanguage == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileLanguage = LayoutMyProfileItemBinding.bind(myProfileLanguage);

      id = R.id.myProfileLookingAge;
      // An age range row, bound with the range binding rather than the common item binding.
      View myProfileLookingAge = ViewBindings.findChildViewById(rootView, id);
      if (myProfileLookingAge == null) {
        break missingId;
      }
      LayoutMyProfileItemRangeBinding binding_myProfileLookingAge = LayoutMyProfileItemRangeBinding.bind(myProfileLookingAge);

      id = R.id.myProfileMatchBodyType;
      View myProfileMatchBodyType = ViewBindings.findChildViewById(rootView, id);
      if (myProfileMatchBodyType == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileMatchBodyType = LayoutMyProfileItemBinding.bind(myProfileMatchBodyType);

      id = R.id.myProfileMatchChildren;
      View myProfileMatchChildren = ViewBindings.findChildViewById(rootView, id);
      if (myProfileMatchChildren == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileMatchChildren = LayoutMyProfileItemBinding.bind(myProfileMatchChildren);

      id = R.id.myProfileMatchDrinking;
      View myProfileMatchDrinking = ViewBindings.findChildViewById(rootView, id);
      if (myProfileMatchDrinking == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileMatchDrinking = LayoutMyProfileItemBinding.bind(myProfileMatchDrinking);

      id = R.id.myProfileMatchEducation;
      View myProfileMatchEducation = ViewBindings.findChildViewById(rootView, id);
      if (myProfileMatchEducation == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileMatchEducation = LayoutMyProfileItemBinding.bind(myProfileMatchEducation);

      id = R.id.myProfileMatchEthnicity;
      View myProfileMatchEthnicity = ViewBindings.findChildViewById(rootView, id);
      if (myProfileMatchEthnicity == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileMatchEthnicity = LayoutMyProfileItemBinding.bind(myProfileMatchEthnicity);

      id = R.id.myProfileMatchEyeColor;
      View myProfileMatchEyeColor = ViewBindings.findChildViewById(rootView, id);
      if (myProfileMatchEyeColor == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileMatchEyeColor = LayoutMyProfileItemBinding.bind(myProfileMatchEyeColor);

      id = R.id.myProfileMatchHairColor;
      View myProfileMatchHairColor = ViewBindings.findChildViewById(rootView, id);
      if (myProfileMatchHairColor == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileMatchHairColor = LayoutMyProfileItemBinding.bind(myProfileMatchHairColor);

      id = R.id.myProfileMatchHeight;
      // The second range row. Its nested bind must stay LayoutMyProfileItemRangeBinding to match
      // the field's type.
      View myProfileMatchHeight = ViewBindings.findChildViewById(rootView, id);
      if (myProfileMatchHeight == null) {
        break missingId;
      }
      LayoutMyProfileItemRangeBinding binding_myProfileMatchHeight = LayoutMyProfileItemRangeBinding.bind(myProfileMatchHeight);

      id = R.id.myProfileMatchIncome;
      View myProfileMatchIncome = ViewBindings.findChildViewById(rootView, id);
      if (myProfileMatchIncome == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileMatchIncome = LayoutMyProfileItemBinding.bind(myProfileMatchIncome);

      id = R.id.myProfileMatchIntent;
      View myProfileMatchIntent = ViewBindings.findChildViewById(rootView, id);
      if (myProfileMatchIntent == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileMatchIntent = LayoutMyProfileItemBinding.bind(myProfileMatchIntent);

      id = R.id.myProfileMatchLanguage;
      View myProfileMatchLanguage = ViewBindings.findChildViewById(rootView, id);
      if (myProfileMatchLanguage == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileMatchLanguage = LayoutMyProfileItemBinding.bind(myProfileMatchLanguage);

      id = R.id.myProfileMatchOccupation;
      View myProfileMatchOccupation = ViewBindings.findChildViewById(rootView, id);
      if (myProfileMatchOccupation == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileMatchOccupation = LayoutMyProfileItemBinding.bind(myProfileMatchOccupation);

      id = R.id.myProfileMatchPoliticalViews;
      View myProfileMatchPoliticalViews = ViewBindings.findChildViewById(rootView, id);
      if (myProfileMatchPoliticalViews == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileMatchPoliticalViews = LayoutMyProfileItemBinding.bind(myProfileMatchPoliticalViews);

      id = R.id.myProfileMatchRelationship;
      View myProfileMatchRelationship = ViewBindings.findChildViewById(rootView, id);
      if (myProfileMatchRelationship == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileMatchRelationship = LayoutMyProfileItemBinding.bind(myProfileMatchRelationship);

      id = R.id.myProfileMatchReligion;
      View myProfileMatchReligion = ViewBindings.findChildViewById(rootView, id);
      if (myProfileMatchReligion == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileMatchReligion = LayoutMyProfileItemBinding.bind(myProfileMatchReligion);

      id = R.id.myProfileMatchSmoking;
      View myProfileMatchSmoking = ViewBindings.findChildViewById(rootView, id);
      if (myProfileMatchSmoking == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileMatchSmoking = LayoutMyProfileItemBinding.bind(myProfileMatchSmoking);

      // Spelled "Wants", unlike the personal row's id further down. A typo in either lookup
      // triggers the missing-view exception at startup of the screen, not at compile time, if the
      // layout lacks that id.
      id = R.id.myProfileMatchWantsKids;
      View myProfileMatchWantsKids = ViewBindings.findChildViewById(rootView, id);
      if (myProfileMatchWantsKids == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileMatchWantsKids = LayoutMyProfileItemBinding.bind(myProfileMatchWantsKids);

      id = R.id.myProfileOccupation;
      View myProfileOccupation = ViewBindings.findChildViewById(rootView, id);
      if (myProfileOccupation == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileOccupation = LayoutMyProfileItemBinding.bind(myProfileOccupation);

      // These two TextViews are plain views, so they are not wrapped in a nested binding.
      id = R.id.myProfileOwnWords;
      TextView myProfileOwnWords = ViewBindings.findChildViewById(rootView, id);
      if (myProfileOwnWords == null) {
        break missingId;
      }

      id = R.id.myProfileOwnWordsHint;
      TextView myProfileOwnWordsHint = ViewBindings.findChildViewById(rootView, id);
      if (myProfileOwnWordsHint == null) {
        break missingId;
      }

      id = R.id.myProfilePoliticalViews;
      View myProfilePoliticalViews = ViewBindings.findChildViewById(rootView, id);
      if (myProfilePoliticalViews == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfilePoliticalViews = LayoutMyProfileItemBinding.bind(myProfilePoliticalViews);

      id = R.id.myProfileRelationship;
      View myProfileRelationship = ViewBindings.findChildViewById(rootView, id);
      if (myProfileRelationship == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileRelationship = LayoutMyProfileItemBinding.bind(myProfileRelationship);

      id = R.id.myProfileReligion;
      View myProfileReligion = ViewBindings.findChildViewById(rootView, id);
      if (myProfileReligion == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileReligion = LayoutMyProfileItemBinding.bind(myProfileReligion);

      id = R.id.myProfileSmoking;
      View myProfileSmoking = ViewBindings.findChildViewById(rootView, id);
      if (myProfileSmoking == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileSmoking = LayoutMyProfileItemBinding.bind(myProfileSmoking);

      id = R.id.myProfileWantKids;
      View myProfileWantKids = ViewBindings.findChildViewById(rootView, id);
      if (myProfileWantKids == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileWantKids = LayoutMyProfileItemBinding.bind(myProfileWantKids);

      id = R.id.myProfileZodiacSign;
      View myProfileZodiacSign = ViewBindings.findChildViewById(rootView, id);
      if (myProfileZodiacSign == null) {
        break missingId;
      }
      LayoutMyProfileItemBinding binding_myProfileZodiacSign = LayoutMyProfileItemBinding.bind(myProfileZodiacSign);

      id = R.id.photosGalleryPager;
      // Fetched as a ViewPager. A layout element of another class under this id fails the cast on
      // this line.
      ViewPager photosGalleryPager = ViewBindings.findChildViewById(rootView, id);
      if (photosGalleryPager == null) {
        break missingId;
      }

      id = R.id.ruler;
      // A Ruler view. The same cast rule applies, so the layout element must be a Ruler or a
      // subclass of it.
      Ruler ruler = ViewBindings.findChildViewById(rootView, id);
      if (ruler == null) {
        break missingId;
      }

      id = R.id.rulerContainer;
      LinearLayout rulerContainer = ViewBindings.findChildViewById(rootView, id);
      if (rulerContainer == null) {
        break missingId;
      }

      id = R.id.rulerSystemContainer;
      LinearLayout rulerSystemContainer = ViewBindings.findChildViewById(rootView, id);
      if (rulerSystemContainer == null) {
        break missingId;
      }

      id = R.id.rulerSystemImperial;
      TextView rulerSystemImperial = ViewBindings.findChildViewById(rootView, id);
      if (rulerSystemImperial == null) {
        break missingId;
      }

      id = R.id.rulerSystemMetric;
      TextView rulerSystemMetric = ViewBindings.findChildViewById(rootView, id);
      if (rulerSystemMetric == null) {
        break missingId;
      }

      id = R.id.titleInterests;
      TextView titleInterests = ViewBindings.findChildViewById(rootView, id);
      if (titleInterests == null) {
        break missingId;
      }

      id = R.id.titleLifeStyle;
      TextView titleLifeStyle = ViewBindings.findChildViewById(rootView, id);
      if (titleLifeStyle == null) {
        break missingId;
      }

      id = R.id.titleMyPersonalInfo;
      TextView titleMyPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (titleMyPersonalInfo == null) {
        break missingId;
      }

      id = R.id.titlePerfectMatch;
      TextView titlePerfectMatch = ViewBindings.findChildViewById(rootView, id);
      if (titlePerfectMatch == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means each id in the sequence was found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups. A root of another class therefore fails
      // with ClassCastException even when every child exists.
      return new FrMyProfileBinding((CoordinatorLayout) rootView, appBarLayout, constraintLayout,
          containerMakePhoto, content, expressYourself, binding_layoutOwnWordsHeader,
          myProfileAppearance, binding_myProfileBodyType, myProfileBoost, myProfileBoostVipPanel,
          binding_myProfileChildren, binding_myProfileCity, binding_myProfileDrinking,
          binding_myProfileEducation, binding_myProfileEthnicity, binding_myProfileEyeColor,
          binding_myProfileHairColor, binding_myProfileHeight, binding_myProfileIncome,
          binding_myProfileIntent, myProfileInterests, myProfileInterestsAdd,
          binding_myProfileLanguage, binding_myProfileLookingAge, binding_myProfileMatchBodyType,
          binding_myProfileMatchChildren, binding_myProfileMatchDrinking,
          binding_myProfileMatchEducation, binding_myProfileMatchEthnicity,
          binding_myProfileMatchEyeColor, binding_myProfileMatchHairColor,
          binding_myProfileMatchHeight, binding_myProfileMatchIncome, binding_myProfileMatchIntent,
          binding_myProfileMatchLanguage, binding_myProfileMatchOccupation,
          binding_myProfileMatchPoliticalViews, binding_myProfileMatchRelationship,
          binding_myProfileMatchReligion, binding_myProfileMatchSmoking,
          binding_myProfileMatchWantsKids, binding_myProfileOccupation, myProfileOwnWords,
          myProfileOwnWordsHint, binding_myProfilePoliticalViews, binding_myProfileRelationship,
          binding_myProfileReligion, binding_myProfileSmoking, binding_myProfileWantKids,
          binding_myProfileZodiacSign, photosGalleryPager, ruler, rulerContainer,
          rulerSystemContainer, rulerSystemImperial, rulerSystemMetric, titleInterests,
          titleLifeStyle, titleMyPersonalInfo, titlePerfectMatch, toolbar);
    }
    // id still holds the last value assigned before the break, which is the first missing view in
    // lookup order. Example: if the app bar and the constraint layout are found but
    // containerMakePhoto is not, id is R.id.containerMakePhoto. getResourceName then returns a
    // package:type/entry string ending in id/containerMakePhoto.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull return type true. Callers never
    // receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
