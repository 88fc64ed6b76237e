/*
 * Runs a registration step that asks eleven profile questions, each shown as a CollapsibleChecker
 * stacked in a scroll container. The first ten take their options from the app config's social
 * info metadata, filtered to the registration scope; the last one, height, is built with no item
 * list and a true flag. On each item click, the ids of all checked answers are saved through the
 * helper, and onViewCreated reads them back to restore earlier picks and progress. StepProgress
 * counts the answered checkers, and the footer layout replaces the gray button once all of them
 * are checked. The gray button's handler checks and submits the answers, and the other footer
 * button only forwards to it.
 */
package com.alrobex.fragments.registration;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import com.alrobex.constants.Constants;
import com.alrobex.constants.Constants.DescribeYourSelf;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.helpers.for_fragments.registration_old.HelperFrPortrayYourself;
import com.alrobex.models.CheckerHeader;
import com.alrobex.models.CheckerItem;
import com.alrobex.models.SocialInfoMeta;
import com.alrobex.models.SocialInfoType;
import com.alrobex.ui.dialog.DialogShower;
import com.alrobex.ui.views.CollapsibleChecker;
import com.alrobex.ui.views.StepProgress;
import com.alrobex.utils.AnalyticsUtils;
import com.alrobex.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FrPortrayYourself extends FrBase {

    /**
     * Holds one checker per header, in getCheckerHeaders order, which is also each checker's index
     * in the scroll container; the progress total and every completeness check iterate this list.
     */
    private List<CollapsibleChecker> mCollapsibleCheckers;

    private HelperFrPortrayYourself mHelper;

    private ScrollView mScrollView;
    private ViewGroup mScrollViewContainer;
    private StepProgress mStepProgress;
    private ViewGroup mFooterButtonLayout;
    /**
     * This button's listener holds the submit logic and stays visible until every checker is
     * checked.
     */
    private Button mFooterButtonGray;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mHelper = new HelperFrPortrayYourself(this);
        mCollapsibleCheckers = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Order matters here: the container must be found before initCheckers adds views to it,
        // and initStepProgress must follow initCheckers because its total is the checker count;
        // initFooterButtonGray assigns mFooterButtonGray, which onViewCreated and the other
        // footer's listener use.
        View view = initView(layoutInflater, viewGroup, R.layout.fr_portray_yourself);

        mScrollView = view.findViewById(R.id.scroll_view);
        mScrollViewContainer = view.findViewById(R.id.scroll_view_container);

        initCheckers(layoutInflater);
        initStepProgress(view);

        mFooterButtonLayout = view.findViewById(R.id.footer_button_layout);

        initFooterButtonGray(view);
        initFooterButton(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Restores a previous session: the number of stored ids becomes the progress, so 11 stored
        // ids for the 11 checkers fills it and swaps the footers at once.
        Set<String> currentCheckersItems = mHelper.getCheckerItemIds();

        if (currentCheckersItems != null && !currentCheckersItems.isEmpty()) {
            int preCheckedItemsSize = currentCheckersItems.size();
            mStepProgress.setProgress(preCheckedItemsSize);
            if (mStepProgress.isFull()) {
                mFooterButtonGray.setVisibility(View.INVISIBLE);
                mFooterButtonLayout.setVisibility(View.VISIBLE);
            }
            for (CollapsibleChecker collapsibleChecker : mCollapsibleCheckers) {
                CheckerHeader checkerHeader = collapsibleChecker.getCheckerHeader();
                // A list checker takes the first of its own items whose id is stored, while a
                // checker in selective mode takes the first stored string made only of digits; if
                // several such strings are stored, which one wins depends on the set's iteration
                // order.
                if (!checkerHeader.isSelectiveMode()) {
                    for (CheckerItem checkerItem : checkerHeader.getItems()) {
                        if (currentCheckersItems.contains(checkerItem.getId())) {
                            collapsibleChecker.setValueWhenStart(checkerItem, checkerItem.getItem());
                            break;
                        }
                    }
                } else {
                    for (String notEmptyCheckerValue : currentCheckersItems) {
                        if (TextUtils.isDigitsOnly(notEmptyCheckerValue)) {
                            collapsibleChecker.setValueWhenStart(notEmptyCheckerValue);
                            break;
                        }
                    }
                }
            }
        }
    }

    private void initCheckers(LayoutInflater layoutInflater) {
        List<CheckerHeader> checkerHeaders = getCheckerHeaders();
        for (int i = 0; i < checkerHeaders.size(); i++) {
            CollapsibleChecker collapsibleChecker = initChecker(layoutInflater, checkerHeaders.get(i));
            mCollapsibleCheckers.add(collapsibleChecker);
            // Inserting at index i keeps the checkers in header order, ahead of any children the
            // layout already holds.
            mScrollViewContainer.addView(collapsibleChecker, i);
        }
    }

    private CollapsibleChecker initChecker(LayoutInflater layoutInflater, CheckerHeader checkerHeader) {
        // The view is inflated unattached so that initCheckers can add it at a chosen index.
        CollapsibleChecker collapsibleChecker = (CollapsibleChecker) layoutInflater.inflate(R.layout.layout_colapsible_checker, mScrollViewContainer, false);
        collapsibleChecker.setCheckerHeader(checkerHeader);
        // On every click the full list of checked ids is saved again, not only the clicked one, so
        // the stored set always matches the current answers.
        collapsibleChecker.setOnItemClickListener(() -> {
            mHelper.saveCheckerItemsIds(getCheckerItemsIds());
            // Progress moves one step per click only when more checkers are collapsed than the
            // progress count. For example, with progress 3, answering a fourth question gives 4 >
            // 3 and it becomes 4; changing an answer already given keeps the count at 4, so
            // nothing increments.
            if (isProgressNeedIncremented()) {
                mStepProgress.incrementProgress();
            }
            mScrollView.smoothScrollTo(0, (int) collapsibleChecker.getY());
            if (isAllCollapsibleCheckersChecked()) {
                mFooterButtonGray.setVisibility(View.INVISIBLE);
                mFooterButtonLayout.setVisibility(View.VISIBLE);
            }
        });
        return collapsibleChecker;
    }

    /**
     * Unchecked checkers are skipped, so the list can be shorter than the checker count; ids come
     * out in display order.
     */
    private List<String> getCheckerItemsIds() {
        List<String> value = new ArrayList<>();
        for (CollapsibleChecker collapsibleChecker : mCollapsibleCheckers) {
            if (collapsibleChecker.isChecked()) {
                value.add(collapsibleChecker.getCurrentCheckerItem().getId());
            }
        }
        return value;
    }

    private boolean isProgressNeedIncremented() {
        int countOfCollapsibledCheckers = 0;
        for (CollapsibleChecker checker : mCollapsibleCheckers) {
            if (checker.isCollapsibled()) {
                countOfCollapsibledCheckers++;
            }
        }
        return countOfCollapsibledCheckers > mStepProgress.getProgress();
    }

    /**
     * The order of these adds fixes both the display order and the step total; height is last and
     * is the only header built by getPickerCheckerHeader.
     */
    private List<CheckerHeader> getCheckerHeaders() {
        List<CheckerHeader> checkerHeaders = new ArrayList<>();
        checkerHeaders.add(getCheckerHeader(DescribeYourSelf.INTENT.getTypeValue()));
        checkerHeaders.add(getCheckerHeader(DescribeYourSelf.RELATIONSHIP.getTypeValue()));
        checkerHeaders.add(getCheckerHeader(DescribeYourSelf.HAVE_KIDS.getTypeValue()));
        checkerHeaders.add(getCheckerHeader(DescribeYourSelf.WANT_CHILDREN.getTypeValue()));
        checkerHeaders.add(getCheckerHeader(DescribeYourSelf.ETHNICITY.getTypeValue()));
        checkerHeaders.add(getCheckerHeader(DescribeYourSelf.RELIGION.getTypeValue()));
        checkerHeaders.add(getCheckerHeader(DescribeYourSelf.EDUCATION.getTypeValue()));
        checkerHeaders.add(getCheckerHeader(DescribeYourSelf.BODY_TYPE.getTypeValue()));
        checkerHeaders.add(getCheckerHeader(DescribeYourSelf.SMOKING.getTypeValue()));
        checkerHeaders.add(getCheckerHeader(DescribeYourSelf.DRINKING.getTypeValue()));
        checkerHeaders.add(getPickerCheckerHeader(DescribeYourSelf.HEIGHT.getTypeValue()));
        return checkerHeaders;
    }

    /**
     * Maps the type name back to its enum constant and picks the matching metadata list, filtered
     * to the REGISTRATION scope; any type without a case, HEIGHT among them, gets a null item
     * list.
     */
    private CheckerHeader getCheckerHeader(String typeName) {
        DescribeYourSelf typeValue = DescribeYourSelf.getType(typeName);
        SocialInfoMeta socialInfoMeta = Data.APP_CONFIG.getSocialInfoMeta();
        List<CheckerItem> value;
        switch (typeValue) {
            case INTENT:
                value = getDescribeYorSelfValue(socialInfoMeta.getSocialInfoTypesByScopeValue(socialInfoMeta.getIntent(), Constants.SocialInfoTypeScopeValue.REGISTRATION));
                break;
            case RELATIONSHIP:
                value = getDescribeYorSelfValue(socialInfoMeta.getSocialInfoTypesByScopeValue(socialInfoMeta.getRelationshipStatus(), Constants.SocialInfoTypeScopeValue.REGISTRATION));
                break;
            case HAVE_KIDS:
                value = getDescribeYorSelfValue(socialInfoMeta.getSocialInfoTypesByScopeValue(socialInfoMeta.getKidsAtHome(), Constants.SocialInfoTypeScopeValue.REGISTRATION));
                break;
            case WANT_CHILDREN:
                value = getDescribeYorSelfValue(socialInfoMeta.getSocialInfoTypesByScopeValue(socialInfoMeta.getWantsKids(), Constants.SocialInfoTypeScopeValue.REGISTRATION));
                break;
            case ETHNICITY:
                value = getDescribeYorSelfValue(socialInfoMeta.getSocialInfoTypesByScopeValue(socialInfoMeta.getEthnicity(), Constants.SocialInfoTypeScopeValue.REGISTRATION));
                break;
            case RELIGION:
                value = getDescribeYorSelfValue(socialInfoMeta.getSocialInfoTypesByScopeValue(socialInfoMeta.getReligion(), Constants.SocialInfoTypeScopeValue.REGISTRATION));
                break;
            case EDUCATION:
                value = getDescribeYorSelfValue(socialInfoMeta.getSocialInfoTypesByScopeValue(socialInfoMeta.getEducation(), Constants.SocialInfoTypeScopeValue.REGISTRATION));
                break;
            case BODY_TYPE:
                value = getDescribeYorSelfValue(socialInfoMeta.getSocialInfoTypesByScopeValue(socialInfoMeta.getBodyType(), Constants.SocialInfoTypeScopeValue.REGISTRATION));
                break;
            case SMOKING:
                value = getDescribeYorSelfValue(socialInfoMeta.getSocialInfoTypesByScopeValue(socialInfoMeta.getSmokes(), Constants.SocialInfoTypeScopeValue.REGISTRATION));
                break;
            case DRINKING:
                value = getDescribeYorSelfValue(socialInfoMeta.getSocialInfoTypesByScopeValue(socialInfoMeta.getDrinks(), Constants.SocialInfoTypeScopeValue.REGISTRATION));
                break;
            default:
                value = null;
                break;
        }
        return new CheckerHeader(typeName, value);
    }

    /**
     * Turns each type into an item, keeping its id and display value in input order; an empty
     * input gives an empty list.
     */
    private List<CheckerItem> getDescribeYorSelfValue(List<SocialInfoType> socialInfoTypes) {
        List<CheckerItem> checkerItems = new ArrayList<>();
        for (SocialInfoType socialInfoType : socialInfoTypes) {
            checkerItems.add(new CheckerItem(socialInfoType.getId(), socialInfoType.getValue()));
        }
        return checkerItems;
    }

    /**
     * Unlike the list headers, this one has no items and passes a third argument of true.
     */
    private CheckerHeader getPickerCheckerHeader(String typeName) {
        return new CheckerHeader(typeName, null, true);
    }

    private void initStepProgress(View view) {
        mStepProgress = view.findViewById(R.id.step_progress);
        // The total equals the number of checkers built, which is 11 with the current header list.
        mStepProgress.setTotalCount(mCollapsibleCheckers.size());
    }

    private void initFooterButton(View view) {
        Button footerButton = view.findViewById(R.id.footer_button);
        // Forwarding the click makes both footer buttons share a single submit path.
        footerButton.setOnClickListener(view12 -> mFooterButtonGray.callOnClick());
    }

    private void initFooterButtonGray(View view) {
        mFooterButtonGray = view.findViewById(R.id.footer_button_gray);
        // If all checkers are checked and the network is up, the stored ids are cleared, the
        // answers are sent, analytics is logged and registration moves on. Offline, only the
        // connection dialog shows and nothing is cleared or sent. If any answer is missing, the
        // unchecked checkers are flagged instead.
        mFooterButtonGray.setOnClickListener(view1 -> {
            if (isAllCollapsibleCheckersChecked()) {
                if (NetworkUtils.isNetworkAvailable()) {
                    mHelper.clearCheckerItemIds();
                    mHelper.sendPortrayYourSelf(mCollapsibleCheckers);
                    AnalyticsUtils.sendPortrayYourself();
                    nextRegistrationStepByStep();
                } else {
                    DialogShower.showCheckInternetDialog(getParentFragmentManager(), mFooterButtonGray);
                }
            } else {
                scrollToFirstNotCheckedCollapsibleChecker();
            }
        });
    }

    private void scrollToFirstNotCheckedCollapsibleChecker() {
        CollapsibleChecker firstNonCheckedChecker = null;
        // Walks backwards so the topmost unchecked checker is the one kept
        for (int index = mCollapsibleCheckers.size() - 1; index >= 0; index--) {
            final CollapsibleChecker checker = mCollapsibleCheckers.get(index);
            if (!checker.isChecked()) {
                // Every unchecked checker gets the error mark, not only the one scrolled to.
                checker.setError();
                firstNonCheckedChecker = checker;
            }
        }
        // The dialog and the scroll happen only when at least one checker is unchecked.
        if (firstNonCheckedChecker != null) {
            showRequiredDialog();
            mScrollView.smoothScrollTo(0, (int) firstNonCheckedChecker.getY());
        }
    }

    /**
     * Stops at the first unchecked checker; with an empty list it returns true.
     */
    private boolean isAllCollapsibleCheckersChecked() {
        boolean isAllChecked = true;
        for (CollapsibleChecker collapsibleChecker : mCollapsibleCheckers) {
            if (!collapsibleChecker.isChecked()) {
                isAllChecked = false;
                break;
            }
        }
        return isAllChecked;
    }

    private void showRequiredDialog() {
        getDialogBuilder()
                .setTitle(R.string.dialog_title_required_fields)
                .setMessage(R.string.dialog_message_fill_in_information)
                .setPositiveButton(R.string.dialog_button_ok)
                .showDialog();
    }

    @Override
    public boolean isBackAvailable() {
        return false;
    }
}
