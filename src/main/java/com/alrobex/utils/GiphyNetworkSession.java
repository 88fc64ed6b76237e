package com.alrobex.utils;

import android.net.Uri;

import com.giphy.sdk.core.network.engine.DefaultNetworkSession;
import com.giphy.sdk.core.network.response.GenericResponse;
import com.giphy.sdk.core.threading.ApiTask;

import java.util.Map;

/**
 * Giphy's network session with its server taken from the setting alrobex.api.url (the app's backend,
 * which then answers Giphy's API under giphy/) when that is set; else Giphy's own server.
 */
public class GiphyNetworkSession extends DefaultNetworkSession {

    private static final String API_URL = System.getProperty("alrobex.api.url");

    @Override
    public <T extends GenericResponse> ApiTask<T> queryStringConnection(Uri serverUrl, String path, String method, Class<T> responseClass,
                                                                       Map<String, String> queryStrings, Map<String, String> requestProperties) {
        return super.queryStringConnection(API_URL == null ? serverUrl : Uri.parse(API_URL + "giphy"), path, method, responseClass,
                queryStrings, requestProperties);
    }
}
