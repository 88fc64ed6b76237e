package com.alrobex.models;

import java.io.Serializable;

/**
 * One page of the onboarding slider: its Lottie animation (a raw resource and the assets folder of
 * its images), header and description. Only the first page is shown fully drawn at the start.
 */
public class OnboardingPage implements Serializable {

    private final int animationResId;
    private final int headerResId;
    private final String description;
    private final String imageAssetsFolder;
    private final boolean isFirstPage;

    public OnboardingPage(int animationResId, int headerResId, String description, String imageAssetsFolder, boolean isFirstPage) {
        this.animationResId = animationResId;
        this.headerResId = headerResId;
        this.description = description;
        this.imageAssetsFolder = imageAssetsFolder;
        this.isFirstPage = isFirstPage;
    }

    public int getAnimationResId() {
        return animationResId;
    }

    public int getHeaderResId() {
        return headerResId;
    }

    public String getDescription() {
        return description;
    }

    public String getImageAssetsFolder() {
        return imageAssetsFolder;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }
}
