/*
 * Sets up an included text field in two steps. The first finds the container, takes its
 * text_input_layout child and sets the hint. The second fills the layout's edit text with text,
 * input type and the Next IME action.
 */
package com.alrobex.utils;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alrobex.dating.R;

public class TextInputLayoutHelper {
    public static TextInputLayout preInitTextField(View view, int containerId, String hint) {
        View container = view.findViewById(containerId);
        TextInputLayout textInputLayout = container.findViewById(R.id.text_input_layout);
        textInputLayout.setHint(hint);
        return textInputLayout;
    }

    public static TextInputEditText postInitTextField(TextInputLayout textInputLayout, int inputType, String text) {
        // Returns null, with nothing set, when the layout has no edit text; a
        // non-TextInputEditText child would fail the cast.
        TextInputEditText textInputEditText = (TextInputEditText) textInputLayout.getEditText();

        if (textInputEditText != null) {
            textInputEditText.setText(text);
            textInputEditText.setInputType(inputType);
            textInputEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }

        return textInputEditText;
    }
}
