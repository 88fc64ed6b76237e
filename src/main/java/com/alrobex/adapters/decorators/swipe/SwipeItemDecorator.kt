/*
 * Turns horizontal drags on the rows of a vertical list (vertical drags in a horizontal list) into
 * swipes that move a row's container and reveal its action views, and remembers which adapter
 * positions were left open. On ACTION_DOWN an item touch listener picks the Swipable holder under
 * the finger, checks its swipe directions and registers itself as that holder's callback. A move
 * past the touch slop across the list axis claims the gesture, and GestureDetector scroll and
 * fling callbacks then move the holder until ACTION_UP or ACTION_CANCEL finishes it. Holders
 * report state changes back through onStateChanged, which keeps swipedItems up to date. An attach
 * listener replays those states onto recycled views.
 */
package com.alrobex.adapters.decorators.swipe

import android.util.SparseArray
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alrobex.adapters.decorators.swipe.Swipable.MoveDirection
import kotlin.math.abs

/**
 * The RecyclerView must already have a LinearLayoutManager when this is constructed, because the
 * constructor reads it and later code casts to it without checking.
 */
class SwipeItemDecorator(private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration(),
    SwipeViewHolder.DecoratorCallback {

    private val gestureDetector: GestureDetector
    /**
     * System touch slop in pixels; movement across the list axis must exceed it before the row
     * claims the gesture.
     */
    private val slop: Int
    /**
     * Set on ACTION_DOWN and cleared in actionUp; while it is null, scroll and fling events move
     * nothing.
     */
    private var selectedViewHolder: Swipable? = null
    private var downX = 0f
    private var downY = 0f
    /**
     * Binding adapter position of the row most recently swiped open, or -1 when none is tracked.
     */
    private var lastSwipedHolderPosition = -1
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Keyed by binding adapter position rather than by view, so swiped states survive view
     * recycling and are reapplied on attach.
     */
    private val swipedItems = SparseArray<Swipable.State>()
    init {
        gestureDetector = GestureDetector(
            recyclerView.context,
            SwipeGestureListener()
        ).apply {
            // With long press enabled, GestureDetector stops sending scroll events once a press is
            // held still, so holding and then dragging would not swipe.
            setIsLongpressEnabled(false)
        }
        slop = ViewConfiguration.get(recyclerView.context).scaledTouchSlop
        lastSwipedHolderPosition = -1

        val layoutManager = recyclerView.layoutManager
            ?: throw IllegalStateException("First setup layout manager to RecyclerView!")
        if (layoutManager !is LinearLayoutManager) {
            throw IllegalStateException("Wrong LayoutManager!!! SwipeItemDecorator support only LinearLayoutManager!")
        }

        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = e.x
                        downY = e.y
                        // Only a row that implements Swipable becomes the selected holder; touches
                        // elsewhere leave it null.
                        val view = recyclerView.findChildViewUnder(e.x, e.y)
                        if (view != null) {
                            recyclerView.getChildViewHolder(view)?.let {
                                if (it is Swipable) {
                                    selectedViewHolder = it
                                    // Throws at touch time if the holder's configured directions
                                    // do not match the list orientation.
                                    ensureHolderSwipeDirectionsCorrect()
                                    if(it is SwipeViewHolder) {
                                        it.decoratorCallback = this@SwipeItemDecorator
                                    }
                                }
                            }
                        }
                        // The down event is passed to the detector so it has a start point for the
                        // onScroll and onFling calls that follow.
                        return gestureDetector.onTouchEvent(e)
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        selectedViewHolder?.let {
                            actionUp(it)
                        }
                        return false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val layoutOrientation = layoutManager.orientation
                        // No swipe begins while the list itself is being dragged, so a scroll in
                        // progress keeps priority.
                        if (selectedViewHolder != null
                            && recyclerView.scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                            // Example: in a vertical list with a slop of 16, a finger 20 px
                            // sideways from its down point takes this branch. Returning true sends
                            // the rest of the gesture to onTouchEvent, and the refresh layout and
                            // parents are stopped from taking it.
                            if (layoutOrientation == RecyclerView.HORIZONTAL
                                && abs(downY - e.y) > slop) {
                                swipeRefreshLayout?.isEnabled = false
                                recyclerView.requestDisallowInterceptTouchEvent(true)
                                return true
                            } else if (layoutOrientation == RecyclerView.VERTICAL
                                && abs(downX - e.x) > slop) {
                                swipeRefreshLayout?.isEnabled = false
                                recyclerView.requestDisallowInterceptTouchEvent(true)
                                return true
                            }
                        }
                        return false
                    }
                    else -> return gestureDetector.onTouchEvent(e)
                }
            }

            // Receives events only after interception, and the detector turns them into onScroll
            // and onFling on the selected holder.
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                gestureDetector.onTouchEvent(e)
                when(e.actionMasked) {
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        selectedViewHolder?.let {
                            actionUp(it)
                        }
                    }
                }
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })

        // Views are reused for other positions, so each attach restores the stored state of the
        // row's position, or NORMAL if that position has no entry.
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                recyclerView.getChildViewHolder(view)?.let {
                    if (it is Swipable) {
                        val swipedState = swipedItems.get(it.bindingAdapterPosition)
                        it.swipeActionsConfig.apply {
                            if (swipedItems.indexOfKey(it.bindingAdapterPosition) >= 0) {
                                // Moves the container back to its open offset before the state is
                                // set, so a row scrolled back into view reappears open.
                                setSwiped(swipedState, this)
                            }
                        }
                        if (swipedItems.indexOfKey(it.bindingAdapterPosition) >= 0) {
                            it.state = swipedState!!
                        } else {
                            it.state = Swipable.State.NORMAL
                        }
                    }
                }
            }

            // Resets the container offset so a recycled view does not show the previous row's open
            // position.
            override fun onChildViewDetachedFromWindow(view: View) {
                recyclerView.getChildViewHolder(view)?.let {
                    if (it is Swipable) {
                        it.swipeActionsConfig.swipeContainer.x = 0f
                        it.swipeActionsConfig.swipeContainer.y = 0f
                    }
                }
            }
        })

        findSwipeRefreshLayout(recyclerView)
    }

    /**
     * Walks up the parents and keeps the first SwipeRefreshLayout found, stopping when a parent is
     * not a View. When none exists, swipeRefreshLayout stays null and the toggles on it are
     * skipped.
     */
    private fun findSwipeRefreshLayout(view: View) {
        view.parent?.let {
            if(it is SwipeRefreshLayout) {
                swipeRefreshLayout = it
            } else if(it is View){
                findSwipeRefreshLayout(it)
            }
        }
    }

    // Restores the container offset of an item that was left swiped open before it got reattached.
    private fun setSwiped(state: Swipable.State?, config: SwipeConfig) {
        when (state) {
            // Example: right action views measured 60 and 80 wide give x = -140, exposing them on
            // the right. The !! throws if that side has no action list.
            Swipable.State.LEFT_SWIPED -> {
                var width = 0
                for (view in config.rightActionViews!!) {
                    width += view.measuredWidth
                }
                config.swipeContainer.x = -width.toFloat()
            }
            Swipable.State.TOP_SWIPED -> {
                var height = 0
                for (view in config.bottomActionViews!!) {
                    height += view.measuredHeight
                }
                config.swipeContainer.y = -height.toFloat()
            }
            Swipable.State.RIGHT_SWIPED -> {
                var width = 0
                for (view in config.leftActionViews!!) {
                    width += view.measuredWidth
                }
                config.swipeContainer.x = width.toFloat()
            }
            Swipable.State.BOTTOM_SWIPED -> {
                var height = 0
                for (view in config.topActionViews!!) {
                    height += view.measuredHeight
                }
                config.swipeContainer.y = height.toFloat()
            }
            else -> {}
        }
    }

    /**
     * Finishes motion only on the axis across the list, then gives interception back to parents,
     * re-enables refresh and clears the selection so the next gesture starts fresh.
     */
    private fun actionUp(swipable: Swipable) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
            swipable.finishScrollVertically()
        } else {
            swipable.finishScrollHorizontally()
        }
        recyclerView.requestDisallowInterceptTouchEvent(false)
        swipeRefreshLayout?.isEnabled = true
        selectedViewHolder = null
    }

    /**
     * In a vertical list only LEFT and RIGHT are allowed, and in a horizontal list only TOP and
     * BOTTOM; any other direction throws IllegalStateException.
     */
    private fun ensureHolderSwipeDirectionsCorrect() {
        val swipeDirections = selectedViewHolder!!.swipeActionsConfig.swipeDirections
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        if (layoutManager.orientation == RecyclerView.VERTICAL
            && (swipeDirections.contains(MoveDirection.TOP)
                    || swipeDirections.contains(MoveDirection.BOTTOM))) {
            throw IllegalStateException("LinearLayoutManager with VERTICAL orientation can contain swipe directions as LEFT and/or RIGHT only!")
        }
        if (layoutManager.orientation == RecyclerView.HORIZONTAL
            && (swipeDirections.contains(MoveDirection.LEFT)
                    || swipeDirections.contains(MoveDirection.RIGHT))) {
            throw IllegalStateException("LinearLayoutManager with HORIZONTAL orientation can contain swipe directions as TOP and/or BOTTOM only!")
        }
    }

    /**
     * Called by holders as their state changes, and it keeps swipedItems and
     * lastSwipedHolderPosition in step with what is shown on screen.
     */
    override fun onStateChanged(swipable: Swipable, state: Swipable.State) {
        when (state) {
            // When the row allows only one open item, starting a new swipe closes the row recorded
            // as last swiped.
            Swipable.State.SWIPING -> if (swipable.swipeActionsConfig.isSingleItem) {
                if (swipedItems.size() > 0) {
                    closeLastSwipedItem()
                }
            }
            Swipable.State.LEFT_SWIPED, Swipable.State.TOP_SWIPED, Swipable.State.RIGHT_SWIPED, Swipable.State.BOTTOM_SWIPED -> {
                val holder = swipable as RecyclerView.ViewHolder
                lastSwipedHolderPosition = holder.bindingAdapterPosition
                // Swiping another row open adds a second entry here; only lastSwipedHolderPosition
                // moves to the new row.
                swipedItems.put(holder.bindingAdapterPosition, state)
            }
            Swipable.State.NORMAL -> {
                val holder = swipable as RecyclerView.ViewHolder
                swipedItems.remove(holder.bindingAdapterPosition)
                lastSwipedHolderPosition = -1
            }
            else -> {}
        }
    }

    private inner class SwipeGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // In single-item mode each scroll step first closes the previously opened row, and the
            // -1 reset makes this happen only once per opened row.
            selectedViewHolder?.let { viewHolder ->
                if (viewHolder.swipeActionsConfig.isSingleItem
                    && lastSwipedHolderPosition != -1) {
                    (recyclerView.findViewHolderForAdapterPosition(lastSwipedHolderPosition) as? Swipable)?.close()
                    swipedItems.remove(lastSwipedHolderPosition)
                    lastSwipedHolderPosition = -1
                }
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val layoutOrientation = layoutManager.orientation
                // The state is set to SWIPING on every scroll step, and the holder's
                // onStateChanged callback then sees it.
                viewHolder.state = Swipable.State.SWIPING
                viewHolder.moveDirection = getMoveDirection(layoutOrientation, distanceX, distanceY)
                if (layoutOrientation == RecyclerView.HORIZONTAL) {
                    // The delta goes only to the axis across the list, so in a horizontal list
                    // only vertical movement moves the row.
                    viewHolder.scrollVertically(distanceY)
                } else {
                    viewHolder.scrollHorizontally(distanceX)
                }
            }
            return true
        }

        /**
         * GestureDetector distances are the previous position minus the current one, so a positive
         * value means the finger moved left or up. Example: in a vertical list, distanceX = 12
         * gives LEFT. The throwing branch is reached only for NaN, because every comparison above
         * is false for it.
         */
        private fun getMoveDirection(layoutOrientation: Int, distanceX: Float, distanceY: Float): MoveDirection {
            if (layoutOrientation == RecyclerView.VERTICAL) {
                return when {
                    distanceX < 0 -> MoveDirection.RIGHT
                    distanceX > 0 -> MoveDirection.LEFT
                    distanceX == 0f -> MoveDirection.UNDEFINED
                    else -> throw IllegalStateException("Unexpected behavior!")
                }
            } else {
                return when {
                    distanceY < 0 -> MoveDirection.BOTTOM
                    distanceY > 0 -> MoveDirection.TOP
                    distanceY == 0f -> MoveDirection.UNDEFINED
                    else -> throw IllegalStateException("Unexpected behavior!")
                }
            }
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent?,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            selectedViewHolder?.let { viewHolder ->
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val layoutOrientation = layoutManager.orientation
                // After FLING is set, the scroll calls are made with no distance argument and the
                // holder completes the motion itself.
                viewHolder.state = Swipable.State.FLING
                if (layoutOrientation == RecyclerView.HORIZONTAL) {
                    viewHolder.scrollVertically()
                } else {
                    viewHolder.scrollHorizontally()
                }
            }
            return true
        }
    }

    /**
     * Only rows currently laid out are closed visually. Off-screen positions are just dropped from
     * the map, so they come back NORMAL when attached again.
     */
    fun closeAllSwipedItems() {
        for (i in 0 until swipedItems.size()) {
            val position = swipedItems.keyAt(i)
            recyclerView.findViewHolderForAdapterPosition(position)?.let{ viewHolder ->
                (viewHolder as Swipable).close()
            }
            lastSwipedHolderPosition = -1
        }
        swipedItems.clear()
    }

    /**
     * Removes the entry before closing, so the NORMAL state reported by close finds nothing left
     * to remove.
     */
    fun closeLastSwipedItem() {
        if (lastSwipedHolderPosition != -1) {
            swipedItems.remove(lastSwipedHolderPosition)
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(lastSwipedHolderPosition)
            if (viewHolder is Swipable) {
                viewHolder.close()
            }
            lastSwipedHolderPosition = -1
        }
    }
}
