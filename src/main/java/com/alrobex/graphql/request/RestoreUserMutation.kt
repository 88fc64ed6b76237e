/*
 * Sends the restore-user mutation with the email and an optional password, which defaults to null.
 */
package com.alrobex.graphql.request

import com.alrobex.dating.R

class RestoreUserMutation(email: String, password: String? = null) : GraphqlMutation(
    R.string.restore_user,
    MutationInput(email, password)
) {

    private data class MutationInput(
        private val email: String,
        private val password: String?
    ) : Input()
}
