/*
 * Draws a five-point progress indicator. setPoint fills the markers up to the chosen point and
 * moves the progress bar to that point. setCurrentStep then advances the bar within the following
 * segment in fractions of totalSteps. currentPoint, totalSteps and currentStep are shared state,
 * so calls must come in this order: setPoint with a value from 1 to 4, then totalSteps, then
 * setCurrentStep or the increment and decrement helpers. Step progress needs the bar's pixel
 * width, so while layout is pending the calculation waits in a one-shot layout listener.
 */
package com.alrobex.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.alrobex.dating.R
import com.alrobex.dating.databinding.ViewPointIndicatorBinding

class PointIndicator(
    context: Context,
    attrs: AttributeSet?
): ConstraintLayout (
    context,
    attrs
) {

    /**
     * These bound currentPoint: there are five markers, and the bar spans MAX_LENGTH - 1 = 4
     * segments between them.
     */
    companion object {
        private const val MIN_LENGTH = 1L
        private const val MAX_LENGTH = 5L
    }

    private enum class Mode {
        PRIMARY,
        WHITE
    }

    private val binding: ViewPointIndicatorBinding
    private val mode: Mode

    init {
        inflate(context, R.layout.view_point_indicator, this)
        binding = ViewPointIndicatorBinding.bind(this)

        val ta = context.obtainStyledAttributes(attrs, R.styleable.PointIndicator, 0, 0)

        // Indexes the enum by the attribute's integer, so 0 or an absent attribute gives PRIMARY
        // and 1 gives WHITE; any other value throws ArrayIndexOutOfBoundsException.
        mode = Mode.values()[ta.getInt(R.styleable.PointIndicator_pointIndicatorMode, 0)]

        ta.recycle()

        // pointViews is a getter over binding, so it already works here even though it is declared
        // further down.
        if (mode == Mode.WHITE) {
            binding.progressBar.progressDrawable = ContextCompat.getDrawable(
                context,
                R.drawable.point_indicator_progress_white
            )
            pointViews.forEach {
                it.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.point_indicator_point_bg_white
                )
            }
        }
    }

    /**
     * Ignored unless currentPoint is 1 to 4, so it must be assigned after setPoint; negatives
     * become 0. At point 5 there is no following segment and the value is dropped.
     */
    var totalSteps: Int = 0
        set(value) {
            if (currentPoint in MIN_LENGTH until MAX_LENGTH) {
                field = when {
                    value < 0 -> 0
                    else -> value
                }
            }
        }

    /**
     * Starts at 0, outside the accepted range, so totalSteps and setCurrentStep do nothing until
     * setPoint has run.
     */
    private var currentPoint = 0L

    var currentStep: Int = 0
        private set

    private val pointViews: List<ImageView>
        get() = listOf(
            binding.point1,
            binding.point2,
            binding.point3,
            binding.point4,
            binding.point5
        )

    /**
     * Initialized after the init block, so these hold the markers' tints and images as inflated;
     * setPoint restores them on unfilled markers, index 0 being point 1.
     */
    private val defaultPointTints = pointViews.map { it.backgroundTintList }

    private val defaultPointImages = pointViews.map { it.drawable }

    private val pointViewBackgroundColorId: Int
        get() = when (mode) {
            Mode.PRIMARY -> R.color.primary
            else -> android.R.color.white
        }

    private val pointViewImageDrawableId: Int
        get() = when (mode) {
            Mode.PRIMARY -> R.drawable.ic_point_indicator_point_primary
            else -> R.drawable.ic_point_indicator_point_white
        }

    /**
     * Clamps point into 1..5 (0 becomes 1, 9 becomes 5) and redraws only when the clamped value
     * changed. With max 100 and point 3 the bar goes to 100 * 2 / 4 = 50. currentStep is not
     * reset, and setCurrentStep redraws only on a changed step, so resending the same step leaves
     * the bar at the point's start.
     */
    fun setPoint(point: Long) {
        val lastPoint = currentPoint

        currentPoint = if (point < MIN_LENGTH) {
            MIN_LENGTH
        } else if (point > MAX_LENGTH) {
            MAX_LENGTH
        } else {
            point
        }

        if (currentPoint != lastPoint) {
            // Points 1..currentPoint get the filled tint and icon; points above it get back
            // their initial tint and icon.
            pointViews.forEachIndexed { index, view ->
                if (index + 1L <= currentPoint) {
                    val context = view.context

                    view.backgroundTintList = ColorStateList.valueOf(
                        context.getColor(pointViewBackgroundColorId)
                    )

                    view.setImageResource(pointViewImageDrawableId)
                } else {
                    view.backgroundTintList = defaultPointTints[index]
                    view.setImageDrawable(defaultPointImages[index])
                }
            }

            binding.progressBar.apply {
                progress = (max * (currentPoint - 1).toFloat() / (MAX_LENGTH - 1)).toInt()
            }
        }
    }

    /**
     * Clamps negatives to 0 but not the upper end. Missing preconditions are logged with
     * printStackTrace instead of thrown, and an unchanged step causes no redraw.
     */
    fun setCurrentStep(step: Int) {
        val lastStep = currentStep

        if (currentPoint !in MIN_LENGTH until MAX_LENGTH) {
            IllegalStateException("Property 'currentPoint' not set").printStackTrace()
            return
        }

        if (totalSteps <= 0) {
            IllegalStateException("Property 'totalSteps' not set").printStackTrace()
            return
        }

        currentStep = when {
            step < 0 -> 0
            else -> step
        }

        if (currentStep != lastStep) {
            // Before layout the width is 0 or stale, so the work is deferred. A queued listener
            // reads currentStep and totalSteps when it fires, not when it was added.
            if (!ViewCompat.isLaidOut(this@PointIndicator) ||
                isLayoutRequested
            ) {
                this@PointIndicator.addOnLayoutChangeListener(
                    object : OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removed first so the listener runs for one layout pass only.
                            this@PointIndicator.removeOnLayoutChangeListener(this)

                            val point = binding.progressBar.context.resources.getDimension(
                                R.dimen.point_indicator_point
                            )

                            val a = binding.progressBar.max * (
                                point / 2 / binding.progressBar.width
                            )

                            val b = if (currentStep != 0) a else 0F
                            val c = if (currentStep == totalSteps) a else 0F

                            // d spreads the gap between two markers (a quarter of the width, by
                            // integer division, minus one marker) evenly over totalSteps.
                            val d = binding.progressBar.max * (
                                ((binding.progressBar.width.toLong() / (MAX_LENGTH - 1)) - point) /
                                    binding.progressBar.width
                            ) / totalSteps * currentStep

                            // Example: max 1000, width 400, marker 20 px, currentPoint 2,
                            // totalSteps 4, step 2 gives a = 25, b = 25, c = 0 and d = 1000 * 80 /
                            // 400 / 4 * 2 = 100. Progress is 250 + 25 + 100 = 375. At step 4, d =
                            // 200 and c = 25, giving 500, the start of point 3.
                            val progress = (
                                (currentPoint - 1) * binding.progressBar.max /
                                    (MAX_LENGTH - 1) +
                                    b +
                                    d +
                                    c
                                ).toInt()

                            // The animating two-argument setProgress exists only from API 24.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                binding.progressBar.setProgress(progress, true)
                            } else {
                                binding.progressBar.progress = progress
                            }
                        }
                    }
                )
            } else {
                // Already laid out, so the same computation runs at once with the current width.
                val point = binding.progressBar.context.resources.getDimension(
                    R.dimen.point_indicator_point
                )

                // Progress of the current segment, shifted by half a point marker at the first and last step
                val a = binding.progressBar.max * (
                    point / 2 /
                        binding.progressBar.width
                    )

                val b = if (currentStep != 0) a else 0F
                val c = if (currentStep == totalSteps) a else 0F

                val d = binding.progressBar.max * (
                    ((binding.progressBar.width.toLong() / (MAX_LENGTH - 1)) - point) /
                        binding.progressBar.width
                ) / totalSteps * currentStep

                val progress = (
                    (currentPoint - 1) * binding.progressBar.max / (MAX_LENGTH - 1) +
                        b +
                        d +
                        c
                    ).toInt()

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.progressBar.setProgress(progress, true)
                } else {
                    binding.progressBar.progress = progress
                }
            }
        }
    }

    /**
     * Stops at totalSteps, so this call never moves the bar past the end of the current segment.
     */
    fun incrementCurrentStep() {
        if (currentStep < totalSteps) {
            setCurrentStep(currentStep + 1)
        }
    }

    /**
     * Stops at 0, the start of the current point.
     */
    fun decrementCurrentStep() {
        if (currentStep > 0) {
            setCurrentStep(currentStep - 1)
        }
    }
}
