/*
 * Drives the profile tab and profile editor under Robolectric against a stub server, and checks
 * each change by reading the viewer's profile back from that server. Static helpers create a fully
 * registered user through GraphQL, start the app with that user's token, open the profile tab, and
 * tap views or dialog rows, settling the host after each tap so the next lookup sees the screen it
 * led to. SettingsTest imports several of these helpers. Each test creates a user, waits for the
 * dashboard, opens the editor, acts, then queries the server, and sometimes starts a second host,
 * to confirm what was stored.
 */
package com.alrobex.fragments.main.profile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrobex.Discovery;
import com.alrobex.Gallery;
import com.alrobex.StubApi;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.people_nearby.interests.FrCategoryInterests;
import com.alrobex.fragments.main.profile.dashboard.FrMyProfileDashboard;
import com.alrobex.graphql.request.GraphqlMutation;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.graphql.request.UpdateProfileInput;
import com.alrobex.models.PhotoPath;
import com.alrobex.services.UploadPhotosService;
import com.alrobex.stubs.launcher.Host;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My profile in the old design: the profile tab (FrMyProfileDashboard) and the profile editor (FrMyProfile).
 */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

    /** Starts the app signed in as the given user and opens the profile tab from the bottom navigation. */
    public static Host openProfileTab(String token) {
        // start has already settled, so the bottom navigation exists. This tap is not settled, so
        // callers wait for the dashboard with waitUntil.
        Host host = start(token);
        host.activity().findViewById(R.id.bottomNavigationView).findViewById(R.id.profile).performClick();
        return host;
    }

    /** Starts the app signed in as the given user, up to its main screen. */
    public static Host start(String token) {
        Host host = Discovery.start(token);
        // Lets the launch run for 1000 ms of settling before callers look for any view.
        host.settle(1000);
        return host;
    }

    /** Taps a view of the screen on top (the screens under it keep their views). */
    public static void click(Host host, int id) {
        find(host, id).performClick();
        // The 500 ms settle gives the screen or request that the tap starts time to move on before
        // the next lookup.
        host.settle(500);
    }

    /**
     * Searches the top fragment's view first and only then the whole activity, so an id shared by
     * a covered screen and the top screen resolves to the top one. Returns null when neither has
     * the id.
     */
    public static View find(Host host, int id) {
        View view = host.topFragment() == null ? null : host.topFragment().requireView().findViewById(id);
        return view != null ? view : host.activity().findViewById(id);
    }

    /** Taps the row of a dialog's list that shows the text. */
    public static void pick(AlertDialog dialog, String text) {
        ListView list = dialog.getListView();
        // Compares each row's toString with the text and clicks every row that matches. If no row
        // matches, nothing is clicked and nothing fails.
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(list.getItemAtPosition(i).toString())) list.performItemClick(list.getChildAt(i), i, i);
        }
    }

    /** The viewer's profile as the server holds it now. */
    public static JsonObject serverProfile(String token) throws Exception {
        // Walks data.viewer.profile. A response without one of those objects ends in an exception
        // here rather than an assertion failure.
        return StubApi.send(new GraphqlQuery(R.string.viewer_profile), token).getAsJsonObject("data")
                .getAsJsonObject("viewer").getAsJsonObject("profile");
    }

    /** A new user who walked every registration step: social info, height and five interests. */
    public static String newUser(String name) throws Exception {
        // The nanoTime suffix gives every call its own email, so several users in one test or
        // repeated runs do not collide at sign-up.
        String token = StubApi.signUp(name, "p" + System.nanoTime() + "@example.com", "female", "male");
        // Fills every social field, the height and the interests, so the editor opens on a
        // complete profile. Every reference is sent through id().
        UpdateProfileInput in = new UpdateProfileInput();
        in.intent = id("intent:1");
        in.relationshipStatus = id("relationshipStatus:1");
        in.kidsAtHome = id("kidsAtHome:1");
        in.wantsKids = id("wantsKids:1");
        in.ethnicity = id("ethnicity:1");
        in.religion = id("religion:1");
        in.education = id("education:1");
        in.bodyType = id("bodyType:1");
        in.smokes = id("smokes:1");
        in.drinks = id("drinks:1");
        // The other tests rely on this 170 cm, for example as the stored height that must survive
        // a save without a pick.
        in.cmHeight = 170;
        // Five interests, so adding one in the interests test yields 6.
        in.interests = new String[]{id("interest:9054841"), id("interest:9131292"), id("interest:9131293"),
                id("interest:9131294"), id("interest:9054851")};
        // The mutation's response is not inspected; a rejected update only shows up later as a
        // failed assertion.
        StubApi.send(new GraphqlMutation(R.string.update_profile, in), token);
        return token;
    }

    /**
     * The camera app writes its picture into the gallery row the app made and hands it back to the
     * screen; the system starts the upload service with a copy of the intent's extras, made when it
     * was sent (the screen empties its list right after).
     */
    public static void shoot(Host host, Fragment screen) throws Exception {
        // Reads the EXTRA_OUTPUT uri from the camera intent the screen started. This must happen
        // before the result is delivered, because the recorded start is taken off Robolectric's
        // queue here.
        Uri output = shadowOf(host.activity()).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Gallery.shoot(Gallery.newest(), Color.CYAN);
        // Passes request code 3 with null data, so the screen has to find the picture through the
        // gallery row it created, not through a result intent.
        screen.onActivityResult(3, Activity.RESULT_OK, null);
        // Runs 200 ms of main-looper work so the service start the screen posts is recorded before
        // it is read below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The screen also binds the service; Robolectric lists that as a second start, which the
        // system would not make (its upload of the same photo is refused and takes the new photo off).
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Replaces the extra with a one-item list holding the output uri as a PhotoPath with both
        // flags false, which stands in for the copy made when the intent was sent.
        service.putExtra("images_url", new ArrayList<>(Collections.singletonList(new PhotoPath(output.toString(), false, false))));
        // Creating the service and then calling startCommand with flags 0 and start id 1 runs the
        // upload the way the system would start it.
        Robolectric.buildService(UploadPhotosService.class, service).create().startCommand(0, 1);
    }

    /** The viewer's photos as the server holds them now, the main one first. */
    public static JsonArray serverPhotos(String token) {
        // Rethrows as an unchecked exception, so the method declares none and can be called
        // directly inside waitUntil conditions.
        try {
            return serverProfile(token).getAsJsonObject("photos").getAsJsonArray("edges");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the node id of edge i; an index past the end throws.
     */
    public static String photoId(JsonArray photos, int i) {
        return photos.get(i).getAsJsonObject().getAsJsonObject("node").get("id").getAsString();
    }

    /**
     * Returns the main flag of the photo with that id, or false when it is absent. A waitUntil on
     * this keeps polling until the photo both exists and is main.
     */
    public static boolean main(JsonArray photos, String photoId) {
        for (int i = 0; i < photos.size(); i++) {
            JsonObject node = photos.get(i).getAsJsonObject().getAsJsonObject("node");
            if (node.get("id").getAsString().equals(photoId)) return node.get("main").getAsBoolean();
        }
        return false;
    }

    /**
     * Encodes a raw id as standard Base64 of its UTF-8 bytes, the form every reference in these
     * mutations takes.
     */
    public static String id(String raw) {
        return Base64.getEncoder().encodeToString(raw.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void viewMyProfile() throws Exception {
        Host host = openProfileTab(newUser("Paula"));

        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrMyProfileDashboard, 10000));
        // The assertion message prints all visible texts, so a failure shows what the dashboard
        // displayed instead of the name.
        assertTrue(host.texts().toString(), host.texts().contains("Paula"));
    }

    @Test
    public void editProfileInfoIsKeptAfterAFreshStart() throws Exception {
        String token = newUser("Petra");
        Host host = openProfileTab(token);
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrMyProfileDashboard, 10000));
        click(host, R.id.editProfile);
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrMyProfile, 10000));

        // Personal info: a single choice.
        click(host, R.id.myProfileRelationship);
        AlertDialog dialog = (AlertDialog) host.dialog();
        // A single-choice row takes effect on the tap, so no button is pressed here, unlike the
        // multiple choice below.
        pick(dialog, "Widowed");
        // Partner preferences: a multiple choice.
        click(host, R.id.myProfileMatchBodyType);
        dialog = (AlertDialog) host.dialog();
        // Checks only the first row, which is why the server's partner bodyType must hold exactly
        // one entry.
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(0), 0, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Height on the metric ruler.
        click(host, R.id.rulerSystemMetric);
        host.settle(500);
        click(host, R.id.myProfileHeight);
        ((FrMyProfile) host.topFragment()).binding.ruler.setCurrentValue("172");
        click(host, R.id.myProfileHeightSave);
        // Gives the height save 1000 ms to reach the server before it is queried.
        host.settle(1000);

        JsonObject profile = serverProfile(token);
        assertEquals(172, profile.getAsJsonObject("socialInfo").get("cmHeight").getAsInt());
        assertEquals(1, profile.getAsJsonObject("partner").getAsJsonArray("bodyType").size());

        // A second host started from the same token checks that the editor shows the saved height
        // and relationship after a new start.
        Host again = openProfileTab(token);
        assertTrue(again.waitUntil(() -> again.topFragment() instanceof FrMyProfileDashboard, 10000));
        click(again, R.id.editProfile);
        assertTrue(again.waitUntil(() -> again.texts().contains("172 cm") && again.texts().contains("Widowed"), 10000));
    }

    @Test
    public void saveWithoutPickingInImperialStoresNoHeight() throws Exception {
        String token = newUser("Ines");
        Host host = openProfileTab(token);
        // A profile with no height (as after the new design's registration, which does not ask it).
        Data.PROFILE.getSocialInfo().setCmHeight(null);
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrMyProfileDashboard, 10000));
        click(host, R.id.editProfile);
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrMyProfile, 10000));
        host.settle(1000);

        click(host, R.id.myProfileHeight);
        // Saves without moving the ruler, with the ruler left in imperial. Getting 170 back
        // afterwards shows the save did not write a height over it.
        click(host, R.id.myProfileHeightSave);
        host.settle(1000);

        assertEquals(170, serverProfile(token).getAsJsonObject("socialInfo").get("cmHeight").getAsInt());
    }

    @Test
    public void ownWords() throws Exception {
        String token = newUser("Orla");
        Host host = openProfileTab(token);
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrMyProfileDashboard, 10000));
        click(host, R.id.editProfile);
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrMyProfile, 10000));
        // Opens the own-words editor; the text is then set directly on its EditText.
        click(host, R.id.expressYourself);

        ((EditText) find(host, R.id.my_own_words_text)).setText("Coffee first, then adventures.");
        click(host, R.id.my_own_words_save);

        assertTrue(host.waitUntil(() -> host.texts().contains("Coffee first, then adventures."), 10000));
        // Checks the server copy as well as the screen, so a text shown only locally would fail.
        assertEquals("Coffee first, then adventures.", serverProfile(token).get("ownWords").getAsString());
    }

    @Test
    public void uploadAPhotoFromTheCamera() throws Exception {
        Gallery.camera();
        // The wait below for two server photos after one upload means this user starts with
        // exactly one.
        String token = Discovery.user("Maya", "female", "male");
        Host host = openProfileTab(token);
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrMyProfileDashboard, 10000));
        click(host, R.id.editProfile);
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrMyProfile, 10000));
        host.settle(1000);

        // Kept before the tap because shoot delivers the result to this fragment, whatever is on
        // top by then.
        Fragment screen = host.topFragment();
        click(host, R.id.containerMakePhoto);
        host.dialog().findViewById(R.id.teach_to_upload_take_a_photo).performClick();
        shoot(host, screen);

        // The longer 15 s timeout allows for the upload service's request.
        assertTrue(host.waitUntil(() -> serverPhotos(token).size() == 2, 15000));

        // The new photo is made main from the photo slider, then the old one (now second) is deleted.
        String added = photoId(serverPhotos(token), 1);
        // The slider's second slot exists only once the in-memory profile holds both photos.
        assertTrue(host.waitUntil(() -> Data.PROFILE.getPhotos().getEdges().size() == 2, 10000));
        click(host, R.id.photo2);
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrMyProfilePhotosSlider, 5000));
        click(host, R.id.my_profile_photos_set_as_main);
        assertTrue(host.waitUntil(() -> main(serverPhotos(token), added), 10000));
        click(host, R.id.my_profile_photos_footer_delete);
        ((AlertDialog) host.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Succeeds only when exactly one photo is left and it is the one added.
        assertTrue(host.waitUntil(() -> serverPhotos(token).size() == 1 && photoId(serverPhotos(token), 0).equals(added), 10000));
    }

    @Test
    public void aPhotoIsMadePrivateFromTheSlider() throws Exception {
        String token = Discovery.user("Lena", "female", "male");
        Host host = openProfileTab(token);
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrMyProfileDashboard, 10000));
        click(host, R.id.editProfile);
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrMyProfile, 10000));
        host.settle(1000);
        click(host, R.id.photoMain);
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrMyProfilePhotosSlider, 5000));
        host.settle(500);

        // The toolbar's lock button, added after its context menu.
        ViewGroup buttons = (ViewGroup) find(host, R.id.button_container);
        // Depends on child order: anything appended to the container after the lock would shift
        // it.
        View lock = buttons.getChildAt(buttons.getChildCount() - 1);
        assertTrue(lock.isShown());
        lock.performClick();
        host.settle(500);
        // A confirmation is answered only if one appears, so the test passes either way.
        if (host.dialog() != null) ((AlertDialog) host.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls the private flag of edge 0, the main photo the slider opened on.
        assertTrue(host.waitUntil(() -> serverPhotos(token).get(0).getAsJsonObject().getAsJsonObject("node").get("private").getAsBoolean(), 10000));
    }

    @Test
    public void interests() throws Exception {
        String token = newUser("Ilse");
        Host host = openProfileTab(token);
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrMyProfileDashboard, 10000));
        click(host, R.id.editProfile);
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrMyProfile, 10000));
        click(host, R.id.myProfileInterestsAdd);
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrCategories, 10000));

        // The first category holds the user's five interests; the second none of them.
        ((RecyclerView) find(host, R.id.recycler_view_categories)).getChildAt(1).performClick();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrCategoryInterests, 10000));
        RecyclerView interests = (RecyclerView) find(host, R.id.recycler_view_category_interests);
        assertTrue(host.waitUntil(() -> interests.getChildCount() > 0, 5000));
        interests.getChildAt(0).performClick();
        // Finds the save action by its label text and returns whether a view with that text was
        // clicked.
        assertTrue(Discovery.click(host.topFragment().requireView(), host.activity().getString(R.string.toolbar_action_save)));
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrMyProfile, 5000));
        host.settle(1000);

        // The five interests from newUser plus the one just picked.
        assertEquals(6, serverProfile(token).getAsJsonArray("interests").size());
    }
}
