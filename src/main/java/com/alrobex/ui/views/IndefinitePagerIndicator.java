/*
 * Tracks one source at a time: a RecyclerView through scroll callbacks, or a ViewPager2 through
 * page selection callbacks. Either way the result becomes mSelectedPosition. Both attach methods
 * start with detach, which unregisters every listener and the adapter observer. The adapter
 * observer only asks for redraws, because onDraw reads the page count and works out the dot window
 * again on every draw. onMeasure always reserves room for a full window of five dots, whatever the
 * page count.
 */
package com.alrobex.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Page dots for a ViewPager2 or a paging RecyclerView with any number of pages. At most five dots
 * show, in a window that follows the current page. When more pages lie beyond an end of the
 * window, the dot at that end is drawn small. The dots run vertically when the attached pager
 * scrolls vertically. Nothing is drawn for fewer than two pages.
 */
public class IndefinitePagerIndicator extends View {

    /**
     * Odd, so MAX_DOTS / 2 = 2 pages sit on each side of a centred current page.
     */
    private static final int MAX_DOTS = 5;
    private static final float DOT_RADIUS_DP = 3.5f;
    /**
     * In dp; the constructor turns these into the pixel fields once.
     */
    private static final float SELECTED_DOT_RADIUS_DP = 4.5f;
    private static final float SMALL_DOT_RADIUS_DP = 2f;
    private static final float DOT_SPACING_DP = 12f;

    /**
     * Both paints are white; the constructor gives mNormalPaint alpha 128 of 255, so only the
     * selected dot is fully opaque.
     */
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float mDotRadius;
    private final float mSelectedDotRadius;
    private final float mSmallDotRadius;
    private final float mDotSpacing;

    /**
     * At most one of mRecyclerView and mViewPager2 is set, since every attach runs detach first.
     */
    private RecyclerView mRecyclerView;
    private ViewPager2 mViewPager2;
    /**
     * Kept so that detach unregisters the observer from the same adapter it was registered on.
     */
    private RecyclerView.Adapter<?> mAdapter;

    /**
     * Picks the drawing axis, and which edge getRecyclerViewPosition checks.
     */
    private boolean mIsVertical;
    /**
     * May hold any index; onDraw clamps it before use.
     */
    private int mSelectedPosition;

