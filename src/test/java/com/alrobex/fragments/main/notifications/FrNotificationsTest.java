/*
 * Drives the app under Robolectric against a stub server to check the notifications tabs, the
 * faves list, the chat list and one chat. Each test sets up users and their actions through
 * StubApi calls made with separate access tokens, then starts the app for one of them through
 * Discovery. It then waits, via Host.waitUntil, for the screen or the server to reflect the
 * change. Several tests cause a server event while a screen is already open, so the check is that
 * the update arrives without reopening it. The daniel field links the tests that sign in as the
 * seed account to the cleanup that runs after them.
 */
package com.alrobex.fragments.main.notifications;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrobex.Discovery;
import com.alrobex.fragments.main.FrChat;
import com.alrobex.fragments.main.FrUser;
import com.alrobex.fragments.main.connections.FrChatUsers;
import com.alrobex.fragments.main.connections.FrViewedMe;
import com.alrobex.fragments.main.purchases.subs.FrSubscribe;
import com.alrobex.constants.Data;
import com.android.billingclient.api.BillingClient;
import com.alrobex.graphql.request.AddMessageMutation;
import com.alrobex.graphql.request.BuyMutation;
import com.alrobex.graphql.request.CreateStripePaymentMethodMutation;
import com.alrobex.graphql.request.UserLikeMutation;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.models.InAppPurchase;
import com.alrobex.StubApi;
import com.alrobex.activities.AcMain;
import com.alrobex.constants.Constants;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.connections.FrMyFaves;
import com.alrobex.fragments.main.profile.dashboard.FrMyProfileDashboard;
import com.alrobex.fragments.main.profile.settings.FrSettings;
import com.alrobex.graphql.request.ExcludeIdsVariables;
import com.alrobex.graphql.request.GraphqlMutation;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.graphql.request.NotificationsMutation;
import com.alrobex.graphql.request.PhotoMutation;
import com.alrobex.helpers.for_fragments.main.HelperFrUsersList;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.stubs.launcher.Host;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertTrue;

/**
 * Who viewed, liked and faved me (FrNotifications and its tabs), live over the socket.
 * The viewer is the seed VIP member Daniel (the tab is for VIP members); each test deletes the
 * notifications it made him.
 */
@RunWith(RobolectricTestRunner.class)
public class FrNotificationsTest {

    /**
     * Set by openNotifications, by start or by a direct Discovery.start in a test; every UI helper
     * below reads it, so they work only after one of these ran.
     */
    private Host host;
    /**
     * Access token of the seed account, or null in tests that never sign it in; JUnit makes a new
     * instance for each test, so it is null again at the start of every test.
     */
    private String daniel;

    @After
    public void removeDanielsNotifications() throws Exception {
        // Runs after every test, also after a failed one, so notifications made for the seed
        // account do not carry over into the badges and rows the next test counts.
        if (daniel != null) {
            StubApi.send(new NotificationsMutation(R.string.remove_notifications, new ArrayList<>(), new ArrayList<>()), daniel);
        }
    }

    @Test
    public void visitLikeAndFaveByAnotherUserAppearLiveInTheirTabsWithBadges() throws Exception {
        // The tab is opened before any event is made, so every row and badge checked below has to
        // arrive live.
        openNotifications();
        // nanoTime % 100000 gives a suffix from 0 to 99999, e.g. 123456789 gives Vera56789, so a
        // rerun against the same server makes a differently named user.
        String name = "Vera" + System.nanoTime() % 100000;
        String vera = StubApi.signUp(name, "v" + System.nanoTime() + "@example.com", "female", "male");
        JsonObject me = profile(daniel);

        // The view comes first; the test waits up to 20 s for the name, then gives the badge 5 s
        // more.
        StubApi.send(new GraphqlMutation(R.string.view_profile, user(me.get("id").getAsString())), vera);
        assertTrue(host.waitUntil(() -> host.texts().contains(name), 20000));
        // On failure the message shows the badge text and all texts on screen.
        assertTrue(badge(R.id.vmBadge) + " " + host.texts(), host.waitUntil(() -> "1".equals(badge(R.id.vmBadge)), 5000));

        // Id of the first photo of the viewed profile, from photos.edges[0].node.id; the seed
        // account needs a photo or get(0) throws.
        String photo = me.getAsJsonObject("photos").getAsJsonArray("edges").get(0).getAsJsonObject().getAsJsonObject("node").get("id").getAsString();
        StubApi.send(new PhotoMutation(R.string.photo_like, photo), vera);
        StubApi.send(new GraphqlMutation(R.string.add_profile_to_fav, user(me.get("id").getAsString())), vera);
        // Both the like and the fave must show as a count of 1, each on its own tab's badge.
        assertTrue(host.waitUntil(() -> "1".equals(badge(R.id.lmBadge)) && "1".equals(badge(R.id.fmBadge)), 20000));
        // Selects the tabs at index 1 and 2 in turn, looking the TabLayout up anew each pass; each
        // of them must list the new user too.
        for (int tab = 1; tab <= 2; tab++) {
            TabLayout tabs = host.activity().findViewById(R.id.tabLayout);
            tabs.getTabAt(tab).select();
            assertTrue(host.waitUntil(() -> host.texts().contains(name), 20000));
        }
    }

