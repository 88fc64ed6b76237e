/*
 * Applies a real-time event to whatever fragment AcMain is showing and reports whether that screen
 * now reflects it. Each event type is matched against the fragments that display it, and the
 * matching fragment is told to refresh. The result is true only when the refreshed fragment is the
 * event's own list or the open chat. Nudging a parent or tab screen, or finding no fitting screen,
 * gives false.
 */
package com.alrobex.notifications;

import com.alrobex.activities.AcMain;
import com.alrobex.constants.Constants;
import com.alrobex.fragments.FrBase;
import com.alrobex.fragments.main.FrChat;
import com.alrobex.fragments.main.connections.FrChatUsers;
import com.alrobex.fragments.main.connections.FrFavedMe;
import com.alrobex.fragments.main.connections.FrLikedMe;
import com.alrobex.fragments.main.connections.FrViewedMe;
import com.alrobex.fragments.main.notifications.FrNotifications;
import com.alrobex.fragments.main.notifications.tabs.FrTabFavedMe;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.socket.SocketMessage;

class UiUpdater {

    private final AcMain mAcMain;

    UiUpdater(AcMain acMain) {
        mAcMain = acMain;
    }

    /**
     * The current fragment must be a FrBase or null; null matches no instanceof check, so it gives
     * false or, for the three chat-status events, true.
     */
    boolean updateUi(Constants.SocketEvents event, PeopleAroundProfile peopleAroundProfile, SocketMessage socketMessage) {
        FrBase frBase = (FrBase) mAcMain.getCurrentFragment();
        switch (event) {
            case EVENT_PROFILE_VIEW:
                if (frBase instanceof FrViewedMe) {
                    ((FrViewedMe) frBase).notifyUsersChanged();
                } else if (frBase instanceof FrNotifications) {
                    ((FrNotifications) frBase).notifyViewedMeUsersChanged();
                    // The combined notifications screen is refreshed but still reports false, so
                    // the event does not count as shown.
                    return false;
                } else {
                    return false;
                }
                break;
            case EVENT_GIFT:
            case EVENT_QM_PAIR:
            case EVENT_WANTS_CHAT:
            case EVENT_WINK:
            case EVENT_CHAT_MESSAGE:
                // For these five events in a chat, peopleAroundProfile must not be null, since
                // equals is called on it.
                if (frBase instanceof FrChat) {
                    FrChat frChat = (FrChat) frBase;
                    // The chat counts as updated only when it is open for the same profile, that
                    // profile already has displayed messages, and the event is not a quick-match
                    // pair or wants-chat.
                    if (!peopleAroundProfile.equals(frChat.getArguments().getParcelable("people_around_profile"))
                            || peopleAroundProfile.getViewerRelated().getMessages().getDisplayedEdges().size() == 0
                            || event == Constants.SocketEvents.EVENT_QM_PAIR
                            || event == Constants.SocketEvents.EVENT_WANTS_CHAT) {
                        return false;
                    }
                    frChat.notifyMessageFromUserAdded();
                    frChat.initFreeMessagesLayout();
                } else if (frBase instanceof FrChatUsers) {
                    ((FrChatUsers) frBase).notifyUsersChanged();
                } else {
                    return false;
                }
                break;
            // This and the next two cases return true even when no chat is open, because they fall
            // through to the final return.
            case EVENT_LAST_MESSAGE_WAS_READ:
                if (frBase instanceof FrChat) {
                    FrChat frChat = (FrChat) frBase;
                    frChat.updateStatus(true, null);
                }
                break;
            case EVENT_CHAT_MESSAGE_DELETED:
                if (frBase instanceof FrChat) {
                    FrChat frChat = (FrChat) frBase;
                    frChat.updateListMessages();
                }
                break;
            case EVENT_CHAT_PHOTO_MODERATED:
                if (frBase instanceof FrChat) {
                    FrChat frChat = (FrChat) frBase;
                    frChat.updateListMessages();
                    // The moderation result from the message is passed as the status flag for the
                    // chat.
                    frChat.updateStatus(socketMessage.approved, null);
                }
                break;
            case EVENT_ADDED_TO_FAVORITES:
                if (frBase instanceof FrFavedMe) {
                    ((FrFavedMe) frBase).notifyUsersChanged();
                } else if (frBase instanceof FrTabFavedMe) {
                    ((FrTabFavedMe) frBase).notifyUsersChanged();
                    // The faved-me tab and the notifications screen are refreshed but report
                    // false; only the full faved-me list counts.
                    return false;
                } else if (frBase instanceof FrNotifications) {
                    ((FrNotifications) frBase).notifyFavedMeUsersChanged();
                    return false;
                } else {
                    return false;
                }
                break;
            case EVENT_LIKED_PHOTO:
                if (frBase instanceof FrLikedMe) {
                    ((FrLikedMe) frBase).notifyUsersChanged();
                } else if (frBase instanceof FrNotifications) {
                    ((FrNotifications) frBase).notifyLikedMeUsersChanged();
                    return false;
                } else {
                    return false;
                }
                break;
            default:
                return false;
        }
        return true;
    }
}
