/*
 * Lists the profile's own favourites. There is no getNextUsers override here, so paging goes
 * through the inherited loader with the favorite_users query. Removing a user unfavourites them
 * with addToFavorite(profile, false).
 */
package com.alrobex.helpers.for_fragments.main.connections;

import com.alrobex.dating.R;
import com.alrobex.fragments.main.FrUsersListBase;
import com.alrobex.helpers.for_fragments.main.HelperFrUsersList;
import com.alrobex.models.PeopleAroundProfile;

public class HelperFrMyFaves extends HelperFrUsersList {

    public HelperFrMyFaves(FrUsersListBase frUsersListBase) {
        super(frUsersListBase);
        mQuery = R.string.favorite_users;
    }

    @Override
    public void removeUser(PeopleAroundProfile profile) {
        addToFavorite(profile, false);
    }
}
