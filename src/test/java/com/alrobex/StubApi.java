package com.alrobex;

import com.alrobex.graphql.request.BaseQuery;
import com.alrobex.dating.R;
import com.alrobex.graphql.request.GenerateAccessTokenMutation;
import com.alrobex.graphql.request.GraphqlMutation;
import com.alrobex.graphql.request.InterestsMutation;
import com.alrobex.graphql.request.PortrayYourSelfInput;
import com.alrobex.graphql.request.RegistrationMutation;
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
     * Sets one remote-config value on the server (as its console would; null removes it) and
     * answers the value it had (null: none), for the test to put back.
     */
    public static String remoteConfig(String key, String value) throws Exception {
        String url = System.getProperty("alrobex.api.url") + "remote-config";
        JsonObject values;
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            values = new Gson().fromJson(response.body().string(), JsonObject.class);
        }
        JsonObject body = new JsonObject();
        body.addProperty(key, value);
        CLIENT.newCall(new Request.Builder().url(url)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build()).execute().close();
        return values.has(key) ? values.get(key).getAsString() : null;
    }

    /** What the server holds of the token's user (viewer_profile, as the app asks it). */
    public static String profile(String accessToken) {
        try {
            return send(new com.alrobex.graphql.request.GraphqlQuery(R.string.viewer_profile), accessToken).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The moderators delete the user's photos for the reason (the server's staff console).
     */
    public static void deletePhotos(String email, String reason) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("reason", reason);
        console("moderation", body.toString());
    }

    /** A request to one of the server's staff consoles (ads, experiments, offers, moderation). */
    public static void console(String path, String json) throws Exception {
        CLIENT.newCall(new Request.Builder().url(System.getProperty("alrobex.api.url") + path)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build()).execute().close();
    }

    /**
     * Signs a new user up with the app's own registration mutation and finishes their registration,
     * as a user who walked every step would; answers their session token.
     */
    public static String signUp(String firstName, String email, String sex, String lookingFor) throws Exception {
        JsonObject data = send(new RegistrationMutation(firstName, email, "", sex, lookingFor, "1990-05-01", false), null)
                .getAsJsonObject("data");
        String token = data.getAsJsonObject("addInstallationInfo").getAsJsonObject("viewer").get("accessToken").getAsString();
        // The answers of the profile steps (a seed member's), so that no step is left open.
        send(new GraphqlMutation(R.string.update_profile, new PortrayYourSelfInput(gid("intent:2"), gid("relationshipStatus:1"),
                gid("kidsAtHome:1"), gid("wantsKids:1"), gid("ethnicity:6"), gid("religion:8"), gid("education:3"),
                gid("bodyType:2"), gid("smokes:1"), gid("drinks:2"), 182)), token);
        send(new InterestsMutation(R.string.update_profile, java.util.Arrays.asList(gid("interest:9054841"),
                gid("interest:9054857"), gid("interest:9054880"), gid("interest:9054914"), gid("interest:9131301"))), token);
        send(new GraphqlMutation(R.string.finish_registration), token);
        return token;
    }

    private static String gid(String raw) {
        return java.util.Base64.getEncoder().encodeToString(raw.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /**
     * A new session token of a user the server knows (stubs/server's seed data).
     */
    public static String login(String email, String password) throws Exception {
        JsonObject data = send(new GenerateAccessTokenMutation(email, password, null), null).getAsJsonObject("data");
        return data.getAsJsonObject("generateAccessToken").getAsJsonObject("viewer").get("accessToken").getAsString();
    }
}
