package com.alrobex.fragments.main.people_nearby;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alrobex.Discovery;
import com.alrobex.StubApi;
import com.alrobex.dating.R;
import com.alrobex.fragments.new_design.main.PeopleNearbyFragment;
import com.alrobex.fragments.new_design.main.UserFragment;
import com.alrobex.stubs.launcher.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * M2-M8 in the new design: PeopleNearbyFragment's tiles, UserFragment and the actions on it.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleNearbyNewDesignTest {

    private String mDesign;

    @Before
    public void newDesign() throws Exception {
        mDesign = StubApi.remoteConfig("NewDesign", "true");
    }

    @After
    public void oldDesign() throws Exception {
        StubApi.remoteConfig("NewDesign", mDesign);
    }

    @Test
    public void openAProfileThenFaveBlockAndReport() throws Exception {
        String name = "Fave" + System.nanoTime() % 100000;
        String target = Discovery.user(name, "female", "male");
        Host host = Discovery.start(Discovery.user("Faver", "male", "female"));
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof PeopleNearbyFragment, 30000));
        assertTrue(Discovery.where(host), host.waitUntil(() -> tile(host, name) != null, 30000));

        tile(host, name).findViewById(R.id.photo).performClick();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof UserFragment, 30000));
        assertTrue(host.texts().contains(name));

        host.topFragment().getView().findViewById(R.id.fave).performClick();
        assertTrue(host.waitUntil(() -> PeopleNearbyTest.counter(target, "newFavAddCount") == 1, 10000));

        Toolbar toolbar = host.topFragment().getView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.block, 0);
        assertTrue(host.waitUntil(() -> PeopleNearbyTest.counterOf(host, "blockedUsersCount") == 1, 10000));

        toolbar.getMenu().performIdentifierAction(R.id.report, 0);
        assertTrue(host.waitUntil(() -> host.dialog() != null, 10000));
        host.settle(500);
        String reason = "Fake profile";
        assertTrue(Discovery.click(host.dialog().getWindow().getDecorView(), reason));
        assertTrue(Discovery.where(host), host.waitUntil(() -> host.texts().contains("Your report has been sent"), 10000));
    }

    @Test
    public void winkFromATile() throws Exception {
        String name = "Tile" + System.nanoTime() % 100000;
        String target = Discovery.user(name, "female", "male");
        Host host = Discovery.start(Discovery.user("Winker", "male", "female"));
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof PeopleNearbyFragment, 30000));
        assertTrue(Discovery.where(host), host.waitUntil(() -> tile(host, name) != null, 30000));

        tile(host, name).findViewById(R.id.wink).performClick();
        String viewer = com.alrobex.App.getAppComponent().getDefaultPreferences().getAccessToken();
        assertTrue(host.waitUntil(() -> related(viewer, target).get("winked").getAsBoolean(), 10000));
    }

    @Test
    public void viewThePhotosOfAProfile() throws Exception {
        String name = "Photos" + System.nanoTime() % 100000;
        Discovery.user(name, "female", "male");
        Host host = Discovery.start(Discovery.user("Looker", "male", "female"));
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof PeopleNearbyFragment, 30000));
        assertTrue(Discovery.where(host), host.waitUntil(() -> tile(host, name) != null, 30000));
        tile(host, name).findViewById(R.id.photo).performClick();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof UserFragment, 30000));
        assertTrue(host.waitUntil(() -> PeopleNearbyTest.shown(host.topFragment().getView(), R.id.photo) != null, 10000));

        PeopleNearbyTest.shown(host.topFragment().getView(), R.id.photo).performClick();
        assertTrue(Discovery.where(host), host.waitUntil(
                () -> host.topFragment() instanceof com.alrobex.fragments.new_design.main.UserPhotosSliderFragment, 10000));
    }

    /** The viewer's relation to the token's user, as the server now tells it. */
    private static com.google.gson.JsonObject related(String viewer, String user) {
        try {
            return StubApi.send(new com.alrobex.graphql.request.GraphqlQuery(R.string.user_profile_single,
                            new com.alrobex.graphql.request.GraphqlQuery.Variables(Discovery.id(user))), viewer)
                    .getAsJsonObject("data").getAsJsonObject("node").getAsJsonObject("viewerRelated");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static View tile(Host host, String name) {
        RecyclerView tiles = host.topFragment().getView().findViewById(R.id.recycler);
        for (int i = 0; tiles != null && i < tiles.getChildCount(); i++) {
            TextView nameView = tiles.getChildAt(i).findViewById(R.id.name);
            if (nameView != null && nameView.getText().toString().startsWith(name)) {
                return tiles.getChildAt(i);
            }
        }
        return null;
    }
}
