/*
 * Sends the password-reminder mutation with the email and an optional password, which defaults to
 * null.
 */
package com.alrobex.graphql.request

import com.alrobex.dating.R

class RemindPasswordMutation(email: String, password: String? = null) : GraphqlMutation(
    R.string.remind_password,
    MutationInput(email, password)
) {

    private data class MutationInput(
        private val email: String,
        private val password: String?
    ) : Input()
}
