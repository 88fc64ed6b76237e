/*
 * Builds a toolbar from one of two layouts, chosen by the toolbarMode attribute, then wires up a
 * close button, a title or a profile header, extra text and icon buttons, a popup context menu and
 * a search field. The constructor reads the attributes first because initView needs mMode before
 * any child view exists, and the view lookups after it need the inflated layout. The title methods
 * rely on mTitle, which is only looked up in DEFAULT mode. showSearch needs setSearchMode first,
 * and hideSearch must follow a showSearch. The hosting context is cast to AcBase to hide the
 * keyboard and go back.
 */
package com.alrobex.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.MenuRes;
import androidx.annotation.StringRes;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.alrobex.activities.AcBase;
import com.alrobex.dating.R;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.PhotoPreview;
import com.alrobex.models.Photos;
import com.alrobex.models.PhotosEdge;
import com.alrobex.utils.ImageUtils;
import com.alrobex.utils.PopupUtils;
import com.alrobex.utils.UiUtils;

import java.util.List;

public class Toolbar extends LinearLayout {

    /**
     * Menu item ids hidden each time the popup is built; null hides none.
     */
    private List<Integer> mNotVisibleMenuResIds;
    private final Mode mMode;
    private ImageView mClose;
    /**
     * Close icon; 0 means none, which hides the main button container and shows the spacer
     * instead.
     */
    private int mCloseResId;
    /**
     * Default close action, kept so setDefaultOnCloseListener can restore it after
     * setOnCloseListener replaces it.
     */
    private View.OnClickListener mOnCloseListener;
    private final ViewGroup mCustomView;
    private final ViewGroup mButtonContainer;
    private final ViewGroup mMainButtonContainer;
    private final Space mSpaceMargin;
    private ImageView mContextMenu;
    private TextView mTitle;
    private ImageView mClearButton;
    private EditText mSearchEditor;
    private ImageView mHideSearch;
    private OnTextChangedListener mOnTextChangedListener;

    /**
     * Order matters: the toolbarMode attribute indexes values(), so 0 is DEFAULT and 1 is USER.
     */
    public enum Mode {
        DEFAULT, USER
    }

    public interface OnTextClickListener {
        void onTextClick();
    }

    public interface OnImageClickListener {
        void onImageClick();
    }

    public interface OnTextChangedListener {
        void onTextChanged(String text);
    }

