/*
 * Handles the server reply to the buy mutation sent for a Google Play purchase. On success it
 * reports a positive server response to analytics. If People holds any private-photo IDs, it
 * chains a private_photos query whose observer finishes the hand-off. Otherwise it passes the data
 * straight back with null photo data. On error it hides the progress indicator and reports
 * failure, without passing anything back.
 */
package com.alrobex.fragments.main.purchases.stripe

import com.android.billingclient.api.Purchase
import com.alrobex.constants.Constants
import com.alrobex.dating.R
import com.alrobex.graphql.GraphqlData
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverBase
import com.alrobex.graphql.request.BuyMutation
import com.alrobex.graphql.request.GraphqlQuery
import com.alrobex.graphql.request.PrivatePhotosIdsVariables
import com.alrobex.helpers.for_fragments.main.purchases.stripe.HelperFrStripeSubscribe
import com.alrobex.managers.pageable_lists.People
import com.alrobex.utils.AnalyticsUtils

internal class GooglePurchaseBuyObserver(
        private val subscribe: FrStripeSubscribe,
        private val purchase: Purchase,
        helper: HelperFrStripeSubscribe,
        mutation: BuyMutation
) : ObserverBase(helper, mutation) {

    override fun onSuccess(data: GraphqlData) {
        AnalyticsUtils.sendServerRespond(true)
        val peoplePrivatePhotosIds = People.getPeoplePrivatePhotosIds()
        // An empty ID list skips the second request completely.
        if (peoplePrivatePhotosIds.isNotEmpty()) {
            val query = GraphqlQuery(
                    R.string.private_photos,
                    PrivatePhotosIdsVariables(peoplePrivatePhotosIds)
            )
            // The chained observer is given subscribe.helper, not the helper passed to this
            // observer's constructor.
            GraphqlSingleton.query(GooglePurchasePrivatePhotosObserver(
                    subscribe = subscribe,
                    data = data,
                    query = query,
                    purchase = purchase,
                    helper = subscribe.helper
            ))
        } else {
            // The first SKU of the purchase is used as the product id, so a purchase with no SKUs
            // would throw here.
            subscribe.passDataToPreviousFragment(
                    data,
                    null,
                    purchase.skus[0],
                    Constants.PaymentMethodPropertyValue.GOOGLE_PLAY,
                    subscribe.currentBrand)
        }
    }

    override fun onError(e: Exception) {
        subscribe.hideProgress()
        AnalyticsUtils.sendServerRespond(false)
    }
}
