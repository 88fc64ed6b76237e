/*
 * Runs a swipeable stack of profile cards: the top card follows the finger, and dragging it far
 * enough, or tapping the like or dislike buttons, records a vote and flies the card off to the
 * right or left. The shared list People.getQuickMatches() drives everything, with index 0 on the
 * top card and the next profiles on the cards below. After each dismissal the top view is refilled
 * with the next profile, snapped into the second card's place and grown back while the lower cards
 * slide up. The removed profile is then kept for a one-step undo. setPresenter, setFragment and
 * setNoResultLayout must be called before onProfilesLoaded or any user input, because the card and
 * vote code uses all three without null checks. The mIsDismissAnimationRunning flag blocks new
 * votes, details and drags until the running sequence clears it.
 */
package com.alrobex.ui.views;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.quick_match.FrTabMatches;
import com.alrobex.listeners.AnimatorListener;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.PhotosEdge;
import com.alrobex.models.ProfileViewerRelated;
import com.alrobex.presenters.for_fragments.main.quick_match.PresenterFrTabMatches;
import com.alrobex.ui.dialog.DialogShower;
import com.alrobex.utils.ImageUtils;

public class QuickMatchDeck extends RelativeLayout {
    /**
     * Tilt in degrees beyond which a released drag counts as a vote and the like or dislike stamp
     * is fully shown.
     */
    private static final float ROTATION_EDGE = (float) 4;
    /**
     * Tilt in degrees a card ends at when it is thrown off the deck, and where a restored card
     * starts during undo.
     */
    private static final float ROTATION_LIMIT = 10;
    /**
     * Distance in raw pixels a finger must travel from its down point before the gesture becomes a
     * drag instead of a tap.
     */
    private static final double CLICK_OFFSET = 10d;
    /**
     * Math.round(3π) rounds 9.42 to 9, so this holds 9.0f; getCardRotation multiplies by it.
     */
    private static final float PI_6 = Math.round(Math.PI * 3d);
    private ViewGroup mRevote;
    private View mVotePanel;
    private QuickMatchProgress mQuickMatchProgress;
    private View mNoResultLayout;
    private View mLikeStamp;
    private View mLikeStampBig;
    private View mDislikeStamp;
    private View mDislikeStampBig;
    private View mUndoStamp;
    private View mLikeButton;
    private View mDislikeButton;
    private View mLikeButtonInverse;
    private View mDislikeButtonInverse;
    /**
     * The top card is the only view that moves. After a dismissal it is refilled with the next
     * profile, so it is the same view each round.
     */
    private CardView mTopCard;
    private CardView mSecondCard;
    private CardView mThirdCard;
    private CardView mFourthCard;
    private View mSecondCardContainer;
    private View mThirdCardContainer;
    private View mFourthCardContainer;
    /**
     * Holds two entries, for cards 0 and 1, so initCard accepts only card numbers 0 and 1.
     */
    private View[] mCardDetails;
    private ImageView[] mCardPhotos;
    private TextView[] mCardVerifications;
    /**
     * Holds the top, second and third cards by slot number. The fourth card is handled apart and
     * is not in this array.
     */
    private CardView[] mCards;
    /**
     * Width of the second card divided by the width of the top card, measured after first layout.
     * For example, 900 / 1000 gives 0.9.
     */
    private float mScaleFactor;
    /**
     * Resting left margin of the top card. getCardRotation measures horizontal drag from this
     * value.
     */
    private float mLeftMargin;
    /**
     * False while a finger is on the top card, so the vote panel buttons ignore taps in the middle
     * of a drag.
     */
    private boolean mIsVotePanelEnabled = true;
    /**
     * Last profile removed from the head of the list. undoLastAction puts it back.
     */
    private PeopleAroundProfile mUndoProfile;
    /**
     * Profile whose details are open. While it is set, further detail requests are ignored until
     * resetTopProfileDetails clears it.
     */
    private PeopleAroundProfile mTopPeopleAroundProfile;
    /**
     * True from the start of a dismissal or undo until its last animation ends. Votes, details and
     * drags check it first.
     */
    private boolean mIsDismissAnimationRunning;
    /**
     * Direction of the last vote: true for like, false for dislike. dismissCard reuses it, and
     * undo uses it to pick the side the restored card comes in from.
     */
    private boolean mLike;
    /**
     * Makes onProfilesLoaded reveal the deck and fill the cards only the first time a non-empty
     * list arrives.
     */
    private boolean mIsFirstLoad = true;
    private PresenterFrTabMatches mPresenter;
    private FrTabMatches mFrTabMatches;

    public QuickMatchDeck(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout must be inflated before initViews can look up child views. The later steps
        // depend on the fields that initViews fills.
        inflate(context, R.layout.view_quick_match_deck, this);
        initViews();
        initProgress();
        initVotePanel();
        adjustTheSecondCard();
        initCardsDeckBehavior();
    }

