/*
 * Represents a page of chat messages: a list of edges, an unread count, paging info and a cursor,
 * parcelable as a unit. Most methods scan the edges and compare each node's type string against
 * Constants.MessageTypeEnum names, but the accepted set differs from method to method. addMessage
 * turns a socket message into a new edge at index 0 and replaces the unread count. The edge list
 * is used directly, so it must have been set by setEdges, Gson or a Parcel before any scan or add
 * is called.
 */
package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.alrobex.constants.Constants;
import com.alrobex.socket.SocketMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Messages implements Serializable, Parcelable {

    /**
     * Stays null after the no-arg constructor; getDisplayedEdges, the has/is/get scans,
     * removeMessage and addMessage all dereference it without a check.
     */
    private List<MessagesEdge> edges;
    private Integer unreadCount;
    private PageInfo pageInfo;
    private String cursor;

    public Messages() {
    }

    /**
     * Field order must match writeToParcel; the edge list uses the typed-list form to pair with
     * writeTypedList.
     */
    private Messages(Parcel in) {
        edges = in.createTypedArrayList(MessagesEdge.CREATOR);
        unreadCount = (Integer) in.readValue(Integer.class.getClassLoader());
        pageInfo = in.readParcelable(PageInfo.class.getClassLoader());
        cursor = in.readString();
    }

    public List<MessagesEdge> getEdges() {
        return edges;
    }

    public void setEdges(List<MessagesEdge> edges) {
        this.edges = edges;
    }

    /**
     * Returns a new list, in the original order, holding edges whose type is one of eight names,
     * WINK included. A node with a null type throws, because equals is called on the type.
     * Example: types [DEFAULT, QM, WINK] give a list of the DEFAULT and WINK edges.
     */
    public List<MessagesEdge> getDisplayedEdges() {
        final List<MessagesEdge> newList = new ArrayList<>();
        for (MessagesEdge item : edges) {
            final String type = item.getNode().getType();
            if (type.equals(Constants.MessageTypeEnum.WINK.toString()) || type.equals(Constants.MessageTypeEnum.GIFT.toString()) ||
                    type.equals(Constants.MessageTypeEnum.GIPHY.toString()) || type.equals(Constants.MessageTypeEnum.FLIRT_BOMB.toString()) ||
                    type.equals(Constants.MessageTypeEnum.AUTOREPLY.toString()) || type.equals(Constants.MessageTypeEnum.DEFAULT.toString()) ||
                    type.equals(Constants.MessageTypeEnum.ASHLEY_OFFER_DEFAULT.toString()) || type.equals(Constants.MessageTypeEnum.ASHLEY_OFFER_VIP.toString())) {
                newList.add(item);
            }
        }

        return newList;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(Integer unreadCount) {
        this.unreadCount = unreadCount;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public String getCursor() {
        return cursor;
    }

    /**
     * Scans from the last edge toward index 0 and stops at the first edge of one of seven types,
     * the same set as hasDisplayedMessages, without WINK. It returns true only when that edge has
     * a non-null id differing from firstEdge's node id, and false if no edge matches. Example:
     * edges [A(DEFAULT, id 5), B(QM)] with firstEdge id 5: B is skipped, A matches, ids are equal,
     * so false.
     */
    public boolean isFirstDisplayedMessages(MessagesEdge firstEdge) {
        final int size = edges.size();
        for (int i = size - 1; i >= 0; i--) {
            final MessagesNode node = edges.get(i).getNode();
            final String type = node.getType();
            if (type.equals(Constants.MessageTypeEnum.GIFT.toString()) || type.equals(Constants.MessageTypeEnum.GIPHY.toString()) ||
                    type.equals(Constants.MessageTypeEnum.FLIRT_BOMB.toString()) || type.equals(Constants.MessageTypeEnum.AUTOREPLY.toString()) ||
                    type.equals(Constants.MessageTypeEnum.DEFAULT.toString()) || type.equals(Constants.MessageTypeEnum.ASHLEY_OFFER_DEFAULT.toString()) ||
                    type.equals(Constants.MessageTypeEnum.ASHLEY_OFFER_VIP.toString())) {
                return node.getId() != null && !node.getId().equals(firstEdge.getNode().getId());
            }
        }
        return false;
    }

    /**
     * True as soon as any edge has one of seven types; unlike getDisplayedEdges, a WINK alone does
     * not count.
     */
    public boolean hasDisplayedMessages() {
        for (MessagesEdge element : edges) {
            final String type = element.getNode().getType();
            if (type.equals(Constants.MessageTypeEnum.GIFT.toString()) || type.equals(Constants.MessageTypeEnum.GIPHY.toString()) ||
                    type.equals(Constants.MessageTypeEnum.FLIRT_BOMB.toString()) || type.equals(Constants.MessageTypeEnum.AUTOREPLY.toString()) ||
                    type.equals(Constants.MessageTypeEnum.DEFAULT.toString()) || type.equals(Constants.MessageTypeEnum.ASHLEY_OFFER_DEFAULT.toString()) ||
                    type.equals(Constants.MessageTypeEnum.ASHLEY_OFFER_VIP.toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses a narrower set of four types, so gifts and offer messages alone give false.
     */
    public boolean hasMessagesForSmartReply() {
        for (MessagesEdge element : edges) {
            final String type = element.getNode().getType();
            if (type.equals(Constants.MessageTypeEnum.GIPHY.toString()) || type.equals(Constants.MessageTypeEnum.FLIRT_BOMB.toString()) ||
                    type.equals(Constants.MessageTypeEnum.AUTOREPLY.toString()) || type.equals(Constants.MessageTypeEnum.DEFAULT.toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * MessagesEdge defines no equals, so List.remove matches by identity and removes only the same
     * instance, first occurrence only.
     */
    public void removeMessage(MessagesEdge message) {
        edges.remove(message);
    }

    /**
     * Returns the first WANTS_CHAT edge in list order, or null when there is none.
     */
    public MessagesEdge getWantsChatMessage() {
        for (MessagesEdge element : edges) {
            if (element.getNode().getType().equals(Constants.MessageTypeEnum.WANTS_CHAT.toString())) {
                return element;
            }
        }
        return null;
    }

    /**
     * Same search as getWantsChatMessage, but for the QM type.
     */
    public MessagesEdge getQmMessage() {
        for (MessagesEdge element : edges) {
            if (element.getNode().getType().equals(Constants.MessageTypeEnum.QM.toString())) {
                return element;
            }
        }
        return null;
    }

    /**
     * The unread count is replaced by the socket's conversation value rather than incremented. The
     * node is created with viewed set to false and inserted at index 0, ahead of every existing
     * edge.
     */
    public void addMessage(SocketMessage newMessage) {
        unreadCount = newMessage.conversationData.unreadMessagesCount;
        final MessagesEdge newEdge = new MessagesEdge();
        newEdge.setNode(new MessagesNode(newMessage, false));
        edges.add(0, newEdge);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList pairs with createTypedArrayList in the Parcel constructor.
        dest.writeTypedList(edges);
        dest.writeValue(unreadCount);
        dest.writeParcelable(pageInfo, flags);
        dest.writeString(cursor);
    }

    public static final Creator<Messages> CREATOR = new Creator<Messages>() {
        @Override
        public Messages createFromParcel(Parcel in) {
            return new Messages(in);
        }

        @Override
        public Messages[] newArray(int size) {
            return new Messages[size];
        }
    };
}
