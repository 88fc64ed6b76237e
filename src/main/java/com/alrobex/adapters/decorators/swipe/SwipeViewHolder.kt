/*
 * Makes a list item view holder swipeable: a container view slides sideways to uncover action
 * views behind it on either side. After construction, the init block reads swipeActionsConfig and
 * sums the widths of each side's action views, and these sums then limit dragging and set where
 * open() parks the container. During a drag, scrollHorizontally moves the container at once;
 * finishScrollHorizontally then picks open() or close() from the state, the offset and
 * moveDirection. Each open or close notifies decoratorCallback before animating and sets state
 * when the animation ends, which in turn fires stateListener.
 */
package com.alrobex.adapters.decorators.swipe

import android.view.View
import com.alrobex.adapters.base.recycler.VhBase

abstract class SwipeViewHolder(itemView: View) : VhBase(itemView), Swipable {
    internal var decoratorCallback: DecoratorCallback? = null
        set(value) {
            field = value
        }

    /**
     * Every assignment, including those run at the end of the open() and close() animations,
     * reports the new value to stateListener if one is set.
     */
    override var state = Swipable.State.NORMAL
        set(value) {
            field = value
            stateListener?.onStateChanged(this, value)
        }
    override var stateListener: Swipable.StateListener? = null

    override var moveDirection: Swipable.MoveDirection? = Swipable.MoveDirection.UNDEFINED
        set(value) {
            field = value
        }

    // summed widths of the action views on each side
    private var leftActionsWidth = 0f
    private var rightActionsWidth = 0f
    private var topActionsWidth = 0f
    private var bottomActionsWidth = 0f

    /**
     * Start empty, so a side with no configured views keeps an empty list and a width of 0; the
     * init block replaces them with the config lists.
     */
    private var leftActionViews: List<View> = mutableListOf()
    private var topActionViews: List<View> = mutableListOf()
    private var rightActionViews: List<View> = mutableListOf()
    private var bottomActionViews: List<View> = mutableListOf()

    /**
     * Set only inside the posted block in init, so they stay unset until that block runs;
     * scrollHorizontally checks this before touching the container.
     */
    private lateinit var swipeContainer: View
    private lateinit var swipeDirections: List<Swipable.MoveDirection>

    init {
        // Posting defers reading the config and the action views' widths until after construction;
        // a view that has not been laid out yet reports a width of 0.
        itemView.post {
            swipeContainer = swipeActionsConfig.swipeContainer
            swipeDirections = swipeActionsConfig.swipeDirections

            // A null list leaves that side's width at 0. For example, two 80px views give
            // leftActionsWidth 160.
            swipeActionsConfig.leftActionViews?.let {
                this.leftActionViews = it
                it.forEach { actionView ->
                    leftActionsWidth += actionView.width.toFloat()
                }
            }

            swipeActionsConfig.topActionViews?.let {
                this.topActionViews = it
                it.forEach { actionView ->
                    topActionsWidth += actionView.width.toFloat()
                }
            }

            swipeActionsConfig.rightActionViews?.let {
                this.rightActionViews = it
                it.forEach { actionView ->
                    rightActionsWidth += actionView.width.toFloat()
                }
            }

            swipeActionsConfig.bottomActionViews?.let {
                this.bottomActionViews = it
                it.forEach { actionView ->
                    bottomActionsWidth += actionView.width.toFloat()
                }
            }
        }
    }

    /**
     * Called repeatedly during a drag; it does nothing until the posted init block has run.
     */
    override fun scrollHorizontally(distance: Float) {
        if (!::swipeContainer.isInitialized) return

        // A zero duration makes each move instant, and the update listener keeps the action views
        // in step with the container.
        swipeContainer.animate().apply {
            x(calculateScrollDistanceX(distance))
            duration = 0L
            interpolator = swipeActionsConfig.animInterpolator
            setUpdateListener { animateActionViews() }
        }.start()
    }

    override fun scrollVertically(distance: Float) {
        // TODO not implemented yet
    }

