/*
 * Gender step of profile creation, where each of four chips maps to a sex and a looking-for value.
 * Checking a chip posts the chosen sex to the parent fragment manager under "select_sex".
 * initChips checks chip1 last, so the listener posts "male" as soon as the view is created.
 * isStepValid needs a checked chip, and saveStepData turns that chip into the two values.
 */
package com.alrobex.fragments.new_design.registration.pages.create_profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FragmentGenderPageBinding
import com.alrobex.fragments.new_design.registration.CreateProfileFragment

class GenderPageFragment : Fragment(), CreateProfileFragment.StepValidation {
    private var _binding: FragmentGenderPageBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        _binding = FragmentGenderPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initChips()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun isStepValid(): Boolean {
        // checkedChipId is View.NO_ID only when no chip is checked.
        return binding.chipGroup.checkedChipId != View.NO_ID
    }

    override fun saveStepData(stepData: CreateProfileFragment.StepData) {
        // There is no else branch, so an unmatched id leaves stepData unchanged.
        when (binding.chipGroup.checkedChipId) {
            R.id.chip1 -> {
                stepData.sex = "male"
                stepData.lookingFor = "female"
            }
            R.id.chip2 -> {
                stepData.sex = "female"
                stepData.lookingFor = "male"
            }
            // For example, chip3 gives sex "male" and lookingFor "male". The listener below maps
            // it to "male" as well.
            R.id.chip3 -> {
                stepData.sex = "male"
                stepData.lookingFor = "male"
            }
            R.id.chip4 -> {
                stepData.sex = "female"
                stepData.lookingFor = "female"
            }
        }
    }

    private fun initChips() {
        val chipGroup = binding.chipGroup
        chipGroup.setOnCheckedChangeListener { group, _ ->
            val checkedIds = group.checkedChipIds
            // An empty list, meaning nothing is checked, posts nothing.
            if (checkedIds.isNotEmpty()) {
                // Only the first checked id is used. Its sex matches the sex that saveStepData
                // writes for the same chip.
                val gender = when (checkedIds[0]) {
                    R.id.chip1, R.id.chip3 -> "male"
                    R.id.chip2, R.id.chip4 -> "female"
                    else -> throw IllegalArgumentException("Unknown id ${checkedIds[0]}")
                }

                parentFragmentManager.setFragmentResult("select_sex", bundleOf("sex" to gender))
            }
        }
        // This runs after the listener is attached, so the default choice goes through the
        // listener and posts "male" at once.
        chipGroup.check(R.id.chip1)
    }
}
