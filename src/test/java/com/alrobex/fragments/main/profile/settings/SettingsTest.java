/*
 * Drives the settings screens reached from the profile tab and checks each outcome on the stub
 * server, in the app's preferences or on screen. It reuses MyProfileTest's helpers to create
 * users, open the tab, tap and find views. It adds its own helpers for typing into input layouts,
 * answering dialogs and leaving the free-trial offer. Before the app opens, it calls the server
 * directly to block, hide, buy, deactivate or read the welcome mail. Two tests that change
 * process-wide state, the default locale and the fake-logout preference, restore it in a finally
 * block.
 */
package com.alrobex.fragments.main.profile.settings;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.alrobex.App;
import com.alrobex.DefaultPreferences;
import com.alrobex.Discovery;
import com.alrobex.StubApi;
import com.alrobex.constants.Data;
import com.alrobex.activities.AcRegistration;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrWebInformation;
import com.alrobex.fragments.main.profile.dashboard.FrMyProfileDashboard;
import com.alrobex.fragments.registration.FrStart;
import com.alrobex.graphql.request.GenerateAccessTokenMutation;
import com.alrobex.graphql.request.GraphqlMutation;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.graphql.request.RestoreUserMutation;
import com.alrobex.stubs.launcher.Host;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.util.Locale;

