/*
 * Age step of profile creation that implements StepValidation, so the parent can ask isStepValid
 * and then saveStepData. The field accepts only what AgeInputFilter allows, and any edit clears a
 * shown error. The Done key posts an "enter_age" result with no data to the parent fragment
 * manager. The field takes focus and opens the keyboard every time the page resumes.
 */
package com.alrobex.fragments.new_design.registration.pages.create_profile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.alrobex.dating.databinding.FragmentAgePageBinding
import com.alrobex.fragments.new_design.registration.CreateProfileFragment
import com.alrobex.ui.views.text_input_edit_text.AgeInputFilter
import com.alrobex.utils.KeyboardUtils
import com.alrobex.utils.ValidationUtils

class AgePageFragment : Fragment(), CreateProfileFragment.StepValidation {
    private var _binding: FragmentAgePageBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        _binding = FragmentAgePageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initInputAge()
    }

    override fun onResume() {
        super.onResume()
        binding.textInputEditTextAge.requestFocus()
        // Runs on each resume, not only on first show, so returning to this page reopens the
        // keyboard.
        KeyboardUtils.showKeyboard(activity, binding.textInputEditTextAge)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun isStepValid(): Boolean {
        // Assumes the edit text never reports null text.
        val age = binding.textInputEditTextAge.text!!.toString()
        // A null result means the age passed. Otherwise the returned message is shown under the
        // field.
        val errorMessage = ValidationUtils.getAgeError(age)
 
        return if (errorMessage != null) {
            // The error stays visible until the next text change clears it in afterTextChanged.
            binding.textInputLayoutAge.error = errorMessage
            false
        } else {
            true
        }
    }

    override fun saveStepData(stepData: CreateProfileFragment.StepData) {
        // Stores the raw text without validating it, so the caller has to check isStepValid first.
        stepData.age = binding.textInputEditTextAge.text!!.toString()
    }

    private fun initInputAge() {
        val inputEditText = binding.textInputEditTextAge
        // Assigning a new array replaces any filters the layout set, leaving AgeInputFilter as the
        // only one.
        inputEditText.filters = arrayOf(AgeInputFilter)
        inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                binding.textInputLayoutAge.error = null
            }

        })
        inputEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The empty bundle is intentional: the result key alone tells the parent that Done
                // was pressed.
                parentFragmentManager.setFragmentResult("enter_age", bundleOf())
            }
            // Returns true for every action, not only Done, so the default IME handling never runs
            // for this field.
            true
        }
    }
}
