/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing 4.0.0), written from the
 * app's calls (the purchase mutations and screens read the product ids, the token and the order id;
 * managers/InAppBillingManager reads Purchase.PurchasesResult). A purchase exists only when a test
 * has switched the stand-in store to paid (BillingClient.setTestPaid); its JSON is
 * {orderId, packageName, productId, productIds, purchaseTime, purchaseState, purchaseToken}.
 */
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Purchase {

    private final String mOriginalJson;
    private final JSONObject mJson;

    Purchase(String json) throws JSONException {
        mOriginalJson = json;
        mJson = new JSONObject(json);
    }

    /** The purchased product ids; the stand-in's purchases hold one. */
    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        JSONArray ids = mJson.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                skus.add(ids.optString(i));
            }
        } else if (mJson.has("productId")) {
            skus.add(mJson.optString("productId"));
        }
        return skus;
    }

    public String getPurchaseToken() {
        return mJson.optString("purchaseToken");
    }

    public String getOrderId() {
        return mJson.optString("orderId");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Purchase && mOriginalJson.equals(((Purchase) o).mOriginalJson);
    }

    @Override
    public int hashCode() {
        return mOriginalJson.hashCode();
    }

    /** The answer of BillingClient.queryPurchases: a BillingResult and the owned purchases. */
    public static final class PurchasesResult {

        private final BillingResult mBillingResult;
        private final List<Purchase> mPurchases;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchases) {
            mBillingResult = billingResult;
            mPurchases = purchases;
        }

        public BillingResult getBillingResult() {
            return mBillingResult;
        }

        /** Null when the query failed. */
        public List<Purchase> getPurchasesList() {
            return mPurchases;
        }
    }
}
