/*
 * Subscription card for a month plan, laid out like the boost card but with a best-value banner.
 * setBestValue turns the banner on by swapping its background and showing its text. Each setter
 * writes one text view. setSaving reveals the saving badge, while setTotalPrice only changes text
 * and leaves visibility to the layout. Clicks are routed to the inner CardView.
 */
package com.alrobex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.alrobex.dating.R;

public class PurchaseCardReg extends FrameLayout {

    private ViewGroup mBestValueBackground;
    private TextView mBestValueText;

    private TextView mMonthCount;
    private TextView mMonthCountLabel;
    private TextView mPrice;
    private TextView mPeriod;
    private TextView mTotalPrice;
    private TextView mPercentage;
    private ViewGroup mSaving;
    private CardView mCardView;

    /**
     * Lets code create the card without XML, passing null attrs to the main constructor.
     */
    public PurchaseCardReg(Context context) {
        this(context, null);
    }

    public PurchaseCardReg(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        mBestValueBackground = findViewById(R.id.best_value_bg);
        mBestValueText = findViewById(R.id.best_value_text);
        mCardView = findViewById(R.id.card_view);
        mMonthCount = findViewById(R.id.month_count);
        mMonthCountLabel = findViewById(R.id.month_count_label);
        mPrice = findViewById(R.id.price);
        mPeriod = findViewById(R.id.period);
        mTotalPrice = findViewById(R.id.total_price);
        mSaving = findViewById(R.id.saving);
        mPercentage = findViewById(R.id.percentage);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.view_purchase_card_reg, this);
    }

    public CardView getCardView() {
        return mCardView;
    }

    /**
     * One-way: no method removes the banner, so a reused card keeps it.
     */
    public void setBestValue() {
        mBestValueBackground.setBackgroundResource(R.drawable.purchase_card_best_value_bg);
        mBestValueText.setText(R.string.full_access_step_best_value);
        mBestValueText.setVisibility(VISIBLE);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        mCardView.setOnClickListener(listener);
    }

    public void setMonthCount(String monthCount) {
        mMonthCount.setText(monthCount);
    }

    public void setMonthCountLabel(String monthCountLabel) {
        mMonthCountLabel.setText(monthCountLabel);
    }

    public void setPrice(String price) {
        mPrice.setText(price);
    }

    public void setPeriod(String period) {
        mPeriod.setText(period);
    }

    /**
     * Unlike the boost card, this does not change visibility.
     */
    public void setTotalPrice(String totalPrice) {
        mTotalPrice.setText(totalPrice);
    }

    public void setSaving(String discount) {
        // The discount string is shown as given, and the saving container stays visible from then
        // on.
        mPercentage.setText(discount);
        mSaving.setVisibility(VISIBLE);
    }
}
