/*
 * Builds the image variant of the free-trial screen. It shows a full-bleed background picked by
 * mode and screen shape, a bottom gradient that fades from transparent into a mode colour, a solid
 * fill of that colour down to the end of the scroll container, and a header in two sizes. Most
 * controls come from base-class initializers. mBackground is assigned in initBackground and
 * recoloured in initBottomGradient, so initBackground must stay before initBottomGradient in
 * onCreateView.
 */
package com.alrobex.fragments.main.purchases.trial;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.alrobex.dating.R;
import com.alrobex.utils.UiUtils;

public class FrFreeTrialImage extends FrFreeTrialBase {

    private ImageView mBackground;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_free_trial_image);
        ViewCompat.setOnApplyWindowInsetsListener(view,
                (v, insets) -> insets.consumeSystemWindowInsets());
        initFullScreenProgress(view);
        initBackground(view);
        initClose(view);
        initBottomGradient(view);
        initHeader(view);
        initPrice(view, getBoolean(R.bool.free_trial_button_price_break));
        initFooterButton(view, 32);
        initCancelRecurringInner(view);
        return view;
    }

    private void initBackground(View view) {
        // Mode checks take priority over screen shape. The aspect ratio chooses between the long
        // and regular image only when neither mode is on.
        int resId = isJmMode() ? R.drawable.free_trial_image_bg_jm :
                isJsMode() ? R.drawable.free_trial_image_bg_js :
                        isScreenLong() ? R.drawable.free_trial_image_bg_mtvl_long :
                                R.drawable.free_trial_image_bg_mtvl;
        mBackground = view.findViewById(R.id.background);
        mBackground.setImageResource(resId);
    }

    private boolean isScreenLong() {
        Point point = getScreenPoint();
        // Height over width: 2160/1080 = 2.0 passes the 1.85 threshold, while 1920/1080 ≈ 1.78
        // does not.
        float ratio = (float) point.y / (float) point.x;

        return ratio > 1.85;
    }

    private Point getScreenPoint() {
        // Needs the fragment attached, since getActivity() supplies the window manager.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        return point;
    }

    private void initBottomGradient(View view) {
        int color = isJmMode() ? Color.parseColor("#131A28") :
                isJsMode() ? Color.parseColor("#000628") :
                        Color.parseColor("#101919");
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0, color});
        // Half the screen width scaled by 1152/828, plus one dp. For a 1080 px wide screen: 1080 ×
        // 1152 / 828 / 2 ≈ 751 px, plus 1 dp in pixels.
        int height = (int) (getScreenPoint().x * 1152.0F / 828.0F / 2.0F) + UiUtils.convertDpToPx(1.0F);
        View containerGradient = view.findViewById(R.id.free_trial_bottom_gradient);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                height);
        // The top margin equals the height, so the gradient covers the band from height to twice
        // the height below the container's top.
        params.setMargins(0, height, 0, 0);
        containerGradient.setLayoutParams(params);
        containerGradient.setBackground(gradientDrawable);

        View containerFill = view.findViewById(R.id.free_trial_bottom_fill);
        containerFill.setBackgroundColor(color);

        ViewGroup scrollViewContainer = view.findViewById(R.id.scroll_view_container);
        // Posted so it runs after layout, when getHeight() returns measured sizes. The fill then
        // starts where the gradient ends and takes the rest of the scroll container's height.
        scrollViewContainer.post(() -> {
            int scrollContainerHeight = scrollViewContainer.getHeight();
            int bottomGradientContainerHeight = containerGradient.getHeight() +
                    ((FrameLayout.LayoutParams) containerGradient.getLayoutParams()).topMargin;
            FrameLayout.LayoutParams paramsFill = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    scrollContainerHeight - bottomGradientContainerHeight);
            paramsFill.topMargin = bottomGradientContainerHeight;
            containerFill.setLayoutParams(paramsFill);
        });

        // The image view's own background gets the same colour, so any area the drawable does not
        // cover shows the mode colour.
        mBackground.setBackgroundColor(color);
    }

    private void initHeader(View view) {
        String headerString = getString(R.string.free_trial_get_premium_image);
        String[] headerStringSplit = headerString.split("##");
        SpannableStringBuilder textWithSpannableString = new SpannableStringBuilder();
        textWithSpannableString.insert(0, headerStringSplit[0]);
        textWithSpannableString.insert(headerStringSplit[0].length(), headerStringSplit[1]);
        textWithSpannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, headerStringSplit[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // AbsoluteSizeSpan with dip false takes pixels, hence the sp-to-px conversion: 24 sp for
        // the first part and 32 sp for the second. The same "##" split rule as the colour spans
        // applies.
        textWithSpannableString.setSpan(new AbsoluteSizeSpan(UiUtils.convertSpToPx(24.0F), false), 0, headerStringSplit[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textWithSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4CD964")), headerStringSplit[0].length(), headerStringSplit[0].length() + headerStringSplit[1].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textWithSpannableString.setSpan(new AbsoluteSizeSpan(UiUtils.convertSpToPx(32.0F), false), headerStringSplit[0].length(), headerStringSplit[0].length() + headerStringSplit[1].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) view.findViewById(R.id.free_trial_header)).setText(textWithSpannableString);
    }

    private void initCancelRecurringInner(View view) {
        final int colorTxt;
        final int colorLink;
        if (isJmMode()) {
            colorTxt = Color.parseColor("#99A0B0");
            colorLink = Color.parseColor("#898C93");
        } else if (isJsMode()) {
            colorTxt = Color.parseColor("#999BB4");
            colorLink = Color.parseColor("#808293");
        } else {
            colorTxt = Color.parseColor("#8EA3A3");
            colorLink = Color.parseColor("#888C8C");
        }
        // Each mode picks a text and link colour pair. The text colour fills both the first and
        // third colour arguments of the base method.
        initCancelRecurring(view, colorTxt, colorLink, colorTxt);
    }
}
