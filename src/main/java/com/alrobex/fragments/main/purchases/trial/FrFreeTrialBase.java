/*
 * Shared logic of the free-trial screens: reading arguments, filling the price, timer and content
 * views, and running the purchase. The start-trial listener checks the network, shows the
 * full-screen progress and asks the helper for an existing subscription purchase. An existing
 * purchase goes to finishPurchasing; otherwise either the card payment screen or the helper's own
 * trial purchase is started. finishPurchasing sends the buy mutation, refreshes private photos if
 * any are known, then hands over to privatePhotosRespond, which the card payment path also reaches
 * through processAfterStripe. That method updates the shared profile, reports stats, and either
 * plays the success animation or shows the restore dialog.
 */
package com.alrobex.fragments.main.purchases.trial;

import static com.alrobex.constants.Constants.PaymentMethodPropertyValue.GOOGLE_PLAY;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.alrobex.activities.AcMain;
import com.alrobex.constants.Constants.BackStack;
import com.alrobex.constants.Constants.PaymentMethodPropertyValue;
import com.alrobex.constants.Constants.RatingAppReason;
import com.alrobex.constants.Constants.SubPurchasePropertyValue;
import com.alrobex.constants.Constants.TypeLocalCurrency;
import com.alrobex.constants.Constants.VipFeature;
import com.alrobex.constants.Constants.VipStatusType;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.purchases.FrInAppPurchaseBase;
import com.alrobex.fragments.main.purchases.stripe.FrStripeSubscribe;
import com.alrobex.fragments.main.purchases.stripe.IVipStripePayment;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.request.BuyMutation;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.graphql.request.PrivatePhotosIdsVariables;
import com.alrobex.helpers.for_fragments.main.purchases.trial.HelperFrFreeTrial;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.models.InAppPurchase;
import com.alrobex.models.Profile;
import com.alrobex.ui.SubscriptionAnimationHelper;
import com.alrobex.ui.dialog.DialogShower;
import com.alrobex.ui.views.full_screen_progress.FullScreenProgressBlue;
import com.alrobex.utils.AnalyticsUtils;
import com.alrobex.utils.FlavorUtils;
import com.alrobex.utils.NetworkUtils;
import com.alrobex.utils.PurchaseUtils;
import com.alrobex.utils.TimeUtils;
import com.alrobex.utils.UiUtils;

import java.util.List;

public abstract class FrFreeTrialBase extends FrInAppPurchaseBase implements IVipStripePayment {

    /**
     * Set by initFullScreenProgress, which a subclass must call before the start-trial listener or
     * finishPurchasing shows or hides progress.
     */
    private FullScreenProgressBlue mFullScreenProgressBlue;

    /**
     * The feature that opened the trial, read from the limit_type argument. It may be null, and it
     * picks the content block and which countdown runs.
     */
    protected VipFeature contentVariant;

    /**
     * True when the sub purchase property value is DELETION; after success the user is then sent
     * back to people instead of the normal completion.
     */
    private boolean mIsDeletionMode;

