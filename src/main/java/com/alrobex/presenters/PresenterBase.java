/*
 * Base presenter for the app's activities: it holds the hosting activity and the preference,
 * billing and remote-config managers, and sends GraphQL mutations and queries through
 * GraphqlSingleton. Response observers write results back into the global Data.PROFILE.
 * Profile-completeness checks read Data.PROFILE together with Data.APP_CONFIG, and the
 * remote-config getters turn integer switches into enums or booleans. Login stores the viewer and
 * access token, and logout resets preferences, tokens, cookies, events and workers before clearing
 * Data.PROFILE. getAllData runs a chain of queries, daily matches then counters then people
 * around, where each step is started by the previous one's callback and the chain can end by
 * opening the main activity.
 */
package com.alrobex.presenters;

import static com.alrobex.constants.Data.PROFILE;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.CookieManager;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.work.WorkManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.alrobex.App;
import com.alrobex.AppComponent;
import com.alrobex.DefaultPreferences;
import com.alrobex.activities.AcBase;
import com.alrobex.activities.AcMain;
import com.alrobex.activities.AcRegistration;
import com.alrobex.activities.AcSplashScreen;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.constants.EventsManager;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.FrModalRatingApp;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.Headers;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.ObserverStub;
import com.alrobex.graphql.SharedFieldsUtils;
import com.alrobex.graphql.request.AddInstagramPhotosMutation;
import com.alrobex.graphql.request.AnswerQuestionMutation;
import com.alrobex.graphql.request.EventInterestingMutation;
import com.alrobex.graphql.request.EventsViewedMutation;
import com.alrobex.graphql.request.GraphqlMutation;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.graphql.request.Input;
import com.alrobex.graphql.request.InterestIdsMutation;
import com.alrobex.graphql.request.NotificationsMutation;
import com.alrobex.graphql.request.PhotoMutation;
import com.alrobex.graphql.request.UpdateProfileInput;
import com.alrobex.graphql.request.UserLikeMutation;
import com.alrobex.managers.FirebaseRemoteConfigManager;
import com.alrobex.managers.InAppBillingManager;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.models.Answers;
import com.alrobex.models.AnswersEdge;
import com.alrobex.models.AnswersNode;
import com.alrobex.models.ChoicerQuestion;
import com.alrobex.models.Counters;
import com.alrobex.models.DataAnalytics;
import com.alrobex.models.InstagramData;
import com.alrobex.models.Interest;
import com.alrobex.models.PageInfo;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.Photos;
import com.alrobex.models.PhotosEdge;
import com.alrobex.models.ProfileViewerRelated;
import com.alrobex.models.SocialInfo;
import com.alrobex.models.TypePaymentPages;
import com.alrobex.models.Viewer;
import com.alrobex.notifications.FirebaseMessageReceiver;
import com.alrobex.services.UploadInstagramPhotosService;
import com.alrobex.utils.AnalyticsUtils;
import com.alrobex.utils.CrashlyticsUtils;
import com.alrobex.utils.FlavorUtils;
import com.alrobex.work.ActivateRatingAppWork;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

public class PresenterBase {

  /**
   * Static, so this field and the three below are shared by every presenter instance rather than
   * held per activity.
   */
  protected static OnPeopleAroundProfilesDownloadListener sOnPeopleAroundProfilesDownloadListener;
  protected static boolean sIsFindPeopleAroundRequestStarted;
  protected static OnUserPhotosDownloadListener sOnUserPhotosDownloadListener;
  protected static boolean sIsGetUserPhotosRequestStarted;
  /**
   * Disposed by unsubscribeAll, which accepts this still being null.
   */
  protected CompositeDisposable mCompositeDisposable;
  protected Gson gson = new Gson();
  /**
   * qmLike adds the user id before its request is sent, whatever the outcome; as a set it keeps
   * one entry for repeated likes of the same user.
   */
  protected HashSet<String> mLikedUsers = new HashSet<>();
  @Inject protected DefaultPreferences mDefPrefs;
  @Inject protected InAppBillingManager mBillingManager;
  @Inject protected FirebaseRemoteConfigManager mFirebaseRemoteConfigManager;
  /**
   * Used for system services, dialogs and navigation; some methods cast it to AcMain or AcBase, so
   * those calls need the hosting activity to be of that type.
   */
  private Activity mActivity;

  public PresenterBase(Activity activity) {
    AppComponent appComponent = App.getAppComponent();
    mDefPrefs = appComponent.getDefaultPreferences();
    mBillingManager = appComponent.getInAppBillingManager();
    mFirebaseRemoteConfigManager = appComponent.getFirebaseRemoteConfigManager();
    mActivity = activity;
  }

