/*
 * Builds the ordered list of promo pages for a circular subscription/credits pager, choosing which
 * pages appear, and with what text, from the isCredits flag, the profile's credits-model state,
 * helper flags, the requested anchor feature and an optional other member's profile. Each page is
 * a parcelable Page that getFragmentForItem hands to FrSubscribeSlide together with the layout id
 * and the isCredits flag. Text a constructor is not given is looked up in the app config's VIP
 * feature entries of kind "default". After construction, getPositionForVipFeature and
 * getIndicatorBackgroundResIds read the same pages list, so its add order is the on-screen order.
 */
package com.alrobex.adapters.main.purchases;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alrobex.App;
import com.alrobex.adapters.AdCircularViewPagerBase;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.purchases.subs.pages.FrSubscribeSlide;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.Counters;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.VipFeature;
import com.alrobex.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.List;

public class AdSubscribeSlider extends AdCircularViewPagerBase<AdSubscribeSlider.Page> {

    /**
     * Layout resource passed unchanged to every slide fragment.
     */
    private final int mLayoutId;
    /**
     * Kept so each slide fragment knows whether it is shown in credits mode.
     */
    private final boolean mIsCredits;
    /**
     * Filled only in the constructor; the order of add calls below fixes each page's index in the
     * pager.
     */
    private final List<Page> pages = new ArrayList<>();

