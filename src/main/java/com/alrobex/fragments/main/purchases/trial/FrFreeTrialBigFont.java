/*
 * Builds the big-font free-trial purchase screen. onCreateView inflates the layout through the
 * base class and consumes window insets, then runs the shared base initializers for progress,
 * close, price, footer button and cancel-recurring text; only the two-colour header is built here.
 */
package com.alrobex.fragments.main.purchases.trial;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.alrobex.dating.R;

public class FrFreeTrialBigFont extends FrFreeTrialBase {

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_free_trial_big_font);
        // Returns the insets consumed, so no view below this root receives the system window
        // insets.
        ViewCompat.setOnApplyWindowInsetsListener(view,
                (v, insets) -> insets.consumeSystemWindowInsets());
        initFullScreenProgress(view);
        initClose(view);
        initHeader(view);
        // Whether the price line breaks comes from a boolean resource rather than being fixed
        // here.
        initPrice(view, getBoolean(R.bool.free_trial_button_price_break));
        initFooterButton(view, 0);
        initCancelRecurring(view, Color.parseColor("#99a9cb"), Color.parseColor("#8191b5"), Color.parseColor("#99a9cb"));
        return view;
    }

    private void initHeader(View view) {
        String headerString = getString(R.string.free_trial_get_premium_big_font);
        // The string resource must contain "##", or index 1 is missing and throws. Only the first
        // two parts are used: the text before the marker gets a white span and the text after it a
        // second colour. For example, "Get ##Premium" gives spans [0,4) and [4,11).
        String[] headerStringSplit = headerString.split("##");
        SpannableStringBuilder textWithSpannableString = new SpannableStringBuilder();
        textWithSpannableString.insert(0, headerStringSplit[0]);
        textWithSpannableString.insert(headerStringSplit[0].length(), headerStringSplit[1]);
        textWithSpannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, headerStringSplit[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textWithSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4CD964")), headerStringSplit[0].length(), headerStringSplit[0].length() + headerStringSplit[1].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) view.findViewById(R.id.free_trial_header)).setText(textWithSpannableString);
    }
}
