/*
 * Submits free-text feedback through a GraphQL mutation, tagged with the id of the feedback reason
 * found in the loaded app config.
 */
package com.alrobex.presenters.for_fragments.main

import com.alrobex.constants.Data
import com.alrobex.fragments.main.FrSendFeedback
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverStub
import com.alrobex.graphql.request.SendFeedbackMutation
import com.alrobex.presenters.PresenterBase

class PresenterSendFeedback(fragment: FrSendFeedback) : PresenterBase(fragment.activity!!) {

    fun sendFeedback(feedback: String) {
        GraphqlSingleton.mutation(ObserverStub(this, SendFeedbackMutation(getReasonId(), feedback)))
    }

    private fun getReasonId(): String {
        val feedbackReasons = Data.APP_CONFIG.feedbackReasons
        // Throws if the app config has no reason of type "feedback"; when several match, the first
        // one is used.
        return feedbackReasons.find { it.type == "feedback" }!!.id
    }
}
