package com.alrobex.managers.pageable_lists;

import com.alrobex.models.PeopleAroundProfile;

/**
 * Entry of the People registry: the one shared instance of a profile and the number of lists that
 * hold it. A new wrapper counts the list that adds it; the registry drops the entry when the count
 * reaches zero.
 */
class ProfileWrapper {

    private final PeopleAroundProfile mProfile;
    private int mLinks;

    ProfileWrapper(PeopleAroundProfile profile) {
        mProfile = profile;
        mLinks = 1;
    }

    PeopleAroundProfile getProfile() {
        return mProfile;
    }

    int getLinks() {
        return mLinks;
    }

    void incrementLink() {
        mLinks++;
    }

    void decrementLink() {
        mLinks--;
    }

    /**
     * Copies a newer copy of the same profile into the shared instance, so every list holding it
     * sees the new data.
     */
    void refresh(PeopleAroundProfile profile) {
        mProfile.refresh(profile);
    }
}
