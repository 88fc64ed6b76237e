/*
 * Handles card changes on the payment settings screen through GraphQL mutations. Switching the
 * active card is sent with a stub observer and nothing is done with its result. Deleting a card
 * updates the shared profile and the FrPaymentSettings fragment on success, then shows a SUCCESS
 * or ERROR state that is cleared after 2000 ms.
 */
package com.alrobex.helpers.for_fragments.main.profile.settings

import android.os.Handler
import android.os.Looper
import android.view.View
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.fragments.main.profile.settings.FrPaymentSettings
import com.alrobex.graphql.GraphqlData
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverBase
import com.alrobex.graphql.ObserverStub
import com.alrobex.graphql.request.ChangeActiveStripeCardMutation
import com.alrobex.graphql.request.DeleteStripeCardMutation
import com.alrobex.helpers.HelperBase
import com.alrobex.models.StripeCard

class HelperFrPaymentSettings(private val fr: FrPaymentSettings) : HelperBase(fr.activity) {

    fun changeActiveStripeCard(cardId: String) {
        val q = ChangeActiveStripeCardMutation(R.string.change_active_stripe_card, cardId)
        GraphqlSingleton.mutation(ObserverStub(this, q))
    }

    fun deleteStripeCard(stripeCard: StripeCard, stripeCards: List<StripeCard>, item: View) {
        val q = DeleteStripeCardMutation(R.string.delete_stripe_card, stripeCard.id)
        GraphqlSingleton.mutation(object : ObserverBase(this, q) {
            // One delay is shared by the success and error paths, so both states stay on screen
            // for the same 2000 ms.
            private val delay = 2000L

            override fun onSuccess(data: GraphqlData) {
                // The deleted card is removed from the local list first, and the active cards are
                // then updated from the list in the server's response.
                Data.PROFILE.stripeCards.remove(stripeCard)
                Data.PROFILE.updateActiveStripeCards(data.deleteStripeCard.viewer.profile.stripeCards)

                // stripeCards and item are passed to the fragment unchanged.
                fr.finishRemovingCard(stripeCard, stripeCards, item)

                fr.unlockUI()
                fr.setAddCardState(FrPaymentSettings.DeleteCardState.SUCCESS)
                Handler(Looper.getMainLooper()).postDelayed({ fr.setAddCardState(null) }, delay)
            }

            // On error the shared card list is left untouched, and only the UI state changes.
            override fun onError(e: Exception) {
                fr.unlockUI()
                fr.setAddCardState(FrPaymentSettings.DeleteCardState.ERROR)
                Handler(Looper.getMainLooper()).postDelayed({ fr.setAddCardState(null) }, delay)
            }
        })
    }
}
