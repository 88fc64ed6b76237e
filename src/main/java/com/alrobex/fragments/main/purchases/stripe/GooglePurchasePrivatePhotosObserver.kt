/*
 * Second step of a Google Play buy, run after the buy mutation has already succeeded. It holds the
 * buy result and the purchase. On success it passes back both the buy result and the photo result.
 * On error it passes back the buy result with null photo data, so a failed photo query still
 * completes the hand-off.
 */
package com.alrobex.fragments.main.purchases.stripe

import com.android.billingclient.api.Purchase
import com.alrobex.constants.Constants
import com.alrobex.graphql.GraphqlData
import com.alrobex.graphql.ObserverBase
import com.alrobex.graphql.request.GraphqlQuery
import com.alrobex.helpers.for_fragments.main.purchases.stripe.HelperFrStripeSubscribe

internal class GooglePurchasePrivatePhotosObserver(
        private val subscribe: FrStripeSubscribe,
        private val data: GraphqlData,
        private val purchase: Purchase,
        helper: HelperFrStripeSubscribe,
        query: GraphqlQuery
) : ObserverBase(helper, query) {

    /**
     * The brand is read from subscribe when the reply arrives, not when the observer is built.
     */
    override fun onSuccess(privatePhotosData: GraphqlData) {
        subscribe.passDataToPreviousFragment(
                data,
                privatePhotosData,
                purchase.skus[0],
                Constants.PaymentMethodPropertyValue.GOOGLE_PLAY,
                subscribe.currentBrand)
    }

    override fun onError(e: Exception) {
        subscribe.passDataToPreviousFragment(
                data,
                null,
                purchase.skus[0],
                Constants.PaymentMethodPropertyValue.GOOGLE_PLAY,
                subscribe.currentBrand)
    }
}
