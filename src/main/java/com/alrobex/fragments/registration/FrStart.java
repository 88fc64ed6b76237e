/*
 * Shows the registration start screen: a looping, center-cropped background video, two two-option
 * gender choosers, a join button and a sign-in link. Each chooser stores its choice as "male" or
 * "female". It shows the choice by sliding a view between translationX 0 (left option) and its own
 * width (right option) while cross-fading the two labels' colors. Choosing your own sex also
 * switches the sought sex to the opposite one. Both buttons skip registration when the cached
 * profile has an auto email. Otherwise they open the registration or authorization fragment, and
 * registration receives both choices as arguments.
 */
package com.alrobex.fragments.registration;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.ui.views.scalable_video_view.ScalableType;
import com.alrobex.ui.views.scalable_video_view.ScalableVideoView;
import com.alrobex.utils.AnalyticsUtils;
import com.alrobex.utils.AnimationUtils;

import java.io.IOException;

public class FrStart extends FrBase {

    private View mSliderSex;
    private View mSliderSexPartner;

    private TextView mMan;
    private TextView mWoman;
    private TextView mManSeeking;
    private TextView mWomanSeeking;

    /**
     * Static, so every instance shares these colors; initChooserConstants sets them to white
     * (unchecked) and black (checked) before any label uses them.
     */
    private static int sChooserTextColorNormal;
    private static int sChooserTextColorChecked;

