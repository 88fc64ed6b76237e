/*
 * Draws a divider drawable over a list that uses a LinearLayoutManager. A divider is drawn after
 * each visible child of a chosen view type, except the last visible child. In a vertical list the
 * divider spans the width minus padding and side margins and covers the bottom edge of the child.
 * In a horizontal list it spans the height minus padding and sits at the child's left edge.
 */
package com.alrobex.ui.views.recycler_view.decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    /**
     * The view types that get a divider; the constructor fills this set with type 1 only.
     */
    private Set<Integer> mDividableTypes;
    private int mMarginRight;
    private int mMarginLeft;

    public DividerItemDecoration(Context context, @DrawableRes int dividerSource) {
        mDivider = ContextCompat.getDrawable(context, dividerSource);
        mDividableTypes = new HashSet<Integer>() {{
            add(1);
        }};
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A null drawable leaves the default behaviour and draws nothing extra.
        if (mDivider == null || mDividableTypes == null) {
            super.onDrawOver(c, parent, state);
            return;
        }

        final int orientation = getOrientation(parent);

        // thickness of the divider along the list direction
        final int size;
        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;

        if (orientation == LinearLayoutManager.VERTICAL) {
            size = mDivider.getIntrinsicHeight();

            left = parent.getPaddingLeft() + mMarginLeft;
            right = parent.getWidth() - parent.getPaddingRight() - mMarginRight;
        } else {
            size = mDivider.getIntrinsicWidth();

            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
        }

        final int childCount = parent.getChildCount();
        // Stopping at childCount - 1 skips the last visible child, so no divider trails it; with
        // zero or one child nothing is drawn.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);

            final int viewType = parent.getChildViewHolder(child).getItemViewType();
            if (mDividableTypes.contains(viewType)) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                if (orientation == LinearLayoutManager.VERTICAL) {
                    // Adding translationY makes the divider follow animating rows. Example: top
                    // 100, topMargin 0, height 60, divider 2 px and no translation give _top 158
                    // and _bottom 160, so the divider covers the child's last 2 px.
                    final int _top = child.getTop() - params.topMargin
                            + child.getHeight() - mDivider.getIntrinsicHeight()
                            + Math.round(child.getTranslationY());

                    final int _bottom = _top + size;

                    mDivider.setBounds(left, _top, right, _bottom);

                } else {
                    // Horizontal dividers start at the child's left edge, moved by its
                    // translation, and extend size pixels to the right.
                    final int _left = child.getLeft() - params.leftMargin + Math.round(child.getTranslationX());

                    final int _right = _left + size;

                    mDivider.setBounds(_left, top, _right, bottom);
                }

                mDivider.draw(c);
            }
        }
    }

    /**
     * Throws IllegalStateException for any other layout manager, and also when none is set.
     */
    private int getOrientation(RecyclerView parent) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new IllegalStateException(
                    "DividerItemDecoration can only be used with a LinearLayoutManager.");
        }
        final LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        return layoutManager.getOrientation();
    }

    /**
     * The margins apply only in vertical mode, inset from the list's padded left and right edges,
     * and take effect on the next draw.
     */
    public void setMarginLeft(int marginLeft) {
        mMarginLeft = marginLeft;
    }

    public void setMarginRight(int marginRight) {
        mMarginRight = marginRight;
    }
}
