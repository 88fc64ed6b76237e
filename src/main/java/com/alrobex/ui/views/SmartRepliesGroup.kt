/*
 * Measures chips as a wrapping flow. Visible children go left to right, and a child moves to a new
 * row when it would pass the right padding, unless the group is single line. The widest right edge
 * and the final bottom are then resolved against the parent's specs by getMeasuredDimension.
 */
package com.alrobex.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.chip.ChipGroup
import kotlin.math.min

class SmartRepliesGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ChipGroup(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        var x = paddingLeft
        var bottom = paddingTop
        var lineTop = bottom
        var widestLineWidth = 0
        var lastRightMargin = 0

        // Width of the ViewGroup. If the mode is UNSPECIFIED then it's width is flexible
        val maxWidth = when (widthMode) {
            MeasureSpec.AT_MOST, MeasureSpec.EXACTLY -> widthSize
            else -> Int.MAX_VALUE
        } - paddingRight

        // For a 300 px exact width with 16 px padding on each side, maxWidth is 284. After a 150
        // px chip with itemSpacing 8, x is 174, so a second 150 px chip would end at 324 and
        // wraps.
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val lp = child.layoutParams

            var leftMargin = 0
            var rightMargin = 0

            if (lp is MarginLayoutParams) {
                leftMargin += lp.leftMargin
                rightMargin += lp.rightMargin
                // Only the most recent child's right margin is kept, and it is added to the width
                // at the end.
                lastRightMargin = rightMargin
            }

            //It's necessary to move to the next row
            if (x + leftMargin + child.measuredWidth > maxWidth && !isSingleLine) {
                x = paddingLeft
                // Rows start below bottom, which is updated by each child placed, so a row's
                // height is taken from its last child.
                lineTop = bottom + lineSpacing
            }

            val childRight = x + leftMargin + child.measuredWidth
            bottom = lineTop + child.measuredHeight
            if (childRight > widestLineWidth) {
                widestLineWidth = childRight
            }

            x += leftMargin + rightMargin + child.measuredWidth + itemSpacing
        }

        // The width ends at the widest right edge plus the last right margin and the right padding.
        setMeasuredDimension(
            getMeasuredDimension(widthSize, widthMode, widestLineWidth + lastRightMargin + paddingRight),
            getMeasuredDimension(heightSize, heightMode, bottom + paddingBottom)
        )
    }

    /**
     * EXACTLY takes the spec size, AT_MOST caps the content edge by it, and UNSPECIFIED takes the
     * content edge as is.
     */
    private fun getMeasuredDimension(size: Int, mode: Int, childrenEdge: Int): Int {
        return when (mode) {
            MeasureSpec.EXACTLY -> size
            MeasureSpec.AT_MOST -> min(childrenEdge, size)
            else -> childrenEdge
        }
    }

}
