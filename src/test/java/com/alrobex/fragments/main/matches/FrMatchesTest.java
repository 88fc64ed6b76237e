/*
 * Drives the matches tab end to end under Robolectric. Each test makes or logs in users through
 * StubApi and starts the app signed in with openMatches. It then clicks, drags and waits on views
 * through Host, and reads the server's view of the same accounts with GraphQL queries sent under
 * each user's token. Deck state is read from the quick match fragment's layout manager and
 * adapter. A user must exist, and for likes own a photo, before the tab opens; the quick match tab
 * must be picked before its cards are read; waitUntil polling bridges the asynchronous requests.
 */
package com.alrobex.fragments.main.matches;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrobex.Discovery;
import com.alrobex.App;
import com.alrobex.StubApi;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.FrChat;
import com.alrobex.fragments.main.FrMatch;
import com.alrobex.fragments.main.FrQmUser;
import com.alrobex.graphql.request.BaseQuery;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.graphql.request.UserLikeMutation;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.models.PhotosEdge;
import com.alrobex.stubs.launcher.Host;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.fragment.app.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The matches tab (quick match deck, daily matches, the match screen), on stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class FrMatchesTest {

    /** Drag right, button left, like from a card's profile, then the deck runs out. */
    @Test
    public void quickMatchDeckSwipesOpensProfileAndRunsOut() throws Exception {
        // The newest active users lead the deck: these three, the last one first.
        String[] women = {user("Ada", "female"), user("Bea", "female"), user("Cleo", "female")};
        // Quinn is made last and seeks women, so the newest-first deck puts women[2] on top at
        // position 0.
        String token = user("Quinn", "male");
        Host host = openMatches(token, true);
        FrQuickMatch deck = quickMatch(host);
        assertEquals(id(women[2]), topId(deck));

        // The drag's effect is checked only by the top position moving to 1; likedBy later shows
        // it counted as a like of women[2].
        drag(deck.requireView().findViewById(R.id.cardStack));
        assertTrue(host.waitUntil(() -> deck.getLayoutManager().getTopPosition() == 1, 5000));
        assertEquals(id(women[1]), topId(deck));
        // Dislikes women[1], leaving women[0] on top at position 2.
        deck.requireView().findViewById(R.id.dislikeBtn).performClick();
        assertTrue(host.waitUntil(() -> deck.getLayoutManager().getTopPosition() == 2, 5000));

        // The info button opens the profile of the current top card, which the name check
        // confirms.
        deck.requireView().findViewById(R.id.infoBtn).performClick();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrQmUser, 5000));
        assertTrue(host.texts().toString().contains("Ada"));
        // Liking from the profile screen also advances the deck behind it, to position 3.
        host.topFragment().requireView().findViewById(R.id.profile_bar_like).performClick();
        assertTrue(host.waitUntil(() -> deck.getLayoutManager().getTopPosition() == 3, 5000));

        // Each woman now sees whether Quinn liked her; none of them is left in his deck.
        assertTrue(host.waitUntil(() -> likedBy(women[2], token) && likedBy(women[0], token), 5000));
        assertFalse(likedBy(women[1], token));
        // Liked and disliked cards alike leave Quinn's server-side deck.
        JsonArray left = quickMatches(token);
        for (String woman : women) assertFalse(left.toString().contains(id(woman)));

        View noResult = deck.requireView().findViewById(R.id.layoutNoResult);
        // Dislikes whatever cards remain until the empty layout shows; the cap of 300 clicks ends
        // the loop if it never does.
        for (int i = 0; i < 300 && noResult.getVisibility() != View.VISIBLE; i++) {
            int top = deck.getLayoutManager().getTopPosition();
            deck.requireView().findViewById(R.id.dislikeBtn).performClick();
            // The result is ignored here; the asserts after the loop decide.
            host.waitUntil(() -> deck.getLayoutManager().getTopPosition() > top || noResult.getVisibility() == View.VISIBLE, 5000);
        }
        assertTrue(host.waitUntil(() -> noResult.isShown(), 5000));
        assertTrue(host.texts().contains(host.activity().getString(R.string.footer_button_browse_singles)));
        // Once every card is swiped, the server deck is empty too.
        assertTrue(host.waitUntil(() -> quickMatches(token).size() == 0, 5000));
    }

    /** In the credits model a rewind costs coins, brings the swiped card back and takes its like back. */
    @Test
    public void rewindIsBoughtWithCoins() throws Exception {
        // A seed user in the credits model, hidden from everyone, whose like is taken back here.
        String token = StubApi.login("leo@example.com", "leo-pass");
        // No photo is added for this account.
        Host host = openMatches(token, false);
        FrQuickMatch deck = quickMatch(host);
        // Read from the cached profile before any spend, to compare both the local and the server
        // balance afterwards.
        int coins = Data.PROFILE.getCoins();
        String first = topId(deck);

        deck.requireView().findViewById(R.id.likeBtn).performClick();
        assertTrue(host.waitUntil(() -> deck.getLayoutManager().getTopPosition() == 1, 5000));
        // The like must reach the server, taking the card off its deck, before the rewind has
        // something to undo.
        assertTrue(host.waitUntil(() -> !quickMatches(token).toString().contains(first), 5000));
        deck.requireView().findViewById(R.id.rewindBtn).performClick();

        assertTrue(host.waitUntil(() -> deck.getLayoutManager().getTopPosition() == 0, 5000));
        assertEquals(first, topId(deck));
        // The rewind is expected to cost 5 coins: 100 before gives 95 on the server and in
        // Data.PROFILE, and the card is back in the server deck.
        assertTrue(host.waitUntil(() -> serverCoins(token) == coins - 5 && quickMatches(token).toString().contains(first), 5000));
        assertEquals(coins - 5, (int) Data.PROFILE.getCoins());
    }

    /** A like of someone who liked the viewer first opens the match screen; its send button opens the chat. */
    @Test
    public void mutualLikeShowsTheMatchScreen() throws Exception {
        String token = user("Max", "male");
        String nina = user("Nina", "female");
        // Nina likes Max first, sent under her own token, so Max's like below is mutual.
        StubApi.send(new UserLikeMutation(R.string.qm_like, id(token), true), nina);
        Host host = openMatches(token, true);
        FrQuickMatch deck = quickMatch(host);
        // Nina is the newest user, so she leads Max's deck.
        assertEquals(id(nina), topId(deck));

        deck.requireView().findViewById(R.id.likeBtn).performClick();

        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrMatch, 5000));
        assertTrue(host.texts().contains("Nina likes you too!"));
        View match = host.topFragment().requireView();
        ((TextView) match.findViewById(R.id.input)).setText("Hi Nina!");
        // The end icon of the material text field acts as the send button once text is set.
        match.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrChat, 5000));
    }

    /** The daily matches show one at a time; skip and like are kept on the server. */
    @Test
    public void dailyMatchesLikeAndSkip() throws Exception {
        String token = user("Dan", "male");
        Host host = openMatches(token, true);
        // With new daily matches the tab opens on them.
        FrMatches matches = (FrMatches) host.topFragment();
        assertTrue(host.waitUntil(() -> child(matches, FrDailyMatch.class) != null
                && child(matches, FrDailyMatch.class).requireView().findViewById(R.id.like_bar).isShown(), 5000));
        FrDailyMatch daily = child(matches, FrDailyMatch.class);
        // The shared list the fragment shows; two or more are needed so a skip moves on to a
        // second match.
        int total = People.getDailyMatches().size();
        assertTrue(total > 1);
        // The generation time is in seconds, hence the millis divided by 1000; it must lie in the
        // future.
        assertTrue(People.getDailyMatches().getNextGenerationTime() > System.currentTimeMillis() / 1000);
        assertTrue(host.texts().contains("1 of " + total));

        // The left button skips, moving the counter from "1 of n" to "2 of n".
        daily.requireView().findViewById(R.id.like_bar_left).performClick();
        assertTrue(host.waitUntil(() -> host.texts().contains("2 of " + total), 5000));
        // The right button likes the second match, index 1.
        daily.requireView().findViewById(R.id.like_bar_right).performClick();

        // The like is sent at once; the chat with her opens right after.
        for (int i = 0; i < 100 && !"true".equals(dailyLiked(token, 1)); i++) Thread.sleep(50);
        assertEquals("true", dailyLiked(token, 1));
        // A skip reads "false", while dailyLiked returns null for a JSON null, so this separates
        // skipped from untouched.
        assertEquals("false", dailyLiked(token, 0));
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrChat, 5000));
    }

    // ---------------------------------------------------------------- steps

    /**
     * A new user who walked every registration step (social info, height, interests), looking for
     * the other sex.
     */
    private static String user(String name, String sex) throws Exception {
        // nanoTime keeps each email unique; the sought sex is the opposite of the given one.
        String token = StubApi.signUp(name, "m" + System.nanoTime() + "@example.com", sex, sex.equals("male") ? "female" : "male");
        Map<String, Object> input = new HashMap<>();
        // Each entry is "key:value"; the key is the text before the colon and the value the Base64
        // of the whole entry, so "smokes:1" puts Base64 of "smokes:1" under "smokes".
        for (String field : new String[]{"intent:2", "relationshipStatus:1", "kidsAtHome:1", "wantsKids:1", "ethnicity:6",
                "education:4", "bodyType:2", "religion:8", "smokes:1", "drinks:2"}) {
            input.put(field.substring(0, field.indexOf(':')), Base64.getEncoder().encodeToString(field.getBytes()));
        }
        input.put("cmHeight", 175);
        List<String> interests = new ArrayList<>();
        // Each interest is sent as the Base64 of "interest:" followed by its id.
        for (String id : new String[]{"9131301", "9054926", "9054914", "9054983", "9054996"}) {
            interests.add(Base64.getEncoder().encodeToString(("interest:" + id).getBytes()));
        }
        input.put("interests", interests);
        // Sent as variables {input: ...} with the update_profile text.
        StubApi.send(new Query(R.string.update_profile, Collections.singletonMap("input", input)), token);
        return token;
    }

    /**
     * Fills BaseQuery's query text from a string resource and its variables from the caller.
     */
    private static final class Query extends BaseQuery {
        Query(int text, Object variables) {
            query = App.getContext().getString(text);
            this.variables = variables;
        }
    }

    /**
     * Starts the app signed in and opens the matches tab. A new user has no photo, and likes need
     * one: withPhoto gives the session a photo as an upload would.
     */
    private static Host openMatches(String token, boolean withPhoto) {
        // Waits up to 10 s for the bottom navigation's matches item before using it.
        Host host = Discovery.start(token);
        assertTrue(host.waitUntil(() -> host.activity().findViewById(R.id.matches) != null, 10000));
        if (withPhoto) {
            // Appends a main photo edge to the cached profile before the tab opens, so likes are
            // allowed; Gson accepts the unquoted keys and single quotes.
            Data.PROFILE.getPhotos().getEdges().add(new Gson().fromJson("{node: {id: 'photo', main: true}}", PhotosEdge.class));
        }
        host.activity().findViewById(R.id.matches).performClick();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrMatches, 10000));
        return host;
    }

    /** Picks the quick match tab and waits for its cards. */
    private static FrQuickMatch quickMatch(Host host) {
        FrMatches matches = (FrMatches) host.topFragment();
        TabLayout tabs = matches.requireView().findViewById(R.id.tabLayout);
        // Tab 0 is the quick match tab; clicking its view selects it.
        tabs.getTabAt(0).view.performClick();
        // Ready means the child fragment has a view, its button group shows, and the card stack
        // holds at least one card view.
        assertTrue(host.waitUntil(() -> child(matches, FrQuickMatch.class) != null
                && child(matches, FrQuickMatch.class).requireView().findViewById(R.id.buttonsGroup).isShown()
                && ((ViewGroup) child(matches, FrQuickMatch.class).requireView().findViewById(R.id.cardStack)).getChildCount() > 0, 10000));
        return child(matches, FrQuickMatch.class);
    }

    /**
     * Returns the first child of the given type that has a view, else null, so callers poll until
     * one is created.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) return type.cast(fragment);
        }
        return null;
    }

    private static String topId(FrQuickMatch deck) {
        // Fails once the top position passes the last item, as after the deck runs out.
        return deck.getAdapter().getItems().get(deck.getLayoutManager().getTopPosition()).getId();
    }

    /** A finger drag across half the deck, to the right. */
    private static void drag(View view) {
        long t = SystemClock.uptimeMillis();
        // Starts at a quarter of the width and moves in 10 steps of width/20, 10 ms apart, lifting
        // at 120 ms: with width 400 the finger goes from 100 to 300.
        float x = view.getWidth() / 4f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + view.getWidth() * i / 20f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + view.getWidth() / 2f, y, 0));
    }

    // ---------------------------------------------------------------- what the server holds

    private static JsonObject data(GraphqlQuery query, String token) {
        try {
            // Unwraps data.viewer; any failure is rethrown unchecked so waitUntil lambdas can call
            // it.
            return StubApi.send(query, token).getAsJsonObject("data").getAsJsonObject("viewer");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String id(String token) {
        return data(new GraphqlQuery(R.string.viewer_profile), token).getAsJsonObject("profile").get("id").getAsString();
    }

    private static int serverCoins(String token) {
        return data(new GraphqlQuery(R.string.viewer_profile), token).getAsJsonObject("profile").get("coins").getAsInt();
    }

    private static JsonArray quickMatches(String token) {
        // The edges of the viewer's quickMatches, one per card left in that user's deck.
        return data(new GraphqlQuery(R.string.quick_matches), token).getAsJsonObject("quickMatches").getAsJsonArray("edges");
    }

    /** Whether the user of token sees that the user of other liked them (in their own deck). */
    private static boolean likedBy(String token, String other) {
        // token is the deck owner, other is the liker whose entry is looked up.
        String otherId = id(other);
        for (JsonElement edge : quickMatches(token)) {
            JsonObject node = edge.getAsJsonObject().getAsJsonObject("node");
            if (node.get("id").getAsString().equals(otherId)) {
                return node.getAsJsonObject("viewerRelated").get("userLikedViewer").getAsBoolean();
            }
        }
        // Reached when other is not in token's deck at all.
        throw new AssertionError("not in the deck");
    }

    private static String dailyLiked(String token, int index) {
        // The edge at index in the viewer's daily matches; its liked value may be JSON null.
        JsonElement liked = data(new GraphqlQuery(R.string.daily_matches), token).getAsJsonObject("dailyMatches")
                .getAsJsonArray("edges").get(index).getAsJsonObject().getAsJsonObject("node")
                .getAsJsonObject("viewerRelated").get("liked");
        return liked.isJsonNull() ? null : liked.getAsString();
    }
}
