/*
 * Builds a button-like row from custom XML attributes: an optional image beside a title and an
 * optional subtitle. The constructor reads all attributes, inflates the layout, then passes each
 * value to a setter; the same setters are public for later changes. Zero means "not set"
 * throughout. A zero size, color or font keeps the layout's default, and a zero image or string
 * resource hides that view. Whether there is an image sets the text gravity, and whether there is
 * a subtitle sets the container height.
 */
package com.alrobex.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.alrobex.dating.R;
import com.alrobex.utils.ImageUtils;
import com.alrobex.utils.UiUtils;

public class CompoundButton extends RelativeLayout {

    private LinearLayout mContainer;
    private LinearLayout mTextLayout;
    private ImageView mImage;
    private TextView mTitle;
    private TextView mSubtitle;

    public CompoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Missing attributes come back as 0 or null, which the init methods below treat as not
        // set. The array is recycled only after every value has been copied out.
        final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.CompoundButton, 0, 0);

        final int image             = styledAttrs.getResourceId(R.styleable.CompoundButton_compoundImage, 0);
        final int imageSize         = styledAttrs.getDimensionPixelSize(R.styleable.CompoundButton_compoundImageSize, 0);
        final String title          = styledAttrs.getString(R.styleable.CompoundButton_compoundTitle);
        final String subtitle       = styledAttrs.getString(R.styleable.CompoundButton_compoundSubtitle);
        final int titleFontFamily   = styledAttrs.getResourceId(R.styleable.CompoundButton_compoundTitleFont, 0);
        final int titleSize         = styledAttrs.getDimensionPixelSize(R.styleable.CompoundButton_compoundTitleSize, 0);
        final int titleColor        = styledAttrs.getResourceId(R.styleable.CompoundButton_compoundTitleColor, 0);
        final int subtitleFontFamily= styledAttrs.getResourceId(R.styleable.CompoundButton_compoundSubtitleFont, 0);
        final int subtitleSize      = styledAttrs.getDimensionPixelSize(R.styleable.CompoundButton_compoundSubtitleSize, 0);
        final int subtitleColor     = styledAttrs.getResourceId(R.styleable.CompoundButton_compoundSubtitleColor, 0);

        styledAttrs.recycle();

        // Order matters. The layout must be inflated before any lookup, mTextLayout must exist
        // before initImage because setImage sets its gravity, and mContainer must exist before
        // initSubtitle because setSubtitle replaces its layout params.
        initView(context);
        mContainer = findViewById(R.id.container);
        initTextLayout();
        initImage(image, imageSize);
        initTitle(title, titleFontFamily, titleSize, titleColor);
        initSubtitle(subtitle, subtitleFontFamily, subtitleSize, subtitleColor);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        View.inflate(context, R.layout.view_compound_button, this);
        // The whole view is never shorter than 64 dp, whatever container height setSubtitle picks.
        setMinimumHeight(UiUtils.convertDpToPx(64));
    }

    private void initTextLayout() {
        mTextLayout = findViewById(R.id.text_layout);
        mTextLayout.setGravity(Gravity.CENTER);
    }

    private void initImage(int image, int size) {
        mImage = findViewById(R.id.image);
        setImage(image);

        // A size of 0 keeps the image's size from the layout; any other value makes it a square of
        // that many pixels.
        if(size != 0){
            mImage.getLayoutParams().height = size;
            mImage.getLayoutParams().width = size;
            mImage.requestLayout();
        }
    }

    private void initTitle(String title, int fontFamily, int textSize, int textColor) {
        mTitle = findViewById(R.id.title);
        setTitle(title);
        setTitleFontFamily(fontFamily);
        setTitleTextSize(textSize);
        setTitleTextColor(textColor);
    }

    public void setTitleTextColor(int titleColor) {
        if (titleColor != 0) {
            mTitle.setTextColor(ContextCompat.getColor(getContext(), titleColor));
        }
    }

    public void setTitleTextSize(int titleTextSize) {
        if (titleTextSize != 0) {
            // The size is already in pixels from getDimensionPixelSize, so it is applied as
            // COMPLEX_UNIT_PX and not scaled again.
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }
    }

    public void setTitleFontFamily(int titleFontFamily) {
        // Skipped in the layout editor preview, where isInEditMode is true, and when the font id
        // is 0.
        if (!isInEditMode() && titleFontFamily != 0) {
            mTitle.setTypeface(ResourcesCompat.getFont(getContext(), titleFontFamily));
        }
    }

    private void initSubtitle(String subtitle, int fontFamily, int textSize, int textColor) {
        mSubtitle = findViewById(R.id.subtitle);
        setSubtitle(subtitle);
        setSubtitleFontFamily(fontFamily);
        setSubtitleTextSize(textSize);
        setSubtitleTextColor(textColor);
    }

    public void setSubtitleTextColor(int subtitleColor) {
        if (subtitleColor != 0) {
            mSubtitle.setTextColor(ContextCompat.getColor(getContext(), subtitleColor));
        }
    }

    public void setSubtitleTextSize(int subtitleTextSize){
        if(subtitleTextSize != 0){
            mSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleTextSize);
        }
    }

    public void setSubtitleFontFamily(int subtitleFontFamily){
        if(!isInEditMode() && subtitleFontFamily != 0){
            mSubtitle.setTypeface(ResourcesCompat.getFont(getContext(), subtitleFontFamily));
        }
    }

    /**
     * With no image (0), the image is hidden and the text centred. With an image, text gravity is
     * cleared to 0 so the text sits where the layout places it beside the image.
     */
    public void setImage(int image) {
        mImage.setImageResource(image);
        mImage.setVisibility(image != 0 ? VISIBLE : GONE);
        mTextLayout.setGravity(image == 0 ? Gravity.CENTER : 0);
    }

    /**
     * Always shows the image and clears the centring, then hands loading of the URL to ImageUtils.
     */
    public void setImage(String image) {
        mImage.setVisibility(VISIBLE);
        mTextLayout.setGravity(0);
        ImageUtils.setImageByUrlInGoodQuality(image, mImage);
    }

    /**
     * A resource id of 0 hides the title instead of resolving a string.
     */
    public void setTitle(int titleId) {
        if (titleId != 0) {
            setTitle(getResources().getString(titleId));
        } else {
            mTitle.setVisibility(GONE);
        }
    }

    /**
     * Null or empty text hides the title; the old text stays in place but is not shown.
     */
    public void setTitle(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
            mTitle.setVisibility(VISIBLE);
        } else {
            mTitle.setVisibility(GONE);
        }
    }

    /**
     * As with setTitle(int), 0 hides the subtitle, but unlike the text overload it leaves the
     * container height unchanged.
     */
    public void setSubtitle(int titleId) {
        if (titleId != 0) {
            setSubtitle(getResources().getString(titleId));
        } else {
            mSubtitle.setVisibility(GONE);
        }
    }

    /**
     * The container height follows the subtitle: 48 dp with one, 32 dp without. New RelativeLayout
     * params replace the container's own, so only MATCH_PARENT width and this height remain, and
     * any rules from the XML are not carried over.
     */
    public void setSubtitle(CharSequence title) {
        int height;

        if (!TextUtils.isEmpty(title)) {
            mSubtitle.setText(title);
            mSubtitle.setVisibility(VISIBLE);
            height = UiUtils.convertDpToPx(48);
        } else {
            height = UiUtils.convertDpToPx(32);
            mSubtitle.setVisibility(GONE);
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        mContainer.setLayoutParams(params);
    }
}
