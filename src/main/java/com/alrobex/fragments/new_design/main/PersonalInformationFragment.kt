/*
 * Lets the user pick one option per social-info category of the profile, starting from the values
 * already stored on the shared Data.PROFILE, and saves all picks together. newInstance puts a
 * SocialInfoSign into the arguments. onViewCreated then builds a chip row for each of the seven
 * categories, scrolls to the section the sign names and wires the save button. Chip taps only
 * update this fragment's temp fields. The save button copies them onto Data.PROFILE.socialInfo,
 * sends an UpdateProfileMutation built from those values and calls close().
 */
package com.alrobex.fragments.new_design.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.chip.Chip
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FragmentPersonalInformationBinding
import com.alrobex.dating.databinding.LayoutEditSocialInfoItemBinding
import com.alrobex.fragments.FrBase
import com.alrobex.fragments.new_design.main.EditProfileFragment.SocialInfoSign
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverStub
import com.alrobex.graphql.request.UpdateProfileMutation
import com.alrobex.models.SocialInfoType

class PersonalInformationFragment : FrBase() {

    companion object {
        /**
         * Stores the sign as a Serializable under "social_info_sign", the same key initScrollView
         * reads through requireArguments, so an instance built without this factory throws when
         * its view is created.
         */
        fun newInstance(socialInfoSign : SocialInfoSign) : PersonalInformationFragment {
            val fragment = PersonalInformationFragment()
            val args = Bundle()
            args.putSerializable("social_info_sign", socialInfoSign)
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentPersonalInformationBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; reading it
     * outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Each temp field holds the id of the chosen option and is seeded from the shared profile when
     * the fragment is constructed, so a category the user never touches is saved back with its
     * stored id.
     */
    private var tempIntent :String = Data.PROFILE.socialInfo.intent
    private var tempRelationshipStatus :String = Data.PROFILE.socialInfo.relationshipStatus
    private var tempEthnicity :String = Data.PROFILE.socialInfo.ethnicity
    private var tempKidsAtHome :String = Data.PROFILE.socialInfo.kidsAtHome
    private var tempWantsKids :String = Data.PROFILE.socialInfo.wantsKids
    private var tempEducation :String = Data.PROFILE.socialInfo.education
    private var tempBodyType :String = Data.PROFILE.socialInfo.bodyType

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): CoordinatorLayout {
        _binding = FragmentPersonalInformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Chips are added before the scroll setup, so the sections already hold their content when
        // their positions are measured.
        initItems()
        initScrollView()
        initSaveBtn()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }
    private fun initItems() {
        // Each callback receives the tapped chip's option id and only records it; the shared
        // profile stays unchanged until save.
        initItem(
                binding.socialInfoIntent,
                R.string.client_text_looking_for,
                Data.APP_CONFIG.socialInfoMeta.intent,
                Data.PROFILE.socialInfo.intent
        ){
            tempIntent = it
        }
        initItem(
                binding.socialInfoRelationshipStatus,
                R.string.client_text_relationship,
                Data.APP_CONFIG.socialInfoMeta.relationshipStatus,
                Data.PROFILE.socialInfo.relationshipStatus
        ){
            tempRelationshipStatus = it
        }
        initItem(
                binding.socialInfoEthnicity,
                R.string.client_text_ethnicity,
                Data.APP_CONFIG.socialInfoMeta.ethnicity,
                Data.PROFILE.socialInfo.ethnicity
        ){
            tempEthnicity = it
        }
        initItem(
                binding.socialInfoChildren,
                R.string.client_text_have_kids,
                Data.APP_CONFIG.socialInfoMeta.kidsAtHome,
                Data.PROFILE.socialInfo.kidsAtHome
        ){
            tempKidsAtHome = it
        }
        initItem(
                binding.socialInfoWantKids,
                R.string.client_text_want_kids,
                Data.APP_CONFIG.socialInfoMeta.wantsKids,
                Data.PROFILE.socialInfo.wantsKids
        ){
            tempWantsKids = it
        }
        initItem(
                binding.socialInfoEducation,
                R.string.client_text_education,
                Data.APP_CONFIG.socialInfoMeta.education,
                Data.PROFILE.socialInfo.education
        ){
            tempEducation = it
        }
        initItem(
                binding.socialInfoBodyType,
                R.string.client_text_body_type,
                Data.APP_CONFIG.socialInfoMeta.bodyType,
                Data.PROFILE.socialInfo.bodyType
        ){
            tempBodyType = it
        }
    }
    /**
     * Fills one section by setting its title, keeping only the options whose scope is PROFILE and
     * inflating one chip per kept option. A chip starts checked when its id equals
     * socialInfoTypeId: with options "a" and "b" and stored id "b", only the second chip is
     * checked, and if no id matches, none is. Chips are appended to whatever the group already
     * holds.
     */
    private fun initItem(layout : LayoutEditSocialInfoItemBinding, titleRes : Int, socialInfoTypes : List<SocialInfoType>, socialInfoTypeId : String, onChipClicked : (String)->Unit) {
        layout.title.setText(titleRes)
        val list = Data.APP_CONFIG.socialInfoMeta.getSocialInfoTypesByScopeValue(
                socialInfoTypes,
                Constants.SocialInfoTypeScopeValue.PROFILE)
        for (i in list) {
            // Inflated with chipGroup as parent but not attached, so the group's layout params
            // apply; the chip is attached by addView below.
            val chip = layoutInflater.inflate(
                    R.layout.layout_chip,
                    layout.chipGroup,
                    false
            ) as Chip

            chip.text = i.value
            chip.isChecked = i.id == socialInfoTypeId

            // The callback gets the option id, not the displayed text, because ids are what the
            // temp fields and the mutation carry.
            chip.setOnClickListener {onChipClicked(i.id)}

            layout.chipGroup.addView(chip)
        }
    }
    /**
     * Scrolls to the top of the section named by the argument sign. A view's top is only
     * meaningful after layout, so if the scroll view is already laid out and has no pending
     * layout, the offset is applied at once. Otherwise a one-shot layout listener applies it after
     * the next layout pass.
     */
    private fun initScrollView() {
        if (ViewCompat.isLaidOut(binding.scrollView) && !binding.scrollView.isLayoutRequested) {
            val socialInfoSign = requireArguments().getSerializable("social_info_sign") as SocialInfoSign
            binding.scrollView.scrollY = when (socialInfoSign) {
                SocialInfoSign.INTENT -> binding.socialInfoIntent.root.top
                SocialInfoSign.RELATIONSHIP_STATUS -> binding.socialInfoRelationshipStatus.root.top
                SocialInfoSign.ETHNICITY -> binding.socialInfoEthnicity.root.top
                SocialInfoSign.KIDS_AT_HOME -> binding.socialInfoChildren.root.top
                SocialInfoSign.WANTS_KIDS -> binding.socialInfoWantKids.root.top
                SocialInfoSign.EDUCATION -> binding.socialInfoEducation.root.top
                SocialInfoSign.BODY_TYPE -> binding.socialInfoBodyType.root.top
            }
        } else {
            binding.scrollView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                ) {
                    // Removed before scrolling, so the jump happens only on the first layout and
                    // later layout changes do not pull the user back to the section.
                    binding.scrollView.removeOnLayoutChangeListener(this)
                    val socialInfoSign = requireArguments().getSerializable("social_info_sign") as SocialInfoSign
                    binding.scrollView.scrollY = when (socialInfoSign) {
                        SocialInfoSign.INTENT -> binding.socialInfoIntent.root.top
                        SocialInfoSign.RELATIONSHIP_STATUS -> binding.socialInfoRelationshipStatus.root.top
                        SocialInfoSign.ETHNICITY -> binding.socialInfoEthnicity.root.top
                        SocialInfoSign.KIDS_AT_HOME -> binding.socialInfoChildren.root.top
                        SocialInfoSign.WANTS_KIDS -> binding.socialInfoWantKids.root.top
                        SocialInfoSign.EDUCATION -> binding.socialInfoEducation.root.top
                        SocialInfoSign.BODY_TYPE -> binding.socialInfoBodyType.root.top
                    }
                }
            })
        }
    }
    private fun initSaveBtn() {
        binding.saveBtn.setOnClickListener {
            // The values must be copied here before the mutation, because mutationUpdateProfile
            // reads Data.PROFILE rather than the temp fields.
            Data.PROFILE.socialInfo.intent = tempIntent
            Data.PROFILE.socialInfo.relationshipStatus = tempRelationshipStatus
            Data.PROFILE.socialInfo.ethnicity = tempEthnicity
            Data.PROFILE.socialInfo.kidsAtHome = tempKidsAtHome
            Data.PROFILE.socialInfo.wantsKids = tempWantsKids
            Data.PROFILE.socialInfo.education = tempEducation
            Data.PROFILE.socialInfo.bodyType = tempBodyType
            mutationUpdateProfile()
            // close() runs right after the mutation is started, without waiting for its response;
            // any result is left to the ObserverStub built with helper.
            close()
        }
    }
    private fun mutationUpdateProfile() {
        // Builds the mutation from the current shared profile values, passed in the same category
        // order used by the save handler.
        GraphqlSingleton.mutation(
                ObserverStub(
                        helper,
                        UpdateProfileMutation(
                                Data.PROFILE.socialInfo.intent,
                                Data.PROFILE.socialInfo.relationshipStatus,
                                Data.PROFILE.socialInfo.ethnicity,
                                Data.PROFILE.socialInfo.kidsAtHome,
                                Data.PROFILE.socialInfo.wantsKids,
                                Data.PROFILE.socialInfo.education,
                                Data.PROFILE.socialInfo.bodyType
                        )
                )
        )
    }

}
