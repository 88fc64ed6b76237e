/*
 * Inflates a layout into a vertical, centred LinearLayout and plays a deletion effect when
 * startAnimation is called. The heart container first springs down to zero scale and then springs
 * back up with a bounce. After that bounce the full heart is hidden and two heart halves tilt away
 * from each other. At the same time the header and two description texts fade in with staggered
 * delays. If a listener is registered when the last text finishes, it is called 1500 ms later.
 */
package com.alrobex.ui.views;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.alrobex.dating.R;
import com.alrobex.listeners.AnimatorListener;

public class AnimationDeletion extends LinearLayout {

    private OnAnimationEndListener mOnAnimationEndListener;

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    /**
     * This is the only constructor, so the view can be created from layout XML but not from a
     * Context alone.
     */
    public AnimationDeletion(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.view_animation_deletion, this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Both animations run at once. Only the text start delays (800, 1100 and 1400 ms) decide when
     * each text item appears.
     */
    public void startAnimation() {
        startHeartAnimation();
        startTextAnimation();
    }

    public void setListener(OnAnimationEndListener listener) {
        mOnAnimationEndListener = listener;
    }

    private void startHeartAnimation() {
        ViewGroup layout = findViewById(R.id.heart_container);

        // The shrink spring targets scale 0 with very high stiffness and a damping ratio of 1
        // (critical damping), so the container collapses quickly without overshooting.
        SpringForce springForce1 = new SpringForce();
        springForce1.setFinalPosition(0f);
        springForce1.setStiffness(10000f);
        springForce1.setDampingRatio(1f);

        SpringAnimation springX1 = new SpringAnimation(layout, SpringAnimation.SCALE_X);
        springX1.setSpring(springForce1);

        SpringAnimation springY1 = new SpringAnimation(layout, SpringAnimation.SCALE_Y);
        springY1.setSpring(springForce1);

        // The grow spring returns to scale 1 with low stiffness and a damping ratio of 0.35, so it
        // overshoots and oscillates before settling, which gives the bounce.
        SpringForce springForce2 = new SpringForce();
        springForce2.setFinalPosition(1f);
        springForce2.setStiffness(200f);
        springForce2.setDampingRatio(0.35f);

        SpringAnimation springX2 = new SpringAnimation(layout, SpringAnimation.SCALE_X);
        springX2.setSpring(springForce2);

        SpringAnimation springY2 = new SpringAnimation(layout, SpringAnimation.SCALE_Y);
        springY2.setSpring(springForce2);

        // Each axis chains its own shrink spring to its grow spring. The canceled flag is ignored,
        // so the grow spring starts even after a cancelled shrink.
        springX1.addEndListener((animation1, canceled, value, velocity) -> springX2.start());
        springX1.start();

        springY1.addEndListener((animation, canceled, value, velocity) -> springY2.start());
        springY1.start();

        // Only the end of the Y grow spring triggers the split. The X springs do nothing beyond
        // their own chaining.
        springY2.addEndListener((animation, canceled, value, velocity) -> {
            findViewById(R.id.heart_full).setVisibility(INVISIBLE);

            // The left half pivots at 85% across its bottom edge and tilts 10 degrees
            // counter-clockwise. The right half pivots at 16% across its bottom edge and tilts 10
            // degrees clockwise, so the two halves lean apart. setFillAfter keeps the final tilt
            // once the 400 ms run ends.
            RotateAnimation rotateAnimation1 = new RotateAnimation(0.0f, -10.0f, Animation.RELATIVE_TO_SELF, 0.85f, Animation.RELATIVE_TO_SELF, 1f);
            rotateAnimation1.setDuration(400);
            rotateAnimation1.setFillAfter(true);
            rotateAnimation1.start();
            RotateAnimation rotateAnimation2 = new RotateAnimation(0.0f, 10.0f, Animation.RELATIVE_TO_SELF, 0.16f, Animation.RELATIVE_TO_SELF, 1f);
            rotateAnimation2.setDuration(400);
            rotateAnimation2.setFillAfter(true);
            rotateAnimation2.start();

            // The halves become visible only here, at the same moment their tilt is attached.
            ImageView heartLeft = findViewById(R.id.heart_left);
            heartLeft.setVisibility(VISIBLE);
            heartLeft.setAnimation(rotateAnimation1);

            ImageView heartRight = findViewById(R.id.heart_right);
            heartRight.setVisibility(VISIBLE);
            heartRight.setAnimation(rotateAnimation2);
        });
    }

    private void startTextAnimation() {
        TextView header = findViewById(R.id.header);
        header.animate()
                .alpha(1f)
                .setStartDelay(800)
                .setDuration(300)
                .start();

        // Each description slides to translationY 0 while fading in, so its starting offset and
        // transparency must already be set in the layout.
        TextView description1 = findViewById(R.id.description1);
        description1.animate()
                .translationY(0f).alpha(1f)
                .setStartDelay(1100)
                .setDuration(300)
                .setListener(new AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The view is made visible when the animation actually starts, which is
                        // after the start delay, so any hidden state set in the layout lasts until
                        // then.
                        description1.setVisibility(VISIBLE);
                    }
                })
                .start();

        TextView description2 = findViewById(R.id.description2);
        description2.animate()
                .translationY(0f).alpha(1f)
                .setStartDelay(1400)
                .setDuration(300)
                .setListener(new AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        description2.setVisibility(VISIBLE);
                    }

                    // This fires when description2 finishes, 1700 ms after startAnimation (1400 ms
                    // delay plus 300 ms duration). The delayed lambda reads the field when it
                    // runs, not when it is posted.
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if(mOnAnimationEndListener != null) {
                            postDelayed(() -> mOnAnimationEndListener.onAnimationEnd(), 1500);
                        }
                    }
                })
                .start();
    }

}
