/*
 * Owns one Socket.IO connection per activity and routes its events. Construction creates the
 * socket and registers listeners, and connect must be called afterwards. On each connect, the
 * socket id is sent in a GraphQL query. The returned id and token are then emitted as an
 * "authorization" event, and the acknowledgement's authorized flag is handed to
 * FirebaseMessageReceiver. The registration constructor listens only for the welcome-letter event,
 * while the main constructor feeds seventeen event types into EventHandler.
 */
package com.alrobex.socket;

import com.google.gson.Gson;
import com.alrobex.activities.AcBase;
import com.alrobex.activities.AcMain;
import com.alrobex.activities.AcRegistration;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.notifications.EventHandler;
import com.alrobex.notifications.FirebaseMessageReceiver;
import com.alrobex.utils.ToastUtils;

import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocketWrapper {
    private Socket mSocket;

    private Gson mJsonParser;

    public SocketWrapper(AcRegistration activity) {
        init(activity);

        // The listener runs on a socket thread, so the toast is posted to the UI thread.
        mSocket.on(Constants.SocketEvents.EVENT_WELCOME_LETTER_WAS_SENT.toString(), args -> {
            SocketMessage socketMessage = null;

            try {
                socketMessage = getSocketMessage(args);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The payload's e must equal the numeric form of this event's name; any other payload
            // arriving on this channel is ignored.
            if (socketMessage != null &&
                    socketMessage.e != null &&
                    socketMessage.e == Integer.parseInt(Constants.SocketEvents.EVENT_WELCOME_LETTER_WAS_SENT.toString())) {

                activity.runOnUiThread(() -> ToastUtils.showWelcomeLetterToast(activity));
            }
        });
    }

    public SocketWrapper(AcMain activity) {
        init(activity);

        // One listener serves all seventeen event names below, and telling them apart is left to
        // EventHandler through the message's e. Events that arrive while no viewer is logged in
        // are dropped.
        Emitter.Listener eventsListener = args -> {
            SocketMessage socketMessage = null;

            try {
                socketMessage = getSocketMessage(args);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (socketMessage != null &&
                    socketMessage.e != null &&
                    Data.isViewerLoggedIn()) {

                new EventHandler(activity).preHandleEvent(socketMessage);
            }
        };

        mSocket.on(Constants.SocketEvents.EVENT_LAST_MESSAGE_WAS_READ.toString(), eventsListener);
        mSocket.on(Constants.SocketEvents.EVENT_PROFILE_VIEW.toString(), eventsListener);
        mSocket.on(Constants.SocketEvents.EVENT_WINK.toString(), eventsListener);
        mSocket.on(Constants.SocketEvents.EVENT_QM_PAIR.toString(), eventsListener);
        mSocket.on(Constants.SocketEvents.EVENT_VIP_PROMO.toString(), eventsListener);
        mSocket.on(Constants.SocketEvents.EVENT_BOOST_PROMO.toString(), eventsListener);
        mSocket.on(Constants.SocketEvents.EVENT_NEW_USERS.toString(), eventsListener);
        mSocket.on(Constants.SocketEvents.EVENT_NEW_DAILY_MATCHES.toString(), eventsListener);
        mSocket.on(Constants.SocketEvents.EVENT_CHAT_MESSAGE.toString(), eventsListener);
        mSocket.on(Constants.SocketEvents.EVENT_WANTS_CHAT.toString(), eventsListener);
        mSocket.on(Constants.SocketEvents.EVENT_GIFT.toString(), eventsListener);
        mSocket.on(Constants.SocketEvents.EVENT_ADDED_TO_FAVORITES.toString(), eventsListener);
        mSocket.on(Constants.SocketEvents.EVENT_LIKED_PHOTO.toString(), eventsListener);
        mSocket.on(Constants.SocketEvents.EVENT_DATA_UPDATED.toString(), eventsListener);
        mSocket.on(Constants.SocketEvents.EVENT_CHAT_PHOTO_MODERATED.toString(), eventsListener);
        mSocket.on(Constants.SocketEvents.EVENT_CHAT_MESSAGE_DELETED.toString(), eventsListener);
        mSocket.on(Constants.SocketEvents.EVENT_ASHLEY_PUSH.toString(), eventsListener);

        // Stores the socket's connected state as read at the moment of disconnect.
        mSocket.on(Socket.EVENT_DISCONNECT, args -> FirebaseMessageReceiver.setIsSocketAlive(mSocket.connected()));
    }

    /**
     * Shared by both constructors. The connect listener fires on every connect, reconnects
     * included, so credentials are requested again each time.
     */
    private void init(AcBase activity) {
        mJsonParser = new Gson();
        mSocket = SocketGenerator.generate();

        mSocket.on(Socket.EVENT_CONNECT, args -> requestSocketCredentials(activity));
    }

    /**
     * Returns null unless the first argument is a JSONObject. That object is changed in place
     * before it is read back as a string.
     */
    private SocketMessage getSocketMessage(Object... args) throws JSONException {
        SocketMessage socketMessage = null;

        if (args.length > 0 && args[0] instanceof JSONObject) {
            JSONObject data = (JSONObject) args[0];

            // "screens" may arrive as a JSON string; turn it into an array before parsing
            if (data.has("screens") && data.get("screens") instanceof String) {
                // For example, {"screens":"[\"a\"]"} becomes {"screens":["a"]}, which Gson can map
                // onto the List field. A string that is not a JSON array throws JSONException out
                // to the caller.
                data.put("screens", new JSONArray(data.getString("screens")));
            }

            String jsonString = args[0].toString();
            socketMessage = mJsonParser.fromJson(jsonString, SocketMessage.class);
        }

        return socketMessage;
    }

    private void requestSocketCredentials(AcBase activity) {
        // Sends the current socket id, so this only works after a connect, when id() has been
        // assigned.
        GraphqlSingleton.query(new ObserverBase(activity.getHelper(),
                new GraphqlQuery(R.string.web_sockets, new GraphqlQuery.Variables(mSocket.id()))) {

            @Override
            public void onSuccess(GraphqlData graphqlData) {
                authorizeSocketEvents(graphqlData.viewer.webSockets);
            }

            @Override
            public void onError(Exception ex) {
            }
        });
    }

    private void authorizeSocketEvents(WebSockets webSockets) {
        // The acknowledgement carries the authorized flag. A reply that is not a JSONObject leaves
        // the stored flag unchanged.
        mSocket.emit("authorization", getAuthObject(webSockets), (Ack) args -> {
            SocketMessage socketMessage = null;

            try {
                socketMessage = getSocketMessage(args);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (socketMessage != null) {
                FirebaseMessageReceiver.setIsSocketAlive(socketMessage.authorized);
            }
        });
    }

    /**
     * If a JSONException occurs, the object is returned partly filled. The client id is a fixed
     * literal; the socket id and hash come from the GraphQL response.
     */
    private JSONObject getAuthObject(WebSockets dto) {
        JSONObject object = new JSONObject();

        try {
            object.put("mtvlclientid", "mtvlmain");
            object.put("mtvlsocketid", dto.mtvlSocketId);
            object.put("mtvlhash", dto.token);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return object;
    }

    public void connect() {
        // The null and state checks make repeated calls no-ops.
        if (mSocket != null && !mSocket.connected()) {
            mSocket.connect();
        }
    }

    public void disconnect() {
        if (mSocket != null && mSocket.connected()) {
            mSocket.disconnect();
        }
    }

    /**
     * Carries the values sent back to the server as mtvlsocketid and mtvlhash.
     */
    public static class WebSockets {
        String mtvlSocketId;
        String token;
    }
}
