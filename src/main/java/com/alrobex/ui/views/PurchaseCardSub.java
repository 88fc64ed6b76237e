/*
 * Builds a selectable subscription price card by inflating a layout into a PurchaseCardBase and
 * exposing setters for its month count, label, price, period, saving percentage and best-value
 * badge. setChecked stores the checked state and an animation-in-progress flag through the base
 * class accessors, then fades the saving background and container in or out. While that flag is
 * set, further setChecked calls are dropped until a main-thread handler clears it. setPercentage
 * has to run first for the saving container to appear at all.
 */
package com.alrobex.ui.views;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alrobex.dating.R;

public class PurchaseCardSub extends PurchaseCardBase {

    private ViewGroup mSavingBackground;
    private ViewGroup mSavingContainer;
    private TextView mPercentage;
    private CardView mCardView;
    private TextView mMonthCount;
    private TextView mMonthCountLabel;
    private TextView mPrice;
    private TextView mPeriod;
    private TextView mTotalPrice;
    private View mBestValue;

    public PurchaseCardSub(Context context) {
        this(context, null);
    }

    public PurchaseCardSub(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The views are looked up once here, and every setter dereferences them.
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_purchase_card_sub, this);
        mSavingBackground = findViewById(R.id.saving_bg);
        mSavingContainer = findViewById(R.id.saving_container);
        mPercentage = findViewById(R.id.percentage);
        mCardView = findViewById(R.id.card_view);
        mMonthCount = findViewById(R.id.month_count);
        mMonthCountLabel = findViewById(R.id.month_count_label);
        mPrice = findViewById(R.id.price);
        mPeriod = findViewById(R.id.period);
        mTotalPrice = findViewById(R.id.total_price);
        mBestValue = findViewById(R.id.best_value);
    }

    public CardView getCardView() {
        return mCardView;
    }

    @Override
    public void setChecked(boolean checked, boolean animate) {
        // A call made while the flag is set is ignored together with its checked value, so a
        // second tap within 250 ms leaves the state unchanged.
        if (!getMIsAnimationStarted()) {
            setMIsAnimationStarted(true);
            setMIsChecked(checked);
            final int duration = 250;
            // With animate false the delay is 0, but the reset still goes through the message
            // queue, so a second synchronous call is still ignored.
            new Handler(Looper.getMainLooper()).postDelayed(() -> setMIsAnimationStarted(false), animate ? duration : 0);
            if (getMIsChecked()) {
                animateSavingBackground(0, 0xFF, animate);
                // Empty text means no percentage was set, so the container keeps the hidden alpha
                // it was given.
                if (mPercentage.getText().length() != 0) {
                    mSavingContainer.animate().alpha(1).setDuration(animate ? duration : 0).start();
                }
                // The total price is only ever faded in; the unchecked branch leaves its alpha as
                // it is.
                mTotalPrice.animate().alpha(1).setDuration(animate ? duration : 0).start();
            } else {
                animateSavingBackground(0xFF, 0, animate);
                if (mPercentage.getText().length() != 0) {
                    mSavingContainer.animate().alpha(0).setDuration(animate ? duration : 0).start();
                }
            }
        }
    }

    private void animateSavingBackground(int from, int to, boolean animate) {
        final int duration = 250;
        Drawable bg = mSavingBackground.getBackground();
        // Animates the drawable's int "alpha" property, where 0 is clear and 0xFF opaque; it
        // always starts from the given value, so unchecking first jumps to fully opaque.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofPropertyValuesHolder(bg, PropertyValuesHolder.ofInt("alpha", from, to));
        alphaAnimator.setTarget(bg);
        alphaAnimator.setDuration(animate ? duration : 0);
        alphaAnimator.start();
    }

    public void setPercentage(String percentage) {
        mPercentage.setText(percentage);
        // The container is made visible but transparent so that setChecked can reveal it by alpha
        // alone.
        mSavingContainer.setAlpha(0);
        mSavingContainer.setVisibility(VISIBLE);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Clicks are routed to the inner card view, not to this wrapper.
        mCardView.setOnClickListener(listener);
    }

    public void setMonthCount(String count) {
        mMonthCount.setText(count);
    }

    public void setMonthCountLabel(String label) {
        mMonthCountLabel.setText(label);
    }

    public void setPrice(String price) {
        mPrice.setText(price);
    }

    public void setPeriod(String period) {
        mPeriod.setText(period);
    }

    public void showBestValue(boolean show) {
        mBestValue.setVisibility(show ? VISIBLE : GONE);
    }
}
