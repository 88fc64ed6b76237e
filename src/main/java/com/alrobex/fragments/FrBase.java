/*
 * Base fragment that ties a screen to its hosting AcBase activity: onCreate caches the activity
 * and wraps it in a HelperBase, adds this screen to the activity's breadcrumb for crash reports,
 * then runs the onFragmentResult hook. Navigation, keyboard, dialog and resource calls are
 * forwarded to that cached activity, so they rely on onCreate having run. Subclasses inflate
 * through initView, which wires a deactivated-account overlay on a fixed set of screens and shows
 * it only while the profile is deactivated. Results go back through setResult, which calls the
 * target fragment's onActivityResult and then clears the target. Shared helpers cover the error
 * shake animation, the recurring-billing text with links, blocking users and deleting the account.
 */
package com.alrobex.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alrobex.activities.AcBase;
import com.alrobex.activities.AcMain;
import com.alrobex.activities.AcRegistration;
import com.alrobex.constants.Constants;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.connections.FrChatUsers;
import com.alrobex.fragments.main.connections.FrFavedMe;
import com.alrobex.fragments.main.connections.FrLikedMe;
import com.alrobex.fragments.main.connections.FrMyFaves;
import com.alrobex.fragments.main.connections.FrViewedMe;
import com.alrobex.fragments.main.matches.FrMatches;
import com.alrobex.fragments.main.notifications.FrNotifications;
import com.alrobex.fragments.main.people_nearby.FrPeopleNearbySlider;
import com.alrobex.fragments.main.people_nearby.FrPeopleNearbyTiles;
import com.alrobex.fragments.main.profile.settings.FrBlockedUsers;
import com.alrobex.fragments.main.profile.settings.FrHiddenUsers;
import com.alrobex.helpers.HelperBase;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.models.Counters;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.ui.CustomClickSpan;
import com.alrobex.ui.dialog.DialogBuilder;
import com.alrobex.ui.views.AnimationDeletion;
import com.alrobex.ui.views.BottomNavigation;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.utils.AnalyticsUtils;
import com.alrobex.utils.CrashlyticsUtils;
import com.alrobex.utils.ProfileUtils;
import com.alrobex.utils.ToastUtils;
import com.alrobex.utils.UiUtils;

import static com.alrobex.constants.Data.APP_CONFIG;
import static com.alrobex.constants.Data.PROFILE;

public abstract class FrBase extends Fragment {
	protected static final String SEND_MESSAGE_ACTION = "com.alrobex.dating.action.SEND_MESSAGE_ACTION";

	/**
	 * Set in onCreate and null before it; almost every forwarding method below dereferences it
	 * without a check.
	 */
	protected AcBase  mAcBase;
	/**
	 * Found only for the screens matched in initActivateAccountLayer and null for all others,
	 * which is why checkActivateAccountLayer tests it first.
	 */
	private   ViewGroup mActivateAccountLayer;

	protected HelperBase mHelper;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The cast requires the host to extend AcBase; any other activity throws
		// ClassCastException here.
		mAcBase = (AcBase) getActivity();
		mHelper = new HelperBase(mAcBase);

