/*
 * Sizes a ViewPager to its tallest page and ignores touches when there is no page to move to. Each
 * measure pass measures every child at the given width with unbounded height, keeps the largest
 * height in a field that never shrinks, and passes it to ViewPager as an exact height.
 */
package com.alrobex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class WrapViewPager extends ViewPager {
    private int height = 0;
    private int heightMeasureSpecInternal;

    public WrapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMaxHeight(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpecInternal);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With nothing to scroll either way, as with a single page, touches are not intercepted
        // and go to the children or the parent.
        if (canScrollHorizontally(1) || canScrollHorizontally(-1)) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canScrollHorizontally(1) || canScrollHorizontally(-1)) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    /**
     * For example, children of 120px and 200px give an exact 200px spec, and a later pass with
     * only 120px children still uses 200.
     */
    private void setMaxHeight(int widthMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) {
                height = h;
            }
        }
        heightMeasureSpecInternal = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
    }
}
