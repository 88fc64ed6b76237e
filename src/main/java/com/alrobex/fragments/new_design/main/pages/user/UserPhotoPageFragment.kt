/*
 * Shows one photo from a PhotosEdge and reports taps on it to the parent fragment manager.
 * newInstance stores the edge in the arguments. onViewCreated reads it back, loads its big photo
 * URL into the view, and sends the same edge as a fragment result on click.
 */
package com.alrobex.fragments.new_design.main.pages.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.alrobex.dating.databinding.FragmentUserPhotoPageBinding
import com.alrobex.extensions.loadByUrl
import com.alrobex.models.PhotosEdge

class UserPhotoPageFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws NullPointerException if
     * read outside that span.
     */
    private var _binding: FragmentUserPhotoPageBinding? = null
    private val binding: FragmentUserPhotoPageBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ImageView {
        _binding = FragmentUserPhotoPageBinding.inflate(inflater, container, false)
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
        // The !! throws if the PHOTOS_EDGE argument is missing, so instances must come from
        // newInstance.
        val photosEdge = requireArguments().getParcelable<PhotosEdge>(PHOTOS_EDGE)!!

        binding.photo.apply {
            loadByUrl(photosEdge.node.photoBig.url)
            setOnClickListener {
                // Only a listener registered under this same literal key on the parent fragment
                // manager receives the tapped edge.
                parentFragmentManager.setFragmentResult(CLICK_USER_PHOTO, bundleOf(PHOTOS_EDGE to photosEdge))
            }
        }
    }

    companion object {
        private const val PHOTOS_EDGE = "photos_edge"
        private const val CLICK_USER_PHOTO = "click_user_photo"

        fun newInstance(photosEdge: PhotosEdge): UserPhotoPageFragment {
            return UserPhotoPageFragment().apply {
                arguments = bundleOf(PHOTOS_EDGE to photosEdge)
            }
        }
    }
}
