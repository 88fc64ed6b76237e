package com.alrobex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.constants.Extras;
import com.alrobex.dating.R;
import com.alrobex.dating.databinding.AcMainBinding;
import com.alrobex.dating.databinding.LayoutSplashImageBinding;
import com.alrobex.fragments.main.FrGDPRPopup;
import com.alrobex.fragments.main.FrRatingAppModal;
import com.alrobex.fragments.main.people_nearby.FrPeopleNearbyTiles;
import com.alrobex.fragments.new_design.main.PeopleNearbyFragment;
import com.alrobex.helpers.for_activities.HelperAcMain;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.modules.GlideApp;
import com.alrobex.notifications.EventHandler;
import com.alrobex.socket.SocketWrapper;
import com.alrobex.ui.views.BottomNavigation;

/**
 * The main screen: the bottom tabs (BottomNavigation) over one fragment container. It also takes
 * the screens that a notification or a mail link asks for (intent extras), keeps the socket of
 * real-time events connected, and asks for the privacy agreement when it is not yet accepted.
 */
public class AcMain extends AcBase {

    private AcMainBinding mBinding;

    private BottomNavigation mNavigation;

    private SocketWrapper mSocketWrapper;

    private LayoutSplashImageBinding mSplashImage;

    private boolean mIsPeopleLoadedForPremiumInChats;

