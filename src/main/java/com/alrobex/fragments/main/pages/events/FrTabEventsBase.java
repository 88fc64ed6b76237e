/*
 * Shows one list of events in a RecyclerView with sticky city headers and loads more pages as the
 * user scrolls to the end. The list itself is held by EventsManager and looked up by getType(), so
 * this fragment only rebuilds adapter items from it. loadNextPage asks for the page after the last
 * cursor, appends it to that shared Events object and calls updateAdapter again. A null page info
 * means nothing has been loaded yet. Subclasses choose the list, and the reason passed on with
 * opened or liked events.
 */
package com.alrobex.fragments.main.pages.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrobex.adapters.main.AdCommonEvents;
import com.alrobex.constants.AdapterItemTypes;
import com.alrobex.constants.Constants;
import com.alrobex.constants.EventsManager;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.fragments.main.events.FrEventInformation;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.models.AdapterItem;
import com.alrobex.models.City;
import com.alrobex.models.Events;
import com.alrobex.models.EventsEdge;
import com.alrobex.models.EventsFilter;
import com.alrobex.models.EventsHeader;
import com.alrobex.models.EventsNode;
import com.alrobex.ui.views.recycler_view.decorations.StickyHeaderItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of FrEvents: the events of its list (EventsManager keeps them for the session), under a
 * header per city, loaded page by page with the filter of EventsManager.
 */
public abstract class FrTabEventsBase extends FrBase {

    private AdCommonEvents mAdapter;
    private TextView mEmpty;
    /**
     * Set while this fragment has a page request out, so scroll events do not start a second one;
     * cleared on both success and error.
     */
    private boolean mIsLoading;

    protected abstract Constants.EventArgTypeEnum getType();

    protected abstract Constants.EventsReasonValue getReason();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_tab_events);
        mEmpty = view.findViewById(R.id.empty);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mAdapter = new AdCommonEvents(new ArrayList<>(), this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new StickyHeaderItemDecoration(mAdapter, 0));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Runs on every scroll once the last item is visible, and loadNextPage drops the
                // call while loading or after the last page. With an empty adapter the right side
                // is -1, so any position passes, even -1 when nothing is laid out.
                if (layoutManager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    loadNextPage();
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateAdapter();
    }

    /**
     * Shows the list as EventsManager holds it, loading its first page when nothing is loaded yet.
     */
    public void updateAdapter() {
        // Null until onCreateView has run, and this public method can be called on a tab whose
        // view is not built yet.
        if (mAdapter == null) {
            return;
        }
        Events events = EventsManager.getEventsByType(getType());
        mAdapter.setItems(toItems(events.getEdges()));
        // No page info means the list was never fetched, so the empty view is left as it is until
        // the first page arrives and this runs again.
        if (events.getPageInfo() == null) {
            loadNextPage();
        } else {
            mEmpty.setVisibility(events.getEdges().isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The position is ignored and the whole list is rebuilt.
     */
    public void updateAdapter(int position) {
        updateAdapter();
    }

    private void loadNextPage() {
        Events events = EventsManager.getEventsByType(getType());
        // Skips while a request is out, or once a loaded page says there is no next page; a list
        // with no page info yet is always fetched.
        if (mIsLoading || events.getPageInfo() != null && !events.getPageInfo().getHasNextPage()) {
            return;
        }
        mIsLoading = true;
        GraphqlSingleton.query(new ObserverBase(mHelper, new GraphqlQuery(R.string.events, new Variables(getType(), events.getLastCursor(), EventsManager.getEventsFilter()))) {
            @Override
            public void onSuccess(GraphqlData data) {
                mIsLoading = false;
                // Appends to the Events object read when the request was made, then rebuilds the
                // items from it.
                events.addPage(data.viewer.events);
                updateAdapter();
            }

            @Override
            public void onError(Exception e) {
                mIsLoading = false;
            }
        });
    }

    /**
     * A header goes before each run of events in one city.
     */
    private List<AdapterItem> toItems(List<EventsEdge> edges) {
        List<AdapterItem> items = new ArrayList<>();
        String cityId = null;
        for (EventsEdge edge : edges) {
            City city = edge.getNode().getCity();
            // Only the previous edge is compared, so a city that comes back after another gets a
            // second header: cities A, A, B, A give header A, two events, header B, one event,
            // header A, one event.
            if (items.isEmpty() || !city.getId().equals(cityId)) {
                cityId = city.getId();
                items.add(new AdapterItem<>(new EventsHeader(city.getName()), 7));
            }
            items.add(new AdapterItem<>(edge, AdapterItemTypes.ITEM));
        }
        return items;
    }

    public void openEventInformation(EventsEdge edge) {
        // The result of the event screen goes to the parent fragment, not to this tab.
        openFragmentForResultWithTarget(FrEventInformation.getInstance(edge, getReason()), getParentFragment(), 41);
    }

    public void markEventsAsViewed(EventsNode node) {
        mHelper.markEventsAsViewed(node.getId());
    }

    public void addEventToInteresting(EventsEdge edge) {
        mHelper.addEventToInteresting(edge.getNode().getId(), Constants.EventsTypeValue.EVENTS_LIST, getReason());
    }

    public void removeEventFromInteresting(EventsEdge edge) {
        mHelper.removeEventFromInteresting(edge.getNode().getId());
    }

    /**
     * The events query's variables: the list, the page after the cursor, and the filter (dates in
     * epoch seconds, endDt 0 for all time).
     */
    private static class Variables {
        final String type;
        final String after;
        final String cityId;
        final long startDt;
        final long endDt;
        final boolean freeOnly;

        /**
         * The type is sent as the enum's name, and a missing city sends a null cityId. The times
         * are divided by 1000 in integer division, so 1,700,000,000,500 ms becomes 1,700,000,000
         * s.
         */
        Variables(Constants.EventArgTypeEnum type, String after, EventsFilter filter) {
            this.type = type.name();
            this.after = after;
            this.cityId = filter.getCity() != null ? filter.getCity().getId() : null;
            this.startDt = filter.getStartDt() / 1000;
            this.endDt = filter.getEndDt() / 1000;
            this.freeOnly = filter.getFreeOnly();
        }
    }
}