    /**
     * Each holds "male" or "female"; mSex is set as soon as the chooser is built, mSexPartner only
     * after the partner slider's first layout pass.
     */
    private String mSex;
    private String mSexPartner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, R.layout.fr_start);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final View constraintContainer = view.findViewById(R.id.constraint_container);
        // Consuming the system window insets here stops them from being passed on to the
        // container's children.
        ViewCompat.setOnApplyWindowInsetsListener(constraintContainer, (v, insets) -> insets.consumeSystemWindowInsets());

        initVideoView(view);
        initChooser(view);
        initFooterButton(view);
        initSignIn(view);
    }

    private void initVideoView(final View view) {
        try {
            final ScalableVideoView videoView = view.findViewById(R.id.video_view);

            videoView.setRawData(R.raw.start_screen);
            videoView.setLooping(true);
            videoView.setScalableType(ScalableType.CENTER_CROP);
            // prepare calls back once the media is ready, and only then does playback start and
            // the view become fully opaque. An IOException from loading or preparing the raw video
            // is printed, and the screen carries on without video.
            videoView.prepare(mp -> {
                videoView.start();
                videoView.setAlpha(1f);
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initChooser(final View view) {
        final ViewGroup layoutChooseGenders = view.findViewById(R.id.layout_choose_genders);
        layoutChooseGenders.setVisibility(View.VISIBLE);

        initChooserConstants();
        initChooserViews(view);
        setSlidersDefaultPlacesAndValues();
    }

    private void initChooserConstants() {
        sChooserTextColorNormal = Color.WHITE;
        sChooserTextColorChecked = Color.BLACK;
    }

    private void initChooserViews(final View view) {
        mMan = view.findViewById(R.id.man);
        mWoman = view.findViewById(R.id.woman);
        mManSeeking = view.findViewById(R.id.man_seeking);
        mWomanSeeking = view.findViewById(R.id.woman_seeking);
        mSliderSex = view.findViewById(R.id.slider_sex);
        mSliderSexPartner = view.findViewById(R.id.slider_sex_partner);

        setChooserTextViewsDefaultValues();

        setChooserTextViewsClickListeners();
    }

    private void setChooserTextViewsDefaultValues() {
        mMan.setTextColor(sChooserTextColorChecked);
        mWoman.setTextColor(sChooserTextColorNormal);

        mManSeeking.setTextColor(sChooserTextColorNormal);
        mWomanSeeking.setTextColor(sChooserTextColorChecked);
    }

    private void setChooserTextViewsClickListeners() {
        mMan.setOnClickListener(v -> {
            // Tapping the sex that is already selected does nothing. Choosing a sex also selects
            // the opposite sex as partner, so "male" implies seeking "female" and the reverse.
            if (!mSex.equals("male")) {
                iAmMan();
                seekingWoman();
            }
        });

        mWoman.setOnClickListener(v -> {
            if (!mSex.equals("female")) {
                iAmWoman();
                seekingMan();
            }
        });

        // The partner labels change only the partner choice; seekingMan and seekingWoman return
        // early when that value is already chosen.
        mManSeeking.setOnClickListener(v -> seekingMan());

        mWomanSeeking.setOnClickListener(v -> seekingWoman());
    }

    private void iAmMan() {
        mSex = "male";
        slideToLeft(mMan, mWoman, mSliderSex);
    }

    private void iAmWoman() {
        mSex = "female";
        slideToRight(mMan, mWoman, mSliderSex);
    }

    private void seekingMan() {
        if (!mSexPartner.equals("male")) {
            mSexPartner = "male";
            slideToLeft(mManSeeking, mWomanSeeking, mSliderSexPartner);
        }
    }

    private void seekingWoman() {
        if (!mSexPartner.equals("female")) {
            mSexPartner = "female";
            slideToRight(mManSeeking, mWomanSeeking, mSliderSexPartner);
        }
    }

    /**
     * The left label becomes checked (black) and the right unchecked (white); the slider animates
     * from its width back to 0 unless it already rests at 0.
     */
    private void slideToLeft(final TextView textViewLeft, final TextView textViewRight, final View slider) {
        AnimationUtils.animateTextColor(textViewLeft, sChooserTextColorNormal, sChooserTextColorChecked, Constants.ANIMATION_DURATION);
        AnimationUtils.animateTextColor(textViewRight, sChooserTextColorChecked, sChooserTextColorNormal, Constants.ANIMATION_DURATION);

        if (slider.getTranslationX() != 0) {
            animateSlider(slider, slider.getWidth(), 0);
        }
    }

    /**
     * Mirror of slideToLeft: the right label becomes checked and the slider moves from 0 to its
     * own width unless it is already there.
     */
    private void slideToRight(final TextView textViewLeft, final TextView textViewRight, final View slider) {
        AnimationUtils.animateTextColor(textViewLeft, sChooserTextColorChecked, sChooserTextColorNormal, Constants.ANIMATION_DURATION);
        AnimationUtils.animateTextColor(textViewRight, sChooserTextColorNormal, sChooserTextColorChecked, Constants.ANIMATION_DURATION);

        if (slider.getTranslationX() != slider.getWidth()) {
            animateSlider(slider, 0.f, slider.getWidth());
        }
    }

    private void animateSlider(final View slider, final float from, final float to) {
        // Snapping to the start position first makes each animation begin from a known edge, even
        // if an earlier one stopped midway.
        slider.setTranslationX(from);
        slider.animate().setDuration(Constants.ANIMATION_DURATION).translationX(to);
    }

    private void setSlidersDefaultPlacesAndValues() {
        mSex = "male";

        // Posting defers this until after layout, when getWidth returns the real width; before
        // layout it is 0 and the slider would not reach the right-hand "female" position.
        mSliderSexPartner.post(() -> {
            mSliderSexPartner.setTranslationX(mSliderSexPartner.getWidth());
            mSexPartner = "female";
        });
    }

    private void initFooterButton(View view) {
        Button btnJoinFree = view.findViewById(R.id.footer_button);
        btnJoinFree.setOnClickListener(v -> {
            // With an auto email on the cached profile the registration form is bypassed: the fake
            // logout flag is cleared and the loading activity is started.
            if (Data.PROFILE != null && Data.PROFILE.getHaveAutoEmail()) {
                mHelper.setFakeLogout(false);

                mAcBase.startLoadingActivity(true);
            } else {
                AnalyticsUtils.sendRegisterStart("email");

                openFragment(getFragmentRegistrationMain());
            }
        });
    }

    /**
     * Passes the two chooser values to the registration form under the keys "sex" and
     * "sex_partner".
     */
    private FrRegistrationMain getFragmentRegistrationMain() {
        final FrRegistrationMain frRegistrationMain = new FrRegistrationMain();

        final Bundle bundle = new Bundle();
        bundle.putString("sex", mSex);
        bundle.putString("sex_partner", mSexPartner);
        frRegistrationMain.setArguments(bundle);

        return frRegistrationMain;
    }

    private void initSignIn(View view) {
        TextView tvSignIn = view.findViewById(R.id.sign_in);
        // Same auto-email shortcut as the join button; otherwise the authorization fragment opens,
        // and no analytics event is sent.
        tvSignIn.setOnClickListener(v -> {
            if (Data.PROFILE != null && Data.PROFILE.getHaveAutoEmail()) {
                mHelper.setFakeLogout(false);

                mAcBase.startLoadingActivity(true);
            } else {
                openFragment(new FrAuthorization());
            }
        });
    }
}
