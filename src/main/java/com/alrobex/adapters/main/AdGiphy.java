/*
 * Recycler adapter for GIF images from the Giphy SDK. Each ITEM row has the fixed height given to
 * the constructor and a width scaled by that image's aspect ratio. The row is tagged with its
 * Image for the ITEM click listener, and the GIF is loaded through ImageUtils with the host
 * fragment.
 */
package com.alrobex.adapters.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.giphy.sdk.core.models.Image;
import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.constants.AdapterItemListenerTypes;
import com.alrobex.constants.AdapterItemTypes;
import com.alrobex.dating.R;
import com.alrobex.utils.ImageUtils;

public class AdGiphy extends AdRecyclerBase {

    /**
     * Every row gets this height, and the width is derived from it.
     */
    private final int mItemViewHeight;
    private Fragment mFragment;

    public AdGiphy(Fragment fragment, int itemViewHeight) {
        mItemViewHeight = itemViewHeight;
        mFragment = fragment;
    }

    @Override
    protected ViewHolder generateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than ITEM returns null.
        ViewHolder holder = null;

        switch (viewType) {
            case AdapterItemTypes.ITEM:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_giphy, parent, false);
                view.setOnClickListener(mOnClickListeners.get(AdapterItemListenerTypes.ITEM));
                holder = new ItemViewHolder(view);
                break;
        }

        return holder;
    }

    private class ItemViewHolder extends ViewHolder<Image> {
        private ImageView mGiphy;

        ItemViewHolder(View itemView) {
            super(itemView);
            mGiphy = itemView.findViewById(R.id.giphy);
        }

        @Override
        public void fillData(Image value, int position) {
            itemView.setTag(value);

            // The float cast keeps the fraction. For example, a 400x200 image gives a ratio of
            // 2.0, so with a height of 150 the row is 300 wide.
            float aspectRatio = (float) value.getWidth() / value.getHeight();
            // The holder's own layout params are changed in place, so every bind overwrites the
            // size left by a previous image.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            layoutParams.width = (int) (mItemViewHeight * aspectRatio);
            layoutParams.height = mItemViewHeight;

            // The fragment is passed so the image load is tied to that host.
            ImageUtils.setGifByUrl(mFragment, value.getGifUrl(), mGiphy, 0, null);
        }
    }

}
