/*
 * Collects the email, birthday and city for sign-up, plus a checkbox and an agreement sentence
 * whose linked phrases open web pages, and hands them to HelperFrRegistrationMain, which reports
 * back through successRegisterUser, errorRegisterUser or successLogIn. The sex and partner-sex
 * arguments read in onCreate are passed through unchanged. Draft values live in static fields so
 * they outlive this fragment instance: onBackPressed and setUserCity write them, the init methods
 * read them back into the editors, and a successful registration clears them. The editors are
 * created in onCreateView, so onViewCreated and every later callback rely on them being non-null.
 */
package com.alrobex.fragments.registration;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alrobex.activities.AcBase;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrPhotoBase;
import com.alrobex.fragments.FrSearchCity;
import com.alrobex.helpers.for_fragments.registration_old.HelperFrRegistrationMain;
import com.alrobex.models.City;
import com.alrobex.ui.CustomClickSpan;
import com.alrobex.ui.dialog.DialogShower;
import com.alrobex.ui.dialog.custom_dialogs.PickerBirthdayManager;
import com.alrobex.ui.views.FooterButtonProgressNew;
import com.alrobex.utils.AnalyticsUtils;
import com.alrobex.utils.BuildTypeUtil;
import com.alrobex.utils.DateFormatter;
import com.alrobex.utils.NetworkUtils;
import com.alrobex.utils.TextChangedHelper;
import com.alrobex.utils.ValidationUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FrRegistrationMain extends FrPhotoBase {

    /**
     * Static draft of the email text, saved on back navigation and restored by initEditorEmail;
     * null means nothing was saved, which is also what lets a dev build prefill a sample address.
     */
    private static String sEmailValue;
    /**
     * Static birthday draft, created lazily when the picker first opens, so a non-null value alone
     * does not mean a date was chosen; the editor text decides that (see isBirthdaySet).
     */
    private static Calendar sCalendarBirthday;
    /**
     * Static selected city, written only through setUserCity; registerUser will not send a request
     * while it is null.
     */
    private static City sCity;
    /**
     * Boxed so that null can mean no saved choice, in which case initCheckBox derives a default
     * from the country of Data.CITY.
     */
    private static Boolean sCheckBox;

    private HelperFrRegistrationMain mHelper;

    private TextInputLayout mInputLayoutEmail;
    private TextInputLayout mInputLayoutBirthday;
    private TextInputLayout mInputLayoutCity;
    private TextInputEditText mEditorEmail;
    private TextInputEditText mEditorBirthday;
    private TextInputEditText mEditorCity;
    private CheckBox mCheckBox;
    private FooterButtonProgressNew mFooterButtonProgress;

    private String mSex;
    private String mSexPartner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new HelperFrRegistrationMain(this);
        // getArguments() must be non-null here or onCreate throws; both values are forwarded to
        // the helper as they are.
        mSex = getArguments().getString("sex");
        mSexPartner = getArguments().getString("sex_partner");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores the saved city or falls back to Data.CITY; either way setUserCity stores it in
        // sCity, so a default city counts as selected in registerUser. A null city leaves the
        // field empty.
        setUserCity(sCity != null ? sCity : Data.CITY);

        // Hint animation is kept off while onCreateView fills the editors and the city is set
        // above, and is turned on only once the initial text is in place.
        mInputLayoutEmail.setHintAnimationEnabled(true);
        mInputLayoutBirthday.setHintAnimationEnabled(true);
        mInputLayoutCity.setHintAnimationEnabled(true);

        // Check email if come back
        String email = getEmailFromField();
        // An empty field gets no error, so a fresh form is not marked; only a restored or typed
        // address is checked.
        if (!email.isEmpty()) {
            String error = ValidationUtils.getEmailError(email);
            if (error != null) {
                showEmailError(error);
            }
        }
    }

    @Override
    public void onDestroy() {
        mHelper.unsubscribeAll();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Saves the draft so reopening the form restores it; the city needs no saving here because
        // setUserCity already keeps sCity current.
        sEmailValue = getEmailFromField();
        // If the picker was opened (which creates sCalendarBirthday) but no date was set, the
        // editor is still empty, so the calendar is dropped instead of later being restored as a
        // chosen date.
        if (!isBirthdaySet()) {
            sCalendarBirthday = null;
        }
        sCheckBox = mCheckBox.isChecked();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the city search result is handled here; other request codes go to the base class.
        switch (requestCode) {
            case RequestCodes.SEARCH_CITY: {
                // The city comes back in the "city" extra; on cancel the current city is kept.
                if (resultCode == Activity.RESULT_OK) {
                    City city = data.getParcelableExtra("city");
                    setUserCity(city);
                    hideKeyboard();
                }
                // Focus is cleared on every outcome of the search, including cancel.
                hideFocus(getView());
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_registration_main);
        initEditorEmail(view);
        initEditorBirthday(view);
        initEditorCity(view);
        initCheckBox(view);
        initFooterButtonHelper(view);
        initAgreementsLinks(view);
        return view;
    }

    @Override
    public boolean isBackAvailable() {
        // Back is blocked while a registration request is running, which the footer progress bar
        // marks.
        return !mFooterButtonProgress.isProgressBarShowing();
    }

    public void showExitDialog(final AcBase activity) {
        // On yes, the draft is saved through onBackPressed before the activity navigates back; on
        // no, nothing changes.
        getDialogBuilder()
                .setTitle(R.string.dialog_title_sign_up)
                .setMessage(R.string.dialog_message_want_exit)
                .setPositiveButton(R.string.dialog_button_yes, (dialog, selectedButton) -> {
                    onBackPressed();
                    activity.onBackPressedWithCheck();
                })
                .setNegativeButton(R.string.dialog_button_no)
                .showDialog();
    }

    public void successLogIn(boolean isLoggedIn) {
        unlockUI();
        AcBase activity = (AcBase) getActivity();
        if (activity != null) {
            activity.successLogIn(isLoggedIn);
        }
    }

    /**
     * Clears every static draft so the next registration starts empty, then moves to the next
     * step; the fields are not re-enabled because the form is being left.
     */
    public void successRegisterUser() {
        unlockUI();
        sEmailValue = null;
        sCalendarBirthday = null;
        sCity = null;
        sCheckBox = null;
        nextRegistrationStepByStep();
    }

    public void errorRegisterUser(Throwable throwable) {
        unlockUI();
        enableFields(true);
        mFooterButtonProgress.hideProgressBar();

        // Errors are told apart by the cause's message: "reg.email" and "account.deleted" show the
        // top-level message under the email field, and "account.deleted" also opens a dialog; any
        // other cause message, or no cause at all, shows the message in a dialog. The cause's own
        // cause message, when present, is sent to analytics.
        Throwable cause = throwable.getCause();
        if (cause != null) {
            String causeMessage = cause.getMessage();
            String causeCauseMessage = null;
            Throwable causeCause = cause.getCause();
            if (causeCause != null) {
                causeCauseMessage = causeCause.getMessage();
            }
            // A null cause message is mapped to "" so the switch takes the default branch instead
            // of throwing.
            switch (causeMessage != null ? causeMessage : "") {
                case "reg.email":
                    if (causeCauseMessage != null) {
                        AnalyticsUtils.sendEmailError(causeCauseMessage);
                    }
                    showEmailError(throwable.getMessage());
                    break;
                case "account.deleted":
                    if (causeCauseMessage != null) {
                        AnalyticsUtils.sendEmailError(causeCauseMessage);
                    }
                    showEmailError(throwable.getMessage());
                    hideKeyboard();
                    hideFocus(getView());
                    DialogShower.showAccountDeletedDialog(this);
                    break;
                default:
                    showErrorMessageDialog(throwable.getMessage());
            }
        } else {
            showErrorMessageDialog(throwable.getMessage());
        }
    }

    private void initEditorEmail(View view) {
        // The layout is found inside an included view by its shared inner id; the birthday and
        // city fields use the same pattern.
        mInputLayoutEmail = view.findViewById(R.id.layout_editor_email).findViewById(R.id.text_input_layout);
        mInputLayoutEmail.setHint(getString(R.string.hint_email));
        mInputLayoutEmail.setHintAnimationEnabled(false);

        mEditorEmail = (TextInputEditText) mInputLayoutEmail.getEditText();
        if (mEditorEmail != null) {
            mEditorEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            mEditorEmail.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            // Next on the keyboard clicks the birthday field, which opens the date picker rather
            // than moving focus to a text field.
            mEditorEmail.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    mEditorBirthday.performClick();
                    return true;
                }
                return false;
            });

            // Validates when the field loses focus; empty input is left unmarked.
            mEditorEmail.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) {
                    String email = getEmailFromField();
                    if (!email.isEmpty()) {
                        String error = ValidationUtils.getEmailError(email);
                        if (error != null) {
                            showEmailError(error);
                        }
                    }
                }
            });

            // Restores the saved draft; with a null draft the text is empty and the cursor goes to
            // position 0.
            mEditorEmail.setText(sEmailValue);
            mEditorEmail.setSelection(mEditorEmail.getText().length());

            TextChangedHelper.addTextChangedListener(mEditorEmail, mInputLayoutEmail);

            // Dev builds prefill a sample address only when no draft exists, then focus the email
            // field and toggle the keyboard.
            if (BuildTypeUtil.isDev()) {
                if (sEmailValue == null) {
                    mEditorEmail.setText("test.@yopmail.com");
                    // Posted so the selection runs after the view's pending work, leaving the
                    // cursor after the fifth character of the sample text.
                    mEditorEmail.post(() -> mEditorEmail.setSelection(5)); //Cursor set at 5 position
                }
                mEditorEmail.requestFocus();
                toggleKeyboard();
            }
        }
    }

    private void initEditorBirthday(View view) {
        mInputLayoutBirthday = view.findViewById(R.id.layout_editor_birthday).findViewById(R.id.text_input_layout);
        mInputLayoutBirthday.setHint(getString(R.string.hint_birthday));
        mInputLayoutBirthday.setHintAnimationEnabled(false);

        mEditorBirthday = (TextInputEditText) mInputLayoutBirthday.getEditText();
        if (mEditorBirthday != null) {
            // Not focusable and without a cursor, the field acts as a button; its text is set only
            // from the picker or from the saved calendar.
            mEditorBirthday.setFocusable(false);
            mEditorBirthday.setCursorVisible(false);
            mEditorBirthday.setOnClickListener(v -> {
                hideFocus(view);
                hideKeyboard();
                showDateDialog();
            });
            // Text is restored only when a calendar exists; onBackPressed nulls the calendar when
            // no date was chosen.
            if (sCalendarBirthday != null) {
                setEditorBirthdayText();
            }

            TextChangedHelper.addTextChangedListener(mEditorBirthday, mInputLayoutBirthday);
        }
    }

    private void showDateDialog() {
        // The first opening seeds the calendar with DateFormatter.getInitialDateBirthday so the
        // picker has a starting date; this value stays in sCalendarBirthday even if the dialog is
        // cancelled.
        if (sCalendarBirthday == null) {
            sCalendarBirthday = DateFormatter.getInitialDateBirthday();
        }
        showPickerDialog();
    }

    private void showPickerDialog() {
        // The picker starts at the calendar's current year, month and day; sCalendarBirthday must
        // be non-null here, which showDateDialog ensures.
        PickerBirthdayManager pickerManager = new PickerBirthdayManager(getActivity(), sCalendarBirthday.get(Calendar.YEAR), sCalendarBirthday.get(Calendar.MONTH), sCalendarBirthday.get(Calendar.DAY_OF_MONTH));
        // Only the positive button writes the picked date; cancel leaves both the calendar and the
        // field text unchanged.
        getDialogBuilder()
                .setTitle(R.string.dialog_title_birthday)
                .setView(pickerManager.getCustomView())
                .setPositiveButton(R.string.dialog_button_set, (dialog, selectedButton) -> updateBirthday(pickerManager.getYear(), pickerManager.getMonth(), pickerManager.getDayOfMonth()))
                .setNegativeButton(R.string.dialog_button_cancel)
                .showDialog();
    }

    private void updateBirthday(int year, int month, int day) {
        if (sCalendarBirthday != null) {
            // Calendar.set takes a zero-based month (January is 0) and the picker's month is
            // passed as it is; for example year 1990, month 4, day 15 gives 15 May 1990.
            sCalendarBirthday.set(year, month, day);
            setEditorBirthdayText();
        }
    }

    private void setEditorBirthdayText() {
        Date date = sCalendarBirthday.getTime();
        // Uses the device's medium date style, so the text depends on locale; later checks look
        // only at whether the text is empty.
        String format = DateFormat.getMediumDateFormat(getActivity()).format(date);
        mEditorBirthday.setText(format);
    }

    private void initEditorCity(View view) {
        mInputLayoutCity = view.findViewById(R.id.layout_editor_city).findViewById(R.id.text_input_layout);
        mInputLayoutCity.setHint(getString(R.string.hint_city));
        mInputLayoutCity.setHintAnimationEnabled(false);

        mEditorCity = (TextInputEditText) mInputLayoutCity.getEditText();
        if (mEditorCity != null) {
            // Like the birthday field this one acts as a button: a click opens FrSearchCity and
            // the choice returns through onActivityResult.
            mEditorCity.setFocusable(false);
            mEditorCity.setCursorVisible(false);
            mEditorCity.setOnClickListener(v -> {
                hideFocus(view);
                openFragmentForResult(new FrSearchCity(), RequestCodes.SEARCH_CITY);
            });

            TextChangedHelper.addTextChangedListener(mEditorCity, mInputLayoutCity);
        }
    }

    private void initCheckBox(View view) {
        mCheckBox = view.findViewById(R.id.check_box);
        // Uses the saved choice when there is one; otherwise it starts checked only when Data.CITY
        // exists and its country code is "US" or "AU", which requires getCountryCode to be
        // non-null in that case.
        mCheckBox.setChecked(sCheckBox != null ?
                sCheckBox :
                Data.CITY != null &&
                        (Data.CITY.getCountryCode().equals("US") || Data.CITY.getCountryCode().equals("AU")));

        mCheckBox.setVisibility(View.VISIBLE);
        // The label colour follows the checked state, black when checked and the fixed colour
        // otherwise; the listener is attached after setChecked, so the restore above does not
        // trigger it.
        mCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> mCheckBox.setTextColor(isChecked ? Color.BLACK : Color.parseColor("#8e8e93")));
    }

    private void initFooterButtonHelper(View view) {
        mFooterButtonProgress = view.findViewById(R.id.footer_button);
        mFooterButtonProgress.setOnClickListener(v -> registerUser());
    }

    private ArrayAdapter<String> getAdapter() {
        List<String> values = new ArrayList<>();
        values.add(getString(R.string.client_text_im_a_man_seeking_a_woman));
        values.add(getString(R.string.client_text_im_a_woman_seeking_a_man));
        values.add(getString(R.string.client_text_im_a_man_seeking_a_man));
        values.add(getString(R.string.client_text_im_a_woman_seeking_a_woman));
        return new ArrayAdapter<>(requireContext(), R.layout.item_gender, values);
    }

    /**
     * All three checks run without short-circuiting so every failing field shows its error in one
     * pass; the result is true only when all three pass.
     */
    private boolean checkFieldsValidation() {
        boolean isEmailValid = true;
        String error = ValidationUtils.getEmailError(getEmailFromField());
        if (error != null) {
            isEmailValid = false;
            showEmailError(error);
        }

        boolean isBirthdaySet = true;
        // Birthday and city are judged by editor text, not by the static fields.
        if (!isBirthdaySet()) {
            isBirthdaySet = false;
            showBirthdayError();
        }

        boolean isCitySet = true;
        if (!isCitySet()) {
            isCitySet = false;
            showCityError();
        }

        // Runs on every call, but only layouts currently holding an error are animated.
        startErrorAnimation();
        return isEmailValid && isBirthdaySet && isCitySet;
    }

    private void startErrorAnimation() {
        // One AnimationSet instance is started on each layout that has an error.
        AnimationSet animationSet = getErrorFieldAnimationSet();

        if (mInputLayoutEmail.getError() != null) {
            mInputLayoutEmail.startAnimation(animationSet);
        }

        if (mInputLayoutBirthday.getError() != null) {
            mInputLayoutBirthday.startAnimation(animationSet);
        }

        if (mInputLayoutCity.getError() != null) {
            mInputLayoutCity.startAnimation(animationSet);
        }
    }

    private String getEmailFromField() {
        // Trimmed, so surrounding spaces neither fail validation nor reach the request.
        return mEditorEmail.getText().toString().trim();
    }

    private void showEmailError(String error) {
        mInputLayoutEmail.setError(error);
    }

    private void showBirthdayError() {
        mInputLayoutBirthday.setError(getString(R.string.error_birthday_empty));
    }

    private void showCityError() {
        mInputLayoutCity.setError(getString(R.string.error_city_empty));
    }

    private boolean isBirthdaySet() {
        return !mEditorBirthday.getText().toString().isEmpty();
    }

    private boolean isCitySet() {
        return !mEditorCity.getText().toString().isEmpty();
    }

    private void initAgreementsLinks(View view) {
        String byContinuing = getString(R.string.by_continuing);
        String byContinuingEnd = getString(R.string.by_continuing_end);
        String privacyPolicy = getString(R.string.privacy_policy);
        String termsOfUse = getString(R.string.terms_of_use);
        String securityAndCompliance = getString(R.string.security_and_compliance);
        String comma = getString(R.string.comma);

        String dot = getString(R.string.dot);

        // The sentence is assembled from string resources, and the clickable ranges are then
        // located in it by text search.
        String agreementsString = byContinuing +
                termsOfUse +
                comma +
                securityAndCompliance +
                getString(R.string.and) +
                privacyPolicy +
                dot +
                byContinuingEnd;

        SpannableString spannableString = new SpannableString(agreementsString);

        CustomClickSpan privacyPolicySpan = new CustomClickSpan() {
            @Override
            public void onClick(View x) {
                openWebInformation(R.string.toolbar_title_privacy_policy, Data.APP_CONFIG.getPrivacyLink());
            }
        };
        CustomClickSpan termsOfUseSpan = new CustomClickSpan() {
            @Override
            public void onClick(View x) {
                openWebInformation(R.string.toolbar_title_terms_of_use, Data.APP_CONFIG.getTermsLink());
            }
        };
        CustomClickSpan securityAndComplianceSpan = new CustomClickSpan() {
            @Override
            public void onClick(View x) {
                openWebInformation(R.string.toolbar_title_security_and_compliance, Data.APP_CONFIG.getSafetyLink());
            }
        };

        // indexOf finds the first occurrence, so if a link phrase also appears earlier in the
        // sentence the span lands there; a phrase missing from the sentence gives -1 and setSpan
        // throws.
        spannableString.setSpan(privacyPolicySpan, agreementsString.indexOf(privacyPolicy), agreementsString.indexOf(privacyPolicy) + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(termsOfUseSpan, agreementsString.indexOf(termsOfUse), agreementsString.indexOf(termsOfUse) + termsOfUse.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(securityAndComplianceSpan, agreementsString.indexOf(securityAndCompliance), agreementsString.indexOf(securityAndCompliance) + securityAndCompliance.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = view.findViewById(R.id.registration_by_continuing);
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod is what lets the click spans receive touches.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        @ColorInt int appBaseColor = ContextCompat.getColor(getActivity(), R.color.app_base);
        textView.setLinkTextColor(appBaseColor);
    }

    private void openWebInformation(@StringRes int actionBarName, String url) {
        hideKeyboard();
        View view = getView();
        // getView can be null at this point, so focus is cleared only when a view exists.
        if (view != null) {
            hideFocus(view);
        }
        openWebFragment(actionBarName, url);
    }

    private void setUserCity(City city) {
        // The only place that writes sCity, keeping the static draft and the field text in step;
        // null clears both.
        sCity = city;
        mEditorCity.setText(city != null ? city.getName() : null);
    }

    /**
     * Only the three editors are toggled; the checkbox and the footer button stay enabled.
     */
    private void enableFields(boolean enabled) {
        mEditorEmail.setEnabled(enabled);
        mEditorBirthday.setEnabled(enabled);
        mEditorCity.setEnabled(enabled);
    }

    /**
     * Fields are disabled first and re-enabled on every path that sends nothing; once a request is
     * sent they stay disabled until errorRegisterUser re-enables them or successRegisterUser
     * leaves the form.
     */
    private void registerUser() {
        enableFields(false);
        hideKeyboard();
        if (checkFieldsValidation()) {
            if (NetworkUtils.isNetworkAvailable()) {
                // An editor can show text while its static value is null, so the backing values
                // are checked as well before sending.
                if (sCity != null && sCalendarBirthday != null) {
                    mFooterButtonProgress.showProgressBar();
                    String email = getEmailFromField();
                    String cityId = sCity != null ? sCity.getId() : Constants.NEW_YORK_CITY_ID;
                    Date date = sCalendarBirthday.getTime();
                    // The checkbox state is read at send time, and the sex values come from the
                    // fragment arguments.
                    mHelper.registerUser(mSex, mSexPartner, "", email, cityId, date, mCheckBox.isChecked());
                } else {
                    // Clears the text of any field whose backing value is missing and validates
                    // again, so that field now shows its empty-field error.
                    if (sCity == null) {
                        setUserCity(null);
                    }
                    if (sCalendarBirthday == null) {
                        mEditorBirthday.setText(null);
                    }
                    checkFieldsValidation();
                    enableFields(true);
                }
            } else {
                DialogShower.showCheckInternetDialog(getParentFragmentManager(), mFooterButtonProgress.getFooterButtonView());
                enableFields(true);
            }
        } else {
            enableFields(true);
        }
    }
}
