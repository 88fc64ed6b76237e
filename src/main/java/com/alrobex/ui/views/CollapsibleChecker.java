/*
 * Shows a labelled choice that the user fills in either by picking one CheckerItem from a list or
 * by sliding a Ruler, depending on CheckerHeader.isSelectiveMode(). setCheckerHeader must run
 * before any click, because the header and value click handlers read mCheckerHeader, and in ruler
 * mode that call is what creates the ruler and its spring animations. In list mode, picking an
 * item marks it, shows its text and shrinks the list's parent by animating its height. Clicking
 * the header or the value grows it back. The handlers share mIsChecked and the animation start
 * time to decide which clicks are acted on.
 */
package com.alrobex.ui.views;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrobex.adapters.registration.AdCollapsibleChecker;
import com.alrobex.constants.AdapterItemListenerTypes;
import com.alrobex.constants.Constants;
import com.alrobex.dating.R;
import com.alrobex.listeners.AnimatorListener;
import com.alrobex.models.AdapterItem;
import com.alrobex.models.CheckerHeader;
import com.alrobex.models.CheckerItem;
import com.alrobex.ui.views.recycler_view.DraggableRecyclerView;
import com.alrobex.ui.views.recycler_view.decorations.DividerItemDecoration;
import com.alrobex.utils.SystemUtils;
import com.alrobex.utils.UiUtils;

import java.util.List;

/**
 * This view has two states:
 * (1) collapsed (only mark is visible)
 * (2) expanded (list with marks is visible)
 */
public class CollapsibleChecker extends RelativeLayout {

    /**
     * Wait before the new value text starts fading in, in milliseconds; it is also part of the 700
     * ms window in isAnimationAllowed.
     */
    private static final long ANIMATION_COLLAPSING_DELAY = 300;

    /**
     * Length of the height animation and of the value fade-in, and the delay before setValue
     * collapses the list, in milliseconds.
     */
    private static final long ANIMATION_DURATION = 300;

    private TextView mHeader;

    private TextView mValue;

    private DraggableRecyclerView mRecyclerView;

    private ViewGroup mRecyclerViewParent; // required for the collapse/expand animation

    /**
     * Pixels the list's parent shrinks by on collapse. It is recomputed only when collapsing, so
     * expanding grows the parent back by the same amount; before any collapse it is 0.
     */
    private int mAnimationHeight; // required for the collapse/expand animation

    /**
     * Full height of the list's parent, read once after the first layout.
     */
    private int mRecyclerViewParentHeight; // required for the collapse/expand animation

    /**
     * Wall-clock time of the latest animateView call, read by isAnimationAllowed to ignore clicks
     * until the animations have finished.
     */
    private long mStartTimeAnimation; // required for the collapse/expand animation

    private ImageView mMark;

    private OnHeaderClickListener mOnHeaderClickListener;

    private OnItemClickListener mOnItemClickListener;

    private AdCollapsibleChecker mAdapter;

    /**
     * True while a chosen list item is shown collapsed, or once the ruler has reported a value. It
     * blocks item clicks and the ruler nudge, and gates the header click.
     */
    private boolean mIsChecked;

    private CheckerHeader mCheckerHeader;

    /**
     * Latest chosen item. It stays set after the header reopens the list, which is why isChecked
     * can be true while isCollapsibled is false.
     */
    private CheckerItem mCurrentCheckerItem;

    // ruler area

    private View mInnerForeground;

    private Ruler mRuler; // required in case of CheckerHeader.isSelectiveMode() == true

    private TextView mRulerSystemImperial;

    private SpringAnimation mAnimationStart; // required in case of CheckerHeader.isSelectiveMode() == true

    private SpringAnimation mAnimationEnd; // required in case of CheckerHeader.isSelectiveMode() == true

