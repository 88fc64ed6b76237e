/*
 * Base for subscription purchase screens: auto-advances a looping slider, keeps an indicator pager
 * in step with it, and finishes a purchase. purchaseCompletion closes the screen with RESULT_OK
 * and notifies an optional listener. It then opens the section named by mOpenAfterSubscribe or,
 * when that is 0, replays a saved back-stack event through EventHandler. mSlider and mAdapter must
 * be assigned before rotation starts, and mPresenter before a chat completion.
 */
package com.alrobex.fragments.main.purchases.subs;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.alrobex.activities.AcMain;
import com.alrobex.adapters.AdCircularViewPagerBase;
import com.alrobex.constants.Constants;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.fragments.main.FrChat;
import com.alrobex.fragments.main.connections.FrFavedMe;
import com.alrobex.fragments.main.connections.FrLikedMe;
import com.alrobex.fragments.main.connections.FrViewedMe;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.notifications.EventHandler;
import com.alrobex.presenters.PresenterBase;
import com.alrobex.ui.views.SmoothScrollViewPager;

public abstract class FrInAppPurchaseBase extends FrBase {

    private static final int TIME_SLIDE = 2000;

    protected PresenterBase mPresenter;
    protected boolean mIsAnimationStarted;
    /**
     * 0 means nothing to open after purchase; otherwise it holds a resource id matched against the
     * cases in purchaseCompletion.
     */
    protected int mOpenAfterSubscribe = 0;
    protected String mOpenAfterSubscribeProfileId;
    protected Constants.BackStack mOpenAfterSubscribeBackStack;
    private Runnable mSliderRunnable;
    private boolean mIsRoundComplete;
    protected AdCircularViewPagerBase mAdapter;

    SmoothScrollViewPager mSlider;
    private OnFinishSubscribeListener mOnFinishSubscribeListener;

    /**
     * Dialog button handler that finishes the purchase flow; it expects the dialog's owner
     * activity to be an AcMain.
     */
    protected DialogInterface.OnClickListener mListener = (dialogInterface, i) -> {
        AcMain acMain = (AcMain) ((AlertDialog) dialogInterface).getOwnerActivity();
        purchaseCompletion(acMain);
    };

    protected void purchaseCompletion(AcMain acMain) {
        mIsAnimationStarted = false;
        acMain.enableDrawer(true);
        setResult(Activity.RESULT_OK, null);
        // The result and the close come first, then the listener, then the follow-up screen.
        close();

        if (mOnFinishSubscribeListener != null) {
            mOnFinishSubscribeListener.onFinishSubscribe();
        }

        // A nonzero id that matches no case opens nothing, and the back-stack branch is skipped as
        // well, because it runs only when the id is 0.
        if (mOpenAfterSubscribe != 0) {
            switch (mOpenAfterSubscribe) {
                case R.id.navigation_view_liked_me:
                    acMain.closeFragmentsBefore();
                    checkLikedMe(acMain);
                    openFragment(new FrLikedMe());
                    break;
                case R.id.navigation_view_faved_me:
                    acMain.closeFragmentsBefore();
                    checkFavedMe(acMain);
                    openFragment(new FrFavedMe());
                    break;
                case R.id.navigation_view_viewed_me:
                    acMain.closeFragmentsBefore();
                    checkViewedMe(acMain);
                    openFragment(new FrViewedMe());
                    break;
                case R.id.open_chat_after_subscribe:
                    // Both branches open the chat for the saved profile id with request code 17;
                    // when the presenter's rating check is true, the overload with an extra false
                    // argument is used.
                    if (mPresenter.isShowRatingPurchase()) {
                        openFragmentForResult(FrChat.getInstance(People.get(mOpenAfterSubscribeProfileId), false), 17);
                    } else {
                        openFragmentForResult(FrChat.getInstance(People.get(mOpenAfterSubscribeProfileId)), 17);
                    }
                    break;
            }
        } else {
            // Null and DEFAULT both mean there is no event to replay.
            if (mOpenAfterSubscribeBackStack != null && mOpenAfterSubscribeBackStack != Constants.BackStack.DEFAULT) {
                new EventHandler(acMain).handleEvent(mOpenAfterSubscribeBackStack, null, mOpenAfterSubscribeProfileId, null, acMain);
            }
        }
    }

    private void checkViewedMe(AcMain acMain) {
        if (acMain != null && acMain.getNavigation() != null) {
            acMain.getNavigation().checkViewedMe();
        }
    }

    private void checkLikedMe(AcMain acMain) {
        if (acMain != null && acMain.getNavigation() != null) {
            acMain.getNavigation().checkLikedMe();
        }
    }

    private void checkFavedMe(AcMain acMain) {
        if (acMain != null && acMain.getNavigation() != null) {
            acMain.getNavigation().checkFavedMe();
        }
    }

    public void setOnFinishSubscribeListener(OnFinishSubscribeListener onFinishSubscribeListener) {
        mOnFinishSubscribeListener = onFinishSubscribeListener;
    }

    // Advances the slider every TIME_SLIDE ms until one full round is shown; dragging stops it.
    void startSliderRotation() {
        // With 3 real pages and the slider on item 1, the runs go 1→2 (2%3≠0, post again) and 2→3
        // (3%3=0, post once more and set mIsRoundComplete). That last run neither advances nor
        // posts, so rotation stops on the next multiple of the real page count. The flag is never
        // cleared here, so a later call posts a run that does nothing.
        mSliderRunnable = () -> {
            if (!mIsRoundComplete) {
                mSlider.setCurrentItem(mSlider.getCurrentItem() + 1);
            }
            if (mSlider.getCurrentItem() % mAdapter.getCountWithoutFakePages() != 0) {
                if (!mIsRoundComplete) {
                    mSlider.postDelayed(mSliderRunnable, TIME_SLIDE);
                }
            } else if (!mIsRoundComplete) {
                mSlider.postDelayed(mSliderRunnable, TIME_SLIDE);
                mIsRoundComplete = true;
            }
        };

        mSlider.postDelayed(mSliderRunnable, TIME_SLIDE);
        // Returning false lets the pager still handle the touch; only a drag cancels pending
        // slides, a plain tap does not.
        mSlider.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                mSlider.removeCallbacks(mSliderRunnable);
            }
            return false;
        });
    }

    ViewPager.OnPageChangeListener getCircularViewPagerListener(final int count, final ViewPager fakeViewPager) {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the looping pager's position onto the indicator, e.g. count 4 and position
                // 9 give 1. Comparing first skips setCurrentItem when the indicator is already
                // there.
                int fakePosition = getCorrectedPosition(position, count);
                if (fakePosition != fakeViewPager.getCurrentItem()) {
                    fakeViewPager.setCurrentItem(fakePosition);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
    }

    private int getCorrectedPosition(int position, int count) {
        return position % count;
    }

    void initSliderLayoutHandler(View view) {
        // Touches on the surrounding layout are forwarded to the slider, so dragging anywhere in
        // it scrolls the pager and cancels auto-rotation.
        view.findViewById(R.id.slider_layout).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                mSlider.removeCallbacks(mSliderRunnable);
            }
            return mSlider.onTouchEvent(event);
        });
    }

    /**
     * Reports mIsAnimationStarted as is; purchaseCompletion resets it to false.
     */
    public boolean isBackPressedAvailable() {
        return mIsAnimationStarted;
    }

    public interface OnFinishSubscribeListener {

        void onFinishSubscribe();
    }
}
