/*
 * Supplies the three quick-match tabs to a fragment state pager: each tab gets a title, read once
 * from string resources, and a new fragment for its position, in the order matches, liked-me,
 * I-like.
 */
package com.alrobex.adapters.main.quick_match.pages;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alrobex.adapters.AdFragmentStatePagerBase;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.quick_match.FrTabLikedMe;
import com.alrobex.fragments.main.quick_match.FrTabLikedUsers;
import com.alrobex.fragments.main.quick_match.FrTabMatches;

import java.util.ArrayList;
import java.util.List;

public class AdQuickMatchSlider extends AdFragmentStatePagerBase {

	/**
	 * Tab titles in page order. The list size is the page count, so getItem must cover every index
	 * in it.
	 */
	private List<String> mTitles;

	public AdQuickMatchSlider(Context context, FragmentManager fragmentManager) {
		super(fragmentManager);

		mTitles = new ArrayList<String>() {{
			add(context.getString(R.string.tab_layout_title_quick_match_matches));
			add(context.getString(R.string.tab_layout_title_quick_match_liked_me));
			add(context.getString(R.string.tab_layout_title_quick_match_i_like));
		}};
	}

	@Override
	public int getCount() {
		return mTitles.size();
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
			case 0:
				return new FrTabMatches();
			case 1:
				return new FrTabLikedMe();
			case 2:
				return new FrTabLikedUsers();
		}
		return null;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mTitles.get(position);
	}
	/**
	 * POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so pages are
	 * rebuilt rather than reused.
	 */
	@Override
	public int getItemPosition(@NonNull Object object) {
		return POSITION_NONE;
	}
}
