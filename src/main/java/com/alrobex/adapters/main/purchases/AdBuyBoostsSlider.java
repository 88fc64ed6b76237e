/*
 * Feeds a circular pager with three fixed boost-promotion slides, each pairing an indicator
 * background and an image with a title and a subtitle. The titles and subtitles are looked up at
 * construction from the app config's VIP features, matched by type and limited to the "boosts"
 * kind. The base class builds one FrBuyBoostsSlide per slide through getFragmentForItem.
 * getIndicatorBackgroundResIds returns the indicator drawables in slide order, so a page indicator
 * can line up with the slides.
 */
package com.alrobex.adapters.main.purchases;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alrobex.adapters.AdCircularViewPagerBase;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.purchases.subs.pages.FrBuyBoostsSlide;
import com.alrobex.models.VipFeature;

import java.util.ArrayList;
import java.util.List;

public class AdBuyBoostsSlider extends AdCircularViewPagerBase<AdBuyBoostsSlider.Page> {

	/**
	 * The order of this list fixes both the pager order and the order of the indicator
	 * backgrounds.
	 */
	private List<Page> pages = new ArrayList<>();

	public AdBuyBoostsSlider(FragmentManager fm) {
		super(fm, null);

		pages.add(new Page(R.drawable.circle_boost_indicator_1, R.drawable.icon_boost_1_80dp, "pushToTheTop"));
		pages.add(new Page(R.drawable.circle_boost_indicator_2, R.drawable.icon_boost_2_80dp, "getMoreLikes"));
		pages.add(new Page(R.drawable.circle_boost_indicator_3, R.drawable.icon_boost_3_80dp, "getMoreConnections"));

		// Called only after all three slides are added, so the base class receives the complete
		// list.
		setItems(pages);
	}

	@Override
	protected Fragment getFragmentForItem(Page item) {
		return FrBuyBoostsSlide.getInstance(item);
	}

	public List<Integer> getIndicatorBackgroundResIds() {
		List<Integer> resIds = new ArrayList<>();

		for (int i = 0; i < pages.size(); i++) {
			resIds.add(pages.get(i).indicatorBackgroundResId);
		}

		return resIds;
	}

	public static class Page implements Parcelable {

		public int		indicatorBackgroundResId;
		public int		imageId;
		public String	title;
		public String	subtitle;

		/**
		 * type is a feature type key, not display text; it selects the config entry whose title
		 * and description fill this slide.
		 */
		Page(int indicatorBackgroundResId, int imageId, String type) {
			this.indicatorBackgroundResId = indicatorBackgroundResId;
			this.imageId = imageId;
			this.title = getTitle(type);
			this.subtitle = getDescription(type);
		}

		/**
		 * Reads the fields in the same order writeToParcel writes them; changing one order without
		 * the other scrambles restored pages.
		 */
		Page(Parcel in) {
			indicatorBackgroundResId = in.readInt();
			imageId = in.readInt();
			title = in.readString();
			subtitle = in.readString();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(indicatorBackgroundResId);
			dest.writeInt(imageId);
			dest.writeString(title);
			dest.writeString(subtitle);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Returns the title of the first matching boosts feature, or null when the config has no
		 * boosts feature of this type.
		 */
		private String getTitle(String type) {
			for (VipFeature vipFeature : Data.APP_CONFIG.getVipFeatures()) {
				if (vipFeature.getType().equals(type) && vipFeature.getKind().equals("boosts")) {
					return vipFeature.getTitle();
				}
			}
			return null;
		}

		/**
		 * Uses the same lookup as getTitle but returns the description, with null when nothing
		 * matches.
		 */
		private String getDescription(String type) {
			for (VipFeature vipFeature : Data.APP_CONFIG.getVipFeatures()) {
				if (vipFeature.getType().equals(type) && vipFeature.getKind().equals("boosts")) {
					return vipFeature.getDescription();
				}
			}
			return null;
		}

		/**
		 * Required by Parcelable so the platform can rebuild a Page from a Parcel through the
		 * Parcel constructor.
		 */
		public static final Creator<Page> CREATOR = new Creator<Page>() {
			@Override
			public Page createFromParcel(Parcel in) {
				return new Page(in);
			}

			@Override
			public Page[] newArray(int size) {
				return new Page[size];
			}
		};
	}
}
