/*
 * Lists photo report reasons as plain text rows. Each row is a TextView inflated from
 * item_report_user that carries its PhotoReason as tag and shares the ITEM click listener.
 */
package com.alrobex.adapters.main.people_nearby.reports;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.constants.AdapterItemListenerTypes;
import com.alrobex.constants.AdapterItemTypes;
import com.alrobex.dating.R;
import com.alrobex.models.AdapterItem;
import com.alrobex.models.PhotoReason;

import java.util.List;

/**
 * Adapter for the list of photo report reasons, in the rows of AdReportUser; view type 1 only.
 */
public class AdReportPhoto extends AdRecyclerBase {

    public AdReportPhoto(List<AdapterItem> data) {
        super(data);
    }

    @Override
    protected ViewHolder generateViewHolder(ViewGroup parent, int viewType) {
        // Only ITEM rows exist here, so any other view type yields no holder.
        if (viewType != AdapterItemTypes.ITEM) {
            return null;
        }
        // The layout's root must itself be a TextView; the cast throws ClassCastException
        // otherwise.
        ViewHolder holder = new ItemViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_user, parent, false));
        holder.itemView.setOnClickListener(mOnClickListeners.get(AdapterItemListenerTypes.ITEM));
        return holder;
    }

    private class ItemViewHolder extends ViewHolder<PhotoReason> {
        ItemViewHolder(TextView itemView) {
            super(itemView);
        }

        @Override
        public void fillData(final PhotoReason data, int position) {
            // The tag lets the shared click listener read which reason was tapped.
            itemView.setTag(data);
            ((TextView) itemView).setText(data.getValue());
        }
    }
}
