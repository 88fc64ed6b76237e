package com.alrobex.ui.views.scalable_video_view;

/**
 * How ScalableVideoView fits the video into the view. Both kinds crop: the video is scaled until
 * it covers the whole view, keeping its aspect ratio, and the overflow is cut off around the
 * anchor point.
 */
public enum ScalableType {
    /**
     * Cuts the overflow evenly from both sides.
     */
    CENTER_CROP(PivotPoint.CENTER),
    /**
     * Keeps the top edge: vertical overflow is cut from the bottom, horizontal overflow evenly
     * from both sides.
     */
    CENTER_TOP_CROP(PivotPoint.CENTER_TOP);

    private final PivotPoint mPivotPoint;

    ScalableType(PivotPoint pivotPoint) {
        mPivotPoint = pivotPoint;
    }

    public PivotPoint getPivotPoint() {
        return mPivotPoint;
    }
}