    private void initViews() {
        // Only the first three cards go into the slot arrays. Photos and verification badges have
        // three slots, and details have two.
        mCards = new CardView[3];
        mCardDetails = new View[2];
        mCardPhotos = new ImageView[3];
        mCardVerifications = new TextView[3];
        mLikeStamp = findViewById(R.id.quick_match_yes);
        mDislikeStamp = findViewById(R.id.quick_match_nope);
        mUndoStamp = findViewById(R.id.quick_match_oops);
        mLikeStampBig = findViewById(R.id.quick_match_yes_big);
        mDislikeStampBig = findViewById(R.id.quick_match_nope_big);
        mTopCard = findViewById(R.id.top_card);
        mCards[0] = mTopCard;
        mSecondCard = findViewById(R.id.second_card);
        mCards[1] = mSecondCard;
        mThirdCard = findViewById(R.id.third_card);
        mFourthCard = findViewById(R.id.fourth_card);
        mCards[2] = mThirdCard;
        mCardDetails[0] = findViewById(R.id.top_card_details);
        mCardDetails[1] = findViewById(R.id.second_card_details);
        mSecondCardContainer = findViewById(R.id.second_card_container);
        mThirdCardContainer = findViewById(R.id.third_card_container);
        mFourthCardContainer = findViewById(R.id.fourth_card_container);
        mCardPhotos[0] = findViewById(R.id.top_card_photo);
        mCardPhotos[1] = findViewById(R.id.second_card_photo);
        mCardPhotos[2] = findViewById(R.id.third_card_photo);
        mCardVerifications[0] = findViewById(R.id.top_verification_checked);
        mCardVerifications[1] = findViewById(R.id.second_verification_checked);
        mCardVerifications[2] = findViewById(R.id.third_verification_checked);
        mLikeButton = findViewById(R.id.card_like);
        mLikeButtonInverse = findViewById(R.id.card_like_inverse);
        mDislikeButton = findViewById(R.id.card_dislike);
        mDislikeButtonInverse = findViewById(R.id.card_dislike_inverse);
        mVotePanel = findViewById(R.id.vote_panel);
    }

    /**
     * Details open only when no profile is already open, which stops a double tap from opening the
     * profile twice.
     */
    private boolean isTopProfileDetailsCanOpen() {
        return mTopPeopleAroundProfile == null;
    }

    private void initVerificationChecked(TextView verificationChecked, PeopleAroundProfile profile) {
        // When the presenter turns verification display off, the badge keeps whatever visibility
        // it already has.
        if (mPresenter.isShowVerification()) {
            verificationChecked.setVisibility(profile.getVerification().hasVerifications() ? VISIBLE : GONE);
        }
    }

    private void initVotePanel() {
        mRevote = findViewById(R.id.quick_match_revote);
        // mUndoProfile is still null while the constructor runs, so undo starts disabled until the
        // first dismissal turns it on.
        setRevoteEnabled(mUndoProfile != null);
        mRevote.setOnClickListener(v -> {
            if (mIsVotePanelEnabled) {
                // Undo needs a saved profile and no running animation. Setting the flag before
                // undoLastAction blocks other input until the undo stamp has faded.
                if (!mIsDismissAnimationRunning && mUndoProfile != null) {
                    if (Data.PROFILE.getIsVip()) {
                        mIsDismissAnimationRunning = true;
                        undoLastAction();
                    } else {
                        mFrTabMatches.openSubscribeUndo();
                    }
                }
            }
        });
        findViewById(R.id.card_dislike).setOnClickListener(v -> {
            if (!mIsDismissAnimationRunning) {
                if (mIsVotePanelEnabled) {
                    mLike = false;
                    // On an empty list the tap does nothing, because dismissCardToLeft also needs
                    // a profile at index 0.
                    if (People.getQuickMatches().size() > 0) {
                        mDislikeStamp.setAlpha(1);
                        mDislikeButton.setAlpha(0);
                        mDislikeButtonInverse.setAlpha(1);
                        dismissCardToLeft(200, 400);
                    }
                }
            }
        });
        findViewById(R.id.card_like).setOnClickListener(v -> {
            if (!mIsDismissAnimationRunning) {
                if (mIsVotePanelEnabled) {
                    mLike = true;
                    // Like limit check: a user who is not VIP may like again only once the current
                    // time in Unix seconds reaches getNextLikeDt(); before that the subscription
                    // offer opens.
                    int currentTime = (int) (System.currentTimeMillis() / 1000);
                    if (!Data.PROFILE.getIsVip() && currentTime < Data.PROFILE.getNextLikeDt()) {
                        mFrTabMatches.openSubscribeUnlimitedLikes();
                    } else {
                        // The like stamp and inverse button change only when the dismissal
                        // actually starts. It does not start for a blocked profile or an empty
                        // list.
                        if (dismissCardToRight(200, 400)) {
                            mLikeStamp.setAlpha(1);
                            mLikeButton.setAlpha(0);
                            mLikeButtonInverse.setAlpha(1);
                        }
                    }
                }
            }
        });
        findViewById(R.id.quick_match_details).setOnClickListener(v -> {
            if (mIsVotePanelEnabled) {
                onTopProfileDetails();
            }
        });
    }

    private void onTopProfileDetails() {
        // Details are refused during a dismissal, on an empty list, or while another profile is
        // open. The profile at index 0 is recorded so that later taps are ignored.
        if (!mIsDismissAnimationRunning && People.getQuickMatches().size() > 0 && isTopProfileDetailsCanOpen()) {
            mTopPeopleAroundProfile = People.getQuickMatches().get(0);
            mFrTabMatches.openUserProfile(mTopPeopleAroundProfile);
        }
    }

    /**
     * A disabled undo control and its first child are drawn at half opacity. Disabling also stops
     * the button from taking taps until a dismissal enables it again.
     */
    private void setRevoteEnabled(boolean isEnabled) {
        mRevote.setAlpha(isEnabled ? 1f : 0.5f);
        mRevote.setEnabled(isEnabled);
        mRevote.getChildAt(0).setAlpha(!isEnabled ? 0.5f : 1f);
        mRevote.getChildAt(0).setEnabled(isEnabled);
    }

