/*
 * Robolectric tests of push handling in FirebaseMessageReceiver: a chat-message push while the
 * socket is down, and registering and dropping the push token. They also cover the welcome toast
 * shown during registration. Users made through StubApi have their sessions kept in made. The
 * @After step adds the app's current session and removes every user it holds. The sorted names put
 * aNewToken first, ahead of newMember and push.
 */
package com.alrobex.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alrobex.Discovery;
import com.alrobex.App;
import com.alrobex.DefaultPreferences;
import com.alrobex.StubApi;
import com.alrobex.activities.AcMain;
import com.alrobex.activities.AcSplashScreen;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrSearchCity;
import com.alrobex.fragments.main.FrChat;
import com.alrobex.fragments.main.profile.settings.FrAccountSettings;
import com.alrobex.fragments.registration.FrRegistrationMain;
import com.alrobex.fragments.registration.FrStart;
import com.alrobex.graphql.request.GraphqlMutation;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.graphql.request.RemoveUserMutation;
import com.alrobex.stubs.launcher.Host;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pushes as FCM hands them to the app, their notifications and taps, the push token, and the
 * welcome letter over the socket. The receiver keeps the preferences of the process's first app in a
 * static field, so the token test runs first (names in order).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PushTest {

    private Host host;
    /** The sessions of the users a test made, who leave the service after it, so that no later test meets them. */
    private final List<String> made = new ArrayList<>();

    @After
    public void removeTheUsersMade() throws Exception {
        // The app's own session is added as well, which covers a user who registered in the app.
        // It is null after a sign-out and then skipped below.
        made.add(App.getAppComponent().getDefaultPreferences().getAccessToken());
        for (String token : made) {
            if (token != null) StubApi.send(new RemoveUserMutation("test over"), token);
        }
    }

    @Test
    public void pushForANewMessageShowsANotificationWhoseTapOpensThatChat() throws Exception {
        start();
        // The sender is a second user, and her global id is put into the push below.
        made.add(StubApi.signUp("Eve", "e" + System.nanoTime() + "@example.com", "female", "male"));
        String eve = id(made.get(made.size() - 1));
        // In the background the socket is gone: the message comes as a push.
        ((AcMain) host.activity()).disconnectSocket();
        host.settle(1000);

        // fromGlobalId carries the sender's id and alert the notification text. The other keys are
        // passed as the receiver reads them.
        receive(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("e", "4").addData("fromGlobalId", eve).addData("alert", "Eve: Hello there")
                .addData("screens", "[\"13.10.17/userChat/userProfile/peopleAround\"]").build());

        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        // The notification manager must hold exactly one notification, so a doubled post also
        // fails.
        assertTrue(host.waitUntil(() -> notifications.size() == 1, 20000));
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("chat_message", notification.getChannelId());
        // The notification goes out on the chat_message channel with the alert text as its body.
        assertEquals("Eve: Hello there", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // A new Host starts AcMain with the intent saved in the notification's content
        // PendingIntent, as a tap would.
        host = new Host(AcMain.class, shadowOf(notification.contentIntent).getSavedIntent());
        // The opened chat must be with the sender, matched by profile id and not just by the
        // screen type.
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrChat
                && eve.equals(((FrChat) host.topFragment()).getProfile().getId()), 20000));
        assertTrue(host.texts().contains("Eve"));
    }

    @Test
    public void aNewTokenIsRegisteredAndSigningOutUnregistersIt() throws Exception {
        start();
        DefaultPreferences preferences = App.getAppComponent().getDefaultPreferences();
        // setupService creates the receiver through its service lifecycle. The nanoTime suffix
        // gives each run a token the server has not seen.
        Robolectric.setupService(FirebaseMessageReceiver.class).onNewToken("fcm-" + System.nanoTime());
        // Registration happens in the background, so the preference flag is polled.
        assertTrue(host.waitUntil(preferences::isFirebaseTokenRegistered, 10000));

        ((AcMain) host.activity()).openFragment(new FrAccountSettings(), false);
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrAccountSettings, 10000));
        host.activity().findViewById(R.id.account_settings_logout).performClick();
        assertTrue(host.waitUntil(() -> host.dialog() != null, 5000));
        // android.R.id.button1 is the dialog's positive button and confirms the sign-out.
        host.dialog().findViewById(android.R.id.button1).performClick();

        // The session is cleared and the splash activity is back before the token state is
        // checked.
        assertTrue(host.waitUntil(() -> preferences.getAccessToken() == null && host.activity() instanceof AcSplashScreen, 20000));
        // After sign-out the preferences no longer mark the token as registered.
        assertTrue(!preferences.isFirebaseTokenRegistered());
    }

    @Test
    public void newMemberHearsOfTheWelcomeLetterWhileRegistering() {
        // This starts signed out on the splash screen so the whole registration runs.
        host = new Host(AcSplashScreen.class, new Intent(Intent.ACTION_MAIN));
        await(FrStart.class);
        click(R.id.woman);
        click(R.id.footer_button);
        await(FrRegistrationMain.class);
        ((TextInputLayout) find(R.id.layout_editor_email).findViewById(R.id.text_input_layout)).getEditText()
                .setText("w" + System.nanoTime() + "@example.com");
        ((TextInputLayout) find(R.id.layout_editor_birthday).findViewById(R.id.text_input_layout)).getEditText().performClick();
        assertTrue(host.waitUntil(() -> host.dialog() != null, 5000));
        host.dialog().findViewById(android.R.id.button1).performClick();
        ((TextInputLayout) find(R.id.layout_editor_city).findViewById(R.id.text_input_layout)).getEditText().performClick();
        await(FrSearchCity.class);
        ((EditText) find(R.id.search_editor)).setText("Brook");
        // The city list fills some time after the search text changes, so the test waits for a
        // match to appear.
        assertTrue(host.waitUntil(() -> host.texts().contains("Brooklyn"), 10000));
        ((ViewGroup) find(R.id.recycler_view)).getChildAt(0).performClick();
        await(FrRegistrationMain.class);
        // This submits registration. The toast is told from other toasts by its custom view
        // holding toast_image.
        click(R.id.footer_button);

        assertTrue(host.waitUntil(() -> ShadowToast.getLatestToast() != null
                && ShadowToast.getLatestToast().getView().findViewById(R.id.toast_image) != null, 20000));
    }

    /** A new man, signed in with his agreements accepted, on the main screen. */
    private void start() throws Exception {
        // The nanoTime suffix keeps the e-mail unique across runs.
        String token = StubApi.signUp("Adam", "a" + System.nanoTime() + "@example.com", "male", "female");
        made.add(token);
        StubApi.send(new GraphqlMutation(R.string.accept_agreements), token);
        host = Discovery.start(token);
        // Two seconds of settling let the main screen finish starting before a test acts.
        host.settle(2000);
    }

    private static String id(String token) throws Exception {
        // This reads the global id the server holds for a session. It is used to build the push
        // and to match the chat it opens.
        return StubApi.send(new GraphqlQuery(R.string.viewer_profile), token)
                .getAsJsonObject("data").getAsJsonObject("viewer").getAsJsonObject("profile").get("id").getAsString();
    }

    private void receive(RemoteMessage message) {
        Robolectric.setupService(FirebaseMessageReceiver.class).onMessageReceived(message);
    }
    private void await(Class<?> fragment) {
        // The failure message carries the top fragment and the screen texts, to show where the
        // flow stopped.
        assertTrue(host.topFragment() + " " + host.texts(), host.waitUntil(() -> fragment.isInstance(host.topFragment()), 30000));
        host.settle(300);
    }

    private View find(int id) {
        // Only the top fragment's view is searched. A missing id gives null, and click then
        // throws.
        return host.topFragment().requireView().findViewById(id);
    }

    private void click(int id) {
        find(id).performClick();
        // Each click settles for 500 ms so the next step sees its effect.
        host.settle(500);
    }
}
