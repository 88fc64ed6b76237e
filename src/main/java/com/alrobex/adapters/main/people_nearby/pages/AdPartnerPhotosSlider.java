/*
 * Pages through another person's photos with one fragment per photo, and may append a final
 * send-gift page. The gift page appears only when no further photo page remains to load and no
 * gift has been sent from this gallery. Every page reports POSITION_NONE, so a data change
 * rebuilds all pages from the current profile.
 */
package com.alrobex.adapters.main.people_nearby.pages;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alrobex.adapters.AdFragmentStatePagerBase;
import com.alrobex.fragments.main.people_nearby.pages.FrPageSendGift;
import com.alrobex.fragments.main.people_nearby.pages.FrPartnerPhoto;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.Photos;
import com.alrobex.models.PhotosEdge;

import java.util.List;

public class AdPartnerPhotosSlider extends AdFragmentStatePagerBase {

    private PeopleAroundProfile mPeopleAroundProfile;

    public AdPartnerPhotosSlider(FragmentManager fm, PeopleAroundProfile peopleAroundProfile) {
        super(fm);
        mPeopleAroundProfile = peopleAroundProfile;
    }

    @Override
    public int getCount() {
        Photos photos = mPeopleAroundProfile.getPhotos();
        List<PhotosEdge> edges = photos.getEdges();

        // Example: 5 loaded edges, no next page and no gift sent give 6 pages, the last being the
        // gift page.
        boolean showSendGiftCard = !photos.getPageInfo().getHasNextPage() && !photos.isGiftAlreadySentFromGallery();
        return showSendGiftCard ? edges.size() + 1 : edges.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A position at or past the total photo count gets the gift page instead of a photo.
        if (position < mPeopleAroundProfile.getPhotos().getTotalCount()) {
            return FrPartnerPhoto.getInstance(position, mPeopleAroundProfile);
        } else {
            return FrPageSendGift.getInstance(mPeopleAroundProfile);
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
