/*
 * Shows and edits the profile's search filter: sex sought, age range, city, distance, a
 * secure-mode switch and fourteen advanced criteria. onCreate copies the stored settings into
 * per-criterion id lists, and onCreateView builds every row from those lists and from the profile.
 * Dialogs then edit the lists in place or set tags on the value views. The sex, age and city views
 * keep their current values as tags, and findPeople reads them back from there. findPeople writes
 * the tags, the distance and all the lists into the settings object, reports analytics and closes
 * with RESULT_OK. Advanced criteria are saved at once for VIP profiles; other profiles must first
 * pass through a purchase fragment, which is given a callback that performs the same save.
 */
package com.alrobex.fragments.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.fragments.FrSearchCity;
import com.alrobex.fragments.main.purchases.FrUpsale;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.City;
import com.alrobex.models.SearchSettings;
import com.alrobex.models.SocialInfoMeta;
import com.alrobex.models.SocialInfoType;
import com.alrobex.ui.dialog.DialogBuilder;
import com.alrobex.ui.dialog.custom_dialogs.PickerHeightRangeManager;
import com.alrobex.ui.views.RangeSeekBar;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.utils.AnalyticsUtils;
import com.alrobex.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * All editing state lives in the fields below and in view tags, so it exists only while this
 * fragment and its view exist.
 */
public class FrFilter extends FrBase {

    /**
     * Reads and writes the secure-mode preference that backs the switch.
     */
    private HelperBase mHelper;

    private SwitchCompat mSwitchCompat;
    /**
     * Its tag holds the sex string that findPeople stores, starting from the saved setting and
     * becoming "male" or "female" after a dialog pick.
     */
    private TextView mLookingForValue;
    /**
     * Its tag holds a FromToAge that is replaced only when a drag finishes, so findPeople sees the
     * last finished range.
     */
    private RangeSeekBar mAge;
    /**
     * Its tag holds the selected City, which findPeople and trackAnalytics both cast and read.
     */
    private TextView mCityValue;
    /**
     * Progress is the distance value written back by findPeople, even when the distance row is
     * hidden.
     */
    private SeekBar mSeekBar;
    /**
     * Assigned in initReset and read in checkVipStatus, so initReset must run first.
     */
    private TextView mReset;

    /**
     * Object taken from the profile in onCreate; findPeople writes every edited value back into it
     * through its setters.
     */
    private SearchSettings mSearchSettings;

    /**
     * Each of these lists holds the selected option ids for one criterion. Save methods and the
     * reset button clear and refill the same list objects, so the click handlers, which capture
     * them by reference, always see the current selection.
     */
    private List<String> mIntentIds;
    private List<String> mRelationshipIds;
    private List<String> mBodyTypeIds;
    private List<String> mEyeColorIds;
    private List<String> mHairColorIds;
    /**
     * Either empty or exactly two ids, the lower and upper height bound in that order;
     * showHeightDialog and findPeople read index 0 and 1 whenever it is not empty.
     */
    private List<String> mHeightIds;
    private List<String> mEthnicityIds;
    private List<String> mReligionIds;
    private List<String> mEducationIds;
    private List<String> mSmokesIds;
    private List<String> mPoliticalViewsIds;
    private List<String> mDrinksIds;
    private List<String> mKidsAtHomeIds;
    private List<String> mWantsKidsIds;

    /**
     * Immutable age pair stored as a view tag; a new instance replaces the old one, so no reader
     * sees a half-updated range.
     */
    private static class FromToAge {
        private int mFrom;
        private int mTo;

        FromToAge(int from, int to) {
            mFrom = from;
            mTo = to;
        }

        public int getFrom() {
            return mFrom;
        }

        public int getTo() {
            return mTo;
        }
    }

