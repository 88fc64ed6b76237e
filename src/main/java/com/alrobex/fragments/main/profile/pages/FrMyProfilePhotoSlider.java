/*
 * A single page of the profile photo slider. The URL travels in the fragment arguments, is read in
 * onCreate, and is loaded into the image once the view exists. Tapping the photo asks the parent
 * slider to toggle its hiding mode, setPhotoUrl can swap the image later, and isEmpty reports
 * whether a URL was given.
 */
package com.alrobex.fragments.main.profile.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.fragments.main.profile.FrMyProfilePhotosSlider;
import com.alrobex.utils.ImageUtils;

public class FrMyProfilePhotoSlider extends FrBase {

    private final static String PHOTO_URL = "PHOTO_URL";

    private ImageView mPhoto;
    /**
     * Comes from the arguments in onCreate and is replaced by setPhotoUrl; a null value is what
     * isEmpty reports as empty.
     */
    private String mUrl;

    public static FrMyProfilePhotoSlider getInstance(String url) {
        FrMyProfilePhotoSlider fragment = new FrMyProfilePhotoSlider();
        Bundle bundle = new Bundle();
        bundle.putString(PHOTO_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUrl = getArguments().getString(PHOTO_URL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, R.layout.fr_page_my_profile_photo);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mPhoto = view.findViewById(R.id.photo);
        mPhoto.setOnClickListener(v -> {
            // With no parent the tap does nothing; when there is one, the cast expects it to be
            // FrMyProfilePhotosSlider.
            if (getParentFragment() != null)
                ((FrMyProfilePhotosSlider) getParentFragment()).changeHidingMode();
        });
        setPhotoUrl(mUrl);
    }

    /**
     * Expects onViewCreated to have run, because mPhoto is only assigned there.
     */
    public void setPhotoUrl(String url) {
        mUrl = url;
        ImageUtils.setImageByUrl(mUrl, mPhoto);
    }

    public boolean isEmpty() {
        return mUrl == null;
    }
}
