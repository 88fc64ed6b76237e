/*
 * Shows a grid of photos that can be selected, plus an optional progress footer. The design flag,
 * fixed at construction, picks the check and uncheck icons once per holder. Selection shrinks the
 * photo and swaps which icon is visible. As with folders, ImageUtils gets a callback that removes
 * the photo from the adapter.
 */
package com.alrobex.adapters.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.constants.AdapterItemListenerTypes;
import com.alrobex.constants.AdapterItemTypes;
import com.alrobex.dating.R;
import com.alrobex.models.Photo;
import com.alrobex.utils.ImageUtils;

public class AdSelectPhotos extends AdRecyclerBase {
    /**
     * Read in ItemViewHolder's constructor, so it only affects holders created after construction,
     * which is all of them.
     */
    private final boolean mIsNewDesign;

    public AdSelectPhotos(boolean isNewDesign) {
        mIsNewDesign = isNewDesign;
    }

    public class ItemViewHolder extends ViewHolder<Photo> {
        private ImageView mPhotoImage, mPhotoChecked, mPhotoUnchecked;

        ItemViewHolder(View view) {
            super(view);
            mPhotoImage = view.findViewById(R.id.photo_image);

            mPhotoChecked = view.findViewById(R.id.photo_checked);
            mPhotoChecked.setImageResource(mIsNewDesign ? R.drawable.ic_photo_selected_24dp : R.drawable.ic_photo_selected_old_24dp);

            mPhotoUnchecked = view.findViewById(R.id.photo_unchecked);
            mPhotoUnchecked.setImageResource(mIsNewDesign ? R.drawable.ic_photo_non_selected_24dp : R.drawable.ic_photo_non_selected_old_24dp);
        }

        @Override
        public void fillData(Photo entity, int position) {
            itemView.setTag(entity);
            // Applied before loading the image, so a reused holder first drops the previous
            // photo's scale and icon state.
            setSelected(entity.isSelected());
            ImageUtils.setPhotoInSelectableScreen(entity.getPath(), mPhotoImage, () -> remove(entity));
        }

        /**
         * Public, so a bound holder can be toggled directly without a full rebind.
         */
        public void setSelected(boolean select) {
            if (select) {
                // Animates to 83% of full size; the scale is animated again on every bind, even
                // when it is unchanged.
                mPhotoImage.animate().scaleX(0.83f).scaleY(0.83f).start();
                mPhotoChecked.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps both icons' space reserved, so switching
                // between them does not shift the layout.
                mPhotoUnchecked.setVisibility(View.INVISIBLE);
            } else {
                mPhotoImage.animate().scaleX(1f).scaleY(1f).start();
                mPhotoChecked.setVisibility(View.INVISIBLE);
                mPhotoUnchecked.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Matches by identity, removes only the first occurrence, and does nothing if the photo
         * has already been removed.
         */
        private void remove(Photo photo) {
            for (int i = 0; i < AdSelectPhotos.this.getItemCount(); i++) {
                if (AdSelectPhotos.this.getItem(i).getValue() == photo) {
                    AdSelectPhotos.this.removeItems(i, i + 1);
                    break;
                }
            }
        }
    }

    @Override
    protected ViewHolder generateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        if (viewType == AdapterItemTypes.ITEM) {
            View view   = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_select_photos, parent, false);
            view.setOnClickListener(mOnClickListeners.get(AdapterItemListenerTypes.ITEM));
            viewHolder  = new ItemViewHolder(view);

        } else if (viewType == AdapterItemTypes.FOOTER_PROGRESS) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_footer_progress_grid_gray, parent, false);
            viewHolder = new ProgressViewHolder(view);
        }
        return viewHolder;
    }
}
