/*
 * Binds interest categories to rows that show each category's title, and hands taps to the item
 * click listener registered on the base adapter. generateViewHolder inflates a row only for the
 * ITEM view type. fillData then stores the category as the row's tag, so that shared listener can
 * read which category was tapped.
 */
package com.alrobex.adapters.main.people_nearby.interests;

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

public class AdSelectCategory extends AdRecyclerBase {

    public AdSelectCategory(List<AdapterItem> items) {
        super(items);
    }

    @Override
    protected AdRecyclerBase.ViewHolder generateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than ITEM leaves this null, so the base class receives no holder for
        // it.
        ViewHolder holder = null;
        if (viewType == AdapterItemTypes.ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_category, parent, false);
            view.setOnClickListener(mOnClickListeners.get(AdapterItemListenerTypes.ITEM));
            holder = new ItemViewHolder(view);
        }
        return holder;
    }

    private class ItemViewHolder extends AdRecyclerBase.ViewHolder<InterestCategory> {

        private TextView mCategory;

        ItemViewHolder(View itemView) {
            super(itemView);
            mCategory = itemView.findViewById(R.id.category);
        }

        @Override
        public void fillData(InterestCategory item, int position) {
            // The tag is how the click listener set in generateViewHolder learns the tapped
            // category, so it is set on every bind, because recycled rows still carry the tag of
            // the item they showed earlier.
            itemView.setTag(item);

            String category = item.getTitle();
            mCategory.setText(category);
        }
    }
}
