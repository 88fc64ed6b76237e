package com.alrobex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * Pager whose page changes made by setCurrentItem(int) slide slowly, for sliders that turn their
 * pages on their own. Swipes and setCurrentItem(int, boolean) keep ViewPager's own speed.
 */
public class SmoothScrollViewPager extends ViewPager {

    /**
     * Slide time of one page change started by setCurrentItem(int).
     */
    private static final int SMOOTH_SCROLL_DURATION = 800;

    /**
     * True only while setCurrentItem(int) runs. ViewPager starts its scroller inside that call.
     */
    private boolean mIsSmoothScroll;

    public SmoothScrollViewPager(Context context) {
        super(context);
        initScroller(context);
    }

    public SmoothScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    @Override
    public void setCurrentItem(int item) {
        mIsSmoothScroll = true;
        try {
            super.setCurrentItem(item);
        } finally {
            mIsSmoothScroll = false;
        }
    }

    /**
     * ViewPager has no setter for its scroller, so the private field is replaced. If that fails,
     * the pager keeps its own scroller and slides at the usual speed.
     */
    private void initScroller(Context context) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new SmoothScroller(context));
        } catch (NoSuchFieldException | IllegalAccessException ex) {
            ex.printStackTrace();
        }
    }

    private class SmoothScroller extends Scroller {

        SmoothScroller(Context context) {
            // The same quintic ease-out curve ViewPager gives its own scroller.
            super(context, t -> {
                t -= 1.0f;
                return t * t * t * t * t + 1.0f;
            });
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mIsSmoothScroll ? SMOOTH_SCROLL_DURATION : duration);
        }
    }
}
