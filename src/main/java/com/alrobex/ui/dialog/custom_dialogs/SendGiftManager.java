/*
 * Builds the view for a dialog that sends a gift to a nearby profile: a list of gifts chosen by
 * the profile's sex, a close button and a send button. The list holds new Gift objects built from
 * the configured ones. The gift matching the initial id is moved to the top, and the first gift
 * starts out checked and selected. Sending first records the gift locally, adding to the profile's
 * gift counts and message list, and then runs the GraphQL mutation. The mutation's response
 * updates the next-gift time in Data.PROFILE and reaches the optional request listener. Users who
 * are not VIP and whose next-gift time is still ahead are sent to a purchase screen instead.
 */
package com.alrobex.ui.dialog.custom_dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrobex.activities.AcMain;
import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.adapters.main.people_nearby.AdSendGift;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.request.SendGiftMutation;
import com.alrobex.models.Gift;
import com.alrobex.models.MessagesEdge;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.UserGift;
import com.alrobex.ui.dialog.DialogBuilder;
import com.alrobex.ui.views.recycler_view.DraggableRecyclerView;
import com.alrobex.utils.AnalyticsUtils;
import com.alrobex.utils.SystemUtils;
import com.alrobex.utils.ToastUtils;
import com.alrobex.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class SendGiftManager extends DialogViewManagerBase
{
    private Fragment mFragment;
    private PeopleAroundProfile mPeopleAroundProfile;
    private DialogBuilder mDialogBuilder;
    /**
     * Id of the gift to show first. If no gift matches, the first gift in config order is
     * preselected instead.
     */
    private String mInitialGiftId;
    /**
     * The gift that will be sent. getGifts sets it to the preselected gift, and every item click
     * replaces it.
     */
    private Gift mGift;
    private Constants.GiftPropertyValue mGiftPropertyValue;
    private OnSendGiftListener mOnSendGiftListener;
    /**
     * Optional. When set, it receives the mutation's success flag, and sendPendingGift skips its
     * own toast.
     */
    private OnSendGiftRequestListener mOnSendGiftRequestListener;

    public interface OnSendGiftListener
    {
        void onSendGift(MessagesEdge edge);
    }

    public SendGiftManager(Fragment fragment, DialogBuilder dialogBuilder, PeopleAroundProfile profile,
                           String initialGiftId, Constants.GiftPropertyValue giftPropertyValue,
                           OnSendGiftListener listener)
    {
        super(fragment.getActivity());
        mFragment = fragment;
        mDialogBuilder = dialogBuilder;
        mPeopleAroundProfile = profile;
        mInitialGiftId = initialGiftId;
        mGiftPropertyValue = giftPropertyValue;
        mOnSendGiftListener = listener;
    }

    public void setOnSendGiftRequestListener(OnSendGiftRequestListener listener)
    {
        mOnSendGiftRequestListener = listener;
    }

    @Override
    public View getCustomView()
    {
        View view = getRootView(R.layout.dialog_send_gift);
        initSendGiftDialogClose(view);
        initSendGiftDialogRecycler(view);
        initSendGiftDialogButton(view);
        return view;
    }

    private void initSendGiftDialogClose(View view)
    {
        ImageButton close = view.findViewById(R.id.close_dialog);
        close.setOnClickListener(v -> mDialogBuilder.dismiss());
    }

    private void initSendGiftDialogRecycler(View view)
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        DraggableRecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        AdSendGift adapter = getAdapter(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private AdSendGift getAdapter(LinearLayoutManager layoutManager)
    {
        List<Gift> gifts = getGifts();
        List items = UiUtils.convertToAdapterItems(gifts);
        AdSendGift adapter = new AdSendGift(items);

        // For an unchecked gift, the previous position is read before uncheckAllGifts clears the
        // flags that getPreviousPosition looks for. The old radio button is unchecked directly if
        // its view is on screen; otherwise notifyItemChanged makes it rebind. For example, with
        // gift 0 checked and gift 3 clicked, previousPosition is 0.
        adapter.setOnItemClickListener(1, (AdRecyclerBase.OnItemClickListener<Gift>) (gift, view) ->
        {
            if (!gift.isChecked())
            {
                int previousPosition = getPreviousPosition(gifts);
                uncheckAllGifts(gifts);
                gift.setChecked(true);
                ((RadioButton) view.findViewById(R.id.radio_button)).setChecked(true);

                if (previousPosition != -1)
                {
                    View oldView = layoutManager.findViewByPosition(previousPosition);

                    if (oldView != null)
                        ((RadioButton) oldView.findViewById(R.id.radio_button)).setChecked(false);
                    else
                        adapter.notifyItemChanged(previousPosition);
                }
            }
            // This runs even when the clicked gift was already checked, which leaves the selection
            // the same.
            mGift = gift;
        });

        return adapter;
    }

    private List<Gift> getGifts()
    {
        // The configured list is only read. All later reordering and checking happens on gifts_.
        List<Gift> gifts = Data.APP_CONFIG.getGiftsBySex(mPeopleAroundProfile.getSex());
        List<Gift> gifts_ = new ArrayList<>(gifts.size());

        for (Gift gift : gifts)
            gifts_.add(new Gift(gift));

        // Find provided gift and put it at the first position.
        for (Gift gift : gifts_)
        {
            // The list is changed during a for-each loop, which is only valid because break ends
            // the loop at once. A null mInitialGiftId matches nothing, so the config order is
            // kept.
            if (gift.getId().equals(mInitialGiftId))
            {
                gifts_.remove(gift);
                gifts_.add(0, gift);
                break;
            }
        }

        // This requires at least one gift for the profile's sex, because get(0) on an empty list
        // throws.
        Gift gift = gifts_.get(0); // get the first gift (pending and checked)
        gift.setChecked(true);
        mGift = gift;

        return gifts_;
    }

    /**
     * Returns the index of the first checked gift, or -1 if none is checked.
     */
    private int getPreviousPosition(List<Gift> gifts)
    {
        for (int i = 0; i < gifts.size(); i++)
            if (gifts.get(i).isChecked())
                return i;
        return -1;
    }

    private void uncheckAllGifts(List<Gift> gifts)
    {
        for (Gift gift : gifts)
            gift.setChecked(false);
    }

    private void initSendGiftDialogButton(View view)
    {
        Button sendGift = view.findViewById(R.id.send_gift);
        sendGift.setOnClickListener(v ->
        {
            if (mFragment.isAdded())
            {
                // Current time in whole epoch seconds, compared with getNextGiftDt. For example, a
                // next-gift time of 1000 allows sending only once now is 1000 or more.
                int now = (int)(System.currentTimeMillis() / 1000L);

                // VIP users can always send. Other users are sent to the purchase fragment, with
                // request code 22, until their next-gift time arrives.
                if (Data.PROFILE.getIsVip() || now >= Data.PROFILE.getNextGiftDt().intValue())
                    sendPendingGift();
                else
                    mActivity.openFragmentSingleForResult(
                            SystemUtils.getPurchaseFragment(((AcMain)mActivity).getPresenter(),
                                             8, Constants.SubPurchasePropertyValue.UNLIM_GIFTS,
                                             true), 22);
            }
            // The dialog closes after every tap, including when the fragment is no longer added
            // and nothing is sent.
            mDialogBuilder.dismiss();
        });
    }

    /**
     * The gift is added locally before the request starts, and mOnSendGiftListener receives the
     * new edge without waiting for the server's result, so that listener must be set.
     */
    public void sendPendingGift()
    {
        String giftId = mGift.getId();
        saveGift(giftId);
        MessagesEdge edge = mPeopleAroundProfile.addMessage(null, giftId, null);
        sendGift();

        if (mOnSendGiftRequestListener == null)
            showToast();

        AnalyticsUtils.sendGift(mGift, mGiftPropertyValue);
        mOnSendGiftListener.onSendGift(edge);
    }

    private void showToast()
    {
        ToastUtils.showToast(mActivity, String.format(mActivity.getString(R.string.toast_send_gift),
                mPeopleAroundProfile.getNominativeCase()), R.drawable.ic_toast_gift_40dp);
    }

    /**
     * Adds one to the count of an existing entry with this id, or adds a new entry with count 1.
     */
    private void saveGift(String giftId)
    {
        List<UserGift> userGifts = mPeopleAroundProfile.getGifts();
        boolean found = false;

        for (UserGift gift : userGifts)
        {
            if (gift.getId().equals(giftId))
            {
                gift.incrementCount();
                found = true;
                break;
            }
        }

        if (!found)
        {
            UserGift gift = new UserGift();
            gift.setId(giftId);
            gift.setCount(1);
            userGifts.add(gift);
        }
    }

    private void sendGift()
    {
        GraphqlSingleton.mutation(new ObserverBase(((AcMain) mActivity).getPresenter(),
                new SendGiftMutation(mPeopleAroundProfile.getId(), mGift.getId()))
        {
            @Override
            public void onNext(GraphqlData response)
            {
                // Stores the server's next-gift time, which the send button compares against on
                // the next tap.
                Data.PROFILE.setNextGiftDt(response.sendGift.viewer.getProfile().getNextGiftDt());

                if (mOnSendGiftRequestListener != null)
                    mOnSendGiftRequestListener.onSendGiftRequest(true);
            }

            @Override
            public void onError(Exception ex)
            {
                if (mOnSendGiftRequestListener != null)
                    mOnSendGiftRequestListener.onSendGiftRequest(false);
            }
        });
    }

    public interface OnSendGiftRequestListener
    {
        // Send gift error message should be handled by listener, if listener != null.
        void onSendGiftRequest(boolean success);
    }

}
