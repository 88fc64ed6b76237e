/*
 * Nine anchor points, each combining left, center or right with top, center or bottom.
 */
package com.alrobex.ui.views.scalable_video_view;

public enum PivotPoint {
    LEFT_TOP,
    LEFT_CENTER,
    LEFT_BOTTOM,
    CENTER_TOP,
    CENTER,
    CENTER_BOTTOM,
    RIGHT_TOP,
    RIGHT_CENTER,
    RIGHT_BOTTOM
}
