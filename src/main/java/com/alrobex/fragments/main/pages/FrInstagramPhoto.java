/*
 * Shows one zoomable photo loaded from the URL passed in getInstance's arguments. Tapping it asks
 * the parent slider fragment to toggle its hiding mode.
 */
package com.alrobex.fragments.main.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.chrisbanes.photoview.PhotoView;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.fragments.main.FrInstagramPhotosSlider;
import com.alrobex.utils.ImageUtils;

public class FrInstagramPhoto extends FrBase
{
	private String mUrl;

	public static Fragment getInstance(String photoUrl)
	{
		Bundle bundle = new Bundle();
		bundle.putString("photo_url", photoUrl);

		Fragment fragment = new FrInstagramPhoto();
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The arguments are read without a null check, so the fragment must be created through
		// getInstance.
		mUrl = getArguments().getString("photo_url");
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
	{
		View view = initView(inflater, container, R.layout.fr_page_instagram_photo);

		initPhoto(view);

		return view;
	}

	private void initPhoto(View view)
	{
		PhotoView photoView = view.findViewById(R.id.photo);
		photoView.setOnClickListener(v ->
		{
			// The cast requires this page to be a child fragment of FrInstagramPhotosSlider.
			FrInstagramPhotosSlider fragment = (FrInstagramPhotosSlider) getParentFragment();
			fragment.changeHidingMode();
		});
		ImageUtils.setImageByUrl(mUrl, photoView);
	}
}