    /**
     * The notification or mail intent that waits for the privacy agreement.
     */
    private Intent mPendingIntent;
    private boolean mIsNotFirstSession;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mIsActivityNeedRestart) {
            return;
        }

        mBinding = AcMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        boolean isQuickMatchFirst = mHelper.isShowMatchesTab() && mHelper.getMainSearchMode() == Constants.MainSearchMode.QM;
        if (savedInstanceState == null && !isQuickMatchFirst) {
            changeFirstFragment(mHelper.isNewDesign() ? PeopleNearbyFragment.Companion.newInstance(false) : FrPeopleNearbyTiles.newInstance(false));
        }
        mNavigation = new BottomNavigation(this, mHelper, mBinding.bottomNavigationView);
        if (savedInstanceState == null && isQuickMatchFirst) {
            mNavigation.openMatches(false);
        }

        mBinding.specialOfferClose.setOnClickListener(view -> mBinding.specialOfferLayout.setVisibility(View.GONE));

        // The session in which registration is finished is the user's first one.
        mIsNotFirstSession = Data.PROFILE.getFinishedRegistrationDt() != null;
        getHelper().finishRegistration();

        mPendingIntent = getIntent();
        if (Data.PROFILE.getAgreementsAccepted()) {
            connectSocket();
            resetPendingIntent();
        } else {
            openFragment(new FrGDPRPopup(), false);
        }
    }

    @Override
    protected HelperAcMain createHelper() {
        return new HelperAcMain(this);
    }

    @Override
    public HelperAcMain getHelper() {
        return (HelperAcMain) mHelper;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.fragmentContainer;
    }

    public boolean isNotFirstSession() {
        return mIsNotFirstSession;
    }

    public BottomNavigation getNavigation() {
        return mNavigation;
    }

    public void changeBottomNavigationViewVisibility(boolean isVisible) {
        mBinding.bottomNavigationViewLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Closes what is open and shows the fragment over the first one, with the first one as its
     * target.
     */
    public void openFragmentForResultRoot(Fragment fragment, int requestCode) {
        closeFragmentsBefore();
        openFragmentForResult(fragment, requestCode);
    }

    public void openFragmentForResultRootWithoutDelay(Fragment fragment, int requestCode) {
        closeFragmentsBefore();
        openFragmentForResultWithoutDelay(fragment, requestCode);
    }

    // ---------------------------------------------------------------- intents

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mPendingIntent = intent;
        if (Data.PROFILE.getAgreementsAccepted()) {
            resetPendingIntent();
        }
    }

    /**
     * Handles the intent that waited for the agreement, once: a login token from a link first, then
     * the screen that the notification or the link names.
     */
    public void resetPendingIntent() {
        Intent intent = mPendingIntent;
        mPendingIntent = null;
        if (intent == null || intent.getExtras() == null) {
            return;
        }

        String token = intent.getStringExtra(Extras.TOKEN);
        if (token != null && intent.getBooleanExtra(Extras.IS_POSSIBLY_GO_FROM_MAIL, false)) {
            mPendingIntent = intent;
            intent.removeExtra(Extras.TOKEN);
            getHelper().generateAccessToken(token);
            return;
        }

        String backStack = intent.getStringExtra(Extras.BACK_STACK);
        if (backStack == null) {
            return;
        }
        AcBase.EmailDeepLinkData deepLinkData = new AcBase.EmailDeepLinkData(backStack,
                intent.getStringExtra(Extras.VIP_FEATURE), intent.getStringExtra(Extras.PROFILE_ID));
        People manager = People.getManager(Constants.BackStack.value(backStack));
        if (deepLinkData.mProfileId != null && manager != null && manager.getById(deepLinkData.mProfileId) == null) {
            // The profile the screen is about is not loaded yet.
            showSplashImageLayout();
            getHelper().downloadProfile(deepLinkData.mProfileId, profile -> {
                manager.add(profile);
                new EventHandler(this).handleEvent(deepLinkData);
            });
        } else {
            new EventHandler(this).handleEvent(deepLinkData);
        }
    }

    /**
     * The token of a link signed the viewer in again: the steps still to do, or the screen that
     * the link names.
     */
    @Override
    public void successLogIn(boolean openRegistrationSteps) {
        if (openRegistrationSteps) {
            startRegistrationActivity(true);
        } else {
            resetPendingIntent();
        }
    }

    public void errorLogIn() {
        mPendingIntent = null;
        hideSplashImageLayout();
    }

    private void showSplashImageLayout() {
        if (mSplashImage == null) {
            mSplashImage = LayoutSplashImageBinding.inflate(getLayoutInflater(), (ViewGroup) mBinding.getRoot(), true);
        }
    }

    public void hideSplashImageLayout() {
        if (mSplashImage != null) {
            ((ViewGroup) mBinding.getRoot()).removeView(mSplashImage.getRoot());
            mSplashImage = null;
        }
    }

    // ---------------------------------------------------------------- socket and updates

    public void connectSocket() {
        if (mSocketWrapper == null) {
            mSocketWrapper = new SocketWrapper(this);
        }
        mSocketWrapper.connect();
    }

    public void disconnectSocket() {
        if (mSocketWrapper != null) {
            mSocketWrapper.disconnect();
        }
    }

    /**
     * The main screen has no drawer (the tabs replaced it): nothing to enable.
     */
    public void enableDrawer(boolean isEnabled) {
    }

    public static boolean isDailyMatchesNeedUpdate() {
        Integer nextGenerationTime = People.getDailyMatches().getNextGenerationTime();
        return nextGenerationTime != null && System.currentTimeMillis() / 1000 >= nextGenerationTime;
    }

    public void updateDailyMatches(HelperAcMain.UpdateDailyMatchesListener listener) {
        getHelper().updateDailyMatches(listener);
    }

    public void markNotificationAsViewed(String profileId, Constants.NotificationType notificationType) {
        mHelper.markNotificationAsViewed(profileId, notificationType);
    }

    public boolean isPeopleLoadedForPremiumInChats() {
        return mIsPeopleLoadedForPremiumInChats;
    }

    public void setPeopleLoadedForPremiumInChats(boolean isPeopleLoaded) {
        mIsPeopleLoadedForPremiumInChats = isPeopleLoaded;
    }

    /**
     * The offer of the support bot, over the tabs; a tap opens her chat.
     */
    public void showSpecialOfferLayout() {
        if (Data.ASHLEY_PROFILE == null) {
            return;
        }
        mBinding.specialOfferText.setText(getString(R.string.client_text_bot_happy_to_offer_you_30_perc_off,
                Data.PROFILE.getFirstName(), Data.ASHLEY_PROFILE.getFirstName()));
        GlideApp.with(this)
                .load(Data.ASHLEY_PROFILE.getPhotos().getMainPhotosEdge().getNode().getPhotoPreview().getUrl())
                .into(mBinding.specialOfferPhoto);
        mBinding.specialOfferLayout.setOnClickListener(view -> {
            mBinding.specialOfferLayout.setVisibility(View.GONE);
            new EventHandler(this).handleEvent(Constants.BackStack.ASHLEY, null, null);
        });
        mBinding.specialOfferLayout.setVisibility(View.VISIBLE);
    }

    public void showRatingAppModal(Constants.RatingAppReason reason) {
        if (!getSupportFragmentManager().isStateSaved()) {
            FrRatingAppModal.Companion.newInstance(reason).show(getSupportFragmentManager(), FrRatingAppModal.Companion.getTAG());
        }
    }

    @Override
    protected void onDestroy() {
        disconnectSocket();
        super.onDestroy();
    }
}
