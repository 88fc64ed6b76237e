/*
 * Stand-in for the card-stack-view library (com.yuyakaido.android.cardstackview), which no package
 * registry serves. Written from this app's calls, not from the library's source.
 */
package com.yuyakaido.android.cardstackview;

/**
 * How CardStackView.swipe() throws the top card: to which side and how fast.
 */
public class SwipeAnimationSetting {

    private final Direction mDirection;
    private final long mDuration;

    private SwipeAnimationSetting(Direction direction, long duration) {
        mDirection = direction;
        mDuration = duration;
    }

    public Direction getDirection() {
        return mDirection;
    }

    public long getDuration() {
        return mDuration;
    }

    /**
     * Defaults: Direction.Right, Duration.Fast.
     */
    public static class Builder {

        private Direction mDirection = Direction.Right;

        public Builder setDirection(Direction direction) {
            mDirection = direction;
            return this;
        }

        public SwipeAnimationSetting build() {
            return new SwipeAnimationSetting(mDirection, Duration.Fast.getDuration());
        }
    }
}
