/*
 * Wraps a single MessagesNode so a chat message can sit in a recycler list as an Item, and picks
 * the row layout for it. The layout depends on whether the current profile sent the message and on
 * its type, giphy id and photo. It also parcels and compares nodes by their resolved message type.
 */
package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.alrobex.adapters.base.recycler.Item;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;

import java.io.Serializable;

public class MessagesEdge implements Serializable, Parcelable, Item {

    private MessagesNode node;

    public MessagesEdge() {
    }

    private MessagesEdge(Parcel in) {
        node = in.readParcelable(MessagesNode.class.getClassLoader());
    }

    public MessagesNode getNode() {
        return node;
    }

    public void setNode(MessagesNode node) {
        this.node = node;
    }

    @Override
    public int getItemViewType(int position) {
        // A message whose senderId equals Data.PROFILE's id gets a "my" layout, any other message
        // a partner layout; Data.PROFILE and its id must be non-null here.
        if (Data.PROFILE.getId().equals(node.getSenderId())) {
            // Checks run in order: gift type, then giphy id, then photo, else plain text. A gift
            // that also carries a giphy id therefore still shows the gift layout.
            if (Constants.MessageTypeEnum.value(node.getType()).equals(Constants.MessageTypeEnum.GIFT)) {
                return R.layout.item_chat_message_my_gift;
            } else if (node.getGiphyId() != null) {
                return R.layout.item_chat_message_my_gif;
            } else if (node.getPhoto() != null) {
                return R.layout.item_chat_message_my_photo;
            } else {
                return R.layout.item_chat_message_my;
            }
        } else {
            // The two offer types are tested only on the partner side; an offer sent by the
            // current profile falls through to the gift, gif, photo or plain checks.
            if (Constants.MessageTypeEnum.value(node.getType()).equals(Constants.MessageTypeEnum.ASHLEY_OFFER_DEFAULT)) {
                return R.layout.item_chat_message_ashley_default;
            } else if (Constants.MessageTypeEnum.value(node.getType()).equals(Constants.MessageTypeEnum.ASHLEY_OFFER_VIP)) {
                return R.layout.item_chat_message_ashley_vip;
            } else if (Constants.MessageTypeEnum.value(node.getType()).equals(Constants.MessageTypeEnum.GIFT)) {
                return R.layout.item_chat_message_partner_gift;
            } else if (node.getGiphyId() != null) {
                return R.layout.item_chat_message_partner_gif;
            } else if (node.getPhoto() != null) {
                return R.layout.item_chat_message_partner_photo;
            } else {
                return R.layout.item_chat_message_partner;
            }
        }
    }

    /**
     * Compares the enum values resolved from both type strings, not the raw strings, so two
     * strings resolving to the same enum count as the same type.
     */
    public boolean isSameTypeMessage(MessagesEdge anotherEdge) {
        return Constants.MessageTypeEnum.value(node.getType()).equals(Constants.MessageTypeEnum.value(anotherEdge.node.getType()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(node, flags);
    }

    public static final Creator<MessagesEdge> CREATOR = new Creator<MessagesEdge>() {
        @Override
        public MessagesEdge createFromParcel(Parcel in) {
            return new MessagesEdge(in);
        }

        @Override
        public MessagesEdge[] newArray(int size) {
            return new MessagesEdge[size];
        }
    };
}
