/*
 * Holds the "data" object of a GraphQL response as Gson fills it. Each public field is named after
 * a root query or mutation field, and Gson sets only the fields whose keys appear in the JSON,
 * leaving the rest null. ObserverBase hands this object to onSuccess, where the caller reads the
 * field that matches the request it sent. Query results land in nodes, node or viewer, and every
 * mutation result shares the single Mutation type.
 */
package com.alrobex.graphql;

import com.alrobex.graphql.response.Mutation;
import com.alrobex.models.Nodes;
import com.alrobex.models.Viewer;

public class GraphqlData {

    public Nodes nodes;
    /**
     * Declared as Object, so Gson fills it with its generic map, list and primitive structure
     * rather than a model class, and callers must convert it themselves.
     */
    public Object node;
    public Viewer viewer;
    public Mutation addInstallation;
    public Mutation addInstallationInfo;
    public Mutation removeInstallation;
    public Mutation userRegistration;
    public Mutation addChatMessage;
    public Mutation markChatsAsViewed;
    public Mutation finishRegistration;
    public Mutation remindPassword;
    public Mutation viewProfile;
    public Mutation wink;
    public Mutation removePhoto;
    public Mutation makePhotoMain;
    public Mutation photoPrivate;
    public Mutation sendGift;
    public Mutation addFavorite;
    public Mutation removeFavorite;
    public Mutation photoLike;
    public Mutation removePhotoLike;
    public Mutation dmLike;
    public Mutation qmLike;
    public Mutation qmUndoLike;
    public Mutation blockUser;
    public Mutation removeUser;
    public Mutation unblockUser;
    public Mutation hideUser;
    public Mutation unhideUser;
    public Mutation reportUser;
    public Mutation reportPhoto;
    public Mutation answer;
    public Mutation markNotificationAsViewed;
    public Mutation removeNotification;
    public Mutation acceptAgreements;
    public Mutation updateProfile;
    public Mutation removeInterests;
    public Mutation addInterests;
    public Mutation changeEmail;
    public Mutation changePassword;
    public Mutation updateUserPreferences;
    public Mutation hideChats;
    public Mutation delayedChat;
    public Mutation disableAutoReply;
    public Mutation useBoost;
    public Mutation buyBoosts;
    public Mutation buyBoostsForCoins;
    public Mutation buyRewindForCoins;
    public Mutation buyUserPhotosPerCoins;
    public Mutation buyNotificationForCoins;
    public Mutation addStripeCard;
    public Mutation deleteStripeCard;
    public Mutation createStripePaymentMethod;
    public Mutation buyCoins;
    public Mutation buyUpsale;
    public Mutation buyVip;
    public Mutation generateAccessToken;
    public Mutation addFeedback;
}
