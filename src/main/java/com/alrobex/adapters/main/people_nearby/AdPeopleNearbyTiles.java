/*
 * Binds the people-nearby tile grid by turning each AdapterItem's view type into one of six
 * holders: profile tiles, blurred profile tiles, a loading footer, a full-access banner, a spy-kit
 * upsale card and an ad card. generateViewHolder inflates the layout and attaches click listeners
 * taken from the base adapter's mOnClickListeners by listener type. Each holder's fillData fills
 * its views from the model, and the profile, spy-kit and ad holders also tag the item view with
 * that model. Actions that need navigation, chat, winks, favorites or purchases go to the owning
 * FrPeopleNearbyTiles through mFragment.
 */
package com.alrobex.adapters.main.people_nearby;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.android.material.button.MaterialButton;
import com.alrobex.App;
import com.alrobex.BlurTransformation;
import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.constants.AdapterItemListenerTypes;
import com.alrobex.constants.AdapterItemTypes;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrTeachToUploadPhotos;
import com.alrobex.fragments.main.FrOutOfModal;
import com.alrobex.fragments.main.people_nearby.FrPeopleNearbyTiles;
import com.alrobex.fragments.main.purchases.FrUpsale;
import com.alrobex.helpers.HelperBase;
import com.alrobex.listeners.AnimationListener;
import com.alrobex.models.AdapterItem;
import com.alrobex.models.Ads;
import com.alrobex.models.BannerLimitPeople;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.PhotoPreview;
import com.alrobex.models.SpyKit;
import com.alrobex.ui.dialog.ModalShower;
import com.alrobex.ui.views.Badge;
import com.alrobex.utils.AnalyticsUtils;
import com.alrobex.utils.AnimationUtils;
import com.alrobex.utils.BuildTypeUtil;
import com.alrobex.utils.ImageUtils;
import com.alrobex.utils.SystemUtils;

import java.util.List;

public class AdPeopleNearbyTiles extends AdRecyclerBase {

    private final FrPeopleNearbyTiles mFragment;
    /**
     * Created once per adapter and shared by the Glide request of every blurred tile.
     */
    private final BlurTransformation mBlurTransformation;

    public AdPeopleNearbyTiles(List<AdapterItem> list, FrPeopleNearbyTiles fragment, HelperBase helper) {
        super(list);
        this.mBlurTransformation = new BlurTransformation(App.getContext());
        this.mFragment = fragment;
    }

