/*
 * Robolectric tests of the old design's registration, sign-in, photo upload and mail-link start,
 * each opened from AcSplashScreen through Host. A test begins through start, signIn, or a token
 * written into both the preferences and the request headers, then moves on by awaiting fragment
 * classes. The helpers search the top fragment or the dialog showing, type into the first EditText
 * found, click the first clickable view around a text, and let Host settle for a short time after
 * each action. Server settings changed by a test are passed back in finally with the value
 * remoteConfig answered.
 */
package com.alrobex.activities;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrobex.App;
import com.alrobex.Discovery;
import com.alrobex.Gallery;
import com.alrobex.graphql.Headers;
import com.alrobex.StubApi;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrSearchCity;
import com.alrobex.fragments.FrTeachToUploadPhotos;
import com.alrobex.fragments.main.FrGDPRPopup;
import com.alrobex.fragments.main.people_nearby.FrPeopleNearbyTiles;
import com.alrobex.fragments.main.profile.settings.FrReportReason;
import com.alrobex.fragments.registration.FrAuthorization;
import com.alrobex.fragments.registration.FrGetFullAccess;
import com.alrobex.fragments.registration.FrOnboardingVideo;
import com.alrobex.fragments.registration.FrPhotoRequirements;
import com.alrobex.fragments.registration.FrPickUpInterests;
import com.alrobex.fragments.registration.FrPortrayYourself;
import com.alrobex.fragments.registration.FrQuickReply;
import com.alrobex.fragments.registration.FrRestorePassword;
import com.alrobex.fragments.registration.FrRegistrationMain;
import com.alrobex.fragments.registration.FrStart;
import com.alrobex.fragments.registration.FrUploadPhotos;
import com.alrobex.fragments.select.FrSelectFolders;
import com.alrobex.fragments.select.FrSelectPhotos;
import com.alrobex.graphql.request.GraphqlMutation;
import com.alrobex.stubs.launcher.Host;
import com.alrobex.ui.views.CollapsibleChecker;
import com.alrobex.ui.views.Ruler;
import com.alrobex.ui.views.SelectiveImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registration, sign-in and the mail link in the old design (remote config NewDesign false), from the
 * launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AcRegistrationTest {

    private Host host;

    @Test
    public void newWomanWalksEveryStepToMain() throws Exception {
        // Granted before the gallery opens, so the photo picker needs no permission answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery.install();
        // All of the women's registration steps are switched on; the old value goes back in
        // finally.
        String steps = StubApi.remoteConfig("Mt_Registration_sequenceStepsWoman", "sequenceSteps_all");
        try {
            String email = "w" + System.nanoTime() + "@example.com";
            start();
            click(R.id.woman);
            host.settle(500);
            click(R.id.footer_button);
            await(FrRegistrationMain.class);
            type(find(R.id.layout_editor_email).findViewById(R.id.text_input_layout), email);
            // The birthday field opens a date dialog, and "Set" keeps the date it shows.
            clickInput(R.id.layout_editor_birthday);
            assertTrue(host.waitUntil(() -> host.dialog() != null, 5000));
            clickText("Set");
            clickInput(R.id.layout_editor_city);
            await(FrSearchCity.class);
            // The search field is the toolbar's first EditText; "Brook" must list "Brooklyn",
            // which the profile check below looks for.
            type(find(R.id.toolbar), "Brook");
            assertTrue(host.waitUntil(() -> host.texts().contains("Brooklyn"), 10000));
            clickText("Brooklyn");
            await(FrRegistrationMain.class);
            click(R.id.footer_button);

            await(FrPortrayYourself.class);
            // Questions with a list of rows get their first row tapped; the others are answered by
            // swiping their ruler.
            for (CollapsibleChecker checker : views(CollapsibleChecker.class)) {
                List<RecyclerView> lists = views(checker, RecyclerView.class);
                if (lists.isEmpty() || lists.get(0).getChildCount() == 0) {
                    // views(checker, ...) treats the checker as a ViewGroup and searches its
                    // descendants.
                    swipe(views(checker, Ruler.class).get(0));
                } else {
                    lists.get(0).getChildAt(0).performClick();
                }
                host.settle(600);
            }
            click(R.id.footer_button);

            await(FrPickUpInterests.class);
            host.settle(500);
            List<SelectiveImage> images = views(SelectiveImage.class);
            for (int i = 0; i < 4; i++) {
                images.get(i).performClick();
            }
            // Fewer than 5: only the gray button shows, and it does not move on.
            assertTrue(!find(R.id.footer_button).isShown());
            click(R.id.footer_button_gray);
            // The gray button was clicked and the interests fragment is still on top.
            assertTrue(host.topFragment() instanceof FrPickUpInterests);
            // The fifth pick brings the footer button that moves on.
            images.get(4).performClick();
            click(R.id.footer_button);

            await(FrUploadPhotos.class);
            // The big photo slot opens a dialog whose select-from-phone choice leads to the
            // pickers.
            click(R.id.upload_photos_big_photo_container);
            assertTrue(host.waitUntil(() -> host.dialog() != null, 5000));
            host.dialog().findViewById(R.id.teach_to_upload_select_from_phone).performClick();
            pickFromGallery();
            await(FrUploadPhotos.class);
            click(R.id.footer_button_add_photos);

            await(FrQuickReply.class);
            // Shows in the profile as receiveQuickReplay true.
            click(R.id.quick_reply_checkbox);
            click(R.id.footer_button);

            await(FrGetFullAccess.class);
            click(R.id.close);

            await(FrOnboardingVideo.class);
            click(R.id.footer_button);
            // The button is clickable only once a listener is set, so the test waits for one
            // before clicking.
            assertTrue(host.waitUntil(() -> find(R.id.start_chatting).hasOnClickListeners(), 30000));
            find(R.id.start_chatting).performClick();

            assertTrue(host.waitFor(AcMain.class, 60000));
            await(FrGDPRPopup.class);
            click(R.id.gdpr_popup_dialog_button_ok);
            host.settle(2000);
            String profile = StubApi.profile(App.getAppComponent().getDefaultPreferences().getAccessToken());
            // finishedRegistrationDt followed by 1 means a number beginning with 1, not null;
            // Brooklyn comes from the city step and totalCount 1 from the photo.
            assertTrue(profile, profile.contains("Brooklyn") && profile.contains("\"receiveQuickReplay\":true") && profile.contains("\"agreementsAccepted\":true") && profile.contains("\"finishedRegistrationDt\":1")
                    && profile.contains("\"totalCount\":1"));
        } finally {
            StubApi.remoteConfig("Mt_Registration_sequenceStepsWoman", steps);
        }
    }

    @Test
    public void deletedPhotosLeadToThePhotoRequirements() throws Exception {
        String email = "r" + System.nanoTime() + "@example.com";
        // Registered through the API, so the app starts with a finished user whose photos the
        // moderators then delete.
        String token = StubApi.signUp("Rita", email, "female", "male");
        StubApi.deletePhotos(email, "Not a real person");
        // The token goes into both the preferences and the headers, so the app starts signed in as
        // this user.
        App.getAppComponent().getDefaultPreferences().setAccessToken(token);
        Headers.setAccessToken(token);
        host = new Host(AcSplashScreen.class, new Intent(Intent.ACTION_MAIN));
        await(FrUploadPhotos.class);
        // find's generic type gives a TextView without a cast.
        TextView link = find(R.id.registration_small_text);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        await(FrPhotoRequirements.class);
        click(R.id.footer_button);
        // The dialog must exist and hold the select-from-phone choice.
        assertTrue(host.waitUntil(() -> host.dialog() != null && host.dialog().findViewById(R.id.teach_to_upload_select_from_phone) != null, 5000));
    }

    @Test
    public void memberWithoutAPhotoUploadsOneToWink() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery.install();
        // nanoTime modulo 100000 keeps five digits at most, e.g. 123456789012 gives Tile89012, to
        // tell this tile from older ones.
        String name = "Tile" + System.nanoTime() % 100000;
        Discovery.user(name, "female", "male");
        String token = StubApi.signUp("Tom", "t" + System.nanoTime() + "@example.com", "male", "female");
        // Agreements are accepted through the API before the app starts.
        StubApi.send(new GraphqlMutation(R.string.accept_agreements), token);
        host = Discovery.start(token);
        await(FrPeopleNearbyTiles.class);
        RecyclerView tiles = find(R.id.recycler_view);
        assertTrue(host.waitUntil(() -> host.texts().stream().anyMatch(t -> t.startsWith(name)), 30000));
        // Winks at each tile whose name line begins with the new name.
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (((TextView) tiles.getChildAt(i).findViewById(R.id.name_age)).getText().toString().startsWith(name)) {
                tiles.getChildAt(i).findViewById(R.id.wink).performClick();
            }
        }
        // Winking without a photo opens the upload teaching screen.
        await(FrTeachToUploadPhotos.class);
        click(R.id.teach_to_upload_select_from_phone);
        pickFromGallery();
        // The server is polled, since the upload finishes after the pick.
        assertTrue(host.waitUntil(() -> StubApi.profile(token).contains("\"totalCount\":1"), 20000));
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
        // Here the forgot link is its own view and a plain click reaches it.
        click(R.id.forgot_your_password);
        await(FrRestorePassword.class);
        click(R.id.footer_button);
        assertTrue(host.waitUntil(() -> host.texts().contains(
                "We have sent a new password to anna@example.com. Please check your email."), 10000));
    }

    @Test
    public void deletedAccountContactsSupport() {
        signIn("deleted@example.com", "deleted-pass");
        assertTrue(host.waitUntil(() -> host.texts().contains("Contact support"), 10000));
        // clickText looks in the dialog when one shows, else in the top fragment.
        clickText("Contact support");
        await(FrReportReason.class);
        type(find(R.id.report_reason_text), "Please bring my account back.");
        click(R.id.footer_button);
        assertTrue(host.waitUntil(() -> host.texts().contains("Message sent"), 10000));
    }

    @Test
    public void selfDeletedAccountIsRestored() {
        signIn("comeback@example.com", "comeback-pass");
        assertTrue(host.waitUntil(() -> host.texts().contains("Restore account"), 10000));
        // Restoring leads back to the profile questions.
        clickText("Restore account");
        await(FrPortrayYourself.class);
    }

    @Test
    public void mailLinkTokenOpensMain() {
        // The extras mark a start from the mail link and carry a login token; no sign-in screen is
        // used.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("is_possibly_go_from_mail", true).putExtra("token", "mail-login-mike");
        host = new Host(AcSplashScreen.class, intent);
        assertTrue(host.waitFor(AcMain.class, 60000));
    }

    private void signIn(String email, String password) {
        // Keeps the sign-in fragment already on top; otherwise starts fresh and opens it.
        if (!(host != null && host.topFragment() instanceof FrAuthorization)) {
            start();
            click(R.id.sign_in);
            await(FrAuthorization.class);
        }
        type(find(R.id.layout_editor_email), email);
        type(find(R.id.layout_editor_password), password);
        click(R.id.footer_button);
    }

    /** Picks the gallery's one photo: its folder, the photo, done. */
    private void pickFromGallery() {
        // The gallery's only folder shows as "Camera"; its grid is expected to hold exactly one
        // photo.
        await(FrSelectFolders.class);
        assertTrue(host.waitUntil(() -> host.texts().contains("Camera"), 10000));
        clickText("Camera");
        await(FrSelectPhotos.class);
        RecyclerView grid = find(R.id.recycler_view);
        assertTrue(host.waitUntil(() -> grid.getChildCount() == 1, 10000));
        grid.getChildAt(0).performClick();
        click(R.id.select_photos_done);
    }

    /**
     * Starts a new Host and waits for the start fragment.
     */
    private void start() {
        // A new start of a signed-out app: no session header left from the test before (a static field).
        Headers.get().remove("ACCESSTOKEN");
        host = new Host(AcSplashScreen.class, new Intent(Intent.ACTION_MAIN));
        await(FrStart.class);
        host.settle(300);
    }

    private void await(Class<?> fragment) {
        assertTrue("waiting for " + fragment.getSimpleName() + " on " + host.topFragment() + " " + host.texts(),
                host.waitUntil(() -> fragment.isInstance(host.topFragment()), 30000));
        host.settle(300);
    }

    /**
     * The cast to T is unchecked; a wrong type fails at the caller's assignment.
     */
    private <T extends View> T find(int id) {
        return host.topFragment().requireView().findViewById(id);
    }

    private void click(int id) {
        View view = find(id);
        assertTrue(view.isShown());
        view.performClick();
        host.settle(300);
    }

    /**
     * The field's TextInputLayout sits inside the layout; clicking its EditText opens the field's
     * picker.
     */
    private void clickInput(int layout) {
        ((com.google.android.material.textfield.TextInputLayout) find(layout)
                .findViewById(R.id.text_input_layout)).getEditText().performClick();
        host.settle(300);
    }

    /**
     * Takes the view itself if it is an EditText, else the first EditText found depth-first inside
     * it.
     */
    private void type(View in, String text) {
        (in instanceof EditText ? (EditText) in : views((ViewGroup) in, EditText.class).get(0)).setText(text);
        host.settle(300);
    }

    private void clickText(String text) {
        // An open dialog is searched instead of the fragment.
        View root = host.dialog() != null ? host.dialog().getWindow().getDecorView() : host.topFragment().requireView();
        for (TextView view : views((ViewGroup) root, TextView.class)) {
            if (view.isShown() && text.contentEquals(view.getText())) {
                View target = view;
                // Climbs from the text to its nearest clickable ancestor; at the root it clicks
                // the last view reached.
                while (!target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                host.settle(500);
                return;
            }
        }
        // Lists every text on screen when none matches.
        throw new AssertionError("no " + text + " in " + host.texts());
    }

    private void swipe(View view) {
        long t = SystemClock.uptimeMillis();
        // A drag from x 300 to x 200 at y 10 within 100 ms, 100 pixels to the left.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 10, 0));
    }

    /**
     * Searches the top fragment's view.
     */
    private <T extends View> List<T> views(Class<T> type) {
        return views((ViewGroup) host.topFragment().requireView(), type);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> List<T> views(ViewGroup root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (type.isInstance(child)) {
                found.add((T) child);
            }
            if (child instanceof ViewGroup) {
                found.addAll(views((ViewGroup) child, type));
            }
        }
        return found;
    }
}
