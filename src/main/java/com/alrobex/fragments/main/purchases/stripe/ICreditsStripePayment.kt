/*
 * Contract for finishing a credits purchase once payment is done. It receives the server data,
 * whether the product was bought earlier, the product id, the payment method and the auto-refill
 * flag.
 */
package com.alrobex.fragments.main.purchases.stripe

import com.alrobex.constants.Constants
import com.alrobex.graphql.GraphqlData

interface ICreditsStripePayment {
    fun processAfterStripe(
            data: GraphqlData,
            wasPurchasedEarlier: Boolean,
            productId: String,
            paymentMethodPropertyValue: Constants.PaymentMethodPropertyValue,
            isAutoRefill: Boolean
    )
}
