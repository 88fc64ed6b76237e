/*
 * Base for selectable purchase cards. Subclasses implement setChecked, and clicks are throttled
 * through one timestamp in the companion object, so a click recorded on any card blocks every
 * card.
 */
package com.alrobex.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class PurchaseCardBase @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttrs) {

    var mIsChecked = false
    fun isChecked(): Boolean {
        return mIsChecked
    }

    var mIsAnimationStarted = false
    /**
     * False while mIsAnimationStarted is set, or until 500 ms after the last setLastTimeClicked
     * call, which callers must make themselves.
     */
    val isClickAllow: Boolean
        get() = (!mIsAnimationStarted
                && System.currentTimeMillis() - 500L > sLastTimeClicked)

    abstract fun setChecked(isChecked: Boolean, isAnimate: Boolean)

    companion object {
        const val ANIMATION_DURATION = 250
        var sLastTimeClicked = 0L

        @JvmStatic
        fun setLastTimeClicked() {
            sLastTimeClicked = System.currentTimeMillis()
        }
    }
}
