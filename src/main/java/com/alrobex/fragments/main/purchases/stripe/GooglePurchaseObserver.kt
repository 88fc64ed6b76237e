/*
 * Handles the reply to the coins mutation sent after a Google Play purchase. Success reports a
 * positive response to analytics and passes the data back. Error hides progress and reports
 * failure.
 */
package com.alrobex.fragments.main.purchases.stripe

import com.android.billingclient.api.Purchase
import com.alrobex.constants.Constants
import com.alrobex.graphql.GraphqlData
import com.alrobex.graphql.ObserverBase
import com.alrobex.graphql.request.CoinsMutation
import com.alrobex.helpers.HelperBase
import com.alrobex.utils.AnalyticsUtils

internal class GooglePurchaseObserver(
        private val subscribe: FrStripeSubscribe,
        private val purchase: Purchase,
        base: HelperBase,
        mutation: CoinsMutation
) : ObserverBase(base, mutation) {
    override fun onError(e: Exception) {
        subscribe.hideProgress()
        AnalyticsUtils.sendServerRespond(false)
    }

    override fun onSuccess(data: GraphqlData) {
        AnalyticsUtils.sendServerRespond(true)
        // Unlike the buy path, this path passes no private-photo data and a null card brand.
        subscribe.passDataToPreviousFragment(
                data,
                null,
                purchase.skus[0],
                Constants.PaymentMethodPropertyValue.GOOGLE_PLAY,
                null)
    }
}
