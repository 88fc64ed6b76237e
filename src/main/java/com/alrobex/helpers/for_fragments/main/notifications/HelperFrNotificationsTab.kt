/*
 * Loads pages of users for one notification tab, fetching the profile counters alongside each
 * page. The users request and the counters request are zipped, so the counters are copied into
 * Data.PROFILE and the navigation is updated before the users response reaches the pagination
 * observer. isRefreshing separates a fresh reload, which sends null exclude ids and clears the
 * list on success, from loading the next page. The latest subscription is kept in mDisposable so
 * unsubscribe can dispose it.
 */
package com.alrobex.helpers.for_fragments.main.notifications

import com.alrobex.constants.Constants.NotificationType
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.fragments.main.notifications.tabs.FrNotificationsTabBase
import com.alrobex.graphql.GraphqlData
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverBase
import com.alrobex.graphql.ObserverStub
import com.alrobex.graphql.SharedFieldsUtils
import com.alrobex.graphql.request.ExcludeIdsVariables
import com.alrobex.graphql.request.GraphqlQuery
import com.alrobex.graphql.request.NotificationsMutation
import com.alrobex.graphql.response.GraphqlResponse
import com.alrobex.helpers.HelperBase
import com.alrobex.models.PageInfoEdges

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

class HelperFrNotificationsTab(
        private val fragment: FrNotificationsTabBase,
        private val notificationType: NotificationType
) : HelperBase(fragment.activity) {

    /**
     * Set by refreshUserList and reset on both success and error, so only one response is treated
     * as a refresh.
     */
    private var isRefreshing = false
    private var mDisposable: Disposable? = null

    fun getNextUsers() {
        zipUsersAndCounters(GraphqlSingleton.queryObservable(
                GraphqlQuery(R.string.connection_section, ConnectionVariables(getExcludeIds(), notificationType))))
    }

    private fun getExcludeIds(): List<String>? {
        // On refresh the manager's ids are not sent, so profiles already shown are not excluded
        // from the reload.
        return if (isRefreshing) null else fragment.profilesManager.excludeIds
    }

    // Loads the users together with the counters and updates the navigation counters.
    private fun zipUsersAndCounters(usersObservable: Observable<GraphqlResponse>) {
        Observable.zip(usersObservable, GraphqlSingleton.queryObservable(GraphqlQuery(R.string.get_counters)),
                BiFunction<GraphqlResponse?, GraphqlResponse, GraphqlResponse> { t1, t2 ->
                    Data.PROFILE.counters.copy(t2.data.viewer.profile.counters)
                    fragment.updateNavigationCounters()
                    t1!!
                }).subscribe(getUsersPaginationConsumer())
    }

    fun refreshUserList() {
        // Must be set before getNextUsers, because getExcludeIds reads it while the query is
        // built.
        isRefreshing = true
        getNextUsers()
    }

    fun unsubscribe() {
        if (mDisposable != null && !mDisposable!!.isDisposed) mDisposable!!.dispose()
    }

    fun removeNotifications(types: List<NotificationType>?, userIds: List<String>?) {
        // Results are not handled here; the null lists are passed on as given.
        GraphqlSingleton.mutation(ObserverStub(this, NotificationsMutation(R.string.remove_notifications, userIds, types)))
    }

    private fun getUsersPaginationConsumer(): ObserverBase =
            object : ObserverBase(this, GraphqlQuery(R.string.connection_section, ExcludeIdsVariables(getExcludeIds()))) {

                override fun onError(e: Exception) {
                    // Without this reset, the next page load would clear the list as if it were a
                    // refresh.
                    isRefreshing = false
                    fragment.hideFooterProgress(false)
                }

                override fun onSuccess(data: GraphqlData) {
                    if (isRefreshing) {
                        isRefreshing = false
                        // The old profiles are cleared only once the new page has arrived, so the
                        // list is not emptied while the request is pending.
                        fragment.profilesManager.clear()
                    }

                    val connection: PageInfoEdges = data.viewer.notificationUsers
                    SharedFieldsUtils.initSharedFields(connection, data.nodes)
                    fragment.profilesManager.addProfiles(connection)
                    fragment.hideFooterProgress(true)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mDisposable = d
                }
            }

    /**
     * Variables for the connection_section query: the ids to exclude and the tab's notification
     * type.
     */
    private data class ConnectionVariables(var excludeIds: List<String>?, var type: NotificationType)
}
