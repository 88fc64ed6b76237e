package com.alrobex.models;

import com.alrobex.utils.PurchaseUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Store details of one product: its local price and the locale to format it in. Prices are kept
 * in micro-units, as the billing library gives them.
 */
public class PurchaseDetails {

    private String productId;
    private String priceCurrencyCode;
    private String languageTag;
    private long priceAmountMicros;
    private long introductoryPriceAmountMicros;
    private String freeTrialPeriod;

    /**
     * The price in currency units, e.g. 9990000 micros gives 9.99.
     */
    public BigDecimal getPriceDecimal() {
        return BigDecimal.valueOf(priceAmountMicros)
                .divide(BigDecimal.valueOf(PurchaseUtils.PRICE_AMOUNT_MICROS.longValue()));
    }

    /**
     * The price divided by the number of periods, rounded to cents, e.g. 50.00 over 4 gives 12.50.
     * A denominator of 0 or less (no period defined for the product) gives the whole price.
     */
    public BigDecimal getPriceForPeriod(float denominator) {
        if (denominator <= 0) {
            return getPriceDecimal();
        }
        return getPriceDecimal().divide(new BigDecimal(Float.toString(denominator)), 2, RoundingMode.HALF_UP);
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public void setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getLanguageTag() {
        return languageTag;
    }

    public void setLanguageTag(String languageTag) {
        this.languageTag = languageTag;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public void setPriceAmountMicros(long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }

    public long getIntroductoryPriceAmountMicros() {
        return introductoryPriceAmountMicros;
    }

    public void setIntroductoryPriceAmountMicros(long introductoryPriceAmountMicros) {
        this.introductoryPriceAmountMicros = introductoryPriceAmountMicros;
    }

    public String getFreeTrialPeriod() {
        return freeTrialPeriod;
    }

    public void setFreeTrialPeriod(String freeTrialPeriod) {
        this.freeTrialPeriod = freeTrialPeriod;
    }
}
