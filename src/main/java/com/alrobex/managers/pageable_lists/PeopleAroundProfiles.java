package com.alrobex.managers.pageable_lists;

import com.alrobex.models.PageInfoEdges;

import java.util.ArrayList;
import java.util.List;

/**
 * Extended People class with different data processing logic
 */
public class PeopleAroundProfiles extends People {

    /**
     * Once 1000 profiles are loaded, the next page load first drops the oldest 20.
     */
    private static final int MAX_SIZE = 1000;
    private static final int MIN_NECESSARY_SIZE = 20;

    private boolean mWasRemoval;

    public PeopleAroundProfiles() {
    }

    @Override
    public List<String> getExcludeIds() {
        List<String> result = new ArrayList<>();
        if (mProfiles != null) {

            int startIndex = 0;

            // At or above the cap, the oldest 20 profiles are left out of the exclusion list.
            if (mProfiles.size() >= MAX_SIZE) {
                // skip the oldest profiles, they are going to be removed
                startIndex = MIN_NECESSARY_SIZE;
            }

            for (int i = startIndex; i < mProfiles.size(); i++) {
                result.add(mProfiles.get(i).getId());
            }
        }
        return result;
    }

    @Override
    public void addProfiles(PageInfoEdges pageInfoEdges) {
        mWasRemoval = false;

        // Example: with 1000 loaded, the first 20 are removed, leaving 980, and then the new page
        // is appended.
        if (mProfiles.size() >= MAX_SIZE) {

            // remove the oldest profiles
            removeAll(mProfiles.subList(0, MIN_NECESSARY_SIZE));
            mWasRemoval = true;
        }
        super.addProfiles(pageInfoEdges);
    }

    public boolean wasRemoval() {
        // Reading the flag resets it. A second call returns false until another trimming load
        // happens.
        boolean result = mWasRemoval;
        mWasRemoval = false;

        return result;
    }
}
