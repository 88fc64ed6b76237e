/*
 * Renders a list of checkable text rows, one CheckerItem per row. generateViewHolder inflates a
 * row and attaches the adapter's shared ITEM click listener to it. fillData stores the entity as
 * the row's tag so that listener can tell which item was tapped, then shows the text and the check
 * mark.
 */
package com.alrobex.adapters.registration;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.constants.AdapterItemListenerTypes;
import com.alrobex.constants.AdapterItemTypes;
import com.alrobex.dating.R;
import com.alrobex.models.CheckerItem;

public class AdCollapsibleChecker extends AdRecyclerBase {
    @Override
    protected ViewHolder generateViewHolder(ViewGroup parent, int viewType) {
        // Stays null, and is returned as null, for any view type other than ITEM.
        ItemViewHolder viewHolder = null;
        if (viewType == AdapterItemTypes.ITEM) {
            View view   = LayoutInflater.from(parent.getContext())
                                        .inflate(R.layout.item_collapsible_checker, parent, false);
            view.setOnClickListener(mOnClickListeners.get(AdapterItemListenerTypes.ITEM));
            viewHolder  = new ItemViewHolder(view);
        }
        return viewHolder;
    }

    private class ItemViewHolder extends ViewHolder<CheckerItem> {
        private TextView  mCheckerItem;
        private ImageView mCheckerMark;

        ItemViewHolder(View view) {
            super(view);
            mCheckerItem    = view.findViewById(R.id.title);
            mCheckerMark    = view.findViewById(R.id.mark);
        }

        @Override
        public void fillData(CheckerItem entity, int position) {
            // Set on every bind because holders are reused, so the tag always matches the item
            // currently shown.
            itemView.setTag(entity);
            mCheckerItem.setText(entity.getItem());
            // GONE rather than INVISIBLE, so an unchecked row keeps no space for the mark.
            mCheckerMark.setVisibility(entity.isChecked() ? View.VISIBLE : View.GONE);
        }
    }
}
