package com.alrobex.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alrobex.constants.Constants;
import com.alrobex.dating.R;

/**
 * Horizontal height ruler, dragged or flung under a fixed centre mark. The metric scale has a tick
 * per centimetre from 140 to 220, the imperial one a tick per inch over the same span (4'7" to
 * 7'3"). The value is always kept in centimetres; switching the system moves the scale to the same
 * height.
 */
public class Ruler extends View {

    public interface OnValueChangeListener {
        /**
         * @param id    the height in whole centimetres, e.g. "180"
         * @param value the height as shown on the scale: "180" in metric, "5'11\"" in imperial
         */
        void onValueChange(String id, String value);
    }

    private static final int MIN_CM = 140;
    private static final int MAX_CM = 220;
    private static final int DEFAULT_CM = 150;
    private static final float CM_PER_INCH = 2.54f;
    private static final int INCHES_PER_FOOT = 12;
    private static final int SNAP_DURATION = 200;

    private static final int TICK_COLOR = 0xFFB3B3B3;
    private static final int LABEL_COLOR = 0xFF8A8A8A;

    private final float mTickSpacing;
    private final float mShortTick;
    private final float mMiddleTick;
    private final float mLongTick;
    private final float mMarkLength;
    private final float mDefaultHeight;

    private final Paint mTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final GestureDetector mGestureDetector;
    private final OverScroller mScroller;

    private Constants.MeasuresSystem mSystem = Constants.MeasuresSystem.METRIC;

    /**
     * Scale bounds in the current system's unit: centimetres or inches.
     */
    private int mMinValue;
    private int mMaxValue;

    /**
     * The tick under the centre mark, in the current system's unit.
     */
    private int mValue;

    /**
     * The height in centimetres. Kept as set by setCurrentValue until the scale moves, so
     * switching systems back and forth does not round it.
     */
    private int mCm = DEFAULT_CM;

    /**
     * How far the scale is moved left, in pixels: 0 puts the first tick under the centre mark.
     */
    private float mOffset;

    private OnValueChangeListener mOnValueChangeListener;

    public Ruler(Context context) {
        this(context, null);
    }

    public Ruler(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Ruler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mTickSpacing = 10 * density;
        mShortTick = 12 * density;
        mMiddleTick = 20 * density;
        mLongTick = 28 * density;
        mMarkLength = 36 * density;
        mDefaultHeight = 64 * density;

        mTickPaint.setColor(TICK_COLOR);
        mTickPaint.setStrokeWidth(density);
        mLabelPaint.setColor(LABEL_COLOR);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        mLabelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mMarkPaint.setColor(ContextCompat.getColor(context, R.color.app_base_cyan));
        mMarkPaint.setStrokeWidth(3 * density);
        mMarkPaint.setStrokeCap(Paint.Cap.ROUND);

        mScroller = new OverScroller(context);
        mGestureDetector = new GestureDetector(context, new GestureListener());
        mGestureDetector.setIsLongpressEnabled(false);

        setSystem(Constants.MeasuresSystem.METRIC);
    }

    public void setOnValueChangeListener(OnValueChangeListener onValueChangeListener) {
        mOnValueChangeListener = onValueChangeListener;
    }

    public Constants.MeasuresSystem getCurrentMeasuresSystem() {
        return mSystem;
    }

    /**
     * Redraws the scale in the given system at the current height. The listener is not called.
     */
    public void setSystem(Constants.MeasuresSystem system) {
        mSystem = system;
        mMinValue = fromCm(MIN_CM);
        mMaxValue = fromCm(MAX_CM);
        moveTo(mCm);
    }

    /**
     * Moves the scale to the height given in centimetres, e.g. "180", and reports it to the
     * listener in the current system. Heights off the scale are clamped to its ends.
     */
    public void setCurrentValue(String cm) {
        moveTo(Integer.parseInt(cm));
        notifyValueChanged();
    }

