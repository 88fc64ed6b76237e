/*
 * Computes item spacing for a grid or a horizontal row. The full-access banner type and SpyKit
 * items get equal side and bottom margins. Other grid items split mMargin across columns so every
 * gap equals mMargin, and the first row gets extra top spacing. The grid position of a
 * PeopleAroundProfile comes from its index in People's list, shifted when inside-profile ads
 * exist. In horizontal mode each item gets left, top and bottom spacing, and only the last item
 * gets right spacing.
 */
package com.alrobex.ui.views.recycler_view.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alrobex.constants.AdapterItemTypes;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.SpyKit;
import com.alrobex.utils.UiUtils;

import java.util.List;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpanCount;
    private int mMargin;
    /**
     * Extra top margin for the first grid row, or extra bottom margin in horizontal mode; it stays
     * zero until the matching enable method is called.
     */
    private int mAdditionalMargin;
    private boolean mIsHorizontalMode;

    public GridItemDecoration(int spanCount, int margin) {
        mSpanCount = spanCount;
        mMargin = margin;
    }

    /**
     * Horizontal mode with a single span; the column arithmetic is not used in this mode.
     */
    public GridItemDecoration(int margin) {
        mSpanCount = 1;
        mMargin = margin;
        mIsHorizontalMode = true;
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION, for example for a view being removed, skips the banner check and falls
        // through to the other rules.
        if (position != RecyclerView.NO_POSITION && parent.getAdapter().getItemViewType(position) == AdapterItemTypes.GET_FULL_ACCESS_BANNER) {
            outRect.left = mMargin;
            outRect.right = mMargin;
            outRect.bottom = mMargin;
        } else if (!mIsHorizontalMode){
            Object item = view.getTag();
            if (item instanceof SpyKit) {
                outRect.left = mMargin;
                outRect.right = mMargin;
                outRect.bottom = mMargin;
            } else {
                if (item instanceof PeopleAroundProfile) {
                    PeopleAroundProfile profile = (PeopleAroundProfile) item;
                    List<PeopleAroundProfile> profiles = People.getPeopleAroundProfiles();
                    for (int i = 0; i < profiles.size(); i++) {
                        if (profiles.get(i).getId().equals(profile.getId())) {
                            if (Data.PROFILE.getAdsByType(Constants.AdsPlacement.INSIDE_PROFILE) != null) {
                                // i + i / 11 adds one slot for every 11 profiles before this one;
                                // for example, index 23 maps to position 25. If the profile is not
                                // found, the adapter position is kept.
                                position = i + i / 11;
                            } else {
                                position = i;
                            }
                            break;
                        }
                    }
                }

                int column = position % mSpanCount;
                // Example with 3 spans and margin 30: columns 0, 1 and 2 get left/right 30/10,
                // 20/20 and 10/30, so every gap between items is 30.
                outRect.left = mMargin - column * mMargin / mSpanCount;
                outRect.right = (column + 1) * mMargin / mSpanCount;
                outRect.bottom = mMargin;
                // A position below the span count means the item is in the first row.
                if (position < mSpanCount) {
                    outRect.top = mMargin + mAdditionalMargin;
                }
            }
        } else {
            outRect.bottom = mMargin + mAdditionalMargin;
            outRect.top = mMargin;
            outRect.left = mMargin;
            // Each item has only a left margin, so only the last one needs a right margin to close
            // the row.
            if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.right = mMargin;
            }
        }
    }

    /**
     * Only grid mode uses this; in horizontal mode the call does nothing.
     */
    public void enableTopMargin() {
        if (!mIsHorizontalMode) {
            mAdditionalMargin = UiUtils.convertDpToPx(2f);
        }
    }

    /**
     * The margin is in dp and is converted to pixels; in grid mode the call does nothing.
     */
    public void enableBottomMargin(float margin) {
        if (mIsHorizontalMode) {
            mAdditionalMargin = UiUtils.convertDpToPx(margin);
        }
    }
}
