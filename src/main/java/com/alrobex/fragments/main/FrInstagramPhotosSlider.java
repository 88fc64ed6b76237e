/*
 * Shows a list of photo URLs in a swipeable, zoomable pager with a toolbar counting the current
 * photo. getInstance packs the URL list and starting position into arguments, and onCreate reads
 * them back before the view is built. Page changes keep mCurrentPosition and the title in step,
 * and on back press that position is handed back as the result. changeHidingMode fades the toolbar
 * out and in on alternate calls.
 */
package com.alrobex.fragments.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alrobex.adapters.main.pages.AdInstagramPhotosSlider;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.ui.views.ZoomableViewPager;
import com.alrobex.utils.AnimationUtils;
import com.alrobex.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class FrInstagramPhotosSlider extends FrBase {

    private ViewGroup mToolbarLayout;

    private Toolbar mToolbar;

    private List<String> mInstagramPhotos;

    private int mCurrentPosition;

    /**
     * True while the toolbar layout is faded out; each changeHidingMode call flips it.
     */
    private boolean mIsHidingModeEnable;

    public static FrInstagramPhotosSlider getInstance(List<String> instagramPhotos, int currentPosition) {
        Bundle args = new Bundle();
        // The cast needs the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        args.putStringArrayList("instagram_photos", (ArrayList) instagramPhotos);
        args.putInt("view_pager_position", currentPosition);
        FrInstagramPhotosSlider instagramPhotosSlider = new FrInstagramPhotosSlider();
        instagramPhotosSlider.setArguments(args);
        return instagramPhotosSlider;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInstagramPhotos = getArguments().getStringArrayList("instagram_photos");
        mCurrentPosition = getArguments().getInt("view_pager_position");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_instagram_photos_slider);
        mToolbarLayout = (ViewGroup) view.findViewById(R.id.toolbar_layout);
        initToolbar(view);
        initViewPager(view);
        return view;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The last viewed position is returned so the caller can sync its own list, even though
        // the result code is RESULT_CANCELED.
        intent.putExtra("photo_position", mCurrentPosition);
        setResult(Activity.RESULT_CANCELED, intent);
    }

    private void initToolbar(View view) {
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mToolbar.setTranslucentMode();
    }

    private void initViewPager(View view) {
        AdInstagramPhotosSlider adInstagramPhotosSlider = new AdInstagramPhotosSlider(getChildFragmentManager(), mInstagramPhotos);
        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                updateToolbar();
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        };
        ZoomableViewPager viewPager = (ZoomableViewPager) view.findViewById(R.id.view_pager_instagram_photos_slider);
        viewPager.setPageMargin(UiUtils.convertDpToPx(8));
        viewPager.setAdapter(adInstagramPhotosSlider);
        viewPager.addOnPageChangeListener(onPageChangeListener);
        // Moving to a nonzero page makes the pager call onPageSelected, which sets the title; for
        // position 0 the pager is already there and fires no event, so the listener is called
        // directly to set the first title.
        if (mCurrentPosition != 0) {
            viewPager.setCurrentItem(mCurrentPosition, false);
        } else {
            onPageChangeListener.onPageSelected(mCurrentPosition);
        }
    }

    private void updateToolbar() {
        // The title is 1-based: position 2 in a list of 5 photos gives 3 and 5.
        mToolbar.setTitle(String.format(getString(R.string.toolbar_title_photos_slider), String.valueOf(mCurrentPosition + 1), String.valueOf(mInstagramPhotos.size())));
    }

    public void changeHidingMode() {
        if (mIsHidingModeEnable) {
            // Fading in is the branch taken when hiding mode is on; the first call, with the flag
            // at its default false, fades the toolbar out.
            AnimationUtils.fadeInViewWithCheckEnabled(mToolbarLayout);
            mIsHidingModeEnable = false;
        } else {
            AnimationUtils.fadeOutViewWithCheckEnabled(mToolbarLayout);
            mIsHidingModeEnable = true;
        }
    }
}
