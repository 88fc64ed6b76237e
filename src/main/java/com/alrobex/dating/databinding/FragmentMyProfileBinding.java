/*
 * Holds typed references to the views of the own-profile layout so callers skip findViewById.
 * inflate builds the layout and hands its root to bind. bind looks up each required view by ID
 * below that root, then either returns a binding holding all nine or throws, naming the first one
 * it could not find. The constructor is private, so bind is the one place a binding is made, and
 * the fields are final after it.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alrobex.dating.R;
import com.alrobex.ui.views.VipFeaturesIndicator;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for R.layout.fragment_my_profile, the own-profile screen: main photo, name and age, edit
 * button and the premium features slider. Every view is required and is looked up under the
 * CoordinatorLayout root.
 */
public final class FragmentMyProfileBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; it stays private while the child views are
   * public.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final MaterialButton editProfileBtn;

  @NonNull
  public final MaterialButton getFullAccessBtn;

  @NonNull
  public final VipFeaturesIndicator indicator;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ConstraintLayout vipFeaturesLayout;

  /**
   * Called only from bind, after every view has been found, so each field is non-null.
   */
  private FragmentMyProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView age,
      @NonNull MaterialButton editProfileBtn, @NonNull MaterialButton getFullAccessBtn,
      @NonNull VipFeaturesIndicator indicator, @NonNull TextView name, @NonNull ImageView photo,
      @NonNull MaterialToolbar toolbar, @NonNull ViewPager2 viewPager,
      @NonNull ConstraintLayout vipFeaturesLayout) {
    this.rootView = rootView;
    this.age = age;
    this.editProfileBtn = editProfileBtn;
    this.getFullAccessBtn = getFullAccessBtn;
    this.indicator = indicator;
    this.name = name;
    this.photo = photo;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.vipFeaturesLayout = vipFeaturesLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the result is a detached layout that the caller must add itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only on request. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, on the same root either way.
    return bind(root);
  }

  @NonNull
  public static FragmentMyProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it still holds the last tried ID when a break reaches
    // the error path.
    int id;
    // Lookups run in field order and stop at the first missing view. id then holds that view's
    // ID, and the message below names it.
    missingId: {
      // findChildViewById looks only among the views below rootView, so an ID on the root itself
      // is not matched.
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.editProfileBtn;
      MaterialButton editProfileBtn = ViewBindings.findChildViewById(rootView, id);
      if (editProfileBtn == null) {
        break missingId;
      }

      id = R.id.getFullAccessBtn;
      MaterialButton getFullAccessBtn = ViewBindings.findChildViewById(rootView, id);
      if (getFullAccessBtn == null) {
        break missingId;
      }

      id = R.id.indicator;
      VipFeaturesIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Last lookup; passing it means all nine views were found and the block returns instead of
      // falling through.
      id = R.id.vipFeaturesLayout;
      ConstraintLayout vipFeaturesLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipFeaturesLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentMyProfileBinding((CoordinatorLayout) rootView, age, editProfileBtn,
          getFullAccessBtn, indicator, name, photo, toolbar, viewPager, vipFeaturesLayout);
    }
    // Reached only through a break; getResourceName turns the failing ID into its
    // package:type/entry name for the message, for example an id entry named vipFeaturesLayout
    // when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at bind time with NullPointerException rather than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
