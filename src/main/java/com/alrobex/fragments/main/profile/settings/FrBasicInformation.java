/*
 * Edits the nickname, birthday, own sex and sought sex of the shared profile. The nickname is
 * typed, while the other three fields are read-only and open a date picker or a two-item choice
 * dialog. Each of those keeps its real value in the view tag (a Date for the birthday, "male" or
 * "female" for sex) while its text shows a localized label. Saving, from the toolbar check or the
 * save button, validates the nickname, writes all values into the profile, passes it to the helper
 * and shows a success dialog that closes the screen.
 */
package com.alrobex.fragments.main.profile.settings;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alrobex.App;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.helpers.for_fragments.main.profile.settings.HelperFrBasicInformation;
import com.alrobex.models.Profile;
import com.alrobex.ui.dialog.custom_dialogs.PickerBirthdayManager;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.utils.TextInputLayoutHelper;
import com.alrobex.utils.ValidationUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FrBasicInformation extends FrBase {

    private HelperFrBasicInformation mHelper;

    private TextInputEditText mBirthDate;
    private TextInputLayout mNicknameLayout;
    private TextInputEditText mNickname;
    private TextInputEditText mSex;
    private TextInputEditText mLookingFor;

    /**
     * Index 0 holds the "man" label and index 1 the "woman" label; the code "male" maps to 0 and
     * any other value to 1.
     */
    private String[] mSexValues;
    private Profile mProfile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new HelperFrBasicInformation(this);
        // The same object as Data.PROFILE, so the setters in localUpdateProfile change the shared
        // profile directly.
        mProfile = Data.PROFILE;

        int resId;
        resId = R.string.man;
        String manText = getString(resId);
        resId = R.string.woman;
        String womanText = getString(resId);
        mSexValues = new String[]{manText, womanText};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = initView(inflater, container, R.layout.fr_basic_information);
        int resId;

        Toolbar toolbar = parentView.findViewById(R.id.toolbar);
        // The cast picks the toolbar's listener type for the method reference.
        toolbar.addButton(R.drawable.ic_check_24dp, (Toolbar.OnImageClickListener) this::updateProfile);

        parentView.findViewById(R.id.settings_save).setOnClickListener(v -> updateProfile());

        // Init Text Fields
        // Nick name
        resId = R.string.hint_nickname;
        String labelNickname = getString(resId);
        resId = R.id.basic_information_nickname;
        mNicknameLayout = TextInputLayoutHelper.preInitTextField(parentView, resId, labelNickname);
        mNicknameLayout.setHintAnimationEnabled(false);

        // Edit Text
        resId = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
        // resId is reused here to hold input-type flags: plain text with sentence capitalisation,
        // prefilled with the profile's first name.
        mNickname = TextInputLayoutHelper.postInitTextField(mNicknameLayout, resId, mProfile.getFirstName());

        // Max length for nickname
        mNickname.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});

        String text;
        int currentSex;

        // Birthday
        String patternForUser = App.getContext().getString(R.string.pattern_date_user_birthday_for_server);
        // Parses the stored birthdate with the device locale, while saving formats with Locale.US.
        SimpleDateFormat dateFormat = new SimpleDateFormat(patternForUser, Locale.getDefault());
        Date birthdate;
        String birthday;

        try {
            birthdate = dateFormat.parse(mProfile.getBirthdate());
            birthday = DateFormat
                    .getMediumDateFormat(
                            App.getContext())
                    .format(birthdate);
        } catch (ParseException e) {
            e.printStackTrace();
            birthday = mProfile.getBirthdate();
            birthdate = new Date();
        }

        mBirthDate = initField(parentView, R.id.basic_information_birthday,
                getString(R.string.hint_birthday), birthday);
        // The tag seeds the date picker and is the value that is saved; the text is only for
        // display.
        mBirthDate.setTag(birthdate);

        // Sex
        currentSex = mProfile.getSex().equals("male") ? 0 : 1;
        mSex = initField(parentView, R.id.basic_information_i_am, getString(R.string.hint_i_am), mSexValues[currentSex]);
        // The raw code, not the label, is kept for saving and for preselecting the choice dialog.
        mSex.setTag(mProfile.getSex());

        // Looking For
        currentSex = mProfile.getLookingFor().equals("male") ? 0 : 1;
        text = mSexValues[currentSex];
        mLookingFor = initField(parentView, R.id.basic_information_looking_for, getString(R.string.hint_seeking), text);
        mLookingFor.setTag(mProfile.getLookingFor());

        return parentView;
    }

    private TextInputEditText initField(View parentView, int layoutId, String hint, String text) {
        View container = parentView.findViewById(layoutId);
        TextInputLayout textInputLayout = container.findViewById(R.id.text_input_layout);
        textInputLayout.setVisibility(View.VISIBLE);
        textInputLayout.setHint(hint);
        textInputLayout.setHintAnimationEnabled(false);

        // The field is made non-focusable and opens a dialog on click; the layout id decides which
        // dialog opens. If the layout has no EditText, null is returned.
        TextInputEditText editText = (TextInputEditText) textInputLayout.getEditText();
        if (editText != null) {
            editText.setFocusable(false);
            editText.setCursorVisible(false);
            editText.setText(text);
            editText.setOnClickListener(v -> {
                hideFocus(parentView);
                hideKeyboard();
                if (layoutId == R.id.basic_information_birthday)
                    showDateDialog(editText);
                else
                    showSexDialog(hint, editText);
            });
        }
        return editText;
    }

    private void showDateDialog(TextInputEditText textValue) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime((Date) textValue.getTag());
        // The picker starts at the tagged date; a cancel leaves both the text and the tag
        // unchanged.
        showPickerDialog(calendar, textValue);
    }

    private void showPickerDialog(Calendar calendar, TextInputEditText textValue) {
        PickerBirthdayManager pickerManager = new PickerBirthdayManager(getActivity(),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        getDialogBuilder()
                .setTitle(R.string.dialog_title_birthday)
                .setView(pickerManager.getCustomView())
                .setPositiveButton(R.string.dialog_button_set, (dialog, which) ->
                        updateBirthday(calendar, textValue,
                                pickerManager.getYear(),
                                pickerManager.getMonth(),
                                pickerManager.getDayOfMonth()))
                .setNegativeButton(R.string.dialog_button_cancel)
                .showDialog();
    }

    private void updateBirthday(Calendar calendar, TextInputEditText textValue, int year, int month, int date) {
        // Only the year, month and day change; the time of day from the earlier setTime is kept.
        // Both the display text and the tag are then replaced.
        calendar.set(year, month, date);
        Date time = calendar.getTime();
        String text = DateFormat.getMediumDateFormat(getActivity()).format(time);
        textValue.setText(text);
        textValue.setTag(time);
    }

    private void showSexDialog(String hint, TextInputEditText textValue) {
        getDialogBuilder()
                .setTitle(hint)
                .setSingleChoiceItems(mSexValues, (textValue.getTag().toString().equals("male") ? 0 : 1), (dialog, which) -> {
                    // Row 0 becomes "male" and any other row "female"; the label is then looked up
                    // from that code, so text and tag stay in step.
                    String sex = (which == 0) ? "male" : "female";
                    String valueText = mSexValues[sex.equals("male") ? 0 : 1];
                    textValue.setText(valueText);
                    textValue.setTag(sex);
                    dialog.dismiss();
                })
                .showDialog();
    }

    // Update Profile Info
    private void updateProfile() {
        // Only a valid nickname leads to sending the profile, hiding the keyboard and showing the
        // dialog whose OK closes the screen.
        if (localUpdateProfile()) {
            mHelper.updateProfile(mProfile);
            hideKeyboard();
            getDialogBuilder()
                    .setMessage(R.string.change_basic_information_success)
                    .setPositiveButton(R.string.dialog_button_ok, (dialog, which) ->
                            close())
                    .showDialog();
        }
    }

    private boolean localUpdateProfile() {
        boolean validate = true;

        // Nick name
        String errorNickname = ValidationUtils.getNicknameError(mNickname.getText().toString());

        if (errorNickname != null) {
            mNicknameLayout.setError(errorNickname);
            validate = false;
        } else
            mProfile.setFirstName(mNickname.getText().toString());

        // The shake runs only if the nickname layout currently shows an error.
        startErrorAnimation();

        // Birthday
        String patternForUser = App.getContext().getString(R.string.pattern_date_user_birthday_for_server);
        // Locale.US keeps the saved string independent of the device locale.
        SimpleDateFormat dateSendFormat = new SimpleDateFormat(patternForUser, Locale.US);
        String birthday = dateSendFormat.format((Date) mBirthDate.getTag());
        // Birthday, age and both sex values are written to the profile even when the nickname
        // fails validation; only the return value reflects that failure.
        mProfile.setBirthdate(birthday);

        // Age
        int age = getAge((Date) mBirthDate.getTag());
        // Age comes from the same tagged date as the saved birthday, so the two stay consistent.
        mProfile.setFullYears(age);

        // Sex
        mProfile.setSex(mSex.getTag().toString());
        mProfile.setLookingFor(mLookingFor.getTag().toString());

        return validate;
    }

    /**
     * Whole years from the year difference, less one if this year's month and day of birth have
     * not come yet. Example: years differ by 24, today is March 10, birth is June 2, so age is 23.
     */
    public int getAge(Date birthDate) {
        Calendar today = Calendar.getInstance();
        Calendar born = Calendar.getInstance();
        born.setTime(birthDate);
        int year = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) - born.get(Calendar.MONTH);
        int day = today.get(Calendar.DAY_OF_MONTH) - born.get(Calendar.DAY_OF_MONTH);
        return (month < 0 || (month == 0 && day < 0)) ? year - 1 : year;
    }

    // Start the error animation on the nickname field if it has an error
    private void startErrorAnimation() {
        AnimationSet animationSet = getErrorFieldAnimationSet();
        if (mNicknameLayout.getError() != null)
            mNicknameLayout.startAnimation(animationSet);
    }
}
