/*
 * Shows the details page for one event, built from an EventsEdge and a reason value passed in the
 * fragment arguments. onCreate reads the arguments and creates the helper, then onViewCreated
 * fills each section in turn from the edge's node: toolbars, photo, flags, name, interest toggle,
 * share, date range, address and web link. Scrolling fades the opaque app bar in and the
 * transparent toolbar out over a short band near the bottom of the photo. Toggling interest
 * changes the viewer-related object kept in the button's tag, updates the INTERESTING list in
 * EventsManager and notifies the helper.
 */
package com.alrobex.fragments.main.events;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.alrobex.constants.Constants;
import com.alrobex.constants.EventsManager;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.EventsEdge;
import com.alrobex.models.EventsViewerRelated;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.utils.DateFormatter;
import com.alrobex.utils.ImageUtils;
import com.alrobex.utils.UiUtils;

import java.util.Calendar;
import java.util.Locale;

public class FrEventInformation extends FrBase {

    /**
     * Receives add and remove calls when the user toggles interest on this page.
     */
    private HelperBase mPresenter;
    private EventsEdge mEventsEdge;
    /**
     * Passed along with every add-to-interesting call so the helper gets the reason the page was
     * opened.
     */
    private Constants.EventsReasonValue mEventsReasonValue;
    /**
     * Both toolbar fields are set in onViewCreated and then read by the scroll listener, so they
     * must be assigned before any scroll happens.
     */
    private AppBarLayout mAppBarLayout;
    private Toolbar mToolbarUnder;

    /**
     * Puts the edge and reason into the arguments bundle under the keys onCreate reads back, so
     * they are kept when the system recreates the fragment.
     */
    public static Fragment getInstance(EventsEdge eventsEdge,
                                       Constants.EventsReasonValue eventsReasonValue) {
        Bundle args = new Bundle();
        args.putParcelable("event_edge", eventsEdge);
        args.putSerializable("events_reason_value", eventsReasonValue);
        Fragment fragment = new FrEventInformation();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment must be built through getInstance: the arguments are read without a null
        // check, and every init method dereferences mEventsEdge.
        mPresenter = new HelperBase(getActivity());
        mEventsEdge = getArguments().getParcelable("event_edge");
        mEventsReasonValue = (Constants.EventsReasonValue) getArguments().getSerializable("events_reason_value");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return initView(inflater, container,
                        R.layout.fr_event_information);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The toolbars are set up before the scroll listener is attached because the listener
        // writes the alpha of both toolbar fields.
        initToolbarUnder(view);
        initToolbarAbove(view);
        initScrollView(view);
        initPhoto(view);
        initFree(view);
        initPopular(view);
        initName(view);
        initInterested(view);
        initShare(view);
        initDateTime(view);
        initLocation(view);
        initEventWeb(view);
        initDescription(view);
    }

    private void initToolbarUnder(View view) {
        mToolbarUnder = view.findViewById(R.id.toolbar_under);
        mToolbarUnder.setTransparentMode();
    }

    private void initToolbarAbove(View view) {
        mAppBarLayout = view.findViewById(R.id.app_bar_layout);
        mAppBarLayout.setAlpha(0); // Initial AppBarLayout is transparent

        Toolbar toolbarAbove = view.findViewById(R.id.toolbar_above);
        toolbarAbove.setTitle(mEventsEdge.getNode().getName());
    }

