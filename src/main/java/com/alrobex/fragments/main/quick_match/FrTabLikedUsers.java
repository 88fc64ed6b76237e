/*
 * Shows the paged list of liked users on top of the shared users-list base, filling in its title,
 * empty-state, layout and footer settings in onCreate. The AdLikedUsers row callbacks open a
 * profile, toggle a swipe menu, open chat or a purchase screen, or remove a user. Each callback
 * closes or checks the swipe menu held by swipeMenuItemDecoration. Rows come from
 * People.getLikedUsers(). The footer button reads People.getQuickMatches() to choose between
 * sending the user to people nearby or to the matches tab.
 */
package com.alrobex.fragments.main.quick_match;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alrobex.activities.AcMain;
import com.alrobex.adapters.decorators.swipe.SwipeMenuItemDecorator;
import com.alrobex.adapters.main.quick_match.AdLikedUsers;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.FrChat;
import com.alrobex.fragments.main.FrUser;
import com.alrobex.fragments.main.FrUsersListBase;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.presenters.for_fragments.main.quick_match.PresenterFrTabLikedUsers;
import com.alrobex.utils.SystemUtils;

import kotlin.Unit;

public class FrTabLikedUsers extends FrUsersListBase
{
    @Override
    public void onCreate( @Nullable Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        // Zero means no title resource is set for this tab.
        mTitleId = 0;
        mEmptyMessageId = R.string.empty_view_description_liked_users;
        mEmptyImageId = R.drawable.ic_no_result_liked_users_136dp;

        mPresenter = new PresenterFrTabLikedUsers( this );

        // The four lambdas are, in order, the row tap, the swipe-menu toggle, the chat action and
        // the remove action; each returns Unit.INSTANCE because the adapter takes Kotlin function
        // types.
        mAdapter = new AdLikedUsers(
                profile ->
                {
                    // A tap while a swipe menu is open only closes that menu; the profile opens
                    // only when the menu was already closed, so one tap never both dismisses and
                    // navigates.
                    if( swipeMenuItemDecoration.getState() == SwipeMenuItemDecorator.State.CLOSED )
                    {
                        // A pull-to-refresh still running is stopped and the presenter
                        // unsubscribed before leaving the list, so the spinner does not keep
                        // running behind the opened screen.
                        if( mSwipeRefreshLayout.isRefreshing() )
                        {
                            mSwipeRefreshLayout.setRefreshing( false );
                            mPresenter.unsubscribe();
                        }
                        // Opens the profile with request code 18, then hides the keyboard.
                        openFragmentForResult( FrUser.getInstance( profile ), 18 );
                        hideKeyboard();
                    }
                    swipeMenuItemDecoration.closeLastOpened();
                    return Unit.INSTANCE;
                },
                () ->
                {
                    swipeMenuItemDecoration.toggleSwipeMenu();
                    return Unit.INSTANCE;
                },
                profile ->
                {
                    if( mSwipeRefreshLayout.isRefreshing() )
                    {
                        mSwipeRefreshLayout.setRefreshing( false );
                        mPresenter.unsubscribe();
                    }
                    // delayedChat runs before the access check, so it happens whether chat or the
                    // purchase screen opens next.
                    mPresenter.delayedChat( profile );
                    // Chat opens when the viewer is VIP, the profile allows messaging, or the
                    // presenter flag is set; otherwise a purchase fragment opens with the
                    // open_chat_after_subscribe id, the profile id and the CHAT_QM_I_LIKE origin.
                    if( Data.PROFILE.getIsVip() || profile.getViewerRelated().getCanSendMessage() || mPresenter.isShowBuyVipOnTapWordNotClickButtonChat()  )
                    {
                        openFragmentForResult( FrChat.getInstance( profile ), 17 );
                    }
                    else
                    {
                        Constants.SubPurchasePropertyValue comeFrom = Constants.SubPurchasePropertyValue.CHAT_QM_I_LIKE;
                        openFragmentSingle( SystemUtils.getPurchaseFragment( mPresenter, 1, R.id.open_chat_after_subscribe, profile.getId(), comeFrom ) );
                    }
                    swipeMenuItemDecoration.closeLastOpened();
                    return Unit.INSTANCE;
                },
                profile ->
                {
                    removeUser( profile );
                    swipeMenuItemDecoration.closeLastOpened();
                    return Unit.INSTANCE;
                },
                mPresenter.isShowActivityStatus()
        );

        mLayoutId = R.layout.layout_users_list;
        mFooterButtonText = R.string.footer_button_browse_matches;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the footer button can exist; updateFooterButtonText returns early
        // while it is still null.
        updateFooterButtonText();
    }

    public void updateAdapter()
    {
        // Rebinds the adapter to the liked-users manager and redraws every row.
        mAdapter.swap( getProfilesManager() );
        mAdapter.notifyDataSetChanged();
    }

    void updateFooterButtonText()
    {
        // mFooterButton may not be set yet, so the method quietly returns and can safely be called
        // again later.
        if( mFooterButton == null )
            return;

        // Browse singles is chosen only when the quick-match list has no further page and holds
        // nothing: hasNextPage false with size 0 leads to people nearby, while hasNextPage true
        // with size 0 still offers matches since more may load.
        if( !People.getQuickMatches().hasNextPage() && People.getQuickMatches().size() <= 0 )
        {
            mFooterButton.setText( R.string.footer_button_browse_singles );
            mFooterButton.setOnClickListener( view ->
            {
                backToPeopleNearby();   // go to the people nearby tab
            } );
        }
        else
        {
            mFooterButton.setText( R.string.footer_button_browse_matches );
            mFooterButton.setOnClickListener( view ->
            {
                // The click only acts when the activity is attached and its current fragment is
                // FrQuickMatch; otherwise it does nothing.
                AcMain activity = ( AcMain ) getActivity();
                if( activity != null
                        && activity.getCurrentFragment() instanceof FrQuickMatch )
                    ( ( FrQuickMatch ) activity.getCurrentFragment() ).checkMatchesTab();
            } );
        }
    }

    /**
     * Paging checks the liked-users list, the same manager getProfilesManager returns.
     */
    @Override
    protected boolean hasNextPage()
    {
        return People.getLikedUsers().hasNextPage();
    }

    @Override
    public People getProfilesManager()
    {
        return People.getLikedUsers();
    }
}
