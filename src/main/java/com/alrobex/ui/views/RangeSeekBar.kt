/*
 * A horizontal two-thumb range picker. Integer indices from minValue to maxValue map linearly to x
 * positions along a bar drawn at a fixed y. On ACTION_DOWN, onTouchEvent picks a thumb using
 * enlarged hit rects; later moves go to a GestureDetector, whose onScroll turns the finger's x
 * into an index, enforces gap and assigns leftIndex or rightIndex. Those setters move the thumb
 * rects, call ValueListener.onChanged and redraw, and UP or CANCEL reports changeFinished. A set
 * Adapter resets the range to its data indices and supplies the reported strings, while a posted
 * TouchDelegate on the parent widens the view's hit area to at least 48dp.
 */
package com.alrobex.ui.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import com.alrobex.dating.R

class RangeSeekBar(context: Context, attributeSet: AttributeSet?, defStyle: Int) : View(context, attributeSet, defStyle) {

	/**
	 * The setter of adapter sets maxValue to getData().size - 1, or 0 when the list is empty, so
	 * getDisplayedValue receives indices rounded from thumb centres in that range.
	 */
	abstract class Adapter {

		abstract fun getDisplayedValue(position: Int): String

		abstract fun getData(): List<Any>
	}

	/**
	 * onChanged runs on every leftIndex or rightIndex assignment, so a drag that pushes the other
	 * thumb reports twice in one scroll step; changeFinished runs once per UP or CANCEL.
	 */
	interface ValueListener {

		fun onChanged(leftValue: String, rightValue: String)

		fun changeFinished(leftValue: String, rightValue: String)
	}

	constructor(context: Context, attributeSet: AttributeSet?): this(context, attributeSet,0)
	constructor(context: Context): this(context, null)

	/**
	 * Long press is disabled because the detector stops delivering onScroll once it enters
	 * long-press state, which would freeze a thumb held still before dragging.
	 */
	private val gestureDetector: GestureDetector = GestureDetector(context, SelectorGestureListener()).apply {
		setIsLongpressEnabled(false)
	}

	//indicator paints
	protected val selectorPaint: Paint by lazy {
		// Lazy creation lets the color and shadow setters in init touch this paint first; it is
		// built from whatever field values exist at that moment and updated by later setters.
		Paint(Paint.ANTI_ALIAS_FLAG).apply {
			color = selectorColor
			setShadowLayer(shadow, 0f, 0f, Color.BLACK)
		}
	}
	protected val touchPaint: Paint by lazy {
		Paint(Paint.ANTI_ALIAS_FLAG).apply {
			color = selectorHighlightColor
			// 123 of 255 makes the halo roughly half transparent; the selectorHighlightColor
			// setter reapplies it because setting a color also replaces the alpha.
			alpha = 123
		}
	}

	//bar paints
	protected val barPaint: Paint by lazy {
		Paint(Paint.ANTI_ALIAS_FLAG).apply {
			color = barColor
			strokeWidth = barWidth
		}
	}
	protected val barHighlightPaint: Paint by lazy {
		Paint(Paint.ANTI_ALIAS_FLAG).apply {
			color = barHighlightColor
			strokeWidth = barWidth
		}
	}

	//draw dynamics objects
	private val leftSelectorRect = RectF()
	private val rightSelectorRect = RectF()
	/**
	 * Stays empty while no thumb is held, so drawing it then paints nothing.
	 */
	private val selectorHighlightRect = RectF() //only for left touch or right touch
	/**
	 * Centre of a thumb sitting at minValue; recomputed by updateSelectorPosition and read by
	 * updateTouchRect and getValueByPositionX, so those rely on a prior position update with the
	 * current size.
	 */
	private val minValuePoint = PointF()