  /**
   * Static and global: the later lines read the statically imported PROFILE, which is the same
   * Data field, so the profile must be assigned first or the tracker's userID lookup would hit the
   * previous or null profile.
   */
  public static void setProfile(Viewer viewer) {
    Data.PROFILE = viewer.getProfile();
    Data.DATA_ANALYTICS = viewer.dataAnalytics;
    App.getTracker().set("userID", PROFILE.getId());
    CrashlyticsUtils.trackYourself();
  }

  public Activity getActivity() {
    return mActivity;
  }

  public List<Integer> getHiddenPlans() {
    return mFirebaseRemoteConfigManager.getHiddenPlans();
  }

  /**
   * Answers are required only for the Alrobex flavor; the other flavors need photos, self info
   * and interests.
   */
  protected boolean isProfileFull() {
    // Short-circuits left to right, so the interest and answer checks, which also read
    // Data.APP_CONFIG, run only once photos and self info are present.
    return hasProfilePhotos() &&
        hasProfileInfoAboutSelf() &&
        hasProfileInterests() &&
        (!FlavorUtils.isAlrobexFlavor() || hasProfileAnswers());
  }

  /**
   * True only when the photo connection and its edge list both exist and hold at least one edge.
   */
  protected boolean hasProfilePhotos() {
    Photos photos = Data.PROFILE.getPhotos();
    if (photos != null) {
      List<PhotosEdge> edges = photos.getEdges();
      if (edges != null) {
        return !edges.isEmpty();
      }
    }
    return false;
  }

  /**
   * The field that counts as self info depends on flavor and remote config: JustMen with the new
   * describe mode needs tribe, JustShe with it needs sexuality, both fall back to kidsAtHome
   * otherwise, and every other flavor needs intent; a null socialInfo is false.
   */
  protected boolean hasProfileInfoAboutSelf() {
    SocialInfo socialInfo = Data.PROFILE.getSocialInfo();
    if (socialInfo != null) {
      if (FlavorUtils.isJustMenFlavor()) {
        final boolean isNewDisplay = isNewDescribeYourselfModeAvailable();
        if (isNewDisplay) {
          return socialInfo.getTribe() != null;
        } else {
          return socialInfo.getKidsAtHome() != null;
        }
      } else {
        if (FlavorUtils.isJustSheFlavor()) {
          final boolean isNewDisplay = isNewDescribeYourselfModeAvailable();
          if (isNewDisplay) {
            return socialInfo.getSexuality() != null;
          } else {
            return socialInfo.getKidsAtHome() != null;
          }
        } else {
          return socialInfo.getIntent() != null;
        }
      }
    }
    return false;
  }

  /**
   * Needs exactly five popup interests, and getPopupInterests caps its list at five, so this holds
   * when the other profile has at least five known interests; that list is rebuilt at random, so a
   * later call may return a different five.
   */
  public boolean isShowPopupInterests(PeopleAroundProfile peopleAroundProfile) {
    return hasProfileInterests() &&
        !peopleAroundProfile.getViewerRelated().getMessages().hasDisplayedMessages() &&
        mFirebaseRemoteConfigManager.isShowPopupInterests() &&
        getPopupInterests(peopleAroundProfile).size() == 5 &&
        FlavorUtils.isAlrobexFlavor();
  }

  /**
   * Keeps the other profile's interest ids in their own order, mapped to the registration
   * interests of the app config; ids missing from the config are dropped.
   */
  public List<Interest> getPopupInterests(PeopleAroundProfile peopleAroundProfile) {
    List<Interest> matchInterests = new ArrayList<>();
    List<String> userInterestIds = peopleAroundProfile.getInterests();
    List<Interest> allInterests = Data.APP_CONFIG.getRegistrationInterest();
    for (String interestId: userInterestIds) {
      for (Interest interest: allInterests) {
        if (interestId.equals(interest.getId())) {
          matchInterests.add(interest);
          break;
        }
      }
    }
    // Removes random entries until five remain, e.g. eight matches lose three at random; a list of
    // five or fewer is returned as it is.
    while (matchInterests.size() > 5) {
      matchInterests.remove(new Random().nextInt(matchInterests.size()));
    }
    return matchInterests;
  }

