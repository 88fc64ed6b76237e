package com.alrobex.fragments.main.profile

import android.animation.Animator
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.listeners.AnimatorListener

class ImperialRulerAnimatorListener(private val profile: FrMyProfile, private val animationDurationAlpha: Long) : AnimatorListener() {
    /**
     * Runs once the fade-out ends, so the unit system switches while the ruler is hidden. Clearing
     * the listener stops this callback firing after the fade-in.
     */
    override fun onAnimationEnd(animation: Animator) {
        profile.binding.ruler.setSystem(Constants.MeasuresSystem.IMPERIAL)
        // The height is passed in centimetres; "150" is used when none is set.
        profile.binding.ruler.setCurrentValue(Data.PROFILE.socialInfo.cmHeight?.toString() ?: "150")
        profile.binding.ruler.animate()
                .alpha(1f)
                .setDuration(animationDurationAlpha)
                .setListener(null)
                .start()
    }
}
