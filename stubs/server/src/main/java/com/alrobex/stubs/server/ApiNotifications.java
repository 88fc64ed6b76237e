// Part of the stand-in for the app's backend (stubs/server): the GraphQL operations of connections (viewed, liked, faved me), notifications, push tokens, rating
// (schema: stubserver/notifications.graphqls).
package com.alrobex.stubs.server;

import com.alrobex.stubs.server.Store.Notification;
import com.alrobex.stubs.server.Store.Relation;
import com.alrobex.stubs.server.Store.User;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ApiNotifications {

    private ApiNotifications() {
    }

    static void wire(RuntimeWiring.Builder wiring) {
        wiring.type("Viewer", t -> t
                        .dataFetcher("notificationUsers", ApiNotifications::notificationUsers)
                        .dataFetcher("likedUsers", env -> related(env, r -> Boolean.TRUE.equals(r.liked)))
                        .dataFetcher("favoriteUsers", env -> related(env, r -> r.faved)))
                .type("Mutation", t -> t
                        .dataFetcher("markNotificationAsViewed", Api.mutation((c, in, p) -> notifications(c, in, false)))
                        .dataFetcher("removeNotification", Api.mutation((c, in, p) -> notifications(c, in, true)))
                        .dataFetcher("buyNotificationForCoins", Api.mutation(ApiNotifications::buyNotification))
                        .dataFetcher("rateApp", Api.mutation(ApiNotifications::rateApp)));
    }

    /** Socket event code, the screens a tap on its notification opens, and its text, per notification type. */
    private static final Map<String, String[]> EVENTS = Map.of(
            "profile_visitor", new String[]{"1", "13.10.17/userProfile/viewedMe", "%s viewed your profile"},
            "wink", new String[]{"2", "13.10.17/userChat/chats", "%s winked at you"},
            "fav_add", new String[]{"5", "13.10.17/userProfile/favedMe", "%s added you to favorites"},
            "photo_like", new String[]{"7", "13.10.17/userProfile/likedMe", "%s liked your photo"});

    /** Tells the sockets of `to` what `from` just did, with to's new counters. */
    static void emit(Store s, User from, User to, String type) {
        String[] e = EVENTS.get(type);
        if (e == null) return;
        Map<String, Object> m = new LinkedHashMap<>(s.counters(to));
        m.put("e", Integer.parseInt(e[0]));
        m.put("fromGlobalId", from.id);
        m.put("alert", String.format(e[2], from.firstName));
        m.put("dt", Store.now());
        m.put("screens", List.of(e[1]));
        if (type.equals("wink")) {
            int unread = 0;
            for (Store.Message msg : s.messages) {
                if (msg.fromId.equals(from.id) && msg.toId.equals(to.id) && !msg.viewed) unread++;
            }
            m.put("conversationData", Map.of("extended", "wink", "unreadMessagesCount", unread + 1, "dt", Store.now()));
        }
        s.emitter.emit(to.id, e[0], m);
    }

    /** One page of users, less those already loaded; the next page is asked for with excludeIds. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> page(DataFetchingEnvironment env, List<User> users) {
        List<String> exclude = env.getArgument("excludeIds");
        List<User> rest = new ArrayList<>();
        for (User u : users) {
            if (exclude == null || !exclude.contains(u.id)) rest.add(u);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pageInfo", Views.pageInfo(rest.size() > Views.PAGE, exclude != null && !exclude.isEmpty()));
        m.put("edges", Views.userEdges(Api.ctx(env), rest.subList(0, Math.min(Views.PAGE, rest.size()))));
        return m;
    }

    private static Object notificationUsers(DataFetchingEnvironment env) {
        Api.Ctx c = Api.ctx(env);
        User v = Api.requireUser(c);
        String type = env.getArgument("type");
        Set<User> users = new LinkedHashSet<>();
        for (int i = c.store.notifications.size() - 1; i >= 0; i--) {
            Notification n = c.store.notifications.get(i);
            User from = c.store.users.get(n.fromId);
            if (n.toId.equals(v.id) && (type == null || type.equals(n.type)) && from != null
                    && c.store.listed(from) && !c.store.blockedEitherWay(v, from)) {
                users.add(from);
            }
        }
        return page(env, new ArrayList<>(users));
    }

    /** The users the viewer liked or faved, most recently related first. */
    private static Object related(DataFetchingEnvironment env, java.util.function.Predicate<Relation> test) {
        Api.Ctx c = Api.ctx(env);
        User v = Api.requireUser(c);
        List<User> users = new ArrayList<>();
        for (Map.Entry<String, Relation> e : c.store.relations.entrySet()) {
            User u = c.store.users.get(e.getKey().substring(e.getKey().indexOf('|') + 1));
            if (e.getKey().startsWith(v.id + "|") && test.test(e.getValue()) && u != null && c.store.listed(u)) users.add(0, u);
        }
        return page(env, users);
    }

    /** Marks viewed or deletes the viewer's notifications of those kinds from those users (none listed: all). */
    @SuppressWarnings("unchecked")
    private static void notifications(Api.Ctx c, Map<String, Object> in, boolean remove) {
        User v = Api.requireUser(c);
        List<String> userIds = (List<String>) in.get("userIds"), types = (List<String>) in.get("types");
        c.store.notifications.removeIf(n -> {
            boolean hit = n.toId.equals(v.id) && (userIds == null || userIds.isEmpty() || userIds.contains(n.fromId))
                    && (types == null || types.isEmpty() || types.contains(n.type));
            if (hit) n.viewed = true;
            return hit && remove;
        });
    }

    /** Opens one notification row in the credits model for the "notification" price. */
    private static void buyNotification(Api.Ctx c, Map<String, Object> in, Map<String, Object> payload) {
        User v = Api.requireUser(c);
        String key = v.id + "|" + Api.string(in, "userId") + "|" + Api.string(in, "type");
        if (c.store.notificationsBought.contains(key)) return;
        int price = price(c.store, "notification");
        if (v.coins < price) throw new ApiError("not.enough.coins", "You do not have enough coins.");
        v.coins -= price;
        c.store.notificationsBought.add(key);
    }

    @SuppressWarnings("unchecked")
    static int price(Store s, String feature) {
        for (Map<String, Object> f : (List<Map<String, Object>>) s.appConfig.get("featuresForCoins")) {
            if (feature.equals(f.get("id"))) return Integer.parseInt(String.valueOf(f.get("value")));
        }
        return 0;
    }

    /**
     * The moderators' console: POST /moderation/chat-photo {"photoId", "approved"} gives the verdict on a chat
     * photo; its sender learns it (event 71) from the chat it was sent in. Answers 404 for a photo
     * that no message carries.
     */
    @SuppressWarnings("unchecked")
    static void moderate(HttpExchange ex, Store store) throws IOException {
        Map<String, Object> in = new Gson().fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), Map.class);
        int status = 404;
        synchronized (store) {
            for (Store.Message m : store.messages) {
                Store.Photo p = in == null ? null : store.photos.get(Api.string(in, "photoId"));
                if (p != null && p.id.equals(m.photoId)) {
                    p.moderated = true;
                    p.approved = Boolean.TRUE.equals(in.get("approved"));
                    store.emitter.emit(m.fromId, "71", Map.of("e", 71, "fromGlobalId", m.toId, "chatMessageId", m.id, "approved", p.approved));
                    status = 200;
                }
            }
        }
        ex.sendResponseHeaders(status, -1);
        ex.close();
    }

    private static void rateApp(Api.Ctx c, Map<String, Object> in, Map<String, Object> payload) {
        User v = Api.requireUser(c);
        Object rating = in.get("rating");
        if (!(rating instanceof Integer) || (Integer) rating < 1 || (Integer) rating > 5) {
            throw new ApiError("invalid.rating", "The rating must be between 1 and 5 stars.");
        }
        v.rating = (Integer) rating;
        v.appRatedDt = Store.now();
    }
}
