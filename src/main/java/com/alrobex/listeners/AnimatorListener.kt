package com.alrobex.listeners

import android.animation.Animator

/**
 * Animator.AnimatorListener with empty callbacks, so a listener overrides only the ones it needs.
 */
abstract class AnimatorListener : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
