/*
 * Builds toasts with custom inflated views and shows them for the short duration, stretched across
 * the screen width. The int overloads resolve string resources through the activity and delegate
 * to the String versions. Those hide the keyboard, fill a layout through a private builder, then
 * place and show the toast at the bottom. The welcome-letter toast uses a fixed layout with no
 * text and sits at the top instead.
 */
package com.alrobex.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrobex.activities.AcBase;
import com.alrobex.dating.R;

public final class ToastUtils {

    public static void showImageToast(final Activity activity, int text, int imageRes) {
        showImageToast(activity, activity.getString(text), imageRes);
    }

    /**
     * The activity must be an AcBase, since the keyboard is hidden through that cast, which throws
     * ClassCastException for any other Activity before any toast is built.
     */
    public static void showImageToast(final Activity activity, String text, int imageRes) {
        ((AcBase) activity).hideKeyboard();
        View imageToastView = ToastUtils.getImageToastView(activity, text, imageRes);
        Toast imageToast = new Toast(activity);

        imageToast.setView(imageToastView);
        // FILL_HORIZONTAL with zero offsets stretches the custom view to the full width along the
        // bottom edge.
        imageToast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
        imageToast.setDuration(Toast.LENGTH_SHORT);

        imageToast.show();
    }

    public static void showWelcomeLetterToast(final Activity activity) {
        // Inflated with no parent and shown as is, since the layout needs no text or image filled
        // in.
        View toast = View.inflate(activity, R.layout.layout_toast_welcome_letter, null);
        Toast imageToast = new Toast(activity);
        imageToast.setView(toast);
        imageToast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        imageToast.setDuration(Toast.LENGTH_SHORT);
        imageToast.show();
    }

    public static void showTextToast(final Activity activity, int textHeader, int textDescription) {
        showTextToast(activity, activity.getString(textHeader), activity.getString(textDescription));
    }

    /**
     * As with the image toast, the activity must be an AcBase or the cast throws before the view
     * is inflated.
     */
    public static void showTextToast(final Activity activity, String textHeader, String textDescription) {
        ((AcBase) activity).hideKeyboard();
        View textToastView = ToastUtils.getTextToastView(activity, textHeader, textDescription);

        Toast textToast = new Toast(activity);
        textToast.setView(textToastView);
        textToast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
        textToast.setDuration(Toast.LENGTH_SHORT);
        textToast.show();
    }

    /**
     * The header and description views are found by id in the inflated layout; both ids must exist
     * there or setText fails with a NullPointerException.
     */
    private static View getTextToastView(final Activity activity, String textHeader, String textDescription) {
        View toast = View.inflate(activity, R.layout.layout_toast_text, null);

        TextView header = toast.findViewById(R.id.toast_text_header);
        header.setText(textHeader);

        TextView description = toast.findViewById(R.id.toast_text_description);
        description.setText(textDescription);

        return toast;
    }

    /**
     * The text view and image view are looked up by id, and imageRes must be a drawable resource
     * id for setImageResource to load it.
     */
    private static View getImageToastView(final Activity activity, String text, int imageRes) {
        View toast = View.inflate(activity, R.layout.layout_toast_image, null);
        TextView textView = toast.findViewById(R.id.toast_text);
        textView.setText(text);
        ImageView imageView = toast.findViewById(R.id.toast_image);
        imageView.setImageResource(imageRes);

        return toast;
    }
}
