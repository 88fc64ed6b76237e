// Part of the stand-in for the app's backend (stubs/server): the store catalogue of the Google Play
// Billing stand-in (stubs/libs/com/android/billingclient/api), served at
//   GET /billing/skus?type=subs|inapp   (without type: both kinds)
// as a JSON array of products {sku, type, price, priceAmountMicros, priceCurrencyCode,
// subscriptionPeriod, freeTrialPeriod, introductoryPrice, introductoryPriceAmountMicros,
// introductoryPricePeriod}, computed from the products of the app config (appConfig.inAppPurchases):
// "subscription" products are the "subs" kind, "payment" products the "inapp" kind; the price is the
// product's price in its "currency" (USD when the product names none); a subscription's period
// follows its duration ("3 months" -> P3M, "12 months" -> P1Y, "boosts per month" -> P1M); a free
// trial or an introductory price exists only where the product names one (freeTrialPeriod,
// introductoryPrice, introductoryPricePeriod).
package com.alrobex.stubs.server;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Billing {

    static final String SUBS = "subs";
    static final String INAPP = "inapp";

    private static final Pattern PER_UNIT = Pattern.compile("\\bper\\s+(day|week|month|year)\\b");
    private static final Pattern UNIT = Pattern.compile("\\b(day|week|month|year)s?\\b");

    private Billing() {
    }

    /** GET /billing/skus?type=subs|inapp */
    static void skus(HttpExchange ex, Store store) throws IOException {
        try {
            if (!"GET".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", "GET only");
                return;
            }
            String type = query(ex.getRequestURI().getRawQuery()).get("type");
            if (type != null && !type.equals(SUBS) && !type.equals(INAPP)) {
                send(ex, 400, "text/plain", "type is subs or inapp");
                return;
            }
            List<Map<String, Object>> products;
            synchronized (store) {
                products = catalogue(store, type);
            }
            send(ex, 200, "application/json; charset=utf-8",
                    new GsonBuilder().serializeNulls().disableHtmlEscaping().create().toJson(products));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    /** The catalogue entries of that kind (null: all), in the order of the app config. */
    static List<Map<String, Object>> catalogue(Store store, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        Object list = store.appConfig.get("inAppPurchases");
        if (!(list instanceof List)) {
            return out;
        }
        for (Object o : (List<?>) list) {
            if (!(o instanceof Map)) continue;
            Map<?, ?> p = (Map<?, ?>) o;
            String kind = "subscription".equals(p.get("purchaseType")) ? SUBS
                    : "payment".equals(p.get("purchaseType")) ? INAPP : null;
            Object id = p.get("inAppId");
            if (kind == null || id == null || !(p.get("price") instanceof Number) || (type != null && !type.equals(kind))) {
                continue;
            }
            String currency = p.get("currency") instanceof String ? (String) p.get("currency") : "USD";
            Map<String, Object> sku = new LinkedHashMap<>();
            sku.put("sku", String.valueOf(id));
            sku.put("type", kind);
            BigDecimal price = new BigDecimal(p.get("price").toString());
            sku.put("price", priceText(price, currency));
            sku.put("priceAmountMicros", micros(price));
            sku.put("priceCurrencyCode", currency);
            sku.put("subscriptionPeriod", SUBS.equals(kind) ? period(p.get("durationValue"), p.get("durationText")) : "");
            sku.put("freeTrialPeriod", SUBS.equals(kind) && p.get("freeTrialPeriod") instanceof String ? p.get("freeTrialPeriod") : "");
            if (SUBS.equals(kind) && p.get("introductoryPrice") instanceof Number) {
                BigDecimal intro = new BigDecimal(p.get("introductoryPrice").toString());
                sku.put("introductoryPrice", priceText(intro, currency));
                sku.put("introductoryPriceAmountMicros", micros(intro));
                sku.put("introductoryPricePeriod", p.get("introductoryPricePeriod") instanceof String ? p.get("introductoryPricePeriod") : "");
            } else {
                sku.put("introductoryPrice", "");
                sku.put("introductoryPriceAmountMicros", 0L);
                sku.put("introductoryPricePeriod", "");
            }
            out.add(sku);
        }
        return out;
    }

    private static long micros(BigDecimal price) {
        return price.movePointRight(6).longValue();
    }

    /** As the store shows a price to a US account, e.g. "$29.99" or "€9.99". */
    private static String priceText(BigDecimal price, String currency) {
        NumberFormat f = NumberFormat.getCurrencyInstance(Locale.US);
        try {
            f.setCurrency(Currency.getInstance(currency));
        } catch (IllegalArgumentException e) {
            return price.toPlainString() + " " + currency;
        }
        return f.format(price);
    }

    /**
     * An ISO 8601 period from a product's duration: "per month" -> P1M (the value then counts
     * something else, e.g. boosts), "3 months" -> P3M, "12 months" -> P1Y, "3 days" -> P3D; "" when
     * the text names no unit.
     */
    static String period(Object value, Object text) {
        String t = text == null ? "" : text.toString().toLowerCase(Locale.ROOT);
        Matcher per = PER_UNIT.matcher(t);
        if (per.find()) {
            return "P1" + Character.toUpperCase(per.group(1).charAt(0));
        }
        Matcher unit = UNIT.matcher(t);
        if (unit.find()) {
            int n = value instanceof Number && ((Number) value).intValue() > 0 ? ((Number) value).intValue() : 1;
            if (unit.group(1).equals("month") && n % 12 == 0) {
                return "P" + n / 12 + "Y";
            }
            return "P" + n + Character.toUpperCase(unit.group(1).charAt(0));
        }
        return "";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            m.putIfAbsent(k, v);
        }
        return m;
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
