/*
 * A single shared no-op function object that can be passed wherever a () -> Unit callback is
 * needed.
 */
package com.alrobex.fragments.main.purchases.stripe

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
