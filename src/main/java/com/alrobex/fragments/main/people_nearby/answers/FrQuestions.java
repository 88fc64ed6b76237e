/*
 * Walks the viewer through a profile's unanswered questions one at a time, recording each answer
 * into the profile's answer lists and counts and sending it through PresenterFrQuestion. Questions
 * come from the profile's no-answer edges. If none are preloaded, the presenter fetches a first
 * page; later pages are requested by cursor when the index nears the end of what is loaded, and
 * updateViews appends edges added to the list. After an answer, the next question appears after a
 * 1.5 second delay; a skip moves on at once, and the screen closes when questions run out. On
 * destroy, the no-answer edges are cleared and the page info is reset.
 */
package com.alrobex.fragments.main.people_nearby.answers;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.models.Answers;
import com.alrobex.models.AnswersEdge;
import com.alrobex.models.AnswersNode;
import com.alrobex.models.AnswersViewerRelated;
import com.alrobex.models.ChoicerQuestion;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.Photos;
import com.alrobex.models.PhotosEdge;
import com.alrobex.models.Profile;
import com.alrobex.presenters.for_fragments.main.people_nearby.answers.PresenterFrQuestion;
import com.alrobex.ui.dialog.DialogShower;
import com.alrobex.ui.views.AnswerChoicer;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.utils.ImageUtils;
import com.alrobex.utils.NetworkUtils;

import java.util.List;

public class FrQuestions extends FrBase {

    private Toolbar mToolbar;
    private View mActionSkip;
    private ViewGroup mProgressLayout;
    private PeopleAroundProfile mPeopleAroundProfile;
    private PresenterFrQuestion mPresenter;
    private List<ChoicerQuestion> mChoicerQuestions;
    private AnswerChoicer mAnswerChoicer;
    /**
     * Number of questions to walk through, loaded lazily. Zero means it is not yet known.
     */
    private int mTotalCount;
    /**
     * How many questions mChoicerQuestions holds, grown by updateViews.
     */
    private int mDownloadedAnswersSize;
    /**
     * Index of the next question to show. After setChoicerQuestion it is one past the shown
     * question, which makes it that question's 1-based number in the title.
     */
    private int mNextIndex;
    /**
     * Position of the current question in the no-answer edge list. Answered edges are removed from
     * that list, so only a skip advances this index.
     */
    private int mNoAnswerIndex;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPresenter = new PresenterFrQuestion(this);
        mPeopleAroundProfile = getArguments().getParcelable("people_around_profile");
        initChoicerQuestions();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = initView(inflater, container, R.layout.fr_questions);
        initToolbar(rootView);
        initAnswerChoicer(rootView);

