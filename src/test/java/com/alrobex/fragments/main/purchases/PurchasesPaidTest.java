/*
 * Robolectric tests that drive each purchase flow with the test billing client set to pay. Each
 * checks the result twice: in the app's static profile Data.PROFILE and in the profile the server
 * returns through Shop.profile. Every test builds a fresh Shop user and taps its way to a purchase
 * screen. It then taps the buy button and waits up to 20 seconds for the app state to change
 * before it reads the server. The paid flag is static, so it is switched on before every test and
 * off after it.
 */
package com.alrobex.fragments.main.purchases;

import com.android.billingclient.api.BillingClient;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.FrChat;
import com.alrobex.fragments.main.profile.dashboard.FrMyProfileDashboard;
import com.alrobex.fragments.main.purchases.subs.FrBoostProfile;
import com.alrobex.fragments.main.purchases.subs.FrSubscribe;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Purchases with the billing stand-in set to paid by the test: store purchases go through to the
 * server, and the app shows what the server then holds.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchasesPaidTest {

    @Before
    public void paid() {
        // This is set before any Shop starts the app, so every purchase in the test meets a store
        // that pays.
        BillingClient.setTestPaid(true);
    }

    @After
    public void unpaid() {
        // JUnit runs this even when a test fails, so the static flag cannot carry into a later
        // test in the same process.
        BillingClient.setTestPaid(false);
    }

    /**
     * This is the shared path to a bought VIP plan: profile tab, dashboard upgrade button,
     * subscribe screen, buy. It returns only once the upsale screen is on top, which marks the
     * finished purchase, so callers can check it or go on from there.
     */
    private static Shop vipBought() throws Exception {
        Shop shop = new Shop().start();
        shop.tap(R.id.profile);
        shop.waitFor(FrMyProfileDashboard.class);
        shop.tap(R.id.upgradeBtn);
        shop.waitFor(FrSubscribe.class);
        // The footer button buys the plan that the subscribe screen offers, which buyVip expects
        // to be vip_6_months.
        shop.tap(R.id.footer_button);
        // After the purchase the spy kit is offered.
        shop.waitFor(FrUpsale.class);
        return shop;
    }

    @Test
    public void buyVip() throws Exception {
        Shop shop = vipBought();

        // The app's static profile and the server's profile must agree that the user is VIP.
        assertTrue(Data.PROFILE.getIsVip());
        JsonObject profile = shop.profile();
        assertTrue(profile.get("isVip").getAsBoolean());
        assertEquals("vip_6_months", profile.getAsJsonObject("vipSubscription").get("inAppId").getAsString());
    }

    @Test
    public void buySpyKit() throws Exception {
        Shop shop = vipBought();

        // This buys the spy kit on the upsale screen that vipBought left on top.
        shop.tap(R.id.continueBtn);

        // The upsale field is read in a loop because it is only filled after the purchase comes
        // back. An immediate read would still see null.
        assertTrue(shop.host.waitUntil(() -> Data.PROFILE.getUpsale() != null, 20000));
        assertFalse(shop.profile().getAsJsonObject("upsale").get("canceled").getAsBoolean());
    }

    @Test
    public void buyCoins() throws Exception {
        // Without credits.exp the user is not in the coins model, and the dashboard flow below
        // relies on the get-credits button.
        Shop shop = new Shop().experiment("credits.exp").start();
        shop.tap(R.id.profile);
        shop.waitFor(FrMyProfileDashboard.class);
        shop.tap(R.id.getCreditsBtn);
        shop.waitFor(FrCredits.class);

        shop.tap(R.id.footerButton);

        // A coins purchase also ends on the upsale screen, so waiting for it means the balance is
        // read after the purchase is done.
        shop.waitFor(FrUpsale.class);
        assertEquals(500, (int) Data.PROFILE.getCoins());
        JsonObject profile = shop.profile();
        assertEquals(500, profile.get("coins").getAsInt());
        // Buying the coins pack also leaves the server flag for an active coins subscription set.
        assertTrue(profile.get("hasActiveCoinsSubscription").getAsBoolean());
    }

    @Test
    public void buyBoostsAndUseOne() throws Exception {
        Shop shop = new Shop().start();
        shop.tap(R.id.profile);
        shop.waitFor(FrMyProfileDashboard.class);
        shop.tap(R.id.boosts);
        shop.waitFor(FrBoostProfile.class);

        shop.tap(R.id.purchased_button_5_boosts);
        // The boost pack has no follow-up screen to wait for, so the test polls the local count
        // until it reads 5.
        assertTrue(shop.host.waitUntil(() -> Data.PROFILE.getBoosts().getCount() == 5, 20000));
        assertEquals(5, shop.profile().getAsJsonObject("boosts").get("count").getAsInt());
        // This lets the boost screen take in the new count before the boost-now button is tapped.
        shop.host.settle(1000);

        shop.tap(R.id.boost_profile_now);

        // Using one boost takes the count from 5 to 4, and the server stamps lastUsed.
        assertTrue(shop.host.waitUntil(() -> Data.PROFILE.getBoosts().getCount() == 4, 20000));
        JsonObject boosts = shop.profile().getAsJsonObject("boosts");
        assertEquals(4, boosts.get("count").getAsInt());
        assertFalse(boosts.get("lastUsed").isJsonNull());
    }

    @Test
    public void buyBoostsWithCoins() throws Exception {
        // The user starts in the coins model with 0 coins, so the first tap on the pack is sent to
        // buying coins.
        Shop shop = new Shop().experiment("credits.exp").start();
        shop.tap(R.id.profile);
        shop.waitFor(FrMyProfileDashboard.class);
        shop.tap(R.id.boosts);
        shop.waitFor(FrBoostProfile.class);
        // Without coins the pack leads to the coins screen.
        shop.tap(R.id.purchased_button_5_boosts);
        shop.waitFor(FrCredits.class);
        shop.tap(R.id.footerButton);
        shop.waitFor(FrUpsale.class);
        // Going back from the upsale screen returns to the boost screen, now with the coins just
        // bought.
        shop.host.activity().onBackPressed();
        shop.waitFor(FrBoostProfile.class);

        // The same tap now pays with coins instead of going to the store.
        shop.tap(R.id.purchased_button_5_boosts);

        assertTrue(shop.host.waitUntil(() -> Data.PROFILE.getBoosts().getCount() == 5, 20000));
        JsonObject profile = shop.profile();
        // The 500 coins bought above less 120 for the five-boost pack leaves 380 on the server.
        assertEquals(500 - 120, profile.get("coins").getAsInt());
        assertEquals(5, profile.getAsJsonObject("boosts").get("count").getAsInt());
    }

    @Test
    public void restoreSendsTheOwnedPurchase() throws Exception {
        // A first user buys VIP, and the second user, on the same device, then restores it.
        Shop first = vipBought();
        Shop shop = new Shop().start();
        shop.openAccountSettings();

        shop.tap(R.id.account_settings_restore_purchase);

        shop.waitForText("Your subscription has been moved to this account.");
        assertTrue(shop.profile().get("isVip").getAsBoolean());
        // Restore moves the plan: the second user gains VIP and the first user's server profile
        // loses it.
        assertFalse(first.profile().get("isVip").getAsBoolean());
    }

    @Test
    public void buyFreeTrial() throws Exception {
        Shop shop = new Shop().start();
        shop.openFreeTrial();

        // The trial offer is a dialog, so its button is clicked directly. Shop.tap only looks in
        // the top fragment and the activity.
        shop.host.dialog().findViewById(R.id.footer_button).performClick();

        assertTrue(shop.host.waitUntil(() -> Data.PROFILE.getIsVip(), 20000));
        JsonObject profile = shop.profile();
        assertTrue(profile.get("usedTrial").getAsBoolean());
        // The trial is recorded under its own plan id, vip_trial_3_days, and not under a paid
        // plan.
        assertEquals("vip_trial_3_days", profile.getAsJsonObject("vipSubscription").get("inAppId").getAsString());
    }

    @Test
    public void buyVipFromAshleysOffer() throws Exception {
        // Ashley's offer goes to the promo model, whose regular spy kit is dearer.
        Shop shop = new Shop().experiment("6mPromo.exp").start();
        // The offer banner arrives some time after the console sends it, so the next line waits
        // for it to show.
        shop.ashleyOffer();
        assertTrue(shop.host.waitUntil(() -> shop.host.activity().findViewById(R.id.special_offer_layout).isShown(), 20000));
        shop.tap(R.id.special_offer_layout);
        shop.waitFor(FrChat.class);

        shop.tap(R.id.specialOfferBtn);

        assertTrue(shop.host.waitUntil(() -> Data.PROFILE.getIsVip(), 20000));
        assertEquals("vip_6_months", shop.profile().getAsJsonObject("vipSubscription").get("inAppId").getAsString());
        shop.waitFor(FrUpsale.class);
        // The texts are passed as the failure message so a missing price shows what was on screen.
        // Under 6mPromo.exp the spy kit costs $9.99 against $14.99.
        assertTrue(shop.host.texts().toString(), shop.host.texts().contains("Turn on Spy Kit for $9.99 instead of $14.99."));
    }
}
