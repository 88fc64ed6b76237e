/*
 * Stand-in for the card-stack-view library (com.yuyakaido.android.cardstackview), which no package
 * registry serves. Written from this app's calls, not from the library's source.
 */
package com.yuyakaido.android.cardstackview;

/**
 * The side a card leaves the stack by.
 */
public enum Direction {
    Left,
    Right
}
