/*
 * Stores one chat message. An instance can come from Gson, from a Parcel, or from a live
 * SocketMessage through the package-private constructor that Messages.addMessage uses. In the
 * socket case the constructor fills in the timestamp, type and gift text from fallbacks. The dt
 * field is kept in whole seconds, and the timestamp accessors convert to and from milliseconds.
 */
package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.socket.SocketMessage;

import java.io.Serializable;

public class MessagesNode implements Serializable, Parcelable {

    private String id;
    private String giftId;
    private String giphyId;
    private String senderId;
    private String text;
    private Integer dt;
    private Boolean viewed;
    private String type;
    private ChatPhoto photo;

    public MessagesNode() {
    }

    /**
     * Prefers the conversation-level dt and falls back to the message's own dt only when the
     * former is null.
     */
    MessagesNode(SocketMessage newMessage, boolean viewed) {
        this.id = newMessage.messageId;
        this.giftId = newMessage.giftGlobalId;
        this.giphyId = newMessage.giphyId;
        this.senderId = newMessage.fromGlobalId;
        this.text = newMessage.messageText;
        this.dt = newMessage.conversationData.dt;
        if (dt == null) {
            dt = newMessage.dt;
        }
        // The extended field supplies the type; when it is null or the literal "false", the type
        // is derived from the socket event instead.
        this.type = newMessage.conversationData.extended;
        if (type == null || type.equals("false")) {
            this.type = getMessageType(newMessage).toString();
        }
        // For a gift with a gift id, the socket text is replaced by the gift message that
        // Data.APP_CONFIG returns for that id.
        if (Constants.MessageTypeEnum.value(type) == Constants.MessageTypeEnum.GIFT) {
            if (giftId != null) {
                this.text = Data.APP_CONFIG.getGiftMessageById(giftId);
            }
        }
        this.photo = newMessage.photo;
        this.viewed = viewed;
    }

    /**
     * Field order must mirror writeToParcel exactly.
     */
    private MessagesNode(Parcel in) {
        id = in.readString();
        giftId = in.readString();
        giphyId = in.readString();
        senderId = in.readString();
        text = in.readString();
        dt = (Integer) in.readValue(Integer.class.getClassLoader());
        viewed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        type = in.readString();
        // photo travels through readValue/writeValue, so ChatPhoto must be a type that
        // Parcel.writeValue can write.
        photo = (ChatPhoto) in.readValue(ChatPhoto.class.getClassLoader());
    }

    private Constants.MessageTypeEnum getMessageType(SocketMessage newMessage) {
        // A chat-message event becomes GIPHY when a giphy id is present, otherwise DEFAULT; gift,
        // wants-chat and wink events map to their own types, and any other event falls back to
        // DEFAULT.
        switch (Constants.SocketEvents.value(newMessage.e.toString())) {
            case EVENT_CHAT_MESSAGE:
                return newMessage.giphyId == null ? Constants.MessageTypeEnum.DEFAULT : Constants.MessageTypeEnum.GIPHY;
            case EVENT_GIFT:
                return Constants.MessageTypeEnum.GIFT;
            case EVENT_WANTS_CHAT:
                return Constants.MessageTypeEnum.WANTS_CHAT;
            case EVENT_WINK:
                return Constants.MessageTypeEnum.WINK;
            default:
                return Constants.MessageTypeEnum.DEFAULT;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiphyId() {
        return giphyId;
    }

    public void setGiphyId(String giphyId) {
        this.giphyId = giphyId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * dt holds seconds; multiplying by 1000L does the math in long, so large values do not
     * overflow int. For example, 1,500 becomes 1,500,000. A null dt throws on unboxing.
     */
    public Long getDtTimeStamp() {
        return dt * 1000L;
    }

    public void setDtStamp(Long timestamp) {
        // Integer division drops the sub-second part: 1,500,999 ms stores 1,500.
        dt = (int) (timestamp / 1000);
    }

    public Boolean getViewed() {
        return viewed;
    }

    public void setViewed(Boolean viewed) {
        this.viewed = viewed;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ChatPhoto getPhoto() {
        return photo;
    }

    public void setPhoto(ChatPhoto photo) {
        this.photo = photo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(giftId);
        dest.writeString(giphyId);
        dest.writeString(senderId);
        dest.writeString(text);
        dest.writeValue(dt);
        dest.writeValue(viewed);
        dest.writeString(type);
        dest.writeValue(photo);
    }

    public static final Creator<MessagesNode> CREATOR = new Creator<MessagesNode>() {
        @Override
        public MessagesNode createFromParcel(Parcel in) {
            return new MessagesNode(in);
        }

        @Override
        public MessagesNode[] newArray(int size) {
            return new MessagesNode[size];
        }
    };

}
