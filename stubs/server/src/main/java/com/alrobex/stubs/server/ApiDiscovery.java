// Part of the stand-in for the app's backend (stubs/server): the GraphQL operations of people nearby, profiles, likes, winks, favourites, hiding, blocking, reports, gifts, photos
// (schema: stubserver/discovery.graphqls).
package com.alrobex.stubs.server;

import com.alrobex.stubs.server.Api.Ctx;
import com.alrobex.stubs.server.Store.Photo;
import com.alrobex.stubs.server.Store.Relation;
import com.alrobex.stubs.server.Store.User;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ApiDiscovery {

    private ApiDiscovery() {
    }

    static void wire(RuntimeWiring.Builder wiring) {
        wiring.type("Mutation", t -> t
                .dataFetcher("viewProfile", Api.mutation((c, in, p) -> viewProfile(c, in, p)))
                .dataFetcher("wink", Api.mutation((c, in, p) -> wink(c, in, p)))
                .dataFetcher("photoLike", Api.mutation((c, in, p) -> photoLike(c, in, p, true)))
                .dataFetcher("removePhotoLike", Api.mutation((c, in, p) -> photoLike(c, in, p, false)))
                .dataFetcher("addFavorite", Api.mutation((c, in, p) -> favorite(c, in, p, true)))
                .dataFetcher("removeFavorite", Api.mutation((c, in, p) -> favorite(c, in, p, false)))
                .dataFetcher("hideUser", Api.mutation((c, in, p) -> relation(c, in, p).hidden = true))
                .dataFetcher("unhideUser", Api.mutation((c, in, p) -> relation(c, in, p).hidden = false))
                .dataFetcher("blockUser", Api.mutation((c, in, p) -> relation(c, in, p).blocked = true))
                .dataFetcher("unblockUser", Api.mutation((c, in, p) -> relation(c, in, p).blocked = false))
                .dataFetcher("reportUser", Api.mutation((c, in, p) -> reportUser(c, in, p)))
                .dataFetcher("reportPhoto", Api.mutation((c, in, p) -> reportPhoto(c, in)))
                .dataFetcher("addEventToInteresting", Api.mutation((c, in, p) -> eventInterest(c, in, true)))
                .dataFetcher("removeEventFromInteresting", Api.mutation((c, in, p) -> eventInterest(c, in, false)))
                .dataFetcher("markEventsAsViewed", Api.mutation((c, in, p) -> markEventsAsViewed(c, in)))
                .dataFetcher("buyUserPhotosPerCoins", Api.mutation((c, in, p) -> buyUserPhotos(c, in, p))));
        wiring.type("User", t -> t.dataFetcher("photos", ApiDiscovery::photos));
        wiring.type("Viewer", t -> t.dataFetcher("events", ApiDiscovery::events));
    }

    /** A user's photos: all of them, or (get_user_photos) one page of `first` (default 20) less excludeIds. */
    private static Object photos(DataFetchingEnvironment env) {
        Map<String, Object> user = env.getSource();
        Integer first = env.getArgument("first");
        List<String> exclude = env.getArgument("excludeIds");
        if (first == null && exclude == null) return user.get("photos");
        Ctx ctx = Api.ctx(env);
        List<Photo> all = ctx.store.photosOf(ctx.store.users.get((String) user.get("id")));
        List<Map<String, Object>> edges = new ArrayList<>();
        int left = 0;
        for (Photo p : all) {
            if (exclude != null && exclude.contains(p.id)) continue;
            if (edges.size() < (first == null ? Views.PAGE : first)) edges.add(Map.of("node", Views.photo(ctx, p)));
            else left++;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("totalCount", all.size());
        m.put("pageInfo", Views.pageInfo(left > 0, exclude != null && !exclude.isEmpty()));
        m.put("edges", edges);
        return m;
    }

    // ---------------------------------------------------------------- actions on another user

    /** The other user of {input:{userId}}; puts them as the payload's node. */
    static User other(Ctx ctx, String userId, Map<String, Object> payload) {
        User v = Api.requireUser(ctx);
        User u = userId == null ? null : ctx.store.users.get(userId);
        if (u == null || u == v || !u.status.equals("active")) throw new ApiError("user.not.found", "This user was not found.");
        payload.put("node", Views.user(ctx, u));
        return u;
    }

    /** The viewer's relation to the user of {input:{userId}}. */
    private static Relation relation(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        User u = other(ctx, Api.string(in, "userId"), payload);
        return ctx.store.relation(ctx.user.id, u.id);
    }

    private static void viewProfile(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        User u = other(ctx, Api.string(in, "userId"), payload);
        if (!ctx.store.blockedEitherWay(ctx.user, u)) ctx.store.notify(ctx.user, u, "profile_visitor");
    }

    private static void wink(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        User u = other(ctx, Api.string(in, "userId"), payload);
        Relation r = ctx.store.relation(ctx.user.id, u.id);
        if (r.winked) throw new ApiError("already.winked", "You already winked at this user.");
        if (ctx.store.blockedEitherWay(ctx.user, u)) throw new ApiError("user.blocked", "You cannot wink at this user.");
        ctx.store.spendLike(ctx.user, "wink");
        r.winked = true;
        ctx.store.notify(ctx.user, u, "wink");
    }

    private static void photoLike(Ctx ctx, Map<String, Object> in, Map<String, Object> payload, boolean like) {
        User v = Api.requireUser(ctx);
        Photo photo = ctx.store.photos.get(Api.string(in, "photoId"));
        if (photo == null || photo.ownerId.equals(v.id)) throw new ApiError("photo.not.found", "This photo was not found.");
        User u = other(ctx, photo.ownerId, payload);
        String key = v.id + "|" + photo.id;
        if (like == ctx.store.photoLikes.contains(key)) return;
        if (like) {
            if (ctx.store.blockedEitherWay(v, u)) throw new ApiError("user.blocked", "You cannot like this photo.");
            ctx.store.spendLike(v, "like");
            ctx.store.photoLikes.add(key);
            ctx.store.relation(v.id, u.id).liked = true;
            ctx.store.notify(v, u, "photo_like");
        } else {
            ctx.store.photoLikes.remove(key);
        }
        payload.put("node", Views.user(ctx, u));
    }

    private static void favorite(Ctx ctx, Map<String, Object> in, Map<String, Object> payload, boolean add) {
        User u = other(ctx, Api.string(in, "userId"), payload);
        Relation r = ctx.store.relation(ctx.user.id, u.id);
        if (add && !r.faved && !ctx.store.blockedEitherWay(ctx.user, u)) ctx.store.notify(ctx.user, u, "fav_add");
        r.faved = add;
    }

    /** report_user: a reason of appConfig.reportReasons.userReason, or a text of one's own ("other"). */
    @SuppressWarnings("unchecked")
    private static void reportUser(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        User u = other(ctx, Api.string(in, "userId"), payload);
        String reasonId = Api.string(in, "reasonId"), text = Api.string(in, "reportText");
        boolean known = false;
        Map<String, Object> reasons = (Map<String, Object>) ctx.store.appConfig.get("reportReasons");
        for (Map<String, Object> r : (List<Map<String, Object>>) reasons.get("userReason")) {
            if (r.get("id").equals(reasonId)) known = true;
        }
        if (!known && Api.empty(text)) throw new ApiError("invalid.reason", "Please choose a reason.");
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("fromId", ctx.user.id);
        report.put("userId", u.id);
        report.put("reasonId", known ? reasonId : null);
        report.put("reportText", text);
        report.put("dt", Store.now());
        ctx.store.reports.add(report);
    }

    /** report_photo: a photo of the store reported for a reason of appConfig.reportReasons.photoReason. */
    @SuppressWarnings("unchecked")
    private static void reportPhoto(Ctx ctx, Map<String, Object> in) {
        User v = Api.requireUser(ctx);
        String photoId = Api.string(in, "photoId"), reasonId = Api.string(in, "reasonId");
        if (ctx.store.photos.get(photoId) == null) throw new ApiError("photo.not.found", "This photo was not found.");
        Map<String, Object> reasons = (Map<String, Object>) ctx.store.appConfig.get("reportReasons");
        boolean known = false;
        for (Map<String, Object> r : (List<Map<String, Object>>) reasons.get("photoReason")) {
            if (r.get("id").equals(reasonId)) known = true;
        }
        if (!known) throw new ApiError("invalid.reason", "Please choose a reason.");
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("fromId", v.id);
        report.put("photoId", photoId);
        report.put("reasonId", reasonId);
        report.put("dt", Store.now());
        ctx.store.reports.add(report);
    }

    /**
     * events: NEARBY the events in the given city (else the viewer's), NEW those the viewer has not
     * seen, INTERESTING those they marked; each not over before startDt, not starting after endDt
     * (0: no end), free ones only if asked; soonest first, a page after the cursor (an event id).
     */
    private static Object events(DataFetchingEnvironment env) {
        Ctx ctx = Api.ctx(env);
        User v = Api.requireUser(ctx);
        Store s = ctx.store;
        String type = env.getArgument("type"), after = env.getArgument("after"), cityId = env.getArgument("cityId");
        long from = ((Number) env.getArgument("startDt")).longValue(), to = ((Number) env.getArgument("endDt")).longValue();
        boolean freeOnly = env.getArgument("freeOnly");
        List<Store.Event> found = new ArrayList<>();
        for (Store.Event e : s.events.values()) {
            String key = v.id + "|" + e.id;
            if ((e.endDt != null ? e.endDt : e.startDt) < from || to != 0 && e.startDt > to || freeOnly && !e.free) continue;
            if (type.equals("NEARBY") && !e.cityId.equals(cityId != null ? cityId : v.cityId)) continue;
            if (type.equals("NEW") && s.eventViews.containsKey(key)) continue;
            if (type.equals("INTERESTING") && !s.eventInterests.contains(key)) continue;
            found.add(e);
        }
        found.sort((x, y) -> Long.compare(x.startDt, y.startDt));
        int start = 0;
        for (int i = 0; after != null && i < found.size(); i++) {
            if (found.get(i).id.equals(after)) start = i + 1;
        }
        int end = Math.min(found.size(), start + Views.PAGE);
        List<Map<String, Object>> edges = new ArrayList<>();
        for (Store.Event e : found.subList(start, end)) {
            String key = v.id + "|" + e.id;
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("id", e.id);
            n.put("name", e.name);
            n.put("description", e.description);
            n.put("link", ctx.baseUrl + "/events/" + e.dbId);
            n.put("logo", e.logo);
            n.put("popular", e.popular);
            n.put("free", e.free);
            n.put("useCompositeAddress", e.useCompositeAddress);
            n.put("address1", e.address1);
            n.put("address2", e.address2);
            n.put("latitude", e.lat);
            n.put("longitude", e.lon);
            n.put("startDt", e.startDt);
            n.put("endDt", e.endDt);
            n.put("city", Views.city(s.cities.get(e.cityId)));
            Map<String, Object> related = new LinkedHashMap<>();
            related.put("interested", s.eventInterests.contains(key));
            related.put("viewDt", s.eventViews.get(key));
            n.put("viewerRelated", related);
            Map<String, Object> edge = new LinkedHashMap<>();
            edge.put("cursor", e.id);
            edge.put("node", n);
            edges.add(edge);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("edges", edges);
        m.put("pageInfo", Views.pageInfo(end < found.size(), start > 0));
        return m;
    }

    private static Store.Event event(Ctx ctx, String id) {
        Store.Event e = ctx.store.events.get(id);
        if (e == null) throw new ApiError("event.not.found", "This event was not found.");
        return e;
    }

    /** add_event_to_interesting / remove_event_from_interesting. */
    private static void eventInterest(Ctx ctx, Map<String, Object> in, boolean interested) {
        User v = Api.requireUser(ctx);
        String key = v.id + "|" + event(ctx, Api.string(in, "eventId")).id;
        if (interested) ctx.store.eventInterests.add(key);
        else ctx.store.eventInterests.remove(key);
    }

    /** mark_events_as_viewed: the first view of each event is kept. */
    @SuppressWarnings("unchecked")
    private static void markEventsAsViewed(Ctx ctx, Map<String, Object> in) {
        User v = Api.requireUser(ctx);
        for (String id : (List<String>) in.get("eventIds")) {
            ctx.store.eventViews.putIfAbsent(v.id + "|" + event(ctx, id).id, (long) Store.now());
        }
    }

    /** buy_user_photos_per_coins: the "photo" price in coins opens the user's private photos to the viewer. */
    @SuppressWarnings("unchecked")
    private static void buyUserPhotos(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        User u = other(ctx, Api.string(in, "userId"), payload);
        Relation r = ctx.store.relation(ctx.user.id, u.id);
        if (r.photosBought) return;
        int price = ctx.store.coinPrice("photo");
        if (ctx.user.coins < price) throw new ApiError("coins.not.enough", "You do not have enough coins.");
        ctx.user.coins -= price;
        r.photosBought = true;
        payload.put("node", Views.user(ctx, u));
    }
}
