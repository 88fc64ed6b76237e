/*
 * Account settings screen. onCreateView wires each row in turn (menu ad, email and password
 * change, purchase restore, plan management, account deletion, quick reply, profile hiding,
 * incognito mode and logout), reading and writing the shared Data.PROFILE. Rows that do not apply
 * are hidden rather than disabled. Restoring a purchase runs a chain: look up a native
 * subscription, send a buy mutation, optionally refresh private photos of listed people, then copy
 * VIP fields from the response into the profile and show a dialog, with the full-screen progress
 * covering the chain. Results from the manage-plan and upsale screens return through
 * onActivityResult.
 */
package com.alrobex.fragments.main.profile.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import com.alrobex.activities.AcSplashScreen;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.fragments.main.purchases.FrUpsale;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.request.BuyMutation;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.graphql.request.PrivatePhotosIdsVariables;
import com.alrobex.helpers.for_fragments.main.profile.settings.HelperFrAccountSettings;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.models.Ads;
import com.alrobex.models.Profile;
import com.alrobex.models.VipSubscription;
import com.alrobex.ui.views.full_screen_progress.FullScreenProgressBlue;
import com.alrobex.utils.AnalyticsUtils;
import com.alrobex.utils.ImageUtils;

import java.util.List;

public class FrAccountSettings extends FrBase {

    /**
     * Created in onCreate, before any view exists; every row below goes through it for purchases,
     * logout and stored settings.
     */
    private HelperFrAccountSettings mHelper;
    /**
     * Assigned in onCreateView, so showProgress and hideProgress only work once the view is built.
     */
    private FullScreenProgressBlue mFullScreenProgressBlue;
    /**
     * Kept as a field so a successful upsale result can turn the incognito switch on from
     * onActivityResult.
     */
    private SwitchCompat mSwitchCompat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new HelperFrAccountSettings(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RequestCodes.MANAGE_PLAN:
                if (resultCode == Activity.RESULT_OK) {
                    // Re-runs the manage-plan check on the current view, so the row is hidden if
                    // the subscription no longer qualifies.
                    initManagePlan(getView());
                }
                break;
            case RequestCodes.UPSALE:
                if (resultCode == Activity.RESULT_OK) {
                    // setChecked fires the listener attached in initIncognitoMode, so what happens
                    // next depends on whether the profile now has an upsale.
                    mSwitchCompat.setChecked(true);
                }
                break;
            default:
                // Request codes this screen did not start go to the base class.
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = initView(inflater, container, R.layout.fr_account_settings);
        mFullScreenProgressBlue = parentView.findViewById(R.id.full_screen_progress);

        initAds(parentView);
        initChangeFields(parentView);
        initManagePlan(parentView);
        initDeleteMyAccount(parentView);
        initQuickReply(parentView);
        initHideProfile(parentView);
        initIncognitoMode(parentView);
        initFooterButton(parentView);
        return parentView;
    }

