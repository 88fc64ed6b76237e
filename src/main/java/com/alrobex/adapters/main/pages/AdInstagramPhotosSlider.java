/*
 * Serves a fragment state pager from the list passed in: getCount follows its size and getItem
 * builds a FrInstagramPhoto for the address at that position. The list reference is kept as given,
 * so later changes to it show in the next getCount.
 */
package com.alrobex.adapters.main.pages;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alrobex.adapters.AdFragmentStatePagerBase;
import com.alrobex.fragments.main.pages.FrInstagramPhoto;

import java.util.List;

/**
 * Pager of FrInstagramPhotosSlider: one full-size FrInstagramPhoto page per photo URL.
 */
public class AdInstagramPhotosSlider extends AdFragmentStatePagerBase {

    private final List<String> mInstagramPhotos;

    public AdInstagramPhotosSlider(FragmentManager fm, List<String> instagramPhotos) {
        super(fm);
        mInstagramPhotos = instagramPhotos;
    }

    @Override
    public int getCount() {
        return mInstagramPhotos.size();
    }

    @Override
    public Fragment getItem(int position) {
        return FrInstagramPhoto.getInstance(mInstagramPhotos.get(position));
    }
}
