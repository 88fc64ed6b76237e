/*
 * Lays out adapter items in one horizontal row that wraps around, so scrolling past the last item
 * continues with the first. onLayoutChildren fills the row from startLayoutPosition until the
 * right edge is covered. After that, each scrollHorizontallyBy call adds at most one view at the
 * opening edge, recycles at most one view that has moved past the other edge, shifts every child
 * by dx and then restyles the children near the centre. startLayoutPosition and endLayoutPosition
 * track the adapter positions of the leftmost and rightmost child, and getValidAdapterPosition
 * wraps them. findViewByPosition returns clickedView for any position, so a caller must set
 * clickedView before calling smoothScrollToPosition.
 */
package com.alrobex.adapters.main.popup_interests

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alrobex.dating.R
import com.alrobex.utils.UiUtils

import de.hdodenhof.circleimageview.CircleImageView

import kotlin.math.abs

/**
 * Horizontal endless carousel layout for the interests popup.
 */
class InterestsLayoutManager(private val context: Context) : RecyclerView.LayoutManager() {

    /**
     * Cursor used only by onLayoutChildren. getValidAdapterPosition moves it one past each
     * position it places.
     */
    private var layoutPosition = 0

    /**
     * Adapter positions of the leftmost and rightmost attached child.
     */
    private var startLayoutPosition = 0
    private var endLayoutPosition = -1

    companion object {
        /**
         * Selects which position field getValidAdapterPosition writes.
         */
        private const val COMMON = 1
        private const val START = 2
        private const val END = 3
        /**
         * Border width reached at full scale in changeViewProperties.
         */
        private val MAX_BORDER_WIDTH = UiUtils.convertDpToPx(4f)
    }

    /**
     * RecyclerView's smooth scrollers look up their target through findViewByPosition, so this
     * view is what they treat as the target.
     */
    var clickedView: View? = null

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        val firstView = getChildAt(0)
        // Starting from the first child's current left keeps the scroll offset when the row is
        // laid out again. It must be read before the children are scrapped.
        var filledToTheRight = firstView?.left ?: 0
        detachAndScrapAttachedViews(recycler!!)
        if (state!!.itemCount == 0) {
            return
        }

        filledToTheRight += paddingStart
        val rightEdge = width - paddingEnd

        layoutPosition = startLayoutPosition
        while (filledToTheRight < rightEdge) {
            // COMMON records this position as endLayoutPosition and advances layoutPosition. With
            // 5 items, a cursor of 5 wraps to 0.
            val currentPosition = getValidAdapterPosition(
                layoutPosition,
                state!!.itemCount,
                COMMON
            )

            val currentView = recycler.getViewForPosition(currentPosition)
            // Zeroing the bounds keeps a recycled view's old position out of the
            // getDecoratedLeft/Top values used below.
            currentView.left = 0
            currentView.top = 0
            currentView.right = 0
            currentView.bottom = 0
            addView(currentView)
            measureChildWithMargins(currentView, 0, 0)

            layoutDecorated(
                currentView,
                filledToTheRight + getDecoratedLeft(currentView),
                paddingTop + getDecoratedTop(currentView),
                filledToTheRight + getDecoratedMeasuredWidth(currentView),
                paddingTop + getDecoratedMeasuredHeight(currentView)
            )
            filledToTheRight += getDecoratedMeasuredWidth(currentView)
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        if (state!!.itemCount == 0) {
            return 0
        }

        // Positive dx means the content moves left, so a gap can open at the right edge.
        if (dx > 0)
            scrollFromRightToLeft(recycler, state, dx)
        if (dx < 0)
            scrollFromLeftToRight(recycler, state, dx)

        changeViewProperties()
        // All of dx is reported as consumed, so the row never reports reaching an end.
        return dx
    }

    override fun canScrollHorizontally() = true

