/*
 * Stand-in for the card-stack-view library (com.yuyakaido.android.cardstackview), which no package
 * registry serves. Written from this app's calls, not from the library's source.
 */
package com.yuyakaido.android.cardstackview;

import android.view.View;

/**
 * Events of a CardStackLayoutManager, all on the main thread.
 */
public interface CardStackListener {

    /**
     * While the top card is dragged. ratio runs from 0 at rest to 1 at the distance where letting
     * go swipes the card.
     */
    void onCardDragging(Direction direction, float ratio);

    /**
     * Before the top card leaves, by a drag or by CardStackView.swipe(). Returning false keeps
     * it: it springs back and onCardCanceled follows.
     */
    boolean onCardPreSwiped(Direction direction);

    /**
     * After the card has left; getTopPosition() already counts it.
     */
    void onCardSwiped(Direction direction);

    /**
     * After CardStackView.rewind() has brought the last card back; getTopPosition() is its
     * position.
     */
    void onCardRewound();

    /**
     * A dragged card, or one whose swipe was refused, starts springing back.
     */
    void onCardCanceled();

    /**
     * A card has become the top card.
     */
    void onCardAppeared(View view, int position);

    /**
     * A card has been swiped off the stack.
     */
    void onCardDisappeared(View view, int position);
}
