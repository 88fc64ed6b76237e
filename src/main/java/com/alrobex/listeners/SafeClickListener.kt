/*
 * Passes a click to the callback only if the set interval has passed since the last accepted
 * click.
 */
package com.alrobex.listeners

import android.os.SystemClock
import android.view.View

class SafeClickListener constructor(
    private var defaultIntervalMs: Long = 1000L,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {
    private var lastTimeClicked: Long = 0
    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultIntervalMs) {
            return
        }
        // Only accepted clicks reset the timer, so with 1000 ms, taps at 0, 400 and 1100 ms fire
        // at 0 and 1100.
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }

}