    private void initScrollView(View view) {
        // Read once here; the lambda captures it instead of looking the dimension up on every
        // scroll event.
        final int eventImageSize = getDimensionPixelOffset(R.dimen.event_info_photo_height);

        NestedScrollView scrollView = view.findViewById(R.id.scroll_view);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The scroll offset at which the photo's bottom edge meets the bottom of the toolbar:
            // photo height minus status bar height minus toolbar height. For example, a 600 px
            // photo, a 60 px status bar and a 140 px toolbar give 400.
            int collapsingSize = eventImageSize;
            collapsingSize -= UiUtils.getStatusBarHeight(getActivity());
            collapsingSize -= getDimensionPixelOffset(R.dimen.toolbar_height);

            int gap = UiUtils.convertDpToPx(12F);

            // The fade band ends at collapsingSize and starts one gap earlier. At 3x density the
            // 12 dp gap is 36 px, so with collapsingSize 400 the band runs from 364 to 400.
            final int startColorChangeLine = collapsingSize - gap;
            final int endColorChangeLine = startColorChangeLine + gap;

            // Below the band only the transparent toolbar shows; above it only the app bar. Inside
            // it both alphas move linearly: scrollY 382 gives (382 - 364) / 36 = 0.5, so each view
            // is half visible.
            if (scrollY < startColorChangeLine) {
                mAppBarLayout.setAlpha(0F);
                mToolbarUnder.setAlpha(1F);
            } else if (scrollY <= endColorChangeLine) {
                final float colorChangeDelta = endColorChangeLine - startColorChangeLine;
                final float currentPosition = scrollY - startColorChangeLine;
                final float percentage = currentPosition / colorChangeDelta;

                mAppBarLayout.setAlpha(percentage);
                mToolbarUnder.setAlpha(Math.abs(1F - percentage));

            } else {
                mAppBarLayout.setAlpha(1F);
                mToolbarUnder.setAlpha(0F);
            }
        });
    }

    private void initPhoto(View view) {
        ImageView eventInfoPhoto = view.findViewById(R.id.event_info_photo);
        ImageUtils.setImageByUrl(mEventsEdge.getNode().getLogo(), eventInfoPhoto);
    }

    private void initPopular(View view) {
        TextView eventInfoPopular = view.findViewById(R.id.event_info_popular);
        eventInfoPopular.setVisibility(mEventsEdge.getNode().getPopular() ? View.VISIBLE : View.GONE);
    }

    private void initFree(View view) {
        TextView eventInfoFree = view.findViewById(R.id.event_info_free);
        eventInfoFree.setVisibility(mEventsEdge.getNode().getFree() ? View.VISIBLE : View.GONE);
    }

    private void initName(View view) {
        TextView eventInfoName = view.findViewById(R.id.event_info_name);
        eventInfoName.setText(mEventsEdge.getNode().getName());
    }

    private void initInterested(View view) {
        final EventsViewerRelated eventsViewerRelated = mEventsEdge.getNode().getViewerRelated();

        TextView eventInfoInterested = view.findViewById(R.id.event_info_interested);
        // The tag holds the viewer-related object so toggleInterested can read and change it from
        // the click listener.
        eventInfoInterested.setTag(eventsViewerRelated);
        // The selection is set to the opposite of the stored interest because toggleInterested
        // flips it. The null-edge call below then applies the real state and styling without
        // touching EventsManager or the helper.
        eventInfoInterested.setSelected(!eventsViewerRelated.getInterested());
        eventInfoInterested.setOnClickListener(v -> toggleInterested(eventInfoInterested, mEventsEdge));

        toggleInterested(eventInfoInterested, null);
    }

    /**
     * Flips state based on isSelected, not on the stored flag. A null edge only updates the view
     * and the tagged object; a non-null edge also updates the local INTERESTING list and tells the
     * helper, using the node id.
     */
    private void toggleInterested(TextView eventInfoInterested, EventsEdge eventsEdge) {
        final EventsViewerRelated eventsViewerRelated = (EventsViewerRelated) eventInfoInterested.getTag();

        if (!eventInfoInterested.isSelected()) {
            eventsViewerRelated.setInterested(true);

            eventInfoInterested.setSelected(true);
            eventInfoInterested.setTextColor(Color.parseColor("#24A2F6"));
            eventInfoInterested.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_event_button_interested_on_18dp,
                    0, 0, 0);

            // Only user clicks pass an edge, so the setup call never adds the event or sends a
            // request.
            if (eventsEdge != null) {
                // The event is added to the cached INTERESTING list, and the helper is told with
                // the EVENT_PAGE type and the reason this page was opened with.
                EventsManager.addEventsEdge(eventsEdge, EventsManager.getEventsByType(Constants.EventArgTypeEnum.INTERESTING));

                mPresenter.addEventToInteresting(eventsEdge.getNode().getId(),
                                                 Constants.EventsTypeValue.EVENT_PAGE,
                                                 mEventsReasonValue);
            }
        } else {
            eventsViewerRelated.setInterested(false);

            eventInfoInterested.setSelected(false);
            eventInfoInterested.setTextColor(Color.parseColor("#747474"));
            eventInfoInterested.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_event_button_interested_off_18dp,
                    0, 0, 0);

            // The removal mirrors the add: the edge leaves the cached list and the helper removes
            // it by node id.
            if (eventsEdge != null) {
                EventsManager.removeEventsEdge(eventsEdge, EventsManager.getEventsByType(Constants.EventArgTypeEnum.INTERESTING));

                mPresenter.removeEventFromInteresting(eventsEdge.getNode().getId());
            }
        }
    }

    private void initShare(View view) {
        TextView eventInfoShare = view.findViewById(R.id.event_info_share);
        // Opens the share chooser for this event's node.
        eventInfoShare.setOnClickListener(v -> UiUtils.showEventShareChooser(getActivity(), mEventsEdge.getNode()));
    }

    private void initDateTime(View view) {
        ViewGroup parameterDateTime = view.findViewById(R.id.parameter_date_time);
        // The date row is display only: its arrow is hidden and no click listener is set.
        parameterDateTime.setMinimumHeight(UiUtils.convertDpToPx(72));
        TextView header = parameterDateTime.findViewById(R.id.header);
        header.setText(R.string.events_info_header_date_time);
        TextView value = parameterDateTime.findViewById(R.id.value);
        value.setText(getDateTime());
        ImageView arrow = parameterDateTime.findViewById(R.id.arrow);
        arrow.setVisibility(View.GONE);
    }

    private void initLocation(View view) {
        ViewGroup parameterLocation = view.findViewById(R.id.parameter_location);
        parameterLocation.setMinimumHeight(UiUtils.convertDpToPx(72));
        // Tapping the address row opens a map app on the event's coordinates.
        parameterLocation.setOnClickListener(v -> startGeoApp());

        TextView header = parameterLocation.findViewById(R.id.header);
        header.setText(R.string.events_info_header_location);
        TextView value = parameterLocation.findViewById(R.id.value);
        value.setText(getLocation());
    }

    private void startGeoApp() {
        // The URI centres at 0,0 and queries "lat,lng(label)", with the label from getLocation.
        // For example, latitude 40.4, longitude -3.7 and label "Main St 5, Lyon" give
        // "geo:0,0?q=40.4,-3.7(Main St 5, Lyon)".
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                .parse("geo:0,0?q=" +
                        mEventsEdge.getNode().getLatitude() + "," +
                        mEventsEdge.getNode().getLongitude() + "(" + getLocation() + ")"));

        // The intent starts only while the fragment is attached and some installed app can handle
        // it; otherwise the tap does nothing, and startActivity cannot throw
        // ActivityNotFoundException.
        if (getActivity() != null && intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Joins the non-empty address parts in order with ", ", so no separator is left at either end.
     * For example, an empty address1, "Main St 5", "Lyon", an empty region and "France" give "Main
     * St 5, Lyon, France". If every part is empty the result is "". The node's city must not be
     * null.
     */
    private String getLocation() {
        String address1 = mEventsEdge.getNode().getAddress1();
        String address2 = mEventsEdge.getNode().getAddress2();
        String city = mEventsEdge.getNode().getCity().getName();
        String region = mEventsEdge.getNode().getCity().getRegionName();
        String country = mEventsEdge.getNode().getCity().getCountryName();

        String addressString = "";

        if (!TextUtils.isEmpty(address1)) {
            addressString += address1;
        }

        if (!TextUtils.isEmpty(address2)) {
            addressString += addressString.isEmpty() ? "" : ", ";
            addressString += address2;
        }

        if (!TextUtils.isEmpty(city)) {
            addressString += addressString.isEmpty() ? "" : ", ";
            addressString += city;
        }

        if (!TextUtils.isEmpty(region)) {
            addressString += addressString.isEmpty() ? "" : ", ";
            addressString += region;
        }

        if (!TextUtils.isEmpty(country)) {
            addressString += addressString.isEmpty() ? "" : ", ";
            addressString += country;
        }

        return addressString;
    }

    private void initEventWeb(View view) {
        ViewGroup parameterEventWeb = view.findViewById(R.id.parameter_event_web);
        // Opens the event's link in FrEventWeb.
        parameterEventWeb.setOnClickListener(v -> openFragment(FrEventWeb.getInstance(mEventsEdge)));

        TextView header = parameterEventWeb.findViewById(R.id.header);
        header.setVisibility(View.GONE);
        TextView value = parameterEventWeb.findViewById(R.id.value);
        // Free events get the register label; all others get the buy-tickets label.
        value.setText(mEventsEdge.getNode().getFree() ? R.string.events_info_register_event : R.string.events_info_buy_tickets);

        View divider = parameterEventWeb.findViewById(R.id.divider);
        divider.setVisibility(View.GONE);
    }

    private void initDescription(View view) {
        TextView eventDescription = view.findViewById(R.id.event_description);
        eventDescription.setText(mEventsEdge.getNode().getDescription());
    }

    /**
     * Builds the displayed date range from the node's start and end millis, using the device
     * default locale to pick the patterns. An end of 0 means there is no end, and only the start
     * is shown.
     */
    private String getDateTime() {
        long startTimeMillis = mEventsEdge.getNode().getStartDtInMillis();
        long endTimeMillis = mEventsEdge.getNode().getEndDtInMillis();

        Calendar curTime = Calendar.getInstance();
        Calendar startTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();

        startTime.setTimeInMillis(startTimeMillis);
        endTime.setTimeInMillis(endTimeMillis);

        int startYear = startTime.get(Calendar.YEAR);
        int startMonth = startTime.get(Calendar.MONTH);
        int startDay = startTime.get(Calendar.DATE);

        int endYear = endTime.get(Calendar.YEAR);
        int endMonth = endTime.get(Calendar.MONTH);
        int endDay = endTime.get(Calendar.DATE);

        //start and end fall on the same calendar day
        final boolean isTheSameDays = startYear == endYear && startMonth == endMonth && startDay == endDay;

        //the year is shown when the start or the end (if set) is not in the current year
        final boolean isYearVisible = endTimeMillis != 0 ?
                curTime.get(Calendar.YEAR) != startTime.get(Calendar.YEAR) || curTime.get(Calendar.YEAR) != endTime.get(Calendar.YEAR)
                :
                curTime.get(Calendar.YEAR) != startTime.get(Calendar.YEAR);

        // The year is added only when needed. Spanish and Portuguese wrap it as " 'de' yyyy"
        // further down.
        String yearPattern = isYearVisible ? " yyyy" : "";
        // These defaults are kept only by US English: a month-first day, 12-hour time and " at".
        // The cases below override them per language.
        String day = "EEE, d MMM";
        String time = "h:mm a";
        String at = " 'at'";

        switch (Locale.getDefault().getLanguage()) {
            case "en":
                at = isTheSameDays ? "" : at;

                // US English uses month-first dates with a trailing comma and keeps 12-hour time.
                // Any other English country switches to 24-hour time.
                if (Locale.getDefault().getCountry().equalsIgnoreCase("US")) {
                    day = "EEE, MMM d,";
                } else {
                    time = "H:mm";
                }
                break;
            case "es":
                day = "EEE, d 'de' MMM";
                at = isTheSameDays ? "" : " 'a la'";
                // Spanish and Portuguese insert 'de' before the year only when the year is shown;
                // otherwise there is no year part at all.
                yearPattern = isYearVisible ? " 'de'" + yearPattern : "";
                break;
            case "pt":
                day = "EEE, d 'de' MMM";
                at = isTheSameDays ? "" : " 'às'";
                time = "H:mm";
                yearPattern = isYearVisible ? " 'de'" + yearPattern : "";
                break;
            case "de":
                day = "EEE, d. MMM";
                at = isTheSameDays ? "" : " 'um'";
                time = "H:mm";
                break;
            case "fr":
                day = "EEE. d MMM";
                at = isTheSameDays ? "" : " 'à'";
                time = "H:mm";
                break;
            case "tr":
                // Turkish never uses a connector word, even when start and end fall on different
                // days.
                at = "";
                time = "H:mm";
                break;
            case "in":
                at = isTheSameDays ? "" : " 'pukul'";
                time = "H:mm";
                break;
            case "it":
                at = isTheSameDays ? "" : " 'alle'";
                time = "H:mm";
                break;
            // Any other language uses " at" only for multi-day ranges, with 24-hour time.
            default:
                at = isTheSameDays ? "" : at;
                time = "H:mm";
                break;
        }

        // For example, British English on one day in the current year gives "EEE, d MMM" + "" + ""
        // + " " + "H:mm", which is "EEE, d MMM H:mm".
        String pattern = day + yearPattern + at + " " + time;

        String dateStartTime = DateFormatter.formatDate(startTimeMillis, pattern);
        // On a single day the end shows only its time, so the result reads like "start date and
        // time - H:mm".
        String dateEndTime = DateFormatter.formatDate(endTimeMillis,
                                                      isTheSameDays ? time : pattern);

        // The end string is always formatted, but it is appended only when an end is set.
        return dateStartTime + (endTimeMillis != 0 ? " - " + dateEndTime : "");
    }
}
