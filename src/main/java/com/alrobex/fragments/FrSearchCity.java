/*
 * City search screen: each text change in the toolbar's search field is URL-encoded and passed to
 * the helper, which loads matching cities; results are shown through the public updateViews. While
 * a request runs the list container is hidden and a progress bar shown. Tapping a city returns it
 * with RESULT_OK as a Parcelable extra named city and closes the screen. Clearing the text empties
 * the list and calls the helper's incrementRequestsCount, and helper subscriptions are released in
 * onDestroy.
 */
package com.alrobex.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.adapters.AdSearchCity;
import com.alrobex.constants.AdapterItemListenerTypes;
import com.alrobex.dating.R;
import com.alrobex.helpers.for_fragments.HelperFrSearchCity;
import com.alrobex.models.City;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.ui.views.recycler_view.DraggableRecyclerView;
import com.alrobex.utils.UiUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class FrSearchCity extends FrBase {
    private AdSearchCity mAdapter;
    private HelperFrSearchCity mHelper;
    private ViewGroup mRecyclerViewContainer;
    private ProgressBar mProgressBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so it exists before the view and its text listener are set up.
        mHelper = new HelperFrSearchCity(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = initView(inflater, container, R.layout.fr_search_city);
        mProgressBar = root.findViewById(R.id.progress_bar);

        // initToolBar runs before initRecycler, which works because searchCity only runs on later
        // text changes, once mAdapter and mRecyclerViewContainer have been set.
        initToolBar(root);
        initRecycler(root);
        return root;
    }

    @Override
    public void onDestroy() {
        // Releases the helper's subscriptions before the fragment is torn down.
        mHelper.unsubscribeAll();
        super.onDestroy();
    }

    private void initToolBar(View root) {
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        toolbar.setSearchMode(R.string.hint_search_city);
        toolbar.setOnTextChangedListener(this::searchCity);
        // Opens the keyboard on the search editor so typing can start at once.
        showKeyboardPost(toolbar.getSearchEditor());
    }

    private void searchCity(String text) {
        // Empty text clears the list, hides both the list container and the progress bar, and
        // sends no request.
        if (!text.isEmpty()) {
            try {
                // Encoding turns spaces into plus signs and non-ASCII letters into UTF-8 escapes:
                // "New York" becomes "New+York", "Zürich" becomes "Z%C3%BCrich".
                text = URLEncoder.encode(text, "UTF-8");
                // The list stays hidden and the spinner shown until updateViews delivers results.
                mRecyclerViewContainer.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                mHelper.getCity(text);
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java runtime must support, so this branch only falls
                // back to an empty list.
                e.printStackTrace();
                mAdapter.setItems(UiUtils.convertToAdapterItems(new ArrayList<>()));
            }
        } else {
            mAdapter.setItems(UiUtils.convertToAdapterItems(new ArrayList<>()));
            mRecyclerViewContainer.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mHelper.incrementRequestsCount();
        }
    }

    private void initRecycler(View root) {
        mRecyclerViewContainer = root.findViewById(R.id.recycler_container);
        DraggableRecyclerView recyclerView = root.findViewById(R.id.recycler_view);

        // Layout for when no city matches, handed to the recycler as its empty view.
        View emptyView = View.inflate(getActivity(), R.layout.layout_no_result_cities, null);
        recyclerView.setEmptyView(emptyView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        AdRecyclerBase adapter = getAdapter();
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change, including the start of a drag, hides the keyboard.
                hideKeyboard();
            }
        });
    }

    /**
     * Also stores the adapter in mAdapter as a side effect, which searchCity and updateViews rely
     * on.
     */
    private AdRecyclerBase getAdapter() {
        mAdapter = new AdSearchCity();
        // Only clicks of type ITEM return a result; the tapped city becomes the screen's result
        // and the screen closes.
        mAdapter.setOnItemClickListener(AdapterItemListenerTypes.ITEM, (AdRecyclerBase.OnItemClickListener<City>) (item, view) -> {
            City city = item;
            setResult(Activity.RESULT_OK, getIntentForResult(city));
            close();
        });
        return mAdapter;
    }

    private Intent getIntentForResult(City city) {
        Intent intent = new Intent();
        // The cast selects the Parcelable overload of putExtra, so the receiver reads the city
        // back as a Parcelable under the key city.
        intent.putExtra("city", (Parcelable) city);
        return intent;
    }

    /**
     * Replaces the list with the given cities, hides the spinner and shows the container; with an
     * empty list the recycler's empty view is what appears.
     */
    public void updateViews(List<City> cities) {
        mAdapter.setItems(UiUtils.convertToAdapterItems(cities));
        mProgressBar.setVisibility(View.GONE);
        mRecyclerViewContainer.setVisibility(View.VISIBLE);
    }
}
