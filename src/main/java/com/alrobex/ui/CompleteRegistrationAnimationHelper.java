/*
 * Plays the celebration shown at the end of registration on a prepared view hierarchy.
 * startAnimation makes the root visible and starts two spring animations together. The circle pops
 * in; its first shrink after overshooting starts the confetti and explosionDashes, and when its
 * spring ends the check icon widens. The title pops in the same way, and its first shrink starts
 * the subtitle. The end callback runs on a fixed 4000 ms timer that does not depend on these
 * animations.
 */
package com.alrobex.ui;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.alrobex.dating.R;
import com.alrobex.ui.views.ExplosionDashes;
import com.alrobex.utils.UiUtils;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class CompleteRegistrationAnimationHelper {

    private final View view;

    private KonfettiView confettiView;
    private View circleView;
    private View checkIcon;
    private TextView congratsTitle;
    private TextView congratsSubTitle;
    private ExplosionDashes explosionDashes;

    public CompleteRegistrationAnimationHelper(View view) {
        this.view = view;
        confettiView = view.findViewById(R.id.congrats_confetti);
        circleView = view.findViewById(R.id.congrats_circle);
        checkIcon = view.findViewById(R.id.congrats_check_icon);
        congratsTitle = view.findViewById(R.id.congrats_title);
        congratsSubTitle = view.findViewById(R.id.congrats_description);
        explosionDashes = view.findViewById(R.id.congrats_explosion_dashes);
    }

    private void startConfettiAnimation() {
        confettiView.build()
                .addColors(Color.parseColor("#eb4a35"), Color.parseColor("#c43724"),
                        Color.parseColor("#e97e04"), Color.parseColor("#d75300"),
                        Color.parseColor("#ffcf00"), Color.parseColor("#ffa900"),
                        Color.parseColor("#f0dfb2"), Color.parseColor("#d5c392"),
                        Color.parseColor("#33485f"), Color.parseColor("#2b2b2b"),
                        Color.parseColor("#9e54b8"), Color.parseColor("#366f82"),
                        Color.parseColor("#2c96de"), Color.parseColor("#00ce6d"),
                        Color.parseColor("#00bd9c"), Color.parseColor("#ecf0f1"),
                        Color.parseColor("#bdc3c7"), Color.parseColor("#306040"),
                        Color.parseColor("#7659c8"), Color.parseColor("#5f4533"),
                        Color.parseColor("#f36f78"), Color.parseColor("#a2c82b"),
                        Color.parseColor("#f878c4"), Color.parseColor("#7b2f28"),
                        Color.parseColor("#a48670"), Color.parseColor("#b8c8f3"),
                        Color.parseColor("#99aad7"), Color.parseColor("#5063a3"),
                        Color.parseColor("#99aad7"), Color.parseColor("#00b05d"),
                        Color.parseColor("#dd5256"))
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(1000L)
                .addShapes(Shape.RECT)
                .addSizes(new Size(12, 5f))
                .setPosition(-50f, confettiView.getWidth() + 50f, -50f, -50f)
                .streamFor(30, 2000L);
    }

    private void startCircleAnimation() {
        // A damping ratio below 1 makes the scale overshoot 1.0 and oscillate before it settles,
        // and stiffness 600 sets how fast. Both axes share one SpringForce and start together, so
        // they stay in step, while only the X animation carries listeners.
        SpringForce springForce = new SpringForce();
        springForce.setFinalPosition(1.0F);
        springForce.setStiffness(600.0F);
        springForce.setDampingRatio(0.5F);

        SpringAnimation animationX = new SpringAnimation(circleView, SpringAnimation.SCALE_X);
        animationX.setSpring(springForce);
        animationX.addUpdateListener(new DynamicAnimation.OnAnimationUpdateListener() {
            private Float value;
            private boolean explosionEnabled = true;

            // Fires the explosion once, when the scale first starts to shrink back after the overshoot
            @Override
            public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
                // this.value keeps the highest value seen, because it is not updated once values
                // start to fall. For example, frames 0.5, 1.1, 1.3, 1.25 fire the explosion at
                // 1.25. A later rise cannot fire it again, because explosionEnabled stays false.
                if (this.value == null || this.value <= value) {
                    this.value = value;
                } else {
                    if (explosionEnabled) {
                        explosionEnabled = false;

                        startExplosion();
                        explosionDashes.startExplosion();
                    }
                }
            }
        });
        // Runs when the X spring ends, whether it settled or was cancelled.
        animationX.addEndListener((animation, canceled, value, velocity) -> startCheckIconAnimation());

        SpringAnimation animationY = new SpringAnimation(circleView, SpringAnimation.SCALE_Y);
        animationY.setSpring(springForce);

        animationX.start();
        animationY.start();
    }

    private void startCheckIconAnimation() {
        // The animator targets no property and serves only as a 500 ms frame clock. The listener
        // itself grows the icon's width toward 72 dp.
        final float checkIconSize = UiUtils.convertDpToPx(72);

        checkIcon.animate()
                .setDuration(500L)
                .setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    private Long start;
                    private FrameLayout.LayoutParams params;

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // The first frame only records the start time and layout params, so the
                        // width starts changing from the second frame.
                        if (start == null) {
                            start = System.currentTimeMillis();
                            params = (FrameLayout.LayoutParams) checkIcon.getLayoutParams();
                        } else {
                            // This is wall-clock time elapsed divided by duration. For example,
                            // 250 ms into 500 ms gives 0.5, which sets the width to 36 dp
                            // converted to pixels.
                            float ratio = (float) (System.currentTimeMillis() - start) / animation.getDuration();

                            params.width = Math.round(ratio * checkIconSize);

                            checkIcon.setLayoutParams(params);
                        }
                    }
                })
                .start();
    }

    private void startExplosion() {
        startConfettiAnimation();
    }

    private void startTitleAnimation() {
        // Same spring shape as the circle, but softer (stiffness 400) and bouncier (damping 0.3),
        // so the title wobbles longer.
        SpringForce springForce = new SpringForce();
        springForce.setFinalPosition(1.0F);
        springForce.setStiffness(400.0F);
        springForce.setDampingRatio(0.3F);

        SpringAnimation animationX = new SpringAnimation(congratsTitle, SpringAnimation.SCALE_X);
        animationX.setSpring(springForce);
        animationX.addUpdateListener(new DynamicAnimation.OnAnimationUpdateListener() {
            private Float value;
            private boolean subTitleEnabled = true;

            @Override
            public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
                // Starts the subtitle once, on the first frame below the first peak.
                if (this.value == null || this.value <= value) {
                    // For example, frames 0.6, 1.2, 1.4, 1.35 start the subtitle at 1.35, and only
                    // once.
                    this.value = value;
                } else {
                    if (subTitleEnabled) {
                        subTitleEnabled = false;

                        startSubTitleAnimation();
                    }
                }
            }
        });

        SpringAnimation animationY = new SpringAnimation(congratsTitle, SpringAnimation.SCALE_Y);
        animationY.setSpring(springForce);

        animationX.start();
        animationY.start();
    }

    private void startSubTitleAnimation() {
        // Animates to its resting position and full opacity, starting from whatever offset and
        // alpha the layout gave it.
        congratsSubTitle.animate()
                .setDuration(400L)
                .translationY(0)
                .alpha(1)
                .start();
    }

    /**
     * Call this on the main thread, since spring animations must be started there.
     */
    public void startAnimation(OnAnimationEndListener listener) {
        view.setVisibility(View.VISIBLE);

        // Posted through the confetti view, so the callback fires 4000 ms later whether or not the
        // animations have finished.
        confettiView.postDelayed(listener::onAnimationEnd, 4000);

        startCircleAnimation();
        startTitleAnimation();
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }
}
