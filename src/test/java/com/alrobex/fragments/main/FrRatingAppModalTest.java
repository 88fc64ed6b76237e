/*
 * Drives the rating modal that shows when a chat is closed, with a fresh pair of users in each
 * test. leaveAChat signs up a man and a woman on the stub server and starts discovery for the man.
 * It marks the rating prompt as due, opens the chat through AcMain's extras and closes it. It
 * stores the Host and the man's token in fields that the tests and profile() then use. Each test
 * sets a star rating, lets the bar's change be handled, clicks writeReview, then checks the screen
 * for that branch and that the server recorded appRatedDt.
 */
package com.alrobex.fragments.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RatingBar;

import com.alrobex.Discovery;
import com.alrobex.App;
import com.alrobex.StubApi;
import com.alrobex.activities.AcMain;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.graphql.request.GraphqlMutation;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.stubs.launcher.Host;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rating modal after leaving a chat, its store branch and its feedback branch.
 */
@RunWith(RobolectricTestRunner.class)
public class FrRatingAppModalTest {

    /**
     * Set in leaveAChat to the Host that opened the chat; every later lookup in a test goes
     * through that one.
     */
    private Host host;
    private String token;

    @Test
    public void fourStarsOrMoreOpenTheStoreAndRateTheApp() throws Exception {
        // A store app is registered for the market link so the app can resolve it.
        // getNextStartedActivity then shows which intent was actually started.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.alrobex.dating"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        shadowOf(App.getContext().getPackageManager()).addResolveInfoForIntent(market, store);
        FrRatingAppModal modal = leaveAChat();

        ((RatingBar) modal.requireView().findViewById(R.id.rating)).setRating(5f);
        // Gives the rating bar's change time to be handled before writeReview reads it.
        host.settle(500);
        modal.requireView().findViewById(R.id.writeReview).performClick();

        Intent started = shadowOf(host.activity()).getNextStartedActivity();
        assertEquals(market.getData(), started.getData());
        // The poll passes once the profile's appRatedDt is a JSON primitive on the server, that
        // is, once the rating was recorded there.
        assertTrue(host.waitUntil(() -> profile().get("appRatedDt").isJsonPrimitive(), 10000));
    }

    @Test
    public void threeStarsOrFewerOpenTheFeedbackWhichIsSent() throws Exception {
        FrRatingAppModal modal = leaveAChat();

        ((RatingBar) modal.requireView().findViewById(R.id.rating)).setRating(2f);
        host.settle(500);
        modal.requireView().findViewById(R.id.writeReview).performClick();

        // Two stars take the feedback branch: FrSendFeedback is pushed, and the rating is still
        // recorded on the server.
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrSendFeedback, 10000));
        assertTrue(host.waitUntil(() -> profile().get("appRatedDt").isJsonPrimitive(), 10000));
        ((EditText) host.activity().findViewById(R.id.feedback)).setText("Short");
        host.activity().findViewById(R.id.footerButton).performClick();
        assertTrue(host.waitUntil(() -> host.dialog() != null, 5000));
        assertTrue(host.texts().toString(), host.texts().contains(host.activity().getString(R.string.report_reason_warning)));
        host.dialog().findViewById(android.R.id.button1).performClick();

        ((EditText) host.activity().findViewById(R.id.feedback)).setText("The search could be faster here");
        host.activity().findViewById(R.id.footerButton).performClick();
        assertTrue(host.waitUntil(() -> host.dialog() != null
                && host.texts().contains(host.activity().getString(R.string.report_reason_success_title)), 5000));
    }

    /**
     * A new man whose rating prompt is due opens a chat with a new woman, as a notification would,
     * and closes it: the rating modal shows.
     */
    private FrRatingAppModal leaveAChat() throws Exception {
        // nanoTime makes each address unique, so every run signs up new users on the same stub
        // server.
        token = StubApi.signUp("Adam", "a" + System.nanoTime() + "@example.com", "male", "female");
        StubApi.send(new GraphqlMutation(R.string.accept_agreements), token);
        String eve = StubApi.send(new GraphqlQuery(R.string.viewer_profile), StubApi.signUp("Eve", "e" + System.nanoTime() + "@example.com", "female", "male"))
                .getAsJsonObject("data").getAsJsonObject("viewer").getAsJsonObject("profile").get("id").getAsString();
        // Discovery.start signs the man in and must leave Data.PROFILE set, because the next line
        // reads its id. Its Host is replaced a few lines below.
        host = Discovery.start(token);
        // The rating flag is stored for a profile id, so it is set for the man's own id.
        App.getAppComponent().getDefaultPreferences().setShowRatingApp(true, Data.PROFILE.getId());

        // Opens AcMain straight into the chat with Eve, as a notification's intent would; the
        // back_stack extra is passed as it stands.
        host = new Host(AcMain.class, new Intent().putExtra("back_stack", "13.10.17/userChat/userProfile/peopleAround").putExtra("profile_id", eve));
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrChat, 20000));
        host.settle(500);
        // The close button sits inside the toolbar, so it is looked up in the toolbar's view.
        host.topFragment().requireView().findViewById(R.id.toolbar).findViewById(R.id.close).performClick();
        assertTrue(host.waitUntil(() -> host.dialog() != null, 10000));
        // The modal is found by its tag in the activity's fragment manager and cast for the tests'
        // view lookups.
        return (FrRatingAppModal) ((AcMain) host.activity()).getSupportFragmentManager().findFragmentByTag(FrRatingAppModal.Companion.getTAG());
    }

    /**
     * Reads the man's profile as the server has it. The checked exception is wrapped in an
     * IllegalStateException so the method can run inside waitUntil lambdas.
     */
    private JsonObject profile() {
        try {
            return StubApi.send(new GraphqlQuery(R.string.viewer_profile), token)
                    .getAsJsonObject("data").getAsJsonObject("viewer").getAsJsonObject("profile");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
