/*
 * Gives typed, direct references to the root and thirteen child views of the
 * fr_dating_safety_guide layout, so callers skip repeated id lookups. Instances are created in one
 * of two ways: an inflate overload builds the view tree from the layout resource and passes its
 * root to bind, or a caller hands an already inflated tree straight to bind. bind looks the
 * children up one by one in a fixed order. Only when every lookup succeeds does it call the
 * private constructor, which stores the views in final fields; the first absent id instead ends in
 * an exception that names it.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.ExpandableButton;
import com.alrobex.ui.views.SafetyFormattedTextView;

public final class FrDatingSafetyGuideBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a CoordinatorLayout rather
   * than a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExpandableButton expandableButtonTopic;

  @NonNull
  public final FrameLayout progressBarContainer;

  @NonNull
  public final SafetyFormattedTextView safetyGuideTopicDescription1;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The section TextViews and the matching sectionInterior LinearLayouts form four name-matched
   * pairs, and bind treats all eight as required, so removing any one of them from the layout
   * makes binding fail.
   */
  @NonNull
  public final TextView sectionConnectingPeople;

  @NonNull
  public final TextView sectionCreatingProfile;

  @NonNull
  public final TextView sectionIdentifyingScammers;

  @NonNull
  public final LinearLayout sectionInteriorConnectingPeople;

  @NonNull
  public final LinearLayout sectionInteriorCreatingProfile;

  @NonNull
  public final LinearLayout sectionInteriorIdentifyingScammers;

  @NonNull
  public final LinearLayout sectionInteriorMeetingPeople;

  @NonNull
  public final TextView sectionMeetingPeople;

  @NonNull
  public final LinearLayout topicContainer;

  /**
   * Private so that instances only come from bind, which passes views it has just found non-null;
   * this is what makes the NonNull annotations on the public fields hold.
   */
  private FrDatingSafetyGuideBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExpandableButton expandableButtonTopic,
      @NonNull FrameLayout progressBarContainer,
      @NonNull SafetyFormattedTextView safetyGuideTopicDescription1,
      @NonNull NestedScrollView scrollView, @NonNull TextView sectionConnectingPeople,
      @NonNull TextView sectionCreatingProfile, @NonNull TextView sectionIdentifyingScammers,
      @NonNull LinearLayout sectionInteriorConnectingPeople,
      @NonNull LinearLayout sectionInteriorCreatingProfile,
      @NonNull LinearLayout sectionInteriorIdentifyingScammers,
      @NonNull LinearLayout sectionInteriorMeetingPeople, @NonNull TextView sectionMeetingPeople,
      @NonNull LinearLayout topicContainer) {
    this.rootView = rootView;
    this.expandableButtonTopic = expandableButtonTopic;
    this.progressBarContainer = progressBarContainer;
    this.safetyGuideTopicDescription1 = safetyGuideTopicDescription1;
    this.scrollView = scrollView;
    this.sectionConnectingPeople = sectionConnectingPeople;
    this.sectionCreatingProfile = sectionCreatingProfile;
    this.sectionIdentifyingScammers = sectionIdentifyingScammers;
    this.sectionInteriorConnectingPeople = sectionInteriorConnectingPeople;
    this.sectionInteriorCreatingProfile = sectionInteriorCreatingProfile;
    this.sectionInteriorIdentifyingScammers = sectionInteriorIdentifyingScammers;
    this.sectionInteriorMeetingPeople = sectionInteriorMeetingPeople;
    this.sectionMeetingPeople = sectionMeetingPeople;
    this.topicContainer = topicContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's own layout_ attributes get no LayoutParams from
   * a container, and callers adding the view later must supply them.
   */
  @NonNull
  public static FrDatingSafetyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrDatingSafetyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so a non-null parent only builds matching LayoutParams and
    // the inflated root, not parent, is returned; attaching is done below by addView, and a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fr_dating_safety_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrDatingSafetyGuideBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // Each null lookup breaks out of this block, skipping the return and falling through to the
    // exception, so the first absent view stops the search. Example: if scroll_view is missing, id
    // equals R.id.scroll_view at the break and the message names it, even if later views such as
    // topic_container are missing too.
    missingId: {
      id = R.id.expandable_button_topic;
      // findChildViewById searches beneath rootView and returns null when no view carries the id;
      // its generic result is cast to the declared type at this assignment, so a view of another
      // class under this id throws ClassCastException instead of breaking.
      ExpandableButton expandableButtonTopic = ViewBindings.findChildViewById(rootView, id);
      if (expandableButtonTopic == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      FrameLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.safety_guide_topic_description_1;
      SafetyFormattedTextView safetyGuideTopicDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (safetyGuideTopicDescription1 == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.section_connecting_people;
      TextView sectionConnectingPeople = ViewBindings.findChildViewById(rootView, id);
      if (sectionConnectingPeople == null) {
        break missingId;
      }

      id = R.id.section_creating_profile;
      TextView sectionCreatingProfile = ViewBindings.findChildViewById(rootView, id);
      if (sectionCreatingProfile == null) {
        break missingId;
      }

      id = R.id.section_identifying_scammers;
      TextView sectionIdentifyingScammers = ViewBindings.findChildViewById(rootView, id);
      if (sectionIdentifyingScammers == null) {
        break missingId;
      }

      id = R.id.section_interior_connecting_people;
      LinearLayout sectionInteriorConnectingPeople = ViewBindings.findChildViewById(rootView, id);
      if (sectionInteriorConnectingPeople == null) {
        break missingId;
      }

      id = R.id.section_interior_creating_profile;
      LinearLayout sectionInteriorCreatingProfile = ViewBindings.findChildViewById(rootView, id);
      if (sectionInteriorCreatingProfile == null) {
        break missingId;
      }

      id = R.id.section_interior_identifying_scammers;
      LinearLayout sectionInteriorIdentifyingScammers = ViewBindings.findChildViewById(rootView, id);
      if (sectionInteriorIdentifyingScammers == null) {
        break missingId;
      }

      id = R.id.section_interior_meeting_people;
      LinearLayout sectionInteriorMeetingPeople = ViewBindings.findChildViewById(rootView, id);
      if (sectionInteriorMeetingPeople == null) {
        break missingId;
      }

      id = R.id.section_meeting_people;
      TextView sectionMeetingPeople = ViewBindings.findChildViewById(rootView, id);
      if (sectionMeetingPeople == null) {
        break missingId;
      }

      id = R.id.topic_container;
      LinearLayout topicContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicContainer == null) {
        break missingId;
      }

      // Casting requires the root itself to be a CoordinatorLayout; any other root fails here with
      // ClassCastException even after every child was found.
      return new FrDatingSafetyGuideBinding((CoordinatorLayout) rootView, expandableButtonTopic,
          progressBarContainer, safetyGuideTopicDescription1, scrollView, sectionConnectingPeople,
          sectionCreatingProfile, sectionIdentifyingScammers, sectionInteriorConnectingPeople,
          sectionInteriorCreatingProfile, sectionInteriorIdentifyingScammers,
          sectionInteriorMeetingPeople, sectionMeetingPeople, topicContainer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
