/*
 * Reserves space after each list row and paints the divider drawable into it, skipping the
 * adapter's last item. getItemOffsets adds a gap below a row (vertical) or to its right
 * (horizontal), sized by the drawable's intrinsic height or width. onDraw then calls drawVertical
 * or drawHorizontal, which place the drawable at the far edge of each child's decorated bounds,
 * where that gap lies. Both paths share isLast, the drawable and the orientation, so setDrawable
 * or setOrientation changes offsets and drawing alike.
 */
package com.alrobex.adapters.decorators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Draws a divider between the rows of a list, like DividerItemDecoration, but not after the last
 * adapter item, so the list ends without a line under its last row. The drawable defaults to the
 * theme's listDivider and is replaced with setDrawable.
 */
class DividerDecorator(context: Context, orientation: Int) : RecyclerView.ItemDecoration() {

    /**
     * Null when the theme has no listDivider and setDrawable was never called; then no space is
     * reserved and nothing is drawn.
     */
    private var divider: Drawable?
    private var orientation = DividerItemDecoration.VERTICAL
    /**
     * Scratch rectangle reused for every child; each getDecoratedBoundsWithMargins call overwrites
     * it before it is read.
     */
    private val bounds = Rect()

    init {
        val attributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        divider = attributes.getDrawable(0)
        attributes.recycle()
        // Uses the constructor argument, not the field's VERTICAL default, and throws
        // IllegalArgumentException for any value other than HORIZONTAL or VERTICAL.
        setOrientation(orientation)
    }

    fun setOrientation(orientation: Int) {
        require(orientation == DividerItemDecoration.HORIZONTAL || orientation == DividerItemDecoration.VERTICAL) {
            "Invalid orientation. It should be either HORIZONTAL or VERTICAL"
        }
        this.orientation = orientation
    }

    fun setDrawable(drawable: Drawable) {
        divider = drawable
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        // Returning here also keeps the layoutManager!! in drawHorizontal from failing.
        if (parent.layoutManager == null) return
        if (orientation == DividerItemDecoration.VERTICAL) {
            drawVertical(c, parent, divider)
        } else {
            drawHorizontal(c, parent, divider)
        }
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView, divider: Drawable) {
        canvas.save()
        val left: Int
        val right: Int
        // With clipToPadding the dividers span only the padded width and the canvas is clipped so
        // none spill into the padding; the save and restore around this undo the clip for later
        // drawing.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
        } else {
            left = 0
            right = parent.width
        }
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(parent, child)) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Adds the row's vertical translation so the divider moves with it during animations;
            // with bounds.bottom 300, translationY 12.4 and a drawable 2 high, the divider spans
            // 310 to 312.
            val bottom = bounds.bottom + child.translationY.roundToInt()
            val top = bottom - divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
        canvas.restore()
    }

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView, divider: Drawable) {
        canvas.save()
        val top: Int
        val bottom: Int
        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            canvas.clipRect(parent.paddingLeft, top, parent.width - parent.paddingRight, bottom)
        } else {
            top = 0
            bottom = parent.height
        }
        val layoutManager = parent.layoutManager!!
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(parent, child)) continue
            layoutManager.getDecoratedBoundsWithMargins(child, bounds)
            // Same as the vertical case on the x axis: the divider fills the last intrinsicWidth
            // pixels before the translated right edge.
            val right = bounds.right + child.translationX.roundToInt()
            val left = right - divider.intrinsicWidth
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
        canvas.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider
        if (divider == null || isLast(parent, view)) {
            outRect.setEmpty()
            return
        }
        if (orientation == DividerItemDecoration.VERTICAL) {
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        } else {
            outRect.set(0, 0, divider.intrinsicWidth, 0)
        }
    }

    /**
     * A view that is being removed has no adapter position and keeps its divider while it animates
     * out.
     */
    private fun isLast(parent: RecyclerView, child: View): Boolean {
        // With no adapter itemCount is 0, so the last index is -1, which equals NO_POSITION; the
        // first test in the return keeps such a view from counting as last.
        val position = parent.getChildAdapterPosition(child)
        val itemCount = parent.adapter?.itemCount ?: 0
        return position != RecyclerView.NO_POSITION && position == itemCount - 1
    }
}
