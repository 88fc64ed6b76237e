/*
 * Shows the agreement popup, whose text links to the privacy, terms and safety pages, and hands
 * acceptance to a helper. On success the main activity's drawer is enabled, its socket connected
 * and its pending intent reset, and then the popup closes. On failure a check-internet dialog
 * appears and the popup stays open. Back closes the whole activity while agreements are still
 * unaccepted.
 */
package com.alrobex.fragments.main;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alrobex.activities.AcMain;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.helpers.for_fragments.HelperFrGDPRPopup;
import com.alrobex.ui.CustomClickableSpan;
import com.alrobex.ui.dialog.DialogShower;

public class FrGDPRPopup extends FrBase {

	/**
	 * Helper created in onCreate with this fragment; the OK button calls its acceptAgreement.
	 */
	private HelperFrGDPRPopup mPresenter;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mPresenter = new HelperFrGDPRPopup(this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		View view = initView(inflater, container, R.layout.fr_gdpr_popup);
		initLinks(view);
		initPositiveButton(view);
		return view;
	}

	/**
	 * This override never calls super, so once agreements are accepted a back press does nothing
	 * here.
	 */
	@Override
	public void onBackPressed() {
		Activity activity = getActivity();
		if (activity != null && !Data.PROFILE.getAgreementsAccepted()) {
			activity.finish();
		}
	}

	private void initLinks(View view) {

		String gdprPopupPreamble = getString(R.string.gdpr_popup_text_preamble);
		String gdprPopupTextStart = getString(R.string.gdpr_popup_text_start);
		String termsOfUseTextEnd = getString(R.string.gdpr_popup_text_end);
		String privacyPolicy = getString(R.string.privacy_policy);
		String termsOfUse = getString(R.string.terms_of_use);
		String securityAndCompliance = getString(R.string.security_and_compliance);
		// The link phrases are joined into one string so that spans can be placed by searching for
		// each phrase in it.
		String policies = gdprPopupPreamble + "\n\n" + gdprPopupTextStart + privacyPolicy
				+ getString(R.string.comma) + termsOfUse + getString(R.string.and)
				+ securityAndCompliance + termsOfUseTextEnd;

		SpannableString spannableString = new SpannableString(policies);
		CustomClickableSpan policy = new CustomClickableSpan(v -> openWebFragment(R.string.toolbar_title_privacy_policy, Data.APP_CONFIG.getPrivacyLink()));
		CustomClickableSpan terms = new CustomClickableSpan(v -> openWebFragment(R.string.toolbar_title_terms_of_use, Data.APP_CONFIG.getOriginalTermsLink()));
		CustomClickableSpan compliance = new CustomClickableSpan(v -> openWebFragment(R.string.toolbar_title_security_and_compliance, Data.APP_CONFIG.getSafetyLink()));

		// Each span covers the first occurrence of its phrase; a phrase found at offset 40 with
		// length 14 gets the range 40 to 54, end exclusive. EXCLUSIVE_EXCLUSIVE keeps text
		// inserted at either edge outside the link.
		spannableString.setSpan(policy, policies.indexOf(privacyPolicy), policies.indexOf(privacyPolicy) + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(terms, policies.indexOf(termsOfUse), policies.indexOf(termsOfUse) + termsOfUse.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(compliance, policies.indexOf(securityAndCompliance), policies.indexOf(securityAndCompliance) + securityAndCompliance.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		TextView textView = view.findViewById(R.id.gdpr_popup_text);
		textView.setText(spannableString, TextView.BufferType.SPANNABLE);
		// LinkMovementMethod is what routes taps on the text to the clickable spans.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setLinkTextColor(ContextCompat.getColor(getActivity(), R.color.app_base_blue));
	}

	private void initPositiveButton(View view) {
		view.findViewById(R.id.gdpr_popup_dialog_button_ok).setOnClickListener((view1) -> {
			mPresenter.acceptAgreement();
		});
	}

	/**
	 * Callback for a successful acceptance. close runs even when getActivity returns null.
	 */
	public void agreementAccepted() {
		AcMain activity = (AcMain) getActivity();
		if (activity != null) {
			activity.enableDrawer(true);
			activity.connectSocket();
			activity.resetPendingIntent();

		}
		close();
	}

	/**
	 * Only shows the dialog, so the popup stays and the OK button can be pressed again.
	 */
	public void agreementAcceptedFailure() {
		DialogShower.showCheckInternetDialog(getFragmentManager());
	}
}
