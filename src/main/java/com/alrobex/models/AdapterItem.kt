/*
 * Wraps a value with an integer view type for adapter use.
 */
package com.alrobex.models

data class AdapterItem<T>(
    var value: T,
    val type: Int
)