  /**
   * Counts the user's own ids that appear among the registration interests and needs at least
   * five, e.g. seven ids of which four are known gives false; each duplicate id in the user's list
   * is counted again.
   */
  protected boolean hasProfileInterests() {
    List<String> userInterestIds = Data.PROFILE.getInterests();
    if (userInterestIds == null || userInterestIds.isEmpty()) {
      return false;
    }
    int matches = 0;
    List<Interest> allInterests = Data.APP_CONFIG.getRegistrationInterest();
    for (String interestId: userInterestIds) {
      for (Interest interest: allInterests) {
        if (interestId.equals(interest.getId())) {
          matches++;
          break;
        }
      }
    }
    return matches >= 5;
  }

  /**
   * Complete when the number of answer edges reaches the configured registration question count;
   * missing answers or edges count as incomplete.
   */
  protected boolean hasProfileAnswers() {
    Answers answers = Data.PROFILE.getAnswers();
    if (answers != null) {
      List<AnswersEdge> edges = answers.getEdges();
      if (edges != null) {
        return edges.size() >= Data.APP_CONFIG.getRegQuestionCount();
      }
    }
    return false;
  }

  /**
   * After dispose, RxJava's CompositeDisposable disposes anything added to it later as well, so
   * this presenter's subscriptions cannot be restarted through it.
   */
  public void unsubscribeAll() {
    if (mCompositeDisposable != null) {
      mCompositeDisposable.dispose();
    }
  }

  /**
   * Analytics is sent before the request; on success only the next-like time is copied into the
   * global profile, and errors are ignored.
   */
  public void likePhoto(String photoId) {
    AnalyticsUtils.sendPhotoLike();
    GraphqlSingleton.mutation(new ObserverBase(this, new PhotoMutation(R.string.photo_like, photoId)) {
      @Override public void onError(Exception e) {
      }

      @Override public void onNext(GraphqlData data) {
        Data.PROFILE.setNextLikeDt(data.photoLike.viewer.getProfile()
                                                        .getNextLikeDt());
      }
    });
  }

  public void unlikePhoto(String photoId) {
    // Passes an ObserverStub, so no local state changes in response to this request.
    GraphqlSingleton.mutation(new ObserverStub(this, new PhotoMutation(R.string.remove_photo_like, photoId)));
  }

  public void setWink(PeopleAroundProfile peopleAroundProfile) {
    AnalyticsUtils.sendWink();
    GraphqlSingleton.mutation(new ObserverStub(this, new GraphqlMutation(R.string.wink_profile, peopleAroundProfile)));
  }

  /**
   * A true argument selects the deactivate mutation and sets the deactivated flag, so the
   * parameter means deactivate; the local flag is set right away, without waiting for the server.
   */
  public void deactivateAccount(boolean activate) {
    GraphqlSingleton.mutation(new ObserverStub(this, new GraphqlMutation(activate ? R.string.deactivate_account : R.string.activate_account)));
    Data.PROFILE.setDeactivated(activate);
  }

  public void hideUser(PeopleAroundProfile peopleAroundProfile, boolean useHide) {
    GraphqlSingleton.mutation(new ObserverStub(this, new GraphqlMutation(useHide ? R.string.hide_profile : R.string.unhide_profile, peopleAroundProfile)));
  }

  public void blockUser(PeopleAroundProfile peopleAroundProfile, boolean useBlock) {
    GraphqlSingleton.mutation(new ObserverStub(this, new GraphqlMutation(useBlock ? R.string.block_profile : R.string.unblock_profile, peopleAroundProfile)));
  }

  /**
   * Analytics is sent only when both type and reason are given, while the mutation is always sent.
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

  public void addToFavorite(PeopleAroundProfile peopleAroundProfile, boolean useAdd) {
    GraphqlSingleton.mutation(new ObserverStub(this, new GraphqlMutation(useAdd ? R.string.add_profile_to_fav : R.string.remove_favorite, peopleAroundProfile)));
  }

  public void addInterests(List<String> interestIds) {
    // An empty list sends no request at all.
    if (!interestIds.isEmpty()) {
      GraphqlSingleton.mutation(new ObserverStub(this, new InterestIdsMutation(R.string.add_interests, interestIds)));
    }
  }

  public void answerQuestion(AnswersEdge answer, ChoicerQuestion myQuestion) {
    // This overload always sends the request and keeps the locally edited list rather than
    // replacing it.
    answerQuestion(answer, myQuestion, true, false);
  }

  /**
   * Updates the local answer list first, replacing the text of an existing matching edge or
   * putting a new edge at the top, and skips this when answer is null. With sendQuery it sends the
   * question id and checked position, so question must then be non-null. With isReplace a
   * successful response replaces the whole local list with the server's.
   */
  public void answerQuestion(AnswersEdge answer, ChoicerQuestion question, boolean sendQuery, boolean isReplace) {
    if (answer != null) {
      Answers answers = PROFILE.getAnswers();
      AnswersEdge currAnswer = answers.findAnswer(answer);
      if (currAnswer != null) {
        currAnswer.getNode().setAnswer(answer.getNode().getAnswer());
      } else {
        answers.addEdgeToTop(answer);
      }
    }
    if (sendQuery) {
      String answerId = question.getId();
      Integer position = question.getCheckedAnswer();
      GraphqlSingleton.mutation(new ObserverBase(this, new AnswerQuestionMutation(answerId, position)) {
        @Override public void onError(Exception e) {
        }

        @Override public void onNext(GraphqlData data) {
          if (isReplace) {
            Data.PROFILE.setAnswers(data.answer.viewer.getProfile().getAnswers());
          }
        }
      });
    }
  }

