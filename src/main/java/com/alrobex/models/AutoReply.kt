/*
 * Serializable auto-reply id and message, exposed as Java fields.
 */
package com.alrobex.models

import java.io.Serializable

data class AutoReply(
    @JvmField var id: String,
    @JvmField var message: String,
): Serializable
