/*
 * Edits the profile's free-text own-words field and offers a dialog of example texts to copy from.
 * The field is prefilled from the global profile. Saving, from either the toolbar check button or
 * the save button, trims the text, stores it in the profile and through the helper, returns a
 * success result and closes. The example dialog uses a pager that appears endless by mapping each
 * page position back onto the example list.
 */
package com.alrobex.fragments.main.profile;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.helpers.HelperBase;
import com.alrobex.ui.views.Toolbar;

import java.util.List;

public class FrMyOwnWords extends FrBase {

    private HelperBase mHelper;

    private EditText mMyOwnWordsText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new HelperBase(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_my_own_words);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.addButton(R.drawable.ic_check_24dp, (Toolbar.OnImageClickListener) this::save);

        mMyOwnWordsText = view.findViewById(R.id.my_own_words_text);
        // Empty or null stored text leaves the field as it was inflated.
        if (!TextUtils.isEmpty(Data.PROFILE.getOwnWords()))
            mMyOwnWordsText.setText(Data.PROFILE.getOwnWords());

        view.findViewById(R.id.my_own_words_examples).setOnClickListener(v -> showMyOwnWordsExamplesDialog());
        view.findViewById(R.id.my_own_words_save).setOnClickListener(v -> save());
        return view;
    }

    private void save() {
        // Leading and trailing whitespace is dropped, so text made only of spaces is saved as an
        // empty string.
        String ownWords = mMyOwnWordsText.getText().toString().trim();
        // The in-memory profile is updated alongside the helper call, so code reading the profile
        // sees the new text at once.
        Data.PROFILE.setOwnWords(ownWords);
        mHelper.setOwnWords(ownWords);
        setResult(Activity.RESULT_OK, null);
        // The keyboard is hidden before closing so it does not stay open over the previous screen.
        hideKeyboard();
        close();
    }

    private void showMyOwnWordsExamplesDialog() {
        View v = View.inflate(getActivity(), R.layout.dialog_my_own_words_examples, null);
        ViewPager pager = v.findViewById(R.id.my_own_words_pager);
        // Prev and next move the pager one page; because the pager starts far from both ends, they
        // do not reach an edge in normal use.
        v.findViewById(R.id.my_own_words_prev_example).setOnClickListener(button -> pager.setCurrentItem(pager.getCurrentItem() - 1));
        v.findViewById(R.id.my_own_words_next_example).setOnClickListener(button -> pager.setCurrentItem(pager.getCurrentItem() + 1));

        List<String> ownWords = Data.APP_CONFIG.getSessionOwnWords();

        // Endless pager that cycles through the examples
        pager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page position wraps onto the example list: with 5 examples, positions 500,
                // 505 and 510 all show the first example.
                int current = position % ownWords.size();
                TextView textView = (TextView) View.inflate(getActivity(), R.layout.layout_my_own_words_example, null);
                textView.setText(ownWords.get(current));
                textView.setTextSize(15);
                container.addView(textView);
                return textView;
            }

            @Override
            public int getCount() {
                // The near-infinite count lets the user keep swiping in either direction.
                return Integer.MAX_VALUE;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return object == view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Keeps up to 20 pages on each side of the current one alive instead of inflating them
        // again.
        pager.setOffscreenPageLimit(20);
        // Starting at 100 times the list size lands on the first example, because the index is a
        // multiple of the size, with a hundred cycles of room to go back. With 5 examples it
        // starts at 500, and one step back reaches 499, the last example.
        pager.setCurrentItem(ownWords.size() * 100, false);

        getDialogBuilder()
                .setView(v)
                .setNegativeButton(R.string.dialog_button_cancel)
                .setPositiveButton(R.string.my_own_words_use_this_example, (dialog, which) -> {
                    // The same modulo as instantiateItem maps the current page back to the example
                    // that is copied into the field.
                    int current = pager.getCurrentItem() % ownWords.size();
                    mMyOwnWordsText.setText(ownWords.get(current));
                }).showDialog();
    }
}
