/*
 * Mutation sending an email and an optional password, wrapped in a private Input whose fields are
 * also private.
 */
package com.alrobex.graphql.request

class EmailPasswordMutation(queryId: Int, email: String, password: String? = null)
    : GraphqlMutation(queryId, MutationInput(email, password)) {

    private data class MutationInput(private val email: String, private val password: String?) : Input()
}
