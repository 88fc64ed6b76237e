/*
 * Lets a vertical upward drag be taken from a ViewPager2 once the pager shows its last page and
 * this scroll view sits at its top. On ACTION_DOWN it records the touch Y and lets the pager
 * accept swipes only while the content is unscrolled. On ACTION_MOVE the gesture listener reports
 * whether the finger has moved upward since the down event. setViewPager must be called for any
 * pager rule to apply.
 */
package com.alrobex.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ScrollView
import androidx.viewpager2.widget.ViewPager2

class UserPhotosScrollView(context: Context, attributeSet: AttributeSet? = null) :
    ScrollView(context, attributeSet) {

    private val gestureDetector: GestureDetector
    private var actionDownY = 0f

    private var viewPager: ViewPager2? = null

    init {
        gestureDetector = GestureDetector(context, GestureListener())
    }

    fun setViewPager(viewPager: ViewPager2) {
        this.viewPager = viewPager
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                actionDownY = ev.y
                // Once the content is scrolled away from the top, the pager ignores user swipes
                // for this gesture.
                viewPager?.isUserInputEnabled = scrollY == 0
                super.onInterceptTouchEvent(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                // Returning true makes this view take the rest of the gesture. It needs all three
                // conditions: unscrolled content, the upward drag reported by the listener, and
                // the pager on its last item.
                if (scrollY == 0 && gestureDetector.onTouchEvent(ev) && (viewPager?.let { it.currentItem == it.adapter!!.itemCount - 1 } == true)) {
                    true
                } else {
                    super.onInterceptTouchEvent(ev)
                }
            }
            else -> super.onInterceptTouchEvent(ev)
        }
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // The result is positive when the current Y is above the start Y. For example, a start
            // at 500 and a current Y of 420 gives 80, an upward drag. The stored down Y is used
            // when the start event is null.
            return (e1?.y ?: actionDownY) - e2.y > 0
        }
    }
}
