/*
 * Runs the registration step where the user builds a list of local photo paths and then hands them
 * off for upload. photoPaths holds the current state: gallery picks arrive through the
 * "select_photos" fragment result, camera shots through onActivityResult, and removals through the
 * adapter callback. Each change is followed by a refresh of the recycler, continue button, step
 * indicator and visibilities. Both add buttons check storage permission first and, if it is
 * missing, request it and resume in onRequestPermissionsResult; the bottom sheet's results
 * re-click these same buttons. Continue writes placeholder photos into the profile, starts the
 * upload service and moves to the next step.
 */
package com.alrobex.fragments.new_design.registration

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import com.alrobex.adapters.new_design.registration.PhotoPathsAdapter
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.constants.RequestCodes
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FragmentAddPhotosBinding
import com.alrobex.extensions.removeItem
import com.alrobex.extensions.swapItems
import com.alrobex.fragments.FrPhotoBase
import com.alrobex.models.Photo
import com.alrobex.models.PhotoPath
import com.alrobex.models.PhotosEdge
import com.alrobex.models.PhotosNode
import com.alrobex.services.UploadPhotosService
import com.alrobex.ui.dialog.showPermissionDialog
import com.alrobex.utils.AnalyticsUtils
import java.io.Serializable
import java.util.UUID

class AddPhotosFragment : FrPhotoBase() {

    //region Views
    private var _binding: FragmentAddPhotosBinding? = null
    private val binding get() = _binding!!
    //endregion

    //region Variables
    private val photoPaths = mutableListOf<PhotoPath>()
    //endregion

