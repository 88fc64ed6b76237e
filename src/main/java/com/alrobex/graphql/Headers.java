/*
 * Builds and caches the HTTP headers sent with every GraphQL request: a PRETTYERRORS flag, a
 * User-Agent, an optional ACCESSTOKEN and a CLIENT header. The CLIENT value is a JSON object
 * describing the device, locale, currency, network, screen, timezone and notification setting. The
 * map is filled lazily on the first get() call and then reused, and later calls only refresh the
 * language fields when the default locale changes. setAccessToken writes into the same map, so a
 * new token reaches every later request.
 */
package com.alrobex.graphql;

import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.google.gson.JsonObject;
import com.alrobex.App;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.dating.BuildConfig;
import com.alrobex.dating.R;
import com.alrobex.utils.BuildTypeUtil;
import com.alrobex.utils.NetworkUtils;
import com.alrobex.utils.SystemUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class Headers {

    /**
     * Fixed when the class loads, and "1" only on dev builds.
     */
    private static final String PRETTY_ERRORS = BuildTypeUtil.isDev() ? "1" : "0";

    private static final Map<String, String> DEFAULT = new HashMap<>();
    private static final JsonObject CLIENT = new JsonObject();
    private static Locale sLocale;

    private static void init() {
        sLocale = Locale.getDefault();
        // Symbols come from Locale.US rather than the device locale, so the decsep and csymbol
        // values follow US conventions whatever the user's settings.
        DecimalFormatSymbols decimalFormatSymbols = ((DecimalFormat) NumberFormat.getInstance(Locale.US)).getDecimalFormatSymbols();
        String enabledPush = NotificationManagerCompat.from(App.getContext()).areNotificationsEnabled() ? "1" : "0";
        String timeZone = TimeZone.getDefault().getID();
        String webViewInfo = getScreenWidth() + "x" + getScreenHeight();
        String inetInfo = NetworkUtils.getConnectionTypeName();
        String decSeparator = String.valueOf(decimalFormatSymbols.getMonetaryDecimalSeparator());
        String decSeparatorNumbers = String.valueOf(decimalFormatSymbols.getDecimalSeparator());
        String dbrand = getDeviceBrand();
        String dname = getDeviceName();
        String did = Data.GOOGLE_ADVERTISING_ID;
        String osv = Build.VERSION.RELEASE;
        String ccode;
        try {
            // Currency.getInstance throws IllegalArgumentException when the locale's country is
            // missing or unsupported, and the "ccode" property is then left out.
            ccode = Currency.getInstance(sLocale).getCurrencyCode();
        } catch (IllegalArgumentException e) {
            ccode = null;
        }
        // The metric setting is sent as its enum ordinal, so reordering that enum changes what the
        // server receives.
        String metric = String.valueOf(SystemUtils.getMetric().ordinal());

        CLIENT.addProperty("id", Constants.CLIENT_ID);
        CLIENT.addProperty("dtype", "phone");
        CLIENT.addProperty("lang", getStringLocalForServer());
        CLIENT.addProperty("metric", metric);
        if (ccode != null) {
            CLIENT.addProperty("ccode", ccode);
        }
        CLIENT.addProperty("locale", getStringLocalForServer());
        CLIENT.addProperty("os", "android");
        CLIENT.addProperty("osv", osv);
        CLIENT.addProperty("did", did);
        CLIENT.addProperty("dbrand", dbrand);
        CLIENT.addProperty("dname", dname);
        CLIENT.addProperty("decsep", decSeparatorNumbers);
        CLIENT.addProperty("csymbol", decSeparator);
        CLIENT.addProperty("net", inetInfo);
        CLIENT.addProperty("screen", webViewInfo);
        CLIENT.addProperty("timezone", timeZone);
        CLIENT.addProperty("push", enabledPush);
        CLIENT.addProperty("buildv", BuildConfig.VERSION_NAME_BACKEND);

        DEFAULT.put("PRETTYERRORS", PRETTY_ERRORS);
        DEFAULT.put("CLIENT", CLIENT.toString());
        DEFAULT.put("User-Agent",  App.getContext().getString(R.string.app_name) + "/7.2.2 (Android)");

        // Added only when a token is stored; otherwise requests carry no ACCESSTOKEN until
        // setAccessToken supplies one.
        final String accessToken = App.getAppComponent().getDefaultPreferences().getAccessToken();
        if (!TextUtils.isEmpty(accessToken)) {
            DEFAULT.put("ACCESSTOKEN", accessToken);
        }
    }

    /**
     * The first call runs init, since the map starts empty. Later calls refresh only lang and
     * locale, and only when the default locale has changed. Push, network, screen and timezone
     * keep the values captured by init.
     */
    public static Map<String, String> get() {
        if (DEFAULT.isEmpty()) {
            init();
        } else if (!Locale.getDefault().equals(sLocale)) {
            sLocale = Locale.getDefault();
            CLIENT.addProperty("lang", getStringLocalForServer());
            CLIENT.addProperty("locale", getStringLocalForServer());
            // The header holds a string copy of the JSON, so it must be rebuilt after the
            // properties change.
            DEFAULT.put("CLIENT", CLIENT.toString());
        }
        return DEFAULT;
    }

    private static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    private static String getDeviceBrand() {
        return capitalize(Build.MANUFACTURER);
    }

    private static String getDeviceName() {
        return capitalize(Build.MODEL);
    }

    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            // For example, "samsung" becomes "Samsung", and a string that already starts in upper
            // case is returned unchanged.
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public static void setAccessToken(String accessToken) {
        // A null token is ignored, so this method can replace the stored token but never clear it.
        if (accessToken != null) {
            DEFAULT.put("ACCESSTOKEN", accessToken);
        }
    }

    /**
     * Needs sLocale, which is set on the first get() call. The legacy "in" code is rewritten to
     * "id", so "in_ID" becomes "id_ID"; replaceFirst changes the first "in_" found anywhere in the
     * string.
     */
    public static String getStringLocalForServer() {
        return sLocale.toString().replaceFirst("in_", "id_");
    }
}
