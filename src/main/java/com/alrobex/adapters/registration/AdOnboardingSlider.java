/*
 * Feeds three fixed onboarding pages to a fragment state pager, and each page becomes an animation
 * fragment built from its page model.
 */
package com.alrobex.adapters.registration;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alrobex.App;
import com.alrobex.adapters.AdFragmentStatePagerBase;
import com.alrobex.dating.R;
import com.alrobex.fragments.registration.pages.FrOnboardingAnimation;
import com.alrobex.models.OnboardingPage;

public class AdOnboardingSlider extends AdFragmentStatePagerBase {

	/**
	 * Built when the adapter is created, with strings read through the application context. The
	 * third description formats the app name into its text, and the array length sets the page
	 * count.
	 */
	private OnboardingPage[] mOnboardingPages = new OnboardingPage[] {
			new OnboardingPage(R.raw.onboarding_1, R.string.onboarding_header_1, App.getContext().getString(R.string.onboarding_description_1), "images/onboarding_1", true),
			new OnboardingPage(R.raw.onboarding_2, R.string.onboarding_header_2, App.getContext().getString(R.string.onboarding_description_2), "images/onboarding_2", false),
			new OnboardingPage(R.raw.onboarding_3, R.string.onboarding_header_3, App.getContext().getString(R.string.onboarding_description_3, App.getContext().getString(R.string.app_name)), "images/onboarding_3", false),
	};

	public AdOnboardingSlider(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	@Override
	public int getCount() {
		return mOnboardingPages.length;
	}

	@Override
	public Fragment getItem(int position) {
		return FrOnboardingAnimation.getInstance(mOnboardingPages[position]);
	}

	/**
	 * Returning POSITION_NONE lets a data-set change recreate every page instead of keeping the
	 * old fragments.
	 */
	@Override
	public int getItemPosition(@NonNull Object object) {
		return POSITION_NONE;
	}
}
