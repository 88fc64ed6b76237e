/*
 * ViewPager whose touch paging can be switched off. When frozen, both touch hooks return false
 * without calling the pager, so swipes pass to other views.
 */
package com.alrobex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class FrozenViewPager extends ViewPager {

	/**
	 * Starts false, so the pager stays frozen until setFrozen(false) is called.
	 */
	private boolean mIsTouchEnable;

	public FrozenViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
		return mIsTouchEnable && super.onInterceptTouchEvent(motionEvent);
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		return mIsTouchEnable && super.onTouchEvent(motionEvent);
	}

	public void setFrozen(boolean isFrozen) {
		mIsTouchEnable = !isFrozen;
	}
}
