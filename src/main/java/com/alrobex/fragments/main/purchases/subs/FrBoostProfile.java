/*
 * Shows the boost screen, which has two side-by-side frames. One is a status frame with the
 * profile photo, the boost count and a countdown. The other is a buy frame with an auto-rotating
 * slider and 1, 5 and 10 boost cards. The fragment builds both frames in onCreateView, then slides
 * one of them off-screen depending on the profile's boost count and activation state. Card clicks
 * start either a coin purchase or a store purchase through the helper. Purchase results come back
 * through finishPurchasingBoostInApp, which updates the boost count in Data.PROFILE and slides
 * back to the status frame. A self-rescheduling runnable keeps the remaining boost time on screen
 * while a boost is active.
 */
package com.alrobex.fragments.main.purchases.subs;

import android.animation.Animator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.Purchase;
import com.alrobex.adapters.main.purchases.AdBuyBoostsSlider;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.purchases.FrCredits;
import com.alrobex.fragments.main.purchases.FrInAppPurchaseBase;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.request.BuyMutation;
import com.alrobex.helpers.for_fragments.main.purchases.subs.HelperFrBoostProfile;
import com.alrobex.listeners.AnimatorListener;
import com.alrobex.models.Boosts;
import com.alrobex.models.InAppPurchase;
import com.alrobex.models.PhotosEdge;
import com.alrobex.models.PhotosNode;
import com.alrobex.models.TypePaymentPages;
import com.alrobex.services.UploadPhotosService;
import com.alrobex.ui.dialog.DialogShower;
import com.alrobex.ui.views.BoostsPhoto;
import com.alrobex.ui.views.BoostsProgressBar;
import com.alrobex.ui.views.CustomCircleIndicator;
import com.alrobex.ui.views.PurchaseCardBoost;
import com.alrobex.ui.views.SmoothScrollViewPager;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.ui.views.full_screen_progress.FullScreenProgressBlue;
import com.alrobex.utils.AnalyticsUtils;
import com.alrobex.utils.FakePager;
import com.alrobex.utils.ImageUtils;
import com.alrobex.utils.NetworkUtils;
import com.alrobex.utils.PurchaseUtils;
import com.alrobex.utils.TimeUtils;

import java.util.List;

public class FrBoostProfile extends FrInAppPurchaseBase {

    /**
     * Countdown task that reposts itself every second on the timer label while a boost is active;
     * it is created in setTitles and started or stopped with the fragment's resume and pause.
     */
    private Runnable mBoostsTimer;

    /**
     * Assigned inside a posted runnable in setActualState, so it stays null until the first layout
     * pass has run.
     */
    private View mBuyFrame;
    private HelperFrBoostProfile mHelper;
    private View mStatusFrame;
    private ImageView mGetMoreButton;
    private Button mFooterButton;
    private TextView mBoostProfileTitle;
    private TextView mBoostProfileSubtitle;
    private TextView mBoostProfileTimer;
    private BoostsProgressBar mBoostsProgressBar;
    private BoostsPhoto mPhoto;
    private Toolbar mToolbar;
    /**
     * Static, so the flag outlives this fragment instance and is shared by every instance in the
     * process; buyBoosts sets it to true and nothing here resets it.
     */
    private static boolean mIsBoostsBoughtInSession;
    /**
     * Entry point chosen at runtime by openBuyBoosts; while it is null, the value passed in the
     * fragment arguments is reported instead.
     */
    private Constants.BoostPurchasePropertyValue mBoostPurchasePropertyValue;
    private FullScreenProgressBlue mFullScreenProgressBlue;

    /**
     * Stores the entry point as a serializable argument so getBoostPurchasePropertyValue can read
     * it back after the fragment is recreated.
     */
    public static FrBoostProfile getInstance(Constants.BoostPurchasePropertyValue boostPurchasePropertyValue) {
        FrBoostProfile fr = new FrBoostProfile();
        Bundle args = new Bundle();
        args.putSerializable("boost_purchase_property_value", boostPurchasePropertyValue);
        fr.setArguments(args);
        return fr;
    }

