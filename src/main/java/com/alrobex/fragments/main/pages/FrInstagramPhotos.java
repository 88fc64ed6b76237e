/*
 * Renders one page of up to six photo thumbnails from a shared URL list, choosing the slice by the
 * page index given to getInstance. Each filled thumbnail opens FrInstagramPhotosSlider at that
 * photo's index in the full list.
 */
package com.alrobex.fragments.main.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.fragments.main.FrInstagramPhotosSlider;
import com.alrobex.ui.views.InstagramPreview;

import java.util.ArrayList;
import java.util.List;

public class FrInstagramPhotos extends FrBase
{
	private int mPosition;
	private List<String> mInstagramPhotos;

	public static Fragment getInstance(int position, List<String> instagramPhotos)
	{
		Bundle bundle = new Bundle();
		bundle.putInt("view_pager_position", position);
		// The caller must pass an ArrayList; any other List implementation throws
		// ClassCastException here.
		bundle.putStringArrayList("instagram_photos", (ArrayList<String>) instagramPhotos);

		Fragment fragment = new FrInstagramPhotos();
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mPosition = getArguments().getInt("view_pager_position");
		mInstagramPhotos = getArguments().getStringArrayList("instagram_photos");
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
	{
		View view = initView(inflater, container, R.layout.fr_page_instagram_photos);

		initPhotos(view);

		return view;
	}

	private void initPhotos(View view)
	{
		List<InstagramPreview> instagramPreviews = new ArrayList<InstagramPreview>()
		{{
			add((InstagramPreview) view.findViewById(R.id.photo_1));
			add((InstagramPreview) view.findViewById(R.id.photo_2));
			add((InstagramPreview) view.findViewById(R.id.photo_3));

			add((InstagramPreview) view.findViewById(R.id.photo_4));
			add((InstagramPreview) view.findViewById(R.id.photo_5));
			add((InstagramPreview) view.findViewById(R.id.photo_6));
		}};

		for (int i = 0; i < instagramPreviews.size(); i++)
		{
			int size = mInstagramPhotos.size();
			int length = instagramPreviews.size();

			// Slots map to consecutive list indices. With six slots, page 1 covers indices 6 to
			// 11, so with 8 photos only slots 0 and 1 are filled and the rest keep their default
			// look.
			int position = mPosition * length + i;

			InstagramPreview instagramPreview = instagramPreviews.get(i);

			if (position < size)
			{
				// position is fixed for each iteration, so each listener opens the slider at its
				// own photo.
				instagramPreview.setPhoto(mInstagramPhotos.get(position), v ->
				{
					Fragment fragment = FrInstagramPhotosSlider.getInstance(mInstagramPhotos, position);
					openFragmentForResult(fragment, 37);
				});
			}
			// Hide the bottom row when all photos fit into the top row
			else if (size <= length / 2 && i >= length / 2)
			{
				// size counts the whole list, so hiding happens only when there are three photos
				// or fewer in total. For example, two photos leave slot 2 empty but visible and
				// hide slots 3 to 5.
				instagramPreview.setVisibility(View.GONE);
			}
		}
	}
}
