package com.alrobex.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alrobex.App;

/**
 * The device's connection, as the system reports it.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * "WIFI", "MOBILE"... or "" without a connection; sent to the server in the CLIENT header.
     */
    public static String getConnectionTypeName() {
        NetworkInfo info = getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }
}
