package com.alrobex;

import com.alrobex.graphql.request.BaseQuery;
import com.alrobex.graphql.request.GenerateAccessTokenMutation;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * What the tests ask stubs/server themselves, with the app's own query texts and request classes:
 * the data a test needs before the app starts (a session token of a known user...).
 */
public final class StubApi {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private StubApi() {
    }

    public static JsonObject send(BaseQuery query, String accessToken) throws Exception {
        Request.Builder request = new Request.Builder()
                .url(System.getProperty("alrobex.api.url") + "graphql")
                .post(RequestBody.create(new Gson().toJson(query), MediaType.get("application/json")));
        if (accessToken != null) {
            request.header("ACCESSTOKEN", accessToken);
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    /**
     * A new session token of a user the server knows (stubs/server's seed data).
     */
    public static String login(String email, String password) throws Exception {
        JsonObject data = send(new GenerateAccessTokenMutation(email, password, null), null).getAsJsonObject("data");
        return data.getAsJsonObject("generateAccessToken").getAsJsonObject("viewer").get("accessToken").getAsString();
    }
}
