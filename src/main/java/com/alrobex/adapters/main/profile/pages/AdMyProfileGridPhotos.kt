/*
 * Pages the profile's photos in a ViewPager. Page 0 comes from FrMyProfilePhotoMain and later
 * pages from FrMyProfilePhotoSecondary, sized at five photos for the first page and eight for each
 * later one. The photo list is read from Data.PROFILE when the adapter is built. getCount derives
 * the pages from it, getItemPosition drops fragments past that count and refreshes the rest, and
 * getPageByPhotoPosition maps a photo index to its page.
 */
package com.alrobex.adapters.main.profile.pages

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.alrobex.constants.Data
import com.alrobex.fragments.main.profile.pages.FrMyProfilePhoto
import com.alrobex.fragments.main.profile.pages.FrMyProfilePhotoMain
import com.alrobex.fragments.main.profile.pages.FrMyProfilePhotoSecondary
import com.alrobex.models.Photos

class AdMyProfileGridPhotos(childFragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(childFragmentManager) {


    companion object {
        const val MAIN_PAGE_PHOTO_SIZE = 5
        const val SECONDARY_PAGE_PHOTO_SIZE = 8
        const val NUM_OF_PAGE_EXTRA = "NUM_OF_PAGE_EXTRA"
    }

    private var photos: Photos = Data.PROFILE.photos

    override fun getItem(position: Int): Fragment {
        return if (position == 0)
            FrMyProfilePhotoMain.newInstance(position)
        else
            FrMyProfilePhotoSecondary.newInstance(position)
    }

    /**
     * An empty or five-or-fewer list still gives one page. With 18 photos, 13 are secondary: 13 /
     * 8 = 1 with remainder 5, so 1 + 1 + 1 = 3 pages. With 21 photos, 16 / 8 = 2 with no
     * remainder, so 1 + 2 = 3.
     */
    override fun getCount(): Int {
        return when {
            photos.edges.size == 0 -> 1
            photos.edges.size > MAIN_PAGE_PHOTO_SIZE -> {
                val secondaryPhotos = photos.edges.size - MAIN_PAGE_PHOTO_SIZE
                val pages = secondaryPhotos / SECONDARY_PAGE_PHOTO_SIZE
                when {
                    pages == 0 -> 2
                    pages > 0 && secondaryPhotos % SECONDARY_PAGE_PHOTO_SIZE == 0 -> 1 + pages
                    else -> 1 + 1 + pages
                }
            }
            else -> 1
        }
    }

    /**
     * POSITION_NONE makes the pager remove a page whose stored index no longer fits the count.
     * Every other fragment is updated in place and kept at its index, so each one must carry
     * NUM_OF_PAGE_EXTRA in its arguments.
     */
    override fun getItemPosition(obj: Any): Int {
        with(obj as FrMyProfilePhoto) {
            val numOfPageIndex = requireArguments().getInt(NUM_OF_PAGE_EXTRA)
            return when {
                count - 1 < numOfPageIndex -> POSITION_NONE
                else -> {
                    obj.update()
                    numOfPageIndex
                }
            }
        }
    }

    /**
     * Photos 0 to 4 sit on page 0. Photo 13 gives (13 − 5) / 8 = 1, so it lands on page 2.
     */
    fun getPageByPhotoPosition(position: Int): Int {
        return if (position > 4) {
            val nextPosition = position - MAIN_PAGE_PHOTO_SIZE
            val pageCount = nextPosition / SECONDARY_PAGE_PHOTO_SIZE
            1 + pageCount
        } else
            0
    }
}
