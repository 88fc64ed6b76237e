/*
 * Shared base for helpers that page through a user list for a list fragment. A subclass sets
 * mQuery to a query string resource. Each page request builds a new observer whose query excludes
 * the ids already loaded, and the success handler reads the viewer connection that matches that
 * resource id. A refresh sends no exclusions for one request and empties the profiles manager once
 * the response arrives. Only the latest subscription is kept, so unsubscribe cancels just that
 * one.
 */
package com.alrobex.helpers.for_fragments.main;

import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.FrUsersListBase;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.ObserverStub;
import com.alrobex.graphql.SharedFieldsUtils;
import com.alrobex.graphql.request.ExcludeIdsVariables;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.graphql.request.NotificationsMutation;
import com.alrobex.graphql.response.GraphqlResponse;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.PageInfoEdges;
import com.alrobex.models.PeopleAroundProfile;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class HelperFrUsersList extends HelperBase {

    private Disposable mDisposable;
    protected FrUsersListBase mFragment;
    /**
     * True from refreshUserList until the next success or error; while it is set, no ids are
     * excluded.
     */
    protected boolean isRefreshing;
    /**
     * String resource id of the list query; it also decides which connection is read from the
     * response.
     */
    protected int mQuery;

    public HelperFrUsersList(FrUsersListBase fragment) {
        super(fragment.getActivity());
        mFragment = fragment;
    }

    public abstract void removeUser(PeopleAroundProfile profile);

    public void getNextUsers() {
        GraphqlSingleton.query(getUsersPaginationConsumer());
    }

    protected List<String> getExcludeIds() {
        // While refreshing, null is sent so that users already in the manager are not excluded.
        return isRefreshing ? null : mFragment.getProfilesManager().getExcludeIds();
    }

    /**
     * Zip waits for both the users and the counters responses, copies the counters into the
     * profile and refreshes navigation, then passes the users response to the pagination observer.
     * An error from either stream reaches that observer.
     */
    protected void zipUsersAndCounters(Observable<GraphqlResponse> usersObservable) {
        Observable.zip(usersObservable, GraphqlSingleton.queryObservable(new GraphqlQuery(R.string.get_counters)),
                (usersResponse, countersResponse) -> {
                    Data.PROFILE.getCounters().copy(countersResponse.data.viewer.getProfile().getCounters());
                    mFragment.updateNavigationCounters();
                    return usersResponse;
                })
                .subscribe(getUsersPaginationConsumer());
    }

    public void refreshUserList() {
        isRefreshing = true;
        getNextUsers();
    }

    public void unsubscribe() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    protected void removeNotifications(List<Constants.NotificationType> types, List<String> events) {
        GraphqlSingleton.mutation(new ObserverStub(
                this,
                new NotificationsMutation(R.string.remove_notifications, events, types)
        ));
    }

    /**
     * The query and its exclude ids are fixed when the observer is built, so mQuery and
     * isRefreshing must be set before this is called.
     */
    private ObserverBase getUsersPaginationConsumer() {
        return new ObserverBase(
                this,
                new GraphqlQuery(mQuery, new ExcludeIdsVariables(getExcludeIds()))
        ) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposable = d;
            }

            @Override
            public void onError(Exception e) {
                isRefreshing = false;
                mFragment.hideFooterProgress(false);
            }

            @Override
            public void onSuccess(GraphqlData response) {
                // The manager is cleared here rather than when the refresh starts, so the old
                // profiles stay in it until the new page arrives.
                if (isRefreshing) {
                    isRefreshing = false;
                    mFragment.getProfilesManager().clear();
                }
                PageInfoEdges pageInfoEdges;
                switch (mQuery) {
                    case R.string.blocked_users:
                        pageInfoEdges = response.viewer.blockedUsers;
                        break;
                    case R.string.liked_users:
                        pageInfoEdges = response.viewer.likedUsers;
                        break;
                    case R.string.hidden_users:
                        pageInfoEdges = response.viewer.hiddenUsers;
                        break;
                    case R.string.favorite_users:
                        pageInfoEdges = response.viewer.favoriteUsers;
                        break;
                    case R.string.chat_users:
                        pageInfoEdges = response.viewer.chatUsers;
                        break;
                    // Any other query id is read as the notification users connection.
                    default:
                        pageInfoEdges = response.viewer.notificationUsers;
                        break;
                }
                SharedFieldsUtils.initSharedFields(pageInfoEdges, response.nodes);

                mFragment.getProfilesManager().addProfiles(pageInfoEdges);
                mFragment.hideFooterProgress(true);
            }
        };
    }

    public static class ConnectionVariables {
        public List<String> excludeIds;
        public Constants.NotificationType type;

        public ConnectionVariables(List<String> excludeIds, Constants.NotificationType type) {
            this.excludeIds = excludeIds;
            this.type = type;
        }
    }
}
