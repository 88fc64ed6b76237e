/*
 * Shows a safety guide made of an expandable intro text and four sections that open and close with
 * a height animation. Each section's interior is first laid out at full height so it can be
 * measured, then collapsed to zero. A tap animates between zero and that measured height, and one
 * shared flag ignores taps on every section while an animation runs. Each opening of a section
 * records its analytics value, and the collected list is sent when back is pressed. A progress
 * overlay is hidden once the sections are set up.
 */
package com.alrobex.fragments.main.profile.settings;

import android.animation.Animator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.alrobex.constants.Constants.SafetyGuidePropertyValue;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.listeners.AnimatorListener;
import com.alrobex.ui.views.ExpandableButton;
import com.alrobex.utils.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

public class FrDatingSafetyGuide extends FrBase {
    private NestedScrollView mNestedScrollView;
    private boolean mIsAnimationInProgress;
    /**
     * Gets one entry per expansion, so opening the same section twice adds it twice.
     */
    private List<SafetyGuidePropertyValue> mSafetyGuidePropertyValues = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_dating_safety_guide);
        mNestedScrollView = view.findViewById(R.id.scroll_view);
        initTopicContainer(view);
        return view;
    }

    private void initTopicContainer(View view) {
        ViewGroup container = view.findViewById(R.id.topic_container);
        // This is posted so the container already has its laid-out height. That height becomes its
        // minimum and the height switches to wrap_content, so collapsing the sections inside
        // cannot shrink the container below its first size.
        container.post(() -> {
            container.setMinimumHeight(container.getHeight());
            container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

            initSection(view, R.id.section_creating_profile, R.id.section_interior_creating_profile);
            initSection(view, R.id.section_connecting_people, R.id.section_interior_connecting_people);
            initSection(view, R.id.section_meeting_people, R.id.section_interior_meeting_people);
            initSection(view, R.id.section_identifying_scammers, R.id.section_interior_identifying_scammers);
            hideProgress(view);
        });

        TextView description = view.findViewById(R.id.safety_guide_topic_description_1);
        // The intro text shows three lines until the expandable button expands it; then the line
        // limit is removed.
        description.setMaxLines(3);
        ExpandableButton button = view.findViewById(R.id.expandable_button_topic);
        button.setOnViewClickListener(expand
                -> description.setMaxLines(expand ? Integer.MAX_VALUE : 3));
    }

    private void initSection(View view, int sectionId, int sectionInteriorId) {
        ViewGroup sectionInterior = view.findViewById(sectionInteriorId);
        // The interior is made visible so its posted runnable can read its full laid-out height.
        // The switch only picks the analytics value, and every case reads the height the same way.
        sectionInterior.setVisibility(View.VISIBLE);
        sectionInterior.post(() -> {
            int sectionInteriorHeight = 0;
            SafetyGuidePropertyValue propertyValue = null;

            switch (sectionInteriorId) {
                case R.id.section_interior_creating_profile:
                    sectionInteriorHeight = sectionInterior.getHeight();
                    propertyValue = SafetyGuidePropertyValue.CREATING_PROFILE;
                    break;
                case R.id.section_interior_connecting_people:
                    sectionInteriorHeight = sectionInterior.getHeight();
                    propertyValue = SafetyGuidePropertyValue.CONNECTING_PEOPLE;
                    break;

                case R.id.section_interior_meeting_people:
                    sectionInteriorHeight = sectionInterior.getHeight();
                    propertyValue = SafetyGuidePropertyValue.MEETING_PEOPLE;
                    break;

                case R.id.section_interior_identifying_scammers:
                    sectionInteriorHeight = sectionInterior.getHeight();
                    propertyValue = SafetyGuidePropertyValue.IDENTIFYING_SCAMMERS;
                    break;
            }

            // The interior collapses to zero after measuring. The measured height is kept in the
            // final copy below for the animation.
            sectionInterior.getLayoutParams().height = 0;
            sectionInterior.requestLayout();

            final int finalSectionInteriorHeight = sectionInteriorHeight;
            final SafetyGuidePropertyValue finalPropertyValue = propertyValue;
            final TextView section = view.findViewById(sectionId);
            // The tag holds whether the section is open. It starts false to match the zero height.
            section.setTag(false);

            section.setOnClickListener(v -> {
                if (!mIsAnimationInProgress) {
                    // The tag is flipped before the animation starts because
                    // startSectionInteriorAnimation reads it to choose the direction.
                    if ((boolean) section.getTag()) {
                        section.setTag(false);
                        section.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getDrawable(R.drawable.ic_safety_section_expand), null);
                        startSectionInteriorAnimation(sectionInterior, section, finalSectionInteriorHeight);
                    } else {
                        section.setTag(true);
                        section.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getDrawable(R.drawable.ic_safety_section_collapse), null);
                        startSectionInteriorAnimation(sectionInterior, section, finalSectionInteriorHeight);
                        mSafetyGuidePropertyValues.add(finalPropertyValue);
                    }
                }
            });
        });
    }

    private void startSectionInteriorAnimation(ViewGroup sectionInterior, TextView section, int finalSectionInteriorHeight) {
        // True here means the section was just opened, so the interior grows; false means it
        // shrinks back to zero.
        final boolean isCollapse = (boolean) section.getTag();

        // No view property is animated. The update listener uses the 0 to 1 fraction as a height
        // factor. For example, a 400 px interior is 200 px halfway through opening, and also 200
        // px halfway through closing, because the fraction is inverted then.
        sectionInterior.animate()
                .setDuration(300)
                .setUpdateListener(animator -> {
                    float alpha = (float) animator.getAnimatedValue();

                    if (!isCollapse) alpha = 1f - alpha;

                    sectionInterior.getLayoutParams().height = (int) (finalSectionInteriorHeight * alpha);
                    sectionInterior.requestLayout();
                    // While opening, the scroll view keeps scrolling to the section's Y position
                    // as the interior grows.
                    if (isCollapse) mNestedScrollView.scrollTo(0, (int) section.getY());
                })
                .setListener(new AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // While this flag is set, every section's click listener ignores taps, so
                        // two animations never overlap.
                        mIsAnimationInProgress = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mIsAnimationInProgress = false;
                    }
                })
                .start();
    }

    private void hideProgress(View view) {
        ViewGroup container = view.findViewById(R.id.progress_bar_container);
        // This is posted after the section runnables were queued, so the overlay goes away once
        // the sections are set up.
        container.post(() -> {
            container.setVisibility(View.GONE);
        });
    }

    @Override
    public void onBackPressed() {
        // When the user backs out, reports every section opening recorded during this visit.
        AnalyticsUtils.sendSafetyGuideView(mSafetyGuidePropertyValues);
    }
}
