/*
 * Builds the registration mutation by pairing the caller's user input with installation data
 * gathered from the device when the mutation is constructed. Construction reads telephony and
 * Wi-Fi state through App.getContext(), so the app context must already be available. The
 * installation part is a RegistrationInfo whose info string is a Gson JSON dump of a ScammerInfo
 * snapshot. Both inputs travel together in MutationInput under the action id
 * R.string.user_registration.
 */
package com.alrobex.graphql.request;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.alrobex.App;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;

import java.util.TimeZone;

public class UserRegistrationMutation extends GraphqlMutation {
    public UserRegistrationMutation(Input input) {
        // Following MutationInput's parameter order, the caller's input becomes urmi and the new
        // RegistrationInfo becomes aimi.
        super(R.string.user_registration, new MutationInput(input, new RegistrationInfo()));
    }

    private static class ScammerInfo {
        String networkCountryIso;
        String networkOperatorName;
        String networkOperator;
        String simCountryIso;
        String simOperator;
        String simOperatorName;
        String timeZone;
        String BSSID;
        String SSID;
        String ipAddress;
        String advertisingId;

        ScammerInfo() {
            // Every value is read synchronously from system services during construction; the
            // TelephonyManager string getters may return empty strings when no SIM or network is
            // present.
            TelephonyManager telephonyManager = (TelephonyManager) App.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            advertisingId = Data.GOOGLE_ADVERTISING_ID;
            networkCountryIso = telephonyManager.getNetworkCountryIso();
            networkOperatorName = telephonyManager.getNetworkOperatorName();
            networkOperator = telephonyManager.getNetworkOperator();
            simCountryIso = telephonyManager.getSimCountryIso();
            simOperator = telephonyManager.getSimOperator();
            simOperatorName = telephonyManager.getSimOperatorName();
            timeZone = TimeZone.getDefault().getID();
            // Wi-Fi values describe only the current connection; the WifiManager is obtained from
            // the application context.
            WifiManager wifiMan = (WifiManager) App.getContext().getApplicationContext().getSystemService(
                    Context.WIFI_SERVICE);
            WifiInfo wifiInf = wifiMan.getConnectionInfo();
            BSSID = wifiInf.getBSSID();
            // getIpAddress returns the address packed into an int, so this stores the int's
            // decimal text, not dotted notation.
            ipAddress = String.valueOf(wifiInf.getIpAddress());
            SSID = wifiInf.getSSID();
        }

        @Override
        public String toString() {
            // Serialises every field of the snapshot with Gson, so RegistrationInfo.info carries
            // JSON text.
            return new Gson().toJson(this);
        }
    }

    private static class RegistrationInfo extends Input {
        String info;
        String affiliateFb;
        String advertiserId;
        String fbAppId;
        String iAd;
        String appsflyerInfo;

        RegistrationInfo() {
            info = new ScammerInfo().toString();
            // These four fields are always sent as empty strings.
            affiliateFb = "";
            advertiserId = "";
            fbAppId = "";
            iAd = "";
            // Copied unchanged from Data at construction time.
            appsflyerInfo = Data.APPS_FLYER_JSON;
        }
    }

    /**
     * Unlike the other nested classes, this one extends Variables rather than Input; it holds the
     * two inputs under the names aimi and urmi.
     */
    private static class MutationInput extends Variables {
        Input aimi;
        Input urmi;

        public MutationInput(Input urmi, Input aimi) {
            this.urmi = urmi;
            this.aimi = aimi;
        }
    }
}
