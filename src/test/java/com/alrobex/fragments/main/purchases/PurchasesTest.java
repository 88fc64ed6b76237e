/*
 * Robolectric tests that reach each purchase screen with the test billing client not set to pay. A
 * typical test first checks that the screen shows the catalogue price. It then taps buy and
 * expects the shared failure text, no full-screen progress still visible, and an unchanged server
 * profile. buyFails bundles that tap, wait and check; Shop supplies the fresh user, the navigation
 * and the server reads. Restore, plan management, the trial and the card-payment row are checked
 * the same way against their own screens and texts.
 */
package com.alrobex.fragments.main.purchases;

import android.widget.EditText;

import com.alrobex.Discovery;
import com.alrobex.StubApi;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.FrChat;
import com.alrobex.fragments.main.profile.dashboard.FrMyProfileDashboard;
import com.alrobex.fragments.main.profile.settings.FrDeleteMyAccount;
import com.alrobex.fragments.main.profile.settings.FrManagePlan;
import com.alrobex.fragments.main.profile.settings.FrSettings;
import com.alrobex.fragments.main.purchases.subs.FrBoostProfile;
import com.alrobex.fragments.main.purchases.subs.FrSubscribe;
import com.alrobex.fragments.new_design.main.VipFragment;
import com.alrobex.graphql.request.AddMessageMutation;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Purchases with the billing stand-in as it is: unpaid. Each purchase screen shows its offer at the
 * prices of the store catalogue; a purchase does not go through, the user stays unpaid and no
 * progress stays up.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchasesTest {

    /**
     * waitForText matches this exact sentence against the screen texts, so any change in the app's
     * wording breaks every buyFails test.
     */
    private static final String FAILED = "We could not activate your purchase. Please try again.";

    /** Taps a buy button: the store refuses, the error shows and the progress is gone. */
    private static void buyFails(Shop shop, int button) {
        shop.tap(button);
        shop.waitForText(FAILED);
        // This runs only once the error is visible, so a progress that outlives the failure is
        // caught.
        assertFalse(shop.progressShown());
    }

    @Test
    public void vipOfferDoesNotGoThrough() throws Exception {
        Shop shop = new Shop().start();
        // For this non-VIP user the notifications tab leads to the subscribe screen.
        shop.tap(R.id.notifications);
        shop.waitFor(FrSubscribe.class);
        // The subscribe screen must show the catalogue price of $89.99.
        assertTrue(shop.host.texts().contains("$89.99"));

        buyFails(shop, R.id.footer_button);
        assertFalse(shop.profile().get("isVip").getAsBoolean());
    }

    @Test
    public void vipOfferInTheNewDesignDoesNotGoThrough() throws Exception {
        // remoteConfig hands back the old value, and the finally block restores it so the new
        // design stays out of later tests.
        String design = StubApi.remoteConfig("NewDesign", "true");
        try {
            Shop shop = new Shop().start();
            shop.tap(R.id.notifications);
            shop.waitFor(VipFragment.class);
            assertTrue(shop.host.texts().contains("$89.99"));

            shop.tap(R.id.continueBtn);

            // The new design reports the refusal in a dialog rather than the shared error text, so
            // any dialog counts.
            assertTrue(shop.host.waitUntil(() -> ShadowDialog.getLatestDialog() != null, 10000));
            assertFalse(shop.progressShown());
            assertFalse(shop.profile().get("isVip").getAsBoolean());
        } finally {
            StubApi.remoteConfig("NewDesign", design);
        }
    }

    @Test
    public void coinsOfferDoesNotGoThrough() throws Exception {
        // credits.exp puts the user in the coins model, which the get-credits button on the
        // dashboard belongs to.
        Shop shop = new Shop().experiment("credits.exp").start();
        shop.tap(R.id.profile);
        shop.waitFor(FrMyProfileDashboard.class);
        shop.tap(R.id.getCreditsBtn);
        shop.waitFor(FrCredits.class);
        // The coins screen must show the catalogue price of $34.99.
        assertTrue(shop.host.texts().contains("$34.99"));

        buyFails(shop, R.id.footerButton);
        assertEquals(0, shop.profile().get("coins").getAsInt());
    }

    /** In the credits v2 model the chat opens the coins screen once the free first message is sent. */
    @Test
    public void coinsOfferOfCreditsV2FromTheChatDoesNotGoThrough() throws Exception {
        // The experiment and the incoming message are set up before start, so the app opens with
        // the chat already there.
        Shop shop = new Shop().experiment("credits.v2.exp");
        // The message comes from a user made by Discovery.user, so the buyer has a chat to open.
        StubApi.send(new AddMessageMutation(Discovery.id(shop.token), "Hi", "default"), Discovery.user("Fiona", "female", "male"));
        shop.start();
        shop.tap(R.id.chats);
        shop.waitForText("Fiona");
        assertTrue(Discovery.click(shop.host.topFragment().requireView(), "Fiona"));
        shop.waitFor(FrChat.class);
        EditText editor = shop.host.topFragment().requireView().findViewById(R.id.editor);
        editor.setText("Hello Fiona");
        shop.tap(R.id.send_button);
        // The first message spends a free one, and the server then holds 2 left.
        assertTrue(shop.serverShows(p -> p.get("freeMessagesLeft").getAsInt() == 2));
        shop.host.settle(1000);

        // With a free message spent, typing again opens the coins screen. No send tap is needed.
        editor.setText("A");
        shop.waitFor(FrCredits.class);
        // Discovery.where describes the screen if the check fails. All four packs and their prices
        // must appear.
        assertTrue(Discovery.where(shop.host), shop.host.texts().containsAll(
                Arrays.asList("500 coins", "$52.49", "20 coins", "$2.99", "100 coins", "$12.99", "1000 coins", "$89.99")));

        // The purchase fails, and the buyer's server balance stays at 0 coins.
        buyFails(shop, R.id.footerButton);
        assertEquals(0, shop.profile().get("coins").getAsInt());
    }

    @Test
    public void boostsOfferDoesNotGoThrough() throws Exception {
        Shop shop = new Shop().start();
        shop.tap(R.id.profile);
        shop.waitFor(FrMyProfileDashboard.class);
        shop.tap(R.id.boosts);
        shop.waitFor(FrBoostProfile.class);
        // The boost screen must show $11.99 before the pack is tapped.
        assertTrue(shop.host.texts().contains("$11.99"));

        buyFails(shop, R.id.purchased_button_5_boosts);
        // A refused pack leaves the server's boost count at 0.
        assertEquals(0, shop.profile().getAsJsonObject("boosts").get("count").getAsInt());
    }

    @Test
    public void spyKitOfferDoesNotGoThrough() throws Exception {
        // vipByCard makes the user VIP on the server before the app starts, so the dashboard shows
        // the spy kit entry.
        Shop shop = new Shop().vipByCard().start();
        shop.tap(R.id.profile);
        shop.waitFor(FrMyProfileDashboard.class);
        shop.tap(R.id.spyKitLayout);
        shop.waitFor(FrUpsale.class);
        // The price and its period are one text with a line break, matched exactly.
        assertTrue(shop.host.texts().contains("$9.99/\n28 days"));

        buyFails(shop, R.id.continueBtn);
        // A refused spy kit leaves upsale as JSON null on the server.
        assertTrue(shop.profile().get("upsale").isJsonNull());
    }

    @Test
    public void restoreFindsNothingToRestore() throws Exception {
        Shop shop = new Shop().start();
        shop.openAccountSettings();

        // With nothing bought on this device's store account, restore has nothing to find.
        shop.tap(R.id.account_settings_restore_purchase);

        shop.waitForText("We could not find any purchases to restore.");
        // The progress of the restore must be gone along with the attempt.
        assertFalse(shop.progressShown());
    }

    @Test
    public void managePlanCancelsTheCardSubscription() throws Exception {
        // The card subscription made on the server gives the manage-plan screen something to
        // cancel while the store refuses purchases.
        Shop shop = new Shop().vipByCard().start();
        shop.openAccountSettings();
        shop.tap(R.id.account_settings_manage_plan);
        shop.waitFor(FrManagePlan.class);

        shop.tap(R.id.cancel_subscription);
        shop.waitForText("Yes, cancel");
        // The cancellation is confirmed through the dialog's android.R.id.button2, once its Yes,
        // cancel text is on screen.
        shop.host.dialog().findViewById(android.R.id.button2).performClick();

        assertTrue(shop.serverShows(p -> p.getAsJsonObject("vipSubscription").get("canceledSubscription").getAsBoolean()));
        // After cancelling, the app leaves the manage-plan screen within 5 seconds.
        assertTrue(shop.host.waitUntil(() -> !(shop.host.topFragment() instanceof FrManagePlan), 5000));
    }

    @Test
    public void freeTrialDoesNotGoThrough() throws Exception {
        Shop shop = new Shop().start();
        shop.openFreeTrial();

        shop.host.dialog().findViewById(R.id.footer_button).performClick();

        // The trial screen closes on a refused purchase.
        shop.waitFor(FrDeleteMyAccount.class);
        // A refused trial neither marks the trial used nor grants VIP.
        assertFalse(shop.profile().get("usedTrial").getAsBoolean());
        assertFalse(shop.profile().get("isVip").getAsBoolean());
    }

    @Test
    public void cardPaymentStaysOff() throws Exception {
        Shop shop = new Shop().start();
        shop.tap(R.id.profile);
        shop.waitFor(FrMyProfileDashboard.class);
        shop.tap(R.id.settings);
        shop.waitFor(FrSettings.class);

        // isShown is also false when a parent is hidden, so this holds however the settings screen
        // hides the payment row.
        assertFalse(shop.host.topFragment().requireView().findViewById(R.id.settings_payment_settings).isShown());
    }

    @Test
    public void ashleyOfferDoesNotGoThrough() throws Exception {
        Shop shop = new Shop().start();
        shop.ashleyOffer();
        assertTrue(shop.host.waitUntil(() -> shop.host.activity().findViewById(R.id.special_offer_layout).isShown(), 20000));
        shop.tap(R.id.special_offer_layout);
        shop.waitFor(FrChat.class);

        // The special offer button fails like the other buy buttons.
        buyFails(shop, R.id.specialOfferBtn);
        assertFalse(shop.profile().get("isVip").getAsBoolean());
    }
}
