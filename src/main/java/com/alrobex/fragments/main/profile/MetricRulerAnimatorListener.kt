/*
 * Ends a fade-out of the height ruler by switching it to metric, restoring the stored centimetre
 * height if one exists, and fading it back in.
 */
package com.alrobex.fragments.main.profile

import android.animation.Animator
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.listeners.AnimatorListener

class MetricRulerAnimatorListener(private val profile: FrMyProfile, private val animationDurationAlpha: Long) : AnimatorListener() {
    override fun onAnimationEnd(animation: Animator) {
        profile.binding.ruler.setSystem(Constants.MeasuresSystem.METRIC)
        Data.PROFILE.socialInfo.cmHeight?.let { profile.binding.ruler.setCurrentValue(it.toString()) }
        // setListener(null) drops this listener, so the end of the fade-in does not run this code
        // again.
        profile.binding.ruler.animate()
                .alpha(1f)
                .setDuration(animationDurationAlpha)
                .setListener(null)
                .start()
    }
}
