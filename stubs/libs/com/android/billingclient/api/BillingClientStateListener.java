/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing 4.0.0), written from the
 * app's calls (managers/InAppBillingManager). Told when BillingClient.startConnection is done.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
