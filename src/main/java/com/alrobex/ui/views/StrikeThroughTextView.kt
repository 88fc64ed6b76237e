/*
 * Draws a straight line across a text view after its text, at a set angle through the view's
 * center. Setting lineAngleInDegrees reduces the angle modulo 360 into optimizedAngle and
 * invalidates the view. onDraw then gets each endpoint from a calculate method that picks a
 * formula by angle range and clamps the line to the view edges. Attributes can set the color,
 * width and angle at inflation.
 */
package com.alrobex.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.alrobex.dating.R
import com.alrobex.utils.UiUtils

class StrikeThroughTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): AppCompatTextView(context, attrs, defStyle) {

    /**
     * In degrees, as the branches below compare it.
     */
    private var optimizedAngle: Double = 0.0

    /**
     * Only the reduced copy in optimizedAngle drives drawing; this field keeps the value as given.
     */
    var lineAngleInDegrees: Int = 0
    set(value) {
        field = value
        // Kotlin's % keeps the sign, so -30 stays -30.
        setOptimizedAngle((value % 360).toDouble())
        invalidate()
    }

    /**
     * Replacing the paint redraws, but changing fields on the current paint does not until
     * something else invalidates.
     */
    var strikeLinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED
        strokeWidth = UiUtils.convertDpToPx(1F).toFloat()
    }
        set(value) {
            field = value
            invalidate()
        }

    private fun setOptimizedAngle(data: Double) {
        optimizedAngle = data
    }

    /**
     * The tangent of an angle in degrees, the unit of optimizedAngle.
     */
    private fun tan(degrees: Float): Float = kotlin.math.tan(Math.toRadians(degrees.toDouble())).toFloat()

    init {
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.StrikeThroughTextView)
            strikeLinePaint.color = attributes.getColor(R.styleable.StrikeThroughTextView_strike_line_color, Color.RED)
            strikeLinePaint.strokeWidth = attributes.getDimension(R.styleable.StrikeThroughTextView_strike_line_width,
                UiUtils.convertDpToPx(1F).toFloat())
            // Assigning through the property setter also fills optimizedAngle.
            lineAngleInDegrees = attributes.getInt(R.styleable.StrikeThroughTextView_strike_line_angle, 0)
            attributes.recycle()
        }
    }

    /**
     * The line is drawn after super so it lies over the text.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        val startX = calculateStartX()
        val endX = calculateEndX()

        val startY = calculateStartY()
        val endY = calculateEndY()

        canvas?.drawLine(startX, startY, endX, endY, strikeLinePaint)
    }

    /**
     * The branch ranges are (90,180], (180,270], above 270, and everything else, which covers 0 to
     * 90 and negatives. The matching branches of the other three methods use the same ranges.
     */
    private fun calculateEndY(): Float {
        return when {
            optimizedAngle > 90 && optimizedAngle <= 180 -> {
                // At 135 degrees in a 200x40 view, y = 100 * tan(45) = 100, which passes the half
                // height of 20, so endY clamps to 40.
                val y = (width / 2) * tan(90 - (optimizedAngle % 90).toFloat()).toFloat()
                if (height / 2 - y <= 0) height.toFloat() else (height / 2) + y

            }
            optimizedAngle > 180 && optimizedAngle <= 270 -> {
                val y = (width / 2) * tan((optimizedAngle % 180).toFloat()).toFloat()
                if (height / 2 - y <= 0) 0F else (height / 2) - y
            }
            optimizedAngle > 270 -> {
                val y = (width / 2) * (tan(90 - (optimizedAngle % 270).toFloat()).toFloat())
                if (height / 2 - y <= 0) height.toFloat() else (height / 2) + y
            }
            else -> {
                // width / 2 and height / 2 are integer divisions. For 200x40 at 10 degrees, y =
                // 100 * tan(10°) ≈ 17.6, so endY ≈ 2.4.
                val y = (width / 2) * (tan(optimizedAngle.toFloat()).toFloat())
                if (height / 2 - y <= 0) 0F else (height / 2) - y
            }
        }
    }

    /**
     * startY mirrors endY about the half height, so at 0 degrees both are height / 2 and the line
     * is horizontal.
     */
    private fun calculateStartY(): Float {
        return when {
            optimizedAngle > 90 && optimizedAngle <= 180 -> {
                val y = (width / 2) * tan(90 - (optimizedAngle % 90).toFloat()).toFloat()
                if (height / 2 - y <= 0) 0F else (height / 2) - y
            }
            optimizedAngle > 180 && optimizedAngle <= 270 -> {
                val y = (width / 2) * tan((optimizedAngle % 180).toFloat()).toFloat()
                if (height / 2 - y >= 0) (height / 2) + y else height.toFloat()
            }
            optimizedAngle > 270 -> {
                val y = (width / 2) * tan(90 - (optimizedAngle % 270).toFloat()).toFloat()
                if (height / 2 - y <= 0) 0F else (height / 2) - y
            }
            else -> {
                val y = (width / 2) * tan(optimizedAngle.toFloat()).toFloat()
                // At 45 degrees in a 200x40 view, y = 100 passes 20, so startY clamps to the
                // bottom edge at 40.
                if (height / 2 - y >= 0) (height / 2) + y else height.toFloat()
            }
        }
    }

    /**
     * When the line leaves through the top or bottom edge, x is pulled in to where it meets that
     * edge, which is half the height over the tangent, measured from the center.
     */
    private fun calculateEndX(): Float {
        return when {
            optimizedAngle > 90 && optimizedAngle <= 180 -> {
                val x = (height / 2).toFloat() * tan((optimizedAngle % 90).toFloat())
                 if (width / 2 - x <= 0) width.toFloat() else (width / 2) + x
            }
            optimizedAngle > 180 && optimizedAngle <= 270 -> {
                val x = (width / 2) * tan((optimizedAngle % 180).toFloat())
                if (height / 2 - x >= 0) width.toFloat() else (width / 2) + (height / 2).toFloat()/ tan((optimizedAngle % 180).toFloat())
            }
            optimizedAngle > 270 -> {
                val x = (height / 2).toFloat() * tan((optimizedAngle % 270).toFloat())
                if (width / 2 - x <= 0) width.toFloat() else (width / 2) + x
            }
            else  -> {
                val x = (width / 2) * tan((optimizedAngle).toFloat())
                // At 45 degrees in 200x40, x = 100 passes 20, so endX = 100 + 20 / 1 = 120.
                // Together with a startX of 80, the line runs from (80, 40) to (120, 0).
                if (height / 2 - x >= 0) width.toFloat() else (width / 2) + (height / 2).toFloat()/ tan(optimizedAngle.toFloat())
            }
        }
    }

    private fun calculateStartX(): Float {
        return when {
            optimizedAngle > 90 && optimizedAngle <= 180 -> {
                // At 135 degrees in 200x40, x = 20 * tan(45) = 20, so startX = 80 and endX = 120.
                // The line runs from (80, 0) to (120, 40), the mirror of 45 degrees.
                val x = (height / 2).toFloat() * tan((optimizedAngle % 90).toFloat())
                if (width / 2 - x <= 0) 0F else (width / 2) - x
            }
            optimizedAngle > 180 && optimizedAngle <= 270 -> {
                val x = (width / 2) * tan((optimizedAngle % 180).toFloat())
                if (height / 2 - x >= 0) 0F else (width / 2) - (height / 2).toFloat()/ tan((optimizedAngle % 180).toFloat())
            }
            optimizedAngle > 270 -> {
                val x = (height / 2).toFloat() * tan((optimizedAngle % 270).toFloat())
                if (width / 2 - x <= 0) 0F else (width / 2) - x
            }
            else  -> {
                // At 0 degrees x is 0, so the line spans the full width. At 90 the tangent is huge
                // but finite, so both x values end at the center and the line is vertical.
                val x = (width / 2) * tan((optimizedAngle).toFloat())
                if (height / 2 - x >= 0) 0F else (width / 2) - (height / 2).toFloat()/ tan(optimizedAngle.toFloat())
            }
        }
    }
}
