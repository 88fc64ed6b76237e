package com.alrobex.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that is never shown, with pageCount empty pages. A circular slider pages through
 * many repeated copies of its real pages; its circle indicator is bound to this pager instead,
 * which the slider's page listener keeps on the real page (position modulo pageCount).
 */
public final class FakePager {

    private FakePager() {
    }

    public static ViewPager get(Context context, int pageCount) {
        ViewPager viewPager = new ViewPager(context);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageCount;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The pages have no views: the key object only marks the position as created.
                return position;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return false;
            }
        });
        return viewPager;
    }
}
