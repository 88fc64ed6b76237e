/*
 * Backs the chat fragment: sends, deletes and pages chat messages over GraphQL, searches Giphy for
 * GIFs and starts in-app purchases. GraphQL subscriptions go into the composite disposable, and
 * the latest send subscription is also kept so the next send can remove it first. Coins are
 * charged locally before a send, refunded on error and replaced by the server balance on success.
 * Each GIF search is tagged with a random id so only the newest search reaches its listener.
 */
package com.alrobex.helpers.for_fragments.main;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import com.giphy.sdk.core.models.Image;
import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.core.models.enums.LangType;
import com.giphy.sdk.core.models.enums.MediaType;
import com.giphy.sdk.core.models.enums.RatingType;
import com.giphy.sdk.core.network.api.GPHApi;
import com.giphy.sdk.core.network.api.GPHApiClient;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.alrobex.activities.AcMain;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.FrChat;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.ObserverStub;
import com.alrobex.graphql.request.AddMessageMutation;
import com.alrobex.graphql.request.GraphqlMutation;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.graphql.request.Input;
import com.alrobex.graphql.request.UserMessagesVariables;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.AdapterItem;
import com.alrobex.models.Counters;
import com.alrobex.models.InAppPurchase;
import com.alrobex.models.Messages;
import com.alrobex.models.MessagesEdge;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.ProfileViewerRelated;
import com.alrobex.ui.dialog.DialogShower;
import com.alrobex.utils.GiphyNetworkSession;
import com.alrobex.utils.UiUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HelperFrChat extends HelperBase {

    private final FrChat mFragment;
    /**
     * A single Giphy client is built with the app's key and serves both list searches and
     * single-GIF lookups.
     */
    private final GPHApi mGiphyClient;
    /**
     * Holds the subscription of the most recent send mutation, which removeSubscription takes out
     * of the composite.
     */
    private Disposable mDisposable;
    /**
     * Id of the newest GIF search; callbacks from older searches compare unequal and are dropped.
     */
    private String mCurrentSearchGifUuid;
    private InputMethodManager mInputMethodManager;

    /**
     * Static, so the count lasts across helper instances for the life of the process; because it
     * starts at 1, the values 1, 2 and 3 pass.
     */
    private static int hintSmartReplyCounter = 1;

    public HelperFrChat(FrChat fragment) {
        super(fragment.getActivity());
        this.mFragment = fragment;
        mCompositeDisposable = new CompositeDisposable();
        mGiphyClient = new GPHApiClient(getActivity().getString(R.string.giphy_api_key), new GiphyNetworkSession());
    }

    /**
     * Returns true at most three times per process, and only when chats are not locked and
     * preferences still allow the hint; each true result also increments the stored counter.
     */
    public boolean isShowHintSmartReply() {
        if (isLockUserChats()) {
            return false;
        }

        if (!mDefPrefs.isShowHintSmartReply()) {
            return false;
        }

        if (hintSmartReplyCounter > 3) {
            return false;
        }

        hintSmartReplyCounter++;
        mDefPrefs.incrementHintSmartReplyCounter();
        return true;
    }

    public void sendChatMessage(String text, String gifUrl, PeopleAroundProfile profile) {
        // The previous send's subscription is taken out of the composite before onSubscribe
        // replaces mDisposable.
        removeSubscription();
        // The message cost is charged up front; which feature is charged depends on whether the
        // user is in the credits model.
        Data.PROFILE.decrementCoins(
                Data.PROFILE.isUserInCreditsModel() ? Constants.CreditsFeature.MESSAGE : Constants.CreditsFeature.MESSAGE_V2
        );
        GraphqlSingleton.mutation(new ObserverBase(
                this,
                new AddMessageMutation(profile.getId(), text, gifUrl)
        ) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposable = d;
                mCompositeDisposable.add(d);
            }

            @Override
            public void onError(Exception e) {
                // Refunds the cost, choosing the feature by the same rule as the up-front charge.
                Data.PROFILE.incrementCoins(
                        Data.PROFILE.isUserInCreditsModel() ? Constants.CreditsFeature.MESSAGE : Constants.CreditsFeature.MESSAGE_V2
                );
                mFragment.updateStatus(false, Constants.RatingAppReason.MESSAGE_SEND);
            }

            @Override
            public void onSuccess(GraphqlData response) {
                // The server's coin balance replaces the locally adjusted value.
                Data.PROFILE.setCoins(response.addChatMessage.viewer.getProfile().getCoins());
                Gson gson = new Gson();
                // The returned node is converted through a Gson JSON tree so it can be read as a
                // PeopleAroundProfile.
                JsonElement nodeJson = gson.toJsonTree(response.addChatMessage.node);
                PeopleAroundProfile newProfile = gson.fromJson(nodeJson, PeopleAroundProfile.class);
                ProfileViewerRelated viewerRelated = newProfile.getViewerRelated();
                // Only the send permissions are copied onto the caller's profile object; no other
                // field of the returned node is used.
                profile.getViewerRelated().setCanSendMessage(viewerRelated.getCanSendMessage());
                profile.getViewerRelated().setFreeMessage(viewerRelated.getFreeMessage());
                mFragment.updateStatus(true, Constants.RatingAppReason.MESSAGE_SEND);
            }
        });
    }

    private void onSendChatMessageResult(Object result) throws Exception {
        mFragment.updateStatus(true, Constants.RatingAppReason.MESSAGE_SEND);
    }

    public void deleteChatMessage(MessagesEdge messagesEdge) {
        // The message is deleted by its node id, and no callback reaches the fragment from here.
        GraphqlSingleton.mutation(new ObserverStub(
                this,
                new GraphqlMutation(R.string.delete_chat_message, new ChatMessageInput(messagesEdge.getNode().getId()))
        ));
    }

    private void removeSubscription() {
        // Skipped before the first send, while mDisposable is still null, or when the composite is
        // empty.
        if (mCompositeDisposable.size() > 0 && mDisposable != null) {
            mCompositeDisposable.remove(mDisposable);
        }
    }

    /**
     * Loads one page of messages with the given profile, passing cursorPrev as the paging cursor,
     * merges the page into the profile and hides the header progress.
     */
    public void getUserMessages(PeopleAroundProfile profile, String cursorPrev) {
        GraphqlSingleton.query(new ObserverBase(
                this,
                new GraphqlQuery(R.string.get_user_messages, new UserMessagesVariables(profile.getId(), cursorPrev))
        ) {
            private int mMessagesSize;

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mCompositeDisposable.add(d);
            }

            @Override
            public void onSuccess(GraphqlData response) {
                Gson gson = new Gson();
                JsonElement nodeJson = gson.toJsonTree(response.node);
                PeopleAroundProfile newProfile = gson.fromJson(nodeJson, PeopleAroundProfile.class);
                ProfileViewerRelated viewerRelated = newProfile.getViewerRelated();
                Messages messages = viewerRelated.getMessages();

                // update number of notifications
                if (messages.getUnreadCount() != null) {
                    // This conversation's unread count is added to both the message counter and
                    // the overall notification counter; for example, counters 2 and 5 with 3
                    // unread become 5 and 8.
                    Counters counters = Data.PROFILE.getCounters();
                    counters.newMessagesCount = counters.newMessagesCount + messages.getUnreadCount();
                    counters.newNotificationsCount = counters.newNotificationsCount + messages.getUnreadCount();
                }

                // update lists of messages
                profile.addMessagesNodes(messages);

                // update values of new notifications in bottom navigation view of the main activity
                AcMain activity = (AcMain) getActivity();
                // The counters in Data.PROFILE changed above, so the bottom navigation re-reads
                // them here.
                if (activity != null) {
                    activity.getNavigation().updateNotificationsCounters();
                }

                // number of messages loaded by this request
                mMessagesSize = viewerRelated.getMessages().getEdges().size();
                mFragment.hideHeaderProgress(true, mMessagesSize);
            }

            @Override
            public void onError(Exception e) {
                mFragment.hideHeaderProgress(false, mMessagesSize);
            }
        });
    }

    public void searchGifs(String searchText, final OnSearchGifsCompletelyListener listener) {
        // Each call gets a fresh UUID, and the next call overwrites mCurrentSearchGifUuid with its
        // own.
        final String requestId = UUID.randomUUID().toString();
        mCurrentSearchGifUuid = requestId;
        // Asks for up to 40 GIFs rated pg13, with no offset, in the keyboard's language or with
        // null when no language matches.
        mGiphyClient.search(searchText, MediaType.gif, 40, null, RatingType.pg13, getLangType(), (listResponse, e) -> {
            boolean isLatestRequest = requestId.equals(mCurrentSearchGifUuid);
            if (isLatestRequest) {
                ArrayList<AdapterItem> adapterItems = new ArrayList<>();
                // On a failed or empty response the listener still receives an empty list.
                if (listResponse != null && listResponse.getData() != null) {
                    List<Media> listImages = listResponse.getData();
                    List<Image> images = new ArrayList<>(listImages.size());
                    for (Media media : listImages) {
                        // Each result's fixed-height rendition is used, so all thumbnails share
                        // one height.
                        images.add(media.getImages().getFixedHeight());
                    }
                    adapterItems.addAll(UiUtils.convertToAdapterItems(images));
                }
                listener.onSearchGifsCompletely(adapterItems);
            }
        });
    }

    /**
     * Maps the keyboard subtype's locale to a Giphy language: underscores become hyphens, and the
     * first LangType whose string is a prefix of the result is returned. The method returns null
     * when there is no manager, no subtype or no match.
     */
    private LangType getLangType() {
        if (mInputMethodManager == null) {
            mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (mInputMethodManager != null) {
            InputMethodSubtype subType = mInputMethodManager.getCurrentInputMethodSubtype();
            if (subType != null) {
                String locale = subType.getLocale();
                locale = locale.replaceAll("_", "-");
                for (LangType type : LangType.values()) {
                    if (locale.startsWith(type.toString())) {
                        return type;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reports the downsized rendition's URL, width and height; nothing is reported when the
     * response or its data is null.
     */
    public void searchGifById(String gifId, final OnSearchGifCompletelyListener listener) {
        mGiphyClient.gifById(gifId, (mediaResponse, e) -> {
            if (mediaResponse != null && mediaResponse.getData() != null) {
                Image image = mediaResponse.getData().getImages().getDownsized();
                listener.onSearchGifCompletely(image.getGifUrl(), image.getWidth(), image.getHeight());
            }
        });
    }

    public void purchaseProduct(InAppPurchase purchase) {
        // If purchases come back they go to finishPurchasing; otherwise progress is hidden and the
        // error dialog is shown for any response code except 1.
        mBillingManager.purchaseProduct(mFragment, purchase, (purchases, responseCode) -> {
            if (purchases != null) {
                mFragment.finishPurchasing(false, purchases);
            } else {
                mFragment.hideProgress();
                if (responseCode != 1) { // 1 = USER_CANCELED
                    DialogShower.showErrorPurchasingDialog(mFragment.getParentFragmentManager());
                }
            }

        });
    }

    public interface OnSearchGifsCompletelyListener {
        void onSearchGifsCompletely(List<AdapterItem> adapterItems);
    }

    public interface OnSearchGifCompletelyListener {
        void onSearchGifCompletely(String url, int width, int height);
    }

    /****************************************
     * Models
     ********************************************/

    private static class ChatMessageInput extends Input {

        String chatMessageId;

        ChatMessageInput(String id) {
            chatMessageId = id;
        }
    }
}
