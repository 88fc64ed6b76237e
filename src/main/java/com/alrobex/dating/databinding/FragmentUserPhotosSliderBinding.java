/*
 * Gives the user photo slider screen typed access to its toolbar and ViewPager2. inflate loads
 * R.layout.fragment_user_photos_slider and passes the root to bind. bind finds the toolbar, then
 * the pager, and throws naming the first one not found, so a returned binding always holds both
 * views.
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
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for R.layout.fragment_user_photos_slider, the full-screen slider of a user's photos.
 * Every view is required and is looked up under the CoordinatorLayout root.
 */
public final class FragmentUserPhotosSliderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private. bind is the only caller and passes views it has already checked for null.
   */
  private FragmentUserPhotosSliderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialToolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserPhotosSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout attributes get no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserPhotosSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only on request. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_photos_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserPhotosSliderBinding bind(@NonNull View rootView) {
    // After a break, id is the lookup that failed. The toolbar is tried first, so a layout missing
    // both views reports R.id.toolbar.
    int id;
    // Breaking out of this block skips the return and reaches the throw below.
    missingId: {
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

      // Reached only after both lookups succeed. The cast throws ClassCastException if the root is
      // another type.
      return new FragmentUserPhotosSliderBinding((CoordinatorLayout) rootView, toolbar, viewPager);
    }
    // getResourceName turns the int id into readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
