/*
 * Sends the selected gift to one profile and keeps local profile state in step with the server.
 * clickSendGiftButton picks one of three paths from the user's plan (VIP, credits model or
 * neither), whether a free gift is due, the coin balance and whether a photo upload is required:
 * send now, or open an upload, purchase or credits screen. Sending updates the profile's gift
 * counts and messages first, then runs the GraphQL mutation. In the credits model coins are
 * charged before the request and refunded on error, and on success the server's coins and next
 * free gift time replace the local ones. setGift must be called before any send, since both send
 * paths read mGift.
 */
package com.alrobex.ui;

import com.alrobex.activities.AcMain;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.fragments.FrTeachToUploadPhotos;
import com.alrobex.fragments.main.purchases.FrCredits;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.request.SendGiftMutation;
import com.alrobex.models.Gift;
import com.alrobex.models.MessagesEdge;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.UserGift;
import com.alrobex.utils.AnalyticsUtils;
import com.alrobex.utils.SystemUtils;
import com.alrobex.utils.ToastUtils;

import java.util.List;

public class SendGiftManager {
    private final FrBase mFragment;
    private final PeopleAroundProfile mPeopleAroundProfile;
    private final Constants.GiftPropertyValue mGiftPropertyValue;

    private final OnSendGiftListener mOnSendGiftListener;
    /**
     * Optional. When set, the success toast is skipped and this listener gets the mutation result
     * instead.
     */
    private OnSendGiftRequestListener mOnSendGiftRequestListener;

    /**
     * Null until setGift is called; sendPendingGift and clickSendGiftButton dereference it without
     * a check.
     */
    private Gift mGift;

    public SendGiftManager(FrBase frBase, PeopleAroundProfile peopleAroundProfile,
                           Constants.GiftPropertyValue giftPropertyValue, OnSendGiftListener onSendGiftListener) {
        mFragment = frBase;
        mPeopleAroundProfile = peopleAroundProfile;
        mGiftPropertyValue = giftPropertyValue;
        mOnSendGiftListener = onSendGiftListener;
    }

    public PeopleAroundProfile getPeopleAroundProfile() {
        return mPeopleAroundProfile;
    }

    public void setOnSendGiftRequestListener(OnSendGiftRequestListener onSendGiftRequestListener) {
        mOnSendGiftRequestListener = onSendGiftRequestListener;
    }

    public void setGift(Gift gift) {
        mGift = gift;
    }

    /**
     * Local state is changed and the listener told before the server answers, so the gift shows at
     * once; onError does not undo the count or the added message.
     */
    public void sendPendingGift() {
        String giftId = mGift.getId();
        saveGift(giftId);
        MessagesEdge edge = mPeopleAroundProfile.addMessage(null, giftId, null);
        sendGift();
        if (mOnSendGiftRequestListener == null) {
            showToast();
        }
        AnalyticsUtils.sendGift(mGift, mGiftPropertyValue);
        mOnSendGiftListener.onSendGift(edge);
    }

    private void showToast() {
        String message = String.format(mFragment.getActivity().getString(R.string.toast_send_gift),
                mPeopleAroundProfile.getNominativeCase());
        ToastUtils.showImageToast(mFragment.getActivity(), message, R.drawable.ic_toast_gift_32dp);
    }

    /**
     * Adds one to the matching UserGift in the list getGifts returns, or appends a new one with
     * count 1; for example [a×2] becomes [a×3] when sending a, and [a×2, b×1] when sending b.
     */
    private void saveGift(String id) {
        boolean foundGift = false;
        List<UserGift> userGifts = mPeopleAroundProfile.getGifts();
        for (UserGift userGift : userGifts) {
            if (userGift.getId().equals(id)) {
                userGift.incrementCount();
                foundGift = true;
                break;
            }
        }

        if (!foundGift) {
            UserGift userGift = new UserGift();
            userGift.setId(id);
            userGift.setCount(1);
            userGifts.add(userGift);
        }
    }

