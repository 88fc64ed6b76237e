/*
 * Base for purchase fragments that finish a subscription flow: on completion it clears the
 * animation flag, returns an OK result, closes itself, notifies an optional listener, then routes
 * the user on. The route is a navigation id in mOpenAfterSubscribe or, when that is zero, a
 * back-stack event replayed through EventHandler with the stored profile id. If the profile has no
 * upsale yet, an upsale screen opens last.
 */
package com.alrobex.fragments.main.purchases;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.alrobex.activities.AcMain;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrCircleSliderBase;
import com.alrobex.fragments.main.FrChat;
import com.alrobex.fragments.main.connections.FrFavedMe;
import com.alrobex.fragments.main.connections.FrLikedMe;
import com.alrobex.fragments.main.connections.FrViewedMe;
import com.alrobex.helpers.HelperBase;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.notifications.EventHandler;

public abstract class FrInAppPurchaseBase extends FrCircleSliderBase {
    /**
     * Zero means no navigation target; any other value is matched against the ids in
     * purchaseCompletion.
     */
    protected int mOpenAfterSubscribe = 0;

    protected OnFinishSubscribeListener mOnFinishSubscribeListener;
    /**
     * Used both for the chat target and for the replayed back-stack event.
     */
    protected String mOpenAfterSubscribeProfileId;
    protected Constants.BackStack mOpenAfterSubscribeBackStack;
    protected boolean mIsAnimationStarted;

    protected HelperBase mHelper;


    /**
     * isPurchaseFail only reaches the upsale screen; an unmatched nonzero id opens nothing and
     * skips the back-stack branch.
     */
    protected void purchaseCompletion(AcMain activity, boolean isPurchaseFail) {
        mIsAnimationStarted = false;
        setResult(Activity.RESULT_OK, null);

        close();

        if (mOnFinishSubscribeListener != null) {
            mOnFinishSubscribeListener.onFinishSubscribe();
        }

        if (mOpenAfterSubscribe != 0) {
            switch (mOpenAfterSubscribe) {
                case R.id.navigation_view_people:
                    activity.closeFragmentsBefore();
                    activity.getNavigation().openPeople(false);
                    break;
                case R.id.navigation_view_liked_me:
                    openFragment(new FrLikedMe());
                    break;
                case R.id.navigation_view_viewed_me:
                    openFragment(new FrViewedMe());
                    break;
                case R.id.navigation_view_faved_me:
                    openFragment(new FrFavedMe());
                    break;
                case R.id.open_chat_after_subscribe:
                    // The chat's second argument is the negated rating-purchase flag from mHelper.
                    openFragmentForResult(FrChat.getInstance(People.get(mOpenAfterSubscribeProfileId),
                    !mHelper.isShowRatingPurchase()), RequestCodes.CHAT);
                    break;
                case R.id.notifications:
                    activity.getNavigation().openNotifications(0);
                    break;
                default:
                    break;
            }
        } else {
            // Null and DEFAULT both mean there is no event to replay.
            if (mOpenAfterSubscribeBackStack != null && mOpenAfterSubscribeBackStack != Constants.BackStack.DEFAULT) {
                EventHandler handler = new EventHandler(activity);
                handler.handleEvent(mOpenAfterSubscribeBackStack, null, mOpenAfterSubscribeProfileId);
            }
        }
        // Runs after either branch, so the upsale screen can open on top of the chosen
        // destination.
        if (Data.PROFILE.getUpsale() == null) {
            openFragmentForResultWithoutDelay(FrUpsale.Companion.newInstance(Constants
                    .UpsalePurchasePropertyValue.AFTER_SUBSCRIPTION, isPurchaseFail), RequestCodes.UPSALE);
        }
    }

    /**
     * Casts the dialog to AlertDialog and its owner to AcMain, then completes as a successful
     * purchase.
     */
    protected DialogInterface.OnClickListener mListener = (dialog, which) -> {
        AlertDialog dialogFragment = (AlertDialog) dialog;
        AcMain activity = (AcMain) dialogFragment.getOwnerActivity();
        purchaseCompletion(activity, false);
    };

    @Override
    public boolean isBackAvailable() {
        // Back stays blocked while the animation flag is set.
        return !mIsAnimationStarted;
    }



    public interface OnFinishSubscribeListener {
        void onFinishSubscribe();
    }
}