import static com.alrobex.fragments.main.profile.MyProfileTest.click;
import static com.alrobex.fragments.main.profile.MyProfileTest.find;
import static com.alrobex.fragments.main.profile.MyProfileTest.newUser;
import static com.alrobex.fragments.main.profile.MyProfileTest.openProfileTab;
import static com.alrobex.fragments.main.profile.MyProfileTest.serverProfile;
import static com.alrobex.fragments.main.profile.MyProfileTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The settings, opened from the profile tab of the old design.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Starts the app as the user and opens the settings from the profile tab. */
    private static Host openSettings(String token) {
        // The assertions fail the test at once if the dashboard or the settings screen does not
        // appear within 10 s.
        Host host = openProfileTab(token);
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrMyProfileDashboard, 10000));
        click(host, R.id.settings);
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrSettings, 10000));
        return host;
    }

    /**
     * id names the included container; the text is set on the EditText of the layout inside it.
     */
    private static void type(Host host, int id, String text) {
        // The app's text fields are TextInputLayouts inside an included container.
        ((TextInputLayout) find(host, id).findViewById(R.id.text_input_layout)).getEditText().setText(text);
    }

    private static void positive(Host host) {
        ((AlertDialog) host.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle(1000);
    }

    /** Leaves the free-trial offer (and its sheet) that non-VIP users see before deleting. */
    private static void leaveTrial(Host host) {
        // Takes at most three steps, each cancelling a showing dialog or else pressing back, until
        // the delete screen is on top. If it is still not on top after three steps, the loop ends
        // anyway and the next tap acts on whatever screen is showing.
        for (int i = 0; i < 3 && !(host.topFragment() instanceof FrDeleteMyAccount); i++) {
            if (host.dialog() != null) host.dialog().cancel();
            else host.activity().onBackPressed();
            host.settle(500);
        }
    }

    private static void negative(Host host) {
        ((AlertDialog) host.dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.settle(1000);
    }

    /** The password of a new account, from the welcome mail the server sent. */
    private static String password(String token) throws Exception {
        String email = serverProfile(token).get("email").getAsString();
        // The URL is the alrobex.api.url property followed directly by "mail/" and the email, so
        // the property must be set and must end with a slash.
        Request request = new Request.Builder().url(System.getProperty("alrobex.api.url") + "mail/" + email).build();
        // The try-with-resources block closes the response once the body has been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonArray mails = new Gson().fromJson(response.body().string(), JsonArray.class);
            // Takes the password field of the first mail in the list; an empty mailbox throws.
            return mails.get(0).getAsJsonObject().get("password").getAsString();
        }
    }

    /** The users the viewer blocked or hid, as the server lists them. */
    private static int listed(String token, int query, String list) throws Exception {
        // The caller picks both the query and the list name, and the result counts that list's
        // edges.
        return StubApi.send(new GraphqlQuery(query), token).getAsJsonObject("data").getAsJsonObject("viewer")
                .getAsJsonObject(list).getAsJsonArray("edges").size();
    }

    /**
     * Sends the mutation with the other token's user id as userId, so the first user acts on the
     * second.
     */
    private static void act(String token, int mutation, String otherToken) throws Exception {
        JsonObject in = new JsonObject();
        in.addProperty("userId", Discovery.id(otherToken));
        Discovery.send(mutation, in, token);
    }

    @Test
    public void unblockAndUnhideUsers() throws Exception {
        String token = newUser("Bianca");
        // Blocking and hiding happen on the server before the app opens, so settings starts with
        // both lists filled.
        act(token, R.string.block_profile, newUser("Berta"));
        act(token, R.string.hide_profile, newUser("Hedda"));
        Host host = openSettings(token);

        click(host, R.id.settings_blocked_users);
        assertTrue(host.waitUntil(() -> host.texts().contains("Berta"), 10000));
        click(host, R.id.unblock);
        // The emptied list closes.
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrSettings, 10000));
        click(host, R.id.settings_hidden_users);
        assertTrue(host.waitUntil(() -> host.texts().contains("Hedda"), 10000));
        click(host, R.id.unhide);
        // Gives the unhide request time to finish before both lists are counted on the server.
        host.settle(1000);

        assertEquals(0, listed(token, R.string.blocked_users, "blockedUsers"));
        assertEquals(0, listed(token, R.string.hidden_users, "hiddenUsers"));
    }

    @Test
    public void settingsHubHidesEmptyUserLists() throws Exception {
        Host host = openSettings(newUser("Stella"));

        // With nothing blocked or hidden, the two list entries are not shown; isShown also fails
        // if any parent is hidden.
        assertTrue(find(host, R.id.settings_account_settings).isShown());
        assertFalse(find(host, R.id.settings_blocked_users).isShown());
        assertFalse(find(host, R.id.settings_hidden_users).isShown());
    }

    @Test
    public void deactivateThenReactivateFromThePeopleList() throws Exception {
        String token = newUser("Dora");
        Host host = openSettings(token);
        click(host, R.id.settings_account_settings);
        click(host, R.id.account_settings_delete_my_account);
        ((EditText) find(host, R.id.delete_my_account_reason)).setText("Found someone");
        // Outside VIP the free trial is offered first; the user leaves it.
        click(host, R.id.footer_button);
        leaveTrial(host);
        // Two negative answers after this tap lead to the deactivation screen, as the assertion
        // below checks.
        click(host, R.id.footer_button);
        negative(host);
        negative(host);
        assertTrue(host.topFragment() instanceof FrDeactivateAccount);
        click(host, R.id.footer_button);
        host.settle(1000);
        // Reads the server after 1000 ms, so the deactivation must complete within that time.
        assertTrue(serverProfile(token).get("deactivated").getAsBoolean());

        // The first screen (people or matches) covers its list with the reactivation offer.
        Host again = start(token);
        // Checks for null first because find returns null while no view holds the layer.
        assertTrue(again.waitUntil(() -> find(again, R.id.activate_account_layer) != null && find(again, R.id.activate_account_layer).isShown(), 10000));
        // Looks up footer_button inside the layer rather than through find, which would return the
        // top screen's button with the same id.
        find(again, R.id.activate_account_layer).findViewById(R.id.footer_button).performClick();
        again.settle(1000);
        assertFalse(serverProfile(token).get("deactivated").getAsBoolean());
    }

    @Test
    public void deleteThenRestore() throws Exception {
        String token = newUser("Greta");
        String email = serverProfile(token).get("email").getAsString();
        String password = password(token);
        // The account is deactivated on the server first. With that, the same taps as in the
        // previous test end at the start screen instead of the deactivation screen.
        StubApi.send(new GraphqlMutation(R.string.deactivate_account), token);
        Host host = openSettings(token);
        click(host, R.id.settings_account_settings);
        click(host, R.id.account_settings_delete_my_account);
        ((EditText) find(host, R.id.delete_my_account_reason)).setText("Moving away");
        click(host, R.id.footer_button);
        leaveTrial(host);
        click(host, R.id.footer_button);
        negative(host);
        negative(host);

        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrStart, 30000));
        // A login with the old credentials now returns the user.self.deleted error key instead of
        // a token.
        JsonObject login = StubApi.send(new GenerateAccessTokenMutation(email, password, null), null);
        assertEquals("user.self.deleted", login.getAsJsonArray("errors").get(0).getAsJsonObject().get("key").getAsString());
        StubApi.send(new RestoreUserMutation(email, password), null);
        // Restoring with the same email and password makes a login work again.
        assertTrue(StubApi.login(email, password) != null);
    }

    @Test
    public void quickReplySettings() throws Exception {
        String token = newUser("Quinn");
        Host host = openSettings(token);
        click(host, R.id.settings_account_settings);
        click(host, R.id.account_settings_quick_reply_settings);

        click(host, R.id.quick_reply_radiobutton_1);
        click(host, R.id.footer_button);
        host.settle(1000);

        // Choosing the first reply and saving leaves a non-null autoreply on the server.
        assertFalse(serverProfile(token).get("autoreply").isJsonNull());
    }

    @Test
    public void contactUs() throws Exception {
        Host host = openSettings(newUser("Cora"));
        click(host, R.id.settings_contact_us);
        ViewGroup reasons = (ViewGroup) find(host, R.id.select_reason_list);
        ((ViewGroup) reasons.getChildAt(0)).getChildAt(0).performClick();
        host.settle(500);

        ((EditText) find(host, R.id.report_reason_text)).setText("The app works well, but I would like more cities to choose from.");
        click(host, R.id.footer_button);

        assertTrue(host.waitUntil(() -> host.texts().contains(host.activity().getString(R.string.report_reason_success_title)), 10000));
    }

    @Test
    public void basicInformation() throws Exception {
        String token = newUser("Bella");
        Host host = openSettings(token);
        click(host, R.id.settings_edit_basic_information);

        type(host, R.id.basic_information_nickname, "Isabella");
        click(host, R.id.settings_save);
        host.settle(1000);

        assertEquals("Isabella", serverProfile(token).get("firstName").getAsString());
    }

    @Test
    public void basicInformationIsSavedUnderALanguageWithOtherDigits() throws Exception {
        String token = newUser("Amal");
        Locale before = Locale.getDefault();
        // The locale is set before the host starts, so the app runs under it throughout. The
        // finally block puts the old default back even on failure, so later tests do not inherit
        // it.
        Locale.setDefault(new Locale("ar", "EG"));
        try {
            Host host = openSettings(token);
            click(host, R.id.settings_edit_basic_information);
            type(host, R.id.basic_information_nickname, "Amira");
            click(host, R.id.settings_save);
            host.settle(1000);
        } finally {
            Locale.setDefault(before);
        }

        // Checked after the locale is restored; only the server value matters here.
        assertEquals("Amira", serverProfile(token).get("firstName").getAsString());
    }

    @Test
    public void notificationSettings() throws Exception {
        String token = newUser("Nora");
        Host host = openSettings(token);
        click(host, R.id.settings_notifications);

        click(host, R.id.notifications_push_switch);
        // Turning push off asks for confirmation, and positive answers it and settles for the
        // request.
        positive(host);

        assertFalse(serverProfile(token).getAsJsonObject("preferences").get("pushNotifications").getAsBoolean());
    }

    @Test
    public void accountSettingsHideProfileAndRestorePurchase() throws Exception {
        String token = newUser("Hanna");
        Host host = openSettings(token);
        click(host, R.id.settings_account_settings);

        click(host, R.id.account_settings_hide_profile);
        host.settle(1000);
        // Each tap toggles hidden on the server: on after the first tap, off after the second.
        assertTrue(serverProfile(token).get("hidden").getAsBoolean());
        click(host, R.id.account_settings_hide_profile);
        host.settle(1000);
        assertFalse(serverProfile(token).get("hidden").getAsBoolean());

        // Nothing bought in the store: the app says there is nothing to restore.
        click(host, R.id.account_settings_restore_purchase);
        // With nothing bought, the restore ends in a dialog instead of changing anything.
        assertTrue(host.waitUntil(() -> host.dialog() != null, 10000));
    }

    @Test
    public void changeEmail() throws Exception {
        String token = newUser("Emma");
        // The nanoTime suffix makes the new email unique across runs.
        String email = "e" + System.nanoTime() + "@example.com";
        Host host = openSettings(token);
        click(host, R.id.settings_account_settings);
        click(host, R.id.account_settings_change_email);

        type(host, R.id.change_email_new, email);
        // The current password comes from the welcome mail, since the test never set one.
        type(host, R.id.change_email_password, password(token));
        click(host, R.id.footer_button);
        host.settle(1000);

        assertEquals(email, serverProfile(token).get("email").getAsString());
    }

    @Test
    public void changePassword() throws Exception {
        String token = newUser("Paola");
        String email = serverProfile(token).get("email").getAsString();
        Host host = openSettings(token);
        click(host, R.id.settings_account_settings);
        click(host, R.id.account_settings_change_password);

        type(host, R.id.change_password_current, password(token));
        type(host, R.id.change_password_new, "new-secret");
        type(host, R.id.change_password_confirm, "new-secret");
        click(host, R.id.footer_button);
        host.settle(1000);

        // Success shows a dialog, and the new password must then work for a login.
        assertTrue(host.dialog() != null);
        assertTrue(StubApi.login(email, "new-secret") != null);
    }

    @Test
    public void wrongCurrentPasswordShowsItsError() throws Exception {
        Host host = openSettings(newUser("Wanda"));
        click(host, R.id.settings_account_settings);
        click(host, R.id.account_settings_change_password);

        type(host, R.id.change_password_current, "not-my-password");
        type(host, R.id.change_password_new, "new-secret");
        type(host, R.id.change_password_confirm, "new-secret");
        click(host, R.id.footer_button);

        // The server's wrong-password error is shown as the app's own text for it.
        assertTrue(host.waitUntil(() -> host.texts().contains(host.activity().getString(R.string.server_error_incorrect_password)), 10000));
    }

    @Test
    public void aboutSafetyGuideAndWebPages() throws Exception {
        Host host = openSettings(newUser("Alma"));
        click(host, R.id.settings_about);
        // click has already settled, so the screen is on top without a wait; back returns to
        // settings before the next entry.
        assertTrue(host.topFragment() instanceof FrAbout);
        host.activity().onBackPressed();
        host.settle(500);
        click(host, R.id.settings_dating_safety_guide);
        assertTrue(host.topFragment() instanceof FrDatingSafetyGuide);
        host.activity().onBackPressed();
        host.settle(500);
        click(host, R.id.settings_privacy_policy);
        assertTrue(host.topFragment() instanceof FrWebInformation);
    }

    @Test
    public void logOut() throws Exception {
        Host host = openSettings(newUser("Lola"));
        click(host, R.id.settings_account_settings);

        click(host, R.id.account_settings_logout);
        positive(host);

        assertTrue(host.waitUntil(() -> host.activity() instanceof AcRegistration && host.topFragment() instanceof FrStart, 30000));
    }

    /** A dialog keeps no text or listener across a rotation: it closes rather than show empty. */
    @Test
    public void theLogOutQuestionClosesOnARotation() throws Exception {
        Host host = openSettings(newUser("Rosa"));
        click(host, R.id.settings_account_settings);
        click(host, R.id.account_settings_logout);
        assertTrue(host.dialog() != null);

        // recreate stands in for a rotation; the dialog must be gone once the activity is rebuilt.
        host.recreate();
        host.settle(1000);
        assertTrue(host.dialog() == null);
    }

    @Test
    public void fakeLogoutOfAnAccountWithAMadeUpEmail() throws Exception {
        String token = newUser("Fay");
        Host host = openSettings(token);
        // An account whose email was made up at sign-up (the server makes none such here).
        Data.PROFILE.setHaveAutoEmail(true);
        click(host, R.id.settings_account_settings);
        DefaultPreferences prefs = App.getAppComponent().getDefaultPreferences();
        try {
            click(host, R.id.account_settings_logout);
            positive(host);

            assertTrue(host.waitUntil(() -> host.activity() instanceof AcRegistration && host.topFragment() instanceof FrStart, 30000));
            // The session stays: only the flag sends the start to the sign-in screens.
            assertEquals(token, prefs.getAccessToken());
        } finally {
            // Resets the preference even on failure, so later starts are not sent to the sign-in
            // screens.
            prefs.setFakeLogout(false);
        }
    }

    @Test
    public void incognitoWithTheSpyKit() throws Exception {
        String token = newUser("Ivana");
        // The spy kit, bought in the store before (its purchase token registered on the server).
        JsonObject purchase = new JsonObject();
        purchase.addProperty("productId", "upsale_spy_kit");
        // The nanoTime suffix makes every purchase token new for the server.
        purchase.addProperty("purchaseToken", "spy" + System.nanoTime());
        Discovery.send(R.string.buy_upsale, purchase, token);
        Host host = openSettings(token);
        click(host, R.id.settings_account_settings);
        DefaultPreferences prefs = App.getAppComponent().getDefaultPreferences();
        // With the spy kit the switch shows, on until the user turns it off.
        SwitchCompat incognito = (SwitchCompat) find(host, R.id.account_settings_incognito_mode);
        // The switch must be both visible and on as soon as account settings opens.
        assertTrue(incognito.isShown() && incognito.isChecked());

        // Each tap flips the incognito preference right away, with no confirmation: off after the
        // first tap, on again after the second.
        click(host, R.id.account_settings_incognito_mode);
        assertFalse(prefs.getIncognitoMode());
        click(host, R.id.account_settings_incognito_mode);
        assertTrue(prefs.getIncognitoMode());
    }
}
