/*
 * Shows a bottom sheet for picking the social info types of one FilterFragment.SocialInfoSign and
 * hands the choice back as a fragment result. The sign arrives in the arguments set by
 * newInstance. onCreate reads it and seeds the selection from its saved ids. onViewCreated then
 * sets the title, builds one chip per type and wires the apply button. Chip changes only replace
 * the local id list. The apply button writes that list into the sign, posts the sign under
 * SELECT_SOCIAL_INFO_TYPE_REQUEST_KEY to the parent fragment manager and dismisses.
 */
package com.alrobex.fragments.new_design.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.alrobex.dating.R
import com.alrobex.dating.databinding.BottomSheetAddSocialInfoBinding

class AddSocialInfoBottomSheet : BottomSheetDialogFragment() {

    private var _binding: BottomSheetAddSocialInfoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * The working selection; it stays local until the apply button copies it into the sign.
     */
    private lateinit var checkedSocialInfoTypesIds: List<String>
    private lateinit var socialInfoSign: FilterFragment.SocialInfoSign

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when the fragment was not given arguments, as newInstance does,
        // and the cast throws if the entry is missing.
        val signSocialInfo =
            requireArguments().getSerializable(SOCIAL_INFO_SIGN_PARAM) as FilterFragment.SocialInfoSign
        this.socialInfoSign = signSocialInfo
        checkedSocialInfoTypesIds = signSocialInfo.socialInfoTypesIds
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        _binding = BottomSheetAddSocialInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initTitle()
        initChips()
        initApplyBtn()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initTitle() {
        binding.title.text = getString(socialInfoSign.titleRes)
    }

    private fun initChips() {
        // Ids come from each chip's tag, so this list holds social info type ids, not view ids.
        // Each chip reports its change (ChipGroup of material 1.4 has no checked-state listener for
        // multiple selection).
        val onCheckedStateChange = { group: ChipGroup, checkedIds: List<Int> ->
            checkedSocialInfoTypesIds = checkedIds.map {
                (group.findViewById<Chip>(it).tag as String)
            }
        }

        for (socialInfoType in socialInfoSign.socialInfoTypes) {
            val chip = (layoutInflater.inflate(
                R.layout.layout_chip,
                binding.chipGroup,
                false
            ) as Chip).apply {
                tag = socialInfoType.id
                text = socialInfoType.value
                // Set before the listener is attached, so marking the saved ids as checked does
                // not rewrite the selection.
                isChecked = checkedSocialInfoTypesIds.contains(socialInfoType.id)
                // Every change rereads all checked chips of the group, so the list mirrors the
                // whole group rather than only the toggled chip.
                setOnCheckedChangeListener { _, _ -> onCheckedStateChange(binding.chipGroup, binding.chipGroup.checkedChipIds) }
            }
            binding.chipGroup.addView(chip)
        }
    }

    private fun initApplyBtn() {
        binding.applyBtn.setOnClickListener {
            // Only here does the working selection reach the sign; closing the sheet any other way
            // posts no result.
            socialInfoSign.socialInfoTypesIds = checkedSocialInfoTypesIds
            parentFragmentManager.setFragmentResult(
                SELECT_SOCIAL_INFO_TYPE_REQUEST_KEY,
                bundleOf(SOCIAL_INFO_SIGN_PARAM to socialInfoSign)
            )
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val SOCIAL_INFO_SIGN_PARAM = "social_info_sign"
        const val SELECT_SOCIAL_INFO_TYPE_REQUEST_KEY = "select_social_info_type"

        fun newInstance(socialInfoSign: FilterFragment.SocialInfoSign): AddSocialInfoBottomSheet {
            return AddSocialInfoBottomSheet().apply {
                arguments = bundleOf(
                    SOCIAL_INFO_SIGN_PARAM to socialInfoSign
                )
            }
        }
    }
}
