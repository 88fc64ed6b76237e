/*
 * ScrollView that claims a drag only when the finger's accumulated travel passes the touch slop
 * mostly vertically. A gesture judged horizontal is never intercepted, which leaves it to the
 * children. The direction is decided once per gesture and reset on each ACTION_DOWN.
 */
package com.alrobex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class InterceptedScrollView extends ScrollView {

    private static final int DIRECTION_NO_VALUE = -1;
    private static final int DIRECTION_VERTICAL = 0;
    private static final int DIRECTION_HORIZONTAL = 1;

    private float mDistanceX;
    private float mDistanceY;
    private float mLastX;
    private float mLastY;
    private int mGestureDirection;
    private final int mTouchSlop;

    public InterceptedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDistanceX = mDistanceY = 0f;
                mLastX = ev.getX();
                mLastY = ev.getY();
                mGestureDirection = DIRECTION_NO_VALUE;
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                // Sums absolute step sizes, so back-and-forth motion adds up rather than
                // cancelling out.
                mDistanceX += Math.abs(curX - mLastX);
                mDistanceY += Math.abs(curY - mLastY);
                mLastX = curX;
                mLastY = curY;
                break;
        }
        // super runs first on every event, so ScrollView keeps its own drag state.
        // shouldIntercept, and with it the direction choice, runs only when super would intercept.
        return super.onInterceptTouchEvent(ev) && shouldIntercept();
    }

    private boolean shouldIntercept() {
        if ((mDistanceY > mTouchSlop || mDistanceX > mTouchSlop)
                && mGestureDirection == DIRECTION_NO_VALUE) {
            // Ties count as horizontal. For example, with a slop of 8 and X and Y both at 10, the
            // gesture is horizontal and is not intercepted for the rest of it.
            if (Math.abs(mDistanceY) > Math.abs(mDistanceX)) {
                mGestureDirection = DIRECTION_VERTICAL;
            } else {
                mGestureDirection = DIRECTION_HORIZONTAL;
            }
        }
        return mGestureDirection == DIRECTION_VERTICAL;
    }
}
