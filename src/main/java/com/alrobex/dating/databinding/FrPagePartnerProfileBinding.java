/*
 * Gives typed, final references to the views of the fr_page_partner_profile layout, so callers
 * need not look each one up by id. Both inflate methods build the view tree and hand its root to
 * bind, while bind on its own wraps a tree that already exists. bind resolves every child id in a
 * fixed order and only then calls the private constructor. The root must be a UserPhotosScrollView
 * and every listed id must be present below it, or bind throws before any instance exists. Once
 * built, the object only holds the references and changes nothing in the views.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.alrobex.dating.R;
import com.alrobex.ui.views.CompoundButton;
import com.alrobex.ui.views.IndefinitePagerIndicator;
import com.alrobex.ui.views.UserPhotosScrollView;

/**
 * Each instance belongs to one view tree: the fields are set once in the constructor and never
 * reassigned, so inflating the layout again needs a new binding.
 */
public final class FrPagePartnerProfileBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable from outside only through getRoot; the same object is also
   * stored in rootScrollView.
   */
  @NonNull
  private final UserPhotosScrollView rootView;

  @NonNull
  public final MaterialButton addMoreInterestToo;

  @NonNull
  public final ChipGroup bothLikeChipGroup;

  /**
   * A ConstraintLayout Group sets visibility on the views it references in the layout rather than
   * holding them as children; interestsGroup works the same way.
   */
  @NonNull
  public final Group bothLikeGroup;

  @NonNull
  public final TextView bothLikeTitle;

  @NonNull
  public final TextView children;

  @NonNull
  public final TextView childrenTitle;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView cityTitle;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView ethnicity;

  @NonNull
  public final TextView ethnicityTitle;

  @NonNull
  public final View infoGradient;

  @NonNull
  public final TextView interests;

  @NonNull
  public final Group interestsGroup;

  @NonNull
  public final TextView interestsTitle;

  @NonNull
  public final TextView lookingFor;

  @NonNull
  public final TextView lookingForLabel;

  @NonNull
  public final LinearLayout morePersonalInfoContainer;

  @NonNull
  public final TextView nameAge;

  @NonNull
  public final TextView ownWords;

  @NonNull
  public final MaterialButton ownWordsMore;

  @NonNull
  public final TextView ownWordsTitle;

  @NonNull
  public final IndefinitePagerIndicator pageIndicator;

  @NonNull
  public final TextView personalInfoHeader;

  @NonNull
  public final MaterialButton personalInfoMore;

  @NonNull
  public final TextView photoCountInfo;

  @NonNull
  public final Space photoSpace;

  @NonNull
  public final ImageView photoStub;

  @NonNull
  public final ViewPager2 photosViewPager;

  @NonNull
  public final TextView relationship;

  @NonNull
  public final TextView relationshipTitle;

  /**
   * Not the result of a lookup: bind casts the root itself into this field, so this field and
   * getRoot return the same object.
   */
  @NonNull
  public final UserPhotosScrollView rootScrollView;

  @NonNull
  public final View roundedBg;

  @NonNull
  public final CompoundButton sendGiftButton;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView wantKids;

  @NonNull
  public final TextView wantKidsTitle;

  /**
   * Private, so bind is the only way to get an instance; every child argument has already passed a
   * null check there, which is what keeps the NonNull fields true.
   */
  private FrPagePartnerProfileBinding(@NonNull UserPhotosScrollView rootView,
      @NonNull MaterialButton addMoreInterestToo, @NonNull ChipGroup bothLikeChipGroup,
      @NonNull Group bothLikeGroup, @NonNull TextView bothLikeTitle, @NonNull TextView children,
      @NonNull TextView childrenTitle, @NonNull TextView city, @NonNull TextView cityTitle,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView ethnicity,
      @NonNull TextView ethnicityTitle, @NonNull View infoGradient, @NonNull TextView interests,
      @NonNull Group interestsGroup, @NonNull TextView interestsTitle, @NonNull TextView lookingFor,
      @NonNull TextView lookingForLabel, @NonNull LinearLayout morePersonalInfoContainer,
      @NonNull TextView nameAge, @NonNull TextView ownWords, @NonNull MaterialButton ownWordsMore,
      @NonNull TextView ownWordsTitle, @NonNull IndefinitePagerIndicator pageIndicator,
      @NonNull TextView personalInfoHeader, @NonNull MaterialButton personalInfoMore,
      @NonNull TextView photoCountInfo, @NonNull Space photoSpace, @NonNull ImageView photoStub,
      @NonNull ViewPager2 photosViewPager, @NonNull TextView relationship,
      @NonNull TextView relationshipTitle, @NonNull UserPhotosScrollView rootScrollView,
      @NonNull View roundedBg, @NonNull CompoundButton sendGiftButton, @NonNull ImageView status,
      @NonNull TextView wantKids, @NonNull TextView wantKidsTitle) {
    this.rootView = rootView;
    this.addMoreInterestToo = addMoreInterestToo;
    this.bothLikeChipGroup = bothLikeChipGroup;
    this.bothLikeGroup = bothLikeGroup;
    this.bothLikeTitle = bothLikeTitle;
    this.children = children;
    this.childrenTitle = childrenTitle;
    this.city = city;
    this.cityTitle = cityTitle;
    this.constraintLayout = constraintLayout;
    this.ethnicity = ethnicity;
    this.ethnicityTitle = ethnicityTitle;
    this.infoGradient = infoGradient;
    this.interests = interests;
    this.interestsGroup = interestsGroup;
    this.interestsTitle = interestsTitle;
    this.lookingFor = lookingFor;
    this.lookingForLabel = lookingForLabel;
    this.morePersonalInfoContainer = morePersonalInfoContainer;
    this.nameAge = nameAge;
    this.ownWords = ownWords;
    this.ownWordsMore = ownWordsMore;
    this.ownWordsTitle = ownWordsTitle;
    this.pageIndicator = pageIndicator;
    this.personalInfoHeader = personalInfoHeader;
    this.personalInfoMore = personalInfoMore;
    this.photoCountInfo = photoCountInfo;
    this.photoSpace = photoSpace;
    this.photoStub = photoStub;
    this.photosViewPager = photosViewPager;
    this.relationship = relationship;
    this.relationshipTitle = relationshipTitle;
    this.rootScrollView = rootScrollView;
    this.roundedBg = roundedBg;
    this.sendGiftButton = sendGiftButton;
    this.status = status;
    this.wantKids = wantKids;
    this.wantKidsTitle = wantKidsTitle;
  }

  /**
   * Meets the ViewBinding contract by returning the exact root passed to bind, with no lookup.
   */
  @Override
  @NonNull
  public UserPhotosScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attachment; the inflater then
   * has no parent to build layout params for the root, and the caller must add the root to a
   * container itself.
   */
  @NonNull
  public static FrPagePartnerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrPagePartnerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params for the root,
    // and attachment is done below with addView, so the view returned is the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fr_page_partner_profile, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so if bind throws for a missing id, the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, not only one made by inflate; the root must
   * be a UserPhotosScrollView, or the casts below throw ClassCastException.
   */
  @NonNull
  public static FrPagePartnerProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried. A failed lookup breaks out of this labelled block to the
    // code after it, and success returns from inside, so reaching past the block always means a
    // lookup returned null.
    missingId: {
      // This order decides which id the exception names: if photoStub and status are both absent,
      // photoStub is checked first, so only photoStub appears in the message.
      id = R.id.addMoreInterestToo;
      // findChildViewById searches below rootView and gives null when no view there has the id.
      // The assignment to the declared type is unchecked, so a view that has this id but another
      // class fails here with ClassCastException, not with the missing-id message.
      MaterialButton addMoreInterestToo = ViewBindings.findChildViewById(rootView, id);
      if (addMoreInterestToo == null) {
        break missingId;
      }

      id = R.id.bothLikeChipGroup;
      ChipGroup bothLikeChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (bothLikeChipGroup == null) {
        break missingId;
      }

      id = R.id.bothLikeGroup;
      Group bothLikeGroup = ViewBindings.findChildViewById(rootView, id);
      if (bothLikeGroup == null) {
        break missingId;
      }

      id = R.id.bothLikeTitle;
      TextView bothLikeTitle = ViewBindings.findChildViewById(rootView, id);
      if (bothLikeTitle == null) {
        break missingId;
      }

      id = R.id.children;
      TextView children = ViewBindings.findChildViewById(rootView, id);
      if (children == null) {
        break missingId;
      }

      id = R.id.childrenTitle;
      TextView childrenTitle = ViewBindings.findChildViewById(rootView, id);
      if (childrenTitle == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.cityTitle;
      TextView cityTitle = ViewBindings.findChildViewById(rootView, id);
      if (cityTitle == null) {
        break missingId;
      }

      // Found by id below the root; it is a child container and not the root, which is a
      // UserPhotosScrollView.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ethnicity;
      TextView ethnicity = ViewBindings.findChildViewById(rootView, id);
      if (ethnicity == null) {
        break missingId;
      }

      id = R.id.ethnicityTitle;
      TextView ethnicityTitle = ViewBindings.findChildViewById(rootView, id);
      if (ethnicityTitle == null) {
        break missingId;
      }

      // Typed only as View, like roundedBg, so a view of any class carrying this id passes the
      // check.
      id = R.id.infoGradient;
      View infoGradient = ViewBindings.findChildViewById(rootView, id);
      if (infoGradient == null) {
        break missingId;
      }

      id = R.id.interests;
      TextView interests = ViewBindings.findChildViewById(rootView, id);
      if (interests == null) {
        break missingId;
      }

      id = R.id.interestsGroup;
      Group interestsGroup = ViewBindings.findChildViewById(rootView, id);
      if (interestsGroup == null) {
        break missingId;
      }

      id = R.id.interestsTitle;
      TextView interestsTitle = ViewBindings.findChildViewById(rootView, id);
      if (interestsTitle == null) {
        break missingId;
      }

      id = R.id.lookingFor;
      TextView lookingFor = ViewBindings.findChildViewById(rootView, id);
      if (lookingFor == null) {
        break missingId;
      }

      id = R.id.lookingForLabel;
      TextView lookingForLabel = ViewBindings.findChildViewById(rootView, id);
      if (lookingForLabel == null) {
        break missingId;
      }

      id = R.id.morePersonalInfoContainer;
      LinearLayout morePersonalInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (morePersonalInfoContainer == null) {
        break missingId;
      }

      id = R.id.nameAge;
      TextView nameAge = ViewBindings.findChildViewById(rootView, id);
      if (nameAge == null) {
        break missingId;
      }

      id = R.id.ownWords;
      TextView ownWords = ViewBindings.findChildViewById(rootView, id);
      if (ownWords == null) {
        break missingId;
      }

      id = R.id.ownWordsMore;
      MaterialButton ownWordsMore = ViewBindings.findChildViewById(rootView, id);
      if (ownWordsMore == null) {
        break missingId;
      }

      id = R.id.ownWordsTitle;
      TextView ownWordsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ownWordsTitle == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      IndefinitePagerIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.personalInfoHeader;
      TextView personalInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoHeader == null) {
        break missingId;
      }

      id = R.id.personalInfoMore;
      MaterialButton personalInfoMore = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoMore == null) {
        break missingId;
      }

      id = R.id.photoCountInfo;
      TextView photoCountInfo = ViewBindings.findChildViewById(rootView, id);
      if (photoCountInfo == null) {
        break missingId;
      }

      id = R.id.photoSpace;
      Space photoSpace = ViewBindings.findChildViewById(rootView, id);
      if (photoSpace == null) {
        break missingId;
      }

      id = R.id.photoStub;
      ImageView photoStub = ViewBindings.findChildViewById(rootView, id);
      if (photoStub == null) {
        break missingId;
      }

      id = R.id.photosViewPager;
      ViewPager2 photosViewPager = ViewBindings.findChildViewById(rootView, id);
      if (photosViewPager == null) {
        break missingId;
      }

      id = R.id.relationship;
      TextView relationship = ViewBindings.findChildViewById(rootView, id);
      if (relationship == null) {
        break missingId;
      }

      id = R.id.relationshipTitle;
      TextView relationshipTitle = ViewBindings.findChildViewById(rootView, id);
      if (relationshipTitle == null) {
        break missingId;
      }

      // Needs no lookup and no null check because the root itself is the scroll view; the cast is
      // reached only after every id above has been found.
      UserPhotosScrollView rootScrollView = (UserPhotosScrollView) rootView;

      id = R.id.roundedBg;
      View roundedBg = ViewBindings.findChildViewById(rootView, id);
      if (roundedBg == null) {
        break missingId;
      }

      id = R.id.sendGiftButton;
      CompoundButton sendGiftButton = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftButton == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.wantKids;
      TextView wantKids = ViewBindings.findChildViewById(rootView, id);
      if (wantKids == null) {
        break missingId;
      }

      id = R.id.wantKidsTitle;
      TextView wantKidsTitle = ViewBindings.findChildViewById(rootView, id);
      if (wantKidsTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so the binding stores the same object
      // twice, once private and once as rootScrollView.
      return new FrPagePartnerProfileBinding((UserPhotosScrollView) rootView, addMoreInterestToo,
          bothLikeChipGroup, bothLikeGroup, bothLikeTitle, children, childrenTitle, city, cityTitle,
          constraintLayout, ethnicity, ethnicityTitle, infoGradient, interests, interestsGroup,
          interestsTitle, lookingFor, lookingForLabel, morePersonalInfoContainer, nameAge, ownWords,
          ownWordsMore, ownWordsTitle, pageIndicator, personalInfoHeader, personalInfoMore,
          photoCountInfo, photoSpace, photoStub, photosViewPager, relationship, relationshipTitle,
          rootScrollView, roundedBg, sendGiftButton, status, wantKids, wantKidsTitle);
    }
    // Reached only through a break, with id still set to the lookup that failed; getResourceName
    // turns that int into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it reaches whichever call inflated or bound the layout unless caught there;
    // the local named missingId is a separate variable from the block label of the same name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
