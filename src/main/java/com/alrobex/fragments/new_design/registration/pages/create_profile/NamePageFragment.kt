/*
 * Name step of profile creation that implements StepValidation. The typed name is stripped of all
 * whitespace before it is validated and before it is saved, so the value that passed the check is
 * the value stored. Edits clear any shown error, and the Done key posts an "enter_name" result
 * with no data to the parent fragment manager. Focus and the keyboard return on every resume.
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
import com.alrobex.dating.databinding.FragmentNamePageBinding
import com.alrobex.fragments.new_design.registration.CreateProfileFragment
import com.alrobex.utils.KeyboardUtils
import com.alrobex.utils.ValidationUtils

class NamePageFragment : Fragment(), CreateProfileFragment.StepValidation {
    private var _binding: FragmentNamePageBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        _binding = FragmentNamePageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initInputName()
    }

    override fun onResume() {
        super.onResume()
        binding.textInputEditTextName.requestFocus()
        KeyboardUtils.showKeyboard(activity, binding.textInputEditTextName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun isStepValid(): Boolean {
        // Whitespace is removed before validation. For example, " Ann Lee " is checked as
        // "AnnLee".
        val fullName = removeWhitespaces(binding.textInputEditTextName.text!!.toString())
        val errorMessage = ValidationUtils.getNicknameError(fullName)

        return if (errorMessage != null) {
            // Shown until the next text change resets it in afterTextChanged.
            binding.textInputLayoutName.error = errorMessage
            false
        } else {
            true
        }
    }

    override fun saveStepData(stepData: CreateProfileFragment.StepData) {
        // Uses the same stripping as isStepValid, so the saved name equals the validated one.
        stepData.name = removeWhitespaces(binding.textInputEditTextName.text!!.toString())
    }

    private fun initInputName() {
        val inputEditText = binding.textInputEditTextName
        inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                binding.textInputLayoutName.error = null
            }

        })
        inputEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                parentFragmentManager.setFragmentResult("enter_name", bundleOf())
            }
            // Consumes every editor action, not only Done.
            true
        }
    }

    private fun removeWhitespaces(name: String): String {
        // Drops every whitespace character, including inner spaces and tabs, not just leading and
        // trailing ones.
        return name.filterNot { it.isWhitespace() }
    }
}
