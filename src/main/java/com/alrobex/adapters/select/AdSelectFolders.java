/*
 * Lists photo folders, each row showing its cover image, name and photo count. Rows carry their
 * Folder as a tag for the shared ITEM click listener. ImageUtils is handed a callback that removes
 * the folder from this adapter when it is invoked.
 */
package com.alrobex.adapters.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.constants.AdapterItemListenerTypes;
import com.alrobex.constants.AdapterItemTypes;
import com.alrobex.dating.R;
import com.alrobex.models.Folder;
import com.alrobex.utils.ImageUtils;

public class AdSelectFolders extends AdRecyclerBase {

    public class ItemViewHolder extends ViewHolder<Folder> {
        private ImageView mFolderImage;
        private TextView  mFolderName, mPhotosCount;

        ItemViewHolder(View view) {
            super(view);
            mFolderImage    = view.findViewById(R.id.select_folder_image);
            mFolderName     = view.findViewById(R.id.select_folder_name);
            mPhotosCount    = view.findViewById(R.id.select_folder_photos_count);
        }

        @Override
        public void fillData(Folder entity, int position) {
            itemView.setTag(entity);

            // The callback calls the outer remove with this entity, so a folder can drop out of
            // the list while its cover is being set.
            ImageUtils.setPhotoInSelectableScreen(entity.mCover.getPath(), mFolderImage,
                    () -> AdSelectFolders.this.remove(entity));

            mFolderName.setText(entity.mName);
            // String.valueOf is needed because setText with a bare int would be read as a string
            // resource id.
            mPhotosCount.setText(String.valueOf(entity.mSize));
        }
    }

    @Override
    protected ViewHolder generateViewHolder(ViewGroup parent, int viewType) {
        // Remains null for view types other than ITEM.
        ItemViewHolder viewHolder = null;
        if (viewType == AdapterItemTypes.ITEM) {
            View view   = LayoutInflater.from(parent.getContext())
                                        .inflate(R.layout.item_select_folder, parent, false);
            view.setOnClickListener(mOnClickListeners.get(AdapterItemListenerTypes.ITEM));
            viewHolder  = new ItemViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Scans linearly and matches by identity (==), not equals. Only the first match is removed, as
     * the range i to i+1, and nothing changes if the folder is no longer in the adapter.
     */
    private void remove(Folder folder) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getValue() == folder) {
                removeItems(i, i + 1);
                break;
            }
        }
    }
}