    /**
     * Recomputed on every scroll step, so the current dot switches as soon as a page passes the
     * middle, not only when scrolling stops.
     */
    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            setSelectedPosition(getRecyclerViewPosition());
        }
    };

    private final ViewPager2.OnPageChangeCallback mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            setSelectedPosition(position);
        }
    };

    /**
     * Insertions, removals and full changes only redraw, since onDraw reads the new count; other
     * events fall back to the base class.
     */
    private final RecyclerView.AdapterDataObserver mAdapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            invalidate();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            invalidate();
        }
    };

    public IndefinitePagerIndicator(Context context) {
        this(context, null);
    }

    public IndefinitePagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndefinitePagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Pixel sizes are fixed here, e.g. the 12 dp spacing is 36 px at density 3.
        float density = getResources().getDisplayMetrics().density;
        mDotRadius = DOT_RADIUS_DP * density;
        mSelectedDotRadius = SELECTED_DOT_RADIUS_DP * density;
        mSmallDotRadius = SMALL_DOT_RADIUS_DP * density;
        mDotSpacing = DOT_SPACING_DP * density;
        mSelectedPaint.setColor(Color.WHITE);
        mNormalPaint.setColor(Color.WHITE);
        mNormalPaint.setAlpha(128);
    }

    /**
     * Follows the pages of recyclerView, whose adapter and LinearLayoutManager must already be
     * set. A pager attached before is let go.
     */
    public void attachToRecyclerView(@NonNull RecyclerView recyclerView) {
        detach();
        mRecyclerView = recyclerView;
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Any layout manager other than a vertical LinearLayoutManager is treated as horizontal.
        mIsVertical = layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL;
        observeAdapter(recyclerView.getAdapter());
        // Before the first layout the position is NO_POSITION (-1), so the first page is taken.
        mSelectedPosition = Math.max(getRecyclerViewPosition(), 0);
        // Relayout is needed because the orientation decides which side onMeasure makes long.
        requestLayout();
        invalidate();
    }

    /**
     * Follows the pages of viewPager, whose adapter must already be set. A pager attached before
     * is let go.
     */
    public void attachToViewPager2(@NonNull ViewPager2 viewPager) {
        detach();
        mViewPager2 = viewPager;
        mViewPager2.registerOnPageChangeCallback(mOnPageChangeCallback);
        mIsVertical = viewPager.getOrientation() == ViewPager2.ORIENTATION_VERTICAL;
        observeAdapter(viewPager.getAdapter());
        mSelectedPosition = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    private void detach() {
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mOnScrollListener);
            mRecyclerView = null;
        }
        if (mViewPager2 != null) {
            mViewPager2.unregisterOnPageChangeCallback(mOnPageChangeCallback);
            mViewPager2 = null;
        }
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mAdapterDataObserver);
            mAdapter = null;
        }
    }

    private void observeAdapter(RecyclerView.Adapter<?> adapter) {
        mAdapter = adapter;
        // With no adapter, getItemCount gives 0 and nothing is drawn.
        if (mAdapter != null) {
            mAdapter.registerAdapterDataObserver(mAdapterDataObserver);
        }
    }

    /**
     * The page that covers the middle of the RecyclerView, or NO_POSITION before its first
     * layout.
     */
    private int getRecyclerViewPosition() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int position = linearLayoutManager.findFirstVisibleItemPosition();
        View first = linearLayoutManager.findViewByPosition(position);
        if (first != null) {
            // A first page scrolled more than halfway out gives way to the next one.
            boolean isMostlyOut = mIsVertical
                    ? first.getBottom() < mRecyclerView.getHeight() / 2
                    : first.getRight() < mRecyclerView.getWidth() / 2;
            // E.g. in a RecyclerView 1000 px wide, a first page whose right edge is at 400 (< 500)
            // makes the next page current.
            if (isMostlyOut) {
                position++;
            }
        }
        return position;
    }

    private void setSelectedPosition(int position) {
        // NO_POSITION and unchanged positions are ignored, so the stream of onScrolled calls
        // redraws only on a real change.
        if (position != RecyclerView.NO_POSITION && position != mSelectedPosition) {
            mSelectedPosition = position;
            invalidate();
        }
    }

    private int getItemCount() {
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Four spacings between the outer centres plus a selected radius at each end: 4 * 12 + 2 *
        // 4.5 = 57 dp long and 9 dp thick.
        int length = Math.round((MAX_DOTS - 1) * mDotSpacing + 2 * mSelectedDotRadius);
        int thickness = Math.round(2 * mSelectedDotRadius);
        // Padding is added, then resolveSize lets the parent's measure spec cap or override the
        // wanted size.
        int width = (mIsVertical ? thickness : length) + getPaddingLeft() + getPaddingRight();
        int height = (mIsVertical ? length : thickness) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemCount();
        if (count < 2) {
            return;
        }
        // The stored position can outlast a shrunk adapter, e.g. page 7 with only 5 pages left
        // draws page 4 as current.
        int selected = Math.min(Math.max(mSelectedPosition, 0), count - 1);

        // The window keeps the current page in its middle where it can, e.g. with 10 pages and
        // page 6 current it shows pages 4 to 8.
        int first = 0;
        int last = count - 1;
        if (count > MAX_DOTS) {
            // The window is pinned at the ends: with 10 pages and page 1 current, first = max(-1,
            // 0) = 0; with page 9 current, first = min(7, 5) = 5, so pages 5 to 9 show.
            first = Math.min(Math.max(selected - MAX_DOTS / 2, 0), count - MAX_DOTS);
            last = first + MAX_DOTS - 1;
        }

        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Centres the row on the view: with five dots the first sits 2 spacings before the centre,
        // with three dots 1 spacing before it.
        float start = -(last - first) * mDotSpacing / 2f;

        for (int i = first; i <= last; i++) {
            float offset = start + (i - first) * mDotSpacing;
            float radius;
            if (i == selected) {
                radius = mSelectedDotRadius;
            } else if ((i == first && first > 0) || (i == last && last < count - 1)) {
                radius = mSmallDotRadius;
            } else {
                radius = mDotRadius;
            }
            Paint paint = i == selected ? mSelectedPaint : mNormalPaint;
            if (mIsVertical) {
                canvas.drawCircle(centerX, centerY + offset, radius, paint);
            } else {
                canvas.drawCircle(centerX + offset, centerY, radius, paint);
            }
        }
    }
}
