/*
 * A RecyclerView that keeps an optional empty-state view in step with its adapter and lets rows be
 * reordered vertically. setAdapter moves one data observer from the old adapter to the new one.
 * Each notification calls checkIfEmpty, which adds the empty view to this list's parent when there
 * are no items and removes it otherwise. setDraggableAdapter also attaches an ItemTouchHelper
 * whose moves are forwarded to the adapter's move method. Long-press dragging is off, so callers
 * start drags through getTouchHelper.
 */
package com.alrobex.ui.views.recycler_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DraggableRecyclerView<T extends RecyclerView.Adapter & Draggable>
        extends RecyclerView {

    /**
     * Passed as the swipe flags, so no swipe direction is enabled and onSwiped is left empty.
     */
    private static final int FLAG_DISABLE_MOVEMENT = 0;
    private View mEmptyView;
    private ItemTouchHelper mTouchHelper;

    /**
     * One shared observer: every change event re-evaluates the empty state, whatever range
     * changed.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            checkIfEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            super.onItemRangeChanged(positionStart, itemCount, payload);
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            checkIfEmpty();
        }
    };

    public DraggableRecyclerView(Context context) {
        super(context);
    }

    public DraggableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraggableRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Unregistering from the previous adapter first stops it from calling checkIfEmpty for a
        // list it no longer feeds.
        RecyclerView.Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }

        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }

        // Attaching an adapter sends no change event, so without this check the empty view would
        // lag until the adapter's next update.
        checkIfEmpty();
    }

    public void setDraggableAdapter(T adapter) {
        setAdapter(adapter);

        // Drag is vertical only and swipe is off. onMove returns true, which accepts every target,
        // and onMoved then tells the adapter to move the item before the default handling runs.
        ItemTouchHelper.Callback mTouchHelperCallback =
                new ItemTouchHelper.Callback() {

                    @Override
                    public boolean isLongPressDragEnabled() {
                        return false;
                    }

                    @Override
                    public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
                        return true;
                    }

                    @Override
                    public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
                        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, FLAG_DISABLE_MOVEMENT);
                    }

                    @Override
                    public void onSwiped(ViewHolder viewHolder, int i) {
                    }

                    @Override
                    public void onMoved(RecyclerView recyclerView, ViewHolder viewHolder, int fromPos, ViewHolder target, int toPos, int x, int y) {
                        adapter.move(fromPos, toPos);
                        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
                    }
                };

        // Detaching the previous helper keeps two helpers from handling touches on this list when
        // an adapter is set again.
        if (mTouchHelper != null) {
            mTouchHelper.attachToRecyclerView(null);
        }
        mTouchHelper = new ItemTouchHelper(mTouchHelperCallback);
        mTouchHelper.attachToRecyclerView(this);
    }

    public ItemTouchHelper getTouchHelper() {
        return mTouchHelper;
    }

    public void checkIfEmpty() {
        Adapter adapter = getAdapter();

        // Nothing happens until both an empty view and an adapter are set, or while this list has
        // no parent to host the empty view.
        if (this.mEmptyView != null && adapter != null) {

            // The empty view goes into this list's parent, not into the list, so the parent's
            // layout decides where it appears.
            final ViewGroup parent = (ViewGroup) getParent();
            if (parent == null) {
                return;
            }

            if (adapter.getItemCount() == 0) {
                // The parent check stops a second addView of the same view, which Android rejects
                // with an exception.
                if (mEmptyView.getParent() == null) {
                    parent.addView(mEmptyView);
                }
            } else {
                parent.removeView(mEmptyView);
            }
        }
    }

    /**
     * Setting the view shows or hides it at once for the current adapter.
     */
    public void setEmptyView(View emptyView) {
        this.mEmptyView = emptyView;
        checkIfEmpty();
    }

}
