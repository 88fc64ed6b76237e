package com.alrobex.adapters.main.popup_interests

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth scroller that stops with the target view centred in the list instead of just visible.
 * InterestsLayoutManager returns the tapped view from findViewByPosition, so the target is found
 * at once and only this centring distance is scrolled.
 */
class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    /**
     * The distance that moves the view's centre onto the box's centre. For a box 0..1000 and a
     * view 700..900 this gives 500 - 800 = -300.
     */
    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int
    ): Int = (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
}