    private void adjustTheSecondCard() {
        // Posted so that it runs after first layout, when getWidth returns real sizes. Earlier,
        // both widths would be zero.
        mTopCard.post(() -> {
            // Assigned first and then divided as a float. With widths 900 and 1000 this gives 0.9.
            mScaleFactor = mSecondCard.getWidth();
            mScaleFactor /= (float) mTopCard.getWidth();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mSecondCard.getLayoutParams();
            // The second card's side margins are halved here. setTopCardBack and undoLastAction
            // double them again to find the card's original x position.
            lp.leftMargin /= 2;
            lp.rightMargin /= 2;
            mSecondCard.setLayoutParams(lp);
            mSecondCard.setScaleX(mScaleFactor);
            // Uses the top card's RelativeLayout margin, which is the x the card rests at, so a
            // card at rest gives a rotation of 0.
            mLeftMargin = ((RelativeLayout.LayoutParams) mTopCard.getLayoutParams()).leftMargin;
        });
    }

    /**
     * Replays the dismissal in the last vote direction with no start delay. This is a public entry
     * point, so it bypasses the VIP and like-limit checks in the click handlers.
     */
    public void dismissCard() {
        if (mLike) {
            dismissCardToRight(0, 400);
        } else {
            dismissCardToLeft(0, 400);
        }
    }

    /**
     * Only the first non-empty load hides the progress view, shows the deck and fills the top and
     * second cards with profiles 0 and 1. Later loads only refresh the footer text.
     */
    public void onProfilesLoaded() {
        if (People.getQuickMatches().size() > 0 && mIsFirstLoad) {
            mIsFirstLoad = false;
            mQuickMatchProgress.stopProgress();
            mQuickMatchProgress.setVisibility(GONE);
            mTopCard.setVisibility(VISIBLE);
            mSecondCardContainer.setVisibility(VISIBLE);
            mThirdCardContainer.setVisibility(VISIBLE);
            mVotePanel.setVisibility(VISIBLE);
            initCard(0, 0);
            initCard(1, 1);
        } else if (People.getQuickMatches().size() == 0) {
            mQuickMatchProgress.stopProgress();
            mQuickMatchProgress.setVisibility(GONE);
            mNoResultLayout.setVisibility(VISIBLE);
            mVotePanel.setVisibility(INVISIBLE);
        }
        // Runs on every call, including repeat non-empty loads that change nothing else.
        mFrTabMatches.updateFooterButtonText();
    }

