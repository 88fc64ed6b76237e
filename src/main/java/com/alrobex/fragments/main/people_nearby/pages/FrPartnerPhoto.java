/*
 * Shows one page of the partner photo slider: a single photo of a profile at a given index, loaded
 * with Glide into a zoomable PhotoView. getInstance packs the index and profile into the
 * arguments, onCreate reads them back, and onCreateView builds the page from them. When a non-VIP
 * user views a private photo, a lock overlay naming the profile appears after the image loads, and
 * zooming is turned off. Taps are passed to the parent FrPartnerPhotosSlider to toggle its hiding
 * mode, so this page must be hosted as that slider's child fragment.
 */
package com.alrobex.fragments.main.people_nearby.pages;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.fragments.main.people_nearby.photos.FrPartnerPhotosSlider;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.PhotoBig;
import com.alrobex.models.PhotosEdge;
import com.alrobex.models.PhotosNode;
import com.alrobex.modules.GlideApp;

public class FrPartnerPhoto extends FrBase {

    private int mPosition;
    private PeopleAroundProfile mPeopleAroundProfile;

    /**
     * The argument keys must match those read in onCreate, and the slider reads the same
     * "people_around_profile" key.
     */
    public static Fragment getInstance(int position, PeopleAroundProfile peopleAroundProfile) {
        Bundle bundle = new Bundle();
        bundle.putInt("view_pager_position", position);
        bundle.putParcelable("people_around_profile", peopleAroundProfile);

        Fragment fragment = new FrPartnerPhoto();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments exist only if the fragment was built through getInstance; otherwise
        // getArguments() is null and this line throws.
        mPosition = getArguments().getInt("view_pager_position");
        mPeopleAroundProfile = getArguments().getParcelable("people_around_profile");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_page_partner_photo);
        initPhoto(view);
        return view;
    }

    private void initPhoto(View rootView) {
        // mPosition must be a valid index into the edges that are already loaded, or get() throws
        // IndexOutOfBoundsException.
        PhotosEdge photosEdge =
                mPeopleAroundProfile.getPhotos().getEdges().get(mPosition);
        PhotosNode node = photosEdge.getNode();
        PhotoBig photoBig = node.getPhotoBig();
        boolean isPhotoPrivate = node.getPrivate();

        PhotoView photoView = rootView.findViewById(R.id.photo);
        GlideApp.with(this)
                .load(photoBig.getUrl())
                .into(new DrawableImageViewTarget(photoView) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);
                        // isAdded() is checked because the load can finish after the fragment is
                        // detached, and getString needs an attached fragment.
                        if (isAdded() && isPhotoPrivate && !Data.PROFILE.getIsVip()) {
                            ViewGroup lockLayout = rootView.findViewById(R.id.lock_layout);
                            lockLayout.setVisibility(View.VISIBLE);

                            TextView lockDescription = rootView.findViewById(R.id.lock_description);
                            String description = getString(R.string.lock_description);
                            // The lock_description string is a format pattern, and its placeholder
                            // is filled with the profile's first name.
                            lockDescription.setText(String.format(description, mPeopleAroundProfile.getFirstName()));
                        }
                    }
                });

        // isPhotoPrivate is passed on so that, when the parent leaves hiding mode, it does not
        // bring the like and message views back over a private photo. The cast throws
        // ClassCastException if the parent is some other fragment.
        View.OnClickListener onClickListener = v -> {
            Fragment parentFragment = getParentFragment();
            if (parentFragment != null) {
                FrPartnerPhotosSlider fragment = (FrPartnerPhotosSlider) parentFragment;
                fragment.changeHidingMode(isPhotoPrivate);
            }
        };

        ViewGroup photoContainer = rootView.findViewById(R.id.photo_container);
        photoContainer.setOnClickListener(onClickListener);

        // A locked photo gets zoom turned off, and no click listener is set on the PhotoView
        // itself. Only the container listener above handles its taps.
        if (isPhotoPrivate && !Data.PROFILE.getIsVip()) {
            photoView.setZoomable(false);
        } else {
            photoView.setOnClickListener(onClickListener);
        }
    }
}
