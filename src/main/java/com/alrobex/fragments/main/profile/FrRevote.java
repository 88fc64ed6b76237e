/*
 * Lets the user change an earlier answer to a two-option question. onCreate reads the AnswersEdge
 * from the arguments, builds a ChoicerQuestion from the first two answers and the images,
 * pre-checks the previous answer and caches the images. onCreateView binds that question to an
 * AnswerChoicer in revote mode. On a click with network available, the new answer is written into
 * Data.PROFILE, sent through HelperBase, and the view is updated. Without network, a
 * check-internet dialog is shown instead.
 */
package com.alrobex.fragments.main.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.models.AnswersEdge;
import com.alrobex.models.AnswersNode;
import com.alrobex.models.ChoicerQuestion;
import com.alrobex.models.Question;
import com.alrobex.helpers.HelperBase;
import com.alrobex.ui.dialog.DialogShower;
import com.alrobex.ui.views.AnswerChoicer;
import com.alrobex.utils.ImageUtils;
import com.alrobex.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class FrRevote extends FrBase {

    private AnswersEdge mAnswersEdge;
    private ChoicerQuestion mChoicerQuestion;
    /**
     * Holds a HelperBase built from the host activity in onCreate; it is used to send the new
     * answer.
     */
    private HelperBase mPresenter;

    public static FrRevote getInstance(AnswersEdge answersEdge) {
        FrRevote frRevote = new FrRevote();
        Bundle args = new Bundle();
        args.putParcelable("answer", answersEdge);
        frRevote.setArguments(args);
        return frRevote;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new HelperBase(getActivity());
        mAnswersEdge = getArguments().getParcelable("answer");
        // Built in onCreate, so the question is ready before onCreateView binds it to the view.
        initChoicerQuestion();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_revote);
        initAnswerChoicer(view);
        return view;
    }

    private void initChoicerQuestion() {
        AnswersNode node = mAnswersEdge.getNode();
        Question question = node.getQuestion();
        String questionId = question.getId();
        String questionText = question.getQuestion();
        List<String> answers = question.getAnswers();
        // The question needs at least two answers, or get throws IndexOutOfBoundsException. Any
        // answers beyond the second are ignored.
        String firstAnswer = answers.get(0);
        String secondAnswer = answers.get(1);
        List<String> images = question.getImages();
        mChoicerQuestion = getChoicerQuestion(questionId, questionText, firstAnswer, secondAnswer, images);
        // Marks the answer already stored on the node, so the previous choice appears selected.
        mChoicerQuestion.setCheckedAnswer(node.getAnswer());
        // Every image URL is passed to ImageUtils.cacheImage ahead of display.
        for (String image : images) {
            ImageUtils.cacheImage(image);
        }
    }

    /**
     * Wraps the two answers into a new list in order, first then second, and passes it with the
     * id, text and images to ChoicerQuestion.
     */
    private ChoicerQuestion getChoicerQuestion(String questionId, String questionText, String firstAnswer, String secondAnswer, List<String> images) {
        List<String> data = new ArrayList<>();
        data.add(firstAnswer);
        data.add(secondAnswer);
        return new ChoicerQuestion(questionId, questionText, data, images);
    }

    private void initAnswerChoicer(View view) {
        AnswerChoicer choicer = view.findViewById(R.id.answer_choicer);
        choicer.turnOnRevoteMode();
        choicer.setChoicerQuestion(mChoicerQuestion);
        // The order matters: Data.PROFILE is updated first, the checked question is sent next with
        // a null first argument, and the choicer refreshes last.
        choicer.setOnViewClickListener((question, id) -> {
            if (NetworkUtils.isNetworkAvailable()) {
                saveRevoteAnswer(choicer);
                mPresenter.answerQuestion(null, choicer.getChoicerQuestion());
                choicer.updateRevote();
            } else {
                DialogShower.showCheckInternetDialog(getFragmentManager());
            }
        });
    }

    /**
     * Walks every edge in the profile's answers and compares question ids. Each edge whose
     * question id matches receives the choicer's checked answer, so duplicates are all updated.
     * FrMyAnswers relies on this in-place change when it redraws on request code 16.
     */
    private void saveRevoteAnswer(AnswerChoicer choicer) {
        List<AnswersEdge> myAnswers = Data.PROFILE.getAnswers().getEdges();
        for (AnswersEdge answersEdge : myAnswers) {
            AnswersNode answersNode = answersEdge.getNode();
            String questionId = mAnswersEdge.getNode().getQuestion().getId();
            String answerQuestionId = answersNode.getQuestion().getId();
            if (answerQuestionId.equals(questionId)) {
                answersNode.setAnswer(choicer.getChoicerQuestion().getCheckedAnswer());
            }
        }
    }
}
