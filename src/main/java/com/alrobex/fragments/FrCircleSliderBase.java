/*
 * Adds an auto-advancing carousel to a fragment: a runnable moves the pager forward one page every
 * 2000 ms until the current index is a multiple of the adapter's real page count. It then
 * schedules one more run that does nothing and stops. Dragging the pager or the slider_layout
 * container cancels the pending step. Subclasses must set mSlider and mAdapter before calling
 * startSliderRotation.
 */
package com.alrobex.fragments;

import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alrobex.adapters.AdCircularViewPagerBase;
import com.alrobex.dating.R;
import com.alrobex.ui.views.SmoothScrollViewPager;

public abstract class FrCircleSliderBase extends FrBase {
	protected SmoothScrollViewPager mSlider;
	protected AdCircularViewPagerBase mAdapter;

	private Runnable mSliderRunnable;

	private boolean mIsRoundComplete;

	/**
	 * Wraps the selected position into the real list. For example, with listSize 4, position 5
	 * jumps to page 1.
	 */
	protected ViewPager.OnPageChangeListener getCircularViewPagerListener(int listSize, ViewPager slider) {
		return new ViewPager.OnPageChangeListener() {
			@Override public void onPageScrolled(int i, float v, int i1) { }
			@Override public void onPageScrollStateChanged(int i) { }
			@Override
			public void onPageSelected(int position) {
				int mod = position % listSize;
				if (mod != slider.getCurrentItem()) {
					slider.setCurrentItem(mod);
				}
			}
		};
	}

	protected void startSliderRotation() {
		// With 3 real pages starting at 0, the runs move to 1, 2 and 3. At 3, because 3 % 3 == 0,
		// the flag is set and the final run neither advances nor reschedules.
		mSliderRunnable = () -> {
			if (!mIsRoundComplete) {
				mSlider.setCurrentItem(mSlider.getCurrentItem() + 1);
			}

			if (mSlider.getCurrentItem() % mAdapter.getCountWithoutFakePages() != 0) {
				if (!mIsRoundComplete) {
					mSlider.postDelayed(mSliderRunnable, 2000);
				}
			} else if (!mIsRoundComplete) {
				mSlider.postDelayed(mSliderRunnable, 2000);
				mIsRoundComplete = true;
			}
		};

		mSlider.postDelayed(mSliderRunnable, 2000);
		mSlider.setOnTouchListener((view, motionEvent) -> {
			if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
				mSlider.removeCallbacks(mSliderRunnable);
			}
			// Returning false lets the pager still handle the drag itself.
			return false;
		});
	}

	protected void initSliderLayoutHandler(View view) {
		view.findViewById(R.id.slider_layout).setOnTouchListener((v, event) -> {
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				mSlider.removeCallbacks(mSliderRunnable);
			}
			// Forwards container touches to the pager, so swipes anywhere in the slider layout
			// move it.
			return mSlider.onTouchEvent(event);
		});
	}
}