    /**
     * Drag handling for the top card. The anonymous listener keeps the down point, the
     * finger-to-card offset and a moved flag between events of one gesture.
     */
    private void initCardsDeckBehavior() {
        mTopCard.setOnTouchListener(new OnTouchListener() {
            float downX, downY;
            float x, y;
            float dx, dy;
            boolean isMoved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Stays off until the finger lifts or the gesture is cancelled, so the
                        // buttons cannot fire in the middle of a drag.
                        mIsVotePanelEnabled = false;
                        downX = event.getRawX();
                        downY = event.getRawY();
                        // The offset between the card's corner and the finger keeps the grab point
                        // under the finger while it moves. For example, a card at x 40 touched at
                        // raw x 300 gets dx -260.
                        dx = mTopCard.getX() - downX;
                        dy = mTopCard.getY() - downY;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        if (!mIsDismissAnimationRunning) {
                            x = event.getRawX();
                            y = event.getRawY();
                            // Straight-line distance from the down point. Only movement beyond 10
                            // px sets isMoved, so a small jitter still counts as a tap on release.
                            if (Math.sqrt(Math.pow(downX - x, 2) + Math.pow(downY - y, 2)) > CLICK_OFFSET) {
                                isMoved = true;
                                // The tilt is computed from the card's position before this move
                                // is applied, so the stamps trail the finger by one event.
                                float rotation = getCardRotation();
                                setElementsAlpha(rotation);
                                // A zero-duration animation places the card at once. It also
                                // replaces any listener left over from an earlier animation.
                                mTopCard.animate()
                                        .setStartDelay(0)
                                        .x(event.getRawX() + dx)
                                        .y(event.getRawY() + dy)
                                        .rotation(rotation)
                                        .setDuration(0)
                                        .setListener(null)
                                        .setUpdateListener(null)
                                        .start();
                            }
                            return true;
                        }
                        return true;
                    // A cancelled gesture is handled like a release. If the card never moved, that
                    // also opens the details.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        mIsVotePanelEnabled = true;
                        x = event.getRawX();
                        y = event.getRawY();
                        if (isMoved) {
                            float rotation = getCardRotation();
                            // Only a tilt beyond 4 degrees is a vote. Anything less springs the
                            // card back.
                            if (Math.abs(rotation) > ROTATION_EDGE) {
                                // A positive tilt, to the right of the resting margin, means like.
                                mLike = rotation > 0;
                                int currentTime = (int) (System.currentTimeMillis() / 1000);
                                if (rotation > 0) {
                                    // Like-limit check for a user who is not VIP; the card springs
                                    // back before the subscription offer opens.
                                    if (!Data.PROFILE.getIsVip() && currentTime < Data.PROFILE.getNextLikeDt()) {
                                        backTopCard();
                                        mFrTabMatches.openSubscribeUnlimitedLikes();
                                    } else {
                                        // dismissCardToRight returns false for a blocked profile
                                        // or an empty list, so the card returns to rest in that
                                        // case.
                                        if (!dismissCardToRight(0, 400)) {
                                            backTopCard();
                                        }
                                    }
                                } else {
                                    dismissCardToLeft(0, 400);
                                }
                            } else {
                                backTopCard();
                            }
                        } else {
                            // A release without movement beyond 10 px is treated as a tap on the
                            // card.
                            onTopProfileDetails();
                        }
                        // Reset so that the next gesture starts as a possible tap.
                        isMoved = false;
                        return true;
                }
                return false;
            }
        });
    }

    private void backTopCard() {
        // Springs the card to rest over 400 ms. On each frame the stamps follow 0.3 of the current
        // tilt, and at the end every stamp and button is reset to idle.
        mTopCard.animate()
                .setStartDelay(0)
                .rotation(0)
                .translationX(0)
                .translationY(0)
                .scaleX(1)
                .setDuration(400)
                .setInterpolator(new DecelerateInterpolator(2))
                .setUpdateListener(animation -> setElementsAlpha(getCardRotation() * 0.3f))
                .setListener(new AnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mLikeStamp.setAlpha(0);
                        mDislikeStamp.setAlpha(0);
                        mLikeButton.setAlpha(1);
                        mLikeButtonInverse.setAlpha(0);
                        mDislikeButton.setAlpha(1);
                        mDislikeButtonInverse.setAlpha(0);
                    }
                })
                .start();
    }

    /**
     * Records a dislike for the profile at index 0, then throws the card off to the left. The card
     * travels 1.4 times its width and tilts to -10 degrees.
     */
    private void dismissCardToLeft(long delay, long duration) {
        int size = People.getQuickMatches().size();
        if (size > 0) {
            mIsDismissAnimationRunning = true;
            setRevoteEnabled(true);
            final PeopleAroundProfile profile = People.getQuickMatches().get(0);
            ProfileViewerRelated viewerRelated = profile.getViewerRelated();
            // A null liked value means this profile has not been voted on yet. refreshDailyMatches
            // receives this as the increment flag.
            boolean isNeedIncrement = viewerRelated.getLiked() == null;
            viewerRelated.setLiked(false);
            // A profile changed from like to dislike leaves the liked list. The call does nothing
            // if the profile is not in it.
            People.getLikedUsers().remove(profile);
            mFrTabMatches.refreshDailyMatches(profile, isNeedIncrement);
            mPresenter.qmLike(profile.getId(), false);
            // The start delay lets a button tap show the stamp first. For example, delay 200 and
            // duration 400 start the throw after 200 ms.
            mTopCard.animate()
                    .setStartDelay(delay)
                    .rotation(-ROTATION_LIMIT)
                    .translationX(-mTopCard.getWidth() * 1.4f)
                    .setDuration(duration)
                    .setInterpolator(new DecelerateInterpolator(2))
                    .setListener(null)
                    .setUpdateListener(null)
                    .start();
            // Half way through the throw, with delay 200 and duration 400 that is after 400 ms,
            // the button is restored and the deck is rebuilt. setTopCardBack removes the profile
            // from the list at that point.
            mTopCard.postDelayed(() -> {
                mDislikeButton.animate().setStartDelay(0).alpha(1).setDuration(400).start();
                mDislikeButtonInverse.animate().setStartDelay(0).alpha(0).setDuration(400).start();
                setTopCardBack();
            }, delay + duration / 2);
        }
    }

    /**
     * Returns true only when a like was recorded and the throw started. An empty list, or a
     * blocked profile (which shows a dialog instead), leaves everything unchanged and returns
     * false.
     */
    private boolean dismissCardToRight(long delay, long duration) {
        int size = People.getQuickMatches().size();
        boolean continueAnimation = false;
        if (size > 0) {
            PeopleAroundProfile profile = People.getQuickMatches().get(0);
            ProfileViewerRelated viewerRelated = profile.getViewerRelated();
            // A blocked profile cannot be liked. No flags are set and the card stays where it is.
            if (!viewerRelated.getBlocked()) {
                continueAnimation = true;
                mIsDismissAnimationRunning = true;
                setRevoteEnabled(true);
                boolean isNeedIncrement = viewerRelated.getLiked() == null;
                // Taken before setLiked changes the value, so the match overlay appears only on
                // the first like of this profile and not on a repeat vote.
                boolean needToShowQMAlert = viewerRelated.getLiked() == null;
                viewerRelated.setLiked(true);
                viewerRelated.setFaved(true);
                PhotosEdge mainPhotosEdge = profile.getPhotos().getMainPhotosEdge();
                if (mainPhotosEdge != null) {
                    mainPhotosEdge.getNode().getViewerRelated().setLiked(true);
                }
                // Added to the front so the newest like comes first. Adding to favourites depends
                // on the user's preference flag.
                People.getLikedUsers().add(0, profile);

                if (Data.PROFILE.getPreferences().addUserToFavAfterEvent) {
                    People.getMyFaves().add(0, profile);
                }

                mPresenter.qmLike(profile.getId(), true);
                mFrTabMatches.refreshDailyMatches(profile, isNeedIncrement);
                // A first like on someone who already liked the viewer is a mutual match. It adds
                // a match message, updates the counters, puts the profile first in the chat list
                // and opens the overlay. Any other like may show the rating prompt instead.
                if (viewerRelated.getUserLikedViewer() && needToShowQMAlert) {
                    profile.addMatchMessage();
                    mFrTabMatches.updateNotificationsCounters();
                    People.getChatUsers().add(0, profile);
                    mFrTabMatches.openQuickMatchOverlay(profile);
                } else {
                    mFrTabMatches.showRatingAppModalIfNeed("Mt_Review_showAfterPushRequest", Constants.RatingAppReason.AFTER_USER_ACTIONS);
                }
                // Mirror of the left throw: 1.4 times the card width to the right, with a tilt of
                // +10 degrees.
                mTopCard.animate()
                        .setStartDelay(delay)
                        .rotation(ROTATION_LIMIT)
                        .translationX(mTopCard.getWidth() * 1.4f)
                        .setDuration(duration)
                        .setInterpolator(new DecelerateInterpolator(2))
                        .setListener(null)
                        .setUpdateListener(null)
                        .start();
                // Unlike the dislike path, the button fade here also waits for the original delay,
                // so it ends later than the dislike button fade.
                mTopCard.postDelayed(() -> {
                    mLikeButton.animate().setStartDelay(delay).alpha(1).setDuration(400).start();
                    mLikeButtonInverse.animate().setStartDelay(delay).alpha(0).setDuration(400).start();
                    setTopCardBack();
                }, delay + duration / 2);
            } else {
                DialogShower.showBlockedUserDialog(mFrTabMatches.getFragmentManager(), profile);
            }
        }
        // Callers use the result to decide whether to show the like stamp or to spring the card
        // back.
        return continueAnimation;
    }

    /**
     * Turns the deck over by one profile. It must run while the old top profile is still at index
     * 0, because the next profile is read from index 1 and the removal happens only at the end.
     */
    private void setTopCardBack() {
        // Loads profile 1, the next one, onto the top card view while that view is still off
        // screen.
        initCard(0, 1);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mSecondCard.getLayoutParams();
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) mSecondCardContainer.getLayoutParams();
        // A fourth card is shown under the stack while the other cards slide up, so no gap opens
        // below them. It is hidden again when the slide ends.
        if (People.getQuickMatches().size() > 3) {
            mFourthCardContainer.setVisibility(VISIBLE);
        }
        // Puts the refilled top card exactly over the second card: same scale, x at twice the
        // halved margin, y at the sum of the two top margins. After a 100 ms delay it jumps there
        // with zero duration.
        mTopCard.animate()
                .setStartDelay(100)
                .rotation(0)
                .scaleX(mScaleFactor)
                .x(lp.leftMargin * 2)
                .y(lp.topMargin + lp2.topMargin)
                .setDuration(0)
                .setListener(new AnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener fires for the snap step only, the one with a 100 ms delay
                        // and zero duration. The zero-duration calls inside start animations with
                        // no delay, which this check filters out.
                        if (animation.getStartDelay() > 0 && animation.getDuration() < 1) {
                            // By now the removal at the end of setTopCardBack has run, so index 1
                            // holds the profile after the new top one. That profile goes onto the
                            // second card.
                            initCard(1, 1);
                            // Grows the top card back to full size at its own layout position over
                            // 500 ms. When it ends, the fourth card is hidden and the input lock
                            // is released.
                            mTopCard.animate()
                                    .setStartDelay(0)
                                    .setDuration(500)
                                    .scaleX(1)
                                    .translationX(0)
                                    .translationY(0)
                                    .setInterpolator(new DecelerateInterpolator(2))
                                    .setListener(new AnimatorListener() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            // Ignores the end of zero-duration animations on the
                                            // top card, so only the 500 ms grow releases the lock.
                                            if (animation.getDuration() > 0) {
                                                mFourthCardContainer.setVisibility(INVISIBLE);
                                                mIsDismissAnimationRunning = false;
                                            }
                                        }
                                    })
                                    .setUpdateListener(null)
                                    .start();
                            // The second card rises to the top of the stack at full size while
                            // fading out. It lies under the top card as the top card grows.
                            mSecondCard.animate()
                                    .setStartDelay(0)
                                    .setDuration(500)
                                    .scaleX(1)
                                    .translationY(-mSecondCardContainer.getTop())
                                    .setInterpolator(new DecelerateInterpolator(2))
                                    .alpha(0)
                                    .setListener(new AnimatorListener() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            // After the fade, the second card jumps back to its
                                            // slot, scale and full opacity with the new profile
                                            // already loaded, so it appears to have moved up one
                                            // place.
                                            if (animation.getDuration() > 0) {
                                                mSecondCard.animate()
                                                        .setStartDelay(0)
                                                        .setDuration(0)
                                                        .scaleX(mScaleFactor)
                                                        .translationY(0)
                                                        .alpha(1)
                                                        .setListener(null)
                                                        .setUpdateListener(null)
                                                        .start();
                                            }
                                        }
                                    })
                                    .setUpdateListener(null)
                                    .start();
                            // The third card rises to the second slot. Scaling by 1 /
                            // mScaleFactor, for example 1 / 0.9 ≈ 1.11, brings it close to the
                            // second card's size there.
                            mThirdCard.animate()
                                    .setStartDelay(0)
                                    .setDuration(500)
                                    .scaleX(1 / mScaleFactor)
                                    .translationY(-mSecondCardContainer.getTop())
                                    .setInterpolator(new DecelerateInterpolator(2))
                                    .setListener(new AnimatorListener() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            // With more than two profiles left, the third card
                                            // snaps back to its own slot. Otherwise it is hidden,
                                            // because nothing remains to show under the second
                                            // card.
                                            if (People.getQuickMatches().size() > 2) {
                                                if (animation.getDuration() > 0) {
                                                    mThirdCard.animate()
                                                            .setStartDelay(0)
                                                            .setDuration(0)
                                                            .scaleX(1)
                                                            .translationY(0)
                                                            .setListener(null)
                                                            .setUpdateListener(null)
                                                            .start();
                                                }
                                            } else {
                                                // GONE here is not undone elsewhere in this view.
                                                // initCard only changes the cards in mCards, and
                                                // this third card is one of them.
                                                mThirdCard.setVisibility(GONE);
                                            }
                                        }
                                    })
                                    .setUpdateListener(null)
                                    .start();
                        }
                    }
                })
                .setUpdateListener(null)
                .start();
        // Clears all stamps at once, while the throw is still finishing.
        mLikeStamp.setAlpha(0);
        mLikeStampBig.setAlpha(0);
        mDislikeStamp.setAlpha(0);
        mDislikeStampBig.setAlpha(0);
        int size = People.getQuickMatches().size();
        if (size > 0) {
            // The dismissed profile leaves the list here and becomes the undo target, replacing
            // any earlier one.
            mUndoProfile = People.getQuickMatches().remove(0);
            // Fewer than 10 profiles left asks the presenter for more. This check runs on every
            // dismissal, so a request may start again before an earlier one returns.
            if (People.getQuickMatches().size() < 10) {
                mPresenter.getQuickMatches();
            }
        }
    }

    /**
     * Fills card slot cardNumber (0 or 1) with the profile at profileNumber: photo, verification
     * badge, name, age and photo count. For the second card it also preloads the next profile's
     * photo into the third card.
     */
    private void initCard(int cardNumber, int profileNumber) {
        // Returns when the fragment is not attached to an activity, because the getString calls
        // below need it.
        if (mFrTabMatches.getActivity() == null) {
            return;
        }
        int size = People.getQuickMatches().size();
        // A profile number past the end of the list hides the slot. For the top slot it also shows
        // the no-result view and hides the vote panel.
        if (size > profileNumber) {
            PeopleAroundProfile profile = People.getQuickMatches().get(profileNumber);
            PhotosEdge mainPhotosEdge = profile.getPhotos().getMainPhotosEdge();
            if (mainPhotosEdge != null) {
                ImageUtils.setImageByUrlWithoutAnimation(mainPhotosEdge.getNode().getPhotoBig().getUrl(), mCardPhotos[cardNumber]);
            }
            initVerificationChecked(mCardVerifications[cardNumber], profile);
            // Details may have been hidden earlier, so they are shown again each time a card is
            // filled.
            mCardDetails[cardNumber].setVisibility(View.VISIBLE);
            final TextView nameTextView = mCardDetails[cardNumber].findViewById(R.id.card_name);
            nameTextView.setText(profile.getFirstName());
            // Posted so the text has a layout. A name that gets cut off receives width 0 and
            // weight 1 to take the leftover row space; a short name wraps its content so the age
            // can sit right next to it.
            nameTextView.post(() -> {
                if (nameTextView.getLayout() != null) {
                    if (nameTextView.getLayout().getEllipsisCount(0) > 0) {
                        nameTextView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                    } else {
                        nameTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
                    }
                }
            });
            ((TextView) mCardDetails[cardNumber].findViewById(R.id.card_age)).setText(mFrTabMatches.getString(R.string.quick_matches_age, profile.getFullYears()));
            // More than one photo uses the plural string, so a total of 0 or 1 uses the singular
            // string.
            int resId = (profile.getPhotos().getTotalCount() > 1) ? R.string.partner_photos_count_many : R.string.partner_photos_count_one;
            ((TextView) mCardDetails[cardNumber].findViewById(R.id.card_photo_count)).setText(mFrTabMatches.getString(resId, profile.getPhotos().getTotalCount()));
            // Filling slot 1 with profile n preloads profile n + 1 into the third card's photo. A
            // call like initCard(1, 1) therefore shows profiles 1 and 2.
            if (cardNumber > 0) {
                if (People.getQuickMatches().size() > profileNumber + 1) {
                    PhotosEdge nextMainPhotosEdge = People.getQuickMatches().get(profileNumber + 1).getPhotos().getMainPhotosEdge();
                    if (nextMainPhotosEdge != null) {
                        ImageUtils.setImageByUrlWithoutAnimation(nextMainPhotosEdge.getNode().getPhotoBig().getUrl(), mCardPhotos[2]);
                    }
                }
            }
        } else {
            // NO RESULT
            if (cardNumber == 0) {
                mNoResultLayout.setVisibility(VISIBLE);
                mVotePanel.setVisibility(INVISIBLE);
            }
            mCards[cardNumber].setVisibility(INVISIBLE);
        }
        // Card visibility here follows only the list size, not the slot just filled. Size 0 hides
        // all three cards, size 1 keeps only the top card, and any larger size shows all three,
        // even after the branch above hid one.
        switch (size) {
            case 0:
                mCards[2].setVisibility(INVISIBLE);
                mCards[1].setVisibility(INVISIBLE);
                mCards[0].setVisibility(INVISIBLE);
                break;
            case 1:
                mCards[2].setVisibility(INVISIBLE);
                mCards[1].setVisibility(INVISIBLE);
                break;
            default:
                mCards[2].setVisibility(VISIBLE);
                mCards[1].setVisibility(VISIBLE);
                mCards[0].setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Drives the stamps and buttons from the tilt. The side the card leans to is faded in, and the
     * other side is reset. For example, a tilt of 2 gives the stamp and inverse button 2 / 4 = 0.5
     * alpha and the normal button 0.5.
     */
    private void setElementsAlpha(float rotation) {
        float rotationAbs = Math.abs(rotation);
        final View stamp;
        final View button;
        final View buttonInverse;

        if (rotation > 0) {
            mDislikeStamp.setAlpha(0f);
            mDislikeButton.setAlpha(1f);
            mDislikeButtonInverse.setAlpha(0f);

            stamp = mLikeStamp;
            button = mLikeButton;
            buttonInverse = mLikeButtonInverse;
        } else {
            mLikeStamp.setAlpha(0f);
            mLikeButton.setAlpha(1f);
            mLikeButtonInverse.setAlpha(0f);

            stamp = mDislikeStamp;
            button = mDislikeButton;
            buttonInverse = mDislikeButtonInverse;
        }

        // Past 4 degrees, the side is fully in its vote state. The same limit decides a vote on
        // release.
        if (rotationAbs > ROTATION_EDGE) {
            stamp.setAlpha(1f);
            button.setAlpha(0f);
            buttonInverse.setAlpha(1f);
        } else {
            // Below the edge, alpha grows linearly from 0 at rest to 1 at 4 degrees.
            float alpha = rotationAbs / ROTATION_EDGE;

            stamp.setAlpha(alpha);
            button.setAlpha(1f - alpha);
            buttonInverse.setAlpha(alpha);
        }
    }

    /**
     * Tilt in degrees is the horizontal distance from the resting margin times 9, divided by the
     * card width. For example, on a 900 px card, 400 px to the right gives 4 degrees, exactly at
     * the vote edge.
     */
    private float getCardRotation() {
        return ((mTopCard.getX() - mLeftMargin) * (PI_6) / (mTopCard.getWidth()));
    }

    /**
     * Runs an undo when a profile is saved and the user is VIP. Unlike the revote tap, it neither
     * checks nor sets the animation lock.
     */
    public void updateUndoLastAction() {
        if (mUndoProfile != null && Data.PROFILE.getIsVip()) {
            undoLastAction();
        }
    }

    /**
     * Reverses the last dismissal. The saved profile goes back to index 0, its like state is
     * cleared, the server undo is requested, and the stack is animated back by one step.
     */
    private void undoLastAction() {
        // Disabled so only one step can be undone; the next dismissal enables it again.
        // mUndoProfile still holds the profile afterwards.
        setRevoteEnabled(false);
        // After this insert, index 1 is the profile that was on top before the undo.
        People.getQuickMatches().add(0, mUndoProfile);
        mUndoProfile.getViewerRelated().setLiked(false);
        PhotosEdge mainPhotosEdge = mUndoProfile.getPhotos().getMainPhotosEdge();
        if (mainPhotosEdge != null) {
            mainPhotosEdge.getNode().getViewerRelated().setLiked(false);
        }
        People.getLikedUsers().remove(mUndoProfile);

        mPresenter.undoLike(mUndoProfile);

        // Shows that earlier top profile, now at index 1, on the second card before the top card
        // shrinks away over it.
        initCard(1, 1);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mSecondCard.getLayoutParams();
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) mSecondCardContainer.getLayoutParams();
        // Shrinks the top card into the second card's position over 150 ms after a 100 ms delay.
        // The listener then brings the restored profile in from the side.
        mTopCard.animate()
                .setStartDelay(100)
                .rotation(0)
                .scaleX(mScaleFactor)
                .x(lp.leftMargin * 2)
                .y(lp.topMargin + lp2.topMargin)
                .setDuration(150)
                .setListener(new AnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Only the end of the 150 ms shrink continues. Zero-duration animations
                        // started later on this view also have a listener, and this check ignores
                        // them.
                        if (animation.getDuration() > 0) {
                            // Refills the top card with the restored profile at index 0 before it
                            // is placed off screen.
                            initCard(0, 0);
                            mUndoStamp.setAlpha(1f);
                            mSecondCard.setAlpha(1f);
                            // Jumps the card off screen on the side it left by, using mLike: right
                            // and +10 degrees for a like, left and -10 degrees for a dislike.
                            mTopCard.animate()
                                    .setStartDelay(0)
                                    .rotation(mLike ? ROTATION_LIMIT : -ROTATION_LIMIT)
                                    .translationX(mTopCard.getWidth() * 1.4f * (mLike ? 1 : -1))
                                    .scaleX(1)
                                    .setDuration(0)
                                    .setListener(null)
                                    .setUpdateListener(null)
                                    .start();
                            // Slides the restored card back to rest over 400 ms while the stamps
                            // follow 0.3 of its tilt. At the end the undo stamp fades over 500 ms,
                            // and only then is the lock released.
                            mTopCard.animate()
                                    .setStartDelay(0)
                                    .rotation(0)
                                    .translationX(0)
                                    .translationY(0)
                                    .scaleX(1)
                                    .setDuration(400)
                                    .setInterpolator(new DecelerateInterpolator(2))
                                    .setUpdateListener(animation1 -> setElementsAlpha(getCardRotation() * 0.3f))
                                    .setListener(new AnimatorListener() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            if (animation.getDuration() > 0) {
                                                // The lock set by the revote tap stays on until this
                                                // 500 ms fade ends.
                                                mUndoStamp.animate().alpha(0).setDuration(500)
                                                        .setListener(new AnimatorListener() {
                                                            @Override
                                                            public void onAnimationEnd(Animator animation) {
                                                                mIsDismissAnimationRunning = false;
                                                            }
                                                        })
                                                        .setUpdateListener(null).start();

                                                mLikeStamp.setAlpha(0);
                                                mDislikeStamp.setAlpha(0);
                                                mLikeButton.setAlpha(1);
                                                mLikeButtonInverse.setAlpha(0);
                                                mDislikeButton.setAlpha(1);
                                                mDislikeButtonInverse.setAlpha(0);
                                            }
                                        }
                                    })
                                    .start();
                        }
                    }
                })
                .setUpdateListener(null).start();
        // The second card jumps invisibly to the top position at full scale, then shrinks back
        // into its slot over 150 ms. It stays invisible until the top card's shrink ends and sets
        // its alpha to 1.
        mSecondCard.animate()
                .setStartDelay(0)
                .setDuration(0)
                .scaleX(1)
                .alpha(0)
                .translationY(-mSecondCardContainer.getTop())
                .setListener(null)
                .setUpdateListener(null)
                .start();
        // Same target values as the resting state of the second card, so the slide ends exactly in
        // the slot.
        mSecondCard.animate()
                .setStartDelay(0)
                .setDuration(150)
                .scaleX(mScaleFactor)
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator(2))
                .setListener(null)
                .setUpdateListener(null)
                .start();
        // The third card takes the same up-and-back path only when more than two profiles exist.
        // Otherwise it is hidden.
        if (People.getQuickMatches().size() > 2) {
            mThirdCard.animate()
                    .setStartDelay(0)
                    .setDuration(0)
                    .scaleX(1 / mScaleFactor)
                    .translationY(-mSecondCardContainer.getTop())
                    .setListener(null)
                    .setUpdateListener(null)
                    .start();
            mThirdCard.animate()
                    .setStartDelay(0)
                    .setDuration(150)
                    .scaleX(1)
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator(2))
                    .setListener(new AnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (animation.getDuration() > 0) {
                                mFourthCardContainer.setVisibility(INVISIBLE);
                            }
                        }
                    })
                    .setUpdateListener(null)
                    .start();
        } else {
            mThirdCard.setVisibility(GONE);
        }

        // With more than three profiles, the fourth card shows briefly and fades out over 150 ms,
        // then its alpha is restored to 1 for next time.
        if (People.getQuickMatches().size() > 3) {
            mFourthCardContainer.setVisibility(VISIBLE);
            mFourthCard.animate()
                    .setStartDelay(0)
                    .setDuration(150)
                    .alpha(0)
                    .setListener(new AnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (animation.getDuration() > 0) {
                                mFourthCard.setAlpha(1);
                            }
                        }
                    }).start();
        }
    }

    /**
     * Flashes the large stamp after 400 ms together with a slower throw (200 ms delay, 600 ms
     * duration). A like that dismissCardToRight refuses shows no stamp.
     */
    public void animateBigStamp(boolean isLike) {
        final View stamp = isLike ? mLikeStampBig : mDislikeStampBig;
        // The dismissal itself also waits until this 400 ms delay has passed, so it does not start
        // at once.
        stamp.postDelayed(() -> {
            boolean needToShowAnimation;
            if (isLike) {
                needToShowAnimation = dismissCardToRight(200, 600);
            } else {
                dismissCardToLeft(200, 600);
                needToShowAnimation = true;
            }

            // The dislike path always counts as shown, even when the list is empty and
            // dismissCardToLeft did nothing. In that case the lock set here is not cleared by any
            // dismissal sequence.
            if (needToShowAnimation) {
                mIsDismissAnimationRunning = true;
                mLike = isLike;

                if (isLike) {
                    mLikeButton.setAlpha(0);
                    mLikeButtonInverse.setAlpha(1);
                } else {
                    mDislikeButton.setAlpha(0);
                    mDislikeButtonInverse.setAlpha(1);
                }

                stamp.setAlpha(1f);
                stamp.animate()
                        .alpha(0f)
                        .setDuration(400)
                        .setInterpolator(new AccelerateInterpolator(2))
                        .setListener(null)
                        .start();
            }
        }, 400);
    }

    /**
     * Starts the loading animation at construction. onProfilesLoaded stops and hides it.
     */
    private void initProgress() {
        mQuickMatchProgress = findViewById(R.id.quick_match_progress);
        mQuickMatchProgress.startProgress();
    }

    /**
     * onProfilesLoaded and initCard show this view without a null check, so it must be set before
     * profiles load.
     */
    public void setNoResultLayout(View v) {
        mNoResultLayout = v;
    }

    /**
     * Must be called after the opened profile is closed. Otherwise taps on the card never open
     * details again.
     */
    public void resetTopProfileDetails() {
        mTopPeopleAroundProfile = null;
    }

    /**
     * initCard and every vote call this without a null check, so it must be set before
     * onProfilesLoaded or any tap.
     */
    public void setPresenter(PresenterFrTabMatches presenter) {
        mPresenter = presenter;
    }

    public void setFragment(FrTabMatches fragment) {
        mFrTabMatches = fragment;
    }
}
