// Part of the stand-in for the app's backend (stubs/server): turns store records into the
// GraphQL object shapes of schema.graphqls (plain maps; the engine picks the selected fields).
package com.alrobex.stubs.server;

import com.alrobex.stubs.server.Store.City;
import com.alrobex.stubs.server.Store.Message;
import com.alrobex.stubs.server.Store.Notification;
import com.alrobex.stubs.server.Store.Photo;
import com.alrobex.stubs.server.Store.Relation;
import com.alrobex.stubs.server.Store.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Views {

    /** Marks which GraphQL object type a map stands for (read by the Node type resolver). */
    static final String TYPE = "__kind";
    static final int PAGE = 20;

    private Views() {
    }

    static Map<String, Object> pageInfo(boolean hasNext, boolean hasPrevious) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("hasNextPage", hasNext);
        m.put("hasPreviousPage", hasPrevious);
        return m;
    }

    static Map<String, Object> city(City c) {
        if (c == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(TYPE, "City");
        m.put("id", c.id);
        m.put("dbId", String.valueOf(c.dbId));
        m.put("name", c.name);
        m.put("regionName", c.regionName);
        m.put("countryName", c.countryName);
        m.put("countryCode", c.countryCode);
        return m;
    }

    static List<Map<String, Object>> allCities(Store s) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (City c : s.cities.values()) list.add(city(c));
        return list;
    }

    // ---------------------------------------------------------------- photos

    static boolean canSeePrivate(Store s, User viewer, String ownerId) {
        if (viewer == null) return false;
        return viewer.id.equals(ownerId) || viewer.isVip || s.peekRelation(viewer.id, ownerId).photosBought;
    }

    static Map<String, Object> photo(Api.Ctx ctx, Photo p) {
        boolean blurred = p.isPrivate && !canSeePrivate(ctx.store, ctx.user, p.ownerId);
        String base = ctx.baseUrl + "/photos/" + p.dbId;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(TYPE, "Photo");
        m.put("id", p.id);
        m.put("main", p.main);
        m.put("private", p.isPrivate);
        m.put("moderated", p.moderated);
        m.put("photoBig", Map.of("url", base + (blurred ? "_blur.jpg" : ".jpg")));
        m.put("photoPreview", Map.of("url", base + (blurred ? "_blur.jpg" : "_preview.jpg")));
        m.put("viewerRelated", Map.of("liked", ctx.user != null && ctx.store.photoLikes.contains(ctx.user.id + "|" + p.id)));
        return m;
    }

    static Map<String, Object> photos(Api.Ctx ctx, User owner) {
        List<Photo> all = ctx.store.photosOf(owner);
        List<Map<String, Object>> edges = new ArrayList<>();
        for (Photo p : all) edges.add(Map.of("node", photo(ctx, p)));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("totalCount", all.size());
        m.put("pageInfo", pageInfo(false, false));
        m.put("edges", edges);
        return m;
    }

    // ---------------------------------------------------------------- profile parts

    static Map<String, Object> socialInfo(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String f : Store.SOCIAL_FIELDS) m.put(f, u.socialInfo.get(f));
        m.put("cmHeight", u.cmHeight);
        return m;
    }

    static Map<String, Object> partner(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String f : Store.PARTNER_FIELDS) m.put(f, u.partner.getOrDefault(f, List.of()));
        m.put("cmHeightFrom", u.cmHeightFrom);
        m.put("cmHeightTo", u.cmHeightTo);
        return m;
    }

    /** The id of the zodiac sign of a birthdate, from appConfig.zodiacSigns (Aries first). */
    @SuppressWarnings("unchecked")
    static String zodiac(Store s, String birthdate) {
        LocalDate d = Store.parseDate(birthdate);
        if (d == null) return null;
        // First day of each sign, Aries (Mar 21) to Pisces (Feb 19).
        int[][] starts = {{3, 21}, {4, 20}, {5, 21}, {6, 21}, {7, 23}, {8, 23}, {9, 23}, {10, 23}, {11, 22}, {12, 22},
                {1, 20}, {2, 19}};
        int md = d.getMonthValue() * 100 + d.getDayOfMonth();
        int sign = 9; // Capricorn covers Dec 22 - Jan 19
        for (int i = 0; i < 12; i++) {
            int start = starts[i][0] * 100 + starts[i][1];
            int next = starts[(i + 1) % 12][0] * 100 + starts[(i + 1) % 12][1];
            boolean in = start < next ? md >= start && md < next : md >= start || md < next;
            if (in) {
                sign = i;
                break;
            }
        }
        List<Map<String, Object>> signs = (List<Map<String, Object>>) s.appConfig.get("zodiacSigns");
        return signs == null || signs.size() < 12 ? null : (String) signs.get(sign).get("id");
    }

    // ---------------------------------------------------------------- other users

    static Map<String, Object> user(Api.Ctx ctx, User u) {
        Store s = ctx.store;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(TYPE, "User");
        m.put("id", u.id);
        m.put("dbId", String.valueOf(u.dbId));
        m.put("firstName", u.firstName);
        m.put("sex", u.sex);
        m.put("zodiacSign", zodiac(s, u.birthdate));
        m.put("cityId", u.cityId);
        m.put("city", city(s.cities.get(u.cityId)));
        m.put("fullYears", Store.age(u.birthdate));
        m.put("socialInfo", socialInfo(u));
        m.put("ownWords", u.ownWords);
        m.put("interests", u.interests);
        m.put("partner", partner(u));
        m.put("photos", photos(ctx, u));
        m.put("gifts", gifts(s, u));
        m.put("online", s.onlineStatus(u));
        m.put("viewerRelated", viewerRelated(ctx, u));
        return m;
    }

    /** Gifts the user received, counted per gift id. */
    static List<Map<String, Object>> gifts(Store s, User u) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Message msg : s.messages) {
            if (msg.toId.equals(u.id) && "gift".equals(msg.type) && msg.giftId != null) counts.merge(msg.giftId, 1, Integer::sum);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) list.add(Map.of("id", e.getKey(), "count", e.getValue()));
        return list;
    }

    static Map<String, Object> viewerRelated(Api.Ctx ctx, User u) {
        Store s = ctx.store;
        User v = ctx.user;
        Relation mine = v == null ? new Relation() : s.peekRelation(v.id, u.id);
        Relation theirs = v == null ? new Relation() : s.peekRelation(u.id, v.id);
        boolean sentAny = false;
        if (v != null) {
            for (Message msg : s.messages) {
                if (msg.fromId.equals(v.id) && msg.toId.equals(u.id) && "default".equals(msg.type)) {
                    sentAny = true;
                    break;
                }
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("liked", mine.liked);
        m.put("faved", mine.faved);
        m.put("winked", mine.winked);
        m.put("blocked", mine.blocked);
        m.put("hidden", mine.hidden);
        m.put("canSendMessage", !mine.blocked && !theirs.blocked);
        m.put("freeMessage", !sentAny);
        m.put("userBlockedViewer", theirs.blocked);
        m.put("userLikedViewer", Boolean.TRUE.equals(theirs.liked));
        m.put("userWinkedViewer", theirs.winked);
        m.put("userFavedViewer", theirs.faved);
        m.put("canViewPhotos", v != null && (v.isVip || mine.photosBought || !inCreditsModel(v)));
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("favorite", notificationItem(ctx, u, "fav_add"));
        n.put("photoLike", notificationItem(ctx, u, "photo_like"));
        n.put("profileVisit", notificationItem(ctx, u, "profile_visitor"));
        m.put("notifications", n);
        m.put("messages", messages(ctx, u));
        return m;
    }

    static boolean inCreditsModel(User v) {
        for (Map<String, Object> e : v.experiments) {
            Object name = e.get("name");
            if ("credits.exp".equals(name) || "credits.v2.exp".equals(name)) return true;
        }
        return false;
    }

    /** The notifications of one kind that u made for the viewer. */
    static Map<String, Object> notificationItem(Api.Ctx ctx, User u, String type) {
        int unread = 0;
        if (ctx.user != null) {
            for (Notification n : ctx.store.notifications) {
                if (n.fromId.equals(u.id) && n.toId.equals(ctx.user.id) && n.type.equals(type) && !n.viewed) unread++;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("unreadCount", unread);
        m.put("canView", ctx.user != null && (ctx.user.isVip || !inCreditsModel(ctx.user)
                || ctx.store.notificationsBought.contains(ctx.user.id + "|" + u.id + "|" + type)));
        return m;
    }

    /** The conversation between the viewer and u, newest first, one page. */
    static Map<String, Object> messages(Api.Ctx ctx, User u) {
        List<Message> all = ctx.user == null ? List.of() : ctx.store.conversation(ctx.user, u);
        List<Map<String, Object>> edges = new ArrayList<>();
        int unread = 0;
        for (Message msg : all) {
            if (msg.toId.equals(ctx.user.id) && !msg.viewed) unread++;
        }
        for (int i = 0; i < all.size() && i < PAGE; i++) edges.add(Map.of("node", message(ctx, all.get(i))));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("edges", edges);
        m.put("unreadCount", unread);
        m.put("pageInfo", pageInfo(all.size() > PAGE, false));
        m.put("cursor", edges.isEmpty() ? null : all.get(Math.min(all.size(), PAGE) - 1).id);
        return m;
    }

    static Map<String, Object> message(Api.Ctx ctx, Message msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", msg.id);
        m.put("giftId", msg.giftId);
        m.put("giphyId", msg.giphyId);
        m.put("senderId", msg.fromId);
        m.put("text", msg.text);
        m.put("dt", msg.dt);
        m.put("viewed", msg.viewed);
        m.put("type", msg.type);
        Photo p = msg.photoId == null ? null : ctx.store.photos.get(msg.photoId);
        if (p != null) {
            Map<String, Object> cp = new LinkedHashMap<>();
            cp.put("id", p.id);
            cp.put("url", ctx.baseUrl + "/photos/" + p.dbId + ".jpg");
            cp.put("width", null);
            cp.put("height", null);
            cp.put("moderated", p.moderated);
            cp.put("approved", p.approved);
            cp.put("private", p.isPrivate);
            m.put("photo", cp);
        } else {
            m.put("photo", null);
        }
        return m;
    }

    static List<Map<String, Object>> userEdges(Api.Ctx ctx, List<User> users) {
        List<Map<String, Object>> edges = new ArrayList<>();
        for (User u : users) edges.add(Map.of("node", user(ctx, u)));
        return edges;
    }

    // ---------------------------------------------------------------- the viewer's own profile

    static Map<String, Object> profile(Api.Ctx ctx, User u) {
        Store s = ctx.store;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(TYPE, "Profile");
        m.put("id", u.id);
        m.put("dbId", String.valueOf(u.dbId));
        m.put("email", u.email);
        m.put("firstName", u.firstName);
        m.put("sex", u.sex);
        m.put("lookingFor", u.lookingFor);
        m.put("birthdate", u.birthdate);
        m.put("zodiacSign", zodiac(s, u.birthdate));
        m.put("fullYears", Store.age(u.birthdate));
        m.put("timezone", u.timezone);
        m.put("rating", u.rating);
        m.put("city", city(s.cities.get(u.cityId)));
        m.put("socialInfo", socialInfo(u));
        m.put("ownWords", u.ownWords);
        m.put("interests", u.interests);
        m.put("partner", partner(u));
        m.put("photos", photos(ctx, u));
        m.put("autoreply", u.autoreply);
        m.put("isVip", u.isVip);
        m.put("isLifeTimeVip", u.isLifeTimeVip);
        m.put("upsale", null);
        m.put("vipSubscription", null);
        m.put("vipDaysCount", u.vipDaysCount);
        m.put("vipExpiresDate", u.vipExpiresDate);
        m.put("priceLevelUpsale", u.priceLevelUpsale);
        m.put("usedTrial", u.usedTrial);
        m.put("hasActiveBoostsSubscription", u.hasActiveBoostsSubscription);
        m.put("hasActiveCoinsSubscription", u.hasActiveCoinsSubscription);
        m.put("coins", u.coins);
        m.put("stripeCards", List.of());
        m.put("experiments", u.experiments);
        m.put("attribution", u.attribution);
        m.put("resolveAttribution", u.resolveAttribution);
        m.put("campaign", u.campaign);
        m.put("isFromGoogle", u.isFromGoogle);
        m.put("isFromIAd", u.isFromIAd);
        m.put("rwExp", u.rwExp);
        m.put("seekingAgeFrom", u.seekingAgeFrom);
        m.put("seekingAgeTo", u.seekingAgeTo);
        Map<String, Object> boosts = new LinkedHashMap<>();
        boosts.put("count", u.boostsCount);
        boosts.put("lastUsed", u.boostsLastUsed);
        m.put("boosts", boosts);
        m.put("lastDayGiftsCount", u.lastDayGiftsCount);
        m.put("nextGiftDt", u.nextGiftDt);
        m.put("nextLikeDt", u.nextLikeDt);
        m.put("appRatedDt", u.appRatedDt);
        m.put("finishedRegistrationDt", u.finishedRegistrationDt);
        m.put("freeMessagesLeft", u.freeMessagesLeft);
        m.put("freeMessagesUsed", u.freeMessagesUsed);
        m.put("photoDeletionReason", u.photoDeletionReason == null ? null
                : Map.of("id", Store.gid("photoDeletionReason:" + u.dbId), "value", u.photoDeletionReason));
        m.put("searchSettings", searchSettings(s, u));
        m.put("ads", withBase(u.ads, ctx.baseUrl));
        m.put("counters", s.counters(u));
        m.put("preferences", new LinkedHashMap<>(u.preferences));
        m.put("deactivated", u.deactivated);
        m.put("haveAutoEmail", u.haveAutoEmail);
        m.put("hidden", u.hidden);
        m.put("agreementsAccepted", u.agreementsAccepted);
        return m;
    }

    static Map<String, Object> searchSettings(Store s, User u) {
        Map<String, Object> m = new LinkedHashMap<>(u.search);
        City c = s.cities.get((String) u.search.get("cityId"));
        m.remove("cityId");
        m.put("city", city(c != null ? c : s.cities.get(s.defaultCityId)));
        return m;
    }

    // ---------------------------------------------------------------- app config

    /** The whole config with every "{base}" in its texts replaced by this server's address. */
    static Map<String, Object> appConfig(Api.Ctx ctx) {
        @SuppressWarnings("unchecked")
        Map<String, Object> m = (Map<String, Object>) withBase(ctx.store.appConfig, ctx.baseUrl);
        m.put("fields", ctx.store.configFields());
        return m;
    }

    private static Object withBase(Object o, String base) {
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) m.put((String) e.getKey(), withBase(e.getValue(), base));
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<?>) o) l.add(withBase(x, base));
            return l;
        }
        if (o instanceof String) return ((String) o).replace("{base}", base);
        return o;
    }
}
