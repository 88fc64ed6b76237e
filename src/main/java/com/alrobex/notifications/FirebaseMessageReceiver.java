/*
 * Receives Firebase push messages and keeps the device's push token registered with the backend.
 * onMessageReceived parses each payload into a SocketMessage, skips events the live socket is
 * expected to deliver, and once remote config and the cached AppConfig are ready it passes the
 * message to EventHandler on the main thread. Registration state is kept in DefaultPreferences:
 * registerFirebaseToken and onNewToken set it through a GraphQL mutation, and
 * unregisterFirebaseToken clears it. The two static flags are set from outside by the setters and
 * read on every incoming message.
 */
package com.alrobex.notifications;

import android.os.Handler;

import androidx.annotation.StringRes;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.alrobex.App;
import com.alrobex.DefaultPreferences;
import com.alrobex.anal.AnalUtil;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.request.FirebaseTokenMutation;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.AppConfig;
import com.alrobex.models.BaseModel;
import com.alrobex.socket.SocketMessage;
import com.alrobex.utils.CrashlyticsUtils;

import java.util.Map;

public class FirebaseMessageReceiver extends FirebaseMessagingService {

    /**
     * Resolved once, when the class is first loaded, so the app component must already exist
     * before any static method or the service runs.
     */
    private static final DefaultPreferences sDefaultPreferences;
    /**
     * While true, events the socket handles are ignored here to avoid handling them twice;
     * defaults to false, so every event is processed until set.
     */
    private static boolean mIsSocketAlive;
    /**
     * Boxed on purpose: null means never configured and lets all pushes through, even with no
     * logged-in viewer.
     */
    private static Boolean mIsPushProcessingEnabled;

    static {
        sDefaultPreferences = App.getAppComponent().getDefaultPreferences();
    }

    public static void setPushProcessingEnabled(boolean isEnabled) {
        mIsPushProcessingEnabled = isEnabled;
    }

    public static void setIsSocketAlive(boolean mIsSocketAlive) {
        FirebaseMessageReceiver.mIsSocketAlive = mIsSocketAlive;
    }

    public static void registerFirebaseToken(String token) {
        sendRequest(R.string.register_firebase_token, true, null, token);
    }

    /**
     * The registered flag is cleared before the request is sent, so it stays false even if the
     * server call fails; the listener runs on both success and error.
     */
    public static void unregisterFirebaseToken(CompleteListener completeListener) {
        sDefaultPreferences.setFirebaseTokenRegistered(false);
        sendRequest(R.string.unregister_firebase_token, false, completeListener, null);
    }

    /**
     * Shared by register and unregister; the token is null for unregister, and only a successful
     * register sets the flag true. An error leaves the flag unchanged.
     */
    private static void sendRequest(@StringRes int queryId,
                                    final boolean register,
                                    final CompleteListener completeListener,
                                    String token) {
        String installationId = sDefaultPreferences.getInstallationId();
        FirebaseTokenMutation tokenMutation = new FirebaseTokenMutation(queryId, token, installationId);
        ObserverBase observer = new ObserverBase(null, tokenMutation) {
            @Override
            public void onError(Exception e) {
                if (completeListener != null) completeListener.onComplete();
            }

            @Override
            public void onSuccess(GraphqlData data) {
                if (register) sDefaultPreferences.setFirebaseTokenRegistered(true);
                if (completeListener != null) completeListener.onComplete();
            }
        };
        GraphqlSingleton.mutation(observer);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // Reads as null || (enabled && logged in): once the flag is set, pushes need both the flag
        // and a logged-in viewer.
        if (mIsPushProcessingEnabled == null || mIsPushProcessingEnabled && Data.isViewerLoggedIn()) {

            SocketMessage socketMessage;
            String appData = data.get("app-data");
            try {
                // Payloads carrying an "app-data" JSON string are parsed with Gson; otherwise the
                // flat data map is turned into the message.
                socketMessage = appData != null ? new Gson().fromJson(appData, SocketMessage.class) : new SocketMessage(data);
                if (socketMessage.e != null) {
                    Constants.SocketEvents event = Constants.SocketEvents.value(socketMessage.e.toString());
                    // With no socket, or for an event the socket does not cover, the push is the
                    // only delivery path, so it is handled here.
                    if (!mIsSocketAlive || !SocketMessage.isHandledBySocket(event)) {
                        HelperBase helperBase = new HelperBase(null);
                        helperBase.ensureRemoteConfigInitialized().addOnCompleteListener(task -> {
                            if (Data.APP_CONFIG == null) {
                                // Falls back to the serialized copy when the in-memory config is
                                // missing, for example after the process was started just for this
                                // push; with neither, the message is dropped.
                                Data.APP_CONFIG = (AppConfig) BaseModel.readSerializable("AppConfig");
                            }
                            if (Data.APP_CONFIG == null) {
                                return;
                            }
                            socketMessage.isPush = true;
                            AnalUtil.trackPushReceived("pushReceived", socketMessage.event, socketMessage.owner, socketMessage.e);

                            // onMessageReceived runs off the main thread, so the event handling
                            // that touches UI is posted to the main looper.
                            Handler handler = new Handler(getMainLooper());
                            handler.post(() -> new EventHandler(helperBase).preHandleEvent(socketMessage));
                        });
                    }
                }
            } catch (Throwable throwable) {
                // Any parse or handling failure is logged to Crashlytics and the message is
                // dropped without rethrowing.
                throwable.printStackTrace();
                CrashlyticsUtils.logException(throwable);
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        sDefaultPreferences.setFirebaseToken(token);
        // A new token always starts unregistered; it is only sent to the server when the viewer is
        // logged in with an access token.
        sDefaultPreferences.setFirebaseTokenRegistered(false);
        if (sDefaultPreferences.getAccessToken() != null && Data.isViewerLoggedIn()) {
            registerFirebaseToken(token);
        }
        // The AppsFlyer uninstall token is updated whatever the login state.
        AppsFlyerLib.getInstance().updateServerUninstallToken(this, token);
    }

    public interface CompleteListener {
        void onComplete();
    }
}
