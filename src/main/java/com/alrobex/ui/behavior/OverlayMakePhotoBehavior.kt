/*
 * Shows, resizes and fades a child of a CoordinatorLayout as an AppBarLayout scrolls. The
 * coordinator calls onDependentViewChanged whenever the app bar changes, but the scroll amount
 * comes from the public appBarOffset field, not from the bar, so that field must be current before
 * each call.
 */
package com.alrobex.ui.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class OverlayMakePhotoBehavior<V : View> : CoordinatorLayout.Behavior<V> {
    var appBarOffset = 0f

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) {}

    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        val appBar = dependency as AppBarLayout
        // Float division of the offset by the bar's whole scroll range gives the scrolled
        // fraction, negative when the offset is negative.
        var expandedPercentageFactor = appBarOffset / appBar.totalScrollRange

        // Example: range 400 and offset -200 give factor -0.5, so the child shows at height 200
        // with alpha (0.5-0.2)/0.8 = 0.375. A range of 0 with offset 0 gives NaN, which fails this
        // test and hides the child.
        if (kotlin.math.abs(expandedPercentageFactor) > 0.2f) {
            child.visibility = View.VISIBLE
            val childSize: Float = (appBar.totalScrollRange + appBarOffset)
            val layoutParams = child.layoutParams as CoordinatorLayout.LayoutParams

            // The height shrinks as the offset grows more negative but never drops below the
            // child's minimumHeight.
            if (childSize >= child.minimumHeight) {
                layoutParams.height = childSize.toInt()
                child.layoutParams = layoutParams
            } else {
                layoutParams.height = child.minimumHeight
                child.layoutParams = layoutParams
            }
            expandedPercentageFactor = kotlin.math.abs(expandedPercentageFactor)
            // Maps fractions 0.2 to 1 onto alpha 0 to 1.
            child.alpha = (expandedPercentageFactor - 0.2f) / 0.8f
        } else {
            child.visibility = View.GONE
        }
        return true
    }

}
