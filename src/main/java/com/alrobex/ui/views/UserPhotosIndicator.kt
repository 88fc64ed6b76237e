/*
 * Draws a vertical column of equal segments, one per photo, and marks the current photo by showing
 * its segment at full opacity while the others stay half-transparent. setPhotoCount must run
 * first: it rebuilds the segments and resets the position to 0. setCurrentPhotoPosition then
 * changes the alpha of just two children, using the stored position. Counts below 2 and
 * out-of-range positions only print a stack trace and leave the view unchanged.
 */
package com.alrobex.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.alrobex.dating.R
import com.alrobex.extensions.getDp

class UserPhotosIndicator(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var photoCount: Int = 0
    private var currentPhotoPosition: Int = 0

    init {
        orientation = VERTICAL
    }

    fun setPhotoCount(count: Int) {
        if (count > 1) {
            photoCount = count
            currentPhotoPosition = 0
            // Old segments are dropped so that calling this again with a new count does not stack
            // extra children.
            removeAllViews()

            repeat(photoCount) { position ->
                val view = View(context)
                val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                // Weight 1 on every segment shares the column height equally among them.
                layoutParams.weight = 1f
                // Only segments after the first get the 4dp top gap, so no space sits above the
                // first one.
                if (position > 0) {
                    layoutParams.topMargin = getDp(4)
                }
                view.layoutParams = layoutParams
                // The first segment starts lit, which matches the position being reset to 0 above.
                val alphaValue = if (position == 0) TURN_ON else TURN_OFF
                view.alpha = alphaValue
                view.setBackgroundResource(R.drawable.user_photos_indicator_point_bg)
                addView(view)
            }
        } else {
            IllegalStateException("Count must be > 1").printStackTrace()
        }
    }

    fun setCurrentPhotoPosition(position: Int) {
        if (photoCount > 1) {
            if (position in 0 until photoCount) {
                // The old child is dimmed before the new one is lit, so passing the current
                // position again leaves it lit.
                getChildAt(currentPhotoPosition).alpha = TURN_OFF
                getChildAt(position).alpha = TURN_ON
                currentPhotoPosition = position
            } else {
                IllegalStateException("Current position must >= 0 and < $photoCount").printStackTrace()
            }
        } else {
            IllegalStateException("Count must be > 1").printStackTrace()
        }
    }

    companion object {
        private const val TURN_ON = 1f
        private const val TURN_OFF = 0.5f
    }
}
