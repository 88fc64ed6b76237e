/*
 * Card-payment counterpart of the Google private-photo step. It passes the earlier buy result back
 * together with the photo result, or with null if the photo query fails. In both cases the product
 * id is inAppId and the payment method is CREDIT_CARD.
 */
package com.alrobex.fragments.main.purchases.stripe

import com.alrobex.constants.Constants
import com.alrobex.graphql.GraphqlData
import com.alrobex.graphql.ObserverBase
import com.alrobex.graphql.request.GraphqlQuery
import com.alrobex.helpers.for_fragments.main.purchases.stripe.HelperFrStripeSubscribe
import com.alrobex.models.InAppPurchase

/**
 * The card brand is captured when this observer is constructed, whereas the Google variant reads
 * subscribe.currentBrand when the reply arrives.
 */
internal class StripePurchasePrivatePhotosObserver(
        private val subscribe: FrStripeSubscribe,
        private val data: GraphqlData,
        private val inAppPurchase: InAppPurchase,
        private val currentBrand: String?,
        helper: HelperFrStripeSubscribe,
        query: GraphqlQuery
) : ObserverBase(helper, query) {

    override fun onSuccess(privatePhotosData: GraphqlData) {
        subscribe.passDataToPreviousFragment(
                data,
                privatePhotosData,
                inAppPurchase.inAppId,
                Constants.PaymentMethodPropertyValue.CREDIT_CARD,
                currentBrand)
    }

    /**
     * The error path still hands back the buy data, so a failed photo query does not block the
     * purchase result.
     */
    override fun onError(e: Exception) {
        subscribe.passDataToPreviousFragment(
                data,
                null,
                inAppPurchase.inAppId,
                Constants.PaymentMethodPropertyValue.CREDIT_CARD,
                currentBrand)
    }
}
