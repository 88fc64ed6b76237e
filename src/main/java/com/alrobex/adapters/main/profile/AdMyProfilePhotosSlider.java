/*
 * Pages through the photos of the profile held in Data.PROFILE, read once when the adapter is
 * built. The page count is the total photo count, which can exceed the number of loaded edges, and
 * pages beyond the loaded edges get a fragment with a null URL. Each created fragment is also
 * stored by position. POSITION_NONE makes the pager recreate pages whenever the data changes.
 */
package com.alrobex.adapters.main.profile;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alrobex.adapters.AdFragmentStatePagerBase;
import com.alrobex.constants.Data;
import com.alrobex.fragments.main.profile.pages.FrMyProfilePhotoSlider;
import com.alrobex.models.Photos;
import com.alrobex.models.PhotosEdge;

import java.util.List;

public class AdMyProfilePhotosSlider extends AdFragmentStatePagerBase {

	private Photos						mPhotos;
	/**
	 * Holds the latest fragment built for each position; rebuilding a position replaces its
	 * earlier entry.
	 */
	private SparseArray<FrMyProfilePhotoSlider> mFragments;

	public AdMyProfilePhotosSlider(FragmentManager fm) {
		super(fm);

		mFragments = new SparseArray<>();
		mPhotos = Data.PROFILE.getPhotos();
	}

	@Override
	public int getCount() {
		return mPhotos.getTotalCount();
	}

	@Override
	public int getItemPosition(@NonNull Object object) {
		return POSITION_NONE;
	}

	@Override
	public Fragment getItem(int position) {
		// Example: a total count of 8 with 5 loaded edges gives URLs for positions 0–4 and null
		// for positions 5–7.
		FrMyProfilePhotoSlider photoSlider = FrMyProfilePhotoSlider.getInstance(position < getEdgesSize() ? getPhotoBigUrl(position) : null);
		mFragments.put(position, photoSlider);
		return photoSlider;
	}

	private String getPhotoBigUrl(int position) {
		PhotosEdge edge = mPhotos.getEdges().get(position);
		// Each link in the chain is checked, so an edge with no node or no big photo yields null
		// instead of throwing.
		if (edge != null && edge.getNode() != null && edge.getNode().getPhotoBig() != null) {
			return edge.getNode().getPhotoBig().getUrl();
		}
		return null;
	}

	private int getEdgesSize() {
		List<PhotosEdge> edges = mPhotos.getEdges();
		return edges.size();
	}
}
