/*
 * Lists the users the current user has liked by reusing the generic users-list presenter with the
 * liked-users query, and turns removing a user into undoing that like.
 */
package com.alrobex.presenters.for_fragments.main.quick_match;

import com.alrobex.dating.R;
import com.alrobex.fragments.main.FrUsersListBase;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.presenters.for_fragments.main.PresenterFrUsersList;

public class PresenterFrTabLikedUsers extends PresenterFrUsersList {

    public PresenterFrTabLikedUsers(FrUsersListBase fragment) {
        super(fragment);
        mQuery = R.string.liked_users;
    }

    @Override
    public void removeUser(PeopleAroundProfile profile) {
        undoLike(profile);
    }
}
