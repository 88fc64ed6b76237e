/*
 * Builds a profile editing screen from the shared Data.PROFILE and Data.APP_CONFIG objects: a
 * photo grid, an about-me text, interest chips, an age range slider, a city row and seven social
 * info rows. The about-me, interest and social info rows open other fragments for editing, while
 * the age range and city are written straight into Data.PROFILE and sent as UpdateProfileMutation
 * calls. New photos come from fragment results or the camera activity result, gather in
 * photoPaths, and addPhotos appends them to the profile as local edges before handing the batch to
 * UploadPhotosService. The upload service is bound for the lifetime of the view, and its status
 * callbacks redraw the grid from Data.PROFILE.
 */
package com.alrobex.fragments.new_design.main

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.chip.Chip
import com.google.android.material.slider.RangeSlider
import com.alrobex.adapters.new_design.main.ViewerPhotosAdapter
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.constants.RequestCodes
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FragmentEditProfileBinding
import com.alrobex.dating.databinding.LayoutEditProfileSocialInfoItemBinding
import com.alrobex.extensions.swapItems
import com.alrobex.fragments.FrPhotoBase
import com.alrobex.fragments.new_design.registration.AddPhotosBottomSheet
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverStub
import com.alrobex.graphql.request.UpdateProfileMutation
import com.alrobex.models.City
import com.alrobex.models.Interest
import com.alrobex.models.Photo
import com.alrobex.models.PhotoPath
import com.alrobex.models.PhotosEdge
import com.alrobex.models.PhotosNode
import com.alrobex.models.SocialInfoType
import com.alrobex.services.UploadPhotosService
import com.alrobex.ui.dialog.showPermissionDialog
import com.alrobex.ui.views.recycler_view.decorations.PhotoInFrameDecorator
import com.alrobex.utils.AnalyticsUtils
import com.alrobex.utils.UploadPhotosLoader
import java.io.Serializable
import java.util.UUID

class EditProfileFragment : FrPhotoBase() {

    private var _binding: FragmentEditProfileBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is then null.
     */
    private val binding get() = _binding!!

    /**
     * Redraws the grid from Data.PROFILE.photos.edges after an upload deletes or duplicates a
     * photo. Its callbacks read binding, so they are only usable while the service is bound, which
     * onViewCreated and onDestroyView bracket.
     */
    private val uploadPhotosLoader: UploadPhotosLoader = UploadPhotosLoader(
        this,
        object : UploadPhotosService.UploadStatusListener() {
            override fun photoDeletedByError() {
                updatePhotos()
            }

            override fun photoDuplicated(photosCount: Int) {
                updatePhotos()
            }

            override fun photoDuplicatedModerated(photosCount: Int) {
                updatePhotos()
            }

            private fun updatePhotos() {
                binding.recycler.swapItems(Data.PROFILE.photos.edges)
            }
        }
    )

    /**
     * Pending batch of local photo paths not yet added to the profile; filled by the selection and
     * camera results and emptied at the end of addPhotos.
     */
    private val photoPaths: MutableList<PhotoPath> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CoordinatorLayout {
        _binding = FragmentEditProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The recycler is filled before the service is bound, so a status callback always finds an
        // adapter to swap items into.
        initRecycler()
        initAboutMe()
        initMyInterests()
        initPersonalInfo()
        initSocialInfoItems()

        uploadPhotosLoader.bindUploadPhotosService()
    }

