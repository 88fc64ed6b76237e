/*
 * Shows a count badge: a rounded, coloured pill with the number, or a separate collapse view,
 * depending on the State. updateBadge stores the count and sets the text and visibility. setState
 * reapplies the stored count so a state change shows at once. init builds the pill background as a
 * GradientDrawable, and the background setters cast back to that drawable.
 */
package com.alrobex.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrobex.dating.R;
import com.alrobex.utils.UiUtils;

public class Badge extends FrameLayout {

    public enum State {
        COLLAPSED,
        EXPANDED;
    }

    /**
     * This is the last count passed to updateBadge. setState keeps it so it can redraw without
     * being given a new value.
     */
    private int mCount;

    private int mBadgeColor;

    private TextView mTextView;
    private View mCollapseView;

    private State mState = State.EXPANDED;

    public Badge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public Badge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public Badge(Context context) {
        this(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Badge, 0, 0);
        try {
            // The badgeTextColor attribute is used as the pill's fill colour, falling back to
            // R.color.badge. The count text itself is always set to white.
            mBadgeColor = a.getColor(R.styleable.Badge_badgeTextColor, ContextCompat.getColor(context, R.color.badge));
        } finally {
            a.recycle();
        }

        inflate(context, R.layout.view_badge, this);

        this.setMinimumHeight(UiUtils.convertDpToPx(22));
        this.setMinimumWidth(UiUtils.convertDpToPx(22));

        mTextView = findViewById(R.id.count);
        mCollapseView = findViewById(R.id.collapse);

        setColors();
    }

    protected void setColors() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(mBadgeColor);
        // An 11dp corner radius is half of the 22dp minimum height, so a badge at minimum size
        // draws as a circle.
        drawable.setCornerRadius(UiUtils.convertDpToPx(11));
        mTextView.setBackground(drawable);
        setCountColor(Color.WHITE);
    }

    public void updateBadge(int count) {
        mCount = count;

        // A count of zero or less hides the whole badge. Counts above 99 are capped in the text:
        // 150 shows "99+", while 42 shows "42".
        if(mCount > 0) {

            if(mCount > 99) {
                mTextView.setText("99+");
            } else {
                mTextView.setText(String.valueOf(count));
            }


            if(getState() == State.COLLAPSED) {
                mTextView.setVisibility(GONE);
                mCollapseView.setVisibility(VISIBLE);
                setVisibility(VISIBLE);
            } else if(getState() == State.EXPANDED) {
                mTextView.setVisibility(VISIBLE);
                mCollapseView.setVisibility(GONE);
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }

        } else {
            setVisibility(GONE);
        }
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        mState = state;
        updateBadge(mCount);
    }

    public void setCountColor(int color) {
        mTextView.setTextColor(color);
    }

    /**
     * This works only while the background is the GradientDrawable set in setColors. Any other
     * background makes the cast throw.
     */
    public void setCountBackgroundColor(int color) {
        ((GradientDrawable)mTextView.getBackground()).setColor(color);
    }

    public void setCountBackgroundStroke(int width, int color) {
        ((GradientDrawable)mTextView.getBackground()).setStroke(width, color);
    }
}
