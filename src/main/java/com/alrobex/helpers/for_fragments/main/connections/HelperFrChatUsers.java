/*
 * Loads the chat user list through the inherited paging in HelperFrUsersList, sending the exclude
 * ids and an optional first-name prefix with the chat_users query. setFilter records a changed
 * filter and flags a refresh, and refreshUserList then reloads the list. For non-VIP profiles,
 * refreshUserList first fills the liked-me, faved-me and viewed-me lists once. Removing a user
 * sends a hide_chats mutation for that one id.
 */
package com.alrobex.helpers.for_fragments.main.connections;

import com.alrobex.activities.AcMain;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.FrUsersListBase;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverStub;
import com.alrobex.graphql.SharedFieldsUtils;
import com.alrobex.graphql.SimpleObserver;
import com.alrobex.graphql.request.GraphqlMutation;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.helpers.for_fragments.main.HelperFrUsersList;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.models.PeopleAroundProfile;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

public class HelperFrChatUsers extends HelperFrUsersList {

    /**
     * Name prefix sent with each page; setFilter stores null instead of an empty string, so null
     * means no filter.
     */
    private String mFilter;

    public HelperFrChatUsers(FrUsersListBase frUsersListBase) {
        super(frUsersListBase);
        // Resource id of the query the inherited loader sends; the connection helpers set
        // connection_section here instead.
        mQuery = R.string.chat_users;
    }

    /**
     * Returns whether a refresh is pending, not whether this call changed anything: with "An"
     * stored and "An" passed, nothing changes and the earlier isRefreshing value comes back. The
     * null-aware comparison covers a null on either side.
     */
    public boolean setFilter(String filter) {
        if (mFilter == null && filter != null || mFilter != null && !mFilter.equals(filter)) {
            mFilter = filter;
            if (mFilter != null && mFilter.isEmpty()) mFilter = null;
            isRefreshing = true;
        }
        return isRefreshing;
    }

    private void requestPeopleForPremiumInChats() {
        // Runs the three connection queries together, and zip calls the combiner only once all
        // three have responded. If one query fails, all three lists stay untouched. The combiner
        // returns true only because zip needs a value.
        Observable.zip(
                GraphqlSingleton.queryObservable(
                        new GraphqlQuery(R.string.connection_section, new ConnectionVariables(getExcludeIds(), Constants.NotificationType.photo_like))),
                GraphqlSingleton.queryObservable(
                        new GraphqlQuery(R.string.connection_section, new ConnectionVariables(getExcludeIds(), Constants.NotificationType.fav_add))),
                GraphqlSingleton.queryObservable(
                        new GraphqlQuery(R.string.connection_section, new ConnectionVariables(getExcludeIds(), Constants.NotificationType.profile_visitor))),
                (likeMeResponse, faveMeResponse, viewMeResponse) -> {
            // The activity may be gone by the time the responses arrive; then nothing is stored
            // and the loaded flag stays unset, so a later refresh tries again.
            if (mFragment.getActivity() != null) {
                ((AcMain) mFragment.getActivity()).setPeopleLoadedForPremiumInChats(true);
                // Each response's users get their shared fields from that same response's nodes
                // before the list takes them.
                SharedFieldsUtils.initSharedFields(likeMeResponse.data.viewer.notificationUsers, likeMeResponse.data.nodes);
                People.getLikedMe().addProfiles(likeMeResponse.data.viewer.notificationUsers);
                SharedFieldsUtils.initSharedFields(faveMeResponse.data.viewer.notificationUsers, faveMeResponse.data.nodes);
                People.getFavedMe().addProfiles(faveMeResponse.data.viewer.notificationUsers);
                SharedFieldsUtils.initSharedFields(viewMeResponse.data.viewer.notificationUsers, viewMeResponse.data.nodes);
                People.getViewedMe().addProfiles(viewMeResponse.data.viewer.notificationUsers);
            }
            return true;

        }).subscribe(new SimpleObserver());
    }

    @Override
    public void getNextUsers() {
        zipUsersAndCounters(GraphqlSingleton.queryObservable(new GraphqlQuery(mQuery, new Variables(getExcludeIds(), mFilter))));
    }

    @Override
    public void removeUser(PeopleAroundProfile profile) {
        GraphqlMutation request = new GraphqlMutation(R.string.hide_chats, Collections.singletonList(profile.getId()));
        GraphqlSingleton.mutation(new ObserverStub(this, request));
    }

    @Override
    public void refreshUserList() {
        isRefreshing = true;
        // Fetches only for non-VIP profiles, once per activity, and only while all three lists are
        // empty; the chat list reloads either way.
        if (!Data.PROFILE.getIsVip() && !((AcMain) getActivity()).isPeopleLoadedForPremiumInChats() && People.getFavedMe().isEmpty() && People.getLikedMe().isEmpty() && People.getViewedMe().isEmpty()) {
            requestPeopleForPremiumInChats();
        }
        getNextUsers();
    }

    /**
     * Request variables for the chat_users query; the filter goes out as firstNamePrefix, and
     * excludeIds skips ids already loaded.
     */
    static protected class Variables {
        List<String> excludeIds;
        String firstNamePrefix;

        public Variables(List<String> excludeIds, String filter) {
            this.excludeIds = excludeIds;
            this.firstNamePrefix = filter;
        }
    }
}
