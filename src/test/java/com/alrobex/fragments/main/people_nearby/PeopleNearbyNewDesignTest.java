/*
 * Runs the people nearby flow with the NewDesign remote config switched on. Each test makes users
 * through Discovery, starts the app as another user, waits for PeopleNearbyFragment, then finds
 * the target's tile by name and acts on it. Outcomes are checked on screen or on the stub server,
 * through PeopleNearbyTest's counter helpers and a viewerRelated query. The @Before and @After
 * pair saves the previous config value and puts it back, so the switch does not reach other test
 * classes.
 */
package com.alrobex.fragments.main.people_nearby;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alrobex.Discovery;
import com.alrobex.StubApi;
import com.alrobex.dating.R;
import com.alrobex.fragments.new_design.main.FilterFragment;
import com.alrobex.fragments.new_design.main.PeopleNearbyFragment;
import com.alrobex.fragments.new_design.main.SearchCityFragment;
import com.alrobex.fragments.new_design.main.UserFragment;
import com.alrobex.stubs.launcher.Host;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * People nearby in the new design: PeopleNearbyFragment's tiles, its refresh and filter, UserFragment and
 * the actions on it.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleNearbyNewDesignTest {

    /**
     * Value of NewDesign before the switch, as StubApi.remoteConfig returns it; restored after
     * each test.
     */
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
        // The nanoTime suffix, 0 to 99999, keeps the name apart from users made by earlier runs,
        // e.g. Fave56789.
        String name = "Fave" + System.nanoTime() % 100000;
        String target = Discovery.user(name, "female", "male");
        Host host = Discovery.start(Discovery.user("Faver", "male", "female"));
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof PeopleNearbyFragment, 30000));
        // On failure the message is Discovery.where(host).
        assertTrue(Discovery.where(host), host.waitUntil(() -> tile(host, name) != null, 30000));

        tile(host, name).findViewById(R.id.photo).performClick();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof UserFragment, 30000));
        assertTrue(host.texts().contains(name));

        // The fave raises newFavAddCount of the target, read with the target's own token.
        host.topFragment().getView().findViewById(R.id.fave).performClick();
        assertTrue(host.waitUntil(() -> PeopleNearbyTest.counter(target, "newFavAddCount") == 1, 10000));

        Toolbar toolbar = host.topFragment().getView().findViewById(R.id.toolbar);
        // Menu items are run through performIdentifierAction without opening the menu; the block
        // is checked on the viewer's blockedUsersCount.
        toolbar.getMenu().performIdentifierAction(R.id.block, 0);
        assertTrue(host.waitUntil(() -> PeopleNearbyTest.counterOf(host, "blockedUsersCount") == 1, 10000));

        toolbar.getMenu().performIdentifierAction(R.id.report, 0);
        assertTrue(host.waitUntil(() -> host.dialog() != null, 10000));
        host.settle(500);
        String reason = "Fake profile";
        // Choosing the reason sends the report; the confirmation is matched as literal English
        // text.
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

        // The click goes to the wink button inside the tile, not to the tile itself.
        tile(host, name).findViewById(R.id.wink).performClick();
        // The viewer's token is read from the app's preferences, since the token made for Winker
        // was not kept.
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
        // Waits for a shown R.id.photo in UserFragment, found with PeopleNearbyTest.shown, then
        // clicks it to open the photo slider.
        assertTrue(host.waitUntil(() -> PeopleNearbyTest.shown(host.topFragment().getView(), R.id.photo) != null, 10000));

        PeopleNearbyTest.shown(host.topFragment().getView(), R.id.photo).performClick();
        assertTrue(Discovery.where(host), host.waitUntil(
                () -> host.topFragment() instanceof com.alrobex.fragments.new_design.main.UserPhotosSliderFragment, 10000));
    }

    @Test
    public void theFilterAndItsCitySearchChangeWhomPeopleNearbyShows() throws Exception {
        String name = "Sydney" + System.nanoTime() % 100000;
        String target = Discovery.user(name, "female", "male");
        JsonObject sydney = new JsonObject();
        // The cityId is sent Base64-encoded from its text form; the target is moved there before
        // the viewer starts.
        sydney.addProperty("cityId", java.util.Base64.getEncoder().encodeToString("city:96000".getBytes()));
        Discovery.send(R.string.update_profile, sydney, target);
        Host host = Discovery.start(Discovery.user("Traveller", "male", "female"));
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof PeopleNearbyFragment, 30000));
        // tile(host, "") matches any tile, since every name starts with the empty string; it marks
        // the first load as done, after which the target must be absent.
        assertTrue(host.waitUntil(() -> tile(host, "") != null, 30000));
        assertTrue(tile(host, name) == null);

        ((Toolbar) host.topFragment().getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.filter_people, 0);
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FilterFragment, 10000));
        host.topFragment().getView().findViewById(R.id.cityEdit).performClick();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof SearchCityFragment, 10000));
        ((EditText) host.topFragment().getView().findViewById(R.id.textInputEditTextCity)).setText("Sydney");
        View cities = host.topFragment().getView().findViewById(R.id.recycler);
        // Typing Sydney starts the city search; the click on a result is retried inside waitUntil
        // because Discovery.click returns false until a result is shown.
        assertTrue(Discovery.where(host), host.waitUntil(() -> Discovery.click(cities, "Sydney"), 10000));
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FilterFragment, 10000));
        // The filter shows the chosen city before it is applied.
        assertEquals("Sydney", ((TextView) host.topFragment().getView().findViewById(R.id.cityValue)).getText().toString());
        host.topFragment().getView().findViewById(R.id.applyAndSearchBtn).performClick();

        assertTrue(host.waitUntil(() -> host.topFragment() instanceof PeopleNearbyFragment, 10000));
        assertTrue(Discovery.where(host), host.waitUntil(() -> tile(host, name) != null, 30000));
    }

    @Test
    public void pullToRefreshShowsWhoCameNew() throws Exception {
        Host host = Discovery.start(Discovery.user("Puller", "male", "female"));
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof PeopleNearbyFragment, 30000));
        // First load done; the new user is made only after it, so the list on screen cannot hold
        // her yet.
        assertTrue(host.waitUntil(() -> tile(host, "") != null, 30000));
        String name = "Fresh" + System.nanoTime() % 100000;
        Discovery.user(name, "female", "male");
        host.settle(500);
        assertTrue(tile(host, name) == null);

        // The finger pulls the list down from its top.
        View list = host.topFragment().getView().findViewById(R.id.swipeRefreshLayout);
        // x is the list's middle; the touch goes down at y 10, moves in 20 steps of 40 px every 10
        // ms to reach y 810 at t+200, then lifts at t+210.
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 20; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 40, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 210, MotionEvent.ACTION_UP, x, 810, 0));
        // The spinner's animation tells the list to refresh when it ends, from View.onAnimationEnd,
        // which a device's drawing calls and Robolectric's animation runner does not: called here.
        host.settle(1000);
        // The list holds the recycler and the spinner; index 1 is taken when child 0 is the
        // recycler, otherwise index 0.
        View spinner = ((ViewGroup) list).getChildAt(((ViewGroup) list).getChildAt(0).getId() == R.id.recycler ? 1 : 0);
        // onAnimationEnd is protected, so it is reached by reflection and made accessible.
        java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(spinner);
        assertTrue(Discovery.where(host), host.waitUntil(() -> tile(host, name) != null, 30000));
    }

    /** The viewer's relation to the token's user, as the server now tells it. */
    private static com.google.gson.JsonObject related(String viewer, String user) {
        // user_profile_single for the user's id, asked with the viewer's token; viewerRelated
        // holds fields such as winked.
        try {
            return StubApi.send(new com.alrobex.graphql.request.GraphqlQuery(R.string.user_profile_single,
                            new com.alrobex.graphql.request.GraphqlQuery.Variables(Discovery.id(user))), viewer)
                    .getAsJsonObject("data").getAsJsonObject("node").getAsJsonObject("viewerRelated");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static View tile(Host host, String name) {
        // Only children the RecyclerView has laid out are searched, so a tile off screen is not
        // found; the name is a prefix test on R.id.name.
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
