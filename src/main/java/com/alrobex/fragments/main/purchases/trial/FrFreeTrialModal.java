/*
 * Shows a near-full-screen modal offering a free trial on behalf of an FrFreeTrial fragment, which
 * supplies content visibility, the timer, the button price and the recurring-cancel text. onCreate
 * reads the limit type, onViewCreated binds the views, and onActivityCreated fills them, so
 * setCurrentFragment must be called before the modal is shown. Dismissal closes the trial fragment
 * too, unless the footer button started the trial.
 */
package com.alrobex.fragments.main.purchases.trial;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.FrModalBase;
import com.alrobex.utils.UiUtils;

public class FrFreeTrialModal extends FrModalBase {

    private ImageView icon;
    private TextView name;
    private TextView title;
    private TextView timerDescription;
    private TextView timer;

    private FrFreeTrial mFrFreeTrial;
    /**
     * When true, onDismiss leaves the trial fragment open; only the footer button sets it, just
     * before dismissing.
     */
    private boolean mIsNotCloseCurrentFragment;

    /**
     * Null when the arguments carry no "limit_type"; then the icon, timer description and title
     * keep their layout defaults.
     */
    private Constants.VipFeature contentVariant;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments were set; a missing key yields null rather than an exception.
        contentVariant = (Constants.VipFeature) getArguments().getSerializable("limit_type");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The close button and any other dismissal also close the trial fragment, so the user
        // leaves the whole trial flow.
        if (!mIsNotCloseCurrentFragment)
            mFrFreeTrial.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout height is the display height minus the status bar, e.g. 2400 - 80 = 2320 px.
        View view = inflater.inflate(R.layout.fr_free_trial_modal, container, false);

        // Making fragment's height little less than full screen height (custom modal)
        view.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDisplayMetrics().heightPixels - UiUtils.getStatusBarHeight(getActivity())));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        icon = view.findViewById(R.id.icon);
        name = view.findViewById(R.id.name);
        title = view.findViewById(R.id.title);
        timerDescription = view.findViewById(R.id.timerDescription);
        timer = view.findViewById(R.id.timer);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is null only if onCreateView returned no view, in which case nothing is filled
        // in.
        View root = getView();
        if (root != null) {
            mFrFreeTrial.initContentVisibility(root);
            initClose(root);
            // These two switch on the variant and are skipped when it is null.
            if (contentVariant != null) {
                initIcon();
                initTimerDescription();
            }
            initTitle();
            // The timer, price and cancel sections are delegated to the trial fragment.
            mFrFreeTrial.initTimer(timer);
            initFooterButton(root);
            mFrFreeTrial.initPriceForButton(root);
            mFrFreeTrial.initCancelRecurringInner(this, root);
        }
    }

    // Sets the trial fragment that drives this modal
    void setCurrentFragment(FrFreeTrial fragment) {
        mFrFreeTrial = fragment;
    }

    private void initClose(View view) {
        view.findViewById(R.id.close).setOnClickListener(v -> dismissAllowingStateLoss());
    }

    private void initIcon() {
        // Variants other than these two leave the layout's icon.
        switch (contentVariant) {
            case UNLIMITED_LIKES:
                icon.setImageResource(R.drawable.ic_icon_like_96dp);
                break;
            case GIFT:
                icon.setImageResource(R.drawable.ic_icon_gift_96dp);
                break;
            default:
                break;
        }
    }

    private void initTitle() {
        // Needs a loaded profile; the first name, a comma and a line break precede the deal text.
        name.setText(Data.PROFILE.getFirstName() + ",\n" +
                getString(R.string.free_trial_we_have_a_deal));

        if (contentVariant != null) {
            switch (contentVariant) {
                case UNLIMITED_LIKES:
                    title.setText(getString(R.string.client_text_get_unlimited_likes_for_free_v1));
                    break;
                case GIFT:
                    title.setText(getString(R.string.client_text_get_unlimited_gifts_for_free_v1));
                    break;
                default:
                    break;
            }
        }
    }

    private void initTimerDescription() {
        // Variants other than GIFT and UNLIMITED_LIKES leave the layout's description text.
        if (contentVariant == Constants.VipFeature.GIFT)
            timerDescription.setText(R.string.client_text_you_used_all_free_gifts_today);
        else if (contentVariant == Constants.VipFeature.UNLIMITED_LIKES)
            timerDescription.setText(R.string.client_text_you_used_all_free_likes_today);
    }

    private void initFooterButton(View view) {
        Button footerButton = view.findViewById(R.id.footer_button);
        footerButton.setBackgroundResource(R.drawable.selector_footer_button_green);
        footerButton.setOnClickListener(v -> {
            // The flag is set before dismissing so that onDismiss, whenever it runs, does not
            // close the trial fragment that startTrial then uses.
            mIsNotCloseCurrentFragment = true;
            dismissAllowingStateLoss();
            mFrFreeTrial.startTrial(v);
        });
    }
}