  /**
   * Analytics runs on every call, but the mutation is sent only the first time for this profile
   * object, because the viewed flag is set before the request.
   */
  public void viewProfile(PeopleAroundProfile peopleAroundProfile) {
    AnalyticsUtils.viewProfile(mFirebaseRemoteConfigManager.isTrackUserProfileView());
    ProfileViewerRelated viewerRelated = peopleAroundProfile.getViewerRelated();
    if (!viewerRelated.isProfileViewed()) {
      viewerRelated.setProfileViewed(true);
      GraphqlSingleton.mutation(new ObserverStub(this, new GraphqlMutation(R.string.view_profile, peopleAroundProfile)));
    }
  }

  public void markChatsAsViewed(String chatId) {
    // A null chat id sends an empty list instead of a one-element list.
    GraphqlSingleton.mutation(new ObserverStub(this, new GraphqlMutation(R.string.mark_chats_as_viewed, chatId == null ? new ArrayList<>() : Collections.singletonList(chatId))));
  }

  public void markEventsAsViewed(String eventId) {
    // The Integer is unboxed in the comparison, so the counters must hold a value; the decrement
    // happens only above zero, so the local count never goes negative, while the mutation is
    // always sent.
    final Integer newEvents = PROFILE.getCounters().newEventsCount;
    if (newEvents > 0) {
      Counters counters = PROFILE.getCounters();
      final Integer newEv = counters.newEventsCount;
      counters.newEventsCount = counters.newEventsCount - 1;
    }
    GraphqlSingleton.mutation(new ObserverStub(this, new EventsViewedMutation(R.string.mark_events_as_viewed, Collections.singletonList(eventId))));
  }

  /**
   * The caller builds the observer, including its purchase request, and this only hands it to the
   * mutation channel.
   */
  public void buyVip(ObserverBase observer) {
    GraphqlSingleton.mutation(observer);
  }

  public void delayedChat(PeopleAroundProfile peopleAroundProfile) {
    ProfileViewerRelated viewerRelated = peopleAroundProfile.getViewerRelated();
    // Sent once: only when no messages are displayed for this profile and it is not already
    // delayed, with the flag set locally before the request.
    if (!viewerRelated.getMessages().hasDisplayedMessages() && !viewerRelated.isChatDelayed()) {
      viewerRelated.setChatDelayed(true);
      GraphqlSingleton.mutation(new ObserverStub(this, new GraphqlMutation(R.string.delayed_chat, peopleAroundProfile)));
    }
  }

  public void markNotificationAsViewed(String notificationId, Constants.NotificationType type) {
    // A null notification id sends an empty id list, while the type is always sent as a
    // single-element list.
    GraphqlSingleton.mutation(new ObserverStub(this, new NotificationsMutation(R.string.mark_notification_as_viewed, notificationId == null ? new ArrayList<>() : Collections.singletonList(notificationId), Collections.singletonList(type))));
  }

  public boolean isShowVerification() {
    return mFirebaseRemoteConfigManager.isProfileVerificationAvailable();
  }

  public void qmLike(String userId, boolean isLike) {
    mLikedUsers.add(userId);
    GraphqlSingleton.mutation(new ObserverBase(this, new UserLikeMutation(R.string.qm_like, userId, isLike)) {
      @Override public void onError(Exception e) {
      }

      @Override public void onNext(GraphqlData data) {
        Data.PROFILE.setNextLikeDt(data.qmLike.viewer.getProfile()
                                                        .getNextLikeDt());
      }
    });
  }

  public void undoLike(PeopleAroundProfile peopleAroundProfile) {
    GraphqlSingleton.mutation(new ObserverStub(this, new GraphqlMutation(R.string.qm_undo_like, peopleAroundProfile)));
  }

