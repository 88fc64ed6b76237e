/*
 * Serializable pair of an A/B test id and its assigned value.
 */
package com.alrobex.models

import java.io.Serializable

data class ABTestsKey(
    val id: String,
    val value: String
): Serializable
