/*
 * Account deletion screen that collects a reason and steers non-VIP users who are eligible for the
 * deletion trial offer towards a free trial before they delete. The first footer tap by an
 * eligible non-VIP user opens the trial screen. Later taps run tryToDeleteMyAccount, which
 * requires a reason and picks a dialog by VIP status and trial eligibility. A confirmed deletion
 * opens the deactivation screen if the profile is not yet deactivated, and otherwise deletes
 * directly. A trial bought through Google Play or Stripe ends in privatePhotosRespond, which
 * updates the shared profile and plays an animation or shows a dialog.
 */
package com.alrobex.fragments.main.profile.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.Purchase;
import com.alrobex.activities.AcMain;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.fragments.main.purchases.stripe.FrStripeSubscribe;
import com.alrobex.fragments.main.purchases.stripe.IVipStripePayment;
import com.alrobex.fragments.main.purchases.trial.FrFreeTrialBase;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.request.BuyMutation;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.graphql.request.PrivatePhotosIdsVariables;
import com.alrobex.helpers.for_fragments.main.profile.settings.HelperFrDeleteMyAccount;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.models.Ads;
import com.alrobex.models.Profile;
import com.alrobex.ui.SubscriptionAnimationHelper;
import com.alrobex.ui.dialog.DialogShower;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.ui.views.full_screen_progress.FullScreenProgressBlue;
import com.alrobex.utils.AnalyticsUtils;
import com.alrobex.utils.ImageUtils;
import com.alrobex.utils.NetworkUtils;

import java.util.Date;
import java.util.List;

public class FrDeleteMyAccount extends FrBase implements IVipStripePayment {

    /**
     * Reference to the shared Data.PROFILE, taken in onCreate. Other methods read Data.PROFILE
     * directly, so both refer to the same object unless Data.PROFILE is reassigned.
     */
    private Profile mProfile;
    private EditText mReason;
    /**
     * Clickable view next to the reason field. It is shown only to trial-eligible non-VIP users,
     * and tapping it opens the trial offer. It is hidden once the trial has been shown.
     */
    private View mReasonStub;
    private HelperFrDeleteMyAccount mHelper;
    private FullScreenProgressBlue mFullScreenProgressBlue;
    /**
     * Set while a deletion or the purchase success animation is running. While it is true,
     * isBackAvailable blocks back navigation.
     */
    private boolean mIsAnimationStarted;
    /**
     * Records that the trial offer was opened once, so later footer taps go straight to the
     * deletion checks.
     */
    private boolean mTrialShown;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProfile = Data.PROFILE;
        mHelper = new HelperFrDeleteMyAccount(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_delete_my_account);
        initToolbar(view);
        initAds(view);
        initFooterButton(view);
        initVipHeader(view);

        mFullScreenProgressBlue = view.findViewById(R.id.full_screen_progress);
        mReason = view.findViewById(R.id.delete_my_account_reason);
        mReasonStub = view.findViewById(R.id.delete_my_account_reason_stub);

        // The stub is active only for non-VIP users eligible for the deletion trial. Everyone else
        // has it removed from the layout with GONE.
        if (!mProfile.getIsVip() && mHelper.isShowTrialDeletion()) {
            mReasonStub.setOnClickListener(v -> {
                showTrial();
            });
        } else {
            mReasonStub.setVisibility(View.GONE);
        }

