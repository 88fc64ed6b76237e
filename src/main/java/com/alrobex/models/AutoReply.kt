package com.alrobex.models

import java.io.Serializable

/**
 * An id and message pair, kept Serializable for whole-object storage or transfer.
 */
data class AutoReply(
    var id: String,
    var message: String,
): Serializable