		// Must follow the assignment above, because tracking reads the screen sequence from
		// mAcBase.
		trackLastScreen();
		onFragmentResult();
	}

	public HelperBase getHelper() {
		return mHelper;
	}

	protected AcBase getBaseActivity() {
		return mAcBase;
	}
	/**
	 * Unchecked cast, valid only while the host is an AcMain.
	 */
	protected AcMain getMainActivity() {
		return ((AcMain) mAcBase);
	}
	/**
	 * Unchecked cast, valid only while the host is an AcRegistration.
	 */
	protected AcRegistration getRegistrationActivity() {
		return (AcRegistration) mAcBase;
	}

	/**
	 * Unlike openNextStep, this closes the earlier fragments before advancing; it does nothing
	 * outside AcRegistration.
	 */
	protected void nextRegistrationStepByStep() {
		FragmentActivity activity = getActivity();

		if (activity instanceof AcRegistration) {
			closeFragmentsBefore();
			((AcRegistration)activity).nextRegistrationStepByStep();
		}
	}

	public void openNextStep() {
		FragmentActivity activity = getActivity();

		if (activity instanceof AcRegistration) {
			((AcRegistration)activity).nextRegistrationStepByStep();
		}
	}

	protected void finishRegistrationActivity() {
		AnalyticsUtils.sendStepSubscribe();

		nextRegistrationStepByStep();
	}

	/**
	 * Skips classes in a ".pages." package and names starting with "FrTab", removes the "Fr"
	 * prefix, and appends the name to the activity's sequence. For example, sequence "Login"
	 * followed by FrMatches becomes "Login  >  Matches" and is reported with a trailing period.
	 */
	private void trackLastScreen() {
		if (mAcBase != null) {
			String fullScreenName = getClass().getName();
			String fragmentName = getClass().getSimpleName();

			if (!fullScreenName.contains(".pages.") && !fragmentName.startsWith("FrTab")) {

				if (fragmentName.startsWith("Fr")) {
					fragmentName = fragmentName.substring(2);
				}

				String screensSequence = mAcBase.getScreensSequence();

				if (screensSequence != null) {
					fragmentName = screensSequence + "  >  " + fragmentName;
				}

				mAcBase.setScreensSequence(fragmentName);
				CrashlyticsUtils.trackLastScreen(mAcBase.getClass().getSimpleName(), fragmentName + ".");
			}
		}
	}

	public void lockUI() {
		mAcBase.lockUI();
	}

	public void unlockUI() {
		mAcBase.unlockUI();
	}

	/**
	 * By default, leaving the screen reports RESULT_CANCELED with no data to any target fragment.
	 */
	public void onBackPressed() {
		setResult(Activity.RESULT_CANCELED, null);
	}
	protected void onFragmentResult() { }

	protected View initView(LayoutInflater inflater, ViewGroup container, int resId) {
		View view = inflater.inflate(resId, container, false);
		// A clickable root consumes touches, so they do not reach views drawn beneath this
		// fragment.
		view.setClickable(true);

		initActivateAccountLayer(view);

		return view;
	}

	/**
	 * checkClass matches exact classes only, so a subclass of a listed screen gets no overlay. A
	 * titleRes of 0 means no overlay, and only MyFaves, BlockedUsers and HiddenUsers keep the back
	 * button.
	 */
	private void initActivateAccountLayer(View view) {
		int titleRes = 0;
		boolean isBackButton = true;

		if (checkClass(FrPeopleNearbyTiles.class) || checkClass(FrPeopleNearbySlider.class)) {
			titleRes = R.string.toolbar_title_people_nearby;
			isBackButton = false;
		} else if (checkClass(FrChatUsers.class)) {
			titleRes = R.string.toolbar_title_chats;
			isBackButton = false;
		} else if (checkClass(FrViewedMe.class)) {
			titleRes = R.string.toolbar_title_viewed_me;
			isBackButton = false;
		} else if (checkClass(FrLikedMe.class)) {
			titleRes = R.string.toolbar_title_liked_me;
			isBackButton = false;
		} else if (checkClass(FrFavedMe.class)) {
			titleRes = R.string.toolbar_title_faved_me;
			isBackButton = false;
		} else if (checkClass(FrMyFaves.class)) {
			titleRes = R.string.toolbar_title_my_faves;
		} else if (checkClass(FrBlockedUsers.class)) {
			titleRes = R.string.toolbar_title_blocked_users;
		} else if (checkClass(FrHiddenUsers.class)) {
			titleRes = R.string.toolbar_title_hidden_users;
		} else if (checkClass(FrMatches.class)) {
			titleRes = R.string.client_text_matches_v2_dashboard;
			isBackButton = false;
		} else if (checkClass(FrNotifications.class)) {
			titleRes = R.string.client_text_notifications_v2_dashboard;
			isBackButton = false;
		}

		if (titleRes != 0) {
			// The layouts of the matched screens must contain activate_account_layer with
			// toolbar_activate_layer and footer_button inside it, because the next calls use them
			// without null checks.
			mActivateAccountLayer = view.findViewById(R.id.activate_account_layer);

			initActivateAccountLayerToolbar(titleRes, isBackButton);
			initActivateAccountLayerFooterButton();
			checkActivateAccountLayer();
		}
	}

	private boolean checkClass(Class clazz) {
		return this.getClass().getCanonicalName().equals(clazz.getCanonicalName());
	}

	private void initActivateAccountLayerToolbar(int titleRes, boolean isBackButton) {
		Toolbar toolbar = mActivateAccountLayer.findViewById(R.id.toolbar_activate_layer);
		toolbar.setTitle(titleRes);

		if (isBackButton) {
			toolbar.reinitClose(getActivity(), R.drawable.ic_back_24dp);
		}
	}

	private void initActivateAccountLayerFooterButton() {
		Button footerButton = mActivateAccountLayer.findViewById(R.id.footer_button);

		// After the helper call, re-reads the profile flag so the overlay reflects whatever state
		// the helper left.
		footerButton.setOnClickListener(view -> {
			mHelper.deactivateAccount(false);
			checkActivateAccountLayer();
		});
	}

	/**
	 * The overlay is visible exactly while PROFILE.getDeactivated() is true; subclasses call this
	 * again to refresh it.
	 */
	protected void checkActivateAccountLayer() {
		if (mActivateAccountLayer != null) {
			mActivateAccountLayer.setVisibility(PROFILE.getDeactivated() ? View.VISIBLE : View.GONE);
		}
	}

	protected void replaceWebFragment(int textId, String url) {
		mAcBase.replaceWebFragment(textId, url);
	}
	protected void openWebFragment(int textId, String url) {
		mAcBase.openWebFragment(textId, url);
	}

	protected void replaceFragment(Fragment fragment) {
		mAcBase.replaceFragment(fragment);
	}
	public void openFragment(Fragment fragment) {
		mAcBase.openFragment(fragment);
	}
	protected void openFragmentWithTarget(Fragment fragment, Fragment target) {
		mAcBase.openFragmentWithTarget(fragment, target);
	}

	public void openFragmentForResult(Fragment fragment, int requestCode) {
		mAcBase.openFragmentForResult(fragment, requestCode);
	}
	public void openFragmentForResultWithoutDelay(Fragment fragment, int requestCode) {
		mAcBase.openFragmentForResultWithoutDelay(fragment, requestCode);
	}
	public void openFragmentSingle(FrBase fragment) {
		mAcBase.openFragmentSingle(fragment);
	}
	public void openFragmentSingleForResult(FrBase fragment, int requestCode) {
		mAcBase.openFragmentSingleForResult(fragment, requestCode);
	}
	protected void openFragmentForResultWithTarget(Fragment fragment, Fragment target, int requestCode) {
		mAcBase.openFragmentForResultWithTarget(fragment, target, requestCode);
	}
	/**
	 * Delivers the result synchronously and then clears the target, so a later call, such as
	 * onBackPressed after an explicit result, delivers nothing.
	 */
	public void setResult(int resultCode, Intent data) {
		Fragment fragment = getTargetFragment();

		if (fragment != null) {
			fragment.onActivityResult(getTargetRequestCode(), resultCode, data);
			setTargetFragment(null, resultCode);
		}
	}

	/**
	 * Closing goes through the activity's back handling rather than popping this fragment
	 * directly.
	 */
	public void close() {
		mAcBase.onBackPressed();
	}

	public boolean isBackAvailable() {
		return true;
	}

	protected void closeFragmentsBefore() {
		mAcBase.closeFragmentsBefore();
	}

	protected int getInteger(int resId) {
		return mAcBase.getInteger(resId);
	}
	protected Drawable getDrawable(int resId) {
		return mAcBase.getDrawable(resId);
	}
	protected float getDimension(int resId) {
		return mAcBase.getDimension(resId);
	}
	protected int getDimensionPixelOffset(int resId) {
		return mAcBase.getDimensionPixelOffset(resId);
	}
	protected boolean getBoolean(int resId) {
		return mAcBase.getBoolean(resId);
	}
	protected DialogBuilder getDialogBuilder() {
		return mAcBase.getDialogBuilder();
	}
	protected void toggleKeyboard() {
		mAcBase.toggleKeyboard();
	}
	protected void showKeyboardPost(View view) {
		mAcBase.showKeyboardPost(view);
	}
	protected void showKeyboard(View view) {
		mAcBase.showKeyboard(view);
	}
	public void hideKeyboard() {
		mAcBase.hideKeyboard();
	}
	/**
	 * Makes the view focusable for a moment to pull focus away from the current field, then turns
	 * that off so later touches do not focus it.
	 */
	protected void hideFocus(View view) {
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		view.setFocusableInTouchMode(false);
	}
	protected void showErrorMessageDialog(String message) {
		getDialogBuilder()
				.setMessage(message)
				.setPositiveButton(R.string.dialog_button_ok)
				.showDialog();
	}

	/**
	 * Decrements both counters by one only when the profile is in the daily matches list and
	 * isAction is true. For example, counts 3 and 5 become 2 and 4.
	 */
	public void refreshDailyMatches(PeopleAroundProfile profile, boolean isAction) {
		if (People.getDailyMatches().contains(profile) && isAction) {
			Counters counters =  PROFILE.getCounters();
			counters.newDailyMatchesCount--;

			counters = PROFILE.getCounters();
			counters.newNotificationsCount--;
		}
	}

	public BottomNavigation getNavigation() {
		return getAcMain().getNavigation();
	}
	/**
	 * Does nothing when getAcMain reports a destroyed activity.
	 */
	public void updateNavigationCounters() {
		AcMain acMain = getAcMain();
		if (acMain != null) {
			acMain.getNavigation().updateNotificationsCounters();
		}
	}
	protected boolean hasChatInBackStack() {
		return mAcBase.hasChatInBackStack();
	}
	/**
	 * Clears the fragment stack first, so the People tab opens with nothing left above it.
	 */
	protected void backToPeople() {
		AcMain acMain = getAcMain();

		if (acMain != null) {
			acMain.closeFragmentsBefore();
			acMain.getNavigation().openPeople(false);
		}
	}
	/**
	 * Falls back to the cached activity when the fragment is detached. Returns null once that
	 * activity is destroyed, and otherwise casts it to AcMain.
	 */
	private AcMain getAcMain() {
		Activity activity = getActivity();

		if (activity == null) {
			activity = mAcBase;
		}

		return (!activity.isDestroyed() ? (AcMain) activity : null);
	}

	/**
	 * Builds a horizontal shake of five 40 ms steps starting at 0, 40, 80, 120 and 160 ms, 200 ms
	 * in all: 0 to +3dp, +3 to -3dp, -3dp to 0, 0 to +3dp, then +3 to -3dp. Passing false lets
	 * each step keep its own interpolator.
	 */
	protected AnimationSet getErrorFieldAnimationSet() {
		TranslateAnimation tr1 = new TranslateAnimation(0, UiUtils.convertDpToPx(3), 0, 0);
		tr1.setDuration(40);

		TranslateAnimation tr2 = new TranslateAnimation(UiUtils.convertDpToPx(3), -UiUtils.convertDpToPx(3), 0, 0);
		tr2.setDuration(40);
		tr2.setStartOffset(tr1.getDuration());

		TranslateAnimation tr3 = new TranslateAnimation(-UiUtils.convertDpToPx(3), 0, 0, 0);
		tr3.setDuration(40);
		tr3.setStartOffset(tr1.getDuration() + tr2.getDuration());

		TranslateAnimation tr4 = new TranslateAnimation(0, UiUtils.convertDpToPx(3), 0, 0);
		tr4.setDuration(40);
		tr4.setStartOffset(tr1.getDuration() + tr2.getDuration() + tr3.getDuration());

		TranslateAnimation tr5 = new TranslateAnimation(UiUtils.convertDpToPx(3), -UiUtils.convertDpToPx(3), 0, 0);
		tr5.setDuration(40);
		tr5.setStartOffset(tr1.getDuration() + tr2.getDuration() + tr3.getDuration() + tr4.getDuration());

		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(tr1);
		animationSet.addAnimation(tr2);
		animationSet.addAnimation(tr3);
		animationSet.addAnimation(tr4);
		animationSet.addAnimation(tr5);

		return animationSet;
	}

	protected void initCancelRecurring(View view) {
		initCancelRecurring(view, null);
	}

	/**
	 * Defaults are a dark grey header, a lighter grey description and the app_base color for
	 * links.
	 */
	protected void initCancelRecurring(View view, BottomSheetDialogFragment modal) {
		initCancelRecurring(view, Color.parseColor("#4a4a4a"), Color.parseColor("#747474"), ContextCompat.getColor(view.getContext(), R.color.app_base), modal);
	}

	protected void initCancelRecurring(View view, int headerColor, int descriptionColor, int linkColor) {
		initCancelRecurring(view, headerColor, descriptionColor, linkColor, null);
	}

	/**
	 * The block is shown only to non-VIP profiles. The markers #1# and #2# wrap the terms and
	 * privacy link text. They are removed from the shown string, and each span bound is the
	 * marker's index in the raw string minus 3 for every marker removed before it. For "See
	 * #1#Terms#1# and #2#Privacy#2#", the spans are 4 to 9 ("Terms") and 20-6=14 to 30-9=21
	 * ("Privacy") in "See Terms and Privacy".
	 */
	private void initCancelRecurring(View view, int headerColor, int descriptionColor, int linkColor, BottomSheetDialogFragment modal) {
		if (!PROFILE.getIsVip()) {
			view.findViewById(R.id.cancel_recurring_container).setVisibility(View.VISIBLE);
			((TextView) view.findViewById(R.id.cancel_recurring_header)).setTextColor(headerColor);

			String text = getString(R.string.cancel_recurring_description);
			String description = text.replaceAll("#1#", "").replaceAll("#2#", "");

			// Each link first dismisses the bottom sheet, when one was passed, and then opens its
			// page in a web fragment.
			CustomClickSpan terms = new CustomClickSpan() {
				@Override
				public void onClick(@NonNull View view) {
					if (modal != null) {
						modal.dismissAllowingStateLoss();
					}

					openWebFragment(R.string.toolbar_title_terms_of_use, APP_CONFIG.getOriginalTermsLink());
				}
			};
			CustomClickSpan privacyPolicy = new CustomClickSpan() {
				@Override
				public void onClick(@NonNull View view) {
					if (modal != null) {
						modal.dismissAllowingStateLoss();
					}

					openWebFragment(R.string.toolbar_title_privacy_policy, APP_CONFIG.getPrivacyLink());
				}
			};

			SpannableString ss = new SpannableString(description);
			ss.setSpan(terms, text.indexOf("#1#"), text.lastIndexOf("#1#") - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(privacyPolicy, text.indexOf("#2#") - 6, text.lastIndexOf("#2#") - 6 - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			TextView textView = view.findViewById(R.id.cancel_recurring_description);
			textView.setText(ss, TextView.BufferType.SPANNABLE);
			textView.setTextColor(descriptionColor);
			// The movement method lets the text view pass taps on the spans to their onClick.
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			textView.setLinkTextColor(linkColor);
		}
	}

	/**
	 * Only these two feature keys are handled, and any other value is ignored. Each one shows the
	 * rating modal only when its helper check passes.
	 */
	public void showRating(String feature, Constants.RatingAppReason ratingAppReason) {
		switch (feature) {
			case "Mt_Review_showAfterPurchase":
				if (mHelper.isShowRatingPurchase()) {
					getAcMain().showRatingAppModal(ratingAppReason);
				}
				break;
			case "Mt_Review_showAfterPushRequest":
				if (mHelper.isShowRatingPush()) {
					getAcMain().showRatingAppModal(ratingAppReason);
				}
				break;
		}
	}

	public boolean showPhotoUploadStub() {
		return ProfileUtils.hasNoPhotosNorUpload();
	}

	/**
	 * Updates the viewer flag, the local blocked list (new blocks go to the front), the helper and
	 * the blocked counter together. Unblocking removes the profile from the list by equality.
	 */
	public void blockUser(boolean isBlock, PeopleAroundProfile profile) {
		profile.getViewerRelated().setBlocked(isBlock);

		Counters counters;

		if (isBlock) {
			People.getBlocked().add(0, profile);

			mHelper.blockUser(profile, true);

			counters = PROFILE.getCounters();
			counters.blockedUsersCount++;
		} else {
			People.getBlocked().remove(profile);

			mHelper.blockUser(profile, false);

			counters = PROFILE.getCounters();
			counters.blockedUsersCount--;
		}

		ToastUtils.showImageToast(getActivity(), isBlock ? R.string.toast_block : R.string.toast_unblock, R.drawable.ic_toast_block_ubblock_32dp);
	}
	protected void showBlockedToast(PeopleAroundProfile someone) {
		ToastUtils.showTextToast(getActivity(), someone.getFirstName(), getString(R.string.blocked_description));
	}

	/**
	 * Runs only while the fragment is attached. Logout happens at once, but the splash screen
	 * opens only when the deletion animation calls back, so the listener is set before the
	 * animation starts.
	 */
	protected void deleteAccount(View view, String reason) {
		AcMain acMain = (AcMain) getActivity();

		if (acMain != null) {
			AnalyticsUtils.sendDeleteAccount();
			mHelper.deleteAccount(reason);

			final AnimationDeletion animation = view.findViewById(R.id.animation_deletion);
			animation.setVisibility(View.VISIBLE);
			mHelper.fullLogout(false);
			animation.setListener(() -> mHelper.goToSplashScreen());
			animation.startAnimation();
		}
	}

	protected int getScreenHeight() {
		return getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * Implemented by screens that can refresh their badges on request.
	 */
	public interface BadgeManager {
		void updateBadges();
	}
}
