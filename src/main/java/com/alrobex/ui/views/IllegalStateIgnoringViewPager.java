/*
 * ViewPager that retries measuring, scrolling and touch handling once after an
 * IllegalStateException, first telling the adapter its data changed so the pager resyncs before
 * the retry. If the retry throws again, that exception is not caught and propagates. Layout
 * instead swallows NullPointerException and skips that layout pass.
 */
package com.alrobex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class IllegalStateIgnoringViewPager extends ViewPager {

    public IllegalStateIgnoringViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (IllegalStateException ex) {
            PagerAdapter adapter = getAdapter();
            if (adapter != null) {
                // notifyDataSetChanged makes the pager re-query the adapter's count and items
                // before the second attempt.
                adapter.notifyDataSetChanged();
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            // A NullPointerException here is dropped, and this layout pass is not retried.
            super.onLayout(changed, l, t, r, b);
        } catch (final NullPointerException ex) {

        }
    }

    @Override
    public void computeScroll() {
        try {
            super.computeScroll();
        } catch (IllegalStateException ex) {
            PagerAdapter adapter = getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            super.computeScroll();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalStateException ex) {
            PagerAdapter adapter = getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // The retried call's result is returned, so a successful retry still reports whether
            // the pager intercepted.
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalStateException ex) {
            PagerAdapter adapter = getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            return super.onTouchEvent(ev);
        }
    }
}
