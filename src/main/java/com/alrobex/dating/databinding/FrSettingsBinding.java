/*
 * Holds direct references to the views of the fr_settings layout, so callers can use them without
 * repeated lookups. A binding is made either by inflate, which inflates R.layout.fr_settings and
 * passes the new root to bind, or by calling bind alone on a view tree that already exists. bind
 * finds each of the sixteen child views by ID, in the same order as the fields, and hands them
 * with the root to the private constructor. If any view is missing, the whole binding fails with a
 * NullPointerException, so an instance is never partly filled.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class FrSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * CoordinatorLayout; bind makes that type hold by casting the root before construction.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView settingsAbout;

  @NonNull
  public final TextView settingsAccountSettings;

  /**
   * A LinearLayout rather than a TextView, unlike most of its neighbours; if the layout gives this
   * ID a different view class, the assignment in bind throws ClassCastException instead of
   * returning.
   */
  @NonNull
  public final LinearLayout settingsBlockedUsers;

  @NonNull
  public final TextView settingsContactUs;

  @NonNull
  public final TextView settingsDatingSafetyGuide;

  @NonNull
  public final TextView settingsDevMode;

  /**
   * A separate view from settingsDevMode with its own ID, and bind requires both to exist.
   */
  @NonNull
  public final LinearLayout settingsDevModeGroup;

  @NonNull
  public final TextView settingsEditBasicInformation;

  @NonNull
  public final TextView settingsFilter;

  @NonNull
  public final LinearLayout settingsHiddenUsers;

  @NonNull
  public final LinearLayout settingsMyFaves;

  @NonNull
  public final TextView settingsNotifications;

  @NonNull
  public final TextView settingsPaymentSettings;

  @NonNull
  public final TextView settingsPrivacyPolicy;

  @NonNull
  public final TextView settingsSecurityAndCompliance;

  @NonNull
  public final TextView settingsTermsOfUse;

  /**
   * Private, so instances come only from bind, which has already rejected every null before
   * calling it; the constructor itself only stores the references and checks nothing.
   */
  private FrSettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView settingsAbout,
      @NonNull TextView settingsAccountSettings, @NonNull LinearLayout settingsBlockedUsers,
      @NonNull TextView settingsContactUs, @NonNull TextView settingsDatingSafetyGuide,
      @NonNull TextView settingsDevMode, @NonNull LinearLayout settingsDevModeGroup,
      @NonNull TextView settingsEditBasicInformation, @NonNull TextView settingsFilter,
      @NonNull LinearLayout settingsHiddenUsers, @NonNull LinearLayout settingsMyFaves,
      @NonNull TextView settingsNotifications, @NonNull TextView settingsPaymentSettings,
      @NonNull TextView settingsPrivacyPolicy, @NonNull TextView settingsSecurityAndCompliance,
      @NonNull TextView settingsTermsOfUse) {
    this.rootView = rootView;
    this.settingsAbout = settingsAbout;
    this.settingsAccountSettings = settingsAccountSettings;
    this.settingsBlockedUsers = settingsBlockedUsers;
    this.settingsContactUs = settingsContactUs;
    this.settingsDatingSafetyGuide = settingsDatingSafetyGuide;
    this.settingsDevMode = settingsDevMode;
    this.settingsDevModeGroup = settingsDevModeGroup;
    this.settingsEditBasicInformation = settingsEditBasicInformation;
    this.settingsFilter = settingsFilter;
    this.settingsHiddenUsers = settingsHiddenUsers;
    this.settingsMyFaves = settingsMyFaves;
    this.settingsNotifications = settingsNotifications;
    this.settingsPaymentSettings = settingsPaymentSettings;
    this.settingsPrivacyPolicy = settingsPrivacyPolicy;
    this.settingsSecurityAndCompliance = settingsSecurityAndCompliance;
    this.settingsTermsOfUse = settingsTermsOfUse;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the very view that was passed to bind, so the binding and its caller share the same
    // view tree.
    return rootView;
  }

  @NonNull
  public static FrSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes have no container to produce
    // layout parameters from; use the three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true: the parent is given
    // only so the root gets layout parameters suited to it, and attaching is done by hand below so
    // the view is added exactly once.
    View root = inflater.inflate(R.layout.fr_settings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; a caller passing attachToParent as true must supply one, and
      // @Nullable applies only when attachToParent is false.
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child view throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FrSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and reaches the
    // throw below with id still holding the ID that was not found.
    missingId: {
      // Lookups stop at the first missing view, so only one ID is reported even when several are
      // absent.
      id = R.id.settings_about;
      TextView settingsAbout = ViewBindings.findChildViewById(rootView, id);
      if (settingsAbout == null) {
        break missingId;
      }

      id = R.id.settings_account_settings;
      TextView settingsAccountSettings = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountSettings == null) {
        break missingId;
      }

      id = R.id.settings_blocked_users;
      LinearLayout settingsBlockedUsers = ViewBindings.findChildViewById(rootView, id);
      if (settingsBlockedUsers == null) {
        break missingId;
      }

      id = R.id.settings_contact_us;
      TextView settingsContactUs = ViewBindings.findChildViewById(rootView, id);
      if (settingsContactUs == null) {
        break missingId;
      }

      id = R.id.settings_dating_safety_guide;
      TextView settingsDatingSafetyGuide = ViewBindings.findChildViewById(rootView, id);
      if (settingsDatingSafetyGuide == null) {
        break missingId;
      }

      id = R.id.settings_dev_mode;
      TextView settingsDevMode = ViewBindings.findChildViewById(rootView, id);
      if (settingsDevMode == null) {
        break missingId;
      }

      id = R.id.settings_dev_mode_group;
      LinearLayout settingsDevModeGroup = ViewBindings.findChildViewById(rootView, id);
      if (settingsDevModeGroup == null) {
        break missingId;
      }

      id = R.id.settings_edit_basic_information;
      TextView settingsEditBasicInformation = ViewBindings.findChildViewById(rootView, id);
      if (settingsEditBasicInformation == null) {
        break missingId;
      }

      id = R.id.settings_filter;
      TextView settingsFilter = ViewBindings.findChildViewById(rootView, id);
      if (settingsFilter == null) {
        break missingId;
      }

      id = R.id.settings_hidden_users;
      LinearLayout settingsHiddenUsers = ViewBindings.findChildViewById(rootView, id);
      if (settingsHiddenUsers == null) {
        break missingId;
      }

      id = R.id.settings_my_faves;
      LinearLayout settingsMyFaves = ViewBindings.findChildViewById(rootView, id);
      if (settingsMyFaves == null) {
        break missingId;
      }

      id = R.id.settings_notifications;
      TextView settingsNotifications = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotifications == null) {
        break missingId;
      }

      id = R.id.settings_payment_settings;
      TextView settingsPaymentSettings = ViewBindings.findChildViewById(rootView, id);
      if (settingsPaymentSettings == null) {
        break missingId;
      }

      id = R.id.settings_privacy_policy;
      TextView settingsPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (settingsPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.settings_security_and_compliance;
      TextView settingsSecurityAndCompliance = ViewBindings.findChildViewById(rootView, id);
      if (settingsSecurityAndCompliance == null) {
        break missingId;
      }

      id = R.id.settings_terms_of_use;
      TextView settingsTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (settingsTermsOfUse == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a CoordinatorLayout, even though every child was found.
      return new FrSettingsBinding((CoordinatorLayout) rootView, settingsAbout,
          settingsAccountSettings, settingsBlockedUsers, settingsContactUs,
          settingsDatingSafetyGuide, settingsDevMode, settingsDevModeGroup,
          settingsEditBasicInformation, settingsFilter, settingsHiddenUsers, settingsMyFaves,
          settingsNotifications, settingsPaymentSettings, settingsPrivacyPolicy,
          settingsSecurityAndCompliance, settingsTermsOfUse);
    }
    // Turns the numeric ID into its resource name for the message; for example, if
    // settings_dev_mode is the first view not found, id equals R.id.settings_dev_mode here and the
    // name ends in id/settings_dev_mode.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as a NullPointerException, and nothing is returned in that
    // case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
