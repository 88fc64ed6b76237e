/*
 * Shows the signed-in user's profile screen and lets the user edit it in place: photos, own words,
 * personal info, appearance, lifestyle, interests and the preferences for a match. onCreate turns
 * the social-info metadata in Data.APP_CONFIG into per-field id-to-label maps, one for each of two
 * scopes, and the edit dialogs later read these maps by RadioField ordinal. onViewCreated sets up
 * each section. Each edit is written to Data.PROFILE through myProfile or mSocialInfo and passed
 * to HelperFrMyProfile. Child screens are opened with request codes, and onActivityResult routes
 * each result back to the matching label and profile field. Photos picked from the camera or
 * gallery collect in photoPaths and are handed to UploadPhotosService, which is both started and
 * bound; its upload events then refresh the photo pager.
 */
package com.alrobex.fragments.main.profile

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.util.ArrayMap
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.transition.TransitionManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.alrobex.activities.AcMain
import com.alrobex.adapters.main.profile.pages.AdMyProfileGridPhotos
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FrMyProfileBinding
import com.alrobex.fragments.FrBase
import com.alrobex.fragments.FrPhotoBase
import com.alrobex.fragments.FrSearchCity
import com.alrobex.fragments.main.people_nearby.interests.FrCategoryInterests
import com.alrobex.fragments.main.profile.pages.GalleryClickListener
import com.alrobex.fragments.main.profile.settings.FrSettings
import com.alrobex.fragments.main.purchases.subs.FrBoostProfile
import com.alrobex.helpers.for_fragments.main.profile.HelperFrMyProfile
import com.alrobex.models.City
import com.alrobex.models.Interest
import com.alrobex.models.InterestCategory
import com.alrobex.models.Photo
import com.alrobex.models.PhotoPath
import com.alrobex.models.PhotosNode
import com.alrobex.services.UploadPhotosService
import com.alrobex.ui.behavior.OverlayMakePhotoBehavior
import com.alrobex.ui.views.RangeSeekBar
import com.alrobex.ui.views.Toolbar
import com.alrobex.ui.views.full_screen_progress.FullScreenProgressBlue
import com.alrobex.utils.AnalyticsUtils
import com.alrobex.utils.UiUtils
import com.alrobex.utils.cmToFeetInches
import java.io.Serializable

/**
 * onPhotoClicked and onAddPhotoClicked implement GalleryClickListener; the rest of the photo flow
 * comes from FrPhotoBase members such as mCurrentPhotoPathFromCamera, addPhotoToProfile and
 * mShowAddPhotosDialogListener.
 */
class FrMyProfile : FrPhotoBase(), GalleryClickListener {

    /**
     * Stores edits and holds the chosen measures system; several handlers below both write to
     * myProfile and call the helper.
     */
    val helper = HelperFrMyProfile(this)
    /**
     * Read once when the instance is built, so this field and mSocialInfo keep pointing at
     * whatever objects Data.PROFILE and its socialInfo held at that moment.
     */
    val myProfile = Data.PROFILE
    lateinit var binding: FrMyProfileBinding
    private val mSocialInfo = myProfile.socialInfo
    private val mSocialInfoMeta = Data.APP_CONFIG.socialInfoMeta
    /**
     * Keyed by Constants.RadioField ordinal. Each value maps a social-info type id to its display
     * label for the MY_PERFECT_MATCH scope. Filled in onCreate and read by the multi-choice
     * dialogs in initCheckboxField.
     */
    private val mFieldItemsPerfectMatch: SparseArray<ArrayMap<String, String>> = SparseArray()
    /**
     * Same layout as mFieldItemsPerfectMatch but for the PROFILE scope. The single-choice dialogs
     * in initRadioField read it.
     */
    private val mFieldItemsProfile: SparseArray<ArrayMap<String, String>> = SparseArray()
    private lateinit var adMyProfileGridPhotos: AdMyProfileGridPhotos
    /**
     * Set only once uploadConnection reports the service connected, and stays null until then.
     */
    private var serviceUploadPhotos: UploadPhotosService? = null
    /**
     * Prevents a second bindService call from sendPhotos and tells onDestroy whether unbindService
     * is needed.
     */
    private var isUploadServiceBound = false
    /**
     * Photos waiting to be sent. The camera and gallery result paths fill it, sendPhotos empties
     * it at the end, and updatePhotos compares new picks against it first.
     */
    private val photoPaths = ArrayList<PhotoPath>()
    /**
     * Assigned in onViewCreated, so hideProgress must not be called before the view exists.
     */
    private lateinit var mFullScreenProgressBlue: FullScreenProgressBlue

    /**
     * Each request code has to stay unique: onActivityResult picks its branch by code alone, and a
     * code with no branch goes to the superclass.
     */
    companion object {
        private const val RQ_SELECT_CITY = 2
        private const val RQ_MY_PROFILE_FOR_MAKE_PHOTO = 3
        private const val RQ_MY_PROFILE_FOR_GALLERY_PHOTOS = 4
        private const val RQ_MY_PROFILE_INTEREST_CATEGORY = 6
        private const val RQ_MY_PROFILE_PHOTO_SLIDER = 10
        private const val RQ_MY_PROFILE_MY_OWN_WORDS = 11
        private const val RQ_MY_PROFILE_MY_INTERESTS = 12
        private const val RQ_MY_PROFILE_SETTINGS = 13
        private const val RQ_BOOMS_AND_BONUS = 17
        private const val RQ_MY_PROFILE_BOOSTS = 22
        private const val RQ_MY_PROFILE_LANGUAGE = 28
        private const val RQ_MY_PROFILE_ETHNICITY = 29
        private const val RQ_MY_PROFILE_RELIGION = 30
        private const val RQ_MY_PROFILE_POLITICAL_VIEWS = 31

        /**
         * Stores the flag under "add_photos". onViewCreated reads it and opens the add-photos
         * dialog at once. Because requireArguments() there throws when no arguments are set,
         * instances need to come from this factory.
         */
        fun newInstance(addPhotos: Boolean): FrMyProfile {
            val profile = FrMyProfile()
            val bundle = Bundle()
            bundle.putBoolean("add_photos", addPhotos)
            profile.arguments = bundle
            return profile
        }
    }