    /**
     * Chooses the resting position once a drag ends; in any state other than SWIPING or FLING it
     * does nothing.
     */
    override fun finishScrollHorizontally() {
        when (state) {
            Swipable.State.SWIPING -> {
                // swiped right past half of the left actions: open them
                if (swipeContainer.x > 0 && swipeContainer.x > leftActionsWidth / 2) {
                    open(Swipable.MoveDirection.RIGHT)
                    return
                }
                // swiped right less than half of the left actions: close
                if (swipeContainer.x > 0 && swipeContainer.x < leftActionsWidth / 2) {
                    close()
                    return
                }
                // swiped left less than half of the right actions: close
                if (swipeContainer.x < 0 && swipeContainer.x > -rightActionsWidth / 2) {
                    close()
                    return
                }
                // swiped left past half of the right actions: open them
                if (swipeContainer.x < 0 && swipeContainer.x < -rightActionsWidth / 2) {
                    open(Swipable.MoveDirection.LEFT)
                    return
                }
                // Reached when x is 0 or exactly half a side's width, for example x 80 with
                // leftActionsWidth 160: no animation runs, and only state is reset.
                state = Swipable.State.NORMAL
            }

            // For a fling, the direction decides instead of the distance: moving further the way
            // the container is already shifted opens that side, and moving back closes. For
            // example, x 30 with RIGHT opens the left actions.
            Swipable.State.FLING -> {
                if (swipeContainer.x > 0 && moveDirection == Swipable.MoveDirection.RIGHT) {
                    open(moveDirection)
                    return
                }
                if (swipeContainer.x > 0 && moveDirection == Swipable.MoveDirection.LEFT) {
                    close()
                    return
                }
                if (swipeContainer.x < 0 && moveDirection == Swipable.MoveDirection.LEFT) {
                    open(moveDirection)
                    return
                }
                if (swipeContainer.x < 0 && moveDirection == Swipable.MoveDirection.RIGHT) {
                    close()
                    return
                }
                // Reached when x is 0 or moveDirection is neither LEFT nor RIGHT.
                state = Swipable.State.NORMAL
            }

            else -> { }
        }
    }

    override fun finishScrollVertically() {
        // TODO not implemented yet
    }

    /**
     * The callback hears SWIPING and then the target swiped state before the animation runs, while
     * state itself changes only when the animation ends. LEFT shifts the container left by the
     * right actions' width to uncover them, and RIGHT does the mirror image.
     */
    override fun open(moveDirection: Swipable.MoveDirection?) {
        decoratorCallback?.onStateChanged(this, Swipable.State.SWIPING)

        swipeContainer.animate().apply {
            duration = swipeActionsConfig.animDuration
            interpolator = swipeActionsConfig.animInterpolator
            setUpdateListener { animateActionViews() }

            when (moveDirection) {
                Swipable.MoveDirection.LEFT -> {
                    decoratorCallback?.onStateChanged(this@SwipeViewHolder, Swipable.State.LEFT_SWIPED)
                    x(-rightActionsWidth)
                    withEndAction {
                        state = Swipable.State.LEFT_SWIPED
                    }
                }
                Swipable.MoveDirection.RIGHT -> {
                    decoratorCallback?.onStateChanged(this@SwipeViewHolder, Swipable.State.RIGHT_SWIPED)
                    x(leftActionsWidth)
                    withEndAction {
                        state = Swipable.State.RIGHT_SWIPED
                    }
                }
                Swipable.MoveDirection.TOP -> {
                    decoratorCallback?.onStateChanged(this@SwipeViewHolder, Swipable.State.TOP_SWIPED)
                    y(-bottomActionsWidth)
                    withEndAction {
                        state = Swipable.State.TOP_SWIPED
                    }
                }
                Swipable.MoveDirection.BOTTOM -> {
                    decoratorCallback?.onStateChanged(this@SwipeViewHolder, Swipable.State.BOTTOM_SWIPED)
                    y(topActionsWidth)
                    withEndAction {
                        state = Swipable.State.BOTTOM_SWIPED
                    }
                }
                else -> { }
            }

        }.start()
    }

