/*
 * Shows one nearby person's profile as a full screen. The profile arrives as a parcelable
 * argument, and onCreate stores it along with the layout id. onCreateView then embeds a
 * partner-profile child fragment into user_container, fills the toolbar and profile bar, and
 * records a profile view. Results from screens opened from here come back through
 * onActivityResult, which sends each request code to a refresh or a deferred action on that child
 * fragment. mProfileFragment is only assigned in initProfile, so updateProfileBlockButton and the
 * result handlers rely on onCreateView having run first.
 */
package com.alrobex.fragments.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;

import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.fragments.main.people_nearby.pages.FrPartnerProfile;
import com.alrobex.fragments.main.people_nearby.pages.FrPartnerProfileBase;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.PeopleAroundProfile;

public class FrUser extends FrUserBase {

    protected PeopleAroundProfile mPeopleAroundProfile;

    FrPartnerProfileBase mProfileFragment;

    /**
     * The argument key written here must match the one onCreate reads back, or
     * mPeopleAroundProfile ends up null.
     */
    public static FrBase getInstance(PeopleAroundProfile peopleAroundProfile) {

        Bundle extras = new Bundle();
        extras.putParcelable("people_around_profile", peopleAroundProfile);

        FrBase fragment = new FrUser();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mResLayoutId = R.layout.fr_user;
        mHelperBase = new HelperBase(getActivity());
        // getArguments() is not null-checked, so this fragment has to be built through getInstance
        // rather than a bare constructor.
        mPeopleAroundProfile = getArguments().getParcelable("people_around_profile");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = super.onCreateView(inflater, container, savedInstanceState);

        // initProfile runs first so the child fragment and profile bar are set up before the view
        // event is sent.
        initProfile();
        viewProfile();
        // Consuming the system window insets here means views nested in user_container receive
        // insets with the system window part already used up.
        ViewCompat.setOnApplyWindowInsetsListener(parentView.findViewById(R.id.user_container), (view, windowInsetsCompat) ->{
            return windowInsetsCompat.consumeSystemWindowInsets();
        });

        return parentView;
    }

    @Override
    protected PeopleAroundProfile getPeopleAroundProfile() {
        return mPeopleAroundProfile;
    }

    @Override
    protected void updateProfileBlockButton() {
        mProfileFragment.updateBlockButton();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // gift screen: refresh the photo slider
            case RequestCodes.PARTNER_PHOTOS_SLIDER: {
                if (resultCode == Activity.RESULT_OK) {
                    mProfileFragment.removeGiftItem();
                    updateRequestPartnerPhotoSlider(0, mProfileFragment);
                } else {
                    // For a non-OK result the slider reopens at the position the photo screen
                    // returned, for example photo_position 3 gives position 3. With no data intent
                    // it falls back to 0.
                    int position = data != null ? data.getIntExtra("photo_position", 0) : 0;
                    updateRequestPartnerPhotoSlider(position, mProfileFragment);
                }
                break;
            }
            // interests screen
            case RequestCodes.INTERESTS: {
                updateRequestInterests(mProfileFragment);
                break;
            }
            // chat screen
            case RequestCodes.CHAT: {
                updateRequestChat(mProfileFragment);
                break;
            }
            // VIP purchase
            case RequestCodes.BUY_VIP: {
                if (resultCode == Activity.RESULT_OK) {
                    updateRequestBuyVip(mProfileFragment);
                }
                break;
            }
            // like after returning
            case RequestCodes.LIKES_LIMIT_SUBSCRIPTION: {
                // Returning here has the same effect as break, because nothing runs after the
                // switch.
                if(resultCode != Activity.RESULT_OK) return;

                mProfileFragment.performLike(true, true);
                break;
            }
            // wink after returning
            case RequestCodes.WINKS_LIMIT_SUBSCRIPTION: {
                if (resultCode != Activity.RESULT_OK) return;

                // The wink is replayed through the bar button's click, so the button's own handler
                // performs it.
                mProfileBarWink.performClick();
                break;
            }
            // pending gift, sent once the user is VIP
            case RequestCodes.GIFTS_LIMIT_SUBSCRIPTION: {
                // The pending gift is only sent when the purchase succeeded and the global profile
                // now reports VIP. After sending, the slider goes back to position 0.
                if(resultCode == Activity.RESULT_OK && Data.PROFILE.getIsVip()){
                    mProfileFragment.sendPendingGift();
                    mProfileFragment.removeGiftItem();
                    mProfileFragment.updatePhotoContainer(0);
                }
                break;
            }
            default: {
                // Request codes not handled above are passed to the base fragment.
                super.onActivityResult(requestCode, resultCode, data);
                break;
            }
        }
    }

    private void initProfile() {

        mProfileFragment = FrPartnerProfile.Companion.newInstance(mPeopleAroundProfile,
                mIsQmMode, false);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.user_container, mProfileFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // commit() schedules the transaction rather than running it at once, so the child fragment
        // may not be attached yet when the toolbar and bar updates below run.
        transaction.commit();

        updateToolbar();
        updateProfileBar();
    }

    private void updateToolbar() {
        updateToolbarContextMenu();
    }

    protected void updateProfileBar() {
        mProfileBar.setVisibility(View.VISIBLE);
        setProfileBarWinkButtonState();
        setProfileBarFaveButtonState();
    }

    private void viewProfile() {
        // The analytics source is QM in QM mode and the notification list otherwise.
        mHelperBase.viewProfile(getPeopleAroundProfile(),
                mIsQmMode ? Constants.SourcePropertyValue.QM
                        : Constants.SourcePropertyValue.NOTIFICATION_LIST);
    }

}
