/*
 * Robolectric tests of the registration question step. A fresh user is sent into registration,
 * which stops at the photo step. The question fragment is then swapped in, and the user answers by
 * tapping either side of each choice. The server's record of answers is read back through a
 * GraphQL query. A second case answers every pending question on the server first and expects the
 * app to move straight to the quick-reply step with an empty question list.
 */
package com.alrobex.fragments.registration;

import android.content.Intent;

import com.alrobex.App;
import com.alrobex.StubApi;
import com.alrobex.activities.AcRegistration;
import com.alrobex.activities.AcSplashScreen;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.graphql.Headers;
import com.alrobex.graphql.request.AnswerQuestionMutation;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.stubs.launcher.Host;
import com.alrobex.ui.views.StepProgress;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The express-yourself registration step: the questions registration asks (appConfig.regQuestionCount).
 */
@RunWith(RobolectricTestRunner.class)
public class FrExpressYourselfTest {

    private Host host;

    @After
    public void forgetQuestions() {
        // The question list is static, so it is cleared to keep one test's list out of the next.
        Data.QUESTIONS = null;
    }

    @Test
    public void newMemberAnswersTheQuestionsAndMovesOn() throws Exception {
        String email = "e" + System.nanoTime() + "@example.com";
        String token = StubApi.signUp("Emma", email, "female", "male");
        open(email, token);
        assertTrue(host.waitUntil(() -> host.texts().contains("Where would you rather spend a weekend?"), 20000));
        // There are three taps, one per question asked. The check below shows that left stores
        // answer 1 and right stores answer 2.
        int[] sides = {R.id.choicer_foreground_left, R.id.choicer_foreground_right, R.id.choicer_foreground_left};
        for (int i = 0; i < sides.length; i++) {
            StepProgress progress = host.topFragment().requireView().findViewById(R.id.step_progress);
            // The progress bar is not full before any of the three answers.
            assertFalse(progress.isFull());
            // The screen texts are captured so the next question can be told from this one.
            String question = host.texts().toString();
            host.topFragment().requireView().findViewById(sides[i]).performClick();
            // Only the last tap fills the progress bar.
            assertEquals(i == sides.length - 1, progress.isFull());
            // No question follows the last answer, so the wait for new text is skipped there.
            if (i < sides.length - 1) {
                assertTrue(host.waitUntil(() -> !host.texts().toString().equals(question), 5000));
            }
        }
        // The registration goes on with its next step.
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrQuickReply, 10000));
        JsonArray edges = answers(token, R.string.viewer_answers);
        // Each tap stores one answer, so three taps give exactly three.
        assertEquals(3, edges.size());
        // Newest first: left, right, left.
        assertEquals(1, edges.get(0).getAsJsonObject().getAsJsonObject("node").get("answer").getAsInt());
        assertEquals(2, edges.get(1).getAsJsonObject().getAsJsonObject("node").get("answer").getAsInt());
        assertEquals(1, edges.get(2).getAsJsonObject().getAsJsonObject("node").get("answer").getAsInt());
    }

    @Test
    public void memberWithEveryAnswerSkipsTheStep() throws Exception {
        String email = "e" + System.nanoTime() + "@example.com";
        String token = StubApi.signUp("Ella", email, "female", "male");
        // viewer_questions lists the pending questions, and each one gets answer 1 before the app
        // opens.
        for (JsonElement edge : answers(token, R.string.viewer_questions)) {
            String id = edge.getAsJsonObject().getAsJsonObject("node").getAsJsonObject("question").get("id").getAsString();
            StubApi.send(new AnswerQuestionMutation(id, 1), token);
        }
        open(email, token);
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrQuickReply, 10000));
        // Asked for none: the member has given as many answers as registration asks for.
        assertTrue(Data.QUESTIONS.getQuestionEdges().isEmpty());
    }

    /** The viewer's answers (viewer_answers) or the questions left to answer (viewer_questions), as the server holds them. */
    private static JsonArray answers(String token, int query) throws Exception {
        // Both queries return the same viewer.profile.answers.edges shape, so one path reads
        // either.
        return StubApi.send(new GraphqlQuery(query), token).getAsJsonObject("data").getAsJsonObject("viewer")
                .getAsJsonObject("profile").getAsJsonObject("answers").getAsJsonArray("edges");
    }

    /**
     * Starts the app signed in, with the photos deleted so that registration opens its photo step,
     * and opens the express-yourself step there as the registration screen opens its steps.
     */
    private void open(String email, String token) throws Exception {
        StubApi.deletePhotos(email, "Not a real person");
        // The token goes into the app's preferences and the GraphQL headers, so the splash screen
        // finds a session and requests carry it.
        App.getAppComponent().getDefaultPreferences().setAccessToken(token);
        Headers.setAccessToken(token);
        host = new Host(AcSplashScreen.class, new Intent(Intent.ACTION_MAIN));
        // The 30 seconds cover the splash screen and sign-in before registration reaches the photo
        // step.
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrUploadPhotos, 30000));
        ((AcRegistration) host.activity()).changeFirstFragment(new FrExpressYourself());
        // The settle lets the swapped-in fragment lay out before its texts are read.
        host.settle(300);
    }
}