    /**
     * Must run before onCreateView, because every init method reads mSearchSettings and the id
     * lists set here.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHelper = new HelperBase(getActivity());

        mSearchSettings = Data.PROFILE.getSearchSettings();

        if (mSearchSettings != null) {
            mIntentIds = mSearchSettings.getIntent();
            mRelationshipIds = mSearchSettings.getRelationshipStatus();
            mBodyTypeIds = mSearchSettings.getBodyType();
            mEyeColorIds = mSearchSettings.getEyeColor();
            mHairColorIds = mSearchSettings.getHairColor();
            // Anonymous ArrayList subclass whose initializer adds both bounds or neither, so a
            // range with only one stored end becomes no height filter.
            mHeightIds = new ArrayList<String>() {{
                String altA = mSearchSettings.getHeightFrom();
                String altB = mSearchSettings.getHeightTo();
                if (altA != null && altB != null) {
                    add(altA);
                    add(altB);
                }
            }};
            mEthnicityIds = mSearchSettings.getEthnicity();
            mReligionIds = mSearchSettings.getReligion();
            mEducationIds = mSearchSettings.getEducation();
            mSmokesIds = mSearchSettings.getSmokes();
            mPoliticalViewsIds = mSearchSettings.getPoliticalViews();
            mDrinksIds = mSearchSettings.getDrinks();
            mKidsAtHomeIds = mSearchSettings.getKidsAtHome();
            mWantsKidsIds = mSearchSettings.getWantsKids();
        }
    }

    /**
     * Handles the two child screens this fragment opens for a result and passes any other request
     * code to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RequestCodes.SEARCH_CITY:
                if (resultCode == Activity.RESULT_OK) {
                    // Takes the City the search screen returned; a missing city or a null name
                    // leaves the previous city and tag as they were.
                    City city = data.getParcelableExtra("city");
                    if (city != null && city.getName() != null) {
                        mCityValue.setText(city.getName());
                        mCityValue.setTag(city);
                    }
                    hideKeyboard();
                }
                // Focus is cleared on every return from the city search, including a cancel.
                hideFocus(getView());
                break;
            case RequestCodes.UPSALE:
                if (resultCode == Activity.RESULT_OK) {
                    // setChecked fires the listener set in initSecureMode, and that listener
                    // stores the mode only when the profile now has an upsale.
                    mSwitchCompat.setChecked(true);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Order matters: initReset must assign mReset before checkVipStatus uses it, and initSet
     * counts lists that onCreate has already filled.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_filter);

        initToolbar(view);
        initSecureMode(view);
        initLookingFor(view);
        initAge(view);
        initCity(view);
        initDistance(view);
        initReset(view);
        initSet(view);
        initFooterButton(view);

        initAdvancedCriteria(view);

        checkVipStatus();
        return view;
    }

    /**
     * The toolbar action and the footer button both end in findPeople.
     */
    private void initToolbar(View view) {
        ((Toolbar) view.findViewById(R.id.toolbar)).addButton(R.string.toolbar_action_find_people, (Toolbar.OnTextClickListener) this::findPeople);
    }

