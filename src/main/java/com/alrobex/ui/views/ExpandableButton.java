/*
 * A text-styled toggle button that switches between a collapsed state labelled with the "more"
 * string and an expanded state labelled with the "less" string on every click. The click handler
 * first calls collapse or expand. It then passes the new state to the optional listener, so
 * anything registered through setOnViewClickListener sees the state after the switch.
 */
package com.alrobex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.alrobex.dating.R;
import com.alrobex.utils.UiUtils;

public class ExpandableButton extends AppCompatTextView {

    private static final int LESS = R.string.expandable_button_less;
    private static final int MORE = R.string.expandable_button_more;

    /**
     * False by default, which matches the "more" text set in initView, so the label and the state
     * agree before the first click.
     */
    private boolean mIsExpanded;
    private OnViewClickListener mListener;

    public ExpandableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setHeight(UiUtils.convertDpToPx(48));
        setGravity(Gravity.CENTER);
        setText(R.string.expandable_button_more);
        setTextSize(16);
        setAllCaps(true);
        setTextColor(ContextCompat.getColor(context, R.color.expandable_button));
        setTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium));

        setOnClickListener(view -> {
            if (mIsExpanded) {
                collapse();
            } else {
                expand();
            }

            // Runs after the toggle, so on the first click the listener receives true; with no
            // listener set, the click only switches the label.
            if (mListener != null) {
                mListener.onViewClick(mIsExpanded);
            }
        });
    }

    private void collapse() {
        setText(MORE);
        mIsExpanded = false;
    }

    private void expand() {
        setText(LESS);
        mIsExpanded = true;
    }

    public boolean isExpanded() {
        return mIsExpanded;
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        mListener = listener;
    }

    public interface OnViewClickListener {
        void onViewClick(boolean isExpanded);
    }
}
