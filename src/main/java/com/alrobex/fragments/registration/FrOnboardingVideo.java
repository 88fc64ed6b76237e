/*
 * Runs the animated welcome screen shown during registration: the user's first photo and name
 * appear over a large white circle, and pressing the footer button starts a timed sequence of
 * video, Lottie animations, rising counters and a progress bar. onViewCreated only lays out and
 * fills views; the footer button's click calls startAnimation, which launches every timed part,
 * each waiting on its own delay posted to a view or a main-thread Handler. mCenterOffset, set in
 * onCreate, sizes both the white circle and the top container, so onCreate must run before
 * onViewCreated. Each progress step's delay comes from getProgressBarDelay, and only when the bar
 * reaches its maximum does the start-chatting text get a click listener that moves on to the next
 * registration step.
 */
package com.alrobex.fragments.registration;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.RenderMode;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.models.PhotosEdge;
import com.alrobex.ui.CustomTypefaceSpan;
import com.alrobex.ui.views.scalable_video_view.ScalableType;
import com.alrobex.ui.views.scalable_video_view.ScalableVideoView;
import com.alrobex.utils.AnimationUtils;
import com.alrobex.utils.ImageUtils;
import com.alrobex.utils.UiUtils;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadLocalRandom;

public class FrOnboardingVideo extends FrBase {
    /**
     * Vertical distance, in pixels, that counter containers slide: hidden ones wait this far below
     * their place and outgoing ones move this far above it.
     */
    private static final long sCounterContainerTransition = UiUtils.convertDpToPx(32);
    private static final long sLoaderDelay = 1000;
    private static final long sProgressBarDelay = 1000;
    private static final long sGetStartedContainerDelay = 1000;
    /**
     * Gap between the first and the second counter container swap; the first swap waits a fixed
     * 3500 ms after the sequence starts.
     */
    private static final long sCounterContainerInterval = 2500;
    private static final long sWhiteCircleDelay = 1300;

    private TextView mPercentage;
    private TextView mStartChatting;
    /**
     * Set to false by the first onResume, so later resumes, when the user returns to the screen,
     * are told apart from the initial start.
     */
    private boolean isFirstStart = true;
    /**
     * Progress bar value, advanced by one on each tick of the runnable in initProgressBar and read
     * by getProgressBarDelay to choose the next tick's delay.
     */
    private int mPercent = 0;
    /**
     * A tenth of the screen height; it enlarges the white circle and pulls the top container
     * upward.
     */
    private int mCenterOffset;
    private ScalableVideoView mVideoView;
    private LottieAnimationView mLoader;
    private View mWhiteCircle;
    private View mLowCircle;
    private ViewGroup counterContainer1;
    private ViewGroup counterContainer2;
    private ViewGroup counterContainer3;

