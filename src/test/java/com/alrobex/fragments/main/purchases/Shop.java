package com.alrobex.fragments.main.purchases;

import android.view.View;

import com.alrobex.Discovery;
import com.alrobex.StubApi;
import com.alrobex.activities.AcMain;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.profile.dashboard.FrMyProfileDashboard;
import com.alrobex.fragments.main.profile.settings.FrAccountSettings;
import com.alrobex.fragments.main.profile.settings.FrDeleteMyAccount;
import com.alrobex.fragments.main.profile.settings.FrSettings;
import com.alrobex.graphql.request.BuyMutation;
import com.alrobex.graphql.request.CreateStripePaymentMethodMutation;
import com.alrobex.graphql.request.GraphqlMutation;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.graphql.request.Input;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.fragments.main.purchases.trial.FrFreeTrial;
import com.alrobex.models.InAppPurchase;
import com.alrobex.stubs.launcher.Host;
import com.alrobex.ui.views.PurchaseCardBoost;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.function.Predicate;


import static org.junit.Assert.assertTrue;

/**
 * What the purchase tests share: a fresh user (set up on the server first when a test needs it),
 * the app started up to AcMain, taps on the screen, and the user's profile as the server holds it.
 */
final class Shop {

    final String email = "buyer" + System.nanoTime() + "@example.com";
    final String token;
    Host host;

    Shop() throws Exception {
        // The app keeps its session in static fields, which outlive the previous test's app.
        Data.PROFILE = null;
        Data.ASHLEY_PROFILE = null;
        People.clearAll();
        token = StubApi.signUp("Buyer", email, "male", "female");
        StubApi.send(new GraphqlMutation(R.string.update_profile, new Portrait()), token);
        StubApi.send(new GraphqlMutation(R.string.accept_agreements), token);
    }

    /** What the registration steps ask a man for: his social info and five interests (he has accepted the terms too). */
    private static final class Portrait extends Input {
        final String intent = id("intent:1"), relationshipStatus = id("relationshipStatus:1"), kidsAtHome = id("kidsAtHome:1"),
                wantsKids = id("wantsKids:1"), ethnicity = id("ethnicity:1"), religion = id("religion:1"),
                education = id("education:1"), bodyType = id("bodyType:1"), smokes = id("smokes:1"), drinks = id("drinks:1");
        final int cmHeight = 180;
        final List<String> interests = Arrays.asList(id("interest:9054841"), id("interest:9131292"),
                id("interest:9131293"), id("interest:9131294"), id("interest:9054851"));

        private static String id(String raw) {
            return Base64.getEncoder().encodeToString(raw.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The A/B-test console of the server puts the user in an experiment (credits.exp: the coins model). */
    Shop experiment(String name) throws Exception {
        console("experiments", name);
        return this;
    }

    /** The marketing console sends the user Ashley's special offer. */
    void ashleyOffer() throws Exception {
        console("offers", null);
    }

    private void console(String path, String name) throws Exception {
        Discovery.console(path, email, name);
    }

    /** The user pays a VIP plan by card on the web: the server then holds a card subscription. */
    Shop vipByCard() throws Exception {
        String method = StubApi.send(new CreateStripePaymentMethodMutation(R.string.create_stripe_payment_method,
                "4242424242424242", 12, 2040, "123", "Buyer"), token).getAsJsonObject("data")
                .getAsJsonObject("createStripePaymentMethod").get("paymentMethodId").getAsString();
        InAppPurchase plan = new Gson().fromJson("{\"inAppId\":\"vip_3_months\"}", InAppPurchase.class);
        StubApi.send(new BuyMutation(R.string.buy_vip, plan, method, null, null), token);
        return this;
    }

    Shop start() {
        host = Discovery.start(token);
        host.settle(1000);
        return this;
    }

    /** Taps the view with that id: on the top screen, or else on the activity (the bottom tabs). */
    void tap(int id) {
        View root = host.topFragment() == null ? null : host.topFragment().getView();
        View view = root == null ? null : root.findViewById(id);
        if (view == null) view = host.activity().findViewById(id);
        assertTrue("no view to tap", view != null && view.isShown());
        // A boost pack card takes its taps on its inner card.
        if (view instanceof PurchaseCardBoost) view = ((PurchaseCardBoost) view).getCardView();
        view.performClick();
        host.settle(300);
    }

    /** Waits until the top screen is of that class. */
    void waitFor(Class<?> screen) {
        assertTrue("not shown: " + screen.getSimpleName(), host.waitUntil(() -> screen.isInstance(host.topFragment()), 20000));
        host.settle(500);
    }

    void waitForText(String text) {
        assertTrue("not shown: " + text, host.waitUntil(() -> host.texts().contains(text), 20000));
    }

    /** The free-trial offer (its modal) that the delete-my-account screen opens. */
    void openFreeTrial() {
        openAccountSettings();
        tap(R.id.account_settings_delete_my_account);
        waitFor(FrDeleteMyAccount.class);
        tap(R.id.delete_my_account_reason_stub);
        waitFor(FrFreeTrial.class);
        assertTrue(host.waitUntil(() -> host.dialog() != null, 10000));
    }

    /** Profile tab, then the dashboard's settings, then account settings. */
    void openAccountSettings() {
        tap(R.id.profile);
        waitFor(FrMyProfileDashboard.class);
        tap(R.id.settings);
        waitFor(FrSettings.class);
        tap(R.id.settings_account_settings);
        waitFor(FrAccountSettings.class);
    }

    boolean progressShown() {
        View root = host.topFragment().requireView();
        View progress = root.findViewById(R.id.full_screen_progress);
        if (progress == null) progress = root.findViewById(R.id.fullScreenProgress);
        return progress != null && progress.isShown();
    }

    /** Waits (the app running meanwhile) until the server's profile of the user passes the check. */
    boolean serverShows(Predicate<JsonObject> check) {
        return host.waitUntil(() -> {
            try {
                return check.test(profile());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 10000);
    }

    JsonObject profile() throws Exception {
        return StubApi.send(new GraphqlQuery(R.string.viewer_profile), token)
                .getAsJsonObject("data").getAsJsonObject("viewer").getAsJsonObject("profile");
    }
}
