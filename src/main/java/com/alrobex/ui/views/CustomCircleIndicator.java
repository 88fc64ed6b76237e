/*
 * Keeps one child View per adapter page and restyles every child's background whenever the pager
 * reports a selected page. No dots appear until setViewPager is called, because createDots clears
 * the row and stops while there is no pager. The listeners move from an old pager to a new one, so
 * only the latest pager drives the row. Each rebuild or selection creates fresh GradientDrawables
 * for the plain circles instead of reusing them.
 */
package com.alrobex.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * A row of circles, one per page of the pager given to setViewPager, with the current page's
 * circle highlighted. The row is rebuilt when the pager gets another adapter.
 */
public class CustomCircleIndicator extends LinearLayout {

    /**
     * Sizes in dp, turned into pixels with the display density in createDots; on a density-2
     * screen a dot is 16 px wide with 8 px on each side.
     */
    private static final int DOT_SIZE_DP = 8;
    private static final int DOT_MARGIN_DP = 4;
    /**
     * Colour of every circle except the current page's.
     */
    private static final int COLOR_NORMAL = 0x80FFFFFF;

    private ViewPager mViewPager;

    /**
     * Backgrounds of the highlighted circle, by page index. Null gives every page a white one.
     */
    private List<Integer> mIndicatorBackgroundResIds;

    /**
     * The highlight moves only when a page is selected; the drag in between leaves it where it
     * was.
     */
    private final ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectDot(position);
        }
    };

    /**
     * A new adapter can bring a different page count, so the whole row is built again.
     */
    private final ViewPager.OnAdapterChangeListener mOnAdapterChangeListener =
            (viewPager, oldAdapter, newAdapter) -> createDots();

    public CustomCircleIndicator(Context context) {
        super(context);
        init();
    }

    public CustomCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Gives the highlighted circle of page i the drawable resource at index i. Pages past the end
     * of the list keep the white circle.
     */
    public void setIndicatorBackgroundResIds(List<Integer> indicatorBackgroundResIds) {
        // The row is rebuilt at once, so this works before or after setViewPager; without a pager
        // it just stays empty.
        mIndicatorBackgroundResIds = indicatorBackgroundResIds;
        createDots();
    }

    public void setViewPager(@NonNull ViewPager viewPager) {
        // Listeners come off the previous pager so that it can no longer move or rebuild this row.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
            mViewPager.removeOnAdapterChangeListener(mOnAdapterChangeListener);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        mViewPager.addOnAdapterChangeListener(mOnAdapterChangeListener);
        // Uses the pager's current adapter; with none yet the row stays empty until the adapter
        // change listener fires.
        createDots();
    }

    private void createDots() {
        // Old dots go first, so a smaller adapter leaves no extra circles behind.
        removeAllViews();
        if (mViewPager == null) {
            return;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        float density = getResources().getDisplayMetrics().density;
        // Rounded to whole pixels, e.g. 8 dp at density 1.5 gives 12 px and 4 dp gives 6 px.
        int size = Math.round(DOT_SIZE_DP * density);
        int margin = Math.round(DOT_MARGIN_DP * density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            addView(dot, params);
        }
        // With zero pages there are no children, so nothing is highlighted.
        selectDot(mViewPager.getCurrentItem());
    }

    private void selectDot(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            // A position outside 0..count-1 leaves every circle plain.
            if (i != position) {
                dot.setBackground(getCircle(COLOR_NORMAL));
            } else if (mIndicatorBackgroundResIds != null && i < mIndicatorBackgroundResIds.size()) {
                dot.setBackgroundResource(mIndicatorBackgroundResIds.get(i));
            } else {
                dot.setBackground(getCircle(Color.WHITE));
            }
        }
    }

    /**
     * Returns a new drawable on each call, so no two dots share one.
     */
    private GradientDrawable getCircle(int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        return circle;
    }
}