    public static boolean isBoostsBoughtInSession() {
        return mIsBoostsBoughtInSession;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new HelperFrBoostProfile(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_boost_profile);
        mFullScreenProgressBlue = view.findViewById(R.id.full_screen_progress);
        initToolbar(view);
        initPhoto(view);
        initBoostsProgress(view);
        initLabels(view);
        initFooterButton(view);
        initSlider(view);
        initBoostCards(view);
        setActualState(view);
        // The cancel-recurring setup is skipped for users in the credits model.
        if (!Data.PROFILE.isUserInCreditsModel()) initCancelRecurring(view);
        return view;
    }

    @Override
    public void onResume() {
        // Removing before posting keeps a single countdown chain running, even when a previous
        // chain was still queued.
        mBoostProfileTimer.removeCallbacks(mBoostsTimer);
        mBoostProfileTimer.post(mBoostsTimer);
        super.onResume();
    }

    @Override
    public void onPause() {
        // Stops the countdown while the fragment is not visible; onResume restarts it.
        mBoostProfileTimer.removeCallbacks(mBoostsTimer);
        super.onPause();
    }

    /**
     * Frame lookup and placement are posted so they run after layout, when view.getWidth() is
     * known and can be used as the off-screen offset. setTitles, by contrast, runs right away.
     */
    private void setActualState(View view) {
        view.post(() -> {
            mBuyFrame = view.findViewById(R.id.boost_profile_buy_frame);
            mStatusFrame = view.findViewById(R.id.boost_profile_status_frame);
            // Status is shown when at least one unused boost exists or a boost is running. For
            // example, a count of 0 with no active boost opens the buy frame.
            if (getBoosts().getCount() > 0 || getBoosts().isActivated())
                setStatusFrame(view);
            else
                setBuyFrame(view);
        });
        setTitles();
    }

