/*
 * Shows the device's image folders as a grid and hands the picking of photos inside one folder to
 * FrSelectPhotos. Once the view exists, a task on the io scheduler queries MediaStore for buckets
 * that hold at least one matching JPEG. It builds one Folder per bucket, with that bucket's newest
 * photo as cover, and posts the list back to the UI thread; the UI stays locked and the progress
 * bar stays visible until then. Tapping a folder opens FrSelectPhotos for a result with the
 * current selection. onActivityResult then keeps the returned selection, finishes with it, or
 * cancels this screen as well.
 */
package com.alrobex.fragments.select;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.adapters.select.AdSelectFolders;
import com.alrobex.constants.AdapterItemListenerTypes;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.models.Folder;
import com.alrobex.models.Photo;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.ui.views.recycler_view.decorations.GridItemDecoration;
import com.alrobex.utils.UiUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class FrSelectFolders extends FrSelectMediaBase {

    /**
     * Visible only while the folder query runs; isBackAvailable reads its visibility as the
     * loading flag.
     */
    private ProgressBar mProgressBar;
    /**
     * Created in onCreate so that it already exists when onCreateView attaches it to the recycler.
     */
    private AdSelectFolders mFolderAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The click listener built here reads mPhotosSelected and the fragment arguments only at
        // tap time, so building it this early is fine.
        initAdapter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Handles the reply from FrSelectPhotos. RESULT_OK without flags comes from its back press
        // and only refreshes the footer with the returned selection. The cancel flag closes this
        // screen as cancelled, and the done flag publishes the selection and finishes. Any other
        // result code cancels.
        switch (requestCode) {
            case RequestCodes.SELECT_PHOTOS:
                if (resultCode == Activity.RESULT_OK) {
                    // The returned list replaces this screen's selection, so photos picked or
                    // unpicked in the folder view carry over.
                    mPhotosSelected = data.getParcelableArrayListExtra("selected_photos");
                    if (data.getBooleanExtra("select_photos_cancel", false)) {
                        cancel();
                    } else {
                        updateFooter();
                        if (data.getBooleanExtra("select_photos_done", false)) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("selected_photos", mPhotosSelected);
                            // The selection goes to the parent fragment manager under the key
                            // select_photos as well as through done(), which sets the result and
                            // closes.
                            getParentFragmentManager().setFragmentResult("select_photos", bundle);
                            done();
                        }
                    }
                } else cancel();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_select_folders);

        mProgressBar = view.findViewById(R.id.progress_bar);

        initToolbar(view);
        initFolderRecycler(view);
        initFooter(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Locking before the query keeps taps off the empty grid; the matching unlock runs only on
        // the UI thread after the adapter gets its items.
        lockUI();
        mProgressBar.setVisibility(View.VISIBLE);
        // The activity is captured here because the background task needs it for the content
        // resolver and runOnUiThread.
        Activity activity = requireActivity();
        // The MediaStore queries run on an io thread; getFolders issues one extra query per new
        // bucket, so this step can take a while on large galleries.
        Schedulers.io().scheduleDirect(() -> {
            ArrayList<Folder> folders = getFolders(activity);
            activity.runOnUiThread(() -> {
                mFolderAdapter.setItems(UiUtils.convertToAdapterItems(folders));
                mProgressBar.setVisibility(View.GONE);
                unlockUI();
            });
        });
    }

    private void initAdapter() {
        mFolderAdapter = new AdSelectFolders();
        // Each tap opens the photo grid for that folder and passes on the current selection and
        // the flags this fragment received, so the limit and the design carry through; the reply
        // arrives in onActivityResult under SELECT_PHOTOS.
        mFolderAdapter.setOnItemClickListener(AdapterItemListenerTypes.ITEM, (AdRecyclerBase.OnItemClickListener<Folder>) (item, itemView) -> {
            FrSelectPhotos fragment = FrSelectPhotos.getInstance(item.mName, mPhotosSelected, requireArguments().getBoolean("is_chat_mode"), requireArguments().getBoolean("is_new_design"), requireArguments().getInt("remaining_photos"));
            openFragmentForResult(fragment, RequestCodes.SELECT_PHOTOS);
        });
    }

    private void initToolbar(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // The new design swaps the close icon for a dark back arrow, uses a white bar and drops
        // the app bar elevation.
        if (mIsNewDesign) {
            toolbar.getClose().setImageResource(R.drawable.ic_back_dark_24dp);
            toolbar.setBackgroundColor(Color.WHITE);
            ((AppBarLayout) view.findViewById(R.id.app_bar_layout)).setTargetElevation(0);
        }
    }

    private void initFolderRecycler(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);

        // 8 dp of spacing, converted to pixels, goes between folder tiles; the column count is
        // read from an integer resource and shared by the decoration and the layout manager.
        int margin = UiUtils.convertDpToPx(8f);
        int spanCount = getInteger(R.integer.span_count_select_folders);
        GridItemDecoration divider = new GridItemDecoration(spanCount, margin);
        divider.enableTopMargin();
        mRecyclerView.addItemDecoration(divider);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setAdapter(mFolderAdapter);
    }

    /**
     * Returns one Folder per image bucket, in the order the first query delivers the buckets,
     * which is by display name descending. The map is keyed by bucket id and skips repeated rows
     * for the same bucket, and LinkedHashMap keeps insertion order. Buckets with a null name or no
     * matching JPEG are left out, so an empty gallery gives an empty list.
     */
    private ArrayList<Folder> getFolders(Activity activity) {
        ArrayList<Folder> folders = new ArrayList<>();
        Map<Long, Folder> temp = new LinkedHashMap<>();

        Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String columnBucketId = MediaStore.Images.Media.BUCKET_ID;
        String columnBucketName = MediaStore.Images.Media.BUCKET_DISPLAY_NAME;

        String[] projection;
        // Below Android Q the projection prepends DISTINCT to the bucket id column to collapse the
        // one-row-per-image result; from Q on the plain columns are used and the containsKey check
        // does the de-duplication.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            projection = new String[]{"DISTINCT " + columnBucketId, columnBucketName};
        } else {
            projection = new String[]{columnBucketId, columnBucketName};
        }

        Cursor cursor = activity.getContentResolver().query(imagesUri, projection, null, null, columnBucketName + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int columnIndexBucketId = cursor.getColumnIndex(columnBucketId);
                int columnIndexBucketName = cursor.getColumnIndex(columnBucketName);
                long bucketId = cursor.getLong(columnIndexBucketId);
                // Example: three images in bucket 42 give three rows; the first row builds the
                // Folder and the other two are skipped, which saves two cover queries.
                if (!temp.containsKey(bucketId)) {
                    String bucketName = cursor.getString(columnIndexBucketName);
                    if (bucketName != null) {
                        Folder folder = extractFolderWithCover(bucketName, activity);
                        // A null Folder means no image in the bucket passes the JPEG and size
                        // filter, so nothing is stored and a later row of the same bucket queries
                        // again.
                        if (folder != null) temp.put(bucketId, folder);
                    }
                }
            }
            cursor.close();
        }

        for (Map.Entry<Long, Folder> entry : temp.entrySet()) {
            folders.add(entry.getValue());
        }

        return folders;
    }

    /**
     * Runs a second query for JPEG images under 10485760 bytes whose bucket display name matches,
     * sorted by date added ascending. The last row is therefore the newest image and becomes the
     * cover, and the row count becomes the folder's photo count. Returns null when no row matches.
     * FrSelectPhotos.extractBucketPhotos uses the same filter, so the count agrees with the photos
     * listed there.
     */
    private Folder extractFolderWithCover(String bucketName, Activity activity) {
        Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String columnID = MediaStore.Images.Media._ID;
        String columnMimeType = MediaStore.Images.Media.MIME_TYPE;
        String columnSize = MediaStore.Images.Media.SIZE;
        String columnBucketName = MediaStore.Images.Media.BUCKET_DISPLAY_NAME;
        String columnDateAdded = MediaStore.Images.Media.DATE_ADDED;

        String[] projection = new String[]{columnID};
        String selection = columnMimeType + "=? and " + columnSize + "<? and " + columnBucketName + " like ?";
        // No wildcards are added around the bucket name, so LIKE compares it against the whole
        // display name.
        String[] selectionArgs = new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpg"), "10485760", bucketName};
        String sortOrder = columnDateAdded;
        Cursor cursor = activity.getContentResolver().query(imagesUri, projection, selection, selectionArgs, sortOrder);
        if (cursor != null) {
            if (cursor.moveToLast()) {
                int columnIndex = cursor.getColumnIndex(projection[0]);
                long id = cursor.getLong(columnIndex);
                // The cover is addressed by a content URI built from the row id, not by a file
                // path.
                Uri photoUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                Photo cover = new Photo(photoUri.toString());
                Folder folder = new Folder(bucketName, cover, cursor.getCount());
                cursor.close();
                return folder;
            } else cursor.close();
        }
        return null;
    }

    /**
     * Used when the child screen reports cancel or returns a non-OK result: this screen closes
     * without passing a selection back.
     */
    private void cancel() {
        setResult(Activity.RESULT_CANCELED, null);
        close();
    }

    @Override
    public boolean isBackAvailable() {
        // Prevent back action after images extraction begin
        return mProgressBar.getVisibility() != View.VISIBLE;
    }
}
