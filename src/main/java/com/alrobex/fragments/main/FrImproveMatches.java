/*
 * Runs a one-question-at-a-time quiz over the viewer's answer nodes, with a presenter fetching the
 * data and sending each answer or skip. After the view is built, onViewCreated asks the presenter
 * for answers, and startPlay turns the nodes into choicer questions and shows the first one. Each
 * answer or skip moves mNextIndex forward through nextQuestion, which either shows the next
 * question or, past the end, hides the quiz and shows one of two end screens. The skip action's
 * enabled state doubles as the flag for whether a question is currently open for input.
 */
package com.alrobex.fragments.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.models.AnswersEdge;
import com.alrobex.models.AnswersNode;
import com.alrobex.models.ChoicerQuestion;
import com.alrobex.presenters.for_fragments.main.PresenterFrImproveMatches;
import com.alrobex.ui.dialog.DialogShower;
import com.alrobex.ui.views.AnswerChoicer;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.utils.ImageUtils;
import com.alrobex.utils.NetworkUtils;
import com.alrobex.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class FrImproveMatches extends FrBase {

    private PresenterFrImproveMatches mPresenter;

    private AnswerChoicer mAnswerChoicer;

    private Toolbar mToolbar;
    private View mActionSkip;

    private ViewGroup mNoResultLayoutMeetMatches, mNoResultLayoutAnswerQuestions, mLayoutUnderAppBar,  mProgressLayout;

    /**
     * mNextIndex always points one past the question on screen, because setChoicerQuestion
     * advances it; mSkipCount counts skips in the current round.
     */
    private int mSkipCount, mNextIndex;

    /**
     * Both lists are indexed alike: the question at index i was built from the node at index i.
     */
    private List<AnswersNode> mAnswersNodes;
    private List<ChoicerQuestion> mChoicerQuestions;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new PresenterFrImproveMatches(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_improve_matches);
        initToolbar(view);
        initAnswerChoicer(view);
        initNoResultLayoutMeetMatches(view);
        initNoResultLayoutAnswerQuestions(view);
        mLayoutUnderAppBar = (ViewGroup) view.findViewById(R.id.layout_under_app_bar);
        mProgressLayout = (ViewGroup) view.findViewById(R.id.progress_layout);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.getViewerAnswers();
    }

    @Override
    public void onDestroy() {
        // Pending presenter subscriptions are dropped before teardown so no late result reaches
        // this fragment.
        mPresenter.unsubscribeAll();
        super.onDestroy();
    }

    private void initToolbar(View view) {
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // A skip sends a null edge with answer 0 and moves on at once, without the 500 ms delay
        // used for a real answer.
        mActionSkip = mToolbar.addButton(R.string.toolbar_action_skip, (Toolbar.OnTextClickListener) () -> {
            mActionSkip.setEnabled(false);
            mSkipCount++;
            mAnswerChoicer.setEnabled(false);
            ChoicerQuestion choicerQuestion = mAnswerChoicer.getChoicerQuestion();
            choicerQuestion.setCheckedAnswer(0);
            mPresenter.answerQuestion(null, choicerQuestion);
            nextQuestion();
        });
        // Skip stays off until setChoicerQuestion shows the first question.
        mActionSkip.setEnabled(false);
    }

    private void initAnswerChoicer(View view) {
        mAnswerChoicer = (AnswerChoicer) view.findViewById(R.id.answer_choicer);
        mAnswerChoicer.setOnViewClickListener((answersQuestion, side) -> {
            // Skip stays disabled until the next question is shown, so further taps are ignored.
            if (!mActionSkip.isEnabled()) {
                return;
            }
            if (NetworkUtils.isNetworkAvailable()) {
                mActionSkip.setEnabled(false);
                // With mNextIndex one past the shown question, mNextIndex - 1 is the node for the
                // question just answered; for the first question, 1 - 1 = 0.
                AnswersNode answersNode = mAnswersNodes.get(mNextIndex - 1);
                answersNode.setAnswer(answersQuestion.getCheckedAnswer());
                mPresenter.answerQuestion(getAnswersEdge(answersNode), mAnswerChoicer.getChoicerQuestion());
                // mNextIndex already names the upcoming question here, so its images start loading
                // during the delay.
                preloadNextImages();
                nextQuestionWithDelay();
             } else {
                DialogShower.showCheckInternetDialog(getFragmentManager());
            }
        });
    }

    private void setChoicerQuestion() {
        // getNextIndex returns the current index and then advances it, so after the first question
        // is shown mNextIndex is 1.
        ChoicerQuestion choicerQuestion = mChoicerQuestions.get(getNextIndex());
        mAnswerChoicer.setChoicerQuestion(choicerQuestion);
        mActionSkip.setEnabled(true);
    }

    /**
     * Caches images for the question at mNextIndex. Near the end of the list that index is
     * past the end, and the exception is only printed.
     */
    private void preloadNextImages() {
        try {
            List<String> urls = mChoicerQuestions.get(mNextIndex).getImageUrls();
            for (String url : urls) {
                ImageUtils.cacheImage(url);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    private void nextQuestionWithDelay() {
        new Handler().postDelayed(() -> {
            // The delayed step is dropped if the fragment was detached in the meantime, so no
            // views of a removed fragment are touched.
            if (isAdded()) {
                nextQuestion();
            }
        },500);
    }

    private void nextQuestion() {
        boolean hasNextQuestion = mNextIndex < mAnswersNodes.size();
        if (hasNextQuestion) {
            setChoicerQuestion();
        } else {
            mLayoutUnderAppBar.setVisibility(View.GONE);
            mAnswerChoicer.setVisibility(View.GONE);
            mActionSkip.setVisibility(View.GONE);
            // The threshold is strict: 6 skips in a round leads to the screen that offers more
            // questions, while exactly 5 leads to the meet-matches screen.
            if (mSkipCount > 5) {
                mNoResultLayoutAnswerQuestions.setVisibility(View.VISIBLE);
            } else {
                mNoResultLayoutMeetMatches.setVisibility(View.VISIBLE);
            }
        }
        updateToolbar(hasNextQuestion);
    }

    private int getNextIndex(){
        int nextIndex = mNextIndex;
        mNextIndex++;
        return nextIndex;
    }

    public void startPlay(boolean isGetAnswersCompleted, List<AnswersNode> answersNodes) {
        mAnswersNodes = answersNodes;
        // A fetch that did not complete, or that returned no nodes, closes the screen instead of
        // starting a round.
        if (isGetAnswersCompleted && !mAnswersNodes.isEmpty()) {
            List<AnswersEdge> answersEdges = getAnswersEdges(mAnswersNodes);
            mChoicerQuestions = AnswerChoicer.getChoicerQuestions(answersEdges);
            // A round restarts only while the progress layout is visible, which holds on first
            // load and after the retry button; otherwise only the lists and the title are updated
            // and the indices are left as they are.
            if (mProgressLayout.getVisibility() == View.VISIBLE) {
                mProgressLayout.setVisibility(View.GONE);
                mActionSkip.setVisibility(View.VISIBLE);
                mNextIndex = 0;
                mSkipCount = 0;
                setChoicerQuestion();
                mAnswerChoicer.setVisibility(View.VISIBLE);
            }
            updateToolbar(true);
        } else {
            close();
        }
    }

    private void updateToolbar(boolean hasNextQuestion) {
        if (hasNextQuestion) {
            // mNextIndex doubles as the 1-based number of the shown question: after the third
            // question is set it is 3, so with 10 nodes the count reads 3 and 10.
            mToolbar.setTitle(String.format(getString(R.string.toolbar_title_improve_matches_with_count), String.valueOf(mNextIndex), String.valueOf(mAnswersNodes.size())));
        } else {
            mToolbar.setTitle(R.string.toolbar_title_improve_matches);
        }
    }

    private void initNoResultLayoutMeetMatches(View view) {
        mNoResultLayoutMeetMatches = (ViewGroup) view.findViewById(R.id.no_result_layout_meet_matches);
        UiUtils.initEmptyView(mNoResultLayoutMeetMatches, R.drawable.ic_no_result_answers_136dp, R.string.empty_view_header_improve_matches_meet_matches, R.string.empty_view_description_improve_matches_meet_matches);

        Button button = (Button) mNoResultLayoutMeetMatches.findViewById(R.id.footer_button);
        button.setText(R.string.footer_button_improve_match_meet_matches);
        button.setOnClickListener(view12 -> close());
    }

    private void initNoResultLayoutAnswerQuestions(View view) {
        mNoResultLayoutAnswerQuestions = (ViewGroup) view.findViewById(R.id.no_result_layout_answer_questions);
        UiUtils.initEmptyView(mNoResultLayoutAnswerQuestions, R.drawable.ic_no_result_answers_136dp, R.string.empty_view_header_improve_matches_answer_questions, R.string.empty_view_description_improve_matches_answer_questions);

        Button button = (Button) mNoResultLayoutAnswerQuestions.findViewById(R.id.footer_button);
        button.setText(R.string.footer_button_improve_match_answer_questions);
        // Retry shows the progress layout again before refetching, so the next startPlay passes
        // its visibility check and starts a fresh round from index 0.
        button.setOnClickListener(view1 -> {
            mNoResultLayoutAnswerQuestions.setVisibility(View.GONE);
            mLayoutUnderAppBar.setVisibility(View.VISIBLE);
            mProgressLayout.setVisibility(View.VISIBLE);
            mPresenter.getViewerAnswers();
        });
    }

    /**
     * Wraps a single node in an edge, the form the presenter takes for an answer.
     */
    private AnswersEdge getAnswersEdge(AnswersNode answersNode) {
        AnswersEdge answersEdge = new AnswersEdge();
        answersEdge.setNode(answersNode);
        return answersEdge;
    }

    /**
     * Produces one edge per node in the same order, keeping question indices aligned with
     * mAnswersNodes.
     */
    private List<AnswersEdge> getAnswersEdges(List<AnswersNode> answersNodes) {
        List<AnswersEdge> answersEdges = new ArrayList<>(answersNodes.size());
        for (AnswersNode answersNode : answersNodes) {
            AnswersEdge answersEdge = new AnswersEdge();
            answersEdge.setNode(answersNode);
            answersEdges.add(answersEdge);
        }
        return answersEdges;
    }
}