    public Toolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.CustomToolbar, 0, 0);
        mCloseResId = array.getResourceId(R.styleable.CustomToolbar_toolbarCloseIcon, 0);
        mMode = Mode.values()[array.getInteger(R.styleable.CustomToolbar_toolbarMode, 0)];
        String title = array.getString(R.styleable.CustomToolbar_toolbarTitle);
        array.recycle();

        // Inflation reads mMode, so it runs after the attributes are read, and the final view
        // fields can only be found after it.
        initView(context);
        mMainButtonContainer = findViewById(R.id.main_button_container);
        mSpaceMargin = findViewById(R.id.space_margin);
        mCustomView = findViewById(R.id.custom_view);
        mButtonContainer = findViewById(R.id.button_container);

        initMainButton(context);
        // mTitle is only assigned here, so the title methods need DEFAULT mode.
        if (mMode == Mode.DEFAULT) {
            initTitle(title);
        }
    }

    private void initView(Context context) {
        int layoutResId = 0;
        switch (mMode) {
            case DEFAULT:
                layoutResId = R.layout.view_toolbar_default;
                setGravity(Gravity.CENTER_VERTICAL);
                break;
            case USER:
                layoutResId = R.layout.view_toolbar_user;
                break;
        }
        // Inflates with this view as root, so the layout's views become children of the toolbar.
        View.inflate(context, layoutResId, this);
    }

    private void initMainButton(Context context) {
        if (mCloseResId == 0) {
            mMainButtonContainer.setVisibility(GONE);
            mSpaceMargin.setVisibility(VISIBLE);
        } else {
            initClose(context);
        }
    }

    private void initClose(Context context) {
        mClose = findViewById(R.id.close);
        mClose.setVisibility(VISIBLE);
        mClose.setImageResource(mCloseResId);
        // Hides the keyboard, then calls onBackPressed; the context must be an AcBase.
        mOnCloseListener = view -> {
            AcBase activity = (AcBase) context;
            activity.hideKeyboard();
            activity.onBackPressed();
        };
        mClose.setOnClickListener(mOnCloseListener);
    }

    public ImageView getClose() {
        return mClose;
    }

    /**
     * Replaces the click action; it needs a close icon, from the attribute or from reinitClose,
     * because mClose is null otherwise.
     */
    public void setOnCloseListener(OnClickListener onCloseListener) {
        mClose.setOnClickListener(onCloseListener);
    }

    public void setDefaultOnCloseListener() {
        mClose.setOnClickListener(mOnCloseListener);
    }

    private void initTitle(String title) {
        mTitle = findViewById(R.id.title);
        setTitle(title);
    }

    /**
     * A non-empty title replaces the custom header; a null or empty one hides the title but leaves
     * the custom header as it is.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mCustomView.setVisibility(GONE);
            mTitle.setText(title);
            mTitle.setVisibility(VISIBLE);
        } else {
            mTitle.setVisibility(GONE);
        }
    }

    public void setTitle(@StringRes int stringResId) {
        setTitle(getContext().getString(stringResId));
    }

    /**
     * Takes a packed color value, passed straight to setTextColor, not a resource id.
     */
    public void setTitleColor(@ColorInt int colorResId) {
        mTitle.setTextColor(colorResId);
    }

    public void setTitleSize(float size) {
        mTitle.setTextSize(size);
    }

    public void setTitleFont(int resId) {
        mTitle.setTypeface(ResourcesCompat.getFont(getContext(), resId));
    }

    /**
     * Swaps the title for a profile header with a circle photo, name, age and status.
     */
    public void showCustomView(PeopleAroundProfile profile, OnClickListener onPhotoClickListener) {
        mTitle.setVisibility(GONE);
        mCustomView.setVisibility(VISIBLE);
        ViewGroup container = findViewById(R.id.photo_layout);
        container.setVisibility(VISIBLE);

        String photoUrl = getPhotoUrl(profile.getPhotos());
        String sex = profile.getSex();
        ImageView imageView = findViewById(R.id.photo);
        imageView.setOnClickListener(onPhotoClickListener);
        ImageUtils.setCircleImageForUserFace(photoUrl, imageView, sex);

        String name = profile.getFirstName();
        if (name != null) {
            TextView textView = findViewById(R.id.name);
            textView.setText(name);
            // Zero width with weight 1, as LinearLayout parameters, lets the name take the space
            // left beside the age.
            textView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }

        Integer age = profile.getFullYears();
        if (age != null) {
            TextView textView = findViewById(R.id.age);
            // Appended after the name, so an age of 25 shows as ", 25".
            textView.setText(String.format(", %s", age.toString()));
        }

        PeopleAroundProfile.Status status = profile.getStatus();
        if (status != null) {
            View view = findViewById(R.id.status_icon);
            view.setVisibility(VISIBLE);
            // The status icon's background must be a GradientDrawable; its fill is recolored for
            // each status.
            GradientDrawable background = (GradientDrawable) view.getBackground();
            background.setColor(status.getColor());

            TextView textView = findViewById(R.id.status_text);
            textView.setVisibility(VISIBLE);
            textView.setText(status.getText());
        }
    }

    /**
     * Returns the main photo's preview URL, or null when there is no main edge or no preview;
     * photos itself must not be null.
     */
    private String getPhotoUrl(Photos photos) {
        PhotosEdge mainPhotosEdge = photos.getMainPhotosEdge();
        if (mainPhotosEdge != null) {
            PhotoPreview photoPreview = mainPhotosEdge.getNode().getPhotoPreview();
            if (photoPreview != null) {
                return photoPreview.getUrl();
            }
        }
        return null;
    }

    public View addButton(@StringRes int stringResId, OnTextClickListener onTextClickListener) {
        return addButton(getResources().getString(stringResId), onTextClickListener);
    }

    /**
     * Adds a 40dp-high all-caps text button, with an 8dp left margin and a 1dp top margin, at the
     * end of the button container, so buttons appear in the order added. The returned view lets
     * callers hide or remove it.
     */
    public View addButton(String text, OnTextClickListener onTextClickListener) {
        int height = UiUtils.convertDpToPx(40);
        int leftMargin = UiUtils.convertDpToPx(8);
        int topMargin = UiUtils.convertDpToPx(1);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;

        int padding = UiUtils.convertDpToPx(8);

        TextView button = new TextView(getContext());
        button.setLayoutParams(params);
        button.setPaddingRelative(padding, 0, padding, 0);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setTextColor(ContextCompat.getColor(getContext(), R.color.app_base));
        button.setTextSize(15);
        button.setAllCaps(true);
        button.setBackgroundResource(R.drawable.selector_rounded_2dp_on_light);
        button.setOnClickListener(view -> onTextClickListener.onTextClick());
        button.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_medium));

        mButtonContainer.addView(button);
        return button;
    }

    public ImageView addButton(@DrawableRes int drawableResId, OnImageClickListener onImageClickListener) {
        return addButton(drawableResId, true, onImageClickListener);
    }

    /**
     * Adds a 40dp square icon with an 8dp left margin at the end of the button container.
     */
    public ImageView addButton(@DrawableRes int drawableResId, boolean withPadding, OnImageClickListener onImageClickListener) {
        int size = UiUtils.convertDpToPx(40);
        int leftMargin = UiUtils.convertDpToPx(8);
        LayoutParams params = new LayoutParams(size, size);
        params.leftMargin = leftMargin;
        int padding = withPadding ? UiUtils.convertDpToPx(8) : 0;

        ImageView image;
        // In DEFAULT mode the padding and circle selector are set here; in USER mode the
        // ToolbarIcons_User theme styles the icon, and withPadding has no effect.
        if (mMode == Mode.DEFAULT) {
            image = new ImageView(getContext());
            image.setLayoutParams(params);
            image.setPaddingRelative(padding, 0, padding, 0);
            image.setImageResource(drawableResId);
            image.setBackgroundResource(R.drawable.selector_circle_on_light);
        } else {
            image = new ImageView(new ContextThemeWrapper(getContext(), R.style.ToolbarIcons_User), null, 0);
            image.setLayoutParams(params);
            image.setVisibility(VISIBLE);
            image.setImageResource(drawableResId);
        }

        image.setOnClickListener(view -> onImageClickListener.onImageClick());

        mButtonContainer.addView(image);
        return image;
    }

    public void showContextMenu(@DrawableRes int imageResId, @MenuRes int menuResId, PopupMenu.OnMenuItemClickListener onMenuItemClickListener) {
        mContextMenu = findViewById(R.id.context_menu);
        mContextMenu.setVisibility(VISIBLE);
        mContextMenu.setImageResource(imageResId);
        // The popup is rebuilt on every click, so ids set later through setNotVisibleMenuResIds
        // still apply.
        mContextMenu.setOnClickListener(view -> {
            PopupMenu popup = PopupUtils.getPopup(getContext(), mContextMenu, menuResId, onMenuItemClickListener);
            if (mNotVisibleMenuResIds != null) {
                for (Integer itemResId : mNotVisibleMenuResIds) {
                    popup.getMenu().findItem(itemResId).setVisible(false);
                }
            }
            popup.show();
        });
    }

    /**
     * Does nothing until showContextMenu has found the view.
     */
    public void setContextMenuVisibility(int visibility) {
        if (mContextMenu != null) {
            mContextMenu.setVisibility(visibility);
        }
    }

    public void setNotVisibleMenuResIds(List<Integer> notVisibleMenuResIds) {
        mNotVisibleMenuResIds = notVisibleMenuResIds;
    }

    public void setTranslucentMode() {
        setTransparentMode();
        // A 4dp strip that fades from the parent's color to fully transparent, top to bottom.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, UiUtils.convertDpToPx(4));
        ViewGroup container = (ViewGroup) getParent();
        // The parent's background must be a ColorDrawable, because its color is the gradient's top
        // end.
        int[] colors = {((ColorDrawable) container.getBackground()).getColor(), 0x00000000};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        // The strip is appended as the last child of the toolbar's grandparent.
        View view = new View(getContext());
        view.setLayoutParams(layoutParams);
        view.setBackground(gradientDrawable);
        ((ViewGroup) container.getParent()).addView(view);
    }

    public void setTransparentMode() {
        setBackgroundColor(Color.TRANSPARENT);
        // Goes through setTitleColor, so it needs the DEFAULT-mode title view.
        setTitleColor(Color.WHITE);
    }

    public void setSearchMode(@StringRes int hintResId) {
        // The cast picks the icon overload, since addButton also takes an int with an
        // OnTextClickListener. Clearing sets the text to null, which runs afterTextChanged with an
        // empty string.
        mClearButton = addButton(R.drawable.ic_close_gray_24dp, (OnImageClickListener) () -> mSearchEditor.setText(null));
        // Stays hidden until text is typed.
        mClearButton.setVisibility(GONE);

        mSearchEditor = findViewById(R.id.search_editor);
        mSearchEditor.setHint(hintResId);
        mSearchEditor.setVisibility(VISIBLE);
        mSearchEditor.requestFocus();
        mSearchEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Receives the full text after every edit, including "" when cleared.
                if (mOnTextChangedListener != null) {
                    mOnTextChangedListener.onTextChanged(editable.toString());
                }
                mClearButton.setVisibility(!editable.toString().isEmpty() ? VISIBLE : GONE);
            }
        });
        mSearchEditor.setOnEditorActionListener((view, i, keyEvent) -> {
            // The search key hides the keyboard and consumes the action; other actions return
            // false, so default handling goes on.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                AcBase activity = (AcBase) getContext();
                activity.hideKeyboard();
                return true;
            }
            return false;
        });
    }

    public EditText getSearchEditor() {
        return mSearchEditor;
    }

    /**
     * Shows the main button container with a new icon and restores the default close action,
     * replacing any custom one.
     */
    public void reinitClose(Context context, int drawableResId) {
        mMainButtonContainer.setVisibility(VISIBLE);
        mSpaceMargin.setVisibility(GONE);

        mCloseResId = drawableResId;
        initClose(context);
    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        mOnTextChangedListener = onTextChangedListener;
    }

    /**
     * Needs setSearchMode first, since mSearchEditor is only set there.
     */
    public void showSearch(OnClickListener onBackListener) {
        setBackgroundColor(Color.WHITE);

        mHideSearch = findViewById(R.id.hide_search);
        mHideSearch.setOnClickListener(onBackListener);
        mHideSearch.setVisibility(VISIBLE);

        // Without a close icon, the main button container is revealed in place of the spacer; with
        // one, only the close button is hidden.
        if (mCloseResId == 0) {
            mMainButtonContainer.setVisibility(VISIBLE);
            mSpaceMargin.setVisibility(GONE);
        } else {
            mClose.setVisibility(GONE);
        }

        mTitle.setVisibility(GONE);
        mSearchEditor.setVisibility(VISIBLE);
    }

    public void hideSearch() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.toolbar));
        // Clicking the clear button empties the editor, so the text listener receives "".
        mClearButton.callOnClick();

        mHideSearch.setVisibility(GONE);
        mHideSearch.setOnClickListener(null);
        // mHideSearch is cleared, so each hideSearch needs a showSearch before it.
        mHideSearch = null;

        if (mCloseResId == 0) {
            mMainButtonContainer.setVisibility(GONE);
            mSpaceMargin.setVisibility(VISIBLE);
        } else {
            mClose.setVisibility(VISIBLE);
        }

        // The title comes back only if it has text and the profile header isn't showing.
        mTitle.setVisibility(!TextUtils.isEmpty(mTitle.getText()) && mCustomView.getVisibility() != VISIBLE ? VISIBLE : GONE);
        mSearchEditor.setVisibility(GONE);
    }

}