    public static FrFreeTrialBase getInstance(SubPurchasePropertyValue subPurchasePropertyValue) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("sub_purchase_property_value", subPurchasePropertyValue);
        FrFreeTrialBase frFreeTrialBase = new FrFreeTrial();
        frFreeTrialBase.setArguments(bundle);
        return frFreeTrialBase;
    }

    /**
     * Extends the basic factory's bundle; the back stack is stored as an enum ordinal and turned
     * back into a BackStack in onCreate.
     */
    public static FrFreeTrialBase getInstance(BackStack openAfterSubscribeBackStack, String profileId, SubPurchasePropertyValue subPurchasePropertyValue) {
        FrFreeTrialBase fragment = getInstance(subPurchasePropertyValue);
        Bundle bundle = fragment.getArguments();
        bundle.putInt("back_stack", openAfterSubscribeBackStack.ordinal());
        bundle.putString("profile_id", profileId);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new HelperFrFreeTrial(this);

        if (getArguments() != null) {
            // Missing keys fall back to 0, null and BackStack.DEFAULT. The back stack default is
            // passed as an ordinal, so indexing values() stays in range.
            mOpenAfterSubscribe = getArguments().getInt("open_after_subscribe", 0);
            mOpenAfterSubscribeProfileId = getArguments().getString("profile_id", null);
            mOpenAfterSubscribeBackStack = BackStack.values()[getArguments().getInt("back_stack", BackStack.DEFAULT.ordinal())];

            contentVariant = (VipFeature) getArguments().getSerializable("limit_type");

            SubPurchasePropertyValue subPurchasePropertyValue = (SubPurchasePropertyValue) getArguments().getSerializable("sub_purchase_property_value");
            if (subPurchasePropertyValue == SubPurchasePropertyValue.DELETION) {
                mIsDeletionMode = true;
            }

            // The view is reported each time the fragment is created, recreation included.
            AnalyticsUtils.sendTrialView(subPurchasePropertyValue);
        }
    }

    void initContentVisibility(View view) {
        // Gift and unlimited likes share one content block; any other value, null included, gets
        // the default block.
        if (contentVariant == VipFeature.GIFT || contentVariant == VipFeature.UNLIMITED_LIKES) {
            view.findViewById(R.id.likeGiftTrialContent).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.defaultTrialContent).setVisibility(View.VISIBLE);
        }
    }

    void initTimer(TextView timer) {
        // Milliseconds until the profile's next gift or like time, which is stored in seconds. For
        // example, a next time 2 hours ahead gives 7,200,000. Other variants keep 0, so the timer
        // finishes at once and shows the zero time.
        long millisFromNow = 0;
        if (contentVariant == VipFeature.GIFT) {
            millisFromNow = Data.PROFILE.getNextGiftDt().longValue() * 1000L - System.currentTimeMillis();
        }

        if (contentVariant == VipFeature.UNLIMITED_LIKES) {
            millisFromNow = Data.PROFILE.getNextLikeDt().longValue() * 1000L - System.currentTimeMillis();
        }

        // Ticks once a second. Each tick writes the remaining milliseconds with the HH:mm:ss
        // pattern, and onFinish writes the zero value.
        new CountDownTimer(millisFromNow, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timer.setText(TimeUtils.formatInUtcTimeZone("HH:mm:ss", millisUntilFinished));
            }

            @Override
            public void onFinish() {
                timer.setText(TimeUtils.formatInUtcTimeZone("HH:mm:ss", 0));
            }
        }.start();
    }

    void initPriceForButton(View view) {
        // When the helper has no free-trial purchase, nothing is set and the layout keeps its own
        // texts.
        InAppPurchase purchase = mHelper.getFreeTrialPurchase();
        if (purchase != null) {
            ((TextView) view.findViewById(R.id.free_days)).setText(getString(R.string.client_text_try_n_days_for_free, "3"));

            ((TextView) view.findViewById(R.id.price)).setText(getString(R.string.free_trial_then) + " "
                    + getTotalPrice(purchase) + " " + getString(R.string.purchase_price_per_month));
        }
    }

    /**
     * The price line of the full-screen variants; with the break the "then" text stands on its own
     * line.
     */
    void initPrice(View view, boolean isPriceBreak) {
        InAppPurchase purchase = mHelper.getFreeTrialPurchase();
        if (purchase != null) {
            ((TextView) view.findViewById(R.id.price)).setText(getString(R.string.free_trial_then)
                    + (isPriceBreak ? "\n" : " ") + getTotalPrice(purchase) + " "
                    + getString(R.string.purchase_price_per_month));
        }
    }

    void initClose(View view) {
        view.findViewById(R.id.close).setOnClickListener(v -> close());
    }

    /**
     * The margin is given in dp and converted to pixels; the button starts the same purchase flow
     * as mStartTrialListener.
     */
    void initFooterButton(View view, int marginBottomDp) {
        View footerButton = view.findViewById(R.id.footer_button);
        ((ViewGroup.MarginLayoutParams) footerButton.getLayoutParams()).bottomMargin =
                UiUtils.convertDpToPx(marginBottomDp);
        footerButton.setOnClickListener(mStartTrialListener);
    }

    boolean isJmMode() {
        return FlavorUtils.isJustMenFlavor();
    }

    boolean isJsMode() {
        return FlavorUtils.isJustSheFlavor();
    }

    private String getTotalPrice(InAppPurchase purchase) {
        // The local-currency total is used only when the helper reports a non-default currency
        // type and purchase details are loaded; otherwise the purchase's own total is formatted.
        if (mHelper.getTypeLocalCurrency() != TypeLocalCurrency.DEFAULT && Data.getPurchaseDetails() != null) {
            return PurchaseUtils.getTotalPriceForPurchase(purchase);
        } else {
            return PurchaseUtils.getFormattedPrice(purchase.getTotalPrice());
        }
    }

    void initFullScreenProgress(View view) {
        mFullScreenProgressBlue = view.findViewById(R.id.full_screen_progress);
    }

    View.OnClickListener mStartTrialListener = view -> {
        // Offline, only the check-internet dialog is shown, and its button closes the screen when
        // this is a FrFreeTrial.
        if (NetworkUtils.isNetworkAvailable()) {
            showProgress();
            // A purchase returned by the check is finished on the server as new, not as a restore.
            mHelper.checkProducts(FrFreeTrialBase.this, VipStatusType.SUBS, (purchase, status) -> {
                if (purchase != null) {
                    finishPurchasing(purchase, false);
                } else {
                    // With no existing purchase, the card payment fragment is opened for result
                    // with request code 35, which FrFreeTrial handles; otherwise the helper's
                    // purchaseFreeTrial runs.
                    if (mHelper.isShowStripe()) {
                        SubPurchasePropertyValue subPurchasePropertyValue = (SubPurchasePropertyValue) getArguments().getSerializable("sub_purchase_property_value");
                        openFragmentForResult(FrStripeSubscribe.Companion.newInstance(mHelper.getFreeTrialPurchase(),
                                subPurchasePropertyValue, true, null, null,
                                false, false), 35);
                    } else {
                        ((HelperFrFreeTrial) mHelper).purchaseFreeTrial();
                    }
                }
            });
        } else {
            DialogShower.showCheckInternetDialog(getParentFragmentManager(), view, (dialog, which) -> {
                if (this instanceof FrFreeTrial) {
                    close();
                }
            });
        }
    };

    private void showProgress() {
        mFullScreenProgressBlue.show();
    }

    public void hideProgress() {
        mFullScreenProgressBlue.hide();
    }

    public void finishPurchasing(Purchase purchasedItem, boolean wasPurchasedEarlier) {
        // The server must confirm the Google Play purchase before the profile changes. On failure,
        // progress is hidden, the failure is reported and a FrFreeTrial screen closes.
        mHelper.buy(new ObserverBase(mHelper, new BuyMutation(R.string.buy_vip, purchasedItem)) {

            @Override
            public void onError(Exception error) {
                hideProgress();
                AnalyticsUtils.sendServerRespond(false);

                if (FrFreeTrialBase.this instanceof FrFreeTrial) {
                    close();
                }
            }

            @Override
            public void onSuccess(GraphqlData graphqlData) {
                // send effect stats
                AnalyticsUtils.sendServerRespond(true);

                // Private photos are refreshed only when ids exist. Both success and failure of
                // that query go on to privatePhotosRespond, with null photo data on failure, so a
                // photo error never blocks the purchase result.
                List privatePhotosIds = People.getPeoplePrivatePhotosIds();
                if (!privatePhotosIds.isEmpty()) {
                    GraphqlSingleton.query(new ObserverBase(mHelper,
                            new GraphqlQuery(R.string.private_photos, new PrivatePhotosIdsVariables(privatePhotosIds))) {

                        @Override
                        public void onError(Exception error) {
                            privatePhotosRespond(graphqlData, null, wasPurchasedEarlier, GOOGLE_PLAY, null, false);
                        }

                        @Override
                        public void onSuccess(GraphqlData data) {
                            privatePhotosRespond(graphqlData, data, wasPurchasedEarlier, GOOGLE_PLAY, null, false);
                        }
                    });
                } else {
                    privatePhotosRespond(graphqlData, null, wasPurchasedEarlier, GOOGLE_PLAY, null, false);
                }
            }
        });
    }

    private void privatePhotosRespond(GraphqlData graphqlData, GraphqlData data, boolean isRestore,
                                      PaymentMethodPropertyValue paymentMethodPropertyValue, String subscriptionId, boolean isTwoCardsSub) {
        hideProgress();
        // Null photo data is passed through when the refresh failed or was skipped.
        People.updatePeoplePrivatePhotos(data != null ? data.nodes.photos : null);

        // save purchase details
        Profile profile = Data.PROFILE;
        // The profile takes its VIP fields from the buyVip response before the animation or dialog
        // callbacks run.
        profile.setUsedTrial(true);
        profile.setIsVip(true);
        profile.setVipExpiresDate(graphqlData.buyVip.viewer.getProfile().getVipExpiresDate());
        profile.setVipSubscription(graphqlData.buyVip.viewer.getProfile().getVipSubscription());
        profile.setUpsale(graphqlData.buyVip.viewer.getProfile().getUpsale());
        profile.setStripeCards(graphqlData.buyVip.viewer.getProfile().getStripeCards());

        // A null subscriptionMoved counts as not moved; the trial start is reported only in that
        // case, with the payment method and subscription id passed in.
        Boolean isSubsMoved = graphqlData.buyVip.subscriptionMoved;
        if (isSubsMoved == null || !isSubsMoved) {
            // send effect stats
            AnalyticsUtils.sendTrialStart(
                    (SubPurchasePropertyValue) getArguments().getSerializable("sub_purchase_property_value"),
                    paymentMethodPropertyValue, subscriptionId);
        }

        // A new purchase plays the trial success animation and then completes; a restore skips the
        // animation and shows a success dialog.
        if (!isRestore) {
            mIsAnimationStarted = true;

            AcMain activity = (AcMain) getActivity();
            if (activity != null) {
                SubscriptionAnimationHelper subscriptionAnimationHelper = new SubscriptionAnimationHelper(getView());
                subscriptionAnimationHelper.setTrialMode();
                subscriptionAnimationHelper.startAnimation(() -> {
                    // In deletion mode the animation flag is cleared before returning to people;
                    // otherwise purchaseCompletion runs. The rating prompt follows in both cases,
                    // and an IllegalStateException from it is only printed.
                    if (mIsDeletionMode) {
                        mIsAnimationStarted = false;
                        backToPeople();
                    } else {
                        purchaseCompletion(activity, isTwoCardsSub);
                    }
                    try {
                        showRating("Mt_Review_showAfterPurchase", RatingAppReason.ACTIVATE_FREE_TRIAL);
                    } catch (IllegalStateException ignored) {
                        ignored.printStackTrace();
                    }
                });
            }
        } else {
            try {
                // The dialog message tells a moved subscription apart from a plain restore. In
                // deletion mode, confirming returns to people instead of using mListener. An
                // IllegalStateException from showing the dialog is ignored.
                int messageId = isSubsMoved != null && isSubsMoved ?
                        R.string.dialog_message_restore_purchase_subscription_moved :
                        R.string.dialog_message_restore_purchase_success;
                DialogShower.showSuccessPurchasingDialog(getParentFragmentManager(), messageId,
                        mIsDeletionMode ? (dialog, which) -> {
                            backToPeople();
                        } : mListener
                );
            } catch (IllegalStateException ignored) {
            }
        }
    }

    @Override
    public void processAfterStripe(GraphqlData graphqlData, GraphqlData data, boolean isRestore, String subscriptionId,
                                   PaymentMethodPropertyValue paymentMethodPropertyValue, String profileId, boolean isTwoCardsSub) {
        // The card payment path finishes through the same response handling as the Google Play
        // path, using the payment method it supplies.
        privatePhotosRespond(graphqlData, data, isRestore, paymentMethodPropertyValue, profileId, isTwoCardsSub);
    }
}
