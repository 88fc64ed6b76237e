/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing 4.0.0), written from the
 * app's calls (managers/InAppBillingManager reads the id, the price in micros and its currency, the
 * free trial period and the introductory price). One product of the store catalogue, as the app's
 * backend stand-in (stubs/server) serves it at GET <alrobex.api.url>billing/skus?type=subs|inapp:
 * a JSON object {sku, type, price, priceAmountMicros, priceCurrencyCode, subscriptionPeriod,
 * freeTrialPeriod, introductoryPrice, introductoryPriceAmountMicros, introductoryPricePeriod}.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {

    private final String mOriginalJson;
    private final JSONObject mJson;

    SkuDetails(String json) throws JSONException {
        mOriginalJson = json;
        mJson = new JSONObject(json);
        if (mJson.optString("sku").isEmpty()) {
            throw new JSONException("a product without an id: " + json);
        }
    }

    public String getSku() {
        return mJson.optString("sku");
    }

    /** "subs" or "inapp" (BillingClient.SkuType). */
    public String getType() {
        return mJson.optString("type");
    }

    /** The price as the store shows it, e.g. "$29.99". */
    public String getPrice() {
        return mJson.optString("price");
    }

    public long getPriceAmountMicros() {
        return mJson.optLong("priceAmountMicros");
    }

    public String getPriceCurrencyCode() {
        return mJson.optString("priceCurrencyCode");
    }

    /** An ISO 8601 period such as "P1M"; "" for one-off products. */
    public String getSubscriptionPeriod() {
        return mJson.optString("subscriptionPeriod");
    }

    /** An ISO 8601 period; "" when the product has no free trial. */
    public String getFreeTrialPeriod() {
        return mJson.optString("freeTrialPeriod");
    }

    /** 0 when the product has no introductory price. */
    public long getIntroductoryPriceAmountMicros() {
        return mJson.optLong("introductoryPriceAmountMicros");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SkuDetails && mOriginalJson.equals(((SkuDetails) o).mOriginalJson);
    }

    @Override
    public int hashCode() {
        return mOriginalJson.hashCode();
    }

    @Override
    public String toString() {
        return "SkuDetails: " + mOriginalJson;
    }
}
