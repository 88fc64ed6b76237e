/*
 * Lists the JPEG photos of one folder, newest first, and lets the user toggle them in and out of
 * the shared selection. getInstance packs the folder name, the current selection, the chat and
 * design flags and the limit into arguments. onCreate reads them and queries MediaStore before the
 * view is built, marking photos that are already selected. Each tap toggles a photo and updates
 * its cell and the footer. Done, Cancel and back each send a RESULT_OK reply to the folder screen:
 * back and Done carry the selection, and Done and Cancel add a flag.
 */
package com.alrobex.fragments.select;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.adapters.select.AdSelectPhotos;
import com.alrobex.constants.AdapterItemListenerTypes;
import com.alrobex.dating.R;
import com.alrobex.models.Photo;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class FrSelectPhotos extends FrSelectMediaBase {

    private String mFolderName;

    /**
     * The argument keys must match what onCreate and the base onCreate read; folder_name is also
     * the bucket name used in the query.
     */
    public static FrSelectPhotos getInstance(String folderName, ArrayList<Photo> selectedPhotos, boolean isChatMode, boolean isNewDesign, int remainingPhotos) {
        FrSelectPhotos fragment = new FrSelectPhotos();
        Bundle arguments = new Bundle();
        arguments.putString("folder_name", folderName);
        arguments.putParcelableArrayList("photos_selected", selectedPhotos);
        arguments.putBoolean("is_chat_mode", isChatMode);
        arguments.putBoolean("is_new_design", isNewDesign);
        arguments.putInt("remaining_photos", remainingPhotos);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFolderName = getArguments().getString("folder_name");
        // Replaces the base class's empty list with the one passed in, so additions made here go
        // into that list and are returned on back or done.
        mPhotosSelected = getArguments().getParcelableArrayList("photos_selected");
        initAdapter();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("selected_photos", mPhotosSelected);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_select_photos);

        initToolbar(view);
        initPhotosRecycler(view);
        initFooter(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Refreshes the footer once the view exists, after initFooter has looked up the footer
        // views.
        updateFooter();
    }

    private void initAdapter() {
        mPhotosAdapter = new AdSelectPhotos(mIsNewDesign);
        // Photos are loaded only when a selection list was passed in; the query runs on the
        // calling thread during onCreate.
        if (mPhotosSelected != null) {
            List<Photo> photos = extractBucketPhotos(mFolderName);
            mPhotosAdapter.setItems(UiUtils.convertToAdapterItems(photos));
        }
        mPhotosAdapter.setOnItemClickListener(AdapterItemListenerTypes.ITEM, (AdRecyclerBase.OnItemClickListener<Photo>) (item, itemView) -> {
            // Deselecting always works, and so does every tap in the old design; in the new design
            // a new selection is accepted only while below the limit. Example: with a limit of 3
            // and 3 selected, taps on unselected photos are ignored but a selected photo can still
            // be removed.
            if (!mIsNewDesign || item.isSelected() || mPhotosSelected.size() < mRemainingPhotos) {
                item.toggle();
                // The tapped cell is updated directly rather than by notifying the adapter.
                AdSelectPhotos.ItemViewHolder holder = (AdSelectPhotos.ItemViewHolder) mRecyclerView.getChildViewHolder(itemView);
                holder.setSelected(item.isSelected());
                // add and remove match entries through Photo.equals, the same test
                // extractBucketPhotos uses to recognise photos that are already selected.
                if (item.isSelected()) mPhotosSelected.add(item);
                else mPhotosSelected.remove(item);
                updateFooter();
            }
        });
    }

    private void initToolbar(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(mFolderName);
        if (mIsNewDesign) {
            toolbar.getClose().setImageResource(R.drawable.ic_back_dark_24dp);
            toolbar.setBackgroundColor(Color.WHITE);
            ((AppBarLayout) view.findViewById(R.id.app_bar_layout)).setTargetElevation(0);
        }
    }

    /**
     * Uses the same filter as FrSelectFolders.extractFolderWithCover: JPEG, under 10485760 bytes,
     * bucket name matched with LIKE, sorted by date added. Walking from the last row back with
     * moveToPrevious yields the newest photos first. Each photo is rebuilt from its content URI
     * and marked selected when an equal photo is already in mPhotosSelected. A null or empty
     * cursor gives an empty list.
     */
    private List<Photo> extractBucketPhotos(String bucketName) {
        Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String columnID = MediaStore.Images.Media._ID;
        String columnMimeType = MediaStore.Images.Media.MIME_TYPE;
        String columnSize = MediaStore.Images.Media.SIZE;
        String columnBucketName = MediaStore.Images.Media.BUCKET_DISPLAY_NAME;
        String columnDateAdded = MediaStore.Images.Media.DATE_ADDED;

        String[] projection = new String[]{columnID};
        String selection = columnMimeType + "=? and " + columnSize + "<? and " + columnBucketName + " like ?";
        String[] selectionArgs = new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpg"), "10485760", bucketName};
        String sortOrder = columnDateAdded;
        Cursor cursor = getActivity().getContentResolver().query(imagesUri, projection, selection, selectionArgs, sortOrder);
        ArrayList<Photo> photos = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToLast()) {
                do {
                    int columnIndex = cursor.getColumnIndex(projection[0]);
                    long id = cursor.getLong(columnIndex);
                    Uri photoUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                    Photo photo = new Photo(photoUri.toString());
                    if (mPhotosSelected.contains(photo)) photo.setSelected(true);
                    photos.add(photo);
                } while (cursor.moveToPrevious());
            }
            cursor.close();
        }
        return photos;
    }
}