    private void setStatusFrame(View view) {
        mStatusFrame.setVisibility(View.VISIBLE);
        mGetMoreButton.setVisibility(View.VISIBLE);
        // The zero-duration animation parks the buy frame one view width to the right. The
        // listener makes it visible as soon as the move starts, so it is ready to slide in later.
        mBuyFrame.animate().translationX(view.getWidth()).setDuration(0).setListener(new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mBuyFrame.setVisibility(View.VISIBLE);
            }
        }).start();
    }

    private void setBuyFrame(View view) {
        mBuyFrame.setVisibility(View.VISIBLE);
        mBuyFrame.animate().translationX(0).setDuration(0).start();
        mGetMoreButton.setVisibility(View.INVISIBLE);
        // The status frame is parked one width to the left, the mirror image of setStatusFrame, so
        // openBoostsStatus can slide it back to 0.
        mStatusFrame.animate().translationX(-view.getWidth()).setDuration(0).start();
        AnalyticsUtils.sendBoostView(getBoostPurchasePropertyValue());
    }

    private void initToolbar(View view) {
        mToolbar = view.findViewById(R.id.toolbar);
        // The "get more" toolbar button switches to the buy frame and turns the close icon into a
        // back arrow that returns to status.
        mGetMoreButton = mToolbar.addButton(R.drawable.ic_add_boost_24dp, (Toolbar.OnImageClickListener) () -> {
            openBuyBoosts(Constants.BoostPurchasePropertyValue.GET_MORE);
            invertToolbar();
        });
    }

    private void invertToolbar() {
        mToolbar.getClose().setImageResource(R.drawable.ic_back_24dp);
        // While in buy mode, the close button goes back to the status frame instead of closing. It
        // then restores the default close listener and icon, so the next tap closes as usual.
        mToolbar.getClose().setOnClickListener(view -> {
            openBoostsStatus();
            mToolbar.setDefaultOnCloseListener();
            mToolbar.getClose().setImageResource(R.drawable.ic_close_24dp);
        });
    }

    private void initPhoto(View view) {
        mPhoto = view.findViewById(R.id.boost_photo);
        // While the main photo is still uploading, the image is set only when the upload listener
        // reports a main photo. Otherwise the current main photo is used at once.
        if (UploadPhotosService.isMainPhotoUploading())
            UploadPhotosService.addUploadPhotoMainListener(new UploadPhotosService.UploadStatusListener() {
                @Override
                public void photoUploaded(String localPhoto, PhotosNode item, boolean isMain) {
                    if (isMain) {
                        String url = null;
                        // The URL stays null when the uploaded node or its big photo is missing;
                        // the null is still passed to the image loader.
                        if (item != null && item.getPhotoBig() != null)
                            url = item.getPhotoBig().getUrl();
                        ImageUtils.setCircleImageForUserFace(url, mPhoto, Data.PROFILE.getSex());
                    }
                }
            });
        else {
            PhotosEdge mainPhotoEdge = Data.PROFILE.getPhotos().getMainPhotosEdge();
            String url = null;
            if (mainPhotoEdge != null && mainPhotoEdge.getNode() != null && mainPhotoEdge.getNode().getPhotoBig() != null)
                url = mainPhotoEdge.getNode().getPhotoBig().getUrl();
            ImageUtils.setCircleImageForUserFace(url, mPhoto, Data.PROFILE.getSex());
        }
        // The boost count badge is set right away, independent of when the photo loads.
        mPhoto.setBoosts(getBoosts().getCount());
    }

    private void initBoostsProgress(View view) {
        mBoostsProgressBar = view.findViewById(R.id.boosts_progress_bar);
        mBoostsProgressBar.initBoosts(getBoosts().getCount());
    }

    private void initLabels(View view) {
        mBoostProfileTimer = view.findViewById(R.id.boost_profile_status_timer);
        mBoostProfileTitle = view.findViewById(R.id.boost_profile_status_title);
        mBoostProfileSubtitle = view.findViewById(R.id.boost_profile_status_subtitle);
    }

    private void initFooterButton(View view) {
        mFooterButton = view.findViewById(R.id.boost_profile_now);
        // Three cases. With an active boost, the button opens the buy frame. With unused boosts on
        // an active account, it spends one and locks itself until releaseFooterButton is called.
        // On a deactivated account, it asks to activate first. With no boosts and nothing active,
        // it does nothing.
        mFooterButton.setOnClickListener(button -> {
            if (getBoosts().isActivated()) {
                openBuyBoosts(Constants.BoostPurchasePropertyValue.GET_MORE_BOOSTS);
                invertToolbar();
            } else if (getBoosts().getCount() > 0) {
                if (!Data.PROFILE.getDeactivated()) {
                    mHelper.useBoost();
                    lockFooterButton();
                } else
                    showActivateDialog();
            }
        });
    }

    private void showActivateDialog() {
        getDialogBuilder()
                .setTitle(R.string.dialog_title_account_deactivated)
                .setMessage(R.string.dialog_message_account_deactivated)
                .setPositiveButton(R.string.dialog_button_activate, (dialog, which) -> {
                    // After the helper call, the footer click is replayed so the same button logic
                    // runs again and decides whether to spend a boost.
                    mHelper.deactivateAccount(false);
                    mFooterButton.callOnClick();
                })
                .setNegativeButton(R.string.dialog_button_cancel, null)
                .showDialog();
    }

    private void setTitles() {
        // Skipped when the fragment is detached, because the button backgrounds need an activity
        // context.
        if (getActivity() != null) {
            if (getBoosts().isActivated()) {
                mBoostProfileTimer.setVisibility(View.VISIBLE);
                // Any countdown already queued is removed before a new runnable replaces the
                // field, so two chains never update the label at once.
                if (mBoostsTimer != null) mBoostProfileTimer.removeCallbacks(mBoostsTimer);
                mBoostsTimer = () -> {
                    if (getBoosts().isActivated()) {
                        mBoostProfileTimer.setText(TimeUtils.getBoostTimeLeft(getBoosts().getLastUsed()));
                        mBoostProfileTimer.postDelayed(mBoostsTimer, 1000);
                    } else setActualState(getView());
                };
                mBoostProfileTimer.post(mBoostsTimer);
                mBoostProfileTitle.setText(R.string.boost_profile_boosted);
                mBoostProfileSubtitle.setText(R.string.boost_profile_timeout);
                mFooterButton.setText(R.string.boost_profile_more);
                mFooterButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.selector_footer_button_red));
            } else {
                mBoostProfileTimer.setVisibility(View.INVISIBLE);
                mBoostProfileTitle.setText(R.string.boost_profile_get_more);
                mBoostProfileSubtitle.setText(R.string.boost_profile_raise_profile);
                mFooterButton.setText(R.string.boost_profile_now);
                mFooterButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.selector_footer_button_green));
            }
        }
    }

    private void initSlider(View view) {
        mSlider = view.findViewById(R.id.buy_boosts_slider);
        mAdapter = new AdBuyBoostsSlider(getChildFragmentManager());
        mSlider.setAdapter(mAdapter);
        // Starts the slider far from index 0, at 100 times the real page count. For example, with
        // 3 pages it starts at 300, so the user can swipe backwards many times before reaching the
        // start.
        mSlider.setCurrentItem(mAdapter.getCountWithoutFakePages() * 100, false);
        // The indicator is bound to a separate pager sized to the real page count rather than to
        // the slider itself; the circular page listener keeps the two in step.
        final ViewPager fakePager = FakePager.get(getActivity(), mAdapter.getCountWithoutFakePages());

        CustomCircleIndicator indicator = view.findViewById(R.id.buy_boosts_slider_indicator);
        indicator.setIndicatorBackgroundResIds(((AdBuyBoostsSlider) mAdapter).getIndicatorBackgroundResIds());
        indicator.setViewPager(fakePager);

        mSlider.addOnPageChangeListener(getCircularViewPagerListener(mAdapter.getCountWithoutFakePages(), fakePager));

        startSliderRotation();

        initSliderLayoutHandler(view);
    }

    private void initBoostCards(View view) {
        // Users without an active boost subscription are offered subscription products;
        // subscribers are offered one-off payments. After a subscription is bought, the cards are
        // rebuilt through this method.
        Constants.PurchaseTypeEnum purchaseType = !Data.PROFILE.getHasActiveBoostsSubscription() ?
                Constants.PurchaseTypeEnum.SUBSCRIPTION : Constants.PurchaseTypeEnum.PAYMENT;

        List<InAppPurchase> inAppPurchases = Data.APP_CONFIG.getInAppPurchasesByTypes(mHelper,
                Constants.PurchaseItemTypeEnum.BOOST, purchaseType);

        // The one-boost product is the reference for savings calculations; it stays null if no
        // product has a duration of 1.
        InAppPurchase basePurchase = null;
        for (InAppPurchase purchase : inAppPurchases) {
            if (purchase.getDurationValue() == 1) {
                basePurchase = purchase;
                break;
            }
        }

        // Only durations 1, 5 and 10 have a card slot; products with any other duration are
        // skipped.
        for (InAppPurchase purchase : inAppPurchases) {
            switch (purchase.getDurationValue()) {
                case 1:
                    initBoostCard(view, R.id.purchased_button_1_boost, purchase, basePurchase);
                    break;
                case 5:
                    initBoostCard(view, R.id.purchased_button_5_boosts, purchase, basePurchase);
                    break;
                case 10:
                    initBoostCard(view, R.id.purchased_button_10_boosts, purchase, basePurchase);
                    break;
            }
        }
    }

    private void initBoostCard(View view, int id, InAppPurchase purchase, InAppPurchase basePurchase) {
        TypePaymentPages typePaymentPages = mHelper.getTypePaymentPages();

        PurchaseCardBoost purchaseButton = view.findViewById(id);
        purchaseButton.setVisibility(View.VISIBLE);

        purchaseButton.setBoostCount(String.valueOf(purchase.getDurationValue()));
        purchaseButton.setBoostCountLabel(purchase.getDurationText());

        // With no network, only the check-internet dialog is shown. In the credits model, a user
        // short of coins is sent to the credits screen. Every other path shows the full-screen
        // progress, which hideProgress clears when the purchase result arrives.
        purchaseButton.setOnClickListener(button -> {
            if (NetworkUtils.isNetworkAvailable()) {
                AnalyticsUtils.sendPressBuyButton(purchase, Constants.SubPurchasePropertyValue.BOOST, null);

                if (Data.PROFILE.isUserInCreditsModel()) {
                    Constants.CreditsFeature feature = getCreditsFeature(purchase);
                    if (Data.PROFILE.hasUserEnoughCoins(feature)) {
                        showProgress();
                        mHelper.buyBoostsForCoins(feature);
                    } else
                        openFragmentSingle(FrCredits.getInstance(Constants.VipFeature.FREE_BOOSTS, Constants.SubPurchasePropertyValue.BOOST));
                } else {
                    showProgress();
                    mHelper.purchaseProduct(purchase);
                }
            } else DialogShower.showCheckInternetDialog(getParentFragmentManager(), purchaseButton.getCardView());
        });

        int duration = purchase.getDurationValue();

        // Local-currency pricing is used only when the currency type is not DEFAULT and store
        // purchase details are loaded. Otherwise prices come from the config's own price fields in
        // the else branch.
        if (mHelper.getTypeLocalCurrency() != Constants.TypeLocalCurrency.DEFAULT && Data.getPurchaseDetails() != null) {
            if (Data.PROFILE.isUserInCreditsModel())
                purchaseButton.setPrice(getCountOfCredits(purchase));
            else
                purchaseButton.setPrice(PurchaseUtils.getPeriodPriceForPurchase(typePaymentPages, purchase));

            if (Data.PROFILE.isUserInCreditsModel())
                purchaseButton.setPeriod(getString(R.string.client_text_credits_lc));
            else {
                // Subscribers, who are offered one-off payments, see a per-boost label chosen by
                // the page type; others see a per-week label.
                if (Data.PROFILE.getHasActiveBoostsSubscription())
                    purchaseButton.setPeriod(getString(PurchaseUtils.getBoostPerStringId(typePaymentPages)));
                else
                    purchaseButton.setPeriod(getString(R.string.purchase_price_per_week));
            }

            // A total price line is added only for multi-boost cards, when the page type is not
            // TOTAL and the page asks for totals.
            if (!typePaymentPages.type.equals(Constants.TypeLocalPageType.TOTAL.getValue()) &&
                    typePaymentPages.showTotalPrice &&
                    duration != 1) {
                if (Data.PROFILE.isUserInCreditsModel())
                    purchaseButton.setTotalPrice(getCountOfCreditsByBoost(purchase));
                else
                    purchaseButton.setTotalPrice(PurchaseUtils.getTotalPriceForPurchase(purchase));
            }

            // The savings badge is shown only when the product reports a nonzero percent saving.
            if (purchase.getPercentSave() != 0) {
                if (Data.PROFILE.isUserInCreditsModel())
                    purchaseButton.setSaving(getCountOfSave(purchase));
                else
                    purchaseButton.setSaving(PurchaseUtils.getSaveForPurchase(typePaymentPages, purchase, basePurchase));
            }
        } else {
            if (Data.PROFILE.isUserInCreditsModel())
                purchaseButton.setPrice(getCountOfCredits(purchase));
            else
                purchaseButton.setPrice(PurchaseUtils.getFormattedPrice(purchase.getPeriodPrice()));

            if (Data.PROFILE.isUserInCreditsModel())
                purchaseButton.setPeriod(getString(R.string.client_text_credits_lc));
            else
                purchaseButton.setPeriod(purchase.getPeriod());

            if (!typePaymentPages.type.equals(Constants.TypeLocalPageType.TOTAL.getValue()) &&
                    typePaymentPages.showTotalPrice &&
                    duration != 1) {
                if (Data.PROFILE.isUserInCreditsModel())
                    purchaseButton.setTotalPrice(getCountOfCreditsByBoost(purchase));
                else
                    purchaseButton.setTotalPrice(PurchaseUtils.getFormattedPrice(purchase.getTotalPrice()));
            }
            if (purchase.getPercentSave() != 0)
                purchaseButton.setSaving(purchase.getPercentText());
        }
    }

    /**
     * Maps the card's boost count to the matching credits feature and returns null for any count
     * other than 1, 5 or 10.
     */
    private Constants.CreditsFeature getCreditsFeature(InAppPurchase purchase) {
        Constants.CreditsFeature feature = null;
        switch (purchase.getDurationValue()) {
            case 1:
                feature = Constants.CreditsFeature.BOOST_1;
                break;
            case 5:
                feature = Constants.CreditsFeature.BOOSTS_5;
                break;
            case 10:
                feature = Constants.CreditsFeature.BOOSTS_10;
                break;
        }

        return feature;
    }

    /**
     * Returns the configured credit cost as a string, or null for counts other than 1, 5 or 10.
     */
    private String getCountOfCredits(InAppPurchase purchase) {
        String count = null;
        switch (purchase.getDurationValue()) {
            case 1:
                count = Data.APP_CONFIG.getCreditsFeatureValue(Constants.CreditsFeature.BOOST_1);
                break;
            case 5:
                count = Data.APP_CONFIG.getCreditsFeatureValue(Constants.CreditsFeature.BOOSTS_5);
                break;
            case 10:
                count = Data.APP_CONFIG.getCreditsFeatureValue(Constants.CreditsFeature.BOOSTS_10);
                break;
        }

        return count;
    }

    /**
     * Integer division gives the whole credits per boost. For example, a 5-boost pack costing 40
     * credits yields 8, and a 10-boost pack costing 45 yields 4. One-boost packs return null.
     */
    private String getCountOfCreditsByBoost(InAppPurchase purchase) {
        String text = null;
        switch (purchase.getDurationValue()) {
            case 5:
            case 10:
                int countCredits = Integer.parseInt(getCountOfCredits(purchase)) / purchase.getDurationValue();
                text = getString(R.string.client_text_n_credits_boosts, String.valueOf(countCredits));
                break;
        }

        return text;
    }

    /**
     * Compares the pack price with buying single boosts. For example, if one boost costs 10 and
     * five cost 40, the real price is 50, 40/50*100 = 80, and the result is "20" after rounding
     * 100 - 80.
     */
    private String getCountOfSave(InAppPurchase purchase) {
        String text = null;
        switch (purchase.getDurationValue()) {
            case 5:
            case 10:
                float oneBoostPrice = Float.parseFloat(Data.APP_CONFIG.getCreditsFeatureValue(Constants.CreditsFeature.BOOST_1));
                float nBoostsRealPrice = oneBoostPrice * purchase.getDurationValue();
                float nBoostsSalePrice = Float.parseFloat(getCountOfCredits(purchase));
                text = String.valueOf(Math.round(100f - (nBoostsSalePrice / nBoostsRealPrice * 100f)));
                break;
        }

        return text;
    }

    /**
     * Called after a successful purchase, once the profile's count has already been raised. It
     * refreshes the badge, returns to the status frame, restores the normal close button and marks
     * the session flag.
     */
    public void buyBoosts() {
        mPhoto.setBoosts(getBoosts().getCount());
        openBoostsStatus();
        mToolbar.setDefaultOnCloseListener();
        mToolbar.getClose().setImageResource(R.drawable.ic_close_24dp);
        mIsBoostsBoughtInSession = true;
    }

    private void openBoostsStatus() {
        // The status frame slides from the left while the buy frame exits to the right. Counts and
        // titles are refreshed only when the status animation ends.
        mBuyFrame.animate().translationX(getView().getWidth()).setDuration(400);
        mStatusFrame.setVisibility(View.VISIBLE);
        // A 400 ms slide; updateBoosts runs in the end listener, so the progress bar changes after
        // the frame is in place.
        mStatusFrame.animate().translationX(0).setDuration(400).setListener(new AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                updateBoosts();
            }
        });
        mGetMoreButton.setVisibility(View.VISIBLE);
    }

    /**
     * Records the entry point before sending the view event, so analytics report the button that
     * opened the buy frame rather than the original argument.
     */
    private void openBuyBoosts(Constants.BoostPurchasePropertyValue boostPurchasePropertyValue) {
        mBoostPurchasePropertyValue = boostPurchasePropertyValue;
        mBuyFrame.animate().translationX(0).setDuration(400);
        mStatusFrame.animate().translationX(-getView().getWidth()).setDuration(400);
        mBuyFrame.setVisibility(View.VISIBLE);
        mGetMoreButton.setVisibility(View.INVISIBLE);
        AnalyticsUtils.sendBoostView(getBoostPurchasePropertyValue());
    }

    private Constants.BoostPurchasePropertyValue getBoostPurchasePropertyValue() {
        // Falls back to the value stored by getInstance until openBuyBoosts has set one.
        if (mBoostPurchasePropertyValue == null)
            return (Constants.BoostPurchasePropertyValue) getArguments().getSerializable("boost_purchase_property_value");
        else
            return mBoostPurchasePropertyValue;
    }

    private void showProgress() {
        mFullScreenProgressBlue.show();
    }

    public void hideProgress() {
        mFullScreenProgressBlue.hide();
    }

    /**
     * Subscription purchases use the same completion path but also set the profile's
     * active-subscription flag.
     */
    public void finishPurchasingBoostSub(InAppPurchase purchase, Purchase googlePurchase) {
       finishPurchasingBoostInApp(purchase, googlePurchase, true);
    }

    public void finishPurchasingBoostInApp(InAppPurchase purchase, Purchase googlePurchase, boolean activateBoostSubscription) {
        // Sends the store purchase to the server through a buy mutation; the screen state changes
        // only after the server responds.
        mHelper.buyBoosts(new ObserverBase(mHelper, new BuyMutation(R.string.buy_boosts, googlePurchase)) {
            @Override
            public void onSuccess(GraphqlData data) {
                hideProgress();
                AnalyticsUtils.sendServerRespond(true);
                // The flag is set before initBoostCards, so the rebuilt cards switch from
                // subscription products to one-off payments.
                if (activateBoostSubscription)
                    Data.PROFILE.setHasActiveBoostsSubscription(true);
                initBoostCards(getView());
                AnalyticsUtils.sendBuyBoostSuccess(purchase,
                        getBoostPurchasePropertyValue(),
                        data.buyBoosts.amountReceived);
                // The count is raised locally by the pack size before buyBoosts, so the photo
                // badge it sets already shows the new total. For example, 2 boosts plus a 5-pack
                // gives 7.
                getBoosts().setCount(getBoosts().getCount() + purchase.getDurationValue());
                buyBoosts();
                showRating("Mt_Review_showAfterPurchase", Constants.RatingAppReason.PURCHASE_BOOST);
            }

            @Override
            public void onError(Exception error) {
                // On failure only the progress is hidden and the failure reported; the count and
                // frames stay as they were.
                hideProgress();
                AnalyticsUtils.sendServerRespond(false);
            }
        });
    }

    /**
     * Pushes the current profile count to the progress bar and photo, then re-runs setTitles,
     * which may start or stop the countdown.
     */
    public void updateBoosts() {
        mBoostsProgressBar.setBoosts(getBoosts().getCount());
        mPhoto.setBoosts(getBoosts().getCount());
        setTitles();
    }

    /**
     * Boost state is read live from the shared profile each time, so changes made elsewhere show
     * up on the next call.
     */
    private Boosts getBoosts() {
        return Data.PROFILE.getBoosts();
    }

    /**
     * The footer stays disabled after spending a boost until releaseFooterButton re-enables it.
     */
    private void lockFooterButton() {
        mFooterButton.setEnabled(false);
    }

    public void releaseFooterButton() {
        mFooterButton.setEnabled(true);
    }

    /**
     * Back is reported as unavailable while the inherited animation flag is set.
     */
    public boolean isBackNotAvailable() {
        return mIsAnimationStarted;
    }
}
