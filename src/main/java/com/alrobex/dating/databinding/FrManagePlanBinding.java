/*
 * Holds typed references to the views of the fr_manage_plan layout. Its root is a
 * CoordinatorLayout, and its children are eight benefit rows, a title row and a
 * cancel-subscription text. inflate builds the view tree and passes it to bind; bind can also be
 * called directly on a root that is already inflated. bind finds each child by id, wraps every
 * row-style child in a LayoutManagePlanBenefitBinding and hands everything to the private
 * constructor. All references are final and set once, so a binding stays tied to the single view
 * tree it was built from.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class FrManagePlanBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each benefit field holds a nested LayoutManagePlanBenefitBinding built from the child view
   * with the matching id, not that view itself.
   */
  @NonNull
  public final LayoutManagePlanBenefitBinding benefitGifts;

  @NonNull
  public final LayoutManagePlanBenefitBinding benefitInterested;

  @NonNull
  public final LayoutManagePlanBenefitBinding benefitLikes;

  @NonNull
  public final LayoutManagePlanBenefitBinding benefitMessages;

  @NonNull
  public final LayoutManagePlanBenefitBinding benefitRewind;

  @NonNull
  public final LayoutManagePlanBenefitBinding benefitSearch;

  @NonNull
  public final LayoutManagePlanBenefitBinding benefitSupport;

  @NonNull
  public final LayoutManagePlanBenefitBinding benefitViewed;

  /**
   * The only child here kept as a plain view; bind makes no nested binding for it.
   */
  @NonNull
  public final TextView cancelSubscription;

  /**
   * Built by the same LayoutManagePlanBenefitBinding.bind call as the benefit rows, even though it
   * is not one of them.
   */
  @NonNull
  public final LayoutManagePlanBenefitBinding titleContainer;

  private FrManagePlanBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutManagePlanBenefitBinding benefitGifts,
      @NonNull LayoutManagePlanBenefitBinding benefitInterested,
      @NonNull LayoutManagePlanBenefitBinding benefitLikes,
      @NonNull LayoutManagePlanBenefitBinding benefitMessages,
      @NonNull LayoutManagePlanBenefitBinding benefitRewind,
      @NonNull LayoutManagePlanBenefitBinding benefitSearch,
      @NonNull LayoutManagePlanBenefitBinding benefitSupport,
      @NonNull LayoutManagePlanBenefitBinding benefitViewed,
      @NonNull TextView cancelSubscription, @NonNull LayoutManagePlanBenefitBinding titleContainer) {
    this.rootView = rootView;
    this.benefitGifts = benefitGifts;
    this.benefitInterested = benefitInterested;
    this.benefitLikes = benefitLikes;
    this.benefitMessages = benefitMessages;
    this.benefitRewind = benefitRewind;
    this.benefitSearch = benefitSearch;
    this.benefitSupport = benefitSupport;
    this.benefitViewed = benefitViewed;
    this.cancelSubscription = cancelSubscription;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrManagePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a container and
    // is not added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrManagePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than the parent; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fr_manage_plan, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null whenever attachToParent
    // is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FrManagePlanBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Labeled block: every break skips the return and lands on the error path, with id still
    // holding the resource id that was not found.
    missingId: {
      id = R.id.benefit_gifts;
      // A null result means no view under rootView carries this id, which sends control to the
      // error path.
      View benefitGifts = ViewBindings.findChildViewById(rootView, id);
      if (benefitGifts == null) {
        break missingId;
      }
      // Each row is bound as soon as its view is found, so rows before a missing id are bound and
      // then discarded when the block is left.
      LayoutManagePlanBenefitBinding benefitGiftsBinding = LayoutManagePlanBenefitBinding.bind(benefitGifts);
      id = R.id.benefit_interested;
      View benefitInterested = ViewBindings.findChildViewById(rootView, id);
      if (benefitInterested == null) {
        break missingId;
      }
      LayoutManagePlanBenefitBinding benefitInterestedBinding = LayoutManagePlanBenefitBinding.bind(benefitInterested);
      // Lookup order decides which id is reported. If benefit_likes and benefit_search are both
      // absent, the message names benefit_likes, because the first null stops the scan.
      id = R.id.benefit_likes;
      View benefitLikes = ViewBindings.findChildViewById(rootView, id);
      if (benefitLikes == null) {
        break missingId;
      }
      LayoutManagePlanBenefitBinding benefitLikesBinding = LayoutManagePlanBenefitBinding.bind(benefitLikes);
      id = R.id.benefit_messages;
      View benefitMessages = ViewBindings.findChildViewById(rootView, id);
      if (benefitMessages == null) {
        break missingId;
      }
      LayoutManagePlanBenefitBinding benefitMessagesBinding = LayoutManagePlanBenefitBinding.bind(benefitMessages);
      id = R.id.benefit_rewind;
      View benefitRewind = ViewBindings.findChildViewById(rootView, id);
      if (benefitRewind == null) {
        break missingId;
      }
      LayoutManagePlanBenefitBinding benefitRewindBinding = LayoutManagePlanBenefitBinding.bind(benefitRewind);
      id = R.id.benefit_search;
      View benefitSearch = ViewBindings.findChildViewById(rootView, id);
      if (benefitSearch == null) {
        break missingId;
      }
      LayoutManagePlanBenefitBinding benefitSearchBinding = LayoutManagePlanBenefitBinding.bind(benefitSearch);
      id = R.id.benefit_support;
      View benefitSupport = ViewBindings.findChildViewById(rootView, id);
      if (benefitSupport == null) {
        break missingId;
      }
      LayoutManagePlanBenefitBinding benefitSupportBinding = LayoutManagePlanBenefitBinding.bind(benefitSupport);
      id = R.id.benefit_viewed;
      View benefitViewed = ViewBindings.findChildViewById(rootView, id);
      if (benefitViewed == null) {
        break missingId;
      }
      LayoutManagePlanBenefitBinding benefitViewedBinding = LayoutManagePlanBenefitBinding.bind(benefitViewed);
      id = R.id.cancel_subscription;
      // The generic result is cast to TextView on assignment, so a view of another type with this
      // id throws ClassCastException instead of reaching the null check.
      TextView cancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubscription == null) {
        break missingId;
      }
      id = R.id.title_container;
      View titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }
      LayoutManagePlanBenefitBinding titleContainerBinding = LayoutManagePlanBenefitBinding.bind(titleContainer);

      // The root cast throws ClassCastException if bind is handed a view that is not a
      // CoordinatorLayout; this happens only after all ten lookups have succeeded.
      return new FrManagePlanBinding((CoordinatorLayout) rootView, benefitGiftsBinding,
          benefitInterestedBinding, benefitLikesBinding, benefitMessagesBinding, benefitRewindBinding,
          benefitSearchBinding, benefitSupportBinding, benefitViewedBinding, cancelSubscription,
          titleContainerBinding);
    }
    // Example: if only benefit_interested is missing, id still equals R.id.benefit_interested.
    // getResourceName then gives a package:id/benefit_interested style name, which the message
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so callers that want to handle a missing child must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
