/*
 * Lists interest categories as titled rows, with taps handed to the item click listener registered
 * on the base adapter. Only the ITEM view type gets a holder. fillData tags each row with its
 * category so that listener can tell which one was tapped.
 */
package com.alrobex.adapters.main.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.constants.AdapterItemListenerTypes;
import com.alrobex.constants.AdapterItemTypes;
import com.alrobex.dating.R;
import com.alrobex.models.AdapterItem;
import com.alrobex.models.InterestCategory;

import java.util.List;

public class AdCategories extends AdRecyclerBase {

    public AdCategories(List<AdapterItem> items) {
        super(items);
    }

    @Override
    protected AdRecyclerBase.ViewHolder generateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AdapterItemTypes.ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
            view.setOnClickListener(mOnClickListeners.get(AdapterItemListenerTypes.ITEM));
            return new ItemViewHolder(view);
        }
        // Every view type other than ITEM gets no holder.
        return null;
    }

    private class ItemViewHolder extends AdRecyclerBase.ViewHolder<InterestCategory> {

        private TextView mCategory;

        ItemViewHolder(View itemView) {
            super(itemView);
            mCategory = itemView.findViewById(R.id.category);
        }

        @Override
        public void fillData(InterestCategory item, int position) {
            // Set on every bind because a recycled row must expose the category it now shows, not
            // one it showed earlier.
            itemView.setTag(item);

            String category = item.getTitle();
            mCategory.setText(category);
        }
    }
}