    @Test
    public void rowsAreOpenedMarkedViewedAndDeleted() throws Exception {
        // Signed in through the API only, to get the profile id; openNotifications later logs in
        // again with the same credentials and starts the app.
        daniel = StubApi.login("daniel@example.com", "daniel-pass");
        PeopleAroundProfile me = user(profile(daniel).get("id").getAsString());
        String vera = "Vera" + System.nanoTime() % 100000, fay = "Fay" + System.nanoTime() % 100000;
        // Both visits happen before the app opens, so they come with the first load; two visitors
        // make the expected badge count 2.
        StubApi.send(new GraphqlMutation(R.string.view_profile, me), StubApi.signUp(vera, "v" + System.nanoTime() + "@example.com", "female", "male"));
        StubApi.send(new GraphqlMutation(R.string.view_profile, me), StubApi.signUp(fay, "f" + System.nanoTime() + "@example.com", "female", "male"));
        openNotifications();
        assertTrue(host.waitUntil(() -> host.texts().contains(vera) && host.texts().contains(fay) && "2".equals(badge(R.id.vmBadge)), 20000));

        // Opens the swipe menu of fay's row; the 500 ms settle lets it lay out before its delete
        // action is clicked, and row() is called again rather than kept.
        row(fay).findViewById(R.id.toggleSwipeMenu).performClick();
        host.settle(500);
        row(fay).findViewById(R.id.actionDelete).performClick();
        assertTrue(host.waitUntil(() -> !host.texts().contains(fay), 10000));
        // The server must drop only fay from the visitors; visitors() is the whole answer as a
        // string, so this is a substring test on the names.
        assertTrue(host.waitUntil(() -> !visitors().contains(fay) && visitors().contains(vera), 10000));

        // Clicks every shown child of the fragment's button_container; one of them must lead to
        // the confirmation dialog waited for next.
        ViewGroup buttons = host.topFragment().requireView().findViewById(R.id.button_container);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (buttons.getChildAt(i).isShown()) {
                buttons.getChildAt(i).performClick();
            }
        }
        assertTrue(host.waitUntil(() -> host.dialog() != null, 5000));
        // android.R.id.button1 is the positive button of an AlertDialog.
        host.dialog().findViewById(android.R.id.button1).performClick();
        // Checked on both sides: the server's newGuestsCount drops to 0 and the badge hides, which
        // badge() reports as an empty string.
        assertTrue(host.waitUntil(() -> counters().get("newGuestsCount").getAsInt() == 0 && "".equals(badge(R.id.vmBadge)), 10000));

