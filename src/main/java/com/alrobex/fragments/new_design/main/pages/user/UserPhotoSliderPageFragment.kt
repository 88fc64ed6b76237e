/*
 * Shows one photo from a PhotosEdge in a PhotoView, a zoomable image view, with no click handling.
 * newInstance puts the edge into the arguments. onViewCreated reads it back and loads its big
 * photo URL, and the binding lives only until onDestroyView.
 */
package com.alrobex.fragments.new_design.main.pages.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.github.chrisbanes.photoview.PhotoView
import com.alrobex.dating.databinding.FragmentUserPhotoSliderPageBinding
import com.alrobex.extensions.loadByUrl
import com.alrobex.models.PhotosEdge

class UserPhotoSliderPageFragment : Fragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView, so binding throws if used outside that
     * span.
     */
    private var _binding: FragmentUserPhotoSliderPageBinding? = null
    private val binding: FragmentUserPhotoSliderPageBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): PhotoView {
        _binding = FragmentUserPhotoSliderPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initPhoto()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initPhoto() {
        // Throws if the PHOTOS_EDGE argument is missing, so create instances only through
        // newInstance.
        val photosEdge = requireArguments().getParcelable<PhotosEdge>(PHOTOS_EDGE)!!

        binding.photo.loadByUrl(photosEdge.node.photoBig.url)
    }

    companion object {
        private const val PHOTOS_EDGE = "photos_edge"

        fun newInstance(photosEdge: PhotosEdge): UserPhotoSliderPageFragment {
            return UserPhotoSliderPageFragment().apply {
                arguments = bundleOf(PHOTOS_EDGE to photosEdge)
            }
        }
    }
}
