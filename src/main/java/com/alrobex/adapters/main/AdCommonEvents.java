/*
 * Binds event rows and section headers into a RecyclerView for an events tab fragment, and
 * supplies the pinned-header callbacks that StickyHeaderItemDecoration uses. generateViewHolder
 * picks a holder by view type, and each holder's fillData fills its views from the item value.
 * Event rows pass opening, viewing and interest changes to the fragment, and keep EventsManager's
 * interesting list in step. Header lookup walks positions backwards to the nearest header row.
 */
package com.alrobex.adapters.main;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.constants.AdapterItemTypes;
import com.alrobex.constants.Constants;
import com.alrobex.constants.EventsManager;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.pages.events.FrTabEventsBase;
import com.alrobex.models.AdapterItem;
import com.alrobex.models.City;
import com.alrobex.models.EventsEdge;
import com.alrobex.models.EventsHeader;
import com.alrobex.models.EventsNode;
import com.alrobex.models.EventsViewerRelated;
import com.alrobex.ui.views.recycler_view.decorations.StickyHeaderItemDecoration;
import com.alrobex.utils.DateFormatter;
import com.alrobex.utils.ImageUtils;
import com.alrobex.utils.UiUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AdCommonEvents extends AdRecyclerBase implements StickyHeaderItemDecoration.StickyHeaderListener {

    /**
     * Receives every user action from the rows: opening an event, marking it viewed, sharing, and
     * adding or removing it from the interesting tab.
     */
    private FrTabEventsBase mFragment;

    public AdCommonEvents(List<AdapterItem> list, FrTabEventsBase fragment) {
        super(list);
        mFragment = fragment;
    }

    @Override
    protected ViewHolder generateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the three handled here yields a null holder.
        ViewHolder viewHolder = null;
        View view;
        if (viewType == AdapterItemTypes.ITEM) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_common_event, parent, false);
            viewHolder = new AdCommonEvents.ItemViewHolder(view);
        } else if (viewType == 7) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_common_event_header, parent, false);
            viewHolder = new AdCommonEvents.HeaderViewHolder(view);
        } else if (viewType == AdapterItemTypes.FOOTER_PROGRESS) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_footer_progress_linear_gray, parent, false);
            viewHolder = new ProgressViewHolder(view);
        }
        return viewHolder;
    }

    public class ItemViewHolder extends ViewHolder<EventsEdge> {

        private ViewGroup mClickableContainer;
        private ImageView mPhoto;
        private TextView mDate;
        private TextView mNewEvent;
        private TextView mFree;
        private TextView mPopular;
        private TextView mName;
        private TextView mAddress;
        private TextView mInterested;
        private TextView mShare;

        ItemViewHolder(View itemView) {
            super(itemView);
            mClickableContainer = itemView.findViewById(R.id.clickable_container);
            mPhoto = itemView.findViewById(R.id.photo);
            mDate = itemView.findViewById(R.id.date);
            mNewEvent = itemView.findViewById(R.id.new_event);
            mFree = itemView.findViewById(R.id.free);
            mPopular = itemView.findViewById(R.id.popular);
            mName = itemView.findViewById(R.id.name);
            mAddress = itemView.findViewById(R.id.address);
            mInterested = itemView.findViewById(R.id.interested);
            mShare = itemView.findViewById(R.id.share);
        }

        @Override
        public void fillData(final EventsEdge edge, int position) {

            EventsNode node = edge.getNode();

            // Margins depend on the neighbouring rows, so they are reset on every bind because
            // holders are recycled between positions.
            setItemMargins(position);

            // The new label is cleared as viewed before the event opens, so the click also counts
            // as a view.
            mClickableContainer.setOnClickListener(view -> {
                hideNewLabel(GestureEvent.CLICK);
                mFragment.openEventInformation(edge);
            });

            ImageUtils.setImageByUrl(node.getLogo(), mPhoto);

            fillDate(node);
            // Stores the node in the label's tag; hideNewLabel reads it from there, so fillData
            // must run before any hideNewLabel call.
            fillNewEvent(node);

            mFree.setVisibility(node.getFree() ? View.VISIBLE : View.GONE);
            mPopular.setVisibility(!node.getPopular() ? View.GONE : View.VISIBLE);

            mName.setText(node.getName());

            fillAddress(node);
            fillInterested(edge);
            fillShare(node);
        }

        // On scroll the label is hidden only once the item is fully on screen
        public void hideNewLabel(GestureEvent gestureEvent) {
            // Nothing happens once a view time is set, so repeated scroll callbacks notify the
            // fragment at most once per event. A click skips the on-screen check; a scroll needs
            // the whole container on screen and then fades the label over 300 ms.
            EventsNode eventsNode = (EventsNode) mNewEvent.getTag();
            EventsViewerRelated eventsViewerRelated = eventsNode.getViewerRelated();
            boolean isViewed = eventsViewerRelated.getViewDt() != null;
            if (!isViewed && (gestureEvent == GestureEvent.CLICK || isPhotoCompletelyVisible())) {
                eventsViewerRelated.setViewDtInMillis(System.currentTimeMillis());
                if (gestureEvent == GestureEvent.SCROLL) {
                    mNewEvent.animate().alpha(0).setDuration(300).start();
                } else {
                    mNewEvent.setAlpha(0);
                }
                mFragment.markEventsAsViewed(eventsNode);
            }
        }

        private boolean isPhotoCompletelyVisible() {
            // A detached or hidden container never counts as visible.
            if (!mClickableContainer.isShown()) {
                return false;
            }
            DisplayMetrics displayMetrics = mClickableContainer.getResources().getDisplayMetrics();
            Rect screenRect = new Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
            Rect rootContainerRect = new Rect();
            mClickableContainer.getGlobalVisibleRect(rootContainerRect);
            // getGlobalVisibleRect gives only the visible part, so the bottom is rebuilt from top
            // plus full height; a row cut off at the screen's bottom edge then reaches past the
            // screen rect and fails the check.
            return screenRect.contains(rootContainerRect.left, rootContainerRect.top, rootContainerRect.right, rootContainerRect.top + mClickableContainer.getHeight());
        }

        /**
         * Each row gets 8dp side margins. The first row after a header gets an 8dp top margin,
         * otherwise 0. A row directly above the next header gets a 16dp bottom margin, otherwise
         * 8dp.
         */
        private void setItemMargins(int position) {
            int defaultMargin = UiUtils.convertDpToPx(8);
            int topMargin = 0;
            int bottomMargin = defaultMargin;
            if (getItem(position - 1).getValue() instanceof EventsHeader) {
                topMargin = defaultMargin;
            }
            // The bounds check keeps the last row from reading past the list.
            if (position < (getItemCount() - 1) && getItem(position + 1).getValue() instanceof EventsHeader) {
                bottomMargin = UiUtils.convertDpToPx(16);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(defaultMargin, topMargin, defaultMargin, bottomMargin);
            itemView.setLayoutParams(params);
        }

        private void fillDate(EventsNode node) {

            String locale = Locale.getDefault().getCountry();

            long startDtInMillis = node.getStartDtInMillis();

            Calendar eventStartTime = Calendar.getInstance();
            long currentTime = eventStartTime.getTimeInMillis();

            Calendar startTime = Calendar.getInstance();
            startTime.setTimeInMillis(startDtInMillis);
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            locale.equalsIgnoreCase("US");
            // The year is added only when the start falls in another calendar year, giving "MMM d
            // yyyy" instead of "MMM d".
            String dateFormat = "MMM d"
                    + (startTime.get(Calendar.YEAR) != currentYear ? " yyyy" : "");

            long endDtInMillis = node.getEndDtInMillis();

            String date;
            // Order matters. A running event (start ≤ now ≤ end, inclusive) shows "now" even if it
            // started today. Only a start today that is not yet running shows "today". Everything
            // else shows the formatted start date.
            if (currentTime >= startDtInMillis && currentTime <= endDtInMillis) {
                date = mDate.getContext().getString(R.string.events_item_now);
            } else if (DateUtils.isToday(startDtInMillis)) {
                date = mDate.getContext().getString(R.string.events_item_today);
            } else {
                date = DateFormatter.formatDate(startDtInMillis, dateFormat);
            }

            mDate.setText(date);
        }

        private void fillNewEvent(EventsNode node) {
            // A null view time means the viewer has not seen the event, so the label is fully
            // opaque; otherwise it is transparent but still laid out.
            boolean isNew = node.getViewerRelated().getViewDt() == null;
            mNewEvent.setAlpha(isNew ? 1 : 0);
            mNewEvent.setTag(node);
        }

        private void fillAddress(EventsNode node) {
            City city = node.getCity();
            String cityName = city.getName();

            String from;

            // Composite mode joins address1, address2 and the city with ", ", skipping empty
            // address parts; for example, an empty address1, address2 "B" and city "C" give "B,
            // C". Otherwise the text is city then country.
            boolean fullAddress = node.getUseCompositeAddress();
            if (fullAddress) {
                String address1 = node.getAddress1();
                String address2 = node.getAddress2();
                if(TextUtils.isEmpty(address1)) {
                    address1 = "";
                }
                if(!TextUtils.isEmpty(address2)) {
                    address1 += (TextUtils.isEmpty(address1) ? "" : ", ") + address2;
                }
                from = address1 + (TextUtils.isEmpty(address1) ? "" : ", ") + cityName;
            } else {
                String countryName = city.getCountryName();
                // Only an empty city name drops the separator; the country is always appended.
                from = cityName + (TextUtils.isEmpty(cityName) ? "" : ", ") + countryName;
            }

            mAddress.setText(from);
        }

        private void fillInterested(EventsEdge edge) {
            EventsViewerRelated eventsViewerRelated = edge.getNode().getViewerRelated();
            mInterested.setTag(eventsViewerRelated);
            // Pre-set the inverse state so the toggle below applies the current one without saving it
            mInterested.setSelected(!eventsViewerRelated.getInterested());
            mInterested.setOnClickListener(view -> {
                toggleInterested(edge);
            });
            toggleInterested(null);
        }

        /**
         * Flips the button between its two states based on its current selected flag, writing the
         * new value into the tag's viewer data. A null edge only redraws the button. A real edge,
         * from a tap, also updates the shared interesting list and the fragment.
         */
        private void toggleInterested(EventsEdge edge) {
            EventsViewerRelated eventsViewerRelated = (EventsViewerRelated) mInterested.getTag();
            if (!mInterested.isSelected()) {
                eventsViewerRelated.setInterested(true);
                mInterested.setSelected(true);
                // Blue text and the "on" icon mark the interested state; grey text and the "off"
                // icon mark the other.
                mInterested.setTextColor(Color.parseColor("#24A2F6"));
                mInterested.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_event_button_interested_on_18dp, 0, 0, 0);
                if (edge != null) {
                    EventsManager.addEventsEdge(edge, EventsManager.getEventsByType(Constants.EventArgTypeEnum.INTERESTING));
                    mFragment.addEventToInteresting(edge);
                }
            } else {
                eventsViewerRelated.setInterested(false);
                mInterested.setSelected(false);
                mInterested.setTextColor(Color.parseColor("#747474"));
                mInterested.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_event_button_interested_off_18dp, 0, 0, 0);
                if (edge != null) {
                    EventsManager.removeEventsEdge(edge, EventsManager.getEventsByType(Constants.EventArgTypeEnum.INTERESTING));
                    mFragment.removeEventFromInteresting(edge);
                }
            }
        }

        private void fillShare(EventsNode node) {
            mShare.setOnClickListener(view -> {
                UiUtils.showEventShareChooser(mFragment.getActivity(), node);
            });
        }
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // If no header is found at or above the position, the header at position 0 is assumed.
        int headerPosition = 0;
        int position = itemPosition;
        // Scans from the item itself upward, so a header position maps to itself; for example,
        // with headers at 0 and 5, item 8 maps to 5.
        do {
            if (this.isHeader(position)) {
                headerPosition = position;
                break;
            }
            position -= 1;
        } while (position >= 0);
        return headerPosition;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        return R.layout.item_common_event_header;
    }

    @Override
    public void bindHeaderData(View headerView, int headerPosition) {
        // The pinned copy shows a shadow and hides the divider line, unlike the in-list header
        // rows.
        headerView.findViewById(R.id.shadow).setVisibility(View.VISIBLE);
        headerView.findViewById(R.id.line).setVisibility(View.GONE);
        // headerPosition must point at a header row, since the value is cast to EventsHeader.
        EventsHeader eventsHeader = (EventsHeader) getItem(headerPosition).getValue();
        TextView location = headerView.findViewById(R.id.location);
        fillHeaderData(location, eventsHeader);
    }

    @Override
    public boolean isHeader(int itemPosition) {
        return getItemViewType(itemPosition) == 7;
    }

    public class HeaderViewHolder extends ViewHolder<EventsHeader> {

        private TextView mLocation;
        private View mLine;

        HeaderViewHolder(View itemView) {
            super(itemView);
            mLocation = itemView.findViewById(R.id.location);
            mLine = itemView.findViewById(R.id.line);
        }

        @Override
        public void fillData(final EventsHeader header, int position) {

            // The divider line is hidden only for the header at the top of the list, since it has
            // nothing above it to separate.
            if (position == 0) {
                mLine.setVisibility(View.GONE);
            } else {
                mLine.setVisibility(View.VISIBLE);
            }

            fillHeaderData(mLocation, header);
        }
    }

    private void fillHeaderData(TextView view, final EventsHeader header) {
        view.setText(header.getName());
    }

    /**
     * Tells hideNewLabel whether to require full visibility and fade (SCROLL) or to hide the label
     * at once (CLICK).
     */
    public enum GestureEvent {
        SCROLL, CLICK
    }
}
