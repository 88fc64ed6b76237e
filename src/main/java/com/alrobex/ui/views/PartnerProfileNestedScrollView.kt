/*
 * Shares vertical drags with a caller-set ViewPager2. At touch down, pager swiping is allowed only
 * while this view sits at its top. On the pager's last page, an upward drag from the top is
 * intercepted so this view takes it. Lifting the finger re-enables pager input.
 */
package com.alrobex.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2

class PartnerProfileNestedScrollView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : NestedScrollView(context, attributeSet, defStyle) {
    private val gestureDetector: GestureDetector
    private var downY = 0f
    var viewPager2: ViewPager2? = null

    init {
        isLongClickable = false
        gestureDetector = GestureDetector(context, GestureListener())
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.actionMasked) {
            ACTION_UP -> {
                // This undoes a disable made during interception once the gesture ends.
                viewPager2?.isUserInputEnabled = true
            }
        }
        return super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val action = ev?.actionMasked
        when (action) {
            ACTION_DOWN -> {
                // The stored start point backs up the gesture listener when onScroll gets no first
                // event.
                downY = ev!!.y
                viewPager2?.isUserInputEnabled = scrollY == 0
            }
            ACTION_MOVE -> {
                // The detector is only fed moves while at the top, because of the short-circuit.
                val isScrollingUp = scrollY == 0
                        && gestureDetector.onTouchEvent(ev!!)
                // With 3 pages, the last is item 2. With no adapter the target is -1.
                val isLast = viewPager2?.currentItem == (viewPager2?.adapter?.itemCount ?: 0) - 1
                if (isLast && isScrollingUp) {
                    viewPager2?.isUserInputEnabled = false
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            val startY: Float = e1?.y ?: downY
            val endY = e2!!.y
            // True when the finger moves up, so this view takes the gesture.
            return startY - endY > 0
        }
    }
}
