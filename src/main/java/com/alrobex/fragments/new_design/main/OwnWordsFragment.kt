/*
 * Edits the profile's free-text "own words": the field is prefilled from Data.PROFILE, capped at
 * MAX_TEXT_LENGTH characters with a live counter, and focused with the keyboard shown. Saving
 * trims the text and writes it back to Data.PROFILE. It then sends an UpdateProfileMutation
 * through GraphqlSingleton and closes the screen straight away, without waiting for the request.
 */
package com.alrobex.fragments.new_design.main

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.alrobex.constants.Data
import com.alrobex.dating.databinding.FragmentOwnWordsBinding
import com.alrobex.fragments.FrBase
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverStub
import com.alrobex.graphql.request.UpdateProfileMutation

class OwnWordsFragment : FrBase() {
    private var _binding: FragmentOwnWordsBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): CoordinatorLayout {
        _binding = FragmentOwnWordsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initInputOwnWords()
        initSaveBtn()
        // Runs after initInputOwnWords has requested focus on this field.
        showKeyboard(binding.textInputEditTextOwnWords)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initInputOwnWords() {
        binding.apply {
            // Max limit
            textInputEditTextOwnWords.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_TEXT_LENGTH))
            // Text limit counter
            textInputEditTextOwnWords.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                // Runs after every edit, including the setText below, so the counter is correct as
                // soon as the screen opens, e.g. 42 characters shows "42/300".
                override fun afterTextChanged(text: Editable?) {
                    binding.textLimit.text = "${text!!.length}/$MAX_TEXT_LENGTH"
                }
            })
            // The watcher and filter are installed first, so this text is counted and held to the
            // limit.
            textInputEditTextOwnWords.setText(Data.PROFILE.ownWords)
            textInputEditTextOwnWords.requestFocus()
        }
    }

    private fun initSaveBtn() {
        binding.saveBtn.setOnClickListener {
            // Must be assigned before the mutation is built, because the mutation reads the value
            // back from Data.PROFILE.
            Data.PROFILE.ownWords = binding.textInputEditTextOwnWords.text!!.trim().toString()
            mutationUpdateProfileOwnWords()
            // The screen closes right after sending; the local profile already holds the new text
            // whatever the server answers.
            close()
        }
    }

    private fun mutationUpdateProfileOwnWords() {
        // Only ownWords is passed, so this request targets that single field.
        val mutationUpdateProfile = UpdateProfileMutation(
            ownWords = Data.PROFILE.ownWords
        )
        GraphqlSingleton.mutation(
            ObserverStub(
                getHelper(),
                mutationUpdateProfile
            )
        )
    }

    private companion object {
        /**
         * Shared by the length filter and the counter text, so the two always agree.
         */
        const val MAX_TEXT_LENGTH = 300
    }
}
