/*
 * Shows another person's photos as a grid and loads more pages as the user scrolls. The profile
 * passed in the arguments holds the photo edges and paging info. The adapter is built from those
 * edges, and the helper downloads further pages and reports back through hideFooterProgress. While
 * a page loads, a full-width footer progress item sits at the end of the adapter list. Tapping a
 * tile returns its position as the result and closes the screen, and a successful VIP purchase
 * triggers a fresh download from the first photo.
 */
package com.alrobex.fragments.main.people_nearby.photos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.adapters.main.people_nearby.AdPartnerPhotosTiles;
import com.alrobex.constants.AdapterItemListenerTypes;
import com.alrobex.constants.AdapterItemTypes;
import com.alrobex.constants.Constants;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.helpers.for_fragments.main.people_nearby.photos.HelperFrPartnerPhotosTiles;
import com.alrobex.models.AdapterItem;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.Photos;
import com.alrobex.models.PhotosEdge;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.ui.views.recycler_view.DraggableRecyclerView;
import com.alrobex.ui.views.recycler_view.decorations.GridItemDecoration;
import com.alrobex.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class FrPartnerPhotosTiles extends FrBase {

    private HelperFrPartnerPhotosTiles mHelper;

    private PeopleAroundProfile mPeopleAroundProfile;

    private AdPartnerPhotosTiles mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper reports each finished page through hideFooterProgress; onDestroy clears this
        // binding before unsubscribing.
        mHelper = new HelperFrPartnerPhotosTiles(this);
        mHelper.setOnUserPhotosDownloadListener(this::hideFooterProgress);
        // Requires arguments that carry the profile under this key; the scroll listener and every
        // adapter rebuild read photos from it.
        mPeopleAroundProfile = getArguments().getParcelable("people_around_profile");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RequestCodes.BUY_VIP:
                // Only a successful purchase reloads; any other result for this request code is
                // ignored.
                if (resultCode == Activity.RESULT_OK) {
                    redownloadPhotos();
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_partner_photos_tiles);
        initToolbar(view);
        initRecycler(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // The listener is cleared before unsubscribing, so a download result arriving during
        // teardown is not passed to hideFooterProgress.
        mHelper.setOnUserPhotosDownloadListener(null);
        mHelper.unsubscribeAll();
        super.onDestroy();
    }

    private void initToolbar(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTranslucentMode();
    }

    private void initRecycler(View view) {
        DraggableRecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        int spaceWidth = UiUtils.convertDpToPx(4);
        int spanCount = getInteger(R.integer.span_count_partner_photos);

        recyclerView.addItemDecoration(new GridItemDecoration(spanCount, spaceWidth));

        GridLayoutManager manager = new GridLayoutManager(getActivity(), spanCount);
        // Photo tiles take one column each; any other view type, such as the footer progress,
        // spans the full row so it sits alone below the grid.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                try {
                    switch (mAdapter.getItemViewType(position)) {
                        case AdapterItemTypes.ITEM: {
                            return 1;
                        }

                        default: {
                            return spanCount;
                        }
                    }
                } catch (IndexOutOfBoundsException e) {
                    // A position not present in the adapter falls through to a full-row span
                    // instead of failing the layout pass.
                    e.printStackTrace();
                }

                return spanCount;
            }
        });

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(getAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Paging stops once the exclude list passes REQUEST_EXCLUDE_IDS_LIMIT or the
                // server reports no next page. Otherwise it starts when the last fully visible
                // item is within two rows of the end: with 3 columns and 30 items, position 23
                // gives 24 >= 30 - 6, so loading starts.
                Photos photos = mPeopleAroundProfile.getPhotos();
                List<String> excludeIds = photos.getExcludeIds();
                // Load the next page when the end of the grid is near
                if (excludeIds.size() <= Constants.REQUEST_EXCLUDE_IDS_LIMIT && photos.getPageInfo().getHasNextPage() &&
                        manager.findLastCompletelyVisibleItemPosition() + 1 >= manager.getItemCount() - spanCount * 2)
                    recyclerView.post(() -> {
                        // The insertion is posted because RecyclerView does not allow adapter
                        // changes inside a scroll callback. The footer check stops a second
                        // request while one is still loading, since onScrolled fires many times
                        // per fling.
                        if (!mAdapter.hasRecyclerFooterProgress()) {
                            AdapterItem item = new AdapterItem<>(new AdRecyclerBase.Progress(), AdapterItemTypes.FOOTER_PROGRESS);
                            List<AdapterItem> items = mAdapter.getItems();
                            items.add(item);
                            mAdapter.notifyItemInserted(items.size() - 1);
                            // The ids already shown are sent so they are excluded; null is passed
                            // where redownloadPhotos passes a count.
                            mHelper.getUserPhotos(mPeopleAroundProfile, excludeIds, null);
                        }
                    });
            }
        });
    }

    /**
     * Assumes the last adapter item is the footer progress added by the scroll listener, and
     * removes it; notifying at the new size equals the removed index. New photos are taken to be
     * the last photosCount edges of the profile: with 30 edges and 10 new, the sublist 20..30 is
     * converted and appended.
     */
    public void hideFooterProgress(boolean addedPhotos, int photosCount) {
        List<AdapterItem> items = mAdapter.getItems();
        items.remove(items.size() - 1);
        mAdapter.notifyItemRemoved(items.size());
        if (addedPhotos) {
            List<PhotosEdge> edges = mPeopleAroundProfile.getPhotos().getEdges();
            List<AdapterItem> convertToAdapterItems = UiUtils.convertToAdapterItems(edges.subList(edges.size() - photosCount, edges.size()));
            mAdapter.addItems(convertToAdapterItems);
        }
    }

    private AdPartnerPhotosTiles getAdapter() {
        mAdapter = new AdPartnerPhotosTiles(getAdapterItems(), this);
        // The click model is the tapped tile's position, returned under photo_position before the
        // screen closes.
        mAdapter.setOnItemClickListener(AdapterItemListenerTypes.ITEM, (AdRecyclerBase.OnItemClickListener<Integer>) (model, view) -> {
            Intent intent = new Intent();
            intent.putExtra("photo_position", (int) model);
            setResult(Activity.RESULT_OK, intent);
            close();
        });
        return mAdapter;
    }

    private List<AdapterItem> getAdapterItems() {
        List<PhotosEdge> edges = mPeopleAroundProfile.getPhotos().getEdges();
        return UiUtils.convertToAdapterItems(edges);
    }

    private void redownloadPhotos() {
        List<PhotosEdge> edges = mPeopleAroundProfile.getPhotos().getEdges();
        // Asks again for as many photos as were already loaded, capped at REQUEST_MAX_PHOTOS; the
        // empty exclude list makes the download start from the first photo.
        int size = edges.size() > Constants.REQUEST_MAX_PHOTOS ? Constants.REQUEST_MAX_PHOTOS : edges.size();
        List<String> excludeIds = new ArrayList<>();
        mHelper.getUserPhotos(mPeopleAroundProfile, excludeIds, size);
    }

    /**
     * Rebuilds the whole item list from the profile's current edges, so any footer item is
     * replaced by the plain photo list.
     */
    public void updateAdapter() {
        List<PhotosEdge> edges = mPeopleAroundProfile.getPhotos().getEdges();
        mAdapter.setItems(UiUtils.convertToAdapterItems(edges));
    }
}
