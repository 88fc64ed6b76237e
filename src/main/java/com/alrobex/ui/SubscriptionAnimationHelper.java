/*
 * Plays a timed congratulation screen after a subscription, built from child views of one
 * container. startAnimation shows the root, sizes a cover view from the screen size and drops it
 * into place, blows up the circle and starts confetti; from then on each stage starts the next
 * through end listeners. After the cover lands it is hidden, the circle container is shown, and
 * the title spring and crown frames begin; when the title's horizontal spring settles the circle
 * shrinks back to scale 1, and when that ends the subtitle slides in. The caller's listener is
 * posted for 4000 ms after start whatever stage the animation has reached.
 */
package com.alrobex.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.alrobex.dating.R;
import com.alrobex.ui.views.CircularInverseTextView;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

/**
 * Holds the views for one layout; its methods run on the UI thread that owns those views.
 */
public class SubscriptionAnimationHelper {

    private View view;
    private KonfettiView confettiView;
    private View circleView;
    private CircularInverseTextView congratsTitle;
    private TextView congratsSubTitle;
    private View guillotine;
    private View circleContainer;
    private ImageView crownView;
    private ImageView crownFilledView;

    /**
     * All views are looked up under subscription_congrats, which the container passed in must
     * include.
     */
    public SubscriptionAnimationHelper(View container) {
        view = container.findViewById(R.id.subscription_congrats);
        confettiView = view.findViewById(R.id.congrats_confetti);
        circleView = view.findViewById(R.id.congrats_circle);
        congratsTitle = view.findViewById(R.id.congrats_title);
        congratsSubTitle = view.findViewById(R.id.congrats_description);
        circleContainer = view.findViewById(R.id.circle_container);
        guillotine = view.findViewById(R.id.guillotine);
        crownView = view.findViewById(R.id.crown);
        crownFilledView = view.findViewById(R.id.crown_filled);
    }

    /**
     * Changes only the subtitle text; call it before startAnimation so the trial text is the one
     * that slides in.
     */
    public void setTrialMode() {
        congratsSubTitle.setText(R.string.animation_trial_description);
    }

    private void startConfettiAnimation() {
        // Particles fly out in nearly every direction from a line just above the top edge that
        // extends 50 px past each side, and fade out within 1000 ms.
        confettiView.build()
                .addColors(Color.parseColor("#eb4a35"), Color.parseColor("#c43724"), Color.parseColor("#e97e04"),
                           Color.parseColor("#d75300"), Color.parseColor("#ffcf00"), Color.parseColor("#ffa900"),
                           Color.parseColor("#f0dfb2"), Color.parseColor("#d5c392"), Color.parseColor("#33485f"),
                           Color.parseColor("#2b2b2b"), Color.parseColor("#9e54b8"), Color.parseColor("#366f82"),
                           Color.parseColor("#2c96de"), Color.parseColor("#00ce6d"), Color.parseColor("#00bd9c"),
                           Color.parseColor("#ecf0f1"), Color.parseColor("#bdc3c7"), Color.parseColor("#306040"),
                           Color.parseColor("#7659c8"), Color.parseColor("#5f4533"), Color.parseColor("#f36f78"),
                           Color.parseColor("#a2c82b"), Color.parseColor("#f878c4"), Color.parseColor("#7b2f28"),
                           Color.parseColor("#a48670"), Color.parseColor("#b8c8f3"), Color.parseColor("#99aad7"),
                           Color.parseColor("#5063a3"), Color.parseColor("#99aad7"), Color.parseColor("#00b05d"),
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

    /**
     * Slides the cover from its off-screen offset down to 0 over 500 ms; its end callback drives
     * the title and crown stages.
     */
    private void startGuillotineAnimation() {
        guillotine.animate()
                .setDuration(500)
                .translationY(0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The cover is hidden once it lands so the circle container shown next is
                        // not covered by it.
                        guillotine.setVisibility(View.INVISIBLE);
                        circleContainer.setVisibility(View.VISIBLE);
                        startTitleAnimation();
                        startCrownAnimation();
                    }
                })
                .start();
    }

