/*
 * Binds the fr_interests layout. It has three DraggableRecyclerView lists and three headers bound
 * through LayoutProfileHeaderBinding, named in matching by-category, different-interests and
 * most-popular sets. It also has two container LinearLayouts, a divider, a scroll view and a
 * CompoundButton from com.alrobex.ui.views. inflate inflates the layout and hands the root to
 * bind. bind resolves eleven ids in field order, and for each header id it wraps the found view in
 * a nested binding before moving on. The object is built only once every id has resolved, so each
 * field of a returned binding is non-null. A missing id ends in a NullPointerException that names
 * it.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.CompoundButton;
import com.alrobex.ui.views.recycler_view.DraggableRecyclerView;

public final class FrInterestsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is com.alrobex.ui.views.CompoundButton, not android.widget.CompoundButton.
   */
  @NonNull
  public final CompoundButton compoundButtonAdditionalInterests;

  /**
   * differentInterestsContainer and mostPopularInterestsContainer are plain LinearLayouts found by
   * id. The by-category set has no container field, only its header and its list.
   */
  @NonNull
  public final LinearLayout differentInterestsContainer;

  @NonNull
  public final View dividerDifferentInterests;

  @NonNull
  public final LinearLayout mostPopularInterestsContainer;

  /**
   * Three fields share the LayoutProfileHeaderBinding type, and each wraps a different included
   * view. Changing one header's children therefore goes through that header's own binding.
   */
  @NonNull
  public final LayoutProfileHeaderBinding profileHeaderByCategory;

  @NonNull
  public final LayoutProfileHeaderBinding profileHeaderDifferentInterests;

  @NonNull
  public final LayoutProfileHeaderBinding profileHeaderMostPopular;

  /**
   * bind assigns each list lookup to a DraggableRecyclerView variable, so a view of another type
   * under one of these ids fails with a ClassCastException.
   */
  @NonNull
  public final DraggableRecyclerView recyclerViewByCategory;

  @NonNull
  public final DraggableRecyclerView recyclerViewDifferentInterests;

  @NonNull
  public final DraggableRecyclerView recyclerViewMostPopular;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Takes the resolved views and header bindings in field order and checks nothing. It relies on
   * bind to pass only non-null values.
   */
  private FrInterestsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CompoundButton compoundButtonAdditionalInterests,
      @NonNull LinearLayout differentInterestsContainer, @NonNull View dividerDifferentInterests,
      @NonNull LinearLayout mostPopularInterestsContainer,
      @NonNull LayoutProfileHeaderBinding profileHeaderByCategory,
      @NonNull LayoutProfileHeaderBinding profileHeaderDifferentInterests,
      @NonNull LayoutProfileHeaderBinding profileHeaderMostPopular,
      @NonNull DraggableRecyclerView recyclerViewByCategory,
      @NonNull DraggableRecyclerView recyclerViewDifferentInterests,
      @NonNull DraggableRecyclerView recyclerViewMostPopular, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.compoundButtonAdditionalInterests = compoundButtonAdditionalInterests;
    this.differentInterestsContainer = differentInterestsContainer;
    this.dividerDifferentInterests = dividerDifferentInterests;
    this.mostPopularInterestsContainer = mostPopularInterestsContainer;
    this.profileHeaderByCategory = profileHeaderByCategory;
    this.profileHeaderDifferentInterests = profileHeaderDifferentInterests;
    this.profileHeaderMostPopular = profileHeaderMostPopular;
    this.recyclerViewByCategory = recyclerViewByCategory;
    this.recyclerViewDifferentInterests = recyclerViewDifferentInterests;
    this.recyclerViewMostPopular = recyclerViewMostPopular;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root to parent afterwards. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fr_interests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if bind fails, the root is left attached to parent.
    return bind(root);
  }

  /**
   * Example: if only recycler_view_most_popular is missing, nine lookups succeed and all three
   * header bindings are built. The method then exits with id set to
   * R.id.recycler_view_most_popular, and scroll_view is never searched.
   */
  @NonNull
  public static FrInterestsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.compound_button_additional_interests;
      CompoundButton compoundButtonAdditionalInterests = ViewBindings.findChildViewById(rootView, id);
      if (compoundButtonAdditionalInterests == null) {
        break missingId;
      }

      id = R.id.different_interests_container;
      LinearLayout differentInterestsContainer = ViewBindings.findChildViewById(rootView, id);
      if (differentInterestsContainer == null) {
        break missingId;
      }

      id = R.id.divider_different_interests;
      View dividerDifferentInterests = ViewBindings.findChildViewById(rootView, id);
      if (dividerDifferentInterests == null) {
        break missingId;
      }

      id = R.id.most_popular_interests_container;
      LinearLayout mostPopularInterestsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mostPopularInterestsContainer == null) {
        break missingId;
      }

      // Header views are found as plain Views and passed to LayoutProfileHeaderBinding.bind. If
      // that nested call throws, the exception leaves this method directly, without the message
      // built below.
      id = R.id.profile_header_by_category;
      View profileHeaderByCategory = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderByCategory == null) {
        break missingId;
      }
      // Created before the following lookups. If a later id is missing, this header binding is
      // discarded along with the other locals.
      LayoutProfileHeaderBinding binding_profileHeaderByCategory = LayoutProfileHeaderBinding.bind(profileHeaderByCategory);

      id = R.id.profile_header_different_interests;
      View profileHeaderDifferentInterests = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderDifferentInterests == null) {
        break missingId;
      }
      LayoutProfileHeaderBinding binding_profileHeaderDifferentInterests = LayoutProfileHeaderBinding.bind(profileHeaderDifferentInterests);

      id = R.id.profile_header_most_popular;
      View profileHeaderMostPopular = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderMostPopular == null) {
        break missingId;
      }
      LayoutProfileHeaderBinding binding_profileHeaderMostPopular = LayoutProfileHeaderBinding.bind(profileHeaderMostPopular);

      id = R.id.recycler_view_by_category;
      DraggableRecyclerView recyclerViewByCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewByCategory == null) {
        break missingId;
      }

      id = R.id.recycler_view_different_interests;
      DraggableRecyclerView recyclerViewDifferentInterests = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDifferentInterests == null) {
        break missingId;
      }

      id = R.id.recycler_view_most_popular;
      DraggableRecyclerView recyclerViewMostPopular = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMostPopular == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The root cast then throws a
      // ClassCastException if rootView is not a CoordinatorLayout.
      return new FrInterestsBinding((CoordinatorLayout) rootView, compoundButtonAdditionalInterests,
          differentInterestsContainer, dividerDifferentInterests, mostPopularInterestsContainer,
          binding_profileHeaderByCategory, binding_profileHeaderDifferentInterests,
          binding_profileHeaderMostPopular, recyclerViewByCategory, recyclerViewDifferentInterests,
          recyclerViewMostPopular, scrollView);
    }
    // Resolves the failed id to its full name for the message, e.g.
    // "com.alrobex.dating:id/scroll_view".
    String missingId = rootView.getResources().getResourceName(id);
    // The type alone does not set this failure apart from other null errors. Only the fixed prefix
    // and the resource name in the message identify the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
