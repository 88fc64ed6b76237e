/*
 * Selectable tile for one interest: it inflates its own layout, shows the interest's colored image
 * and title, and toggles a checked state on each click. A click fades the selected image and
 * checker overlay in or out and, through an animator update listener, shrinks or restores the
 * title container by the checker's height, disabling the tile until that resize ends. Container
 * heights are captured by posted runnables after the first layout, and setInterest binds the
 * images and title, so both should happen before the tile is tapped. Each toggle is reported with
 * the new state to the OnViewClickListener.
 */
package com.alrobex.ui.views;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrobex.constants.Constants;
import com.alrobex.dating.R;
import com.alrobex.listeners.AnimatorListener;
import com.alrobex.models.Interest;
import com.alrobex.utils.ImageUtils;
import com.alrobex.utils.UiUtils;

public class SelectiveImage extends FrameLayout {

    /**
     * Receives the new checked state on every click; set it before the tile can be tapped, since
     * the click handler calls it each time.
     */
    private OnViewClickListener mOnViewClickListener;

    private ImageView mIconColored;
    private ImageView mIconSelected;
    private TextView mTitle;
    private ViewGroup mCheckerContainer;
    private ViewGroup mTitleContainer;
    /**
     * Bound by setInterest; getInterest returns null until then.
     */
    private Interest mInterest;

    /**
     * Captured once after the first layout pass; both stay 0 until the runnables posted in the
     * constructor have run, and the title height math reads them.
     */
    private int mCheckerContainerHeight;
    private int mTitleContainerHeight;
    /**
     * Starts false, so the first click runs the selecting branch.
     */
    private boolean mIsChecked;

    /**
     * Fired after each toggle with the state the tile has just switched to.
     */
    public interface OnViewClickListener {
        void onViewClick(boolean isChecked);
    }

    public SelectiveImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation comes first so the findViewById lookups below find children of the inflated
        // layout.
        initView(context);

        mIconColored = findViewById(R.id.image_icon_colored);
        mIconSelected = findViewById(R.id.image_icon_selected);

        mCheckerContainer = findViewById(R.id.image_checker_container);
        // getHeight is 0 before layout, so the read is posted to run after the container has been
        // measured and laid out.
        mCheckerContainer.post(() -> mCheckerContainerHeight = mCheckerContainer.getHeight());

        mTitleContainer = findViewById(R.id.image_title_container);
        mTitleContainer.post(() -> mTitleContainerHeight = mTitleContainer.getHeight());

