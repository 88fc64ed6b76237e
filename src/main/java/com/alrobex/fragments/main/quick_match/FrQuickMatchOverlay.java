/*
 * Shows the match overlay for one PeopleAroundProfile passed in the fragment arguments: both
 * users' circle photos, a title with the other user's first name, a close action and a chat
 * button. Both actions pop this overlay first, then open their next fragment against the overlay's
 * own target fragment, so results reach whoever launched it. After closing, an interests popup
 * follows when the presenter asks for one.
 */
package com.alrobex.fragments.main.quick_match;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.fragments.main.FrChat;
import com.alrobex.fragments.main.FrPopUpInterests;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.PhotosEdge;
import com.alrobex.presenters.for_fragments.main.quick_match.PresenterFrQuickMatchOverlay;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class FrQuickMatchOverlay extends FrBase {

    private PeopleAroundProfile mPeopleAroundProfile;
    private PresenterFrQuickMatchOverlay presenterFrQuickMatchOverlay;

    /**
     * The profile travels as a Parcelable under "people_around_profile", the key initProfile reads
     * back.
     */
    public static Fragment getInstance(PeopleAroundProfile profile) {
        FrQuickMatchOverlay fragment = new FrQuickMatchOverlay();
        Bundle bundle = new Bundle();
        bundle.putParcelable("people_around_profile", profile);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenterFrQuickMatchOverlay = new PresenterFrQuickMatchOverlay(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_quick_match_overlay);
        initToolbar(view);
        // initToolbar runs first but reads mPeopleAroundProfile only inside its click listener, by
        // which time initProfile has filled it. initPhotos and initTitle need it set beforehand.
        initProfile();
        initPhotos(view);
        initTitle(view);
        initFooterButton(view);

        return view;
    }

    private void initToolbar(View view) {
        ((Toolbar) view.findViewById(R.id.toolbar)).getClose().setOnClickListener(v -> {
            // The target is read before the pop and then handed on as the target of the next
            // fragment.
            final Fragment target = getTargetFragment();
            getFragmentManager().popBackStackImmediate();
            if (mPeopleAroundProfile != null) {
                if (presenterFrQuickMatchOverlay.isShowPopupInterests(mPeopleAroundProfile)) {
                    List<PeopleAroundProfile> dailyMatches = People.getDailyMatches();
                    List<PeopleAroundProfile> dailyMatchesToShowDialog = new ArrayList<>();
                    // Counts daily matches that still have no like decision (getLiked() null).
                    // lastQuickMatch is true only when exactly one remains: three daily matches
                    // with two already liked leaves one, giving true.
                    for (PeopleAroundProfile profile : dailyMatches) {
                        if (profile.getViewerRelated().getLiked() == null) {
                            dailyMatchesToShowDialog.add(profile);
                        }
                    }
                    List<String> popupInterests = new ArrayList<>(presenterFrQuickMatchOverlay.getPopupInterests(mPeopleAroundProfile));
                    boolean lastQuickMatch = dailyMatchesToShowDialog.size() == 1;
                    openFragmentWithTarget(FrPopUpInterests.Companion.getInstance(mPeopleAroundProfile, popupInterests, true, lastQuickMatch), target);
                }
            }
        });
    }

    private void initProfile() {
        // Arguments may be absent, leaving mPeopleAroundProfile null; each later use checks for
        // that.
        Bundle argsFromLaunchFragment = getArguments();

        if (argsFromLaunchFragment != null) {
            mPeopleAroundProfile = argsFromLaunchFragment.getParcelable("people_around_profile");
        }
    }

    private void initPhotos(View rootView) {
        // For the user's own photo, the background follows their own sex, and an image is set only
        // when a main photo edge exists.
        rootView.findViewById(R.id.quick_match_my_photo_background).setBackground(getBackground(Data.PROFILE.getSex()));
        ImageView photo = rootView.findViewById(R.id.quick_match_my_photo);
        PhotosEdge photosEdgeMain = Data.PROFILE.getPhotos().getMainPhotosEdge();
        if (photosEdgeMain != null) {
            ImageUtils.setCircleImageForUserFace(photosEdgeMain.getNode().getPhotoPreview().getUrl(), photo, Data.PROFILE.getSex());
        }

        // The other user's half is skipped entirely when no profile came in the arguments.
        if (mPeopleAroundProfile != null) {
            rootView.findViewById(R.id.quick_match_not_my_photo_background).setBackground(getBackground(mPeopleAroundProfile.getSex()));
            photo = rootView.findViewById(R.id.quick_match_not_my_photo);
            photosEdgeMain = mPeopleAroundProfile.getPhotos().getMainPhotosEdge();
            if (photosEdgeMain != null) {
                ImageUtils.setCircleImageForUserFace(photosEdgeMain.getNode().getPhotoPreview().getUrl(), photo, mPeopleAroundProfile.getSex());
            }
        }
    }

    private Drawable getBackground(String mySex) {
        // Compares against the string form of Constants.Sex.male; any other value, null included,
        // gets R.drawable.circle_purple.
        if (Constants.Sex.male.toString().equals(mySex)) {
            return ContextCompat.getDrawable(getActivity(), R.drawable.circle_blue);
        } else {
            return ContextCompat.getDrawable(getActivity(), R.drawable.circle_purple);
        }
    }

    private void initTitle(View view) {
        TextView title = view.findViewById(R.id.quick_match_title);
        // Without a profile, the title keeps its layout text.
        if (mPeopleAroundProfile != null) {
            title.setText(getString(R.string.quick_matches_title, mPeopleAroundProfile.getFirstName()));
        }
    }

    private void initFooterButton(View view) {
        view.findViewById(R.id.footer_button).setOnClickListener(v -> {
            final Fragment target = getTargetFragment();
            getFragmentManager().popBackStackImmediate();
            if (mPeopleAroundProfile != null) {
                // Opens the chat with request code 17 so its result goes to the overlay's target
                // rather than to the popped overlay.
                openFragmentForResultWithTarget(FrChat.getInstance(mPeopleAroundProfile), target, 17);
            }
        });
    }

}
