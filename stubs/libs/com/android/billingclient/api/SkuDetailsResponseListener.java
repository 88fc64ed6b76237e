/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing 4.0.0), written from the
 * app's calls (managers/InAppBillingManager). Gets the answer of BillingClient.querySkuDetailsAsync.
 */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
