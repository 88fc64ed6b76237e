/*
 * Chat input bar with an editor and a send button inflated into a FrameLayout, and an input mode
 * passed along with the text to both listeners. Each text change is reported with the current
 * mode, and the send icon turns blue while there is text. Clearing the field resets the mode to
 * DEFAULT. setOnViewClickListener turns the bar into a tappable placeholder that hides the cursor
 * and loops a typing animation of a hint, and that loop is removed when the view detaches.
 */
package com.alrobex.ui.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.alrobex.constants.Constants;
import com.alrobex.dating.R;

import java.util.concurrent.atomic.AtomicInteger;

public class MessageSender extends FrameLayout {

    private TextInputEditText mEditor;
    /**
     * Set by callers through setInputMode, and reset to DEFAULT whenever the text becomes empty.
     */
    private Constants.InputMode mInputMode = Constants.InputMode.DEFAULT;
    private ImageView mSendButton;

    private Runnable mHintRunnable;

    private  MessageSender.OnTextChangedListener mOnTextChangedListener;
    private OnSendClickListener mOnSendClickListener;

    private void initEditor() {
        mEditor = findViewById(R.id.editor);
        mEditor.setHint(R.string.hint_message_sender_type_message);
        mEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The reset happens before the listener call, so listeners see DEFAULT for an
                // emptied field.
                if (editable.length() == 0) {
                    mInputMode = Constants.InputMode.DEFAULT;
                }

                if (null != mOnTextChangedListener) {
                    mOnTextChangedListener.onTextChanged(editable, mInputMode);
                }

                // Checks the untrimmed text, so whitespace-only input shows the blue icon even
                // though sending trims it to empty.
                mSendButton.setImageResource(!editable.toString().isEmpty() ? R.drawable.ic_send_blue_24dp
                        : R.drawable.ic_send_gray_24dp);
            }
        });
    }

    public MessageSender(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // initView must run first, because the other two look up views in the inflated layout.
        initView(context);
        initEditor();
        initSendButton();
    }

    public Constants.InputMode getInputMode() {
        return mInputMode;
    }

    public void setInputMode(Constants.InputMode inputMode) {
        mInputMode = inputMode;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the hint loop, which otherwise keeps reposting itself.
        mEditor.removeCallbacks(mHintRunnable);
        super.onDetachedFromWindow();
    }

    private void initView(Context context) {
        setBackgroundResource(R.drawable.message_sender);
        View.inflate(context, R.layout.view_message_sender, this);
    }

    private void initSendButton() {
        mSendButton = findViewById(R.id.send_button);
        mSendButton.setOnClickListener(view -> {
            if (null != mOnSendClickListener) {
                // Sends trimmed text, so the listener can receive an empty string. No emptiness
                // check is made here.
                mOnSendClickListener.onSendClick(mEditor.getText().toString().trim(), mInputMode);
            }
        });
    }

    public void setOnSendClickListener(OnSendClickListener listener) {
        mOnSendClickListener = listener;
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        mOnTextChangedListener = listener;
    }

    public void setSelection(int index) {
        mEditor.setSelection(index);
    }

    public String getText() {
        return mEditor.getText().toString();
    }

    public void setText(String text) {
        mEditor.setText(text);
    }

    public void setFocus() {
        mEditor.requestFocus();
    }

    /**
     * Shows the overlay layout so it takes the taps, hides the editor's cursor and starts the hint
     * animation.
     */
    public void setOnViewClickListener(@NonNull OnClickListener listener) {
        ViewGroup clickableLayout = findViewById(R.id.clickable_layout);
        clickableLayout.setVisibility(VISIBLE);
        clickableLayout.setOnClickListener(listener);

        mEditor.setCursorVisible(false);
        startHintAnimation();
    }

    private void startHintAnimation() {
        final String hint = getContext().getResources().getString(R.string.hint_message_sender_make_comment);
        final int hintLength = hint.length();
        // AtomicInteger serves as a mutable counter the lambda can capture. All runs are posted to
        // the UI thread.
        final AtomicInteger ai = new AtomicInteger(0);

        mHintRunnable = () -> {
            // Grows the prefix from 0 up to the full length inclusive, one character every 60 ms,
            // then holds the full hint about 1500 ms before restarting from empty. For example, a
            // 5-character hint shows lengths 0 to 5 over six ticks, then the counter becomes 6,
            // fails this test and resets to 0.
            if (ai.get() <= hintLength) {

                String animatedHint = hint.substring(0, ai.getAndIncrement());
                mEditor.setHint(animatedHint);

                postDelayed(mHintRunnable, 60);
            } else {
                ai.set(0);
                postDelayed(mHintRunnable, 1500);
            }
        };

        mEditor.post(mHintRunnable);
    }

    public interface OnSendClickListener {
        void onSendClick(String text, Constants.InputMode inputMode);
    }

    public interface OnTextChangedListener {
        void onTextChanged(Editable editable, Constants.InputMode inputMode);
    }
}
