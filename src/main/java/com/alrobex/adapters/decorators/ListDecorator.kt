/*
 * Draws a colored divider under each list row except the last, inset 24dp from the left, and
 * reserves 0.5dp under those rows through getItemOffsets. onDraw saves and restores the canvas so
 * its clip does not carry over to later drawing. Both methods find the final row by comparing the
 * adapter position with itemCount - 1.
 */
package com.alrobex.adapters.decorators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alrobex.dating.R

class ListDecorator(context: Context) : RecyclerView.ItemDecoration() {

    private val context: Context
    private val mDivider: ColorDrawable
    /**
     * Reused for every child in onDraw, so drawing allocates no Rect per row.
     */
    private val mBounds = Rect()

    init {
        this.context = context
        mDivider = ColorDrawable(ContextCompat.getColor(context, R.color.plutinum))
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        c.save()
        val left: Int
        val right: Int
        // When the list clips to padding, dividers are clipped to the padded area; otherwise they
        // may reach the full width.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            c.clipRect(
                left, parent.paddingTop, right,
                parent.height - parent.paddingBottom
            )
        } else {
            right = parent.width
        }
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val index: Int = parent.getChildAdapterPosition(child)
            // No divider after the final row, matching the empty offset it gets in getItemOffsets.
            if (index == parent.adapter!!.itemCount - 1) continue
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            // Adding translationY keeps the divider with its row while the row is animated.
            val bottom = mBounds.bottom + Math.round(child.translationY)
            val top = bottom - mDivider.intrinsicHeight
            mDivider.setBounds(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 24f, context.resources.displayMetrics
                ).toInt(), top, right, bottom
            )
            mDivider.draw(c)
        }
        c.restore()
    }

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        // The dp value is truncated to whole pixels, so at density 3 the 1.5 px gap becomes 1 px.
        val index: Int = parent.getChildAdapterPosition(view)
        if (index == parent.adapter!!.itemCount - 1) {
            outRect.setEmpty()
        } else {
            outRect.set(
                0, 0, 0, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 0.5f,
                    context.resources.displayMetrics
                ).toInt()
            )
        }
    }
}
