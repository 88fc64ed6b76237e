/*
 * Shows one page of the subscribe or credits slider, in a layout chosen by the caller. The factory
 * packs the page, the layout id and the credits flag into arguments. onCreate reads the flag,
 * onCreateView inflates the layout and onViewCreated fills in the picture and texts. For
 * non-credit pages whose limit is spent, a Runnable rewrites the subtitle every second with the
 * time left until the next like or gift. onResume starts that loop by posting it to the subtitle
 * view and onPause removes it, so it runs only while the page is resumed.
 */
package com.alrobex.fragments.main.purchases.subs.pages;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.alrobex.adapters.main.purchases.AdSubscribeSlider;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.ui.CustomTypefaceSpan;
import com.alrobex.utils.ImageUtils;
import com.alrobex.utils.TimeUtils;

public class FrSubscribeSlide extends FrBase {

    /**
     * The subtitle view and its countdown Runnable are set only in initSubtitle, which runs only
     * for non-credit pages, so the timer calls in onResume and onPause are guarded by the credits
     * flag.
     */
    private TextView mSubTitle;
    private Runnable mTimer;

    private boolean mIsCredits;

    public static FrSubscribeSlide getInstance(AdSubscribeSlider.Page page, int layoutId, boolean isCredits) {
        FrSubscribeSlide f = new FrSubscribeSlide();

        Bundle b = new Bundle();
        b.putParcelable("page", page);
        b.putInt("layout_id", layoutId);
        b.putBoolean("is_credits", isCredits);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsCredits = getArguments().getBoolean("is_credits");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getArguments().getInt("layout_id");
        return initView(inflater, container, layoutId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initViews(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mIsCredits) {
            mSubTitle.post(mTimer);
        }
    }

    @Override
    public void onPause() {
        if (!mIsCredits) {
            // Removing the pending callback breaks the Runnable's self-reposting chain; without it
            // the countdown would keep rewriting the view after the page is paused.
            mSubTitle.removeCallbacks(mTimer);
        }
        super.onPause();
    }

    private void initViews(View view) {
        AdSubscribeSlider.Page page = getArguments().getParcelable("page");
        if (page == null) {
            return;
        }

        ImageView pictureView = view.findViewById(R.id.subscribe_slide_picture);
        View photoContainer = view.findViewById(R.id.subscribe_slide_photo_container);
        View photoBg = view.findViewById(R.id.subscribe_slide_photo_bg);
        ImageView photoView = view.findViewById(R.id.subscribe_slide_photo);
        ImageView pictureSmallView = view.findViewById(R.id.subscribe_slide_picture_small);
        // A page with neither a remote image nor a local photo shows only the large picture.
        // Otherwise the photo container is shown with the indicator background, a local photo
        // resource is used before the URL, and the page image goes to the small picture.
        if (page.imageUrl == null && page.photoId == 0) {
            pictureView.setVisibility(View.VISIBLE);
            pictureView.setImageResource(page.imageId);
        } else {
            photoContainer.setVisibility(View.VISIBLE);
            photoBg.setBackgroundResource(page.indicatorBackgroundResId);

            if (page.photoId != 0) {
                photoView.setImageResource(page.photoId);
            } else {
                ImageUtils.setCircleImageForUserFace(page.imageUrl, photoView, page.sex);
            }

            pictureSmallView.setImageResource(page.imageId);
        }

        if (mIsCredits) {
            ((TextView) view.findViewById(R.id.subscribe_slide_title)).setText(page.title);
            ((TextView) view.findViewById(R.id.subscribe_slide_subtitle)).setText(page.message);
        } else {
            ((TextView) view.findViewById(R.id.subscribe_slide_title)).setText(page.title);
            initSubtitle(view, page);
        }
    }

    private void initSubtitle(View view, AdSubscribeSlider.Page page) {
        mSubTitle = view.findViewById(R.id.subscribe_slide_subtitle);
        // Only a spent limit gets the countdown; otherwise the plain subtitle is set once and
        // mTimer stays unset.
        if (page.limitSpent) {
            CustomTypefaceSpan span = new CustomTypefaceSpan(ResourcesCompat.getFont(getActivity(), R.font.noto_sans_bold));
            mTimer = new Runnable() {
                @Override
                public void run() {
                    // Once the deadline has passed, the plain subtitle is shown and nothing is
                    // reposted, which ends the loop.
                    if (isTimerSpent()) {
                        mSubTitle.setText(page.subtitle);
                    } else {
                        Spannable buf = new SpannableString("");
                        switch (page.type) {
                            case "unlimitedLikes":
                                buf = new SpannableString(TimeUtils.getTimeLeft(Data.PROFILE.getNextLikeDt().intValue()));
                                break;

                            case "gift":
                                buf = new SpannableString(TimeUtils.getTimeLeft(Data.PROFILE.getNextGiftDt().intValue()));
                                break;
                        }
                        // The bold font span covers characters 0 to 8 of the countdown text; that
                        // text is then appended after the limit-spent text and a space.
                        buf.setSpan(span, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        CharSequence sequence = TextUtils.concat(page.subtitleLimitSpent, " ", buf);
                        mSubTitle.setText(sequence);
                        // Reposting itself every 1000 ms keeps the countdown live until
                        // isTimerSpent returns true or onPause removes the callback.
                        mSubTitle.postDelayed(mTimer, 1000);
                    }
                }

                private boolean isTimerSpent() {
                    // Current Unix time in seconds, compared with the profile's next like or gift
                    // time. For example, with nextLikeDt 1000 seconds after now the check is false
                    // and the countdown goes on. Types other than the two cases return false.
                    final int time = (int) (System.currentTimeMillis() / 1000);

                    switch (page.type) {
                        case "unlimitedLikes":
                            if (time >= Data.PROFILE.getNextLikeDt().intValue()) {
                                return true;
                            }
                            break;

                        case "gift":
                            if (time >= Data.PROFILE.getNextGiftDt().intValue()) {
                                return true;
                            }
                            break;
                    }
                    return false;
                }
            };
        } else {
            mSubTitle.setText(page.subtitle);
        }
    }
}
