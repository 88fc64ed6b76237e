/*
 * Recycler adapter that lists cities. Only the ITEM view type gets a holder: its row is inflated
 * with the listener registered under the ITEM key, and each bound row shows the city name plus a
 * region line. The row is tagged with its City so that listener receives it.
 */
package com.alrobex.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrobex.constants.AdapterItemListenerTypes;
import com.alrobex.constants.AdapterItemTypes;
import com.alrobex.dating.R;
import com.alrobex.models.City;

public class AdSearchCity extends AdRecyclerBase {

    @Override
    protected ViewHolder generateViewHolder(ViewGroup parent, int viewType) {

        // Any view type other than ITEM returns null.
        ViewHolder holder = null;

        switch (viewType) {
            case AdapterItemTypes.ITEM:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_city_old, parent, false);
                view.setOnClickListener(mOnClickListeners.get(AdapterItemListenerTypes.ITEM));
                holder = new ItemViewHolder(view);
                break;
        }

        return holder;
    }

    private class ItemViewHolder extends ViewHolder<City> {
        private TextView mCity;
        private TextView mRegion;

        ItemViewHolder(View itemView) {
            super(itemView);

            mCity = itemView.findViewById(R.id.item_city);
            mRegion = itemView.findViewById(R.id.item_region);
        }

        @Override
        public void fillData(City value, int position) {
            itemView.setTag(value);

            String city = value.getName();
            mCity.setText(city);

            String regionName = value.getRegionName();
            // Region "Bavaria" with country code "DE" gives "Bavaria, DE"; an empty or null region
            // gives just "DE".
            String region = (!TextUtils.isEmpty(regionName) ? regionName + ", " : "") + value.getCountryCode();
            mRegion.setText(region);
        }
    }

}
