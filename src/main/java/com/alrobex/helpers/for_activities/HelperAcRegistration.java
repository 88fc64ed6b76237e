/*
 * Drives the registration wizard. The step order comes from remote config for the profile's sex,
 * and steps that were already completed are dropped once. Each getNextStepFragment call then pops
 * the next step and maps it to a fragment in the new or old design. A step counter, bumped on each
 * call and for some pruned steps, sends a one-time complete-registration analytics event once it
 * exceeds the required step count. Single-use steps are gated by flags in DefaultPreferences.
 */
package com.alrobex.helpers.for_activities;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.fragments.FrBase;
import com.alrobex.fragments.main.purchases.FrCredits;
import com.alrobex.fragments.new_design.registration.AboutMeFragment;
import com.alrobex.fragments.new_design.registration.AddPhotosFragment;
import com.alrobex.fragments.new_design.registration.ChooseInterestsFragment;
import com.alrobex.fragments.new_design.registration.QuickReplyFragment;
import com.alrobex.fragments.new_design.registration.VipRegFragment;
import com.alrobex.fragments.registration.FrGetFullAccess;
import com.alrobex.fragments.registration.FrOnboardingVideo;
import com.alrobex.fragments.registration.FrPickUpInterests;
import com.alrobex.fragments.registration.FrPortrayYourself;
import com.alrobex.fragments.registration.FrQuickReply;
import com.alrobex.fragments.registration.FrUploadPhotos;
import com.alrobex.helpers.HelperBase;
import com.alrobex.utils.AnalyticsUtils;

import java.util.List;

public class HelperAcRegistration extends HelperBase {
    /**
     * Loaded on the first getNextStepFragment call and consumed from the front; null means it has
     * not been loaded yet.
     */
    private List<Constants.Steps> mStepSequence;
    private int mStepCount; // счетчик пройденных шагов
    private boolean mIsAnalyticsSent; // для того, что бы логи о завершении регистрации послались 1 раз

    public HelperAcRegistration(Activity acRegistration) {
        super(acRegistration);
    }

    /**
     * Sends the first-launch event only while the preference is still true, then clears it.
     */
    public void checkFirstLaunch() {
        if (mDefPrefs.isFirstLaunch()) {
            AnalyticsUtils.sendFirstLaunch();
            mDefPrefs.setFirstLaunch(false);
        }
    }

    public Fragment getNextStepFragment() {
        // First call only: fetch and prune the sequence. Later calls reuse the shrinking list.
        if (mStepSequence == null) {
            mStepSequence = mFirebaseRemoteConfigManager.getSequenceSteps(Data.PROFILE.getSex());
            skipCompletedSteps();
        }

        // получаем текущий шаг
        Constants.Steps step = null;
        if (!mStepSequence.isEmpty()) {
            step = mStepSequence.get(0);
            mStepSequence.remove(0);
        }

        // Counted even when the list is empty. Example: 3 required steps and one completed step
        // pruned give a count of 1; the third call raises it to 4, which is greater than 3, so the
        // event is sent unless the profile already has a finish date.
        mStepCount++;
        int requiredStepsCount = mFirebaseRemoteConfigManager.getRequiredSteps(Data.PROFILE.getSex()).size(); // сколько шагов нужно пройти чтобы отправить лог о завершении регистрации
        if (!mIsAnalyticsSent && mStepCount > requiredStepsCount && Data.PROFILE.getFinishedRegistrationDt() == null) {
            AnalyticsUtils.sendCompleteRegistration();
            mIsAnalyticsSent = true;
        }

        // Null comes both when the list is exhausted and when getFragment declines the popped
        // step.
        return step != null ? getFragment(step) : null;
    }

    /**
     * Returns null for single-use steps whose preference flag is already cleared, and for any step
     * value not listed here.
     */
    private Fragment getFragment(Constants.Steps step) {
        switch (step) {
            case UPLOAD_PHOTOS:
                return isNewDesign() ? new AddPhotosFragment() : new FrUploadPhotos();

            case PORTRAY_YOURSELF:
                return isNewDesign() ? new AboutMeFragment() : new FrPortrayYourself();

            case PICK_UP_INTERESTS:
                return isNewDesign() ? new ChooseInterestsFragment() : new FrPickUpInterests();

            case GET_FULL_ACCESS:
                // The flag is cleared as soon as the fragment is built, so later calls return null
                // for this step.
                if (mDefPrefs.isFirstSubscribeStep()) {
                    FrBase fragment;
                    // Users in either credits model get the credits purchase screen instead of the
                    // VIP screen.
                    if (Data.PROFILE.isUserInCreditsModel() || Data.PROFILE.isUserInCreditsV2Model()) {
                        fragment = FrCredits.getInstance(Constants.VipFeature.WANTED_2_CHAT, Constants.SubPurchasePropertyValue.CREDITS_STEP, true);
                    } else {
                        fragment = isNewDesign() ? new VipRegFragment() : new FrGetFullAccess();
                    }
                    mDefPrefs.setFirstSubscribeStep(false);
                    return fragment;
                }
                break;

            case QUICK_REPLY:
                if (mDefPrefs.isFirstQuickReplyStep()) {
                    FrBase fragment = isNewDesign() ? new QuickReplyFragment() : new FrQuickReply();
                    mDefPrefs.setFirstQuickReplyStep(false);
                    return fragment;
                }
                break;

            case ONBOARDING:
                if (mDefPrefs.isFirstOnboardingStep()) {
                    FrBase fragment = new FrOnboardingVideo();
                    mDefPrefs.setFirstOnboardingStep(false);
                    return fragment;
                }
                break;
        }
        return null;
    }

    /**
     * Removing the photos, about-me and interests steps adds to mStepCount; removing the VIP and
     * quick-reply steps does not.
     */
    private void skipCompletedSteps() {
        // пропускаем те шаги, которые уже были выполнены
        if (!openUploadPhotos()) {
            remove(Constants.Steps.UPLOAD_PHOTOS, true);
        }

        if (!openPortrayYourself()) {
            remove(Constants.Steps.PORTRAY_YOURSELF, true);
        }

        if (!openInterests()) {
            remove(Constants.Steps.PICK_UP_INTERESTS, true);
        }

        // если юзер уже вип и он не в модели credits v2 -> пропускаем шаг покупки вип. в модели credits v2 -> показываем шаг покупки вип
        if (!Data.PROFILE.isUserInCreditsV2Model() && Data.PROFILE.getIsVip()) {
            remove(Constants.Steps.GET_FULL_ACCESS, false);
        }

        if (!isQuickReplyAvailable()) {
            remove(Constants.Steps.QUICK_REPLY, false);
        }
    }

    private void remove(Constants.Steps stepToRemove, boolean addToStepCount) {
        try {
            // remove(Object) drops the first equal element and returns false if it is absent, so
            // nothing is counted for a step the remote sequence never had. The catch covers lists
            // that reject removal.
            boolean checkActionActivated = mStepSequence.remove(stepToRemove);
            if (checkActionActivated && addToStepCount) {
                mStepCount++;
            }
        } catch (RuntimeException ignored) {}
    }
}
