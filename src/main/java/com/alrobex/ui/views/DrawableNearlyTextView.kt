/*
 * A TextView that moves its compound drawables in onDraw so that they sit next to the text instead
 * of at the view's edges. The bounds are recomputed on every draw, just before super.onDraw paints
 * them. Four pixel offsets, read from XML attributes and defaulting to 0, add gaps.
 */
package com.alrobex.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.alrobex.dating.R

class DrawableNearlyTextView@JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : AppCompatTextView(context, attributeSet, defStyle) {

    private val textBounds = Rect()
    /**
     * Offsets in pixels; a change is applied at the next draw, since nothing here calls
     * invalidate.
     */
    var drawableLeftOffset = 0
    var drawableTopOffset = 0
    var drawableRightOffset = 0
    var drawableBottomOffset = 0

    init {
        attributeSet?.let {
            context.obtainStyledAttributes(
                attributeSet, R.styleable.DrawableNearlyTextView, 0, 0
            ).also {
                drawableLeftOffset = it.getDimensionPixelSize(R.styleable.DrawableNearlyTextView_drawableLeftOffset, 0)
                drawableTopOffset = it.getDimensionPixelSize(R.styleable.DrawableNearlyTextView_drawableTopOffset, 0)
                drawableRightOffset = it.getDimensionPixelSize(R.styleable.DrawableNearlyTextView_drawableRightOffset, 0)
                drawableBottomOffset = it.getDimensionPixelSize(R.styleable.DrawableNearlyTextView_drawableBottomOffset, 0)
                it.recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        paint.getTextBounds(text.toString(), 0, text.length, textBounds)

        // the compound drawables (left, top, right, bottom)
        val drawableLeft = compoundDrawables[0]
        val drawableTop = compoundDrawables[1]
        val drawableRight = compoundDrawables[2]
        val drawableBottom = compoundDrawables[3]

        // Assumes the text is centred horizontally. Example: width 300, text width 100, icon 24,
        // offset 8 gives bounds 68 to 92, ending 8 px before the text's left edge at 100.
        if (drawableLeft != null) {
            drawableLeft.setBounds(
                (measuredWidth / 2 - paint.measureText(text.toString()) / 2 - drawableLeftOffset - drawableLeft.intrinsicWidth).toInt(),
                0,
                (measuredWidth / 2 - paint.measureText(text.toString()) / 2 - drawableLeftOffset).toInt(),
                drawableLeft.intrinsicHeight
            )
        }

        // Ascent is negative, so baseline plus ascent is the top of the text; the drawable ends
        // drawableTopOffset above it.
        if (drawableTop != null) {
            drawableTop.setBounds(
                0,
                baseline + paint.fontMetricsInt.ascent - drawableTop.intrinsicHeight - drawableTopOffset,
                drawableTop.intrinsicWidth,
                baseline + paint.fontMetricsInt.ascent - drawableTopOffset
            )
        }

        // Relative to the right-edge spot where TextView draws this drawable. Example: width 300,
        // text 100, icon 24 gives W/2+t/2+iw = 224, so the left bound is -76 plus the offset,
        // moving the icon from 276 to the text's end at 200.
        if (drawableRight != null) {
            drawableRight.setBounds(
                -(measuredWidth - (measuredWidth / 2 + paint.measureText(text.toString()) / 2 + drawableRight.intrinsicWidth)).toInt() + drawableRightOffset,
                0,
                drawableRight.intrinsicWidth - (measuredWidth - (measuredWidth / 2 + paint.measureText(text.toString()) / 2 + drawableRight.intrinsicWidth)).toInt() + drawableRightOffset,
                drawableRight.intrinsicHeight
            )
        }

        // Shifts the drawable up from its bottom-edge spot so its top lands on the text's descent
        // line plus drawableBottomOffset.
        if (drawableBottom != null) {
            drawableBottom.setBounds(
                0,
                -(measuredHeight - baseline - paint.fontMetricsInt.descent - drawableBottom.intrinsicHeight) + drawableBottomOffset,
                drawableBottom.intrinsicWidth,
                -(measuredHeight - baseline - paint.fontMetricsInt.descent - drawableBottom.intrinsicHeight) + drawableBottomOffset + drawableBottom.intrinsicHeight
            )
        }

        // finally draw it all on the canvas
        super.onDraw(canvas)
    }
}
