/*
 * Tab listing all of a nearby person's answers, built on the shared paging answer tab. It supplies
 * the profile's full answer list, an empty-view text, and a presenter that loads further pages
 * from a cursor. Tapping an answer moves it to the front of the profile's no-answer list, then
 * asks the parent answers fragment to open the questions.
 */
package com.alrobex.fragments.main.people_nearby.pages.answers;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.adapters.main.people_nearby.AdCommonAnswers;
import com.alrobex.constants.AdapterItemListenerTypes;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.people_nearby.answers.FrAnswers;
import com.alrobex.models.Answers;
import com.alrobex.models.AnswersEdge;
import com.alrobex.models.AnswersNode;
import com.alrobex.presenters.for_fragments.main.people_nearby.pages.answers.PresenterFrTabAnswersAll;

import java.util.List;

public class FrTabAnswersAll extends FrTabAnswersBase {

  private PresenterFrTabAnswersAll mPresenter;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mPresenter = new PresenterFrTabAnswersAll(this);
    // Set before onCreateView, where the base class reads it to build the empty view.
    mResIdTextEmptyView = R.string.empty_view_description_answers_all;
  }

  @Override
  public void onDestroy() {
    // Cancels the presenter's subscriptions when the fragment is destroyed.
    mPresenter.unsubscribeAll();
    super.onDestroy();
  }

  protected AdRecyclerBase getAdapter() {
    // The adapter must be stored in mAdapter, because the base class's paging code uses that
    // field.
    mAdapter = new AdCommonAnswers(getAdapterItems(), mPeopleAroundProfile);
    mAdapter.setOnItemClickListener(AdapterItemListenerTypes.ITEM, (AdRecyclerBase.OnItemClickListener<AnswersEdge>) (answers, view) -> {
      updateNoAnswers(answers);
      FrAnswers parent = (FrAnswers) getParentFragment();
      parent.openQuestions();
    });
    return mAdapter;
  }

  @Override
  protected Answers getAnswers() {
    return mPeopleAroundProfile.getAnswersAll();
  }

  @Override
  protected void getUserAnswers(String lastCursor) {
    mPresenter.getUserAnswers(mPeopleAroundProfile, lastCursor);
  }

  /**
   * Any edge whose node has the same id is removed, and then the tapped edge is inserted at index
   * 0. Breaking right after remove stops the for-each before it steps on the changed list, which
   * would throw ConcurrentModificationException. With no match, the edge is simply added at the
   * front.
   */
  private void updateNoAnswers(AnswersEdge answersEdge) {
    AnswersNode newNode = answersEdge.getNode();
    List<AnswersEdge> noAnswerEdges = mPeopleAroundProfile.getAnswersNoAnswer().getEdges();
    for (AnswersEdge old : noAnswerEdges) {
      AnswersNode oldNode = old.getNode();
      if (oldNode.getId().equals(newNode.getId())) {
        noAnswerEdges.remove(old);
        break;
      }
    }
    noAnswerEdges.add(0, answersEdge);
  }

}