    public AdSubscribeSlider(FragmentManager childFragmentManager, boolean limitSpent, Constants.VipFeature type, int layoutId, HelperBase helper, PeopleAroundProfile people, boolean isCredits) {
        super(childFragmentManager, null);
        mLayoutId = layoutId;
        mIsCredits = isCredits;

        // The chat page is added only in credits mode or when the profile is outside the credits
        // model; it is then always the first page.
        if (isCredits || !Data.PROFILE.isUserInCreditsModel()) {
            // Anchored variant: used only when the helper shows the payment anchor, the pager was
            // opened for WANTED_2_CHAT and another member was supplied, so the page can show that
            // member's name and photo.
            if (helper.isShowPaymentAnchor() && type == Constants.VipFeature.WANTED_2_CHAT && people != null ) {
                String peopleProfilePhoto = null;
                // With no main photo edge, imageUrl stays null and the slide gets no member photo.
                if (people.getPhotos().getMainPhotosEdge() != null)
                    peopleProfilePhoto = people.getPhotos().getMainPhotosEdge().getNode().getPhotoPreview().getUrl();
                // This constructor takes the type before the icon id; its title comes from the
                // config, and the literal text becomes the subtitle.
                pages.add(new Page(R.drawable.circle_subscribe_indicator_1,
                        Constants.VipFeature.WANTED_2_CHAT.getTypeValue(),
                        R.drawable.subscribe_page_send_messages,
                        "Buy subscription and\nchat with " + people.getFirstName(), App.getContext().getString(R.string.client_text_get_credits_and_chat_with_n, people.getFirstName()), peopleProfilePhoto, people.getSex()));
            } else if(isCredits) {
                Page credit_Page;
                // Title is the send-messages button text; the message depends on the model, so V2
                // users see a refill text and others a text carrying the configured per-message
                // credit value. The subtitle still comes from the config.
                credit_Page = new Page(R.drawable.circle_subscribe_indicator_1, R.drawable.subscribe_page_send_messages, Constants.VipFeature.WANTED_2_CHAT.getTypeValue(), App.getContext().getString(R.string.promotion_button_send_messages),
                        Data.PROFILE.isUserInCreditsV2Model() ? App.getContext().getString(R.string.client_text_refill_credit_balance) : App.getContext().getString(R.string.client_text_chat_with_anyone, Data.APP_CONFIG.getCreditsFeatureValue(Constants.CreditsFeature.MESSAGE)));
                pages.add(credit_Page);
            } else {
                // Only message text is given here, so title and subtitle come from the config
                // entry for WANTED_2_CHAT.
                pages.add(new Page(R.drawable.circle_subscribe_indicator_1, R.drawable.subscribe_page_send_messages, Constants.VipFeature.WANTED_2_CHAT.getTypeValue(),
                        App.getContext().getString(R.string.client_text_get_credits_and_chat_with_any_member)));
            }
        }

        // Every page after the chat page is skipped for profiles in the credits V2 model, so such
        // users get at most one page.
        if(!Data.PROFILE.isUserInCreditsV2Model()) {
            Counters counters = Data.PROFILE.getCounters();
            if (isCredits || !Data.PROFILE.isUserInCreditsModel()) {
                // Sum of unseen guests, photo likes and favorite adds; for example 2 + 3 + 0 = 5
                // yields the title "5 People Already Interested in You". The anchored page needs a
                // count above zero; at zero it falls through to the other variants.
                int count = counters.newGuestsCount + counters.newPhotoLikesCount + counters.newFavAddCount;

                if (helper.isShowPaymentAnchor() && type == Constants.VipFeature.PEOPLE_INTERESTED_IN_YOU && count > 0) {

                    // Photo-id constructor: the VIP anchor photo is shown, and subtitle and
                    // message receive the same string.
                    pages.add(new Page(R.drawable.circle_subscribe_indicator_10,
                            R.drawable.subscribe_page_view_notifications, Constants.VipFeature.PEOPLE_INTERESTED_IN_YOU.getTypeValue(),
                            PhotoUtils.getVipAnchorPhotoId(), count + " People Already Interested in You", App.getContext().getString(R.string.client_text_find_out_who_viewed_liked_faved_you), App.getContext().getString(R.string.client_text_find_out_who_viewed_liked_faved_you)));
                } else if (isCredits) {
                    // Credits variant; its message embeds the configured credit value for
                    // notifications.
                    pages.add(new Page(R.drawable.circle_subscribe_indicator_10, R.drawable.subscribe_page_view_notifications, Constants.VipFeature.PEOPLE_INTERESTED_IN_YOU.getTypeValue(),
                            App.getContext().getString(R.string.client_text_view_notifications_credit_model), App.getContext().getString(R.string.client_text_find_out_who_viewed_liked_or_favorited, Data.APP_CONFIG.getCreditsFeatureValue(Constants.CreditsFeature.NOTIFICATION))));
                } else {
                    pages.add(new Page(R.drawable.circle_subscribe_indicator_10,
                            R.drawable.subscribe_page_view_notifications, Constants.VipFeature.PEOPLE_INTERESTED_IN_YOU.getTypeValue(),
                            App.getContext().getString(R.string.client_text_find_out_who_viewed_liked_faved_you)));
                }
            }

            // The boost page exists only in credits mode.
            if(isCredits){
                pages.add(new Page(R.drawable.circle_subscribe_indicator_3,
                        R.drawable.subscribe_page_boosts, Constants.VipFeature.FREE_BOOSTS.getTypeValue(), App.getContext().getString(R.string.client_text_boost_your_profile_credit_model),App.getContext().getString(R.string.client_text_hit_the_top_for_one_hour)));}

            // Shown only outside credits mode, when the helper's people limit is not NO and the
            // current user's own profile sex is "male".
            if (!isCredits && helper.getShowLimitPeople() != Constants.ShowLimitPeople.NO && Data.PROFILE.getSex().equals("male"))
                pages.add(getUnlimitedProfilesPage());
            // Added when the helper locks user photos; getViewPhotosPage decides whether it is
            // anchored to a member.
            if (!isCredits && helper.isLockUserPhotos())
                pages.add(getViewPhotosPage(helper, people, type));

            // The all-features page appears only when the pager was opened for
            // GET_ALL_THE_FEATURES; title and subtitle come from the config and the message is
            // null.
            if (!isCredits && helper.isShowPaymentAnchor() && type == Constants.VipFeature.GET_ALL_THE_FEATURES) {
                pages.add(new Page(R.drawable.circle_subscribe_indicator_7,
                        R.drawable.subscribe_page_vip, Constants.VipFeature.GET_ALL_THE_FEATURES.getTypeValue(), PhotoUtils.getVipAnchorPhotoId(), null));
            }

            if (!isCredits) {
                // The advanced-search page is always present outside credits mode; its title and
                // subtitle come from the config.
                pages.add(new Page(R.drawable.circle_subscribe_indicator_5, R.drawable.subscribe_page_advanced_search, Constants.VipFeature.FILTER.getTypeValue(),
                        App.getContext().getString(R.string.client_text_page_4)));
            }

            // The winks page depends only on the profile being outside the credits model, not on
            // isCredits, so a credits-mode pager for such a profile can show it next to the
            // credits winks/likes page below.
            if (!Data.PROFILE.isUserInCreditsModel()) {
                if (helper.isShowPaymentAnchor() && type == Constants.VipFeature.UNLIMITED_WINKS && people != null) {
                    String peopleProfilePhoto = null;
                    String wink_title;
                    if (people.getPhotos().getMainPhotosEdge() != null)
                        peopleProfilePhoto = people.getPhotos().getMainPhotosEdge().getNode().getPhotoPreview().getUrl();
                    // Any sex other than "male", including a differently spelled value, takes the
                    // "her" wording.
                    if (people.getSex().equals("male"))
                        wink_title = App.getContext().getString(R.string.client_text_wink_at_n_and_draw_his_attention, people.getFirstName());
                    else wink_title = App.getContext().getString(R.string.client_text_wink_at_n_and_draw_her_attention, people.getFirstName());
                    // Eight-argument constructor: explicit title, subtitle and message plus the
                    // member's photo URL and sex.
                    pages.add(new Page(R.drawable.circle_subscribe_indicator_11,
                            Constants.VipFeature.UNLIMITED_WINKS.getTypeValue(),
                            R.drawable.subscribe_page_unlimited_winks,
                            App.getContext().getString(R.string.client_text_send_winks),
                            wink_title, App.getContext().getString(R.string.client_text_get_credits_and_wink_to_draw_users_attention), peopleProfilePhoto, people.getSex()));
                } else {
                    // Six-argument constructor: it first runs the four-argument one, whose config
                    // title and subtitle are then overwritten by the texts passed here.
                    pages.add(new Page(R.drawable.circle_subscribe_indicator_11,
                            R.drawable.subscribe_page_unlimited_winks, Constants.VipFeature.UNLIMITED_WINKS.getTypeValue(),
                            App.getContext().getString(R.string.client_text_unlimited_winks), App.getContext().getString(R.string.client_text_attract_more_attention_by_winking_at_other_members),
                            App.getContext().getString(R.string.client_text_get_credits_and_wink_to_draw_users_attention)));
                }
            }
            // This page takes the winks type when winks were requested, and the likes type for any
            // other or missing anchor.
            if (isCredits) {
                // Its message embeds the configured per-wink credit value.
                pages.add(new Page(R.drawable.circle_subscribe_indicator_6,
                        R.drawable.subscribe_page_unlimited_likes, (type == Constants.VipFeature.UNLIMITED_WINKS ? Constants.VipFeature.UNLIMITED_WINKS : Constants.VipFeature.UNLIMITED_LIKES).getTypeValue(),
                        App.getContext().getString(R.string.client_text_winks_and_likes_credit_model), App.getContext().getString(R.string.client_text_attract_more_attention_with_winks,Data.APP_CONFIG.getCreditsFeatureValue(Constants.CreditsFeature.WINK))));
            }
            if (!Data.PROFILE.isUserInCreditsModel()) {
                Page page;
                // The limit-spent flag is set only when limitSpent is true and the anchor is
                // UNLIMITED_LIKES; with limitSpent true but anchor FILTER it stays false. This
                // constructor also loads the config's spent description into subtitleLimitSpent.
                page = new Page(R.drawable.circle_subscribe_indicator_6, (limitSpent && type == Constants.VipFeature.UNLIMITED_LIKES), R.drawable.subscribe_page_unlimited_likes, Constants.VipFeature.UNLIMITED_LIKES.getTypeValue(), App.getContext().getString(R.string.client_text_dont_loose_matches_get_credits_and_recharge_likes));
                pages.add(page);
            }
            if (isCredits || !Data.PROFILE.isUserInCreditsModel()) {
                // The rewind page also requires the matches tab to be shown.
                if (helper.isShowMatchesTab()) {
                    if (isCredits) {
                        pages.add(new Page(R.drawable.circle_subscribe_indicator_7,
                                R.drawable.subscribe_page_rewind_action, Constants.VipFeature.QM_UNDO.getTypeValue(),
                                App.getContext().getString(R.string.client_text_rewind_credit_model), App.getContext().getString(R.string.client_text_go_back_and_put_your_like,Data.APP_CONFIG.getCreditsFeatureValue(Constants.CreditsFeature.REWIND))));
                    } else {
                        // Three-argument constructor: title, subtitle and message all come from
                        // the config, and message equals the subtitle.
                        pages.add(new Page(R.drawable.circle_subscribe_indicator_7,
                                R.drawable.subscribe_page_rewind_action, Constants.VipFeature.QM_UNDO.getTypeValue()));
                    }
                }
            }
            if (isCredits || !Data.PROFILE.isUserInCreditsModel()) {
                if (isCredits) {
                    pages.add(new Page(R.drawable.circle_subscribe_indicator_8,
                            R.drawable.subscribe_page_unlimited_gifts, Constants.VipFeature.GIFT.getTypeValue(),
                            App.getContext().getString(R.string.client_text_send_gifts_credit_model),App.getContext().getString(R.string.client_text_break_the_ice_by_sending_gifts)));
                } else {
                    // As with rewind, the non-credits gift page takes all of its text from the
                    // config.
                    pages.add(new Page(R.drawable.circle_subscribe_indicator_8,
                            R.drawable.subscribe_page_unlimited_gifts, Constants.VipFeature.GIFT.getTypeValue()));
                }
            }

            if (isCredits || !Data.PROFILE.isUserInCreditsModel()) {
                // USER_PHOTOS page with the configured per-photo credit value in its message; it
                // is a separate type from the VIEW_ALL_PHOTOS page that getViewPhotosPage can add
                // earlier.
                pages.add(new Page(R.drawable.circle_subscribe_indicator_9,
                        R.drawable.subscribe_page_view_photos, Constants.VipFeature.USER_PHOTOS.getTypeValue(),
                        App.getContext().getString(R.string.client_text_view_photos_credit_model),App.getContext().getString(R.string.get_full_access_to_view_all_photos), App.getContext().getString(R.string.client_text_view_users_profile_photos,Data.APP_CONFIG.getCreditsFeatureValue(Constants.CreditsFeature.PHOTOS)) ));
            }

            if (!isCredits) {
                // The premium-support page is added only outside credits mode, with a null
                // message.
                pages.add(new Page(R.drawable.circle_subscribe_indicator_10,
                        R.drawable.subscribe_page_support, Constants.VipFeature.PREMIUM_SUPPORT.getTypeValue(), null));
            }
        }
        // Hands the finished list to the circular base adapter; pages added after this would not
        // reach it.
        setItems(pages);
    }

