/*
 * Shows the user's own profile photos full screen in a pager and lets the user change a photo's
 * privacy, make it the main photo, or delete it. Each edit changes the global profile's photo
 * edges first, then goes to the server through the helper, and sets a flag that onBackPressed
 * returns along with the current position. The page-change listener is the one place that
 * refreshes the title, lock icon and footer, so the privacy and delete edits call it again for the
 * current page. The toolbar and footer are initialised before the pager because the listener uses
 * their views.
 */
package com.alrobex.fragments.main.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alrobex.adapters.main.profile.AdMyProfilePhotosSlider;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.helpers.for_fragments.main.profile.HelperFrMyProfilePhotosSlider;
import com.alrobex.models.PhotosEdge;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.ui.views.ZoomableViewPager;
import com.alrobex.utils.AnimationUtils;
import com.alrobex.utils.UiUtils;

import java.util.List;

public class FrMyProfilePhotosSlider extends FrBase {

    /**
     * Index of the page shown: first taken from the arguments, then updated on each page change.
     * The lock button acts on the edge at this index.
     */
    private int mPosition;

    /**
     * Set by any privacy, main-photo or delete change and returned as photos_changed.
     */
    private boolean mPhotosChanged;
    /**
     * True while the toolbar and footer are faded out; changeHidingMode flips it.
     */
    private boolean mIsHidingModeEnable;

    private Toolbar mToolbar;
    private ImageView mLockButton;

    private View mFooter;
    private View mFooterDelete;

    private TextView mSetAsMain;

    private ZoomableViewPager mViewPager;
    private AdMyProfilePhotosSlider mAdapter;
    private ViewPager.OnPageChangeListener mListener;

    private ViewGroup mToolbarLayout;

    private HelperFrMyProfilePhotosSlider mHelper;

    /**
     * Creates the slider opening on the given photo index, stored under view_pager_position for
     * onCreate.
     */
    public static FrMyProfilePhotosSlider getInstance(int position) {
        FrMyProfilePhotosSlider fragment = new FrMyProfilePhotosSlider();
        Bundle args = new Bundle();
        args.putInt("view_pager_position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new HelperFrMyProfilePhotosSlider(this);
        mPosition = getArguments().getInt("view_pager_position");
    }

    @Override
    public void onBackPressed() {
        // Returns the current page and whether anything was edited; the result is set on every
        // back press, even when nothing changed.
        int currentItem = mViewPager.getCurrentItem();
        Intent result = new Intent();
        result.putExtra("photo_position", currentItem);
        result.putExtra("photos_changed", mPhotosChanged);
        setResult(Activity.RESULT_OK, result);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_my_profile_photos_slider);
        mToolbarLayout = view.findViewById(R.id.toolbar_layout);

        initToolbar(view);
        initFooter(view);
        initViewPager(view);
        return view;
    }

    private void initToolbar(View view) {
        mToolbar = view.findViewById(R.id.toolbar);
        mToolbar.setTranslucentMode();
        mLockButton = mToolbar.addButton(R.drawable.ic_lock_24dp, (Toolbar.OnImageClickListener) () -> {
            // Only loaded edges can be toggled. A photo explicitly marked public becomes private,
            // after a confirmation dialog when the helper asks for the note; any other state makes
            // it public.
            if (mPosition < Data.PROFILE.getPhotos().getEdges().size()) {
                PhotosEdge edge = Data.PROFILE.getPhotos().getEdges().get(mPosition);
                if (edge.getNode() != null && edge.getNode().getPrivate() != null && !edge.getNode().getPrivate()) {
                    if (mHelper.isShowMakePrivateNote())
                        getDialogBuilder()
                                .setTitle(R.string.my_profile_make_photo_private)
                                .setMessage(R.string.my_profile_make_photo_private_message)
                                .setNegativeButton(R.string.dialog_button_no)
                                .setPositiveButton(R.string.dialog_button_yes, (dialogInterface, i) -> setPhotoPrivate(edge, true))
                                .showDialog();
                    else
                        setPhotoPrivate(edge, true);
                }
                else
                    setPhotoPrivate(edge, false);
            }
        });
        mLockButton.setVisibility(View.GONE);
    }

    private void setPhotoPrivate(PhotosEdge edge, boolean isPrivate) {
        // The local edge changes before the server call, then the listener is rerun so the lock
        // icon flips to match at once.
        edge.getNode().setPrivate(isPrivate);
        mHelper.makePhotoPrivate(edge.getNode().getId(), isPrivate);
        mListener.onPageSelected(mViewPager.getCurrentItem());
        mPhotosChanged = true;
    }

