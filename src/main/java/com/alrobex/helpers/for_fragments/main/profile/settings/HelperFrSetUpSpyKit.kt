/*
 * Cancels the spy kit upsale by sending a GraphQL mutation with a stub observer. It sets the
 * shared profile's upsale canceled flag right after sending, without waiting for the response.
 */
package com.alrobex.helpers.for_fragments.main.profile.settings

import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.fragments.main.profile.settings.FrSetUpSpyKit
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverStub
import com.alrobex.graphql.request.GraphqlMutation
import com.alrobex.helpers.HelperBase

class HelperFrSetUpSpyKit(f: FrSetUpSpyKit) : HelperBase(f.activity) {

    fun cancelSpyKit() {
        val q = GraphqlMutation(R.string.cancel_upsale)
        GraphqlSingleton.mutation(ObserverStub(this, q))

        Data.PROFILE.upsale.canceled = true
    }
}