    /**
     * Returns both axes to 0; the callback hears NORMAL at once, while state becomes NORMAL only
     * when the animation ends.
     */
    override fun close() {
        decoratorCallback?.onStateChanged(this@SwipeViewHolder, Swipable.State.NORMAL)

        swipeContainer.animate().apply {
            duration = swipeActionsConfig.animDuration
            interpolator = swipeActionsConfig.animInterpolator
            x(0F)
            y(0F)
            setUpdateListener { animateActionViews() }
            withEndAction { state = Swipable.State.NORMAL }
        }.start()
    }

    /**
     * Turns a drag delta into a bounded x. Because distance is subtracted, a negative distance
     * moves the container right. A positive result needs RIGHT in swipeDirections and is capped at
     * leftActionsWidth; a negative result needs LEFT and is capped at -rightActionsWidth. For
     * example, x 100, distance -100 and leftActionsWidth 160 give 200, which is capped to 160.
     */
    private fun calculateScrollDistanceX(distance: Float): Float {
        val totalOffset = swipeContainer.x - distance
        // right actions
        if (totalOffset > 0 && !swipeDirections.contains(Swipable.MoveDirection.RIGHT)) {
            return 0F
        }
        if (totalOffset > 0 && totalOffset > leftActionsWidth) {
            return leftActionsWidth
        }
        // left actions
        if (totalOffset < 0 && !swipeDirections.contains(Swipable.MoveDirection.LEFT)) {
            return 0F
        }
        if (totalOffset < 0 && totalOffset < -rightActionsWidth) {
            return -rightActionsWidth
        }
        return totalOffset
    }

    /**
     * Picks one side from the container's offset, checking x before y; when both offsets are 0, no
     * view is adjusted.
     */
    override fun animateActionViews() {
        if(swipeContainer.x < 0) animateRightActionViews()
        else if(swipeContainer.x > 0) animateLeftActionViews()
        else if(swipeContainer.y > 0) animateTopActionViews()
        else if(swipeContainer.y < 0) animateBottomActionViews()
    }

    private fun animateLeftActionViews() {
        when(swipeActionsConfig.mRightActionsAnimation) {
            SwipeConfig.ActionAnimation.SLIP_DOWN_FROM_TOP -> { }
            else -> { }
        }
    }

    /**
     * Fans out the right action views as the container slides left. Each view except the first
     * starts at itemView.width - view.width and moves by the fraction positionDifference /
     * rightActionsWidth of x. For example, with itemView 1000 and two 100px views
     * (rightActionsWidth 200), the second view starts at 900 with multiplier -0.5, so at x -200 it
     * moves 100 to 800.
     */
    private fun animateRightActionViews() {
        when(swipeActionsConfig.mRightActionsAnimation) {
            SwipeConfig.ActionAnimation.SLIP_DOWN_FROM_TOP -> {
                var totalViewsWidth = 0F
                rightActionViews.forEachIndexed { index, view ->
                    totalViewsWidth += view.width
                    if(index != 0) {
                        val initialViewPosition = itemView.width - view.width
                        val positionDifference = itemView.width - totalViewsWidth - initialViewPosition
                        val multiplier = positionDifference / rightActionsWidth
                        val distanceToMove = multiplier * swipeContainer.x
                        view.animate().apply {
                            x(initialViewPosition - distanceToMove)
                            duration = 0
                        }.start()
                    }
                }
            }
            else -> { }
        }
    }

    private fun animateTopActionViews() {

    }

    private fun animateBottomActionViews() {

    }

    /**
     * Receives the states reported by open() and close() before their animations start, unlike
     * stateListener, which hears a state only when it is assigned.
     */
    interface DecoratorCallback {
        fun onStateChanged(swipable: Swipable, state: Swipable.State)
    }
}
