/*
 * Extends a ConstraintLayout so that, when the layout fits system windows itself, it lays out
 * under the system bars, stores each delivery of window insets and hands them to its children
 * while measuring. The listener records the insets and requests a new layout. onMeasure then
 * either turns the insets into margins on a child that does not fit system windows or dispatches
 * them to a child that does. When the top inset is positive and a statusBarColor attribute is set,
 * onDraw paints that colour in a strip as tall as the top inset. None of this is wired up unless
 * fitsSystemWindows is already set when the constructor runs.
 */
package com.alrobex.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.alrobex.dating.R

class WindowInsetConstraintLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {
    /**
     * Holds the most recent insets from the listener; it stays null until the first delivery.
     */
    private var lastInsets: WindowInsetsCompat? = null
    private var statusBarDrawable: Drawable? = null
    private var drawStatusBarBackground = false
    /**
     * When true, insets keep going to later fitting children even after one child consumes them.
     */
    private var isDispatchAllChild = false

    init {
        if (ViewCompat.getFitsSystemWindows(this)) {
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                setChildInsets(insets, insets.systemWindowInsetTop > 0)
                // Consuming the insets stops default handling from also padding this layout by the
                // same amounts.
                insets.consumeSystemWindowInsets()
            }
            // Asks to draw under the status bar with stable insets, so the inset values do not
            // shift as the bars show or hide.
            systemUiVisibility =
                (SYSTEM_UI_FLAG_LAYOUT_STABLE or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN).toInt()

            val styled = context.obtainStyledAttributes(
                attributeSet,
                R.styleable.WindowInsetConstraintLayout
            )
            val statusBarColor = styled.getColor(R.styleable.WindowInsetConstraintLayout_statusBarColor, Color.TRANSPARENT)
            // Transparent doubles as unset here: a transparent colour creates no drawable, and
            // nothing is painted.
            if (statusBarColor != Color.TRANSPARENT) {
                statusBarDrawable = ColorDrawable(statusBarColor)
            }
            isDispatchAllChild = styled.getBoolean(R.styleable.WindowInsetConstraintLayout_dispatchAllChild, false)
            styled.recycle()
        }
    }

    private fun setChildInsets(insets: WindowInsetsCompat, draw: Boolean) {
        lastInsets = insets
        drawStatusBarBackground = draw
        // ViewGroups skip onDraw by default, so drawing is turned on when the strip must be
        // painted or a background exists.
        setWillNotDraw(!draw && background == null)
        // New insets change child margins, and those changes only take effect in the next measure
        // pass.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Before the first inset delivery, children are measured untouched.
        val applyInsets = lastInsets != null && ViewCompat.getFitsSystemWindows(this)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                val lp = child.layoutParams as LayoutParams
                if (applyInsets) {
                    // A child that does not fit system windows gets all four insets as margins,
                    // replacing any it had. For example, a 72px top inset becomes topMargin 72.
                    // The loop then stops, so later children are left as they are.
                    if (!ViewCompat.getFitsSystemWindows(child)) {
                        lastInsets!!.apply {
                            // Builds an insets object that carries the same four system-window
                            // values.
                            val insets = replaceSystemWindowInsets(systemWindowInsetLeft, systemWindowInsetTop, systemWindowInsetRight, systemWindowInsetBottom)
                            lp.leftMargin = insets.systemWindowInsetLeft
                            lp.topMargin = insets.systemWindowInsetTop
                            lp.rightMargin = insets.systemWindowInsetRight
                            lp.bottomMargin = insets.systemWindowInsetBottom
                        }
                        break
                    } else {
                        val consumed = lastInsets!!.run {
                            val insets = replaceSystemWindowInsets(systemWindowInsetLeft, systemWindowInsetTop, systemWindowInsetRight, systemWindowInsetBottom)
                            // The child decides whether it consumes the insets, and that result
                            // controls whether the loop goes on.
                            ViewCompat.dispatchApplyWindowInsets(child, insets).isConsumed
                        }
                        if (!isDispatchAllChild && consumed) {
                            break
                        }
                    }
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (drawStatusBarBackground && statusBarDrawable != null) {
            // For example, a top inset of 63px paints a rectangle from y 0 to 63 across the full
            // width.
            val inset = lastInsets?.systemWindowInsetTop ?: 0
            if (inset > 0) {
                statusBarDrawable?.setBounds(0, 0, width, inset)
                statusBarDrawable?.draw(canvas)
            }
        }
    }

}
