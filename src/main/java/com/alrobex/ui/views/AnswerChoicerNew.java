package com.alrobex.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrobex.models.AnswersEdge;
import com.alrobex.models.AnswersNode;
import com.alrobex.models.ChoicerQuestion;
import com.alrobex.models.Question;
import com.alrobex.utils.NetworkUtils;

import java.util.List;

/**
 * AnswerChoicer that shows a list of questions one after another: each pick is handed on as the
 * answer to keep, then the next question shows, and the listener hears when none is left.
 */
public class AnswerChoicerNew extends AnswerChoicer
{
    public interface AnswerChoicerListener
    {
        void onAnswerQuestion(AnswersEdge answersEdge, ChoicerQuestion question);

        void onNetworkNotAvailable();

        void isComplete();
    }

    private List<ChoicerQuestion> mChoicerQuestions;
    private int mNextIndex;
    private AnswerChoicerListener mAnswerChoicerListener;

    public AnswerChoicerNew(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);

        setOnViewClickListener((question, side) -> {
            if (NetworkUtils.isNetworkAvailable())
            {
                mAnswerChoicerListener.onAnswerQuestion(getAnswersEdge(question), question);
                // The pause keeps the chosen answer in sight before the next question.
                postDelayed(this::nextQuestion, 500);
            }
            else
            {
                // Nothing is kept: the same question shows again, to be answered once online.
                question.setCheckedAnswer(null);
                setChoicerQuestion(question);
                mAnswerChoicerListener.onNetworkNotAvailable();
            }
        });
    }

    public void setChoicerQuestions(List<ChoicerQuestion> questions)
    {
        mChoicerQuestions = questions;
        mNextIndex = 0;
        if (!questions.isEmpty())
        {
            setChoicerQuestion(questions.get(mNextIndex++));
        }
    }

    public void setAnswerChoicerListener(AnswerChoicerListener listener)
    {
        mAnswerChoicerListener = listener;
    }

    private void nextQuestion()
    {
        if (mNextIndex < mChoicerQuestions.size())
        {
            setChoicerQuestion(mChoicerQuestions.get(mNextIndex++));
        }
        else
        {
            mAnswerChoicerListener.isComplete();
        }
    }

    /**
     * The answer as the profile's answers list holds it; the cursor is the question's id, as the
     * server gives it.
     */
    private static AnswersEdge getAnswersEdge(ChoicerQuestion question)
    {
        AnswersNode answersNode = new AnswersNode();
        answersNode.setQuestion(new Question(question.getId(), question.getQuestion(), question.getAnswers(), question.getImageUrls()));
        answersNode.setAnswer(question.getCheckedAnswer());
        AnswersEdge answersEdge = new AnswersEdge();
        answersEdge.setCursor(question.getId());
        answersEdge.setNode(answersNode);
        return answersEdge;
    }
}
