/*
 * Lists report reasons as one-line text rows, and each row is tapped through the shared ITEM
 * listener from the base adapter. Binding sets the reason text and a trailing icon: an arrow for a
 * reason with no id, a green check for a checked reason, and no icon otherwise.
 */
package com.alrobex.adapters.main.people_nearby;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.constants.AdapterItemListenerTypes;
import com.alrobex.constants.AdapterItemTypes;
import com.alrobex.dating.R;
import com.alrobex.models.AdapterItem;
import com.alrobex.models.UserReason;

import java.util.List;

public class AdReportUser extends AdRecyclerBase {

    public AdReportUser(List<AdapterItem> data) {
        super(data);
    }

    @Override
    protected ViewHolder generateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;

        switch (viewType) {
            case AdapterItemTypes.ITEM: {
                holder = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_user, parent, false));
                holder.itemView.setOnClickListener(mOnClickListeners.get(AdapterItemListenerTypes.ITEM));
                break;
            }

        }

        return holder;
    }

    private class ItemViewHolder extends ViewHolder<UserReason> {
        private TextView mItem;

        ItemViewHolder(View itemView) {
            super(itemView);
            // The inflated root must itself be a TextView, because the icon is drawn as its end
            // compound drawable.
            mItem = (TextView) itemView;
        }

        @Override
        public void fillData(final UserReason data, int position) {
            this.itemView.setTag(data);
            mItem.setText(data.getValue());
            if (data.getId() == null) {
                mItem.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_more_24dp, 0);
            } else {
                // A null checked flag counts as unchecked. Clearing the drawable matters because a
                // recycled row may still show an earlier check.
                if (data.getChecked() != null && data.getChecked())
                    mItem.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_checked_green_24dp, 0);
                else
                    mItem.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }
}
