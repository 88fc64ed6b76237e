/*
 * Shows one page of the boosts purchase slider. The factory stores the page as a parcelable
 * argument, and when the view is created the page is read back and its image resource, title and
 * subtitle are put into the inflated slide layout.
 */
package com.alrobex.fragments.main.purchases.subs.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrobex.adapters.main.purchases.AdBuyBoostsSlider;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;

public class FrBuyBoostsSlide extends FrBase {

    /**
     * The framework recreates fragments from their arguments, so the page travels in the bundle
     * under the same key that initViews reads back.
     */
    public static FrBuyBoostsSlide getInstance(AdBuyBoostsSlider.Page page) {
        FrBuyBoostsSlide f = new FrBuyBoostsSlide();

        Bundle b = new Bundle();
        b.putParcelable("page", page);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_page_buy_boosts_slide);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        AdBuyBoostsSlider.Page page = getArguments().getParcelable("page");
        // With no page the slide keeps its inflated layout, with no image or text set.
        if (page == null) {
            return;
        }

        ((ImageView) view.findViewById(R.id.buy_boosts_slide_picture)).setImageResource(page.imageId);
        ((TextView) view.findViewById(R.id.buy_boosts_slide_title)).setText(page.title);
        ((TextView) view.findViewById(R.id.buy_boosts_slide_subtitle)).setText(page.subtitle);
    }
}