  public int getSelectedPlanByDefault() {
    return mFirebaseRemoteConfigManager.getSelectedPlanByDefault();
  }

  public int getBestPlan() {
    return mFirebaseRemoteConfigManager.getBestPlan();
  }

  public boolean isNewTypeDesignSearchOfUserAvailable() {
    // Only the remote value 2 selects the new design; any other value means the old one.
    return mFirebaseRemoteConfigManager.getTypeDesignSearchOfUser() == 2;
  }

  public boolean isRecurringCancelAvailable() {
    return mFirebaseRemoteConfigManager.getBuyVipScreenIsShowTerms();
  }

  public boolean isTrackUserChatOpen() {
    return mFirebaseRemoteConfigManager.isTrackUserChatOpen();
  }

  public boolean isGiphyAvailable() {
    return mFirebaseRemoteConfigManager.isGiphyAvailable();
  }

  public boolean isShowWinkFave() {
    return mFirebaseRemoteConfigManager.isShowWinkFave();
  }

  public boolean isShowActivityStatus() {
    return mFirebaseRemoteConfigManager.isShowActivityStatus();
  }

  public boolean isEventsAvailable() {
    return mFirebaseRemoteConfigManager.isAvailableEvents();
  }

  public boolean isInstagramAvailable() {
    return mFirebaseRemoteConfigManager.isInstagramAvailable();
  }

  public boolean isShowOnboardingSkip() {
    return mFirebaseRemoteConfigManager.isShowOnboardingSkip();
  }

  public boolean isShowTrialDeletion() {
    return mFirebaseRemoteConfigManager.isShowTrialDeletion();
  }

  public boolean isShowTrialNotSub() {
    // Needs three things: the remote switch is on, analytics data has been loaded, and its
    // showTrial is explicitly true.
    if (!mFirebaseRemoteConfigManager.isShowTrialNotSub()) {
      return false;
    }
    DataAnalytics analytics = Data.DATA_ANALYTICS;
    if (analytics == null) {
      return false;
    }
    Boolean showTrial = analytics.getShowTrial();
    return showTrial != null && showTrial;
  }

  public boolean isShowBuyVipOnTapWordNotClickButtonChat() {
    return mFirebaseRemoteConfigManager.isShowBuyVipOnTapWordNotClickButtonChat();
  }

  public Constants.TypeLocalCurrency getTypeLocalCurrency() {
    // Only the remote value 2 maps to LOCALIZED; anything else gives DEFAULT.
    switch (mFirebaseRemoteConfigManager.getTypeLocalCurrency()) {
      case 2:
        return Constants.TypeLocalCurrency.LOCALIZED;
      default:
        return Constants.TypeLocalCurrency.DEFAULT;
    }
  }

  public Constants.TypeDesignTrial getTypeDesignTrial() {
    // 2 maps to BIG_FONT, 3 maps to IMAGE, and any other number maps to DEFAULT.
    switch (mFirebaseRemoteConfigManager.getTypeDesignTrial()) {
      case 2:
        return Constants.TypeDesignTrial.BIG_FONT;
      case 3:
        return Constants.TypeDesignTrial.IMAGE;
      default:
        return Constants.TypeDesignTrial.DEFAULT;
    }
  }

  public Constants.TypeButtonText getTypeButtonText() {
    // 1, 2 and 3 pick the reduced variants; every other value, including 0, shows both period and
    // price.
    switch (mFirebaseRemoteConfigManager.getTypeButtonText()) {
      case 1:
        return Constants.TypeButtonText.NO_TEXT;
      case 2:
        return Constants.TypeButtonText.ONLY_PERIOD;
      case 3:
        return Constants.TypeButtonText.ONLY_PRICE;
      default:
        return Constants.TypeButtonText.PERIOD_PRICE;
    }
  }

  public boolean isNewDescribeYourselfModeAvailable() {
    return mFirebaseRemoteConfigManager.getTypeYourselfDescribe() == 2;
  }

  public boolean isNewSubscriptionPriceAvailable() {
    return mFirebaseRemoteConfigManager.getTypeSubscriptionPrice() == 2;
  }

  public TypePaymentPages getTypePaymentPages() {
    // Parses the remote JSON on each call, so each caller gets a newly built object.
    String remoteConfigPages = mFirebaseRemoteConfigManager.getTypePaymentPages();
    return new Gson().fromJson(remoteConfigPages, TypePaymentPages.class);
  }