    //region Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        _binding = FragmentAddPhotosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read once for the initial texts; after the first add, updateViews replaces those texts
        // while this check still returns true.
        val isPhotosRemovedByModerator = isPhotosRemovedByModerator()
        initPointIndicator()
        initTitle(isPhotosRemovedByModerator)
        initBody(isPhotosRemovedByModerator)
        initRecycler()
        initYes1Image()
        initYes2Image()
        initNoImage()
        initSelectFromPhoneBtn()
        initTakePhotoBtn()
        initContinueBtn()
        initSkip()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onFragmentResult() {
        // All three listeners are registered on the parent manager with this fragment as lifecycle
        // owner; the bottom sheet is shown on that same manager, so its results reach the two
        // handlers below.
        parentFragmentManager.setFragmentResultListener(
            "select_photos",
            this
        ) { _, bundle ->
            val selectedPhotos = bundle.getParcelableArrayList<Photo>("selected_photos")!!
                .map { photo -> PhotoPath(photo.path) }
                .toMutableList()

            // The cap check below runs against what cutMatching leaves in selectedPhotos, not the
            // raw selection.
            PhotoPath.cutMatching(photoPaths, selectedPhotos)
            // The batch is all-or-nothing: with two free slots, a selection of three is dropped
            // entirely rather than trimmed, and an empty batch leaves the views untouched.
            if (selectedPhotos.isEmpty() || photoPaths.size + selectedPhotos.size > Constants.MAX_PHOTO_COUNT) {
                return@setFragmentResultListener
            }

            photoPaths.addAll(selectedPhotos)
            updateViews()
        }

        parentFragmentManager.setFragmentResultListener(
            "select_from_phone",
            this
        ) { _, _ ->
            binding.selectFromPhoneBtn.callOnClick()
        }

        parentFragmentManager.setFragmentResultListener(
            "take_photo",
            this
        ) { _, _ ->
            binding.takePhotoBtn.callOnClick()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The path stored in mCurrentPhotoPathFromCamera is taken as the capture; a cancelled
        // capture or any other request code adds nothing.
        if (requestCode == RequestCodes.PHOTO_CAPTURE && resultCode == Activity.RESULT_OK) {
            photoPaths.add(PhotoPath(mCurrentPhotoPathFromCamera))
            updateViews()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only results whose first permission is storage are handled; once it is granted, the
        // request code decides which action resumes.
        if (permissions.isNotEmpty() && permissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                when (requestCode) {
                    // Passes the free slots, MAX_PHOTO_COUNT minus the current count, as the pick
                    // limit, the same as the direct-tap path.
                    RequestCodes.PERMISSION_REQUEST_SELECT_FROM_PHONE -> selectFromPhone(Constants.MAX_PHOTO_COUNT - photoPaths.size)
                    RequestCodes.PERMISSION_REQUEST_TAKE_PHOTO -> takePhoto()
                }
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                showPermissionDialog(this)
            }
        }
    }

    override fun isBackAvailable(): Boolean = false
    //endregion

    //region Widget Inits
    private fun initPointIndicator() {
        binding.pointIndicator.apply {
            setPoint(2)
            totalSteps = 1
            // This code only ever makes the indicator visible, and only outside the
            // moderator-deletion case; otherwise it keeps its layout visibility.
            if (!isPhotosRemovedByModerator()) {
                visibility = View.VISIBLE
            }
        }
    }

    private fun initTitle(isPhotosRemovedByModerator: Boolean) {
        binding.title.setText(
            if (!isPhotosRemovedByModerator) R.string.client_text_lets_add_photos
            else R.string.client_text_your_photos_were_deleted
        )
    }

    private fun initBody(isPhotosRemovedByModerator: Boolean) {
        binding.body.setText(
            if (!isPhotosRemovedByModerator) R.string.client_text_people_with_photos_get
            else R.string.client_text_please_upload_photos
        )
    }

    private fun initRecycler() {
        binding.recycler.apply {
            // The first callback opens the source bottom sheet on the parent manager; the second
            // removes a single photo.
            adapter = PhotoPathsAdapter(
                { AddPhotosBottomSheet().show(parentFragmentManager, null) },
                { photoPath ->
                    photoPaths.remove(photoPath)
                    // The adapter is updated by removing one item instead of calling swapItems;
                    // then the same button, indicator and visibility refresh as updateViews runs,
                    // without the title and body reset.
                    removeItem(photoPath)

                    binding.continueBtn.isEnabled = photoPaths.isNotEmpty()
                    binding.pointIndicator.setCurrentStep(if (photoPaths.isNotEmpty()) 1 else 0)
                    updateViewVisibilities()
                }
            )
            DefaultItemAnimator().apply {
                addDuration = 150
                removeDuration = 150
            }.also { itemAnimator = it }
            setHasFixedSize(true)
        }
    }

    private fun initYes1Image() {
        binding.yes1Image.setImageResource(
            if (Data.PROFILE.sex == "male") R.drawable.add_photos_image_yes1_man
            else R.drawable.add_photos_image_yes1_woman
        )
    }

    private fun initYes2Image() {
        binding.yes2Image.setImageResource(
            if (Data.PROFILE.sex == "male") R.drawable.add_photos_image_yes2_man
            else R.drawable.add_photos_image_yes2_woman
        )
    }

    private fun initNoImage() {
        binding.noImage.setImageResource(
            if (Data.PROFILE.sex == "male") R.drawable.add_photos_image_no_man
            else R.drawable.add_photos_image_no_woman
        )
    }

    private fun initSelectFromPhoneBtn() {
        binding.selectFromPhoneBtn.setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                selectFromPhone(Constants.MAX_PHOTO_COUNT - photoPaths.size)
            } else {
                // The fragment's own requestPermissions is used, so the result comes back to this
                // fragment's onRequestPermissionsResult with this code.
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    RequestCodes.PERMISSION_REQUEST_SELECT_FROM_PHONE
                )
            }
        }
    }

    private fun initTakePhotoBtn() {
        binding.takePhotoBtn.setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                takePhoto()
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    RequestCodes.PERMISSION_REQUEST_TAKE_PHOTO
                )
            }
        }
    }

    private fun initContinueBtn() {
        binding.continueBtn.setOnClickListener {
            // Set before createTempPhotos, so the first placeholder node gets setMain(true).
            photoPaths[0].isMain = true

            createTempPhotos()
            sendPhotos()

            // The upload analytics event fires only while the preference still marks this as the
            // first upload; the photo-step flag is cleared on every continue.
            if (helper.defPrefs.isFirstPhotosUpload) {
                helper.defPrefs.isFirstPhotosUpload = false
                AnalyticsUtils.sendUploadPhotos(photoPaths.size)
            }
            helper.defPrefs.setShowPhotoStep(false)
            openNextStep()
        }
    }

    private fun initSkip() {
        // The skip button is wired and shown only when skipping is allowed; otherwise its layout
        // state is kept.
        if (isStepSkippable()) {
            binding.skip.apply {
                setOnClickListener {
                    AnalyticsUtils.sendSkipPhotos()
                    helper.defPrefs.setShowPhotoStep(false)
                    openNextStep()
                }
                visibility = View.VISIBLE
            }
        }
    }
    //endregion

    //region Utils
    private fun createTempPhotos() {
        // Builds profile photo entries from the local paths before the service starts. Each entry
        // gets a fresh random UUID and the main flag, and totalCount equals the number of paths.
        val photos = UploadPhotosService.generateTempPhotos()
        photos.totalCount = photoPaths.size

        for (path in photoPaths) {
            val edge = PhotosEdge().apply {
                mLocalPath = path.path
                mUuid = UUID.randomUUID().toString()
                node = PhotosNode().apply {
                    setMain(path.isMain)
                }
            }
            photos.edges.add(edge)
        }

        // Replaces whatever photos the profile held with these entries.
        Data.PROFILE.photos = photos
    }

    private fun sendPhotos() {
        requireActivity().let { fg ->
            Intent(fg, UploadPhotosService::class.java).apply {
                // The list travels under "images_url" as Serializable; at runtime it is the
                // ArrayList that mutableListOf creates.
                putExtra("images_url", photoPaths as Serializable)
            }.run(fg::startService)
        }
    }

    private fun updateViews() {
        // After a moderator deletion, the first added photo switches the texts to the normal
        // wording. The deletion reason stays set, so the step stays unskippable.
        if (isPhotosRemovedByModerator()) {
            initTitle(isPhotosRemovedByModerator = false)
            initBody(isPhotosRemovedByModerator = false)
        }

        binding.recycler.swapItems(photoPaths)
        binding.continueBtn.isEnabled = photoPaths.isNotEmpty()
        binding.pointIndicator.setCurrentStep(if (photoPaths.isNotEmpty()) 1 else 0)
        updateViewVisibilities()
    }

    private fun updateViewVisibilities() {
        if (photoPaths.isNotEmpty()) {
            binding.continueBtn.visibility = View.VISIBLE
            binding.hasNotPhotosGroup.visibility = View.GONE
            binding.skip.visibility = View.GONE
        } else {
            binding.continueBtn.visibility = View.GONE
            binding.hasNotPhotosGroup.visibility = View.VISIBLE
            // Skip reappears only when the list has been emptied and skipping is allowed.
            binding.skip.visibility = if (!isStepSkippable()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Skip is offered only when helper allows it and the user is not re-uploading after a
     * moderator deletion.
     */
    private fun isStepSkippable(): Boolean =
        helper.isShowSkipUploadPhoto && !isPhotosRemovedByModerator()

    /**
     * A non-null deletion reason on the profile marks the moderator case.
     */
    private fun isPhotosRemovedByModerator(): Boolean =
        Data.PROFILE.photoDeletionReason != null
    //endregion
}
