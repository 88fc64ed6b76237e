/*
 * Answer tab backed by the profile's getAnswersSame list, with its own empty-view text and a
 * presenter that loads further pages from a cursor. Its items have no click action.
 */
package com.alrobex.fragments.main.people_nearby.pages.answers;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.adapters.main.people_nearby.AdCommonAnswers;
import com.alrobex.dating.R;
import com.alrobex.models.Answers;
import com.alrobex.presenters.for_fragments.main.people_nearby.pages.answers.PresenterFrTabAnswersSame;

public class FrTabAnswersSame extends FrTabAnswersBase {

  private PresenterFrTabAnswersSame mPresenter;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mPresenter = new PresenterFrTabAnswersSame(this);
    // Set before onCreateView, where the base class builds the empty view from it.
    mResIdTextEmptyView = R.string.empty_view_description_answers_same;
  }

  @Override
  public void onDestroy() {
    // Cancels the presenter's subscriptions on destroy.
    mPresenter.unsubscribeAll();
    super.onDestroy();
  }

  protected AdRecyclerBase getAdapter() {
    // Must assign mAdapter, since the base class's scroll and paging code uses that field.
    mAdapter = new AdCommonAnswers(getAdapterItems(), mPeopleAroundProfile);
    return mAdapter;
  }

  protected Answers getAnswers() {
    return mPeopleAroundProfile.getAnswersSame();
  }

  @Override
  protected void getUserAnswers(String lastCursor) {
    mPresenter.getUserAnswers(mPeopleAroundProfile, lastCursor);
  }

}
