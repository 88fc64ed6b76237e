/*
 * Recycler adapter for a partner's photo tiles with an optional progress footer. ITEM rows load
 * each photo's big URL with Glide, tied to the fragment, and tag the row with its adapter position
 * for the ITEM click listener. FOOTER_PROGRESS rows use the base class's ProgressViewHolder, which
 * binds nothing. A lock overlay is hidden on each bind and shown after the image loads, but only
 * for a private photo when the user is not VIP.
 */
package com.alrobex.adapters.main.people_nearby;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.constants.AdapterItemListenerTypes;
import com.alrobex.constants.AdapterItemTypes;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.models.AdapterItem;
import com.alrobex.models.PhotoBig;
import com.alrobex.models.PhotosEdge;
import com.alrobex.models.PhotosNode;
import com.alrobex.modules.GlideApp;

import java.util.List;

public class AdPartnerPhotosTiles extends AdRecyclerBase {

    private Fragment mFragment;

    public AdPartnerPhotosTiles(List<AdapterItem> items, Fragment fragment) {
        super(items);
        mFragment = fragment;
    }

    @Override
    protected ViewHolder generateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than ITEM or FOOTER_PROGRESS returns null.
        ViewHolder holder = null;
        View view;

        switch (viewType) {
            case AdapterItemTypes.ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_partner_photos_tiles, parent, false);
                view.setOnClickListener(mOnClickListeners.get(AdapterItemListenerTypes.ITEM));
                holder = new ItemViewHolder(view);
                break;
            case AdapterItemTypes.FOOTER_PROGRESS:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_progress_grid_white, parent, false);
                holder = new ProgressViewHolder(view);
                break;
        }

        return holder;
    }

    public class ItemViewHolder extends ViewHolder<PhotosEdge> {
        private ImageView mPhoto;
        private ViewGroup mLockContainer;

        ItemViewHolder(View itemView){
            super(itemView);
            mPhoto = itemView.findViewById(R.id.photo);
            mLockContainer = itemView.findViewById(R.id.lock_container);
        }

        @Override
        public void fillData(PhotosEdge value, int position) {
            // The tag is the position, not the edge, so the click listener gets an Integer and
            // must look the item up itself.
            itemView.setTag(position);

            // Holders are reused, so the overlay is reset here; otherwise a lock from a previously
            // bound private photo would stay visible.
            mLockContainer.setVisibility(View.GONE);
            PhotosNode photosNode = value.getNode();
            PhotoBig photoBig = photosNode.getPhotoBig();

            // Subclassing the target lets the lock check run only once the drawable has arrived.
            GlideApp.with(mFragment).load(photoBig.getUrl()).into(new DrawableImageViewTarget(mPhoto) {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // The super call is what places the drawable into the ImageView.
                    super.onResourceReady(resource, transition);
                    // The load finishes asynchronously, so the check first confirms the fragment
                    // is still added. The privacy and VIP state are read at that moment, not at
                    // bind time.
                    if (mFragment.isAdded() && photosNode.getPrivate() && !Data.PROFILE.getIsVip()) {
                        mLockContainer.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
}
