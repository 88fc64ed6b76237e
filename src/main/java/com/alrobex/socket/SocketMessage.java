/*
 * Holds one server event, filled either by Gson from a socket payload or by the map constructor
 * from push data. The map constructor sets only alert, feature, e, fromGlobalId, eventGlobalId and
 * screens, so every other field stays null on that path. isHandledBySocket reports whether an
 * event type belongs to a fixed set of eight.
 */
package com.alrobex.socket;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.alrobex.constants.Constants;
import com.alrobex.models.ChatPhoto;

import java.util.List;
import java.util.Map;

public class SocketMessage {
    public String event;

    public String messageId;
    public String chatMessageId;

    public String giftGlobalId;
    public String title;
    public String giphyId;
    public String token;
    public Integer owner;
    public Integer dt;
    public Integer freeMessage;
    public Integer canWriteMessages;
    public Integer newMessagesCount;
    public ConversationData conversationData;

    public Integer newNotificationsCount;
    public Integer newDailyMatchesCount;
    public Integer newFavAddCount;
    public Integer newPhotoLikesCount;
    public Integer newGuestsCount;
    public Integer newWinksCount;

    public Boolean approved;
    /**
     * Package-private, and read by SocketWrapper from the authorization acknowledgement.
     */
    Boolean authorized;

    public String alert;
    public String feature;
    public Integer e;
    public String fromGlobalId;
    public String eventGlobalId;
    public List<String> screens;
    public ChatPhoto photo;

    /**
     * Because the field is transient, Gson neither reads nor writes it.
     */
    public transient boolean isPush;

    /**
     * Gson fills this from either the "messageText" key or the "msgText" key.
     */
    @SerializedName(value = "messageText", alternate = "msgText")
    public String messageText;

    public SocketMessage(Map<String, String> data) {
        alert = data.get("alert");
        feature = data.get("feature");

        try {
            // A non-numeric "e" such as "abc" prints a stack trace and leaves the field null.
            // Inside the catch block, e names the exception, not the field.
            e = data.containsKey("e") ? Integer.valueOf(data.get("e")) : null;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        fromGlobalId = data.get("fromGlobalId");
        eventGlobalId = data.get("eventGlobalId");

        if (data.containsKey("screens")) {
            try {
                // Parsing into the raw List class makes Gson build a list of whatever element
                // types the JSON holds. A malformed string leaves screens null.
                screens = new Gson().fromJson(data.get("screens"), List.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isHandledBySocket(Constants.SocketEvents event) {
        boolean isHandled = false;

        // True for exactly eight event types; any other value, including null, gives false.
        if (event == Constants.SocketEvents.EVENT_CHAT_MESSAGE ||
                event == Constants.SocketEvents.EVENT_GIFT ||
                event == Constants.SocketEvents.EVENT_QM_PAIR ||
                event == Constants.SocketEvents.EVENT_NEW_DAILY_MATCHES ||
                event == Constants.SocketEvents.EVENT_VIP_PROMO ||
                event == Constants.SocketEvents.EVENT_NEW_USERS ||
                event == Constants.SocketEvents.EVENT_BOOST_PROMO ||
                event == Constants.SocketEvents.EVENT_DATA_UPDATED) {

            isHandled = true;
        }

        return isHandled;
    }

    public static class ConversationData {
        public String extended;
        public Integer unreadMessagesCount;
        public Integer dt;
    }
}
