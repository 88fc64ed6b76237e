/*
 * Gives typed references to the views of the other-user profile layout, so callers read fields
 * instead of looking up IDs. Callers get an instance from inflate, which inflates the layout and
 * passes its root to bind, or from bind on a root that is already inflated. bind looks up eighteen
 * child views by ID, stops at the first one it cannot find, and passes the rest with the root to
 * the private constructor. Each instance is immutable: every field is final and set once, and
 * instances share no state.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alrobex.dating.R;
import com.alrobex.ui.views.UserPhotosIndicator;
import com.alrobex.ui.views.UserPhotosScrollView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

/**
 * Binding for R.layout.fragment_user, another user's profile: photo pager, name and status,
 * personal info and interests chips, chat and unblock buttons. Every view is required and is looked
 * up under the CoordinatorLayout root.
 */
public final class FragmentUserBinding implements ViewBinding {
  /**
   * Private and read only through getRoot; it holds the same object bind received, already cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView aboutMe;

  @NonNull
  public final TextView aboutMeValue;

  @NonNull
  public final TextView age;

  @NonNull
  public final MaterialButton chatBtn;

  @NonNull
  public final ChipGroup chipGroupMyInterests;

  @NonNull
  public final ChipGroup chipGroupPersonalInformation;

  @NonNull
  public final ImageView fave;

  @NonNull
  public final UserPhotosIndicator indicator;

  /**
   * Typed as plain View, so the lookup accepts any view type under this ID and callers get only
   * View methods.
   */
  @NonNull
  public final View indicatorGradient;

  @NonNull
  public final TextView myInterests;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView photoStub;

  @NonNull
  public final UserPhotosScrollView scrollView;

  /**
   * Also a plain View, so any view type with this ID passes the lookup.
   */
  @NonNull
  public final View status;

  @NonNull
  public final FrameLayout tipLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton unblock;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each field is set.
   * Parameters follow field order: swapping two of the same type, such as chatBtn and unblock or
   * two TextViews, still compiles but wires the wrong view.
   */
  private FragmentUserBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView aboutMe,
      @NonNull TextView aboutMeValue, @NonNull TextView age, @NonNull MaterialButton chatBtn,
      @NonNull ChipGroup chipGroupMyInterests, @NonNull ChipGroup chipGroupPersonalInformation,
      @NonNull ImageView fave, @NonNull UserPhotosIndicator indicator,
      @NonNull View indicatorGradient, @NonNull TextView myInterests, @NonNull TextView name,
      @NonNull ImageView photoStub, @NonNull UserPhotosScrollView scrollView, @NonNull View status,
      @NonNull FrameLayout tipLayout, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialButton unblock, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.aboutMe = aboutMe;
    this.aboutMeValue = aboutMeValue;
    this.age = age;
    this.chatBtn = chatBtn;
    this.chipGroupMyInterests = chipGroupMyInterests;
    this.chipGroupPersonalInformation = chipGroupPersonalInformation;
    this.fave = fave;
    this.indicator = indicator;
    this.indicatorGradient = indicatorGradient;
    this.myInterests = myInterests;
    this.name = name;
    this.photoStub = photoStub;
    this.scrollView = scrollView;
    this.status = status;
    this.tipLayout = tipLayout;
    this.toolbar = toolbar;
    this.unblock = unblock;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same root on every call; the narrowed return type spares callers a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's
    // layout attributes are not turned into LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only on request. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    // When attachToParent is false, parent is still passed to the inflater, so the root gets
    // LayoutParams that fit that parent type.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so if a view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and reaches the
    // error path.
    int id;
    // Lookups run in field order and stop at the first missing view. id then holds that view's
    // ID, and the message below names it.
    missingId: {
      // Example: if aboutMe is found but aboutMeValue is not, the break leaves id at
      // R.id.aboutMeValue, and views after it, such as age, are never looked up.
      id = R.id.aboutMe;
      TextView aboutMe = ViewBindings.findChildViewById(rootView, id);
      if (aboutMe == null) {
        break missingId;
      }

      id = R.id.aboutMeValue;
      TextView aboutMeValue = ViewBindings.findChildViewById(rootView, id);
      if (aboutMeValue == null) {
        break missingId;
      }

      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.chatBtn;
      MaterialButton chatBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatBtn == null) {
        break missingId;
      }

      id = R.id.chipGroupMyInterests;
      ChipGroup chipGroupMyInterests = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupMyInterests == null) {
        break missingId;
      }

      // The two ChipGroups differ only by ID; a layout that swaps their IDs still binds, with the
      // fields swapped.
      id = R.id.chipGroupPersonalInformation;
      ChipGroup chipGroupPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupPersonalInformation == null) {
        break missingId;
      }

      id = R.id.fave;
      ImageView fave = ViewBindings.findChildViewById(rootView, id);
      if (fave == null) {
        break missingId;
      }

      id = R.id.indicator;
      UserPhotosIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicatorGradient;
      View indicatorGradient = ViewBindings.findChildViewById(rootView, id);
      if (indicatorGradient == null) {
        break missingId;
      }

      id = R.id.myInterests;
      TextView myInterests = ViewBindings.findChildViewById(rootView, id);
      if (myInterests == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.photoStub;
      ImageView photoStub = ViewBindings.findChildViewById(rootView, id);
      if (photoStub == null) {
        break missingId;
      }

      // The declared type of each local fixes the type findChildViewById returns; a view of
      // another class under this ID fails with ClassCastException, not with the missing-view
      // error.
      id = R.id.scrollView;
      UserPhotosScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.status;
      View status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tipLayout;
      FrameLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unblock;
      MaterialButton unblock = ViewBindings.findChildViewById(rootView, id);
      if (unblock == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentUserBinding((CoordinatorLayout) rootView, aboutMe, aboutMeValue, age,
          chatBtn, chipGroupMyInterests, chipGroupPersonalInformation, fave, indicator,
          indicatorGradient, myInterests, name, photoStub, scrollView, status, tipLayout, toolbar,
          unblock, viewPager);
    }
    // getResourceName gives the full name in package:type/entry form, so the message ends in, for
    // example, id/chatBtn. It throws Resources.NotFoundException if the ID is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view fails the whole bind; no partly filled binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