    /**
     * Returns the anchored variant with the member's photo and sex when the anchor is
     * VIEW_ALL_PHOTOS and a member was supplied; otherwise it returns a generic page with a null
     * message.
     */
    private Page getViewPhotosPage(HelperBase helper, PeopleAroundProfile people, Constants.VipFeature type) {
        if (helper.isShowPaymentAnchor() && type == Constants.VipFeature.VIEW_ALL_PHOTOS && people != null) {
            String peopleProfilePhoto = null;
            if (people.getPhotos().getMainPhotosEdge() != null)
                peopleProfilePhoto = people.getPhotos().getMainPhotosEdge().getNode().getPhotoPreview().getUrl();
            // The subtitle here is a fixed literal, while the title is a string resource.
            return new Page(R.drawable.circle_subscribe_indicator_5, Constants.VipFeature.VIEW_ALL_PHOTOS.getTypeValue(), R.drawable.subscribe_page_view_photos,
                    App.getContext().getString(R.string.view_photos), "Buy subscription and see\nall profile photos", null, peopleProfilePhoto, people.getSex());
        }
            return new Page(R.drawable.circle_subscribe_indicator_5, R.drawable.subscribe_page_view_photos, Constants.VipFeature.VIEW_ALL_PHOTOS.getTypeValue(),
                    App.getContext().getString(R.string.view_photos), App.getContext().getString(R.string.get_full_access_to_view_all_photos), null);
    }

