package com.alrobex.fragments.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrobex.constants.Extras;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.models.PeopleAroundProfile;

/**
 * The profile of a quick-match card. It is FrUser in QM mode: the bottom bar holds dislike, chat
 * and like instead of wink, fave and chat, and the toolbar menu offers only the report. Like and
 * dislike do not act here: they close the screen with RESULT_OK and the choice in the boolean
 * extra qm_like, and the quick-match deck swipes the card accordingly.
 */
public class FrQmUser extends FrUser {

    public static FrBase getInstance(PeopleAroundProfile peopleAroundProfile) {
        return getInstance(peopleAroundProfile, 0);
    }

    /**
     * photoPosition is the card photo that was showing; the profile opens on the same photo.
     */
    public static FrBase getInstance(PeopleAroundProfile peopleAroundProfile, int photoPosition) {
        Bundle extras = new Bundle();
        extras.putParcelable(Extras.PEOPLE_AROUND_PROFILE, peopleAroundProfile);
        extras.putBoolean("is_qm_mode", true);
        extras.putInt(Extras.PHOTO_POSITION, photoPosition);

        FrBase fragment = new FrQmUser();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mResLayoutId = R.layout.fr_qm_user;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The child profile was created by super but is added asynchronously, so its arguments can
        // still be extended: its photo pager starts at this position.
        Bundle profileArguments = mProfileFragment.getArguments();
        if (profileArguments != null) {
            profileArguments.putInt(Extras.PHOTO_POSITION, requireArguments().getInt(Extras.PHOTO_POSITION, 0));
        }

        return view;
    }

    @Override
    protected void initProfileBarContent(View view) {
        view.findViewById(R.id.profile_bar_like).setOnClickListener(v -> finishWithChoice(true));
        view.findViewById(R.id.profile_bar_dislike).setOnClickListener(v -> finishWithChoice(false));
        initChatButton(view);
    }

    /**
     * The QM bar has no wink or fave button, so only its visibility is set.
     */
    @Override
    protected void updateProfileBar() {
        mProfileBar.setVisibility(View.VISIBLE);
    }

    private void finishWithChoice(boolean isLiked) {
        Intent data = new Intent();
        data.putExtra(Extras.QM_LIKE, isLiked);
        // The result reaches the deck first; the back press that follows delivers nothing more.
        setResult(Activity.RESULT_OK, data);
        close();
    }
}
