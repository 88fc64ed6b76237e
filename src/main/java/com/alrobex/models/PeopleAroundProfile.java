/*
 * Represents another user's profile as shown in lists and chats: identity, city, photos, gifts,
 * partner preferences, answer pages and the viewer-specific state held in viewerRelated. It can be
 * passed by Parcel or Java serialization and serves as a recycler Item whose view type selects the
 * row layout. Later pages are merged in place by addPhotosNodes and addMessagesNodes, and messages
 * from the viewer are put at the front of viewerRelated's message list by addMessage and
 * addMatchMessage, which read the viewer's own profile from Data.PROFILE. Equality and hashing use
 * only id, so id must be set before the object is compared or put into a hash-based collection.
 */
package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import com.alrobex.App;
import com.alrobex.adapters.base.recycler.Item;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PeopleAroundProfile extends BaseModel implements Serializable, Parcelable, Item {

    /**
     * Keys passed to getItemViewType; each maps to a row layout, and keys 3 to 5 share one layout.
     */
    public static final int CHAT_USERS_VIEW_TYPE = 1;
    public static final int MY_FAVES_VIEW_TYPE = 2;
    public static final int FAVED_ME_VIEW_TYPE = 3;
    public static final int LIKED_ME_VIEW_TYPE = 4;
    public static final int VIEWED_ME_VIEW_TYPE = 5;
    public static final int HIDDEN_VIEW_TYPE = 6;
    public static final int BLOCKED_VIEW_TYPE = 7;
    public static final int DAILY_MATCHES_VIEW_TYPE = 8;
    public static final int QUICK_MATCHES_CARD_VIEW_TYPE = 9;

    protected String firstName;
    protected String sex;
    private String zodiacSign;
    private String cityId;
    protected Integer fullYears;
    private City city;
    private SocialInfo socialInfo;
    private String ownWords;
    /**
     * Interests and gifts start as empty lists with the no-argument constructor, but the parcel
     * constructor and refresh can replace them with null.
     */
    private List<String> interests = new ArrayList<>();
    private Partner partner;
    protected Photos photos;
    private List<UserGift> gifts = new ArrayList<>();
    protected String id;
    private String dbId;
    protected String online;
    protected ProfileViewerRelated viewerRelated;
    /**
     * The user's answers with the viewer's answer to each: all of them (with the counts), those
     * answered alike, unlike, and those the viewer has not answered; each a first page.
     */
    private Answers answersAll;
    private Answers answersSame;
    private Answers answersDifferent;
    private Answers answersNoAnswer;

    public PeopleAroundProfile() {
    }

    /**
     * Mirrors writeToParcel read for read: fields must stay in the same order and use the matching
     * call, readValue for the nullable Integer, readParcelable for nested models and
     * readSerializable for the answer pages. Being protected, it can be called from a subclass's
     * parcel constructor.
     */
    protected PeopleAroundProfile(Parcel in) {
        firstName = in.readString();
        sex = in.readString();
        zodiacSign = in.readString();
        cityId = in.readString();
        fullYears = (Integer) in.readValue(Integer.class.getClassLoader());
        city = in.readParcelable(City.class.getClassLoader());
        socialInfo = in.readParcelable(SocialInfo.class.getClassLoader());
        ownWords = in.readString();
        interests = in.createStringArrayList();
        partner = in.readParcelable(Partner.class.getClassLoader());
        photos = in.readParcelable(Photos.class.getClassLoader());
        gifts = in.createTypedArrayList(UserGift.CREATOR);
        id = in.readString();
        dbId = in.readString();
        online = in.readString();
        viewerRelated = in.readParcelable(ProfileViewerRelated.class.getClassLoader());
        answersAll = (Answers) in.readSerializable();
        answersSame = (Answers) in.readSerializable();
        answersDifferent = (Answers) in.readSerializable();
        answersNoAnswer = (Answers) in.readSerializable();
    }

    public static final Creator<PeopleAroundProfile> CREATOR = new Creator<PeopleAroundProfile>() {
        @Override
        public PeopleAroundProfile createFromParcel(Parcel in) {
            return new PeopleAroundProfile(in);
        }

        @Override
        public PeopleAroundProfile[] newArray(int size) {
            return new PeopleAroundProfile[size];
        }
    };

    /**
     * Returns the layout resource id itself as the view type for key i, so one value both tells
     * rows apart and names the layout to inflate; FAVED_ME, LIKED_ME and VIEWED_ME all give
     * item_notification. Any other key, such as 0, falls out of the switch and throws
     * IllegalStateException.
     */
    @Override
    public int getItemViewType(int i) {
        switch (i) {
            case CHAT_USERS_VIEW_TYPE:
                return R.layout.item_chats;
            case MY_FAVES_VIEW_TYPE:
                return R.layout.item_my_faves;
            case FAVED_ME_VIEW_TYPE:
            case LIKED_ME_VIEW_TYPE:
            case VIEWED_ME_VIEW_TYPE:
                return R.layout.item_notification;
            case HIDDEN_VIEW_TYPE:
                return R.layout.item_hidden;
            case BLOCKED_VIEW_TYPE:
                return R.layout.item_blocked;
            case DAILY_MATCHES_VIEW_TYPE:
                return R.layout.item_daily_matches;
            case QUICK_MATCHES_CARD_VIEW_TYPE:
                return R.layout.item_quick_matches;
        }
        throw new IllegalStateException("Can`t define item view type!");
    }

    /**
     * This write order defines the parcel layout read by the protected constructor. The Answers
     * pages go through Java serialization, not Parcelable, so Answers and everything it holds must
     * stay Serializable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(sex);
        dest.writeString(zodiacSign);
        dest.writeString(cityId);
        dest.writeValue(fullYears);
        dest.writeParcelable(city, flags);
        dest.writeParcelable(socialInfo, flags);
        dest.writeString(ownWords);
        dest.writeStringList(interests);
        dest.writeParcelable(partner, flags);
        dest.writeParcelable(photos, flags);
        dest.writeTypedList(gifts);
        dest.writeString(id);
        dest.writeString(dbId);
        dest.writeString(online);
        dest.writeParcelable(viewerRelated, flags);
        dest.writeSerializable(answersAll);
        dest.writeSerializable(answersSame);
        dest.writeSerializable(answersDifferent);
        dest.writeSerializable(answersNoAnswer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Copies each field reference from the given profile, so afterwards both objects share the
     * same lists and nested models. viewerRelated is not replaced but refreshed in place, keeping
     * this object's instance, so this object's viewerRelated must be non-null; the four answer
     * pages keep their current values.
     */
    public void refresh(PeopleAroundProfile peopleAroundProfile) {
        firstName = peopleAroundProfile.firstName;
        sex = peopleAroundProfile.sex;
        zodiacSign = peopleAroundProfile.zodiacSign;
        cityId = peopleAroundProfile.cityId;
        fullYears = peopleAroundProfile.fullYears;
        city = peopleAroundProfile.city;
        socialInfo = peopleAroundProfile.socialInfo;
        ownWords = peopleAroundProfile.ownWords;
        interests = peopleAroundProfile.interests;
        partner = peopleAroundProfile.partner;
        photos = peopleAroundProfile.photos;
        gifts = peopleAroundProfile.gifts;
        id = peopleAroundProfile.id;
        dbId = peopleAroundProfile.dbId;
        online = peopleAroundProfile.online;
        viewerRelated.refresh(peopleAroundProfile.viewerRelated);
    }

    /**
     * Maps the online string to a Status; an unrecognised value leaves the result null, and a null
     * online throws NullPointerException from the string switch.
     */
    public Status getStatus() {
        Status status = null;
        switch (online) {
            case "MGraphOnlineStatusEnumOnline":
                status = Status.ONLINE;
                break;
            case "MGraphOnlineStatusEnumOffline":
                status = Status.OFFLINE;
                break;
            case "MGraphOnlineStatusEnumRecently":
                status = Status.RECENTLY_ONLINE;
                break;
        }
        return status;
    }

    /**
     * Picks a localized pronoun by sex: "male" and "female" each give a string resource, any other
     * value gives null, and a null sex throws NullPointerException from the switch.
     * getGenitiveCase and getDativeCase follow the same mapping.
     */
    public String getNominativeCase() {
        switch (sex) {
            case "male":
                return App.getContext().getString(R.string.nominative_case_he);
            case "female":
                return App.getContext().getString(R.string.nominative_case_she);
            default:
                return null;
        }
    }

    public String getGenitiveCase() {
        switch (sex) {
            case "male":
                return App.getContext().getString(R.string.genitive_case_his);
            case "female":
                return App.getContext().getString(R.string.genitive_case_her);
            default:
                return null;
        }
    }

    public String getDativeCase() {
        switch (sex) {
            case "male":
                return App.getContext().getString(R.string.dative_case_him);
            case "female":
                return App.getContext().getString(R.string.dative_case_her);
            default:
                return null;
        }
    }

    public String getFirstName() {
        return firstName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getZodiacSign() {
        return zodiacSign;
    }

    public String getCityId() {
        return cityId;
    }

    public Integer getFullYears() {
        return fullYears;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public SocialInfo getSocialInfo() {
        return socialInfo;
    }

    public String getOwnWords() {
        return ownWords;
    }

    public void setOwnWords(String ownWords) {
        this.ownWords = ownWords;
    }

    public List<String> getInterests() {
        return interests;
    }

    public void setInterests(List<String> interests) {
        this.interests = interests;
    }

    public Partner getPartner() {
        return partner;
    }

    public Photos getPhotos() {
        return photos;
    }

    public void setPhotos(Photos photos) {
        this.photos = photos;
    }

    /**
     * True only when photos, its edge list and at least one edge all exist; the checks run in that
     * order so none of them dereferences null.
     */
    public boolean hasPhotoEdges() {
        return this.photos != null && this.photos.getEdges() != null && !this.photos.getEdges().isEmpty();
    }

    /**
     * Returns true at the first edge whose node is marked private, and false when there are no
     * edges or none is private.
     */
    public boolean hasPrivatePhotos() {
        if (this.photos != null && this.photos.getEdges() != null && !this.photos.getEdges().isEmpty()) {
            for (PhotosEdge photosEdge : this.photos.getEdges()) {
                if (photosEdge.getNode().getPrivate())
                    return true;
            }
        }
        return false;
    }

    public List<UserGift> getGifts() {
        return gifts;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDbId() {
        return dbId;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public ProfileViewerRelated getViewerRelated() {
        return viewerRelated;
    }

    public Answers getAnswersAll() {
        return answersAll;
    }

    public Answers getAnswersSame() {
        return answersSame;
    }

    public Answers getAnswersDifferent() {
        return answersDifferent;
    }

    public Answers getAnswersNoAnswer() {
        return answersNoAnswer;
    }

    /**
     * Appends the edges of a newly loaded photo page after those already held and copies that
     * page's next and previous flags onto the existing PageInfo, so further paging continues from
     * the merged state. this.photos, its edges and its PageInfo must be non-null; totalCount is
     * left as it was. For example, 10 held edges plus a page of 5 gives 15, with hasNextPage taken
     * from the new page.
     */
    public void addPhotosNodes(Photos photos) {
        this.photos.getEdges().addAll(photos.getEdges());

        PageInfo pageInfo = this.photos.getPageInfo();
        pageInfo.setHasNextPage(photos.getPageInfo().getHasNextPage());
        pageInfo.setHasPreviousPage(photos.getPageInfo().getHasPreviousPage());
    }

    /**
     * Merges a message page into viewerRelated's messages the same way: edges appended at the end
     * and page flags copied. The unread count is taken from the new page only when that page
     * carries one, so a page without a count keeps the current value.
     */
    public void addMessagesNodes(Messages messages) {
        Messages messagesState = viewerRelated.getMessages();

        if (messages.getUnreadCount() != null) {
            messagesState.setUnreadCount(messages.getUnreadCount());
        }

        messagesState.getEdges().addAll(messages.getEdges());

        PageInfo pageInfo = messagesState.getPageInfo();
        pageInfo.setHasNextPage(messages.getPageInfo().getHasNextPage());
        pageInfo.setHasPreviousPage(messages.getPageInfo().getHasPreviousPage());
    }

    /**
     * Puts a generated match message at index 0 of the message list, sent by the viewer from
     * Data.PROFILE with type QM and text built from the match string and this user's first name.
     * It then raises this conversation's unread count, treating null as 0 (null becomes 1, 3
     * becomes 4), and adds one to the viewer's new-notification and new-message counters.
     */
    public void addMatchMessage() {
        String viewerId = Data.PROFILE.getId();
        String messageType = Constants.MessageTypeEnum.QM.toString();
        long dtStamp = System.currentTimeMillis();

        MessagesNode messagesNode = new MessagesNode();
        messagesNode.setSenderId(viewerId);
        messagesNode.setViewed(false);
        messagesNode.setText(App.getContext().getResources().getString(R.string.lists_base_item_match, firstName));
        messagesNode.setDtStamp(dtStamp);
        messagesNode.setType(messageType);

        MessagesEdge messagesEdge = new MessagesEdge();
        messagesEdge.setNode(messagesNode);

        Messages messages = viewerRelated.getMessages();
        messages.getEdges().add(0, messagesEdge);

        if (messages.getUnreadCount() == null) {
            messages.setUnreadCount(1);
        } else {
            messages.setUnreadCount(messages.getUnreadCount() + 1);
        }

        Counters viewerCounters = Data.PROFILE.getCounters();
        viewerCounters.newNotificationsCount++;
        viewerCounters.newMessagesCount++;
    }

    /**
     * Photo-only message: text, gift id and giphy id are null, so the type falls through to
     * DEFAULT.
     */
    public MessagesEdge addMessage(ChatPhoto photo) {
        return addMessage(null, null, null, photo);
    }

    public MessagesEdge addMessage(String text, String giftId, String giphyId) {
        return addMessage(text, giftId, giphyId, null);
    }

    /**
     * Builds a message from the viewer and inserts it at index 0 of viewerRelated's messages,
     * ahead of older ones; unlike addMatchMessage it leaves unread counts alone. A gift id takes
     * precedence over a giphy id and replaces the given text with the gift message from the app
     * config, so text "hi" with a gift id becomes the configured gift text with type GIFT. The
     * returned edge is the same object that was inserted, so changes made to it show in the list.
     */
    private MessagesEdge addMessage(String text, String giftId, String giphyId, ChatPhoto photo) {
        String viewerId = Data.PROFILE.getId();
        String messageType;
        if (giftId != null) {
            text = Data.APP_CONFIG.getGiftMessageById(giftId);
            messageType = Constants.MessageTypeEnum.GIFT.toString();
        } else if (giphyId != null) {
            messageType = Constants.MessageTypeEnum.GIPHY.toString();
        } else {
            messageType = Constants.MessageTypeEnum.DEFAULT.toString();
        }
        long dtStamp = System.currentTimeMillis();

        MessagesNode messagesNode = new MessagesNode();
        messagesNode.setSenderId(viewerId);
        messagesNode.setGiftId(giftId);
        messagesNode.setGiphyId(giphyId);
        messagesNode.setViewed(false);
        messagesNode.setText(text);
        messagesNode.setDtStamp(dtStamp);
        messagesNode.setType(messageType);
        messagesNode.setPhoto(photo);

        MessagesEdge messagesEdge = new MessagesEdge();
        messagesEdge.setNode(messagesNode);

        Messages messages = viewerRelated.getMessages();
        messages.getEdges().add(0, messagesEdge);

        return messagesEdge;
    }

    /**
     * Hash and equality use only id, so two profiles with the same id count as one in sets and
     * maps whatever their other fields; a null id throws NullPointerException here and in equals.
     */
    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used instead of instanceof, so an instance of a subclass never equals a
        // plain PeopleAroundProfile with the same id.
        if (o == null || getClass() != o.getClass()) return false;
        PeopleAroundProfile peopleAroundProfile = (PeopleAroundProfile) o;
        return id.equals(peopleAroundProfile.id);
    }

    @Override
    public String toString() {
        return firstName;
    }

    /**
     * Each constant's text and colour are computed once, when the enum class is first initialized,
     * from Data.APP_CONFIG and the app context, so later changes to the configured online statuses
     * are not picked up. OFFLINE has empty text and colour 0.
     */
    public enum Status {
        ONLINE(getValue("MGraphOnlineStatusEnumOnline"), getColorByResId(R.color.app_base_green)),
        OFFLINE("", 0),
        RECENTLY_ONLINE(getValue("MGraphOnlineStatusEnumRecently"), getColorByResId(R.color.app_base_orange));

        private final String mText;
        private final int mColor;

        Status(String text, int color) {
            mText = text;
            mColor = color;
        }

        private static int getColorByResId(int colorResId) {
            return ContextCompat.getColor(App.getContext(), colorResId);
        }

        /**
         * Linear search of the configured online statuses for the given id; returns "" when none
         * matches.
         */
        private static String getValue(String key) {
            List<EnumValue> onlineStatuses = Data.APP_CONFIG.getOnlineStatuses();
            for (EnumValue enumValue : onlineStatuses) {
                if (enumValue.getId().equals(key))
                    return enumValue.getValue();
            }
            return "";
        }

        public String getText() {
            return mText;
        }

        public int getColor() {
            return mColor;
        }
    }
}
