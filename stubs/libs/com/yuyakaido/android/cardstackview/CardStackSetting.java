/*
 * Stand-in for the card-stack-view library (com.yuyakaido.android.cardstackview), which no package
 * registry serves. Written from this app's calls, not from the library's source.
 */
package com.yuyakaido.android.cardstackview;

/**
 * The settings of one CardStackLayoutManager, changed through its setters.
 */
public class CardStackSetting {

    /**
     * Tilt in degrees of a card thrown off the stack; a dragged card tilts up to it.
     */
    float maxDegree = 20f;

    /**
     * Cards laid out at once: the top card and the ones under it.
     */
    int visibleCount = 3;

    SwipeAnimationSetting swipeAnimationSetting = new SwipeAnimationSetting.Builder().build();

    RewindAnimationSetting rewindAnimationSetting = new RewindAnimationSetting.Builder().build();

    public RewindAnimationSetting getRewindAnimationSetting() {
        return rewindAnimationSetting;
    }
}
