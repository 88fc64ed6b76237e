/*
 * Shows a profile's answers in a ViewPager with fixed, fill-width tabs, fed by AdAnswersSlider
 * from the child fragment manager. When the profile's no-answer total count is positive, the
 * toolbar gets a play action that opens FrQuestions for result with the same profile. When that
 * request returns, every page the adapter has drawn is refreshed through updateAnswers. The
 * no-answer count is then read again from the profile, and the play action is hidden once it is
 * zero.
 */
package com.alrobex.fragments.main.people_nearby.answers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alrobex.adapters.main.people_nearby.pages.AdAnswersSlider;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.fragments.main.people_nearby.pages.answers.FrTabAnswersBase;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.utils.UiUtils;

public class FrAnswers extends FrBase {

    /**
     * Ties the FrQuestions result back to the case in onActivityResult.
     */
    private static final int REQUEST_START_QUESTIONS = 11;

    private ViewPager mViewPager;
    private AdAnswersSlider mAdapter;
    private PeopleAroundProfile mPeopleAroundProfile;
    /**
     * Stays null when initToolbar added no play button, which is why onActivityResult checks it
     * before hiding.
     */
    private View mActionPlay;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPeopleAroundProfile = getArguments().getParcelable("people_around_profile");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = initView(inflater, container, R.layout.fr_answers);
        initToolbar(rootView);
        initViewPager(rootView);
        initTabLayout(rootView);

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are not looked at for the questions request, so any return refreshes
        // the pages.
        switch (requestCode) {
            case REQUEST_START_QUESTIONS:
                // The cast assumes every drawn page extends FrTabAnswersBase.
                for (Fragment f : mAdapter.getAllDrawnFragments(mViewPager))
                    ((FrTabAnswersBase) f).updateAnswers();
                Integer noAnswerTotalCount = mPeopleAroundProfile.getAnswersAll().getNoAnswerTotalCount();
                // A null count leaves the play action visible. Only an explicit zero hides it.
                if (noAnswerTotalCount != null && noAnswerTotalCount == 0) {
                    if (mActionPlay != null)
                        mActionPlay.setVisibility(View.GONE);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }

    }

    private void initToolbar(View rootView) {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        Integer noAnswerTotalCount = mPeopleAroundProfile.getAnswersAll().getNoAnswerTotalCount();
        // For example, a count of 3 adds the button, while 0 or null adds nothing and leaves
        // mActionPlay null.
        if (noAnswerTotalCount != null && noAnswerTotalCount > 0) {
            mActionPlay = toolbar.addButton(R.string.toolbar_action_play, (Toolbar.OnTextClickListener) this::openQuestions);
        }
    }

    public void openQuestions() {
        Fragment fragment = getFragmentQuestions();
        // The request code lets onActivityResult tell this return apart from others passed to the
        // superclass.
        openFragmentForResult(fragment, REQUEST_START_QUESTIONS);
    }

    private Fragment getFragmentQuestions() {
        Fragment fragment = new FrQuestions();
        Bundle bundle = new Bundle();
        bundle.putParcelable("people_around_profile", mPeopleAroundProfile);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void initViewPager(View rootView) {
        FragmentManager fm = getChildFragmentManager();
        Context context = getActivity();
        mAdapter = new AdAnswersSlider(context, fm, mPeopleAroundProfile);
        mViewPager = rootView.findViewById(R.id.view_pager_partner_answers_slider);
        mViewPager.setPageMargin(UiUtils.convertDpToPx(2));
        // Keeps two pages on each side of the current one alive instead of letting them be
        // destroyed.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mAdapter);
    }

    private void initTabLayout(View rootView) {
        TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
        // Must run after initViewPager, since it reads mViewPager; the tabs take their titles from
        // the adapter.
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }
}