    override fun findViewByPosition(position: Int): View? = clickedView

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        CenterSmoothScroller(context).run {
            targetPosition = position
            startSmoothScroll(this)
        }
    }

    /**
     * Animation
     */
    private fun changeViewProperties() {
        // The first child's width is used as the reference width for every child.
        val childView = getChildAt(0)!!
        val childWidth = getDecoratedMeasuredWidth(childView)
        // edgeView1 and edgeView2 bound a slot one reference width wide, centred in the layout.
        // For example, width 1000 and childWidth 200 give the range 400..600.
        val edgeView1 = width / 2 - childWidth / 2
        val edgeView2 = width / 2 + childWidth / 2
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val scale = when {
                getDecoratedLeft(child) in edgeView1..edgeView2 -> { //when the left part of the view is in the center
                    // With the numbers above, a left edge at 400 gives |400-600|/200 = 1, and a
                    // left edge at 500 gives 0.5.
                    val pos = getDecoratedLeft(child) - edgeView2
                    abs(pos) / childWidth.toFloat()
                }
                getDecoratedRight(child) in edgeView1..edgeView2 -> { //when the right part of the view is in the center
                    // A right edge at 500 gives |500-400|/200 = 0.5.
                    val pos = getDecoratedRight(child) - edgeView1
                    abs(pos) / childWidth.toFloat()
                }
                else -> {
                    0f
                }
            }

            // Every child must contain these two ids.
            child.findViewById<CircleImageView>(R.id.imageInterest).borderWidth = (scale * MAX_BORDER_WIDTH).toInt()
            child.findViewById<TextView>(R.id.titleInterest).alpha = scale
        }
    }

    private fun scrollFromLeftToRight(recycler: RecyclerView.Recycler?, state: RecyclerView.State, dx: Int) {
        //Add items to the left
        val firstView = getChildAt(0)
        // A gap before the first child is filled with the previous wrapped position. With 5 items,
        // a start of 0 becomes 4.
        if (firstView != null && getDecoratedLeft(firstView) > 0) {
            --startLayoutPosition
            val newPosition = getValidAdapterPosition(
                startLayoutPosition,
                state.itemCount,
                START
            )
            val newFirstView = recycler!!.getViewForPosition(newPosition)
            addView(newFirstView, 0)
            measureChildWithMargins(newFirstView, 0, 0)

            layoutDecorated(
                newFirstView,
                getDecoratedLeft(firstView) - getDecoratedMeasuredWidth(newFirstView),
                paddingTop + getDecoratedTop(newFirstView),
                getDecoratedLeft(firstView),
                paddingTop + getDecoratedMeasuredHeight(newFirstView)
            )
        }

        //remove from right
        val lastView = getChildAt(childCount - 1)
        // The return value is ignored. The call only wraps endLayoutPosition, for example from -1
        // back to 4.
        if (lastView != null && getDecoratedLeft(lastView) > width - paddingEnd) {
            removeAndRecycleView(lastView, recycler!!)
            //set layout next position
            --endLayoutPosition
            getValidAdapterPosition(endLayoutPosition, state.itemCount, END)
        }
        offsetChildrenHorizontal(-dx)
    }

    private fun scrollFromRightToLeft(recycler: RecyclerView.Recycler?, state: RecyclerView.State, dx: Int) {
        //Add items to the right
        val lastView = getChildAt(childCount - 1)
        // A gap after the last child is filled with the next wrapped position.
        if (lastView != null && getDecoratedRight(lastView) < width) {
            //set layout next position
            ++endLayoutPosition
            val newPosition = getValidAdapterPosition(
                endLayoutPosition,
                state.itemCount,
                END
            )
            val newLastView = recycler!!.getViewForPosition(newPosition)
            addView(newLastView)
            measureChildWithMargins(newLastView, 0, 0)

            layoutDecorated(
                newLastView,
                getDecoratedRight(lastView),
                paddingTop + getDecoratedTop(newLastView),
                getDecoratedRight(lastView) + getDecoratedMeasuredWidth(newLastView),
                paddingTop + getDecoratedMeasuredHeight(newLastView)
            )
        }

        //remove from left
        val firstView = getChildAt(0)
        // The first child is recycled once its right edge has passed the left padding.
        // startLayoutPosition then moves to the next wrapped position.
        if (firstView != null && getDecoratedRight(firstView) < paddingStart) {
            removeAndRecycleView(firstView, recycler!!)
            //set layout next position
            ++startLayoutPosition
            getValidAdapterPosition(startLayoutPosition, state.itemCount, START)
        }
        offsetChildrenHorizontal(-dx)
    }

    /**
     * An out-of-range value maps to the opposite end. For example, with 5 items 5 becomes 0 and -1
     * becomes 4.
     */
    private fun getValidAdapterPosition(position: Int, itemCount: Int, positionType: Int): Int {
        var newPosition = position
        val maxCount = itemCount - 1
        if (newPosition > maxCount) {
            newPosition = 0
        } else if (newPosition < 0) {
            newPosition = maxCount
        }
        when (positionType) {
            COMMON -> {
                endLayoutPosition = newPosition
                layoutPosition = newPosition + 1
            }
            START -> startLayoutPosition = newPosition
            END -> endLayoutPosition = newPosition
            else -> throw IllegalArgumentException("Invalid position type!!!")
        }
        return newPosition
    }
}
