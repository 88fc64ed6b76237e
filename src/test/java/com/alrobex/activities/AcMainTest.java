/*
 * Robolectric tests that start the main screen for a user created on the stub server through
 * Discovery and StubApi, then drive it by clicking views and polling Host.waitUntil with a time
 * limit. Each test makes its own user, so the counters, experiments and offers set up on the
 * server concern that user alone. The tab checks go through tab, which clicks a bottom-navigation
 * item and asserts the class of the fragment on top. The new-design test changes the server's
 * NewDesign value and passes the value it had back in finally, so later tests see what was there
 * before.
 */
package com.alrobex.activities;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.alrobex.Discovery;
import com.alrobex.StubApi;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.FrAshley;
import com.alrobex.fragments.main.FrChat;
import com.alrobex.fragments.main.connections.FrChatUsers;
import com.alrobex.fragments.main.matches.FrMatches;
import com.alrobex.fragments.main.notifications.FrNotifications;
import com.alrobex.fragments.main.people_nearby.FrPeopleNearbyTiles;
import com.alrobex.fragments.main.profile.dashboard.FrMyProfileDashboard;
import com.alrobex.fragments.new_design.main.MyProfileFragment;
import com.alrobex.fragments.new_design.main.PeopleNearbyFragment;
import com.alrobex.stubs.launcher.Host;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The main screen after sign-in: its tabs, their badges, the first fragment and the special-offer
 * panel; and Ashley's card.
 */
@RunWith(RobolectricTestRunner.class)
public class AcMainTest {

    @Test
    public void eachTabOpensItsScreen() throws Exception {
        // A nanoTime suffix gives a fresh address on every run, and the experiments console below
        // is aimed at this address.
        String email = "tabs" + System.nanoTime() + "@example.com";
        String token = Discovery.user("Tabs", email, "male", "female");
        // In the coins model the notifications tab opens the notifications, not a purchase screen.
        Discovery.console("experiments", email, "credits.exp");
        Host host = Discovery.start(token);
        // The people-nearby tiles are the old design's first fragment; clicking tabs before they
        // show could race the main screen's own start.
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrPeopleNearbyTiles, 30000));

        // tab already asserts with Discovery.where as the failure message; the outer assertTrue
        // only repeats its result.
        assertTrue(tab(host, R.id.matches, FrMatches.class));
        assertTrue(tab(host, R.id.chats, FrChatUsers.class));
        assertTrue(tab(host, R.id.notifications, FrNotifications.class));
        assertTrue(tab(host, R.id.profile, FrMyProfileDashboard.class));
        // People comes last, so the test also checks that a tab left earlier opens again.
        assertTrue(tab(host, R.id.people, FrPeopleNearbyTiles.class));
    }

    @Test
    public void eachTabOpensItsScreenInTheNewDesign() throws Exception {
        // remoteConfig answers the old value, or null when none was set, and the finally block
        // passes it back; null removes the key again.
        String design = StubApi.remoteConfig("NewDesign", "true");
        try {
            Host host = Discovery.start(Discovery.user("Tabs", "male", "female"));
            // In the new design the first fragment is PeopleNearbyFragment, not
            // FrPeopleNearbyTiles.
            assertTrue(host.waitUntil(() -> host.topFragment() instanceof PeopleNearbyFragment, 30000));

            assertTrue(tab(host, R.id.profile, MyProfileFragment.class));
            assertTrue(tab(host, R.id.people, PeopleNearbyFragment.class));
        } finally {
            StubApi.remoteConfig("NewDesign", design);
        }
    }

    @Test
    public void badgesFollowTheCounters() throws Exception {
        String token = Discovery.user("Badges", "male", "female");
        // Another user visits and faves this one: two notifications wait.
        String visitor = Discovery.user("Visitor", "female", "male");
        // The viewer_profile answer is read as data.viewer.profile.id.
        String id = StubApi.send(new com.alrobex.graphql.request.GraphqlQuery(R.string.viewer_profile), token)
                .getAsJsonObject("data").getAsJsonObject("viewer").getAsJsonObject("profile").get("id").getAsString();
        // Only the id is set: the object is the variables of both mutations below, which the
        // visitor's token sends.
        com.alrobex.models.PeopleAroundProfile profile = new com.alrobex.models.PeopleAroundProfile();
        profile.setId(id);
        StubApi.send(new com.alrobex.graphql.request.GraphqlMutation(R.string.view_profile, profile), visitor);
        StubApi.send(new com.alrobex.graphql.request.GraphqlMutation(R.string.add_profile_to_fav, profile), visitor);

        Host host = Discovery.start(token);
        BottomNavigationView tabs = host.activity().findViewById(R.id.bottomNavigationView);
        // getBadge is null until a badge exists, so the null check comes before isVisible; the
        // wait covers the counters arriving after start.
        assertTrue(host.waitUntil(() -> tabs.getBadge(R.id.notifications) != null && tabs.getBadge(R.id.notifications).isVisible(), 30000));
        // One view plus one fave gives 2.
        assertEquals(2, tabs.getBadge(R.id.notifications).getNumber());
        // No message was sent, so the chats badge is expected to exist and stay hidden.
        assertFalse(tabs.getBadge(R.id.chats).isVisible());
    }

    @Test
    public void specialOfferPanelLeadsToAshleysCard() throws Exception {
        String email = "offer" + System.nanoTime() + "@example.com";
        Host host = Discovery.start(Discovery.user("Offer", email, "male", "female"));
        View panel = host.activity().findViewById(R.id.special_offer_layout);
        // The offer goes out over the socket: one sent before the app's socket has joined is lost.
        for (int i = 0; i < 10 && !panel.isShown(); i++) {
            Discovery.console("offers", email, null);
            // Each try sends a new offer and waits up to 2 seconds; ten tries give about 20
            // seconds before the assert below.
            host.waitUntil(panel::isShown, 2000);
        }
        assertTrue(panel.isShown());

        panel.performClick();
        assertTrue(Discovery.where(host), host.waitUntil(() -> host.topFragment() instanceof FrChat, 20000));
        // The photo in the chat's toolbar opens the card.
        host.topFragment().requireView().findViewById(R.id.toolbar).findViewById(R.id.photo).performClick();
        assertTrue(Discovery.where(host), host.waitUntil(() -> host.topFragment() instanceof FrAshley, 10000));
        // The card's name line begins with the first name followed by a comma and a space.
        assertTrue(host.waitUntil(() -> host.texts().stream().anyMatch(t -> t.startsWith(Data.ASHLEY_PROFILE.getFirstName() + ", ")), 10000));
        host.topFragment().requireView().findViewById(R.id.viewOffers).performClick();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrChat, 10000));
    }

    /**
     * Clicks the item with the given id inside the bottom navigation, then waits up to 30 seconds;
     * isInstance also accepts a subclass of screen.
     */
    private static boolean tab(Host host, int id, Class<? extends Fragment> screen) {
        host.activity().findViewById(R.id.bottomNavigationView).findViewById(id).performClick();
        boolean opened = host.waitUntil(() -> screen.isInstance(host.topFragment()), 30000);
        assertTrue(Discovery.where(host), opened);
        return opened;
    }
}
