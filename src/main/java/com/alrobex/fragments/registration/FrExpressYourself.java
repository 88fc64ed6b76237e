/*
 * Runs a registration step where the user answers two-option questions shown by AnswerChoicerNew
 * while a StepProgress counts answered ones. Questions are taken from Data.QUESTIONS in onCreate;
 * if none are cached, onCreateView shows a spinner and asks the presenter for them, and startPlay
 * takes the loaded result. Each answer goes to the presenter and advances the progress, and once
 * the progress is full the cached questions are cleared and the flow moves to the next
 * registration step.
 */
package com.alrobex.fragments.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.models.AnswersEdge;
import com.alrobex.models.ChoicerQuestion;
import com.alrobex.models.QuestionEdge;
import com.alrobex.models.QuestionNode;
import com.alrobex.models.Questions;
import com.alrobex.presenters.for_fragments.registration.PresenterFrExpressYourself;
import com.alrobex.ui.dialog.DialogShower;
import com.alrobex.ui.views.AnswerChoicerNew;
import com.alrobex.ui.views.StepProgress;
import com.alrobex.utils.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

public class FrExpressYourself extends FrBase
{
	private PresenterFrExpressYourself mPresenter;
	private List<ChoicerQuestion> mChoicerQuestions;
	private ProgressBar mProgressBar;
	private StepProgress mStepProgress;

	@Override
	public void onCreate( @Nullable Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		mPresenter = new PresenterFrExpressYourself( this );
		mChoicerQuestions = new ArrayList<>();

		// A null Data.QUESTIONS and an empty edge list both leave mChoicerQuestions empty, which
		// sends onCreateView down the loading path.
		if( Data.QUESTIONS != null )
		{
			List<QuestionEdge> questionEdges = Data.QUESTIONS.getQuestionEdges();
			if( questionEdges != null && !questionEdges.isEmpty() )
			{
				addChoicerQuestions( questionEdges );
			}
		}
	}

	@Nullable
	@Override
	public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState )
	{
		View view = initView( inflater, container, R.layout.fr_express_youself );

		if( !mChoicerQuestions.isEmpty() )
		{
			initAnswerChoicer( view );
			initSectionalProgress( view );
		}
		else
		{
			// mProgressBar is assigned only on this path and startPlay hides it, so startPlay
			// expects this branch to have run.
			mProgressBar = ( ProgressBar ) view.findViewById( R.id.progress_bar );
			mProgressBar.setVisibility( View.VISIBLE );
			mPresenter.getMissingQuestions();
		}
		return view;
	}

	private void initSectionalProgress( View rootView )
	{
		// Progress starts at the configured total minus questions still to answer: with a count of
		// 5 and 2 questions left, the bar shows 3 of 5 done.
		int maxCount = Data.APP_CONFIG.getRegQuestionCount();
		mStepProgress = ( StepProgress ) rootView.findViewById( R.id.step_progress );
		mStepProgress.setTotalCount( maxCount );
		mStepProgress.setProgress( maxCount - mChoicerQuestions.size() );

	}

	/**
	 * Appends rather than replaces, so calling it twice duplicates questions.
	 */
	private void addChoicerQuestions( List<QuestionEdge> questionEdges )
	{
		for( QuestionEdge questionEdge : questionEdges )
		{
			QuestionNode questionNode = questionEdge.getQuestionNode();
			List<String> images = questionNode.getImages();
			String questionId = questionNode.getId();
			String question = questionNode.getQuestion();
			// Each question node needs at least two answers; only the first two are kept, and
			// fewer would throw an index error.
			String answer1 = questionNode.getAnswers().get( 0 );
			String answer2 = questionNode.getAnswers().get( 1 );
			mChoicerQuestions.add( getChoicerQuestion( questionId, question, answer1, answer2, images ) );
		}
	}

	private void initAnswerChoicer( View rootView )
	{
		AnswerChoicerNew answerChoicerNew = ( AnswerChoicerNew ) rootView.findViewById( R.id.answer_choicer );
		answerChoicerNew.setChoicerQuestions( mChoicerQuestions );
		answerChoicerNew.setAnswerChoicerListener( new AnswerChoicerNew.AnswerChoicerListener()
		{
			@Override
			public void onAnswerQuestion( AnswersEdge answersEdge, ChoicerQuestion question )
			{
				// Each answer is sent to the presenter and moves the step progress by one, which
				// isComplete later checks.
				mPresenter.answerQuestion( answersEdge, question, true, true );
				mStepProgress.incrementProgress();
			}

			@Override
			public void onNetworkNotAvailable()
			{
				DialogShower.showCheckInternetDialog( getFragmentManager() );
			}

			@Override
			public void isComplete()
			{
				// The step advances only when the progress bar is full; clearing the shared
				// question edges stops a later onCreate from rebuilding questions already
				// answered.
				if( mStepProgress.isFull() )
				{
					if( Data.QUESTIONS != null )
						Data.QUESTIONS.getQuestionEdges().clear();
					AnalyticsUtils.sendExpressYourself();
					nextRegistrationStepByStep();
				}

			}
		} );
	}

	private ChoicerQuestion getChoicerQuestion( String id
			, String question
			, String answer1
			, String answer2
			, List<String> images )
	{
		List<String> answers = new ArrayList<>();
		answers.add( answer1 );
		answers.add( answer2 );

		return new ChoicerQuestion( id, question, answers, images );
	}

	public void startPlay( boolean isExistQuestions, Questions questions )
	{
		// Questions are added before initSectionalProgress so the starting progress counts them;
		// when no questions exist the step is skipped entirely, and with no view the questions are
		// stored but no UI is built.
		if( isExistQuestions )
		{
			addChoicerQuestions( questions.getQuestionEdges() );
			mProgressBar.setVisibility( View.GONE );
			View view = getView();
			if( view != null )
			{
				initAnswerChoicer( view );
				initSectionalProgress( view );
			}
		}
		else
		{
			nextRegistrationStepByStep();
		}
	}

}