    /**
     * Scans pages in order and returns the index of the first page whose type string equals
     * vipFeature.toString(); returns 0 when nothing matches, which is also the index of the first
     * page.
     */
    public int getPositionForVipFeature(Constants.VipFeature vipFeature){
        for (int i = 0; i < pages.size(); i++) {
            if(pages.get(i).type.equals(vipFeature.toString()))
                return i;
        }
        return 0;
    }

    /**
     * One entry per page in page order, so index i of the result matches pager position i.
     */
    public List<Integer> getIndicatorBackgroundResIds(){
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < pages.size(); i++) {
            ids.add(pages.get(i).indicatorBackgroundResId);
        }
        return ids;
    }

    /**
     * The artwork follows the current user's looking-for value: "female" picks the female image,
     * and any other value picks the male image.
     */
    private Page getUnlimitedProfilesPage() {
        int imageId;
        if (Data.PROFILE.getLookingFor().equals("female"))
            imageId = R.drawable.subscribe_page_unlimited_people_female;
        else
            imageId = R.drawable.subscribe_page_unlimited_people_male;

        return new Page(R.drawable.circle_subscribe_indicator_4, imageId, Constants.VipFeature.UNLIMITED_PROFILES.getTypeValue(),
                App.getContext().getString(R.string.client_text_unlimited_profiles), App.getContext().getString(R.string.client_text_view_profiles_and_chat_with_people_nearby_without_limits), null);
    }

    @Override
    protected Fragment getFragmentForItem(Page page) {
        return FrSubscribeSlide.getInstance(page, mLayoutId, mIsCredits);
    }

    /**
     * Immutable-by-convention data for one slide, passed between the adapter and FrSubscribeSlide
     * through a Parcel. The overloaded constructors differ in which texts are given directly and
     * which are looked up in the config, and in the position of the type and icon arguments.
     */
    public static class Page implements Parcelable {

        /**
         * Drawable used for this page's indicator dot, gathered by getIndicatorBackgroundResIds.
         */
        public int indicatorBackgroundResId;
        /**
         * False unless the boolean constructor is used.
         */
        public boolean limitSpent;
        public int imageId;
        /**
         * Feature type string; it is the key for every config lookup and for
         * getPositionForVipFeature.
         */
        public String type;
        /**
         * Stays 0 unless one of the photo-id constructors is used.
         */
        public int photoId;
        public String title;
        public String subtitle;
        /**
         * Filled only by the limit-spent constructor, from the config's spent description.
         */
        public String subtitleLimitSpent;
        public String message;
        /**
         * Remote photo URL of the anchored member, null when none.
         */
        public String imageUrl;
        public String sex;

        /**
         * Base constructor: title and subtitle come from the config for this type and may be null
         * when no "default" entry matches.
         */
        Page(int bgResId, int iconResId, String type, String message) {
            this.indicatorBackgroundResId = bgResId;
            this.imageId = iconResId;
            this.type = type;
            this.title = getTitle(type);
            this.subtitle = getDescription(type);
            this.message = message;
        }

        /**
         * Explicit title; only the subtitle comes from the config.
         */
        Page(int bgResId, int iconResId, String type, String title, String message) {
            this.indicatorBackgroundResId = bgResId;
            this.imageId = iconResId;
            this.type = type;
            this.title = title;
            this.subtitle = getDescription(type);
            this.message = message;
        }

        /**
         * The config description is used both as subtitle and as message.
         */
        Page(int bgResId, int iconResId, String type){
            this.indicatorBackgroundResId = bgResId;
            this.imageId = iconResId;
            this.type = type;
            this.title = getTitle(type);
            this.subtitle = getDescription(type);
            this.message = getDescription(type);
        }

        /**
         * Chains to the base constructor, so title and subtitle come from the config as well.
         */
        Page(int bgResId, boolean limitSpent,int iconResId, String type, String message) {
            this(bgResId, iconResId,type,message);
            this.limitSpent = limitSpent;
            this.subtitleLimitSpent = getSpentDescription(type);
        }

        /**
         * The title comes from the config, while subtitle and message are given by the caller.
         */
        Page(int bgResId, String type, int iconResId, String subtitle, String message, String imageUrl, String sex) {
            this.indicatorBackgroundResId = bgResId;
            this.type = type;
            this.imageId = iconResId;
            this.title = getTitle(type);
            this.subtitle = subtitle;
            this.message = message;
            this.imageUrl = imageUrl;
            this.sex = sex;
        }

        Page(int bgResId, String type, int iconResId, String title, String subtitle, String message, String imageUrl, String sex) {
            this.indicatorBackgroundResId = bgResId;
            this.type = type;
            this.imageId = iconResId;
            this.title = title;
            this.subtitle = subtitle;
            this.message = message;
            this.imageUrl = imageUrl;
            this.sex = sex;
        }

        /**
         * The base constructor's config lookups run first and are then replaced by the given title
         * and subtitle; only the message from that call survives.
         */
        Page(int bgResId, int iconResId, String type, String title, String subtitle, String message) {
            this(bgResId, iconResId,type,message);
            this.title = title;
            this.subtitle = subtitle;
        }

        Page(int bgResId, int iconResId, String type, int photoId, String title, String subtitle, String message){
            this.indicatorBackgroundResId = bgResId;
            this.imageId = iconResId;
            this.type = type;
            this.photoId = photoId;
            this.title = title;
            this.subtitle = subtitle;
            this.message = message;
        }
        Page(int bgResId, int iconResId, String type, int photoId, String message){
            this.indicatorBackgroundResId = bgResId;
            this.imageId = iconResId;
            this.type = type;
            this.photoId = photoId;
            this.title = getTitle(type);
            this.subtitle = getDescription(type);
            this.message = message;
        }

        /**
         * Fields must be read in exactly the order writeToParcel writes them; any mismatch shifts
         * every later value.
         */
        Page(Parcel in) {
            indicatorBackgroundResId = in.readInt();
            // The boolean travels as a byte: 1 for true, 0 for false.
            limitSpent = in.readByte() != 0;
            imageId = in.readInt();
            photoId = in.readInt();
            imageUrl = in.readString();
            sex = in.readString();
            type = in.readString();
            title = in.readString();
            subtitle = in.readString();
            message = in.readString();
            subtitleLimitSpent = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order mirrors the Parcel constructor; change both together.
            dest.writeInt(indicatorBackgroundResId);
            dest.writeByte((byte) (limitSpent ? 1 : 0));
            dest.writeInt(imageId);
            dest.writeInt(photoId);
            dest.writeString(imageUrl);
            dest.writeString(sex);
            dest.writeString(type);
            dest.writeString(title);
            dest.writeString(subtitle);
            dest.writeString(message);
            dest.writeString(subtitleLimitSpent);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Required by Parcelable so a Page can be rebuilt from a Parcel, for example from fragment
         * arguments.
         */
        public static final Creator<Page> CREATOR = new Creator<Page>() {
            @Override
            public Page createFromParcel(Parcel in) {
                return new Page(in);
            }

            @Override
            public Page[] newArray(int size) {
                return new Page[size];
            }
        };

        /**
         * Linear scan of the configured VIP features returning the first title whose type matches
         * and whose kind is "default"; null when none matches. Runs during construction, so the
         * app config must already be loaded when a Page is built.
         */
        private String getTitle(String type) {
            for (VipFeature feature : Data.APP_CONFIG.getVipFeatures()) {
                if (feature.getType().equals(type) && feature.getKind().equals("default")) return feature.getTitle();
            }
            return null;}

        /**
         * Same matching rule as getTitle, but it returns the description.
         */
        private String getDescription(String type) {
            for (VipFeature feature : Data.APP_CONFIG.getVipFeatures()) {
                if (feature.getType().equals(type) && feature.getKind().equals("default")) return feature.getDescription();
            }
            return null;
        }

        /**
         * Same matching rule; used only by the limit-spent constructor to fill subtitleLimitSpent.
         */
        private String getSpentDescription(String type) {
            for (VipFeature feature : Data.APP_CONFIG.getVipFeatures()) {
                if (feature.getType().equals(type) && feature.getKind().equals("default")) return feature.getSpentDescription();
            }
            return null;
        }
    }
}
