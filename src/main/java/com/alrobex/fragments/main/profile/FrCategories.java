/*
 * Lists the interest categories from the app config and opens the interest picker for the tapped
 * one. The picker receives the category together with the profile's current interests in it, and
 * is opened for a result. When the picker reports success, this screen passes a success result up
 * and closes, so both screens leave together.
 */
package com.alrobex.fragments.main.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.adapters.main.profile.AdCategories;
import com.alrobex.constants.AdapterItemListenerTypes;
import com.alrobex.constants.Data;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.fragments.main.people_nearby.interests.FrCategoryInterests;
import com.alrobex.models.AdapterItem;
import com.alrobex.models.Interest;
import com.alrobex.models.InterestCategory;
import com.alrobex.ui.views.recycler_view.DraggableRecyclerView;
import com.alrobex.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class FrCategories extends FrBase {

    private List<InterestCategory> mCategories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once from the shared app config; the adapter is built from this list.
        mCategories = Data.APP_CONFIG.getInterestCategories();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RequestCodes.CATEGORY_INTERESTS:
                if (resultCode == Activity.RESULT_OK) {
                    // A cancelled picker leaves this screen open so another category can be
                    // chosen.
                    setResult(Activity.RESULT_OK, null);
                    close();
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_categories);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initRecycler(view);
    }

    private void initRecycler(View view) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        DraggableRecyclerView recyclerView = view.findViewById(R.id.recycler_view_categories);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(getCategoriesAdapter());
    }

    private AdCategories getCategoriesAdapter() {
        List<AdapterItem> categories = UiUtils.convertToAdapterItems(mCategories);
        AdCategories adapter = new AdCategories(categories);
        adapter.setOnItemClickListener(AdapterItemListenerTypes.ITEM, (AdRecyclerBase.OnItemClickListener<InterestCategory>) (model, view) -> {
            // The profile stores interest ids; they are resolved to full Interest objects through
            // the config before filtering.
            List<Interest> profileInterests = Data.APP_CONFIG.getInterestsByIds(Data.PROFILE.getInterests());

            // The tapped category is matched by id against the config's list, and the loop stops
            // at the first match; if no id matches, nothing opens.
            for (InterestCategory category : Data.APP_CONFIG.getInterestCategories()) {
                if (category.getId().equals(model.getId())) {
                    List<Interest> categoryInterests = new ArrayList<>();
                    // Keeps only the profile's interests whose category id equals this category,
                    // so the picker starts with just its own selections.
                    for (Interest interest : profileInterests) {
                        if (interest.getCategoryId().equals(category.getId())) {
                            categoryInterests.add(interest);
                        }
                    }

                    openFragmentForResult(FrCategoryInterests.getInstance(category, categoryInterests),
                            RequestCodes.CATEGORY_INTERESTS);
                    break;
                }
            }
        });
        return adapter;
    }
}
