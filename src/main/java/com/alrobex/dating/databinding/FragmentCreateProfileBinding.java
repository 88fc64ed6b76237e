/*
 * Binds the fragment_create_profile layout, rooted in a CoordinatorLayout, to three views: a
 * ButtonProgress, a PointIndicator and a ViewPager2. bind resolves them by id in that order and
 * throws a NullPointerException naming the first one that is absent. inflate inflates the layout
 * and then delegates to bind.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alrobex.dating.R;
import com.alrobex.ui.views.ButtonProgress;
import com.alrobex.ui.views.PointIndicator;

public final class FragmentCreateProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ButtonProgress continueBtn;

  @NonNull
  public final PointIndicator pointIndicator;

  /**
   * This class only locates the ViewPager2 and sets no adapter or callbacks on it.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentCreateProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ButtonProgress continueBtn, @NonNull PointIndicator pointIndicator,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.pointIndicator = pointIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, reaches bind. Attaching happens
    // afterwards through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_create_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so a null result can break out with the missing id in hand. If
    // only viewPager is absent, the first two lookups pass, id stays R.id.viewPager, and the
    // message names it.
    missingId: {
      id = R.id.continueBtn;
      ButtonProgress continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.pointIndicator;
      PointIndicator pointIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pointIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs the layout root to be a CoordinatorLayout, or it throws ClassCastException.
      return new FragmentCreateProfileBinding((CoordinatorLayout) rootView, continueBtn,
          pointIndicator, viewPager);
    }
    // getResourceName gives the package:type/name form of the id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
