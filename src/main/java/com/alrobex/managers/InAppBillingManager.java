/*
 * Wraps the Google Play Billing client to load product prices, look up owned purchases and run
 * purchase flows. startBillingClientConnection builds a new client and, once it connects,
 * querySkuDetails runs a SUBS query followed by an INAPP query, then stores the combined results
 * in Data.PURCHASE_DETAILS and mSkuDetailsList. If the client is not ready or no details are
 * loaded yet, checkProducts and purchaseProduct reconnect first and call themselves again once
 * details arrive. purchaseProduct saves the fragment, product and listener in fields; the
 * purchases-updated callback reads them to find the matching purchase, report it, consume it where
 * needed, and then clears them.
 */
package com.alrobex.managers;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.alrobex.App;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.models.InAppPurchase;
import com.alrobex.models.PurchaseDetails;
import com.alrobex.utils.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InAppBillingManager {

    public static final String CONTENT_TYPE_SUBS = "ITEM_TYPE_SUBS";
    public static final String CONTENT_TYPE_INAPP = "ITEM_TYPE_INAPP";

    /**
     * Replaced by a new instance on every startBillingClientConnection call, so any callback uses
     * whichever client was built most recently.
     */
    private BillingClient mBillingClient;

    /**
     * SkuDetails for subscriptions and one-time products together, in query order; stays null
     * until a full SUBS-then-INAPP chain succeeds, and purchaseProduct treats null as the signal
     * to reconnect.
     */
    private List<SkuDetails> mSkuDetailsList;

    /**
     * True only between setFields and resetFields; purchase updates that arrive outside a launched
     * flow are logged and otherwise ignored.
     */
    private boolean mIsFieldsSet;
    private Fragment mFragment;
    private OnBillingQueryListener mOnBillingQueryListener;
    private InAppPurchase mInAppPurchase;

    /**
     * isInitialEntry only adds extra analytics events; the connection logic is the same either
     * way.
     */
    public void startBillingClientConnection(OnBillingConnectionListener listener, boolean isInitialEntry) {
        if (mBillingClient != null) {
            // Ends the old connection before it is replaced, so the previous client does not stay
            // connected next to the new one.
            mBillingClient.endConnection();
        }

        buildBillingClient();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult result) {
                if (isInitialEntry) {
                    AnalyticsUtils.sendBillingInitialConnected(result.getResponseCode());
                }
                AnalyticsUtils.sendBillingConnected(result.getResponseCode());

                // Only an OK setup starts the detail query chain, which begins with fresh empty
                // lists; other setup codes are logged but not passed to the listener.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails(BillingClient.SkuType.SUBS, new ArrayList<>(), new ArrayList<>(), listener);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                if (isInitialEntry) {
                    AnalyticsUtils.sendBillingInitialDisconnected();
                }
                AnalyticsUtils.sendBillingDisconnected();

                if (listener != null) {
                    // A dropped connection has no response code, so -1 is reported in its place.
                    listener.onBillingFailed(-1);
                }
            }
        });
    }

    private void buildBillingClient() {
        mBillingClient = BillingClient.newBuilder(App.getContext())
                .enablePendingPurchases()
                .setListener((billingResult, purchases) -> {
                    int responseCode = billingResult.getResponseCode();
                    AnalyticsUtils.sendGoogleRespond(responseCode);
                    AnalyticsUtils.sendPurchasesUpdated(responseCode);

                    // Reads the pending-flow fields set by purchaseProduct; without them there
                    // would be no product to match against.
                    if (mIsFieldsSet) {
                        Purchase purchase = null;

                        // A purchase matches when its first SKU equals the pending product id; on
                        // a non-OK code or no match, purchase stays null and finishPurchasing
                        // still reports the response code.
                        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
                            for (Purchase p : purchases) {
                                if (p.getSkus().get(0).equals(mInAppPurchase.getInAppId())) {
                                    purchase = p;
                                    break;
                                }
                            }
                        }
                        finishPurchasing(purchase, responseCode);
                    }
                })
                .build();
    }

    /**
     * Runs in two stages: it calls itself once with INAPP after SUBS succeeds, passing the same
     * accumulator lists so the second stage appends to the first.
     */
    private void querySkuDetails(@BillingClient.SkuType final String billingType,
                                 final List<PurchaseDetails> purchaseDetailsList,
                                 final List<SkuDetails> skuDetailsList,
                                 final OnBillingConnectionListener listener) {

        final Constants.PurchaseTypeEnum subscription = billingType.equals(BillingClient.SkuType.SUBS)
                ? Constants.PurchaseTypeEnum.SUBSCRIPTION
                : Constants.PurchaseTypeEnum.PAYMENT;
        // The product ids to query come from the app configuration for the matching purchase type,
        // not from Play.
        List<InAppPurchase> inAppPurchases = Data.APP_CONFIG.getInAppPurchasesByType(subscription);

        List<String> inAppPurchasesIds = new ArrayList<>(inAppPurchases.size());
        for (InAppPurchase inAppPurchase : inAppPurchases) {
            inAppPurchasesIds.add(inAppPurchase.getInAppId());
        }

        SkuDetailsParams.Builder skuDetailsParams = SkuDetailsParams.newBuilder()
                .setSkusList(inAppPurchasesIds)
                .setType(billingType);

        mBillingClient.querySkuDetailsAsync(skuDetailsParams.build(), (billingResult, skuDetailsList1) -> {
            AnalyticsUtils.sendSkuDetailsResponse(billingResult.getResponseCode());

            int responseCode = billingResult.getResponseCode();

            // An empty result counts as failure, so if the INAPP stage returns nothing after SUBS
            // succeeded, the whole chain fails and nothing is stored.
            if (responseCode != BillingClient.BillingResponseCode.OK || skuDetailsList1 == null || skuDetailsList1.isEmpty()) {
                if (listener != null) {
                    listener.onBillingFailed(responseCode);
                }
                return;
            }

            for (SkuDetails skuDetails : skuDetailsList1) {
                PurchaseDetails purchaseDetails = new PurchaseDetails();
                purchaseDetails.setProductId(skuDetails.getSku());
                purchaseDetails.setPriceCurrencyCode(skuDetails.getPriceCurrencyCode());
                // The language tag comes from the device's current default locale at query time,
                // not from Play.
                purchaseDetails.setLanguageTag(Locale.getDefault().toLanguageTag());
                purchaseDetails.setPriceAmountMicros(skuDetails.getPriceAmountMicros());
                purchaseDetails.setFreeTrialPeriod(skuDetails.getFreeTrialPeriod());
                purchaseDetails.setIntroductoryPriceAmountMicros(skuDetails.getIntroductoryPriceAmountMicros());
                purchaseDetailsList.add(purchaseDetails);
            }
            skuDetailsList.addAll(skuDetailsList1);

            // Example: 3 subscription SKUs are collected here, then the INAPP stage adds 2 more,
            // and the final branch stores all 5.
            if (billingType.equals(BillingClient.SkuType.SUBS)) {
                querySkuDetails(BillingClient.SkuType.INAPP, purchaseDetailsList, skuDetailsList, listener);
            } else {
                // Shared state is written only after both stages succeed, so readers never see
                // subscriptions without one-time products.
                Data.PURCHASE_DETAILS = purchaseDetailsList;
                mSkuDetailsList = skuDetailsList;

                AnalyticsUtils.sendPurchaseDetailsReceived(skuDetailsList.size());
                if (listener != null) {
                    listener.onPurchaseDetailsReceived();
                }
            }
        });
    }


    public void checkProducts(final Fragment fragment, final Constants.VipStatusType vipStatusType, final OnBillingQueryListener listener) {
        if (mBillingClient != null && mBillingClient.isReady()) {
            AnalyticsUtils.sendCheckProductsBillingClientIsReady();

            List<Purchase> personalPurchases = new ArrayList<>();

            // queryPurchases reads the client's cached purchases synchronously, so this branch
            // finishes in one call.
            Purchase.PurchasesResult subscriptionsResult = mBillingClient.queryPurchases(BillingClient.SkuType.SUBS);
            List<Purchase> subscriptionPurchases = subscriptionsResult.getPurchasesList();
            if (subscriptionPurchases != null && !subscriptionPurchases.isEmpty()) {
                personalPurchases.addAll(subscriptionPurchases);
            }

            Purchase.PurchasesResult inAppResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
            List<Purchase> inAppPurchases = inAppResult.getPurchasesList();
            if (inAppPurchases != null && !inAppPurchases.isEmpty()) {
                personalPurchases.addAll(inAppPurchases);
            }

            int personalPurchasesList = subscriptionsResult.getBillingResult().getResponseCode();
            int developerPurchasesList = inAppResult.getBillingResult().getResponseCode();

            // The first non-OK code wins, with SUBS checked first: SUBS OK and INAPP 6 gives 6;
            // both non-OK gives the SUBS code.
            int responseCode = personalPurchasesList != BillingClient.BillingResponseCode.OK || developerPurchasesList != BillingClient.BillingResponseCode.OK
                    ? (personalPurchasesList != BillingClient.BillingResponseCode.OK ? personalPurchasesList : developerPurchasesList)
                    : BillingClient.BillingResponseCode.OK;
            Purchase purchase = null;

            // Only the first purchase that passes isPurchaseSuitable is reported, even if several
            // qualify.
            if (responseCode == BillingClient.BillingResponseCode.OK && !personalPurchases.isEmpty()) {
                for (Purchase p : personalPurchases) {
                    if (isPurchaseSuitable(p, vipStatusType)) {
                        purchase = p;
                        break;
                    }
                }
            }

            // The listener is skipped when the fragment is detached, so callers get no callback at
            // all in that case.
            if (fragment.isAdded()) {
                listener.onBillingQueryFinished(purchase, responseCode);
            }
        } else {
            AnalyticsUtils.sendCheckProductsBillingClientIsNotReady();

            // After reconnecting, the retry calls checkProducts again, which checks isReady once
            // more before querying.
            startBillingClientConnection(new OnBillingConnectionListener() {
                @Override
                public void onPurchaseDetailsReceived() {
                    checkProducts(fragment, vipStatusType, listener);
                }

                @Override
                public void onBillingFailed(int errorCode) {
                    if (fragment.isAdded()) {
                        listener.onBillingQueryFinished(null, errorCode);
                    }
                }
            }, false);
        }
    }

    /**
     * Builds the list of configured products that count for the given status, then checks whether
     * the purchase's first SKU is among them; any other status leaves the list empty and returns
     * false.
     */
    private boolean isPurchaseSuitable(Purchase purchase, Constants.VipStatusType vipStatusType) {
        List<InAppPurchase> purchases = new ArrayList<>();
        switch (vipStatusType) {
            case SUBS:
                final List<InAppPurchase> defaultVipPurchases = Data.APP_CONFIG.getInAppPurchasesByTypes(null, Constants.PurchaseItemTypeEnum.DEFAULT, Constants.PurchaseTypeEnum.SUBSCRIPTION);
                final List<InAppPurchase> trialVipPurchases = Data.APP_CONFIG.getInAppPurchasesByTypes(null, Constants.PurchaseItemTypeEnum.TRIAL, Constants.PurchaseTypeEnum.SUBSCRIPTION);
                final InAppPurchase lifetimePurchase = Data.APP_CONFIG.getLifetimePurchase();
                final List<InAppPurchase> discountPurchases = Data.APP_CONFIG.getDiscountPurchases();
                purchases.addAll(defaultVipPurchases);
                purchases.addAll(trialVipPurchases);
                // The lifetime product is added as a single entry next to the lists.
                purchases.add(lifetimePurchase);
                purchases.addAll(discountPurchases);
                break;
            case CREDITS:
                // Credits status accepts COINS items configured with the SUBSCRIPTION purchase
                // type.
                purchases.addAll(Data.APP_CONFIG.getInAppPurchasesByTypes(null, Constants.PurchaseItemTypeEnum.COINS, Constants.PurchaseTypeEnum.SUBSCRIPTION));
                break;
            default:
                break;
        }

        for (InAppPurchase iap : purchases) {
            if (iap.getInAppId().equals(purchase.getSkus().get(0))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs loaded SkuDetails; without them it reconnects, reloads them and calls itself again
     * with the same arguments.
     */
    public void purchaseProduct(final Fragment fragment, final InAppPurchase inAppPurchase, final OnBillingQueryListener listener) {
        if (mSkuDetailsList != null) {
            AnalyticsUtils.sendPurchaseProductSkuDetailsListIsNotNull(inAppPurchase);

            // The fields must be set before the flow launches, because the result arrives later
            // through the client's purchases-updated listener.
            setFields(fragment, inAppPurchase, listener);

            // Throws if the product's id was not among the SKUs returned by Play.
            SkuDetails skuDetails = getCurrentSkuDetails();

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();

            Activity activity = mFragment.requireActivity();
            activity.setIntent(new Intent());
            // The outcome is not returned here; it comes back asynchronously through the listener
            // built in buildBillingClient.
            mBillingClient.launchBillingFlow(activity, billingFlowParams);
        } else {
            AnalyticsUtils.sendPurchaseProductSkuDetailsListIsNull(inAppPurchase);

            startBillingClientConnection(new OnBillingConnectionListener() {
                @Override
                public void onPurchaseDetailsReceived() {
                    purchaseProduct(fragment, inAppPurchase, listener);
                }

                @Override
                public void onBillingFailed(int errorCode) {
                    if (fragment.isAdded()) {
                        listener.onBillingQueryFinished(null, errorCode);
                    }
                }
            }, false);
        }
    }

    /**
     * Matches details by SKU against the pending product's id; throws IllegalStateException when,
     * for example, a configured product was not returned by the detail queries.
     */
    private SkuDetails getCurrentSkuDetails() {
        for (SkuDetails skuDetails : mSkuDetailsList) {
            if (skuDetails.getSku().equals(mInAppPurchase.getInAppId())) {
                return skuDetails;
            }
        }
        throw new IllegalStateException("CurrentSkuDetails not found");
    }

    /**
     * Order matters: the caller is notified first, consumption runs next, and the fields are
     * cleared last, because both earlier steps read mInAppPurchase and mFragment.
     */
    private void finishPurchasing(Purchase purchase, int responseCode) {
        if (mFragment.isAdded()) {
            mOnBillingQueryListener.onBillingQueryFinished(purchase, responseCode);
        }
        // Only BOOST or COINS items with the PAYMENT purchase type are consumed; subscriptions and
        // other items are left as owned.
        if (purchase != null &&
                (mInAppPurchase.getType().equals(Constants.PurchaseItemTypeEnum.BOOST.getTypeValue()) || mInAppPurchase.getType().equals(Constants.PurchaseItemTypeEnum.COINS.getTypeValue())) &&
                mInAppPurchase.getPurchaseType().equals(Constants.PurchaseTypeEnum.PAYMENT.getTypeValue())) {
            consumePurchase(purchase);
        }
        // After this reset, updates are ignored until the next purchaseProduct call sets the
        // fields again.
        resetFields();
    }

    private void consumePurchase(Purchase purchase) {
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        // Consumption runs asynchronously and its result is discarded; a successful consume lets
        // Play sell the same product again.
        mBillingClient.consumeAsync(consumeParams, (billingResult, s) -> {
        });
    }

    /**
     * Keeps the context of one pending purchase flow; a second purchaseProduct call before the
     * first completes overwrites it.
     */
    private void setFields(Fragment fragment, InAppPurchase inAppPurchase, OnBillingQueryListener listener) {
        mFragment = fragment;
        mInAppPurchase = inAppPurchase;
        mOnBillingQueryListener = listener;
        mIsFieldsSet = true;
    }

    private void resetFields() {
        mFragment = null;
        mInAppPurchase = null;
        mOnBillingQueryListener = null;
        mIsFieldsSet = false;
    }

    /**
     * Used to resume a pending operation once the connection and product-details chain finishes,
     * or to report the failure code.
     */
    public interface OnBillingConnectionListener {
        void onPurchaseDetailsReceived();

        void onBillingFailed(int errorCode);
    }

    public interface OnBillingQueryListener {
        /**
         * purchase may be null; errorCode carries the billing response code, which is OK when the
         * query itself succeeded.
         */
        void onBillingQueryFinished(Purchase purchase, int errorCode);
    }
}
