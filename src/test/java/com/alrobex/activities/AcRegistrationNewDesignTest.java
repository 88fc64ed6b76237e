/*
 * Robolectric tests of registration and sign-in in the new design, started from AcSplashScreen and
 * driven through Host. The @Before method turns NewDesign on through StubApi.remoteConfig and
 * @After passes the value it replaced back, so the server's setting brackets every test of the
 * class. signUp and signIn clear the static session header and open a new Host; after that each
 * step is an await on a fragment class followed by find and click, which only reach views of the
 * fragment on top. What the app saved on the server is read back with profile(), through the token
 * the app keeps in its default preferences.
 */
package com.alrobex.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alrobex.App;
import com.alrobex.graphql.Headers;
import com.alrobex.Gallery;
import com.alrobex.StubApi;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.FrGDPRPopup;
import com.alrobex.fragments.new_design.main.ReportReasonFragment;
import com.alrobex.fragments.new_design.registration.AboutMeFragment;
import com.alrobex.fragments.new_design.registration.AddPhotosFragment;
import com.alrobex.fragments.new_design.registration.ChooseInterestsFragment;
import com.alrobex.fragments.new_design.registration.CreateProfileFragment;
import com.alrobex.fragments.new_design.registration.QuickReplyFragment;
import com.alrobex.fragments.new_design.registration.ResetPasswordFragment;
import com.alrobex.fragments.new_design.registration.SignInFragment;
import com.alrobex.fragments.new_design.registration.StartFragment;
import com.alrobex.fragments.new_design.registration.VipRegFragment;
import com.alrobex.fragments.select.FrSelectFolders;
import com.alrobex.fragments.select.FrSelectPhotos;
import com.alrobex.stubs.launcher.Host;
import com.google.android.material.chip.Chip;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registration and sign-in in the new design (remote config NewDesign true), from the launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AcRegistrationNewDesignTest {

    /**
     * Replaced by signUp or signIn with a new Host; every helper works on this one.
     */
    private Host host;

    /**
     * NewDesign's value before the test, null when it had none, in which case oldDesign removes
     * the key.
     */
    private String design;

    @Before
    public void newDesign() throws Exception {
        design = StubApi.remoteConfig("NewDesign", "true");
    }

    @After
    public void oldDesign() throws Exception {
        StubApi.remoteConfig("NewDesign", design);
    }

    @Test
    public void newWomanWalksEveryStepToMain() throws Exception {
        signUp(R.id.chip2, "Anna");

        // The permission is granted up front, so the phone button opens the pickers at once;
        // thePhonesPhotosOpenOnceStorageIsAllowed covers the path where it is asked for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The gallery holds one JPEG in one folder, so each picker grid below is expected to show
        // exactly one child.
        Gallery.install();
        await(AddPhotosFragment.class);
        // A photo from the phone: its folder, the photo, done.
        click(R.id.selectFromPhoneBtn);
        // The same steps run first on the folder list, then on the photo grid: wait for the
        // fragment, wait for its single row, tap it.
        for (Class<?> picker : List.of(FrSelectFolders.class, FrSelectPhotos.class)) {
            await(picker);
            RecyclerView grid = (RecyclerView) find(R.id.recycler_view);
            assertTrue(host.waitUntil(() -> grid.getChildCount() == 1, 10000));
            grid.getChildAt(0).performClick();
            // Lets the next picker come on top before the loop's await looks for it.
            host.settle(500);
        }
        click(R.id.select_photos_done);
        await(AddPhotosFragment.class);
        // The picked photo shows in the list's first slot.
        assertTrue(((RecyclerView) find(R.id.recycler)).getChildAt(0).findViewById(R.id.remove).isShown());
        click(R.id.continueBtn);

        await(AboutMeFragment.class);
        // At most seven pages; the loop stops as soon as AboutMeFragment leaves the top. Each page
        // answers with its first chip, and shownChips skips the chips of pages not on screen.
        for (int page = 0; page < 7 && host.topFragment() instanceof AboutMeFragment; page++) {
            List<Chip> chips = shownChips();
            chips.get(0).performClick();
            host.settle(800);
        }

        await(ChooseInterestsFragment.class);
        // Five interests are picked; get throws if fewer than five chips are on screen.
        List<Chip> interests = shownChips();
        for (int i = 0; i < 5; i++) {
            interests.get(i).performClick();
        }
        click(R.id.continueBtn);

        await(QuickReplyFragment.class);
        click(R.id.checker);
        click(R.id.continueBtn);

        await(VipRegFragment.class);
        // Closes the VIP offer without buying.
        click(R.id.close);

        // 60 seconds covers the loading between registration and AcMain.
        assertTrue(host.waitFor(AcMain.class, 60000));
        await(FrGDPRPopup.class);
        click(R.id.gdpr_popup_dialog_button_ok);
        host.settle(2000);

        // The checks: the name typed, agreements from the GDPR button, an autoreply text from the
        // quick-reply step, a set finish date, and one photo.
        String profile = profile();
        assertTrue(profile, profile.contains("\"firstName\":\"Anna\"") && profile.contains("\"agreementsAccepted\":true")
                && profile.contains("\"autoreply\":\"") && !profile.contains("\"finishedRegistrationDt\":null")
                && profile.contains("\"totalCount\":1"));
    }

    @Test
    public void womanSeekingWomanSignsUp() throws Exception {
        signUp(R.id.chip4, "Mia");

        await(AddPhotosFragment.class);
        String profile = profile();
        // The profile is read once the photo step shows, so sex and looking-for were saved by the
        // steps before it.
        assertTrue(profile, profile.contains("\"sex\":\"female\",\"lookingFor\":\"female\""));
    }

    @Test
    public void newManTakesAPhotoWithTheCamera() throws Exception {
        // Grants storage, installs the gallery and registers a camera activity for
        // ACTION_IMAGE_CAPTURE, so the capture intent resolves.
        Gallery.camera();
        // A null name skips the name field and its continue.
        signUp(R.id.chip1, null);

        await(AddPhotosFragment.class);
        click(R.id.takePhotoBtn);
        // The app's insert made a new gallery row for the camera; newest finds that row's file and
        // shoot writes a cyan picture into it.
        Gallery.shoot(Gallery.newest(), Color.CYAN);
        // RESULT_OK with no data, as from a camera that wrote into the row it was given.
        shadowOf(host.activity()).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK, null);
        host.settle(500);
        click(R.id.continueBtn);

        await(AboutMeFragment.class);
        // Five seconds for the upload before the server's photo count is read.
        host.settle(5000);
        assertTrue(profile().contains("\"totalCount\":1"));
    }

    @Test
    public void thePhonesPhotosOpenOnceStorageIsAllowed() throws Exception {
        signUp(R.id.chip1, null);
        await(AddPhotosFragment.class);
        click(R.id.selectFromPhoneBtn);

        // Clicking the phone button asked for storage; the gallery is installed before answering,
        // so the folder list has a folder to show.
        ShadowActivity.PermissionsRequest asked = shadowOf(host.activity()).getLastRequestedPermission();
        Gallery.install();
        // The grant is handed to the activity directly, as the system would after the user allowed
        // it.
        host.activity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        await(FrSelectFolders.class);
    }

    @Test
    public void knownUserSignsIn() {
        // With empty fields the message shows and the sign-in fragment stays on top, so the next
        // signIn calls reuse this host.
        signIn("", "");
        assertTrue(host.waitUntil(() -> host.texts().contains("Please enter your email."), 10000));
        signIn("mike@example.com", "wrong-pass");
        assertTrue(host.waitUntil(() -> host.texts().contains("Incorrect email or password."), 20000));
        signIn("mike@example.com", "mike-pass");
        // Through AcLoadingScreen, which can hand over to AcMain before a wait sees it.
        boolean main = host.waitFor(AcMain.class, 60000);
        assertTrue(host.activity() + " " + host.topFragment() + " " + host.texts(), main);
    }

    @Test
    public void forgottenPasswordIsReset() {
        signIn("anna@example.com", "");
        TextView link = (TextView) find(R.id.resetPassword);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        await(ResetPasswordFragment.class);
        click(R.id.getNewPasswordBtn);
        // alert matches the whole text of one TextView, not part of it.
        assertTrue(host.waitUntil(() -> alert("We have sent a new password to anna@example.com. Please check your email."), 10000));
    }

    @Test
    public void deletedAccountContactsSupport() {
        signIn("deleted@example.com", "deleted-pass");
        assertTrue(host.waitUntil(() -> alert("Contact support"), 10000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(ReportReasonFragment.class);
        ((EditText) find(R.id.textInputEditTextReport)).setText("Please bring my account back.");
        click(R.id.sendBtn);
        await(SignInFragment.class);
    }

    @Test
    public void selfDeletedAccountIsRestored() {
        signIn("return@example.com", "return-pass");
        assertTrue(host.waitUntil(() -> alert("Restore account"), 10000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        await(AboutMeFragment.class);
    }

    private void signIn(String email, String password) {
        // Keeps the sign-in fragment already on top; otherwise starts the app fresh and opens
        // sign-in.
        if (!(host != null && host.topFragment() instanceof SignInFragment)) {
            // A new start of a signed-out app: no session header left from the test before (a static field).
            Headers.get().remove("ACCESSTOKEN");
            host = new Host(AcSplashScreen.class, new Intent(Intent.ACTION_MAIN));
            await(StartFragment.class);
            click(R.id.signIn);
            await(SignInFragment.class);
        }
        ((EditText) find(R.id.textInputEditTextEmail)).setText(email);
        ((EditText) find(R.id.textInputEditTextPassword)).setText(password);
        click(R.id.logInBtn);
    }

    /** Whether the latest alert dialog is showing and holds the text. */
    private static boolean alert(String text) {
        // Null when no dialog was made yet.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        List<TextView> views = new ArrayList<>();
        // Searches the dialog's whole window, title and message included, through collect.
        collect(dialog.getWindow().getDecorView(), views, TextView.class);
        for (TextView view : views) {
            if (text.contentEquals(view.getText())) {
                return true;
            }
        }
        return false;
    }

    private void signUp(int genderChip, String name) {
        // A new start of a signed-out app: no session header left from the test before (a static field).
        Headers.get().remove("ACCESSTOKEN");
        host = new Host(AcSplashScreen.class, new Intent(Intent.ACTION_MAIN));
        await(StartFragment.class);
        ((EditText) find(R.id.textInputEditTextEmail)).setText("n" + System.nanoTime() + "@example.com");
        click(R.id.joinBtn);
        await(CreateProfileFragment.class);
        click(genderChip);
        click(R.id.continueBtn);
        ((EditText) find(R.id.textInputEditTextAge)).setText("30");
        click(R.id.continueBtn);
        // With a null name the name page is not filled.
        if (name != null) {
            ((EditText) find(R.id.textInputEditTextName)).setText(name);
            click(R.id.continueBtn);
        }
    }

    /** What the server holds of the signed-in user. */
    private static String profile() {
        // The token the app saved after sign-up or sign-in.
        return StubApi.profile(App.getAppComponent().getDefaultPreferences().getAccessToken());
    }

    private void await(Class<?> fragment) {
        // The failure message names the fragment on top and its texts.
        assertTrue("waiting for " + fragment.getSimpleName() + " on " + host.topFragment() + " " + host.texts(),
                host.waitUntil(() -> fragment.isInstance(host.topFragment()), 30000));
        // Lets the fragment's views lay out and bind before find.
        host.settle(500);
    }

    private View find(int id) {
        return host.topFragment().requireView().findViewById(id);
    }

    private void click(int id) {
        View view = find(id);
        // A hidden view fails the test here rather than being clicked unseen.
        assertTrue(view.isShown());
        // performClick returns false when no OnClickListener ran; callOnClick is then tried.
        if (!view.performClick()) {
            view.callOnClick();
        }
        host.settle(500);
    }

    private List<Chip> shownChips() {
        List<Chip> chips = new ArrayList<>();
        collect(host.topFragment().requireView(), chips, Chip.class);
        return chips;
    }

    /** The shown, enabled views of the type that lie on the screen (a pager's other pages do not). */
    @SuppressWarnings("unchecked")
    private static <T extends View> void collect(View view, List<T> found, Class<T> type) {
        // isShown is false when the view or any ancestor is hidden, so the whole subtree is
        // skipped.
        if (!view.isShown()) {
            return;
        }
        // getGlobalVisibleRect is false for a view lying off the screen, such as one on a pager's
        // other page.
        if (type.isInstance(view) && view.isEnabled() && view.getGlobalVisibleRect(new Rect())) {
            found.add((T) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found, type);
            }
        }
    }
}
