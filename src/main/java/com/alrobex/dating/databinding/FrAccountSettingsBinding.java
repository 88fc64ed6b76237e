/*
 * Binds the fr_account_settings layout, a CoordinatorLayout screen holding an app bar, settings
 * text rows, two SwitchCompat toggles, a logout Button, and containers for plan, quick-reply,
 * incognito and ads sections. inflate produces the view tree and always passes it to bind. bind
 * looks up all eighteen child views in a fixed order and calls the private constructor only when
 * every one is present. As a result, each public field is non-null for the binding's lifetime, and
 * a missing or mistyped view fails at bind time rather than later in UI code.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.alrobex.dating.R;

public final class FrAccountSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView accountSettingsChangeEmail;

  @NonNull
  public final TextView accountSettingsChangePassword;

  /**
   * Declared as plain View, so the layout can use any view class for this divider without
   * affecting the lookup.
   */
  @NonNull
  public final View accountSettingsChangePasswordDivider;

  @NonNull
  public final TextView accountSettingsDeleteMyAccount;

  /**
   * Both toggles are typed SwitchCompat. If the layout uses another class under either ID, bind
   * throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat accountSettingsHideProfile;

  @NonNull
  public final SwitchCompat accountSettingsIncognitoMode;

  /**
   * Declared as Button, so a MaterialButton in the layout also passes, because it extends Button.
   */
  @NonNull
  public final Button accountSettingsLogout;

  @NonNull
  public final TextView accountSettingsManagePlan;

  @NonNull
  public final LinearLayout accountSettingsManagePlanBar;

  @NonNull
  public final TextView accountSettingsQuickReplySettings;

  @NonNull
  public final LinearLayout accountSettingsQuickReplySettingsBar;

  @NonNull
  public final TextView accountSettingsRestorePurchase;

  @NonNull
  public final TextView adsLabel;

  @NonNull
  public final ImageView adsMenu;

  /**
   * The ads section is exposed as three views: the label, the menu icon, and the FrameLayout that
   * contains the menu.
   */
  @NonNull
  public final FrameLayout adsMenuContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout incognitoModeGroup;

  @NonNull
  public final TextView incognitoModeHeader;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   * Parameter order must match the call at the end of bind, because many parameters share a type.
   */
  private FrAccountSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView accountSettingsChangeEmail,
      @NonNull TextView accountSettingsChangePassword,
      @NonNull View accountSettingsChangePasswordDivider,
      @NonNull TextView accountSettingsDeleteMyAccount,
      @NonNull SwitchCompat accountSettingsHideProfile,
      @NonNull SwitchCompat accountSettingsIncognitoMode, @NonNull Button accountSettingsLogout,
      @NonNull TextView accountSettingsManagePlan,
      @NonNull LinearLayout accountSettingsManagePlanBar,
      @NonNull TextView accountSettingsQuickReplySettings,
      @NonNull LinearLayout accountSettingsQuickReplySettingsBar,
      @NonNull TextView accountSettingsRestorePurchase, @NonNull TextView adsLabel,
      @NonNull ImageView adsMenu, @NonNull FrameLayout adsMenuContainer,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout incognitoModeGroup,
      @NonNull TextView incognitoModeHeader) {
    this.rootView = rootView;
    this.accountSettingsChangeEmail = accountSettingsChangeEmail;
    this.accountSettingsChangePassword = accountSettingsChangePassword;
    this.accountSettingsChangePasswordDivider = accountSettingsChangePasswordDivider;
    this.accountSettingsDeleteMyAccount = accountSettingsDeleteMyAccount;
    this.accountSettingsHideProfile = accountSettingsHideProfile;
    this.accountSettingsIncognitoMode = accountSettingsIncognitoMode;
    this.accountSettingsLogout = accountSettingsLogout;
    this.accountSettingsManagePlan = accountSettingsManagePlan;
    this.accountSettingsManagePlanBar = accountSettingsManagePlanBar;
    this.accountSettingsQuickReplySettings = accountSettingsQuickReplySettings;
    this.accountSettingsQuickReplySettingsBar = accountSettingsQuickReplySettingsBar;
    this.accountSettingsRestorePurchase = accountSettingsRestorePurchase;
    this.adsLabel = adsLabel;
    this.adsMenu = adsMenu;
    this.adsMenuContainer = adsMenuContainer;
    this.appBarLayout = appBarLayout;
    this.incognitoModeGroup = incognitoModeGroup;
    this.incognitoModeHeader = incognitoModeHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout_ attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate always returns the layout's own root because attaching is deferred. A true
    // attachToParent with a null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.fr_account_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrAccountSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The eighteen lookups run in the order written, and each sets id first. When several views
    // are missing, only the earliest in this sequence appears in the exception.
    missingId: {
      id = R.id.account_settings_change_email;
      TextView accountSettingsChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsChangeEmail == null) {
        break missingId;
      }

      id = R.id.account_settings_change_password;
      TextView accountSettingsChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsChangePassword == null) {
        break missingId;
      }

      id = R.id.account_settings_change_password_divider;
      // Because the target type is View, any view carrying this ID is accepted. Only its absence
      // can fail this step.
      View accountSettingsChangePasswordDivider = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsChangePasswordDivider == null) {
        break missingId;
      }

      id = R.id.account_settings_delete_my_account;
      TextView accountSettingsDeleteMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsDeleteMyAccount == null) {
        break missingId;
      }

      id = R.id.account_settings_hide_profile;
      // This is the first lookup where the generic cast narrows to an AppCompat class. A plain
      // Switch under this ID would throw ClassCastException.
      SwitchCompat accountSettingsHideProfile = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsHideProfile == null) {
        break missingId;
      }

      id = R.id.account_settings_incognito_mode;
      SwitchCompat accountSettingsIncognitoMode = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsIncognitoMode == null) {
        break missingId;
      }

      id = R.id.account_settings_logout;
      Button accountSettingsLogout = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsLogout == null) {
        break missingId;
      }

      id = R.id.account_settings_manage_plan;
      TextView accountSettingsManagePlan = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsManagePlan == null) {
        break missingId;
      }

      id = R.id.account_settings_manage_plan_bar;
      // The bar and the text inside the plan section are separate IDs. Both must exist even if
      // callers use only one.
      LinearLayout accountSettingsManagePlanBar = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsManagePlanBar == null) {
        break missingId;
      }

      id = R.id.account_settings_quick_reply_settings;
      TextView accountSettingsQuickReplySettings = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsQuickReplySettings == null) {
        break missingId;
      }

      id = R.id.account_settings_quick_reply_settings_bar;
      LinearLayout accountSettingsQuickReplySettingsBar = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsQuickReplySettingsBar == null) {
        break missingId;
      }

      id = R.id.account_settings_restore_purchase;
      TextView accountSettingsRestorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsRestorePurchase == null) {
        break missingId;
      }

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
      // The container is looked up separately from adsMenu, so removing the FrameLayout from the
      // layout breaks bind even if the menu icon remains.
      FrameLayout adsMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsMenuContainer == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      // AppBarLayout comes from the Material components library. It is found like any other child,
      // and the cast is its only type check.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.incognito_mode_group;
      LinearLayout incognitoModeGroup = ViewBindings.findChildViewById(rootView, id);
      if (incognitoModeGroup == null) {
        break missingId;
      }

      // Unlike the other IDs in this method, this one is spelled in camelCase. The R.id name must
      // match the layout's android:id exactly, or the lookup returns null and bind throws.
      id = R.id.incognitoModeHeader;
      TextView incognitoModeHeader = ViewBindings.findChildViewById(rootView, id);
      if (incognitoModeHeader == null) {
        break missingId;
      }

      // Arguments follow constructor order. Swapping two of the same type, such as two TextViews,
      // would still compile and silently bind the wrong views to the fields.
      return new FrAccountSettingsBinding((CoordinatorLayout) rootView, accountSettingsChangeEmail,
          accountSettingsChangePassword, accountSettingsChangePasswordDivider,
          accountSettingsDeleteMyAccount, accountSettingsHideProfile, accountSettingsIncognitoMode,
          accountSettingsLogout, accountSettingsManagePlan, accountSettingsManagePlanBar,
          accountSettingsQuickReplySettings, accountSettingsQuickReplySettingsBar,
          accountSettingsRestorePurchase, adsLabel, adsMenu, adsMenuContainer, appBarLayout,
          incognitoModeGroup, incognitoModeHeader);
    }
    // Reached only after a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
