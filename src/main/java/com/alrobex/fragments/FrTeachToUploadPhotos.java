/*
 * Full-screen fragment offering gallery selection or camera capture for profile photos, with an
 * optional title taken from its arguments. Each button records the choice and checks storage write
 * permission: if granted it calls the base class's selectFromPhone or takePhoto, otherwise it
 * requests the permission and replays the button click once granted. Results from the picker or
 * camera become PhotoPath lists that are added to the shared profile photos, sent to
 * UploadPhotosService, added to the profile's total count and reported to analytics, after which
 * the top back-stack entry is popped.
 */
package com.alrobex.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alrobex.activities.AcMain;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.models.Photo;
import com.alrobex.models.PhotoPath;
import com.alrobex.models.Photos;
import com.alrobex.services.UploadPhotosService;
import com.alrobex.ui.dialog.DialogShower;
import com.alrobex.utils.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

public class FrTeachToUploadPhotos extends FrPhotoBase {
    /**
     * Default read when no title argument is present; the title view is then hidden.
     */
    public static final int NO_RES = -1;
    /**
     * Pending choice to replay when the permission result arrives; null when nothing is pending.
     */
    private Chooser mChooser;
    private View mSelectFromPhone;
    private View mTakePhoto;

    /**
     * title is a string resource id, or NO_RES to hide the title.
     */
    public static Fragment getInstance(int title) {
        FrTeachToUploadPhotos fragment = new FrTeachToUploadPhotos();
        Bundle data = new Bundle();
        data.putInt("title", title);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, R.layout.fr_teach_to_upload_photos);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initClose(view);
        initTitle(view);
        initButtons(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RequestCodes.SELECT_PHOTOS: {
                if (resultCode == Activity.RESULT_OK) {
                    // Permission is checked again when the result arrives; without it the
                    // selection is dropped and the screen stays open.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        updatePhotos(data);
                        closeLastFragment();
                    }
                }
                // SELECT_PHOTOS breaks and so also reaches the superclass handler below, while
                // PHOTO_CAPTURE returns without calling it.
                break;
            }
            case RequestCodes.PHOTO_CAPTURE: {
                if (resultCode == Activity.RESULT_OK) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        List<PhotoPath> photos = new ArrayList<>();
                        // The saved value is the MediaStore URI string that takePhoto stored
                        // before launching the camera.
                        photos.add(new PhotoPath(mCurrentPhotoPathFromCamera, false, false));
                        sendPhotos(photos);
                        closeLastFragment();
                    }
                }
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (mChooser != null && requestCode == RequestCodes.PERMISSION_REQUEST) {
            // Replays the original click, which runs checkPermission again and now finds the
            // permission granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                switch (mChooser) {
                    case SELECT_FROM_PHONE:
                        mSelectFromPhone.callOnClick();
                        break;
                    case TAKE_PHOTO:
                        mTakePhoto.callOnClick();
                        break;
                }
                mChooser = null;
            } else if (getActivity() != null && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                DialogShower.showPermissionDialog(this);
            }
        }
    }

    private void updatePhotos(Intent data) {
        // Reads the picker's selected_photos list; a missing or empty list sends nothing.
        ArrayList<Photo> photosList = data.getParcelableArrayListExtra("selected_photos");
        if (photosList != null) {
            List<PhotoPath> photoPaths = new ArrayList<>();
            for (Photo photo : photosList) {
                photoPaths.add(new PhotoPath(photo.getPath(), false, false));
            }
            if (!photoPaths.isEmpty()) {
                sendPhotos(photoPaths);
            }
        }
    }

    private void sendPhotos(List<PhotoPath> photos) {
        AcMain activity = (AcMain) getActivity();
        if (activity != null) {

            for (PhotoPath path : photos) {
                // Each photo is first inserted into the shared profile list with a local path and
                // UUID, then the whole list goes to the upload service.
                addPhotoToProfile(path);
            }
            Intent intent = new Intent(getActivity(), UploadPhotosService.class);
            // The cast to ArrayList makes this the Serializable overload of putExtra; both callers
            // build ArrayLists.
            intent.putExtra("images_url", (ArrayList<PhotoPath>) photos);
            getActivity().startService(intent);
            Photos profilePhotos = Data.PROFILE.getPhotos();
            Integer totalCount = profilePhotos.getTotalCount();
            // A missing total counts as 0: null plus 3 photos gives 3, while 5 plus 1 gives 6.
            profilePhotos.setTotalCount((totalCount != null ? totalCount : 0) + photos.size());

            // The first-upload event is sent once and the helper flag then cleared; the general
            // upload event below is sent on every upload with the WALL value.
            if (mHelper.isFirstPhotosUpload()) {
                AnalyticsUtils.sendUploadPhotos(photos.size());
                mHelper.setFirstPhotosUpload(false);
            }

            AnalyticsUtils.sendMyUploadPhotos(photos.size(), Constants.PhotoUploadPropertyValue.WALL);
        }
    }

    private void initClose(View view) {
        ImageView mClose = view.findViewById(R.id.close);
        mClose.setOnClickListener(v -> closeLastFragment());
    }

    private void initTitle(View view) {
        TextView mTitle = view.findViewById(R.id.title);

        // Requires the arguments bundle set by getInstance.
        if (getArguments().getInt("title", NO_RES) == NO_RES) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setText(getString(getArguments().getInt("title")));
        }
    }

    private void initButtons(View view) {
        mSelectFromPhone = view.findViewById(R.id.teach_to_upload_select_from_phone);
        // Both buttons store their choice before checking, so the permission callback knows which
        // click to replay.
        mSelectFromPhone.setOnClickListener(v -> {
            mChooser = Chooser.SELECT_FROM_PHONE;
            checkPermission();
        });
        mTakePhoto = view.findViewById(R.id.teach_to_upload_take_a_photo);
        mTakePhoto.setOnClickListener(v -> {
            mChooser = Chooser.TAKE_PHOTO;
            checkPermission();
        });
    }

    /**
     * Both gallery and camera depend on the same WRITE_EXTERNAL_STORAGE check.
     */
    private void checkPermission() {
        if (getActivity() != null) {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                switch (mChooser) {
                    case SELECT_FROM_PHONE:
                        selectFromPhone();
                        break;
                    case TAKE_PHOTO:
                        takePhoto();
                        break;
                }
            } else {
                // Requested from this fragment, so the result comes back to its
                // onRequestPermissionsResult with PERMISSION_REQUEST.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, RequestCodes.PERMISSION_REQUEST);
            }
        }
    }

    private enum Chooser {
        SELECT_FROM_PHONE,
        TAKE_PHOTO
    }
}