        mProgressLayout = rootView.findViewById(R.id.progress_layout);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With nothing preloaded no question is set here; updateViews shows the first one when
        // edges arrive and the progress layout is visible.
        if (mChoicerQuestions.isEmpty()) {
            mPresenter.getUserAnswers(mPeopleAroundProfile, "");
        } else {
            mDownloadedAnswersSize = mChoicerQuestions.size();
            // With mNextIndex at 0, this fetches only when at most two questions are preloaded and
            // another page exists. fromStart makes it send an empty cursor.
            checkWhetherAnswersDownload(true);
            mProgressLayout.setVisibility(View.GONE);
            setChoicerQuestion();
            mAnswerChoicer.setVisibility(View.VISIBLE);
            updateToolbar();
        }
    }

    @Override
    public void onDestroy() {
        mPresenter.unsubscribeAll();
        Answers answers = mPeopleAroundProfile.getAnswersNoAnswer();
        // Leaves the no-answer list empty with hasNextPage true, so the next visit takes the empty
        // branch in onViewCreated and fetches from the first page.
        answers.getEdges().clear();
        answers.getPageInfo().setHasNextPage(true);
        super.onDestroy();
    }

    private void initChoicerQuestions() {
        List<AnswersEdge> edges = mPeopleAroundProfile.getAnswersNoAnswer().getEdges();
        mChoicerQuestions = AnswerChoicer.getChoicerQuestions(edges);
    }

    private void initToolbar(View rootView) {
        mToolbar = rootView.findViewById(R.id.toolbar);
        // A skip disables input until the next question is set, sends checked answer 0 with a null
        // edge, and advances mNoAnswerIndex because the skipped edge stays in the list.
        mActionSkip = mToolbar.addButton(R.string.toolbar_action_skip, (Toolbar.OnTextClickListener) () -> {
            mActionSkip.setEnabled(false);
            mAnswerChoicer.setEnabled(false);
            mNoAnswerIndex++;
            ChoicerQuestion choicerQuestion = mAnswerChoicer.getChoicerQuestion();
            choicerQuestion.setCheckedAnswer(0);
            mPresenter.answerQuestion(null, choicerQuestion);
            nextQuestion();
        });
        // Stays disabled until setChoicerQuestion shows a question.
        mActionSkip.setEnabled(false);
    }

    private void initAnswerChoicer(View rootView) {
        Profile profile = Data.PROFILE;
        String viewerUrl = getPhotoUrl(profile.getPhotos());
        String partnerUrl = getPhotoUrl(mPeopleAroundProfile.getPhotos());
        mAnswerChoicer = rootView.findViewById(R.id.answer_choicer);
        mAnswerChoicer.turnOnStampMode(viewerUrl, partnerUrl);
        mAnswerChoicer.setOnViewClickListener((question, side) -> {
            // When offline only the dialog is shown, and nothing is recorded or sent.
            if (NetworkUtils.isNetworkAvailable()) {
                mActionSkip.setEnabled(false);
                AnswersViewerRelated viewerRelated = new AnswersViewerRelated();
                viewerRelated.setAnswer(question.getCheckedAnswer());
                AnswersEdge edge = mPeopleAroundProfile.getAnswersNoAnswer().getEdges().get(mNoAnswerIndex);
                edge.getNode().setViewerRelated(viewerRelated);
                String partnerSex = mPeopleAroundProfile.getSex();
                String viewerSex = profile.getSex();
                // Swaps in the node carrying the viewer's answer for the entry with the same id in
                // the all-answers list.
                updateAnswersAll(edge);
                // The answer counts as the same when the partner's stored answer equals the
                // viewer's chosen one.
                if (checkAnswers(edge)) {
                    updateAnswersSame(edge);
                    updateSameTotalCount();
                    mAnswerChoicer.setSameStamp(side, viewerSex, partnerSex);
                } else {
                    updateAnswersDifferent(edge);
                    mAnswerChoicer.setDifferentStamp(side, viewerSex, partnerSex);
                }
                // The edge is removed only after it has been sorted, so the next question's edge
                // slides into the same mNoAnswerIndex.
                updateAnswersNoAnswer(edge);
                updateNoAnswerTotalCount();
                // Sends a copy whose answer is the viewer's, with an empty viewer-related part,
                // rather than the edge kept in the profile.
                mPresenter.answerQuestion(getNewAnswersEdge(edge), mAnswerChoicer.getChoicerQuestion());
                preloadNextImages();
                // The delay leaves the same or different stamp on screen before the question
                // changes.
                nextQuestionWithDelay();
            } else {
                DialogShower.showCheckInternetDialog(getFragmentManager());
            }
        });
    }

    private String getPhotoUrl(Photos photos) {
        PhotosEdge photosEdge = photos.getMainPhotosEdge();
        // Returns null when there is no main photo.
        return photosEdge != null ? photosEdge.getNode().getPhotoPreview().getUrl() : null;
    }

    private void updateAnswersAll(AnswersEdge edge) {
        AnswersNode node = edge.getNode();
        for (AnswersEdge answersEdge : mPeopleAroundProfile.getAnswersAll().getEdges())
            if (answersEdge.getNode().getId().equals(node.getId())) {
                answersEdge.setNode(node);
                break;
            }
    }

    private boolean checkAnswers(AnswersEdge edge) {
        AnswersNode node = edge.getNode();
        return node.getAnswer().equals(node.getViewerRelated().getAnswer());
    }

    private void updateAnswersSame(AnswersEdge edge) {
        mPeopleAroundProfile.getAnswersSame().getEdges().add(edge);
    }

    private void updateAnswersDifferent(AnswersEdge edge) {
        mPeopleAroundProfile.getAnswersDifferent().getEdges().add(edge);
    }

    private void updateAnswersNoAnswer(AnswersEdge edge) {
        mPeopleAroundProfile.getAnswersNoAnswer().getEdges().remove(edge);
    }

    private void updateNoAnswerTotalCount() {
        Answers answers = mPeopleAroundProfile.getAnswersAll();
        // For example, a count of 5 becomes 4 after one answer.
        answers.setNoAnswerTotalCount(answers.getNoAnswerTotalCount() - 1);
    }

    private void updateSameTotalCount() {
        Answers answers = mPeopleAroundProfile.getAnswersAll();
        Integer sameTotalCount = answers.getSameTotalCount();
        // A missing count is treated as 0, so the first matching answer sets it to 1.
        if (sameTotalCount == null)
            sameTotalCount = 0;
        answers.setSameTotalCount(sameTotalCount + 1);
    }

    private AnswersEdge getNewAnswersEdge(AnswersEdge edge) {
        AnswersNode node = edge.getNode();
        AnswersNode newNode = new AnswersNode();
        newNode.setId(node.getId());
        newNode.setQuestionId(node.getQuestionId());
        newNode.setQuestion(node.getQuestion());
        newNode.setAnswer(node.getViewerRelated().getAnswer());
        newNode.setViewerRelated(new AnswersViewerRelated());
        AnswersEdge newEdge = new AnswersEdge();
        newEdge.setNode(newNode);

        return newEdge;
    }

    private void setChoicerQuestion() {
        // Also advances mNextIndex, since getNextIndex returns the old value.
        ChoicerQuestion question = mChoicerQuestions.get(getNextIndex());
        mAnswerChoicer.setChoicerQuestion(question);
        mActionSkip.setEnabled(true);
    }

    private void preloadNextImages() {
        try {
            // mNextIndex already points at the next question to show, so its images are cached.
            // Near the end the index runs past the list and the exception is only printed.
            ChoicerQuestion choicerQuestion = mChoicerQuestions.get(mNextIndex);
            for (String url : choicerQuestion.getImageUrls())
                ImageUtils.cacheImage(url);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    private void nextQuestionWithDelay() {
        // The fragment may be removed during the 1500 ms wait, so the step is skipped if it is no
        // longer added.
        new Handler().postDelayed(() -> {
            if (isAdded())
                nextQuestion();
        }, 1500);
    }

    private void nextQuestion() {
        // The first check can start a fetch as a side effect. isDownloading is true when a fetch
        // was just started or was already running.
        boolean isDownloading = checkWhetherAnswersDownload(false) || mPresenter.isUserAnswersRequestStarted();
        // Example: total 10, 4 loaded, mNextIndex 4 means the next question is not loaded yet. The
        // progress layout then waits for updateViews, or the screen closes if nothing is loading.
        // When mNextIndex is 10, the screen closes.
        if (mNextIndex < mTotalCount) {
            if (mNextIndex != mDownloadedAnswersSize) {
                setChoicerQuestion();
                updateToolbar();
            } else {
                if (isDownloading)
                    mProgressLayout.setVisibility(View.VISIBLE);
                else
                    close();
            }
        } else {
            close();
        }
    }

    private boolean checkWhetherAnswersDownload(boolean fromStart) {
        Answers answersNoAnswer = mPeopleAroundProfile.getAnswersNoAnswer();
        // Prefetches within two of the end; with 10 loaded, a mNextIndex of 8 or more triggers a
        // request when another page exists.
        if (answersNoAnswer.getPageInfo().getHasNextPage()
                && mNextIndex >= (mDownloadedAnswersSize - 2)
                && !mPresenter.isUserAnswersRequestStarted()) {
            mPresenter.getUserAnswers(mPeopleAroundProfile, fromStart ? "" : answersNoAnswer.getLastCursor());
            return true;
        }

        return false;
    }

    private int getNextIndex() {
        return mNextIndex++;
    }

    public void updateViews(boolean hasNextPage, int offsets) {
        if (offsets > 0) {
            List<AnswersEdge> edges = mPeopleAroundProfile.getAnswersNoAnswer().getEdges();
            // The new edges are the last offsets entries; for example, 12 edges with offsets 5
            // gives indices 7 to 11.
            List<AnswersEdge> newEdges = edges.subList(edges.size() - offsets, edges.size());
            List<ChoicerQuestion> questions = AnswerChoicer.getChoicerQuestions(newEdges);
            mChoicerQuestions.addAll(questions);
            mDownloadedAnswersSize += offsets;
            // A visible progress layout means nextQuestion stopped waiting for this page, so the
            // waiting question is shown now.
            if (mProgressLayout.getVisibility() == View.VISIBLE) {
                mProgressLayout.setVisibility(View.GONE);
                setChoicerQuestion();
                mAnswerChoicer.setVisibility(View.VISIBLE);
            }
            updateToolbar();
        }
    }

    private void updateToolbar() {
        initTotalCount();
        // A total of 0 is shown as "1".
        mToolbar.setTitle(String.format(getString(R.string.toolbar_title_questions_with_count), String.valueOf(mNextIndex), mTotalCount > 0 ? String.valueOf(mTotalCount) : "1"));
    }

    private void initTotalCount() {
        // Computed once; it is read again only while it is still 0.
        if (mTotalCount == 0) {
            Integer totalCount = mPeopleAroundProfile.getAnswersAll().getNoAnswerTotalCount();
            mTotalCount = totalCount != null ? totalCount : mPeopleAroundProfile.getAnswersNoAnswer().getEdges().size();
        }
    }
}