    @Override
    public boolean isBackAvailable() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Computed here so it is ready before onViewCreated sizes views from it. Example: a 2000
        // px tall screen gives 200.
        mCenterOffset = (int) (getScreenHeight() * 0.1f);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_onboarding_video);

        // Consumes the system window insets so they are not passed on to the child views.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            return insets.consumeSystemWindowInsets();
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWhiteCircle(view);
        initHighContainer(view);
        initPhoto(view);
        initWelcomeHeader(view);
        initFooterButtonGetStarted(view);
        initCounterContainer1(view);
        initCounterContainer2(view);
        initCounterContainer3(view);
        // Looked up after the init calls because none of those calls read these three fields; only
        // the later animation code uses them.
        mLowCircle = view.findViewById(R.id.low_circle);
        mPercentage = view.findViewById(R.id.percentage);
        mStartChatting = view.findViewById(R.id.start_chatting);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On a later resume, if the video exists but is not playing, its position is moved to the
        // end; mVideoView stays null until the footer button has started the sequence.
        if (!isFirstStart) {
            if (mVideoView != null && !mVideoView.isPlaying()) {
                int duration = mVideoView.getDuration();
                mVideoView.seekTo(duration);
            }
        } else {
            isFirstStart = false;
        }
    }

    private void initVideo(View view) {
        try {
            mVideoView = view.findViewById(R.id.video_view);
            mVideoView.setRawData(R.raw.onboarding);
            mVideoView.setScalableType(ScalableType.CENTER_CROP);
            mVideoView.prepare(mediaPlayer -> {
                mVideoView.start();
                mVideoView.setVisibility(View.VISIBLE);
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initWhiteCircle(View view) {
        int screenHeight = getScreenHeight();
        // Radius is half the screen height plus the offset; the view is a square twice that size,
        // bottom-centred and shifted down by one radius so its centre sits on the bottom edge.
        // Example: 2000 px screen, offset 200, radius 1200, a 2400 px square moved 1200 px down.
        int radius = (screenHeight / 2) + mCenterOffset;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(radius * 2, radius * 2);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mWhiteCircle = view.findViewById(R.id.white_circle);
        mWhiteCircle.setLayoutParams(layoutParams);
        mWhiteCircle.setTranslationY(radius);
        // Starts enlarged 2.5 times; startWhiteCircleAnimation shrinks it back to normal size.
        mWhiteCircle.setScaleX(2.5f);
        mWhiteCircle.setScaleY(2.5f);
    }

    private void startWhiteCircleAnimation() {
        // Waits 1300 ms after the button press, then scales back to 1 over 500 ms.
        mWhiteCircle.postDelayed(() -> {
            mWhiteCircle.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(500)
                    .start();
        }, sWhiteCircleDelay);
    }

    private void initHighContainer(View view) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // A negative margin of twice the offset pulls the container above the top edge; a 200 px
        // offset gives a margin of -400 px.
        layoutParams.topMargin = (-mCenterOffset) * 2;
        ViewGroup highContainer = view.findViewById(R.id.high_container);
        highContainer.setLayoutParams(layoutParams);
    }

    private void initSmallCircles(View view) {
        LottieAnimationView smallCircles = view.findViewById(R.id.small_circles);
        smallCircles.setRenderMode(RenderMode.HARDWARE);
        // Loops indefinitely once startAnimation has called this.
        smallCircles.setRepeatCount(LottieDrawable.INFINITE);
        smallCircles.setAnimation(R.raw.onboarding_circles);
        smallCircles.playAnimation();
    }

    private void initLoader(View view) {
        mLoader = view.findViewById(R.id.loader);
        mLoader.setRenderMode(RenderMode.HARDWARE);
        mLoader.setAnimation(R.raw.onboarding_loader);
        // Plays the loader once after one second together with a low-circle pulse;
        // startCounterContainersAnimation replays both on each container swap.
        mLoader.postDelayed(() -> {
            mLoader.playAnimation();
            startLowCircleAnimation();
        }, sLoaderDelay);
    }

    private void initPhoto(View view) {
        ImageView photo = view.findViewById(R.id.photo);
        List<PhotosEdge> edges = Data.PROFILE.getPhotos().getEdges();
        if (!edges.isEmpty()) {
            PhotosEdge photosEdge = edges.get(0);
            // Only the first photo is shown; a local file path, when set, is preferred over the
            // server URL of the big photo.
            String photoUrl = photosEdge.mLocalPath != null ? photosEdge.mLocalPath : photosEdge.getNode().getPhotoBig().getUrl();
            ImageUtils.setCircleImageByUrl(photoUrl, photo);
        } else {
            // With no photos, a placeholder chosen by the profile's sex is shown instead.
            ImageUtils.setCircleImageForUserFaceWithoutAnimation(null, photo, Data.PROFILE.getSex());
        }
    }

    private void initGetStartedContainer(View view) {
        ViewGroup getStartedContainer = view.findViewById(R.id.get_started_container);
        // One second after the button press the get-started block is replaced by the progress
        // block, which holds the bar and the percentage texts.
        getStartedContainer.postDelayed(() -> {
            getStartedContainer.setVisibility(View.GONE);
            ViewGroup progressContainer = view.findViewById(R.id.progress_container);
            progressContainer.setVisibility(View.VISIBLE);
        }, sGetStartedContainerDelay);
    }

    private void initProgressBar(View view) {
        ProgressBar progressBar = view.findViewById(R.id.progress_bar);
        // Ticks begin one second after the press; each tick raises mPercent by one and reposts
        // itself with a delay from getProgressBarDelay until the bar's maximum is reached.
        progressBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPercent < progressBar.getMax()) {
                    ++mPercent;
                    progressBar.setProgress(mPercent);
                    mPercentage.setText(String.format(Locale.getDefault(), "%d %%", mPercent));
                    // At 46 the percentage text colour animates to white over 400 ms; at 96 the
                    // percentage fades out while the start-chatting text fades in, each over 200
                    // ms.
                    if (mPercent == 46) {
                        int currentColor = mPercentage.getCurrentTextColor();
                        AnimationUtils.animateTextColor(mPercentage, currentColor, Color.WHITE, 400);
                    } else if (mPercent == 96) {
                        mPercentage.animate()
                                .alpha(0f)
                                .setDuration(200)
                                .start();
                        mStartChatting.animate()
                                .alpha(1f)
                                .setDuration(200)
                                .start();
                    }
                    // The delay is computed after the increment, so mPercent is at least 1 when
                    // getProgressBarDelay reads it.
                    progressBar.postDelayed(this, getProgressBarDelay());
                } else {
                    // At the maximum the loop stops reposting, and only from now on does tapping
                    // the start-chatting text move to the next registration step.
                    progressBar.removeCallbacks(this);
                    mStartChatting.setOnClickListener(v -> {
                        nextRegistrationStepByStep();
                    });
                }
            }
        }, sProgressBarDelay);
    }

    /**
     * Maps the current percent to a tick delay in milliseconds: 50 times a factor that is flat on
     * some ranges and changes linearly between them. The flat ranges give 50 ms for 1 to 27, 95 ms
     * for 33 to 41, 40 ms for 47 to 68, 110 ms for 74 to 77 and 20 ms for 82 to 100; percent 0 or
     * anything above 100 gives 0.
     */
    private long getProgressBarDelay() {
        double delay = 0;
        if (mPercent > 0 && mPercent <= 27) {
            delay = 1;
        } else if (mPercent > 27 && mPercent <= 32) {
            // Ramps the factor from 1 up toward 1.9 over five steps, reaching it at percent 32.
            delay = 1 + (0.8999999999999999d * (mPercent - 27)) / 5;
        } else if (mPercent > 32 && mPercent <= 41) {
            delay = 1.9d;
        } else if (mPercent > 41 && mPercent <= 46) {
            // Ramps down from 1.9 toward 0.8 over five steps, reaching it at percent 46.
            delay = 1.9d - (1.0999999999999999d * (mPercent - 41)) / 5;
        } else if (mPercent > 46 && mPercent <= 68) {
            delay = 0.8d;
        } else if (mPercent > 68 && mPercent <= 73) {
            // Ramps up from 0.8 toward 2.2 over five steps, reaching it at percent 73.
            delay = 0.8d + (1.4000000000000001d * (mPercent - 68)) / 5;
        } else if (mPercent > 73 && mPercent <= 77) {
            delay = 2.2d;
        } else if (mPercent > 77 && mPercent <= 81) {
            // Ramps down from 2.2 toward 0.4 over four steps, reaching it at percent 81.
            delay = 2.2d - (1.8000000000000003d * (mPercent - 77)) / 4;
        } else if (mPercent > 81 && mPercent <= 100) {
            delay = 0.4d;
        }

        // The cast drops the fraction instead of rounding it.
        return (long) (50 * delay);
    }

    private void initWelcomeHeader(View view) {
        TextView welcomeHeader = view.findViewById(R.id.welcome_header);
        // Inserts the profile's first name into the header string resource.
        String text = getString(R.string.onboarding_welcome_header, Data.PROFILE.getFirstName());
        welcomeHeader.setText(text);
    }

    private void initFooterButtonGetStarted(View view) {
        Button button = view.findViewById(R.id.footer_button);
        button.setOnClickListener(v -> {
            // Removes its own listener on the first click so the sequence, with its self-reposting
            // runnables, is started only once.
            button.setOnClickListener(null);
            startAnimation(view);
        });
    }

    private void initCounterContainer1(View view) {
        counterContainer1 = view.findViewById(R.id.counter_container_1);
        String counterDescription = getString(R.string.onboarding_counter_description_1, getString(R.string.app_name));
        // Each container gets its own starting count; the rest of its setup is shared in
        // initCounterContainerInterior.
        initCounterContainerInterior(counterContainer1, counterDescription, 19551617);
    }

    private void initCounterContainer2(View view) {
        counterContainer2 = view.findViewById(R.id.counter_container_2);
        // Containers 2 and 3 start transparent and shifted down, waiting for
        // startCounterContainersAnimation to slide them into place.
        counterContainer2.setTranslationY(sCounterContainerTransition);
        counterContainer2.setAlpha(0f);
        String counterDescription = getString(R.string.onboarding_counter_description_2, getString(R.string.app_name));
        initCounterContainerInterior(counterContainer2, counterDescription, 3824683);
    }

    private void initCounterContainer3(View view) {
        counterContainer3 = view.findViewById(R.id.counter_container_3);
        counterContainer3.setTranslationY(sCounterContainerTransition);
        counterContainer3.setAlpha(0f);
        String counterDescription = getString(R.string.onboarding_counter_description_3);
        initCounterContainerInterior(counterContainer3, counterDescription, 561418);
    }

    /**
     * Fills one counter container: a TickerView showing a locale-formatted number that starts at
     * startValue and rises by one at random intervals, plus a description with one highlighted
     * part.
     */
    private void initCounterContainerInterior(ViewGroup counterContainer, String description, int startValue) {
        TickerView counter = counterContainer.findViewById(R.id.counter);
        counter.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        counter.setCharacterLists(TickerUtils.provideNumberList());

        final NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
        // One-element array so the runnable below can change the count it captures.
        final int[] current = {startValue};
        counter.setText(numberFormat.format(current[0]));
        counter.setAnimationDuration(500);
        // The first tick is posted without delay, so the shown value becomes startValue + 1 almost
        // at once; each later tick waits a fresh random 500 to 3499 ms.
        counter.post(new Runnable() {
            @Override
            public void run() {
                current[0]++;
                long nextLong = ThreadLocalRandom.current().nextLong(500, 3500);
                counter.setText(numberFormat.format(current[0]));
                counter.postDelayed(this, nextLong);
            }
        });

        TextView counterDescription = counterContainer.findViewById(R.id.counter_description);
        setCounterDescriptionText(counterDescription, description);
    }

    /**
     * Splits the description on the ## marker; with three parts the middle one is drawn black in
     * Roboto Bold between the plain first and last parts. Example: "A ##B## C" splits into "A ",
     * "B" and " C", and only "B" is styled.
     */
    private void setCounterDescriptionText(TextView counterDescriptionTextView, String description) {
        String[] strings = description.split("##");
        String beforeStart = "";
        String inner = "";
        String afterEnd = "";

        if (strings.length == 3) {
            beforeStart = strings[0];
            inner = strings[1];
            afterEnd = strings[2];
        } else if (strings.length == 2) {
            if (description.startsWith("##")) {
                beforeStart = strings[0];
                inner = strings[1];
            } else {
                beforeStart = strings[0];
                inner = strings[1];
            }
        }

        // Parts are inserted in order, so the styled range runs from the end of the first part to
        // the end of the second.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.insert(0, beforeStart);
        stringBuilder.insert(beforeStart.length(), inner);
        stringBuilder.insert(beforeStart.length() + inner.length(), afterEnd);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLACK);
        stringBuilder.setSpan(foregroundColorSpan, beforeStart.length(), beforeStart.length() + inner.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Typeface roboto = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold);
        CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan(roboto);
        // The inclusive end means text inserted right after the styled part would also take this
        // font, unlike the colour span.
        stringBuilder.setSpan(customTypefaceSpan, beforeStart.length(), beforeStart.length() + inner.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        counterDescriptionTextView.setText(stringBuilder);
    }

    /**
     * Swaps counter containers on a main-thread Handler: 3500 ms after the start container 1
     * slides up and fades out while container 2 slides in, then 2500 ms later container 2 makes
     * way for container 3 the same way.
     */
    private void startCounterContainersAnimation() {
        final Handler handler = new Handler(Looper.getMainLooper());
        final int[] transitionCount = {0};
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (transitionCount[0]) {
                    case 0:
                        counterContainer1.animate()
                                .translationY(-sCounterContainerTransition)
                                .alpha(0)
                                .setDuration(400)
                                .start();
                        counterContainer2.animate()
                                .translationY(0f)
                                .alpha(1f)
                                .setDuration(400)
                                .start();
                        break;
                    case 1:
                        counterContainer2.animate()
                                .translationY(-sCounterContainerTransition)
                                .alpha(0)
                                .setDuration(400)
                                .start();
                        counterContainer3.animate()
                                .translationY(0f)
                                .alpha(1f)
                                .setDuration(400)
                                .start();
                        break;
                }
                // Every swap also replays the loader and a low-circle pulse.
                mLoader.playAnimation();
                startLowCircleAnimation();
                ++transitionCount[0];
                // The count reaches 1 after the first run and 2 after the second, so exactly two
                // swaps run.
                if (transitionCount[0] <= 1) {
                    handler.postDelayed(this, sCounterContainerInterval);
                }
            }
        }, 3500);
    }

    /**
     * Scales the low circle eightfold while fading it out over one second; the end listener
     * restores scale and alpha so each later call pulses from the same starting state.
     */
    private void startLowCircleAnimation() {
        mLowCircle.animate()
                .scaleX(8f)
                .scaleY(8f)
                .alpha(0)
                .setDuration(1000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mLowCircle.setScaleX(1f);
                        mLowCircle.setScaleY(1f);
                        mLowCircle.setAlpha(1f);
                    }
                })
                .start();
    }

    /**
     * Each part below schedules its own delay, so the order of these calls does not decide what
     * appears first on screen.
     */
    private void startAnimation(View view) {
        initVideo(view);
        initSmallCircles(view);
        initLoader(view);
        initGetStartedContainer(view);
        initProgressBar(view);
        startWhiteCircleAnimation();
        startCounterContainersAnimation();
    }
}
