/*
 * Edits the shared events filter held by EventsManager. When the view is created, each row copies
 * its current value from that filter into the tag of a value TextView and renders it. After that,
 * user actions change only those tags. Date rows open a picker dialog whose result goes through
 * saveDate, which keeps the start no later than the end; the city row opens FrSearchCity and
 * receives its pick in onActivityResult. Nothing is written back until the footer button calls
 * saveFilter, sets RESULT_OK and closes, so leaving any other way discards the edits.
 */
package com.alrobex.fragments.main.events;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.alrobex.constants.Data;
import com.alrobex.constants.EventsManager;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.fragments.FrSearchCity;
import com.alrobex.models.City;
import com.alrobex.ui.dialog.custom_dialogs.PickerDateManager;
import com.alrobex.utils.DateFormatter;

import java.util.Calendar;

public class FrEventsFilter extends FrBase
{
	/**
	 * The tags of these views are the working copy of the filter: a Long of epoch milliseconds for
	 * each date, where an end of 0 means no upper bound, and a City for the location. Readers cast
	 * the tags directly, so these types must be kept.
	 */
	private TextView mDateFromValue;
	private TextView mDateToValue;
	private TextView mCityValue;
	private SwitchCompat mSwitcher;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		return initView(inflater, container, R.layout.fr_events_filter);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		initDateFrom(view);
		initDateTo(view);
		initCity(view);
		initFree(view);
		initFooterButton(view);
	}

	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent intent)
	{
		// Only the city search result is handled here; other request codes go to the base class.
		switch (requestCode)
		{
			case RequestCodes.SEARCH_CITY:

				if (responseCode == Activity.RESULT_OK)
				{
					City city = intent.getParcelableExtra("city");

					// A missing or nameless city keeps the previous choice, but the keyboard is
					// still hidden.
					if (city != null && city.getName() != null)
					{
						mCityValue.setTag(city);

						updateCity();
					}

					hideKeyboard();
				}

				break;

			default:
				super.onActivityResult(requestCode, responseCode, intent);
		}
	}

	private void initDateFrom(View view)
	{
		ViewGroup viewGroup = view.findViewById(R.id.parameter_date_from);
		// The picker is seeded from the current tag, so it opens on the day already shown.
		viewGroup.setOnClickListener(v -> showPickerDialog(DatePicker.FROM, (Long) mDateFromValue.getTag()));

		TextView textView = viewGroup.findViewById(R.id.header);
		textView.setText(R.string.events_filter_header_date_from);

		mDateFromValue = viewGroup.findViewById(R.id.value);
		mDateFromValue.setTag(EventsManager.getEventsFilter().getStartDt());

		updateDateFrom();
	}

	private void initDateTo(View view)
	{
		ViewGroup viewGroup = view.findViewById(R.id.parameter_date_to);
		viewGroup.setOnClickListener(v -> showPickerDialog(DatePicker.TO, (Long) mDateToValue.getTag()));

		TextView textView = viewGroup.findViewById(R.id.header);
		textView.setText(R.string.events_filter_header_date_to);

		mDateToValue = viewGroup.findViewById(R.id.value);
		mDateToValue.setTag(EventsManager.getEventsFilter().getEndDt());

		updateDateTo();
	}

	private void initCity(View view)
	{
		ViewGroup viewGroup = view.findViewById(R.id.parameter_city);
		viewGroup.setOnClickListener(v -> openFragmentForResult(new FrSearchCity(), RequestCodes.SEARCH_CITY));

		TextView textView = viewGroup.findViewById(R.id.header);
		textView.setText(Data.PROFILE.getRwExp() ? R.string.events_filter_header_area : R.string.events_filter_header_city);

		mCityValue = viewGroup.findViewById(R.id.value);
		mCityValue.setTag(EventsManager.getEventsFilter().getCity());

		updateCity();
	}

	private void initFree(View view)
	{
		mSwitcher = view.findViewById(R.id.switcher);
		mSwitcher.setChecked(EventsManager.getEventsFilter().getFreeOnly());

		ViewGroup viewGroup = view.findViewById(R.id.parameter_free);
		viewGroup.setOnClickListener(v -> mSwitcher.setChecked(!mSwitcher.isChecked()));
	}

	private void initFooterButton(View view)
	{
		Button button = view.findViewById(R.id.footer_button);
		button.setOnClickListener(v ->
		{
			saveFilter();
			setResult(Activity.RESULT_OK, null);
			close();
		});
	}

	private void updateDateFrom()
	{
		long dateFrom = (Long) mDateFromValue.getTag();
		// A start on the current day shows the today text instead of a formatted date.
		String headline = !DateUtils.isToday(dateFrom) ? DateFormatter.formatDate(dateFrom, getString(R.string.pattern_date_events_filter_date)) : getString(R.string.events_filter_today);

		mDateFromValue.setText(headline);
	}

	private void updateDateTo()
	{
		long dateTo = (Long) mDateToValue.getTag();
		// An end of 0 shows the all-time label rather than being formatted as the epoch.
		String headline = dateTo != 0 ? DateFormatter.formatDate(dateTo, getString(R.string.pattern_date_events_filter_date)) : getString(R.string.events_filter_all_time);

		mDateToValue.setText(headline);
	}

	private void updateCity()
	{
		City city = (City) mCityValue.getTag();
		mCityValue.setText(city.getName());
	}

	private void showPickerDialog(DatePicker date, long dateTime)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(dateTime);

		PickerDateManager pickerDateManager = new PickerDateManager(getActivity(),
			calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

		getDialogBuilder()
			.setTitle(R.string.dialog_title_select_date)
			.setView(pickerDateManager.getCustomView())
			.setPositiveButton(R.string.dialog_button_set, (dialog, which) -> saveDate(pickerDateManager, calendar, date))
			.setNegativeButton(R.string.dialog_button_cancel)
			.showDialog();
	}

	private void saveDate(PickerDateManager pickerDateManager, Calendar calendar, DatePicker date)
	{
		// Only year, month and day come from the picker; setDateFrom or setDateTo then forces the
		// time fields.
		calendar.set(pickerDateManager.getYear(), pickerDateManager.getMonth(), pickerDateManager.getDayOfMonth());

		switch (date)
		{
			case FROM:
			{
				setDateFrom(calendar);

				long dateFrom = (Long) mDateFromValue.getTag();
				long dateTo = (Long) mDateToValue.getTag();

				// A new start after a set end pulls the end to the last millisecond of the start
				// day. For example, a start on day 10 with an end on day 5 gives an end of day 10
				// at 23:59:59.999. An unbounded end (0) is left alone.
				if (dateTo != 0 && dateFrom > dateTo)
				{
					setDateTo(calendar);
				}

				break;
			}
			case TO:
			{
				setDateTo(calendar);

				long dateFrom = (Long) mDateFromValue.getTag();
				long dateTo = (Long) mDateToValue.getTag();

				// An end before the start moves the start to midnight of the end day. The shared
				// calendar is reset to 00:00 only after the end millis were stored, so the end
				// keeps 23:59:59.999.
				if (dateTo < dateFrom)
				{
					setDateFrom(calendar);
				}
			}
		}
	}

	private void setDateFrom(Calendar calendar)
	{
		// The start is set to the first millisecond of its day so that the whole day is included.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		mDateFromValue.setTag(calendar.getTimeInMillis());

		updateDateFrom();
	}

	private void setDateTo(Calendar calendar)
	{
		// The end is set to the last millisecond of its day, so the range includes the chosen end
		// day.
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		calendar.set(Calendar.MILLISECOND, 999);

		long timeInMillis = calendar.getTimeInMillis();

		mDateToValue.setTag(timeInMillis);

		updateDateTo();
	}

	private void saveFilter()
	{
		// This is the only place the shared filter changes; all four values come from the tags and
		// the switch.
		EventsManager.getEventsFilter().setCity((City) mCityValue.getTag());
		EventsManager.getEventsFilter().setStartDt((Long) mDateFromValue.getTag());
		EventsManager.getEventsFilter().setEndDt((Long) mDateToValue.getTag());
		EventsManager.getEventsFilter().setFreeOnly(mSwitcher.isChecked());
	}

	private enum DatePicker
	{
		FROM, TO
	}
}
