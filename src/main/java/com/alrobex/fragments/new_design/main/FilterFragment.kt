/*
 * Shows a search-filter screen that loads the user's saved search settings from the shared profile
 * into chips, sliders, a city row and seven advanced-criteria rows, then writes them back when the
 * user applies. Edits are held in this fragment's fields and controls until searchPeople commits
 * them to Data.PROFILE.searchSettings and posts an empty "filter" result. City and criteria
 * choices come back through fragment-result listeners. Criteria ids live on SocialInfoSign enum
 * constants, so every holder of a constant sees the same ids list. Secure mode and advanced
 * criteria are gated on VIP or upsale status, and a purchase flow is opened otherwise.
 */
package com.alrobex.fragments.new_design.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.constants.RequestCodes
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FragmentFilterBinding
import com.alrobex.dating.databinding.LayoutFilterAdvancedCriteriaItemBinding
import com.alrobex.fragments.FrBase
import com.alrobex.fragments.main.purchases.FrUpsale
import com.alrobex.models.City
import com.alrobex.models.SocialInfoType
import com.alrobex.utils.AnalyticsUtils
import com.alrobex.utils.SystemUtils

class FilterFragment : FrBase() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter
     * throws outside that window.
     */
    private var _binding: FragmentFilterBinding? = null
    private val binding get() = _binding!!

    /**
     * Working copy of the chosen city, seeded from saved settings and committed only in
     * searchPeople.
     */
    private var city: City = Data.PROFILE.searchSettings.city
    /**
     * Each sign field points at its enum constant after seeding the constant's ids from the saved
     * settings; because the constant is shared, the seed overwrites any ids left on it earlier.
     */
    private var intentSign = SocialInfoSign.INTENT
        .also { it.socialInfoTypesIds = Data.PROFILE.searchSettings.intent }
    private var relationshipStatusSign = SocialInfoSign.RELATIONSHIP_STATUS
        .also { it.socialInfoTypesIds = Data.PROFILE.searchSettings.relationshipStatus }
    private var ethnicitySign = SocialInfoSign.ETHNICITY
        .also { it.socialInfoTypesIds = Data.PROFILE.searchSettings.ethnicity }
    private var educationSign = SocialInfoSign.EDUCATION
        .also { it.socialInfoTypesIds = Data.PROFILE.searchSettings.education }
    private var bodyTypeSign = SocialInfoSign.BODY_TYPE
        .also { it.socialInfoTypesIds = Data.PROFILE.searchSettings.bodyType }
    private var kidsAtHomeSign = SocialInfoSign.KIDS_AT_HOME
        .also { it.socialInfoTypesIds = Data.PROFILE.searchSettings.kidsAtHome }
    private var wantsKidsSign = SocialInfoSign.WANTS_KIDS
        .also { it.socialInfoTypesIds = Data.PROFILE.searchSettings.wantsKids }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentFilterBinding.inflate(inflater, container, false)
            .also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initSecureMode()
        initLookingFor()
        initAge()
        initDistance()
        initCity()
        initAdvancedCriteria()

        initApplyAndSearchBtn()
    }

    /**
     * A "search_city" result must carry a non-null City under "city", or the !! throws. For
     * criteria, a VIP user's selection is applied at once; anyone else gets a purchase screen
     * whose listener applies the same sign later.
     */
    override fun onFragmentResult() {
        parentFragmentManager.setFragmentResultListener("search_city", this) { _, bundle ->
            city = bundle.getParcelable<City>("city")!!
            binding.cityValue.text = city.name
        }

        parentFragmentManager.setFragmentResultListener("select_social_info_type", this) { _, bundle ->
            val sign = bundle.getSerializable("social_info_sign") as SocialInfoSign
            if (Data.PROFILE.isVip) {
                setSocialInfoTypes(sign)
            } else {
                val fragment = SystemUtils.getPurchaseFragment(
                    vipFeatureAnchor = Constants.VipFeature.FILTER,
                    subPurchasePropertyValue = Constants.SubPurchasePropertyValue.ADVANCED_SEARCH,
                    listener = { setSocialInfoTypes(sign) }
                )
                openFragmentSingle(fragment)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RequestCodes.UPSALE && resultCode == Activity.RESULT_OK) {
            binding.secureModeSwitcher.isChecked = true
        }
    }

    private fun initSecureMode() {
        // The secure-mode row stays in its layout default visibility unless the user is VIP or has
        // an upsale.
        if (Data.PROFILE.isVip || Data.PROFILE.upsale != null) {
            with(binding) {
                secureModeLayout.visibility = View.VISIBLE
                secureModeSwitcher.apply {
                    // The stored value is set before the listener is attached, so restoring it
                    // does not run the purchase check.
                    isChecked = helper.secureMode
                    setOnCheckedChangeListener { buttonView, isChecked ->
                        if (Data.PROFILE.upsale != null) {
                            helper.secureMode = isChecked
                        } else {
                            // Revert the switch until the upsale purchase succeeds (request code 39)
                            buttonView.isChecked = isChecked.not()
                            openFragmentForResult(
                                FrUpsale.newInstance(
                                    upsalePurchasePropertyValue = Constants.UpsalePurchasePropertyValue.SECURE_MODE,
                                    fromDiscount = false
                                ),
                                RequestCodes.UPSALE
                            )
                        }
                    }
                }
            }
        }
    }

    private fun initLookingFor() {
        // sexAll wins over sex; any sex other than "female" selects the second chip, e.g. "male"
        // or an empty string both give chipLookingFor2.
        binding.chipGroup.check(
            if (Data.PROFILE.searchSettings.sexAll) {
                R.id.chipLookingFor3
            } else {
                when (Data.PROFILE.searchSettings.sex) {
                    "female" -> R.id.chipLookingFor1
                    else -> R.id.chipLookingFor2
                }
            }
        )
    }

    private fun initAge() {
        with(binding.ageSlider) {
            // Two values make a range slider: index 0 is the lower age and index 1 the upper, read
            // back by getAgeFromValue and getAgeToValue.
            values = listOf(
                Data.PROFILE.searchSettings.ageFrom.toFloat(),
                Data.PROFILE.searchSettings.ageTo.toFloat(),
            )
            addOnChangeListener { slider, value, fromUser ->
                binding.chipAge.text = ageChipValue()
            }
        }
        // Sets the chip text once up front, because the change listener only fires on later moves.
        binding.chipAge.text = ageChipValue()
    }

    /**
     * Clamps the saved distance into the slider's 0..60 span. The ranges overlap at 0, and the
     * first branch wins, so 0 maps to 0f; -5 gives 0f, 30 gives 30f, 75 gives 60f.
     */
    private fun distanceFromSettings() =
        when (Data.PROFILE.searchSettings.distance) {
            in Int.MIN_VALUE..0 -> 0f
            in 0..60 -> Data.PROFILE.searchSettings.distance.toFloat()
            else -> 60f
        }

    private fun initDistance() {
        with(binding.distanceSlider) {
            value = distanceFromSettings()
            addOnChangeListener { slider, value, fromUser ->
                binding.chipDistance.text = distanceChipValue()
            }
        }
        binding.chipDistance.text = distanceChipValue()
    }

    private fun initCity() {
        binding.cityTitle.text = getString(R.string.hint_city) + ": "
        binding.cityValue.text = city.name
        binding.cityEdit.setOnClickListener { replaceFragment(SearchCityFragment()) }
    }

    /**
     * All rows but the last get a divider.
     */
    private fun initAdvancedCriteria() {
        initCriteriaItem(binding.criteriaIntent, intentSign, showDivider = true)
        initCriteriaItem(binding.criteriaRelationship, relationshipStatusSign, showDivider = true)
        initCriteriaItem(binding.criteriaEthnicity, ethnicitySign, showDivider = true)
        initCriteriaItem(binding.criteriaEducation, educationSign, showDivider = true)
        initCriteriaItem(binding.criteriaBodyType, bodyTypeSign, showDivider = true)
        initCriteriaItem(binding.criteriaChildren, kidsAtHomeSign, showDivider = true)
        initCriteriaItem(binding.criteriaWantKids, wantsKidsSign, showDivider = false)
    }

    private fun initCriteriaItem(layout: LayoutFilterAdvancedCriteriaItemBinding, socialInfoSign: SocialInfoSign, showDivider: Boolean) {
        layout.apply {
            title.text = getString(socialInfoSign.titleRes)
            // Only turns the colon on; when ids are empty the colon and value keep their layout
            // defaults, unlike updateCriteriaItem, which also clears them.
            if (socialInfoSign.socialInfoTypesIds.isNotEmpty()) {
                colon.visibility = View.VISIBLE
                value.text = getValueForCriteriaItem(socialInfoSign)
            }
            add.setOnClickListener { AddSocialInfoBottomSheet.newInstance(socialInfoSign).show(parentFragmentManager, null) }
            if (showDivider) {
                divider.visibility = View.VISIBLE
            }
        }
    }

    private fun initApplyAndSearchBtn() {
        binding.applyAndSearchBtn.setOnClickListener {
            trackSearchAnalytics()
            searchPeople()
        }
    }

    /**
     * Reassigns the matching field to the received constant and refreshes its row; since the field
     * already held that constant, the visible change comes from the ids stored on it.
     */
    private fun setSocialInfoTypes(socialInfoSign: SocialInfoSign) {
        when (socialInfoSign) {
            SocialInfoSign.INTENT -> {
                intentSign = socialInfoSign
                updateCriteriaItem(binding.criteriaIntent, intentSign)
            }
            SocialInfoSign.RELATIONSHIP_STATUS -> {
                relationshipStatusSign = socialInfoSign
                updateCriteriaItem(binding.criteriaRelationship, relationshipStatusSign)
            }
            SocialInfoSign.ETHNICITY -> {
                ethnicitySign = socialInfoSign
                updateCriteriaItem(binding.criteriaEthnicity, ethnicitySign)
            }
            SocialInfoSign.EDUCATION -> {
                educationSign = socialInfoSign
                updateCriteriaItem(binding.criteriaEducation, educationSign)
            }
            SocialInfoSign.BODY_TYPE -> {
                bodyTypeSign = socialInfoSign
                updateCriteriaItem(binding.criteriaBodyType, bodyTypeSign)
            }
            SocialInfoSign.KIDS_AT_HOME -> {
                kidsAtHomeSign = socialInfoSign
                updateCriteriaItem(binding.criteriaChildren, kidsAtHomeSign)
            }
            SocialInfoSign.WANTS_KIDS -> {
                wantsKidsSign = socialInfoSign
                updateCriteriaItem(binding.criteriaWantKids, wantsKidsSign)
            }
        }
    }

    /**
     * Empty ids hide the colon and blank the value so a cleared criterion shows only its title.
     */
    private fun updateCriteriaItem(layout: LayoutFilterAdvancedCriteriaItemBinding, socialInfoSign: SocialInfoSign) {
        if (socialInfoSign.socialInfoTypesIds.isNotEmpty()) {
            layout.colon.visibility = View.VISIBLE
            layout.value.text = getValueForCriteriaItem(socialInfoSign)
        } else {
            layout.colon.visibility = View.GONE
            layout.value.text = ""
        }
    }

    /**
     * Turns the selected ids into their display names from the app config, joined with ", ", e.g.
     * two ids become "Name A, Name B".
     */
    private fun getValueForCriteriaItem(socialInfoSign: SocialInfoSign) =
        Data.APP_CONFIG.socialInfoMeta.getValuesByIds(socialInfoSign.socialInfoTypes, socialInfoSign.socialInfoTypesIds, ", ")

    /**
     * Commits every control and criterion to the shared profile settings in one pass, then signals
     * the parent with an empty "filter" bundle before closing.
     */
    private fun searchPeople() {
        Data.PROFILE.searchSettings.apply {
            // With chipLookingFor3 or no chip checked, sex keeps its previous value and only
            // sexAll reflects the choice.
            sex = getSexValue()
            sexAll = getSexAllValue()
            ageFrom = getAgeFromValue()
            ageTo = getAgeToValue()
            distance = getDistanceValue()
            city = this@FilterFragment.city
            intent = intentSign.socialInfoTypesIds
            relationshipStatus = relationshipStatusSign.socialInfoTypesIds
            ethnicity = ethnicitySign.socialInfoTypesIds
            education = educationSign.socialInfoTypesIds
            bodyType = bodyTypeSign.socialInfoTypesIds
            kidsAtHome = kidsAtHomeSign.socialInfoTypesIds
            wantsKids = wantsKidsSign.socialInfoTypesIds
        }
        parentFragmentManager.setFragmentResult("filter", bundleOf())
        close()
    }

    /**
     * Runs before searchPeople and reads the same control values it stores; the last argument is
     * true if any of the seven criteria has at least one id.
     */
    private fun trackSearchAnalytics() {
        AnalyticsUtils.sendSearchChange(
            getGenderValue(),
            getAgeFromValue().toString(),
            getAgeToValue().toString(),
            getDistanceValue().toString(),
            city.name,
            intentSign.socialInfoTypesIds.isNotEmpty() || relationshipStatusSign.socialInfoTypesIds.isNotEmpty() || ethnicitySign.socialInfoTypesIds.isNotEmpty()
                    || educationSign.socialInfoTypesIds.isNotEmpty() || bodyTypeSign.socialInfoTypesIds.isNotEmpty() || kidsAtHomeSign.socialInfoTypesIds.isNotEmpty()
                    || wantsKidsSign.socialInfoTypesIds.isNotEmpty()
        )
    }

    private fun getSexValue() =
        when (binding.chipGroup.checkedChipId) {
            R.id.chipLookingFor1 -> "female"
            R.id.chipLookingFor2 -> "male"
            else -> Data.PROFILE.searchSettings.sex
        }

    private fun getSexAllValue() =
        when (binding.chipGroup.checkedChipId) {
            R.id.chipLookingFor3 -> true
            else -> false
        }

    /**
     * Unlike getSexValue, this maps the third chip or no chip to the literal "everyone" for
     * analytics.
     */
    private fun getGenderValue() =
        when (binding.chipGroup.checkedChipId) {
            R.id.chipLookingFor1 -> "female"
            R.id.chipLookingFor2 -> "male"
            else -> "everyone"
        }

    private fun getAgeFromValue() = binding.ageSlider.values[0].toInt()

    private fun getAgeToValue() = binding.ageSlider.values[1].toInt()

    /**
     * Formats the age range as "from-to", e.g. slider values 25.0 and 40.0 give "25-40".
     */
    private fun ageChipValue() = "${getAgeFromValue()}-${getAgeToValue()}"

    /**
     * The float value is truncated to an Int, so 12.7 reports 12.
     */
    private fun getDistanceValue() = binding.distanceSlider.value.toInt()

    /**
     * Chooses the km or mi string by SystemUtils.metric and fills it with the integer distance.
     */
    private fun distanceChipValue() =
        getString(
            when (SystemUtils.metric) {
                Constants.MeasuresSystem.METRIC -> R.string.filter_slider_value_with_unit_km
                Constants.MeasuresSystem.IMPERIAL -> R.string.filter_slider_value_with_unit_mi
            },
            getDistanceValue()
        )

    private companion object {
        // Narrows a social-info list to the types whose scope matches the filter scope value.
        private fun getFilteredSocialInfoTypes(socialInfoTypes: List<SocialInfoType>) =
            Data.APP_CONFIG.socialInfoMeta.getSocialInfoTypesByScopeValue(socialInfoTypes, Constants.SocialInfoTypeScopeValue.FILTER)
    }

    /**
     * Enum constants are built once, when the class is first used, so each socialInfoTypes list
     * reflects Data.APP_CONFIG at that moment and does not change later.
     */
    enum class SocialInfoSign(@StringRes val titleRes: Int, val socialInfoTypes: List<SocialInfoType>) {
        INTENT(
            R.string.social_info_intent,
            getFilteredSocialInfoTypes(Data.APP_CONFIG.socialInfoMeta.intent)
        ),
        RELATIONSHIP_STATUS(
            R.string.social_info_relationship,
            getFilteredSocialInfoTypes(Data.APP_CONFIG.socialInfoMeta.relationshipStatus)
        ),
        ETHNICITY(
            R.string.social_info_ethnicity,
            getFilteredSocialInfoTypes(Data.APP_CONFIG.socialInfoMeta.ethnicity)
        ),
        EDUCATION(
            R.string.social_info_education,
            getFilteredSocialInfoTypes(Data.APP_CONFIG.socialInfoMeta.education)
        ),
        BODY_TYPE(
            R.string.social_info_body_type,
            getFilteredSocialInfoTypes(Data.APP_CONFIG.socialInfoMeta.bodyType)
        ),
        KIDS_AT_HOME(
            R.string.social_info_have_kids,
            getFilteredSocialInfoTypes(Data.APP_CONFIG.socialInfoMeta.kidsAtHome)
        ),
        WANTS_KIDS(
            R.string.social_info_want_kids,
            getFilteredSocialInfoTypes(Data.APP_CONFIG.socialInfoMeta.wantsKids)
        );

        // Selected type ids, stored on the shared enum constant
        lateinit var socialInfoTypesIds: List<String>
    }
}
