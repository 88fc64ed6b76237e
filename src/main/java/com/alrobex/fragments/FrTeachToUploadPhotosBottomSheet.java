/*
 * Bottom sheet offering gallery selection or camera capture, opened by
 * FrPhotoBase.showAddPhotosDialog. During setup it fills its content, takes the activity's current
 * fragment as the FrPhotoBase to act for, and opens fully expanded; dragging it away dismisses it.
 * A button records the choice and checks storage write permission: if granted, the sheet dismisses
 * itself and calls that fragment's selectFromPhone or takePhoto, otherwise it requests the
 * permission and replays the click once granted. When the profile has no photos it shows example
 * images picked by the profile's sex, otherwise it hides the tips bar.
 */
package com.alrobex.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alrobex.activities.AcBase;
import com.alrobex.constants.Data;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.ui.dialog.DialogShower;

public class FrTeachToUploadPhotosBottomSheet extends BottomSheetDialogFragment {
    /**
     * Pending choice replayed after a granted permission; cleared once replayed.
     */
    private Chooser mChooser;
    /**
     * Fragment that performs the chosen action; stays null when the current fragment is not an
     * FrPhotoBase.
     */
    private FrPhotoBase mFrPhotoBase;
    private View mSelectFromPhone;
    private View mTakePhoto;

    /**
     * Passes an empty arguments bundle; the sheet takes no options.
     */
    public static Fragment getInstance() {
        FrTeachToUploadPhotosBottomSheet fragment = new FrTeachToUploadPhotosBottomSheet();
        Bundle data = new Bundle();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Content is inflated here and set on the dialog, so by the time setContentView returns
        // the view has the bottom sheet container as its parent, which the behavior lookup below
        // needs.
        @SuppressLint("RestrictedApi") View view = View.inflate(getContext(), R.layout.fr_teach_to_upload_photos_bottom_sheet, null);

        dialog.setContentView(view);
        initDetails(view);
        initButtons(view);

        AcBase activity = (AcBase) getActivity();
        if (activity != null) {
            try {
                // If the current fragment is not an FrPhotoBase the cast fails and is only logged;
                // a granted click then just dismisses the sheet.
                mFrPhotoBase = (FrPhotoBase) activity.getCurrentFragment();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }

        // The parent of the content view carries the BottomSheetBehavior; forcing the expanded
        // state keeps the sheet from opening in its collapsed peek height.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams()).getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            BottomSheetBehavior bottomSheetBehavior = ((BottomSheetBehavior) behavior);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Also requires the first permission to be WRITE_EXTERNAL_STORAGE, so results forwarded by
        // FrPhotoBase for other requests are ignored.
        if (mChooser != null && requestCode == RequestCodes.PERMISSION_REQUEST && permissions.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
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


    private final BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Dragging the sheet fully away dismisses the fragment; allowing state loss keeps this
            // from throwing when it happens after state was saved.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismissAllowingStateLoss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    private void initDetails(View view) {
        // Example pictures are chosen only for a profile with no photos; a sex other than male or
        // female leaves the layout's own images.
        if (Data.PROFILE.getPhotos().getTotalCount() == 0) {
            ImageView image1 = view.findViewById(R.id.teach_to_upload_1);
            ImageView image2 = view.findViewById(R.id.teach_to_upload_2);
            switch (Data.PROFILE.getSex()) {
                case "male":
                    image1.setImageResource(R.drawable.teach_to_upload_men_1);
                    image2.setImageResource(R.drawable.teach_to_upload_men_2);
                    break;
                case "female":
                    image1.setImageResource(R.drawable.teach_to_upload_women_1);
                    image2.setImageResource(R.drawable.teach_to_upload_women_2);
                    break;
            }
        } else {
            view.findViewById(R.id.teach_details_bar).setVisibility(View.GONE);
        }
    }

    private void initButtons(View view) {
        mSelectFromPhone = view.findViewById(R.id.teach_to_upload_select_from_phone);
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

    private void checkPermission() {
        if (getActivity() != null) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // The sheet is dismissed before calling into the fragment, so the picker or camera
                // starts with the sheet already gone.
                dismissAllowingStateLoss();
                if (mFrPhotoBase != null) {
                    // mChooser was set by the click just before this call, so it is not null here.
                    switch (mChooser) {
                        case SELECT_FROM_PHONE:
                            mFrPhotoBase.selectFromPhone();
                            break;
                        case TAKE_PHOTO:
                            mFrPhotoBase.takePhoto();
                            break;
                    }
                }
            } else {
                // The sheet asks itself, so the result with this code comes back to the sheet.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, RequestCodes.PERMISSION_REQUEST);
            }
        }
    }

    private enum Chooser {
        SELECT_FROM_PHONE,
        TAKE_PHOTO
    }
}
