// Part of the stand-in for the app's backend (stubs/server): the GraphQL operations of questions and answers
// (schema: stubserver/answers.graphqls).
package com.alrobex.stubs.server;

import com.alrobex.stubs.server.Api.Ctx;
import com.alrobex.stubs.server.Store.Question;
import com.alrobex.stubs.server.Store.User;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ApiAnswers {

    private ApiAnswers() {
    }

    static void wire(RuntimeWiring.Builder wiring) {
        wiring.type("Mutation", t -> t.dataFetcher("answer", Api.mutation((c, in, p) -> answer(c, in))));
        wiring.type("Profile", t -> t.dataFetcher("answers", ApiAnswers::answers));
        wiring.type("User", t -> t.dataFetcher("answers", ApiAnswers::userAnswers));
        wiring.type("Viewer", t -> t.dataFetcher("questions", ApiAnswers::questions));
    }

    /** answer_question: stores the user's answer (0, 1 or 2) to a question of the store, as their newest. */
    private static void answer(Ctx ctx, Map<String, Object> in) {
        User v = Api.requireUser(ctx);
        Question q = ctx.store.questions.get(Api.string(in, "questionId"));
        if (q == null) throw new ApiError("question.not.found", "This question was not found.");
        int answer = ((Number) in.get("answer")).intValue();
        if (answer < 0 || answer > q.answers.size()) throw new ApiError("invalid.answer", "Please choose an answer.");
        Map<String, Integer> mine = ctx.store.answersOf(v);
        mine.remove(q.id);
        mine.put(q.id, answer);
    }

    /** A profile's answers, newest first, one page after the cursor; or the questions it has left to answer. */
    private static Object answers(DataFetchingEnvironment env) {
        Ctx ctx = Api.ctx(env);
        Map<String, Object> profile = env.getSource();
        User u = ctx.store.users.get((String) profile.get("id"));
        String after = env.getArgument("after");
        boolean unanswered = Boolean.TRUE.equals(env.getArgument("unanswered"));
        Map<String, Integer> mine = ctx.store.answersOf(u);
        List<String> ids = new ArrayList<>(mine.keySet());
        java.util.Collections.reverse(ids);
        if (unanswered) {
            ids.clear();
            for (String id : ctx.store.questions.keySet()) {
                if (!mine.containsKey(id) || mine.get(id) == 0) ids.add(id);
            }
        }
        int from = after == null ? 0 : ids.indexOf(after) + 1;
        List<Map<String, Object>> edges = new ArrayList<>();
        for (int i = from; i < ids.size() && (unanswered || edges.size() < Views.PAGE); i++) {
            Question q = ctx.store.questions.get(ids.get(i));
            Map<String, Object> node = new LinkedHashMap<>();
            node.put("id", Store.gid("answer:" + u.dbId + ":" + q.dbId));
            node.put("questionId", q.id);
            node.put("question", question(ctx, q));
            node.put("answer", unanswered ? null : mine.get(q.id));
            edges.add(Map.of("cursor", q.id, "node", node));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("edges", edges);
        m.put("pageInfo", Map.of("hasNextPage", from + edges.size() < ids.size(), "hasPreviousPage", from > 0));
        return m;
    }

    /**
     * Another user's answers (skips left out), newest first, one page after the cursor (a question id, placed in
     * their whole list, so that a page holds when the cursor's answer has left the filter); each with the viewer's
     * own answer to the question. filter: same (both alike), different (both answered, unlike), noAnswer (the
     * viewer has not answered or skipped); none: all, with the counts of noAnswer and same.
     */
    private static Object userAnswers(DataFetchingEnvironment env) {
        Ctx ctx = Api.ctx(env);
        Map<String, Object> profile = env.getSource();
        User u = ctx.store.users.get((String) profile.get("id"));
        Map<String, Integer> theirs = ctx.store.answersOf(u);
        Map<String, Integer> mine = ctx.user == null ? Map.of() : ctx.store.answersOf(ctx.user);
        String filter = env.getArgument("filter");
        String after = env.getArgument("after");
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Integer> e : theirs.entrySet()) if (e.getValue() > 0) ids.add(0, e.getKey());
        int from = after == null ? 0 : ids.indexOf(after) + 1;
        List<Map<String, Object>> edges = new ArrayList<>();
        int noAnswer = 0, same = 0;
        boolean more = false;
        for (int i = 0; i < ids.size(); i++) {
            String id = ids.get(i);
            Integer own = mine.get(id) == null || mine.get(id) == 0 ? null : mine.get(id);
            String kind = own == null ? "noAnswer" : own.equals(theirs.get(id)) ? "same" : "different";
            if (own == null) noAnswer++;
            if (own != null && own.equals(theirs.get(id))) same++;
            if (i < from || (filter != null && !filter.equals(kind))) continue;
            if (edges.size() == Views.PAGE) {
                more = true;
                continue;
            }
            Question q = ctx.store.questions.get(id);
            Map<String, Object> node = new LinkedHashMap<>();
            node.put("id", Store.gid("answer:" + u.dbId + ":" + q.dbId));
            node.put("questionId", q.id);
            node.put("question", question(ctx, q));
            node.put("answer", theirs.get(id));
            node.put("viewerRelated", own == null ? null : Map.of("answer", own));
            edges.add(Map.of("cursor", id, "node", node));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("edges", edges);
        m.put("pageInfo", Map.of("hasNextPage", more, "hasPreviousPage", from > 0));
        m.put("noAnswerTotalCount", noAnswer);
        m.put("sameTotalCount", same);
        return m;
    }

    /** viewer_missing_questions: the first questions of the store that the viewer has not answered, or skipped. */
    private static Object questions(DataFetchingEnvironment env) {
        Ctx ctx = Api.ctx(env);
        Map<String, Integer> mine = ctx.store.answersOf(Api.requireUser(ctx));
        int first = env.getArgument("first");
        List<Map<String, Object>> edges = new ArrayList<>();
        for (Question q : ctx.store.questions.values()) {
            if (edges.size() >= first) break;
            if (!mine.containsKey(q.id) || mine.get(q.id) == 0) edges.add(Map.of("node", question(ctx, q)));
        }
        return Map.of("edges", edges);
    }

    static Map<String, Object> question(Ctx ctx, Question q) {
        List<String> images = new ArrayList<>();
        for (int i = 1; i <= q.images; i++) images.add(ctx.baseUrl + "/img/question-" + q.dbId + "-" + i + ".png");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", q.id);
        m.put("question", q.question);
        m.put("answers", q.answers);
        m.put("images", images);
        return m;
    }
}
