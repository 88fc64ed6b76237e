package com.alrobex;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alrobex.activities.AcMain;
import com.alrobex.activities.AcSplashScreen;
import com.alrobex.dating.R;
import com.alrobex.graphql.Headers;
import com.alrobex.graphql.request.BaseQuery;
import com.alrobex.graphql.request.BuyMutation;
import com.alrobex.graphql.request.CreateStripePaymentMethodMutation;
import com.alrobex.graphql.request.GraphqlMutation;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.models.InAppPurchase;
import com.alrobex.services.UploadPhotosService;
import com.alrobex.stubs.launcher.Host;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The users of the main-screen and discovery tests: fresh accounts (with a photo where an action
 * needs one), signed in and taken through the start to AcMain.
 */
public final class Discovery {

    private Discovery() {
    }

    /** A new user who accepted the privacy terms and did the registration steps (one photo); their token. */
    public static String user(String firstName, String sex, String lookingFor) throws Exception {
        return user(firstName, "d" + System.nanoTime() + "@example.com", sex, lookingFor);
    }

    /** The same, with the email that the server's staff console (console) knows them by. */
    public static String user(String firstName, String email, String sex, String lookingFor) throws Exception {
        String token = StubApi.signUp(firstName, email, sex, lookingFor);
        StubApi.send(new GraphqlMutation(R.string.accept_agreements), token);
        // The steps a signed-in user must have done (describe yourself, interests, a photo), here
        // with a seed user's answers.
        JsonObject seed = StubApi.send(new GraphqlQuery(R.string.viewer_profile), StubApi.login("mike@example.com", "mike-pass"))
                .getAsJsonObject("data").getAsJsonObject("viewer").getAsJsonObject("profile");
        JsonObject socialInfo = seed.getAsJsonObject("socialInfo");
        socialInfo.entrySet().removeIf(e -> e.getValue().isJsonNull());
        send(R.string.update_profile, socialInfo, token);
        JsonObject interests = new JsonObject();
        interests.add("interestIds", seed.get("interests"));
        send(R.string.add_interests, interests, token);
        photo(token);
        return token;
    }

    /** Uploads one more photo for the user, as the app's upload service sends it. */
    public static void photo(String token) throws Exception {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, (int) System.nanoTime());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "image.jpg", RequestBody.create(jpeg.toByteArray(), MediaType.get("image/jpeg")))
                .build();
        Request request = new Request.Builder().url(System.getProperty("alrobex.api.url") + "photoupload")
                .header("ACCESSTOKEN", token).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
        }
    }

    /**
     * The server's staff console: "experiments" puts the user in an A/B experiment (credits.exp: the
     * coins model), "offers" sends them Ashley's special offer.
     */
    public static void console(String path, String email, String name) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("name", name);
        StubApi.console(path, body.toString());
    }

    /** The user buys 100 coins by card on the web. */
    public static void coins(String token) throws Exception {
        String method = StubApi.send(new CreateStripePaymentMethodMutation(R.string.create_stripe_payment_method,
                "4242424242424242", 12, 2040, "123", "Buyer"), token).getAsJsonObject("data")
                .getAsJsonObject("createStripePaymentMethod").get("paymentMethodId").getAsString();
        StubApi.send(new BuyMutation(R.string.buy_coins, new Gson().fromJson("{\"inAppId\":\"100credits_price1\"}",
                InAppPurchase.class), method, null, null), token);
    }

    /** The user id of a token's user. */
    public static String id(String token) throws Exception {
        return StubApi.send(new GraphqlQuery(R.string.viewer_profile), token).getAsJsonObject("data")
                .getAsJsonObject("viewer").getAsJsonObject("profile").get("id").getAsString();
    }

    /** Opens the app signed in as the token's user, as far as the main screen. */
    public static Host start(String token) {
        App.getAppComponent().getDefaultPreferences().setAccessToken(token);
        // A new process reads the stored token into the request headers; this one started earlier.
        Headers.setAccessToken(token);
        // The profile screens bind the photo-upload service: here it runs in this process.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), UploadPhotosService.class),
                Robolectric.setupService(UploadPhotosService.class).onBind(new Intent()));
        Host host = new Host(AcSplashScreen.class, new Intent(Intent.ACTION_MAIN));
        assertTrue(where(host), host.waitFor(AcMain.class, 120000));
        return host;
    }

    /** Sends one of the app's query texts with {"input": input}. */
    public static JsonObject send(int queryId, JsonObject input, String token) throws Exception {
        JsonObject variables = new JsonObject();
        variables.add("input", input);
        return StubApi.send(new Query(queryId, variables), token);
    }

    /** A query text with variables of one's own (Gson writes no anonymous classes). */
    private static final class Query extends BaseQuery {
        Query(int queryId, Object variables) {
            query = App.getContext().getString(queryId);
            this.variables = variables;
        }
    }

    /** Taps the text as a user would: the nearest view around it that takes clicks. False if not shown. */
    public static boolean click(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) {
            View view = root;
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                if (view.getParent() instanceof ListView) {
                    ListView list = (ListView) view.getParent();
                    return list.performItemClick(view, list.getPositionForView(view), 0);
                }
                view = (View) view.getParent();
            }
            return view.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (click(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** What the screen shows, for a failed check's message. */
    public static String where(Host host) {
        return host.activity() + " " + host.topFragment() + " " + host.dialog() + " " + host.texts();
    }
}
