/*
 * A FrameLayout that holds a Material button and a progress indicator from view_button_progress.
 * showProgress moves the button's text and icon into caches, locks the host activity's UI and
 * shows the spinner; hideProgress puts them back, unlocks and hides it. Whether it is progressing
 * is read from the spinner's visibility, so that is the only state flag, and the context must be
 * an AcBase because both methods cast it.
 */
package com.alrobex.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.alrobex.activities.AcBase
import com.alrobex.dating.R
import com.alrobex.dating.databinding.ViewButtonProgressBinding

class ButtonProgress constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding: ViewButtonProgressBinding

    /**
     * Text and icon held while hidden; both null means nothing is saved, which the save and
     * restore helpers check.
     */
    private var buttonTextCache: CharSequence? = null

    private var buttonIconCache: Drawable? = null

    val isProgressing: Boolean
        get() = binding.progress.visibility == VISIBLE

    init {
        inflate(context, R.layout.view_button_progress, this)
        binding = ViewButtonProgressBinding.bind(this)

        // A size of 0 and a radius of -1 mean the attribute was not set, so initButton leaves the
        // layout's own value.
        context.obtainStyledAttributes(attrs, R.styleable.ButtonProgress, 0, 0).also { it ->
            val buttonWidth = it.getLayoutDimension(R.styleable.ButtonProgress_android_layout_width, 0)
            val buttonMinWidth = it.getLayoutDimension(R.styleable.ButtonProgress_android_minWidth, 0)
            val buttonHeight = it.getLayoutDimension(R.styleable.ButtonProgress_android_layout_height, 0)
            val buttonText = it.getString(R.styleable.ButtonProgress_android_text)
            // Color.WHITE is -1 as an int, so both the default and an explicit white skip
            // setTextColor in initButton.
            val buttonTextColor = it.getColor(R.styleable.ButtonProgress_android_textColor, Color.WHITE)
            val buttonBackgroundTintList = it.getColorStateList(R.styleable.ButtonProgress_android_backgroundTint)
            val buttonIcon = it.getDrawable(R.styleable.ButtonProgress_buttonIcon)
            val buttonCornerRadius = it.getDimensionPixelOffset(R.styleable.ButtonProgress_buttonCornerRadius, -1)
            val buttonRippleColor = it.getColorStateList(R.styleable.ButtonProgress_buttonRippleColor)
            // Recycled only after every attribute has been read, since the array can't be used
            // afterwards.
            it.recycle()

            initButton(buttonWidth, buttonHeight, buttonMinWidth, buttonBackgroundTintList, buttonCornerRadius, buttonRippleColor, buttonTextColor)
            setText(buttonText)
            setIcon(buttonIcon)
        }
    }

    /**
     * Clicks and the enabled state are forwarded to the inner button, so the frame's own enabled
     * state is never changed here.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.button.setOnClickListener(l)
    }

    override fun callOnClick(): Boolean {
        return binding.button.callOnClick()
    }

    override fun setEnabled(enabled: Boolean) {
        binding.button.isEnabled = enabled
    }

    private fun initButton(buttonWidth: Int, buttonHeight: Int, buttonMinWidth: Int, buttonBackgroundTintList: ColorStateList?, buttonCornerRadius: Int, buttonRippleColor: ColorStateList?, buttonTextColor: Int) {
        if (buttonWidth != 0) {
            binding.button.layoutParams.width = buttonWidth
        }
        if (buttonHeight != 0) {
            binding.button.layoutParams.height = buttonHeight
        }
        if (buttonMinWidth != 0) {
            binding.button.minWidth = buttonMinWidth
        }
        if (buttonBackgroundTintList != null) {
            binding.button.backgroundTintList = buttonBackgroundTintList
        }
        if (buttonCornerRadius != -1) {
            binding.button.cornerRadius = buttonCornerRadius
        }
        if (buttonRippleColor != null) {
            binding.button.rippleColor = buttonRippleColor
        }
        if (buttonTextColor != -1) {
            binding.button.setTextColor(buttonTextColor)
        }
    }

    /**
     * Ignored while progressing; the text restored by hideProgress is the one cached in
     * showProgress.
     */
    fun setText(text: String?) {
        if (!isProgressing) {
            binding.button.text = text
        }
    }

    private fun setIcon(icon: Drawable?) {
        if (!isProgressing) {
            binding.button.icon = icon
        }
    }

    /**
     * Repeated calls are no-ops, so lockUI runs once per show, paired with the single unlockUI in
     * hideProgress.
     */
    fun showProgress() {
        if (!isProgressing) {
            saveContentStateInternal()
            (context as AcBase).run {
                lockUI()
            }
            binding.progress.visibility = View.VISIBLE
        }
    }

    fun hideProgress() {
        if (isProgressing) {
            restoreContentStateInternal()
            (context as AcBase).run {
                unlockUI()
            }
            binding.progress.visibility = View.GONE
        }
    }

    /**
     * Blanks the button without a spinner or UI lock; skipped while progressing so the spinner's
     * cache is not disturbed.
     */
    fun saveContentState() {
        if (!isProgressing) {
            saveContentStateInternal()
        }
    }

    fun restoreContentState() {
        if (!isProgressing) {
            restoreContentStateInternal()
        }
    }

    private fun saveContentStateInternal() {
        // Saves only when both caches are empty, so a second save does not overwrite the cached
        // label with the already cleared null text.
        if (buttonTextCache == null && buttonIconCache == null) {
            binding.button.run {
                buttonTextCache = text
                text = null
                buttonIconCache = icon
                icon = null
            }
        }
    }

    private fun restoreContentStateInternal() {
        // Clears the caches after restoring, so the next save can store fresh content.
        if (buttonTextCache != null || buttonIconCache != null) {
            binding.button.run {
                text = buttonTextCache
                buttonTextCache = null
                icon = buttonIconCache
                buttonIconCache = null
            }
        }
    }

}
