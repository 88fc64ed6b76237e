/*
 * A two-answer question card. It shows a question, a left and a right answer label, and either one
 * big image or two side images, depending on isTwoImageVariants. A tap on a side records 1 for
 * left or 2 for right on the ChoicerQuestion, highlights the chosen side and reports it through
 * OnViewClickListener. setChoicerQuestion resets the card and shows any stored answer, and it must
 * be called before a tap because click reads mChoicerQuestion. Stamp mode and revote mode exclude
 * each other: each turnOn method does nothing if the other mode is already on. Stamp mode shows a
 * same or different stamp with user photos. Revote mode adds a button that clears the answer and
 * reloads the question.
 */
package com.alrobex.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alrobex.dating.R;
import com.alrobex.models.AnswersEdge;
import com.alrobex.models.ChoicerQuestion;
import com.alrobex.models.Question;
import com.alrobex.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class AnswerChoicer extends LinearLayout
{

    public enum Side
    {
        LEFT, RIGHT
    }

    public interface OnViewClickListener
    {
        void onViewClick(ChoicerQuestion question, Side side);
    }

    private ChoicerQuestion mChoicerQuestion;
    private TextView mAnswerLeft;
    private TextView mAnswerRight;
    private TextView mQuestion;
    private ImageView mImageSmallLeft;
    private ImageView mImageSmallRight;
    private ImageView mImageBig;
    private ProgressBar mProgressBarBig;
    private ProgressBar mProgressBarSmallLeft;
    private ProgressBar mProgressBarSmallRight;

    /**
     * turnOnStampMode overwrites mAnswerColorChecked with the unchecked color and mColorChoose
     * with black.
     */
    private int mAnswerColorChecked;
    private int mAnswerColorUnchecked;
    private int mColorChoose;
    private int mColorNotChoose;


    private View mForegroundLeft;
    private View mForegroundRight;
    private View mAnswerLeftBackground;
    private View mAnswerRightBackground;

    private OnViewClickListener mOnViewClickListener;
    /**
     * Each mode flag blocks the other mode's turnOn method.
     */
    private boolean mIsStampModeEnabled;
    private boolean mIsRevoteModeEnabled;
    private String mPartnerPhotoUrl;
    private String mMyPhotoUrl;
    private TextView mRevote;

    private ImageView mStamp;
    private ImageView mPhoto1;
    private ImageView mPhoto2;
    private ImageView mPhoto3;
    private ImageView mPhoto4;

    public AnswerChoicer(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);

        // Inflates the layout into this view before any findViewById call, since every lookup
        // depends on the inflated children.
        initView(context);

        mQuestion = findViewById(R.id.choicer_question);
        mImageBig = findViewById(R.id.choicer_image_big);
        mProgressBarBig = findViewById(R.id.choicer_progress_bar_big);

        mProgressBarSmallLeft = findViewById(R.id.choicer_progress_bar_small_left);
        mProgressBarSmallRight = findViewById(R.id.choicer_progress_bar_small_right);
        mImageSmallLeft = findViewById(R.id.choicer_image_left);
        mImageSmallRight = findViewById(R.id.choicer_image_right);

        initAnswers();
        initForegrounds();
        initColorsConstants(context);
    }

    /**
     * Each answers edge needs at least two answers. Only the first two are kept, as the left and
     * right answers, and the image list is passed through unchanged.
     */
    public static List<ChoicerQuestion> getChoicerQuestions(List<AnswersEdge> answersEdges)
    {
        List<ChoicerQuestion> questions = new ArrayList<>(answersEdges.size());

        for (AnswersEdge answersEdge: answersEdges)
        {
            Question question = answersEdge.getNode().getQuestion();
            String id = question.getId();
            String titleText = question.getQuestion();
            List<String> answers = question.getAnswers();
            questions.add(getChoicerQuestion(id, titleText,
                    answers.get(0), answers.get(1), question.getImages()));
        }

        return questions;
    }

    private static ChoicerQuestion getChoicerQuestion(String id, String titleText,
                                                      String answerLeft, String answerRight,
                                                      List<String> imageUrls)
    {
        List<String> answers = new ArrayList<>();
        answers.add(answerLeft);
        answers.add(answerRight);
        return new ChoicerQuestion(id, titleText, answers, imageUrls);
    }

    /**
     * Only the two tap areas are switched; super is not called, so the layout's own enabled state
     * never changes.
     */
    @Override
    public void setEnabled(boolean enabled)
    {
        mForegroundLeft.setEnabled(enabled);
        mForegroundRight.setEnabled(enabled);
    }

    private void initColorsConstants(Context context)
    {
        mAnswerColorChecked = ContextCompat.getColor(context, R.color.app_base_green);
        mAnswerColorUnchecked = Color.parseColor("#E54C4C4C");
        mColorChoose = Color.TRANSPARENT;
        mColorNotChoose = Color.WHITE;
    }

    private void initView(Context context)
    {
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.answer_choiser);
        inflate(context, R.layout.view_answer_choicer, this);
    }

    private void initAnswers()
    {
        mAnswerLeft = findViewById(R.id.choicer_answer_left);
        mAnswerRight = findViewById(R.id.choicer_answer_right);

        mAnswerLeftBackground = findViewById(R.id.choicer_answer_left_background);
        mAnswerRightBackground = findViewById(R.id.choicer_answer_right_background);

        mAnswerLeftBackground.setBackgroundColor(mAnswerColorUnchecked);
        mAnswerRightBackground.setBackgroundColor(mAnswerColorUnchecked);
    }

    private void initForegrounds()
    {
        mForegroundLeft = findViewById(R.id.choicer_foreground_left);
        mForegroundLeft.setOnClickListener(v -> click(Side.LEFT));

        mForegroundRight = findViewById(R.id.choicer_foreground_right);
        mForegroundRight.setOnClickListener(v -> click(Side.RIGHT));
    }

    /**
     * Taps are ignored while the revote button is visible. The card then disables both sides, so
     * only one tap counts until setChoicerQuestion enables them again.
     */
    private void click(Side side)
    {
        if (isRevoteNotVisible())
        {
            setEnabled(false);

            switch (side)
            {
                case LEFT:
                    // The chosen side's overlay takes mColorChoose (transparent, or black in stamp
                    // mode) and the other side is covered in white, both at 0.6 alpha.
                    mAnswerLeftBackground.setBackgroundColor(mAnswerColorChecked);
                    mForegroundLeft.setBackgroundColor(mColorChoose);
                    mForegroundLeft.setAlpha(0.6f);
                    mForegroundRight.setBackgroundColor(mColorNotChoose);
                    mForegroundRight.setAlpha(0.6f);
                    mChoicerQuestion.setCheckedAnswer(1);
                    break;
                case RIGHT:
                    mAnswerRightBackground.setBackgroundColor(mAnswerColorChecked);
                    mForegroundRight.setBackgroundColor(mColorChoose);
                    mForegroundRight.setAlpha(0.6f);
                    mForegroundLeft.setBackgroundColor(mColorNotChoose);
                    mForegroundLeft.setAlpha(0.6f);
                    mChoicerQuestion.setCheckedAnswer(2);
                    break;
            }
            // This requires a listener to have been set through setOnViewClickListener.
            mOnViewClickListener.onViewClick(mChoicerQuestion, side);
        }
    }

    public void setOnViewClickListener(OnViewClickListener listener)
    {
        mOnViewClickListener = listener;
    }

    public ChoicerQuestion getChoicerQuestion()
    {
        return mChoicerQuestion;
    }

    /**
     * Hides both overlays, clears all three images and resets both answer backgrounds before
     * showing the new question, so nothing from the previous question remains.
     */
    public void setChoicerQuestion(ChoicerQuestion question)
    {
        mChoicerQuestion = question;
        mQuestion.setText(mChoicerQuestion.getQuestion());

        mForegroundLeft.setAlpha(0.0f);
        mForegroundRight.setAlpha(0.0f);

        ImageUtils.clearImage(mImageSmallLeft);
        ImageUtils.clearImage(mImageSmallRight);
        ImageUtils.clearImage(mImageBig);

        List<String> answers = mChoicerQuestion.getAnswers();
        mAnswerLeft.setText(answers.get(0));
        mAnswerLeftBackground.setBackgroundColor(mAnswerColorUnchecked);
        mAnswerRight.setText(answers.get(1));
        mAnswerRightBackground.setBackgroundColor(mAnswerColorUnchecked);

        List<String> imageUrls = mChoicerQuestion.getImageUrls();

        // One image goes in the big view, two go in the side views. The image list must hold at
        // least one or two URLs to match. While the revote button is visible, progress bars and
        // image loading are skipped.
        if (!mChoicerQuestion.isTwoImageVariants())
        {
            if (isRevoteNotVisible())
                mProgressBarBig.setVisibility(View.VISIBLE);

            mProgressBarSmallLeft.setVisibility(View.GONE);
            mProgressBarSmallRight.setVisibility(View.GONE);

            mImageSmallLeft.setImageResource(0);
            mImageSmallRight.setImageResource(0);

            if (isRevoteNotVisible())
                ImageUtils.setImageByUrl(imageUrls.get(0), mImageBig);
        }
        else
        {
            mProgressBarBig.setVisibility(View.GONE);

            if (isRevoteNotVisible())
            {
                mProgressBarSmallLeft.setVisibility(View.VISIBLE);
                mProgressBarSmallRight.setVisibility(View.VISIBLE);
            }

            mImageBig.setImageResource(0);

            if (isRevoteNotVisible())
            {
                ImageUtils.setImageByUrl(imageUrls.get(0), mImageSmallLeft);
                ImageUtils.setImageByUrl(imageUrls.get(1), mImageSmallRight);
            }
        }

        // In stamp mode the stamp fades out and all four photo slots are cleared until
        // setSameStamp or setDifferentStamp fills them again.
        if (mIsStampModeEnabled)
        {
            mStamp.setImageResource(0);
            fadeOutStamp();

            mPhoto1.setImageResource(0);
            mPhoto2.setImageResource(0);
            mPhoto3.setImageResource(0);
            mPhoto4.setImageResource(0);
        }

        // Shows a stored answer (1 for left, 2 for right) by its background color only, while the
        // overlays stay hidden. A null answer leaves both sides unchecked.
        Integer checkedAnswer = mChoicerQuestion.getCheckedAnswer();

        if (checkedAnswer != null)
        {
            switch (checkedAnswer)
            {
                case 1:
                    mAnswerLeftBackground.setBackgroundColor(mAnswerColorChecked);
                    break;
                case 2:
                    mAnswerRightBackground.setBackgroundColor(mAnswerColorChecked);
                    break;
            }
        }

        // Both sides are enabled even after updateRevote, but click still ignores taps while the
        // revote button is visible.
        setEnabled(true);
    }

    /**
     * Does nothing if revote mode is on. Because the checked color is set to equal the unchecked
     * one, the stamp replaces the green highlight. The stamp and photo views are only looked up
     * here, so setSameStamp and setDifferentStamp do nothing until this has run.
     */
    public void turnOnStampMode(String myPhotoUrl, String partnerPhotoUrl)
    {
        if (!mIsRevoteModeEnabled)
        {
            mMyPhotoUrl = myPhotoUrl;
            mPartnerPhotoUrl = partnerPhotoUrl;
            mAnswerColorChecked = mAnswerColorUnchecked;
            mColorChoose = Color.BLACK;

            mStamp = findViewById(R.id.stamp);

            mPhoto1 = findViewById(R.id.choicer_answer_photo_1);
            mPhoto2 = findViewById(R.id.choicer_answer_photo_2);
            mPhoto3 = findViewById(R.id.choicer_answer_photo_3);
            mPhoto4 = findViewById(R.id.choicer_answer_photo_4);

            mIsStampModeEnabled = true;
        }
    }

    /**
     * For a shared answer both photos go on the chosen side: slots 1 and 2 for left (partner, then
     * me) and slots 3 and 4 for right (me, then partner).
     */
    public void setSameStamp(Side side, String myUserId, String partnerUserId)
    {
        if (mIsStampModeEnabled)
        {
            mStamp.setImageResource(R.drawable.answers_stamp_same_280x144dp);
            fadeInStamp();

            switch (side)
            {
                case LEFT:
                    ImageUtils.setCircleImageForUserFace(mPartnerPhotoUrl, mPhoto1, partnerUserId);
                    ImageUtils.setCircleImageForUserFace(mMyPhotoUrl, mPhoto2, myUserId);
                    break;
                case RIGHT:
                    ImageUtils.setCircleImageForUserFace(mMyPhotoUrl, mPhoto3, myUserId);
                    ImageUtils.setCircleImageForUserFace(mPartnerPhotoUrl, mPhoto4, partnerUserId);
                    break;
            }
        }
    }

    /**
     * For different answers the two photos go in the middle slots 2 and 3. A left answer puts my
     * photo in 2 and the partner's in 3, and a right answer swaps them.
     */
    public void setDifferentStamp(Side side, String myUserId, String partnerUserId)
    {
        if (mIsStampModeEnabled)
        {
            mStamp.setImageResource(R.drawable.answers_stamp_different_280x144dp);
            fadeInStamp();

            switch (side)
            {
                case LEFT:
                    ImageUtils.setCircleImageForUserFace(mMyPhotoUrl, mPhoto2, myUserId);
                    ImageUtils.setCircleImageForUserFace(mPartnerPhotoUrl, mPhoto3, partnerUserId);
                    break;
                case RIGHT:
                    ImageUtils.setCircleImageForUserFace(mPartnerPhotoUrl, mPhoto2, partnerUserId);
                    ImageUtils.setCircleImageForUserFace(mMyPhotoUrl, mPhoto3, myUserId);
                    break;
            }
        }
    }

    private void fadeInStamp()
    {
        mStamp.animate().alpha(1.0f).setDuration(500).start();
    }

    /**
     * Uses the default animation duration, unlike the 500 ms fade in.
     */
    private void fadeOutStamp()
    {
        mStamp.animate().alpha(0.0f).start();
    }

    /**
     * Does nothing if stamp mode is on. Tapping revote hides the button, clears the stored answer
     * and reloads the question, so images load and taps count again.
     */
    public void turnOnRevoteMode()
    {
        if (!mIsStampModeEnabled)
        {
            mRevote = findViewById(R.id.revote);
            mRevote.setOnClickListener(v ->
            {
                mRevote.setVisibility(View.GONE);
                mChoicerQuestion.setCheckedAnswer(null);
                setChoicerQuestion(mChoicerQuestion);
            });

            updateRevoteViews();
            mIsRevoteModeEnabled = true;
        }
    }

    /**
     * Requires turnOnRevoteMode to have run first, because mRevote is only looked up there.
     */
    public void updateRevoteViews()
    {
        mRevote.setVisibility(View.VISIBLE);
        mProgressBarBig.setVisibility(View.GONE);
        mProgressBarSmallLeft.setVisibility(View.GONE);
        mProgressBarSmallRight.setVisibility(View.GONE);
        setEnabled(false);
    }

    /**
     * Shows the revote button before resetting, so setChoicerQuestion sees it visible and skips
     * image loading and progress bars.
     */
    public void updateRevote()
    {
        updateRevoteViews();
        setChoicerQuestion(mChoicerQuestion);
    }

    /**
     * True when revote mode was never turned on or when the revote button is hidden.
     */
    private boolean isRevoteNotVisible()
    {
        return mRevote == null || mRevote.getVisibility() == View.GONE;
    }

}