	// helpers to expand touch area
	private val minTouchableArea: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, resources.displayMetrics)
	/**
	 * Filled from getHitRect in parent coordinates, then grown to the minimum touch size.
	 */
	private val delegateArea: Rect = Rect()
	private var leftSelectorWithDelegateArea = RectF()
	private var rightSelectorWithDelegateArea = RectF()

	// value of the left selector
	var leftIndex = 0
		set(minValue) {
			// No clamping happens here; any int is stored and drawn. The reported values come from
			// the rect centres rounded back to indices, not from the raw field.
			field = minValue
			updateSelectorPosition(minValue, leftSelectorRect)
			valueListener?.let {
				if (adapter != null) {
					adapter?.run {
						it.onChanged(getDisplayedValue(getValueByPositionX(leftSelectorRect.centerX())), getDisplayedValue(getValueByPositionX(rightSelectorRect.centerX())))
					}
				} else {
					it.onChanged(leftIndex.toString(), rightIndex.toString())
				}
			}
			invalidate()
		}

	// value of the right selector
	var rightIndex = 0
		set(maxValue) {
			// Mirrors the leftIndex setter for the right thumb.
			field = maxValue
			updateSelectorPosition(maxValue, rightSelectorRect)
			valueListener?.let {
				if (adapter != null) {
					adapter?.run {
						it.onChanged(getDisplayedValue(getValueByPositionX(leftSelectorRect.centerX())), getDisplayedValue(getValueByPositionX(rightSelectorRect.centerX())))
					}
				} else {
					it.onChanged(leftIndex.toString(), rightIndex.toString())
				}
			}
			invalidate()
		}

	var adapter: Adapter? = null
		set(value) {
			// A null adapter leaves the range untouched. Otherwise minValue then maxValue are set,
			// which in turn move both thumbs to the ends and fire onChanged twice.
			field = value
			value?.let {
				minValue = 0
				maxValue = if (it.getData().isNotEmpty()) it.getData().size - 1 else 0
			}
		}

	var minValue = 0
		set(value) {
			// Changing the range end also snaps the left thumb to it, discarding the current
			// selection; maxValue does the same for the right thumb.
			field = value
			leftIndex = value
		}

	var maxValue = 0
		set(value) {
			field = value
			rightIndex = value
		}

	//draw states
	private var isLeftSelectorLastTouched = false

	/**
	 * Set on ACTION_DOWN and reset to UNSELECTED on UP or CANCEL; onScroll ignores moves while
	 * UNSELECTED.
	 */
	private var selectorState = SelectorState.UNSELECTED

	//offsets
	var gap: Int = 0
		set(offset) {
			// Minimum index distance between the thumbs, enforced only while dragging in onScroll;
			// setting it does not move thumbs already closer.
			field = offset
			invalidate()
		}

	//dimens
	var selectorRadius: Float = 0f
		set(radius) {
			field = radius
			requestLayout()
			invalidate()
		}
	var selectorHighlightRadius: Float = 0f
		set(radius) {
			field = radius
			requestLayout()
			invalidate()
		}
	var shadow: Float = 0f
		set(width) {
			field = width
			selectorPaint.setShadowLayer(width, 0f, 0f, Color.BLACK)
			requestLayout()
			invalidate()
		}
	var barWidth: Float = 0f
		set(width) {
			field = width
			barPaint.strokeWidth = width
			barHighlightPaint.strokeWidth = width
			requestLayout()
			invalidate()
		}

	//colors
	var selectorColor: Int = 0
		set(color) {
			field = color
			selectorPaint.color = color
			invalidate()
		}
	var selectorHighlightColor: Int = 0
		set(color) {
			field = color
			touchPaint.color = color
			touchPaint.alpha = 123
			invalidate()
		}
	var barHighlightColor: Int = 0
		set(color) {
			field = color
			barHighlightPaint.color = color
			invalidate()
		}
	var barColor: Int = 0
		set(color) {
			field = color
			barPaint.color = color
			invalidate()
		}

	//listeners
	var valueListener : ValueListener? = null

	init {
		// minValue and maxValue are read first so both thumbs have positions before the dimension
		// setters trigger layout.
		val attributes: TypedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RangeSeekBar)

		// minimum and maximum value attributes
		minValue = attributes.getInt(R.styleable.RangeSeekBar_min_value, 0)
		maxValue = attributes.getInt(R.styleable.RangeSeekBar_max_value, 0)

		gap = attributes.getInt(R.styleable.RangeSeekBar_gap, 0)
		selectorColor = attributes.getColor(R.styleable.RangeSeekBar_selector_color, ContextCompat.getColor(context, R.color.seek_bar))
		selectorRadius = attributes.getDimension(R.styleable.RangeSeekBar_selector_radius, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics))
		shadow = attributes.getFloat(R.styleable.RangeSeekBar_selector_shadow, 0f)
		barColor = attributes.getColor(R.styleable.RangeSeekBar_bar_color, Color.GRAY)
		barHighlightColor = attributes.getColor(R.styleable.RangeSeekBar_bar_highlight_color, ContextCompat.getColor(context, R.color.seek_bar))
		barWidth = attributes.getDimension(R.styleable.RangeSeekBar_bar_width, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics))
		selectorHighlightColor = attributes.getColor(R.styleable.RangeSeekBar_selector_highlight_color, selectorColor)
		selectorHighlightRadius = attributes.getDimension(R.styleable.RangeSeekBar_selector_highlight_radius, 0f)

		attributes.recycle()

		// Paint shadow layers on shapes are drawn by the software pipeline, so the whole view uses
		// a software layer.
		setLayerType(View.LAYER_TYPE_SOFTWARE, selectorPaint)
		setTouchDelegate()
	}

	private fun setTouchDelegate() {
		// Posted so the hit rect and measured size exist. Example with density 1: height 20px
		// gives (48 - 20) / 2 = 14px added above and below. The parent holds one delegate, so this
		// replaces any it had.
		post {
			getHitRect(delegateArea)

			if (measuredHeight < minTouchableArea) {
				delegateArea.top -= ((minTouchableArea - measuredHeight) / 2f).toInt()
				delegateArea.bottom += ((minTouchableArea - measuredHeight) / 2f).toInt()
			}
			if (measuredWidth < minTouchableArea) {
				delegateArea.left -= ((minTouchableArea - measuredWidth) / 2f).toInt()
				delegateArea.right += ((minTouchableArea - measuredWidth) / 2f).toInt()
			}

			val parent = parent as? View
			parent?.touchDelegate = RangeSeekBarTouchDelegate(delegateArea, this)
		}
	}

	override fun onTouchEvent(event: MotionEvent?): Boolean {
		// Returning false on a DOWN that misses both thumbs makes the view receive nothing more
		// from that gesture.
		when (event?.actionMasked) {
			MotionEvent.ACTION_DOWN -> {
				updateRectanglesWithDelegateArea()

				// When both enlarged areas cover the touch, the last-touched thumb wins, so a
				// thumb pushed onto the other can be pulled back out.
				if (leftSelectorWithDelegateArea.contains(event.x, event.y) && rightSelectorWithDelegateArea.contains(event.x, event.y)) {
					if (isLeftSelectorLastTouched) {
						onDown(event, true, SelectorState.LEFT_SELECTED)
					} else {
						onDown(event, false, SelectorState.RIGHT_SELECTED)
					}
				} else {
					when {
						leftSelectorWithDelegateArea.contains(event.x, event.y) -> {
							onDown(event, true, SelectorState.LEFT_SELECTED)
						}
						rightSelectorWithDelegateArea.contains(event.x, event.y) -> {
							onDown(event, false, SelectorState.RIGHT_SELECTED)
						}
						else -> return false
					}
				}
			}

			MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
				// Lets scrolling parents intercept again and always reports changeFinished, even
				// if nothing moved.
				parent.requestDisallowInterceptTouchEvent(false)
				selectorState = SelectorState.UNSELECTED
				selectorHighlightRect.setEmpty()
				invalidate()
				valueListener?.let {
					if (adapter != null) {
						adapter?.run {
							it.changeFinished(getDisplayedValue(getValueByPositionX(leftSelectorRect.centerX())), getDisplayedValue(getValueByPositionX(rightSelectorRect.centerX())))
						}
					} else {
						it.changeFinished(leftIndex.toString(), rightIndex.toString())
					}
				}
			}

			MotionEvent.ACTION_MOVE -> {
				// Only moves go to the detector here; the DOWN was passed earlier inside onDown so
				// the detector has the first event needed for onScroll.
				gestureDetector.onTouchEvent(event)
			}

			else -> return false
		}

		return true
	}

	private fun updateRectanglesWithDelegateArea() {
		// Example: radius 8dp gives a 16dp thumb, so delta = (48 - 16) / 2 = 16dp on each side,
		// making a 48dp square.
		if (selectorRadius * 2 < minTouchableArea) {
			val delta = (minTouchableArea - selectorRadius * 2) / 2

			leftSelectorWithDelegateArea.left = leftSelectorRect.left - delta
			leftSelectorWithDelegateArea.top = leftSelectorRect.top - delta
			leftSelectorWithDelegateArea.right = leftSelectorRect.right + delta
			leftSelectorWithDelegateArea.bottom = leftSelectorRect.bottom + delta

			rightSelectorWithDelegateArea.left = rightSelectorRect.left - delta
			rightSelectorWithDelegateArea.top = rightSelectorRect.top - delta
			rightSelectorWithDelegateArea.right = rightSelectorRect.right + delta
			rightSelectorWithDelegateArea.bottom = rightSelectorRect.bottom + delta
		} else {
			// selectors are already large enough to be touched
			leftSelectorWithDelegateArea.set(leftSelectorRect)
			rightSelectorWithDelegateArea.set(rightSelectorRect)
		}
	}

	private fun onDown(event: MotionEvent?, isLeftLastTouched: Boolean, selectorState: SelectorState) {
		// Feeding the DOWN to the detector starts its gesture; asking the parent not to intercept
		// keeps scroll containers from stealing the horizontal drag.
		gestureDetector.onTouchEvent(event)
		parent.requestDisallowInterceptTouchEvent(true)
		isLeftSelectorLastTouched = isLeftLastTouched
		this.selectorState = selectorState

		if (isLeftLastTouched) {
			// Places the halo on the grabbed thumb right away, before any movement.
			updateTouchRect(leftIndex)
		} else {
			updateTouchRect(rightIndex)
		}

		invalidate()
	}

	private inner class SelectorGestureListener : GestureDetector.SimpleOnGestureListener() {
		override fun onDown(e: MotionEvent?): Boolean {
			return true
		}

		override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
			// onScroll uses the absolute x of the current event, not the distance moved, so the
			// thumb jumps to the finger.
			e1 ?: return true
			e2 ?: return true

			when (selectorState) {
				SelectorState.LEFT_SELECTED -> {
					val newValue = when {
						getValueByPositionX(e2.x) < minValue -> minValue
						// Too close to the right thumb. Example gap 2, max 10, right 5, finger
						// index 4: right is not at max and 4 + 2 fits, so right becomes 6 and left
						// becomes 4. With right at 10 and finger at 9 or 12, left stops at 8.
						rightIndex - getValueByPositionX(e2.x) < gap -> {
							when {
								rightIndex == maxValue -> rightIndex - gap
								getValueByPositionX(e2.x) + gap <= maxValue -> {
									rightIndex = getValueByPositionX(e2.x) + gap
									getValueByPositionX(e2.x)
								}
								else -> {
									rightIndex = maxValue
									rightIndex - gap
								}
							}
						}
						else -> getValueByPositionX(e2.x)
					}
					// The halo moves before the index so the setter's invalidate draws both in
					// their new places.
					updateTouchRect(newValue)
					leftIndex = newValue
				}

				SelectorState.RIGHT_SELECTED -> {
					val newValue = when {
						getValueByPositionX(e2.x) > maxValue -> maxValue
						// Symmetric example with gap 2, min 0, left 5, finger index 6: left
						// becomes 4 and right becomes 6; with left at 0 and the finger at 1, right
						// stops at 2.
						getValueByPositionX(e2.x) - leftIndex < gap -> {
							when {
								leftIndex == minValue -> leftIndex + gap
								getValueByPositionX(e2.x) - gap >= minValue -> {
									leftIndex = getValueByPositionX(e2.x) - gap
									getValueByPositionX(e2.x)
								}
								else -> {
									leftIndex = minValue
									leftIndex + gap
								}
							}
						}
						else -> getValueByPositionX(e2.x)
					}
					updateTouchRect(newValue)
					rightIndex = newValue
				}

				else -> return true
			}
			return true
		}
	}

	private fun updateTouchRect(selectorValue: Int) {
		// The halo is a circle of radius selectorRadius + selectorHighlightRadius around the
		// index's x, on the bar's y from minValuePoint.
		selectorHighlightRect.left = getXByValue(selectorValue) - selectorRadius - selectorHighlightRadius
		selectorHighlightRect.top = minValuePoint.y - selectorRadius - selectorHighlightRadius
		selectorHighlightRect.right = getXByValue(selectorValue) + selectorRadius + selectorHighlightRadius
		selectorHighlightRect.bottom = minValuePoint.y + selectorRadius + selectorHighlightRadius
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// Room for two thumb diameters side by side plus shadow and halo margins. Example: radius
		// 8px with no padding, shadow or halo gives a desired 32 by 16 px, which resolveSize then
		// fits to the spec.
		val desiredWidth: Int = ((paddingLeft + paddingRight) + (selectorRadius * 4) + shadow * 2 + selectorHighlightRadius * 2).toInt()
		val desiredHeight: Int = ((paddingTop + paddingBottom) + (selectorRadius * 2) + shadow * 2 + selectorHighlightRadius * 2).toInt()

		setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
				resolveSize(desiredHeight, heightMeasureSpec))
	}

	override fun onDraw(canvas: Canvas?) {
		// draw bar
		canvas?.drawLine(paddingLeft + selectorRadius + shadow + selectorHighlightRadius, paddingTop + selectorRadius + shadow + selectorHighlightRadius,
				width - paddingRight - selectorRadius - shadow - selectorHighlightRadius, paddingTop + selectorRadius + shadow + selectorHighlightRadius, barPaint)

		// update touch selector positions
		updateSelectorPosition(leftIndex, leftSelectorRect)
		updateSelectorPosition(rightIndex, rightSelectorRect)

		// draw range
		canvas?.drawLine(leftSelectorRect.centerX(), leftSelectorRect.centerY(),
				rightSelectorRect.centerX(), rightSelectorRect.centerY(), barHighlightPaint)

		// draw the last touched selector on top
		if (isLeftSelectorLastTouched) {
			canvas?.drawOval(rightSelectorRect, selectorPaint)
			canvas?.drawOval(selectorHighlightRect, touchPaint)
			canvas?.drawOval(leftSelectorRect, selectorPaint)
		} else {
			canvas?.drawOval(leftSelectorRect, selectorPaint)
			canvas?.drawOval(selectorHighlightRect, touchPaint)
			canvas?.drawOval(rightSelectorRect, selectorPaint)
		}
	}

	private fun updateSelectorPosition(value: Int, selectorRect: RectF): RectF {
		// Also refreshes minValuePoint, which the touch math then reads.
		val distance: Float = (value - minValue) * getDistancePerValue()
		minValuePoint.x = paddingLeft + shadow + selectorRadius + selectorHighlightRadius
		minValuePoint.y = paddingTop + shadow + selectorRadius + selectorHighlightRadius

		val cx = minValuePoint.x + distance
		val cy = minValuePoint.y

		selectorRect.left = cx - selectorRadius
		selectorRect.top = cy - selectorRadius
		selectorRect.right = cx + selectorRadius
		selectorRect.bottom = cy + selectorRadius
		return selectorRect
	}

	/**
	 * Usable track length divided by the number of steps. Example: width 220, radius 10, no
	 * padding, shadow or halo, range 0 to 10 gives 200 / 10 = 20px per value.
	 */
	private fun getDistancePerValue(): Float = (width.toFloat() - paddingLeft - paddingRight - selectorRadius * 2 - shadow * 2 - selectorHighlightRadius * 2) / (maxValue - minValue)

	/**
	 * Inverse of getXByValue with rounding. With the numbers above, minValuePoint.x is 10, so x =
	 * 75 gives round(65 / 20) = 3.
	 */
	private fun getValueByPositionX(x: Float): Int = Math.round((x - minValuePoint.x) / getDistancePerValue()) + minValue

	private fun getXByValue(value: Int): Float = (value - minValue) * getDistancePerValue() + minValuePoint.x

	private enum class SelectorState {
		LEFT_SELECTED,
		RIGHT_SELECTED,
		UNSELECTED
	}

	/**
	 * Like the platform TouchDelegate, but once a DOWN lands in the bounds, the rest of the
	 * gesture is forwarded wherever the finger goes.
	 */
	private inner class RangeSeekBarTouchDelegate(private var mBounds: Rect, delegateView: View) : TouchDelegate(mBounds, delegateView) {
		private var mSlopBounds: Rect = Rect(mBounds)
		private var mSlop: Int = ViewConfiguration.get(delegateView.context).scaledTouchSlop
		private var mDelegateView: View = delegateView
		private var mDelegateTargeted = false

		init {
			mSlopBounds.inset(-mSlop, -mSlop)
		}

		override fun onTouchEvent(event: MotionEvent): Boolean {
			var sendToDelegate: Boolean
			val hit: Boolean
			var handled = false

			val eventX: Int = event.x.toInt()
			val eventY: Int = event.y.toInt()

			when (event.actionMasked) {
				MotionEvent.ACTION_POINTER_UP,
				MotionEvent.ACTION_POINTER_DOWN -> {
					sendToDelegate = mDelegateTargeted
				}
				MotionEvent.ACTION_DOWN -> {
					// Only a DOWN inside the bounds targets the bar; MOVE and UP then follow that
					// choice, and CANCEL is forwarded before the target is cleared.
					hit = mBounds.contains(eventX, eventY)
					sendToDelegate = hit
					mDelegateTargeted = hit
				}
				MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_UP -> {
					sendToDelegate = mDelegateTargeted
				}
				MotionEvent.ACTION_CANCEL -> {
					sendToDelegate = mDelegateTargeted
					mDelegateTargeted = false
				}
				else -> sendToDelegate = false
			}

			if (sendToDelegate) {
				val delegateView = mDelegateView

				// Shifts the event from parent coordinates into the bar's own coordinates before
				// dispatching it.
				event.setLocation(event.x - delegateView.left, event.y - delegateView.top)
				handled = delegateView.dispatchTouchEvent(event)
			}

			return handled
		}
	}
}
