/*
 * Shows the empty state of the people-nearby list: an icon, a description and a footer button that
 * opens a filter screen for a result. onCreateView inflates the layout through the base class,
 * then initNoResultLayout sizes the empty view and wires the button.
 */
package com.alrobex.fragments.main.people_nearby.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.fragments.main.FrFilter;
import com.alrobex.fragments.new_design.main.FilterFragment;
import com.alrobex.utils.UiUtils;

public class FrNoPeople extends FrBase {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_page_no_people);
        initNoResultLayout(view);
        return view;
    }

    private void initNoResultLayout(View rootView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // The negative top margin, in pixels, pulls the empty view up by the status bar plus
        // toolbar height, so it fills the area under them instead of starting below them.
        params.setMargins(0, -getDimensionPixelOffset(R.dimen.status_bar_with_toolbar_height), 0, 0);
        ViewGroup noResult = rootView.findViewById(R.id.no_result_layout);
        noResult.setLayoutParams(params);

        UiUtils.initEmptyView(noResult,
                R.drawable.ic_no_result_people_nearby_112dp,
                R.string.empty_view_description_people_nearby);

        Button footerButton = rootView.findViewById(R.id.footer_button);
        footerButton.setText(R.string.footer_button_change_search_settings);

        // The filter screen depends on mHelper.isNewDesign(), but both are opened with
        // RequestCodes.FILTER, so the result comes back under the same code either way.
        footerButton.setOnClickListener(v -> {
            Fragment fragment =
                    mHelper.isNewDesign() ?
                    new FilterFragment() :
                    new FrFilter();
            openFragmentForResult(fragment,RequestCodes.FILTER);
        });
    }
}
