/*
 * Shows selectable gifts, and each row is tapped through the shared ITEM listener, with an icon, a
 * check mark and price labels. Which price label shows depends on the user's payment model, the
 * VIP status, the gift's free flag and whether the current time in seconds has reached the
 * profile's next free-gift time.
 */
package com.alrobex.adapters.main.people_nearby;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.constants.AdapterItemListenerTypes;
import com.alrobex.constants.AdapterItemTypes;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.models.AdapterItem;
import com.alrobex.models.Gift;
import com.alrobex.utils.ImageUtils;

import java.util.List;

public class AdSendGift extends AdRecyclerBase {

    public AdSendGift(List<AdapterItem> data) {
        super(data);
    }

    @Override
    protected ViewHolder generateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;

        switch (viewType) {
            case AdapterItemTypes.ITEM: {
                holder = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_gift, parent, false));
                holder.itemView.setOnClickListener(mOnClickListeners.get(AdapterItemListenerTypes.ITEM));
                break;
            }

        }

        return holder;
    }

    private class ItemViewHolder extends ViewHolder<Gift> {

        private ImageView mIcon;
        private TextView mFreeLabel;
        private TextView mCoinsLabel;
        private View mChecked;

        ItemViewHolder(View itemView) {
            super(itemView);
            mFreeLabel = itemView.findViewById(R.id.freeLabel);
            mCoinsLabel = itemView.findViewById(R.id.coinsLabel);
            // The coin price is read from the app config once per holder, so every gift row shows
            // the same price.
            mCoinsLabel.setText(Data.APP_CONFIG.getCreditsFeatureValue(Constants.CreditsFeature.GIFT));
            mChecked = itemView.findViewById(R.id.checked);
            mIcon = itemView.findViewById(R.id.icon);
        }

        @Override
        public void fillData(final Gift data, int position) {
            itemView.setTag(data);

            // Seconds since the epoch, the unit that getNextGiftDt is compared in.
            int timeNow = (int) (System.currentTimeMillis() / 1000);

            // In the credits model exactly one label is visible, and free shows only for a free
            // gift once the cooldown has passed. For example, with the next gift at 1000 s, a free
            // gift shows the coin price at 999 s and shows free at 1000 s.
            if (Data.PROFILE.isUserInCreditsModel()) {
                mFreeLabel.setVisibility(data.getFree() && timeNow >= Data.PROFILE.getNextGiftDt() ? View.VISIBLE : View.GONE);
                mCoinsLabel.setVisibility(!data.getFree() || timeNow < Data.PROFILE.getNextGiftDt() ? View.VISIBLE : View.GONE);
            } else {
                // Outside the credits model only the free label is set, and it is hidden for VIP
                // users and during the cooldown. This branch does not touch the coins label.
                mFreeLabel.setVisibility(!Data.PROFILE.getIsVip() && data.getFree() && (timeNow >= Data.PROFILE.getNextGiftDt()) ? View.VISIBLE : View.GONE);
            }
            // INVISIBLE rather than GONE keeps the check mark's space, so rows do not shift when
            // the selection changes.
            mChecked.setVisibility(data.isChecked() ? View.VISIBLE : View.INVISIBLE);
            ImageUtils.setImageByUrlInGoodQuality(data.getImgUrl(), mIcon);
        }
    }
}