    /**
     * The steps run in this order because every lookup needs the inflated layout, and the height
     * capture needs mRecyclerView's parent.
     */
    public CollapsibleChecker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initHeader();
        mInnerForeground = findViewById(R.id.inner_foreground);
        mMark = findViewById(R.id.checker_mark);
        initValue();
        initRecycler(context);
        initRecyclerViewParentHeight();
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.view_collapsible_checker, this);
    }

    private void initHeader() {
        mHeader = findViewById(R.id.checker_header);
        // In list mode this acts only when a value is chosen: it reopens the list, clears the
        // value and sets mIsChecked back to false. Disabling the header blocks further clicks
        // until setValue enables it again after the next pick. In ruler mode the click only nudges
        // the ruler.
        mHeader.setOnClickListener(view -> {

            if (!mCheckerHeader.isSelectiveMode()) {

                if (mIsChecked) {
                    mRecyclerView.setVisibility(VISIBLE);
                    mHeader.setEnabled(false);
                    mValue.setText(null);
                    mMark.setVisibility(GONE);
                    expandView();
                    mIsChecked = false;

                    if (mOnHeaderClickListener != null) {
                        mOnHeaderClickListener.onHeaderClick();
                    }
                }

            } else startRulerAnimation();

        });
    }

    private void initValue() {
        mValue = findViewById(R.id.checker_value);
        // A click on the shown value is passed to the header only when there is text and more than
        // 700 ms have passed since the last height animation, so a click during a collapse is
        // dropped.
        mValue.setOnClickListener(view -> {

            if (!mCheckerHeader.isSelectiveMode()) {

                if (!mValue.getText().toString().isEmpty() && isAnimationAllowed()) {
                    mHeader.callOnClick();
                }

            } else startRulerAnimation();

        });
    }

    /**
     * Plays only before the ruler has reported any value. The stiff spring moves the ruler 16 dp
     * to the right, and when it ends the loose spring brings it back to 0 with a bounce.
     */
    private void startRulerAnimation() {
        if (!mIsChecked) {
            mAnimationStart.addEndListener((animation, canceled, value, velocity) -> mAnimationEnd.start());
            mAnimationStart.start();
        }
    }

    private void initRecycler(Context context) {
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new AdCollapsibleChecker();
        mAdapter.setOnItemClickListener(AdapterItemListenerTypes.ITEM, (AdCollapsibleChecker.OnItemClickListener<CheckerItem>) (item, view) -> {

            // Ignored while an item is already chosen or the last animation window is still open,
            // so a second pick cannot follow until the list has been reopened.
            if (!mIsChecked && isAnimationAllowed()) {
                switchMark(item);
                setValue(item);
            }

        });
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, R.drawable.divider_thin);
        itemDecoration.setMarginLeft(UiUtils.convertDpToPx(16));
        mRecyclerView.addItemDecoration(itemDecoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initRecyclerViewParentHeight() {
        mRecyclerViewParent = (ViewGroup) mRecyclerView.getParent();
        // Posted so the height is read after the first layout pass; before that, getMeasuredHeight
        // gives 0.
        post(() -> mRecyclerViewParentHeight = mRecyclerViewParent.getMeasuredHeight());
    }

    /**
     * Compares by reference, so only the clicked instance ends up checked and every other adapter
     * item is unchecked; then the whole list is rebound.
     */
    private void switchMark(CheckerItem item) {
        for (AdapterItem<CheckerItem> checkerItem : mAdapter.getItems()) {
            final CheckerItem value = checkerItem.getValue();
            value.setChecked(value == item);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Restores an earlier choice without the delay or the listener call that a user pick triggers.
     * Only this item is set checked; other items keep their flags. The UI work is posted, while
     * mIsChecked is set at once.
     */
    public void setValueWhenStart(CheckerItem item, String value) {
        mCurrentCheckerItem = item;
        mCurrentCheckerItem.setChecked(true);
        post(() -> {
            mAdapter.notifyDataSetChanged();
            mRecyclerView.setVisibility(GONE);
            mHeader.setEnabled(true);
            setTextValue(value);
            mMark.setVisibility(VISIBLE);
            collapseView();
        });
        mIsChecked = true;
    }


    /**
     * Ruler-mode counterpart; mRuler exists only after setCheckerHeader has run with a selective
     * header.
     */
    public void setValueWhenStart(String value) {
        mRuler.setCurrentValue(value);

    }


    /**
     * Returns the shown text, or an empty string when there is none.
     */
    public String getValue() {
        return mValue.getText().length() > 0 ? mValue.getText().toString() : "";
    }

    /**
     * mIsChecked is set before the delayed block, so further item clicks are ignored for the 300
     * ms in which the new check mark shows in the still-open list. The block then hides the list,
     * resets the header and foreground from any setError state, and collapses. The item listener
     * fires at once, not after the delay.
     */
    private void setValue(CheckerItem item) {
        mCurrentCheckerItem = item;
        mCurrentCheckerItem.setChecked(true);
        postDelayed(() -> {
            mRecyclerView.setVisibility(GONE);
            mHeader.setTextColor(ContextCompat.getColor(getContext(), R.color.app_base_cyan));
            mInnerForeground.setBackgroundResource(R.drawable.collapsible_checker_fg_normal);
            mHeader.setEnabled(true);
            setTextValue(mCurrentCheckerItem.getItem());
            mMark.setVisibility(VISIBLE);
            collapseView();
        }, ANIMATION_DURATION);
        mIsChecked = true;
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick();
        }
    }

    private void setTextValue(String value) {
        // The value is hidden, then fades in 300 ms later over 300 ms, so it appears as the
        // collapse ends. Those 300 + 300 ms plus a 100 ms margin make the 700 ms window that
        // isAnimationAllowed waits out.
        mValue.setAlpha(0f);
        mValue.setText(value);
        mValue.postDelayed(() -> mValue.animate().alpha(1f).setDuration(ANIMATION_DURATION).start(), ANIMATION_COLLAPSING_DELAY);
    }

    private void collapseView() {
        animateView(true);
    }

    private void expandView() {
        animateView(false);
    }

    private void animateView(boolean hide) {
        // Pins the parent's current height as an explicit pixel value, so each frame can set the
        // height directly from this base.
        final int measuredHeight = mRecyclerViewParent.getMeasuredHeight();
        mRecyclerViewParent.getLayoutParams().height = measuredHeight;
        mRecyclerViewParent.requestLayout();
        if (hide) {
            // The shrink amount leaves room for the value text. For example, a 400 px parent with
            // one 50 px line and 10 px top and bottom padding gives 400 - 50 - 10 - 10 = 330, so
            // the parent ends at 70 px.
            mAnimationHeight = mRecyclerViewParentHeight - (mValue.getLineHeight() * mValue.getLineCount()) - mValue.getPaddingTop() - mValue.getPaddingBottom();
        }
        Animation animation = new Animation() {
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Height is the base minus (collapse) or plus (expand) the amount times the
                // interpolated time. With AccelerateInterpolator(2.0f) that time is the elapsed
                // fraction to the fourth power. Halfway through (150 ms), a 330 px collapse has
                // moved only 330 × 0.0625 ≈ 20 px, so most of the movement comes at the end.
                mRecyclerViewParent.getLayoutParams().height = hide ? measuredHeight - (int) (mAnimationHeight * interpolatedTime) : measuredHeight + (int) (mAnimationHeight * interpolatedTime);
                mRecyclerViewParent.requestLayout();
            }
        };
        animation.setDuration(ANIMATION_DURATION);
        animation.setInterpolator(new AccelerateInterpolator(2.0f));
        mRecyclerViewParent.startAnimation(animation);
        // Recorded right after the start, so isAnimationAllowed measures from this moment.
        mStartTimeAnimation = System.currentTimeMillis();
    }

    private boolean isAnimationAllowed() {
        // True once more than 700 ms (300 delay + 300 duration + 100) have passed since the last
        // animateView. While the start time is still 0, the first click always passes.
        return ((System.currentTimeMillis() - (ANIMATION_COLLAPSING_DELAY + ANIMATION_DURATION + 100)) > mStartTimeAnimation);
    }

    public CheckerHeader getCheckerHeader() {
        return mCheckerHeader;
    }

    /**
     * In list mode the header's items fill the adapter. In ruler mode it shows the ruler and the
     * system toggles and sets the ruler to the device's measure system. It also shows a prompt in
     * a secondary color until the first value arrives.
     */
    public void setCheckerHeader(CheckerHeader checkerHeader) {
        mCheckerHeader = checkerHeader;
        mHeader.setText(mCheckerHeader.getHeader());
        if (!mCheckerHeader.isSelectiveMode()) {
            final List<CheckerItem> items = mCheckerHeader.getItems();
            mAdapter.setItems(UiUtils.convertToAdapterItems(items));
        } else {
            final ViewGroup container = findViewById(R.id.ruler_container);
            container.setVisibility(VISIBLE);

            initRulerSystemContainer();

            final Constants.MeasuresSystem metric = SystemUtils.getMetric();

            mRuler = findViewById(R.id.ruler);
            mRuler.setSystem(metric);
            // Each ruler change replaces mCurrentCheckerItem with a new checked item and notifies
            // the item listener. Only the first change restyles the header and value and sets
            // mIsChecked, which also stops the nudge animation. Metric values are formatted with
            // the unit string; imperial values are shown as given.
            mRuler.setOnValueChangeListener((id, value) -> {
                mCurrentCheckerItem = new CheckerItem(id, value);
                mCurrentCheckerItem.setChecked(true);
                if (!mIsChecked) {
                    mHeader.setTextColor(ContextCompat.getColor(getContext(), R.color.app_base_cyan));
                    mInnerForeground.setBackgroundResource(R.drawable.collapsible_checker_fg_normal);
                    mValue.setTextColor(Color.BLACK);
                    mMark.setVisibility(VISIBLE);
                    mIsChecked = true;
                }
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick();
                }
                if (mRuler.getCurrentMeasuresSystem() == Constants.MeasuresSystem.METRIC) {
                    mValue.setText(String.format(getContext().getString(R.string.ruler_metric_unit), mCurrentCheckerItem.getItem()));
                } else {
                    mValue.setText(mCurrentCheckerItem.getItem());
                }
            });

            // Must come after the mRuler lookup, since both springs are bound to mRuler.
            initRulerAnimation();

            mRecyclerView.setVisibility(GONE);
            mValue.setTextColor(ContextCompat.getColor(getContext(), R.color.registration_text_secondary));
            mValue.setText(R.string.slide_to_set_the_value);
            mValue.setVisibility(VISIBLE);
            // Posted so the toggle is laid out before its click handler reads its width to slide
            // the container.
            if (metric == Constants.MeasuresSystem.IMPERIAL) mRulerSystemImperial.post(() -> mRulerSystemImperial.callOnClick());
        }
    }

    private void initRulerSystemContainer() {
        final ViewGroup container = findViewById(R.id.ruler_system_container);
        final Typeface fontRegular = ResourcesCompat.getFont(getContext(), R.font.noto_sans_regular);
        final Typeface fontBold = ResourcesCompat.getFont(getContext(), R.font.noto_sans_bold);
        mRulerSystemImperial = findViewById(R.id.ruler_system_imperial);
        final TextView rulerSystemMetric = findViewById(R.id.ruler_system_metric);
        // The toggle slides the container by its own width, bolds and disables itself so it cannot
        // be clicked again, and enables the metric toggle. The ruler fades out over 100 ms,
        // switches system and moves back to the current item's id so the chosen value is kept,
        // then fades in. The listener is cleared on the fade-in so its end does not run this
        // again.
        mRulerSystemImperial.setOnClickListener(v -> {
            container.animate().translationX(mRulerSystemImperial.getWidth()).setDuration(200).start();
            mRulerSystemImperial.setTypeface(fontBold);
            mRulerSystemImperial.setTextColor(ContextCompat.getColor(getContext(), R.color.ruler_system_checked));
            mRulerSystemImperial.setEnabled(false);
            rulerSystemMetric.setTypeface(fontRegular);
            rulerSystemMetric.setTextColor(ContextCompat.getColor(getContext(), R.color.ruler_system_not_checked));
            rulerSystemMetric.setEnabled(true);
            mRuler.animate().alpha(0f).setDuration(100).setListener(new AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mRuler.setSystem(Constants.MeasuresSystem.IMPERIAL);
                    if (mCurrentCheckerItem != null) {
                        mRuler.setCurrentValue(mCurrentCheckerItem.getId());
                    }
                    mRuler.animate().alpha(1f).setDuration(100).setListener(null).start();
                }
            }).start();
        });
        // Mirror of the imperial toggle: it slides the container back to 0 and switches the ruler
        // to metric.
        rulerSystemMetric.setOnClickListener(v -> {
            container.animate().translationX(0).setDuration(200).start();
            rulerSystemMetric.setTypeface(fontBold);
            rulerSystemMetric.setTextColor(ContextCompat.getColor(getContext(), R.color.ruler_system_checked));
            rulerSystemMetric.setEnabled(false);
            mRulerSystemImperial.setTypeface(fontRegular);
            mRulerSystemImperial.setTextColor(ContextCompat.getColor(getContext(), R.color.ruler_system_not_checked));
            mRulerSystemImperial.setEnabled(true);
            mRuler.animate().alpha(0f).setDuration(100).setListener(new AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mRuler.setSystem(Constants.MeasuresSystem.METRIC);
                    if (mCurrentCheckerItem != null) {
                        mRuler.setCurrentValue(mCurrentCheckerItem.getId());
                    }
                    mRuler.animate().alpha(1f).setDuration(100).setListener(null).start();
                }
            }).start();
        });
    }

    private void initRulerAnimation() {
        final int startValueX = UiUtils.convertDpToPx(16);

        // Damping 1 with high stiffness moves the ruler quickly to 16 dp without overshoot.
        final SpringForce springForceStart = new SpringForce();
        springForceStart.setFinalPosition(startValueX);
        springForceStart.setStiffness(10000.f);
        springForceStart.setDampingRatio(1);

        mAnimationStart = new SpringAnimation(mRuler, SpringAnimation.TRANSLATION_X);
        mAnimationStart.setSpring(springForceStart);

        // Damping 0.2 with lower stiffness makes the return to 0 overshoot and oscillate before
        // settling.
        final SpringForce springForceEnd = new SpringForce();
        springForceEnd.setFinalPosition(0);
        springForceEnd.setStiffness(1500.f);
        springForceEnd.setDampingRatio(0.2f);

        mAnimationEnd = new SpringAnimation(mRuler, SpringAnimation.TRANSLATION_X);
        mAnimationEnd.setSpring(springForceEnd);
    }

    public void setOnHeaderClickListener(OnHeaderClickListener onHeaderClickListener) {
        mOnHeaderClickListener = onHeaderClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The error styling stays until setValue or the first ruler value restyles the header and
     * foreground.
     */
    public void setError() {
        mHeader.setTextColor(ContextCompat.getColor(getContext(), R.color.collapsible_checker_error));
        mInnerForeground.setBackgroundResource(R.drawable.collapsible_checker_fg_error);
    }

    /**
     * True once any item has been chosen or restored, even after the list has been reopened.
     */
    public boolean isChecked() {
        return (mCurrentCheckerItem != null);
    }

    /**
     * Returns mIsChecked: true while a pick is shown collapsed, or once the ruler has a value.
     */
    public boolean isCollapsibled() {
        return mIsChecked;
    }

    public CheckerItem getCurrentCheckerItem() {
        return mCurrentCheckerItem;
    }

    /**
     * Listener that fires when header is clicked and the collapsed view gets expanded.
     */
    public interface OnHeaderClickListener {

        /**
         * Called when the collapsed view is expanded by a header click.
         */
        void onHeaderClick();
    }

    /**
     * Listener that fires when an item on recycler view is clicked or a value is set on the ruler.
     */
    public interface OnItemClickListener {

        /**
         * Called when an item on recycler view is clicked or a value is set on the ruler.
         */
        void onItemClick();
    }
}
