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
        // The stored height in centimetres; with none the ruler stays put, so Save keeps no height the user did not pick.
        Data.PROFILE.socialInfo.cmHeight?.let { profile.binding.ruler.setCurrentValue(it.toString()) }
        profile.binding.ruler.animate()
                .alpha(1f)
                .setDuration(animationDurationAlpha)
                .setListener(null)
                .start()
    }
}
