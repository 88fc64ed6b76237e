/*
 * Wraps a reason id and message into an input object passed, with a string resource, to
 * GraphqlMutation.
 */
package com.alrobex.graphql.request

import com.alrobex.dating.R

class SendFeedbackMutation(
        reasonId: String,
        message: String
) : GraphqlMutation(
        R.string.send_feedback,
        MutationInput(reasonId, message)
) {

    @Suppress("unused")
    private data class MutationInput(
            val reasonId: String,
            val message: String,
    ) : Input()
}
