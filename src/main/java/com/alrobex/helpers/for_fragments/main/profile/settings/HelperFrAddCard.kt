/*
 * Adds a payment card through two GraphQL mutations. The card details are sent first to get a
 * Stripe payment method id, and that id is then passed to a second mutation that attaches the
 * card. Results reach the FrAddCard fragment by unlocking its UI and setting its add-card state. A
 * SUCCESS or ERROR state is cleared after 2000 ms on the main looper, and success also replaces
 * the shared profile's card list and finishes the adding flow.
 */
package com.alrobex.helpers.for_fragments.main.profile.settings

import android.os.Handler
import android.os.Looper
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.fragments.main.profile.settings.FrAddCard
import com.alrobex.graphql.GraphqlData
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverBase
import com.alrobex.graphql.request.AddStripeCardMutation
import com.alrobex.graphql.request.CreateStripePaymentMethodMutation
import com.alrobex.helpers.HelperBase

class HelperFrAddCard(private val fr: FrAddCard) : HelperBase(fr.activity) {

    fun addCardByStripe(
        cardNumber: String,
        expMonth: Int,
        expYear: Int,
        cvcCvv: String,
        cardholderName: String
    ) {
        createPaymentMethodIdFromServer(
            cardNumber,
            expMonth,
            expYear,
            cvcCvv,
            cardholderName,
        )
    }

    private fun createPaymentMethodIdFromServer(
        cardNumber: String,
        expirationMonth: Int,
        expirationYear: Int,
        cvc: String,
        cardHolderName: String,
    ) {
        val q = CreateStripePaymentMethodMutation(
            R.string.create_stripe_payment_method,
            cardNumber,
            expirationMonth,
            expirationYear,
            cvc,
            cardHolderName,
        )
        GraphqlSingleton.mutation(object : ObserverBase(this, q) {
            // A failure in the first step clears the state to null at once, with no timed ERROR
            // display like the one error() shows.
            override fun onError(e: Exception?) {
                fr.unlockUI()
                fr.setAddCardState(null)
            }

            override fun onSuccess(data: GraphqlData) {
                // Chains into the second mutation with the id the server returned.
                respondPaymentMethodId(data.createStripePaymentMethod.paymentMethodId)
            }
        })
    }

    internal fun respondPaymentMethodId(paymentMethodId: String) {
        GraphqlSingleton.mutation(getAddStripeCardObserver(paymentMethodId))
    }

    private fun getAddStripeCardObserver(
        paymentMethodId: String
    ): ObserverBase = object : ObserverBase(
        this, AddStripeCardMutation(R.string.add_stripe_card, paymentMethodId, null, null)
    ) {
        override fun onSuccess(data: GraphqlData) {
            val paymentIntentSecret = data.addStripeCard.paymentIntentSecret
            val pendingSetupSecret = data.addStripeCard.pendingSetupSecret
            // The card counts as added only when the response holds neither a payment intent
            // secret nor a pending setup secret. If either one is present, the UI is unlocked and
            // the state is cleared, with nothing further done here.
            if (paymentIntentSecret == null && pendingSetupSecret == null) next(data)
            else {
                fr.unlockUI()
                fr.setAddCardState(null)
            }
        }

        override fun onError(e: Exception) {
            error()
        }
    }

    internal fun next(data: GraphqlData) {
        // The shared profile's card list is replaced with the server's list before the fragment is
        // told about the success.
        Data.PROFILE.stripeCards = data.addStripeCard.viewer.profile.stripeCards

        fr.unlockUI()
        fr.setAddCardState(FrAddCard.AddCardState.SUCCESS)
        // The SUCCESS state stays visible for 2000 ms. After that the state is reset and the
        // fragment finishes adding the card.
        Handler(Looper.getMainLooper()).postDelayed({
            fr.setAddCardState(null)
            fr.finishAddingCard()
        }, 2000)
    }

    fun error() {
        fr.unlockUI()
        fr.setAddCardState(FrAddCard.AddCardState.ERROR)
        // The ERROR state is cleared after 2000 ms, and the fragment stays open so the user can
        // try again.
        Handler(Looper.getMainLooper()).postDelayed(
            { fr.setAddCardState(null) },
            2000,
        )
    }
}
