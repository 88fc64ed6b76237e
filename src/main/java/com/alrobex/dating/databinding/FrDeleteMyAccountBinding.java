/*
 * Binds the fr_delete_my_account layout, whose CoordinatorLayout root contains two TextViews, an
 * ImageView, a FrameLayout, an AnimationDeletion, an AppBarLayout, an EditText and a plain View.
 * Both inflate overloads hand the new root to bind, which looks up these eight required views in a
 * fixed order. Only when all are found does it build the binding through the private constructor.
 * The first missing view aborts the lookup and raises an exception naming its id, so one error
 * reports one absent view even if several are gone.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.alrobex.dating.R;
import com.alrobex.ui.views.AnimationDeletion;

public final class FrDeleteMyAccountBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView adsLabel;

  @NonNull
  public final ImageView adsMenu;

  @NonNull
  public final FrameLayout adsMenuContainer;

  @NonNull
  public final AnimationDeletion animationDeletion;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView deleteMyAccountExpiresDate;

  @NonNull
  public final EditText deleteMyAccountReason;

  /**
   * Bound as a plain View, so callers get no subtype methods without a cast; bind still requires
   * it to exist.
   */
  @NonNull
  public final View deleteMyAccountReasonStub;

  /**
   * Private so every instance comes from bind, with all eight child arguments already checked
   * non-null.
   */
  private FrDeleteMyAccountBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView adsLabel,
      @NonNull ImageView adsMenu, @NonNull FrameLayout adsMenuContainer,
      @NonNull AnimationDeletion animationDeletion, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView deleteMyAccountExpiresDate, @NonNull EditText deleteMyAccountReason,
      @NonNull View deleteMyAccountReasonStub) {
    this.rootView = rootView;
    this.adsLabel = adsLabel;
    this.adsMenu = adsMenu;
    this.adsMenuContainer = adsMenuContainer;
    this.animationDeletion = animationDeletion;
    this.appBarLayout = appBarLayout;
    this.deleteMyAccountExpiresDate = deleteMyAccountExpiresDate;
    this.deleteMyAccountReason = deleteMyAccountReason;
    this.deleteMyAccountReasonStub = deleteMyAccountReasonStub;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrDeleteMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrDeleteMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; when a parent is given it
    // only supplies LayoutParams, and a true attachToParent requires it non-null for addView.
    View root = inflater.inflate(R.layout.fr_delete_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrDeleteMyAccountBinding bind(@NonNull View rootView) {
    // Holds the id being tried so the exception after a break can name it; the search starts at
    // ads_label, so if, say, ads_menu and app_bar_layout are both absent, the message names
    // ads_menu.
    int id;
    missingId: {
      id = R.id.ads_label;
      TextView adsLabel = ViewBindings.findChildViewById(rootView, id);
      if (adsLabel == null) {
        break missingId;
      }

      id = R.id.ads_menu;
      ImageView adsMenu = ViewBindings.findChildViewById(rootView, id);
      if (adsMenu == null) {
        break missingId;
      }

      id = R.id.ads_menu_container;
      FrameLayout adsMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsMenuContainer == null) {
        break missingId;
      }

      id = R.id.animation_deletion;
      AnimationDeletion animationDeletion = ViewBindings.findChildViewById(rootView, id);
      if (animationDeletion == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.delete_my_account_expires_date;
      TextView deleteMyAccountExpiresDate = ViewBindings.findChildViewById(rootView, id);
      if (deleteMyAccountExpiresDate == null) {
        break missingId;
      }

      id = R.id.delete_my_account_reason;
      EditText deleteMyAccountReason = ViewBindings.findChildViewById(rootView, id);
      if (deleteMyAccountReason == null) {
        break missingId;
      }

      id = R.id.delete_my_account_reason_stub;
      View deleteMyAccountReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (deleteMyAccountReasonStub == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout or this cast throws ClassCastException.
      return new FrDeleteMyAccountBinding((CoordinatorLayout) rootView, adsLabel, adsMenu,
          adsMenuContainer, animationDeletion, appBarLayout, deleteMyAccountExpiresDate,
          deleteMyAccountReason, deleteMyAccountReasonStub);
    }
    // getResourceName expands the id left by the failed lookup into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
