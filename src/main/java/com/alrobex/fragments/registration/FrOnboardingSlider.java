/*
 * Shows the onboarding slides in a FrozenViewPager with a circle indicator, a Next link, an
 * optional Skip link and a footer button that moves to the next registration step. A page-change
 * listener created in onCreate tracks where each swipe started. When scrolling stops, it tells
 * neighbouring FrOnboardingAnimation pages to scale or reset their animations. The last page swaps
 * the indicator and Next for the footer button. Tapping the footer, tapping Skip, or a drag on the
 * last page that ends without settling all lead to nextRegistrationStepByStep. The
 * mIsSlidingStarted flag makes Next ignore taps while a swipe is in progress.
 */
package com.alrobex.fragments.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alrobex.adapters.registration.AdOnboardingSlider;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.fragments.registration.pages.FrOnboardingAnimation;
import com.alrobex.helpers.HelperBase;
import com.alrobex.ui.views.CustomCircleIndicator;
import com.alrobex.ui.views.FrozenViewPager;
import com.alrobex.utils.UiUtils;

public class FrOnboardingSlider extends FrBase
{
    private HelperBase mPresenter;
    private AdOnboardingSlider mAdapter;
    private Button mFooterButton;
    private FrozenViewPager mViewPager;
    private TextView mNext;
    private CustomCircleIndicator mCircleIndicator;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    /**
     * Set when a drag or settle begins and cleared on idle; Next ignores taps while it is true.
     */
    private boolean mIsSlidingStarted;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        mPresenter = new HelperBase( getActivity() );
        mAdapter = new AdOnboardingSlider( getChildFragmentManager() );
        // The listener is built before the views exist; it reads mCircleIndicator, mNext,
        // mFooterButton and mViewPager only inside callbacks, after onViewCreated has set them.
        initOnPageChangeListener();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = initView( inflater, container, R.layout.fr_onboarding_slider );
        int status_bar_height = UiUtils.getStatusBarHeight( getActivity() );
        // Top padding equal to the status bar height keeps the slides below it.
        rootView.setPaddingRelative( 0, status_bar_height, 0, 0 );
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated( view, savedInstanceState );

