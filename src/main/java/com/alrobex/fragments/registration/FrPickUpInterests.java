/*
 * Lets the user pick interests from a two-column grid of images during registration, with a step
 * progress bar that must fill before the active footer button appears. The grid is built in a post
 * to the root view, so the view's width and height are read later rather than during onCreateView;
 * the app config's interests are sorted by priority and the profile's saved interests are
 * pre-selected. Each selection change updates the step progress and switches between the gray and
 * the active footer button. With network available, the footer button sends the merged interest
 * ids through the helper, logs an analytics event and moves to the next registration step.
 */
package com.alrobex.fragments.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.helpers.for_fragments.registration_old.HelperFrPickUpInterests;
import com.alrobex.models.Interest;
import com.alrobex.ui.dialog.DialogShower;
import com.alrobex.ui.views.SelectiveImage;
import com.alrobex.ui.views.StepProgress;
import com.alrobex.utils.AnalyticsUtils;
import com.alrobex.utils.ComparatorFabric;
import com.alrobex.utils.NetworkUtils;
import com.alrobex.utils.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FrPickUpInterests extends FrBase {

    private HelperFrPickUpInterests mHelper;
    private ViewGroup mScrollViewContainer;
    private StepProgress mStepProgress;
    private Button mFooterButtonGray;
    private ViewGroup mFooterButtonLayout;
    /**
     * One entry per shown interest, in grid order; used to count selections and to build the id
     * list.
     */
    private List<SelectiveImage> mSelectiveImages;

    @Override
    public boolean isBackAvailable() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new HelperFrPickUpInterests(this);
        mSelectiveImages = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_pick_up_interests);
        mScrollViewContainer = view.findViewById(R.id.scroll_view_container);
        initImages(view);
        initStepProgress(view);

        mFooterButtonLayout = view.findViewById(R.id.footer_button_layout);
        initFooterButton(view);

        mFooterButtonGray = view.findViewById(R.id.footer_button_gray);

        return view;
    }

    private void initImages(View view) {
        int standardMargin = UiUtils.convertDpToPx(16);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMarginStart(standardMargin);
        layoutParams.setMarginEnd(standardMargin);

        // Two columns; initImage derives each tile's width from this same column count and margin.
        GridLayout gridLayout = new GridLayout(getActivity());
        final int columnCount = 2;
        gridLayout.setColumnCount(columnCount);
        gridLayout.setLayoutParams(layoutParams);

        view.post(() -> {
            List<Interest> registrationInterests = Data.APP_CONFIG.getRegistrationInterests();
            // Sorted in place by ascending priority before the tiles are created, which fixes
            // their grid order.
            Collections.sort(registrationInterests, ComparatorFabric.getInterestsByPriorityAsc());
            for (Interest interest : registrationInterests) {
                SelectiveImage image = initImage(view, gridLayout, interest, columnCount, standardMargin);
                mSelectiveImages.add(image);
                gridLayout.addView(image);
            }

            // Pre-selects each interest already saved in the profile through callOnClick on its
            // tile, stopping at the first matching id.
            for (SelectiveImage selectiveImage : mSelectiveImages) {
                String id = selectiveImage.getInterest().getId();
                for (String userInterestId : Data.PROFILE.getInterests()) {
                    if (userInterestId.equals(id)) {
                        selectiveImage.callOnClick();
                        break;
                    }
                }
            }

            // Added at index 0 so the grid sits before any children already in the container.
            mScrollViewContainer.addView(gridLayout, 0);
        });
    }

    private SelectiveImage initImage(View view, GridLayout gridLayout, Interest interest, int columnCount, int standardMargin) {
        SelectiveImage selectiveImage = (SelectiveImage) LayoutInflater.from(view.getContext()).inflate(R.layout.layout_selective_image, gridLayout, false);
        selectiveImage.setInterest(interest);
        // Selecting always advances the step progress, and once it is full the gray button hides
        // and the active layout shows. Deselecting steps back and restores the gray button only
        // when the checked count, taken as the listener runs, is below the required count, so
        // dropping surplus selections keeps the bar full.
        selectiveImage.setOnViewClickListener(isSelected -> {
            int checkedImagesCount = getCheckedImagesCount();
            if (isSelected) {
                mStepProgress.incrementProgress();
                if (mStepProgress.isFull()) {
                    mFooterButtonGray.setVisibility(View.INVISIBLE);
                    mFooterButtonLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (checkedImagesCount < Constants.REQUIRED_VIEWER_INTERESTS_COUNT) {
                    mStepProgress.decrementProgress();
                    mFooterButtonLayout.setVisibility(View.GONE);
                    mFooterButtonGray.setVisibility(View.VISIBLE);
                }
            }
        });

        int parentWidth = view.getWidth();
        int parentHeight = view.getHeight();

        // Both dimensions are split across the columns and the result from the smaller one is
        // used, so tiles still fit when the view is wider than tall. Example: width 1080, height
        // 1920 and a 48 px margin give (1080 - 96) / 2 = 492 px.
        int itemWidth = getNewDimension(parentWidth, columnCount, standardMargin);
        int itemHeight = getNewDimension(parentHeight, columnCount, standardMargin);

        ViewGroup.LayoutParams layoutParams1 = selectiveImage.getLayoutParams();
        layoutParams1.width = parentWidth < parentHeight ? itemWidth : itemHeight;
        selectiveImage.setLayoutParams(layoutParams1);

        return selectiveImage;
    }

    private int getNewDimension(int dimension, int columnCount, int standardMargin) {
        // Subtracts both side margins, then divides by the column count; integer division drops
        // any remainder.
        return (dimension - (standardMargin * 2)) / columnCount;
    }

    private void initStepProgress(View view) {
        mStepProgress = view.findViewById(R.id.step_progress);
        // The bar's capacity equals the required interest count, the same threshold the deselect
        // branch checks.
        mStepProgress.setTotalCount(Constants.REQUIRED_VIEWER_INTERESTS_COUNT);
    }

    private void initFooterButton(View view) {
        Button button = view.findViewById(R.id.footer_button);
        button.setOnClickListener(v -> {
            // Without network nothing is sent, the check-internet dialog is shown and the user
            // stays on this step.
            if (NetworkUtils.isNetworkAvailable()) {
                List<String> interestsIds = getInterestsIds();
                mHelper.sendInterests(interestsIds);
                AnalyticsUtils.sendPickUpInterests();
                nextRegistrationStepByStep();
            } else {
                DialogShower.showCheckInternetDialog(getParentFragmentManager(), button);
            }
        });
    }

    private int getCheckedImagesCount() {
        int count = 0;
        for (SelectiveImage selectiveImage : mSelectiveImages) {
            if (selectiveImage.isChecked()) {
                ++count;
            }
        }
        return count;
    }

    private List<String> getInterestsIds() {
        // Starts from the ids saved in the profile, then adds each checked tile's id and removes
        // each unchecked one; saved ids without a tile on screen are kept. The set drops
        // duplicates, and the order of the returned list is not defined.
        Set<String> interestsIds = new HashSet<>(Data.PROFILE.getInterests());
        for (SelectiveImage selectiveImage : mSelectiveImages) {
            String id = selectiveImage.getInterest().getId();
            if (selectiveImage.isChecked()) {
                interestsIds.add(id);
            } else {
                interestsIds.remove(id);
            }
        }
        return new ArrayList<>(interestsIds);
    }
}
