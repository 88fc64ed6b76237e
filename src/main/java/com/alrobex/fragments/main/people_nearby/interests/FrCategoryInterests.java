/*
 * Lets the user tick or untick interests within one category and save the difference. onCreate
 * loads the category's interests from the app config and marks those whose ids appear in the
 * passed list of the user's interests, remembering them as the initial set. A toolbar search
 * filters the same interest objects by title prefix, so ticks survive filtering. Save compares the
 * ticked set with the initial set, updates Data.PROFILE, and asks the helper to add and remove
 * ids. It then returns both lists as the fragment result and closes.
 */
package com.alrobex.fragments.main.people_nearby.interests;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.adapters.main.people_nearby.interests.AdSelectInterests;
import com.alrobex.constants.AdapterItemListenerTypes;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.helpers.for_fragments.main.people_nearby.interests.HelperFrCategoryInterests;
import com.alrobex.models.Interest;
import com.alrobex.models.InterestCategory;
import com.alrobex.models.Profile;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.ui.views.recycler_view.DraggableRecyclerView;
import com.alrobex.utils.ComparatorFabric;
import com.alrobex.utils.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FrCategoryInterests extends FrBase {
    private InterestCategory mInterestCategory;
    private List<Interest> mCategoryInterests;
    private List<Interest> mInitialCheckedCategoryInterests;
    private View mSearch;
    private View mSaveButton;
    private AdSelectInterests mAdapter;
    private HelperFrCategoryInterests mHelper;

    /**
     * The list is cast to ArrayList for the Bundle, so callers must pass an ArrayList or the cast
     * throws ClassCastException.
     */
    public static FrCategoryInterests getInstance(InterestCategory interestCategory, List<Interest> allMyCheckedInterests) {
        Bundle args = new Bundle();
        args.putParcelable("interest_category", interestCategory);
        args.putParcelableArrayList("all_my_checked_interests", (ArrayList<? extends Parcelable>) allMyCheckedInterests);

        FrCategoryInterests fragment = new FrCategoryInterests();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new HelperFrCategoryInterests(this);
        mInitialCheckedCategoryInterests = new ArrayList<>();

        Bundle args = getArguments();
        mInterestCategory = args.getParcelable("interest_category");
        List<Interest> allMyCheckedInterests = args.getParcelableArrayList("all_my_checked_interests");
        initCategoryInterests(allMyCheckedInterests);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_category_interests);
        initToolbar(view);
        initRecycler(view);

        return view;
    }

    private void initCategoryInterests(List<Interest> allMyCheckedInterests) {
        mCategoryInterests = Data.APP_CONFIG.getInterestsByCategoryId(mInterestCategory.getId());

        // Matches by id, because the passed interests are separate objects from the config ones.
        // The break stops at the first match per category interest.
        for (Interest interest : mCategoryInterests) {
            for (Interest checkedInterest : allMyCheckedInterests) {
                if (interest.getId().equals(checkedInterest.getId())) {
                    interest.setChecked(true);
                    // Stores the same instances held in mCategoryInterests, so later removeAll
                    // calls match them even by identity.
                    mInitialCheckedCategoryInterests.add(interest);
                    break;
                }
            }
        }

        // Sorted only after marking, so both the list and the saved results follow name order.
        Collections.sort(mCategoryInterests, ComparatorFabric.getInterestsByName());
    }

    private void initToolbar(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(mInterestCategory.getTitle());
        // While searching, the search and save buttons are hidden. The search's close action
        // restores both and hides the keyboard.
        mSearch = toolbar.addButton(R.drawable.ic_people_nearby_blue_24dp, (Toolbar.OnImageClickListener) () -> {
            toolbar.setSearchMode(R.string.hint_search_interest);
            toolbar.setOnTextChangedListener(this::searchInterest);
            toolbar.showSearch(v -> {
                toolbar.hideSearch();
                mSearch.setVisibility(View.VISIBLE);
                mSaveButton.setVisibility(View.VISIBLE);
                hideKeyboard();
            });
            showKeyboardPost(toolbar.getSearchEditor());
            mSearch.setVisibility(View.GONE);
            mSaveButton.setVisibility(View.GONE);
        });
        mSaveButton = toolbar.addButton(R.string.toolbar_action_save, (Toolbar.OnTextClickListener) () -> {
            List<Interest> allCheckedInterests = getCheckedInterests();
            Profile profile = Data.PROFILE;
            // Gets the full ticked list before the removeAll below shrinks that same list to only
            // the new additions.
            profile.addInterests(allCheckedInterests);

            // Initial minus now ticked gives the removals, e.g. initial {A,B} and ticked {B,C}
            // give removed {A}.
            List<Interest> uncheckedInterests = new ArrayList<>(mInitialCheckedCategoryInterests);
            uncheckedInterests.removeAll(allCheckedInterests);
            List<Interest> interestsRemovedFromDb = new ArrayList<>(uncheckedInterests);

            // Now ticked minus initial gives the additions; with the same example, added {C}.
            allCheckedInterests.removeAll(mInitialCheckedCategoryInterests);
            List<Interest> interestsAddedToDb = new ArrayList<>(allCheckedInterests);

            profile.removeInterests(interestsRemovedFromDb);

            mHelper.addInterests(getInterestIds(interestsAddedToDb));
            mHelper.removeInterests(getInterestIds(interestsRemovedFromDb));

            // Returns both deltas so the caller can update its own list without reloading.
            Intent data = new Intent();
            data.putParcelableArrayListExtra("added_interests", (ArrayList<? extends Parcelable>) interestsAddedToDb);
            data.putParcelableArrayListExtra("removed_interests", (ArrayList<? extends Parcelable>) interestsRemovedFromDb);
            setResult(Activity.RESULT_OK, data);
            close();
        });
    }

    private List<String> getInterestIds(List<Interest> interests) {
        List<String> interestIds = new ArrayList<>();

        // Keeps the input order, so ids follow the name-sorted order.
        for (Interest interest : interests) {
            interestIds.add(interest.getId());
        }

        return interestIds;
    }

    private void searchInterest(String query) {
        List<Interest> interests;

        // The match is a case-insensitive prefix match on the title: "ru" matches "Running" but
        // not "Crunch".
        if (!query.isEmpty()) {
            interests = new ArrayList<>();

            for (Interest interest : mCategoryInterests) {
                if (interest.getTitle().toLowerCase().startsWith(query.toLowerCase())) {
                    interests.add(interest);
                }
            }
        } else {
            // An empty query shows the full list again, the same list instance the adapter started
            // with.
            interests = mCategoryInterests;
        }

        List items = UiUtils.convertToAdapterItems(interests);
        mAdapter.setItems(items);
    }

    private void initRecycler(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        DraggableRecyclerView recyclerView = view.findViewById(R.id.recycler_view_category_interests);
        recyclerView.setLayoutManager(layoutManager);

        View noResultView = View.inflate(getActivity(), R.layout.layout_no_result_interests, null);
        // The recycler shows this view when a search leaves no items.
        recyclerView.setEmptyView(noResultView);

        recyclerView.setAdapter(getCategoryInterestsAdapter());
    }

    private AdSelectInterests getCategoryInterestsAdapter() {
        List items = UiUtils.convertToAdapterItems(mCategoryInterests);
        mAdapter = new AdSelectInterests(items);

        mAdapter.setOnItemClickListener(AdapterItemListenerTypes.ITEM, (AdRecyclerBase.OnItemClickListener<Interest>) (item, v) -> {
            // Flips the model flag and the row's checkbox directly, without rebinding the row
            // through the adapter.
            item.setChecked(!item.isChecked());

            CheckBox checkBox = v.findViewById(R.id.check_box);
            checkBox.setChecked(!checkBox.isChecked());
        });

        return mAdapter;
    }

    private List<Interest> getCheckedInterests() {
        List<Interest> allCheckedInterests = new ArrayList<>();

        // Reads the model flags rather than the views, so rows filtered out by a search still
        // count.
        for (Interest interest : mCategoryInterests) {
            if (interest.isChecked()) {
                allCheckedInterests.add(interest);
            }
        }

        return allCheckedInterests;
    }
}
