/*
 * On each frame, onDrawOver finds the adapter position of the topmost visible child and asks the
 * adapter, cast to StickyHeaderListener, which header owns that position. It then inflates and
 * binds a fresh header view, measures and lays it out, and draws it either pinned at the top or
 * shifted up against the next header. fixLayoutSize writes stickyHeaderHeight and
 * getChildInContact reads it, so layout must come before the contact search.
 */
package com.alrobex.ui.views.recycler_view.decorations;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alrobex.adapters.AdRecyclerBase;

// Draws a sticky header over the list that is pushed away by the next header.
// The adapter must implement StickyHeaderListener.

public class StickyHeaderItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * This holds the measured height of the last header laid out by fixLayoutSize; it is zero
     * before the first draw.
     */
    private int stickyHeaderHeight;
    private AdRecyclerBase mAdapter;
    /**
     * These pixels are added to the pushed header's translation and subtracted from the contact
     * point in the overlap test.
     */
    private int mMoveOffset;

    /**
     * The adapter must implement this interface, because getStickyHeaderListener casts to it on
     * every draw.
     */
    public interface StickyHeaderListener {
        boolean isHeader(int itemPosition);

        int getHeaderLayout(int headerPosition);

        int getHeaderPositionForItem(int itemPosition);

        void bindHeaderData(View header, int headerPosition);
    }

    public StickyHeaderItemDecoration(AdRecyclerBase adapter, int moveOffset) {
        this.mAdapter = adapter;
        mMoveOffset = moveOffset;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        View topChild = parent.getChildAt(0);

        // Since && binds tighter than ||, nothing is drawn when no child is attached, or when the
        // only item is the loading Progress placeholder.
        if (topChild == null || mAdapter.getItemCount() == 1 && mAdapter.getItem(0).getValue() instanceof AdRecyclerBase.Progress) {
            return;
        }

        int topChildPosition = parent.getChildAdapterPosition(topChild);

        // A child that is being removed or is not yet bound has no adapter position, so it is
        // skipped.
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }

        int headerPos = getStickyHeaderListener().getHeaderPositionForItem(topChildPosition);

        // A new header view is inflated and bound on every draw pass.
        View currentHeader = getHeaderViewForItem(headerPos, parent);
        fixLayoutSize(parent, currentHeader);
        // Because the header is laid out at top 0, contactPoint equals its height.
        int contactPoint = currentHeader.getBottom();
        View childInContact = getChildInContact(parent, contactPoint, headerPos);

        // When the view overlapping the header's bottom is itself a header, the current header is
        // drawn pushed upward instead of pinned.
        if (childInContact != null && getStickyHeaderListener().isHeader(parent.getChildAdapterPosition(childInContact))) {
            moveHeader(c, currentHeader, childInContact);
            return;
        }

        // At scroll offset zero the real header is already at the top, so no copy is drawn.
        if (parent.computeVerticalScrollOffset() == 0) {
            return;
        }

        drawHeader(c, currentHeader);
    }

    private View getHeaderViewForItem(int headerPosition, RecyclerView parent) {
        int layoutResId = getStickyHeaderListener().getHeaderLayout(headerPosition);

        View header = LayoutInflater
                .from(parent.getContext())
                .inflate(layoutResId, parent, false);

        getStickyHeaderListener().bindHeaderData(header, headerPosition);
        return header;
    }

    private void drawHeader(Canvas c, View header) {
        c.save();
        c.translate(0, 0);
        header.draw(c);
        c.restore();
    }

    private void moveHeader(Canvas c, View currentHeader, View nextHeader) {
        c.save();
        // Example: the next header's top is at 30, the header is 50 high and the offset is 0, so
        // the translation is -20 and the sticky header's bottom meets the next header's top.
        c.translate(0, (nextHeader.getTop() - currentHeader.getHeight()) + mMoveOffset);
        currentHeader.draw(c);
        c.restore();
    }

    private View getChildInContact(RecyclerView parent, int contactPoint, int currentHeaderPos) {
        View childInContact = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            int heightTolerance = 0;
            View child = parent.getChildAt(i);

            //measure height tolerance with child if child is another header
            if (currentHeaderPos != parent.getChildAdapterPosition(child)) {
                boolean isChildHeader = getStickyHeaderListener().isHeader(parent.getChildAdapterPosition(child));
                if (isChildHeader) {
                    heightTolerance = stickyHeaderHeight - child.getHeight();
                }
            }

            //add heightTolerance if child top be in display area
            int childBottomPosition;
            // The tolerance applies only while the child's top is below the list's top edge.
            if (child.getTop() > 0) {
                childBottomPosition = child.getBottom() + heightTolerance;
            } else {
                childBottomPosition = child.getBottom();
            }

            // The scan returns the first child whose bottom passes contactPoint and whose top is
            // at or above contactPoint minus mMoveOffset; for example, with contactPoint 50 and
            // offset 10, a child spanning 35 to 80 qualifies.
            if (childBottomPosition > contactPoint) {
                if (child.getTop() <= contactPoint - mMoveOffset) {
                    // This child overlaps the contactPoint
                    childInContact = child;
                    break;
                }
            }
        }

        return childInContact;
    }

    private void fixLayoutSize(ViewGroup parent, View child) {

        // Specs for parent (RecyclerView)
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        // An UNSPECIFIED height lets the header take its natural height, while the width is
        // bounded by the list width minus horizontal padding.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        // Specs for children (headers)
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), child.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), child.getLayoutParams().height);

        child.measure(childWidthSpec, childHeightSpec);

        stickyHeaderHeight = child.getMeasuredHeight();
        // Laying out at (0,0) makes getBottom equal to the measured height, which onDrawOver uses
        // as contactPoint.
        child.layout(0, 0, child.getMeasuredWidth(), stickyHeaderHeight);

    }

    private StickyHeaderListener getStickyHeaderListener() {
        return (StickyHeaderListener) this.mAdapter;
    }
}
