/*
 * Holds mutable swipe settings for a Swipable, reached through its swipeActionsConfig: the swiped
 * container view, optional action views and animation per direction, and shared timing values.
 */
package com.alrobex.adapters.decorators.swipe

import android.view.View
import android.view.animation.DecelerateInterpolator

class SwipeConfig(val swipeContainer: View) {

    /**
     * Each direction's list stays null until assigned.
     */
    var rightActionViews: List<View>? = null
    var leftActionViews: List<View>? = null
    var topActionViews: List<View>? = null
    var bottomActionViews: List<View>? = null
    var animDuration: Long = 350
    var isSingleItem: Boolean = true

    /**
     * Defaults to a single UNDEFINED entry rather than an empty list.
     */
    var swipeDirections: List<Swipable.MoveDirection> = listOf(Swipable.MoveDirection.UNDEFINED)

    var animInterpolator = DecelerateInterpolator()

    /**
     * All four start as SLIP_DOWN_FROM_TOP, the only ActionAnimation value.
     */
    var mLeftActionsAnimation: ActionAnimation = ActionAnimation.SLIP_DOWN_FROM_TOP
    var mTopActionsAnimation: ActionAnimation = ActionAnimation.SLIP_DOWN_FROM_TOP
    var mRightActionsAnimation: ActionAnimation = ActionAnimation.SLIP_DOWN_FROM_TOP
    var mBottomActionsAnimation: ActionAnimation = ActionAnimation.SLIP_DOWN_FROM_TOP

    enum class ActionAnimation {
        SLIP_DOWN_FROM_TOP
    }

}
