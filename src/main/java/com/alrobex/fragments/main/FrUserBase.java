/*
 * A user-profile screen base that lets the viewer wink, fave, hide, block, report or chat with the
 * profile returned by the abstract getPeopleAroundProfile. onCreateView runs four steps in order:
 * it inflates the layout, builds the profile bar (one of two ways, depending on the mode flag read
 * in onCreate), adds the toolbar context menu, then wires the wink, fave and chat buttons. Each
 * action changes the profile's viewer-related flags and the shared People lists and Data.PROFILE
 * counters, calls mHelperBase, then refreshes the menu or buttons. Wink, fave and chat share the
 * same guard order: the viewer has blocked the profile, then the profile has blocked the viewer,
 * then limits or purchases.
 */
package com.alrobex.fragments.main;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.fragments.FrTeachToUploadPhotos;
import com.alrobex.fragments.main.people_nearby.FrPeopleNearbySlider;
import com.alrobex.fragments.main.people_nearby.FrReportUserModal;
import com.alrobex.fragments.main.people_nearby.pages.FrPartnerProfileBase;
import com.alrobex.fragments.main.purchases.FrCredits;
import com.alrobex.helpers.HelperBase;
import com.alrobex.listeners.AnimationListener;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.ProfileViewerRelated;
import com.alrobex.ui.dialog.ModalShower;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.utils.AnalyticsUtils;
import com.alrobex.utils.SystemUtils;
import com.alrobex.utils.ToastUtils;
import com.alrobex.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class FrUserBase extends FrBase {

    /**
     * Carries out each server-side action (wink, fave, hide, delayed chat) and answers the rating
     * and interests popup checks; it must be set before any click handler runs.
     */
    protected HelperBase mHelperBase;

    /**
     * Read in onCreateView and passed to initView, so it has to hold the layout before the view is
     * created.
     */
    protected int mResLayoutId;
    protected Toolbar mToolbar;
    protected ViewGroup mProfileBar;
    protected ImageButton mProfileBarWink;
    protected ImageButton mProfileBarFave;

    /**
     * Read once in onCreate; it picks the profile-bar layout and makes updateToolbarContextMenu
     * hide every relation item.
     */
    boolean mIsQmMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here; a bundle without the key gives false, which
        // selects the normal profile bar.
        mIsQmMode = getArguments().getBoolean("is_qm_mode");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initProfileBar comes before initProfileBarContent so that, in the stub branch, the
        // inflated bar is part of the view tree before the buttons are looked up.
        View view = initView(inflater, container, mResLayoutId);
        initProfileBar(view);
        initToolbar(view);
        initProfileBarContent(view);
        
        return view;
    }
    
    private void initProfileBar(View view) {
        if (!mIsQmMode) {
            mProfileBar = view.findViewById(R.id.profile_bar);
        } else {
            // 104 dp tall, full width, pinned to the bottom; the stub hands these params on to the
            // view it inflates.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.convertDpToPx(104));
            params.gravity = Gravity.BOTTOM;

            ViewStub stub = view.findViewById(R.id.layout_profile_bar_stub);
            stub.setLayoutParams(params);
            stub.setLayoutResource(R.layout.layout_profile_bar_qm);
            // ViewStub.inflate swaps the stub for the inflated layout and returns it, and a stub
            // can be inflated only once, so this branch must run once per view.
            mProfileBar = (ViewGroup) stub.inflate();
        }
    }

    private void initToolbar(View view) {
        mToolbar = view.findViewById(R.id.toolbar);
        // The menu is added only when the nearby list is not empty and the config does not mark
        // this profile's id as a support profile; otherwise the toolbar has no context menu and
        // the handler below is never set.
        if (!People.getPeopleAroundProfiles().isEmpty() && !Data.APP_CONFIG.isProfileSupport(getPeopleAroundProfile().getId())) {
            mToolbar.showContextMenu(R.drawable.ic_context_menu_vertical_white_24dp, R.menu.popup_user_base, item -> {
                switch (item.getItemId()) {
                    case R.id.popup_item_wink:
                        // showPhotoUploadStub returning true means the viewer must upload a photo
                        // first, so the action is swapped for the teaching screen.
                        if (!showPhotoUploadStub()) {
                            winkUser();
                            // Runs even when winkUser returned early on a guard, so the rating or
                            // interests popup can follow a wink that was never sent.
                            showRatingAppIfNeed(getPeopleAroundProfile(), Constants.RatingAppReason.WINK_PROFILE);
                        } else {
                    
                            openFragment(FrTeachToUploadPhotos.getInstance(R.string.client_text_upload_profile_photo_to_send_wink));
                        }
                        return true;
                    case R.id.popup_item_hide:
                        hideUser(true);
                        return true;
                    case R.id.popup_item_unhide:
                        hideUser(false);
                        return true;
                    case R.id.popup_item_fave:
                        if (!showPhotoUploadStub()) {
                            faveUser(true);
                            showRatingAppIfNeed(getPeopleAroundProfile(), Constants.RatingAppReason.FAVE_ADD);
                        } else {
                            openFragment(FrTeachToUploadPhotos.getInstance(R.string.client_text_upload_profile_photo_to_add_to_faves));
                        }
                        return true;
                    // The "faved" item is the one shown for a profile already in faves, so
                    // choosing it removes the fave; it is still behind the photo check.
                    case R.id.popup_item_faved:
                        if (!showPhotoUploadStub()) {
                            faveUser(false);
                        } else {
                    
                            openFragment(FrTeachToUploadPhotos.getInstance(R.string.client_text_upload_profile_photo_to_add_to_faves));
                        }
                        return true;
                    case R.id.popup_item_block:
                        blockUser(true);
                        return true;
                    case R.id.popup_item_unblock:
                        blockUser(false);
                        return true;
                    case R.id.popup_item_report:
                        // The keyboard is hidden before the report dialog opens; the dialog gets
                        // the profile through its arguments and this fragment through
                        // setCurrentFragment.
                        hideKeyboard();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("people_around_profile", getPeopleAroundProfile());
                        FrReportUserModal frReportUserModal = new FrReportUserModal();
                        frReportUserModal.setArguments(bundle);
                        frReportUserModal.setCurrentFragment(this);
                        frReportUserModal.show(getParentFragmentManager(), null);
                        return true;
                    default:
                        return false;
                }
            });
        }
    }

    /**
     * Wink from the toolbar menu. Unlike the profile-bar button it does not stop on an already
     * winked profile, and it refreshes the menu rather than the buttons.
     */
    protected void winkUser() {
        PeopleAroundProfile profile = getPeopleAroundProfile();
        ProfileViewerRelated viewerRelated = profile.getViewerRelated();

        // Order matters: a profile the viewer blocked gets the modal that offers to unblock; only
        // after that is the reverse block checked, which just shows a toast.
        if (viewerRelated.getBlocked()) {
            showViewerBlockedUserModal(profile);
            return;
        }

        if (viewerRelated.getUserBlockedViewer()) {
            showBlockedToast(profile);
            return;
        }
        
        if (Data.PROFILE.isUserInCreditsModel()) {
            // Both sides are in seconds. Example: now 1000, next like time 1060; a credits user
            // without enough coins for a wink gets the out-of-coins modal, while one with enough
            // coins goes on. At 1060 or later the limit no longer applies.
            int time = (int) (System.currentTimeMillis() / 1000);
            if (time < Data.PROFILE.getNextLikeDt() && !Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.WINK)) {
                ModalShower.showOutOfModal(getParentFragmentManager(), FrOutOfModal.OutOfMode.WINK, profile);
                return;
            }
        } else if (!Data.PROFILE.getIsVip() && (int) (System.currentTimeMillis() / 1000) < Data.PROFILE.getNextLikeDt()) {
            openFragmentSingleForResult(SystemUtils.getPurchaseFragment(Constants.VipFeature.UNLIMITED_WINKS, profile, Constants.SubPurchasePropertyValue.UNLIM_WINKS), RequestCodes.WINKS_LIMIT_SUBSCRIPTION);
            return;
        }

        // The flag is set locally before the helper call, so the menu and toast reflect the wink
        // at once.
        viewerRelated.setWinked(true);

        // With the "fave after event" preference on, a wink also puts the profile at the head of
        // the local faves list (only if absent, so no duplicate) and sets its faved flag; no
        // favorite call goes to mHelperBase on this path.
        if (Data.PROFILE.getPreferences().addUserToFavAfterEvent) {
            if (!People.getMyFaves().contains(profile)) {
                People.getMyFaves().add(0, profile);
            }
            if (!viewerRelated.getFaved()) {
                viewerRelated.setFaved(true);
            }
        }

        mHelperBase.setWink(profile);
        updateToolbarContextMenu();

        ToastUtils.showImageToast(
                getActivity(),
                R.string.toast_wink,
                R.drawable.ic_toast_wink_32dp);
    }

    /**
     * Shared by the fave and faved menu items; fave is true to add and false to remove.
     */
    private void faveUser(boolean fave) {
        PeopleAroundProfile profile = getPeopleAroundProfile();
        ProfileViewerRelated viewerRelated = profile.getViewerRelated();

        if (viewerRelated.getBlocked()) {
            showViewerBlockedUserModal(profile);
            return;
        }

        if (viewerRelated.getUserBlockedViewer()) {
            showBlockedToast(profile);
            return;
        }

        viewerRelated.setFaved(fave);

        if (fave) {
            // The manual-add analytics event is sent only when adding, never when removing.
            AnalyticsUtils.sendAddToFavManually();
            mHelperBase.addToFavorite(profile, true);
            // Insert at index 0 only when absent keeps the faves list free of duplicates, with the
            // newest first.
            if (!People.getMyFaves().contains(profile)) {
                People.getMyFaves().add(0, profile);
            }
        } else {
            mHelperBase.addToFavorite(profile, false);
            People.getMyFaves().remove(profile);
        }

        updateToolbarContextMenu();

        ToastUtils.showImageToast(
                getActivity(),
                fave ? R.string.toast_fave : R.string.toast_unfave,
                fave ? R.drawable.ic_toast_fave_32dp : R.drawable.ic_toast_unfave_32dp);
    }

    /**
     * hide true adds the profile to the hidden list and drops it from the nearby list; hide false
     * takes it off the hidden list but does not put it back into the nearby list.
     */
    private void hideUser(boolean hide) {
        PeopleAroundProfile profile = getPeopleAroundProfile();
        profile.getViewerRelated().setHidden(hide);

        if (hide) {
            People.getHidden().add(0, profile);
            mHelperBase.hideUser(profile, true);
            People.getPeopleAroundProfiles().remove(profile);
            // Counter changes by one per call, with no check of the profile's earlier hidden
            // state.
            Data.PROFILE.getCounters().hiddenUsersCount++;
        } else {
            People.getHidden().remove(profile);
            mHelperBase.hideUser(profile, false);
            Data.PROFILE.getCounters().hiddenUsersCount--;
        }

        ToastUtils.showImageToast(
                getActivity(),
                hide ? R.string.toast_hide : R.string.toast_unhide,
                hide ? R.drawable.ic_toast_hide_32dp : R.drawable.ic_toast_unhide_32dp
        );

        // logic for user slider
        if (this instanceof FrPeopleNearbySlider) {
            ((FrPeopleNearbySlider) this).updateAdapter(false, false);
            ((FrPeopleNearbySlider) this).updateToolbarContextMenuWithCheck();
        } else {
            // The slider has its own adapter and menu refresh, since hiding removes the current
            // profile from the list it pages through; other screens just rebuild the menu.
            updateToolbarContextMenu();
        }
    }

    /**
     * Every action here works on this single profile, so subclasses must return the one currently
     * shown, not null.
     */
    protected abstract PeopleAroundProfile getPeopleAroundProfile();

    protected abstract void updateProfileBlockButton();

    public void blockUser(boolean block) {
        // The base class applies the block; the menu and block button are then refreshed so block
        // and unblock swap.
        super.blockUser(block, getPeopleAroundProfile());
        updateToolbarContextMenu();
        updateProfileBlockButton();
    }

    /**
     * Builds the list of menu ids to hide. Outside the mode flag, fave, faved and wink are always
     * hidden, and of each hide/unhide and block/unblock pair only the item matching the current
     * state stays; e.g. a hidden, unblocked profile shows unhide and block. With the mode flag
     * every relation item is hidden, leaving only those not listed here, such as report.
     */
    protected void updateToolbarContextMenu() {
        List<Integer> notDisplayed = new ArrayList<>();
        if (!mIsQmMode) {
            ProfileViewerRelated viewerRelated = getPeopleAroundProfile().getViewerRelated();
            notDisplayed.add(R.id.popup_item_fave);
            notDisplayed.add(R.id.popup_item_faved);
            notDisplayed.add(R.id.popup_item_wink);
            notDisplayed.add(viewerRelated.getHidden() ? R.id.popup_item_hide : R.id.popup_item_unhide);
            notDisplayed.add(viewerRelated.getBlocked() ? R.id.popup_item_block : R.id.popup_item_unblock);
        } else {
            notDisplayed.add(R.id.popup_item_fave);
            notDisplayed.add(R.id.popup_item_faved);
            notDisplayed.add(R.id.popup_item_wink);
            notDisplayed.add(R.id.popup_item_hide);
            notDisplayed.add(R.id.popup_item_unhide);
            notDisplayed.add(R.id.popup_item_block);
            notDisplayed.add(R.id.popup_item_unblock);
        }

        mToolbar.setNotVisibleMenuResIds(notDisplayed);
        mToolbar.setContextMenuVisibility(View.VISIBLE);
    }

    /**
     * Protected so subclasses can change which profile-bar buttons are wired.
     */
    protected void initProfileBarContent(View view) {
        initWinkButton(view);
        initFaveButton(view);
        initChatButton(view);
    }

    private void initWinkButton(View view) {
        mProfileBarWink = view.findViewById(R.id.profile_bar_wink);
        mProfileBarWink.setOnClickListener(v -> {
            if (!showPhotoUploadStub()) {
                PeopleAroundProfile profile = getPeopleAroundProfile();
                ProfileViewerRelated viewerRelated = profile.getViewerRelated();

                if (viewerRelated.getBlocked()) {
                    showViewerBlockedUserModal(profile);
                    return;
                }

                if (viewerRelated.getUserBlockedViewer()) {
                    showBlockedToast(profile);
                    return;
                }

                // Unlike winkUser, the button does nothing for a profile already winked;
                // setProfileBarWinkButtonState also disables it after a wink.
                if (viewerRelated.getWinked()) {
                    return;
                }

                if (Data.PROFILE.isUserInCreditsModel()) {
                    int time = (int) (System.currentTimeMillis() / 1000);
                    if (time < Data.PROFILE.getNextLikeDt() && !Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.WINK)) {
                        ModalShower.showOutOfModal(getParentFragmentManager(), FrOutOfModal.OutOfMode.WINK, profile);
                        return;
                    }
                } else if (!Data.PROFILE.getIsVip() && (int) (System.currentTimeMillis() / 1000) < Data.PROFILE.getNextLikeDt()) {
                    openFragmentSingleForResult(SystemUtils.getPurchaseFragment(Constants.VipFeature.UNLIMITED_WINKS, profile, Constants.SubPurchasePropertyValue.UNLIM_WINKS), RequestCodes.WINKS_LIMIT_SUBSCRIPTION);
                    return;
                }

                viewerRelated.setWinked(true);

                if (Data.PROFILE.getPreferences().addUserToFavAfterEvent) {
                    if (!People.getMyFaves().contains(profile)) {
                        People.getMyFaves().add(0, profile);
                    }
                    // updateFaveButton sets the faved flag and redraws the fave icon, so the bar
                    // shows the auto-fave at once.
                    if (!viewerRelated.getFaved()) {
                        updateFaveButton();
                    }
                }

                setProfileBarWinkButtonState();

                mHelperBase.setWink(profile);
                // Called only after a wink really went out, not on the guard returns above.
                showRatingAppIfNeed(profile, Constants.RatingAppReason.WINK_PROFILE);
            } else {
                openFragment(FrTeachToUploadPhotos.getInstance(R.string.client_text_upload_profile_photo_to_send_wink));
            }
        });
    }

    /**
     * Shows at most one of two popups. When the helper asks for the rating push and the companion
     * flag is set, the flag is cleared first so the rating shows only once for it; in every other
     * case the interests popup is tried instead.
     */
    private void showRatingAppIfNeed(PeopleAroundProfile profile, Constants.RatingAppReason reason) {
        if (mHelperBase.isShowRatingPush()) {
            if (FrRatingAppModal.Companion.isShowBeforePopupInterests()) {
                FrRatingAppModal.Companion.setShowBeforePopupInterests(false);
                showRating("Mt_Review_showAfterPushRequest", reason);
            } else {
                showPopupInterestsIfNeed(profile);
            }
        } else {
            showPopupInterestsIfNeed(profile);
        }
    }

    private void showPopupInterestsIfNeed(PeopleAroundProfile profile) {
        if(mHelperBase.isShowPopupInterests(profile)) {
            // The shared interests are copied into a new ArrayList for the popup factory; the
            // popup opens with this fragment as its target.
            ArrayList list = new ArrayList<>(mHelperBase.getSamePopupInterests(profile));
            openFragmentWithTarget(FrPopUpInterests.Companion.getInstance(profile, list, false, false, 0, false), this);
        }
    }

    /**
     * A winked profile shows the winked icon and the button is disabled, so a second tap cannot
     * send another wink.
     */
    protected void setProfileBarWinkButtonState() {
        if (getPeopleAroundProfile().getViewerRelated().getWinked()) {
            setProfileBarButtonState(mProfileBarWink, R.drawable.ic_profile_bar_winked);
            mProfileBarWink.setEnabled(false);
        } else {
            setProfileBarButtonState(mProfileBarWink, R.drawable.ic_profile_bar_wink);
            mProfileBarWink.setEnabled(true);
        }
    }

    private void initFaveButton(View view) {
        mProfileBarFave = view.findViewById(R.id.profile_bar_fave);
        mProfileBarFave.setOnClickListener(v -> {
            if (!showPhotoUploadStub()) {
                PeopleAroundProfile profile = getPeopleAroundProfile();
                ProfileViewerRelated viewerRelated = profile.getViewerRelated();

                if (viewerRelated.getBlocked()) {
                    showViewerBlockedUserModal(profile);
                    return;
                }

                if (viewerRelated.getUserBlockedViewer()) {
                    showBlockedToast(profile);
                    return;
                }

                // Toggles the fave state and redraws the icon before the helper call, so the
                // button reacts at once; analytics and the rating or interests popup follow only
                // when adding.
                boolean isNeedFave = !viewerRelated.getFaved();
                viewerRelated.setFaved(isNeedFave);
                setProfileBarFaveButtonState();

                if (isNeedFave) {
                    AnalyticsUtils.sendAddToFavManually();
                    mHelperBase.addToFavorite(profile, true);
                    if (!People.getMyFaves().contains(profile)) {
                        People.getMyFaves().add(0, profile);
                    }
                    showRatingAppIfNeed(profile, Constants.RatingAppReason.FAVE_ADD);
                } else {
                    mHelperBase.addToFavorite(profile, false);
                    People.getMyFaves().remove(profile);
                }
            } else {
                openFragment(FrTeachToUploadPhotos.getInstance(R.string.client_text_upload_profile_photo_to_add_to_faves));
            }
        });
    }

    protected void setProfileBarFaveButtonState() {
        if (getPeopleAroundProfile().getViewerRelated().getFaved()) {
            setProfileBarButtonState(mProfileBarFave, R.drawable.ic_profile_bar_faved);
        } else {
            setProfileBarButtonState(mProfileBarFave, R.drawable.ic_profile_bar_fave);
        }
    }

    private void setProfileBarButtonState(ImageButton button, int imageResId) {
        button.setImageResource(imageResId);
    }

    /**
     * Marks the profile faved and redraws the icon; used after an auto-fave that follows a wink.
     */
    private void updateFaveButton() {
        getPeopleAroundProfile().getViewerRelated().setFaved(true);
        setProfileBarFaveButtonState();
    }

    /**
     * Only redraws the icon from the current faved flag.
     */
    private void setFaveButtonFaved() {
        setProfileBarFaveButtonState();
    }

    /**
     * Package-private so subclasses in this package can replace the chat button setup.
     */
    void initChatButton(View view) {
        View.OnClickListener listener = v -> {
            PeopleAroundProfile profile = getPeopleAroundProfile();
            ProfileViewerRelated viewerRelated = profile.getViewerRelated();

            if (viewerRelated.getBlocked()) {
                showViewerBlockedUserModal(profile);
                return;
            }

            if (viewerRelated.getUserBlockedViewer()) {
                showBlockedToast(profile);
                return;
            }

            // The delayed-chat call is made on every click that passes the block guards, before
            // the screen decides between chat and a purchase.
            mHelperBase.delayedChat(profile);

            if (Data.PROFILE.isUserInCreditsModel()) {
                // Chat opens when any one holds: enough coins for a message, the profile already
                // allows messaging, or a chat is on the back stack; otherwise the credits screen
                // opens with open_chat_after_subscribe and the profile id so the chat can follow
                // the purchase.
                if (Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.MESSAGE) || profile.getViewerRelated().getCanSendMessage() || hasChatInBackStack()) {
                    openFragmentForResult(FrChat.getInstance(profile), RequestCodes.CHAT);
                } else {
                    openFragmentSingle(FrCredits.getInstance(
                            Constants.VipFeature.WANTED_2_CHAT,
                            profile,
                            R.id.open_chat_after_subscribe,
                            profile.getId(),
                            this instanceof FrQmUser ? Constants.SubPurchasePropertyValue.QM_CHAT : Constants.SubPurchasePropertyValue.CHAT_PROFILE
                    ));
                }
            } else {
                // Outside the credits model, VIP status stands in for the coin check, and the
                // purchase screen comes from SystemUtils.
                if (Data.PROFILE.getIsVip() || viewerRelated.getCanSendMessage() || hasChatInBackStack()) {
                    openFragmentForResult(FrChat.getInstance(profile), RequestCodes.CHAT);
                } else {
                    openFragmentSingle(SystemUtils.getPurchaseFragment(
                            Constants.VipFeature.WANTED_2_CHAT,
                            profile,
                            R.id.open_chat_after_subscribe,
                            profile.getId(),
                            this instanceof FrQmUser ? Constants.SubPurchasePropertyValue.QM_CHAT : Constants.SubPurchasePropertyValue.CHAT_PROFILE
                    ));
                }
            }
        };

        // Makes the chat button an 80 dp square with 24 dp start and end margins.
        int side = UiUtils.convertDpToPx(80);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(side, side);
        params.setMarginStart(UiUtils.convertDpToPx(24));
        params.setMarginEnd(UiUtils.convertDpToPx(24));

        View chat = view.findViewById(R.id.chat_button);
        chat.setOnClickListener(listener);
        chat.setLayoutParams(params);
        chat.setBackgroundResource(R.drawable.selector_profile_bar_circle_button_green);

        setChatButtonAnimation(chat);
    }

    /**
     * The three pulses are chained in a loop: each one's end listener attaches and starts the
     * next, and the third returns to the first, so the button keeps pulsing while the view lives.
     * Only the first is attached here with setAnimation, so it runs when the view is next drawn
     * rather than at once.
     */
    private void setChatButtonAnimation(View chat) {
        Animation pulsatile1 = AnimationUtils.loadAnimation(getContext(), R.anim.pulsatile_button_1);
        Animation pulsatile2 = AnimationUtils.loadAnimation(getContext(), R.anim.pulsatile_button_2);
        Animation pulsatile3 = AnimationUtils.loadAnimation(getContext(), R.anim.pulsatile_button_3);

        pulsatile1.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                chat.setAnimation(pulsatile2);
                pulsatile2.start();
            }
        });
        pulsatile2.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                chat.setAnimation(pulsatile3);
                pulsatile3.start();
            }
        });
        pulsatile3.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                chat.setAnimation(pulsatile1);
                pulsatile1.start();
            }
        });
        chat.setAnimation(pulsatile1);
    }

    protected void showViewerBlockedUserModal(PeopleAroundProfile profile) {
        // The modal's callback unblocks the profile through blockUser(false), which also refreshes
        // the menu and block button.
        ModalShower.showViewerBlockedUserModal(getParentFragmentManager(), profile, () -> blockUser(false));
    }

    /**
     * Refreshes the partner page at the given photo position, redraws the fave icon when the
     * profile is faved, then updates the page's buttons.
     */
    protected void updateRequestPartnerPhotoSlider(int position, FrPartnerProfileBase fr) {
        fr.updatePhotoContainer(position);
        fr.notifyPhotoAdapter();
        if (getPeopleAroundProfile().getViewerRelated().getFaved()) {
            setFaveButtonFaved();
        }
        fr.updateButtonsVisibility();
    }

    protected void updateRequestInterests(FrPartnerProfileBase fr) {
        fr.updateInterests();
    }

    /**
     * Refreshes only the page's button visibility.
     */
    protected void updateRequestChat(FrPartnerProfileBase fr) {
        fr.updateButtonsVisibility();
    }

    /**
     * Redraws the photo adapter and removes the photo lock on the partner page.
     */
    protected void updateRequestBuyVip(FrPartnerProfileBase fr) {
        fr.notifyPhotoAdapter();
        fr.removeLockPhotoProfile();
    }
}
