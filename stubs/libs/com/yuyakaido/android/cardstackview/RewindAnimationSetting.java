/*
 * Stand-in for the card-stack-view library (com.yuyakaido.android.cardstackview), which no package
 * registry serves. Written from this app's calls, not from the library's source.
 */
package com.yuyakaido.android.cardstackview;

/**
 * How CardStackView.rewind() brings the last card back: the side it comes in from and how fast.
 * The same length is used when a dragged card springs back.
 */
public class RewindAnimationSetting {

    private final Direction mDirection;
    private final long mDuration;

    private RewindAnimationSetting(Direction direction, long duration) {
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

        public RewindAnimationSetting build() {
            return new RewindAnimationSetting(mDirection, Duration.Fast.getDuration());
        }
    }
}
