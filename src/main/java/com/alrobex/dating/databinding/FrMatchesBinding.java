/*
 * Binds the fr_matches layout: a CoordinatorLayout root with a coins text, a Badge, a tab layout,
 * a Toolbar and a ViewPager2. inflate creates the tree and hands it to bind, which looks up five
 * children by id. bind wraps the tabLayout child in a LayoutTabLayoutBinding and builds the result
 * through the private constructor.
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
import androidx.viewpager2.widget.ViewPager2;

import com.alrobex.dating.R;
import com.alrobex.ui.views.Badge;
import com.alrobex.ui.views.Toolbar;

public final class FrMatchesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView coinsBtn;

  @NonNull
  public final Badge dmBadge;

  /**
   * A nested binding made from the tabLayout child view, not the view itself.
   */
  @NonNull
  public final LayoutTabLayoutBinding tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private FrMatchesBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView coinsBtn,
      @NonNull Badge dmBadge, @NonNull LayoutTabLayoutBinding tabLayout,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.coinsBtn = coinsBtn;
    this.dmBadge = dmBadge;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root; any attach happens by hand
    // just below.
    View root = inflater.inflate(R.layout.fr_matches, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrMatchesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // A break carries the failing id in id to the error path after the block.
    missingId: {
      id = R.id.coinsBtn;
      TextView coinsBtn = ViewBindings.findChildViewById(rootView, id);
      if (coinsBtn == null) {
        break missingId;
      }

      id = R.id.dmBadge;
      Badge dmBadge = ViewBindings.findChildViewById(rootView, id);
      if (dmBadge == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      View tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it is never handed a null view.
      LayoutTabLayoutBinding tabLayoutBinding = LayoutTabLayoutBinding.bind(tabLayout);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a CoordinatorLayout.
      return new FrMatchesBinding((CoordinatorLayout) rootView, coinsBtn, dmBadge, tabLayoutBinding,
          toolbar, viewPager);
    }
    // Example: if coinsBtn, dmBadge and tabLayout are found but toolbar is not, id holds
    // R.id.toolbar. The message names that id, and viewPager is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
