/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing 4.0.0), written from the
 * app's calls (managers/InAppBillingManager and the purchase screens); see BillingClient for how
 * the stand-in behaves. The outcome of a billing call: a BillingClient.BillingResponseCode.
 */
package com.android.billingclient.api;

public final class BillingResult {

    private final int mResponseCode;
    private final String mDebugMessage;

    BillingResult(int responseCode, String debugMessage) {
        mResponseCode = responseCode;
        mDebugMessage = debugMessage == null ? "" : debugMessage;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public String toString() {
        return "BillingResult{" + mResponseCode + (mDebugMessage.isEmpty() ? "" : ", " + mDebugMessage) + "}";
    }
}
