/*
 * Stand-in for the card-stack-view library (com.yuyakaido.android.cardstackview), which no package
 * registry serves. Written from this app's calls, not from the library's source.
 */
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for a CardStackLayoutManager. A horizontal drag on the top card moves it; taps and
 * vertical moves reach the card's own views as usual.
 */
public class CardStackView extends RecyclerView {

    private final int mTouchSlop;

    private float mDownX;
    private float mDownY;
    private boolean mIsDragging;

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Throws the top card as the layout manager's swipe animation setting says.
     */
    public void swipe() {
        CardStackLayoutManager layoutManager = getCardStackLayoutManager();
        if (layoutManager != null) {
            layoutManager.swipe();
        }
    }

    /**
     * Brings the last swiped card back as the layout manager's rewind animation setting says.
     */
    public void rewind() {
        CardStackLayoutManager layoutManager = getCardStackLayoutManager();
        if (layoutManager != null) {
            layoutManager.rewind();
        }
    }

    private CardStackLayoutManager getCardStackLayoutManager() {
        LayoutManager layoutManager = getLayoutManager();
        return layoutManager instanceof CardStackLayoutManager ? (CardStackLayoutManager) layoutManager : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        CardStackLayoutManager layoutManager = getCardStackLayoutManager();
        if (layoutManager == null) {
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mIsDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(layoutManager, event);
                break;
            default:
                break;
        }
        return mIsDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CardStackLayoutManager layoutManager = getCardStackLayoutManager();
        if (layoutManager == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no card view took the touch. Keeping it lets a drag start.
                mDownX = event.getX();
                mDownY = event.getY();
                mIsDragging = false;
                return layoutManager.canDrag();
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(layoutManager, event);
                if (mIsDragging) {
                    layoutManager.drag(event.getX() - mDownX, event.getY() - mDownY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsDragging) {
                    mIsDragging = false;
                    layoutManager.endDrag();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * A drag starts once the finger has moved past the touch slop, more sideways than up or down.
     */
    private void startDragIfMoved(CardStackLayoutManager layoutManager, MotionEvent event) {
        float dx = event.getX() - mDownX;
        float dy = event.getY() - mDownY;
        if (!mIsDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) && layoutManager.canDrag()) {
            mIsDragging = true;
            layoutManager.startDrag();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }
}