        return view;
    }

    private void initVipHeader(View view) {
        TextView message = view.findViewById(R.id.delete_my_account_expires_date);

        // The header is shown only to VIP users outside the credits v2 model. The expiry is stored
        // in seconds and multiplied by 1000 to get milliseconds, so 1700000000 becomes
        // 1700000000000. A null expiry falls back to a fixed text, and lifetime VIPs get their own
        // message with no date.
        if (mProfile.getIsVip() && !Data.PROFILE.isUserInCreditsV2Model()) {
            String date;
            if (mProfile.getVipExpiresDate() != null) {
                date = DateFormat.getMediumDateFormat(getActivity()).format(
                        new Date(mProfile.getVipExpiresDate() * 1000L));
            } else {
                date = "infinity";
            }

            message.setText(!Data.PROFILE.getIsLifeTimeVip() ?
                    getString(R.string.delete_my_account_note, date) :
                    getString(R.string.client_text_please_stay_in_because_you_have_lifetime_plan));
            message.setVisibility(View.VISIBLE);
        } else {
            message.setVisibility(View.GONE);
        }
    }

    private void initToolbar(View v){
        Toolbar toolbar = v.findViewById(R.id.toolbar);
        // The toolbar delete icon just fires the footer button's click handler, so both entry
        // points pass through the same trial and deletion checks.
        toolbar.addButton(R.drawable.ic_delete_blue_24dp, (Toolbar.OnImageClickListener) () -> v.findViewById(R.id.footer_button).callOnClick());
    }

    private void initAds(View v) {
        Ads ads = Data.PROFILE.getAdsByType(Constants.AdsPlacement.MENU);
        // When this profile has no menu ad, the ad container is left untouched and no ad analytics
        // are sent.
        if (ads == null) return;

        AnalyticsUtils.sendAdsView("settings");
        v.findViewById(R.id.ads_menu_container).setOnClickListener(adsView -> {
            AnalyticsUtils.sendAdsClick("settings");
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ads.getLink())));
        });
        ImageView ivAds = v.findViewById(R.id.ads_menu);
        // The ad label is made visible only from the image-loading callback, which receives the
        // bitmap.
        ImageUtils.setImageByUrl(this, ads.getImages().getMobile(), ivAds,
                bitmap -> v.findViewById(R.id.ads_label).setVisibility(View.VISIBLE));
    }

    private void initFooterButton(View view) {
        Button footer = view.findViewById(R.id.footer_button);
        footer.setOnClickListener(v -> tryToShowOverlay(view, footer));
    }

    private void tryToShowOverlay(View view, View footer) {
        // VIP users, users who have already seen the trial and users not eligible for it go to the
        // deletion checks. Everyone else is sent to the trial offer first.
        if (mProfile.getIsVip() || mTrialShown || !mHelper.isShowTrialDeletion()) {
            tryToDeleteMyAccount(view, footer);
        } else {
            showTrial();
        }
    }

    private void showTrial() {
        // The flag is set before the trial screen opens, so a later footer tap after returning
        // proceeds to the deletion checks.
        mTrialShown = true;
        mReasonStub.setVisibility(View.GONE);
        openFragment(FrFreeTrialBase.getInstance(Constants.SubPurchasePropertyValue.DELETION));
    }

    private void tryToDeleteMyAccount(View view, View footer) {
        // An empty reason blocks every deletion path with an informational dialog, whatever the
        // VIP status.
        if (TextUtils.isEmpty(mReason.getText())) {
            getDialogBuilder().setMessage(R.string.delete_my_account_reason_message)
                    .setPositiveButton(R.string.dialog_button_ok).showDialog();
        } else if (mProfile.getIsVip()) {
            String date;
            if (mProfile.getVipExpiresDate() != null) {
                date = DateFormat.getMediumDateFormat(getActivity()).format(
                        new Date(mProfile.getVipExpiresDate() * 1000L));
            } else {
                date = "the second coming of Christ";
            }

            // In the VIP branch, the warning text is fully colored red by a span covering index 0
            // to its length. The destructive action is placed on the negative button.
            Spannable message = new SpannableString(!Data.PROFILE.getIsLifeTimeVip() ?
                    getString(R.string.delete_my_account_alert, date) :
                    getString(R.string.client_text_premium_features_valid_for_lifetime));
            message.setSpan(new ForegroundColorSpan(
                    ContextCompat.getColor(getActivity(), R.color.app_base_red)),
                    0, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            getDialogBuilder()
                    .setTitle(R.string.delete_my_account_question)
                    .setMessage(message)
                    .setNegativeButton(R.string.delete_my_account_delete,
                            (aDialog, i) -> deactivateOrDelete(view))
                    .setPositiveButton(R.string.dialog_button_cancel).showDialog();
        } else if (mHelper.isShowTrialDeletion()) {
            // Eligible non-VIP users get one more trial offer. The negative button continues to
            // the second delete confirmation, and the positive button starts a trial purchase.
            getDialogBuilder()
                    .setTitle(R.string.delete_my_account_question)
                    .setMessage(R.string.delete_my_account_note_free_first)
                    .setNegativeButton(R.string.delete_my_account_delete_account,
                            (aDialog, i) -> showDeleteMyAccountDialog(view))
                    .setPositiveButton(R.string.delete_my_account_start_free_trial, (aDialog, i) -> {
                        // Without a network connection no purchase starts. A check-internet dialog
                        // anchored to the footer is shown instead.
                        if (!NetworkUtils.isNetworkAvailable()) {
                            DialogShower.showCheckInternetDialog(getParentFragmentManager(), footer);
                            return;
                        }

                        showProgress();
                        // When the callback gets a purchase, it is confirmed on the server through
                        // finishPurchasing with wasPurchasedEarlier set to false. Otherwise the
                        // trial is bought through Stripe when the helper enables it, with the
                        // progress and keyboard hidden first, or through purchaseFreeTrial.
                        mHelper.checkProducts(this, Constants.VipStatusType.SUBS, (purchase, i12) -> {
                            if (purchase != null) {
                                finishPurchasing(purchase, false);
                            } else if (mHelper.isShowStripe()) {
                                hideProgress();
                                hideKeyboard();
                                FrStripeSubscribe fragment = FrStripeSubscribe.Companion.newInstance(
                                        mHelper.getFreeTrialPurchase(),
                                        Constants.SubPurchasePropertyValue.DELETION, true, null, null, false, false);
                                // This fragment is the target of the Stripe screen.
                                // processAfterStripe, the IVipStripePayment callback, routes the
                                // Stripe result into the same privatePhotosRespond path.
                                openFragmentWithTarget(fragment, this);
                            } else {
                                mHelper.purchaseFreeTrial();
                            }
                        });
                    }).showDialog();
        } else {
            showDeleteMyAccountDialog(view);
        }
    }

    /**
     * Final confirmation for non-VIP users. It is reached directly when no trial is offered, or
     * from the delete button of the trial dialog.
     */
    private void showDeleteMyAccountDialog(View view) {
        getDialogBuilder().setTitle(R.string.delete_my_account_question)
                .setMessage(R.string.delete_my_account_note_free_second)
                .setNegativeButton(R.string.delete_my_account_delete,
                        (aDialog, i) -> deactivateOrDelete(view))
                .setPositiveButton(R.string.dialog_button_cancel).showDialog();
    }

    private void deactivateOrDelete(View view) {
        // An account that is not yet deactivated goes to the deactivation screen first. Only an
        // already deactivated account is deleted here, with back navigation blocked during the
        // deletion.
        if (!Data.PROFILE.getDeactivated()) {
            showDeactivateAccountScreen();
        } else {
            mIsAnimationStarted = true;
            hideKeyboard();
            // The reason passed here is non-empty, because tryToDeleteMyAccount rejects an empty
            // reason before any dialog leads to this method.
            deleteAccount(view, mReason.getText().toString());
        }
    }

    private void showDeactivateAccountScreen(){
        hideKeyboard();
        // A blank reason becomes null rather than an empty string before it is passed to the
        // deactivation screen.
        String reason = TextUtils.isEmpty(mReason.getText()) ? null : mReason.getText().toString();
        openFragment(FrDeactivateAccount.getInstance(reason));
    }

    private void showProgress() {
        mFullScreenProgressBlue.show();
    }

    public void hideProgress() {
        mFullScreenProgressBlue.hide();
    }

    /**
     * Confirms a Google Play purchase with the buy mutation. A server error only hides the
     * progress and reports the failure. On success, if the people list holds any private photo
     * ids, their photos are queried first. Every path then ends in privatePhotosRespond with
     * GOOGLE_PLAY as the payment method.
     */
    public void finishPurchasing(Purchase purchase, boolean wasPurchasedEarlier) {
        mHelper.buy(new ObserverBase(mHelper, new BuyMutation(R.string.buy_vip, purchase)) {

            @Override
            public void onError(Exception e) {
                hideProgress();
                AnalyticsUtils.sendServerRespond(false);
            }

            @Override
            public void onSuccess(GraphqlData data) {
                AnalyticsUtils.sendServerRespond(true);

                List peoplePrivatePhotosIds = People.getPeoplePrivatePhotosIds();

                if (!peoplePrivatePhotosIds.isEmpty()) {
                    GraphqlSingleton.query(new ObserverBase(mHelper,
                            new GraphqlQuery(R.string.private_photos,
                                    new PrivatePhotosIdsVariables(peoplePrivatePhotosIds))) {

                        @Override
                        public void onError(Exception e) {
                            // A failed photo query still completes the purchase flow, only without
                            // photo data.
                            privatePhotosRespond(data, null, wasPurchasedEarlier,
                                    Constants.PaymentMethodPropertyValue.GOOGLE_PLAY, null);
                        }

                        @Override
                        public void onSuccess(GraphqlData photosData) {
                            privatePhotosRespond(data, photosData, wasPurchasedEarlier,
                                    Constants.PaymentMethodPropertyValue.GOOGLE_PLAY, null);
                        }
                    });
                } else {
                    privatePhotosRespond(data, null, wasPurchasedEarlier,
                            Constants.PaymentMethodPropertyValue.GOOGLE_PLAY, null);
                }
            }
        });
    }

    private void privatePhotosRespond(GraphqlData buyData, GraphqlData photosData,
                                      boolean wasPurchasedEarlier,
                                      Constants.PaymentMethodPropertyValue paymentMethod,
                                      String paymentUserCardId) {
        hideProgress();

        // Null is passed through when the photo query failed or was skipped.
        People.updatePeoplePrivatePhotos(photosData != null ? photosData.nodes.photos : null);

        Profile profile = Data.PROFILE;
        // The shared profile is marked VIP and takes its expiry, subscription, upsale and card
        // data from the buy response.
        profile.setIsVip(true);
        profile.setVipExpiresDate(buyData.buyVip.viewer.getProfile().getVipExpiresDate());
        profile.setVipSubscription(buyData.buyVip.viewer.getProfile().getVipSubscription());
        profile.setUpsale(buyData.buyVip.viewer.getProfile().getUpsale());
        profile.setStripeCards(buyData.buyVip.viewer.getProfile().getStripeCards());

        // A null subscriptionMoved counts as not moved, so the trial start analytics fire for both
        // null and false.
        if (buyData.buyVip.subscriptionMoved == null || !buyData.buyVip.subscriptionMoved) {
            AnalyticsUtils.sendTrialStart(Constants.SubPurchasePropertyValue.DELETION,
                    paymentMethod, paymentUserCardId);
        }

        // A new purchase plays the trial animation with back navigation blocked. When the
        // animation ends, back is unblocked, the user is returned to people and a rating prompt is
        // requested. A purchase made earlier shows a restore dialog instead, whose text depends on
        // whether the subscription was moved.
        if (!wasPurchasedEarlier) {
            mIsAnimationStarted = true;
            // Casting a null activity still yields null, so this check skips the animation only
            // when no activity is attached.
            if (((AcMain) getActivity()) != null) {
                SubscriptionAnimationHelper animationHelper =
                        new SubscriptionAnimationHelper(getView());
                animationHelper.setTrialMode();
                animationHelper.startAnimation(() -> {
                    mIsAnimationStarted = false;
                    backToPeople();
                    showRating("Mt_Review_showAfterPurchase",
                            Constants.RatingAppReason.ACTIVATE_FREE_TRIAL);
                });
            }
        } else {
            int message;
            if (buyData.buyVip.subscriptionMoved != null &&
                    buyData.buyVip.subscriptionMoved) {
                message = R.string.dialog_message_restore_purchase_subscription_moved;
            } else {
                message = R.string.dialog_message_restore_purchase_success;
            }

            DialogShower.showSuccessPurchasingDialog(getParentFragmentManager(), message,
                    (aDialog, i) -> backToPeople());
        }
    }

    @Override
    public boolean isBackAvailable() {
        return !mIsAnimationStarted;
    }

    /**
     * Stripe results skip finishPurchasing and go straight to privatePhotosRespond. The purchase
     * token and the free transaction flag are not used here.
     */
    @Override
    public void processAfterStripe(@Nullable GraphqlData buyData,
                                   @Nullable GraphqlData photosData,
                                   boolean wasPurchasedEarlier,
                                   @Nullable String paymentPurchaseToken,
                                   @Nullable Constants.PaymentMethodPropertyValue paymentMethod,
                                   @Nullable String paymentUserCardId, boolean isFreeTransaction) {
        privatePhotosRespond(buyData, photosData, wasPurchasedEarlier,
                paymentMethod, paymentUserCardId);
    }
}
