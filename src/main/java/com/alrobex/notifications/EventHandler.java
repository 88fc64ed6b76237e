/*
 * Reacts to real-time events that arrive either over a live socket (instance built with the main
 * activity) or as a push payload (instance built with only a helper), updating cached people
 * profiles, the viewer's counters and chat messages before deciding whether to show a
 * notification. preHandleEvent branches on whether the message names a sender: a sender already
 * cached is updated in place, an unknown sender is first fetched over GraphQL, and events without
 * a sender go straight to notification or special handling. Data.PROFILE and the People lists are
 * global state shared with the rest of the app and are changed here. The handleEvent overloads
 * separately turn a deep-link back-stack target into a screen transition through
 * ScreenStackManager, after checking VIP status.
 */
package com.alrobex.notifications;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.alrobex.activities.AcBase;
import com.alrobex.activities.AcMain;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.fragments.main.FrChat;
import com.alrobex.fragments.main.connections.FrChatUsers;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.SharedFieldsUtils;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.graphql.request.UserMessagesVariables;
import com.alrobex.helpers.HelperBase;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.models.Messages;
import com.alrobex.models.MessagesEdge;
import com.alrobex.models.MessagesNode;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.ProfileViewerRelated;
import com.alrobex.socket.SocketMessage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventHandler {
    /**
     * Events that carry a chat message: for a cached sender, socket mode appends the message to
     * the conversation and push mode reloads the conversation before notifying.
     */
    private static final Set<Constants.SocketEvents> CHAT_MESSAGE = new HashSet<>();
    /**
     * Events whose payload may carry canWriteMessages, copied onto the sender's viewer-related
     * state when present.
     */
    private static final Set<Constants.SocketEvents> CAN_WRITE_MESSAGES = new HashSet<>();
    /**
     * Events whose payload may carry freeMessage, copied onto the sender's viewer-related state
     * when present.
     */
    private static final Set<Constants.SocketEvents> FREE_MESSAGE = new HashSet<>();
    /**
     * Events passed to incrementViewerRelatedCounters for a cached sender; a freshly downloaded
     * sender gets that call for every event.
     */
    private static final Set<Constants.SocketEvents> INCREMENT_COUNTERS = new HashSet<>();
    private Gson gson;
    private HelperBase mHelper;
    private AcMain mAcMain;
    private Notificator mNotificator;
    private UiUpdater mUiUpdater;
    private ScreenStackManager mScreenStackManager;
    /**
     * Set by the constructor, SOCKET_EVENT with an activity and PUSH_EVENT without; most branches
     * below test it to choose between UI updates and plain notifications.
     */
    private EventType mEventType;


    static {
        CHAT_MESSAGE.add(Constants.SocketEvents.EVENT_GIFT);
        CHAT_MESSAGE.add(Constants.SocketEvents.EVENT_WINK);
        CHAT_MESSAGE.add(Constants.SocketEvents.EVENT_QM_PAIR);
        CHAT_MESSAGE.add(Constants.SocketEvents.EVENT_WANTS_CHAT);
        CHAT_MESSAGE.add(Constants.SocketEvents.EVENT_CHAT_MESSAGE);

        CAN_WRITE_MESSAGES.add(Constants.SocketEvents.EVENT_GIFT);
        CAN_WRITE_MESSAGES.add(Constants.SocketEvents.EVENT_CHAT_MESSAGE);

        FREE_MESSAGE.add(Constants.SocketEvents.EVENT_GIFT);
        FREE_MESSAGE.add(Constants.SocketEvents.EVENT_WINK);
        FREE_MESSAGE.add(Constants.SocketEvents.EVENT_CHAT_MESSAGE);

        INCREMENT_COUNTERS.add(Constants.SocketEvents.EVENT_LIKED_PHOTO);
        INCREMENT_COUNTERS.add(Constants.SocketEvents.EVENT_PROFILE_VIEW);
        INCREMENT_COUNTERS.add(Constants.SocketEvents.EVENT_ADDED_TO_FAVORITES);
    }

    /**
     * Socket mode: every collaborator is tied to the live activity, so UI updates, counter
     * refreshes and screen navigation are available.
     */
    public EventHandler(AcMain acMain) {
        this.gson = new Gson();
        this.mAcMain = acMain;
        this.mHelper = acMain.getHelper();
        this.mUiUpdater = new UiUpdater(acMain);
        this.mNotificator = new Notificator(acMain);
        this.mEventType = EventType.SOCKET_EVENT;
        this.mScreenStackManager = new ScreenStackManager(acMain);
    }

    /**
     * Push mode: mAcMain, mUiUpdater and mScreenStackManager stay null, so only paths guarded by
     * the event type or by a null check on mAcMain can run; handleEvent and initCounters
     * dereference mScreenStackManager and need an instance built with the activity.
     */
    EventHandler(HelperBase helper) {
        this.gson = new Gson();
        this.mHelper = helper;
        this.mNotificator = new Notificator();
        this.mEventType = EventType.PUSH_EVENT;
    }

    /**
     * When no profile is loaded the screen stack manager keeps whatever counters it already had.
     */
    private void initCounters() {
        if (Data.PROFILE != null) {
            mScreenStackManager.counters = Data.PROFILE.getCounters();
        }
    }

    public void preHandleEvent(final SocketMessage socketMessage) {
        // Resolved from the message's string code; the download callbacks repeat this conversion
        // because they only receive the message.
        final Constants.SocketEvents event = Constants.SocketEvents.value(socketMessage.e.toString());
        if (socketMessage.fromGlobalId != null) {
            // manager is the People list tied to this event type and may be null; profile is the
            // sender's cached entry, or null when the sender is not cached.
            People manager = People.getManager(event);
            PeopleAroundProfile profile = People.get(socketMessage.fromGlobalId);
            if (profile == null) {
                // Without a loaded viewer or a matching list there is nowhere to insert a
                // downloaded profile, so socket mode drops the event here while push mode still
                // notifies.
                if (Data.PROFILE == null || manager == null) {
                    if (mEventType == EventType.PUSH_EVENT) {
                        Constants.SocketEvents pushEvent = Constants.SocketEvents.value(String.valueOf(socketMessage.e));
                        // Only chat messages, gifts and QM pairs fetch the sender first so the
                        // notification can show the profile; every other push event notifies
                        // without one.
                        if (pushEvent == Constants.SocketEvents.EVENT_CHAT_MESSAGE || pushEvent == Constants.SocketEvents.EVENT_GIFT || pushEvent == Constants.SocketEvents.EVENT_QM_PAIR) {
                            downloadProfileWhenAppNotLaunched(socketMessage.fromGlobalId, socketMessage);
                        } else {
                            mNotificator.showNotification(null, socketMessage);
                        }
                    }
                } else {
                    // Known list but uncached sender: the profile is fetched and inserted at the
                    // top of the list, and UI updates and notification happen in the callback.
                    downloadProfile(manager, socketMessage.fromGlobalId, socketMessage);
                }
            } else {
                // Only socket mode syncs the global counters from the payload at this point; push
                // mode leaves them as they are.
                if (mEventType == EventType.SOCKET_EVENT) {
                    Data.PROFILE.getCounters().setFromSocketResponse(socketMessage);
                }
                // Moves the sender to the front of its list and marks them online, except for read
                // receipts, photo moderation and deletions, which leave list order and online
                // status unchanged.
                if (manager != null && event != Constants.SocketEvents.EVENT_LAST_MESSAGE_WAS_READ && event != Constants.SocketEvents.EVENT_CHAT_PHOTO_MODERATED && event != Constants.SocketEvents.EVENT_CHAT_MESSAGE_DELETED) {
                    manager.remove(profile);
                    manager.add(0, profile);
                    profile.setOnline("MGraphOnlineStatusEnumOnline");
                }

                // For push events the notification is shown once the messages have been downloaded
                boolean needShowNotification = true;
                // In push mode with a loaded viewer the notification is deferred to
                // downloadMessages; with no viewer, needShowNotification stays true and the
                // notification is shown immediately below.
                if (CHAT_MESSAGE.contains(event)) {
                    switch (mEventType) {
                        case PUSH_EVENT:
                            if (Data.PROFILE != null) {
                                needShowNotification = false;
                                downloadMessages(profile, socketMessage);
                            }
                            break;
                        case SOCKET_EVENT:
                            // Socket mode appends the incoming message to the cached conversation.
                            profile.getViewerRelated().getMessages().addMessage(socketMessage);
                            FrBase fr = (FrBase) mAcMain.getCurrentFragment();
                            if (fr instanceof FrChat) {
                                FrChat frChat = (FrChat) fr;
                                // When that very conversation is open and the activity is running,
                                // its unread messages count as read at once: with an unread count
                                // of 3 and newMessagesCount of 10, the counter drops to 7, the
                                // conversation's count becomes 0 and the chat is marked viewed.
                                if (frChat.getProfile() != null && frChat.getProfile().equals(profile) && !mAcMain.isActivityStopped()) {
                                    Messages messages = profile.getViewerRelated().getMessages();
                                    Data.PROFILE.getCounters().newMessagesCount -= messages.getUnreadCount();
                                    Data.PROFILE.getCounters().newNotificationsCount -= messages.getUnreadCount();
                                    messages.setUnreadCount(0);
                                    frChat.markChatsAsViewed(profile);
                                }
                            }
                            break;
                    }
                }
                // The flags arrive as integers: 1 sets true, any other non-null value sets false,
                // and null leaves the current flag untouched.
                if (CAN_WRITE_MESSAGES.contains(event) && socketMessage.canWriteMessages != null) {
                    profile.getViewerRelated().setCanSendMessage(socketMessage.canWriteMessages == 1);
                }
                if (FREE_MESSAGE.contains(event) && socketMessage.freeMessage != null) {
                    profile.getViewerRelated().setFreeMessage(socketMessage.freeMessage == 1);
                }
                if (INCREMENT_COUNTERS.contains(event)) {
                    incrementViewerRelatedCounters(profile, event);
                }
                // Events not listed here leave the sender's viewer-related flags and messages as
                // they are.
                switch (event) {
                    case EVENT_WINK:
                        profile.getViewerRelated().setUserWinkedViewer(true);
                        break;
                    case EVENT_ADDED_TO_FAVORITES:
                        profile.getViewerRelated().setUserFavedViewer(true);
                        break;
                    case EVENT_LIKED_PHOTO:
                        profile.getViewerRelated().setUserLikedViewer(true);
                        break;
                    case EVENT_LAST_MESSAGE_WAS_READ:
                        // Only edge 0 is examined, and it is marked viewed only when the viewer
                        // sent it, so a read receipt never changes a message received from the
                        // other user.
                        if (!profile.getViewerRelated().getMessages().getEdges().isEmpty()) {
                            MessagesNode node = profile.getViewerRelated().getMessages().getEdges().get(0).getNode();
                            if (node.getSenderId().equals(Data.PROFILE.getId())) {
                                node.setViewed(true);
                            }
                        }
                        break;
                    case EVENT_CHAT_PHOTO_MODERATED:
                        if (!profile.getViewerRelated().getMessages().getEdges().isEmpty()) {
                            // Finds the first edge whose id matches chatMessageId, skipping nodes
                            // with a null id, and records the moderation result on its photo.
                            for (MessagesEdge edge : profile.getViewerRelated().getMessages().getEdges()) {
                                if (edge.getNode().getId() != null && edge.getNode().getId().equals(socketMessage.chatMessageId)) {
                                    edge.getNode().getPhoto().setModerated(true);
                                    edge.getNode().getPhoto().setApproved(socketMessage.approved);
                                    break;
                                }
                            }
                        }
                        break;
                    case EVENT_CHAT_MESSAGE_DELETED:
                        if (!profile.getViewerRelated().getMessages().getEdges().isEmpty()) {
                            List<MessagesEdge> edges = profile.getViewerRelated().getMessages().getEdges();
                            for (MessagesEdge edge : edges) {
                                if (edge.getNode().getId() != null && edge.getNode().getId().equals(socketMessage.chatMessageId)) {
                                    // Removing inside the for-each is only valid because the loop
                                    // breaks right after; continuing to iterate after remove would
                                    // throw ConcurrentModificationException.
                                    edges.remove(edge);
                                    break;
                                }
                            }
                        }
                        break;
                }
                // Socket mode does UI work on the main thread; updateUi reports whether the screen
                // consumed the event, and isNeedNotification turns that into the notify decision.
                switch (mEventType) {
                    case SOCKET_EVENT:
                        mAcMain.runOnUiThread(() -> {
                            mAcMain.getNavigation().updateNotificationsCounters();
                            if (isNeedNotification(mUiUpdater.updateUi(event, profile, socketMessage), event)) {
                                mNotificator.showNotification(profile, socketMessage);
                            }
                        });
                        break;
                    case PUSH_EVENT:
                        // Push mode notifies now unless downloadMessages has taken over that job.
                        if (needShowNotification) {
                            mNotificator.showNotification(profile, socketMessage);
                        }
                        break;
                }
            }
        } else {
            // Events without a sender: socket mode continues only for events other than data
            // updates and only when isNeedNotification would notify for an unhandled event, while
            // push mode always continues.
            if ((mEventType == EventType.SOCKET_EVENT &&
                    event != Constants.SocketEvents.EVENT_DATA_UPDATED &&
                    isNeedNotification(false, event)) || mEventType == EventType.PUSH_EVENT) {
                // When daily matches need a refresh the notification waits for the update
                // callback; in push mode mAcMain is null, so it notifies directly.
                if (event == Constants.SocketEvents.EVENT_NEW_DAILY_MATCHES) {
                    if (mAcMain != null && AcMain.isDailyMatchesNeedUpdate()) {
                        mAcMain.updateDailyMatches(() -> mNotificator.showNotification(null, socketMessage));
                    } else {
                        mNotificator.showNotification(null, socketMessage);
                    }
                } else if (event == Constants.SocketEvents.EVENT_ASHLEY_PUSH) {
                    // The Ashley flag is saved in preferences in both modes, and a visible chat
                    // user list has its adapter items swapped on the main thread.
                    mHelper.getDefPrefs().setAshleyPush(true);
                    if (mAcMain != null) {
                        FrBase fr = (FrBase) mAcMain.getCurrentFragment();
                        if (fr instanceof FrChatUsers) {
                            mAcMain.runOnUiThread(((FrChatUsers) fr)::swapAdapterItems);
                        }
                    }
                    // Socket mode shows the special offer layout instead of a notification; push
                    // mode notifies.
                    if (mEventType == EventType.SOCKET_EVENT) {
                        mAcMain.runOnUiThread(() -> mAcMain.showSpecialOfferLayout());
                    } else {
                        mNotificator.showNotification(null, socketMessage);
                    }
                } else {
                    mNotificator.showNotification(null, socketMessage);
                }
            }
        }
    }

    /**
     * Reloads the conversation with the sender from the server, replaces the cached messages,
     * reconciles unread counters and then notifies; the error path notifies as well, so a push
     * event still produces a notification when the request fails.
     */
    private void downloadMessages(PeopleAroundProfile profile, SocketMessage socketMessage) {
        GraphqlSingleton.query(new ObserverBase(mHelper, new GraphqlQuery(R.string.get_user_messages, new UserMessagesVariables(profile.getId(), ""))) {
            @Override
            public void onSuccess(GraphqlData response) {
                JsonElement node = gson.toJsonTree(response.node);
                ProfileViewerRelated viewerRelated = gson.fromJson(node, PeopleAroundProfile.class).getViewerRelated();
                // Cached edges are cleared first, so the conversation afterwards holds only what
                // addMessagesNodes adds from this response.
                profile.getViewerRelated().getMessages().getEdges().clear();

                Messages messages = viewerRelated.getMessages();
                // Only the difference from what this conversation already counted is added: the
                // server reports 5 unread and 2 were counted locally, so both global counters rise
                // by 3 and the local count becomes 5. A null local count is taken as 0, and a null
                // server count skips the adjustment.
                if (messages.getUnreadCount() != null) {
                    // Unread messages already counted for this conversation are only added once.
                    Messages localMessages = profile.getViewerRelated().getMessages();
                    int counted = localMessages.getUnreadCount() != null ? localMessages.getUnreadCount() : 0;
                    Data.PROFILE.getCounters().newMessagesCount += messages.getUnreadCount() - counted;
                    Data.PROFILE.getCounters().newNotificationsCount += messages.getUnreadCount() - counted;
                    localMessages.setUnreadCount(messages.getUnreadCount());
                }
                profile.addMessagesNodes(messages);

                // mAcMain is null in push mode, so the navigation counters are refreshed only in
                // socket mode.
                if (mAcMain != null) {
                    mAcMain.getNavigation().updateNotificationsCounters();
                }
                mNotificator.showNotification(profile, socketMessage);
            }

            @Override
            public void onError(Exception error) {
                mNotificator.showNotification(profile, socketMessage);
            }
        });
    }

    /**
     * For an uncached sender of an event that has a People list: on success, syncs counters if the
     * viewer is logged in, parses the profile, fills empty fields, inserts it at the top of the
     * list, bumps per-profile counters, then updates UI or notifies according to the mode.
     */
    private void downloadProfile(final People manager, String fromGlobalId, final SocketMessage socketMessage) {
        GraphqlSingleton.query(new ObserverBase(mHelper, new GraphqlQuery(R.string.user_profile_single, new GraphqlQuery.Variables(fromGlobalId))) {
            @Override
            public void onSuccess(GraphqlData response) {
                if (Data.isViewerLoggedIn()) {
                    Data.PROFILE.getCounters().setFromSocketResponse(socketMessage);
                    if (mAcMain != null) {
                        mAcMain.getNavigation().updateNotificationsCounters();
                    }
                }
                JsonElement node = gson.toJsonTree(response.node);
                PeopleAroundProfile p = gson.fromJson(node, PeopleAroundProfile.class);
                SharedFieldsUtils.initEmptyFields(p);
                manager.add(0, p);

                Constants.SocketEvents event = Constants.SocketEvents.value(socketMessage.e.toString());
                // Called for every event here, but incrementViewerRelatedCounters changes nothing
                // outside its three cases.
                incrementViewerRelatedCounters(p, event);
                // Socket mode lets the UI updater handle the event and notifies only if
                // isNeedNotification agrees; push mode always notifies.
                if (mEventType == EventType.SOCKET_EVENT) {
                    boolean handled = mUiUpdater.updateUi(event, p, socketMessage);
                    if (isNeedNotification(handled, event)) {
                        mNotificator.showNotification(p, socketMessage);
                    }
                } else if (mEventType == EventType.PUSH_EVENT) {
                    mNotificator.showNotification(p, socketMessage);
                }
            }

            @Override
            public void onError(Exception error) {
                // Without the profile no list entry is added, but counters and notification still apply.
                if (Data.isViewerLoggedIn()) {
                    Data.PROFILE.getCounters().setFromSocketResponse(socketMessage);
                    if (mAcMain != null) {
                        mAcMain.getNavigation().updateNotificationsCounters();
                    }
                }
                Constants.SocketEvents event = Constants.SocketEvents.value(socketMessage.e.toString());
                if (mEventType == EventType.PUSH_EVENT || isNeedNotification(false, event)) {
                    mNotificator.showNotification(null, socketMessage);
                }
            }
        });
    }

    /**
     * Reached only when no viewer or no list is available: the profile is fetched solely for the
     * notification, is never cached, and counters are not touched.
     */
    private void downloadProfileWhenAppNotLaunched(String fromGlobalId, final SocketMessage socketMessage) {
        GraphqlSingleton.query(new ObserverBase(mHelper, new GraphqlQuery(R.string.user_profile_single, new GraphqlQuery.Variables(fromGlobalId))) {
            @Override
            public void onSuccess(GraphqlData response) {
                JsonElement node = gson.toJsonTree(response.node);
                PeopleAroundProfile p = gson.fromJson(node, PeopleAroundProfile.class);
                SharedFieldsUtils.initEmptyFields(p);
                mNotificator.showNotification(p, socketMessage);
            }

            @Override
            public void onError(Exception error) {
                mNotificator.showNotification(null, socketMessage);
            }
        });
    }

    /**
     * Favorites and profile views are capped at 1, so a counter at 0 becomes 1 and a second event
     * leaves it at 1; photo likes have no cap, so three likes from 0 give 3. Other events change
     * nothing.
     */
    private void incrementViewerRelatedCounters(final PeopleAroundProfile profile, Constants.SocketEvents event) {
        switch (event) {
            case EVENT_ADDED_TO_FAVORITES:
                if (profile.getViewerRelated().getNotifications().favorite.unreadCount < 1) {
                    profile.getViewerRelated().getNotifications().favorite.unreadCount++;
                }
                break;
            case EVENT_PROFILE_VIEW:
                if (profile.getViewerRelated().getNotifications().profileVisit.unreadCount < 1) {
                    profile.getViewerRelated().getNotifications().profileVisit.unreadCount++;
                }
                break;
            case EVENT_LIKED_PHOTO:
                profile.getViewerRelated().getNotifications().photoLike.unreadCount++;
                break;
        }
    }

    /**
     * Converts the deep link's back-stack string to its enum and forwards the VIP feature and
     * profile id unchanged.
     */
    public void handleEvent(AcBase.EmailDeepLinkData deepLinkData) {
        Constants.BackStack backStack = Constants.BackStack.value(deepLinkData.mBackStack);
        handleEvent(backStack, deepLinkData.mVipFeature, deepLinkData.mProfileId);
    }

    /**
     * Dereferences Data.PROFILE without a null check, so a loaded viewer profile is required, and
     * nothing happens until the viewer has accepted the agreements.
     */
    public void handleEvent(Constants.BackStack backStack, String vipFeature, String profileId) {
        initCounters();
        if (Data.PROFILE.getAgreementsAccepted()) {
            Boolean isVip = Data.PROFILE.getIsVip();
            boolean inCreditsModel = Data.PROFILE.isUserInCreditsModel();
            // A non-VIP viewer outside the credits model who follows a link with a VIP feature is
            // always sent to the purchase screen, and the method returns before any other
            // navigation.
            if (!inCreditsModel && !isVip && vipFeature != null) {
                Constants.VipFeature value = Constants.VipFeature.value(vipFeature);
                Constants.VipFeature feature;
                PeopleAroundProfile p = null;
                // MY_GUESTS and LIKES_ME_OR_ADDED both map to PEOPLE_INTERESTED_IN_YOU,
                // WANTED_2_CHAT also looks up the profile in the back stack's list for the
                // purchase screen, and any other value falls back to WANTED_2_CHAT with no
                // profile.
                switch (value) {
                    case FILTER:
                        feature = Constants.VipFeature.FILTER;
                        break;
                    case GIFT:
                        feature = Constants.VipFeature.GIFT;
                        break;
                    case MY_GUESTS:
                    case LIKES_ME_OR_ADDED:
                        feature = Constants.VipFeature.PEOPLE_INTERESTED_IN_YOU;
                        break;
                    case PRIVATE_PHOTO:
                        feature = Constants.VipFeature.PRIVATE_PHOTO;
                        break;
                    case UNLIMITED_LIKES:
                        feature = Constants.VipFeature.UNLIMITED_LIKES;
                        break;
                    case WANTED_2_CHAT:
                        feature = Constants.VipFeature.WANTED_2_CHAT;
                        People manager = People.getManager(backStack);
                        if (manager != null) {
                            p = manager.getById(profileId);
                        }
                        break;
                    default:
                        feature = Constants.VipFeature.WANTED_2_CHAT;
                        break;
                }
                mScreenStackManager.buyVip(feature, p, backStack, profileId);
                return;
            }

            // Profile-based targets need the profile to be cached in the list for that back stack;
            // if the list or profile is missing, none of these transitions runs.
            People manager = People.getManager(backStack);
            if (manager != null) {
                PeopleAroundProfile p = manager.getById(profileId);
                if (p != null) {
                    switch (backStack) {
                        case USER_CHAT_USER_PROFILE_LIKED_ME:
                            mScreenStackManager.userChat_UserProfile_LikedMe(p);
                            break;
                        case USER_CHAT_USER_PROFILE_VIEWED_ME:
                            mScreenStackManager.userChat_UserProfile_ViewedMe(p);
                            break;
                        case USER_CHAT_USER_PROFILE_FAVED_ME:
                            mScreenStackManager.userChat_UserProfile_FavedMe(p);
                            break;
                        case USER_CHAT_USER_PROFILE_PEOPLE_AROUND:
                            mScreenStackManager.userChat_UserProfile_PeopleAround(p);
                            break;
                        case USER_CHAT_CHATS:
                            mScreenStackManager.userChat_Chats(p);
                            break;
                        case USER_PROFILE_LIKED_ME:
                            mScreenStackManager.userProfile_LikedMe(p);
                            break;
                        case USER_PROFILE_FAVED_ME:
                            mScreenStackManager.userProfile_FavedMe(p);
                            break;
                        case USER_PROFILE_VIEWED_ME:
                            mScreenStackManager.userProfile_ViewedMe(p);
                            break;
                        case USER_PROFILE_USER_CHAT_CHATS:
                            mScreenStackManager.userProfile_UserChat_Chats(p);
                            break;
                        case USER_PROFILE_PEOPLE_AROUND:
                            mScreenStackManager.userProfile_PeopleAround(p);
                            break;
                        case VIEWER_PROFILE:
                            mScreenStackManager.viewerProfile(p);
                            break;
                    }
                }
            }

            // Targets that need no profile; the two switches share no case labels, so one call
            // triggers at most one transition.
            switch (backStack) {
                case USER_CHATS:
                    mScreenStackManager.userChats();
                    break;
                case PEOPLE_AROUND:
                    mScreenStackManager.peopleAround();
                    break;
                case SECURITY:
                    mScreenStackManager.security();
                    break;
                case NOTIFICATION_SETTINGS:
                    mScreenStackManager.notificationSettings();
                    break;
                case TERMS:
                    mScreenStackManager.terms();
                    break;
                case PRIVACY:
                    mScreenStackManager.privacy();
                    break;
                case BUY_VIP:
                    // Purchase and trial screens are skipped for viewers who are already VIP.
                    if (!Data.PROFILE.getIsVip()) {
                        mScreenStackManager.buyVip(Constants.VipFeature.WANTED_2_CHAT, null, backStack, profileId);
                    }
                    break;
                case TRIAL:
                    if (!Data.PROFILE.getIsVip()) {
                        mScreenStackManager.trial(backStack, profileId);
                    }
                    break;
                case BUY_BOOSTS:
                    mScreenStackManager.buyBoosts();
                    break;
                case UPLOAD_PHOTO:
                    mScreenStackManager.uploadPhoto();
                    break;
                case DAILY_MATCHES:
                    mScreenStackManager.dailyMatches();
                    break;
                case ASHLEY:
                    mScreenStackManager.ashley();
                    break;
            }
        }
    }

    /**
     * && binds tighter than ||: with the activity running, notify only when the UI did not handle
     * the event; with it stopped or absent, notify only for events handled by the socket and only
     * if a loaded viewer has push notifications enabled. For example, an unhandled event with a
     * running activity gives true, while a stopped activity and a non-socket event give false
     * whatever handled is.
     */
    private boolean isNeedNotification(boolean handled, Constants.SocketEvents event) {
        return !isActivityStopped() && !handled || isActivityStopped() && SocketMessage.isHandledBySocket(event) && Data.PROFILE != null && Data.PROFILE.getPreferences().pushNotifications;
    }

    /**
     * Push-mode instances have no activity, so they always count as stopped.
     */
    private boolean isActivityStopped() {
        return mAcMain == null || mAcMain.isActivityStopped();
    }

    /**
     * PUSH_EVENT marks an instance built from a helper alone, SOCKET_EVENT one built with the main
     * activity.
     */
    private enum EventType {
        PUSH_EVENT, SOCKET_EVENT
    }
}
