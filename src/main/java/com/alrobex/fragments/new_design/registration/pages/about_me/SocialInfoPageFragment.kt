/*
 * Shows one page of choice chips for the social info sign passed in through the fragment
 * arguments, keeping only the types that app config places in the registration scope. newInstance
 * packs the sign into the arguments, and onCreate unpacks it before any view exists, so initChips
 * can use it from onViewCreated. A chip tap locks every chip, writes the chosen type id onto the
 * sign and hands the sign back to the parent fragment manager as a fragment result. The binding is
 * valid only between onCreateView and onDestroyView.
 */
package com.alrobex.fragments.new_design.registration.pages.about_me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.chip.Chip
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FragmentSocialInfoPageBinding
import com.alrobex.fragments.new_design.registration.AboutMeFragment
import com.alrobex.models.SocialInfoType

class SocialInfoPageFragment : Fragment() {
    private var _binding: FragmentSocialInfoPageBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    /**
     * Set in onCreate. Reading it before then throws an uninitialized-property error.
     */
    private lateinit var socialInfoSign: AboutMeFragment.SocialInfoSign

    companion object {
        fun newInstance(socialInfoSign: AboutMeFragment.SocialInfoSign) = SocialInfoPageFragment().apply {
            // The key must match the one read in onCreate. The sign is read back with
            // getSerializable, so its type has to be Serializable.
            arguments = bundleOf("social_info_sign" to socialInfoSign)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was built without newInstance and so has no
        // arguments.
        socialInfoSign = requireArguments().getSerializable("social_info_sign") as AboutMeFragment.SocialInfoSign
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        _binding = FragmentSocialInfoPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initChips()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initChips() {
        // Takes only the types from the sign's list that match the registration scope value. One
        // chip is inflated for each match, in the order returned.
        Data.APP_CONFIG.socialInfoMeta
            .getSocialInfoTypesByScopeValue(
                socialInfoSign.socialInfoTypes,
                Constants.SocialInfoTypeScopeValue.REGISTRATION
            )
            .forEach { socialInfoType: SocialInfoType ->
                val chip = layoutInflater.inflate(R.layout.layout_chip, binding.chipGroup, false) as Chip
                chip.text = socialInfoType.value
                chip.setOnClickListener {
                    // Chips are locked before the result is posted, so a fast second tap cannot
                    // post a second selection.
                    disableChipGroupClicks()
                    // Mutates the same sign object this page holds, then sends that object in the
                    // result bundle.
                    socialInfoSign.checkedId = socialInfoType.id
                    parentFragmentManager.setFragmentResult(
                        "select_social_info_type",
                        bundleOf("social_info_sign" to socialInfoSign)
                    )
                }

                binding.chipGroup.addView(chip)
            }
    }

    private fun disableChipGroupClicks() {
        binding.chipGroup.let { chipGroup ->
            repeat(chipGroup.childCount) {
                // Disables every child of the group, including the tapped chip. Nothing in this
                // class enables them again.
                chipGroup.getChildAt(it).isEnabled = false
            }
        }
    }
}
