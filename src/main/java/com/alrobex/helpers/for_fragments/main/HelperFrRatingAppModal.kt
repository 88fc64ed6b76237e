/*
 * Marks the app as rated locally and reports the rating to the server through a GraphQL mutation.
 */
package com.alrobex.helpers.for_fragments.main

import com.alrobex.constants.Data
import com.alrobex.fragments.main.FrRatingAppModal
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverStub
import com.alrobex.graphql.request.RatingAppMutation
import com.alrobex.helpers.HelperBase

class HelperFrRatingAppModal(fragment: FrRatingAppModal) : HelperBase(fragment.requireActivity()) {

    fun setCompleteRatingApp(rating: Int) {
        // The time is stored in whole seconds before the mutation is sent, so 3500 ms becomes 3.
        Data.PROFILE.setAppRatedDt((System.currentTimeMillis() / 1000).toInt())
        GraphqlSingleton.mutation(ObserverStub(this, RatingAppMutation(rating)))
    }

}