        // Tapping the remaining row's content must replace the notifications screen with one that
        // still shows her name.
        row(vera).findViewById(R.id.content).performClick();
        assertTrue(host.waitUntil(() -> !(host.topFragment() instanceof FrNotifications) && host.texts().contains(vera), 10000));
    }

    @Test
    public void myFavesListsAndRemovesAFave() throws Exception {
        // Adam is made like member() and faves Vera before the app starts, so her row comes with
        // the first load of the list.
        String adam = StubApi.signUp("Adam", "a" + System.nanoTime() + "@example.com", "male", "female");
        StubApi.send(new GraphqlMutation(R.string.accept_agreements), adam);
        String vera = "Vera" + System.nanoTime() % 100000;
        String veraToken = StubApi.signUp(vera, "v" + System.nanoTime() + "@example.com", "female", "male");
        StubApi.send(new GraphqlMutation(R.string.add_profile_to_fav, user(profile(veraToken).get("id").getAsString())), adam);
        // The faves list is reached through profile, settings and its settings entry, each step
        // waiting for its fragment.
        host = Discovery.start(adam);
        host.settle(1000);

        host.activity().findViewById(R.id.profile).performClick();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrMyProfileDashboard, 10000));
        host.topFragment().requireView().findViewById(R.id.settings).performClick();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrSettings, 10000));
        host.topFragment().requireView().findViewById(R.id.settings_my_faves).performClick();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrMyFaves && host.texts().contains(vera), 20000));

        // Same swipe-then-delete pattern as in the rows test.
        row(vera).findViewById(R.id.toggleSwipeMenu).performClick();
        host.settle(500);
        row(vera).findViewById(R.id.actionDelete).performClick();
        assertTrue(host.waitUntil(() -> !host.texts().contains(vera), 10000));
        // Polls favorite_users until Vera is gone from the server's answer; a failed call is
        // rethrown unchecked so the lambda can serve as the wait's condition.
        assertTrue(host.waitUntil(() -> {
            try {
                return !StubApi.send(new GraphqlQuery(R.string.favorite_users, new ExcludeIdsVariables(null)), adam).toString().contains(vera);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 10000));
    }

    /** A like back by another user's own request makes a match, which comes live into the chat list. */
    @Test
    public void aMatchMadeByAnotherUserComesLiveIntoTheChatList() throws Exception {
        // Adam likes Vera before the app starts; her like back comes only later.
        String adam = member("a" + System.nanoTime() + "@example.com");
        String vera = "Vera" + System.nanoTime() % 100000;
        String veraToken = StubApi.signUp(vera, "v" + System.nanoTime() + "@example.com", "female", "male");
        StubApi.send(new UserLikeMutation(R.string.qm_like, profile(veraToken).get("id").getAsString(), true), adam);
        start(adam);
        host.activity().findViewById(R.id.chats).performClick();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrChatUsers, 10000));
        host.settle(1000);
        // After a second of settling the chat list must still lack Vera, so her later appearance
        // can only come from the like back.
        assertTrue(!host.texts().contains(vera));

        // Vera likes Adam with her own token while his app shows the chat list.
        StubApi.send(new UserLikeMutation(R.string.qm_like, profile(adam).get("id").getAsString(), true), veraToken);

        assertTrue(host.waitUntil(() -> host.texts().contains(vera), 20000));
    }

    /** The moderators turn down a photo I sent; the open chat shows it so at once. */
    @Test
    public void aChatPhotoTurnedDownByTheModeratorsShowsNotDelivered() throws Exception {
        String adam = member("a" + System.nanoTime() + "@example.com");
        String eve = StubApi.signUp("Eve", "e" + System.nanoTime() + "@example.com", "female", "male");
        // Eve writes first so that Adam has a chat with her to open.
        StubApi.send(new AddMessageMutation(profile(adam).get("id").getAsString(), "Hi Adam", "default"), eve);
        String photo;
        // Uploads a generated JPEG as the multipart form field file, over plain HTTP with Adam's
        // token in the ACCESSTOKEN header, to chat-photo-upload under the alrobex.api.url system
        // property.
        RequestBody file = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "image.jpg",
                RequestBody.create(jpeg(), MediaType.get("image/jpeg"))).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("alrobex.api.url")
                + "chat-photo-upload").header("ACCESSTOKEN", adam).post(file).build()).execute()) {
            // The answer's photoId becomes the message body below; try-with-resources closes the
            // response.
            photo = new Gson().fromJson(response.body().string(), JsonObject.class).get("photoId").getAsString();
        }
        // Adam sends the uploaded photo id to Eve as a message of type photo.
        StubApi.send(new AddMessageMutation(profile(eve).get("id").getAsString(), photo, "photo"), adam);
        start(adam);
        host.activity().findViewById(R.id.chats).performClick();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrChatUsers && host.texts().contains("Eve"), 20000));
        host.settle(1000);
        row("Eve").findViewById(R.id.content).performClick();
        // The label text is read from resources so the check follows the app's own string.
        String turnedDown = host.activity().getString(R.string.lbl_this_photo_was_not_approved);
        assertTrue(Discovery.where(host), host.waitUntil(() -> host.topFragment() instanceof FrChat, 10000));
        host.settle(1000);
        // Before moderation the label must be absent.
        assertTrue(!host.texts().contains(turnedDown));

        // The stub's console rejects the photo while the chat is open on screen.
        StubApi.console("moderation/chat-photo", "{\"photoId\":\"" + photo + "\",\"approved\":false}");

        assertTrue(host.waitUntil(() -> host.texts().contains(turnedDown), 20000));
    }

    /** In the coins model a locked row is opened for coins. */
    @Test
    public void aLockedRowIsOpenedWithCoinsInTheCreditsModel() throws Exception {
        // The email is kept because the experiment below is switched on by email.
        String email = "a" + System.nanoTime() + "@example.com", adam = member(email);
        // Puts Adam in the credits.exp experiment before the app starts.
        StubApi.console("experiments", "{\"email\":\"" + email + "\",\"name\":\"credits.exp\"}");
        // Creates a payment method from fixed test card details and reads its id from
        // data.createStripePaymentMethod.paymentMethodId; the coin purchase below pays with it.
        String method = StubApi.send(new CreateStripePaymentMethodMutation(R.string.create_stripe_payment_method,
                "4242424242424242", 12, 2040, "123", "Adam"), adam).getAsJsonObject("data")
                .getAsJsonObject("createStripePaymentMethod").get("paymentMethodId").getAsString();
        // The InAppPurchase is built from JSON with only inAppId set; the other arguments are
        // null.
        StubApi.send(new BuyMutation(R.string.buy_coins, new Gson().fromJson("{\"inAppId\":\"100credits_price1\"}", InAppPurchase.class),
                method, null, null), adam);
        String vera = "Vera" + System.nanoTime() % 100000;
        // A freshly signed up user views Adam, giving him one visitor row.
        StubApi.send(new GraphqlMutation(R.string.view_profile, user(profile(adam).get("id").getAsString())),
                StubApi.signUp(vera, "v" + System.nanoTime() + "@example.com", "female", "male"));
        start(adam);
        host.activity().findViewById(R.id.notifications).performClick();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrNotifications && host.texts().contains(vera), 20000));
        // The row starts locked.
        assertTrue(row(vera).findViewById(R.id.lockedContainer).isShown());

        // Open must hide the lock within 5 s, and the server balance must then reach exactly 95
        // coins.
        row(vera).findViewById(R.id.open).performClick();

        assertTrue(host.waitUntil(() -> !row(vera).findViewById(R.id.lockedContainer).isShown(), 5000));
        assertTrue(host.waitUntil(() -> {
            try {
                return profile(adam).get("coins").getAsInt() == 95;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 10000));
    }

    /** A non-VIP man buys VIP from the chat list's promo row; the older list of his visitors then opens. */
    @Test
    public void thePromoRowOfTheChatListOpensTheOlderListAfterAPurchase() throws Exception {
        // Vera's view gives Adam a visitor for the older list; Bea's message gives him a chat row.
        String adam = Discovery.user("Adam", "male", "female");
        String adamId = profile(adam).get("id").getAsString();
        String vera = "Vera" + System.nanoTime() % 100000;
        StubApi.send(new GraphqlMutation(R.string.view_profile, user(adamId)), Discovery.user(vera, "female", "male"));
        String bea = StubApi.signUp("Bea", "b" + System.nanoTime() + "@example.com", "female", "male");
        StubApi.send(new AddMessageMutation(adamId, "Hi Adam", "default"), bea);
        // setTestPaid(true) lets the purchase succeed here; the finally block sets it back even
        // when an assertion fails, so later tests run with the default.
        BillingClient.setTestPaid(true);
        try {
            // People.clearAll() runs before Discovery.start, as in start().
            People.clearAll();
            host = Discovery.start(adam);
            host.settle(1000);
            host.activity().findViewById(R.id.chats).performClick();
            // Waits for AcMain's flag that the people for the chat promo were loaded.
            assertTrue(host.waitUntil(() -> ((AcMain) host.activity()).isPeopleLoadedForPremiumInChats(), 20000));
            // The promo row shows the people of those lists when the chat list is drawn again: at a new message.
            StubApi.send(new AddMessageMutation(adamId, "Are you there?", "default"), bea);
            String promo = host.activity().getString(R.string.client_text_see_who_viewed_you_lowercase);
            // Until then it is a placeholder, which leads to People.
            assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrChatUsers && host.texts().contains(promo)
                    && host.texts().contains(host.activity().getString(R.string.client_text_someone)), 20000));
            // Clicking the promo text opens the subscribe screen.
            Discovery.click(host.topFragment().requireView(), promo);
            assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrSubscribe, 10000));
            // Two seconds let the subscribe screen load before its footer button starts the
            // purchase.
            host.settle(2000);
            host.topFragment().requireView().findViewById(R.id.footer_button).performClick();

            // The spy kit is offered too, under the list of visitors.
            assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrViewedMe && host.texts().contains(vera), 30000));
            // After the purchase the local profile in Data.PROFILE must be VIP.
            assertTrue(Data.PROFILE.getIsVip());
            // Vera's row in the visitors list must open her profile.
            row(vera).findViewById(R.id.content).performClick();
            assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrUser && host.texts().contains(vera), 10000));
        } finally {
            BillingClient.setTestPaid(false);
        }
    }

    /** A new man who accepted the terms; his token. */
    private static String member(String email) throws Exception {
        // Every member is named Adam; tests tell them apart by token, not by name.
        String token = StubApi.signUp("Adam", email, "male", "female");
        StubApi.send(new GraphqlMutation(R.string.accept_agreements), token);
        return token;
    }

    /** Signed in as the token's user, on the main screen. */
    private void start(String token) {
        // People.clearAll() runs before Discovery.start, then two seconds of settling before the
        // caller clicks anything.
        People.clearAll();
        host = Discovery.start(token);
        host.settle(2000);
    }

    /**
     * Encodes a 40 by 30 RGB BufferedImage, never drawn on, as JPEG bytes.
     */
    private static byte[] jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** The list row that shows this name. */
    private View row(String name) {
        // text() finds the first shown TextView with exactly this text; the loop climbs to the
        // view whose parent is the RecyclerView, which is the row item. If no such text is shown,
        // text() returns null and this throws.
        View view = text(host.topFragment().requireView(), name);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View text(View root, String text) {
        // Depth-first in child order; contentEquals compares the whole text, so a prefix does not
        // match, and TextViews that are not shown are skipped.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // For a view that is not a ViewGroup the instanceof check ends the loop at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first names of Daniel's visitors, as the server lists them. */
    private String visitors() {
        // The connection_section query for profile_visitor notifications with null as the first
        // variable; the whole JSON answer is turned into a string for contains checks.
        return send(new GraphqlQuery(R.string.connection_section,
                new HelperFrUsersList.ConnectionVariables(null, Constants.NotificationType.profile_visitor))).toString();
    }

    private JsonObject counters() {
        // Counters of the seed account, from data.viewer.profile.counters of get_counters.
        return send(new GraphqlQuery(R.string.get_counters)).getAsJsonObject("data").getAsJsonObject("viewer")
                .getAsJsonObject("profile").getAsJsonObject("counters");
    }

    private JsonObject send(com.alrobex.graphql.request.BaseQuery query) {
        // Sends as the seed account and rethrows any failure unchecked, so visitors() and
        // counters() can run inside waitUntil lambdas.
        try {
            return StubApi.send(query, daniel);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Daniel, signed in on the main screen, opens the notifications tab. */
    private void openNotifications() throws Exception {
        // Also sets the daniel field, which turns on the cleanup after the test.
        daniel = StubApi.login("daniel@example.com", "daniel-pass");
        host = Discovery.start(daniel);
        host.settle(2000);
        host.activity().findViewById(R.id.notifications).performClick();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrNotifications, 10000));
        // One more second lets the tab's first load start before the test acts.
        host.settle(1000);
    }

    /** The count of a tab's badge (a dot on the tabs not selected), or "" when it is hidden. */
    private String badge(int id) {
        View badge = host.activity().findViewById(id);
        // isShown also checks the ancestors' visibility; the count is read from the badge's child
        // R.id.count.
        return badge.isShown() ? ((TextView) badge.findViewById(R.id.count)).getText().toString() : "";
    }

    private static PeopleAroundProfile user(String id) {
        // A profile carrying only the id, enough to name the target of a mutation; other fields
        // stay at Gson defaults.
        return new Gson().fromJson("{\"id\":\"" + id + "\"}", PeopleAroundProfile.class);
    }

    private static JsonObject profile(String token) throws Exception {
        // data.viewer.profile of the viewer_profile query, for the token's user.
        return StubApi.send(new GraphqlQuery(R.string.viewer_profile), token)
                .getAsJsonObject("data").getAsJsonObject("viewer").getAsJsonObject("profile");
    }
}