    private void initAds(View parentView) {
        Ads ads = Data.PROFILE.getAdsByType(Constants.AdsPlacement.MENU);

        // With no ad for the menu placement, the ad views keep their layout state and no view
        // event is sent.
        if (ads == null)
            return;

        // One view event is sent each time the view is created and an ad exists.
        AnalyticsUtils.sendAdsView("settings");
        parentView.findViewById(R.id.ads_menu_container).setOnClickListener(v -> {
            AnalyticsUtils.sendAdsClick("settings");
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ads.getLink())));
        });

        ImageView imageView = parentView.findViewById(R.id.ads_menu);
        // The "ad" label is shown only from the image-loaded callback, so it stays at its layout
        // state if the image never arrives.
        ImageUtils.setImageByUrl(this, ads.getImages().getMobile(), imageView,
                (Bitmap bitmap) -> parentView.findViewById(R.id.ads_label).setVisibility(View.VISIBLE));
    }

    private void initChangeFields(View parentView) {
        parentView.findViewById(R.id.account_settings_change_email).setOnClickListener(v ->
                openFragment(new FrChangeEmail()));

        // Accounts with an automatic email get no password row: both the row and its divider are
        // hidden.
        if (!Data.PROFILE.getHaveAutoEmail())
            parentView.findViewById(R.id.account_settings_change_password).setOnClickListener(v ->
                    openFragment(new FrChangePassword()));
        else {
            parentView.findViewById(R.id.account_settings_change_password).setVisibility(View.GONE);
            parentView.findViewById(R.id.account_settings_change_password_divider).setVisibility(View.GONE);
        }

        parentView.findViewById(R.id.account_settings_restore_purchase).setOnClickListener(v -> {
            // An already-VIP profile skips the store and the network and gets the success dialog
            // directly, without the moved-subscription message.
            if (!Data.PROFILE.getIsVip()) {
                showProgress();
                mHelper.checkProducts(this, Constants.VipStatusType.SUBS, (nativePurchase, responseCode) -> {
                    // A null native purchase from the store lookup ends the chain with the error
                    // dialog.
                    if (nativePurchase != null)
                        mHelper.buy(new ObserverBase(mHelper, new BuyMutation(R.string.buy_vip, nativePurchase)) {
                            @Override
                            public void onSuccess(GraphqlData data) {
                                AnalyticsUtils.sendServerRespond(true);

                                // When there are private-photo ids, the photos are fetched before
                                // finishing; both success and failure of that query end in
                                // privatePhotosRespond, with null photos on failure.
                                List disabledIdsList = People.getPeoplePrivatePhotosIds();
                                if (!disabledIdsList.isEmpty())
                                    GraphqlSingleton.query(new ObserverBase(FrAccountSettings.this.mHelper, new GraphqlQuery(R.string.private_photos, new PrivatePhotosIdsVariables(disabledIdsList))) {
                                        @Override
                                        public void onSuccess(GraphqlData photosData) {
                                            privatePhotosRespond(data, photosData);
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            privatePhotosRespond(data, null);
                                        }
                                    });
                                else
                                    privatePhotosRespond(data, null);
                            }

                            @Override
                            public void onError(Exception e) {
                                // A failed buy mutation only hides the progress and reports the
                                // failure to analytics; no dialog is shown.
                                FrAccountSettings.this.hideProgress();
                                AnalyticsUtils.sendServerRespond(false);
                            }

                            private void privatePhotosRespond(GraphqlData data, GraphqlData photosData) {
                                FrAccountSettings.this.hideProgress();
                                // Passes null when no photos were fetched, either because the id
                                // list was empty or because the query failed.
                                People.updatePeoplePrivatePhotos(photosData != null ? photosData.nodes.photos : null);

                                // Copies VIP state, expiry, subscription, upsale, boost count and
                                // saved cards from the mutation's returned profile into the shared
                                // profile.
                                Profile profile = Data.PROFILE;
                                profile.setIsVip(true);
                                profile.setVipExpiresDate(data.buyVip.viewer.getProfile().getVipExpiresDate());
                                profile.setVipSubscription(data.buyVip.viewer.getProfile().getVipSubscription());
                                profile.setUpsale(data.buyVip.viewer.getProfile().getUpsale());
                                profile.getBoosts().setCount(data.buyVip.viewer.getProfile().getBoosts().getCount());
                                profile.setStripeCards(data.buyVip.viewer.getProfile().getStripeCards());

                                // Boxed and possibly null; the dialog treats null the same as
                                // false.
                                Boolean isSubscriptionMoved = data.buyVip.subscriptionMoved;
                                FrAccountSettings.this.showRestorePurchaseSuccessDialog(isSubscriptionMoved);
                            }
                        });
                    else {
                        hideProgress();
                        showRestorePurchaseErrorDialog();
                    }
                });
            } else
                showRestorePurchaseSuccessDialog(false);
        });
    }

    private void showRestorePurchaseSuccessDialog(Boolean isSubscriptionMoved) {
        getDialogBuilder()
                .setMessage(isSubscriptionMoved != null && isSubscriptionMoved ?
                        R.string.dialog_message_restore_purchase_subscription_moved :
                        R.string.dialog_message_restore_purchase_success)
                .setPositiveButton(R.string.dialog_button_ok)
                .showDialog();
    }

    private void showRestorePurchaseErrorDialog() {
        getDialogBuilder()
                .setMessage(R.string.dialog_message_restore_purchase_error)
                .setPositiveButton(R.string.dialog_button_ok)
                .showDialog();
    }

    private void initDeleteMyAccount(View parentView) {
        parentView.findViewById(R.id.account_settings_delete_my_account).setOnClickListener(v ->
                openFragment(new FrDeleteMyAccount()));
    }

    private void initManagePlan(View parentView) {
        VipSubscription vipSubscription = Data.PROFILE.getVipSubscription();
        // The row is usable only for a VIP who is not lifetime, with a subscription that has an
        // in-app id, a Stripe gateway, a valid-to date and no cancellation. If any of these fails,
        // the whole bar is hidden.
        if (Data.PROFILE.getIsVip() && !Data.PROFILE.getIsLifeTimeVip() && vipSubscription != null
                && vipSubscription.getInAppId() != null && vipSubscription.getGateway() != null
                && vipSubscription.getGateway().equals(Constants.PaymentGateway.STRIPE.getValue())
                && vipSubscription.getValidToDt() != null && !vipSubscription.getCanceledSubscription()) {
            parentView.findViewById(R.id.account_settings_manage_plan).setOnClickListener(v ->
                    openFragmentForResult(new FrManagePlan(), RequestCodes.MANAGE_PLAN));
        } else
            parentView.findViewById(R.id.account_settings_manage_plan_bar).setVisibility(View.GONE);
    }

    private void initQuickReply(View parentView) {
        // The helper decides availability; if it is unavailable the whole bar is removed.
        if (mHelper.isQuickReplyAvailable()) {
            parentView.findViewById(R.id.account_settings_quick_reply_settings).setOnClickListener(v ->
                    openFragment(new FrQuickReplySettings()));
        } else
            parentView.findViewById(R.id.account_settings_quick_reply_settings_bar).setVisibility(View.GONE);
    }

    private void initHideProfile(View parentView) {
        SwitchCompat hidingSwitch = parentView.findViewById(R.id.account_settings_hide_profile);
        // Set before the listener is attached, so showing the saved state does not send a hide
        // request.
        hidingSwitch.setChecked(Data.PROFILE.getHidden());
        hidingSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // The helper is told first, then the local profile flag is updated to match.
            mHelper.hideProfile(isChecked);
            Data.PROFILE.setHidden(isChecked);
        });
    }

    private void initIncognitoMode(View parentView) {
        // Assigned even when the group stays at its layout state, so onActivityResult can still
        // reach the switch.
        mSwitchCompat = parentView.findViewById(R.id.account_settings_incognito_mode);

        // The group is made visible only for VIPs or profiles with an upsale; otherwise no
        // listener is attached.
        if (Data.PROFILE.getIsVip() || Data.PROFILE.getUpsale() != null) {
            parentView.findViewById(R.id.incognito_mode_group).setVisibility(View.VISIBLE);
            // Initial state is applied before the listener, so it is not saved back as a change.
            mSwitchCompat.setChecked(mHelper.getIncognitoMode());
            mSwitchCompat.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                // With an upsale the new state is saved. Without one, the toggle is undone and the
                // upsale screen opens; a successful purchase returns as RequestCodes.UPSALE.
                if (Data.PROFILE.getUpsale() != null) /* For Upsale */
                    mHelper.setIncognitoMode(isChecked);
                else {
                    compoundButton.setChecked(!isChecked);
                    openFragmentForResult(FrUpsale.Companion.newInstance(Constants.UpsalePurchasePropertyValue.INCOGNITO_MODE, false),
                            RequestCodes.UPSALE);
                }
            });
        }
    }

    private void initFooterButton(View parentView) {
        parentView.findViewById(R.id.account_settings_logout).setOnClickListener(v -> getDialogBuilder()
                .setTitle(R.string.account_settings_logout_title)
                .setMessage(R.string.account_settings_logout_message)
                .setNegativeButton(R.string.dialog_button_cancel)
                .setPositiveButton(R.string.account_settings_logout, (dialog, which) -> {
                    // Read before either logout branch runs; if an ad exists, its link is opened
                    // after the logout step has started.
                    Ads ads = Data.PROFILE.getAdsByType(Constants.AdsPlacement.LOGOUT);

                    // Accounts without an automatic email get a full logout with an analytics
                    // event. Accounts with one only get a fake-logout flag and a restart at the
                    // splash screen.
                    if (!Data.PROFILE.getHaveAutoEmail()) {
                        AnalyticsUtils.sendLogout();
                        mHelper.fullLogout(true);
                    } else {
                        mHelper.setFakeLogout(true);
                        goToSplashScreen();
                    }

                    if (ads != null) {
                        AnalyticsUtils.sendAdsClick("logout");
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ads.getLink())));
                    }
                })
                .showDialog());
    }

    /**
     * Starts the splash screen with a fade and finishes the hosting activity; getActivity must be
     * non-null here.
     */
    private void goToSplashScreen() {
        Activity activity = getActivity();
        activity.startActivity(new Intent(activity, AcSplashScreen.class));
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        activity.finish();
    }

    private void showProgress() {
        mFullScreenProgressBlue.show();
    }

    public void hideProgress() {
        mFullScreenProgressBlue.hide();
    }
}
