package com.alrobex.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

/**
 * Text view for the dating safety texts, which carry simple HTML markup (bold, line breaks).
 */
public class SafetyFormattedTextView extends AppCompatTextView {
    public SafetyFormattedTextView(Context context) {
        super(context);
    }

    public SafetyFormattedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafetyFormattedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows the text with its HTML tags applied as styling. Text without tags shows as it is,
     * except that runs of white space collapse to one space.
     */
    public void setFormattedText(String text) {
        setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }
}
