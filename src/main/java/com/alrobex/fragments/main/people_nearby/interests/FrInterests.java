/*
 * Lets the user edit the profile's interest selection in three sections: interests passed in as
 * "different_interests", up to five high-priority activity interests the user has not picked, and
 * a name-sorted category list that opens a per-category screen for result. Every toggle, whether
 * made here or returned from a category screen, updates mAllMyCheckedInterests, the shared working
 * selection. The profile is changed only when Save is tapped, which writes that selection's ids to
 * Data.PROFILE and the helper. onCreate must build the lists before onCreateView binds them to
 * adapters.
 */
package com.alrobex.fragments.main.people_nearby.interests;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.adapters.main.people_nearby.interests.AdSelectCategory;
import com.alrobex.adapters.main.people_nearby.interests.AdSelectInterests;
import com.alrobex.constants.AdapterItemListenerTypes;
import com.alrobex.constants.Data;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.Interest;
import com.alrobex.models.InterestCategory;
import com.alrobex.ui.views.CompoundButton;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.ui.views.recycler_view.DraggableRecyclerView;
import com.alrobex.ui.views.recycler_view.decorations.DividerItemDecoration;
import com.alrobex.utils.ComparatorFabric;
import com.alrobex.utils.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FrInterests extends FrBase {
    private HelperBase mHelper;
    private DraggableRecyclerView mRecyclerViewDifferentInterests;
    private AdSelectInterests mAdapterDifferentInterests;
    /**
     * Built once in onCreate from the argument ids; an empty list hides its whole section and
     * leaves its adapter null.
     */
    private List<Interest> mDifferentInterests;
    /**
     * Inserted into the section header and the expand button title through String.format.
     */
    private String mGenitiveCase;

    /**
     * At most five entries after onCreate, excluding the different interests and anything already
     * selected.
     */
    private List<Interest> mMostPopularInterests;
    private AdSelectInterests mAdapterMostPopular;

    /**
     * Working selection, seeded from the profile's saved ids and changed by clicks and category
     * results; it reaches Data.PROFILE only through the Save button.
     */
    private List<Interest> mAllMyCheckedInterests;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new HelperBase(getActivity());
        mAllMyCheckedInterests = Data.APP_CONFIG.getInterestsByIds(Data.PROFILE.getInterests());

        Bundle bundle = getArguments();
        // getArguments() is used without a null check, so the fragment must be created with a
        // bundle holding these keys.
        ArrayList<String> differentInterestsIds = bundle.getStringArrayList("different_interests");
        mGenitiveCase = bundle.getString("genitive_case");
        mDifferentInterests = Data.APP_CONFIG.getInterestsByIds(differentInterestsIds);

        // Runs after the checked list is loaded because the popular list drops anything already
        // selected.
        initMostPopularInterests();
    }

    /**
     * Handles the category screen's reply: both visible lists are re-synced so their check marks
     * match, and then the selection is updated for interests that appear in neither list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RequestCodes.CATEGORY_INTERESTS:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<Interest> addedInterests = data.getParcelableArrayListExtra("added_interests");
                    ArrayList<Interest> removedInterests = data.getParcelableArrayListExtra("removed_interests");
                    
                    // Each adapter exists only if its section was shown, so a null adapter means
                    // that list is empty and has nothing to update.
                    if (mAdapterDifferentInterests != null) {
                        updateList(mDifferentInterests, addedInterests, removedInterests);
                        mAdapterDifferentInterests.notifyDataSetChanged();
                    }
                    if (mAdapterMostPopular != null) {
                        updateList(mMostPopularInterests, addedInterests, removedInterests);
                        mAdapterMostPopular.notifyDataSetChanged();
                    }

                    // Runs after updateList so that displayed instances added there are kept; the
                    // id check in addedProfileInterests then skips them instead of adding a second
                    // copy.
                    addedProfileInterests(addedInterests);
                    removedProfileInterests(removedInterests);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_interests);
        initToolbar(view);
        initDifferentInterests(view);
        initMostPopularInterests(view);
        initByCategory(view);

        return view;
    }

    /**
     * Matches by id, not by object, since the returned interests are separate instances from the
     * ones in the lists. Unchecked items are only tested against the added list and checked items
     * only against the removed list, so an id found in both is applied according to the item's
     * current state.
     */
    private void updateList(List<Interest> list, List<Interest> addedInterests, List<Interest> removedInterests) {
        for (Interest interest : list) {
            // Example: an unchecked item with id "x" and added = ["x"] becomes checked and is
            // appended to the selection; the continue skips the removal check for it.
            if (!interest.isChecked()) {
                for (Interest addedInterest : addedInterests) {
                    if (addedInterest.getId().equals(interest.getId())) {
                        interest.setChecked(true);
                        mAllMyCheckedInterests.add(interest);
                        break;
                    }
                }
                continue;
            }

            // A checked item found in removed is unchecked and dropped from the selection; the
            // inner break stops after the first id match.
            for (Interest removedInterest : removedInterests) {
                if (removedInterest.getId().equals(interest.getId())) {
                    interest.setChecked(false);
                    for (Iterator<Interest> iterator = mAllMyCheckedInterests.iterator(); iterator.hasNext(); ) {
                        Interest checkedInterest = iterator.next();
                        if (checkedInterest.getId().equals(interest.getId())) {
                            mAllMyCheckedInterests.remove(interest);
                            break;
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Adds each returned interest not already present by id, covering interests from the category
     * that are shown in neither list here.
     */
    private void addedProfileInterests(List<Interest> addedInterests) {
        for (Interest addedInterest : addedInterests) {
            boolean isContain = false;

            for (Interest interest : mAllMyCheckedInterests) {
                if (addedInterest.getId().equals(interest.getId())) {
                    isContain = true;
                    break;
                }
            }

            if (!isContain) {
                mAllMyCheckedInterests.add(addedInterest);
            }
        }
    }

    /**
     * Removes every entry whose id matches, so duplicates with the same id are all cleared; the
     * iterator's remove keeps the loop valid.
     */
    private void removedProfileInterests(List<Interest> removedInterests) {
        for (Interest removedInterest : removedInterests) {
            for (Iterator<Interest> iterator = mAllMyCheckedInterests.iterator(); iterator.hasNext(); ) {
                Interest interest = iterator.next();
                if (removedInterest.getId().equals(interest.getId())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Order matters: the different interests are filtered out first, then the current selection,
     * and only then are the rest sorted and capped.
     */
    private void initMostPopularInterests() {
        mMostPopularInterests = new ArrayList<>();
        formWithoutDifferentInterests();
        cutMyInterests();

        // Sorted by descending priority so that the cap keeps the highest-priority entries.
        Collections.sort(mMostPopularInterests, ComparatorFabric.getInterestsByPriorityDesc());

        // Example: with eight candidates, subList(0, 5) keeps the first five; the field then holds
        // a view backed by the sorted list.
        if (mMostPopularInterests.size() > 5) {
            mMostPopularInterests = mMostPopularInterests.subList(0, 5);
        }
    }

    /**
     * Removes from the list returned by the config any interest whose id matches a different
     * interest, then copies what remains into the popular list.
     */
    private void formWithoutDifferentInterests() {
        List<Interest> activitiesInterests = Data.APP_CONFIG.getActivitiesInterestsWithPriority();
        for (Iterator<Interest> iterator = activitiesInterests.iterator(); iterator.hasNext(); ) {
            Interest interest = iterator.next();
            for (Interest differentInterest : mDifferentInterests) {
                if (interest.getId().equals(differentInterest.getId())) {
                    iterator.remove();
                    break;
                }
            }
        }
        mMostPopularInterests.addAll(activitiesInterests);
    }

    /**
     * Removes candidates whose id is already in the user's selection, so the section only offers
     * new interests.
     */
    private void cutMyInterests() {
        for (Iterator<Interest> iterator = mMostPopularInterests.iterator(); iterator.hasNext(); ) {
            Interest interest = iterator.next();
            for (Interest profileInterest : mAllMyCheckedInterests) {
                if (interest.getId().equals(profileInterest.getId())) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    private void initToolbar(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // Save converts the working selection to ids, stores them on the profile, passes them to
        // the helper, and closes with RESULT_OK.
        toolbar.addButton(R.string.toolbar_action_save, (Toolbar.OnTextClickListener) () -> {
            List<String> allMyCheckedInterestsIds = new ArrayList<>();
            for (Interest interest : mAllMyCheckedInterests) {
                allMyCheckedInterestsIds.add(interest.getId());
            }
            Data.PROFILE.setInterests(allMyCheckedInterestsIds);
            mHelper.addInterests(allMyCheckedInterestsIds);

            setResult(Activity.RESULT_OK, null);
            close();
        });
    }

    private void initDifferentInterests(View view) {
        // The whole section stays hidden when no different interests were passed, and then neither
        // its recycler nor its adapter is created.
        if (!mDifferentInterests.isEmpty()) {
            ViewGroup differentInterestsContainer = view.findViewById(R.id.different_interests_container);
            differentInterestsContainer.setVisibility(View.VISIBLE);

            initProfileHeaderDifferentInterests(view);
            // Five is the row count shown before the user expands the list; the same limit is
            // passed to the expand button.
            initDifferentInterestsRecycler(view, 5);
            initCompoundButtonAdditionalInterests(view, 5);
        }
    }

    private void initProfileHeaderDifferentInterests(View view) {
        TextView profileHeaderDifferentInterests = view.findViewById(R.id.profile_header_different_interests);
        profileHeaderDifferentInterests.setText(String.format(getString(R.string.profile_header_interests), mGenitiveCase));
    }

    private void initDifferentInterestsRecycler(View view, int maxVisibleChildCount) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mAdapterDifferentInterests = getDifferentInterestsAdapter();

        mRecyclerViewDifferentInterests = view.findViewById(R.id.recycler_view_different_interests);
        mRecyclerViewDifferentInterests.setLayoutManager(manager);
        mRecyclerViewDifferentInterests.setNestedScrollingEnabled(false);
        mRecyclerViewDifferentInterests.setAdapter(mAdapterDifferentInterests);

        setInitialRecyclerHeight(mAdapterDifferentInterests, maxVisibleChildCount);
    }

    private void setInitialRecyclerHeight(AdSelectInterests adapter, int maxVisibleChildCount) {
        // Example: with 7 interests and a 48 px row, the height becomes 240 px, showing five rows.
        // With 5 interests the height is also fixed, but the button stays hidden.
        if (mDifferentInterests.size() >= maxVisibleChildCount) {
            // Deferred with post so the adapter's row height is read after the view has been laid
            // out rather than during onCreateView.
            mRecyclerViewDifferentInterests.post(() -> {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecyclerViewDifferentInterests.getLayoutParams();
                layoutParams.height = adapter.getItemViewHeight() * maxVisibleChildCount;
                mRecyclerViewDifferentInterests.setLayoutParams(layoutParams);
            });
        }
    }

    private AdSelectInterests getDifferentInterestsAdapter() {
        List items = UiUtils.convertToAdapterItems(mDifferentInterests);
        AdSelectInterests adapter = new AdSelectInterests(items);
        // A click flips the model's flag and the row's checkbox together, then updates the shared
        // selection to match.
        adapter.setOnItemClickListener(AdapterItemListenerTypes.ITEM, (AdRecyclerBase.OnItemClickListener<Interest>) (interest, view) -> {
            interest.setChecked(!interest.isChecked());

            CheckBox checkBox = view.findViewById(R.id.check_box);
            checkBox.setChecked(!checkBox.isChecked());

            updateAllMyCheckedInterests(interest);
        });
        return adapter;
    }

    private void initCompoundButtonAdditionalInterests(View view, int maxVisibleChildCount) {
        View differentInterestsDivider = view.findViewById(R.id.divider_different_interests);
        // The expand button appears only when there are more rows than the limit. Otherwise the
        // divider is shown at once, because all rows already fit.
        if (mDifferentInterests.size() > maxVisibleChildCount) {
            CompoundButton compoundButtonAdditionalInterests = view.findViewById(R.id.compound_button_additional_interests);
            compoundButtonAdditionalInterests.setTitle(String.format(getString(R.string.compound_button_title_additional_interests), mGenitiveCase));
            compoundButtonAdditionalInterests.setVisibility(View.VISIBLE);
            compoundButtonAdditionalInterests.setOnClickListener((v) -> {
                compoundButtonAdditionalInterests.setVisibility(View.GONE);
                differentInterestsDivider.setVisibility(View.VISIBLE);
                // Clicking expand lifts the fixed row-count height, hides the button and shows the
                // divider below the full list.
                mRecyclerViewDifferentInterests.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            });
        } else {
            differentInterestsDivider.setVisibility(View.VISIBLE);
        }
    }

    private void initMostPopularInterests(View view) {
        // The section is shown only when the filtered popular list is non-empty; otherwise
        // mAdapterMostPopular stays null.
        if (!mMostPopularInterests.isEmpty()) {
            ViewGroup mostPopularInterestsContainer = view.findViewById(R.id.most_popular_interests_container);
            mostPopularInterestsContainer.setVisibility(View.VISIBLE);

            initProfileHeaderMostPopular(view);
            initMostPopularRecycler(view);
        }
    }

    private void initProfileHeaderMostPopular(View view) {
        TextView header = view.findViewById(R.id.profile_header_most_popular);
        header.setText(R.string.profile_header_most_popular);
    }

    private void initMostPopularRecycler(View view) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        DraggableRecyclerView mostPopularRecyclerView = view.findViewById(R.id.recycler_view_most_popular);
        mostPopularRecyclerView.setLayoutManager(manager);
        mostPopularRecyclerView.setNestedScrollingEnabled(false);

        mAdapterMostPopular = getMostPopularAdapter();
        mostPopularRecyclerView.setAdapter(mAdapterMostPopular);
    }

    private AdSelectInterests getMostPopularAdapter() {
        List items = UiUtils.convertToAdapterItems(mMostPopularInterests);
        AdSelectInterests adapter = new AdSelectInterests(items);
        // Same toggle logic as the different-interests adapter, kept separate so each list has its
        // own adapter.
        adapter.setOnItemClickListener(AdapterItemListenerTypes.ITEM, (AdRecyclerBase.OnItemClickListener<Interest>) (interest, view) -> {
            interest.setChecked(!interest.isChecked());

            CheckBox checkBox = view.findViewById(R.id.check_box);
            checkBox.setChecked(!checkBox.isChecked());

            updateAllMyCheckedInterests(interest);
        });
        return adapter;
    }

    private void initByCategory(View view) {
        initProfileHeaderByCategory(view);
        initByCategoryRecycler(view);
    }

    private void initProfileHeaderByCategory(View view) {
        TextView header = view.findViewById(R.id.profile_header_by_category);
        header.setText(R.string.profile_header_by_category);
    }

    private void initByCategoryRecycler(View view) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), R.drawable.divider);
        itemDecoration.setMarginLeft(UiUtils.convertDpToPx(16.0F));

        DraggableRecyclerView RecyclerView = view.findViewById(R.id.recycler_view_by_category);
        RecyclerView.setLayoutManager(manager);
        RecyclerView.addItemDecoration(itemDecoration);
        RecyclerView.setNestedScrollingEnabled(false);

        AdSelectCategory adapter = getByCategoryAdapter();
        RecyclerView.setAdapter(adapter);
    }

    private AdSelectCategory getByCategoryAdapter() {
        List<InterestCategory> categories = Data.APP_CONFIG.getInterestCategories();
        // Sorts in place the list returned by the config, by category name.
        Collections.sort(categories, ComparatorFabric.getInterestCategoryByName());

        List items = UiUtils.convertToAdapterItems(categories);
        AdSelectCategory adapter = new AdSelectCategory(items);
        adapter.setOnItemClickListener(AdapterItemListenerTypes.ITEM, (AdRecyclerBase.OnItemClickListener<InterestCategory>) (category, view) -> {
            // Passes the current working selection to the category screen; its reply comes back
            // through onActivityResult under this request code.
            FrCategoryInterests fragment = FrCategoryInterests.getInstance(category, mAllMyCheckedInterests);
            openFragmentForResult(fragment, RequestCodes.CATEGORY_INTERESTS);
        });
        return adapter;
    }

    /**
     * Adds or removes the same object by equality, based on the flag the click handler just
     * flipped.
     */
    private void updateAllMyCheckedInterests(Interest interest) {
        if (interest.isChecked()) {
            mAllMyCheckedInterests.add(interest);
        } else {
            mAllMyCheckedInterests.remove(interest);
        }
    }
}
