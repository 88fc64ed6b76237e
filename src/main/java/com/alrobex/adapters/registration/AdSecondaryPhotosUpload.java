/*
 * Shows a horizontal row of secondary photo slots for the upload screen. A null item is an empty
 * slot whose container opens the add-photos dialog, and a non-null PhotoPath shows its image with
 * a delete button. The first slot gets an extra left margin and, when there are more than two
 * items, the last slot gets an extra right margin. The initial margins are read from the layout at
 * the first bind of position 0. Deletes go back to FrUploadPhotos, which removes the path and
 * refreshes its views.
 */
package com.alrobex.adapters.registration;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.constants.AdapterItemListenerTypes;
import com.alrobex.constants.AdapterItemTypes;
import com.alrobex.dating.R;
import com.alrobex.fragments.registration.FrUploadPhotos;
import com.alrobex.models.PhotoPath;
import com.alrobex.utils.ImageUtils;

public class AdSecondaryPhotosUpload extends AdRecyclerBase {

    /**
     * The additional margins come from setAdditionalMargin, the initial ones from the first bind
     * of position 0, and the width from setPhotoWidth; the width is 0 until that setter runs.
     */
    private int mInitialLeftMargin, mInitialRightMargin, mAdditionalMarginLeft, mAdditionalMarginRight, mPhotoWidth;
    /**
     * True until position 0 is bound once, so the initial margins are captured only one time.
     */
    private boolean                     mInit = true;
    private View.OnClickListener        mShowAddPhotosDialogListener;
    private FrUploadPhotos mFrUploadPhotos;

    public class ItemViewHolder extends ViewHolder<PhotoPath> {
        private ImageView   mPhoto;
        private ProgressBar mPhotoProgress;
        private View mPhotoCard, mPhotoStub, mPhotoDelete, mPhotoContainer, mPhotoContainerInner;

        ItemViewHolder(View view) {
            super(view);
            mPhoto              = view.findViewById(R.id.item_upload_photo_secondary_photo);
            mPhotoCard          = view.findViewById(R.id.item_upload_photo_secondary_card);
            mPhotoStub          = view.findViewById(R.id.item_upload_photo_secondary_stub);
            mPhotoStub.setBackgroundResource(R.drawable.ic_add_photo_88x72dp);
            mPhotoDelete        = view.findViewById(R.id.item_upload_photo_secondary_delete);
            mPhotoProgress      = view.findViewById(R.id.item_upload_photo_secondary_progress);
            mPhotoContainer     = view.findViewById(R.id.item_upload_photo_secondary_container);
            mPhotoContainerInner= view.findViewById(R.id.item_upload_photo_secondary_container_inner);
        }

        @Override
        public void fillData(PhotoPath item, int position) {
            itemView.setTag(item);
            if(item != null) {
                ImageUtils.setImageByUrl(item.getPath(), mPhoto);
                mPhotoStub.setVisibility(View.GONE);
                mPhotoProgress.setVisibility(View.VISIBLE);
                mPhotoCard.setVisibility(View.VISIBLE);
                mPhotoDelete.setVisibility(View.VISIBLE);
                // Clears the dialog listener this reused holder may still have from an earlier
                // binding of an empty slot.
                mPhotoContainer.setOnClickListener(null);

            } else {
                mPhotoStub.setVisibility(View.VISIBLE);
                mPhotoProgress.setVisibility(View.GONE);
                mPhotoCard.setVisibility(View.GONE);
                mPhotoDelete.setVisibility(View.GONE);
                mPhotoContainer.setOnClickListener(mShowAddPhotosDialogListener);
            }

            // The cast requires the container's layout params to be RecyclerView.LayoutParams;
            // they are changed in place and applied again below.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mPhotoContainer.getLayoutParams();
            if (position == 0) {
                if (mInit) {
                    // Runs once. The inner container's right margin is subtracted from the extra
                    // right margin, so with a margin of 40 and an inner right margin of 8 the last
                    // slot gets 32. Calling setAdditionalMargin after this point resets the value
                    // to the full margin.
                    FrameLayout.LayoutParams  lyparams = (FrameLayout.LayoutParams) mPhotoContainerInner.getLayoutParams();
                    mAdditionalMarginRight -= lyparams.rightMargin;
                    mInitialRightMargin = params.rightMargin;
                    mInitialLeftMargin = params.leftMargin;
                    mInit = false;
                }
                params.leftMargin = mAdditionalMarginLeft;
                params.rightMargin = mInitialRightMargin;
            } else if (position == AdSecondaryPhotosUpload.this.getItemCount() - 1
                    && AdSecondaryPhotosUpload.this.getItemCount() > 2) {
                params.leftMargin = mInitialLeftMargin;
                params.rightMargin = mAdditionalMarginRight;
            } else {
                params.leftMargin = mInitialLeftMargin;
                params.rightMargin = mInitialRightMargin;
            }
            params.width = mPhotoWidth;
            mPhotoContainer.setLayoutParams(params);

            mPhotoDelete.setOnClickListener(v -> {
                // Passes the bind-time position plus one; the lambda captures position as it was
                // when this row was bound.
                mFrUploadPhotos.removePhotoPath(position + 1);
                mFrUploadPhotos.updatePhotoViews();
            });
        }
    }

    public AdSecondaryPhotosUpload(View.OnClickListener onClickEventListener, FrUploadPhotos frUploadPhotos) {
        mShowAddPhotosDialogListener = onClickEventListener;
        mFrUploadPhotos = frUploadPhotos;
    }

    @Override
    protected ViewHolder generateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder viewHolder = null;
        if (viewType == AdapterItemTypes.ITEM) {
            View view       = LayoutInflater.from(parent.getContext())
                                            .inflate(R.layout.item_upload_photo_secondary, parent, false);
            view.setOnClickListener(mOnClickListeners.get(AdapterItemListenerTypes.ITEM));
            viewHolder      = new ItemViewHolder(view);
        }

        return viewHolder;
    }

    /**
     * Sets both sides to the same value; the right side is reduced once, at the first bind of
     * position 0.
     */
    public void setAdditionalMargin(int margin) {
        this.mAdditionalMarginLeft = margin;
        this.mAdditionalMarginRight = margin;
    }

    public void setPhotoWidth(int width) {
        this.mPhotoWidth = width;
    }
}
