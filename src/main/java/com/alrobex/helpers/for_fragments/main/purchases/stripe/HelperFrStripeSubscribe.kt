package com.alrobex.helpers.for_fragments.main.purchases.stripe

import com.alrobex.dating.R
import com.alrobex.fragments.main.purchases.stripe.FrStripeSubscribe
import com.alrobex.graphql.GraphqlData
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverBase
import com.alrobex.graphql.request.BuyMutation
import com.alrobex.graphql.request.CoinsMutation
import com.alrobex.graphql.request.CreateStripePaymentMethodMutation
import com.alrobex.graphql.request.GraphqlMutation
import com.alrobex.helpers.HelperBase
import com.alrobex.models.InAppPurchase
import com.alrobex.ui.dialog.DialogShower
import com.alrobex.utils.AnalyticsUtils

/**
 * Pays for inAppPurchase on FrStripeSubscribe: a subscription (buy_vip), or a coins pack
 * (buy_coins) when fromCredits. A typed-in card is first turned into a payment method by the
 * server, then charged; the Google Play alternative buys the same product in the store.
 */
class HelperFrStripeSubscribe(
    private val fragment: FrStripeSubscribe,
    private val inAppPurchase: InAppPurchase,
    private val fromCredits: Boolean
) : HelperBase(fragment.activity) {

    /**
     * A bought product goes to the fragment, which confirms it on the server. Response code 1 (the
     * user cancelled) ends the flow without an error dialog.
     */
    fun purchaseProduct(purchase: InAppPurchase) {
        mBillingManager.purchaseProduct(fragment, purchase) { googlePurchase, billingResponseCode ->
            if (googlePurchase != null) {
                fragment.finishGooglePurchasing(googlePurchase)
            } else {
                fragment.hideProgress()
                if (billingResponseCode != 1) {
                    DialogShower.showErrorPurchasingDialog(fragment.parentFragmentManager)
                }
            }
        }
    }

    /**
     * brand is the card brand shown to the user, passed on with the result. autoRefill is the
     * auto-refill choice for coins, null when it was not offered.
     */
    fun buyVipByStripe(
        cardNumber: String,
        expMonth: Int,
        expYear: Int,
        cvcCvv: String,
        cardholderName: String,
        brand: String?,
        autoRefill: Boolean?
    ) {
        val mutation = CreateStripePaymentMethodMutation(
            R.string.create_stripe_payment_method, cardNumber, expMonth, expYear, cvcCvv, cardholderName
        )
        GraphqlSingleton.mutation(object : ObserverBase(this, mutation) {
            override fun onError(e: Exception) {
                stripeFailed(e.message)
            }

            override fun onSuccess(data: GraphqlData) {
                buyByStripe(data.createStripePaymentMethod.paymentMethodId, brand, autoRefill)
            }
        })
    }

    /**
     * A card that needs a further confirmation step (the server returns a payment intent or setup
     * secret) cannot be charged here, so the default payment error is shown; a refused charge
     * offers Google Play or another try.
     */
    private fun buyByStripe(paymentMethodId: String, brand: String?, autoRefill: Boolean?) {
        AnalyticsUtils.sendServerRequest()
        val mutation: GraphqlMutation = if (fromCredits) {
            CoinsMutation(R.string.buy_coins, inAppPurchase, null, paymentMethodId, null, null, autoRefill)
        } else {
            BuyMutation(R.string.buy_vip, inAppPurchase, paymentMethodId, null, null)
        }
        GraphqlSingleton.mutation(object : ObserverBase(this, mutation) {
            override fun onError(e: Exception) {
                AnalyticsUtils.sendServerRespond(false)
                stripeFailed(e.message)
            }

            override fun onSuccess(data: GraphqlData) {
                val result = if (fromCredits) data.buyCoins else data.buyVip
                if (result.paymentIntentSecret == null && result.pendingSetupSecret == null) {
                    fragment.finishStripePurchasing(inAppPurchase, data, brand)
                } else {
                    fragment.hideBtnLoader()
                    fragment.unlockUI()
                    fragment.showDefaultPaymentError(fragment.getString(R.string.server_error_common))
                }
            }
        })
    }

    private fun stripeFailed(message: String?) {
        fragment.hideBtnLoader()
        fragment.unlockUI()
        fragment.showBuyWithGoogleDialog(message ?: fragment.getString(R.string.server_error_common))
    }
}
