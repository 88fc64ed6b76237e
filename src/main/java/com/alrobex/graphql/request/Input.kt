/*
 * Base for mutation inputs: each instance gets a new random UUID as its clientMutationId unless
 * one is given.
 */
package com.alrobex.graphql.request

import java.util.UUID

open class Input(private val clientMutationId: String = UUID.randomUUID().toString())