    @Override
    protected ViewHolder generateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type not listed below.
        ViewHolder holder = null;
        switch (viewType) {
            case AdapterItemTypes.ITEM: {
                holder = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_people_nearby_tile, parent, false));
                // The whole tile uses the shared ITEM listener, while fillData gives the chat and
                // wink buttons their own listeners.
                holder.itemView.setOnClickListener(mOnClickListeners.get(AdapterItemListenerTypes.ITEM));
                break;
            }
            case AdapterItemTypes.FOOTER_PROGRESS: {
                holder = new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_progress_grid_gray, parent, false));
                break;
            }
            case AdapterItemTypes.GET_FULL_ACCESS_BANNER: {
                holder = new BannerFullAccessHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_people_nearby_tile_banner_limit_people, parent, false));
                break;
            }
            case AdapterItemTypes.BLURRED_PEOPLE: {
                holder = new BlurredPeopleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_people_nearby_tile_blurred, parent, false));
                // Blurred tiles use their own listener type, so taps on them are handled apart
                // from normal profile taps.
                holder.itemView.setOnClickListener(mOnClickListeners.get(AdapterItemListenerTypes.BLURRED_LIMIT_PEOPLE));
                break;
            }
            case AdapterItemTypes.SPY_KIT: {
                holder = new SpyKitViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spy_kit_old, parent, false));
                break;
            }
            case AdapterItemTypes.ADS: {
                holder = new AdsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_people_nearby_tile_ads, parent, false));

            }
        }
        return holder;
    }

    /**
     * Full profile tile with a photo, a "name, age" caption, a chat button and a wink button that
     * collapses after a wink is sent.
     */
    private class ItemViewHolder extends ViewHolder<PeopleAroundProfile> {

        private final ImageView mPhoto;
        private final TextView mNameAge;
        private final TextView mChat;
        private final TextView mWink;
        /**
         * The layout's own scale type, kept so initPhoto can switch back after a recycled view
         * showed a centered placeholder.
         */
        private final ImageView.ScaleType mPhotoScaleType;
        private int mWinkTextColor;

        ItemViewHolder(View itemView) {
            super(itemView);
            mPhoto = itemView.findViewById(R.id.photo);
            mNameAge = itemView.findViewById(R.id.name_age);
            mChat = itemView.findViewById(R.id.chat);
            mWink = itemView.findViewById(R.id.wink);
            mPhotoScaleType = mPhoto.getScaleType();

            // Read from the layout before any color animation runs, so restoreWinkState can undo
            // the fade to transparent on a recycled view.
            if (mWinkTextColor == 0)
                mWinkTextColor = mWink.getCurrentTextColor();
        }

        @Override
        public void fillData(final PeopleAroundProfile profile, int position) {
            itemView.setTag(profile);

            initPhoto(profile);
            initNameAge(profile);
            initChat(profile);
            initWink(profile);
        }

        /**
         * Uses the main photo's preview URL when the profile has photo edges. Otherwise it shows
         * an unscaled, centered placeholder: the male icon for sex "male" and the female icon for
         * any other value.
         */
        private void initPhoto(final PeopleAroundProfile profile) {
            if (profile.hasPhotoEdges()) {
                String url = profile.getPhotos().getMainPhotosEdge().getNode().getPhotoPreview().getUrl();
                mPhoto.setScaleType(mPhotoScaleType);
                ImageUtils.setImageByUrl(url, mPhoto);
            } else {
                int placeholderResId = profile.getSex().equals("male") ? R.drawable.ic_empty_photo_male_168dp : R.drawable.ic_empty_photo_female_168dp;
                mPhoto.setScaleType(ImageView.ScaleType.CENTER);
                ImageUtils.setImageByResourceId(placeholderResId, mPhoto);
            }
        }

        private void initNameAge(final PeopleAroundProfile profile) {
            String name = profile.getFirstName();
            Integer age = profile.getFullYears();
            // Example: first name Anna and age 25 give "Anna, 25".
            mNameAge.setText(name + ", " + age);
            if (BuildTypeUtil.isDev()) {
                // Dev builds add the photo total count as a first line, for example "3\nAnna, 25",
                // or an empty first line when the count is null.
                mNameAge.setText((profile.getPhotos().getTotalCount() != null ? profile.getPhotos().getTotalCount().toString() : "") + "\n" + mNameAge.getText());
            }
        }

        private void initChat(final PeopleAroundProfile profile) {
            // The listener is replaced on every bind, so a recycled button always opens chat for
            // the profile bound now.
            mChat.setOnClickListener(v -> mFragment.openChat(profile));
        }

        private void initWink(final PeopleAroundProfile profile) {
            // Profiles already winked at hide the button and get no new listener. Any other
            // profile gets a fresh listener and a restored button.
            boolean winked = profile.getViewerRelated().getWinked();
            mWink.setVisibility(winked ? View.GONE : View.VISIBLE);
            if (!winked) {
                mWink.setOnClickListener(v -> {

                    // When showPhotoUploadStub returns true, the user is sent to the upload-photo
                    // teaching screen instead of winking.
                    if (!mFragment.showPhotoUploadStub()) {
                        // In the credits model, a wink is blocked with the out-of-coins modal only
                        // when the current time in seconds is before getNextLikeDt and the balance
                        // is too low. For example, with the next like at 1000 s, the time at 900 s
                        // and too few coins, it stops here.
                        if (Data.PROFILE.isUserInCreditsModel()) {
                            //not free winks
                            if ((int) (System.currentTimeMillis() / 1000) < Data.PROFILE.getNextLikeDt()) {
                                if (!Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.WINK)) {
                                    ModalShower.showOutOfModal(mFragment.getParentFragmentManager(), FrOutOfModal.OutOfMode.WINK, profile);
                                    return;
                                }
                            }
                        } else {
                            // Outside the credits model, a non-VIP user still in the cooldown is
                            // sent to the unlimited-winks purchase screen, and the result returns
                            // under WINKS_LIMIT_SUBSCRIPTION.
                            if (!Data.PROFILE.getIsVip() && (int) (System.currentTimeMillis() / 1000) < Data.PROFILE.getNextLikeDt()) {
                                mFragment.openFragmentSingleForResult(
                                        SystemUtils.getPurchaseFragment(
                                                Constants.VipFeature.UNLIMITED_WINKS,
                                                profile,
                                                Constants.SubPurchasePropertyValue.UNLIM_WINKS
                                        ),
                                        RequestCodes.WINKS_LIMIT_SUBSCRIPTION
                                );

                                return;
                            }
                        }

                        // Disabling the button first keeps a second tap from sending another wink
                        // while the collapse runs.
                        mWink.setEnabled(false);
                        collapseWinkWithAnimation();
                        mFragment.setWink(profile);

                        //add to fav
                        if (Data.PROFILE.getPreferences().addUserToFavAfterEvent) {
                            mFragment.addToFavorite(profile);
                        }
                    } else {
                        mFragment.openFragment(FrTeachToUploadPhotos.getInstance(R.string.client_text_upload_profile_photo_to_send_wink));
                    }
                });

                // Resets the enabled state, the weight and the text color, which a recycled view
                // may keep from an earlier collapse.
                restoreWinkState();
            }
        }

        private void restoreWinkState() {
            mWink.setEnabled(true);
            ((LinearLayout.LayoutParams) mWink.getLayoutParams()).weight = 1.0f;
            mWink.requestLayout();
            mWink.setTextColor(mWinkTextColor);
        }

        /**
         * Pins the wink button to its measured pixel width and drops its weight so the
         * LinearLayout stops sizing it. It then shrinks the width to zero over 300 ms while fading
         * the text to transparent.
         */
        private void collapseWinkWithAnimation() {
            final int initialWidth = mWink.getMeasuredWidth();
            ((LinearLayout.LayoutParams) mWink.getLayoutParams()).width = initialWidth;
            ((LinearLayout.LayoutParams) mWink.getLayoutParams()).weight = 0;
            mWink.requestLayout();

            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // AccelerateInterpolator(2.0f) makes interpolatedTime the elapsed fraction to
                    // the fourth power. For a 200 px button halfway through, the width is 200 - 12
                    // = 188, so most of the shrink happens near the end.
                    mWink.getLayoutParams().width = initialWidth - ((int) (initialWidth * interpolatedTime));
                    mWink.requestLayout();
                }
            };

            a.setDuration(300);
            a.setInterpolator(new AccelerateInterpolator(2.0f));
            a.setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // After the collapse, the chat button pulses to 125% and back: six 150 ms runs
                    // alternate direction and end at the starting scale after 900 ms.
                    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mChat,
                            PropertyValuesHolder.ofFloat("scaleX", 1.25f),
                            PropertyValuesHolder.ofFloat("scaleY", 1.25f));
                    animator.setDuration(150);
                    animator.setRepeatCount(5);
                    animator.setRepeatMode(ObjectAnimator.REVERSE);
                    animator.start();
                }
            });

            mWink.startAnimation(a);
            AnimationUtils.animateTextColor(mWink, mWinkTextColor, Color.TRANSPARENT, 300);
        }
    }

    /**
     * Static upsell banner where the button and the whole row share the BANNER_LIMIT_PEOPLE
     * listener.
     */
    private class BannerFullAccessHolder extends ViewHolder<BannerLimitPeople> {

        public BannerFullAccessHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.getFullAccessBtn).setOnClickListener(mOnClickListeners.get(AdapterItemListenerTypes.BANNER_LIMIT_PEOPLE));
            itemView.setOnClickListener(mOnClickListeners.get(AdapterItemListenerTypes.BANNER_LIMIT_PEOPLE));

            Badge badge = itemView.findViewById(R.id.getFullAccessBtnBadge);
            // The badge number is set once when the holder is created, not for each item.
            badge.updateBadge(100);

        }

        @Override
        public void fillData(BannerLimitPeople data, int position) {

        }
    }

    /**
     * Upsale card whose button opens FrUpsale for the people-nearby placement and expects a result
     * under RequestCodes.UPSALE.
     */
    public class SpyKitViewHolder extends ViewHolder<SpyKit> {

        SpyKitViewHolder(View view) {
            super(view);
            MaterialButton btn = view.findViewById(R.id.button);
            btn.setOnClickListener(v -> mFragment.openFragmentForResult(FrUpsale.Companion.newInstance(Constants.UpsalePurchasePropertyValue.PEOPLE_NEARBY, false), RequestCodes.UPSALE));
        }

        @Override
        public void fillData(SpyKit data, int position) {
            this.itemView.setTag(data);
        }
    }

    /**
     * Follows the profile tile's photo and caption logic but has no chat or wink buttons, and it
     * loads the photo blurred.
     */
    private class BlurredPeopleHolder extends ViewHolder<PeopleAroundProfile> {
        private final ImageView mPhoto;
        private final ImageView.ScaleType mPhotoScaleType;
        private final TextView mNameAge;

        BlurredPeopleHolder(View itemView) {
            super(itemView);
            mPhoto = itemView.findViewById(R.id.photo);
            mNameAge = itemView.findViewById(R.id.name_age);
            mPhotoScaleType = mPhoto.getScaleType();
        }

        @Override
        public void fillData(PeopleAroundProfile profile, int position) {
            itemView.setTag(profile);

            initPhoto(profile);
            initNameAge(profile);
        }

        private void initPhoto(final PeopleAroundProfile profile) {
            if (profile.hasPhotoEdges()) {
                PhotoPreview photoPreview = profile.getPhotos().getMainPhotosEdge().getNode().getPhotoPreview();
                mPhoto.setScaleType(mPhotoScaleType);
                // Glide applies the shared blur transformation and cross-fades from the previous
                // drawable. With cross-fade enabled, the old image fades out while the new one
                // fades in.
                Glide
                        .with(mPhoto)
                        .load(photoPreview.getUrl())
                        .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                        .transform(mBlurTransformation)
                        .into(mPhoto);
            } else {
                int placeholderResId = profile.getSex().equals("male") ? R.drawable.ic_empty_photo_male_168dp : R.drawable.ic_empty_photo_female_168dp;
                mPhoto.setScaleType(ImageView.ScaleType.CENTER);
                ImageUtils.setImageByResourceId(placeholderResId, mPhoto);
            }
        }

        private void initNameAge(final PeopleAroundProfile profile) {
            String name = profile.getFirstName();
            Integer age = profile.getFullYears();
            mNameAge.setText(name + ", " + age);

            if (BuildTypeUtil.isDev()) {
                mNameAge.setText((profile.getPhotos().getTotalCount() != null ? profile.getPhotos().getTotalCount().toString() : "") + "\n" + mNameAge.getText());
            }
        }
    }

    /**
     * Ad card whose body and chat-now button share one listener, which opens the ad's link in an
     * ACTION_VIEW activity through the fragment.
     */
    public class AdsViewHolder extends ViewHolder<Ads> {

        private final View mCardContent;
        private final TextView mChatNow;
        private final ImageView mPhoto;

        AdsViewHolder(View itemView) {
            super(itemView);

            mCardContent = itemView.findViewById(R.id.card_content);
            mChatNow = itemView.findViewById(R.id.chat_now);
            mPhoto = itemView.findViewById(R.id.photo);
        }

        @Override
        public void fillData(final Ads ads, int position) {
            itemView.setTag(ads);

            // A view event is sent on every bind, so a card that scrolls away and is bound again
            // is counted again.
            AnalyticsUtils.sendAdsView("peopleNearbyProfile");

            View.OnClickListener listener = view -> {
                AnalyticsUtils.sendAdsClick("peopleNearbyProfile");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ads.getLink()));
                mFragment.startActivity(intent);
            };
            mCardContent.setOnClickListener(listener);
            mChatNow.setOnClickListener(listener);

            ImageUtils.setImageByUrl(ads.getImages().getMobile(), mPhoto);
        }
    }
}
