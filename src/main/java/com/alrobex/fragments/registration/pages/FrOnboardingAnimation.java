/*
 * Builds a page from the OnboardingPage stored in its arguments, setting the animation's assets,
 * header and description. It exposes calls for the slider to drive the animation: restart it from
 * its first frame, seek it to a given progress with playback stopped, and scale it to 0.8 or back
 * to full size. The page model is read in onCreate, so pages must be made through getInstance,
 * which puts it in the arguments under the key read there.
 */
package com.alrobex.fragments.registration.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.models.OnboardingPage;

/**
 * One page of FrOnboardingSlider: a Lottie animation over a header and a description. The slider
 * plays the animation when the page is reached and shrinks it when the page is left.
 */
public class FrOnboardingAnimation extends FrBase {

    private static final float SCALE_DOWN = 0.8f;

    private OnboardingPage mPage;
    private LottieAnimationView mAnimation;

    public static Fragment getInstance(OnboardingPage page) {
        Bundle args = new Bundle();
        args.putSerializable("onboarding_page", page);
        Fragment fragment = new FrOnboardingAnimation();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails if the fragment was created without getInstance, because getArguments() is null
        // then.
        mPage = (OnboardingPage) getArguments().getSerializable("onboarding_page");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_page_onboarding_animation);
        mAnimation = view.findViewById(R.id.animation);
        mAnimation.setImageAssetsFolder(mPage.getImageAssetsFolder());
        mAnimation.setAnimation(mPage.getAnimationResId());
        if (!mPage.isFirstPage()) {
            // The other pages wait at the first frame until the slider plays them.
            mAnimation.setProgress(0f);
        }
        ((TextView) view.findViewById(R.id.header)).setText(mPage.getHeaderResId());
        ((TextView) view.findViewById(R.id.description)).setText(mPage.getDescription());
        return view;
    }

    public void startAnimation() {
        // Rewinds first, so a page that has played before starts again from its first frame.
        mAnimation.setProgress(0f);
        mAnimation.playAnimation();
    }

    public void setAnimationProgress(float progress) {
        // Stops any running playback first, so it cannot move the frame on after the seek.
        mAnimation.cancelAnimation();
        mAnimation.setProgress(progress);
    }

    public void setAnimationScaleDown() {
        // Runs as a view property animation with the default duration rather than jumping; the
        // frame of the Lottie animation is not touched.
        mAnimation.animate().scaleX(SCALE_DOWN).scaleY(SCALE_DOWN);
    }

    public void setAnimationScaleUp() {
        mAnimation.animate().scaleX(1f).scaleY(1f);
    }
}