    /**
     * The row is made visible and the listener attached only for VIP profiles or profiles with an
     * upsale; otherwise the switch gets no listener here.
     */
    private void initSecureMode(View view) {
        mSwitchCompat = view.findViewById(R.id.secure_mode);
        if (Data.PROFILE.getIsVip() || Data.PROFILE.getUpsale() != null) {
            view.findViewById(R.id.secure_mode_layout).setVisibility(View.VISIBLE);
            mSwitchCompat.setChecked(mHelper.getSecureMode());
            mSwitchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (Data.PROFILE.getUpsale() != null) {
                    mHelper.setSecureMode(isChecked);
                } else {
                    // Undoes the toggle, so the switch stays unchanged until the upsale result
                    // returns through RequestCodes.UPSALE.
                    mSwitchCompat.setChecked(!isChecked);
                    openFragmentForResult(FrUpsale.Companion.newInstance(Constants.UpsalePurchasePropertyValue.SECURE_MODE, false), RequestCodes.UPSALE);
                }
            });
        }
    }

    /**
     * The row's description starts as the display text for the saved sex, and its tag starts as
     * the raw saved value.
     */
    private void initLookingFor(View view) {
        String looking = mSearchSettings.getSex();

        mLookingForValue = initBasicItem(
                view,
                R.id.layout_seeking,
                getString(R.string.hint_seeking),
                Constants.getLookingForValue(looking),
                looking,
                View.VISIBLE,
                v -> {
                    hideFocus(view);
                    CharSequence[] items = new CharSequence[]{
                            getString(R.string.man),
                            getString(R.string.woman)
                    };
                    // Preselects index 0 only when the tag is exactly "male"; any other tag,
                    // including the first raw value if it differs, preselects index 1.
                    int checked = "male".equals(mLookingForValue.getTag()) ? 0 : 1;
                    final DialogBuilder dialogBuilder = getDialogBuilder();
                    dialogBuilder
                            .setTitle(R.string.dialog_title_looking_for)
                            .setSingleChoiceItems(items, checked, (dialog, which) -> {
                                mLookingForValue.setText(items[which]);
                                // Maps the picked index back to the tag string that findPeople
                                // stores: 0 becomes "male" and 1 becomes "female".
                                switch (which) {
                                    case 0:
                                        mLookingForValue.setTag("male");
                                        break;
                                    case 1:
                                        mLookingForValue.setTag("female");
                                        break;
                                }
                                // Picking an item both applies and closes, because this dialog has
                                // no confirm button.
                                dialogBuilder.dismiss();
                            })
                            .showDialog();
                }
        );
    }

    /**
     * The label follows every move through onChanged, but the stored FromToAge changes only in
     * changeFinished.
     */
    private void initAge(View view) {
        TextView ageValue = view.findViewById(R.id.age_value);
        ageValue.setText(getAgeText(mSearchSettings.getAgeFrom(), mSearchSettings.getAgeTo()));
        mAge = view.findViewById(R.id.range_seek_bar);
        mAge.setTag(new FromToAge(mSearchSettings.getAgeFrom(), mSearchSettings.getAgeTo()));
        // Limits the bar to ages 18 to 99; a gap of 1 requires the two thumbs to be at least one
        // step apart.
        mAge.setMinValue(18);
        mAge.setMaxValue(99);
        mAge.setLeftIndex(mSearchSettings.getAgeFrom());
        mAge.setRightIndex(mSearchSettings.getAgeTo());
        mAge.setGap(1);
        mAge.setValueListener(new RangeSeekBar.ValueListener() {
            @Override
            public void onChanged(String value1, String value2) {
                ageValue.setText(getAgeText(Integer.parseInt(value1), Integer.parseInt(value2)));
            }

            @Override
            public void changeFinished(String value1, String value2) {
                // The bar reports its values as strings, so they are parsed back to ints before
                // the pair is stored.
                mAge.setTag(new FromToAge(Integer.parseInt(value1), Integer.parseInt(value2)));
            }
        });
    }

    /**
     * Formats the range for display: for example, getAgeText(25, 30) yields "25 - 30", using
     * digits for the device's default locale.
     */
    private String getAgeText(int from, int to) {
        return String.format(Locale.getDefault(), "%1$d - %2$d", from, to);
    }

    /**
     * When the profile's rwExp flag is set, the row is labelled with the area hint and its divider
     * is hidden.
     */
    private void initCity(View view) {
        mCityValue = initBasicItem(
                view,
                R.id.layout_city,
                (!Data.PROFILE.getRwExp()) ?
                        getString(R.string.hint_city) :
                        getString(R.string.hint_area),
                mSearchSettings.getCity().getName(),
                mSearchSettings.getCity(),
                (!Data.PROFILE.getRwExp()) ? View.VISIBLE : View.GONE,
                v -> {
                    hideFocus(view);
                    // The result comes back through onActivityResult under SEARCH_CITY, which
                    // updates this row's text and tag.
                    openFragmentForResult(new FrSearchCity(), RequestCodes.SEARCH_CITY);
                }
        );
    }

    /**
     * Shows a header and value row, attaches the click handler and returns the value view, so the
     * caller can keep its tag as state. The visibility argument applies only to the divider.
     */
    private TextView initBasicItem(View view, int id, String hint, String description, Object tag, int visibility, View.OnClickListener onClickListener) {
        ViewGroup viewGroup = view.findViewById(id);
        viewGroup.setVisibility(View.VISIBLE);
        viewGroup.setOnClickListener(onClickListener);
        ((TextView) viewGroup.findViewById(R.id.header)).setText(hint);
        final TextView valueView = viewGroup.findViewById(R.id.description);
        valueView.setText(description);
        valueView.setTag(tag);
        viewGroup.findViewById(R.id.divider).setVisibility(visibility);
        return valueView;
    }

    /**
     * The progress is always loaded, so findPeople writes back the stored distance even when the
     * row is hidden because rwExp is set.
     */
    private void initDistance(View view) {
        mSeekBar = view.findViewById(R.id.seek_bar);
        mSeekBar.setProgress(mSearchSettings.getDistance());

        if (!Data.PROFILE.getRwExp()) {
            int stringResId = 0;
            // Picks the km or mi string according to the unit system that SystemUtils reports.
            switch (SystemUtils.getMetric()) {
                case METRIC:
                    stringResId = R.string.filter_slider_value_with_unit_km;
                    break;
                case IMPERIAL:
                    stringResId = R.string.filter_slider_value_with_unit_mi;
                    break;
            }

            String distanceString = getString(stringResId);
            TextView distanceValue = view.findViewById(R.id.distance_value);
            // The int distance is formatted into the unit string here and again on every progress
            // change below.
            distanceValue.setText(String.format(distanceString, mSearchSettings.getDistance()));
            // The slider allows distances from 0 to 60 in the chosen unit.
            mSeekBar.setMax(60);
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    distanceValue.setText(String.format(distanceString, progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        } else {
            view.findViewById(R.id.layout_distance).setVisibility(View.GONE);
        }
    }

    /**
     * Clears only the fourteen advanced-criteria lists, in place, so the references the dialogs
     * hold stay valid. Sex, age, city and distance are left as they are.
     */
    private void initReset(View view) {
        mReset = view.findViewById(R.id.reset);
        mReset.setOnClickListener(v -> {
            mRelationshipIds.clear();
            mIntentIds.clear();
            mBodyTypeIds.clear();
            mEyeColorIds.clear();
            mHairColorIds.clear();
            mHeightIds.clear();
            mEthnicityIds.clear();
            mReligionIds.clear();
            mEducationIds.clear();
            mSmokesIds.clear();
            mPoliticalViewsIds.clear();
            mDrinksIds.clear();
            mKidsAtHomeIds.clear();
            mWantsKidsIds.clear();

            // Redraws every criterion row from the now empty lists and hides the counter, because
            // initSet finds zero non-empty lists.
            initAdvancedCriteria(view);
            initSet(view);
        });
    }

    /**
     * Counts criteria that have at least one selection, not the number of selected ids.
     */
    private void initSet(View view) {
        TextView set = view.findViewById(R.id.set);
        int size = 0;
        // For example, two eye colours plus a height range give a count of 2, because the
        // two-element height list counts once.
        for (List<String> list : new ArrayList<List<String>>() {{
            add(mRelationshipIds);
            add(mIntentIds);
            add(mBodyTypeIds);
            add(mEyeColorIds);
            add(mHairColorIds);
            add(mHeightIds);
            add(mEthnicityIds);
            add(mReligionIds);
            add(mEducationIds);
            add(mSmokesIds);
            add(mPoliticalViewsIds);
            add(mDrinksIds);
            add(mKidsAtHomeIds);
            add(mWantsKidsIds);
        }}) {
            if (!list.isEmpty()) {
                size++;
            }
        }
        if (size > 0) {
            // The count is passed as a string argument to the filter_set text.
            set.setText(getString(R.string.filter_set, String.valueOf(size)));
            set.setVisibility(View.VISIBLE);
        } else {
            set.setVisibility(View.GONE);
        }
    }

    private void initFooterButton(View view) {
        ((Button) view.findViewById(R.id.footer_button)).setOnClickListener(v -> findPeople());
    }

    /**
     * Runs at view creation and again after a reset, and fetches the option metadata from the app
     * config each time.
     */
    private void initAdvancedCriteria(final View view) {
        SocialInfoMeta meta = Data.APP_CONFIG.getSocialInfoMeta();

        initCriteriaIntent(view, meta);
        initCriteriaRelationship(view, meta);
        initCriteriaBodyType(view, meta);
        initCriteriaEyeColor(view, meta);
        initCriteriaHairColor(view, meta);
        initCriteriaHeight(view, meta);
        initCriteriaEthnicity(view, meta);
        initCriteriaReligion(view, meta);
        initCriteriaEducation(view, meta);
        initCriteriaSmoking(view, meta);
        initCriteriaPoliticalViews(view, meta);
        initCriteriaDrinking(view, meta);
        initCriteriaChildren(view, meta);
        initCriteriaWantsKids(view, meta);
    }

    private void initCriteriaIntent(final View view, final SocialInfoMeta meta) {
        int titleResId = R.string.social_info_intent_filter;
        // Only options whose scope includes FILTER are offered; the height criterion below is the
        // one exception.
        List<SocialInfoType> modes = meta.getSocialInfoTypesByScopeValue(meta.getIntent(), Constants.SocialInfoTypeScopeValue.FILTER);
        List<String> ids = mIntentIds;

        initCriteria(view, titleResId, modes, ids, R.id.criteria_intent, false, null);
    }

    private void initCriteriaRelationship(final View view, final SocialInfoMeta meta) {
        int titleResId = R.string.social_info_relationship;
        List<SocialInfoType> modes = meta.getSocialInfoTypesByScopeValue(meta.getRelationshipStatus(), Constants.SocialInfoTypeScopeValue.FILTER);
        List<String> ids = mRelationshipIds;

        initCriteria(view, titleResId, modes, ids, R.id.criteria_relationship, false, null);
    }

    private void initCriteriaBodyType(final View view, final SocialInfoMeta meta) {
        int titleResId = R.string.social_info_body_type;
        List<SocialInfoType> modes = meta.getSocialInfoTypesByScopeValue(meta.getBodyType(), Constants.SocialInfoTypeScopeValue.FILTER);
        List<String> ids = mBodyTypeIds;

        initCriteria(view, titleResId, modes, ids, R.id.criteria_body_type, false, null);
    }

    private void initCriteriaEyeColor(final View view, final SocialInfoMeta meta) {
        int titleResId = R.string.social_info_eye_color;
        List<SocialInfoType> modes = meta.getSocialInfoTypesByScopeValue(meta.getEyeColor(), Constants.SocialInfoTypeScopeValue.FILTER);
        List<String> ids = mEyeColorIds;

        initCriteria(view, titleResId, modes, ids, R.id.criteria_eye_color, false, null);
    }

    private void initCriteriaHairColor(final View view, final SocialInfoMeta meta) {
        int titleResId = R.string.social_info_hair_color;
        List<SocialInfoType> modes = meta.getSocialInfoTypesByScopeValue(meta.getHairColor(), Constants.SocialInfoTypeScopeValue.FILTER);
        List<String> ids = mHairColorIds;

        initCriteria(view, titleResId, modes, ids, R.id.criteria_hair_color, false, null);
    }

    private void initCriteriaHeight(final View view, final SocialInfoMeta meta) {
        int titleResId = R.string.social_info_height;
        // Height uses the full height list, with no scope filter.
        List<SocialInfoType> modes = meta.getHeight();
        List<String> ids = mHeightIds;

        // The " - " delimiter both joins the two bounds in the row text and makes showDialog open
        // the range picker instead of a checklist.
        initCriteria(view, titleResId, modes, ids, R.id.criteria_height, false, " - ");
    }

    private void initCriteriaEthnicity(final View view, final SocialInfoMeta meta) {
        int titleResId = R.string.social_info_ethnicity;
        List<SocialInfoType> modes = meta.getSocialInfoTypesByScopeValue(meta.getEthnicity(), Constants.SocialInfoTypeScopeValue.FILTER);
        List<String> ids = mEthnicityIds;

        initCriteria(view, titleResId, modes, ids, R.id.criteria_ethnicity, false, null);
    }

    private void initCriteriaReligion(final View view, final SocialInfoMeta meta) {
        int titleResId = R.string.social_info_religion;
        List<SocialInfoType> modes = meta.getSocialInfoTypesByScopeValue(meta.getReligion(), Constants.SocialInfoTypeScopeValue.FILTER);
        List<String> ids = mReligionIds;

        initCriteria(view, titleResId, modes, ids, R.id.criteria_religion, false, null);
    }

    private void initCriteriaEducation(final View view, final SocialInfoMeta meta) {
        int titleResId = R.string.social_info_education;
        List<SocialInfoType> modes = meta.getSocialInfoTypesByScopeValue(meta.getEducation(), Constants.SocialInfoTypeScopeValue.FILTER);
        List<String> ids = mEducationIds;

        initCriteria(view, titleResId, modes, ids, R.id.criteria_education, false, null);
    }

    private void initCriteriaSmoking(final View view, final SocialInfoMeta meta) {
        int titleResId = R.string.social_info_smoking;
        List<SocialInfoType> modes = meta.getSocialInfoTypesByScopeValue(meta.getSmokes(), Constants.SocialInfoTypeScopeValue.FILTER);
        List<String> ids = mSmokesIds;

        initCriteria(view, titleResId, modes, ids, R.id.criteria_smoking, false, null);
    }

    private void initCriteriaPoliticalViews(final View view, final SocialInfoMeta meta) {
        int titleResId = R.string.social_info_political_views;
        List<SocialInfoType> modes = meta.getSocialInfoTypesByScopeValue(meta.getPoliticalViews(), Constants.SocialInfoTypeScopeValue.FILTER);
        List<String> ids = mPoliticalViewsIds;

        initCriteria(view, titleResId, modes, ids, R.id.criteria_political_views, false, null);
    }

    private void initCriteriaDrinking(final View view, final SocialInfoMeta meta) {
        int titleResId = R.string.social_info_drinking;
        List<SocialInfoType> modes = meta.getSocialInfoTypesByScopeValue(meta.getDrinks(), Constants.SocialInfoTypeScopeValue.FILTER);
        List<String> ids = mDrinksIds;

        // Drinking passes last as true, so its row is drawn without a divider.
        initCriteria(view, titleResId, modes, ids, R.id.criteria_drinking, true, null);
    }

    private void initCriteriaChildren(final View view, final SocialInfoMeta meta) {
        int titleResId = R.string.social_info_children;
        List<SocialInfoType> modes = meta.getSocialInfoTypesByScopeValue(meta.getKidsAtHome(), Constants.SocialInfoTypeScopeValue.FILTER);
        List<String> ids = mKidsAtHomeIds;

        initCriteria(view, titleResId, modes, ids, R.id.criteria_children, false, null);
    }

    private void initCriteriaWantsKids(final View view, final SocialInfoMeta meta) {
        int titleResId = R.string.social_info_want_kids;
        List<SocialInfoType> modes = meta.getSocialInfoTypesByScopeValue(meta.getWantsKids(), Constants.SocialInfoTypeScopeValue.FILTER);
        List<String> ids = mWantsKidsIds;

        initCriteria(view, titleResId, modes, ids, R.id.criteria_wants_kids, false, null);
    }

    /**
     * Draws one criterion row and gives it a click handler that reopens the dialog with the same
     * arguments; ids is the live field list, not a copy.
     */
    private void initCriteria(final View view,
                              final int resId,
                              final List<SocialInfoType> modes,
                              final List<String> ids,
                              final int layoutId,
                              final boolean last,
                              final String delimiter
    ) {
        final String title = getString(resId);
        initAdvancedCriteriaItem(view, layoutId, title, modes, ids, last, delimiter, v -> showDialog(
                view,
                title,
                modes,
                ids,
                layoutId,
                last,
                delimiter
        ));
    }

    /**
     * A null delimiter selects the multi-choice dialog, and a non-null one selects the height
     * range picker.
     */
    private void showDialog(final View view,
                            final String title,
                            final List<SocialInfoType> modes,
                            final List<String> ids,
                            final int layoutId,
                            final boolean last,
                            final String delimiter
    ) {
        // A delimiter marks the height range criterion; the rest are multi-choice lists
        if (delimiter == null) {
            CharSequence[] modesValues = new CharSequence[modes.size()];

            for (int i = 0; i < modes.size(); i++) {
                modesValues[i] = modes.get(i).getValue();
            }

            // Marks an option checked when its id appears in ids. For example, options a, b, c
            // with ids [c] give {false, false, true}.
            boolean[] modesState = new boolean[modes.size()];
            for (int i = 0; i < modes.size(); i++) {
                String id = modes.get(i).getId();
                boolean selected = false;
                for (String s : ids) {
                    if (id.equals(s)) {
                        selected = true;
                        break;
                    }
                }
                modesState[i] = selected;
            }

            // modesState is shared with the dialog, whose clicks update it in place until Set is
            // pressed.
            showCheckerDialog(view, layoutId, title, modes, modesValues, modesState, ids, last);
        } else {
            showHeightDialog(view, layoutId, title, modes, ids, last, delimiter);
        }
    }

    /**
     * Cancel leaves ids untouched, so nothing changes unless Set is pressed.
     */
    private void showCheckerDialog(final View view,
                                   final int layoutId,
                                   final String title,
                                   final List<SocialInfoType> modes,
                                   final CharSequence[] modesValues,
                                   final boolean[] modesState,
                                   final List<String> ids,
                                   final boolean last
    ) {
        getDialogBuilder()
                .setTitle(title)
                .setMultiChoiceItems(modesValues, modesState, (dialog, which, isChecked) -> modesState[which] = isChecked)
                .setPositiveButton(R.string.dialog_button_set, (dialogInterface, i) -> {
                    // A VIP profile saves at once. Otherwise the purchase fragment gets a callback
                    // that performs the same save with the same modesState array.
                    if (Data.PROFILE.getIsVip()) {
                        saveFieldsCheckerDialog(view, layoutId, title, modes, modesState, ids, last);
                    } else {
                        openFragmentSingle(SystemUtils.getPurchaseFragment(
                                Constants.VipFeature.FILTER,
                                null,
                                Constants.SubPurchasePropertyValue.ADVANCED_SEARCH,
                                () -> saveFieldsCheckerDialog(view, layoutId, title, modes, modesState, ids, last)
                        ));
                    }
                })
                .setNegativeButton(R.string.dialog_button_cancel)
                .showDialog();
    }

    /**
     * Rewrites ids in place in option order, then refreshes the row and the counter.
     */
    private void saveFieldsCheckerDialog(final View view,
                                         final int layoutId,
                                         final String title,
                                         final List<SocialInfoType> modes,
                                         final boolean[] modesState,
                                         final List<String> ids,
                                         final boolean last
    ) {
        ids.clear();
        for (int i = 0; i < modesState.length; i++) {
            if (modesState[i]) {
                ids.add(modes.get(i).getId());
            }
        }

        // Passes a null listener, so initAdvancedCriteriaItem keeps the click handler that
        // initCriteria attached.
        initAdvancedCriteriaItem(view, layoutId, title, modes, ids, last, null, null);
        initSet(view);
    }

    /**
     * Converts the stored bound ids into 1-based positions in the deduplicated height list and
     * opens the range picker at those positions.
     */
    private void showHeightDialog(final View view,
                                  final int layoutId,
                                  final String title,
                                  final List<SocialInfoType> modes,
                                  final List<String> ids,
                                  final boolean last,
                                  final String delimiter
    ) {
        SocialInfoMeta meta = Data.APP_CONFIG.getSocialInfoMeta();

        List<SocialInfoType> heightSocialInfoTypes = meta.getHeightWithoutDuplicates();

        int start = 0;
        int end = 0;

        // Picker positions are 1-based; 0 means nothing selected
        if (!ids.isEmpty()) {
            // Relies on the two-element rule for mHeightIds: a non-empty list always has a lower
            // bound at index 0 and an upper bound at index 1.
            SocialInfoType type0 = meta.getFirstSocialInfoTypeById(modes, ids.get(0));
            SocialInfoType type1 = meta.getFirstSocialInfoTypeById(modes, ids.get(1));
            // The ids are resolved against modes but located in the deduplicated list. An entry
            // found at index 3 gives position 4, and an entry not found gives -1 + 1 = 0, the same
            // as no selection.
            start = heightSocialInfoTypes.indexOf(type0) + 1;
            end = heightSocialInfoTypes.indexOf(type1) + 1;
        }

        PickerHeightRangeManager pickerHeightRangeManager = new PickerHeightRangeManager(getActivity(), start, end);

        getDialogBuilder()
                .setTitle(title)
                .setView(pickerHeightRangeManager.getCustomView())
                .setNegativeButton(R.string.dialog_button_cancel)
                .setPositiveButton(R.string.dialog_button_set, (dialogInterface, i) -> {
                    // As with the checklist, the save runs directly for VIP profiles or through
                    // the purchase callback for other profiles.
                    if (Data.PROFILE.getIsVip()) {
                        saveFieldsHeightDialog(view, layoutId, title, modes, ids, last, delimiter, pickerHeightRangeManager, heightSocialInfoTypes);
                    } else {
                        openFragmentSingle(SystemUtils.getPurchaseFragment(
                                Constants.VipFeature.FILTER,
                                null,
                                Constants.SubPurchasePropertyValue.ADVANCED_SEARCH,
                                () -> saveFieldsHeightDialog(view, layoutId, title, modes, ids, last, delimiter, pickerHeightRangeManager, heightSocialInfoTypes)
                        ));
                    }
                })
                .showDialog();
    }

    /**
     * Reverses the 1-based mapping from showHeightDialog: picker positions 4 and 7 become list
     * indexes 3 and 6, and their ids are stored as the lower and upper bound.
     */
    private void saveFieldsHeightDialog(final View view,
                                        final int layoutId,
                                        final String title,
                                        final List<SocialInfoType> modes,
                                        final List<String> ids,
                                        final boolean last,
                                        final String delimiter,
                                        final PickerHeightRangeManager pickerHeightRangeManager,
                                        final List<SocialInfoType> heightSocialInfoTypes
    ) {
        ids.clear();
        int a = pickerHeightRangeManager.getFrom();
        int b = pickerHeightRangeManager.getTo();
        SocialInfoType startType = heightSocialInfoTypes.get(a - 1);
        SocialInfoType endType = heightSocialInfoTypes.get(b - 1);
        ids.add(startType.getId());
        ids.add(endType.getId());

        // Passes the delimiter on, so the row shows the bounds joined by " - " rather than by a
        // comma.
        initAdvancedCriteriaItem(view, layoutId, title, modes, ids, last, delimiter, null);
        initSet(view);
    }

    /**
     * Shows the selected option values in the row. When nothing is selected, the title takes their
     * place and the hint above them is hidden.
     */
    private void initAdvancedCriteriaItem(final View view, final int layoutId, final String title, final List<SocialInfoType> modes, final List<String> ids, final boolean last, String delimiter, View.OnClickListener onClickListener) {
        if (delimiter == null) {
            // Multi-choice criteria are joined with ", "; height supplies its own delimiter.
            delimiter = ", ";
        }
        String options = Data.APP_CONFIG.getSocialInfoMeta().getValuesByIds(modes, ids, delimiter);
        ViewGroup viewGroup = view.findViewById(layoutId);
        viewGroup.setVisibility(View.VISIBLE);
        // Redraws pass null here, so the handler set when the row was first drawn is kept.
        if (onClickListener != null) {
            viewGroup.setOnClickListener(onClickListener);
        }

        final TextView hintView = viewGroup.findViewById(R.id.hint);

        // When values are shown, the hint above them carries the criterion title so the row stays
        // labelled.
        if (!TextUtils.isEmpty(options)) {
            hintView.setText(title);
            hintView.setVisibility(View.VISIBLE);
        } else {
            hintView.setText(null);
            hintView.setVisibility(View.GONE);
        }

        ((TextView) viewGroup.findViewById(R.id.title)).setText(!TextUtils.isEmpty(options) ? options : title);
        // Only hides the divider and never shows it again; a row that is not last keeps the
        // divider visibility from its layout.
        if (last) {
            viewGroup.findViewById(R.id.divider).setVisibility(View.GONE);
        }
    }

    /**
     * Checked once, when the view is created, so a VIP purchase made on this screen does not show
     * the reset button until the view is built again.
     */
    private void checkVipStatus() {
        if (Data.PROFILE.getIsVip()) {
            mReset.setVisibility(View.VISIBLE);
        } else {
            mReset.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the edited values from view tags, the slider and the id lists, writes them into
     * mSearchSettings, and then finishes with RESULT_OK and no data.
     */
    private void findPeople() {
        trackAnalytics();

        mSearchSettings.setSex(mLookingForValue.getTag().toString());

        // Uses the pair stored at the end of the last drag; a drag that is still in progress is
        // not included.
        FromToAge fromToAge = (FromToAge) mAge.getTag();
        mSearchSettings.setAgeFrom(fromToAge.getFrom());
        mSearchSettings.setAgeTo(fromToAge.getTo());

        mSearchSettings.setCity((City) mCityValue.getTag());
        mSearchSettings.setDistance(mSeekBar.getProgress());
        // The field lists themselves are passed to the setters, so the settings receive the
        // current selections.
        mSearchSettings.setIntent(mIntentIds);
        mSearchSettings.setRelationshipStatus(mRelationshipIds);
        mSearchSettings.setBodyType(mBodyTypeIds);
        mSearchSettings.setEyeColor(mEyeColorIds);
        mSearchSettings.setHairColor(mHairColorIds);
        // Writes both height bounds, or clears both with null when there is no height filter.
        if (!mHeightIds.isEmpty()) {
            mSearchSettings.setHeightFrom(mHeightIds.get(0));
            mSearchSettings.setHeightTo(mHeightIds.get(1));
        } else {
            mSearchSettings.setHeightFrom(null);
            mSearchSettings.setHeightTo(null);
        }
        mSearchSettings.setEthnicity(mEthnicityIds);
        mSearchSettings.setReligion(mReligionIds);
        mSearchSettings.setEducation(mEducationIds);
        mSearchSettings.setSmokes(mSmokesIds);
        mSearchSettings.setPoliticalViews(mPoliticalViewsIds);
        mSearchSettings.setDrinks(mDrinksIds);
        mSearchSettings.setKidsAtHome(mKidsAtHomeIds);
        mSearchSettings.setWantsKids(mWantsKidsIds);

        // No data Intent is returned; the result code alone reports that the settings were
        // applied.
        setResult(Activity.RESULT_OK, null);
        close();
    }

    /**
     * Reports the chosen sex, age bounds, distance and city name as strings, with a flag that is
     * true when any of the fourteen criteria has a selection.
     */
    private void trackAnalytics() {
        final boolean withCriteria =
                !mIntentIds.isEmpty()
                || !mRelationshipIds.isEmpty()
                || !mBodyTypeIds.isEmpty()
                || !mEyeColorIds.isEmpty()
                || !mHairColorIds.isEmpty()
                || !mHeightIds.isEmpty()
                || !mEthnicityIds.isEmpty()
                || !mReligionIds.isEmpty()
                || !mEducationIds.isEmpty()
                || !mSmokesIds.isEmpty()
                || !mPoliticalViewsIds.isEmpty()
                || !mDrinksIds.isEmpty()
                || !mKidsAtHomeIds.isEmpty()
                || !mWantsKidsIds.isEmpty();

        // The city name is taken from the City tag, so it matches the city that findPeople stores.
        String city = ((City) mCityValue.getTag()).getName();
        String seeking = mLookingForValue.getTag().toString();

        FromToAge fromToAge = (FromToAge) mAge.getTag();
        int age1 = fromToAge.getFrom();
        int age2 = fromToAge.getTo();

        int distance = mSeekBar.getProgress();

        AnalyticsUtils.sendSearchChange(
                seeking,
                String.valueOf(age1),
                String.valueOf(age2),
                String.valueOf(distance),
                city,
                withCriteria
        );
    }
}
