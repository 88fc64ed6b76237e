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
 * M2-M8: people nearby in the old design: the tiles, a profile in the slider and the actions on it.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleNearbyTest {

    @Test
    public void browseAndPageThePeopleNearby() throws Exception {
        String name = "Page" + System.nanoTime() % 100000;
        for (int i = 0; i < 21; i++) {
            StubApi.signUp(name, "p" + System.nanoTime() + "@example.com", "female", "male");
        }
        Host host = Discovery.start(Discovery.user("Browser", "male", "female"));
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrPeopleNearbyTiles, 30000));
        RecyclerView tiles = host.topFragment().getView().findViewById(R.id.recycler_view);
        assertTrue(host.waitUntil(() -> tiles.getAdapter().getItemCount() >= 20, 30000));
        assertTrue(host.texts().toString(), host.texts().stream().anyMatch(t -> t.startsWith(name)));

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

        host.topFragment().getView().findViewById(R.id.profile_bar_wink).performClick();
        host.topFragment().getView().findViewById(R.id.profile_bar_fave).performClick();
        assertTrue(host.waitUntil(() -> counter(target, "newFavAddCount") == 1, 10000));

        menu(host, R.id.popup_item_hide);
        menu(host, R.id.popup_item_block);
        assertTrue(host.waitUntil(() -> counterOf(host, "blockedUsersCount") == 1 && counterOf(host, "hiddenUsersCount") == 1, 10000));
        menu(host, R.id.popup_item_unblock);
        menu(host, R.id.popup_item_unhide);
        assertTrue(host.waitUntil(() -> counterOf(host, "blockedUsersCount") == 0 && counterOf(host, "hiddenUsersCount") == 0, 10000));
    }

    private static View tile(Host host, String name) {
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
        host.topFragment().getView().findViewById(R.id.context_menu).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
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

    private static int counter(String token, String name) {
        try {
            JsonObject data = StubApi.send(new GraphqlQuery(R.string.get_counters), token).getAsJsonObject("data");
            return data.getAsJsonObject("viewer").getAsJsonObject("profile").getAsJsonObject("counters").get(name).getAsInt();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int counterOf(Host host, String name) {
        return counter(com.alrobex.App.getAppComponent().getDefaultPreferences().getAccessToken(), name);
    }
}