  /**
   * Order matters: the profile is set first, then the token is persisted for later launches and
   * put on the request headers so later requests are authorised.
   */
  protected void onSuccessLogin(GraphqlData data) {
    Viewer viewer = data.generateAccessToken.viewer;
    setProfile(viewer);
    String accessToken = viewer.getAccessToken();
    mDefPrefs.setAccessToken(accessToken);
    Headers.setAccessToken(accessToken);
  }

  /**
   * Requires the activity to be an AcMain, and disconnects its socket before the logout runs.
   */
  public void fullLogout(boolean isNeedStartSplash) {
    ((AcMain) mActivity).disconnectSocket();
    manualLogout(isNeedStartSplash);
  }

  public void manualLogout(boolean isNeedStartSplash) {
    logout();
    if (isNeedStartSplash) {
      goToSplashScreen();
    }
  }

  /**
   * Cancels notifications, ignoring a SecurityException, then unregisters the push token; the
   * stored access token is cleared only in that unregister callback. First-run flags are then
   * re-armed and the Instagram, cookie and event state is cleared. PROFILE is nulled last, because
   * cancelWorkers reads its id.
   */
  protected void logout() {
    NotificationManager manager = (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
    if (manager != null) {
      try {
        manager.cancelAll();
      } catch (SecurityException e) {
        e.printStackTrace();
      }
    }
    FirebaseMessageReceiver.unregisterFirebaseToken(() -> mDefPrefs.setAccessToken(null));
    mDefPrefs.setFirstPhotosUpload(true);
    mDefPrefs.setFirstSubscribeStep(true);
    mDefPrefs.setFirstQuickReplyStep(true);
    mDefPrefs.setFirstOnboardingStep(true);
    mDefPrefs.setCompleteRegistration(false);
    mDefPrefs.setShowSafetyGuide(true);
    mDefPrefs.resetHintSmartReplyCounter();
    // Allows the rating modal again in the next session.
    FrModalRatingApp.Companion.setShowInSession(true);
    saveInstagramAccessToken(null);
    Data.INSTAGRAM_RESPONSE = null;
    clearCookies();
    clearEvents();
    cancelWorkers();
    Data.PROFILE = null;
  }

  /**
   * Cancels the scheduled rating work by tag and, if a profile is still set, turns off the rating
   * flag stored under that user's id.
   */
  private void cancelWorkers() {
    WorkManager.getInstance().cancelAllWorkByTag(ActivateRatingAppWork.Companion.getTAG());
    if (Data.PROFILE != null) {
      mDefPrefs.setShowRatingApp(false, Data.PROFILE.getId());
    }
  }

  /**
   * The extra tells the splash screen a logout is in progress; the current activity is finished
   * after the fade transition is set.
   */
  public void goToSplashScreen() {
    Intent intent = new Intent(mActivity, AcSplashScreen.class);
    intent.putExtra("is_logout_in_process", true);
    mActivity.startActivity(intent);
    mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    mActivity.finish();
  }

  /**
   * Merges a page of answers into answers, skipping nodes whose id already exists there, and
   * returns how many were added. For example, existing ids a and b with a response of a, c and d
   * add c and d and return 2. Duplicates within the response itself are not caught, since answers
   * changes only after the loop. The page info becomes a new object carrying the response's flags.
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
   * Existing edges with a null id never count as a match.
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
   * Returns the required count minus the current count; edges that are null count as zero, and the
   * result is negative when there are more answers than required. It also needs the profile's
   * answers to be non-null.
   */
  protected int getMissingAnswersCount() {
    List<AnswersEdge> edges = PROFILE.getAnswers().getEdges();
    int answersCount = edges != null ? edges.size() : 0;
    return Data.APP_CONFIG.getRegQuestionCount() - answersCount;
  }

  public void setAutoReply(String msg) {
    // Only the autoreply field is set on a new input.
    UpdateProfileInput input = new UpdateProfileInput();
    input.autoreply = msg;
    GraphqlSingleton.mutation(new ObserverStub(this, new GraphqlMutation(R.string.update_profile, input)));
  }

  public void disableAutoReply() {
    GraphqlSingleton.mutation(new ObserverStub(this, new GraphqlMutation(R.string.disable_autoreply, new Input())));
  }

  public void updateUserPreferences() {
    // Sends the preferences object currently held on the global profile.
    GraphqlSingleton.mutation(new ObserverStub(this, new GraphqlMutation(R.string.update_user_preferences, Data.PROFILE.getPreferences())));
  }

  /**
   * Alrobex only: a female profile looking for male, with QUICK_REPLY among the remote main
   * steps.
   */
  public boolean isQuickReplyAvailable() {
    return mFirebaseRemoteConfigManager.getStepsOnMain().contains(Constants.StepsOnMain.QUICK_REPLY) &&
        PROFILE.getSex().equals("female") &&
        PROFILE.getLookingFor().equals("male") &&
        FlavorUtils.isAlrobexFlavor();
  }

  public boolean isReceiveQuickReplyAvailable() {
    // The mirror of isQuickReplyAvailable for the receiving side: a male profile looking for
    // female; the sex strings must be non-null.
    return mFirebaseRemoteConfigManager.getStepsOnMain().contains(Constants.StepsOnMain.QUICK_REPLY) &&
        PROFILE.getSex().equals("male") &&
        PROFILE.getLookingFor().equals("female") &&
        FlavorUtils.isAlrobexFlavor();
  }

  /**
   * When the push token is not yet registered, it uses the stored token or fetches one on an io
   * thread; this does not block the data chain. The people lists and events are cleared before the
   * chain refills them.
   */
  public void getAllData(boolean openMainAc) {
    if (!mDefPrefs.isFirebaseTokenRegistered()) {
      String firebaseToken = mDefPrefs.getFirebaseToken();
      if (firebaseToken == null) {
        Schedulers.io().scheduleDirect(() -> {
          FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.getResult() != null) {
              FirebaseMessageReceiver.registerFirebaseToken(task.getResult().getToken());
            }
          });
        });
      } else {
        FirebaseMessageReceiver.registerFirebaseToken(firebaseToken);
      }
    }
    People.clearAll();
    clearEvents();
    getDailyMatches(openMainAc);
  }

  /**
   * Each step of the chain is skipped only when the activity is an AcRegistration that is
   * finishing; any other activity goes on even while finishing. An error shows a retry dialog that
   * reruns this same step.
   */
  private void getDailyMatches(boolean openMainAc) {
    GraphqlSingleton.query(new ObserverBase(this, new GraphqlQuery(R.string.daily_matches)) {
      @Override public void onError(Exception e) {
        if (!(mActivity instanceof AcRegistration) || !mActivity.isFinishing()) {
          showServerUnavailableDialog(e.getMessage(), (dialog, which) -> getDailyMatches(openMainAc));
        }
      }

      @Override public void onNext(GraphqlData data) {
        if (!(mActivity instanceof AcRegistration) || !mActivity.isFinishing()) {
          SharedFieldsUtils.initSharedFields(data.viewer.dailyMatches, data.nodes);
          People.getDailyMatches().addProfiles(data.viewer.dailyMatches);
          People.getDailyMatches().setNextGenerationTime(data.viewer.dailyMatches.nextGenerationTime);
          getCounters(openMainAc);
        }
      }
    });
  }

  /**
   * A failure here does not stop the chain, which moves on to people around. On success the new
   * counters are copied into the existing Counters object when there is one, so code holding that
   * instance sees the new values.
   */
  private void getCounters(boolean openMainAc) {
    GraphqlSingleton.query(new ObserverBase(this, new GraphqlQuery(R.string.get_counters)) {
      @Override public void onError(Exception e) {
        if (!(mActivity instanceof AcRegistration) || !mActivity.isFinishing()) {
          getPeopleAround(openMainAc);
        }
      }

      @Override public void onNext(GraphqlData data) {
        if (!(mActivity instanceof AcRegistration) || !mActivity.isFinishing()) {
          if (Data.PROFILE.getCounters() != null) {
            Data.PROFILE.getCounters().copy(data.viewer.getProfile().getCounters());
          } else {
            Data.PROFILE.setCounters(data.viewer.getProfile().getCounters());
          }
          getPeopleAround(openMainAc);
        }
      }
    });
  }

  /**
   * Search parameters come from the profile and the describe-yourself mode. On success with
   * openMainAc, the activity must be an AcBase, which starts the main activity.
   */
  private void getPeopleAround(boolean openMainAc) {
    GraphqlSingleton.query(new ObserverBase(this, new GraphqlQuery(R.string.people_around, PROFILE.getFindParameters(false, isNewDescribeYourselfModeAvailable()))) {
      @Override public void onError(Exception e) {
        if (!(mActivity instanceof AcRegistration) || !mActivity.isFinishing()) {
          showServerUnavailableDialog(e.getMessage(), (dialog, which) -> getPeopleAround(openMainAc));
        }
      }

      @Override public void onNext(GraphqlData data) {
        if (!(mActivity instanceof AcRegistration) || !mActivity.isFinishing()) {
          SharedFieldsUtils.initSharedFields(data.viewer.peopleAround, data.nodes);
          People.getPeopleAroundProfiles().addProfiles(data.viewer.peopleAround);
          if (openMainAc) {
            ((AcBase) mActivity).startMainActivity(true , false);
          }
        }
      }
    });
  }

  /**
   * Try again runs the given listener, Cancel finishes the activity, and the dialog cannot be
   * dismissed otherwise; the activity must be an AcBase.
   */
  private void showServerUnavailableDialog(String msg, DialogInterface.OnClickListener positiveListener) {
    ((AcBase) mActivity).getDialogBuilder().setMessage(msg)
                                                         .setPositiveButton(R.string.dialog_button_try_again, positiveListener)
                                                         .setNegativeButton(R.string.dialog_button_cancel, (dialog, which) -> mActivity.finish())
                                                         .disableCancelable(true).showDialog();
  }

  public void checkProducts(Fragment frProducts, InAppBillingManager.OnFinishListener listener) {
    mBillingManager.checkProducts(frProducts, listener);
  }

  public String getInstagramAccessToken() {
    return mDefPrefs.getInstagramAccessToken();
  }

  public void saveInstagramAccessToken(String token) {
    mDefPrefs.setInstagramAccessToken(token);
  }

  /**
   * Uses the cached Instagram response data, or an empty list, and sends at most its first 30
   * items as JSON, so a 45-item response sends 30. The service is stopped on both success and
   * error.
   */
  public void addInstagramPhotos(UploadInstagramPhotosService s, String accessToken) {
    AnalyticsUtils.connectInstagram(accessToken);
    List<InstagramData> list;
    if (Data.INSTAGRAM_RESPONSE != null) {
      list = Data.INSTAGRAM_RESPONSE.data;
    } else {
      list = new ArrayList<>(0);
    }
    String json = new Gson().toJson(list.size() > 30 ? list.subList(0, 30) : list);
    GraphqlSingleton.mutation(new ObserverBase(this, new AddInstagramPhotosMutation(R.string.add_instagram_photos, json)) {
      @Override public void onError(Exception e) {
        s.stopService();
      }

      @Override public void onNext(GraphqlData data) {
        PROFILE.setInstagramPhotos(data.addInstagramPhotos.viewer.getProfile().getInstagramPhotos());
        s.stopService();
      }
    });
  }

  /**
   * Clears the token, cached response, cookies and local photos before the server mutation is
   * sent, without waiting for its result.
   */
  public void removeInstagramPhotos() {
    saveInstagramAccessToken(null);
    Data.INSTAGRAM_RESPONSE = null;
    clearCookies();
    Data.PROFILE.setInstagramPhotos(null);
    AnalyticsUtils.disconnectInstagram();
    GraphqlSingleton.mutation(new ObserverStub(this, new GraphqlMutation(R.string.remove_instagram_photos)));
  }

  private void clearCookies() {
    // A null callback means completion is not reported.
    CookieManager.getInstance().removeAllCookies(null);
  }

  /**
   * Used by both logout and getAllData, so events start empty after either.
   */
  private void clearEvents() {
    EventsManager.resetEvents();
    EventsManager.setEventsFilter(null);
  }

  /**
   * Three gates: the remote switch is on, this user has not completed a rating, and the session
   * still allows the rating modal.
   */
  public boolean isShowRatingPurchase() {
    return mFirebaseRemoteConfigManager.isShowRateAfterPurchase() &&
        !mDefPrefs.isCompleteRatingApp(PROFILE.getId()) &&
        FrModalRatingApp.Companion.isShowInSession();
  }

  public boolean isShowRatingPush() {
    // Adds to the purchase gates that notifications must be enabled on the device and in the
    // user's push preference, and that the per-user rating flag is on; cancelWorkers turns that
    // flag off at logout.
    return mFirebaseRemoteConfigManager.isShowRateAfterPush() &&
        !mDefPrefs.isCompleteRatingApp(PROFILE.getId()) &&
        NotificationManagerCompat.from(mActivity).areNotificationsEnabled() &&
        PROFILE.getPreferences().pushNotifications &&
        mDefPrefs.isShowRatingApp(PROFILE.getId()) &&
        FrModalRatingApp.Companion.isShowInSession();
  }

  public boolean isShowRating48H() {
    return mFirebaseRemoteConfigManager.isShowRateAfter48H();
  }

  public interface OnPeopleAroundProfilesDownloadListener {void onPeopleAroundProfilesDownload(boolean contains, boolean errorLoading);}

  public interface OnUserPhotosDownloadListener {
    void onUserPhotosDownload(boolean isMyPhotos, int numPhotos);
  }
}
