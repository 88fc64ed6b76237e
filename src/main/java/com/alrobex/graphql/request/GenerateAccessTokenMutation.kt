/*
 * Token-generation mutation whose query id is fixed to R.string.generate_access_token, so callers
 * supply only the credentials and an optional token.
 */
package com.alrobex.graphql.request

import com.alrobex.dating.R

class GenerateAccessTokenMutation(email: String, password: String, token: String? = null)
    : GraphqlMutation(R.string.generate_access_token, MutationInput(email, password, token)) {

    /**
     * The constructor never passes selfDeletedErrorKey, so it always stays true.
     */
    private data class MutationInput(private val email: String, private val password: String, private val token: String?, private val selfDeletedErrorKey: Boolean = true): Input()
}
