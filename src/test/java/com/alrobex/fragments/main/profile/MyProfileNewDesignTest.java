/*
 * Robolectric tests of the own-profile screens with the NewDesign remote config set to true:
 * MyProfileFragment, EditProfileFragment, FrSettings reached from the toolbar, and
 * ViewerPhotosSliderFragment for photos. Each test creates a user through helpers shared with
 * MyProfileTest, drives views by id, and checks what StubApi reports the server holds, in one case
 * also the Data.PROFILE cache. The @Before hook keeps the flag's previous value and the @After
 * hook writes it back after every test.
 */
package com.alrobex.fragments.main.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alrobex.Gallery;
import com.alrobex.Discovery;

import com.alrobex.StubApi;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.profile.settings.FrSettings;
import com.alrobex.fragments.new_design.main.EditProfileFragment;
import com.alrobex.fragments.new_design.main.MyProfileFragment;
import com.alrobex.fragments.new_design.main.ViewerPhotosSliderFragment;
import com.google.gson.JsonArray;
import com.alrobex.stubs.launcher.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.alrobex.fragments.main.profile.MyProfileTest.click;
import static com.alrobex.fragments.main.profile.MyProfileTest.find;
import static com.alrobex.fragments.main.profile.MyProfileTest.id;
import static com.alrobex.fragments.main.profile.MyProfileTest.main;
import static com.alrobex.fragments.main.profile.MyProfileTest.newUser;
import static com.alrobex.fragments.main.profile.MyProfileTest.openProfileTab;
import static com.alrobex.fragments.main.profile.MyProfileTest.photoId;
import static com.alrobex.fragments.main.profile.MyProfileTest.serverPhotos;
import static com.alrobex.fragments.main.profile.MyProfileTest.serverProfile;
import static com.alrobex.fragments.main.profile.MyProfileTest.shoot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * My profile in the new design (remote config NewDesign true): MyProfileFragment and EditProfileFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class MyProfileNewDesignTest {

    /**
     * The NewDesign value that StubApi.remoteConfig returned when the flag was set; putDesignBack
     * restores it.
     */
    private String mDesign;

    @Before
    public void newDesign() throws Exception {
        mDesign = StubApi.remoteConfig("NewDesign", "true");
    }

    @After
    public void putDesignBack() throws Exception {
        StubApi.remoteConfig("NewDesign", mDesign);
    }

    /**
     * Opens the profile tab, waits for MyProfileFragment, then taps editProfileBtn and waits for
     * the editor; each wait fails after 10 s.
     */
    private static Host openEditProfile(String token) {
        Host host = openProfileTab(token);
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof MyProfileFragment, 10000));
        click(host, R.id.editProfileBtn);
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof EditProfileFragment, 10000));
        return host;
    }

    /** Taps the child of a group (a chip, a list row) that shows the text. */
    private static void tapText(Host host, ViewGroup group, String text) {
        // Checks direct children only and taps each whose text equals the given text exactly; with
        // no match, nothing is tapped.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) child.performClick();
        }
        host.settle(500);
    }

    @Test
    public void viewMyProfile() throws Exception {
        Host host = openProfileTab(newUser("Vera"));

        assertTrue(host.waitUntil(() -> host.topFragment() instanceof MyProfileFragment, 10000));
        assertTrue(host.texts().contains("Vera"));
    }

    @Test
    public void editPersonalInfoAndCityAreKeptAfterAFreshStart() throws Exception {
        String token = newUser("Rita");
        Host host = openEditProfile(token);

        // Opens the relationship status editor, whose chip group is then searched for the Widowed
        // chip.
        click(host, R.id.socialInfoRelationshipStatus);
        tapText(host, find(host, R.id.socialInfoRelationshipStatus).findViewById(R.id.chipGroup), "Widowed");
        click(host, R.id.saveBtn);
        // Saving returns to EditProfileFragment, which the wait confirms before the city step.
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof EditProfileFragment, 10000));

        click(host, R.id.city);
        ((EditText) find(host, R.id.textInputEditTextCity)).setText("Bost");
        // The partial name "Bost" makes the city list fill with suggestions; the first row is
        // tapped, and the assertion below expects it to be Boston.
        RecyclerView cities = (RecyclerView) find(host, R.id.recycler);
        assertTrue(host.waitUntil(() -> cities.getChildCount() > 0, 10000));
        cities.getChildAt(0).performClick();
        host.settle(1000);

        // Widowed is stored as the global id of relationshipStatus:4.
        assertEquals(id("relationshipStatus:4"), serverProfile(token).getAsJsonObject("socialInfo").get("relationshipStatus").getAsString());
        assertEquals("Boston", serverProfile(token).getAsJsonObject("city").get("name").getAsString());
        // A fresh host for the same token must show both values.
        Host again = openEditProfile(token);
        assertTrue(again.waitUntil(() -> again.texts().contains("Widowed") && again.texts().contains("Boston"), 10000));
    }

    @Test
    public void settingsFromTheToolbar() throws Exception {
        Host host = openProfileTab(newUser("Tina"));
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof MyProfileFragment, 10000));

        ((Toolbar) find(host, R.id.toolbar)).getMenu().performIdentifierAction(R.id.settings, 0);

        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrSettings, 10000));
    }

    @Test
    public void ownWords() throws Exception {
        String token = newUser("Olga");
        Host host = openEditProfile(token);
        click(host, R.id.aboutMeEdit);

        ((EditText) find(host, R.id.textInputEditTextOwnWords)).setText("I like long walks by the river.");
        click(host, R.id.saveBtn);
        host.settle(1000);

        assertEquals("I like long walks by the river.", serverProfile(token).get("ownWords").getAsString());
    }

    @Test
    public void interests() throws Exception {
        String token = newUser("Iris");
        Host host = openEditProfile(token);
        click(host, R.id.myInterestsEdit);

        ViewGroup chips = (ViewGroup) find(host, R.id.chipGroup);
        for (int i = 0; i < chips.getChildCount(); i++) {
            // Checks the first chip that is not yet checked, then stops; the cast expects each
            // child tried to be a Chip.
            if (!((com.google.android.material.chip.Chip) chips.getChildAt(i)).isChecked()) {
                chips.getChildAt(i).performClick();
                break;
            }
        }
        // The save button is a ButtonProgress: the tap goes to its inner button.
        find(host, R.id.saveBtn).findViewById(R.id.button).performClick();
        host.settle(1000);

        // The server must hold six interests after the one added chip.
        assertEquals(6, serverProfile(token).getAsJsonArray("interests").size());
    }

    @Test
    public void uploadMakeMainAndDeleteMyPhotos() throws Exception {
        Gallery.camera();
        String token = Discovery.user("Nadia", "female", "male");
        // Id of the user's existing photo, used later to tell the upload apart.
        String first = photoId(serverPhotos(token), 0);
        Host host = openEditProfile(token);
        RecyclerView photos = (RecyclerView) find(host, R.id.recycler);
        assertTrue(host.waitUntil(() -> photos.getChildCount() > 1, 5000));

        // The tiles after the photos add one.
        Fragment screen = host.topFragment();
        photos.getChildAt(1).findViewById(R.id.frame).performClick();
        host.settle(500);
        // The take-photo button in the dialog starts the capture; shoot completes it for the
        // screen fragment saved before the tap.
        host.dialog().findViewById(R.id.takePhotoBtn).performClick();
        shoot(host, screen);
        // Waits up to 15 s for the upload to reach the server.
        assertTrue(host.waitUntil(() -> serverPhotos(token).size() == 2, 15000));
        // No server order is assumed: whichever of the two ids differs from first is the upload.
        String uploaded = photoId(serverPhotos(token), 0).equals(first) ? photoId(serverPhotos(token), 1) : photoId(serverPhotos(token), 0);

        host.settle(1000);
        photos.getChildAt(1).findViewById(R.id.photo).performClick();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof ViewerPhotosSliderFragment, 10000));
        Toolbar toolbar = (Toolbar) find(host, R.id.toolbar);
        // The main menu action marks the shown photo as main, and the server check confirms it is
        // the upload.
        toolbar.getMenu().performIdentifierAction(R.id.main, 0);
        host.settle(1000);
        assertTrue(main(serverPhotos(token), uploaded));
        // The former main photo is the second page now.
        ((ViewPager2) find(host, R.id.viewPager)).setCurrentItem(1, false);
        host.settle(500);
        // Removing the former main photo leaves only the upload, as the final assertions require.
        toolbar.getMenu().performIdentifierAction(R.id.remove, 0);
        host.settle(1000);

        JsonArray left = serverPhotos(token);
        assertEquals(1, left.size());
        assertEquals(uploaded, photoId(left, 0));
    }

    @Test
    public void removingTheMainPhotoMakesTheNextOneMain() throws Exception {
        String token = Discovery.user("Dora", "female", "male");
        // Adds a second photo so that removing the first leaves one; its id is the one expected to
        // become main.
        Discovery.photo(token);
        String second = photoId(serverPhotos(token), 1);
        Host host = openEditProfile(token);
        RecyclerView photos = (RecyclerView) find(host, R.id.recycler);
        // More than two children means both photo tiles are laid out before the first is opened.
        assertTrue(host.waitUntil(() -> photos.getChildCount() > 2, 5000));
        photos.getChildAt(0).findViewById(R.id.photo).performClick();
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof ViewerPhotosSliderFragment, 10000));

        Toolbar toolbar = (Toolbar) find(host, R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.remove, 0);
        host.settle(1000);

        // The local Data.PROFILE cache updates too: its first edge is now the former second photo,
        // marked main, and the slider title counts a single photo.
        assertEquals(second, Data.PROFILE.getPhotos().getEdges().get(0).getNode().getId());
        assertTrue(Data.PROFILE.getPhotos().getEdges().get(0).getNode().getMain());
        assertEquals("1 of 1", toolbar.getTitle().toString());
        assertTrue(main(serverPhotos(token), second));
    }
}