    override fun onFragmentResult() {
        parentFragmentManager.setFragmentResultListener("select_photos", this) { _, result ->
            val photos = result.getParcelableArrayList<Photo>("selected_photos")!!
            val newPaths = photos.map { PhotoPath(it.getPath()!!) }.toMutableList()
            // Both the pending list and the new selection go through PhotoPath.cutMatching before
            // the size check below, so that check uses the result.
            PhotoPath.cutMatching(photoPaths, newPaths)
            // A profile holds at most 6 photos
            if (newPaths.isNotEmpty() && Data.PROFILE.photos.edges.size + newPaths.size <= Constants.MAX_PHOTO_COUNT) {
                // The batch is all or nothing: if the profile's edges plus the new paths would
                // pass MAX_PHOTO_COUNT, the whole selection is dropped rather than trimmed.
                photoPaths.addAll(newPaths)
                addPhotos()
            }
        }

        // 42 is the request code for picking photos from the phone
        parentFragmentManager.setFragmentResultListener("select_from_phone", this) { _, _ ->
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // The argument is the number of free slots, MAX_PHOTO_COUNT minus the photos
                // already on the profile; with a limit of 6 and 4 photos, 2 may be picked.
                selectFromPhone(Constants.MAX_PHOTO_COUNT - Data.PROFILE.photos.edges.size)
            } else {
                // When the permission is missing, the action is resumed from
                // onRequestPermissionsResult, matched by this request code.
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), RequestCodes.PERMISSION_REQUEST_SELECT_FROM_PHONE)
            }
        }

        // 43 is the request code for taking a photo with the camera
        parentFragmentManager.setFragmentResultListener("take_photo", this) { _, _ ->
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                takePhoto()
            } else {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), RequestCodes.PERMISSION_REQUEST_TAKE_PHOTO)
            }
        }

        parentFragmentManager.setFragmentResultListener("search_city", this) { _, result ->
            Data.PROFILE.city = result.getParcelable<City>("city")
            // The city is stored in the profile first, so both the mutation and the label read the
            // new value.
            mutationUpdateProfileCity()
            updateCity()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Unbinding comes before _binding is cleared, since the upload listener reaches the
        // recycler through binding.
        uploadPhotosLoader.unbindUploadPhotosService()
        _binding = null
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 3 is the camera request code
        if (requestCode == RequestCodes.PHOTO_CAPTURE && resultCode == Activity.RESULT_OK) {
            // The path comes from mCurrentPhotoPathFromCamera, held by FrPhotoBase; a cancelled
            // capture or any other request code leaves photoPaths unchanged.
            photoPaths.add(PhotoPath(mCurrentPhotoPathFromCamera))
            addPhotos()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the first requested permission is checked, and only when it is
        // WRITE_EXTERNAL_STORAGE.
        if (permissions.isNotEmpty() && permissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // After a grant, the request code picks which blocked action to run again: picking
                // from the phone or taking a photo.
                when (requestCode) {
                    RequestCodes.PERMISSION_REQUEST_SELECT_FROM_PHONE -> selectFromPhone(Constants.MAX_PHOTO_COUNT - Data.PROFILE.photos.edges.size)
                    RequestCodes.PERMISSION_REQUEST_TAKE_PHOTO -> takePhoto()
                }
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // A denied request for which Android no longer offers a rationale, as after the
                // user chose not to be asked again, falls through to a dialog instead of a silent
                // failure.
                showPermissionDialog(this)
            }
        }
    }

    private fun initRecycler() {
        binding.recycler.apply {
            // The first callback opens the slider at the tapped photo's index in the profile's
            // edges; indexOf gives -1 if the photo is not among them. The second opens the add
            // photos sheet.
            adapter = ViewerPhotosAdapter(
                { photo ->
                    replaceFragment(ViewerPhotosSliderFragment.newInstance(Data.PROFILE.photos.edges.indexOf(photo)))
                },
                {
                    AddPhotosBottomSheet().show(parentFragmentManager, null)
                }
            )
            setHasFixedSize(true)
            addItemDecoration(PhotoInFrameDecorator())
            swapItems(Data.PROFILE.photos.edges)
        }
    }

    private fun initAboutMe() {
        binding.apply {
            aboutMeEdit.setOnClickListener { replaceFragment(OwnWordsFragment()) }
            // Exactly one of the stub and the value is made visible, chosen by whether the
            // profile's own words are null or empty.
            if (Data.PROFILE.ownWords.isNullOrEmpty()) {
                aboutMeStub.visibility = View.VISIBLE
            } else {
                aboutMeValue.apply {
                    visibility = View.VISIBLE
                    text = Data.PROFILE.ownWords
                }
            }
        }
    }

    private fun initMyInterests() {
        binding.apply {
            myInterestsEdit.setOnClickListener { replaceFragment(MyInterestsFragment()) }
            // Interest ids are resolved through the app config and sorted by title, so chip order
            // does not depend on the order the profile stores them in.
            for (interest in Data.APP_CONFIG.getInterestsByIds(Data.PROFILE.interests).sortedBy { it.title }) {
                (layoutInflater.inflate(R.layout.layout_chip_interest, chipGroupMyInterests, false) as Chip).run {
                    text = interest.title
                    chipIcon = getInterestIcon(interest)
                    // Chips are checked but not clickable, so they only display the selection;
                    // editing happens in MyInterestsFragment.
                    isChecked = true
                    isClickable = false
                    chipGroupMyInterests.addView(this)
                }
            }
        }
    }

    private fun initPersonalInfo() {
        initMatchesAge()
        initCity()
        initSocialInfoItems()
    }

    /**
     * Index 0 is the lower thumb and index 1 the upper; toInt truncates, so 25.0 and 34.0 give 25
     * and 34.
     */
    private fun matchesAgeFromValue() = binding.matchesAgeSlider.values[0].toInt()

    private fun matchesAgeToValue() = binding.matchesAgeSlider.values[1].toInt()

    /**
     * Renders the range as lower-upper, for example 25-34.
     */
    private fun matchesAgeChipValue() = "${matchesAgeFromValue()}-${matchesAgeToValue()}"

    private fun initMatchesAge() {
        binding.apply {
            matchesAgeSlider.apply {
                // The values are set before the change listener is added, so this first assignment
                // does not update the chip; the explicit assignment after the slider block covers
                // that.
                values = listOf(Data.PROFILE.seekingAgeFrom.toFloat(), Data.PROFILE.seekingAgeTo.toFloat())
                // The chip follows the thumbs live while dragging, without touching the profile.
                addOnChangeListener { _, _, _ -> chipMatchesAge.text = matchesAgeChipValue() }
                addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener {
                    override fun onStartTrackingTouch(slider: RangeSlider) {}
                    // The profile and the server are updated only when a drag ends, so one drag
                    // sends one mutation rather than one per step.
                    override fun onStopTrackingTouch(slider: RangeSlider) {
                        with(Data.PROFILE) {
                            seekingAgeFrom = matchesAgeFromValue()
                            seekingAgeTo = matchesAgeToValue()
                            mutationUpdateProfileSeekingAge()
                        }
                    }
                })
            }

            chipMatchesAge.text = matchesAgeChipValue()
        }
    }

    private fun initCity() {
        // The city row shares the social info item layout, but its click opens SearchCityFragment,
        // whose result returns through the search_city listener.
        binding.city.apply {
            title.setText(R.string.social_info_city)
            value.text = Data.PROFILE.city.name
            divider.isVisible = true
            root.setOnClickListener { replaceFragment(SearchCityFragment()) }
        }
    }

    private fun initSocialInfoItems() {
        binding.apply {
            // Every row but the last, body type, shows a divider.
            initSocialInfoItem(
                layout = socialInfoIntent,
                titleRes = R.string.social_info_intent,
                socialInfoTypes = Data.APP_CONFIG.socialInfoMeta.intent,
                socialInfoTypeId = Data.PROFILE.socialInfo.intent,
                showDivider = true,
                socialInfoSign = SocialInfoSign.INTENT
            )
            initSocialInfoItem(
                layout = socialInfoRelationshipStatus,
                titleRes = R.string.social_info_relationship,
                socialInfoTypes = Data.APP_CONFIG.socialInfoMeta.relationshipStatus,
                socialInfoTypeId = Data.PROFILE.socialInfo.relationshipStatus,
                showDivider = true,
                socialInfoSign = SocialInfoSign.RELATIONSHIP_STATUS
            )
            initSocialInfoItem(
                layout = socialInfoEthnicity,
                titleRes = R.string.social_info_ethnicity,
                socialInfoTypes = Data.APP_CONFIG.socialInfoMeta.ethnicity,
                socialInfoTypeId = Data.PROFILE.socialInfo.ethnicity,
                showDivider = true,
                socialInfoSign = SocialInfoSign.ETHNICITY
            )
            initSocialInfoItem(
                layout = socialInfoChildren,
                titleRes = R.string.social_info_have_kids,
                socialInfoTypes = Data.APP_CONFIG.socialInfoMeta.kidsAtHome,
                socialInfoTypeId = Data.PROFILE.socialInfo.kidsAtHome,
                showDivider = true,
                socialInfoSign = SocialInfoSign.KIDS_AT_HOME
            )
            initSocialInfoItem(
                layout = socialInfoWantKids,
                titleRes = R.string.social_info_want_kids,
                socialInfoTypes = Data.APP_CONFIG.socialInfoMeta.wantsKids,
                socialInfoTypeId = Data.PROFILE.socialInfo.wantsKids,
                showDivider = true,
                socialInfoSign = SocialInfoSign.WANTS_KIDS
            )
            initSocialInfoItem(
                layout = socialInfoEducation,
                titleRes = R.string.social_info_education,
                socialInfoTypes = Data.APP_CONFIG.socialInfoMeta.education,
                socialInfoTypeId = Data.PROFILE.socialInfo.education,
                showDivider = true,
                socialInfoSign = SocialInfoSign.EDUCATION
            )
            initSocialInfoItem(
                layout = socialInfoBodyType,
                titleRes = R.string.social_info_body_type,
                socialInfoTypes = Data.APP_CONFIG.socialInfoMeta.bodyType,
                socialInfoTypeId = Data.PROFILE.socialInfo.bodyType,
                showDivider = false,
                socialInfoSign = SocialInfoSign.BODY_TYPE
            )
        }
    }

    private fun initSocialInfoItem(
        layout: LayoutEditProfileSocialInfoItemBinding,
        @StringRes titleRes: Int,
        socialInfoTypes: List<SocialInfoType>,
        socialInfoTypeId: String,
        showDivider: Boolean,
        socialInfoSign: SocialInfoSign
    ) {
        layout.apply {
            title.setText(getString(titleRes))
            // The profile's stored id must match one of the config's types; if none matches, find
            // returns null and the !! throws.
            value.text = socialInfoTypes.find { it.id == socialInfoTypeId }!!.value
            // The divider is only ever made visible here; a false flag leaves its visibility as
            // the layout sets it.
            if (showDivider) {
                divider.isVisible = true
            }
            // The sign tells PersonalInformationFragment which row was tapped.
            root.setOnClickListener { replaceFragment(PersonalInformationFragment.newInstance(socialInfoSign)) }
        }
    }

    private fun updateCity() {
        binding.city.value.text = Data.PROFILE.city.name
    }

    private fun mutationUpdateProfileCity() {
        // Sends only the city id; the response is handled by ObserverStub with the base fragment's
        // helper.
        GraphqlSingleton.mutation(
            ObserverStub(helper, UpdateProfileMutation(cityId = Data.PROFILE.city.id))
        )
    }

    private fun mutationUpdateProfileSeekingAge() {
        // Sends both ends of the range together, read from the profile after the slider wrote
        // them.
        GraphqlSingleton.mutation(
            ObserverStub(
                helper,
                UpdateProfileMutation(
                    seekingAgeFrom = Data.PROFILE.seekingAgeFrom,
                    seekingAgeTo = Data.PROFILE.seekingAgeTo
                )
            )
        )
    }

    private fun getInterestIcon(interest: Interest): Drawable? {
        // Exact interest ids are tested first, and only when none matches does the category id
        // pick a shared icon; the first true branch wins.
        val drawableResId = when {
            interest.id == "aW50ZXJlc3Q6OTA1NDg0MQ==" -> R.drawable.ic_interest_camping_hiking
            interest.id == "aW50ZXJlc3Q6OTEzMTI5Mg==" -> R.drawable.ic_interest_charity
            interest.id == "aW50ZXJlc3Q6OTEzMTI5Mw==" -> R.drawable.ic_interest_collecting
            interest.id == "aW50ZXJlc3Q6OTEzMTI5NA==" -> R.drawable.ic_interest_computer_games
            interest.id == "aW50ZXJlc3Q6OTA1NDg1MQ==" -> R.drawable.ic_interest_cooking
            interest.id == "aW50ZXJlc3Q6OTA1NDg1Mg==" -> R.drawable.ic_interest_craft_making
            interest.id == "aW50ZXJlc3Q6OTA1NDg1Nw==" -> R.drawable.ic_interest_cycling
            interest.id == "aW50ZXJlc3Q6OTA1NDg1OA==" -> R.drawable.ic_interest_dance
            interest.id == "aW50ZXJlc3Q6OTA1NDkxOQ==" -> R.drawable.ic_interest_drawing_painting
            interest.id == "aW50ZXJlc3Q6OTA1NDg4MA==" -> R.drawable.ic_interest_fitness_gym
            interest.id == "aW50ZXJlc3Q6OTA1NDg3Ng==" -> R.drawable.ic_interest_gardening
            interest.id == "aW50ZXJlc3Q6OTA1NDg5Mw==" -> R.drawable.ic_interest_internet_browsing
            interest.id == "aW50ZXJlc3Q6OTA1NDkxNA==" -> R.drawable.ic_interest_music
            interest.id == "aW50ZXJlc3Q6OTEzMTI5NQ==" -> R.drawable.ic_interest_outdoor_hobbies
            interest.id == "aW50ZXJlc3Q6OTEzMTI5Ng==" -> R.drawable.ic_interest_pets
            interest.id == "aW50ZXJlc3Q6OTA1NDkyMQ==" -> R.drawable.ic_interest_photography
            interest.id == "aW50ZXJlc3Q6OTEzMTI5Nw==" -> R.drawable.ic_interest_play_sport_games
            interest.id == "aW50ZXJlc3Q6OTA1NDkyNg==" -> R.drawable.ic_interest_playing_cards
            interest.id == "aW50ZXJlc3Q6OTA1NDkzMg==" -> R.drawable.ic_interest_reading
            interest.id == "aW50ZXJlc3Q6OTA1NDk0MA==" -> R.drawable.ic_interest_running_jogging
            interest.id == "aW50ZXJlc3Q6OTA1NDk0NA==" -> R.drawable.ic_interest_shopping
            interest.id == "aW50ZXJlc3Q6OTEzMTI5OA==" -> R.drawable.ic_interest_singing
            interest.id == "aW50ZXJlc3Q6OTEzMTI5OQ==" -> R.drawable.ic_interest_social_networking
            interest.id == "aW50ZXJlc3Q6OTEzMTMwMA==" -> R.drawable.ic_interest_spirituality
            interest.id == "aW50ZXJlc3Q6OTA1NDk2NQ==" -> R.drawable.ic_interest_swimming
            interest.id == "aW50ZXJlc3Q6OTA1NDk4Mw==" -> R.drawable.ic_interest_traveling
            interest.id == "aW50ZXJlc3Q6OTA1NDk5Mg==" -> R.drawable.ic_interest_walking
            interest.id == "aW50ZXJlc3Q6OTA1NDk5Ng==" -> R.drawable.ic_interest_watching_movies
            interest.id == "aW50ZXJlc3Q6OTEzMTMwMQ==" -> R.drawable.ic_interest_watching_sports
            interest.id == "aW50ZXJlc3Q6OTA1NDk5Nw==" -> R.drawable.ic_interest_watching_tv
            interest.categoryId == "aW50Q2F0OmFjdGl2aXRpZXM=" -> R.drawable.ic_interest_category_activities
            interest.categoryId == "aW50Q2F0OmZvb2Q=" -> R.drawable.ic_interest_category_food
            interest.categoryId == "aW50Q2F0Om1vdmllcw==" -> R.drawable.ic_interest_category_movies
            interest.categoryId == "aW50Q2F0Om11c2lj" -> R.drawable.ic_interest_category_music
            interest.categoryId == "aW50Q2F0OnNwb3J0cw==" -> R.drawable.ic_interest_category_sports
            else -> 0
        }

        // Zero marks no match, so the chip gets a null icon instead of a failed resource lookup.
        return if (drawableResId != 0) ContextCompat.getDrawable(requireContext(), drawableResId) else null
    }

    private fun addPhotos() {
        // When the profile has no photos yet, the first pending path becomes the main photo; this
        // needs photoPaths to be non-empty.
        if (Data.PROFILE.photos.edges.isEmpty()) {
            photoPaths[0].isMain = true
        }
        // The count grows by the batch size before the edges are added, so both stay in step; 3
        // pending paths add 3 to totalCount and 3 edges.
        Data.PROFILE.photos.totalCount += photoPaths.size
        photoPaths.forEach { photo ->
            Data.PROFILE.photos.edges.add(PhotosEdge().also {
                it.mLocalPath = photo.path
                // Each local edge gets a random UUID, since it has no server id yet.
                it.mUuid = UUID.randomUUID().toString()
                it.setNode(PhotosNode().apply { setMain(photo.isMain) })
            })
        }
        binding.recycler.swapItems(Data.PROFILE.photos.edges)
        // sendPhotos and the analytics call both read photoPaths, so clearing it must come last;
        // clearing keeps the next batch from including these paths again.
        sendPhotos()
        AnalyticsUtils.sendMyUploadPhotos(photoPaths.size, Constants.PhotoUploadPropertyValue.PROFILE)
        photoPaths.clear()
    }

    private fun sendPhotos() {
        val intent = Intent(context, UploadPhotosService::class.java)
        // The whole pending list is passed under the images_url extra as one Serializable value.
        intent.putExtra("images_url", photoPaths as Serializable)
        requireActivity().apply {
            // The service is started and then bound through the loader's connection;
            // BIND_AUTO_CREATE creates the service if it is not already running.
            startService(intent)
            bindService(intent, uploadPhotosLoader.serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    /**
     * One constant per social info row, passed to PersonalInformationFragment when that row is
     * tapped.
     */
    enum class SocialInfoSign {
        INTENT, RELATIONSHIP_STATUS, ETHNICITY, KIDS_AT_HOME, WANTS_KIDS, EDUCATION, BODY_TYPE
    }
}
