package com.alrobex.fragments.main.purchases.stripe

import com.alrobex.constants.Constants
import com.alrobex.graphql.GraphqlData

/**
 * VIP variant: carries private-photo data, card brand and a discount flag. The private-photo data
 * may be null.
 */
interface IVipStripePayment {
    fun processAfterStripe(
            data: GraphqlData,
            privatePhotosData: GraphqlData?,
            wasPurchasedEarlier: Boolean,
            productId: String,
            paymentMethodPropertyValue: Constants.PaymentMethodPropertyValue,
            currentBrand: String?,
            fromDiscount: Boolean)
}
