/*
 * Prices store items for payment pages. Each InAppPurchase is matched to store PurchaseDetails by
 * product id, its price is divided by a denominator chosen from the page data by item type and
 * duration, and the result is formatted in the product's locale and currency. The class also
 * derives a savings percentage against a base purchase and picks the label resource for the page
 * type.
 */
package com.alrobex.utils;

import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.models.InAppPurchase;
import com.alrobex.models.PurchaseDetails;
import com.alrobex.models.TypePaymentPages;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public final class PurchaseUtils {
    public static final Float PRICE_AMOUNT_MICROS = 1000000f;

    public static String getPeriodPriceForPurchase(TypePaymentPages localData, InAppPurchase inAppPurchase) {
        float delimiter = getDelimiter(localData, inAppPurchase);
        return getPeriodPriceForPurchase(delimiter, inAppPurchase);
    }

    public static String getPeriodPriceForPurchase(float delimiter, InAppPurchase inAppPurchase) {
        PurchaseDetails purchaseDetails = getPurchaseDetails(inAppPurchase);
        return purchaseDetails != null
                ? getFormattedPrice(purchaseDetails.getLanguageTag(), purchaseDetails.getPriceCurrencyCode(), purchaseDetails.getPriceForPeriod(delimiter), false)
                : null;
    }

    /**
     * Example: a DEFAULT item lasting 3 uses denominator3months; a duration of 28 uses the
     * one-month value, as a TRIAL of 1 or 28 uses denominatorTrial. An unmatched type or duration
     * leaves 0. The duration must be non-null, since the switch unboxes it.
     */
    private static float getDelimiter(TypePaymentPages localData, InAppPurchase inAppPurchase) {
        Float delimiter = 0F;
        Integer duration = inAppPurchase.getDurationValue();

        if (inAppPurchase.getType().equals(Constants.PurchaseItemTypeEnum.DEFAULT.getTypeValue())) {
            switch (duration) {
                case 1: delimiter = localData.denominator1month;
                break;
                case 3: delimiter = localData.denominator3months;
                break;
                case 6: delimiter = localData.denominator6months;
                break;
                case 12: delimiter = localData.denominator12months;
                break;
                case 28: delimiter = localData.denominator1month;
                break;
            }
        } else if (inAppPurchase.getType().equals(Constants.PurchaseItemTypeEnum.BOOST.getTypeValue())) {
            switch (duration) {
                case 1: delimiter = localData.denominator1boost;
                break;
                case 5: delimiter = localData.denominator5boosts;
                break;
                case 10: delimiter = localData.denominator10boosts;
                break;
            }
        } else if (inAppPurchase.getType().equals(Constants.PurchaseItemTypeEnum.TRIAL.getTypeValue())) {
            switch (duration) {
                case 1:
                case 28: delimiter = localData.denominatorTrial;
                break;
            }
        }
        return delimiter;
    }

    public static String getSaveForPurchase(TypePaymentPages localData, InAppPurchase purchase, InAppPurchase basePurchase) {
        PurchaseDetails purchaseDetails = getPurchaseDetails(purchase);
        PurchaseDetails basePurchaseDetails = getPurchaseDetails(basePurchase);

        if (purchaseDetails != null && basePurchaseDetails != null) {
            float delimiter = getDelimiter(localData, purchase);
            float baseDelimiter = getDelimiter(localData, basePurchase);

            float monthPrice = purchaseDetails.getPriceForPeriod(delimiter).floatValue();
            float monthBasePrice = basePurchaseDetails.getPriceForPeriod(baseDelimiter).floatValue();

            Integer duration = purchase.getDurationValue();
            // On a TOTAL page the purchase's period price is first spread over its duration. For
            // example, a base price of 10 against 36 over 6 gives 10 − 6 = 4, or "40". Other page
            // types compare the period prices directly, and a dearer purchase yields a negative
            // percentage.
            float savedPrice = monthBasePrice - (localData.type.equals(Constants.TypeLocalPageType.TOTAL.getValue())
                    ? monthPrice / duration
                    : monthPrice);
            float percent = savedPrice / monthBasePrice * 100;
            return String.valueOf(Math.round(percent));
        }
        return null;
    }

    public static String getTotalPriceForPurchase(InAppPurchase inAppPurchase) {
        PurchaseDetails purchaseDetails = getPurchaseDetails(inAppPurchase);
        return purchaseDetails != null
                ? getFormattedPrice(purchaseDetails.getLanguageTag(), purchaseDetails.getPriceCurrencyCode(), purchaseDetails.getPriceDecimal(), false)
                : null;
    }

    /**
     * Linear scan where the first product id match wins. The result is null when no details are
     * loaded or none match.
     */
    public static PurchaseDetails getPurchaseDetails(InAppPurchase inAppPurchase) {
        List<PurchaseDetails> details = Data.getPurchaseDetails();
        PurchaseDetails result = null;

        if (details != null) {
            String inAppId = inAppPurchase.getInAppId();

            for (PurchaseDetails purchaseDetails : details) {
                if (purchaseDetails.getProductId().equals(inAppId)) {
                    result = purchaseDetails;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Always formats as US dollars in the device's default locale.
     */
    public static String getFormattedPrice(Double sum) {
        return getFormattedPrice(sum, false);
    }

    private static String getFormattedPrice(Double sum, boolean roundIfNeed) {
        return getFormattedPrice(Locale.getDefault().toLanguageTag(), "USD", new BigDecimal(sum), roundIfNeed);
    }

    /**
     * The fraction digits range from 0 to 2. In en-US, 9.5 shows as "$9.5" and 10 as "$10"; with
     * roundIfNeed, no decimals are shown. currencyCode must be a code Currency.getInstance
     * accepts.
     */
    private static String getFormattedPrice(String languageTag, String currencyCode, BigDecimal sum, boolean roundIfNeed) {
        NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.forLanguageTag(languageTag));
        nf.setCurrency(Currency.getInstance(currencyCode));
        nf.setMinimumFractionDigits(0);
        nf.setMaximumFractionDigits(roundIfNeed ? 0 : 2);
        return nf.format(sum);
    }

    /**
     * Returns 0 when the purchase has no matching store details.
     */
    public static long getPriceAmountMicros(InAppPurchase purchase) {
        PurchaseDetails purchaseDetails = getPurchaseDetails(purchase);
        return purchaseDetails != null
                ? purchaseDetails.getPriceAmountMicros()
                : 0L;
    }

    public static int getSubscribePerStringId(TypePaymentPages localData) {
        // Stays 0, which is not a string resource, when the page type matches none of the four.
        int resource = 0;
        if (localData.type.equals(Constants.TypeLocalPageType.TOTAL.getValue())) {
            resource = R.string.purchase_price_total;
        } else if (localData.type.equals(Constants.TypeLocalPageType.WEEK.getValue())) {
            resource = R.string.client_text_week;
        } else if (localData.type.equals(Constants.TypeLocalPageType.MONTH.getValue())) {
            resource = R.string.client_text_month;
        } else if (localData.type.equals(Constants.TypeLocalPageType.DAY.getValue())) {
            resource = R.string.client_text_day;
        }
        return resource;
    }

    public static int getBoostPerStringId(TypePaymentPages localData) {
        int resource;
        if (localData.type.equals(Constants.TypeLocalPageType.TOTAL.getValue())) {
            resource = R.string.purchase_price_total;
        } else {
            resource = R.string.purchase_price_per_boost;
        }
        return resource;
    }

    public static double roundToPrettyCents(double value) {
        // Moves a price to the nearest .49 or .99: 9.3 rounds to 9, which is below, so 9.49; 9.7
        // and 9.5 round to 10, so 9.99; an exact 9.0 gives 8.99.
        return Math.round(value) - value < 0
                ? Math.round(value) + 0.49
                : Math.round(value) - 0.01;
    }
}
