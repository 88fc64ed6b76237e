/*
 * Like image that flips between the like and unlike drawables on click when the profile allows it,
 * then tells an optional listener the resulting state. like() and unlike() set the image and flag
 * without those checks, so callers can set a known state.
 */
package com.alrobex.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.alrobex.dating.R;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.utils.ProfileUtils;

public class LikeView extends AppCompatImageView {

    private static final int RES_LIKE = R.drawable.ic_like_on_40dp;
    private static final int RES_UNLIKE = R.drawable.ic_like_off_40dp;

    /**
     * Starts false, matching the unlike image set in initView.
     */
    private boolean mIsLiked;
    private OnViewClickListener mListener;
    private PeopleAroundProfile mPeopleAroundProfile;

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setImageResource(RES_UNLIKE);
        setOnClickListener(view -> {
            // Toggles only with a profile set, no block in either direction, and
            // ProfileUtils.hasNoPhotosNorUpload() false.
            if (null != mPeopleAroundProfile
                    && !mPeopleAroundProfile.getViewerRelated().getBlocked()
                    && !mPeopleAroundProfile.getViewerRelated().getUserBlockedViewer()
                    && !ProfileUtils.hasNoPhotosNorUpload()) {

                if (mIsLiked) {
                    unlike();
                } else {
                    like();
                }
            }
            // The listener runs on every click, even when the checks above blocked the toggle, and
            // then it receives the unchanged state.
            if (mListener != null) {
                mListener.onViewClick(mIsLiked);
            }
        });
    }

    public void setPeopleAroundProfile(PeopleAroundProfile peopleAroundProfile) {
        mPeopleAroundProfile = peopleAroundProfile;
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        mListener = listener;
    }

    /**
     * Neither like nor unlike calls the listener.
     */
    public void like() {
        setImageResource(RES_LIKE);
        mIsLiked = true;
    }

    public void unlike() {
        setImageResource(RES_UNLIKE);
        mIsLiked = false;
    }

    public interface OnViewClickListener {
        void onViewClick(boolean isLiked);
    }

}
