/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, which no registry
 * serves here), written from the app's own calls (managers/FirebaseRemoteConfigManager,
 * helpers/HelperBase). The values are the defaults of an XML resource (setDefaultsAsync), over which
 * fetchAndActivate lays those that the app's backend stand-in (stubs/server) serves at
 * GET <alrobex.api.url>remote-config. Without that setting only the defaults apply.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {

    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig sInstance;

    private final Context mContext;

    private final Map<String, String> mDefaults = new ConcurrentHashMap<>();

    private final Map<String, String> mActivated = new ConcurrentHashMap<>();

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    private FirebaseRemoteConfig(Context context) {
        mContext = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseRemoteConfig(FirebaseApp.getInstance().getApplicationContext());
        }
        return sInstance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /**
     * Reads a <defaultsMap> of <entry><key/><value/></entry> items.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser parser = mContext.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlResourceParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlResourceParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlResourceParser.TEXT && "value".equals(tag) && key != null) {
                    mDefaults.put(key, parser.getText().trim());
                } else if (event == XmlResourceParser.END_TAG) {
                    tag = null;
                }
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /**
     * True when the server gave values, which are active from then on.
     */
    public Task<Boolean> fetchAndActivate() {
        String server = System.getProperty("alrobex.api.url");
        if (server == null) {
            return Tasks.forResult(false);
        }
        return Tasks.call(mExecutor, () -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(new URL(server), "remote-config").openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                JSONObject values = new JSONObject(out.toString("UTF-8"));
                // The fetched template replaces the active one: a key that the server no longer has is dropped.
                mActivated.keySet().removeIf(key -> !values.has(key));
                for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    mActivated.put(key, values.getString(key));
                }
                return values.length() > 0;
            } finally {
                connection.disconnect();
            }
        });
    }

    public Task<FirebaseRemoteConfigInfo> ensureInitialized() {
        return Tasks.forResult(new FirebaseRemoteConfigInfo());
    }

    /**
     * The active value, else the default, else "".
     */
    public String getString(String key) {
        String value = mActivated.get(key);
        if (value == null) {
            value = mDefaults.get(key);
        }
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        return TRUE.matcher(getString(key)).matches();
    }
}
