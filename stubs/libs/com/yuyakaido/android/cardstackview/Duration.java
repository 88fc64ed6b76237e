/*
 * Stand-in for the card-stack-view library (com.yuyakaido.android.cardstackview), which no package
 * registry serves. Written from this app's calls, not from the library's source.
 */
package com.yuyakaido.android.cardstackview;

/**
 * Animation lengths, in milliseconds.
 */
public enum Duration {
    Fast(200);

    private final long mDuration;

    Duration(long duration) {
        mDuration = duration;
    }

    public long getDuration() {
        return mDuration;
    }
}