    /**
     * Shrinks the circle from the large scale set in startAnimation back to 1 over 800 ms, passing
     * each frame's scale to the title so the two stay in step.
     */
    private void startCircleAnimation() {
        circleView.animate()
                .setDuration(800)
                .scaleX(1f)
                .scaleY(1f)
                .setUpdateListener(animation -> congratsTitle.updateScale(circleView.getScaleX()))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The subtitle stage is chained here, so it always follows the end of the
                        // circle shrink.
                        startSubTitleAnimation();
                    }
                })
                .start();
    }

    /**
     * Builds a 34-frame, 33 ms per frame crown animation, then fades in the filled crown once the
     * frames are done.
     */
    private void startCrownAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_01), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_02), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_03), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_04), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_05), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_06), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_07), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_08), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_09), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_10), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_11), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_12), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_13), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_14), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_15), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_16), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_17), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_18), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_19), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_20), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_21), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_22), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_23), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_24), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_25), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_26), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_27), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_28), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_29), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_30), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_31), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_32), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_33), 33);
        animationDrawable.addFrame(ContextCompat.getDrawable(crownView.getContext(), R.drawable.animation_crown_34), 33);

        // One shot, so the crown stops on its last frame instead of looping.
        animationDrawable.setOneShot(true);
        crownView.setImageDrawable(animationDrawable);
        animationDrawable.start();

        crownFilledView.setImageResource(R.drawable.animation_crown_35);
        // The delay is 34 frames × 33 ms = 1122 ms, so the 200 ms fade to full alpha starts as the
        // frame animation ends.
        crownFilledView.animate()
                .setStartDelay(animationDrawable.getNumberOfFrames() * 33)
                .setDuration(200)
                .alpha(1f)
                .start();
    }

    /**
     * Springs the title's scale to 1 with a damping ratio of 0.3, which is below 1, so it
     * overshoots and bounces before settling.
     */
    private void startTitleAnimation() {
        SpringForce springForce = new SpringForce();
        springForce.setFinalPosition(1f);
        springForce.setStiffness(400f);
        springForce.setDampingRatio(0.3f);

        SpringAnimation animation = new SpringAnimation(congratsTitle, DynamicAnimation.SCALE_X);
        animation.setSpring(springForce);
        // Only the X spring has an end listener, so the circle stage starts once, not twice.
        animation.addEndListener((dynamicAnimation, b, v, v1) -> startCircleAnimation());

        SpringAnimation animation2 = new SpringAnimation(congratsTitle, DynamicAnimation.SCALE_Y);
        // Shares the X spring's force so both axes bounce in step.
        animation2.setSpring(springForce);

        animation.start();
        animation2.start();
    }

    /**
     * Waits 400 ms, then over 400 ms moves the subtitle back to its layout position and fades it
     * to full alpha.
     */
    private void startSubTitleAnimation() {
        congratsSubTitle.animate()
                .setStartDelay(400L)
                .setDuration(400)
                .translationY(0f)
                .alpha(1f)
                .start();
    }

    /**
     * Entry point; call it once per screen, after layout, because the circle's measured height and
     * the confetti width are read here.
     */
    public void startAnimation(OnAnimationEndListener listener) {
        view.setVisibility(View.VISIBLE);
        // The listener fires after 4000 ms on the view's handler, apart from the chained stages,
        // so it can fire before or after they end.
        view.postDelayed(listener::onAnimationEnd, 4000L);

        DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();

        // Height plus width gives a cover taller than the screen; for 1080×1920 it is 3000 px high
        // and starts 3000 px above its place.
        float size = displayMetrics.heightPixels + displayMetrics.widthPixels;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(displayMetrics.widthPixels, (int) size);
        guillotine.setLayoutParams(layoutParams);
        guillotine.setTranslationY(-size);

        startGuillotineAnimation();

        // Scales the circle to twice the screen height over its own height; a 400 px circle on a
        // 1920 px screen gets 1920 / 400 × 2 = 9.6. A circle not yet measured has height 0, and
        // the float division gives Infinity.
        float scale = displayMetrics.heightPixels / (float) circleView.getHeight() * 2f;
        circleView.setScaleX(scale);
        circleView.setScaleY(scale);
        // The title gets the same starting scale as the circle before the circle shrink later
        // updates it frame by frame.
        congratsTitle.updateScale(scale);

        startConfettiAnimation();
    }

    /**
     * Only hides the root view; the listener posted by startAnimation and any stage still running
     * carry on.
     */
    public void hideScreenAnimation() {
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Called once, 4000 ms after startAnimation, from the view's posted callback.
     */
    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }
}
