/*
 * Exercises the chat list and single chats end to end against the stub server. Each test signs up
 * fresh users (the @Before makes Alice and Bob) and lets the partner act through StubApi requests
 * made with their own token. It then starts the app signed in as the viewer through start, chats
 * or chat, and drives views found by id or by their shown text. The server's side of a
 * conversation is checked with messages and field, while the helpers wrap checked exceptions so
 * they can run inside waitUntil lambdas. The last Host started is kept in sHost so that @After can
 * disconnect its socket.
 */
package com.alrobex.fragments.main.chat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrobex.App;
import com.alrobex.StubApi;
import com.alrobex.activities.AcMain;
import com.alrobex.activities.AcSplashScreen;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.FrChat;
import com.alrobex.fragments.main.connections.FrChatUsers;
import com.alrobex.fragments.main.FrChatPhotoFullScreen;
import com.alrobex.fragments.main.FrGiphyFullScreen;
import com.alrobex.fragments.main.FrPopUpInterests;
import com.alrobex.fragments.main.purchases.subs.FrSubscribe;
import com.alrobex.graphql.Headers;
import com.alrobex.graphql.request.AddMessageMutation;
import com.alrobex.graphql.request.GraphqlMutation;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.graphql.request.InterestIdsMutation;
import com.alrobex.graphql.request.PortrayYourSelfInput;
import com.alrobex.graphql.request.SendGiftMutation;
import com.alrobex.graphql.request.UserMessagesVariables;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.models.PhotoPath;
import com.alrobex.services.SendChatPhotosService;
import com.alrobex.stubs.launcher.Host;
import com.alrobex.ui.views.Toolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat list and a chat, between two users on stubs/server; the partner acts through
 * their own requests to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FrChatTest {

    /**
     * Tokens and profile ids of the two users every test starts with; new ones are made before
     * each test.
     */
    private String alice, bob, aliceId, bobId;
    /**
     * Static because the static start helper sets it; closeApp clears it after each test.
     */
    private static Host sHost;

    @Before
    public void twoUsers() throws Exception {
        alice = user("Alice", "female", "male");
        bob = user("Bob", "male", "female");
        aliceId = id(alice);
        bobId = id(bob);
    }

    /** The app of a test goes off line, as a closed process would: its socket gets no more events. */
    @After
    public void closeApp() {
        // Without the disconnect, this test's app could keep receiving socket events while the
        // next test runs in the same process.
        if (sHost != null && sHost.activity() instanceof AcMain) ((AcMain) sHost.activity()).disconnectSocket();
        sHost = null;
    }

    @Test
    public void chatListShowsTheConversationWithItsUnreadBadge() throws Exception {
        say(bob, aliceId, "Hi Alice");
        Host host = chats(alice);

        assertTrue(host.waitUntil(() -> host.texts().contains("Hi Alice"), 20000));
        // The badge is looked up inside Bob's row, so a count shown in another row cannot match.
        assertTrue(find(row(host, "Bob").findViewById(R.id.unreadCount), "1") != null);
    }

    @Test
    public void openingAChatShowsItsMessagesMarksThemReadAndLoadsOlderOnes() throws Exception {
        // Twenty-five messages are more than the first load shows: the test waits for the
        // fragment's list to reach 25 only after a scroll to the top loads the older ones.
        for (int i = 1; i <= 25; i++) say(bob, aliceId, "m" + i);
        Host host = chats(alice);
        assertTrue(host.waitUntil(() -> host.texts().contains("m25"), 20000));

        row(host, "Bob").findViewById(R.id.content).performClick();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrChat && host.texts().contains("m25"), 10000));
        // Index 0 is the newest message as Bob sees it; it turns viewed once Alice has the chat
        // open.
        assertTrue(host.waitUntil(() -> viewed(messages(bob, aliceId), 0), 10000));

        RecyclerView list = view(host, R.id.recycler_view);
        // The first scroll to the top triggers loading of older messages. The second one, after
        // they arrive, reaches the new top where m1 sits.
        list.scrollToPosition(0);
        assertTrue(host.waitUntil(() -> ((FrChat) host.topFragment()).getProfile().getViewerRelated().getMessages().getEdges().size() == 25, 10000));
        list.scrollToPosition(0);
        assertTrue(host.waitUntil(() -> host.texts().contains("m1"), 10000));
    }

    @Test
    public void sentTextReachesThePartner() throws Exception {
        say(bob, aliceId, "Hi Alice");
        Host host = chat(alice, "Bob");

        ((EditText) view(host, R.id.editor)).setText("Hello Bob");
        view(host, R.id.send_button).performClick();

        // Checked on Bob's side: Alice's message must be the newest one in his view of the chat.
        assertTrue(host.waitUntil(() -> "Hello Bob".equals(text(messages(bob, aliceId), 0)), 10000));
        assertTrue(host.texts().contains("Hello Bob"));
    }

    @Test
    public void chatListIsSearchedByName() throws Exception {
        String carl = user("Carl", "male", "female");
        say(bob, aliceId, "Hi from Bob");
        say(carl, aliceId, "Hi from Carl");
        Host host = chats(alice);
        assertTrue(host.waitUntil(() -> host.texts().contains("Hi from Bob") && host.texts().contains("Hi from Carl"), 20000));

        ViewGroup buttons = view(host, R.id.button_container);
        // The last button of the container opens the search, and the query goes into the toolbar's
        // own search editor.
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        ((Toolbar) view(host, R.id.toolbar)).getSearchEditor().setText("ca");

        // The query "ca" matches Carl but not Bob, so only Carl's row may stay in the list.
        assertTrue(host.waitUntil(() -> host.texts().contains("Hi from Carl") && !host.texts().contains("Hi from Bob"), 10000));
    }

    @Test
    public void markAllMarksEveryChatRead() throws Exception {
        say(bob, aliceId, "Unread one");
        Host host = chats(alice);
        assertTrue(host.waitUntil(() -> host.texts().contains("Unread one"), 20000));

        ViewGroup buttons = view(host, R.id.button_container);
        // The second-to-last button opens the dialog offering Mark all, which is found by its text
        // in the dialog's window.
        buttons.getChildAt(buttons.getChildCount() - 2).performClick();
        assertTrue(host.waitUntil(() -> host.dialog() != null, 5000));
        find(host.dialog().getWindow().getDecorView(), "Mark all").performClick();

        // The server must show Bob's message as viewed, and the badge must then leave Bob's row.
        assertTrue(host.waitUntil(() -> viewed(messages(bob, aliceId), 0), 10000));
        assertTrue(host.waitUntil(() -> find(row(host, "Bob").findViewById(R.id.unreadCount), "1") == null, 5000));
    }

    @Test
    public void aHiddenChatLeavesTheList() throws Exception {
        say(bob, aliceId, "Hide me");
        Host host = chats(alice);
        assertTrue(host.waitUntil(() -> host.texts().contains("Hide me"), 20000));

        // The swipe menu is opened with its toggle first, so that the delete action in it can be
        // clicked.
        row(host, "Bob").findViewById(R.id.toggleSwipeMenu).performClick();
        row(host, "Bob").findViewById(R.id.actionDelete).performClick();

        assertTrue(host.waitUntil(() -> !host.texts().contains("Hide me"), 5000));
        // The chat must be gone on the server too, not only from the screen.
        assertTrue(host.waitUntil(() -> chatUsers(alice).size() == 0, 10000));
    }

    @Test
    public void thePremiumRowOpensThePurchaseScreen() throws Exception {
        say(bob, aliceId, "Hi Alice");
        Host host = chats(alice);
        assertTrue(host.waitUntil(() -> host.texts().contains("Hi Alice"), 20000));

        ((RecyclerView) view(host, R.id.users_list)).getChildAt(0).performClick();

        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrSubscribe, 10000));
    }

    /** An ad campaign's ad heads the list instead of the premium row, and opens its link. */
    @Test
    public void theAdRowOpensItsLink() throws Exception {
        // The address is kept because the ad is set up on the console for a user by email.
        // Placement chat puts the ad at the top of her chat list, in place of the premium row.
        String email = "carol" + System.nanoTime() + "@example.com", carol = StubApi.signUp("Carol", email, "female", "male");
        say(bob, id(carol), "Hi Carol");
        JsonObject ad = new JsonObject();
        ad.addProperty("email", email);
        ad.addProperty("placement", "chat");
        ad.addProperty("link", "https://ads.example/spring");
        StubApi.console("ads", ad.toString());
        Host host = chats(carol);
        assertTrue(host.waitUntil(() -> host.texts().contains("Hi Carol"), 20000));

        ((RecyclerView) view(host, R.id.users_list)).getChildAt(0).performClick();

        // Clicking the ad row starts a view intent for its link, which the activity's shadow
        // records.
        Intent link = shadowOf(host.activity()).getNextStartedActivity();
        assertEquals(Uri.parse("https://ads.example/spring"), link.getData());
    }

    @Test
    public void aSmartReplyIsSent() throws Exception {
        // The test relies on a gift from Bob giving Alice's chat smart-reply chips to pick from.
        StubApi.send(new SendGiftMutation(aliceId, gid("gift:1")), bob);
        Host host = chat(alice, "Bob");

        ChipGroup chips = view(host, R.id.chip_group);
        // The first chip's text is read before the click, so it can be compared with what Bob
        // receives.
        String reply = ((Chip) chips.getChildAt(0)).getText().toString();
        chips.getChildAt(0).performClick();
        view(host, R.id.send_button).performClick();

        assertTrue(host.waitUntil(() -> reply.equals(text(messages(bob, aliceId), 0)), 10000));
    }

    @Test
    public void aGifFoundBySearchIsSentAndOpensFullScreen() throws Exception {
        say(bob, aliceId, "Send me a GIF");
        Host host = chat(alice, "Bob");

        view(host, R.id.search_giphy).performClick();
        RecyclerView gifs = view(host, R.id.recycler_view_gif);
        assertTrue(host.waitUntil(() -> gifs.getChildCount() > 0, 10000));
        gifs.getChildAt(0).performClick();

        // The test expects the first search result to be gif-flirting-1, and Bob's newest message
        // must carry that giphyId.
        assertTrue(host.waitUntil(() -> "gif-flirting-1".equals(field(messages(bob, aliceId), 0, "giphyId")), 10000));
        RecyclerView list = view(host, R.id.recycler_view);
        // The sent GIF is the bottom row of the chat list, and clicking it opens the full-screen
        // view.
        list.getChildAt(list.getChildCount() - 1).performClick();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrGiphyFullScreen, 10000));
        host.settle(500);
        // After a settle lets layout run, the full-screen GIF must be as wide as the fragment's
        // view.
        assertEquals(host.topFragment().requireView().getWidth(), view(host, R.id.giphy).getWidth());
    }

    @Test
    public void aGiftSentInChatReachesThePartner() throws Exception {
        // Daniel is an existing account on the stub server that logs in instead of signing up.
        String daniel = StubApi.login("daniel@example.com", "daniel-pass"), danielId = id(daniel);
        String fiona = user("Fiona", "female", "male");
        say(fiona, danielId, "Hi Daniel");
        Host host = chat(daniel, "Fiona");

        view(host, R.id.send_gift).performClick();
        assertTrue(host.waitUntil(() -> host.dialog() != null, 5000));
        host.dialog().findViewById(R.id.send_gift).performClick();

        // The gift must reach Fiona as her newest message, with type gift.
        assertTrue(host.waitUntil(() -> "gift".equals(field(messages(fiona, danielId), 0, "type")), 10000));
    }

    @Test
    public void readStatusFollowsThePartner() throws Exception {
        String daniel = StubApi.login("daniel@example.com", "daniel-pass"), danielId = id(daniel);
        String fiona = user("Fiona", "female", "male");
        say(fiona, danielId, "Hi Daniel");
        Host host = chat(daniel, "Fiona");

        ((EditText) view(host, R.id.editor)).setText("Are you there?");
        view(host, R.id.send_button).performClick();
        // Without the read-status add-on (upsale) the status row offers it.
        assertTrue(host.waitUntil(() -> host.texts().contains("Upgrade to see when your message is read"), 10000));
        assertTrue(host.waitUntil(() -> "Are you there?".equals(text(messages(fiona, danielId), 0)), 10000));

        // Fiona marks her chat with Daniel as read. The chat Daniel has open must pick this up
        // without a reload, so its newest message turns viewed.
        StubApi.send(new GraphqlMutation(R.string.mark_chats_as_viewed, Collections.singletonList(danielId)), fiona);
        assertTrue(host.waitUntil(() -> ((FrChat) host.topFragment()).getProfile().getViewerRelated().getMessages()
                .getEdges().get(0).getNode().getViewed(), 10000));
    }

    @Test
    public void aLockedChatOpensThePurchaseScreen() throws Exception {
        say(bob, aliceId, "Locked hello");
        // Keeps the flag's old value to put back in finally, so later tests get unlocked chats.
        String lock = StubApi.remoteConfig("Mt_BusinessModelsSettings_lockUserChats", "lockUserChats_on");
        try {
            Host host = chat(alice, "Bob");

            assertTrue(host.waitUntil(() -> host.texts().contains("Activate a subscription to chat with Bob"), 10000));
            view(host, R.id.footer_button).performClick();
            assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrSubscribe, 10000));
        } finally {
            StubApi.remoteConfig("Mt_BusinessModelsSettings_lockUserChats", lock);
        }
    }

    /** A free message used on Bob still counts in the next chat after a new start. */
    @Test
    public void freeMessagesLeftOutliveARestart() throws Exception {
        // The free message Alice spends on Bob must still count when Carl's chat is opened after a
        // fresh start; the test expects 2 left there.
        say(alice, bobId, "Hi Bob");
        say(user("Carl", "male", "female"), aliceId, "Hi Alice");
        Host host = chat(alice, "Carl");

        assertTrue(host.waitUntil(() -> host.texts().contains("Free messages left"), 10000));
        assertEquals("2", ((TextView) view(host, R.id.freeMessagesNumber)).getText().toString());
    }

    /** The camera app (the system's part) hands a picture back; the service uploads and sends it. */
    @Test
    public void aPhotoFromTheCameraIsUploadedAndSent() throws Exception {
        say(bob, aliceId, "Show me");
        String photo = StubApi.remoteConfig("Mt_Chats_isShowSendPhoto", "showSendPhoto_on");
        try {
            Host host = chat(alice, "Bob");
            // The permission is granted so the app does not ask for it. The resolve info gives
            // ACTION_IMAGE_CAPTURE an app to start, so the take-a-photo choice goes ahead.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ResolveInfo camera = new ResolveInfo();
            camera.activityInfo = new ActivityInfo();
            camera.activityInfo.packageName = "camera";
            camera.activityInfo.name = "Camera";
            camera.activityInfo.applicationInfo = new ApplicationInfo();
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                    new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
            view(host, R.id.send_photo).performClick();
            assertTrue(host.waitUntil(() -> host.dialog() != null, 5000));
            host.dialog().findViewById(R.id.teach_to_upload_take_a_photo).performClick();

            // The app's capture intent names the uri the camera should write to. The content
            // resolver then serves a small JPEG from that uri.
            Uri output = shadowOf(host.activity()).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(output,
                    () -> new ByteArrayInputStream(jpeg()));
            // Hands the camera's OK result straight to the chat fragment with request code 3, as
            // if the camera had just closed.
            host.topFragment().onActivityResult(3, Activity.RESULT_OK, null);
            // The system starts the service with a copy of the intent's extras, made when it was sent.
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            // images_url is set to a list holding the photo's uri as a PhotoPath. The service is
            // then built and started by hand, since Robolectric records started services without
            // running them.
            service.putExtra("images_url", new ArrayList<>(Collections.singletonList(new PhotoPath(output.toString(), false, false))));
            // create followed by startCommand with flags 0 and start id 1 runs the service's
            // upload and send.
            Robolectric.buildService(SendChatPhotosService.class, service).create().startCommand(0, 1);

            assertTrue(host.waitUntil(() -> field(messages(bob, aliceId), 0, "photo") != null, 15000));
            // Waits for the service's uploading flag to clear, so no upload carries over into the
            // next test.
            assertTrue(host.waitUntil(() -> !SendChatPhotosService.isPhotosUploading(), 5000));
        } finally {
            StubApi.remoteConfig("Mt_Chats_isShowSendPhoto", photo);
        }
    }

    @Test
    public void aPartnerPhotoOpensFullScreen() throws Exception {
        // Bob uploads a picture and sends its photo id as a photo message, so Alice's chat opens
        // with a photo row.
        StubApi.send(new AddMessageMutation(aliceId, upload(bob), "photo"), bob);
        Host host = chat(alice, "Bob");

        RecyclerView list = view(host, R.id.recycler_view);
        assertTrue(host.waitUntil(() -> list.findViewById(R.id.photo) != null, 5000));
        list.findViewById(R.id.photo).performClick();

        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrChatPhotoFullScreen, 10000));
    }

    @Test
    public void myPhotoMessageIsDeleted() throws Exception {
        say(bob, aliceId, "Hi Alice");
        StubApi.send(new AddMessageMutation(bobId, upload(alice), "photo"), alice);
        Host host = chat(alice, "Bob");

        RecyclerView list = view(host, R.id.recycler_view);
        assertTrue(host.waitUntil(() -> list.findViewById(R.id.photo) != null, 5000));
        // A long press on Alice's own photo opens the message dialog that offers delete.
        list.findViewById(R.id.photo).performLongClick();
        assertTrue(host.waitUntil(() -> host.dialog() != null, 5000));
        host.dialog().findViewById(R.id.delete_message).performClick();

        // After the delete, only Bob's greeting is left in his view of the chat.
        assertTrue(host.waitUntil(() -> messages(bob, aliceId).size() == 1, 10000));
        assertEquals("Hi Alice", text(messages(bob, aliceId), 0));
    }

    /** Needs block_profile, the discovery area's operation. */
    @Test
    public void aBlockedPartnerCanNoLongerWriteUntilUnblocked() throws Exception {
        say(bob, aliceId, "Hi Alice");
        Host host = chat(alice, "Bob");

        // Each poll calls say again, so Bob sends a new message every time until the server
        // refuses one.
        menu(host, R.id.popup_item_block);
        assertTrue(host.waitUntil(() -> errors(say(bob, aliceId, "Still there?")), 10000));

        menu(host, R.id.popup_item_unblock);
        // Here too every poll sends another message, until one is accepted after the unblock.
        assertTrue(host.waitUntil(() -> !errors(say(bob, aliceId, "Back again")), 10000));
    }

    /** A wink on a profile with the same five interests opens the interests popup; its message opens the chat. */
    @Test
    public void theInterestsPopupMessageIsSentFromTheChat() throws Exception {
        String daniel = StubApi.login("daniel@example.com", "daniel-pass"), danielId = id(daniel);
        String ivy = StubApi.signUp("Ivy", "ivy" + System.nanoTime() + "@example.com", "female", "male");
        List<String> interests = new ArrayList<>();
        for (String i : new String[]{"9054841", "9131295", "9054921", "9054965", "9054983"}) interests.add(gid("interest:" + i));
        StubApi.send(new InterestIdsMutation(R.string.add_interests, interests), ivy);
        Host host = start(daniel);
        // Daniel's discovery list must show Ivy's card, matched as the exact trimmed text "Ivy,
        // 36".
        assertTrue(host.waitUntil(() -> find(host.activity().getWindow().getDecorView(), "Ivy, 36") != null, 30000));

        // Winking from Ivy's card opens the interests popup; its input and send button belong to
        // the popup, which is the top fragment.
        row(host, "Ivy, 36").findViewById(R.id.wink).performClick();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrPopUpInterests, 10000));
        ((EditText) view(host, R.id.input)).setText("We like the same things");
        view(host, R.id.sendButton).performClick();

        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrChat, 10000));
        // The popup's text must arrive as Ivy's newest message.
        assertTrue(host.waitUntil(() -> "We like the same things".equals(text(messages(ivy, danielId), 0)), 10000));
    }

    /** From the partner's profile, opened from the chat. */
    @Test
    public void aGiftSentFromAProfileReachesTheUser() throws Exception {
        String daniel = StubApi.login("daniel@example.com", "daniel-pass"), danielId = id(daniel);
        String fiona = user("Fiona", "female", "male");
        say(fiona, danielId, "Hi Daniel");
        Host host = chat(daniel, "Fiona");

        // Opens Fiona's profile from the chat menu. The gift dialog there belongs to a child
        // fragment of the profile, so it is found with dialog(...) through the child fragments.
        menu(host, R.id.popup_item_view_profile);
        assertTrue(host.waitUntil(() -> view(host, R.id.sendGiftButton) != null, 10000));
        view(host, R.id.sendGiftButton).performClick();
        assertTrue(host.waitUntil(() -> dialog(host.topFragment()) != null, 5000));
        dialog(host.topFragment()).findViewById(R.id.send_gift).performClick();

        assertTrue(host.waitUntil(() -> "gift".equals(field(messages(fiona, danielId), 0, "type")), 10000));
    }

    /** The modals keep no listener across a rotation: they close, and the chat stays. */
    @Test
    public void theGiftAndBlockedUserModalsCloseOnARotation() throws Exception {
        say(bob, aliceId, "Hi Alice");
        Host host = chat(alice, "Bob");
        view(host, R.id.send_gift).performClick();
        assertTrue(host.waitUntil(() -> host.dialog() != null, 5000));
        // recreate rebuilds the activity as a rotation does; afterwards the chat must be on top
        // with no dialog.
        host.recreate();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrChat && host.dialog() == null, 5000));

        menu(host, R.id.popup_item_block);
        // Gives the block time to finish, so that the gift button then shows the blocked modal
        // offering Unblock.
        host.settle(1500);
        view(host, R.id.send_gift).performClick();
        assertTrue(host.waitUntil(() -> host.texts().contains("Unblock"), 5000));
        host.recreate();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrChat && host.dialog() == null, 5000));
    }

    // ---------------------------------------------------------------- helpers

    /** A new user who went through every registration step (about them, five interests). */
    static String user(String name, String sex, String lookingFor) throws Exception {
        // The lowercased name plus nanoTime keeps the address unique for every call.
        String token = StubApi.signUp(name, name.toLowerCase() + System.nanoTime() + "@example.com", sex, lookingFor);
        // Each about-me field gets a fixed id built with gid, with 175 as the last value.
        StubApi.send(new GraphqlMutation(R.string.update_profile, new PortrayYourSelfInput(gid("intent:1"),
                gid("relationshipStatus:1"), gid("kidsAtHome:1"), gid("wantsKids:1"), gid("ethnicity:1"), gid("religion:1"),
                gid("education:1"), gid("bodyType:1"), gid("smokes:1"), gid("drinks:1"), 175)), token);
        List<String> interests = new ArrayList<>();
        for (String i : new String[]{"9054841", "9131292", "9131293", "9131294", "9054851"}) interests.add(gid("interest:" + i));
        StubApi.send(new InterestIdsMutation(R.string.add_interests, interests), token);
        StubApi.send(new GraphqlMutation(R.string.accept_agreements), token);
        return token;
    }

    private static String gid(String raw) {
        // Ids the server takes are the Base64 of UTF-8 type:number strings, so gid builds them the
        // same way.
        return Base64.getEncoder().encodeToString(raw.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Asks the server for the token owner's profile and answers its id; exceptions pass on to the
     * caller.
     */
    static String id(String token) throws Exception {
        return StubApi.send(new GraphqlQuery(R.string.viewer_profile), token).getAsJsonObject("data")
                .getAsJsonObject("viewer").getAsJsonObject("profile").get("id").getAsString();
    }

    /**
     * Answers the server's whole reply, so errors can inspect it; the wrapping lets it run inside
     * waitUntil lambdas.
     */
    private static JsonObject say(String token, String toId, String text) {
        try {
            return StubApi.send(new AddMessageMutation(toId, text, "default"), token);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The conversation with the user as the token's owner sees it, newest first. */
    private static JsonArray messages(String token, String withId) {
        // Checked exceptions are wrapped because callers poll this inside waitUntil lambdas.
        try {
            return StubApi.send(new GraphqlQuery(R.string.get_user_messages, new UserMessagesVariables(withId, "")), token)
                    .getAsJsonObject("data").getAsJsonObject("node").getAsJsonObject("viewerRelated")
                    .getAsJsonObject("messages").getAsJsonArray("edges");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A chat photo uploaded by the token's owner, as the app's service uploads it; answers its id. */
    private static String upload(String token) throws Exception {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "image.jpg",
                RequestBody.create(jpeg(), MediaType.get("image/jpeg"))).build();
        // Uses the same base url the app reads from the alrobex.api.url property, so the upload
        // reaches the same stub server.
        Request request = new Request.Builder().url(System.getProperty("alrobex.api.url") + "chat-photo-upload")
                .header("ACCESSTOKEN", token).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // try-with-resources closes the response. The photoId it answers is what a photo
            // message sends as its text.
            return new Gson().fromJson(response.body().string(), JsonObject.class).get("photoId").getAsString();
        }
    }

    /** Whether a mutation's answer holds an error. */
    private static boolean errors(JsonObject answer) {
        JsonObject data = answer.getAsJsonObject("data");
        // An answer counts as failed if it has errors, has no data, or lacks a non-null
        // addChatMessage.
        return answer.has("errors") || data == null || !data.has("addChatMessage") || data.get("addChatMessage").isJsonNull();
    }

    /** A small JPEG picture. */
    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // A blank 40 by 30 RGB image encoded by ImageIO is enough for the upload and for the
            // content resolver.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static String text(JsonArray edges, int i) {
        return field(edges, i, "text");
    }

    private static String field(JsonArray edges, int i, String name) {
        // Answers null while there is no message at index i, so polls can start before the message
        // arrives.
        if (edges.size() <= i) return null;
        JsonObject node = edges.get(i).getAsJsonObject().getAsJsonObject("node");
        // JSON null gives null, primitives give their string form (a boolean true becomes "true"),
        // and objects or arrays give their JSON text.
        return node.get(name).isJsonNull() ? null : node.get(name).isJsonPrimitive() ? node.get(name).getAsString() : node.get(name).toString();
    }

    private static boolean viewed(JsonArray edges, int i) {
        // viewed is compared through field's string form, so only a true value passes.
        return "true".equals(field(edges, i, "viewed"));
    }

    /** The token's owner's chat list as the server has it. */
    private static JsonArray chatUsers(String token) {
        try {
            // The chatUsers edges as the server has them; an empty array means no chat is left in
            // the owner's list.
            return StubApi.send(new GraphqlQuery(R.string.chat_users, new JsonObject()), token).getAsJsonObject("data")
                    .getAsJsonObject("viewer").getAsJsonObject("chatUsers").getAsJsonArray("edges");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app signed in, as a new process would (the tests of a class share one). */
    private static Host start(String token) {
        // The token goes both to the stored preferences and to the request headers. People's lists
        // are cleared so nothing from an earlier test's user is left in the shared process.
        App.getAppComponent().getDefaultPreferences().setAccessToken(token);
        Headers.setAccessToken(token);
        People.clearAll();
        // Kept in sHost so closeApp can disconnect its socket after the test.
        sHost = new Host(AcSplashScreen.class, new Intent(Intent.ACTION_MAIN));
        return sHost;
    }

    /** Starts the app signed in and opens the chats tab. */
    private static Host chats(String token) {
        Host host = start(token);
        assertTrue(host.waitFor(AcMain.class, 30000));
        // Lets main settle before the chats tab is clicked.
        host.settle(500);
        host.activity().findViewById(R.id.chats).performClick();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrChatUsers, 10000));
        return host;
    }

    /** Opens the chat with the named user from the chat list. */
    private static Host chat(String token, String name) {
        Host host = chats(token);
        assertTrue(host.waitUntil(() -> host.texts().contains(name), 20000));
        // The row's content view is the one that opens the chat; other parts of a row, such as the
        // swipe menu, do other things.
        row(host, name).findViewById(R.id.content).performClick();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrChat, 10000));
        return host;
    }

    /** A view of the screen on top. */
    private static <T extends View> T view(Host host, int id) {
        // Looked up in the top fragment's view only, so views of fragments below it are not found.
        return host.topFragment().requireView().findViewById(id);
    }

    /** The dialog shown by one of the fragment's own (child) fragments, the profile's pages. */
    private static Dialog dialog(Fragment parent) {
        // Depth-first through the child fragment managers; the first DialogFragment with a live
        // dialog is the one answered.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) return ((DialogFragment) f).getDialog();
            Dialog child = dialog(f);
            if (child != null) return child;
        }
        return null;
    }

    /** Picks an item of the chat's toolbar menu. */
    private static void menu(Host host, int itemId) {
        view(host, R.id.context_menu).performClick();
        // The toolbar menu shows as a popup window, and its list is the latest popup Robolectric
        // recorded.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // The item is matched by its id rather than its position, so the order of the menu
            // does not matter.
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == itemId) menu.performItemClick(null, i, 0);
        }
    }

    /** The list row that shows the text. */
    private static View row(Host host, String text) {
        // Walks up from the matching text view until its parent is a RecyclerView; that child is
        // the whole row.
        View view = find(host.activity().getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static View find(View view, String text) {
        // Only shown views match, so hidden copies of a text are passed over; the text is trimmed
        // before it is compared.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
