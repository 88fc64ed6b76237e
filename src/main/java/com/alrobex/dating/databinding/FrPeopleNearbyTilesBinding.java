/*
 * Wraps the people-nearby tiles layout in a holder with ten typed child references and its
 * CoordinatorLayout root. The children cover an ads label and menu, an app bar, a progress bar, a
 * swipe-refresh container, a DraggableRecyclerView, and a badge, button and container for viewing
 * more profiles. inflate builds the tree unattached, attaches it on request and passes it to bind.
 * bind looks up every id in a fixed order, stops at the first absent one and reports it by name,
 * so a returned binding always has all ten references non-null.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.alrobex.dating.R;
import com.alrobex.ui.views.Badge;
import com.alrobex.ui.views.recycler_view.DraggableRecyclerView;

public final class FrPeopleNearbyTilesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView adsLabel;

  @NonNull
  public final ImageView adsMenu;

  @NonNull
  public final FrameLayout adsMenuContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DraggableRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final Badge viewMoreProfilesBadge;

  @NonNull
  public final Button viewMoreProfilesBtn;

  @NonNull
  public final FrameLayout viewMoreProfilesContainer;

  /**
   * Parameters are positional. Two FrameLayouts (adsMenuContainer, viewMoreProfilesContainer)
   * share a type, so swapping them would compile but bind the wrong views.
   */
  private FrPeopleNearbyTilesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView adsLabel, @NonNull ImageView adsMenu, @NonNull FrameLayout adsMenuContainer,
      @NonNull AppBarLayout appBarLayout, @NonNull ProgressBar progressBar,
      @NonNull DraggableRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull Badge viewMoreProfilesBadge, @NonNull Button viewMoreProfilesBtn,
      @NonNull FrameLayout viewMoreProfilesContainer) {
    this.rootView = rootView;
    this.adsLabel = adsLabel;
    this.adsMenu = adsMenu;
    this.adsMenuContainer = adsMenuContainer;
    this.appBarLayout = appBarLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
    this.viewMoreProfilesBadge = viewMoreProfilesBadge;
    this.viewMoreProfilesBtn = viewMoreProfilesBtn;
    this.viewMoreProfilesContainer = viewMoreProfilesContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrPeopleNearbyTilesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment gives a root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrPeopleNearbyTilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching stays under the caller's control; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_people_nearby_tiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrPeopleNearbyTilesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    missingId: {
      // Lookups run in field order. For example, if ads_label, ads_menu and ads_menu_container
      // resolve but app_bar_layout does not, id becomes R.id.app_bar_layout and nothing after it
      // is searched.
      TextView adsLabel = ViewBindings.findChildViewById(rootView, R.id.ads_label);
      if (adsLabel == null) {
        id = R.id.ads_label;
        break missingId;
      }
      ImageView adsMenu = ViewBindings.findChildViewById(rootView, R.id.ads_menu);
      if (adsMenu == null) {
        id = R.id.ads_menu;
        break missingId;
      }
      FrameLayout adsMenuContainer = ViewBindings.findChildViewById(rootView, R.id.ads_menu_container);
      if (adsMenuContainer == null) {
        id = R.id.ads_menu_container;
        break missingId;
      }
      // Each child is searched from the same root, so a view nested deep inside another container,
      // such as one inside the app bar, is still found by id.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.app_bar_layout);
      if (appBarLayout == null) {
        id = R.id.app_bar_layout;
        break missingId;
      }
      // Uses the same R.id.progress_bar as the slider layout. Each binding searches only its own
      // tree, so there is no conflict.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        id = R.id.progress_bar;
        break missingId;
      }
      DraggableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        id = R.id.recycler_view;
        break missingId;
      }
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, R.id.swipe_container);
      if (swipeContainer == null) {
        id = R.id.swipe_container;
        break missingId;
      }
      // The found view must be the app's Badge class. The generic result is cast on assignment, so
      // a view of another class with this id throws ClassCastException.
      Badge viewMoreProfilesBadge = ViewBindings.findChildViewById(rootView, R.id.viewMoreProfilesBadge);
      if (viewMoreProfilesBadge == null) {
        id = R.id.viewMoreProfilesBadge;
        break missingId;
      }
      Button viewMoreProfilesBtn = ViewBindings.findChildViewById(rootView, R.id.viewMoreProfilesBtn);
      if (viewMoreProfilesBtn == null) {
        id = R.id.viewMoreProfilesBtn;
        break missingId;
      }
      FrameLayout viewMoreProfilesContainer = ViewBindings.findChildViewById(rootView, R.id.viewMoreProfilesContainer);
      if (viewMoreProfilesContainer == null) {
        id = R.id.viewMoreProfilesContainer;
        break missingId;
      }
      // Reached only when all ten lookups succeed. The cast requires the root element to be a
      // CoordinatorLayout.
      return new FrPeopleNearbyTilesBinding((CoordinatorLayout) rootView, adsLabel, adsMenu,
          adsMenuContainer, appBarLayout, progressBar, recyclerView, swipeContainer,
          viewMoreProfilesBadge, viewMoreProfilesBtn, viewMoreProfilesContainer);
    }
    // getResourceName gives a readable name such as com.alrobex.dating:id/app_bar_layout for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
