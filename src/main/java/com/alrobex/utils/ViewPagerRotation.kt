/*
 * Advances a ViewPager2 one page at a time on the main thread. A posted runnable reposts itself
 * every 2500 ms, and each time it runs an animated fake drag that is one page width wide.
 * viewPager must be assigned before startViewPagerRotation is called. The flag lets that method do
 * its work only once for each instance. cancelRotation removes the pending runnables and cancels
 * the last drag animator.
 */
package com.alrobex.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.viewpager2.widget.ViewPager2

import com.alrobex.extensions.itemCount

class ViewPagerRotation {
    lateinit var viewPager: ViewPager2
    private var viewPagerHandler: Handler? = null
    private var startViewPagerRotation = true

    /**
     * ValuesAnimator for smooth scroll of ViewPager2
     */
    private var valueAnimator: ValueAnimator? = null

    /**
     * Function change current item of ViewPager2 every 2500 ms
     */
    fun startViewPagerRotation() {
        if (startViewPagerRotation) {
            startViewPagerRotation = false
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(object : Runnable {
                override fun run() {
                    // With 4 items, drags run from items 0, 1 and 2. When item 3 is reached, the
                    // pager jumps to 0 and nothing more is posted.
                    if (viewPager.currentItem < viewPager.itemCount() - 1) {
                        handler.postDelayed(this, 2500L)
                        startFakeDrag()
                    } else {
                        viewPager.currentItem = 0
                    }
                }
            }, 2500L)

            viewPagerHandler = handler
        }
    }

    /**
     * Clear all pending handler callbacks and the ValuesAnimator
     */
    fun cancelRotation() {
        viewPagerHandler?.removeCallbacksAndMessages(null)
        viewPagerHandler = null
        valueAnimator?.cancel()
    }

    /**
     * Function that start ValuesAnimator, which scrolls the current position of ViewPager
     */
    private fun startFakeDrag() {
        // Animates from 0 to the pager width and feeds each step's negative delta to fakeDragBy.
        // For example, values 0, 300 and 1080 give drags of -300 and -780.
        val animator = ValueAnimator.ofInt(0, viewPager.width)
        var oldDragValue = 0
        animator.addUpdateListener {
            val dragValue = it.animatedValue as Int
            viewPager.fakeDragBy((oldDragValue - dragValue).toFloat())
            oldDragValue = dragValue
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // fakeDragBy only works between beginFakeDrag and endFakeDrag.
                viewPager.beginFakeDrag()
            }

            override fun onAnimationEnd(animation: Animator) {
                viewPager.endFakeDrag()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 500
        animator.start()
        // Kept so that cancelRotation can stop a drag that is still running.
        valueAnimator = animator
    }
}