    private void sendGift() {
        // Seconds since the epoch, compared with getNextGiftDt() and captured once so the refund
        // in onError tests the same instant as the charge.
        int currentTime = (int) (System.currentTimeMillis() / 1000);
        if (Data.PROFILE.isUserInCreditsModel()) {
            // In the credits model a gift costs coins unless it is free and its free time has
            // come; a free gift with next time 1000 sent at 1200 is not charged, while a paid gift
            // always is.
            boolean canSendGift = !mGift.getFree() || currentTime < Data.PROFILE.getNextGiftDt().intValue();

            if (canSendGift) {
                Data.PROFILE.decrementCoins(Constants.CreditsFeature.GIFT);
            }
        }

        // The cast requires the fragment's host activity to be an AcMain.
        GraphqlSingleton.mutation(new ObserverBase(((AcMain) mFragment.getActivity()).getHelper(),
                new SendGiftMutation(mPeopleAroundProfile.getId(), mGift.getId())){
            @Override
            public void onError(Exception e) {
                // Repeats the charge test so that a refund is only made where a charge was made
                // before the request.
                if (Data.PROFILE.isUserInCreditsModel()) {
                    boolean canSendGift = !mGift.getFree() || currentTime < Data.PROFILE.getNextGiftDt().intValue();

                    if (canSendGift) {
                        Data.PROFILE.incrementCoins(Constants.CreditsFeature.GIFT);
                    }
                }
                if(mOnSendGiftRequestListener != null)
                    mOnSendGiftRequestListener.onSendGiftRequest(false);
            }

            @Override
            public void onSuccess(GraphqlData response) {
                // Server values overwrite the local balance, replacing the coins taken off before
                // the request.
                Data.PROFILE.setNextGiftDt(response.sendGift.viewer.getProfile().getNextGiftDt());
                Data.PROFILE.setCoins(response.sendGift.viewer.getProfile().getCoins());
                if(mOnSendGiftRequestListener != null)
                    mOnSendGiftRequestListener.onSendGiftRequest(true);
            }
        });
    }

    private void notifySendGiftRequestSucceeded(Object data) throws Exception {
        mOnSendGiftRequestListener.onSendGiftRequest(true);
    }

    /**
     * @return true if the gift was sent
     */
    public boolean clickSendGiftButton() {
        // A detached fragment sends nothing and returns false.
        if (mFragment.isAdded()) {
            int currentTime = (int) (System.currentTimeMillis() / 1000);

            if (!Data.PROFILE.isUserInCreditsModel()) {
                // VIP users outside the credits model send at once with no photo check and no
                // limit.
                if (Data.PROFILE.getIsVip()) {
                    sendPendingGift();
                    return true;
                }

                // Outside the credits model only a free gift whose free time has come can be sent;
                // anything else opens the unlimited gifts purchase screen for a result.
                boolean canSendGift = mGift.getFree() && currentTime >= Data.PROFILE.getNextGiftDt().intValue();

                if (canSendGift) {
                    // Even when the gift is allowed, a required photo upload screen takes priority
                    // and the gift is not sent.
                    if (mFragment.showPhotoUploadStub()) {
                        mFragment.openFragment(FrTeachToUploadPhotos.getInstance(R.string.client_text_upload_profile_photo_to_send_gift));
                        return false;
                    }
                } else {
                    ((AcMain) mFragment.getActivity()).openFragmentSingleForResult(SystemUtils.getPurchaseFragment(Constants.VipFeature.GIFT,
                            null, Constants.SubPurchasePropertyValue.UNLIM_GIFTS, true), RequestCodes.GIFTS_LIMIT_SUBSCRIPTION);
                    return false;
                }

                sendPendingGift();
                return true;
            }

            // In the credits model a free gift that is due needs only the photo check; otherwise
            // it falls back to the coin test that sendGift also uses to charge.
            if (mGift.getFree()) {
                if (currentTime >= Data.PROFILE.getNextGiftDt().intValue()) {
                    if (mFragment.showPhotoUploadStub()) {
                        mFragment.openFragment(FrTeachToUploadPhotos.getInstance(R.string.client_text_upload_profile_photo_to_send_gift));
                        return false;
                    }
                    sendPendingGift();
                    return true;
                } else {
                    if (Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.GIFT)) {
                        sendPendingGift();
                        return true;
                    } else {
                        ((AcMain) mFragment.getActivity()).openFragmentSingle(FrCredits.Companion.getInstance(Constants.VipFeature.GIFT, Constants.SubPurchasePropertyValue.GIFT));
                        return false;
                    }
                }

            } else {
                // Paid gifts in the credits model need enough coins, or the credits screen opens
                // instead.
                if (Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.GIFT)) {
                    sendPendingGift();
                    return true;
                } else {
                    ((AcMain) mFragment.getActivity()).openFragmentSingle(FrCredits.Companion.getInstance(Constants.VipFeature.GIFT, Constants.SubPurchasePropertyValue.GIFT));
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Told synchronously, on every send, with the message edge that sendPendingGift added.
     */
    public interface OnSendGiftListener {
        void onSendGift(MessagesEdge edge);
    }

    /**
     * Told once the mutation ends: true on success, false on error.
     */
    public interface OnSendGiftRequestListener {
        void onSendGiftRequest(boolean success);
    }
}
