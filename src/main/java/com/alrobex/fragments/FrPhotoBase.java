/*
 * Shared base for fragments that add profile photos: it shows a bottom sheet offering gallery
 * selection or camera capture, then opens a folder picker for a result or launches the system
 * camera writing into a new MediaStore entry. The last sheet shown is kept so permission results
 * reaching this fragment can be forwarded to it, and the sheet calls back into selectFromPhone or
 * takePhoto on the current fragment. Subclasses handle the returned results, read the camera URI
 * string saved in mCurrentPhotoPathFromCamera, and insert new photos into the shared profile photo
 * list through addPhotoToProfile.
 */
package com.alrobex.fragments;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alrobex.activities.AcBase;
import com.alrobex.constants.Data;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.FrChat;
import com.alrobex.fragments.new_design.main.EditProfileFragment;
import com.alrobex.fragments.new_design.registration.AddPhotosFragment;
import com.alrobex.fragments.select.FrSelectFolders;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.PhotoPath;
import com.alrobex.models.Photos;
import com.alrobex.models.PhotosEdge;
import com.alrobex.models.PhotosNode;

import io.reactivex.schedulers.Schedulers;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class FrPhotoBase extends FrBase {
    /**
     * Created in onCreate from the host activity, so it is null before then; subclasses use it for
     * their upload bookkeeping.
     */
    protected HelperBase mHelper;
    /**
     * Holds the MediaStore content URI string of the entry created in takePhoto, not a file path;
     * it is read back when the capture result arrives.
     */
    protected String mCurrentPhotoPathFromCamera;
    /**
     * Debounce flag, set to false by every open attempt and reset after 500 ms by isAbleToOpen.
     */
    private boolean mIsAbleToOpenPhotos = true;


    /**
     * Last sheet shown, kept only so that permission results can be forwarded to it.
     */
    private BottomSheetDialogFragment mBottomSheetDialogFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new HelperBase(getActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The sheet checks its own pending choice, the request code and the permission, so results
        // it did not start are ignored there.
        if (mBottomSheetDialogFragment != null) {
            mBottomSheetDialogFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    protected View.OnClickListener mShowAddPhotosDialogListener = view -> showAddPhotosDialog();

    public void showAddPhotosDialog() {
        // The debounce check runs first, so even a tap that then fails the fragment or activity
        // checks still starts the 500 ms lockout.
        if (isAbleToOpen()) {
            AcBase activity = (AcBase) getActivity();
            // Exact class comparison: the sheet opens only when this very fragment type is the
            // activity's current fragment and the activity is not stopped, so background or stale
            // taps are dropped.
            if (activity != null && activity.getCurrentFragment().getClass() == this.getClass() && !activity.isActivityStopped()) {
                FragmentManager fm = activity.getSupportFragmentManager();
                // A new sheet is built each time and overwrites the field, so only the latest
                // sheet receives forwarded permission results.
                mBottomSheetDialogFragment = (BottomSheetDialogFragment) FrTeachToUploadPhotosBottomSheet.getInstance();
                mBottomSheetDialogFragment.show(fm, null);
            }
        }
    }

    // Debounces repeated taps: allows opening at most once per 500 ms
    private boolean isAbleToOpen() {
        // Reads the flag, then clears it and schedules its reset on the IO scheduler; a second tap
        // 200 ms after an accepted one sees false and is ignored, one at 600 ms is accepted. Every
        // call schedules its own reset, so the flag becomes true 500 ms after the earliest pending
        // call.
        boolean isAbleToOpenNow = mIsAbleToOpenPhotos;
        mIsAbleToOpenPhotos = false;
        Schedulers.io().scheduleDirect(() -> mIsAbleToOpenPhotos = true, 500, TimeUnit.MILLISECONDS);
        return isAbleToOpenNow;
    }

    protected void selectFromPhone() {
        // Passes 0 as the remaining_photos value to the picker.
        selectFromPhone(0);
    }

    protected void selectFromPhone(int limit) {
        Bundle data = new Bundle();
        // These flags tell the picker which screen it serves: chat mode when the current fragment
        // is FrChat, new design for the add-photos and edit-profile screens.
        data.putBoolean("is_chat_mode", mAcBase.getCurrentFragment() instanceof FrChat);
        data.putBoolean("is_new_design", mAcBase.getCurrentFragment() instanceof  AddPhotosFragment || mAcBase.getCurrentFragment() instanceof  EditProfileFragment);
        data.putInt("remaining_photos", limit);

        FrSelectFolders frSelectFolders = new FrSelectFolders();
        frSelectFolders.setArguments(data);

        // The chosen photos come back through onActivityResult with SELECT_PHOTOS, handled by the
        // subclass.
        openFragmentForResult(frSelectFolders, RequestCodes.SELECT_PHOTOS);
    }

    protected void takePhoto() {
        Uri photoURI = null;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Proceeds only when some app can handle image capture; otherwise a dialog reports that
        // the camera is unavailable.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Display name built from the current time in milliseconds, in the form
            // JPEG_<millis>.jpg.
            String name = "JPEG_" + System.currentTimeMillis() + ".jpg";

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, name);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");

            // An empty image entry is created first so the camera writes straight into it through
            // EXTRA_OUTPUT; its URI string is saved before launching because the result handler
            // reads it from this field rather than from the returned intent.
            photoURI = requireActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            mCurrentPhotoPathFromCamera = photoURI.toString();

            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, RequestCodes.PHOTO_CAPTURE);

        } else {
            getDialogBuilder().setMessage(R.string.dialog_message_camera_unavailable).setPositiveButton(R.string.dialog_button_ok).showDialog();
        }
    }

    public void setCurrentPhotoPathFromCamera(String currentPhotoPathFromCamera) {
        mCurrentPhotoPathFromCamera = currentPhotoPathFromCamera;
    }

    /**
     * Works on the parent's back stack and does nothing when it is empty; an
     * IllegalStateException, such as when the fragment is not attached, is caught and only logged.
     */
    protected void closeLastFragment() {
        try {
            FragmentManager fm = getParentFragmentManager();
            int count = fm.getBackStackEntryCount();
            if (count > 0) {
                fm.popBackStack(fm.getBackStackEntryAt(count - 1).getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a local-only edge with a random UUID to the shared profile photos. With existing photos
     * it goes at index 1, keeping the current first photo in front: edges [A, B] become [A, new,
     * B]. With an empty list it is appended and its PhotoPath is marked main.
     */
    protected void addPhotoToProfile(PhotoPath photoPath) {
        PhotosEdge newPhoto = new PhotosEdge();
        newPhoto.setNode(new PhotosNode());
        newPhoto.mLocalPath = photoPath.getPath();
        newPhoto.mUuid = UUID.randomUUID().toString();
        Photos photos = Data.PROFILE.getPhotos();
        if (!photos.getEdges().isEmpty()) {
            photos.getEdges().add(1, newPhoto);
        } else {
            photoPath.setMain(true);
            photos.getEdges().add(newPhoto);
        }
    }

}