    /**
     * Builds both lookup maps before any view exists, so every field has a map ready by the time a
     * dialog is opened.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs for every RadioField value. For example, if the PROFILE scope of a field lists the
        // types (id "x1", label "Slim") and (id "x2", label "Athletic"), then mFieldItemsProfile
        // at that ordinal becomes {"x1"->"Slim", "x2"->"Athletic"}.
        Constants.RadioField.values().forEach {
            val field = mSocialInfoMeta.getField(it)
            val socialInfoTypesPerfectMatch =
                mSocialInfoMeta.getSocialInfoTypesByScopeValue(
                    field,
                    Constants.SocialInfoTypeScopeValue.MY_PERFECT_MATCH
                )
            val fieldItemsPerfectMatch = ArrayMap<String, String>()
            socialInfoTypesPerfectMatch.indices.forEach { i ->
                val socialInfoType = socialInfoTypesPerfectMatch[i]
                fieldItemsPerfectMatch[socialInfoType.id] = socialInfoType.value
            }
            mFieldItemsPerfectMatch.put(it.ordinal, fieldItemsPerfectMatch)

            val socialInfoTypesProfile = mSocialInfoMeta.getSocialInfoTypesByScopeValue(
                field,
                Constants.SocialInfoTypeScopeValue.PROFILE
            )
            val fieldItemsProfile = ArrayMap<String, String>()
            socialInfoTypesProfile.indices.forEach { i ->
                val socialInfoType = socialInfoTypesProfile[i]
                fieldItemsProfile[socialInfoType.id] = socialInfoType.value
            }
            mFieldItemsProfile.put(it.ordinal, fieldItemsProfile)
        }

        // Created here, but the pager only shows it once initPhotoViewPager sets it as the pager's
        // adapter.
        adMyProfileGridPhotos = AdMyProfileGridPhotos(childFragmentManager)
        // When an upload is already in progress, the listener is registered right away through the
        // static setter, so its events refresh this screen even before a bind happens here.
        if (UploadPhotosService.isPhotosUploading()) {
            UploadPhotosService.setUploadPhotoListener(mUploadPhotoListener)
        }
    }

    /**
     * Supplies feet-and-inches labels to the match-height RangeSeekBar while the imperial system
     * is active; positions on the bar are indexes into this list, not centimetres.
     */
    private inner class PerfectMatchHeightFeetInchesAdapter : RangeSeekBar.Adapter() {

        /**
         * Converts every whole centimetre from 150 to 213. distinct() merges neighbouring
         * centimetre values that format to the same string, so the list has at most 64 entries and
         * an index does not equal cm minus 150.
         */
        private val feetInches =
            (150 until 214).map { it.cmToFeetInches() }.distinct()

        override fun getData(): List<Any> = feetInches

        override fun getDisplayedValue(position: Int): String = feetInches[position]

        /**
         * Gives the list position of the label for cm. indexOf returns -1 if that label is not in
         * the list, for example when cm lies outside 150..213 and formats to a label of its own.
         */
        fun getIndexByCm(cm: Int): Int = feetInches.indexOf(cm.cmToFeetInches())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initView comes from the base class. The binding is attached to the view it returns, and
        // every later binding access relies on that.
        val v = initView(inflater, container, R.layout.fr_my_profile)
        binding = FrMyProfileBinding.bind(v)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned first because hideProgress and the helper's photo loading can refer to it.
        mFullScreenProgressBlue = view.findViewById(R.id.full_screen_progress)

        initToolbar()
        initAddPhotoAnimation()
        // The photo request starts before the other sections are built. Its results arrive through
        // the helper.
        helper.getAllPhotosIfNeed()
        initMyOwnWords()
        initMyPersonalInfo(view)
        initMyInterests()
        initMyAppearance(view)
        initMyLifestyle(view)
        initMyPerfectMatch(view)
        initBoostsButton(view)

        // This check comes after all sections are set up, so the dialog opens over a fully built
        // screen.
        if (requireArguments().getBoolean("add_photos", false))
            showAddPhotosDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // The picked city is stored on the profile even when the extra is missing, but the
            // helper call and the label update happen only for a non-null city.
            RQ_SELECT_CITY -> {
                if (resultCode == Activity.RESULT_OK) {
                    val city = data?.getParcelableExtra<City>("city")
                    myProfile.city = city
                    if (city != null) {
                        helper.setCity(city.id)
                        binding.myProfileCity.myProfileValue.text = city.name
                    }
                    hideKeyboard()
                }
            }

            RQ_MY_PROFILE_FOR_MAKE_PHOTO -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Without write-storage permission the camera result is dropped and nothing is
                    // queued.
                    if (ContextCompat.checkSelfPermission(
                            requireActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) return
                    photoPaths.add(PhotoPath(mCurrentPhotoPathFromCamera))
                    // Waits 100 ms on the pager's queue, then moves to the first page and sends
                    // the queued camera photo together with anything else already waiting in
                    // photoPaths.
                    binding.photosGalleryPager.postDelayed({
                        binding.photosGalleryPager.currentItem = 0
                        sendPhotos()
                    }, 100)
                }
            }

