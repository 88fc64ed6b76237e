/*
 * Card showing a boost pack's count, label, price, period and optional total and saving, inflated
 * into a FrameLayout with each setter writing to one text view. The total price and the saving
 * badge are made visible only by their setters, so a card that never gets them keeps the layout's
 * visibility. Clicks are routed to the inner CardView.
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

public class PurchaseCardBoost extends FrameLayout {

    private TextView mBoostCount;
    private TextView mBoostCountLabel;
    private TextView mPrice;
    private TextView mPeriod;
    private TextView mTotalPrice;
    private TextView mPercentage;
    private ViewGroup mSaving;
    private CardView mCardView;

    public PurchaseCardBoost(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        mCardView = findViewById(R.id.card_view);
        mBoostCount = findViewById(R.id.boost_count);
        mBoostCountLabel = findViewById(R.id.boost_count_label);
        mPrice = findViewById(R.id.price);
        mPeriod = findViewById(R.id.period);
        mTotalPrice = findViewById(R.id.total_price);
        mSaving = findViewById(R.id.saving);
        mPercentage = findViewById(R.id.percentage);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.view_purchase_card_boost, this);
    }

    public CardView getCardView() {
        return mCardView;
    }

    /**
     * Registers the listener on the inner CardView instead of this view, so the card itself is
     * what receives taps.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        mCardView.setOnClickListener(listener);
    }

    public void setBoostCount(String boostCount) {
        mBoostCount.setText(boostCount);
    }

    public void setBoostCountLabel(String boostCountLabel) {
        mBoostCountLabel.setText(boostCountLabel);
    }

    public void setPrice(String price) {
        mPrice.setText(price);
    }

    public void setPeriod(String period) {
        mPeriod.setText(period);
    }

    /**
     * Nothing hides the total again, so it stays visible once set.
     */
    public void setTotalPrice(String totalPrice) {
        mTotalPrice.setText(totalPrice);
        mTotalPrice.setVisibility(VISIBLE);
    }

    /**
     * The argument goes into the percentage text, while the surrounding saving container is the
     * part that gets revealed.
     */
    public void setSaving(String discount) {
        mPercentage.setText(discount);
        mSaving.setVisibility(VISIBLE);
    }
}
