/*
 * Cancels the VIP subscription by sending a GraphQL mutation with a stub observer. It marks the
 * shared profile's subscription as canceled right after sending, without waiting for the server's
 * response.
 */
package com.alrobex.helpers.for_fragments.main.profile.settings

import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.fragments.main.profile.settings.FrManagePlan
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverStub
import com.alrobex.graphql.request.GraphqlMutation
import com.alrobex.helpers.HelperBase

class HelperFrManagePlan(f: FrManagePlan) : HelperBase(f.activity) {

    fun cancelVip() {
        val q = GraphqlMutation(R.string.cancel_vip)
        GraphqlSingleton.mutation(ObserverStub(this, q))

        Data.PROFILE.vipSubscription.canceledSubscription = true
    }
}
