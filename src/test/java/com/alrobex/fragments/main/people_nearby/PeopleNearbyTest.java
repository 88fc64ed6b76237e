/*
 * Checks the old-design people nearby screen end to end under Robolectric. Tests create users
 * through Discovery and StubApi, start the app as a viewer, find the target's tile in
 * FrPeopleNearbyTiles and open it in FrPeopleNearbySlider, mostly through openProfile. Actions are
 * clicks or menu(), which picks items from the profile's popup menu. Results are checked on screen
 * or on the stub server through counter, related, interests and photoLiked. Some tests first put
 * the viewer in the credits.exp experiment, give coins or spend free winks; shown, counter and
 * counterOf are also called from PeopleNearbyNewDesignTest.
 */
package com.alrobex.fragments.main.people_nearby;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrobex.Discovery;
import com.alrobex.StubApi;
import com.alrobex.dating.R;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.stubs.launcher.Host;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * People nearby in the old design: the tiles, a profile in the slider and the actions on it.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleNearbyTest {

    @Test
    public void browseAndPageThePeopleNearby() throws Exception {
        String name = "Page" + System.nanoTime() % 100000;
        // 21 users share the name prefix, each with a fresh email.
        for (int i = 0; i < 21; i++) {
            StubApi.signUp(name, "p" + System.nanoTime() + "@example.com", "female", "male");
        }
        Host host = Discovery.start(Discovery.user("Browser", "male", "female"));
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrPeopleNearbyTiles, 30000));
        RecyclerView tiles = host.topFragment().getView().findViewById(R.id.recycler_view);
        // At least 20 items must load first, and one text must start with the prefix.
        assertTrue(host.waitUntil(() -> tiles.getAdapter().getItemCount() >= 20, 30000));
        assertTrue(host.texts().toString(), host.texts().stream().anyMatch(t -> t.startsWith(name)));

        // Scrolling to the last item and then 10000 px further must load more, so the count has to
        // pass 21.
        tiles.scrollToPosition(tiles.getAdapter().getItemCount() - 1);
        tiles.scrollBy(0, 10000);
        assertTrue(host.waitUntil(() -> tiles.getAdapter().getItemCount() > 21, 30000));
    }

    @Test
    public void openAProfileThenWinkFaveHideAndBlock() throws Exception {
        String name = "Wink" + System.nanoTime() % 100000;
        String target = Discovery.user(name, "female", "male");
        Host host = Discovery.start(Discovery.user("Winker", "male", "female"));
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrPeopleNearbyTiles, 30000));
        assertTrue(Discovery.where(host), host.waitUntil(() -> tile(host, name) != null, 30000));

        tile(host, name).performClick();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrPeopleNearbySlider, 30000));
        // The visit reaches her.
        assertTrue(host.waitUntil(() -> counter(target, "newGuestsCount") == 1, 10000));

        // Wink from the profile bar.
        host.topFragment().getView().findViewById(R.id.profile_bar_wink).performClick();
        // Both like the same things: the wink is followed by the shared-interests popup.
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof com.alrobex.fragments.main.FrPopUpInterests, 10000));
        // Back closes the popup and returns to the slider.
        host.activity().onBackPressed();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrPeopleNearbySlider, 10000));
        host.topFragment().getView().findViewById(R.id.profile_bar_fave).performClick();
        assertTrue(host.waitUntil(() -> counter(target, "newFavAddCount") == 1, 10000));

        // Block and then unblock must move the viewer's blockedUsersCount to 1 and back to 0.
        menu(host, R.id.popup_item_block);
        assertTrue(host.waitUntil(() -> counterOf(host, "blockedUsersCount") == 1, 10000));
        menu(host, R.id.popup_item_unblock);
        assertTrue(host.waitUntil(() -> counterOf(host, "blockedUsersCount") == 0, 10000));
        // Hidden, she leaves the slider and the people nearby.
        menu(host, R.id.popup_item_hide);
        assertTrue(host.waitUntil(() -> counterOf(host, "hiddenUsersCount") == 1, 10000));
        assertTrue(!host.texts().contains(name));
    }

    @Test
    public void reportAUser() throws Exception {
        String name = "Report" + System.nanoTime() % 100000;
        Discovery.user(name, "female", "male");
        Host host = openProfile(name);

        menu(host, R.id.popup_item_report);
        assertTrue(host.waitUntil(() -> host.dialog() != null, 10000));
        // No reason chosen yet: the button is off; the list ends with the app's own "Other", once.
        View send = host.dialog().findViewById(R.id.footer_button);
        assertTrue(!send.isEnabled());
        RecyclerView reasons = host.dialog().findViewById(R.id.recycler_view);
        assertTrue(host.waitUntil(() -> reasons.getAdapter() != null, 10000));
        // Scrolling to the last reason lays it out so host.texts() can see it.
        reasons.scrollToPosition(reasons.getAdapter().getItemCount() - 1);
        host.settle(300);
        // Counts texts exactly equal to Other; a second copy would make the count 2.
        assertEquals(1, host.texts().stream().filter("Other"::equals).count());
        // Picking a reason enables send; after sending, the dialog closes and the slider stays on
        // top.
        assertTrue(Discovery.click(host.dialog().getWindow().getDecorView(), "Scam or spam"));
        assertTrue(send.isEnabled());
        send.performClick();
        assertTrue(host.waitUntil(() -> host.dialog() == null, 10000));
        assertTrue(host.topFragment() instanceof FrPeopleNearbySlider);
    }

    @Test
    public void theFilterChangesWhomPeopleNearbyShows() throws Exception {
        String name = "Filter" + System.nanoTime() % 100000;
        // The target is a man seeking men and the viewer a man seeking women, so the target is
        // left out at first.
        Discovery.user(name, "male", "male");
        Host host = Discovery.start(Discovery.user("Filterer", "male", "female"));
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrPeopleNearbyTiles, 30000));
        assertTrue(host.waitUntil(() -> tile(host, "") != null, 30000));
        assertTrue(tile(host, name) == null);

        // The toolbar's search-settings button.
        ViewGroup toolbar = host.topFragment().getView().findViewById(R.id.toolbar);
        // lastClickable returns the last shown view with a click listener in the toolbar's tree.
        lastClickable(toolbar).performClick();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof com.alrobex.fragments.main.FrFilter, 10000));
        host.topFragment().getView().findViewById(R.id.layout_seeking).performClick();
        // Clicking Man in the seeking dialog is retried until the dialog shows it; the footer
        // button then applies the filter.
        assertTrue(host.waitUntil(() -> host.dialog() != null && Discovery.click(host.dialog().getWindow().getDecorView(), "Man"), 10000));
        host.settle(500);
        host.topFragment().getView().findViewById(R.id.footer_button).performClick();

        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrPeopleNearbyTiles, 10000));
        assertTrue(Discovery.where(host), host.waitUntil(() -> tile(host, name) != null, 30000));
    }

    @Test
    public void likeAndUnlikeAPhotoThenSeeSharedInterests() throws Exception {
        String name = "Like" + System.nanoTime() % 100000;
        String target = Discovery.user(name, "female", "male");
        Host host = openProfile(name);
        // likeDislike is searched from the window's decor view, shown views only.
        assertTrue(Discovery.where(host), host.waitUntil(() -> shown(host.activity().getWindow().getDecorView(), R.id.likeDislike) != null, 30000));

        // The first tap likes, so the target's newPhotoLikesCount turns 1.
        shown(host.activity().getWindow().getDecorView(), R.id.likeDislike).performClick();
        assertTrue(host.waitUntil(() -> counter(target, "newPhotoLikesCount") == 1, 10000));
        // Both like the same things: the shared-interests popup opens.
        assertTrue(Discovery.where(host), host.waitUntil(() -> host.topFragment() instanceof com.alrobex.fragments.main.FrPopUpInterests, 10000));
        host.activity().onBackPressed();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrPeopleNearbySlider, 10000));

        // A second tap takes the like back, checked on the server with photoLiked.
        shown(host.activity().getWindow().getDecorView(), R.id.likeDislike).performClick();
        assertTrue(host.waitUntil(() -> !photoLiked(target), 10000));
    }

    @Test
    public void viewThePartnersPhotos() throws Exception {
        String name = "Photo" + System.nanoTime() % 100000;
        Discovery.user(name, "female", "male");
        Host host = openProfile(name);
        assertTrue(host.waitUntil(() -> shown(host.activity().getWindow().getDecorView(), R.id.likeDislike) != null, 30000));

        ((View) shown(host.activity().getWindow().getDecorView(), R.id.likeDislike).getParent()).performClick();
        // Clicking the parent of the like button must open FrPartnerPhotosSlider.
        assertTrue(Discovery.where(host), host.waitUntil(() -> host.topFragment() instanceof com.alrobex.fragments.main.people_nearby.photos.FrPartnerPhotosSlider, 10000));
    }

    @Test
    public void addAnInterestFromAProfile() throws Exception {
        String name = "Charity" + System.nanoTime() % 100000;
        String target = Discovery.user(name, "female", "male");
        JsonObject charity = new JsonObject();
        com.google.gson.JsonArray ids = new com.google.gson.JsonArray();
        // The interest id is sent Base64-encoded from its text form; the target gets it so the
        // viewer can add it from her profile.
        ids.add(java.util.Base64.getEncoder().encodeToString("interest:9131292".getBytes()));
        charity.add("interestIds", ids);
        Discovery.send(R.string.add_interests, charity, target);
        Host host = openProfile(name);
        assertTrue(host.waitUntil(() -> shown(host.activity().getWindow().getDecorView(), R.id.addMoreInterestToo) != null, 30000));

        shown(host.activity().getWindow().getDecorView(), R.id.addMoreInterestToo).performClick();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof com.alrobex.fragments.main.people_nearby.interests.FrInterests, 10000));
        host.settle(500);
        // Charity is picked and saved; the viewer's interests on the server must then hold the
        // same encoded id.
        assertTrue(Discovery.where(host), Discovery.click(host.topFragment().getView(), "Charity"));
        assertTrue(Discovery.click(host.topFragment().getView(), "Save"));

        String viewer = com.alrobex.App.getAppComponent().getDefaultPreferences().getAccessToken();
        assertTrue(host.waitUntil(() -> interests(viewer).contains(ids.get(0)), 10000));
    }

    @Test
    public void unlockThePartnersPhotosWithCoins() throws Exception {
        String name = "Locked" + System.nanoTime() % 100000;
        String target = Discovery.user(name, "female", "male");
        String email = "v" + System.nanoTime() + "@example.com";
        String viewer = Discovery.user("Viewer", email, "male", "female");
        // In the coins model another user's photos stay locked until bought with coins.
        Discovery.console("experiments", email, "credits.exp");
        // The viewer gets coins before the app starts; the check below expects 100 less 10, so 90
        // left after unlocking.
        Discovery.coins(viewer);
        Host host = openProfile(name, viewer);
        View root = host.activity().getWindow().getDecorView();
        // viewPhotosBtn is shown while the photos are locked.
        assertTrue(Discovery.where(host), host.waitUntil(() -> shown(root, R.id.viewPhotosBtn) != null, 30000));

        shown(root, R.id.viewPhotosBtn).performClick();
        // The server's canViewPhotos for this pair must turn true.
        assertTrue(host.waitUntil(() -> related(viewer, target).get("canViewPhotos").getAsBoolean(), 10000));
        assertEquals(100 - 10, StubApi.send(new GraphqlQuery(R.string.viewer_profile), viewer).getAsJsonObject("data")
                .getAsJsonObject("viewer").getAsJsonObject("profile").get("coins").getAsInt());
        // After unlocking, a photo's like button is shown.
        assertTrue(host.waitUntil(() -> shown(root, R.id.likeDislike) != null, 10000));
    }

    @Test
    public void outOfWinksWhileTheLikeCooldownRuns() throws Exception {
        // The viewer has no coins.
        String viewer = viewerInTheLikeCooldown();
        String name = "Cool" + System.nanoTime() % 100000;
        String target = Discovery.user(name, "female", "male");
        Host host = openProfile(name, viewer);

        // A wink in the cooldown brings a dialog with a timer; its header must be the out-of-winks
        // text and the server must not record the wink.
        host.topFragment().getView().findViewById(R.id.profile_bar_wink).performClick();
        assertTrue(Discovery.where(host), host.waitUntil(() -> host.dialog() != null && host.dialog().findViewById(R.id.timer) != null, 10000));
        assertEquals(host.activity().getString(R.string.client_text_you_are_out_of_winks),
                ((TextView) host.dialog().findViewById(R.id.header)).getText().toString());
        assertTrue(!related(viewer, target).get("winked").getAsBoolean());
    }

    /** In the coins model a photo like during the cooldown is paid with coins and shows as liked: a second tap takes it back. */
    @Test
    public void aPhotoLikePaidWithCoinsDuringTheCooldownShowsAsLiked() throws Exception {
        String viewer = viewerInTheLikeCooldown();
        Discovery.coins(viewer);
        String name = "Paid" + System.nanoTime() % 100000;
        String target = Discovery.user(name, "female", "male");
        Host host = openProfile(name, viewer);
        View root = host.activity().getWindow().getDecorView();
        assertTrue(Discovery.where(host), host.waitUntil(() -> shown(root, R.id.viewPhotosBtn) != null, 30000));
        shown(root, R.id.viewPhotosBtn).performClick();
        assertTrue(host.waitUntil(() -> shown(root, R.id.likeDislike) != null, 10000));

        shown(root, R.id.likeDislike).performClick();
        assertTrue(host.waitUntil(() -> photoLiked(target), 10000));
        host.settle(1000);
        // The shared-interests popup may open after the like; it is closed if present before going
        // on.
        if (host.topFragment() instanceof com.alrobex.fragments.main.FrPopUpInterests) host.activity().onBackPressed();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrPeopleNearbySlider, 10000));

        shown(root, R.id.likeDislike).performClick();
        assertTrue(host.waitUntil(() -> !photoLiked(target), 10000));
    }

    /** A new viewer in the coins model whose ten winks spent the free likes, so the like cooldown runs. */
    private static String viewerInTheLikeCooldown() throws Exception {
        String email = "v" + System.nanoTime() + "@example.com";
        String viewer = Discovery.user("Viewer", email, "male", "female");
        Discovery.console("experiments", email, "credits.exp");
        // Ten winks, each to a newly signed up user, named by a PeopleAroundProfile with only the
        // id set.
        for (int i = 0; i < 10; i++) {
            com.alrobex.models.PeopleAroundProfile winked = new com.alrobex.models.PeopleAroundProfile();
            winked.setId(Discovery.id(StubApi.signUp("Winked", "w" + System.nanoTime() + "@example.com", "female", "male")));
            StubApi.send(new com.alrobex.graphql.request.GraphqlMutation(R.string.wink_profile, winked), viewer);
        }
        return viewer;
    }

    /** The viewer's relation to the token's user, as the server now tells it. */
    private static JsonObject related(String viewer, String user) {
        // data.node.viewerRelated of user_profile_single, asked with the viewer's token.
        try {
            return StubApi.send(new GraphqlQuery(R.string.user_profile_single, new GraphqlQuery.Variables(Discovery.id(user))), viewer)
                    .getAsJsonObject("data").getAsJsonObject("node").getAsJsonObject("viewerRelated");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static com.google.gson.JsonArray interests(String token) {
        try {
            // The token's own interests array from viewer_profile.
            return StubApi.send(new GraphqlQuery(R.string.viewer_profile), token).getAsJsonObject("data")
                    .getAsJsonObject("viewer").getAsJsonObject("profile").getAsJsonArray("interests");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the viewer's like of the user's first photo is on record. */
    private static boolean photoLiked(String target) {
        try {
            // Uses the token stored by the running app, so it reflects whoever is signed in;
            // throws if the target has no photo.
            String viewer = com.alrobex.App.getAppComponent().getDefaultPreferences().getAccessToken();
            JsonObject node = StubApi.send(new GraphqlQuery(R.string.user_profile_single, new GraphqlQuery.Variables(Discovery.id(target))), viewer)
                    .getAsJsonObject("data").getAsJsonObject("node");
            return node.getAsJsonObject("photos").getAsJsonArray("edges").get(0).getAsJsonObject().getAsJsonObject("node")
                    .getAsJsonObject("viewerRelated").get("liked").getAsBoolean();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static View shown(View view, int id) {
        // Depth-first; returns the first shown view with the id, so hidden views with the same id
        // are skipped.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Signs a viewer up and opens the profile of the one named from people nearby's tiles. */
    static Host openProfile(String name) throws Exception {
        return openProfile(name, Discovery.user("Viewer", "male", "female"));
    }

    /** The same, signed in as the viewer of that token. */
    static Host openProfile(String name, String viewer) throws Exception {
        // Waits for the tiles, clicks the target's whole tile and waits for the slider.
        Host host = Discovery.start(viewer);
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrPeopleNearbyTiles, 30000));
        assertTrue(Discovery.where(host), host.waitUntil(() -> tile(host, name) != null, 30000));
        tile(host, name).performClick();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrPeopleNearbySlider, 30000));
        return host;
    }

    private static View lastClickable(View view) {
        // Later matches replace earlier ones and a child replaces its parent, so the result is the
        // last shown clickable view in depth-first order, or null.
        View found = view.hasOnClickListeners() && view.isShown() ? view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = lastClickable(((ViewGroup) view).getChildAt(i));
            found = child != null ? child : found;
        }
        return found;
    }

    static View tile(Host host, String name) {
        // Searches laid-out children of R.id.recycler_view; name_age is a prefix test, so any text
        // after the name still matches and "" matches any tile.
        RecyclerView tiles = host.topFragment().getView().findViewById(R.id.recycler_view);
        for (int i = 0; tiles != null && i < tiles.getChildCount(); i++) {
            TextView nameAge = tiles.getChildAt(i).findViewById(R.id.name_age);
            if (nameAge != null && nameAge.getText().toString().startsWith(name)) {
                return tiles.getChildAt(i);
            }
        }
        return null;
    }

    /** Picks an item of the profile's toolbar menu, as a tap on the menu and then on the item would. */
    private static void menu(Host host, int itemId) {
        // The shared-interests popup that an action may bring up is closed first.
        if (host.waitUntil(() -> host.topFragment() instanceof com.alrobex.fragments.main.FrPopUpInterests, 1500)) {
            // Waits up to 1500 ms for the popup, then closes it with back and settles.
            host.activity().onBackPressed();
            host.settle(500);
        }
        // context_menu opens the popup; Robolectric's shadow of the application gives the latest
        // PopupWindow shown.
        View contextMenu = host.topFragment().getView().findViewById(R.id.context_menu);
        assertTrue(Discovery.where(host), contextMenu != null);
        contextMenu.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The ListView's items are MenuItems; the one with itemId is clicked by position, and no
        // match fails the test with AssertionError.
        ListView list = listIn(popup.getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((android.view.MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                list.performItemClick(null, i, 0);
                host.settle(500);
                return;
            }
        }
        throw new AssertionError("no menu item " + itemId);
    }

    private static ListView listIn(View view) {
        // First ListView in depth-first order, or null.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    static int counter(String token, String name) {
        try {
            // Counter from data.viewer.profile.counters of get_counters, as the token's user sees
            // it; an absent counter makes get(name) null and the call throws.
            JsonObject data = StubApi.send(new GraphqlQuery(R.string.get_counters), token).getAsJsonObject("data");
            return data.getAsJsonObject("viewer").getAsJsonObject("profile").getAsJsonObject("counters").get(name).getAsInt();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static int counterOf(Host host, String name) {
        // Counter of the user the app has signed in, by its stored access token.
        return counter(com.alrobex.App.getAppComponent().getDefaultPreferences().getAccessToken(), name);
    }
}
