/*
 * Draws three rings that grow outward around a circular photo, each on its own self-reposting
 * loop. Each cycle snaps its ring back to full size and opacity, expands it to
 * mProgressScaleFactor while fading it out over 3000 ms, pulses the photo, and then reposts itself
 * 3000 ms later. startProgress computes the scale and staggers the three loops by 1000 ms, so one
 * ring starts every second. stopProgress cancels the pending reposts. The constructor loads the
 * profile's main photo either right away or, if an upload is in progress, when the upload listener
 * reports it.
 */
package com.alrobex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.models.PhotosEdge;
import com.alrobex.models.PhotosNode;
import com.alrobex.services.UploadPhotosService;
import com.alrobex.utils.ImageUtils;

/**
 * Layout which shows expanding progress circles around the user's pulsing main photo
 */

public class QuickMatchProgress extends FrameLayout {

    /**
     * This is both the length of one expansion and the repost period, so each ring restarts just
     * as its previous expansion ends.
     */
    private static final long PROGRESS_DURATION = 3000;
    private static final float DECELERATE_FACTOR = 2f;

    private View mProgress1;
    private View mProgress2;
    private View mProgress3;

    /**
     * Holds the ratio of this layout's width to a ring's width, so a fully expanded ring spans the
     * layout; for example, 600 px / 100 px gives 6.
     */
    private float mProgressScaleFactor;

    private ImageView myPhoto;

    private Runnable mProgressCycle1 = () -> {

        pulsePhoto();

        // A zero-duration animation puts the ring back at its starting size and opacity before the
        // next expansion.
        mProgress1.animate()
                .scaleX(1)
                .scaleY(1)
                .alpha(1)
                .setDuration(0)
                .start();

        mProgress1.animate()
                .scaleX(mProgressScaleFactor)
                .scaleY(mProgressScaleFactor)
                .alpha(0)
                .setInterpolator(new DecelerateInterpolator(DECELERATE_FACTOR))
                .setDuration(PROGRESS_DURATION)
                .start();

        // Reposting itself keeps this loop alive until stopProgress removes it.
        postDelayed(this.mProgressCycle1, PROGRESS_DURATION);
    };

    private Runnable mProgressCycle2 = () -> {

        pulsePhoto();

        mProgress2.animate()
                .scaleX(1)
                .scaleY(1)
                .alpha(1)
                .setDuration(0)
                .start();

        mProgress2.animate()
                .scaleX(mProgressScaleFactor)
                .scaleY(mProgressScaleFactor)
                .alpha(0)
                .setInterpolator(new DecelerateInterpolator(DECELERATE_FACTOR))
                .setDuration(PROGRESS_DURATION)
                .start();

        postDelayed(this.mProgressCycle2, PROGRESS_DURATION);
    };

    private Runnable mProgressCycle3 = () -> {
        pulsePhoto();

        mProgress3.animate()
                .scaleX(1)
                .scaleY(1)
                .alpha(1)
                .setDuration(0)
                .start();

        mProgress3.animate()
                .scaleX(mProgressScaleFactor)
                .scaleY(mProgressScaleFactor)
                .alpha(0)
                .setInterpolator(new DecelerateInterpolator(DECELERATE_FACTOR))
                .setDuration(PROGRESS_DURATION)
                .start();

        postDelayed(this.mProgressCycle3, PROGRESS_DURATION);
    };

    /**
     * Scales the photo up 5% over 200 ms, then back down over 300 ms starting 300 ms later.
     * Because the three loops are staggered, this runs about once per second.
     */
    private void pulsePhoto() {
        myPhoto.animate()
                .scaleX(1.05f)
                .scaleY(1.05f)
                .setInterpolator(new DecelerateInterpolator(2))
                .setDuration(200)
                .start();
        // The shrink-back is posted on the photo view, so stopProgress does not remove it and any
        // pending shrink still runs.
        myPhoto.postDelayed(() ->
                myPhoto.animate()
                        .scaleX(1)
                        .scaleY(1)
                        .setInterpolator(new AccelerateInterpolator(2))
                        .setDuration(300)
                        .start(), 300);

    }

    public QuickMatchProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_quick_match_progress, this);

        myPhoto = findViewById(R.id.quick_match_my_photo_main);
        mProgress1 = findViewById(R.id.progress_circle_1);
        mProgress2 = findViewById(R.id.progress_circle_2);
        mProgress3 = findViewById(R.id.progress_circle_3);

        // While the main photo is uploading, the image is set only when the listener reports a
        // main-photo upload. A missing node or preview passes a null URL.
        if (UploadPhotosService.isMainPhotoUploading()) {
            UploadPhotosService.addUploadPhotoMainListener(new UploadPhotosService.UploadStatusListener() {
                @Override
                public void photoUploaded(String photoId, PhotosNode node, boolean isMainPhoto) {
                    if (isMainPhoto) {
                        ImageUtils.setCircleImageForUserFace(node != null && node.getPhotoPreview() != null ?
                                node.getPhotoPreview().getUrl() : null, myPhoto, Data.PROFILE.getSex());
                    }
                }
            });
        } else {
            // Each step of the chain is null-checked, so a profile with no main photo also passes
            // a null URL.
            PhotosEdge mainPhotosEdge = Data.PROFILE.getPhotos().getMainPhotosEdge();

            ImageUtils.setCircleImageForUserFace(mainPhotosEdge != null &&
                    mainPhotosEdge.getNode() != null &&
                    mainPhotosEdge.getNode().getPhotoPreview() != null ?
                    mainPhotosEdge.getNode().getPhotoPreview().getUrl() : null, myPhoto, Data.PROFILE.getSex());
        }
    }

    public void startProgress() {
        // Posting defers this until after layout so the widths are measured; a zero ring width
        // would make the factor infinite or NaN.
        post(() -> {
            mProgressScaleFactor = getWidth();
            // The width is stored in the float field first, so this is a float division and keeps
            // fractional ratios.
            mProgressScaleFactor = mProgressScaleFactor / mProgress1.getWidth();
            post(mProgressCycle1);
            // The 1000 ms and 2000 ms offsets spread the rings evenly across one 3000 ms period.
            postDelayed(mProgressCycle2, 1000);
            postDelayed(mProgressCycle3, 2000);
        });
    }

    /**
     * Only pending posts are removed; animations already running play to their end.
     */
    public void stopProgress() {
        QuickMatchProgress.this.removeCallbacks(mProgressCycle1);
        QuickMatchProgress.this.removeCallbacks(mProgressCycle2);
        QuickMatchProgress.this.removeCallbacks(mProgressCycle3);
    }

}
