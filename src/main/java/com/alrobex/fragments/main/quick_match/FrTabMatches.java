/*
 * Hosts the quick-match card deck and the empty view shown behind it. onCreate captures the
 * enclosing FrQuickMatch from the activity and creates the presenter. onCreateView builds the
 * empty layout first, then wires the deck to this fragment, the presenter and that layout. On view
 * creation it either asks the presenter to load quick matches or tells the deck the cached ones
 * are ready. The remaining methods open the match overlay, a profile, or purchase screens for undo
 * and unlimited likes.
 */
package com.alrobex.fragments.main.quick_match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alrobex.activities.AcMain;
import com.alrobex.constants.Constants;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.fragments.main.FrQmUser;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.presenters.for_fragments.main.quick_match.PresenterFrTabMatches;
import com.alrobex.ui.views.QuickMatchDeck;
import com.alrobex.utils.SystemUtils;
import com.alrobex.utils.UiUtils;

public class FrTabMatches extends FrBase
{
    private FrQuickMatch mFrQuickMatch;
    private QuickMatchDeck mQuickMatchDeck;
    private PresenterFrTabMatches mPresenter;
    private View mNoResultLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        // mFrQuickMatch stays null when there is no activity or its current fragment is not
        // FrQuickMatch, in which case updateFooterButtonText does nothing.
        if( getActivity() != null )
        {
            AcMain acMain = (AcMain)getActivity();
            if( acMain.getCurrentFragment() != null && acMain.getCurrentFragment() instanceof FrQuickMatch )
            {
                mFrQuickMatch = (FrQuickMatch) acMain.getCurrentFragment();
            }
        }
        mPresenter = new PresenterFrTabMatches( this );
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        View view = initView( inflater, container, R.layout.fr_tab_matches );
        // The empty layout must exist before initCardsDeck, which hands mNoResultLayout to the
        // deck.
        initNoResultLayout( view );
        initCardsDeck( view );
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // An empty People.getQuickMatches() list triggers a fetch; a non-empty one is reused and
        // the deck is told its profiles are already loaded, so recreating the view does not
        // refetch.
        if(People.getQuickMatches().size() == 0)
            mPresenter.getQuickMatches();
        else
            mQuickMatchDeck.onProfilesLoaded();
    }

    /**
     * stretches the no result layout up under the toolbar
     * and sets up its empty view and footer button
     */
    private void initNoResultLayout( View view )
    {
        mNoResultLayout = view.findViewById( R.id.no_result_layout );
        // A negative top margin equal to the status bar plus toolbar height pulls the empty layout
        // up under them, while MATCH_PARENT on both axes fills the rest.
        int topOffset = getDimensionPixelOffset( R.dimen.status_bar_with_toolbar_height );
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT );
        layoutParams.topMargin = -topOffset;
        mNoResultLayout.setLayoutParams( layoutParams );
        UiUtils.initEmptyView( ( ViewGroup ) mNoResultLayout,
                R.drawable.ic_no_result_liked_users_136dp,
                R.string.empty_view_description_quick_matches_browse_people_nearby );
        initFooterButton( mNoResultLayout );
    }

    protected void initFooterButton( View rootView )
    {
        // This footer always leads to people nearby, unlike the liked-users tab whose footer can
        // switch to matches.
        Button mFooterButton = ( Button ) ( rootView.findViewById( R.id.footer_button ) );
        mFooterButton.setText( R.string.footer_button_browse_singles );
        mFooterButton.setOnClickListener( view ->
        {
            backToPeopleNearby();   // go to the people nearby tab
        } );
    }

    private void initCardsDeck( View rootView )
    {
        mQuickMatchDeck = ( QuickMatchDeck ) rootView.findViewById( R.id.quick_match_cards_deck );
        mQuickMatchDeck.setFragment( this );
        mQuickMatchDeck.setPresenter( mPresenter );
        mQuickMatchDeck.setNoResultLayout( mNoResultLayout );
    }

    public void updateFooterButtonText()
    {
        // Delegates to the parent FrQuickMatch, if one was found in onCreate.
        if( mFrQuickMatch != null )
        {
            mFrQuickMatch.updateFooterButtonText();
        }
    }

    public QuickMatchDeck getQuickMatchDeck()
    {
        return mQuickMatchDeck;
    }

    public void openQuickMatchOverlay( PeopleAroundProfile profile )
    {
        openFragment( FrQuickMatchOverlay.getInstance( profile ) );
    }

    public void openSubscribeUndo()
    {
        // Opens the undo purchase screen as a single fragment for result, with request code 27.
        openFragmentSingleForResult( SystemUtils.getPurchaseFragment( mPresenter, 7, Constants.SubPurchasePropertyValue.QM_UNDO ), 27 );
    }

    public void openSubscribeUnlimitedLikes()
    {
        // Opens the unlimited-likes purchase screen for result with request code 26, passing an
        // extra true flag.
        openFragmentSingleForResult( SystemUtils.getPurchaseFragment( mPresenter, 6, Constants.SubPurchasePropertyValue.UNLIM_LIKES, true ), 26 );
    }

    public void openUserProfile( PeopleAroundProfile profile )
    {
        // Uses request code 18, the same code the liked-users tab uses when opening a profile.
        openFragmentForResult( FrQmUser.getInstance( profile ), 18 );
    }
}
