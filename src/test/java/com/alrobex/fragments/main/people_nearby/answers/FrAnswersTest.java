/*
 * Robolectric tests that seed a partner's and a viewer's answers through StubApi, open FrAnswers
 * for the partner's profile as the viewer, and compare the rows of its All, Same and Different
 * tabs with those answers. The second test also walks the Play flow in FrQuestions: it skips one
 * question and answers two, then checks what the server stores and how the tabs refresh. Helpers
 * create answers with base64 question ids, fetch the profile through the activity's helper, open
 * the fragment with the profile in its arguments, and collect the visible texts of a tab's
 * recycler view.
 */
package com.alrobex.fragments.main.people_nearby.answers;

import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alrobex.Discovery;
import com.alrobex.StubApi;
import com.alrobex.activities.AcMain;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.people_nearby.pages.answers.FrTabAnswersAll;
import com.alrobex.fragments.main.people_nearby.pages.answers.FrTabAnswersDifferent;
import com.alrobex.fragments.main.people_nearby.pages.answers.FrTabAnswersSame;
import com.alrobex.fragments.main.profile.MyProfileTest;
import com.alrobex.graphql.request.AnswerQuestionMutation;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.stubs.launcher.Host;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A partner's answers (FrAnswers: the All, Same and Different tabs) and answering the partner's
 * questions (FrQuestions), against the partner's and the viewer's answers on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class FrAnswersTest {

    /**
     * Question texts as the tabs and FrQuestions show them; the list assertions compare rows
     * against these strings.
     */
    private static final String WEEKEND = "Where would you rather spend a weekend?";
    private static final String DINNER = "Dinner out or cooking at home?";
    private static final String PETS = "Cats or dogs?";

    @Test
    public void theTabsShowAllTheSameAndTheDifferentAnswers() throws Exception {
        // System.nanoTime in the e-mail gives each run a fresh address for the sign-up.
        String partner = StubApi.signUp("Zoe", "z" + System.nanoTime() + "@example.com", "female", "male");
        String viewer = StubApi.signUp("Max", "m" + System.nanoTime() + "@example.com", "male", "female");
        // The partner answers all three questions, the viewer only questions 1 and 2: one match (1
        // and 1), one mismatch (1 and 2). Question 3 then shows in All alone, with no You row.
        answer(partner, 1, 1);
        answer(partner, 2, 1);
        answer(partner, 3, 2);
        answer(viewer, 1, 1);
        answer(viewer, 2, 2);
        Host host = MyProfileTest.start(viewer);
        // Through a Parcel, as a Bundle that is restored hands the profile back.
        Parcel parcel = Parcel.obtain();
        // Writing and reading back through the parcel hands the fragment a profile rebuilt by its
        // Parcelable code instead of the instance the download returned.
        parcel.writeParcelable(profile(host, partner), 0);
        // Rewinding to position 0 is needed before reading; otherwise readParcelable would start
        // past the written data.
        parcel.setDataPosition(0);
        FrAnswers answers = open(host, parcel.readParcelable(PeopleAroundProfile.class.getClassLoader()));

        assertTrue(host.texts().containsAll(List.of("All", "Same", "Different", "Play")));
        assertEquals(List.of(PETS, "Zoe: Dogs", DINNER, "Zoe: Out", "You: At home", WEEKEND, "Zoe: Mountains", "You: Mountains"),
                tab(answers, FrTabAnswersAll.class));
        assertEquals(List.of(WEEKEND, "Zoe: Mountains", "You: Mountains"), tab(answers, FrTabAnswersSame.class));
        assertEquals(List.of(DINNER, "Zoe: Out", "You: At home"), tab(answers, FrTabAnswersDifferent.class));

        // A row of the All tab asks that question again.
        for (Fragment f : answers.getChildFragmentManager().getFragments()) {
            if (f instanceof FrTabAnswersAll) {
                // Row 1 is the second question in the All list above, DINNER, which is what the
                // wait below expects FrQuestions to show.
                ViewGroup rows = f.requireView().findViewById(R.id.recycler_view);
                rows.getChildAt(1).performClick();
            }
        }
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrQuestions && host.texts().contains(DINNER), 5000));
    }

    @Test
    public void answeringThePartnersQuestionsStoresTheAnswersAndSkipsStayUnanswered() throws Exception {
        // The viewer answers nothing here, so the Same tab is expected to start empty.
        String partner = StubApi.signUp("Zoe", "z" + System.nanoTime() + "@example.com", "female", "male");
        String viewer = StubApi.signUp("Max", "m" + System.nanoTime() + "@example.com", "male", "female");
        answer(partner, 1, 1);
        answer(partner, 2, 2);
        answer(partner, 3, 1);
        Host host = MyProfileTest.start(viewer);
        FrAnswers answers = open(host, profile(host, partner));
        assertEquals(List.of(), tab(answers, FrTabAnswersSame.class));

        // Play opens FrQuestions over the partner's three questions; the counter text shows
        // position and total.
        click(host, answers.requireView().findViewById(R.id.toolbar), "Play");
        assertTrue(host.waitUntil(() -> host.topFragment() instanceof FrQuestions, 10000));
        assertTrue(host.texts().containsAll(List.of("Question 1 of 3", PETS)));
        // Skip moves on without storing an answer, which the unanswered check relies on later.
        click(host, host.topFragment().requireView().findViewById(R.id.toolbar), "Skip");
        assertTrue(host.waitUntil(() -> host.texts().containsAll(List.of("Question 2 of 3", DINNER)), 5000));

        // Out for the partner's At home; then Mountains for the partner's Mountains.
        host.topFragment().requireView().findViewById(R.id.choicer_foreground_left).performClick();
        assertTrue(host.waitUntil(() -> host.texts().containsAll(List.of("Question 3 of 3", WEEKEND)), 5000));
        host.topFragment().requireView().findViewById(R.id.choicer_foreground_left).performClick();
        // After the last question FrQuestions closes and the same FrAnswers instance is on top
        // again.
        assertTrue(host.waitUntil(() -> host.topFragment() == answers, 5000));

        // Only the skipped PETS question is still unanswered on the server.
        assertEquals(List.of(PETS), unanswered(viewer, partner));
        String mine = StubApi.send(new GraphqlQuery(R.string.viewer_answers, new HashMap<>()), viewer).toString();
        // The viewer's stored answers must include a 0 value and no 2; the message argument prints
        // the whole response if the check fails.
        assertTrue(mine, mine.contains("\"answer\":0") && !mine.contains("\"answer\":2"));
        // The refreshed tabs put the weekend match in Same and the dinner mismatch in Different,
        // with Out now the viewer's answer.
        assertEquals(List.of(WEEKEND, "Zoe: Mountains", "You: Mountains"), tab(answers, FrTabAnswersSame.class));
        assertEquals(List.of(DINNER, "Zoe: At home", "You: Out"), tab(answers, FrTabAnswersDifferent.class));
    }

    private static void answer(String token, int question, int answer) throws Exception {
        // The mutation takes the question's global id, so the raw "question:N" string is
        // base64-encoded first; the answer index is sent as is.
        StubApi.send(new AnswerQuestionMutation(id("question:" + question), answer), token);
    }

    private static String id(String raw) {
        // Standard base64 with padding of the raw string's bytes.
        return Base64.getEncoder().encodeToString(raw.getBytes());
    }

    /** The partner's profile as the app fetches a single profile. */
    private static PeopleAroundProfile profile(Host host, String partner) throws Exception {
        // A one-element array lets the lambda store the result; it stays null until the callback
        // runs, and the wait polls for that.
        PeopleAroundProfile[] profile = new PeopleAroundProfile[1];
        ((AcMain) host.activity()).getHelper().downloadProfile(Discovery.id(partner), p -> profile[0] = p);
        assertTrue(host.waitUntil(() -> profile[0] != null, 10000));
        return profile[0];
    }

    private static FrAnswers open(Host host, PeopleAroundProfile profile) {
        FrAnswers fragment = new FrAnswers();
        Bundle bundle = new Bundle();
        // Passes the profile under the people_around_profile key of the fragment's arguments.
        bundle.putParcelable("people_around_profile", profile);
        fragment.setArguments(bundle);
        ((AcMain) host.activity()).openFragment(fragment, false);
        assertTrue(host.waitUntil(() -> host.topFragment() == fragment, 10000));
        // Adds 500 ms after the fragment is on top, before the caller reads its tabs.
        host.settle(500);
        return fragment;
    }

    /** The texts of one tab's rows. */
    private static List<String> tab(FrAnswers answers, Class<? extends Fragment> tab) {
        List<String> texts = new ArrayList<>();
        for (Fragment f : answers.getChildFragmentManager().getFragments()) {
            // An exact class comparison, so only a fragment of that very class is read; if none is
            // attached, the list comes back empty.
            if (f.getClass() == tab) collect(f.requireView().findViewById(R.id.recycler_view), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Only shown TextViews with text are added, so hidden or blank fields add nothing;
        // depth-first recursion keeps the texts in row order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Taps the toolbar's text button. */
    private static void click(Host host, View toolbar, String text) {
        ArrayList<View> found = new ArrayList<>();
        toolbar.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // get(0) throws if no view in the toolbar shows the text, failing the test.
        found.get(0).performClick();
        host.settle(500);
    }

    /** The questions of the partner that the viewer has not answered, as the server holds them. */
    private static List<String> unanswered(String viewer, String partner) throws Exception {
        Map<String, Object> variables = new HashMap<>();
        variables.put("id", Discovery.id(partner));
        // The noAnswer filter asks for the partner's questions that this viewer has no answer to.
        variables.put("filter", "noAnswer");
        List<String> questions = new ArrayList<>();
        // Walks data.node.answers.edges and takes each edge's node.question.question string.
        for (JsonElement edge : StubApi.send(new GraphqlQuery(R.string.user_answers, variables), viewer).getAsJsonObject("data")
                .getAsJsonObject("node").getAsJsonObject("answers").getAsJsonArray("edges")) {
            questions.add(edge.getAsJsonObject().getAsJsonObject("node").getAsJsonObject("question").get("question").getAsString());
        }
        return questions;
    }
}
