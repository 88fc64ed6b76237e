/*
 * Stand-in for the card-stack-view library (com.yuyakaido.android.cardstackview), which no package
 * registry serves. Written from this app's calls, not from the library's source.
 */
package com.yuyakaido.android.cardstackview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the adapter's items out as a deck: the item at getTopPosition() on top, the next ones
 * under it, all centred in the CardStackView. A card swiped away by a drag (see CardStackView) or
 * by CardStackView.swipe() raises getTopPosition() by one; CardStackView.rewind() lowers it by
 * one and brings that card back. getTopPosition() equal to the item count means the deck is used
 * up. Swipes and rewinds are ignored while a card is moving.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Share of the deck's width a card must be dragged by for letting go to swipe it.
     */
    private static final float SWIPE_THRESHOLD = 0.3f;

    private final CardStackListener mListener;
    private final CardStackSetting mSetting = new CardStackSetting();

    private int mTopPosition;

    /**
     * The top card is being dragged or animated. Layout passes then leave its transforms alone.
     */
    private boolean mIsBusy;

    private boolean mIsRewindPending;

    /**
     * The position last reported to onCardAppeared.
     */
    private int mAppearedPosition = RecyclerView.NO_POSITION;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        mListener = listener;
    }

    public int getTopPosition() {
        return mTopPosition;
    }

    public CardStackSetting getCardStackSetting() {
        return mSetting;
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting swipeAnimationSetting) {
        mSetting.swipeAnimationSetting = swipeAnimationSetting;
    }

    public void setRewindAnimationSetting(RewindAnimationSetting rewindAnimationSetting) {
        mSetting.rewindAnimationSetting = rewindAnimationSetting;
    }

    public void setMaxDegree(float maxDegree) {
        mSetting.maxDegree = maxDegree;
    }

    public void setVisibleCount(int visibleCount) {
        mSetting.visibleCount = visibleCount;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = state.getItemCount();
        mTopPosition = Math.min(mTopPosition, itemCount);
        int last = Math.min(mTopPosition + mSetting.visibleCount, itemCount) - 1;

        // Added from the bottom card up, so the top card is drawn last, over the others.
        for (int position = last; position >= mTopPosition; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - width) / 2;
            int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            // Views are reused across positions, so a thrown card's transforms are cleared here.
            if (!mIsBusy || position != mTopPosition) {
                resetTransforms(view);
            }
        }

        View topView = findViewByPosition(mTopPosition);
        if (mIsRewindPending) {
            mIsRewindPending = false;
            startRewind(topView);
        }
        if (topView != null && mAppearedPosition != mTopPosition) {
            mAppearedPosition = mTopPosition;
            mListener.onCardAppeared(topView, mTopPosition);
        }
    }

    private void resetTransforms(View view) {
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setRotation(0);
    }

    /**
     * The top card, when no card is moving and the deck is not used up.
     */
    private View getIdleTopView() {
        return mIsBusy ? null : findViewByPosition(mTopPosition);
    }

    boolean canDrag() {
        return getIdleTopView() != null;
    }

    void startDrag() {
        mIsBusy = true;
    }

    /**
     * Moves the top card with the finger and tilts it by the horizontal distance.
     */
    void drag(float dx, float dy) {
        View topView = findViewByPosition(mTopPosition);
        if (topView == null) {
            return;
        }
        float progress = Math.max(-1f, Math.min(1f, dx / getWidth()));
        topView.setTranslationX(dx);
        topView.setTranslationY(dy);
        topView.setRotation(progress * mSetting.maxDegree);
        if (dx != 0) {
            float ratio = Math.min(1f, Math.abs(dx) / (getWidth() * SWIPE_THRESHOLD));
            mListener.onCardDragging(dx > 0 ? Direction.Right : Direction.Left, ratio);
        }
    }

    /**
     * Past the threshold the card is swiped to the side it was dragged to; otherwise it springs
     * back.
     */
    void endDrag() {
        View topView = findViewByPosition(mTopPosition);
        if (topView == null) {
            mIsBusy = false;
            return;
        }
        float dx = topView.getTranslationX();
        if (Math.abs(dx) >= getWidth() * SWIPE_THRESHOLD) {
            swipe(topView, dx > 0 ? Direction.Right : Direction.Left);
        } else {
            cancel(topView);
        }
    }

    /**
     * Throws the top card to the side of the swipe animation setting.
     */
    void swipe() {
        View topView = getIdleTopView();
        if (topView != null) {
            swipe(topView, mSetting.swipeAnimationSetting.getDirection());
        }
    }

    private void swipe(View topView, Direction direction) {
        if (!mListener.onCardPreSwiped(direction)) {
            cancel(topView);
            return;
        }
        mIsBusy = true;
        float sign = direction == Direction.Right ? 1f : -1f;
        animateCard(topView, sign * getWidth() * 1.5f, topView.getTranslationY(), sign * mSetting.maxDegree,
                mSetting.swipeAnimationSetting.getDuration(), () -> {
                    mIsBusy = false;
                    int position = mTopPosition;
                    mTopPosition++;
                    mListener.onCardDisappeared(topView, position);
                    requestLayout();
                    mListener.onCardSwiped(direction);
                });
    }

    private void cancel(View topView) {
        mIsBusy = true;
        animateCard(topView, 0, 0, 0, mSetting.rewindAnimationSetting.getDuration(), () -> mIsBusy = false);
        mListener.onCardCanceled();
    }

    /**
     * The end action also runs when the animation is cancelled, so the deck is never left busy.
     */
    private void animateCard(View view, float translationX, float translationY, float rotation, long duration,
                             Runnable endAction) {
        view.animate()
                .translationX(translationX)
                .translationY(translationY)
                .rotation(rotation)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.animate().setListener(null);
                        endAction.run();
                    }
                })
                .start();
    }

    /**
     * Puts the last swiped card back on top. It flies in on the next layout pass.
     */
    void rewind() {
        if (mIsBusy || mTopPosition == 0) {
            return;
        }
        mIsBusy = true;
        mIsRewindPending = true;
        mTopPosition--;
        requestLayout();
    }

    private void startRewind(View topView) {
        if (topView == null) {
            mIsBusy = false;
            mListener.onCardRewound();
            return;
        }
        float sign = mSetting.rewindAnimationSetting.getDirection() == Direction.Right ? 1f : -1f;
        topView.setTranslationX(sign * getWidth() * 1.5f);
        topView.setTranslationY(0);
        topView.setRotation(sign * mSetting.maxDegree);
        animateCard(topView, 0, 0, 0, mSetting.rewindAnimationSetting.getDuration(), () -> {
            mIsBusy = false;
            mListener.onCardRewound();
        });
    }
}
