/*
 * Small view helpers: unit conversion between dp, sp and pixels, wrapping plain lists into adapter
 * items, filling the shared empty-state layout, briefly disabling a view against repeated taps,
 * reading the status bar height and opening a share chooser for an event. The helpers keep no
 * state; those without an Activity argument read resources through the application context or the
 * system resources.
 */
package com.alrobex.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.alrobex.App;
import com.alrobex.constants.AdapterItemTypes;
import com.alrobex.dating.R;
import com.alrobex.models.AdapterItem;
import com.alrobex.models.EventsNode;

import java.util.ArrayList;
import java.util.List;

public final class UiUtils {

    public static int convertDpToPx(float dp) {
        // The result is truncated toward zero by the int cast in convertToPx, e.g. 1.5 dp at
        // density 1.5 gives 2.25 px and returns 2.
        return convertToPx(TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    public static float convertPxToDp(int px) {
        // This divides by density, which does not include the user's font scale.
        return px / App.getContext().getResources().getDisplayMetrics().density;
    }

    public static int convertSpToPx(float sp) {
        return convertToPx(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * Reads the system display metrics from Resources.getSystem(), while convertPxToDp reads the
     * application context's metrics.
     */
    private static int convertToPx(int type, float size) {
        return (int) TypedValue.applyDimension(type, size, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Every element is wrapped with the ITEM type in the original order; an empty list gives an
     * empty result and a null list throws NullPointerException.
     */
    public static <T> List<AdapterItem> convertToAdapterItems(List<T> list) {
        List<AdapterItem> adapterItemList = new ArrayList<>();
        for (T data : list) {
            adapterItemList.add(new AdapterItem(data, AdapterItemTypes.ITEM));
        }
        return adapterItemList;
    }

    public static View getEmptyView(@DrawableRes int imageResId, @StringRes int textResId) {
        ViewGroup emptyView = (ViewGroup) View.inflate(App.getContext(), R.layout.layout_empty_view, null);
        initEmptyView(emptyView, imageResId, textResId);
        return emptyView;
    }

    public static void initEmptyView(ViewGroup emptyView, @DrawableRes int imageResId, @StringRes int textResId) {
        // Passing 0 as the header id means the header view is left untouched, so only the image
        // and description are set.
        initEmptyView(emptyView, imageResId, 0, textResId);
    }

    public static void initEmptyView(ViewGroup emptyView, @DrawableRes int imageResId, @StringRes int headerResId, @StringRes int descriptionResId) {
        ImageView imageEmptyView = emptyView.findViewById(R.id.empty_view_image);
        imageEmptyView.setImageResource(imageResId);

        // A zero id stands for no resource, so the header is skipped and keeps the visibility the
        // layout gives it; otherwise it is made visible before its text is set.
        if (headerResId != 0) {
            TextView textHeaderEmptyView = emptyView.findViewById(R.id.empty_view_text_header);
            textHeaderEmptyView.setVisibility(View.VISIBLE);
            textHeaderEmptyView.setText(headerResId);
        }

        if (descriptionResId != 0) {
            TextView textEmptyView = emptyView.findViewById(R.id.empty_view_text_description);
            textEmptyView.setText(descriptionResId);
        }
    }

    public static void preventDoubleClickWorkaround(final View v, long delay) {
        v.setEnabled(false);
        // The view stays disabled for delay milliseconds and is re-enabled by a runnable posted to
        // its own message queue; a second call within that window posts another runnable, and the
        // earlier one still enables the view first.
        v.postDelayed(() -> v.setEnabled(true), delay);
    }

    public static int getStatusBarHeight(Activity activity) {
        if (activity != null) {
            Rect rectangle = new Rect();
            Window window = activity.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            // The visible frame's top is used only when positive; a zero top falls through to the
            // platform dimension lookup below.
            if (rectangle.top > 0) {
                return rectangle.top;
            }

            // getIdentifier returns 0 when the named platform dimension is not found, which skips
            // to the 24 dp fallback.
            int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                return activity.getResources().getDimensionPixelSize(resId);
            }
        }
        // Fallback when neither the window frame nor the system dimension is available
        return convertDpToPx(24);
    }

    /**
     * Offers the apps that can send text, with the event's name and link.
     */
    public static void showEventShareChooser(Activity activity, EventsNode node) {
        // A null activity makes this do nothing; node must be non-null. The text is the name, a
        // newline, then the link, while the subject carries the name alone.
        if (activity != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, node.getName());
            intent.putExtra(Intent.EXTRA_TEXT, node.getName() + "\n" + node.getLink());
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.events_share_chooser_title)));
        }
    }
}