        mTitle = findViewById(R.id.image_title);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.view_selective_image, this);

        // Shared by both title animations: it disables the whole tile while a resize runs, so a
        // click cannot start a second resize midway, and re-enables it when the animation ends.
        AnimatorListener animatorListener = new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SelectiveImage.this.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                SelectiveImage.this.setEnabled(true);
            }
        };

        setOnClickListener(view -> {
            if (!mIsChecked) {
                // ViewPropertyAnimator starts by itself on the next frame, so these alpha fades
                // need no start() call and run alongside the title resize.
                mIconSelected.animate()
                        .alpha(1f)
                        .setDuration(Constants.ANIMATION_DURATION);

                mCheckerContainer.animate()
                        .alpha(1f)
                        .setDuration(Constants.ANIMATION_DURATION);

                // No property is animated here; the animator serves only as a 0-to-1 clock whose
                // update listener drives the layout height.
                mTitleContainer.animate()
                        .setDuration(Constants.ANIMATION_DURATION)
                        .setUpdateListener(valueAnimator -> {
                            float animatedFraction = (float) valueAnimator.getAnimatedValue();

                            // Shrinks from the captured height by the checker container's height,
                            // e.g. title 120px and checker 40px: fraction 0.5 gives 100px and the
                            // end gives 80px.
                            mTitleContainer.getLayoutParams().height =
                                    (int) (mTitleContainerHeight - mCheckerContainerHeight * animatedFraction);

                            mTitleContainer.requestLayout();
                        })
                        .setListener(animatorListener)
                        .start();
            } else {
                mIconSelected.animate()
                        .alpha(0f)
                        .setDuration(Constants.ANIMATION_DURATION);

                mCheckerContainer.animate()
                        .alpha(0f)
                        .setDuration(Constants.ANIMATION_DURATION);

                // Starts from the current height instead of mTitleContainerHeight, so a collapsed
                // container grows back by exactly the checker height, e.g. from 80px to 120px with
                // a 40px checker.
                int initHeight = mTitleContainer.getHeight();

                mTitleContainer.animate()
                        .setDuration(Constants.ANIMATION_DURATION)
                        .setUpdateListener(valueAnimator -> {
                            float animatedFraction = (float) valueAnimator.getAnimatedValue();

                            mTitleContainer.getLayoutParams().height =
                                    (int) (initHeight  + mCheckerContainerHeight * animatedFraction);

                            mTitleContainer.requestLayout();
                        })
                        .setListener(animatorListener)
                        .start();
            }
            // The flip happens as soon as the animations are started, not when they finish, so
            // isChecked and the listener see the new state at once.
            mIsChecked = !mIsChecked;
            mOnViewClickListener.onViewClick(mIsChecked);
        });
    }

    public Interest getInterest() {
        return mInterest;
    }

    public void setInterest(Interest interest) {
        mInterest = interest;

        // Corner radius of 10dp converted to pixels for the current screen density.
        int radius = UiUtils.convertDpToPx(10f);

        // The title comes from the model, while both images come from the fixed id table in
        // getImagesResIds.
        ImagesResIds imagesResIds = getImagesResIds(mInterest.getId());
        ImageUtils.setRoundedImageByResourceId(imagesResIds.iconColored, mIconColored, radius);
        ImageUtils.setRoundedImageByResourceId(imagesResIds.iconSelected, mIconSelected, radius);
        mTitle.setText(mInterest.getTitle());
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        mOnViewClickListener = onViewClickListener;
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    /**
     * Maps an interest id to its pair of drawables by exact string match; an id matching no case
     * returns both fields as 0, and a null id throws NullPointerException from the String switch.
     */
    private ImagesResIds getImagesResIds(String interestId) {
        ImagesResIds imagesResIds = new ImagesResIds();

        // Each case pairs one fixed id with the colored and selected drawables of the same index,
        // 01 through 30.
        switch (interestId) {
            case "aW50ZXJlc3Q6OTA1NDg0MQ==":
                imagesResIds.iconColored = R.drawable.interest_colored_01;
                imagesResIds.iconSelected = R.drawable.interest_selected_01;
                break;
            case "aW50ZXJlc3Q6OTEzMTI5Mg==":
                imagesResIds.iconColored = R.drawable.interest_colored_02;
                imagesResIds.iconSelected = R.drawable.interest_selected_02;
                break;
            case "aW50ZXJlc3Q6OTEzMTI5Mw==":
                imagesResIds.iconColored = R.drawable.interest_colored_03;
                imagesResIds.iconSelected = R.drawable.interest_selected_03;
                break;
            case "aW50ZXJlc3Q6OTEzMTI5NA==":
                imagesResIds.iconColored = R.drawable.interest_colored_04;
                imagesResIds.iconSelected = R.drawable.interest_selected_04;
                break;
            case "aW50ZXJlc3Q6OTA1NDg1MQ==":
                imagesResIds.iconColored = R.drawable.interest_colored_05;
                imagesResIds.iconSelected = R.drawable.interest_selected_05;
                break;
            case "aW50ZXJlc3Q6OTA1NDg1Mg==":
                imagesResIds.iconColored = R.drawable.interest_colored_06;
                imagesResIds.iconSelected = R.drawable.interest_selected_06;
                break;
            case "aW50ZXJlc3Q6OTA1NDg1Nw==":
                imagesResIds.iconColored = R.drawable.interest_colored_07;
                imagesResIds.iconSelected = R.drawable.interest_selected_07;
                break;
            case "aW50ZXJlc3Q6OTA1NDg1OA==":
                imagesResIds.iconColored = R.drawable.interest_colored_08;
                imagesResIds.iconSelected = R.drawable.interest_selected_08;
                break;
            case "aW50ZXJlc3Q6OTA1NDkxOQ==":
                imagesResIds.iconColored = R.drawable.interest_colored_09;
                imagesResIds.iconSelected = R.drawable.interest_selected_09;
                break;
            case "aW50ZXJlc3Q6OTA1NDg4MA==":
                imagesResIds.iconColored = R.drawable.interest_colored_10;
                imagesResIds.iconSelected = R.drawable.interest_selected_10;
                break;
            case "aW50ZXJlc3Q6OTA1NDg3Ng==":
                imagesResIds.iconColored = R.drawable.interest_colored_11;
                imagesResIds.iconSelected = R.drawable.interest_selected_11;
                break;
            case "aW50ZXJlc3Q6OTA1NDg5Mw==":
                imagesResIds.iconColored = R.drawable.interest_colored_12;
                imagesResIds.iconSelected = R.drawable.interest_selected_12;
                break;
            case "aW50ZXJlc3Q6OTA1NDkxNA==":
                imagesResIds.iconColored = R.drawable.interest_colored_13;
                imagesResIds.iconSelected = R.drawable.interest_selected_13;
                break;
            case "aW50ZXJlc3Q6OTEzMTI5NQ==":
                imagesResIds.iconColored = R.drawable.interest_colored_14;
                imagesResIds.iconSelected = R.drawable.interest_selected_14;
                break;
            case "aW50ZXJlc3Q6OTEzMTI5Ng==":
                imagesResIds.iconColored = R.drawable.interest_colored_15;
                imagesResIds.iconSelected = R.drawable.interest_selected_15;
                break;
            case "aW50ZXJlc3Q6OTA1NDkyMQ==":
                imagesResIds.iconColored = R.drawable.interest_colored_16;
                imagesResIds.iconSelected = R.drawable.interest_selected_16;
                break;
            case "aW50ZXJlc3Q6OTEzMTI5Nw==":
                imagesResIds.iconColored = R.drawable.interest_colored_17;
                imagesResIds.iconSelected = R.drawable.interest_selected_17;
                break;
            case "aW50ZXJlc3Q6OTA1NDkyNg==":
                imagesResIds.iconColored = R.drawable.interest_colored_18;
                imagesResIds.iconSelected = R.drawable.interest_selected_18;
                break;
            case "aW50ZXJlc3Q6OTA1NDkzMg==":
                imagesResIds.iconColored = R.drawable.interest_colored_19;
                imagesResIds.iconSelected = R.drawable.interest_selected_19;
                break;
            case "aW50ZXJlc3Q6OTA1NDk0MA==":
                imagesResIds.iconColored = R.drawable.interest_colored_20;
                imagesResIds.iconSelected = R.drawable.interest_selected_20;
                break;
            case "aW50ZXJlc3Q6OTA1NDk0NA==":
                imagesResIds.iconColored = R.drawable.interest_colored_21;
                imagesResIds.iconSelected = R.drawable.interest_selected_21;
                break;
            case "aW50ZXJlc3Q6OTEzMTI5OA==":
                imagesResIds.iconColored = R.drawable.interest_colored_22;
                imagesResIds.iconSelected = R.drawable.interest_selected_22;
                break;
            case "aW50ZXJlc3Q6OTEzMTI5OQ==":
                imagesResIds.iconColored = R.drawable.interest_colored_23;
                imagesResIds.iconSelected = R.drawable.interest_selected_23;
                break;
            case "aW50ZXJlc3Q6OTEzMTMwMA==":
                imagesResIds.iconColored = R.drawable.interest_colored_24;
                imagesResIds.iconSelected = R.drawable.interest_selected_24;
                break;
            case "aW50ZXJlc3Q6OTA1NDk2NQ==":
                imagesResIds.iconColored = R.drawable.interest_colored_25;
                imagesResIds.iconSelected = R.drawable.interest_selected_25;
                break;
            case "aW50ZXJlc3Q6OTA1NDk4Mw==":
                imagesResIds.iconColored = R.drawable.interest_colored_26;
                imagesResIds.iconSelected = R.drawable.interest_selected_26;
                break;
            case "aW50ZXJlc3Q6OTA1NDk5Mg==":
                imagesResIds.iconColored = R.drawable.interest_colored_27;
                imagesResIds.iconSelected = R.drawable.interest_selected_27;
                break;
            case "aW50ZXJlc3Q6OTA1NDk5Ng==":
                imagesResIds.iconColored = R.drawable.interest_colored_28;
                imagesResIds.iconSelected = R.drawable.interest_selected_28;
                break;
            case "aW50ZXJlc3Q6OTEzMTMwMQ==":
                imagesResIds.iconColored = R.drawable.interest_colored_29;
                imagesResIds.iconSelected = R.drawable.interest_selected_29;
                break;
            case "aW50ZXJlc3Q6OTA1NDk5Nw==":
                imagesResIds.iconColored = R.drawable.interest_colored_30;
                imagesResIds.iconSelected = R.drawable.interest_selected_30;
                break;
        }

        return imagesResIds;
    }

    /**
     * Holder for the two drawable resource ids returned by getImagesResIds; both fields default to
     * 0.
     */
    private static class ImagesResIds {
        int iconColored;
        int iconSelected;
    }
}
