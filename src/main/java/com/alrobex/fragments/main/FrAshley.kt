/*
 * Shows one fixed profile from Data.ASHLEY_PROFILE. onCreateView inflates the layout and stores
 * its binding, then onViewCreated loads the main photo, writes the name and age, and wires two
 * buttons that both end in close().
 */
package com.alrobex.fragments.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FrAshleyBinding
import com.alrobex.fragments.FrBase
import com.alrobex.modules.GlideApp

class FrAshley : FrBase() {

    private lateinit var binding: FrAshleyBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return initView(inflater, container, R.layout.fr_ashley).also {
            // The binding must be set here, because every init method called from onViewCreated
            // reads the lateinit field.
            binding = FrAshleyBinding.bind(it)
            // Returning CONSUMED stops window insets from reaching the coordinator layout's
            // children.
            ViewCompat.setOnApplyWindowInsetsListener(binding.coordinatorLayout) { _, _ -> WindowInsetsCompat.CONSUMED }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initClose()
        initPhoto()
        initNameAge()
        initViewOffers()
    }

    private fun initClose() {
        binding.close.setOnClickListener { close() }
    }

    private fun initPhoto() {
        // Each step of the chain is null-safe, so a profile without a main photo passes a null URL
        // to Glide.
        GlideApp.with(requireContext())
            .load(Data.ASHLEY_PROFILE.photos.mainPhotosEdge?.node
                ?.photoBig?.url)
            .into(binding.photo)
    }

    private fun initNameAge() {
        binding.nameAge.text = Data.ASHLEY_PROFILE.firstName + ", " + Data.ASHLEY_PROFILE.fullYears
    }

    private fun initViewOffers() {
        // Triggers the close button's own listener, so both buttons take the same path.
        binding.viewOffers.setOnClickListener { binding.close.callOnClick() }
    }
}