    private void moveTo(int cm) {
        mScroller.forceFinished(true);
        mValue = Math.max(mMinValue, Math.min(mMaxValue, fromCm(cm)));
        mCm = fromCm(cm) == mValue ? cm : toCm(mValue);
        mOffset = (mValue - mMinValue) * mTickSpacing;
        invalidate();
    }

    private int fromCm(int cm) {
        return mSystem == Constants.MeasuresSystem.METRIC ? cm : Math.round(cm / CM_PER_INCH);
    }

    private int toCm(int value) {
        return mSystem == Constants.MeasuresSystem.METRIC ? value : Math.round(value * CM_PER_INCH);
    }

    /**
     * Example: 71 inches are 5 feet 11 inches, "5'11\"".
     */
    private String getDisplayedValue() {
        if (mSystem == Constants.MeasuresSystem.METRIC) {
            return String.valueOf(mValue);
        }
        return (mValue / INCHES_PER_FOOT) + "'" + (mValue % INCHES_PER_FOOT) + "\"";
    }

    private void notifyValueChanged() {
        if (mOnValueChangeListener != null) {
            mOnValueChangeListener.onValueChange(String.valueOf(mCm), getDisplayedValue());
        }
    }

    private float getMaxOffset() {
        return (mMaxValue - mMinValue) * mTickSpacing;
    }

    /**
     * Moves the scale by the user's gesture. The listener is called each time another tick comes
     * under the centre mark.
     */
    private void setOffset(float offset) {
        mOffset = Math.max(0, Math.min(getMaxOffset(), offset));
        int value = mMinValue + Math.round(mOffset / mTickSpacing);
        if (value != mValue) {
            mValue = value;
            mCm = toCm(value);
            notifyValueChanged();
        }
        invalidate();
    }

    /**
     * Slides the scale until the nearest tick is exactly under the centre mark.
     */
    private void snapToTick() {
        int target = Math.round((mValue - mMinValue) * mTickSpacing);
        int start = Math.round(mOffset);
        if (target != start) {
            mScroller.startScroll(start, 0, target - start, 0, SNAP_DURATION);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            setOffset(mScroller.getCurrX());
            if (mScroller.isFinished()) {
                snapToTick();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mScroller.forceFinished(true);
        }
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mScroller.isFinished()) {
            snapToTick();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.round(mDefaultHeight), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        int majorStep = mSystem == Constants.MeasuresSystem.METRIC ? 10 : INCHES_PER_FOOT;
        int middleStep = majorStep / 2;

        // Only the ticks inside the view are drawn.
        int first = Math.max(mMinValue, mMinValue + (int) Math.floor((mOffset - centerX) / mTickSpacing));
        int last = Math.min(mMaxValue, mMinValue + (int) Math.ceil((mOffset + centerX) / mTickSpacing));
        for (int value = first; value <= last; value++) {
            float x = centerX + (value - mMinValue) * mTickSpacing - mOffset;
            float length;
            if (value % majorStep == 0) {
                length = mLongTick;
                String label = mSystem == Constants.MeasuresSystem.METRIC
                        ? String.valueOf(value)
                        : (value / INCHES_PER_FOOT) + "'";
                canvas.drawText(label, x, mMarkLength + mLabelPaint.getTextSize(), mLabelPaint);
            } else if (value % middleStep == 0) {
                length = mMiddleTick;
            } else {
                length = mShortTick;
            }
            canvas.drawLine(x, 0, x, length, mTickPaint);
        }
        canvas.drawLine(centerX, 0, centerX, mMarkLength, mMarkPaint);
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(@NonNull MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
            // Once the finger moves the scale, a scrolling parent must not take the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
            setOffset(mOffset + distanceX);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
            mScroller.fling(Math.round(mOffset), 0, Math.round(-velocityX), 0, 0, Math.round(getMaxOffset()), 0, 0);
            postInvalidateOnAnimation();
            return true;
        }
    }
}
