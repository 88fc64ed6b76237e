/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing 4.0.0), written from the
 * app's calls (managers/InAppBillingManager). Which product ids of which BillingClient.SkuType to
 * look up.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class SkuDetailsParams {

    private final List<String> mSkus;
    private final String mType;

    private SkuDetailsParams(List<String> skus, String type) {
        mSkus = skus;
        mType = type;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The library's SkuDetailsParams has a public getSkusList; in this stub it is package-private.
     */
    List<String> getSkusList() {
        return mSkus;
    }

    /**
     * The library's getSkuType is public; in this stub it is package-private.
     */
    String getSkuType() {
        return mType;
    }

    public static final class Builder {

        private List<String> mSkus;
        private String mType;

        private Builder() {
        }

        public Builder setSkusList(List<String> skus) {
            mSkus = new ArrayList<>(skus);
            return this;
        }

        public Builder setType(@BillingClient.SkuType String type) {
            mType = type;
            return this;
        }

        public SkuDetailsParams build() {
            if (mSkus == null) {
                throw new IllegalArgumentException("the list of product ids must be set");
            }
            if (mType == null) {
                throw new IllegalArgumentException("the product type must be set");
            }
            return new SkuDetailsParams(mSkus, mType);
        }
    }
}
