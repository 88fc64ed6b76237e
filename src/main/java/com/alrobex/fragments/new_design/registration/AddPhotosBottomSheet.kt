/*
 * Shows the two photo sources as a bottom sheet. Tapping either button posts an empty fragment
 * result keyed "select_from_phone" or "take_photo" on the parent fragment manager, then closes the
 * sheet. The listener for those keys does the permission check and the picking.
 */
package com.alrobex.fragments.new_design.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alrobex.dating.databinding.BottomSheetAddPhotosBinding

class AddPhotosBottomSheet : BottomSheetDialogFragment() {

    //region Views
    private var _binding: BottomSheetAddPhotosBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because onDestroyView sets _binding to null.
     */
    private val binding get() = _binding!!
    //endregion

    //region Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        _binding = BottomSheetAddPhotosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initSelectFromPhoneBtn()
        initTakePhotoBtn()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    //endregion

    //region Widget Inits
    private fun initSelectFromPhoneBtn() {
        binding.selectFromPhoneBtn.setOnClickListener {
            parentFragmentManager.setFragmentResult("select_from_phone", bundleOf())
            // The result is set before the dismiss, and state loss is allowed so the dismiss does
            // not fail if the host has already saved its state.
            dismissAllowingStateLoss()
        }
    }

    private fun initTakePhotoBtn() {
        binding.takePhotoBtn.setOnClickListener {
            parentFragmentManager.setFragmentResult("take_photo", bundleOf())
            dismissAllowingStateLoss()
        }
    }
    //endregion
}
