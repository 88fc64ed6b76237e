package com.alrobex.adapters.decorators.swipe

/**
 * View spec which could be led by a swipe adapter decorator
 * */
interface Swipable {

    /**
     * Settings for this view: the container, the action views for each side, animation timing and
     * the allowed swipe directions.
     */
    val swipeActionsConfig: SwipeConfig

    /**
     * Listener which called on [Swipable.State] changes
     * */
    var stateListener: StateListener?

    /**
     * Last move direction
     * */
    var moveDirection: MoveDirection?

    /**
     * Current state or the view
     * */
    var state: State

    /**
     * Open view to [MoveDirection] or safe distance if value is null
     * */
    fun open(direction: MoveDirection? = null)

    /**
     * Starting every possible animation for available action views
     * */
    fun animateActionViews()

    /**
     * Close view
     * */
    fun close()

    /**
     * Start scroll actions to [distance] horizontally
     * */
    fun scrollHorizontally(distance: Float = 0f)

    /**
     * Start scroll actions to [distance] vertically
     * */
    fun scrollVertically(distance: Float = 0f)

    /**
     * Start fling action horizontally
     * */
    fun finishScrollHorizontally()

    /**
     * Start fling action vertically
     * */
    fun finishScrollVertically()

    /**
     * States for current swipe
     * */
    enum class State {
        // NORMAL is the resting state. Each *_SWIPED value matches one of the four sides in
        // MoveDirection.
        NORMAL,
        SWIPING,
        FLING,
        LEFT_SWIPED,
        TOP_SWIPED,
        RIGHT_SWIPED,
        BOTTOM_SWIPED
    }

    /**
     * Call back which get called on swapping state
     * */
    interface StateListener {

        /**
         * Trigged when current state is changing
         * */
        fun onStateChanged(swipable: Swipable, state: State)
    }

    /**
     * Directions for fling, each direction in this state has own action view
     * */
    enum class MoveDirection {
        LEFT,
        TOP,
        RIGHT,
        BOTTOM,
        /**
         * UNDEFINED has no action view list in SwipeConfig, unlike the four sides.
         */
        UNDEFINED
    }
}
