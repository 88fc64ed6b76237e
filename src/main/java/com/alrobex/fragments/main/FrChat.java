/*
 * Chat screen for one partner profile. It shows the profile's message edges as rows with date
 * separators, sends text, GIF, gift and photo messages, and gates sending behind the active
 * payment model: credits, credits V2, or VIP with free messages. Message data lives in the shared
 * profile model and the global Data.PROFILE counters. Text, GIF and photo sends put the message
 * into that model, append rows to AdChat through showMessage, and hand the network work to
 * HelperFrChat or SendChatPhotosService, whose callbacks later rewrite the trailing status row.
 * Until checkLayoutsVisibility builds the recycler lazily, empty-state layouts stand in, and
 * onActivityResult refreshes the list before acting on each returning screen.
 */
package com.alrobex.fragments.main;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.android.billingclient.api.Purchase;
import com.giphy.sdk.core.models.Image;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.alrobex.activities.AcBase;
import com.alrobex.activities.AcMain;
import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.adapters.base.recycler.Item;
import com.alrobex.adapters.decorators.ChatMessageDecorator;
import com.alrobex.adapters.main.AdChat;
import com.alrobex.adapters.main.AdGiphy;
import com.alrobex.constants.AdapterItemListenerTypes;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrPhotoBase;
import com.alrobex.fragments.main.purchases.FrCredits;
import com.alrobex.fragments.main.purchases.FrUpsale;
import com.alrobex.fragments.main.purchases.stripe.IVipStripePayment;
import com.alrobex.fragments.new_design.main.EditProfileFragment;
import com.alrobex.fragments.new_design.main.UserFragment;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.request.BuyMutation;
import com.alrobex.helpers.for_fragments.main.HelperFrChat;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.models.AshleyProfile;
import com.alrobex.models.ChatDate;
import com.alrobex.models.ChatPhoto;
import com.alrobex.models.Gift;
import com.alrobex.models.InAppPurchase;
import com.alrobex.models.Messages;
import com.alrobex.models.MessagesEdge;
import com.alrobex.models.MessagesNode;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.Photo;
import com.alrobex.models.PhotoPath;
import com.alrobex.models.Photos;
import com.alrobex.models.PhotosEdge;
import com.alrobex.models.ProfileViewerRelated;
import com.alrobex.services.SendChatPhotosService;
import com.alrobex.ui.SendGiftManager;
import com.alrobex.ui.dialog.DialogShower;
import com.alrobex.ui.dialog.ModalShower;
import com.alrobex.ui.views.MessageSender;
import com.alrobex.ui.views.SmartReplyHintView;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.ui.views.full_screen_progress.FullScreenProgressBlue;
import com.alrobex.ui.views.recycler_view.DraggableRecyclerView;
import com.alrobex.ui.views.recycler_view.decorations.GridItemDecoration;
import com.alrobex.utils.AnalyticsUtils;
import com.alrobex.utils.ImageUtils;
import com.alrobex.utils.NetworkUtils;
import com.alrobex.utils.SystemUtils;
import com.alrobex.utils.UiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class FrChat extends FrPhotoBase implements IVipStripePayment {

    /**
     * Height in pixels of the GIF strip. getAdapterGif subtracts two item margins from it to size
     * each GIF, so 128 dp minus 2 × 4 dp leaves 120 dp, converted to pixels.
     */
    private static final int GIF_PANEL_HEIGHT_FULL = UiUtils.convertDpToPx(128);
    private static final int GIF_PANEL_ITEM_MARGIN = UiUtils.convertDpToPx(4);
    /**
     * Default GIF search term. It is static, so all instances share it. Each onCreate overwrites
     * it from the viewer's sex, and it is used both when the panel opens and when the search box
     * is emptied.
     */
    private static String sSearchGifQueryDefault;
    /**
     * Photo paths waiting to be sent. The camera or gallery result fills it, sendPhotos turns each
     * path into a message, and sendPhotos clears it at the end.
     */
    private final ArrayList<PhotoPath> mPhotoPaths = new ArrayList<>();
    /**
     * Smart-reply chip group. It stays null unless initSmartReply ran, which is why the GIF button
     * checks it before clearing the selection.
     */
    private ChipGroup mCchipGroup;
    /**
     * One-second ticker for the locked-chat countdown that reposts itself. onResume posts it and
     * onPause removes it, both through mReadMessageTimer.
     */
    private Runnable mTimer;
    private TextView mReadMessageTimer;
    /**
     * Chat list adapter. It is null until a recycler is built and is set back to null when all
     * displayed messages vanish. Many paths test it to choose between appending rows and building
     * the list through checkLayoutsVisibility.
     */
    private AdChat mAdapter;
    private PeopleAroundProfile mPeopleAroundProfile;
    private LinearLayoutManager mLinearLayoutManager, mLinearLayoutManagerGif;
    private ViewGroup mMessageInput;
    private HelperFrChat mHelper;
    private BroadcastReceiver mSendMessageReceiver;
    /**
     * Read from the arguments in initMessageSender. upKeyboardWithDelay does nothing while it is
     * false.
     */
    private boolean mOpenKeyboard;
    private ViewGroup mEmptyMessagesReasonLayout, mEmptyMessagesTopLayout;
    private ImageView mCloseGifPanel, mClearSearchGif;
    private TextInputEditText mEditorSearchGif;
    /**
     * mIsGifPanelOpened flips at the end of each toggleGiphyPanel call. mIsProfileSupport is set
     * first in onViewCreated and switches off all input controls.
     */
    private boolean mIsGifPanelOpened, mIsProfileSupport;
    private Toolbar mToolbar;
    private AdGiphy mAdapterGiphy;
    private ConstraintLayout mConstraintLayout;
    /**
     * Two snapshots of the root constraints, taken in initSearchGifButton. The hide set is the
     * layout as it stood at that moment; the show set adds the GIF panel and the search row.
     */
    private ConstraintSet mSetHideGiphy, mSetShowGiphy;
    private ViewGroup mRecyclerViewGifPanelContainer;
    private MessageSender mMessageSender;
    private SendGiftManager mSendGiftManager;
    private FullScreenProgressBlue mFullScreenProgressBlue;
    private SmartReplyHintView mSmartReplyHintView;
    private FrameLayout mSmartReplyOverlay;
    private HorizontalScrollView mSmartReplyScrollView;
    /**
     * True while the smart-reply hint has not been dismissed. Closing the GIF panel shows the hint
     * again only while this is true.
     */
    private boolean mIsSmartReplyHintWasShowed;
    /**
     * Looked up only in the credits V2 model, so every use sits behind the same model check.
     */
    private View mChatCreditsLayout;

    /**
     * Packs every option into the argument bundle under fixed keys that the rest of the class
     * reads back, including the key "open_keyboardr" as spelled here. popupMode may be null; it
     * then matches no popup branch in the analytics choice of sendMessage.
     */
    public static FrChat getInstance(PeopleAroundProfile person, boolean showViewMatchesLayout, boolean isLastDailyMatchUser,
                                     boolean openKeyboard, String pendingMessage, From popupMode) {
        Bundle args = new Bundle();
        args.putParcelable("people_around_profile", person);
        args.putBoolean("show_view_matches_layout", showViewMatchesLayout);
        args.putBoolean("is_last_daily_match_user", isLastDailyMatchUser);
        args.putBoolean("open_keyboardr", openKeyboard);
        args.putString("pending_msg", pendingMessage);
        args.putSerializable("popup_mode", popupMode);
        FrChat fragment = new FrChat();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Short form that opens the keyboard and carries no pending message or popup mode.
     */
    public static FrChat getInstance(PeopleAroundProfile person) {
        return getInstance(person, false, false, true, null, null);
    }

    public static FrChat getInstance(PeopleAroundProfile person, boolean openKeyboard) {
        return getInstance(person, false, false, openKeyboard, null, null);
    }

    /**
     * Daily-match entry. It also sets the tracking flag that makes getSubPurchasePropertyValue
     * report DAILY_MATCHES, whatever the last message was.
     */
    public static FrChat getInstance(PeopleAroundProfile person, boolean showViewMatchesLayout, boolean isLastDailyMatchUser) {
        FrChat instance = FrChat.getInstance(person, showViewMatchesLayout, isLastDailyMatchUser, true, null , null);
        Bundle args = instance.getArguments();
        args.putBoolean("is_track_daily_matches_property_value", true);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Builds the helper and reads the profile before any view exists, because onViewCreated and
     * most callbacks use both. If SendChatPhotosService reports uploads in progress, this
     * instance's listener is attached at once so their results update this list. The listener
     * still filters by profile id.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new HelperFrChat(this);
        mPeopleAroundProfile = getArguments().getParcelable("people_around_profile");
        sSearchGifQueryDefault = Data.PROFILE.getSex().equals("male") ? "Wink" : "Flirting";
        if (SendChatPhotosService.isPhotosUploading()) {
            SendChatPhotosService.setUploadPhotoListener(mUploadPhotoListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, R.layout.fr_chat);
    }

    /**
     * The list is refreshed through updateListMessages before any case runs, so every case sees
     * the profile's current messages. The switch then restores focus, keyboard and the
     * paywall-related layouts per request code. Codes without a case go to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        updateListMessages();
        switch (requestCode) {
            // A pending gift is sent only when the subscription screen returned OK and the viewer
            // is now VIP. The toolbar, free-message bar, plug and unread count are refreshed
            // because each depends on VIP state, and the gift suggestion row is hidden.
            case RequestCodes.GIFTS_LIMIT_SUBSCRIPTION:
                if (resultCode == Activity.RESULT_OK && Data.PROFILE.getIsVip()) {
                    if (mSendGiftManager != null) {
                        mSendGiftManager.sendPendingGift();
                        updateToolbarContextMenu();
                        initFreeMessagesLayout();
                        initMessagesPlug();
                        setUnreadMessageCount();
                        getView().findViewById(R.id.gifts_container).setVisibility(View.GONE);
                    }
                }
                break;
            // back from the purchase screen
            case RequestCodes.BUY_VIP:
                if (!mIsProfileSupport) {
                    switch (mMessageSender.getInputMode()) {
                        case DEFAULT:
                            if (!mHelper.isLockUserChats()) upKeyboardWithDelay();
                            break;
                        // In smart-reply mode, the send click that opened the purchase screen
                        // returned without clearing the box, so the chosen reply is still there.
                        // On OK, and when showPhotoUploadStub returns false, it is sent and the
                        // box is cleared.
                        case SMART_REPLY:
                            if (!mHelper.isLockUserChats()) upKeyboardWithDelay();
                            if (resultCode == Activity.RESULT_OK && !showPhotoUploadStub()) {
                                checkLayoutsVisibility(mPeopleAroundProfile.getViewerRelated().getMessages().getEdges());
                                sendMessage(mMessageSender.getText(), null);
                                mMessageSender.setText(null);
                            }
                            break;
                    }
                    // These refreshes run for both input modes and whatever the result code, since
                    // they read the current VIP and lock state.
                    updateToolbarContextMenu();
                    initFreeMessagesLayout();
                    initMessagesPlug();
                    setUnreadMessageCount();
                }
                break;
            // back from the full screen photo
            case RequestCodes.CHAT_PHOTO:
                // Returning from a full-screen photo or GIF only reopens the keyboard, and only
                // while chats are not locked.
                showKeyboardWithCheck();
                break;
            // back from the full screen gif
            case RequestCodes.GIPHY:
                showKeyboardWithCheck();
                break;
            // back from the user profile
            case RequestCodes.USER:
                // Focus returns to whichever field was active: the GIF search box while the panel
                // is open, otherwise the message input.
                if (!mIsProfileSupport) {
                    if (mIsGifPanelOpened) {
                        mEditorSearchGif.requestFocus();
                    } else {
                        mMessageInput.requestFocus();
                    }
                    showKeyboardWithCheck();
                    updateToolbarContextMenu();
                    initFreeMessagesLayout();
                    initMessagesPlug();
                    setUnreadMessageCount();
                }
                break;
            // photos picked from the gallery
            case RequestCodes.SELECT_PHOTOS:
                // Gallery and camera results are used only while the write-storage permission is
                // granted. A null data intent from the gallery is ignored.
                if (resultCode == Activity.RESULT_OK && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (data != null) {
                        updatePhotos(data);
                    }
                }
                break;
            // photo taken with the camera
            case RequestCodes.PHOTO_CAPTURE:
                if (resultCode == Activity.RESULT_OK && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // The path comes from the inherited mCurrentPhotoPathFromCamera. It is queued
                    // like a gallery photo and sent at once with source "camera".
                    mPhotoPaths.add(new PhotoPath(mCurrentPhotoPathFromCamera, false, false));
                    sendPhotos("camera");
                }
                break;
            // back from the upsale screen
            case RequestCodes.UPSALE: {
                // By this point updateListMessages has built the adapter whenever displayed
                // messages exist, so this swap re-renders them with fresh rows.
                final Messages messages = mPeopleAroundProfile.getViewerRelated().getMessages();
                if (messages.hasDisplayedMessages()) {
                    updateAdapter(messages.getDisplayedEdges());
                }
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unread messages are cleared each time the screen resumes. The countdown ticker restarts
        // only if the locked-chat plug created it.
        setUnreadMessageCount();
        if (mReadMessageTimer != null) mReadMessageTimer.post(mTimer);
    }

    @Override
    public void onPause() {
        // Stops the ticker so it does not keep reposting while the screen is paused; onResume
        // posts it again.
        if (mReadMessageTimer != null) mReadMessageTimer.removeCallbacks(mTimer);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The send-message receiver lives only as long as the view.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mSendMessageReceiver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Helper subscriptions are released with the fragment rather than the view, matching the
        // helper's creation in onCreate.
        mHelper.unsubscribeAll();
        super.onDestroy();
    }

    /**
     * Hands the profile back to the caller under the same key used for the arguments, with a
     * cancelled result code.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("people_around_profile", (Parcelable) mPeopleAroundProfile);
        setResult(Activity.RESULT_CANCELED, intent);
    }

    /**
     * Setup order matters. The support flag and the toolbar come first. The normal path then wires
     * input, GIF, gift and payment views, and only after that do the messages decide between the
     * empty-state layouts and the recycler. A pending message from the arguments forces the
     * recycler, is sent at once, and suppresses the smart-reply and gift suggestions below.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mIsProfileSupport = Data.APP_CONFIG.isProfileSupport(mPeopleAroundProfile.getId());
        mConstraintLayout = view.findViewById(R.id.root);
        initToolbar(mConstraintLayout);
        mMessageInput = mConstraintLayout.findViewById(R.id.messageInput);
        final ViewGroup searchGifLayout = mConstraintLayout.findViewById(R.id.search_gif_layout);
        mFullScreenProgressBlue = view.findViewById(R.id.full_screen_progress);
        if (!mIsProfileSupport) {
            registerSendMessageReceiver();
            initMessageSender(mConstraintLayout);
            initViewNextMatchesLayout(mConstraintLayout);
            initSendPhotoButton(mConstraintLayout);
            initSearchGifButton(mConstraintLayout);
            initSendGiftButton(mConstraintLayout);
            initCloseGifPanelButton(mConstraintLayout);
            initClearSearchGifButton(mConstraintLayout);
            initSearchGifEditor(mConstraintLayout);
            initRecyclerGif(mConstraintLayout);
            initFreeMessagesLayout();
            initMessagesPlug();
            initCreditsLayout(mConstraintLayout);
            mRecyclerViewGifPanelContainer = mConstraintLayout.findViewById(R.id.recycler_container);
        } else {
            mMessageInput.setVisibility(View.GONE);
            searchGifLayout.setVisibility(View.GONE);
            // For a support profile the input is hidden, so the list's bottom is pinned to the
            // parent. The bottom padding is 80 dp when the special-offer button shows and 16 dp
            // otherwise, which keeps the last rows above that button.
            final ConstraintSet set = new ConstraintSet();
            set.clone(mConstraintLayout);
            set.connect(R.id.recycler_view, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            set.applyTo(mConstraintLayout);
            mConstraintLayout.setClipToPadding(false);
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            mConstraintLayout.findViewById(R.id.dividerInput).setVisibility(View.GONE);
            if (mPeopleAroundProfile instanceof AshleyProfile) {
                initSpecialOfferBtnLayout();
                recyclerView.setPadding(0, 0, 0, UiUtils.convertDpToPx(80));
            } else {
                recyclerView.setPadding(0, 0, 0, UiUtils.convertDpToPx(16));
            }
        }
        final Messages messages = mPeopleAroundProfile.getViewerRelated().getMessages();
        final String pendingMessage = getArguments().getString("pending_msg");
        // The empty-state layouts need both no displayed messages and no pending text. Otherwise
        // the recycler is built from the displayed edges.
        if (!messages.hasDisplayedMessages() && pendingMessage == null) {
            initEmptyMessagesLayout(mConstraintLayout);
        } else {
            final List<MessagesEdge> messagesEdges = messages.getDisplayedEdges();
            initRecycler(mConstraintLayout, messagesEdges);
            if (pendingMessage != null) {
                sendMessage(pendingMessage, null);
            }
        }
        // Suggestions appear only in normal chats without a pending message. In the MESSAGES
        // suggest mode, smart-reply chips show while hasMessagesForSmartReply is false; in other
        // modes, gift suggestions show while nothing is displayed yet.
        if (!mIsProfileSupport && pendingMessage == null) {
            if (mHelper.getChatSuggest().equals(Constants.ChatSuggest.MESSAGES)) {
                if (!messages.hasMessagesForSmartReply()) {
                    initSmartReply(mConstraintLayout);
                }
            } else {
                if (!messages.hasDisplayedMessages()) {
                    initGiftsContainer(mConstraintLayout);
                }
            }
        }
    }

    /**
     * Clears this chat's unread badge when the viewer may read it: support chats, unlocked chats,
     * or a chat whose edge list is empty (the flag named isMessages is true in that case). The
     * global new-message and notification counters drop by the unread count before it is zeroed,
     * so the order matters. For example, 3 unread with counters 10 and 12 leaves 7 and 9. Nothing
     * happens when the unread count is zero.
     */
    private void setUnreadMessageCount() {
        final Messages messages = mPeopleAroundProfile.getViewerRelated().getMessages();
        final List<MessagesEdge> messagesEdges = messages.getEdges();
        final boolean isMessages = messagesEdges.isEmpty();
        if ((mIsProfileSupport || !mHelper.isLockUserChats() || isMessages) && messages.getUnreadCount() > 0) {
            mHelper.markChatsAsViewed(mPeopleAroundProfile.getId());
            Data.PROFILE.getCounters().newMessagesCount -= messages.getUnreadCount();
            Data.PROFILE.getCounters().newNotificationsCount -= messages.getUnreadCount();
            messages.setUnreadCount(0);
            this.updateNavigationCounters();
        }
    }

    /**
     * Any local broadcast with this action and a "message_for_send" extra is sent as text through
     * sendMessage. It skips the payment checks that the send button applies.
     */
    private void registerSendMessageReceiver() {
        mSendMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sendMessage(intent.getStringExtra("message_for_send"), null);
            }
        };
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mSendMessageReceiver,
                new IntentFilter("com.alrobex.dating.action.SEND_MESSAGE_ACTION"));
    }

    /**
     * Wires the two gates on sending. While the viewer types in default mode, text they cannot pay
     * for is wiped and a paywall opens. On send, blocked states, length and the payment model are
     * checked again, because a chip fills the box in SMART_REPLY mode and the typing gate skips
     * that mode.
     */
    private void initMessageSender(View view) {
        mMessageSender = view.findViewById(R.id.message_sender);
        mMessageSender.setBackgroundResource(0);
        if (!mHelper.isLockUserChats()) {
            mMessageSender.setFocus();
        }
        mMessageSender.setOnTextChangedListener(new MessageSender.OnTextChangedListener() {
            // Time the last paywall was opened from typing. Openings less than 300 ms apart are
            // skipped, so a burst of keystrokes opens only one screen.
            private long mTimestamp;

            @Override
            public void onTextChanged(Editable s, Constants.InputMode currentInputMode) {
                // Only non-empty text in default mode is gated. The s.clear() below produces an
                // empty change, which this test ignores.
                if (s.length() > 0 && currentInputMode == Constants.InputMode.DEFAULT) {
                    final ProfileViewerRelated viewerRelated = mPeopleAroundProfile.getViewerRelated();
                    // Credits model: typing is blocked when the coins for a message are short and
                    // the partner's can-send flag is false.
                    if (Data.PROFILE.isUserInCreditsModel()) {
                        if (!Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.MESSAGE) && !viewerRelated.getCanSendMessage()) {
                            s.clear();
                            final long timestamp = System.currentTimeMillis();
                            if (timestamp > mTimestamp + 300) {
                                mTimestamp = timestamp;
                                hideKeyboard();
                                openFragmentSingle(FrCredits.Companion.getInstance(Constants.VipFeature.WANTED_2_CHAT, mPeopleAroundProfile, getSubPurchasePropertyValue()));
                            }
                        }
                    } else if (Data.PROFILE.isUserInCreditsV2Model()) {
                        // Credits V2: typing is allowed with a free message for this partner and
                        // free messages left, or with enough coins. The max-chars warning then
                        // shows once the text passes MAX_CHARS_IN_DIALOG.
                        if ((mPeopleAroundProfile.getViewerRelated().getFreeMessage() && Data.PROFILE.getFreeMessagesLeft() != 0) || Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.MESSAGE_V2)) {
                            TextView messageMaxChars = view.findViewById(R.id.maxChars);
                            if (s.length() > Constants.MAX_CHARS_IN_DIALOG) {
                                messageMaxChars.setVisibility(View.VISIBLE);
                            } else {
                                messageMaxChars.setVisibility(View.GONE);
                            }
                        } else {
                            s.clear();
                            final long timestamp = System.currentTimeMillis();
                            if (timestamp > mTimestamp + 300) {
                                mTimestamp = timestamp;
                                hideKeyboard();
                                AnalyticsUtils.sendAttemptChatMessage();
                                openFragmentSingle(FrCredits.Companion.getInstance(Constants.VipFeature.WANTED_2_CHAT, mPeopleAroundProfile, getSubPurchasePropertyValue()));
                            }
                        }
                    } else {
                        // Other models: only non-VIP viewers without the partner's can-send flag
                        // are sent to the subscription screen.
                        if (!Data.PROFILE.getIsVip() && !viewerRelated.getCanSendMessage()) {
                            s.clear();
                            final long timestamp = System.currentTimeMillis();
                            if (timestamp > mTimestamp + 300) {
                                mTimestamp = timestamp;
                                openSubscribeFragment();
                            }
                        }
                    }
                }
            }
        });
        // Blocked states are checked before any payment rule. The viewer's own block opens the
        // unblock modal; the partner's block shows a toast.
        mMessageSender.setOnSendClickListener((text, inputMode) -> {
            if (text.isEmpty()) return;
            final ProfileViewerRelated viewerRelated = mPeopleAroundProfile.getViewerRelated();
            if (viewerRelated.getBlocked()) {
                showViewerBlockedUserModal();
            } else if (viewerRelated.getUserBlockedViewer()) {
                showBlockedToast(mPeopleAroundProfile);
            } else {
                switch (inputMode) {
                    case DEFAULT:
                        // In credits V2, text over the limit is dropped silently, with the warning
                        // label shown while typing. The getView check guards
                        // checkLayoutsVisibility, which may build the recycler on the root view.
                        if (Data.PROFILE.isUserInCreditsV2Model() && text.length() > Constants.MAX_CHARS_IN_DIALOG) return;
                        if (getView() == null) return;
                        checkLayoutsVisibility(viewerRelated.getMessages().getDisplayedEdges());
                        sendMessage(text, null);
                        mMessageSender.setText(null);
                        break;
                    // SMART_REPLY repeats the model checks at send time. A failed check leaves the
                    // reply in the box. In the non-credit case the purchase screen opens under
                    // BUY_VIP, so onActivityResult can send the reply after an OK result.
                    case SMART_REPLY:
                        if (Data.PROFILE.isUserInCreditsModel()) {
                            if (!Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.MESSAGE) && !viewerRelated.getCanSendMessage()) {
                                hideKeyboard();
                                openFragmentSingle(FrCredits.Companion.getInstance(Constants.VipFeature.WANTED_2_CHAT, mPeopleAroundProfile, Constants.SubPurchasePropertyValue.SMART_REPLY));
                                return;
                            }
                            sendMessage(text, null);
                            mMessageSender.setText(null);
                        } else {
                            if (Data.PROFILE.isUserInCreditsV2Model()) {
                                if (text.length() > Constants.MAX_CHARS_IN_DIALOG) return;
                                if ((mPeopleAroundProfile.getViewerRelated().getFreeMessage() && Data.PROFILE.getFreeMessagesLeft() != 0) || Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.MESSAGE_V2)) {
                                    sendMessage(text, null);
                                    mMessageSender.setText(null);
                                } else {
                                    hideKeyboard();
                                    AnalyticsUtils.sendAttemptChatMessage();
                                    openFragmentSingle(FrCredits.Companion.getInstance(Constants.VipFeature.WANTED_2_CHAT, mPeopleAroundProfile, Constants.SubPurchasePropertyValue.SMART_REPLY));
                                    return;
                                }
                            } else if (!Data.PROFILE.getIsVip() && !viewerRelated.getCanSendMessage()) {
                                hideKeyboard();
                                openFragmentSingleForResult(SystemUtils.getPurchaseFragment(Constants.VipFeature.WANTED_2_CHAT, mPeopleAroundProfile, Constants.SubPurchasePropertyValue.SMART_REPLY), RequestCodes.BUY_VIP);
                                return;
                            } else {
                                sendMessage(text, null);
                                mMessageSender.setText(null);
                            }
                        }
                        break;
                }
            }
        });
        // Must be read before the call below, since upKeyboardWithDelay tests this flag. Later
        // returns from other screens also use it.
        mOpenKeyboard = getArguments().getBoolean("open_keyboardr");
        if (!mHelper.isLockUserChats()) {
            upKeyboardWithDelay();
        }
    }

    /**
     * Hides the hint and the chip row. The row field may be null when smart replies were never set
     * up.
     */
    private void hideSmartReply() {
        hideSmartReplyHint();
        if (mSmartReplyScrollView != null) mSmartReplyScrollView.setVisibility(View.GONE);
    }

    /**
     * Raises the hint, the chips and the input to the same 6 dp elevation so they draw above the
     * overlay, which becomes visible to catch taps. The chip background goes transparent while the
     * hint shows. Needs the fields that initSmartReply sets.
     */
    private void showSmartReplyHint() {
        mSmartReplyHintView.setZ(UiUtils.convertDpToPx(6));
        mSmartReplyScrollView.setZ(UiUtils.convertDpToPx(6));
        mMessageInput.setZ(UiUtils.convertDpToPx(6));
        mSmartReplyHintView.setVisibility(View.VISIBLE);
        mSmartReplyScrollView.setBackgroundColor(Color.TRANSPARENT);
        mSmartReplyOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * Undoes showSmartReplyHint: elevations go back to 0, and the chip background is restored the
     * same way initSmartReply chose it. The guard on the hint view covers all smart-reply fields,
     * which initSmartReply sets together.
     */
    private void hideSmartReplyHint() {
        if (mSmartReplyHintView != null) {
            mSmartReplyHintView.setZ(UiUtils.convertDpToPx(0));
            mSmartReplyScrollView.setZ(UiUtils.convertDpToPx(0));
            mMessageInput.setZ(UiUtils.convertDpToPx(0));
            if (getArguments().getBoolean("show_view_matches_layout")) {
                mSmartReplyScrollView.setBackgroundColor(Color.parseColor("#F7F7F7"));
            } else {
                mSmartReplyScrollView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.smart_reply_gradient));
            }
            mSmartReplyHintView.setVisibility(View.GONE);
            mSmartReplyOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Picks four distinct entries from a copy, without replacement. Each pass removes the chosen
     * entry, so the cache must hold at least four strings. The source list is left as it was.
     */
    private List<String> generateRandomSmartReplies(List<String> cache) {
        final List<String> replies = new ArrayList<>(cache);
        final List<String> generated = new ArrayList<>();
        final Random random = new Random();
        for (int i = 0; i < 4; i++) {
            int index = random.nextInt(replies.size());
            generated.add(replies.get(index));
            replies.remove(index);
        }
        return generated;
    }

    /**
     * Re-syncs the screen with the profile's messages. With none displayed, the recycler is hidden
     * and the adapter and layout manager are dropped, so the next send rebuilds them through
     * checkLayoutsVisibility. The four reason rows are hidden, and initReasonLayout shows again
     * those that still apply.
     */
    public void updateListMessages() {
        final Messages messages = mPeopleAroundProfile.getViewerRelated().getMessages();
        if (!messages.hasDisplayedMessages()) {
            final View view = getView();
            if (view == null) return;
            view.findViewById(R.id.recycler_view).setVisibility(View.GONE);
            mAdapter = null;
            mLinearLayoutManager = null;
            view.findViewById(R.id.empty_messages_layout).setVisibility(View.GONE);
            view.findViewById(R.id.reason_interests_layout).setVisibility(View.GONE);
            view.findViewById(R.id.reason_liked_layout).setVisibility(View.GONE);
            view.findViewById(R.id.reason_winked_layout).setVisibility(View.GONE);
            view.findViewById(R.id.reason_faved_layout).setVisibility(View.GONE);
            initReasonLayout(view);
        } else {
            final List<MessagesEdge> messagesEdges = messages.getDisplayedEdges();
            checkLayoutsVisibility(messagesEdges);
            // Auto-scrolls only if the viewer was already at the bottom before the swap. With 20
            // rows and position 19 fully visible, the list scrolls to the new end; a viewer
            // reading older rows stays put.
            final int lastVisibleItemPosition = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
            final int itemCount = mAdapter.getItemCount();
            updateAdapter(messagesEdges);
            if (lastVisibleItemPosition == itemCount - 1) {
                scrollRecyclerToEnd();
            }
        }
    }

    /**
     * Rebuilds every row, dates and status included, and swaps them in. Needs mAdapter to be set.
     */
    private void updateAdapter(List<MessagesEdge> messagesEdges) {
        final List<Item> adapterItems = getAdapterItems(messagesEdges);
        mAdapter.swap(adapterItems);
    }

    /**
     * Tapping the partner header opens the profile. The context menu exists only for normal chats.
     * The close button hides the keyboard before closing, and normal chats then ask for an app
     * rating with the CHAT_EXIT reason.
     */
    private void initToolbar(View view) {
        mToolbar = view.findViewById(R.id.toolbar);
        mToolbar.showCustomView(mPeopleAroundProfile, v -> openUserFragment());
        if (!mIsProfileSupport) {
            mToolbar.showContextMenu(R.drawable.ic_context_menu_vertical_blue_24dp, R.menu.popup_chat, menuItem -> {
                switch (menuItem.getItemId()) {
                    case R.id.popup_item_view_profile:
                        openUserFragment();
                        return true;
                    case R.id.popup_item_block:
                        blockUnblockUser(true);
                        return true;
                    case R.id.popup_item_unblock:
                        blockUnblockUser(false);
                        return true;
                    case R.id.popup_item_upgrade:
                        openSubscribeFragment();
                        return true;
                    case R.id.popup_item_send_gift:
                        showSendGiftDialog();
                        return true;
                }
                return false;
            });
        }
        mToolbar.getClose().setOnClickListener(v -> {
            hideKeyboard();
            close();
            if (!mIsProfileSupport) {
                showRating("Mt_Review_showAfterPushRequest", Constants.RatingAppReason.CHAT_EXIT);
            }
        });
        // Sets the menu's initial hidden items. The same call is repeated wherever VIP, block or
        // lock state may change.
        updateToolbarContextMenu();
    }

    /**
     * Network and block checks run first. Only then is a fresh SendGiftManager built. Its
     * sent-gift callback appends the gift row, or builds the recycler when no adapter exists yet;
     * its request result updates the trailing status row and triggers the rating prompt.
     */
    private void showSendGiftDialog() {
        hideKeyboard();
        if (!NetworkUtils.isNetworkAvailable()) {
            DialogShower.showCheckInternetDialog(getParentFragmentManager());
            return;
        }
        final ProfileViewerRelated viewerRelated = mPeopleAroundProfile.getViewerRelated();
        if (viewerRelated.getBlocked()) {
            showViewerBlockedUserModal();
        } else if (viewerRelated.getUserBlockedViewer()) {
            showBlockedToast(mPeopleAroundProfile);
        } else {
            mSendGiftManager = new SendGiftManager(this, mPeopleAroundProfile, Constants.GiftPropertyValue.CHAT, edge -> {
                if (mAdapter == null) {
                    checkLayoutsVisibility(mPeopleAroundProfile.getViewerRelated().getMessages().getDisplayedEdges());
                } else {
                    showMessage(edge, true);
                }
            });
            mSendGiftManager.setOnSendGiftRequestListener(success -> updateStatus(success, Constants.RatingAppReason.GIFT_SEND));
            FrSendGiftModal frSendGiftModal = new FrSendGiftModal(mSendGiftManager, null);
            // After the sheet closes, the keyboard returns only when the viewer is VIP or the
            // current time in seconds has reached getNextGiftDt, and chats are not locked. A null
            // flag counts as yes.
            frSendGiftModal.setOnDismissListener(showKeyboard -> {
                final int now = (int) (System.currentTimeMillis() / 1000);
                if ((Data.PROFILE.getIsVip() || now >= Data.PROFILE.getNextGiftDt()) && !mHelper.isLockUserChats()) {
                    if (showKeyboard == null || showKeyboard)
                        upKeyboardWithDelay();
                }
            });
            frSendGiftModal.show(getParentFragmentManager(), null);
        }
    }

    /**
     * Appends one message with only the date rows it needs. The previous last message (skipping a
     * trailing status row) is put in front so addSeparators can compare days, and the rows added
     * for it are then cut off. On the same day the list becomes [date, old, new], size 3, keeping
     * [new]; on a new day it becomes [date, old, date, new], size 4, keeping [date, new]. With an
     * empty adapter the message gets its own date row.
     */
    private void showMessage(MessagesEdge messagesEdge, boolean addStatus) {
        List<Item> items = new ArrayList<>();
        items.add(messagesEdge);
        final List<Item> itemsFromAdapter = mAdapter.getItems();
        if (mAdapter.getItemCount() > 0) {
            Item lastAdapterItem = mAdapter.getItems().get(mAdapter.getItemCount() - 1);
            if (lastAdapterItem instanceof Constants.MessageStatus) {
                lastAdapterItem = mAdapter.getItems().get(mAdapter.getItemCount() - 2);
            }
            items.add(0, lastAdapterItem);
            addSeparators(items);
            int size = items.size();
            switch (size) {
                case 3:
                    size = size - 1;
                    items = items.subList(size, size + 1);
                    break;
                case 4:
                    size = size - 2;
                    items = items.subList(size, size + 2);
                    break;
            }
        } else {
            addSeparators(items);
        }
        // When called with addStatus, for credits or VIP viewers, a status row may be appended.
        // Otherwise any trailing status row is removed before the new rows go in.
        if (addStatus && (Data.PROFILE.isUserInCreditsModel() || Data.PROFILE.getIsVip())) {
            addStatus(itemsFromAdapter, items);
        } else {
            if (mAdapter.getItemCount() > 0 && itemsFromAdapter.get(itemsFromAdapter.size() - 1) instanceof Constants.MessageStatus) {
                mAdapter.removeItem(itemsFromAdapter.size() - 1);
            }
        }
        // After the insert, invalidateItemDecorations makes the decorator run again for every row,
        // not only the new ones. The list then jumps to the end.
        mAdapter.addItems(items);
        ((RecyclerView) getView().findViewById(R.id.recycler_view)).invalidateItemDecorations();
        scrollRecyclerToEnd();
        // Moves this partner to the front of the shared chat-user list. Any earlier entry is
        // removed first, so the partner is never listed twice.
        People.getChatUsers().remove(mPeopleAroundProfile);
        People.getChatUsers().add(0, mPeopleAroundProfile);
    }

    /**
     * Adds an UNDEFINED status row, which updateStatus later replaces, only when the adapter is
     * empty or ends in a message edge.
     */
    private void addStatus(List<Item> itemsFromAdapter, List<Item> items) {
        if (!itemsFromAdapter.isEmpty()) {
            final Item lastAdapterItem = itemsFromAdapter.get(itemsFromAdapter.size() - 1);
            if (lastAdapterItem instanceof MessagesEdge) {
                addAdapterItemUndefined(items);
            }
        } else {
            addAdapterItemUndefined(items);
        }
    }

    private void addAdapterItemUndefined(List<Item> items) {
        items.add(Constants.MessageStatus.UNDEFINED);
    }

    /**
     * Jumps to the last row without animation. Needs both the adapter and the layout manager.
     */
    private void scrollRecyclerToEnd() {
        mLinearLayoutManager.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    /**
     * The base class does the blocking. The menu is refreshed right after so block and unblock
     * swap.
     */
    private void blockUnblockUser(boolean viewerWantsBlock) {
        blockUser(viewerWantsBlock, mPeopleAroundProfile);
        updateToolbarContextMenu();
    }

    /**
     * Builds the list of menu items to hide. It always hides exactly one of block and unblock. It
     * also hides view profile when the activity already finds a user fragment for this partner
     * (checked with a new instance of the design in use), upgrade for VIP viewers, and send gift
     * while chats are locked.
     */
    private void updateToolbarContextMenu() {
        final List<Integer> notVisibleItemIds = new ArrayList<>();
        boolean viewerBlockedUser = mPeopleAroundProfile.getViewerRelated().getBlocked();
        notVisibleItemIds.add(!viewerBlockedUser ? R.id.popup_item_unblock : R.id.popup_item_block);
        boolean isUserFragmentFound = ((AcBase) requireActivity()).isUserFragmentFound(mHelper.isNewDesign()
                ? UserFragment.Companion.newInstance(mPeopleAroundProfile, false, 0)
                : FrUser.getInstance(mPeopleAroundProfile));
        if (isUserFragmentFound) {
            notVisibleItemIds.add(R.id.popup_item_view_profile);
        }
        if (Data.PROFILE.getIsVip()) {
            notVisibleItemIds.add(R.id.popup_item_upgrade);
        }
        if (mHelper.isLockUserChats()) {
            notVisibleItemIds.add(R.id.popup_item_send_gift);
        }
        mToolbar.setNotVisibleMenuResIds(notVisibleItemIds);
    }

    /**
     * Only normal chats stack from the end, so the newest messages sit at the bottom; support
     * chats fill from the top.
     */
    private void initRecycler(View view, List<MessagesEdge> messagesEdges) {
        boolean isProfileSupport = Data.APP_CONFIG.isProfileSupport(mPeopleAroundProfile.getId());
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        if (!isProfileSupport) {
            mLinearLayoutManager.setStackFromEnd(true);
        }
        final ChatMessageDecorator itemDecoration = new ChatMessageDecorator();
        final RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(getAdapter(messagesEdges));
        recyclerView.addItemDecoration(itemDecoration);
        // At the top of the list the next older page is loaded behind a header progress row,
        // read from the oldest loaded message on.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                final Messages messages = mPeopleAroundProfile.getViewerRelated().getMessages();
                final List<MessagesEdge> edges = messages.getEdges();
                // The header progress row doubles as an in-flight flag: while it is first in the
                // list, no further page is requested.
                if (mAdapter != null && mLinearLayoutManager != null && mLinearLayoutManager.findFirstVisibleItemPosition() == 0
                        && messages.getPageInfo() != null && messages.getPageInfo().getHasNextPage() && !edges.isEmpty() && !hasRecyclerHeaderProgress(mAdapter.getItems())) {
                    mAdapter.getItems().add(0, new AdRecyclerBase.Progress());
                    // The adapter list changes at once, but the notify is posted, because
                    // RecyclerView rejects adapter notifications made inside a scroll callback.
                    rv.post(() -> mAdapter.notifyItemInserted(0));
                    // Paging passes the id of the last edge, which is the oldest loaded message.
                    // hideHeaderProgress removes the row when the page is handled.
                    mHelper.getUserMessages(mPeopleAroundProfile, edges.get(edges.size() - 1).getNode().getId());
                }
            }
        });
    }

    /**
     * Creates the chat adapter with its row callbacks. Partner, photo and GIF taps open screens
     * for result so focus and keyboard are restored on return. Plug and lock taps open upsale or
     * credits, and a long press offers deletion.
     */
    private AdChat getAdapter(List<MessagesEdge> messagesEdges) {
        mAdapter = new AdChat(getActivity(), mHelper, mPeopleAroundProfile, new AdChat.ClickListener() {
            @Override
            public void onPartnerClicked(PeopleAroundProfile person) {
                openUserFragment();
            }

            @Override
            public void onGifClicked(String gifUrl) {
                hideKeyboard();
                openGifFullScreen(gifUrl);
            }

            @Override
            public void onPhotoClicked(ChatPhoto chatPhoto) {
                hideKeyboard();
                openChatPhotoFullScreen(chatPhoto);
            }

            @Override
            public void onPlugClicked() {
                hideKeyboard();
                openFragmentForResult(FrUpsale.Companion.newInstance(Constants.UpsalePurchasePropertyValue.READ_STATUS, false), RequestCodes.UPSALE);
            }

            @Override
            public void onLockClicked() {
                openFragmentSingleForResult(FrCredits.Companion.getInstance(Constants.VipFeature.WANTED_2_CHAT, mPeopleAroundProfile, getSubPurchasePropertyValue()), RequestCodes.CREDITS_V2);
            }

            @Override
            public boolean onPhotoLongClicked(View view, MessagesEdge messagesEdge) {
                showDeleteChatMessageDialog(messagesEdge);
                return true;
            }

            @Override
            public void onOfferClicked(View view) {
                FrChat.this.startPurchasing(view);
            }

            // Closes the fragments before this one and opens the viewer's own profile. The new
            // design also opens the profile editor on top.
            @Override
            public void openProfile() {
                ((AcMain) getActivity()).closeFragmentsBefore();
                ((AcMain) getActivity()).getNavigation().openMyProfile(true);
                if (getHelper().isNewDesign())
                    replaceFragment(new EditProfileFragment());
            }

            @Override
            public void openSubscribe() {
                FrChat.this.openSubscribeFragment();
            }
        });
        // Rows are added only when some exist. The adapter was stored in mAdapter on creation, so
        // the scroll listener and other callers can reach it.
        final List<Item> adapterItems = getAdapterItems(messagesEdges);
        if (!adapterItems.isEmpty()) {
            mAdapter.addItems(adapterItems);
        }
        return mAdapter;
    }

    /**
     * Called only for support chats with an AshleyProfile partner. The button starts the same
     * purchase flow as offer rows in the list.
     */
    private void initSpecialOfferBtnLayout() {
        mConstraintLayout.findViewById(R.id.specialOfferBtnLayout).setVisibility(View.VISIBLE);
        View specialOfferBtn = mConstraintLayout.findViewById(R.id.specialOfferBtn);
        specialOfferBtn.setOnClickListener(v -> startPurchasing(specialOfferBtn));
    }

    /**
     * Looks for the first subscription of level 8 whose duration value is 6, and stops after it;
     * if none matches, nothing happens. After the network check and the progress overlay, the
     * helper's product check either returns an existing purchase, which goes to the server as
     * purchased earlier, or starts a new Play billing purchase and logs the button press.
     */
    private void startPurchasing(View view) {
        List<InAppPurchase> inAppPurchases = Data.APP_CONFIG.getInAppPurchasesByTypesAndLevel(mHelper, Constants.PurchaseItemTypeEnum.DEFAULT, Constants.PurchaseTypeEnum.SUBSCRIPTION, 8);
        for (InAppPurchase inAppPurchase : inAppPurchases) {
            if (inAppPurchase.getDurationValue() == 6) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    DialogShower.showCheckInternetDialog(getParentFragmentManager(), view);
                    return;
                }
                showProgress();
                mHelper.checkProducts(this, Constants.VipStatusType.SUBS, (purchase, responseCode) -> {
                    if (purchase != null) {
                        finishPurchasing(true, purchase);
                    } else {
                        AnalyticsUtils.sendPressBuyButton(inAppPurchase, Constants.SubPurchasePropertyValue.CHAT_OFFER, Constants.PaymentMethodPropertyValue.GOOGLE_PLAY);
                        mHelper.purchaseProduct(inAppPurchase);
                    }
                });
                break;
            }
        }
    }

    /**
     * Registers the purchase with the server. Success applies the VIP state using the first SKU of
     * the purchase; failure only hides the progress and logs the outcome.
     */
    public void finishPurchasing(boolean wasPurchasedEarlier, Purchase purchase) {
        mHelper.buy(new ObserverBase(mHelper, new BuyMutation(R.string.buy_vip, purchase)) {

            @Override
            public void onSuccess(GraphqlData data) {
                AnalyticsUtils.sendServerRespond(true);
                FrChat.this.buyVipRespond(data, wasPurchasedEarlier, purchase.getSkus().get(0), Constants.PaymentMethodPropertyValue.GOOGLE_PLAY, null, true);
            }

            @Override
            public void onError(Exception e) {
                FrChat.this.hideProgress();
                AnalyticsUtils.sendServerRespond(false);
            }
        });
    }

    private void showProgress() {
        mFullScreenProgressBlue.show();
    }

    public void hideProgress() {
        mFullScreenProgressBlue.hide();
    }

    /**
     * The sheet shows only while this chat is the activity's current fragment and the activity is
     * not stopped. A long press that completes after navigating away or backgrounding shows
     * nothing.
     */
    private void showDeleteChatMessageDialog(MessagesEdge messagesEdge) {
        AcBase activity = (AcBase) getActivity();
        if (activity != null && activity.getCurrentFragment().getClass() == this.getClass() && !activity.isActivityStopped()) {
            final FragmentManager fragmentManager = activity.getSupportFragmentManager();
            BottomSheetDialogFragment fragment = (BottomSheetDialogFragment) FrDeleteMessage.getInstance(messagesEdge);
            fragment.show(fragmentManager, null);
        }
    }

    /**
     * Removes the message from the local model first, so updateListMessages, run last, renders the
     * list without it. In between, the edge is passed to mHelper.deleteChatMessage.
     */
    public void deleteMessage(MessagesEdge messagesEdge) {
        mPeopleAroundProfile.getViewerRelated().getMessages().removeMessage(messagesEdge);
        mHelper.deleteChatMessage(messagesEdge);
        updateListMessages();
    }

    /**
     * Edges are reversed into display order, oldest first, since index 0 serves as the newest
     * message elsewhere in this class. Date rows and the initial status row are added afterwards.
     */
    private List<Item> getAdapterItems(List<MessagesEdge> messagesEdges) {
        List<Item> items = new ArrayList<>(messagesEdges);
        Collections.reverse(items);
        addSeparators(items);
        addStatusWhenInitializing(messagesEdges, items);
        return items;
    }

    // Inserts a date item before the first message of each day
    private void addSeparators(List<Item> items) {
        // Every item must be a message edge on entry. Example: messages on day 1, day 1 and day 2
        // become [date1, m1, m2, date2, m3]. The i++ after an insert moves onto the shifted
        // message so it is not compared twice. The first item always gets a date because the last
        // values start at -1.
        int lastYear = -1, lastMonth = -1, lastDay = -1;
        for (int i = 0; i < items.size(); i++) {
            long time = ((MessagesEdge) items.get(i)).getNode().getDtTimeStamp();
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            final int year = calendar.get(Calendar.YEAR);
            final int month = calendar.get(Calendar.MONTH);
            final int day = calendar.get(Calendar.DAY_OF_MONTH);
            if (year != lastYear || month != lastMonth || day != lastDay) {
                items.add(i, new ChatDate(time));
                i++;
                lastYear = year;
                lastMonth = month;
                lastDay = day;
            }
        }
    }

    /**
     * After reversal, the last row is the newest message. If the viewer sent it and is in the
     * credits model or VIP, a READ or DELIVERED row follows, chosen from its viewed flag. An
     * incoming last message gets no status row.
     */
    private void addStatusWhenInitializing(List<MessagesEdge> messagesEdges, List<Item> items) {
        if (!messagesEdges.isEmpty() && (Data.PROFILE.isUserInCreditsModel() || Data.PROFILE.getIsVip())) {
            final MessagesNode node = ((MessagesEdge) items.get(items.size() - 1)).getNode();
            if (node.getSenderId().equals(Data.PROFILE.getId())) {
                items.add(node.getViewed() ? Constants.MessageStatus.READ : Constants.MessageStatus.DELIVERED);
            }
        }
    }

    private boolean hasRecyclerHeaderProgress(List<Item> items) {
        if (items.size() == 0) return false;
        return items.get(0) instanceof AdRecyclerBase.Progress;
    }

    /**
     * Requires the progress row at index 0. The new page is the last itemCount displayed edges,
     * which are the oldest. For example, with 30 displayed and 10 loaded, edges 20 to 29 are
     * reversed, given date rows and inserted at the top.
     */
    public void hideHeaderProgress(boolean displayNewItems, int itemCount) {
        mAdapter.getItems().remove(0);
        mAdapter.notifyItemRemoved(0);
        if (displayNewItems) {
            final List<MessagesEdge> messagesEdges = mPeopleAroundProfile.getViewerRelated().getMessages().getDisplayedEdges();
            List<Item> items = new ArrayList<>(messagesEdges.subList(messagesEdges.size() - itemCount, messagesEdges.size()));
            Collections.reverse(items);
            addSeparators(items);
            mAdapter.addItems(0, items);
        }
    }

    /**
     * Chooses the empty-chat header. When there are no reason rows and not both special messages,
     * the big-photo header shows whichever one exists, wants-chat first. Otherwise, if either
     * exists, the compact header shows one section per message; this includes the case of both
     * messages and no reasons. With reason rows and neither message, only the reason group stays.
     */
    private void initEmptyMessagesLayout(View view) {
        final Messages messages = mPeopleAroundProfile.getViewerRelated().getMessages();
        final MessagesEdge wantsChatMessage = messages.getWantsChatMessage();
        final MessagesEdge qmMessage = messages.getQmMessage();
        if (!initReasonLayout(view) && (wantsChatMessage == null || qmMessage == null)) {
            mEmptyMessagesTopLayout = view.findViewById(R.id.empty_messages_layout_top_big_photo);
            mEmptyMessagesTopLayout.setVisibility(View.VISIBLE);
            final ImageView photo = mEmptyMessagesTopLayout.findViewById(R.id.top_layout_photo);
            final TextView title = mEmptyMessagesTopLayout.findViewById(R.id.empty_chat_title);
            final TextView description = mEmptyMessagesTopLayout.findViewById(R.id.empty_chat_description);
            if (wantsChatMessage != null) {
                initWantsChatLayout(title, description, photo);
            } else if (qmMessage != null) {
                initQmLayout(title, description, photo, qmMessage);
            }
        } else {
            if (wantsChatMessage != null || qmMessage != null) {
                mEmptyMessagesTopLayout = view.findViewById(R.id.empty_messages_layout_top);
                mEmptyMessagesTopLayout.setVisibility(View.VISIBLE);
                final ImageView photo = mEmptyMessagesTopLayout.findViewById(R.id.top_layout_photo);
                setTopLayoutPhoto(photo);
                if (wantsChatMessage != null) {
                    mEmptyMessagesTopLayout.findViewById(R.id.wants_chat_container).setVisibility(View.VISIBLE);
                    final TextView wantsChatTitle = mEmptyMessagesTopLayout.findViewById(R.id.wants_chat_title);
                    final TextView wantsChatDescription = mEmptyMessagesTopLayout.findViewById(R.id.wants_chat_description);
                    initWantsChatLayout(wantsChatTitle, wantsChatDescription, null);
                }
                if (qmMessage != null) {
                    mEmptyMessagesTopLayout.findViewById(R.id.matched_container).setVisibility(View.VISIBLE);
                    final TextView matchedTitle = mEmptyMessagesTopLayout.findViewById(R.id.matched_title);
                    final TextView matchedDescription = mEmptyMessagesTopLayout.findViewById(R.id.matched_description);
                    initQmLayout(matchedTitle, matchedDescription, null, qmMessage);
                }
            }
        }
    }

    /**
     * The photo is set here only for the big header. The compact header sets it once in
     * initEmptyMessagesLayout and passes null.
     */
    private void initWantsChatLayout(TextView title, TextView description, ImageView photo) {
        if (photo != null) setTopLayoutPhoto(photo);
        title.setText(getString(R.string.chat_empty_messages_wants_chat_title, mPeopleAroundProfile.getNominativeCase()));
        description.setText(getString(R.string.chat_empty_messages_wants_chat_description, mPeopleAroundProfile.getDativeCase().toLowerCase()));
    }

    private void initQmLayout(TextView title, TextView description, ImageView photo, MessagesEdge qmMessage) {
        if (photo != null) setTopLayoutPhoto(photo);
        // The title uses the first name; the description is the matched-when text from
        // getFormatArg.
        title.setText(getString(R.string.chat_empty_messages_qm_title, mPeopleAroundProfile.getFirstName()));
        description.setText(getFormatArg(qmMessage));
    }

    /**
     * Today is checked by calendar date. Older dates use whole 24-hour days, rounded down but at
     * least 1, with the plural string only above 1. For example, 50 hours ago gives 2 days, and 30 hours ago
     * gives 1 day.
     */
    private String getFormatArg(MessagesEdge qmMessage) {
        String result;
        final long qmDt = qmMessage.getNode().getDtTimeStamp();
        final Calendar calendar = Calendar.getInstance();
        final long today = calendar.getTimeInMillis();
        final int todayYear = calendar.get(Calendar.YEAR);
        final int todayMonth = calendar.get(Calendar.MONTH);
        final int todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTimeInMillis(qmDt);
        if (calendar.get(Calendar.YEAR) == todayYear && calendar.get(Calendar.MONTH) == todayMonth && calendar.get(Calendar.DAY_OF_MONTH) == todayDay) {
            result = getString(R.string.matched_today);
        } else {
            final long beforeNow = today - qmDt;
            // A qm message from three hours ago but before midnight fails the calendar test yet
            // converts to 0 whole days, which max lifts to 1.
            long diffDays = Math.max(1, TimeUnit.DAYS.convert(beforeNow, TimeUnit.MILLISECONDS));
            int reasonRes = diffDays > 1 ? R.string.matched_n_days_ago : R.string.matched_n_day_ago;
            result = getString(reasonRes, diffDays);
        }
        return result;
    }

    private void setTopLayoutPhoto(ImageView photo) {
        ImageUtils.setCircleImageForUserFace(getPhotoUrl(mPeopleAroundProfile.getPhotos()), photo, mPeopleAroundProfile.getSex());
    }

    /**
     * Null when the profile has no main photo; setTopLayoutPhoto passes that on together with the
     * partner's sex.
     */
    private String getPhotoUrl(Photos photos) {
        PhotosEdge photosEdge = photos.getMainPhotosEdge();
        return photosEdge != null
                ? photosEdge.getNode().getPhotoPreview().getUrl()
                : null;
    }

    /**
     * Shows each applicable reason row on its own: shared interests, liked, winked, faved. If any
     * showed, the group appears with a header naming the partner. The returned flag tells
     * initEmptyMessagesLayout which header to use. This method never hides rows, so
     * updateListMessages hides them first.
     */
    private Boolean initReasonLayout(View view) {
        boolean showGroup = false;
        String interestsTitle = getBothLike();
        if (interestsTitle != null) {
            initReasonInterests(view, interestsTitle);
            showGroup = true;
        }
        final ProfileViewerRelated viewerRelated = mPeopleAroundProfile.getViewerRelated();
        String person = mPeopleAroundProfile.getNominativeCase();
        if (viewerRelated.getUserLikedViewer()) {
            initReasonLiked(view, person);
            showGroup = true;
        }
        if (viewerRelated.getUserWinkedViewer()) {
            initReasonWinked(view, person);
            showGroup = true;
        }
        if (viewerRelated.getUserFavedViewer()) {
            initReasonFaved(view, person);
            showGroup = true;
        }
        if (showGroup) {
            mEmptyMessagesReasonLayout = view.findViewById(R.id.empty_messages_layout);
            mEmptyMessagesReasonLayout.setVisibility(View.VISIBLE);
            String personDative = mPeopleAroundProfile.getDativeCase();
            ((TextView) view.findViewById(R.id.reasons_header)).setText(String.format(getString(R.string.chat_empty_messages_reasons_header), personDative));
        }
        return showGroup;
    }

    private void initReasonInterests(View view, String interestsTitle) {
        initReasonLayout(view, R.id.reason_interests_layout, R.id.reason_interests, R.string.chat_empty_messages_reason_interests, interestsTitle);
    }

    private void initReasonLiked(View view, String person) {
        initReasonLayout(view, R.id.reason_liked_layout, R.id.reason_liked, R.string.chat_empty_messages_reason_liked, person);
    }

    private void initReasonWinked(View view, String person) {
        initReasonLayout(view, R.id.reason_winked_layout, R.id.reason_winked, R.string.chat_empty_messages_reason_winked, person);
    }

    private void initReasonFaved(View view, String person) {
        initReasonLayout(view, R.id.reason_faved_layout, R.id.reason_faved, R.string.chat_empty_messages_reason_faved, person);
    }

    /**
     * Shared filler for one reason row. The string resource is used as a format with a single
     * argument.
     */
    private void initReasonLayout(View view, int resIdLayout, int resIdText, int resArg, Object formatArg) {
        ViewGroup root = view.findViewById(resIdLayout);
        root.setVisibility(View.VISIBLE);
        TextView textView = view.findViewById(resIdText);
        textView.setText(String.format(getString(resArg), formatArg));
    }

    // Lists up to 10 interests shared with the partner, plus a "more" suffix for the rest
    private String getBothLike() {
        // Each partner interest counts once, since the inner loop stops at its first match. With
        // 12 shared interests, the first 10 titles are joined and the more string is formatted
        // with 2. With none, getStringFromBuilder returns null, so this method does too and the
        // interests row stays hidden.
        String text = null;
        final List<String> partnerInterestIds = mPeopleAroundProfile.getInterests();
        if (partnerInterestIds != null && !partnerInterestIds.isEmpty()) {
            final StringBuilder sb = new StringBuilder();
            final List<String> viewerInterestIds = Data.PROFILE.getInterests();
            int size = 0;
            for (String partnerInterestId : partnerInterestIds) {
                for (String viewerInterestId : viewerInterestIds) {
                    if (partnerInterestId.equals(viewerInterestId)) {
                        size++;
                        if (size <= 10) {
                            sb.append(Data.APP_CONFIG.getInterestTitleById(partnerInterestId));
                            sb.append(", ");
                        }
                        break;
                    }
                }
            }
            text = getStringFromBuilder(sb, ", ");
            if (size > 10) {
                text += String.format(getString(R.string.chat_empty_messages_reason_interests_more), size - 10);
            }
        }
        return text;
    }

    /**
     * Drops the trailing separator: "Music, Art, " with ", " becomes "Music, Art". An empty
     * builder gives null.
     */
    private String getStringFromBuilder(StringBuilder sb, String separator) {
        String text = null;
        if (sb.length() != 0) {
            text = sb.substring(0, sb.toString().length() - separator.length());
        }
        return text;
    }

    /**
     * Photo form: no text or GIF id, and the message edges already exist in the profile.
     */
    private void sendMessage(List<MessagesEdge> messagesEdges, String source) {
        sendMessage(null, null, messagesEdges, source);
    }

    /**
     * Text or GIF form. When giphyId is set, it is sent in place of the text.
     */
    private void sendMessage(String text, String giphyId) {
        sendMessage(text, giphyId, null, null);
    }

    /**
     * Central send path. Text and GIF messages are added to the profile model here before being
     * shown; photo edges arrive already added. Without an adapter, checkLayoutsVisibility builds
     * the recycler from the profile's edges instead of appending.
     */
    private void sendMessage(String text, String giphyId, List<MessagesEdge> photoMessages, String source) {
        MessagesEdge messagesEdge = null;
        if (photoMessages == null) {
            messagesEdge = mPeopleAroundProfile.addMessage(text, null, giphyId);
        }
        if (mAdapter == null) {
            checkLayoutsVisibility(mPeopleAroundProfile.getViewerRelated().getMessages().getEdges());
        } else {
            // Once hasMessagesForSmartReply turns true, the chip row is hidden.
            if (mPeopleAroundProfile.getViewerRelated().getMessages().hasMessagesForSmartReply()) {
                hideSmartReply();
            }
            if (photoMessages == null) {
                showMessage(messagesEdge, true);
            } else {
                for (MessagesEdge m : photoMessages) {
                    showMessage(m, true);
                }
            }
        }
        final From popupMode = (From) getArguments().getSerializable("popup_mode");
        final Constants.InputMode currentInputMode = mMessageSender.getInputMode();
        // Analytics takes the first matching label. A GIF outranks every popup mode, popup modes
        // outrank smart-reply input, and photo or plain message come last. MATCH_MESSAGE and a
        // null mode fall through to the later tests.
        AnalyticsUtils.sendMessage(giphyId != null ? Constants.MessagePropertyValue.GIF
                : popupMode == From.SMART_REPLIES ? Constants.MessagePropertyValue.PROFILE_COMPLIMENT
                : popupMode == From.INTERESTS ? Constants.MessagePropertyValue.INTERESTS
                : popupMode == From.USER_INTERESTS ? Constants.MessagePropertyValue.PROFILE_INTERESTS
                : currentInputMode == Constants.InputMode.SMART_REPLY ? Constants.MessagePropertyValue.SMART_REPLY
                : photoMessages != null ? Constants.MessagePropertyValue.PHOTO
                : Constants.MessagePropertyValue.MESSAGE);
        if (source != null) {
            AnalyticsUtils.sendPhoto(source);
        }
        // Free-message bookkeeping. In credits V2, a free message is spent only with zero coins.
        // Otherwise a non-VIP viewer with free messages left spends one when the partner allows
        // messaging and offers a free message. When the last one goes,
        // People.updatePeopleCanSendMessage runs before the count drops to 0, and the first use
        // sets the used flag that makes the counter bar appear.
        final Integer freeMessagesLeft = Data.PROFILE.getFreeMessagesLeft();
        if (Data.PROFILE.isUserInCreditsV2Model()) {
            if (Data.PROFILE.getCoins() == 0 && freeMessagesLeft > 0 && mPeopleAroundProfile.getViewerRelated().getFreeMessage()) {
                Data.PROFILE.setFreeMessagesLeft(freeMessagesLeft - 1);
            }
        } else {
            if (!Data.PROFILE.getIsVip() && freeMessagesLeft != null && freeMessagesLeft > 0 && mPeopleAroundProfile.getViewerRelated().getCanSendMessage() && mPeopleAroundProfile.getViewerRelated().getFreeMessage()) {
                if (freeMessagesLeft == 1) {
                    People.updatePeopleCanSendMessage();
                }
                Data.PROFILE.setFreeMessagesLeft(freeMessagesLeft - 1);
                if (!Data.PROFILE.getFreeMessagesUsed()) {
                    Data.PROFILE.setFreeMessagesUsed(true);
                }
            }
            initFreeMessagesLayout();
        }
        // Photos are not sent here; SendChatPhotosService, started in sendPhotos, carries them.
        if (photoMessages == null) {
            mHelper.sendChatMessage(giphyId != null ? giphyId : text, giphyId != null ? Constants.MessageTypeEnum.GIPHY.toString() : Constants.MessageTypeEnum.DEFAULT.toString(), mPeopleAroundProfile);
        }
        // Adds the partner to the front of the chat list only if absent. When the adapter path
        // ran, showMessage has already moved the partner to the front.
        if (!People.getChatUsers().contains(mPeopleAroundProfile)) {
            People.getChatUsers().add(0, mPeopleAroundProfile);
        }
    }

    /**
     * The modal's action unblocks the partner and refreshes the menu.
     */
    private void showViewerBlockedUserModal() {
        ModalShower.showViewerBlockedUserModal(getParentFragmentManager(), mPeopleAroundProfile, () -> blockUnblockUser(false));
    }

    /**
     * Delays the keyboard toggle by 100 ms through the toolbar's message queue. Nothing happens
     * when the arguments asked for no keyboard.
     */
    private void upKeyboardWithDelay() {
        if (mOpenKeyboard) {
            mToolbar.postDelayed(this::showKeyboardWithCheck, 100);
        }
    }

    /**
     * toggleKeyboard is skipped while chats are locked.
     */
    private void showKeyboardWithCheck() {
        if (!mHelper.isLockUserChats()) {
            toggleKeyboard();
        }
    }

    /**
     * Labels a purchase by the newest message's type. With no messages, it falls back to WINK when
     * the partner winked, else EMPTY. A default-type message counts as PHOTO when it carries a
     * photo, and unknown types keep EMPTY. The daily-match flag overrides every case.
     */
    private Constants.SubPurchasePropertyValue getSubPurchasePropertyValue() {
        Constants.SubPurchasePropertyValue propertyValue = Constants.SubPurchasePropertyValue.EMPTY;
        final ProfileViewerRelated viewerRelated = mPeopleAroundProfile.getViewerRelated();
        final List<MessagesEdge> messagesEdges = viewerRelated.getMessages().getEdges();
        if (!messagesEdges.isEmpty()) {
            final MessagesNode messagesNode = messagesEdges.get(0).getNode();
            final String type = messagesNode.getType();
            if (type.equals(Constants.MessageTypeEnum.FLIRT_BOMB.toString())) {
                propertyValue = Constants.SubPurchasePropertyValue.FLIRT_BOMB;
            } else if (type.equals(Constants.MessageTypeEnum.GIFT.toString())) {
                propertyValue = Constants.SubPurchasePropertyValue.GIFT;
            } else if (type.equals(Constants.MessageTypeEnum.AUTOREPLY.toString())) {
                propertyValue = Constants.SubPurchasePropertyValue.QUICK_REPLY;
            } else if (type.equals(Constants.MessageTypeEnum.WINK.toString())) {
                propertyValue = Constants.SubPurchasePropertyValue.WINK;
            } else if (type.equals(Constants.MessageTypeEnum.DEFAULT.toString())) {
                propertyValue = messagesNode.getPhoto() == null ? Constants.SubPurchasePropertyValue.MESSAGE : Constants.SubPurchasePropertyValue.PHOTO;
            } else if (type.equals(Constants.MessageTypeEnum.WANTS_CHAT.toString())) {
                propertyValue = Constants.SubPurchasePropertyValue.WANTS_CHAT;
            } else if (type.equals(Constants.MessageTypeEnum.QM.toString())) {
                propertyValue = Constants.SubPurchasePropertyValue.QM_MATCH_MESSAGE;
            }
        } else if (viewerRelated.getUserWinkedViewer()) {
            propertyValue = Constants.SubPurchasePropertyValue.WINK;
        }
        if (getArguments().getBoolean("is_track_daily_matches_property_value")) {
            propertyValue = Constants.SubPurchasePropertyValue.DAILY_MATCHES;
        }
        return propertyValue;
    }

    /**
     * Switches from the empty state to the message list. It hides both empty-state headers, builds
     * the recycler on first use, hides smart replies when hasMessagesForSmartReply is true, and
     * updates the credits bar. Called before or instead of appending a row, and needs the view to
     * exist.
     */
    private void checkLayoutsVisibility(List<MessagesEdge> messagesEdges) {
        if (mEmptyMessagesTopLayout != null && mEmptyMessagesTopLayout.getVisibility() == View.VISIBLE) {
            mEmptyMessagesTopLayout.setVisibility(View.GONE);
        }
        if (mEmptyMessagesReasonLayout != null && mEmptyMessagesReasonLayout.getVisibility() == View.VISIBLE) {
            mEmptyMessagesReasonLayout.setVisibility(View.GONE);
        }
        if (mAdapter == null) {
            this.initRecycler(getView(), messagesEdges);
        }
        if (mPeopleAroundProfile.getViewerRelated().getMessages().hasMessagesForSmartReply()) {
            hideSmartReply();
        }
        updateCreditsLayout();
    }

    /**
     * The button exists only when the helper allows photo sending. Checks run in order: network,
     * then viewer block, then partner block. A non-VIP viewer without the partner's can-send flag
     * goes to subscribe; the photo picker comes last.
     */
    private void initSendPhotoButton(View view) {
        if (mHelper.isShowSendPhoto()) {
            ImageView sendPhoto = view.findViewById(R.id.send_photo);
            sendPhoto.setVisibility(View.VISIBLE);
            sendPhoto.setOnClickListener(v -> {
                if (!NetworkUtils.isNetworkAvailable()) {
                    DialogShower.showCheckInternetDialog(getParentFragmentManager());
                    return;
                }
                final ProfileViewerRelated viewerRelated = mPeopleAroundProfile.getViewerRelated();
                if (viewerRelated.getBlocked()) {
                    showViewerBlockedUserModal();
                } else if (viewerRelated.getUserBlockedViewer()) {
                    showBlockedToast(mPeopleAroundProfile);
                } else if (!Data.PROFILE.getIsVip() && !viewerRelated.getCanSendMessage()) {
                    openSubscribeFragment();
                } else {
                    showAddPhotosDialog();
                }
            });
        }
    }

    /**
     * Both sets clone the layout as it is now, so this must run after earlier changes such as
     * initViewNextMatchesLayout. The hide set restores that state. The show set also shows the
     * search row and the panel and hangs the input divider above the panel.
     */
    private void initSearchGifButton(View view) {
        mSetHideGiphy = new ConstraintSet();
        ConstraintLayout mainLayout = (ConstraintLayout) view;
        mSetHideGiphy.clone(mainLayout);
        mSetShowGiphy = new ConstraintSet();
        mSetShowGiphy.clone(mainLayout);
        mSetShowGiphy.setVisibility(R.id.search_gif_layout, View.VISIBLE);
        mSetShowGiphy.setVisibility(R.id.gif_panel, View.VISIBLE);
        mSetShowGiphy.connect(R.id.dividerInput, ConstraintSet.BOTTOM, R.id.gif_panel, ConstraintSet.TOP);
        ImageView searchGiphy = view.findViewById(R.id.search_giphy);
        searchGiphy.setOnClickListener(v -> {
            // Toggling the panel clears the message text and any chip selection. clearCheck
            // reports -1 to the chip listener, which also empties the text.
            toggleGiphyPanel(view);
            mMessageSender.setText("");
            if (mCchipGroup != null) {
                mCchipGroup.clearCheck();
            }
        });
    }

    private void toggleGiphyPanel(View view) {
        ConstraintLayout mainLayout = (ConstraintLayout) view;
        // Ends any running transition before starting a new one, so quick toggles do not stack
        // animations.
        TransitionManager.endTransitions(mainLayout);
        TransitionManager.beginDelayedTransition(mainLayout);
        if (!mIsGifPanelOpened) {
            hideSmartReply();
            mEditorSearchGif.requestFocus();
            mSetShowGiphy.applyTo(mainLayout);
            // The default search starts while the flag still reads closed. searchGif's callback
            // applies results only while the flag reads open.
            searchGif(sSearchGifQueryDefault);
        } else {
            mSetHideGiphy.applyTo(mainLayout);
            // On close, the chat list shows when smart replies no longer apply or were never
            // built. Otherwise the chips return, with the hint too if it was never dismissed.
            if (mPeopleAroundProfile.getViewerRelated().getMessages().hasMessagesForSmartReply() || mSmartReplyScrollView == null) {
                RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                mSmartReplyScrollView.setVisibility(View.VISIBLE);
                if (mIsSmartReplyHintWasShowed) {
                    showSmartReplyHint();
                }
            }
            mMessageSender.setFocus();
        }
        initFreeMessagesLayout();
        // Flipped last, after both branches. The free-messages bar was refreshed just above
        // because the layout changed.
        mIsGifPanelOpened = !mIsGifPanelOpened;
    }

    /**
     * Results are dropped while the panel flag is closed. Otherwise they replace the list, show
     * the container and scroll back to the first GIF.
     */
    private void searchGif(String query) {
        mHelper.searchGifs(query, items -> {
            if (mIsGifPanelOpened) {
                mAdapterGiphy.setItems(items);
                mRecyclerViewGifPanelContainer.setVisibility(View.VISIBLE);
                mLinearLayoutManagerGif.scrollToPosition(0);
            }
        });
    }

    private void initSendGiftButton(View view) {
        ImageView sendGift = view.findViewById(R.id.send_gift);
        sendGift.setOnClickListener(v -> showSendGiftDialog());
    }

    private void initCloseGifPanelButton(View view) {
        mCloseGifPanel = view.findViewById(R.id.close_gif_panel);
        mCloseGifPanel.setOnClickListener(v -> toggleGiphyPanel(view));
    }

    private void initClearSearchGifButton(View view) {
        mClearSearchGif = view.findViewById(R.id.clear_search_gif);
        // Clearing the text fires the watcher, which falls back to the default query.
        mClearSearchGif.setOnClickListener(v -> mEditorSearchGif.setText(null));
    }

    private void initSearchGifEditor(View view) {
        mEditorSearchGif = view.findViewById(R.id.editor_search_gif);
        mEditorSearchGif.setHint(R.string.hint_search_gif);
        mEditorSearchGif.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit runs a search; an empty box searches for the default term. The clear
            // button shows only while there is text.
            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString();
                if (query.isEmpty()) query = sSearchGifQueryDefault;
                searchGif(query);
                mClearSearchGif.setVisibility(!s.toString().isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Shows the chip row with a background chosen by the view-matches flag, and the hint when the
     * helper asks for it, with two ways to dismiss it. Each chip gets one of four random replies,
     * so the chip group must hold at most four chips.
     */
    private void initSmartReply(View view) {
        mSmartReplyScrollView = view.findViewById(R.id.chips_container);
        mSmartReplyHintView = view.findViewById(R.id.smartReplyHint);
        mSmartReplyOverlay = view.findViewById(R.id.overlay);
        mSmartReplyScrollView.setVisibility(View.VISIBLE);
        if (getArguments().getBoolean("show_view_matches_layout")) {
            mSmartReplyScrollView.setBackgroundColor(Color.parseColor("#F7F7F7"));
        } else {
            mSmartReplyScrollView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.smart_reply_gradient));
        }
        if (mHelper.isShowHintSmartReply()) {
            mIsSmartReplyHintWasShowed = true;
            mSmartReplyOverlay.setOnClickListener(v -> {
                mIsSmartReplyHintWasShowed = false;
                hideSmartReplyHint();
            });
            mSmartReplyHintView.setCloseListener(() -> {
                mIsSmartReplyHintWasShowed = false;
                hideSmartReplyHint();
            });
            showSmartReplyHint();
        }
        mCchipGroup = view.findViewById(R.id.chip_group);
        final List<String> smartReplies = generateRandomSmartReplies(Data.APP_CONFIG.smartReplies);
        for (int i = 0; i < mCchipGroup.getChildCount(); i++) {
            final Chip chip = (Chip) mCchipGroup.getChildAt(i);
            chip.setText(smartReplies.get(i));
            chip.setTextSize(16f);
        }
        // Checking a chip switches the sender to SMART_REPLY and fills in its text with the cursor
        // at the end, so the send button takes the SMART_REPLY branch. Unchecking (id -1) empties
        // the box.
        mCchipGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId != -1) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i).getId() == checkedId) {
                        final String text = ((Chip) mCchipGroup.getChildAt(i)).getText().toString();
                        mMessageSender.setInputMode(Constants.InputMode.SMART_REPLY);
                        mMessageSender.setText(text);
                        mMessageSender.setSelection(text.length());
                        break;
                    }
                }
            } else {
                mMessageSender.setText("");
            }
        });
    }

    /**
     * Offers three different gifts for the partner's sex. The first is the free gift when one is
     * due, otherwise a random gift; the other two are random, with earlier choices excluded. A
     * gift is due when the current time in seconds has reached getNextGiftDt, and outside the
     * credits model only for non-VIP viewers.
     */
    private void initGiftsContainer(View view) {
        final View giftsContainer = view.findViewById(R.id.gifts_container);
        giftsContainer.setVisibility(View.VISIBLE);
        final TextView header = view.findViewById(R.id.gifts_header);
        header.setText(mPeopleAroundProfile.getSex().equals("male") ? R.string.client_text_pay_attention_by_sending_him_virtual_gift : R.string.client_text_pay_attention_by_sending_her_virtual_gift);
        final List<Gift> gifts = Data.APP_CONFIG.getGiftsBySex(mPeopleAroundProfile.getSex());
        final int now = (int) (System.currentTimeMillis() / 1000);
        Gift easterEggGift;
        // The credits model always shows coin prices on gifts two and three. Gift one shows a
        // price when no free gift is due, otherwise the free label.
        if (Data.PROFILE.isUserInCreditsModel()) {
            final TextView coinsLabel2 = view.findViewById(R.id.coins_label_2);
            coinsLabel2.setText(Data.APP_CONFIG.getCreditsFeatureValue(Constants.CreditsFeature.GIFT));
            coinsLabel2.setVisibility(View.VISIBLE);
            final TextView coinsLabel3 = view.findViewById(R.id.coins_label_3);
            coinsLabel3.setText(Data.APP_CONFIG.getCreditsFeatureValue(Constants.CreditsFeature.GIFT));
            coinsLabel3.setVisibility(View.VISIBLE);
            if (now < Data.PROFILE.getNextGiftDt()) {
                final TextView coinsLabel1 = view.findViewById(R.id.coins_label_1);
                coinsLabel1.setText(Data.APP_CONFIG.getCreditsFeatureValue(Constants.CreditsFeature.GIFT));
                coinsLabel1.setVisibility(View.VISIBLE);
                easterEggGift = getGift(gifts, Collections.emptyList());
            } else {
                view.<TextView>findViewById(R.id.free_gift_label).setVisibility(View.VISIBLE);
                easterEggGift = getFreeGift(gifts);
            }
        } else {
            if (!Data.PROFILE.getIsVip() && now >= Data.PROFILE.getNextGiftDt()) {
                view.<TextView>findViewById(R.id.free_gift_label).setVisibility(View.VISIBLE);
                easterEggGift = getFreeGift(gifts);
            } else {
                easterEggGift = getGift(gifts, Collections.emptyList());
            }
        }
        final Gift gift1 = getGift(gifts, Collections.singletonList(easterEggGift.getId()));
        final Gift gift2 = getGift(gifts, Arrays.asList(easterEggGift.getId(), gift1.getId()));
        final ImageView giftImage1 = view.findViewById(R.id.gift1);
        ImageUtils.setImageByUrlInGoodQuality(easterEggGift.getImgUrl(), giftImage1);
        // Copied to a final local because easterEggGift is assigned in branches and the lambda
        // needs an effectively final value.
        final Gift firstGift = easterEggGift;
        giftImage1.setOnClickListener(v -> sendGift(firstGift, giftsContainer));

        final ImageView giftImage2 = view.findViewById(R.id.gift2);
        ImageUtils.setImageByUrlInGoodQuality(gift1.getImgUrl(), giftImage2);
        giftImage2.setOnClickListener(v -> sendGift(gift1, giftsContainer));

        final ImageView giftImage3 = view.findViewById(R.id.gift3);
        ImageUtils.setImageByUrlInGoodQuality(gift2.getImgUrl(), giftImage3);
        giftImage3.setOnClickListener(v -> sendGift(gift2, giftsContainer));
    }

    /**
     * Returns the first gift flagged free, or null when none is.
     */
    private Gift getFreeGift(List<Gift> gifts) {
        for (Gift gift : gifts) {
            if (gift.getFree()) {
                return gift;
            }
        }
        return null;
    }

    /**
     * Draws random gifts until one falls outside the exclusion list. The loop ends only if such a
     * gift exists, so the third pick needs at least three distinct ids.
     */
    private Gift getGift(List<Gift> gifts, List<String> giftIdsForExclude) {
        Gift gift = null;
        while (gift == null || containsGift(gift, giftIdsForExclude)) {
            gift = gifts.get(new Random().nextInt(gifts.size()));
        }
        return gift;
    }

    private boolean containsGift(Gift gift, List<String> giftIdsForExclude) {
        for (String id : giftIdsForExclude) {
            if (gift.getId().equals(id)) return true;
        }
        return false;
    }

    /**
     * Runs the same checks as the gift dialog, then sends the chosen gift directly. The suggestion
     * row is hidden only when clickSendGiftButton returns true.
     */
    private void sendGift(Gift gift, View giftsContainer) {
        if (!NetworkUtils.isNetworkAvailable()) {
            DialogShower.showCheckInternetDialog(getParentFragmentManager());
            return;
        }
        final ProfileViewerRelated viewerRelated = mPeopleAroundProfile.getViewerRelated();
        if (viewerRelated.getBlocked()) {
            showViewerBlockedUserModal();
        } else if (viewerRelated.getUserBlockedViewer()) {
            showBlockedToast(mPeopleAroundProfile);
        } else {
            mSendGiftManager = new SendGiftManager(this, mPeopleAroundProfile, Constants.GiftPropertyValue.CHAT, edge -> {
                if (mAdapter == null) {
                    checkLayoutsVisibility(mPeopleAroundProfile.getViewerRelated().getMessages().getDisplayedEdges());
                } else {
                    showMessage(edge, true);
                }
            });
            mSendGiftManager.setOnSendGiftRequestListener(success -> updateStatus(success, Constants.RatingAppReason.GIFT_SEND));
            mSendGiftManager.setGift(gift);
            if (mSendGiftManager.clickSendGiftButton()) {
                giftsContainer.setVisibility(View.GONE);
            }
        }
    }


    /**
     * With the flag, shows a button that closes the chat, labelled by whether this was the last
     * daily match. Without it, the bottom of the scroll view is tied to the top of the chips
     * container.
     */
    private void initViewNextMatchesLayout(View view) {
        final Bundle arguments = getArguments();
        if (arguments.getBoolean("show_view_matches_layout")) {
            ViewGroup viewNextMatchesLayout = view.findViewById(R.id.view_next_matches_layout);
            viewNextMatchesLayout.setVisibility(View.VISIBLE);
            TextView viewNextMatchesBtn = view.findViewById(R.id.view_next_matches);
            viewNextMatchesBtn.setOnClickListener(v -> {
                hideKeyboard();
                close();
            });
            viewNextMatchesBtn.setText(!arguments.getBoolean("is_last_daily_match_user") ? R.string.chat_view_next_matches : R.string.chat_view_my_daily_matches);
        } else {
            final ConstraintSet set = new ConstraintSet();
            final ConstraintLayout layout = (ConstraintLayout) view;
            set.clone(layout);
            set.connect(R.id.nestedScrollView, ConstraintSet.BOTTOM, R.id.chips_container, ConstraintSet.TOP);
            set.applyTo(layout);
        }
    }

    /**
     * Horizontal strip with an empty-view placeholder for searches with no result. Items use the
     * height passed in getAdapterGif.
     */
    private void initRecyclerGif(View view) {
        mLinearLayoutManagerGif = new LinearLayoutManager(getActivity());
        mLinearLayoutManagerGif.setOrientation(RecyclerView.HORIZONTAL);
        final GridItemDecoration itemDecoration = new GridItemDecoration(GIF_PANEL_ITEM_MARGIN);
        itemDecoration.enableBottomMargin(2f);
        final DraggableRecyclerView recyclerView = view.findViewById(R.id.recycler_view_gif);
        recyclerView.setEmptyView(View.inflate(getActivity(), R.layout.layout_no_result_giphy, null));
        recyclerView.setLayoutManager(mLinearLayoutManagerGif);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(getAdapterGif());
    }

    private AdGiphy getAdapterGif() {
        mAdapterGiphy = new AdGiphy(this, GIF_PANEL_HEIGHT_FULL - GIF_PANEL_ITEM_MARGIN * 2);
        // GIF taps run the block checks, then the network check, then the payment model. On
        // success the query is logged, the search box cleared, the recycler built if needed and
        // the GIF id sent. The panel is then closed by clicking the close button, which runs
        // toggleGiphyPanel.
        mAdapterGiphy.setOnItemClickListener(AdapterItemListenerTypes.ITEM, (AdRecyclerBase.OnItemClickListener<Image>) (image, view) -> {
            final ProfileViewerRelated viewerRelated = mPeopleAroundProfile.getViewerRelated();
            if (viewerRelated.getBlocked()) {
                showViewerBlockedUserModal();
            } else if (viewerRelated.getUserBlockedViewer()) {
                showBlockedToast(mPeopleAroundProfile);
            } else if (!NetworkUtils.isNetworkAvailable()) {
                DialogShower.showCheckInternetDialog(getParentFragmentManager());
            } else {
                if (Data.PROFILE.isUserInCreditsModel()) {
                    if (!Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.MESSAGE) && !viewerRelated.getCanSendMessage()) {
                        openFragmentSingle(FrCredits.Companion.getInstance(Constants.VipFeature.WANTED_2_CHAT, mPeopleAroundProfile, getSubPurchasePropertyValue()));
                        return;
                    }
                    AnalyticsUtils.sendGif(mEditorSearchGif.getText().toString());
                    mEditorSearchGif.setText(null);
                    checkLayoutsVisibility(viewerRelated.getMessages().getDisplayedEdges());
                    sendMessage((String) null, image.getMediaId());
                    mCloseGifPanel.callOnClick();
                } else if (Data.PROFILE.isUserInCreditsV2Model()) {
                    if ((mPeopleAroundProfile.getViewerRelated().getFreeMessage() && Data.PROFILE.getFreeMessagesLeft() != 0) || Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.MESSAGE_V2)) {
                        AnalyticsUtils.sendGif(mEditorSearchGif.getText().toString());
                        mEditorSearchGif.setText(null);
                        checkLayoutsVisibility(viewerRelated.getMessages().getDisplayedEdges());
                        sendMessage((String) null, image.getMediaId());
                        mCloseGifPanel.callOnClick();
                    } else {
                        AnalyticsUtils.sendAttemptChatMessage();
                        openFragmentSingle(FrCredits.Companion.getInstance(Constants.VipFeature.WANTED_2_CHAT, mPeopleAroundProfile, getSubPurchasePropertyValue()));
                    }
                } else {
                    if (!Data.PROFILE.getIsVip() && !viewerRelated.getCanSendMessage()) {
                        openSubscribeFragment();
                    } else {
                        AnalyticsUtils.sendGif(mEditorSearchGif.getText().toString());
                        mEditorSearchGif.setText(null);
                        checkLayoutsVisibility(viewerRelated.getMessages().getDisplayedEdges());
                        sendMessage((String) null, image.getMediaId());
                        mCloseGifPanel.callOnClick();
                    }
                }
            }
        });
        return mAdapterGiphy;
    }

    /**
     * The counter bar is only for non-VIP viewers with a known count who have used a free message
     * and chat with a free-message partner. Example: 3 left shows "3", the plural text and circle
     * 3; 1 left shows the singular text. At 0 left, the bar is replaced by a get-more link to
     * subscribe.
     */
    public void initFreeMessagesLayout() {
        final ViewGroup freeMessagesLayout = mConstraintLayout.findViewById(R.id.freeMessagesLayout);
        final TextView getMoreMessagesLayout = mConstraintLayout.findViewById(R.id.getMoreMessagesLayout);
        final Integer freeMessagesLeft = Data.PROFILE.getFreeMessagesLeft();
        if (!Data.PROFILE.getIsVip() && freeMessagesLeft != null && Data.PROFILE.getFreeMessagesUsed() && mPeopleAroundProfile.getViewerRelated().getFreeMessage()) {
            if (freeMessagesLeft > 0) {
                freeMessagesLayout.setVisibility(View.VISIBLE);
                getMoreMessagesLayout.setVisibility(View.GONE);
                final TextView freeMessagesNumber = mConstraintLayout.findViewById(R.id.freeMessagesNumber);
                freeMessagesNumber.setText(String.valueOf(freeMessagesLeft));
                ((TextView) mConstraintLayout.findViewById(R.id.freeMessagesText)).setText(freeMessagesLeft > 1 ? "Free messages left" : "Free message left");
                // Counts of 4 or more share one background; any count below 2 uses circle 1.
                if (freeMessagesLeft >= 4) {
                    freeMessagesNumber.setBackgroundResource(R.drawable.free_messages_circle_4);
                } else if (freeMessagesLeft == 3) {
                    freeMessagesNumber.setBackgroundResource(R.drawable.free_messages_circle_3);
                } else if (freeMessagesLeft == 2) {
                    freeMessagesNumber.setBackgroundResource(R.drawable.free_messages_circle_2);
                } else {
                    freeMessagesNumber.setBackgroundResource(R.drawable.free_messages_circle_1);
                }
            } else {
                freeMessagesLayout.setVisibility(View.GONE);
                getMoreMessagesLayout.setVisibility(View.VISIBLE);
                getMoreMessagesLayout.setOnClickListener(v -> openSubscribeFragment());
            }
        } else {
            freeMessagesLayout.setVisibility(View.GONE);
            getMoreMessagesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Locked chats with messages show the plug: date, photo, header, countdown and subscribe
     * button. The GONE check makes this setup run once, so repeated refreshes from
     * onActivityResult do not start a second ticker. Otherwise the plug is hidden and the sender
     * regains focus.
     */
    private void initMessagesPlug() {
        final List<MessagesEdge> messagesEdges = mPeopleAroundProfile.getViewerRelated().getMessages().getEdges();
        final View messagesPlug = mConstraintLayout.findViewById(R.id.messagesPlug);
        if (mHelper.isLockUserChats() && !messagesEdges.isEmpty()) {
            if (messagesPlug.getVisibility() == View.GONE) {
                messagesPlug.setVisibility(View.VISIBLE);
                initTimestamp(messagesPlug, messagesEdges);
                initPhoto(messagesPlug);
                initHeader(messagesPlug);
                initTimer(messagesPlug);
                initFooterButtonReadMessage(messagesPlug);
            }
        } else {
            messagesPlug.setVisibility(View.GONE);
            mMessageSender.setFocus();
        }
    }

    /**
     * Credits V2 only. The get-credits button opens credits for result CREDITS_V2.
     */
    private void initCreditsLayout(View view) {
        if (Data.PROFILE.isUserInCreditsV2Model()) {
            mChatCreditsLayout = view.findViewById(R.id.chatCreditsLayout);
            view.<MaterialButton>findViewById(R.id.getCreditsBtn).setOnClickListener(v ->
                    openFragmentSingleForResult(FrCredits.Companion.getInstance(Constants.VipFeature.WANTED_2_CHAT, mPeopleAroundProfile, getSubPurchasePropertyValue()), RequestCodes.CREDITS_V2));
            updateCreditsLayout();
        }
    }

    /**
     * The bar shows when messages are displayed and the viewer has zero coins.
     */
    private void updateCreditsLayout() {
        if (Data.PROFILE.isUserInCreditsV2Model()) {
            if (mPeopleAroundProfile.getViewerRelated().getMessages().hasDisplayedMessages() && Data.PROFILE.getCoins() == 0) {
                mChatCreditsLayout.setVisibility(View.VISIBLE);
            } else {
                mChatCreditsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies the VIP state from the server reply into Data.PROFILE and marks lifetime VIP when the
     * SKU matches the configured lifetime product. Success is logged unless the reply says the
     * subscription moved; null counts as not moved. purchaseCompletion then closes the chat.
     */
    private void buyVipRespond(GraphqlData data, boolean wasPurchasedEarlier, String sku, Constants.PaymentMethodPropertyValue paymentMethod, String source, boolean showsUpsale) {
        hideProgress();
        Data.PROFILE.setIsVip(true);
        Data.PROFILE.setVipExpiresDate(data.buyVip.viewer.getProfile().getVipExpiresDate());
        Data.PROFILE.setVipSubscription(data.buyVip.viewer.getProfile().getVipSubscription());
        Data.PROFILE.setUpsale(data.buyVip.viewer.getProfile().getUpsale());
        Data.PROFILE.getBoosts().setCount(data.buyVip.viewer.getProfile().getBoosts().getCount());
        Data.PROFILE.setStripeCards(data.buyVip.viewer.getProfile().getStripeCards());
        if (sku.equals(Data.APP_CONFIG.getLifetimePurchase().getInAppId())) {
            Data.PROFILE.setIsLifeTimeVip(true);
        }
        if (data.buyVip.subscriptionMoved == null || !data.buyVip.subscriptionMoved) {
            AnalyticsUtils.sendGetFullAccessSuccess(sku, Constants.SubPurchasePropertyValue.CHAT_OFFER, paymentMethod, data.buyVip.amountReceived, false, null);
        }
        purchaseCompletion(showsUpsale);
    }

    /**
     * Card-payment route of the interface. It reuses buyVipRespond with the first reply.
     */
    @Override
    public void processAfterStripe(GraphqlData data, GraphqlData data2, boolean wasPurchasedEarlier, String sku, Constants.PaymentMethodPropertyValue paymentMethod, String source, boolean showsUpsale) {
        buyVipRespond(data, wasPurchasedEarlier, sku, paymentMethod, source, showsUpsale);
    }

    /**
     * Uses edge 0, the newest message, formatted as the locale's medium date.
     */
    private void initTimestamp(View view, List<MessagesEdge> messagesEdges) {
        final TextView timestamp = view.findViewById(R.id.timestamp);
        long timeMillis = messagesEdges.get(0).getNode().getDtTimeStamp();
        timestamp.setText(DateFormat.getMediumDateFormat(getContext()).format(new Date(timeMillis)));
    }

    /**
     * Shows the main photo when present, else the placeholder for the partner's sex.
     */
    private void initPhoto(View view) {
        final ImageView photo = view.findViewById(R.id.photo);
        PhotosEdge photosEdge = mPeopleAroundProfile.getPhotos().getMainPhotosEdge();
        if (photosEdge != null) {
            ImageUtils.setCircleImageByUrl(photosEdge.getNode().getPhotoPreview().getUrl(), photo);
        } else {
            ImageUtils.setCircleImageForUserFaceWithoutAnimation(null, photo, mPeopleAroundProfile.getSex());
        }
    }

    private void initHeader(View view) {
        final TextView header = view.findViewById(R.id.header);
        header.setText(getString(R.string.client_text_activate_subscription_to_chat_with_n, mPeopleAroundProfile.getFirstName()));
    }

    /**
     * Countdown measured from the newest message's time with a 43200-second period, which is 12
     * hours. The runnable updates the text and posts itself again after 1000 ms until onPause
     * removes it.
     */
    private void initTimer(View view) {
        long dtTimeStamp = mPeopleAroundProfile.getViewerRelated().getMessages().getEdges().get(0).getNode().getDtTimeStamp();
        mTimer = () -> {
            mReadMessageTimer.setText(getString(R.string.client_text_chat_expires_in_n, getTimeLeft(dtTimeStamp, 43200)));
            mReadMessageTimer.postDelayed(mTimer, 1000);
        };
        mReadMessageTimer = view.findViewById(R.id.timer);
        mReadMessageTimer.post(mTimer);
    }

    private void initFooterButtonReadMessage(View view) {
        final Button footerButton = view.findViewById(R.id.footer_button);
        footerButton.setOnClickListener(v -> openSubscribeFragment());
    }

    // Time left in the current expiry period, formatted as HH:mm:ss
    private String getTimeLeft(long startTime, int expiryTime) {
        // Elapsed time wraps into the current period. For example, 50,000 s since the start with a
        // 43,200 s period leaves 6,800 s passed and 36,400 s left, shown as 10:06:40. Exactly one
        // full period does not wrap, because the loop needs more than that, and gives 00:00:00.
        final int serverPassed = (int) ((System.currentTimeMillis() - startTime) / 1000);
        int passedSinceFullHour = serverPassed;
        while (passedSinceFullHour > expiryTime) {
            passedSinceFullHour = passedSinceFullHour - expiryTime;
        }
        int leftSinceFullReadTime = expiryTime - passedSinceFullHour;
        int hours = leftSinceFullReadTime / 3600;
        int minutes = (leftSinceFullReadTime % 3600) / 60;
        int seconds = leftSinceFullReadTime % 60;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Normal chats clear focus from both inputs and open the user screen for result USER, so focus
     * and keyboard are restored on return. Support chats open FrAshley only for AshleyProfile
     * partners; other support chats do nothing.
     */
    private void openUserFragment() {
        if (!mIsProfileSupport) {
            hideKeyboard();
            if (mEditorSearchGif != null) {
                mEditorSearchGif.clearFocus();
            }
            if (mMessageInput != null) {
                mMessageInput.clearFocus();
            }
            if (mHelper.isNewDesign()) {
                openFragmentForResult(UserFragment.Companion.newInstance(mPeopleAroundProfile, false, 0), RequestCodes.USER);
            } else {
                openFragmentForResult(FrUser.getInstance(mPeopleAroundProfile), RequestCodes.USER);
            }
        } else if (mPeopleAroundProfile instanceof AshleyProfile) {
            openFragment(new FrAshley());
        }
    }

    /**
     * Every upgrade path returns under BUY_VIP, which onActivityResult uses to refresh the
     * VIP-dependent views.
     */
    private void openSubscribeFragment() {
        hideKeyboard();
        openFragmentSingleForResult(SystemUtils.getPurchaseFragment(Constants.VipFeature.WANTED_2_CHAT, mPeopleAroundProfile, getSubPurchasePropertyValue()), RequestCodes.BUY_VIP);
    }

    /**
     * Gallery result: each selected photo path becomes a PhotoPath. After PhotoPath.cutMatching
     * runs on the pending and new lists, whatever remains in imageUrls is queued and sent with
     * source "gallery".
     */
    private void updatePhotos(Intent data) {
        List<Photo> photos = data.getParcelableArrayListExtra("selected_photos");
        if (photos != null) {
            List<PhotoPath> imageUrls = new ArrayList<>();
            for (Photo photo : photos) {
                imageUrls.add(new PhotoPath(photo.getPath(), false, false));
            }
            PhotoPath.cutMatching(mPhotoPaths, imageUrls);
            if (!imageUrls.isEmpty()) {
                mPhotoPaths.addAll(imageUrls);
                sendPhotos("gallery");
            }
        }
    }

    /**
     * Each queued path becomes a local, unmoderated photo message in the profile. The service then
     * starts with all paths and the partner id, the upload listener is attached, and the messages
     * are shown through sendMessage. The queue is cleared last.
     */
    private void sendPhotos(String source) {
        List<MessagesEdge> photoMessages = new ArrayList<>();
        for (PhotoPath path : mPhotoPaths) {
            ChatPhoto chatPhoto = new ChatPhoto();
            chatPhoto.setUrl(path.getPath());
            chatPhoto.setLocalPath(true);
            chatPhoto.setModerated(false);
            MessagesEdge messagesEdge = mPeopleAroundProfile.addMessage(chatPhoto);
            photoMessages.add(messagesEdge);
        }
        Intent intent = new Intent(requireActivity(), SendChatPhotosService.class);
        intent.putExtra("images_url", mPhotoPaths);
        intent.putExtra("people_around_profile_id", mPeopleAroundProfile.getId());
        requireActivity().startService(intent);

        SendChatPhotosService.setUploadPhotoListener(mUploadPhotoListener);

        sendMessage(photoMessages, source);
        mPhotoPaths.clear();
    }

    /**
     * Rewrites the last adapter row, expected to be the status row, when the newest message is the
     * viewer's and the viewer is in credits or VIP. It becomes NOT_DELIVERED on failure, else READ
     * or DELIVERED from the viewed flag. Nothing happens without an adapter. Otherwise a non-null
     * reason asks for a rating, whoever sent the message.
     */
    public void updateStatus(boolean success, Constants.RatingAppReason reason) {
        if (mAdapter == null) return;
        final MessagesNode node = mPeopleAroundProfile.getViewerRelated().getMessages().getEdges().get(0).getNode();
        if (node.getSenderId().equals(Data.PROFILE.getId())) {
            if (Data.PROFILE.isUserInCreditsModel() || Data.PROFILE.getIsVip()) {
                final Constants.MessageStatus messageStatus = node.getViewed() ? Constants.MessageStatus.READ : Constants.MessageStatus.DELIVERED;
                int index = mAdapter.getItemCount() - 1;
                mAdapter.getItems().set(index, !success ? Constants.MessageStatus.NOT_DELIVERED : messageStatus);
                mAdapter.notifyItemChanged(index);
            }
        }
        if (reason != null) {
            showRating("Mt_Review_showAfterPushRequest", reason);
        }
    }

    /**
     * Service callbacks. Uploads for other partners are ignored by comparing ids, and a photo
     * removed after an error triggers a full list refresh.
     */
    private final SendChatPhotosService.UploadPhotoListener mUploadPhotoListener = new SendChatPhotosService.UploadPhotoListener() {
        @Override
        public void photoUploaded(boolean success, PeopleAroundProfile person) {
            if (mPeopleAroundProfile.getId().equals(person.getId())) {
                updateStatus(success, Constants.RatingAppReason.MESSAGE_SEND);
            }
        }

        @Override
        public void photoDeletedByError() {
            updateListMessages();
        }

    };

    /**
     * Called for a message from the partner. The newest displayed edge is appended without a
     * status row, which also removes any trailing status row. With no adapter, the recycler is
     * built instead.
     */
    public void notifyMessageFromUserAdded() {
        List<MessagesEdge> messagesEdges = mPeopleAroundProfile.getViewerRelated().getMessages().getDisplayedEdges();
        if (mAdapter == null) {
            checkLayoutsVisibility(messagesEdges);
        } else {
            showMessage(messagesEdges.get(0), false);
        }
    }

    public void markChatsAsViewed(PeopleAroundProfile person) {
        mHelper.markChatsAsViewed(person.getId());
    }

    public PeopleAroundProfile getProfile() {
        return mPeopleAroundProfile;
    }

    private void openGifFullScreen(String gifUrl) {
        openFragmentForResult(FrGiphyFullScreen.getInstance(gifUrl), RequestCodes.GIPHY);
    }

    private void openChatPhotoFullScreen(ChatPhoto chatPhoto) {
        openFragmentForResult(FrChatPhotoFullScreen.getInstance(chatPhoto), RequestCodes.CHAT_PHOTO);
    }

    /**
     * Posted to the main looper, so setting the result, closing and the optional upsale run on the
     * UI thread after the current callback. The upsale opens only when the profile has no upsale
     * value.
     */
    private void purchaseCompletion(boolean showsUpsale) {
        new Handler(Looper.getMainLooper()).post(() -> {
            setResult(Activity.RESULT_OK, null);
            close();
            if (Data.PROFILE.getUpsale() == null) {
                openFragmentForResultWithoutDelay(FrUpsale.Companion.newInstance(Constants.UpsalePurchasePropertyValue.AFTER_SUBSCRIPTION, showsUpsale), RequestCodes.UPSALE);
            }
        });
    }

    /**
     * Popup mode read from the arguments. It is used only to label sent messages in analytics.
     */
    public enum From {
        SMART_REPLIES, INTERESTS, USER_INTERESTS, MATCH_MESSAGE
    }
}
