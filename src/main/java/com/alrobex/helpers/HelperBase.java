/*
 * A helper bound to one activity that holds most account actions behind the screens. It works on
 * the global profile in Data.PROFILE, reads feature flags from the remote config manager and
 * stored preferences, and sends GraphQL mutations and queries through GraphqlSingleton. Mutations
 * that spend coins take them from the local profile first and give them back in the error
 * callback, so the shown balance changes at once. getAllData starts a fixed query chain of daily
 * matches, then counters, then people around, and can finally open the main screen. logout resets
 * local flags and clears the profile and the access token.
 */
package com.alrobex.helpers;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.work.WorkManager;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.alrobex.App;
import com.alrobex.AppComponent;
import com.alrobex.DefaultPreferences;
import com.alrobex.activities.AcBase;
import com.alrobex.activities.AcMain;
import com.alrobex.activities.AcRegistration;
import com.alrobex.activities.AcSplashScreen;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Constants.ChatSuggest;
import com.alrobex.constants.Constants.CreditsFeature;
import com.alrobex.constants.Constants.MainSearchMode;
import com.alrobex.constants.Constants.NotificationType;
import com.alrobex.constants.Constants.ShowLimitPeople;
import com.alrobex.constants.Constants.SourcePropertyValue;
import com.alrobex.constants.Constants.Steps;
import com.alrobex.constants.Constants.TypeLocalCurrency;
import com.alrobex.constants.Constants.VipStatusType;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.FrRatingAppModal;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.Headers;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.ObserverStub;
import com.alrobex.graphql.SharedFieldsUtils;
import com.alrobex.graphql.request.AnswerQuestionMutation;
import com.alrobex.graphql.request.BuyNotificationForCoinsMutation;
import com.alrobex.graphql.request.EventInterestingMutation;
import com.alrobex.graphql.request.EventsViewedMutation;
import com.alrobex.graphql.request.GraphqlMutation;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.graphql.request.Input;
import com.alrobex.graphql.request.InterestIdsMutation;
import com.alrobex.graphql.request.NotificationsMutation;
import com.alrobex.graphql.request.PhotoMutation;
import com.alrobex.graphql.request.RemoveUserMutation;
import com.alrobex.graphql.request.ReportUserMutation;
import com.alrobex.graphql.request.UpdateProfileInput;
import com.alrobex.graphql.request.UserLikeMutation;
import com.alrobex.managers.FirebaseRemoteConfigManager;
import com.alrobex.managers.InAppBillingManager;
import com.alrobex.managers.InAppBillingManager.OnBillingQueryListener;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.models.Answers;
import com.alrobex.models.AnswersEdge;
import com.alrobex.models.AnswersNode;
import com.alrobex.models.ChoicerQuestion;
import com.alrobex.models.Counters;
import com.alrobex.models.AshleyProfile;
import com.alrobex.models.FindParameters;
import com.alrobex.models.InAppPurchase;
import com.alrobex.models.PageInfo;
import com.alrobex.models.Interest;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.Photos;
import com.alrobex.models.PhotosEdge;
import com.alrobex.models.ProfileViewerRelated;
import com.alrobex.models.SocialInfo;
import com.alrobex.models.TypePaymentPages;
import com.alrobex.models.Viewer;
import com.alrobex.notifications.FirebaseMessageReceiver;
import com.alrobex.utils.AnalyticsUtils;
import com.alrobex.utils.CrashlyticsUtils;
import com.alrobex.work.ActivateRatingAppWork;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

public class HelperBase {

    /**
     * These fields are static, so one listener and one in-progress flag are shared by every
     * HelperBase instance and subclass, not held per activity.
     */
    protected static OnPeopleAroundProfilesDownloadListener sOnPeopleAroundProfilesDownloadListener;
    protected static boolean sIsFindPeopleAroundRequestStarted;

    protected static OnUserPhotosDownloadListener sOnUserPhotosDownloadListener;
    protected static boolean sIsGetUserPhotosRequestStarted;

    /**
     * This is not assigned in the code shown here, and unsubscribeAll checks it for null before
     * disposing it.
     */
    protected CompositeDisposable mCompositeDisposable;

    @Inject
    protected DefaultPreferences mDefPrefs;
    @Inject
    protected InAppBillingManager mBillingManager;

    @Inject
    protected FirebaseRemoteConfigManager mFirebaseRemoteConfigManager;

    private final Activity mActivity;

    /**
     * The three dependencies marked for injection are read by hand from the application-wide
     * component, so they are set as soon as the constructor returns. The activity is kept for
     * dialogs, casts and navigation, so later methods need it to still be the live screen.
     */
    public HelperBase(Activity activity) {
        AppComponent appComponent = App.getAppComponent();

        mDefPrefs = appComponent.getDefaultPreferences();
        mBillingManager = appComponent.getInAppBillingManager();
        mFirebaseRemoteConfigManager = appComponent.getFirebaseRemoteConfigManager();
        
        mActivity = activity;
    }

    public DefaultPreferences getDefPrefs() {
        return mDefPrefs;
    }

