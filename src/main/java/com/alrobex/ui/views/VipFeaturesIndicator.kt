/*
 * Draws a horizontal row of dots, one per feature, tinting the current dot with one colour and the
 * rest with another. The two tints are chosen once in init from the vipFeaturesMode XML attribute.
 * Its integer indexes the Mode enum directly, so 0 picks VIP, 1 picks MY_PROFILE, and a missing
 * attribute falls back to VIP. setFeatureCount builds the dots and resets the position to 0, and
 * setCurrentFeaturePosition retints only the old dot and the new one. Counts below 2 and
 * out-of-range positions just print a stack trace and change nothing.
 */
package com.alrobex.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.alrobex.dating.R
import com.alrobex.extensions.getDp

class VipFeaturesIndicator(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Tint for every dot that is not current; it is fixed after construction.
     */
    private val featureColor: ColorStateList
    /**
     * Tint for the one current dot.
     */
    private val currentFeatureColor: ColorStateList

    private var featureCount: Int = 0
    private var currentFeaturePosition: Int = 0

    init {

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.VipFeaturesIndicator,
            0,
            0
        )
        val mode = typedArray.getInt(R.styleable.VipFeaturesIndicator_vipFeaturesMode, 0)
        // The typed array is released right after the single value is read.
        typedArray.recycle()

        // The attribute value is used as an ordinal, so its numbering must follow the enum's
        // declaration order.
        val currentMode = Mode.values()[mode]
        if (currentMode == Mode.VIP) {
            featureColor = ContextCompat.getColorStateList(context, R.color.inactive_item)!!
            currentFeatureColor = ContextCompat.getColorStateList(context, R.color.primary)!!
        } else {
            featureColor = ColorStateList.valueOf(Color.parseColor("#C8C1FB"))
            currentFeatureColor = ContextCompat.getColorStateList(context, android.R.color.white)!!
        }
    }

    fun setFeatureCount(count: Int) {
        if (count > 1) {
            featureCount = count
            currentFeaturePosition = 0
            removeAllViews()

            repeat(featureCount) { position ->
                val view = View(context)
                // Each dot asks for 16dp of width with weight 1, so leftover width is split
                // equally among the dots.
                val layoutParams = LayoutParams(getDp(16), LayoutParams.MATCH_PARENT)
                layoutParams.weight = 1f
                if (position > 0) {
                    layoutParams.leftMargin = getDp(4)
                }
                view.layoutParams = layoutParams
                view.setBackgroundResource(R.drawable.vip_features_indicator_point_bg)
                // One shared background resource shows both states because only its tint changes.
                view.backgroundTintList = if (position == 0) currentFeatureColor else featureColor
                addView(view)
            }

        } else {
            IllegalStateException("Count must be > 1").printStackTrace()
        }
    }

    fun setCurrentFeaturePosition(position: Int) {
        if (featureCount > 1) {
            if (position in 0 until featureCount) {
                // The old dot is reset before the new one is tinted, so passing the current
                // position again keeps it tinted as current.
                getChildAt(currentFeaturePosition).backgroundTintList = featureColor
                getChildAt(position).backgroundTintList = currentFeatureColor
                currentFeaturePosition = position
            } else {
                IllegalStateException("Current position must >= 0 and < $featureCount").printStackTrace()
            }
        } else {
            IllegalStateException("Count must be > 1").printStackTrace()
        }
    }

    /**
     * Declaration order matters because the XML attribute selects entries by ordinal.
     */
    private enum class Mode {
        VIP, MY_PROFILE
    }
}