            RQ_MY_PROFILE_FOR_GALLERY_PHOTOS -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Same permission rule as the camera branch. The gallery selection is then
                    // queued through updatePhotos.
                    if (ContextCompat.checkSelfPermission(
                            requireActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) return
                    if (data != null) {
                        updatePhotos(data)
                    }
                }
            }

            RQ_MY_PROFILE_PHOTO_SLIDER -> {
                if (resultCode == Activity.RESULT_OK) {

                    // The slider can report two things: that photos changed, and which photo was
                    // last shown. If data is null, both values are null and nothing happens.
                    val photosChanged = data?.getBooleanExtra("photos_changed", false)
                    val photoPosition = data?.getIntExtra("photo_position", -1)

                    if (photosChanged == true)
                        adMyProfileGridPhotos.notifyDataSetChanged()

                    // A position of 0 or more moves the pager, without animation, to the page that
                    // holds that photo. The adapter is then refreshed again.
                    if (photoPosition != null && photoPosition >= 0) {
                        binding.photosGalleryPager.setCurrentItem(
                            adMyProfileGridPhotos.getPageByPhotoPosition(photoPosition),
                            false
                        )
                        adMyProfileGridPhotos.notifyDataSetChanged()
                    }

                }
            }

            RQ_MY_PROFILE_MY_OWN_WORDS -> {
                if (resultCode == Activity.RESULT_OK) {
                    setMyOwnWords()
                }
            }

            RQ_MY_PROFILE_SETTINGS -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A successful settings result is passed up to this screen's own caller, and
                    // this screen then closes.
                    setResult(Activity.RESULT_OK, null)
                    close()
                }
            }

            // Both interest screens end the same way: the rows are rebuilt from
            // myProfile.interests.
            RQ_MY_PROFILE_MY_INTERESTS -> if (resultCode == Activity.RESULT_OK) setInterests()

            RQ_MY_PROFILE_INTEREST_CATEGORY -> if (resultCode == Activity.RESULT_OK) setInterests()

            RQ_MY_PROFILE_LANGUAGE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val socialInfoType = mSocialInfoMeta.getSocialInfoTypesByScopeValue(
                        mSocialInfoMeta.getField(Constants.RadioField.LANGUAGE),
                        Constants.SocialInfoTypeScopeValue.PROFILE
                    )
                    // The returned position is used as an index into the PROFILE-scope list shown
                    // on the list screen. Label, local profile and server all get the same entry's id.
                    val position = data?.getIntExtra("selected_item", -1)!!
                    binding.myProfileLanguage.myProfileValue.text = socialInfoType[position].value
                    myProfile.socialInfo.language = socialInfoType[position].id
                    helper.setRadioField(Constants.RadioField.LANGUAGE, socialInfoType[position].id)
                }
            }

            // Same index-to-id steps as the language branch, applied to ethnicities.
            RQ_MY_PROFILE_ETHNICITY -> {
                if (resultCode == Activity.RESULT_OK) {
                    val socialInfoType = mSocialInfoMeta.getSocialInfoTypesByScopeValue(
                        mSocialInfoMeta.getField(Constants.RadioField.ETHNICITIES),
                        Constants.SocialInfoTypeScopeValue.PROFILE
                    )
                    val position = data?.getIntExtra("selected_item", -1)!!
                    binding.myProfileEthnicity.myProfileValue.text = socialInfoType[position].value
                    myProfile.socialInfo.ethnicity = socialInfoType[position].id
                    helper.setRadioField(Constants.RadioField.ETHNICITIES, socialInfoType[position].id)
                }
            }

            // Same index-to-id steps, applied to religions.
            RQ_MY_PROFILE_RELIGION -> {
                if (resultCode == Activity.RESULT_OK) {
                    val socialInfoType = mSocialInfoMeta.getSocialInfoTypesByScopeValue(
                        mSocialInfoMeta.getField(Constants.RadioField.RELIGIONS),
                        Constants.SocialInfoTypeScopeValue.PROFILE
                    )
                    val position = data?.getIntExtra("selected_item", -1)!!
                    binding.myProfileReligion.myProfileValue.text = socialInfoType[position].value
                    myProfile.socialInfo.religion = socialInfoType[position].id
                    helper.setRadioField(Constants.RadioField.RELIGIONS, socialInfoType[position].id)
                }
            }

            // Same index-to-id steps, applied to political views.
            RQ_MY_PROFILE_POLITICAL_VIEWS -> {
                if (resultCode == Activity.RESULT_OK) {
                    val socialInfoType = mSocialInfoMeta.getSocialInfoTypesByScopeValue(
                        mSocialInfoMeta.getField(Constants.RadioField.POLITICAL_VIEWS),
                        Constants.SocialInfoTypeScopeValue.PROFILE
                    )
                    val position = data?.getIntExtra("selected_item", -1)!!
                    binding.myProfilePoliticalViews.myProfileValue.text = socialInfoType[position].value
                    myProfile.socialInfo.politicalViews = socialInfoType[position].id
                    helper.setRadioField(Constants.RadioField.POLITICAL_VIEWS, socialInfoType[position].id)
                }
            }

            // After a boost purchase succeeds, the panel is hidden at once. requireView() needs
            // the view to still exist at that point.
            RQ_MY_PROFILE_BOOSTS, RQ_BOOMS_AND_BONUS -> if (resultCode == Activity.RESULT_OK) hideBoostsPanel(
                requireView()
            )

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        // The listener is cleared before unbinding, so the service stops calling into this
        // instance before the connection ends.
        serviceUploadPhotos?.setUploadStatusListener(null)
        // Unbinds only when sendPhotos actually bound, then resets the flag.
        if (isUploadServiceBound) {
            activity?.unbindService(uploadConnection)
            isUploadServiceBound = false
        }
        super.onDestroy()
    }

    /**
     * The panel is hidden when boosts were bought during this session or when the profile's boosts
     * are already active; otherwise it is shown.
     */
    private fun initBoostsButton(view: View) {
        if (FrBoostProfile.isBoostsBoughtInSession() || Data.PROFILE.boosts.isActivated())
            hideBoostsPanel(view)
        else
            showBoost(view)
    }

    private fun hideBoostsPanel(view: View) {
        // Removes the bottom padding that showBoost reserves for the panel.
        binding.content.setPadding(0, 0, 0, 0)
        view.findViewById<View>(R.id.myProfileBoostVipPanel).visibility = View.GONE
    }

    private fun showBoost(view: View) {
        // measuredHeight is only known after a layout pass, so the padding is set in a posted
        // task. It then equals the panel height, e.g. 180 px of bottom padding for a 180 px panel.
        binding.myProfileBoostVipPanel.post {
            binding.content.setPadding(
                0,
                0,
                0,
                binding.myProfileBoostVipPanel.measuredHeight
            )
        }
        val myProfileBoost = view.findViewById<View>(R.id.my_profile_boost)
        myProfileBoost.visibility = View.VISIBLE
        myProfileBoost.setOnClickListener {
            openFragmentSingleForResult(
                FrBoostProfile.getInstance(Constants.BoostPurchasePropertyValue.PROFILE),
                RQ_MY_PROFILE_BOOSTS
            )
        }
    }

    /**
     * The add button opens the category list, and the rows shown come from setInterests.
     */
    private fun initMyInterests() {
        binding.myProfileInterestsAdd.setOnClickListener {
            openFragmentForResult(
                FrCategories(),
                RQ_MY_PROFILE_MY_INTERESTS
            )
        }
        setInterests()
    }

    /**
     * Updates the interest rows in place and does not clear the container. For each configured
     * category it gathers the user's interests in that category, finds that category's existing
     * row by its tag, and then either updates the row, creates it, or removes it when the category
     * has no interests.
     */
    private fun setInterests() {
        val interests = Data.APP_CONFIG.getInterestsByIds(myProfile.interests)
        val categories = Data.APP_CONFIG.interestCategories
        var lastVisibleRow: View? = null

        categories.indices.forEach { i ->
            val category = categories[i]
            val interestsForCategory = ArrayList<Interest>()
            interests.indices.forEach { j ->
                val interest = interests[j]
                if (interest.categoryId == category.id)
                    interestsForCategory.add(interest)
            }

            var categoryInterestRow: View? = null
            for (k in 0 until binding.myProfileInterests.childCount) {
                // Each child of the container must carry an InterestCategory tag, otherwise this
                // cast throws. This holds only while rows are added solely by this method.
                val tag =
                    binding.myProfileInterests.getChildAt(k).tag as InterestCategory
                if (tag.id == category.id) {
                    categoryInterestRow = binding.myProfileInterests.getChildAt(k)
                }
            }

            // Titles are joined with ", " in the order getInterestsByIds returned them; for
            // example, Jazz and Rock give "Jazz, Rock".
            if (interestsForCategory.size > 0) {
                var interestsStr = interestsForCategory[0].title
                for (j in 1 until interestsForCategory.size) {
                    interestsStr += ", " + interestsForCategory[j].title
                }

                // A category that gains its first interest gets a new row appended at the end of
                // the container, tagged with the category so later calls can find it.
                if (categoryInterestRow == null) {
                    categoryInterestRow =
                        View.inflate(
                            activity,
                            R.layout.layout_my_profile_interests,
                            null
                        )
                    categoryInterestRow.findViewById<TextView>(R.id.myProfileLabel).text =
                        category.title
                    categoryInterestRow.tag = category
                    binding.myProfileInterests.addView(categoryInterestRow)
                }
                // The click listener is set again on every call, so it carries this call's list of
                // interests into FrCategoryInterests.
                categoryInterestRow.setOnClickListener {
                    openFragmentForResult(
                        FrCategoryInterests.getInstance(
                            category,
                            interestsForCategory
                        ),
                        RQ_MY_PROFILE_INTEREST_CATEGORY
                    )
                }
                categoryInterestRow.findViewById<TextView>(R.id.myProfileValue).text = interestsStr
                // Every row that is kept has its divider shown first; afterwards the last row's
                // divider is hidden.
                categoryInterestRow.findViewById<View>(R.id.divider).visibility = View.VISIBLE
                lastVisibleRow = categoryInterestRow
            } else if (categoryInterestRow != null) {
                // A category with no interests left has its row removed.
                binding.myProfileInterests.removeView(categoryInterestRow)
            }
        }

        // Only the last row on screen has its divider hidden. Rows of newly added categories are
        // appended, so that is the container's last child, not always lastVisibleRow.
        lastVisibleRow?.let {
            hideDivider(binding.myProfileInterests.getChildAt(binding.myProfileInterests.childCount - 1))
        }
    }

    /**
     * Body type, height, eye color and hair color, in that order. Hair color comes last, and
     * initField hides its divider.
     */
    private fun initMyAppearance(view: View) {
        initRadioField(
            view,
            R.id.myProfileBodyType,
            R.string.social_info_body_type,
            Constants.RadioField.BODY_TYPE
        )
        initHeightPicker(view)
        initRadioField(
            view,
            R.id.myProfileEyeColor,
            R.string.social_info_eye_color,
            Constants.RadioField.EYE_COLOR
        )
        initRadioField(
            view,
            R.id.myProfileHairColor,
            R.string.social_info_hair_color,
            Constants.RadioField.HAIR_COLOR
        )
    }

    /**
     * The height row shows either the stored value or a prompt. The ruler below it starts at the
     * stored height, or at 150 cm when none is set. For example, a stored 175 appears as "175 cm"
     * in metric and as 175.cmToFeetInches() in imperial.
     */
    private fun initHeightPicker(view: View) {
        val measuresSystem = helper.measuresSystem
        val initialCmHeight = Data.PROFILE.socialInfo.getCmHeight() ?: 150
        val heightValueStr = if (Data.PROFILE.socialInfo.getCmHeight() == null)
            getString(R.string.slide_to_set_the_value)
        else when (measuresSystem) {
            Constants.MeasuresSystem.METRIC -> initialCmHeight.toString() + " cm"
            else -> initialCmHeight.cmToFeetInches()
        }

        val heightField = initField(
            view,
            R.id.myProfileHeight,
            R.string.social_info_height,
            heightValueStr
        )
        val divider = heightField.findViewById<View>(R.id.divider)
        val edit = heightField.findViewById<View>(R.id.my_profile_edit)
        val save = heightField.findViewById<TextView>(R.id.myProfileHeightSave)

        // The toggle click listeners have to exist before the posted callOnClick below runs.
        initRulerSystemContainer()
        with(binding.ruler) {
            setSystem(measuresSystem)
            if (measuresSystem == Constants.MeasuresSystem.IMPERIAL) {
                // In imperial mode a click on the imperial toggle is simulated, so it runs the
                // same code as a user tap. The isAdded check skips it if the fragment has been
                // detached before the post runs.
                binding.rulerSystemImperial.post { if (isAdded) binding.rulerSystemImperial.callOnClick() }
            }
            // The ruler's value is always a centimetre string, whatever system is shown.
            setCurrentValue(initialCmHeight.toString())
        }

        var lastValue: String? = null
        val myProfileValue = heightField.findViewById<TextView>(R.id.myProfileValue)
        val context = this

        // element is kept as the pending centimetre value for Save. s is the display text, and in
        // metric it is wrapped in the ruler_metric_unit string.
        binding.ruler.setOnValueChangeListener { element, s ->
            lastValue = element
            myProfileValue.text = if (binding.ruler.currentMeasuresSystem == Constants.MeasuresSystem.IMPERIAL) s else context.getString(
                R.string.ruler_metric_unit,
                s
            )
        }

        // Save stores the value only when the ruler has been moved and the new value differs from
        // the stored one. For example, with 170 stored, picking "170" sends nothing, while picking
        // "172" stores 172 and sends it through helper.setHeight. element must parse as an Int.
        save.setOnClickListener {
            lastValue.let {
                if (it != null) {
                    val value = it.toInt()

                    Data.PROFILE.socialInfo.getCmHeight().let {
                        if (it == null || value != it) {
                            Data.PROFILE.socialInfo.setCmHeight(lastValue!!.toInt())
                            helper.setHeight(Data.PROFILE.socialInfo.getCmHeight()!!)
                        }
                    }
                }
            }

            // Any transition still running is ended first, then the visibility changes below are
            // animated together. Save collapses the ruler and shows the edit icon and divider
            // again.
            TransitionManager.endTransitions(binding.constraintLayout)
            TransitionManager.beginDelayedTransition(binding.constraintLayout)
            save.visibility = View.GONE
            binding.rulerContainer.visibility = View.GONE
            divider.visibility = View.VISIBLE
            edit.visibility = View.VISIBLE
        }

        // Tapping the row does the reverse of Save: it opens the ruler and the Save button and
        // hides the divider and edit icon.
        heightField.setOnClickListener {
            TransitionManager.endTransitions(binding.constraintLayout)
            TransitionManager.beginDelayedTransition(binding.constraintLayout)
            save.visibility = View.VISIBLE
            binding.rulerContainer.visibility = View.VISIBLE
            divider.visibility = View.GONE
            edit.visibility = View.GONE
        }
    }

    /**
     * Sets up the two unit toggles. The indicator slides over 200 ms, and the ruler fades out over
     * half of that, 100 ms. Whichever toggle is active is disabled, so only the other one can be
     * clicked.
     */
    private fun initRulerSystemContainer() {
        val typefaceRegular = ResourcesCompat.getFont(requireContext(), R.font.noto_sans_regular)
        val typefaceBold = ResourcesCompat.getFont(requireContext(), R.font.noto_sans_bold)
        val duration = (200 / 2).toLong()


        binding.rulerSystemImperial.setOnClickListener {
            // The choice is stored in the helper before the match-height bar is rebuilt, so both
            // read the same system.
            helper.measuresSystem = Constants.MeasuresSystem.IMPERIAL
            initPerfectMatchHeight(Constants.MeasuresSystem.IMPERIAL)
            // Moves the indicator by exactly the imperial toggle's width. The metric handler moves
            // it back to 0.
            binding.rulerSystemContainer
                .animate()
                .translationX(binding.rulerSystemImperial.width.toFloat())
                .setDuration(200)
                .start()
            binding.rulerSystemImperial.typeface = typefaceBold
            binding.rulerSystemImperial.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.ruler_system_checked
                )
            )
            binding.rulerSystemImperial.isEnabled = false

            binding.rulerSystemMetric.typeface = typefaceRegular
            binding.rulerSystemMetric.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.old_lavender
                )
            )
            binding.rulerSystemMetric.isEnabled = true

            // The ruler fades to alpha 0 over 100 ms, and the rest of the switch is left to
            // ImperialRulerAnimatorListener.
            binding.ruler.animate()
                .alpha(0.0f)
                .setDuration(duration)
                .setListener(ImperialRulerAnimatorListener(this, duration))
                .start()
        }

        // The metric handler mirrors the imperial one: it stores METRIC, rebuilds the match bar,
        // moves the indicator back, swaps the styles and enables the imperial toggle.
        binding.rulerSystemMetric.setOnClickListener {
            helper.measuresSystem = Constants.MeasuresSystem.METRIC
            initPerfectMatchHeight(Constants.MeasuresSystem.METRIC)

            binding.rulerSystemContainer
                .animate()
                .translationX(0.0f)
                .setDuration(200)
                .start()

            binding.rulerSystemMetric.typeface = typefaceBold
            binding.rulerSystemMetric.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.ruler_system_checked
                )
            )
            binding.rulerSystemMetric.isEnabled = false

            binding.rulerSystemImperial.typeface = typefaceRegular
            binding.rulerSystemImperial.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.old_lavender
                )
            )
            binding.rulerSystemImperial.isEnabled = true

            binding.ruler.animate()
                .alpha(0.0f)
                .setDuration(duration)
                .setListener(MetricRulerAnimatorListener(this, duration))
                .start()
        }
    }

    /**
     * Occupation, income, smoking and drinking, in that order. Drinking comes last, and initField
     * hides its divider.
     */
    private fun initMyLifestyle(view: View) {
        initRadioField(
            view,
            R.id.myProfileOccupation,
            R.string.social_info_occupation,
            Constants.RadioField.OCCUPATION
        )
        initRadioField(
            view,
            R.id.myProfileIncome,
            R.string.social_info_income,
            Constants.RadioField.INCOME
        )
        initRadioField(
            view,
            R.id.myProfileSmoking,
            R.string.social_info_smoking,
            Constants.RadioField.SMOKING
        )
        initRadioField(
            view,
            R.id.myProfileDrinking,
            R.string.social_info_drinking,
            Constants.RadioField.DRINKING
        )
    }

    /**
     * Rebuilds the partner-height RangeSeekBar for one system. Metric works directly on centimetre
     * values; imperial works on indexes into PerfectMatchHeightFeetInchesAdapter. Either way the
     * stored partner range stays in centimetres.
     */
    private fun initPerfectMatchHeight(measuresSystem: Constants.MeasuresSystem) {
        val label = binding.myProfileMatchHeight.myProfileLabel
        val value = binding.myProfileMatchHeight.myProfileValue
        val rangeSeekBar = binding.myProfileMatchHeight.rangeSeekBar

        // Сбрасываем адаптер
        rangeSeekBar.adapter = null
        // The listener is cleared here and attached only after the new indexes are set, so the
        // indexes are set while no listener is attached.
        rangeSeekBar.valueListener = null
        rangeSeekBar.gap = 1

        when (measuresSystem) {
            Constants.MeasuresSystem.METRIC -> {
                label.text = getString(R.string.social_info_height)
                // For example, a partner range of 160 to 180 shows as "160cm - 180cm".
                value.text = String.format(
                    "%1\$scm - %2\$scm",
                    myProfile.partner.cmHeightFrom.toString(),
                    myProfile.partner.cmHeightTo.toString()
                )
                // In metric mode no adapter is set and the indexes are the centimetre values
                // themselves, limited to 150..213, the same range the imperial list is built from.
                rangeSeekBar.minValue = 150
                rangeSeekBar.maxValue = 213
                rangeSeekBar.leftIndex = myProfile.partner.cmHeightFrom
                rangeSeekBar.rightIndex = myProfile.partner.cmHeightTo
                rangeSeekBar.valueListener =
                    PerfectMatchMetricHeightListener(
                        value,
                        this
                    )
            }
            else -> {
                label.text = getString(R.string.social_info_height)
                value.text = String.format(
                    "%1\$s - %2\$s",
                    myProfile.partner.cmHeightFrom.cmToFeetInches(),
                    myProfile.partner.cmHeightTo.cmToFeetInches()
                )
                val adapter = PerfectMatchHeightFeetInchesAdapter()
                rangeSeekBar.adapter = adapter
                // The stored centimetres are turned into list positions; a value whose label is
                // not in the list gives -1.
                rangeSeekBar.leftIndex = adapter.getIndexByCm(myProfile.partner.cmHeightFrom)
                rangeSeekBar.rightIndex = adapter.getIndexByCm(myProfile.partner.cmHeightTo)
                rangeSeekBar.valueListener =
                    PerfectMatchImperialHeightListener(
                        value,
                        this
                    )
            }
        }
    }

    /**
     * The height bar follows the measures system currently stored in the helper. Every other
     * preference is a multi-choice field.
     */
    private fun initMyPerfectMatch(view: View) {
        initPerfectMatchHeight(helper.measuresSystem)
        initCheckboxField(
            view,
            R.id.myProfileMatchBodyType,
            R.string.social_info_body_type,
            Constants.RadioField.BODY_TYPE
        )
        initCheckboxField(
            view,
            R.id.myProfileMatchEyeColor,
            R.string.social_info_eye_color,
            Constants.RadioField.EYE_COLOR
        )
        initCheckboxField(
            view,
            R.id.myProfileMatchHairColor,
            R.string.social_info_hair_color,
            Constants.RadioField.HAIR_COLOR
        )
        initCheckboxField(
            view,
            R.id.myProfileMatchSmoking,
            R.string.social_info_smoking,
            Constants.RadioField.SMOKING
        )
        initCheckboxField(
            view,
            R.id.myProfileMatchDrinking,
            R.string.social_info_drinking,
            Constants.RadioField.DRINKING
        )
        initCheckboxField(
            view,
            R.id.myProfileMatchOccupation,
            R.string.social_info_occupation,
            Constants.RadioField.OCCUPATION
        )
        initCheckboxField(
            view,
            R.id.myProfileMatchIncome,
            R.string.social_info_income,
            Constants.RadioField.INCOME
        )
        initCheckboxField(
            view,
            R.id.myProfileMatchIntent,
            R.string.social_info_intent,
            Constants.RadioField.INTENT
        )
        initCheckboxField(
            view,
            R.id.myProfileMatchRelationship,
            R.string.social_info_relationship,
            Constants.RadioField.RELATIONSHIP
        )
        initCheckboxField(
            view,
            R.id.myProfileMatchChildren,
            R.string.social_info_children,
            Constants.RadioField.KIDS_AT_HOME
        )
        initCheckboxField(
            view,
            R.id.myProfileMatchWantsKids,
            R.string.social_info_want_kids,
            Constants.RadioField.WANTS_KIDS
        )
        initCheckboxField(
            view,
            R.id.myProfileMatchLanguage,
            R.string.social_info_language,
            Constants.RadioField.LANGUAGE
        )
        initCheckboxField(
            view,
            R.id.myProfileMatchEthnicity,
            R.string.social_info_ethnicity,
            Constants.RadioField.ETHNICITIES
        )
        initCheckboxField(
            view,
            R.id.myProfileMatchEducation,
            R.string.social_info_education,
            Constants.RadioField.EDUCATIONS
        )
        initCheckboxField(
            view,
            R.id.myProfileMatchReligion,
            R.string.social_info_religion,
            Constants.RadioField.RELIGIONS
        )
        initCheckboxField(
            view,
            R.id.myProfileMatchPoliticalViews,
            R.string.social_info_political_views,
            Constants.RadioField.POLITICAL_VIEWS
        )
    }

    private fun initCheckboxField(
        view: View,
        fieldId: Int,
        labelId: Int,
        radioField: Constants.RadioField
    ) {
        // Every preference row is made visible. Its value text shows every line and appears only
        // when the partner already has selections, which are joined with "; ".
        val field = initSubtitleField(view, fieldId, labelId)
        field.visibility = View.VISIBLE
        val value = field.findViewById<TextView>(R.id.myProfileValue)
        value.maxLines = Int.MAX_VALUE

        val fields = myProfile.partner.getField(radioField)
        val socialInfoType = mSocialInfoMeta.getField(radioField)

        if (fields.isNotEmpty()) {
            value.visibility = View.VISIBLE
            value.text = mSocialInfoMeta.getValuesByIds(socialInfoType, fields, "; ")
        }

        field.setOnClickListener {

            // The arrays are rebuilt on each click from the MY_PERFECT_MATCH map and the current
            // partner selection, so edits dropped by Cancel are lost. Item i of the dialog is
            // entry i of the map.
            val fieldItems = mFieldItemsPerfectMatch[radioField.ordinal]
            val values = arrayOfNulls<CharSequence>(fieldItems.size)
            val valuesChecked = BooleanArray(fieldItems.size)
            val selectedItems = myProfile.partner.getField(radioField)
            fieldItems.keys.indices.forEach {
                values[it] = fieldItems.valueAt(it)
                valuesChecked[it] = selectedItems.contains(fieldItems.keyAt(it))
            }

            dialogBuilder.setTitle(labelId)
                .setMultiChoiceItems(values, valuesChecked) { dialog, which, isChecked ->
                    valuesChecked[which] = isChecked
                }
                .setNegativeButton(R.string.dialog_button_cancel)
                .setPositiveButton(R.string.dialog_button_set) { dialog, which ->
                    val checkedItems = ArrayList<String>()
                    // Checked ids are collected in map index order. If nothing is checked, an
                    // empty list is stored and sent, and the value text becomes "".
                    valuesChecked.indices.forEach {
                        if (valuesChecked[it])
                            checkedItems.add(fieldItems.keyAt(it))
                    }
                    myProfile.partner.setField(radioField, checkedItems)
                    helper.setPartnerRadioField(radioField, checkedItems)
                    value.text =
                        if (checkedItems.isNotEmpty()) mSocialInfoMeta.getValuesByIds(
                            socialInfoType,
                            checkedItems,
                            "; "
                        ) else ""
                }.showDialog()
        }
    }

    /**
     * Only the two political-views rows have their dividers hidden here; every other subtitle
     * field keeps its divider.
     */
    private fun initSubtitleField(view: View, fieldId: Int, labelId: Int): View {
        val v = view.findViewById<View>(fieldId)
        if (fieldId == R.id.myProfileMatchPoliticalViews || fieldId == R.id.myProfilePoliticalViews) {
            hideDivider(v)
        }
        v.findViewById<TextView>(R.id.myProfileLabel).setText(labelId)
        return v
    }

    /**
     * mFullScreenProgressBlue must already be assigned, so this works only after onViewCreated.
     */
    fun hideProgress() {
        mFullScreenProgressBlue.hide()
    }

    /**
     * The four fields set up with initListRadioField (language, ethnicity, religion, political
     * views) open a separate list screen. The other fields, apart from zodiac, open a
     * single-choice dialog; zodiac is read-only.
     */
    private fun initMyPersonalInfo(view: View) {
        initLookingAgeField(view)
        initCityField(view)
        initListRadioField(
            view,
            R.id.myProfileLanguage,
            R.string.social_info_language,
            Constants.RadioField.LANGUAGE,
            RQ_MY_PROFILE_LANGUAGE
        )
        initRadioField(
            view,
            R.id.myProfileRelationship,
            R.string.social_info_relationship,
            Constants.RadioField.RELATIONSHIP
        )
        initRadioField(
            view,
            R.id.myProfileIntent,
            R.string.social_info_intent,
            Constants.RadioField.INTENT
        )
        initRadioField(
            view,
            R.id.myProfileChildren,
            R.string.social_info_children,
            Constants.RadioField.KIDS_AT_HOME
        )
        initRadioField(
            view,
            R.id.myProfileWantKids,
            R.string.social_info_want_kids,
            Constants.RadioField.WANTS_KIDS
        )
        initListRadioField(
            view,
            R.id.myProfileEthnicity,
            R.string.social_info_ethnicity,
            Constants.RadioField.ETHNICITIES,
            RQ_MY_PROFILE_ETHNICITY
        )
        initRadioField(
            view,
            R.id.myProfileEducation,
            R.string.social_info_education,
            Constants.RadioField.EDUCATIONS
        )
        initListRadioField(
            view,
            R.id.myProfileReligion,
            R.string.social_info_religion,
            Constants.RadioField.RELIGIONS,
            RQ_MY_PROFILE_RELIGION
        )
        initZodiacField(view)
        initListRadioField(
            view,
            R.id.myProfilePoliticalViews,
            R.string.social_info_political_views,
            Constants.RadioField.POLITICAL_VIEWS,
            RQ_MY_PROFILE_POLITICAL_VIEWS
        )
    }

    /**
     * Shows the label for the stored id. A tap opens FrPersonalInfoList with the PROFILE-scope
     * list and the index of the stored id, or -1 if there is none. This fragment is the target and
     * requestCode the code, so the choice comes back to the matching branch of onActivityResult.
     */
    private fun initListRadioField(
        view: View,
        fieldId: Int,
        labelId: Int,
        radioField: Constants.RadioField,
        requestCode: Int
    ) {
        val field = mSocialInfoMeta.getField(radioField)
        val value = mSocialInfoMeta.getValueById(field, mSocialInfo.getField(radioField))
        val header = initField(view, fieldId, labelId, value)
        header.setOnClickListener {
            val list =
                mSocialInfoMeta.getSocialInfoTypesByScopeValue(
                    mSocialInfoMeta.getField(radioField),
                    Constants.SocialInfoTypeScopeValue.PROFILE
                )
            var cur = -1
            // Scans the whole list; if an id appears more than once, the last match wins.
            list.forEachIndexed { index, item ->
                if (item.id == myProfile.socialInfo.getField(radioField)) cur = index
            }
            val langTitle = getString(labelId)
            openFragmentForResultWithTarget(
                FrPersonalInfoList.newInstance(
                    langTitle,
                    cur,
                    list
                ),
                this,
                requestCode
            )
        }
    }

    /**
     * Shows the stored value's label and opens a single-choice dialog built from the PROFILE-scope
     * map. Picking an item saves it at once and closes the dialog, because there is no confirm
     * button.
     */
    private fun initRadioField(
        view: View,
        fieldId: Int,
        labelId: Int,
        radioField: Constants.RadioField
    ) {
        val socialInfoType = mSocialInfoMeta.getField(radioField)
        val field = initField(
            view,
            fieldId,
            labelId,
            mSocialInfoMeta.getValueById(socialInfoType, mSocialInfo.getField(radioField))
        )
        field.setOnClickListener {

            val selectedItemId = mSocialInfo.getField(radioField)

            val socialInfoTypeItem =
                mSocialInfoMeta.getSocialInfoTypeById(socialInfoType, selectedItemId)
            val fieldItems = mFieldItemsProfile[radioField.ordinal]
            val values = arrayOfNulls<CharSequence>(fieldItems.size)
            var valueChecked = -1
            fieldItems.keys.indices.forEach {
                values[it] = fieldItems.valueAt(it)
                // An item is preselected only when the stored id resolves through the metadata and
                // is also one of the map's keys; otherwise valueChecked stays -1 and nothing is
                // checked.
                if (socialInfoTypeItem != null && fieldItems.keyAt(it) == socialInfoTypeItem.id)
                    valueChecked = it
            }

            dialogBuilder
                .setTitle(labelId)
                .setSingleChoiceItems(values, valueChecked) { dialog, which ->
                    val value = fieldItems.keyAt(which)
                    val label = fieldItems.valueAt(which)
                    mSocialInfo.setField(radioField, value)
                    helper.setRadioField(radioField, value)
                    field.findViewById<TextView>(R.id.myProfileValue).text = label
                    dialog.dismiss()
                }
                .showDialog()
        }
    }

    /**
     * Makes a field visible and fills its label and value. A null value leaves the value text
     * empty.
     */
    private fun initField(view: View, fieldId: Int, labelId: Int, value: String?): View {
        val v = view.findViewById<View>(fieldId)
        v.visibility = View.VISIBLE
        // These three are the last fields set up by initMyLifestyle, initMyAppearance and
        // initMyPersonalInfo, so their dividers are hidden.
        if (fieldId == R.id.myProfileDrinking
            || fieldId == R.id.myProfileHairColor
            || fieldId == R.id.myProfilePoliticalViews
        )
            hideDivider(v)
        v.findViewById<TextView>(R.id.myProfileLabel).setText(labelId)
        v.findViewById<TextView>(R.id.myProfileValue).text = value
        return v
    }

    private fun hideDivider(view: View) {
        view.findViewById<View>(R.id.divider).visibility = View.GONE
    }

    /**
     * seekingAgeFrom and seekingAgeTo must both be set, because the !! operators throw otherwise.
     * The bar allows ages 18..99, and the two thumbs must stay at least 1 apart.
     */
    private fun initLookingAgeField(view: View) {
        val ageRange = String.format(
            "%1\$s - %2\$s",
            myProfile.seekingAgeFrom!!.toString(),
            myProfile.seekingAgeTo!!.toString()
        )
        val field = initField(
            view,
            R.id.myProfileLookingAge,
            R.string.my_profile_personal_info_looking_age,
            ageRange
        )
        val age = field.findViewById<RangeSeekBar>(R.id.rangeSeekBar)
        age.minValue = 18
        age.maxValue = 99
        age.leftIndex = myProfile.seekingAgeFrom
        age.rightIndex = myProfile.seekingAgeTo!!
        age.gap = 1
        age.valueListener = LookingAgeValueListener(field, this)
    }

    /**
     * Requires a non-null city on the profile. A tap opens city search, and the result is handled
     * in the RQ_SELECT_CITY branch.
     */
    private fun initCityField(view: View) {
        val field = initField(
            view,
            R.id.myProfileCity,
            R.string.my_profile_personal_info_city,
            myProfile.city.name
        )
        field.setOnClickListener { openFragmentForResult(FrSearchCity(), RQ_SELECT_CITY) }
    }

    /**
     * Zodiac is display-only: it gets no click listener, and the edit icon is made INVISIBLE
     * rather than GONE, so it still takes up its space.
     */
    private fun initZodiacField(view: View) {
        val field = initField(
            view,
            R.id.myProfileZodiacSign,
            R.string.social_info_zodiac_sign,
            Constants.getZodiacSignValue(myProfile.zodiacSign)
        )
        field.findViewById<View>(R.id.my_profile_edit).visibility = View.INVISIBLE
    }

    private fun initMyOwnWords() {
        // One action is shared by the "express yourself" prompt and the header's edit button, so
        // both open the same editor.
        val action = object : (View) -> Unit {
            override fun invoke(p1: View) {
                openFragmentForResult(FrMyOwnWords(), RQ_MY_PROFILE_MY_OWN_WORDS)
            }
        }

        binding.expressYourself.setOnClickListener(action)
        binding.layoutOwnWordsHeader.edit.setOnClickListener(action)
        binding.layoutOwnWordsHeader.title.text = getString(R.string.my_profile_own_words)
        setMyOwnWords()
    }

    /**
     * Toggles between the text and the prompt, and attaches the personal-info title to whichever
     * of them is visible. TextUtils.isEmpty and isNullOrEmpty both treat null and "" as empty, so
     * the two checks agree.
     */
    private fun setMyOwnWords() {
        if (!TextUtils.isEmpty(myProfile.ownWords)) {
            binding.myProfileOwnWords.text = myProfile.ownWords
            binding.myProfileOwnWords.visibility = View.VISIBLE
            binding.myProfileOwnWordsHint.visibility = View.GONE
            binding.layoutOwnWordsHeader.edit.visibility = View.VISIBLE
            binding.expressYourself.visibility = View.GONE
        } else {
            binding.myProfileOwnWords.visibility = View.GONE
            binding.myProfileOwnWordsHint.visibility = View.VISIBLE
            binding.layoutOwnWordsHeader.edit.visibility = View.GONE
            binding.expressYourself.visibility = View.VISIBLE
        }

        // The gap is 48 dp below the text and 40 dp below the prompt; at a density of 2.0 that is
        // 96 px or 80 px.
        if (!myProfile.ownWords.isNullOrEmpty()) {
            val set = ConstraintSet()
            set.clone(binding.constraintLayout)
            set.connect(
                binding.titleMyPersonalInfo.id,
                ConstraintSet.TOP,
                binding.myProfileOwnWords.id,
                ConstraintSet.BOTTOM,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    48f,
                    resources.displayMetrics
                ).toInt()
            )
            set.applyTo(binding.constraintLayout)
        } else {
            val set = ConstraintSet()
            set.clone(binding.constraintLayout)
            set.connect(
                binding.titleMyPersonalInfo.id,
                ConstraintSet.TOP,
                binding.expressYourself.id,
                ConstraintSet.BOTTOM,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    40f,
                    resources.displayMetrics
                ).toInt()
            )
            set.applyTo(binding.constraintLayout)
        }
    }

    /**
     * Refreshes the photo slider too when it is the activity's current fragment, then refreshes
     * this screen's pager.
     */
    private fun updatePhotosSliderAndPager() {
        val currentFragment =
            (activity as? AcMain)?.currentFragment as FrBase
        if (currentFragment is FrMyProfilePhotosSlider) {
            currentFragment.updateAdapter()
        }
        adMyProfileGridPhotos.notifyDataSetChanged()
    }

    /**
     * Each upload event refreshes the slider and pager, but only while the fragment is attached to
     * an activity.
     */
    private val mUploadPhotoListener = object : UploadPhotosService.UploadStatusListener() {

        override fun photoUploaded(uuid: String?, photosNode: PhotosNode, isMain: Boolean) {
            if (activity != null) updatePhotosSliderAndPager()
        }

        override fun photoDuplicated(count: Int) {
            if (activity != null) updatePhotosSliderAndPager()
        }

        override fun photoDeletedByError() {
            if (activity != null) updatePhotosSliderAndPager()
        }

        override fun photoDuplicatedModerated(count: Int) {
            if (activity != null) updatePhotosSliderAndPager()
        }
    }

    private val uploadConnection: ServiceConnection = object : ServiceConnection {
        // The binder is cast to UploadPhotosService.UploadBinder, and this screen's listener is
        // registered on the service it returns.
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            serviceUploadPhotos = (binder as UploadPhotosService.UploadBinder).service
            serviceUploadPhotos?.setUploadStatusListener(mUploadPhotoListener)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            serviceUploadPhotos?.setUploadStatusListener(null)
        }
    }

    /**
     * Makes the pager a square whose side is the screen width, with 6 dp between pages, and
     * attaches the adapter created in onCreate.
     */
    fun initPhotoViewPager() {
        val mDisplayMetrics = resources.displayMetrics
        val params = CollapsingToolbarLayout.LayoutParams(
            mDisplayMetrics.widthPixels,
            mDisplayMetrics.widthPixels
        )
        binding.photosGalleryPager.layoutParams = params
        binding.photosGalleryPager.pageMargin = UiUtils.convertDpToPx(6f)
        binding.photosGalleryPager.adapter = adMyProfileGridPhotos
    }

    /**
     * The photo position is passed to the slider, which can send back a position of its own; see
     * the RQ_MY_PROFILE_PHOTO_SLIDER branch.
     */
    override fun onPhotoClicked(photoPosition: Int) {
        val f = FrMyProfilePhotosSlider.getInstance(photoPosition)
        openFragmentForResult(f, RQ_MY_PROFILE_PHOTO_SLIDER)
    }

    override fun onAddPhotoClicked() {
        showAddPhotosDialog()
    }

    /**
     * Passes each app bar offset to the make-photo button's behavior. The button's layout params
     * must hold an OverlayMakePhotoBehavior, or the cast throws.
     */
    private fun initAddPhotoAnimation() {
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            val layoutParams =
                binding.containerMakePhoto.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = layoutParams.behavior as OverlayMakePhotoBehavior<*>
            behavior.appBarOffset = offset.toFloat()
        })

        binding.containerMakePhoto.setOnClickListener(mShowAddPhotosDialogListener)
    }

    /**
     * The back close icon and the settings button are set up here. A successful settings result
     * closes this screen as well.
     */
    private fun initToolbar() {
        binding.toolbar.reinitClose(requireContext(), R.drawable.ic_back_24dp)
        binding.toolbar.addButton(
            R.drawable.ic_settings_24dp,
            Toolbar.OnImageClickListener {
                openFragmentForResult(FrSettings(), RQ_MY_PROFILE_SETTINGS)
            }
        )
    }

    /**
     * Sends every queued photo. The count is logged first, then each photo is added to the
     * profile, and the list goes to UploadPhotosService as "images_url". The service is started,
     * and it is bound as well unless already bound.
     */
    private fun sendPhotos() {
        AnalyticsUtils.sendMyUploadPhotos(
            photoPaths.size, Constants.PhotoUploadPropertyValue.PROFILE)
        photoPaths.forEach {
            addPhotoToProfile(it)
        }

        val intent = Intent(activity, UploadPhotosService::class.java).apply {
            putExtra("images_url", photoPaths as Serializable)
        }
        requireActivity().startService(intent)
        if (!isUploadServiceBound) {
            isUploadServiceBound =
                requireActivity().bindService(intent, uploadConnection, Context.BIND_AUTO_CREATE)
        }

        // totalCount must be raised before clear(): with 2 queued and 5 in total it becomes 7.
        // totalCount must not be null.
        myProfile.photos.totalCount = myProfile.photos.totalCount!! + photoPaths.size
        adMyProfileGridPhotos.notifyDataSetChanged()
        photoPaths.clear()
    }

    private fun updatePhotos(data: Intent) {
        // The local photoPaths declared below shadows the field, so this. marks the pending queue.
        val newPhotos = data.getParcelableArrayListExtra<Photo>("selected_photos")
        if (newPhotos != null) {
            val photoPaths = ArrayList<PhotoPath>().apply {
                for (element in newPhotos) {
                    this.add(PhotoPath(element.path))
                }
            }
            // PhotoPath.cutMatching receives both lists, and the new list is queued and sent only
            // if it is still non-empty afterwards.
            PhotoPath.cutMatching(this.photoPaths, photoPaths)
            if (photoPaths.isNotEmpty()) {
                this.photoPaths.addAll(photoPaths)
                sendPhotos()
                // Once the queued photos are sent, the pager returns to its first page.
                binding.photosGalleryPager.currentItem = 0
            }
        }
    }
}