    public InAppBillingManager getBillingManager() {
        return mBillingManager;
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Replaces the global profile with the viewer's profile. The second global profile object is
     * created only if none exists yet, so it survives later profile swaps. Analytics and crash
     * reporting are updated only after the new profile is in place.
     */
    public void setProfile(Viewer viewer) {
        Data.PROFILE = viewer.getProfile();
        if (Data.ASHLEY_PROFILE == null) {
            Data.ASHLEY_PROFILE = new AshleyProfile();
        }

        AnalyticsUtils.setAppsFlyerViewerProperties();
        CrashlyticsUtils.trackYourself();
    }

    /**
     * Checks the required steps for the profile's sex in a fixed order: photos, then
     * portray-yourself, then interests. The || short-circuits, so the first step that reports
     * itself needed wins and later checks are not run. A step missing from the remote list is
     * never checked.
     */
    public boolean openRegistrationSteps() {
        List<Steps> steps = mFirebaseRemoteConfigManager.getRequiredSteps(Data.PROFILE.getSex());
        return
                (steps.contains(Steps.UPLOAD_PHOTOS) && openUploadPhotos()) ||
                (steps.contains(Steps.PORTRAY_YOURSELF) && openPortrayYourself()) ||
                (steps.contains(Steps.PICK_UP_INTERESTS) && openInterests());
    }

    /**
     * Precedence makes this A || (!B && (C || !D)). The photo step is needed when the stored flag
     * forces it. Otherwise it is needed when the profile has no photos and either a deletion
     * reason is set or skipping is not offered. Example: flag false, no photos, no reason, skip
     * offered gives false.
     */
    protected boolean openUploadPhotos() {
        return mDefPrefs.isShowPhotoStep() || !hasProfilePhotos() && (Data.PROFILE.getPhotoDeletionReason() != null || !isShowSkipUploadPhoto());
    }

    /**
     * A null photos object, a null edge list and an empty edge list all count as no photos.
     */
    private boolean hasProfilePhotos() {
        Photos photos = Data.PROFILE.getPhotos();
        if (photos != null) {
            List<PhotosEdge> edges = photos.getEdges();
            return edges != null && !edges.isEmpty();
        }
        return false;
    }

    /**
     * Returns true, meaning the step is needed, when the social info is missing or when any
     * required field is still null. The new design requires seven fields. The old design adds
     * religion, smokes, drinks and height, for eleven.
     */
    protected boolean openPortrayYourself() {
        SocialInfo socialInfo = Data.PROFILE.getSocialInfo();
        if (socialInfo != null) {
            if (isNewDesign()) {
                return !(socialInfo.getIntent() != null
                        && socialInfo.getRelationshipStatus() != null
                        && socialInfo.getKidsAtHome() != null
                        && socialInfo.getWantsKids() != null
                        && socialInfo.getEthnicity() != null
                        && socialInfo.getEducation() != null
                        && socialInfo.getBodyType() != null);
            } else {
                return !(socialInfo.getIntent() != null
                        && socialInfo.getRelationshipStatus() != null
                        && socialInfo.getKidsAtHome() != null
                        && socialInfo.getWantsKids() != null
                        && socialInfo.getEthnicity() != null
                        && socialInfo.getReligion() != null
                        && socialInfo.getEducation() != null
                        && socialInfo.getBodyType() != null
                        && socialInfo.getSmokes() != null
                        && socialInfo.getDrinks() != null
                        && socialInfo.getHeight() != null);
            }
        }
        return true;
    }

    protected boolean openInterests() {
        return !hasProfileInterests();
    }

    /**
     * Counts only the profile's interest ids that also appear among the registration interests,
     * and needs at least five. Example: ids [a, b, x] against registration {a, b, c} give a count
     * of 2, so the result is false and openInterests returns true.
     */
    private boolean hasProfileInterests() {
        List<String> list = Data.PROFILE.getInterests();
        if (list != null && !list.isEmpty()) {
            int count = 0;

            List<Interest> registrationInterest = Data.APP_CONFIG.getRegistrationInterests();
            for (String interest : list) {
                for (Interest registrationItem : registrationInterest) {
                    if (interest.equals(registrationItem.getId())) {
                        count++;
                        break;
                    }
                }
            }

            return count >= 5;
        }

        return false;
    }

    /**
     * Disposing a CompositeDisposable also makes it dispose anything added later, so it cannot be
     * reused after this call.
     */
    public void unsubscribeAll() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    public interface OnUserPhotosDownloadListener {
        void onUserPhotosDownload(boolean isSuccess, int loadedCount);
    }

    public interface OnPeopleAroundProfilesDownloadListener {
        void onPeopleAroundProfilesDownload(boolean isSuccess, boolean isLastPage);
    }

    /**
     * Needs three things: the viewer has at least five matching registration interests, the pair
     * has no displayed messages, and the other profile yields exactly five interests.
     * getSamePopupInterests caps its list at five, so the last test means at least five matches.
     */
    public boolean isShowPopupInterests(PeopleAroundProfile profile) {
        return hasProfileInterests() && !profile.getViewerRelated().getMessages().hasDisplayedMessages() && getSamePopupInterests(profile).size() == 5;
    }

    /**
     * Keeps the other profile's order, turning each id into its registration Interest. Ids without
     * a match are dropped. Above five entries, random items are removed until five remain, so two
     * calls can return different subsets. Example: seven matches lead to two random removals.
     */
    public List<Interest> getSamePopupInterests(PeopleAroundProfile profile) {
        List<Interest> list = new ArrayList<>();

        List<String> listViewerInterests = profile.getInterests();
        List<Interest> registrationInterests = Data.APP_CONFIG.getRegistrationInterests();
        for (String interestId : listViewerInterests) {
            for (Interest interest : registrationInterests) {
                if (interestId.equals(interest.getId())) {
                    list.add(interest);
                    break;
                }
            }
        }

        while (list.size() > 5) {
            int rand = new Random().nextInt(list.size());
            list.remove(rand);
        }

        return list;
    }

    /**
     * currentTime is in Unix seconds and is captured once, so the refund in onError uses the same
     * instant as the charge. Coins are taken only for a credits-model user whose next-like time is
     * still in the future. The refund re-checks against the profile's next-like time as it stands
     * then.
     */
    public void likePhoto(String photoId) {
        AnalyticsUtils.sendPhotoLike();

        GraphqlMutation graphqlMutation = new PhotoMutation(R.string.photo_like, photoId);
        int currentTime = (int) (System.currentTimeMillis() / 1000);

        if (Data.PROFILE.isUserInCreditsModel() && currentTime < Data.PROFILE.getNextLikeDt()) {
            Data.PROFILE.decrementCoins(CreditsFeature.LIKE);
        }

        GraphqlSingleton.mutation(new ObserverBase(this, graphqlMutation) {
            @Override
            public void onError(Exception error) {
                if (Data.PROFILE.isUserInCreditsModel() && currentTime < Data.PROFILE.getNextLikeDt()) {
                    Data.PROFILE.incrementCoins(CreditsFeature.LIKE);
                }
            }

            @Override
            public void onSuccess(GraphqlData data) {
                // Only the next-like time is copied from the server here. Unlike setWink and
                // qmLike, the coin balance stays at the locally decremented value.
                Data.PROFILE.setNextLikeDt(data.photoLike.viewer.getProfile().getNextLikeDt());
            }
        });
    }

    public void unlikePhoto(String photoId) {
        GraphqlMutation graphqlMutation = new PhotoMutation(R.string.remove_photo_like, photoId);
        GraphqlSingleton.mutation(new ObserverStub(this, graphqlMutation));
    }

    /**
     * Uses the same charge-and-refund rule as likePhoto, with the wink cost, and gates it on the
     * same next-like time.
     */
    public void setWink(PeopleAroundProfile profile) {
        AnalyticsUtils.sendWink();

        GraphqlMutation graphqlMutation = new GraphqlMutation(R.string.wink_profile, profile);
        int currentTime = (int) (System.currentTimeMillis() / 1000);

        if (Data.PROFILE.isUserInCreditsModel() && currentTime < Data.PROFILE.getNextLikeDt()) {
            Data.PROFILE.decrementCoins(CreditsFeature.WINK);
        }

        GraphqlSingleton.mutation(new ObserverBase(this, graphqlMutation) {
            @Override
            public void onError(Exception error) {
                if (Data.PROFILE.isUserInCreditsModel() && currentTime < Data.PROFILE.getNextLikeDt()) {
                    Data.PROFILE.incrementCoins(CreditsFeature.WINK);
                }
            }

            @Override
            public void onSuccess(GraphqlData data) {
                // The server's coin count overwrites the local guess made before the request.
                Data.PROFILE.setCoins(data.wink.viewer.getProfile().getCoins());
                Data.PROFILE.setNextLikeDt(data.wink.viewer.getProfile().getNextLikeDt());
            }
        });
    }

    /**
     * The local deactivated flag is set right after the mutation is handed off, without reading
     * its outcome.
     */
    public void deactivateAccount(boolean status) {
        GraphqlSingleton.mutation(new ObserverStub(this, new GraphqlMutation(status ? R.string.deactivate_account : R.string.activate_account)));
        Data.PROFILE.setDeactivated(status);
    }

    public void hideUser(PeopleAroundProfile profile, boolean needHide) {
        GraphqlMutation graphqlMutation = new GraphqlMutation(needHide ? R.string.hide_profile : R.string.unhide_profile, profile);
        GraphqlSingleton.mutation(new ObserverStub(this, graphqlMutation));
    }

    public void blockUser(PeopleAroundProfile profile, boolean needBlock) {
        GraphqlMutation graphqlMutation = new GraphqlMutation(needBlock ? R.string.block_profile : R.string.unblock_profile, profile);
        GraphqlSingleton.mutation(new ObserverStub(this, graphqlMutation));
    }

    public void addToFavorite(PeopleAroundProfile profile, boolean addToFavorite) {
        GraphqlMutation graphqlMutation = new GraphqlMutation(addToFavorite ? R.string.add_profile_to_fav : R.string.remove_favorite, profile);
        GraphqlSingleton.mutation(new ObserverStub(this, graphqlMutation));
    }

    /**
     * An empty list sends nothing. A null list would throw on isEmpty.
     */
    public void addInterests(List<String> interests) {
        if (!interests.isEmpty()) {
            GraphqlMutation graphqlMutation = new InterestIdsMutation(R.string.add_interests, interests);
            GraphqlSingleton.mutation(new ObserverStub(this, graphqlMutation));
        }
    }

    /**
     * The view is only reported when the viewer has photos. The profile is flagged as viewed
     * before the mutation is sent, so repeated calls for the same profile send one mutation.
     */
    public void viewProfile(PeopleAroundProfile profile, SourcePropertyValue source) {
        AnalyticsUtils.viewProfile(profile, source);

        if (Data.PROFILE.hasPhotos()) {
            ProfileViewerRelated viewerRelated = profile.getViewerRelated();
            if (!viewerRelated.isProfileViewed()) {
                viewerRelated.setProfileViewed(true);

                GraphqlMutation graphqlMutation = new GraphqlMutation(R.string.view_profile, profile);
                GraphqlSingleton.mutation(new ObserverStub(this, graphqlMutation));
            }
        }
    }

    /**
     * The user id "ashley" is skipped entirely. A null id sends the mutation with an empty id
     * list.
     */
    public void markChatsAsViewed(String userId) {
        if (userId == null || !userId.equals("ashley")) {
            GraphqlMutation graphqlMutation = new GraphqlMutation(R.string.mark_chats_as_viewed, userId == null ? new ArrayList<>() : Collections.singletonList(userId));
            GraphqlSingleton.mutation(new ObserverStub(this, graphqlMutation));
        }
    }

    /**
     * Analytics fire only when both type and reason are given. The mutation is sent in every case.
     */
    public void addEventToInteresting(String eventId, @Nullable Constants.EventsTypeValue type, @Nullable Constants.EventsReasonValue reason) {
        if (type != null && reason != null) {
            AnalyticsUtils.eventInterested(type, reason);
        }
        GraphqlSingleton.mutation(new ObserverStub(this, new EventInterestingMutation(R.string.add_event_to_interesting, eventId)));
    }

    public void removeEventFromInteresting(String eventId) {
        GraphqlSingleton.mutation(new ObserverStub(this, new EventInterestingMutation(R.string.remove_event_from_interesting, eventId)));
    }

    /**
     * The local new-events counter is lowered only while above zero; the mutation is sent either way.
     */
    public void markEventsAsViewed(String eventId) {
        Counters counters = Data.PROFILE.getCounters();
        if (counters.newEventsCount != null && counters.newEventsCount > 0) {
            counters.newEventsCount = counters.newEventsCount - 1;
        }
        GraphqlSingleton.mutation(new ObserverStub(this, new EventsViewedMutation(R.string.mark_events_as_viewed, Collections.singletonList(eventId))));
    }

    /**
     * The caller's observer carries the purchase mutation and its callbacks. This method only adds
     * the analytics event before sending it.
     */
    public void buy(ObserverBase base) {
        AnalyticsUtils.sendServerRequest();
        GraphqlSingleton.mutation(base);
    }

    /**
     * Only sent while the pair has no displayed messages and the chat is not yet marked delayed.
     * Setting the flag first stops repeat calls from sending again.
     */
    public void delayedChat(PeopleAroundProfile profile) {
        ProfileViewerRelated viewerRelated = profile.getViewerRelated();
        if (!viewerRelated.getMessages().hasDisplayedMessages() && !viewerRelated.isChatDelayed()) {
            viewerRelated.setChatDelayed(true);
            GraphqlMutation mutation = new GraphqlMutation(R.string.delayed_chat, profile);
            GraphqlSingleton.mutation(new ObserverStub(this, mutation));
        }
    }

    /**
     * A null notification id sends an empty id list while still passing the notification type.
     */
    public void markNotificationAsViewed(String notificationId, NotificationType notificationType) {
        GraphqlMutation graphqlMutation = new NotificationsMutation(R.string.mark_notification_as_viewed, (notificationId == null ? new ArrayList<>() : Collections.singletonList(notificationId)), Collections.singletonList(notificationType));
        GraphqlSingleton.mutation(new ObserverStub(this, graphqlMutation));
    }

    public void reportUser(String id, String selectedReason, String reportTextServer) {
        GraphqlMutation graphqlMutation = new ReportUserMutation(id, selectedReason, reportTextServer);
        GraphqlSingleton.mutation(new ObserverStub(this, graphqlMutation));

        // The report time is stored in milliseconds and keyed by the reporter's own profile id, so
        // each account on the device keeps its own value.
        mDefPrefs.setLastReportTimestamp(Data.PROFILE.getId(), System.currentTimeMillis());
    }

    /**
     * Defaults to sending the answer without replacing the local list with the server's copy.
     */
    public void answerQuestion(AnswersEdge answer, ChoicerQuestion question) {
        answerQuestion(answer, question, true, false);
    }

    /**
     * A given answer updates the local list first (the answer of the same question, else a new
     * edge on top); then, with sendQuery, the question's checked answer is sent, and with isReplace
     * the server's answers replace the local list.
     */
    public void answerQuestion(AnswersEdge answer, ChoicerQuestion question, boolean sendQuery, boolean isReplace) {
        if (answer != null) {
            Answers answers = Data.PROFILE.getAnswers();
            AnswersEdge currAnswer = answers.findAnswer(answer);
            if (currAnswer != null) {
                currAnswer.getNode().setAnswer(answer.getNode().getAnswer());
            } else {
                answers.addEdgeToTop(answer);
            }
        }
        if (sendQuery) {
            // The value sent is the question's checked answer, not the answer argument, so callers
            // must set the check on the question. When answer is null, only this request runs.
            GraphqlSingleton.mutation(new ObserverStub(this, new AnswerQuestionMutation(question.getId(), question.getCheckedAnswer())) {
                @Override
                public void onSuccess(GraphqlData data) {
                    if (isReplace) {
                        Data.PROFILE.setAnswers(data.answer.viewer.getProfile().getAnswers());
                    }
                }
            });
        }
    }

    public interface OnUserAnswersListener {
        void onUserAnswers(Answers page);
    }

    /**
     * Asks for a page of another user's answers after the cursor (filter: same, different,
     * noAnswer; null: all), each with the viewer's own answer; the listener gets the page, or null
     * on an error.
     */
    protected void getUserAnswers(PeopleAroundProfile profile, String filter, String after, OnUserAnswersListener listener) {
        Map<String, Object> variables = new HashMap<>();
        variables.put("id", profile.getId());
        variables.put("after", after);
        variables.put("filter", filter);
        GraphqlSingleton.query(new ObserverBase(this, new GraphqlQuery(R.string.user_answers, variables)) {
            @Override
            public void onError(Exception error) {
                listener.onUserAnswers(null);
            }

            @Override
            public void onSuccess(GraphqlData data) {
                // data.node is turned back into a JSON tree so that its answers member can be read
                // as Answers. If that member is absent, Gson returns null and the listener gets
                // null.
                Gson gson = new Gson();
                JsonElement node = gson.toJsonTree(data.node);
                listener.onUserAnswers(gson.fromJson(node.getAsJsonObject().get("answers"), Answers.class));
            }
        });
    }

    /**
     * Appends the response edges whose node id is not already in answers, copying each node and
     * cursor into a new edge. The page info flags are then copied over. Returns the number of
     * edges added. Example: existing ids {1, 2} and response ids {2, 3, 4} add 3 and 4 and return
     * 2.
     */
    public int saveAnswers(Answers answers, Answers response) {
        List<AnswersEdge> newEdges = new ArrayList<>();
        for (AnswersEdge edge : response.getEdges()) {
            AnswersNode node = edge.getNode();
            if (!hasDuplicate(answers, node)) {
                AnswersEdge newEdge = new AnswersEdge();
                newEdge.setNode(node);
                newEdge.setCursor(edge.getCursor());
                newEdges.add(newEdge);
            }
        }
        PageInfo pageInfo = new PageInfo();
        pageInfo.setHasNextPage(response.getPageInfo().getHasNextPage());
        pageInfo.setHasPreviousPage(response.getPageInfo().getHasPreviousPage());
        answers.addEdges(newEdges);
        answers.setPageInfo(pageInfo);
        return newEdges.size();
    }

    /**
     * Existing edges with a null node id never count as duplicates.
     */
    private boolean hasDuplicate(Answers profileAnswers, AnswersNode newNode) {
        List<AnswersEdge> edges = profileAnswers.getEdges();
        for (AnswersEdge edge : edges) {
            String id = edge.getNode().getId();
            if (id != null && id.equals(newNode.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only adding a like costs coins, under the same next-like time rule as likePhoto. Removing a
     * like never charges or refunds.
     */
    public void qmLike(String userId, boolean addLike) {
        GraphqlMutation graphqlMutation = new UserLikeMutation(R.string.qm_like, userId, addLike);
        int currentTime = (int) (System.currentTimeMillis() / 1000);

        if (addLike && Data.PROFILE.isUserInCreditsModel() && currentTime < Data.PROFILE.getNextLikeDt()) {
            Data.PROFILE.decrementCoins(CreditsFeature.LIKE);
        }

        GraphqlSingleton.mutation(new ObserverBase(this, graphqlMutation) {
            @Override
            public void onError(Exception error) {
                if (addLike && Data.PROFILE.isUserInCreditsModel() && currentTime < Data.PROFILE.getNextLikeDt()) {
                    Data.PROFILE.incrementCoins(CreditsFeature.LIKE);
                }
            }

            @Override
            public void onSuccess(GraphqlData data) {
                Data.PROFILE.setCoins(data.qmLike.viewer.getProfile().getCoins());
                Data.PROFILE.setNextLikeDt(data.qmLike.viewer.getProfile().getNextLikeDt());
            }
        });
    }

    public void undoLike(PeopleAroundProfile profile) {
        GraphqlMutation graphqlMutation = new GraphqlMutation(R.string.qm_undo_like, profile);
        GraphqlSingleton.mutation(new ObserverStub(this, graphqlMutation));
    }

    /**
     * Coins are taken with no credits-model or time check. The error callback refunds them, and
     * success replaces them with the server's count.
     */
    public void buyNotificationForCoins(NotificationType notificationTypeEnum, String userId) {
        Data.PROFILE.decrementCoins(CreditsFeature.NOTIFICATION);

        GraphqlMutation graphqlMutation = new BuyNotificationForCoinsMutation(notificationTypeEnum, userId);
        GraphqlSingleton.mutation(new ObserverBase(this, graphqlMutation) {
            @Override
            public void onError(Exception error) {
                Data.PROFILE.incrementCoins(CreditsFeature.NOTIFICATION);
            }

            @Override
            public void onSuccess(GraphqlData data) {
                Data.PROFILE.setCoins(data.buyNotificationForCoins.viewer.getProfile().getCoins());
            }
        });
    }

    public int getSelectedPlanByDefault() {
        return mFirebaseRemoteConfigManager.getSelectedPlanByDefault();
    }

    public boolean isShowTrialDeletion() {
        return mFirebaseRemoteConfigManager.isShowTrialDeletion();
    }

    /**
     * Only the remote value 2 selects localized prices. Any other value, such as 0, 1 or 3, gives
     * DEFAULT.
     */
    public TypeLocalCurrency getTypeLocalCurrency() {
        if (mFirebaseRemoteConfigManager.getTypeLocalCurrency() == 2) {
            return TypeLocalCurrency.LOCALIZED;
        }

        return TypeLocalCurrency.DEFAULT;
    }

    public boolean isShowOnboardingSkip() {
        return mFirebaseRemoteConfigManager.isShowOnboardingSkip();
    }

    public boolean isShowSkipUploadPhoto() {
        return mFirebaseRemoteConfigManager.isShowSkipUploadPhoto();
    }

    /**
     * Parses the remote JSON string on each call. A null string gives a null result.
     */
    public TypePaymentPages getTypePaymentPages() {
        String json = mFirebaseRemoteConfigManager.getTypePaymentPages();
        return new Gson().fromJson(json, TypePaymentPages.class);
    }

    /**
     * Sets the profile first, then stores the token in preferences and in the request headers, so
     * later requests carry it.
     */
    public void saveProfile(Viewer profile) {
        setProfile(profile);
        saveAccessToken(profile.getAccessToken());
    }

    protected void saveAccessToken(String token) {
        mDefPrefs.setAccessToken(token);
        Headers.setAccessToken(token);
    }

    /**
     * The cast means this only works when the helper's activity is AcMain, and it throws a
     * ClassCastException otherwise. The socket is closed before the local logout runs.
     */
    public void fullLogout(boolean openSplashScreen) {
        ((AcMain) mActivity).disconnectSocket();
        manualLogout(openSplashScreen);
    }

    public void manualLogout(boolean openSplashScreen) {
        logout();
        if (openSplashScreen) {
            goToSplashScreen();
        }
    }

    /**
     * Cancelling notifications can throw a SecurityException, which is caught so logout goes on.
     * The access token is only cleared in the callback of token unregistration, so that request
     * can still carry it. Onboarding and tip flags go back to their first-run values.
     */
    protected void logout() {
        NotificationManager notificationManager = (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            try {
                notificationManager.cancelAll();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }

        FirebaseMessageReceiver.unregisterFirebaseToken(() -> saveAccessToken(null));

        mDefPrefs.setFirstPhotosUpload(true);
        mDefPrefs.setFirstSubscribeStep(true);
        mDefPrefs.setFirstQuickReplyStep(true);
        mDefPrefs.setFirstOnboardingStep(true);
        mDefPrefs.setShowTipUserFave(true);
        mDefPrefs.setAshleyPush(false);
        mDefPrefs.resetHintSmartReplyCounter();

        FrRatingAppModal.Companion.setShowInSession(true);
        // Must run before the profile is cleared, because cancelWorkers reads the profile id to
        // reset the per-user rating flag.
        cancelWorkers();

        Data.PROFILE = null;
    }

    /**
     * Cancels every rating worker under its tag. The per-user flag is reset only while a profile
     * is still present.
     */
    private void cancelWorkers() {
        WorkManager.getInstance().cancelAllWorkByTag(ActivateRatingAppWork.Companion.getTAG());
        if (Data.PROFILE != null) {
            mDefPrefs.setShowRatingApp(false, Data.PROFILE.getId());
        }
    }

    /**
     * The extra tells the splash screen that a logout is under way. The current activity is
     * finished after the new one starts, with a fade transition.
     */
    public void goToSplashScreen() {
        Intent intent = new Intent(mActivity, AcSplashScreen.class);
        intent.putExtra("is_logout_in_process", true);
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        mActivity.finish();
    }

    /**
     * Only the autoreply field is set on the input, so other profile fields are left out of this
     * update.
     */
    public void setAutoReply(String message) {
        UpdateProfileInput input = new UpdateProfileInput();
        input.autoreply = message;

        GraphqlMutation graphqlMutation = new GraphqlMutation(R.string.update_profile, input);
        GraphqlSingleton.mutation(new ObserverStub(this, graphqlMutation));
    }

    public void disableAutoReply() {
        GraphqlMutation graphqlMutation = new GraphqlMutation(R.string.disable_auto_reply, new Input());
        GraphqlSingleton.mutation(new ObserverStub(this, graphqlMutation));
    }

    /**
     * Sends the whole current preferences object of the global profile, not only the changed
     * values.
     */
    public void updateUserPreferences() {
        GraphqlMutation graphqlMutation = new GraphqlMutation(R.string.update_user_preferences, Data.PROFILE.getPreferences());
        GraphqlSingleton.mutation(new ObserverStub(this, graphqlMutation));
    }

    public boolean isShowStripe() {
        return false;
    }

    /**
     * Needs the quick-reply step in the remote sequence for the user's sex, and a female profile
     * looking for males. Sex and lookingFor must be non-null because equals is called on them.
     */
    public boolean isQuickReplyAvailable() {
        return mFirebaseRemoteConfigManager.getSequenceSteps(Data.PROFILE.getSex()).contains(Steps.QUICK_REPLY) &&
                Data.PROFILE.getSex().equals("female") &&
                Data.PROFILE.getLookingFor().equals("male");
    }

    /**
     * The mirror case of isQuickReplyAvailable, with no remote config check.
     */
    public boolean isReceiveQuickReplyAvailable() {
        return Data.PROFILE.getSex().equals("male") && Data.PROFILE.getLookingFor().equals("female");
    }

    /**
     * When the push token is not yet registered, a stored token is registered directly. Otherwise
     * a new token is fetched on an io thread, and a failed or null result is skipped. The people
     * lists are then cleared before the data chain refills them.
     */
    public void getAllData(boolean startMainActivity) {
        if (!mDefPrefs.isFirebaseTokenRegistered()) {
            String firebaseToken = mDefPrefs.getFirebaseToken();
            if (firebaseToken == null) {
                Schedulers.io().scheduleDirect(
                        () -> FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                            if (task.isSuccessful() && task.getResult() != null) {
                                FirebaseMessageReceiver.registerFirebaseToken(task.getResult());
                            }
                        })
                );
            } else {
                FirebaseMessageReceiver.registerFirebaseToken(firebaseToken);
            }
        }

        People.clearAll();
        getDailyMatches(startMainActivity);
    }

    public void setOwnWords(String message) {
        UpdateProfileInput input = new UpdateProfileInput();
        input.ownWords = message;
        updateProfile(input);
    }

    public void updateProfile(UpdateProfileInput input) {
        GraphqlMutation graphqlMutation = new GraphqlMutation(R.string.update_profile, input);
        GraphqlSingleton.mutation(new ObserverStub(this, graphqlMutation));
    }

    /**
     * First link of the load chain. Each step runs only if the activity is not a finishing
     * AcRegistration, so other activities go on even while finishing. On an error, a dialog offers
     * to retry this same step.
     */
    private void getDailyMatches(boolean startMainActivity) {
        GraphqlQuery viewerQuery = new GraphqlQuery(R.string.daily_matches);
        GraphqlSingleton.query(new ObserverBase(this, viewerQuery) {
            @Override
            public void onError(Exception error) {
                if (!(mActivity instanceof AcRegistration) || !mActivity.isFinishing()) {
                    showServerUnavailableDialog(error.getMessage(), (dialog, which) -> getDailyMatches(startMainActivity));
                }

            }

            @Override
            public void onSuccess(GraphqlData data) {
                if (!(mActivity instanceof AcRegistration) || !mActivity.isFinishing()) {
                    // Shared fields are set up from the returned nodes before the profiles are
                    // added to the daily matches list.
                    SharedFieldsUtils.initSharedFields(data.viewer.dailyMatches, data.nodes);
                    People.getDailyMatches().addProfiles(data.viewer.dailyMatches);
                    People.getDailyMatches().setNextGenerationTime(data.viewer.dailyMatches.nextGenerationTime);

                    getCounters(startMainActivity);
                }
            }
        });
    }

    /**
     * Unlike the other two steps, an error here does not stop the chain: it moves straight on to
     * the people-around query.
     */
    private void getCounters(boolean startMainActivity) {
        GraphqlQuery viewerQuery = new GraphqlQuery(R.string.get_counters);
        GraphqlSingleton.query(new ObserverBase(this, viewerQuery) {
            @Override
            public void onError(Exception error) {
                if (!(mActivity instanceof AcRegistration) || !mActivity.isFinishing()) {
                    getPeopleAround(startMainActivity);
                }
            }

            @Override
            public void onSuccess(GraphqlData data) {
                if (!(mActivity instanceof AcRegistration) || !mActivity.isFinishing()) {
                    // Copies into the existing Counters object instead of replacing it, so any
                    // code holding that instance sees the new numbers.
                    if (Data.PROFILE.getCounters() != null) {
                        Data.PROFILE.getCounters().copy(data.viewer.getProfile().getCounters());
                    } else {
                        Data.PROFILE.setCounters(data.viewer.getProfile().getCounters());
                    }

                    getPeopleAround(startMainActivity);
                }
            }
        });
    }

    /**
     * Last link of the chain. The main activity is only started when requested, through a cast
     * that requires an AcBase activity.
     */
    private void getPeopleAround(boolean startMainActivity) {
        FindParameters findParameters = Data.PROFILE.getFindParameters(false);
        GraphqlQuery viewerQuery = new GraphqlQuery(R.string.find_people, findParameters);
        GraphqlSingleton.query(new ObserverBase(this, viewerQuery) {
            @Override
            public void onError(Exception error) {
                if (!(mActivity instanceof AcRegistration) || !mActivity.isFinishing()) {
                    showServerUnavailableDialog(error.getMessage(), (dialog, which) -> getPeopleAround(startMainActivity));
                }
            }

            @Override
            public void onSuccess(GraphqlData data) {
                if (!(mActivity instanceof AcRegistration) || !mActivity.isFinishing()) {
                    SharedFieldsUtils.initSharedFields(data.viewer.peopleAround, data.nodes);
                    People.getPeopleAroundProfiles().addProfiles(data.viewer.peopleAround);

                    if (startMainActivity) {
                        ((AcBase) mActivity).startMainActivity(false);
                    }
                }
            }
        });
    }

    /**
     * The dialog cannot be dismissed, so the user must pick an option. Try again re-runs the
     * failed step, and cancel finishes the activity. The cast requires an AcBase activity.
     */
    private void showServerUnavailableDialog(String message, DialogInterface.OnClickListener listener) {
        ((AcBase) mActivity).getDialogBuilder()
                .setMessage(message)
                .setPositiveButton(R.string.dialog_button_try_again, listener)
                .setNegativeButton(R.string.dialog_button_cancel, (dialog, which) -> mActivity.finish())
                .disableCancelable(true)
                .showDialog();
    }

    public void checkProducts(Fragment fragment, VipStatusType type, OnBillingQueryListener listener) {
        mBillingManager.checkProducts(fragment, type, listener);
    }

    public void deleteAccount(String feedback) {
        GraphqlMutation graphqlMutation = new RemoveUserMutation(feedback);
        GraphqlSingleton.mutation(new ObserverStub(this, graphqlMutation));
    }

    /**
     * The three conditions are: the remote flag is on, the app has not been rated, and the rating
     * modal is still allowed this session. logout sets that session flag back to true.
     */
    public boolean isShowRatingPurchase() {
        return mFirebaseRemoteConfigManager.isShowRateAfterPurchase() &&
                Data.PROFILE.getAppRatedDt() == null &&
                FrRatingAppModal.Companion.isShowInSession();
    }

    /**
     * On top of the purchase conditions, this also needs notifications enabled in the system and
     * in the profile preferences, plus the per-user stored flag that cancelWorkers clears.
     */
    public boolean isShowRatingPush() {
        return  mFirebaseRemoteConfigManager.isShowRateAfterPush() &&
                Data.PROFILE.getAppRatedDt() == null &&
                NotificationManagerCompat.from(mActivity).areNotificationsEnabled() &&
                Data.PROFILE.getPreferences().pushNotifications &&
                mDefPrefs.isShowRatingApp(Data.PROFILE.getId()) &&
                FrRatingAppModal.Companion.isShowInSession();
    }

    public boolean isShowMatchesTab() {
        return mFirebaseRemoteConfigManager.isShowMatchesTab();
    }

    /**
     * A trial is returned only when exactly one purchase matches. Zero or several matches return
     * null.
     */
    public InAppPurchase getFreeTrialPurchase() {
        List<InAppPurchase> purchases = Data.APP_CONFIG.getInAppPurchasesByTypesAndLevel(HelperBase.this, Constants.PurchaseItemTypeEnum.TRIAL, Constants.PurchaseTypeEnum.SUBSCRIPTION, 4);
        return purchases.size() == 1 ? purchases.get(0) : null;
    }

    public void setFakeLogout(boolean isFakeLogout) {
        mDefPrefs.setFakeLogout(isFakeLogout);
    }

    public boolean isShowPaymentAnchor() {
        return mFirebaseRemoteConfigManager.isShowPaymentAnchor();
    }

    public boolean wasAshleyPush() {
        return mDefPrefs.wasAshleyPush();
    }

    /**
     * Photos are locked only for non-VIP male profiles, and only while the remote flag is on.
     */
    public boolean isLockUserPhotos() {
        return !Data.PROFILE.getIsVip() &&
                Data.PROFILE.getSex().equals("male") &&
                mFirebaseRemoteConfigManager.isLockUserPhotos();
    }

    public boolean isShowSendPhoto() {
        return mFirebaseRemoteConfigManager.isShowSendPhoto();
    }

    public boolean isLockUserChats() {
        return !Data.PROFILE.getIsVip() && mFirebaseRemoteConfigManager.isLockUserChats();
    }

    public boolean isShowMoneyBack() {
        return mFirebaseRemoteConfigManager.isShowMoneyBack();
    }

    public boolean isShowChoosePaymentMethod() {
        return mFirebaseRemoteConfigManager.isShowChoosePaymentMethod();
    }

    public boolean isNewDesign() {
        return mFirebaseRemoteConfigManager.isNewDesign();
    }

    public MainSearchMode getMainSearchMode() {
        return MainSearchMode.get(mFirebaseRemoteConfigManager.getMainSearchMode());
    }

    public ChatSuggest getChatSuggest() {
        return ChatSuggest.get(mFirebaseRemoteConfigManager.getChatSuggest());
    }

    public ShowLimitPeople getShowLimitPeople() {
        return ShowLimitPeople.get(mFirebaseRemoteConfigManager.getShowLimitPeople());
    }

    public Task<FirebaseRemoteConfigInfo> ensureRemoteConfigInitialized() {
        return mFirebaseRemoteConfigManager.ensureRemoteConfigInitialized();
    }

    public String getLocalizedLanguage() {
        return mDefPrefs.getLocalizedLanguage();
    }

    public void setLocalizedLanguage(String language) {
        mDefPrefs.setLocalizedLanguage(language);
    }

    /**
     * pushNotifications is unboxed here, so it must be non-null. The event is sent only on the
     * first record or on a change. Example: stored true, then system notifications are turned off,
     * so false is stored and the off event is sent once, with no event on the next call.
     */
    public void sendPushTurnedAnalytics() {
        Context context = App.getContext();
        boolean staticPush = NotificationManagerCompat.from(context).areNotificationsEnabled();
        Boolean dynamicPush = Data.PROFILE.getPreferences().pushNotifications;
        boolean turned = staticPush && dynamicPush;
        if (!mDefPrefs.hasNotificationsTurned() || (turned != mDefPrefs.getNotificationsTurned())) {
            mDefPrefs.setNotificationsTurned(turned);
            if (turned) {
                AnalyticsUtils.sendPushOn();
            } else {
                AnalyticsUtils.sendPushOff();
            }
        }
    }

    /**
     * The stored id is keyed by the current user's profile id, so a profile must be loaded.
     */
    public String getOneFreeProfileId() {
        return mDefPrefs.getOneFreeProfileId(Data.PROFILE.getId());
    }

    public void setOneFreeProfileId(String profileId) {
        mDefPrefs.setOneFreeProfileId(Data.PROFILE.getId(), profileId);
    }

    public boolean isFirstPhotosUpload() {
        return mDefPrefs.isFirstPhotosUpload();
    }

    public void setFirstPhotosUpload(boolean firstPhotosUpload) {
        mDefPrefs.setFirstPhotosUpload(firstPhotosUpload);
    }

    public boolean getSecureMode() {
        return mDefPrefs.getSecureMode();
    }

    public void setSecureMode(boolean secureMode) {
        mDefPrefs.setSecureMode(secureMode);
    }
}
