/*
 * Lets a user add registration photos from the camera or gallery and hand them to an upload
 * service. Paths collect in mPhotoPaths: the first is shown as the big photo, and the rest fill a
 * horizontal RecyclerView followed by null slots. updatePhotoViews re-syncs the stub, delete
 * button, footer text and skip link after each change. On continue, the first path is marked main,
 * a temporary Photos set is put on the cached profile, UploadPhotosService starts with the paths,
 * and registration moves on.
 */
package com.alrobex.fragments.registration;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrobex.App;
import com.alrobex.adapters.registration.AdSecondaryPhotosUpload;
import com.alrobex.constants.Data;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrPhotoBase;
import com.alrobex.helpers.for_fragments.registration_old.HelperFrUploadPhotos;
import com.alrobex.models.Photo;
import com.alrobex.models.PhotoPath;
import com.alrobex.models.Photos;
import com.alrobex.models.PhotosEdge;
import com.alrobex.models.PhotosNode;
import com.alrobex.services.UploadPhotosService;
import com.alrobex.ui.CustomClickSpan;
import com.alrobex.ui.dialog.DialogShower;
import com.alrobex.ui.views.recycler_view.decorations.GridItemDecoration;
import com.alrobex.utils.AnalyticsUtils;
import com.alrobex.utils.ImageUtils;
import com.alrobex.utils.NetworkUtils;
import com.alrobex.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FrUploadPhotos extends FrPhotoBase {

    private View mBigPhotoContainer;
    private View mBigPhotoContainerOuter;
    private View mBigPhotoCard;
    private View mBigPhotoStub;
    private View mBigPhotoDelete;
    private ProgressBar mBigPhotoProgress;
    private ImageView mBigPhoto;
    private Button mFooterButtonAddPhotos;

    private RecyclerView mSecondaryPhotosRecyclerView;
    private AdSecondaryPhotosUpload mSecondaryPhotosAdapter;

    private TextView mSkip;

    /**
     * Ordered list of chosen photos; index 0 is the big photo that later becomes the main one, and
     * this list is what the upload service receives.
     */
    private ArrayList<PhotoPath> mPhotoPaths;

    private HelperFrUploadPhotos mHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHelper = new HelperFrUploadPhotos(this);

        mPhotoPaths = new ArrayList<>();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // photo taken with the camera
            case RequestCodes.PHOTO_CAPTURE:
                // A camera photo is kept only if the capture succeeded and storage write
                // permission is granted. It is appended at the end, so it becomes the big photo
                // only when the list was empty.
                if (resultCode == Activity.RESULT_OK && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    mPhotoPaths.add(new PhotoPath(mCurrentPhotoPathFromCamera, false, false));

                    updatePhotoViews();

                    // Scrolls to the adapter's last item so the newest secondary photo, or the
                    // trailing null slot, comes into view.
                    mSecondaryPhotosRecyclerView.scrollToPosition(mSecondaryPhotosAdapter.getItemCount() - 1);
                }

                break;

            // photos picked from the gallery
            case RequestCodes.SELECT_PHOTOS:
                // Gallery results need the same success code and storage permission as camera
                // ones; the picked photos arrive in the intent under "selected_photos".
                if (resultCode == Activity.RESULT_OK && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    updatePhotos(data);
                }

            default:
                super.onActivityResult(requestCode, resultCode, data);

                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = initView(inflater, container, R.layout.fr_upload_photos);

        initRegistrationBigText(view);
        initRegistrationSmallText(view);
        initBigPhotoContainer(view);
        initSecondaryPhotoContainer(view);
        initFooterButtonAddPhotos(view);
        initSkip(view);

        return view;
    }

    private void updatePhotos(final Intent data) {
        // A true "select_photos_cancel" extra means the picker closed without a choice, so the
        // list and views stay as they are.
        if (!data.getBooleanExtra("select_photos_cancel", false)) {
            final List<PhotoPath> photoPaths = new ArrayList<>();

            for (final Photo photo : data.<Photo>getParcelableArrayListExtra("selected_photos")) {
                photoPaths.add(new PhotoPath(photo.getPath(), false, false));
            }

            // PhotoPath.cutMatching is applied to the current and new lists before merging. The
            // new list is appended after the existing photos only if it is still non-empty.
            PhotoPath.cutMatching(mPhotoPaths, photoPaths);
            if (!photoPaths.isEmpty()) {
                mPhotoPaths.addAll(photoPaths);
            }

            updatePhotoViews();

            mSecondaryPhotosRecyclerView.scrollToPosition(mSecondaryPhotosAdapter.getItemCount() - 1);
        }
    }

    private void initRegistrationBigText(final View view) {
        // A non-null deletion reason on the cached profile switches the heading to the
        // photos-were-deleted text; Data.PROFILE has to be set before this view is created.
        final boolean whyDeleted = Data.PROFILE.getPhotoDeletionReason() != null;

        final TextView registrationBigText = view.findViewById(R.id.registration_big_text);
        registrationBigText.setText(whyDeleted ? R.string.registration_big_text_photo_were_deleted : R.string.registration_big_text_upload_your_photos);
    }

    private void initRegistrationSmallText(final View view) {
        final boolean whyDeleted = Data.PROFILE.getPhotoDeletionReason() != null;

        final TextView registrationSmallText = view.findViewById(R.id.registration_small_text);
        if (whyDeleted) {
            final String source = getString(R.string.registration_small_text_photo_requirements);
            final String stringFormatted = source.replaceAll("##", "");

            final CustomClickSpan clickableSpanSkill = new CustomClickSpan() {
                @Override
                public void onClick(final View widget) {
                    // The requirements screen opens with this fragment as its target.
                    final FrPhotoRequirements frPhotoRequirements = new FrPhotoRequirements();
                    openFragmentWithTarget(frPhotoRequirements, FrUploadPhotos.this);
                }
            };
            final SpannableString spannableString = new SpannableString(stringFormatted);
            // The link text sits between two "##" markers, and both are stripped. The start index
            // is the same in both strings, while the end moves left by the two characters of the
            // first marker. For "ab##cd##e", indexOf is 2 and lastIndexOf is 6, so the span covers
            // [2, 4) of "abcde", which is "cd".
            spannableString.setSpan(clickableSpanSkill, source.indexOf("##"), source.lastIndexOf("##") - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            registrationSmallText.setText(spannableString, TextView.BufferType.SPANNABLE);

            // LinkMovementMethod is what lets the clickable span react to taps, and the
            // transparent highlight hides the pressed background.
            registrationSmallText.setMovementMethod(LinkMovementMethod.getInstance());
            registrationSmallText.setLinkTextColor(ContextCompat.getColor(App.getContext(), R.color.app_base));
            registrationSmallText.setHighlightColor(Color.TRANSPARENT);
        } else {
            registrationSmallText.setText(R.string.registration_small_text_members_with_5_photos);
        }
    }

    private void initBigPhotoContainer(final View view) {
        mBigPhoto = view.findViewById(R.id.upload_photos_big_photo);
        mBigPhotoCard = view.findViewById(R.id.upload_photos_big_photo_card);
        mBigPhotoStub = view.findViewById(R.id.upload_photos_big_photo_stub);
        mBigPhotoStub.setBackgroundResource(R.drawable.ic_add_photo_88x72dp);
        mBigPhotoDelete = view.findViewById(R.id.upload_photos_big_photo_delete);
        mBigPhotoProgress = view.findViewById(R.id.upload_photos_big_photo_progress);
        mBigPhotoContainer = view.findViewById(R.id.upload_photos_big_photo_container);
        mBigPhotoContainerOuter = view.findViewById(R.id.upload_photos_big_photo_container_outer);

        // The big container opens the add-photos dialog only while it is empty; updatePhotoViews
        // removes this listener once a photo is shown and restores it when the list empties.
        mBigPhotoContainer.setOnClickListener(mShowAddPhotosDialogListener);

        mBigPhotoDelete.setOnClickListener(v -> {
            // Deleting the big photo moves the next photo, if any, to index 0, and the refresh
            // shows it as the new big photo.
            removePhotoPath(0);
            updatePhotoViews();
        });
    }

    /**
     * An index outside the list throws IndexOutOfBoundsException, and the views reflect the
     * removal only after updatePhotoViews runs.
     */
    public void removePhotoPath(final int index) {
        mPhotoPaths.remove(index);
    }

    private void initSecondaryPhotoContainer(final View view) {
        mSecondaryPhotosRecyclerView = view.findViewById(R.id.upload_photos_secondary_list);
        mSecondaryPhotosAdapter = new AdSecondaryPhotosUpload(mShowAddPhotosDialogListener, this);

        final List<PhotoPath> secondaryPhotos = new ArrayList<>();
        // With no photos the list starts as two null entries, the same shape updatePhotoViews uses
        // for zero or one photo.
        secondaryPhotos.add(null);
        secondaryPhotos.add(null);
        mSecondaryPhotosAdapter.setItems(UiUtils.convertToAdapterItems(secondaryPhotos));

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mSecondaryPhotosRecyclerView.setLayoutManager(layoutManager);

        final View uploadPhotosContainer = view.findViewById(R.id.upload_photos_container);

        // Sizes depend on measured heights, so this work waits for layout. At 1 px per dp with a
        // 600 px container, the big side is round(600 × 0.662) − 16 = 397 − 16 = 381 px. The outer
        // box is then 381 + 32 = 413 px, and each secondary photo is round((381 + 8) / 2) = 195
        // px.
        mSecondaryPhotosRecyclerView.post(() -> {
            final int margin = UiUtils.convertDpToPx(8);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBigPhotoContainer.getLayoutParams();
            layoutParams.width = layoutParams.height
                    = Math.round(uploadPhotosContainer.getHeight() * 0.662f) - margin * 2;
            mBigPhotoContainer.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams linLayoutParams = (LinearLayout.LayoutParams) mBigPhotoContainerOuter.getLayoutParams();
            linLayoutParams.width = linLayoutParams.height
                    = layoutParams.width + (UiUtils.convertDpToPx(16) * 2);
            mBigPhotoContainerOuter.setLayoutParams(linLayoutParams);

            // The second post waits for the resized big container to be laid out; its left offset
            // plus its parent's gives the list's extra margin. The adapter is attached only at
            // this point, so items are first bound with both sizes already set.
            mBigPhotoContainer.post(() -> {
                int photoSize = Math.round((layoutParams.width + margin) / 2f);
                mSecondaryPhotosAdapter.setPhotoWidth(photoSize);

                final int outerLeft = ((View) mBigPhotoContainer.getParent()).getLeft();

                mSecondaryPhotosAdapter.setAdditionalMargin(mBigPhotoContainer.getLeft() + outerLeft);

                mSecondaryPhotosRecyclerView.setAdapter(mSecondaryPhotosAdapter);
            });
        });

        final GridItemDecoration gridItemDecoration = new GridItemDecoration(0);
        gridItemDecoration.enableBottomMargin(8);
        mSecondaryPhotosRecyclerView.addItemDecoration(gridItemDecoration);
    }

    private void initFooterButtonAddPhotos(final View view) {
        mFooterButtonAddPhotos = view.findViewById(R.id.footer_button_add_photos);
        mFooterButtonAddPhotos.setOnClickListener(v -> {
            // With no photos this opens the add-photos dialog, and without network it shows the
            // check-internet dialog. Without storage permission the tap does nothing. Otherwise
            // photos are sent before analytics, the helper reset and the step change.
            if (isPhotosAdded()) {
                if (NetworkUtils.isNetworkAvailable()) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        sendPhotos();
                        mHelper.sendAnalytics(mPhotoPaths.size());

                        mHelper.resetShowPhotoStep();

                        nextRegistrationStepByStep();
                    }
                } else {
                    DialogShower.showCheckInternetDialog(getParentFragmentManager(), mFooterButtonAddPhotos);
                }
            } else {
                showAddPhotosDialog();
            }
        });

        // When skipping is offered, the button gets 70 dp side margins and a 22 dp bottom margin.
        if (isStepSkipping()) {
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(UiUtils.convertDpToPx(70), 0, UiUtils.convertDpToPx(70), UiUtils.convertDpToPx(22));
            mFooterButtonAddPhotos.setLayoutParams(params);
        }
    }

    private void initSkip(final View view) {
        // mSkip is looked up only here, so it stays null unless isStepSkipping is true;
        // updatePhotoViews checks isStepSkipping before touching it.
        if (isStepSkipping()) {
            mSkip = view.findViewById(R.id.skip);
            mSkip.setVisibility(View.VISIBLE);

            mSkip.setOnClickListener(v -> showSkipDialog());
        }
    }

    private void showSkipDialog() {
        // "Skip" records the skip event, resets the helper's photo step and moves on without
        // photos; "upload photo" reopens the add-photos dialog.
        getDialogBuilder()
                .setTitle(R.string.dialog_title_skip_step)
                .setMessage(R.string.dialog_message_not_pay_attention)
                .setNegativeButton(R.string.dialog_button_skip, (dialog, which) -> {
                    AnalyticsUtils.sendSkipPhotos();

                    mHelper.resetShowPhotoStep();

                    nextRegistrationStepByStep();
                })
                .setPositiveButton(R.string.dialog_button_upload_photo, (dialog, which) -> {
                    showAddPhotosDialog();
                }).showDialog();
    }

    public void updatePhotoViews() {
        // With at least one photo, the stub is hidden and the progress, card and delete views are
        // shown while the first path loads into the big image. The skip link becomes INVISIBLE,
        // keeping its space in the layout.
        if (mPhotoPaths.size() > 0) {
            mFooterButtonAddPhotos.setText(R.string.footer_button_save_and_continue);

            mBigPhotoStub.setVisibility(View.GONE);
            mBigPhotoProgress.setVisibility(View.VISIBLE);
            mBigPhotoCard.setVisibility(View.VISIBLE);
            mBigPhotoDelete.setVisibility(View.VISIBLE);

            ImageUtils.setImageByUrl(mPhotoPaths.get(0).getPath(), mBigPhoto);
            mBigPhotoContainer.setOnClickListener(null);

            if (mPhotoPaths.size() > 1) {
                // Secondary items are the photos after the first plus one trailing null, so three
                // photos give [p2, p3, null].
                final List<PhotoPath> photoPaths = new ArrayList<>(mPhotoPaths.subList(1, mPhotoPaths.size()));
                photoPaths.add(null);

                mSecondaryPhotosAdapter.setItems(UiUtils.convertToAdapterItems(photoPaths));
            } else {
                // A single photo leaves two null secondary slots, matching the empty start.
                final List<PhotoPath> photoPaths = new ArrayList<>();

                photoPaths.add(null);
                photoPaths.add(null);

                mSecondaryPhotosAdapter.setItems(UiUtils.convertToAdapterItems(photoPaths));
            }

            if (isStepSkipping()) {
                mSkip.setVisibility(View.INVISIBLE);
            }
        } else {
            mFooterButtonAddPhotos.setText(R.string.footer_button_add_photos);

            mBigPhotoStub.setVisibility(View.VISIBLE);
            mBigPhotoProgress.setVisibility(View.GONE);
            mBigPhotoCard.setVisibility(View.GONE);
            mBigPhotoDelete.setVisibility(View.GONE);
            mBigPhoto.setImageDrawable(null);
            mBigPhotoContainer.setOnClickListener(mShowAddPhotosDialogListener);

            if (isStepSkipping()) {
                mSkip.setVisibility(View.VISIBLE);
            }
        }
    }

    private void sendPhotos() {
        // Index 0 has to be marked main before the edges are built, because addToTmpPhotos inserts
        // every non-main edge at index 1.
        mPhotoPaths.get(0).setMain(true);

        final int size = mPhotoPaths.size();
        if (size > 1) { // reverse the order of the photos after the main one
            // Reverses the photos after the main one in place: [A, B, C, D] becomes [A, D, C, B]
            // through the moves at i = 3, 2 and 1.
            for (int i = size - 1; i > 0; i--) {
                mPhotoPaths.add(size - i, mPhotoPaths.remove(size - 1));
            }
        }

        final Photos tmpPhotos = UploadPhotosService.generateTempPhotos();
        // If the edge list from generateTempPhotos starts empty, inserting each non-main edge at
        // index 1 reverses them again. So [A, D, C, B] yields edges A, B, C, D, while the service
        // receives mPhotoPaths as [A, D, C, B].
        for (PhotoPath photoPath : mPhotoPaths) {
            addToTmpPhotos(photoPath, tmpPhotos);
        }

        tmpPhotos.setTotalCount(mPhotoPaths.size());

        // The profile now holds the local, not yet uploaded photos, each edge carrying its local
        // path and a fresh random UUID.
        Data.PROFILE.setPhotos(tmpPhotos);

        final Intent uploadPhotosService = new Intent(getActivity(), UploadPhotosService.class);
        // The service gets the whole list under "images_url", including the main flag set on the
        // first entry.
        uploadPhotosService.putExtra("images_url", mPhotoPaths);

        getActivity().startService(uploadPhotosService);
    }

    private void addToTmpPhotos(final PhotoPath photoPath, final Photos tmpPhotos) {
        final PhotosEdge photoEdge = new PhotosEdge();
        final PhotosNode photoNode = new PhotosNode();
        photoNode.setMain(photoPath.isMain());
        photoEdge.setNode(photoNode);
        photoEdge.mLocalPath = photoPath.getPath();
        photoEdge.mUuid = UUID.randomUUID().toString();

        if (photoPath.isMain()) {
            tmpPhotos.getEdges().add(photoEdge);
        } else {
            tmpPhotos.getEdges().add(1, photoEdge);
        }
    }

    private boolean isPhotosAdded() {
        return !mPhotoPaths.isEmpty();
    }

    private boolean isStepSkipping() {
        // Skipping needs both the helper's permission and no deletion reason, so a profile whose
        // photos were deleted never gets the skip link or the narrowed button.
        final boolean whyDeleted = Data.PROFILE.getPhotoDeletionReason() != null;

        return mHelper.isShowSkipUploadPhoto() && !whyDeleted;
    }

    @Override
    public boolean isBackAvailable() {
        return false;
    }
}