    private void initViewPager(View view) {
        mAdapter = new AdMyProfilePhotosSlider(getChildFragmentManager());
        mListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                // The title counts pages from one against the profile's total count: page index 2
                // with a total of 10 reads as 3 and 10.
                mToolbar.setTitle(String.format(getString(R.string.toolbar_title_photos_slider),
                        String.valueOf(mPosition + 1), String.valueOf(Data.PROFILE.getPhotos().getTotalCount())));
                if (position < Data.PROFILE.getPhotos().getEdges().size()) {
                    mLockButton.setVisibility(View.VISIBLE);
                    PhotosEdge edge = Data.PROFILE.getPhotos().getEdges().get(position);
                    // The icon shows the action available: a private photo shows unlock, and any
                    // other photo shows lock.
                    if (edge.getNode() != null && edge.getNode().getPrivate() != null && edge.getNode().getPrivate())
                        mLockButton.setImageResource(R.drawable.ic_unlock_24dp);
                    else
                        mLockButton.setImageResource(R.drawable.ic_lock_24dp);
                } else
                    mLockButton.setVisibility(View.GONE);

                // Position 0 holds the main photo, so the delete control fades out and the label
                // says it is already main instead of offering to set it.
                if (position == 0) {
                    mSetAsMain.setText(R.string.my_profile_main_photo);
                    AnimationUtils.fadeOutViewWithCheckEnabled(mFooterDelete);
                } else {
                    mSetAsMain.setText(R.string.my_profile_set_as_main);
                    AnimationUtils.fadeInViewWithCheckEnabled(mFooterDelete);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        };

        mViewPager = view.findViewById(R.id.view_pager_my_profile_photos_slider);
        mViewPager.setPageMargin(UiUtils.convertDpToPx(8));
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(mListener);
        // setCurrentItem does not fire onPageSelected when the pager is already on that page, as
        // with a fresh pager opening at index 0. In that case the listener is called directly to
        // fill in the title, lock icon and footer.
        if (mViewPager.getCurrentItem() != mPosition)
            mViewPager.setCurrentItem(mPosition, false);
        else
            mListener.onPageSelected(mPosition);
    }

    private void initFooter(View view) {
        mFooter = view.findViewById(R.id.my_profile_photos_footer);
        mSetAsMain = view.findViewById(R.id.my_profile_photos_set_as_main);
        mSetAsMain.setOnClickListener(v -> {
            List<PhotosEdge> edges = Data.PROFILE.getPhotos().getEdges();
            // Swaps the current edge with the first: with the user on index 3, the photo there
            // moves to index 0 and becomes main, while the old main photo takes index 3.
            if (mViewPager.getCurrentItem() < edges.size()) {
                PhotosEdge photosEdge = edges.get(mViewPager.getCurrentItem());
                PhotosEdge firstEdge = edges.get(0);
                edges.set(0, photosEdge);
                photosEdge.getNode().setMain(true);
                firstEdge.getNode().setMain(false);
                edges.set(mViewPager.getCurrentItem(), firstEdge);
                // The new main photo is forced public, which is why the lock icon is reset to lock
                // below.
                photosEdge.getNode().setPrivate(false);
                mHelper.makePhotoMain(photosEdge.getNode().getId());
                mPhotosChanged = true;
                mAdapter.notifyDataSetChanged();
                mLockButton.setImageResource(R.drawable.ic_lock_24dp);
            }
        });
        mFooterDelete = view.findViewById(R.id.my_profile_photos_footer_delete);
        mFooterDelete.setOnClickListener(v ->
                getDialogBuilder()
                        .setMessage(getString(R.string.my_profile_delete_photo_question))
                        .setNegativeButton(R.string.dialog_button_no)
                        .setPositiveButton(R.string.dialog_button_yes, (dialogInterface, i) -> {
                            if (mViewPager.getCurrentItem() < Data.PROFILE.getPhotos().getEdges().size()) {
                                // The edge is removed locally and the total lowered by one, so the
                                // title count stays in step without a reload.
                                PhotosEdge photo = Data.PROFILE.getPhotos().getEdges().remove(mViewPager.getCurrentItem());
                                Data.PROFILE.getPhotos().setTotalCount(Data.PROFILE.getPhotos().getTotalCount() - 1);
                                mHelper.removePhoto(photo.getNode().getId());
                                mAdapter.notifyDataSetChanged();
                                // After the removal the next photo moves into the current index,
                                // so the listener is rerun to update the title, lock icon and
                                // footer for it.
                                mListener.onPageSelected(mViewPager.getCurrentItem());
                                mPhotosChanged = true;
                            }
                        })
                        .showDialog());
    }

    /**
     * Fades the toolbar and footer in or out together, leaving the pager itself visible.
     */
    public void changeHidingMode() {
        if (mIsHidingModeEnable) {
            AnimationUtils.fadeInViewWithCheckEnabled(mToolbarLayout);
            AnimationUtils.fadeInViewWithCheckEnabled(mFooter);
            mIsHidingModeEnable = false;
        } else {
            AnimationUtils.fadeOutViewWithCheckEnabled(mToolbarLayout);
            AnimationUtils.fadeOutViewWithCheckEnabled(mFooter);
            mIsHidingModeEnable = true;
        }
    }

    /**
     * Refreshes the pages and reapplies the current page's title, lock icon and footer after the
     * profile's photos change.
     */
    public void updateAdapter() {
        mAdapter.notifyDataSetChanged();
        mListener.onPageSelected(mViewPager.getCurrentItem());
    }
}
