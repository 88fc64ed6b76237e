/*
 * Generic RecyclerView adapter over a list of AdapterItem entries. Each entry's type becomes the
 * view type, subclasses create a holder for that type in generateViewHolder, and onBindViewHolder
 * hands the entry's value and position to the holder's fillData. The list methods change the one
 * backing list in place and then send the matching change notification. Click listeners are kept
 * per key in a SparseArray, and subclasses attach them when they inflate rows.
 */
package com.alrobex.adapters;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrobex.adapters.base.recycler.Item;
import com.alrobex.dating.R;
import com.alrobex.models.AdapterItem;
import com.alrobex.models.PeopleAroundProfile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class AdRecyclerBase extends RecyclerView.Adapter<AdRecyclerBase.ViewHolder> {

    private List<AdapterItem> mItems;
    /**
     * Keyed by listener type; subclasses look up a listener here when they create a holder, so it
     * must be registered before rows are inflated.
     */
    protected SparseArray<View.OnClickListener> mOnClickListeners;

    public AdRecyclerBase() {
        this(new ArrayList<>());
    }

    /**
     * The given list becomes the backing list itself, so later add, remove, clear and set calls
     * change the caller's list too.
     */
    public AdRecyclerBase(List<AdapterItem> items) {
        mItems = items;
        mOnClickListeners = new SparseArray<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return generateViewHolder(parent, viewType);
    }

    protected abstract ViewHolder generateViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.fillData(mItems.get(position).getValue(), position);
    }

    @Override
    public int getItemViewType(final int position) {
        return mItems.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public AdapterItem getItem(int position) {
        return mItems.get(position);
    }

    public void addItems(Collection<AdapterItem> items) {
        // The old size is read before addAll, so it is the index of the first inserted row.
        int insertIndex = mItems.size();
        int itemCount = items.size();
        mItems.addAll(items);
        notifyItemRangeInserted(insertIndex, itemCount);
    }

    public void addItems(int pos, Collection<AdapterItem> items) {
        int itemCount = items.size();
        mItems.addAll(pos, items);
        notifyItemRangeInserted(pos, itemCount);
    }

    public void removeItems(int start, int end) {
        // subList takes start inclusive and end exclusive and is a view, so clearing it removes
        // those entries from mItems. For example, removeItems(2, 5) removes three rows and
        // notifies from 2.
        List<AdapterItem> itemsToRemove = mItems.subList(start, end);
        int itemCount = itemsToRemove.size();
        itemsToRemove.clear();
        notifyItemRangeRemoved(start, itemCount);
    }

    public void clearItems() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public List<AdapterItem> getItems() {
        return mItems;
    }

    public void setItems(Collection<AdapterItem> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public int getItemPositionByValue(PeopleAroundProfile profile) {
        for (int i = 0; i < mItems.size(); i++) {
            // Assumes every value is a PeopleAroundProfile; the first equal entry wins, and -1
            // means no match.
            PeopleAroundProfile item = (PeopleAroundProfile) mItems.get(i).getValue();
            if (item.equals(profile)) {
                return i;
            }
        }
        return -1;
    }

    public boolean hasRecyclerFooterProgress() {
        int count = mItems.size();
        if (count == 0) {
            return false;
        }
        Object lastItemValue = mItems.get(count - 1).getValue();
        return lastItemValue instanceof Progress;
    }

    @FunctionalInterface
    public interface OnItemClickListener<T> {
        void onItemClick(T tag, View view);
    }

    public void setOnItemClickListener(int viewType, final OnItemClickListener listener) {
        // The wrapper passes the clicked view's tag, which holders set in fillData, so the
        // listener receives whatever tag that holder chose.
        mOnClickListeners.put(viewType, view ->
                listener.onItemClick(view.getTag(), view));
    }

    public static abstract class ViewHolder<T> extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void fillData(T value, int position);

    }

    public static class Progress implements Item {

        @Override
        public int getItemViewType(int position) {
            // The view type is a layout resource id, so this footer gets its own holder type.
            return R.layout.item_footer_progress_linear_gray;
        }

    }

    public class ProgressViewHolder extends ViewHolder<Progress> {

        public ProgressViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void fillData(Progress value, int position) {
            // do nothing
        }
    }

}
