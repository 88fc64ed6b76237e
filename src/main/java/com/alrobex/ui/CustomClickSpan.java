package com.alrobex.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable text span drawn in the link color but bold and without an underline; subclasses
 * supply onClick.
 */
public abstract class CustomClickSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the link color and an underline first, and the next two lines then
        // override the underline and add bold.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setFakeBoldText(true);
    }
}