        initSkip( view );
        // initViewPager must precede initCircleIndicator, which binds to mViewPager.
        initViewPager( view );
        initCircleIndicator( view );
        initNext( view );
        initFooterButton( view );
    }

    private void initOnPageChangeListener()
    {
        mOnPageChangeListener = new ViewPager.OnPageChangeListener()
        {
            // mPosition follows the selected page, mStartPosition records where the current drag
            // or settle began, and mHasSettling notes whether this scroll had a settle phase.
            private int mPosition;
            private int mStartPosition;
            private boolean mHasSettling;

            @Override
            public void onPageSelected( int position )
            {
                mPosition = position;
                // Only the last page shows the footer button; every other page shows the indicator
                // and Next instead.
                if( position == mAdapter.getCount() - 1 )
                {
                    mCircleIndicator.setVisibility( View.GONE );
                    mNext.setVisibility( View.GONE );
                    mFooterButton.setVisibility( View.VISIBLE );
                }
                else
                {
                    mCircleIndicator.setVisibility( View.VISIBLE );
                    mNext.setVisibility( View.VISIBLE );
                    mFooterButton.setVisibility( View.GONE );
                }
            }

            @Override
            public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels )
            {

            }

            @Override
            public void onPageScrollStateChanged( int state )
            {
                switch( state )
                {
                    case ViewPager.SCROLL_STATE_IDLE:
                    {
                        // On idle the start and end pages decide the animation: a swipe from page
                        // 1 to 2 gives start 1 below position 2, so the page left behind scales
                        // down and the new one starts animating; going back scales the current
                        // page up and resets the next one to progress 0; a drag on the last page
                        // that ends where it began with no settle phase acts as a footer tap.
                        if( mStartPosition < mPosition )
                        {
                            ( ( FrOnboardingAnimation ) mAdapter.getPreviousFragment( mViewPager ) ).setAnimationScaleDown();
                            ( ( FrOnboardingAnimation ) mAdapter.getCurrentFragment( mViewPager ) ).startAnimation();
                        }
                        else if( mStartPosition > mPosition )
                        {
                            ( ( FrOnboardingAnimation ) mAdapter.getCurrentFragment( mViewPager ) ).setAnimationScaleUp();
                            ( ( FrOnboardingAnimation ) mAdapter.getNextFragment( mViewPager ) ).setAnimationProgress( 0f );
                        }
                        else if( !mHasSettling && mPosition == mAdapter.getCount() - 1 )
                        {
                            mFooterButton.performClick();
                        }

                        // Every idle resets both flags and unfreezes the pager, so new swipes and
                        // Next taps are accepted again.
                        mIsSlidingStarted = false;
                        mHasSettling = false;
                        mViewPager.setFrozen( false );
                        break;
                    }
                    case ViewPager.SCROLL_STATE_DRAGGING:
                    {
                        // Records the page the drag started from, for the comparison made on idle.
                        mStartPosition = mPosition;
                        mIsSlidingStarted = true;
                        break;
                    }
                    case ViewPager.SCROLL_STATE_SETTLING:
                    {
                        // Settling also records the start page and freezes the pager until the
                        // next idle state; as the last case it needs no break.
                        mStartPosition = mPosition;
                        mIsSlidingStarted = true;
                        mHasSettling = true;
                        mViewPager.setFrozen( true );
                    }
                }

            }
        };
    }

    private void initSkip( View rootView )
    {
        // Skip appears only when the presenter allows it, and reuses the footer's click handler to
        // leave the slider.
        if( mPresenter.isShowOnboardingSkip() )
        {
            TextView skip = ( TextView ) rootView.findViewById( R.id.skip );
            skip.setOnClickListener( new View.OnClickListener()
            {
                @Override
                public void onClick( View v )
                {
                    mFooterButton.performClick();
                }
            } );
            skip.setVisibility( View.VISIBLE );
        }
    }

    private void initViewPager( View rootView )
    {
        mViewPager = ( FrozenViewPager ) rootView.findViewById( R.id.view_pager );
        mViewPager.setFrozen( false );
        // A limit of count minus one keeps every page's fragment alive, so the listener can cast
        // and animate the previous and next pages.
        mViewPager.setOffscreenPageLimit( mAdapter.getCount() - 1 );
        mViewPager.setAdapter( mAdapter );
        mViewPager.addOnPageChangeListener( mOnPageChangeListener );
        // Posted so it runs after the pager has created its pages; the first page's animation is
        // set to full progress without playing.
        mViewPager.post( () -> ( ( FrOnboardingAnimation ) mAdapter.getCurrentFragment( mViewPager ) ).setAnimationProgress( 1f ) );
    }

    private void initCircleIndicator( View rootView )
    {
        mCircleIndicator = ( CustomCircleIndicator ) rootView.findViewById( R.id.slider_indicator );
        mCircleIndicator.setViewPager( mViewPager );
    }

    private void initNext( View rootView )
    {
        mNext = ( TextView ) rootView.findViewById( R.id.next );
        mNext.setOnClickListener( view ->
        {
            // Taps during a swipe are ignored, and on the last page Next does nothing.
            if( !mIsSlidingStarted )
            {
                int position = mViewPager.getCurrentItem();

                if( position != mAdapter.getCount() - 1 )
                {
                    mViewPager.setCurrentItem( position + 1, true );
                }
            }
        } );
    }

    private void initFooterButton( View rootView )
    {
        mFooterButton = ( Button ) rootView.findViewById( R.id.footer_button );
        mFooterButton.setOnClickListener( view ->
        {
            nextRegistrationStepByStep();
        } );
    }
}
