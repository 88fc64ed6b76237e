// Part of the stand-in for the app's backend (stubs/server): the in-memory store, seeded from
// stubserver/seed.json, and the domain rules every GraphQL operation works through.
package com.alrobex.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    static final String[] SOCIAL_FIELDS = {"intent", "relationshipStatus", "kidsAtHome", "wantsKids", "ethnicity",
            "education", "bodyType", "religion", "smokes", "drinks", "height", "eyeColor", "hairColor", "income",
            "occupation", "politicalViews", "language"};
    static final String[] PARTNER_FIELDS = {"language", "intent", "relationshipStatus", "bodyType", "height",
            "hairColor", "eyeColor", "kidsAtHome", "wantsKids", "ethnicity", "education", "occupation", "religion",
            "smokes", "drinks", "politicalViews", "income"};
    static final String[] SEARCH_LIST_FIELDS = {"intent", "relationshipStatus", "bodyType", "eyeColor", "hairColor",
            "ethnicity", "religion", "education", "smokes", "politicalViews", "drinks", "kidsAtHome", "wantsKids"};
    /** The 28 app-config sections, in the order AppConfigFields lists them. */
    static final String[] CONFIG_SECTIONS = {"autoReplies", "smartReplies", "smartRepliesCity", "smartRepliesZodiac",
            "reportReasons", "ownWords", "gifts", "interests", "interestCategories", "zodiacSigns",
            "popularInterestCategoryId", "socialInfoMeta", "feedbackReasons", "supportEmail", "photoUploadQuality",
            "photoUploadMaxResolution", "safetyLink", "termsLink", "privacyLink", "potentialABTestsKeys",
            "timeBetweenBoosts", "inAppPurchases", "pricesInCoinsLink", "pricesInCoinsV2Link", "featuresForCoins",
            "onlineStatuses", "vipFeatures", "supportManagersIds"};

    static final class City {
        String id;
        int dbId;
        String name, regionName, countryName, countryCode;
        double lat, lon;
    }

    static final class Photo {
        String id;
        int dbId;
        String ownerId;
        boolean main;
        boolean isPrivate;
        boolean moderated = true;
        int createdAt;
        /** Uploaded JPEG bytes; null for seed photos, whose image the server draws. */
        byte[] data;
        /** Sent in a chat (POST /chat-photo-upload): not one of the owner's profile photos. */
        boolean chat;
        /** The moderator's verdict (POST /moderation); a chat photo awaits it, unmoderated. */
        boolean approved = true;
    }

    static final class User {
        String id;
        int dbId;
        String email, password, firstName, sex, lookingFor, birthdate, cityId, timezone, ownWords, autoreply;
        /** active, selfDeleted (remove_user), deleted or blocked (by the service). */
        String status = "active";
        Map<String, String> socialInfo = new LinkedHashMap<>();
        Integer cmHeight;
        Map<String, List<String>> partner = new LinkedHashMap<>();
        int cmHeightFrom, cmHeightTo;
        List<String> interests = new ArrayList<>();
        Integer seekingAgeFrom, seekingAgeTo;
        boolean isVip, isLifeTimeVip, usedTrial, hasActiveBoostsSubscription, hasActiveCoinsSubscription;
        boolean deactivated, haveAutoEmail, hidden, agreementsAccepted, rwExp, isFromGoogle, isFromIAd;
        int vipDaysCount, coins, boostsCount, lastDayGiftsCount, nextGiftDt, nextLikeDt, rating;
        int freeMessagesLeft = 3, priceLevelUpsale = 6;
        /** Set once a free message has been used (send_message). */
        boolean freeMessagesUsed;
        Integer boostsLastUsed, vipExpiresDate, appRatedDt, finishedRegistrationDt;
        String attribution, resolveAttribution, campaign;
        List<Map<String, Object>> experiments = new ArrayList<>();
        /** The ads that the ad campaigns show this user: images.mobile, link, placement (chat, menu, ...). */
        List<Map<String, Object>> ads = new ArrayList<>();
        /** The last people search: sex, sexAll, ageFrom, ageTo, distance, cityId, heightFrom, heightTo + id lists. */
        Map<String, Object> search = new LinkedHashMap<>();
        Map<String, Boolean> preferences = new LinkedHashMap<>();
        long lastActive;
        int createdAt;
        /** A one-time login token as sent in mail links (generate_access_token with token). */
        String loginToken;
        /** Today's daily-match batch and the UTC day it was made for. */
        List<String> dailyMatchIds = new ArrayList<>();
        long dailyDay = -1;
        /** Purchases (ApiPurchases): the VIP subscription and the spy kit (null: none), the saved cards. */
        Map<String, Object> vipSubscription, upsale;
        List<Map<String, Object>> stripeCards = new ArrayList<>();
        /** Why the moderators deleted the user's photos (POST /moderation); null again once one is uploaded. */
        String photoDeletionReason;
    }

    /** The viewer's relation to another user (one entry per ordered pair). */
    static final class Relation {
        Boolean liked;
        boolean faved, winked, blocked, hidden, photosBought;
    }

    static final class Message {
        String id;
        String fromId, toId, type, text, giftId, giphyId, photoId;
        int dt;
        boolean viewed;
        int dbId;
    }

    static final class Notification {
        String fromId, toId, type;
        int dt;
        boolean viewed;
    }

    static final class Installation {
        String installationId, deviceToken, userId;
    }

    final Map<String, City> cities = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Photo> photos = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    /** Socket credential (web_sockets) -> user id. */
    final Map<String, String> socketTokens = new HashMap<>();
    /** The analytics events the app posted, as sent. */
    final List<String> analyticsEvents = new ArrayList<>();
    final Map<String, Relation> relations = new HashMap<>();
    final List<Message> messages = new ArrayList<>();
    /** "viewerId|partnerId" -> the dbId of the last message the viewer hid with the chat (hide_chats). */
    final Map<String, Integer> chatHiddenUpTo = new HashMap<>();
    int nextMessageDbId = 1;
    final List<Notification> notifications = new ArrayList<>();
    /** "userId|photoId" for every photo a user liked. */
    final java.util.Set<String> photoLikes = new java.util.HashSet<>();
    final Map<String, Installation> installations = new LinkedHashMap<>();
    /** "viewerId|userId|type" for every notification row the viewer opened with coins. */
    final java.util.Set<String> notificationsBought = new java.util.HashSet<>();
    /** Users whose socket heard of their welcome letter. */
    final java.util.Set<String> welcomeAnnounced = new java.util.HashSet<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<Map<String, Object>> outbox = new ArrayList<>();
    final Map<String, Object> appConfig = new LinkedHashMap<>();
    final Map<String, String> remoteConfig = new LinkedHashMap<>();
    /** Purchases (ApiPurchases): store purchase token -> the user it was registered for; card payment methods by id. */
    final Map<String, String> purchaseTokens = new HashMap<>();
    final Map<String, Map<String, Object>> paymentMethods = new HashMap<>();

    /** Sends a Socket.IO event to the sockets of one user (StubServer sets it once its socket server runs). */
    interface Emitter {
        void emit(String userId, String event, Object data);
    }

    Emitter emitter = (userId, event, data) -> { };
    String defaultCityId;
    private int nextUserDbId = 1, nextPhotoDbId = 1;
    private final SecureRandom random = new SecureRandom();

    // ---------------------------------------------------------------- ids and time

    static String gid(String raw) {
        return raw == null ? null : Base64.getEncoder().encodeToString(raw.getBytes(StandardCharsets.UTF_8));
    }

    /** The raw "type:key" behind a global id, or null when it is not one. */
    static String raw(String id) {
        if (id == null) return null;
        try {
            String s = new String(Base64.getDecoder().decode(id), StandardCharsets.UTF_8);
            return s.contains(":") ? s : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000L);
    }

    static Integer age(String birthdate) {
        LocalDate d = parseDate(birthdate);
        if (d == null) return null;
        return java.time.Period.between(d, LocalDate.now(ZoneOffset.UTC)).getYears();
    }

    static LocalDate parseDate(String s) {
        if (s == null) return null;
        try {
            return LocalDate.parse(s);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    // ---------------------------------------------------------------- seed

    static Store load() {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/stubserver/seed.json"),
                StandardCharsets.UTF_8)) {
            Store s = new Store();
            s.seed(JsonParser.parseReader(r).getAsJsonObject());
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the seed file stubserver/seed.json", e);
        }
    }

    private void seed(JsonObject o) {
        defaultCityId = gid(o.get("defaultCityId").getAsString());
        for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("remoteConfig").entrySet()) {
            remoteConfig.put(e.getKey(), e.getValue().getAsString());
        }
        for (JsonElement e : o.getAsJsonArray("cities")) {
            City c = new Gson().fromJson(e, City.class);
            c.id = gid("city:" + c.dbId);
            cities.put(c.id, c);
        }
        for (JsonElement e : o.getAsJsonArray("events")) {
            Event ev = new Gson().fromJson(e, Event.class);
            ev.id = gid("event:" + ev.dbId);
            ev.cityId = gid("city:" + ev.cityDbId);
            ev.startDt = now() + ev.startInHours * 3600L;
            ev.endDt = ev.hours > 0 ? ev.startDt + ev.hours * 3600L : null;
            events.put(ev.id, ev);
        }
        for (JsonElement e : o.getAsJsonArray("questions")) {
            Question q = new Gson().fromJson(e, Question.class);
            q.id = gid("question:" + q.dbId);
            questions.put(q.id, q);
        }
        JsonObject ac = o.getAsJsonObject("appConfig");
        encodeIds(ac);
        JsonArray range = o.getAsJsonArray("heightCmRange");
        JsonObject meta = ac.getAsJsonObject("socialInfoMeta");
        meta.add("heightCm", heights(range.get(0).getAsInt(), range.get(1).getAsInt(), false));
        meta.add("heightInch", heights(range.get(0).getAsInt(), range.get(1).getAsInt(), true));
        for (Map.Entry<String, JsonElement> e : ac.entrySet()) {
            appConfig.put(e.getKey(), plain(e.getValue()));
        }
        int t = now();
        for (JsonElement e : o.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = new User();
            user.dbId = u.get("dbId").getAsInt();
            user.id = gid("user:" + user.dbId);
            user.email = str(u, "email");
            user.password = str(u, "password");
            user.firstName = str(u, "firstName");
            user.sex = str(u, "sex");
            user.lookingFor = str(u, "lookingFor");
            user.birthdate = str(u, "birthdate");
            user.cityId = gid(str(u, "cityId"));
            user.timezone = str(u, "timezone");
            user.ownWords = str(u, "ownWords");
            user.loginToken = str(u, "loginToken");
            if (u.has("status")) user.status = str(u, "status");
            user.cmHeight = u.has("cmHeight") ? u.get("cmHeight").getAsInt() : null;
            for (JsonElement i : u.getAsJsonArray("interests")) user.interests.add(gid(i.getAsString()));
            for (Map.Entry<String, JsonElement> s : u.getAsJsonObject("socialInfo").entrySet()) {
                user.socialInfo.put(s.getKey(), gid(s.getValue().getAsString()));
            }
            if (user.cmHeight != null) user.socialInfo.put("height", gid("heightCm:" + user.cmHeight));
            user.isVip = u.has("isVip") && u.get("isVip").getAsBoolean();
            user.vipDaysCount = u.has("vipDaysCount") ? u.get("vipDaysCount").getAsInt() : 0;
            if (user.isVip) user.vipExpiresDate = t + user.vipDaysCount * 86400;
            user.agreementsAccepted = u.has("agreementsAccepted") && u.get("agreementsAccepted").getAsBoolean();
            user.hidden = u.has("hidden") && u.get("hidden").getAsBoolean();
            user.coins = u.has("coins") ? u.get("coins").getAsInt() : 0;
            if (u.has("experiments")) user.experiments = (List<Map<String, Object>>) plain(u.get("experiments"));
            user.lastActive = t - 60L * u.get("lastActiveMinutesAgo").getAsInt();
            user.createdAt = t - 86400 * 30;
            applyDefaults(user, true);
            if (u.has("finishedRegistration") && u.get("finishedRegistration").getAsBoolean()) {
                user.finishedRegistrationDt = user.createdAt;
            }
            users.put(user.id, user);
            nextUserDbId = Math.max(nextUserDbId, user.dbId + 1);
            for (JsonElement p : u.getAsJsonArray("photos")) {
                JsonObject po = p.getAsJsonObject();
                Photo photo = addPhoto(user);
                photo.main = po.has("main") && po.get("main").getAsBoolean();
                photo.isPrivate = po.has("private") && po.get("private").getAsBoolean();
            }
        }
    }

    /** Encodes every raw "type:key" id of the app config ("id", "categoryId", ...) as a global id. */
    private static void encodeIds(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                JsonElement x = a.get(i);
                if (x.isJsonPrimitive() && x.getAsString().startsWith("user:")) a.set(i, new JsonPrimitive(gid(x.getAsString())));
                else encodeIds(x);
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                JsonElement v = m.getValue();
                String k = m.getKey();
                if (v.isJsonPrimitive() && (k.equals("id") || k.endsWith("CategoryId") || k.equals("categoryId"))
                        && v.getAsString().contains(":")) {
                    m.setValue(new JsonPrimitive(gid(v.getAsString())));
                } else {
                    encodeIds(v);
                }
            }
        }
    }

    /** Height choices: one per cm; each value starts with the number of cm, as the app expects. */
    private static JsonArray heights(int from, int to, boolean imperial) {
        JsonArray a = new JsonArray();
        for (int cm = from; cm <= to; cm++) {
            JsonObject h = new JsonObject();
            h.addProperty("id", gid((imperial ? "heightInch:" : "heightCm:") + cm));
            int inches = (int) Math.round(cm / 2.54);
            h.addProperty("value", imperial ? cm + " (" + inches / 12 + "'" + inches % 12 + "\")" : cm + " cm");
            h.add("alias", null);
            JsonArray scope = new JsonArray();
            for (String s : new String[]{"r", "p", "m", "f"}) scope.add(s);
            h.add("scope", scope);
            h.add("smartReplies", new JsonArray());
            a.add(h);
        }
        return a;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    /** JSON to plain Java values: maps, lists, strings, Booleans, Integers (or Doubles) and nulls. */
    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) m.put(x.getKey(), plain(x.getValue()));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) l.add(plain(x));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            double d = p.getAsDouble();
            if (d == Math.rint(d) && Math.abs(d) < Integer.MAX_VALUE) return (int) d;
            return d;
        }
        return p.getAsString();
    }

    /** Fills what a new account starts with: search settings from sex, lookingFor, age and city. */
    void applyDefaults(User u, boolean seeded) {
        Integer a = age(u.birthdate);
        int age = a == null ? 30 : a;
        if (u.seekingAgeFrom == null) u.seekingAgeFrom = Math.max(18, age - 10);
        if (u.seekingAgeTo == null) u.seekingAgeTo = Math.min(99, age + 10);
        for (String f : PARTNER_FIELDS) u.partner.putIfAbsent(f, new ArrayList<>());
        u.search.put("sex", u.lookingFor);
        u.search.put("sexAll", false);
        u.search.put("ageFrom", u.seekingAgeFrom);
        u.search.put("ageTo", u.seekingAgeTo);
        u.search.put("distance", 100);
        u.search.put("cityId", u.cityId);
        u.search.put("heightFrom", null);
        u.search.put("heightTo", null);
        for (String f : SEARCH_LIST_FIELDS) u.search.put(f, new ArrayList<String>());
        u.preferences.put("emailNotifications", seeded || u.preferences.getOrDefault("emailNotifications", false));
        u.preferences.put("pushNotifications", true);
        u.preferences.put("addUserToFavAfterEvent", false);
        u.preferences.put("receiveQuickReplay", false);
        u.preferences.put("receiveFlirtBomb", true);
        u.preferences.put("connectWithPossibleMatches", true);
    }

    // ---------------------------------------------------------------- users and sessions

    User userByEmail(String email) {
        if (email == null) return null;
        for (User u : users.values()) {
            if (email.trim().equalsIgnoreCase(u.email)) return u;
        }
        return null;
    }

    User userBySession(String token) {
        if (token == null) return null;
        String id = sessions.get(token);
        User u = id == null ? null : users.get(id);
        return u != null && u.status.equals("active") ? u : null;
    }

    String openSession(User u) {
        String token = newToken();
        sessions.put(token, u.id);
        return token;
    }

    User createUser(String email, String firstName, String sex, String lookingFor, String birthdate, String cityId,
                    boolean emailNotifications) {
        User u = new User();
        u.dbId = nextUserDbId++;
        u.id = gid("user:" + u.dbId);
        u.email = email.trim();
        u.password = newToken().substring(0, 10);
        u.firstName = firstName == null ? "" : firstName;
        u.sex = sex;
        u.lookingFor = lookingFor;
        u.birthdate = birthdate;
        u.cityId = cities.containsKey(cityId) ? cityId : defaultCityId;
        u.timezone = "UTC";
        u.createdAt = now();
        u.lastActive = now();
        u.preferences.put("emailNotifications", emailNotifications);
        applyDefaults(u, false);
        users.put(u.id, u);
        return u;
    }

    // ---------------------------------------------------------------- photos

    Photo addPhoto(User owner) {
        Photo p = new Photo();
        p.dbId = nextPhotoDbId++;
        p.id = gid("photo:" + p.dbId);
        p.ownerId = owner.id;
        p.createdAt = now();
        photos.put(p.id, p);
        return p;
    }

    /** The user's photos, main first, then oldest first. */
    List<Photo> photosOf(User u) {
        List<Photo> list = new ArrayList<>();
        for (Photo p : photos.values()) {
            if (p.ownerId.equals(u.id) && !p.chat) list.add(p);
        }
        list.sort((a, b) -> a.main != b.main ? (a.main ? -1 : 1) : Integer.compare(a.dbId, b.dbId));
        return list;
    }

    // ---------------------------------------------------------------- relations

    Relation relation(String fromId, String toId) {
        return relations.computeIfAbsent(fromId + "|" + toId, k -> new Relation());
    }

    Relation peekRelation(String fromId, String toId) {
        Relation r = relations.get(fromId + "|" + toId);
        return r == null ? new Relation() : r;
    }

    /** Whether two users can see each other at all (no block either way). */
    boolean blockedEitherWay(User a, User b) {
        return peekRelation(a.id, b.id).blocked || peekRelation(b.id, a.id).blocked;
    }

    /** Whether u shows up in other people's searches. */
    boolean listed(User u) {
        return u.status.equals("active") && !u.deactivated && !u.hidden;
    }

    String onlineStatus(User u) {
        long ago = System.currentTimeMillis() / 1000L - u.lastActive;
        if (ago < 15 * 60) return "MGraphOnlineStatusEnumOnline";
        if (ago < 24 * 3600) return "MGraphOnlineStatusEnumRecently";
        return "MGraphOnlineStatusEnumOffline";
    }

    /** The conversation between two users as a sees it (less what a hid), newest first. */
    List<Message> conversation(User a, User b) {
        List<Message> list = new ArrayList<>();
        int hidden = chatHiddenUpTo.getOrDefault(a.id + "|" + b.id, 0);
        for (Message m : messages) {
            if (m.dbId <= hidden) continue;
            if ((m.fromId.equals(a.id) && m.toId.equals(b.id)) || (m.fromId.equals(b.id) && m.toId.equals(a.id))) {
                list.add(0, m);
            }
        }
        return list;
    }

    /** Tells `to` that `from` visited, winked, liked a photo or faved (type); one unread entry per kind and pair. */
    void notify(User from, User to, String type) {
        notifications.removeIf(n -> n.fromId.equals(from.id) && n.toId.equals(to.id) && n.type.equals(type) && !n.viewed);
        Notification n = new Notification();
        n.fromId = from.id;
        n.toId = to.id;
        n.type = type;
        n.dt = now();
        notifications.add(n);
        ApiNotifications.emit(this, from, to, type);
    }

    static final int FREE_LIKES = 10, LIKE_COOLDOWN = 12 * 3600;
    /** Free likes and winks used per user since their last cooldown. */
    final Map<String, Integer> likesUsed = new HashMap<>();

    /**
     * Spends one like or wink (feature "like" or "wink") of a non-VIP user: FREE_LIKES are free, then
     * nextLikeDt starts a cooldown; during it only users in the credits model go on, paying coins.
     */
    void spendLike(User u, String feature) {
        if (u.isVip) return;
        if (now() < u.nextLikeDt) {
            int price = coinPrice(feature);
            if (!Views.inCreditsModel(u) || u.coins < price) {
                throw new ApiError("likes.limit", "You are out of likes. Please come back later.");
            }
            u.coins -= price;
            return;
        }
        int used = likesUsed.merge(u.id, 1, Integer::sum);
        if (used >= FREE_LIKES) {
            likesUsed.remove(u.id);
            u.nextLikeDt = now() + LIKE_COOLDOWN;
        }
    }

    /** The price in coins of a feature of appConfig.featuresForCoins ("like", "wink", "photo", ...). */
    @SuppressWarnings("unchecked")
    int coinPrice(String feature) {
        for (Map<String, Object> f : (List<Map<String, Object>>) appConfig.get("featuresForCoins")) {
            if (f.get("id").equals(feature)) return Integer.parseInt(f.get("value").toString());
        }
        throw new IllegalArgumentException("no price for " + feature);
    }

    /** Events of the events lists (from the seed, start and length in hours from the server's start). */
    static final class Event {
        String id, cityId;
        int dbId, cityDbId, startInHours, hours;
        String name, description, link, logo, address1, address2;
        boolean popular, free, useCompositeAddress;
        double lat, lon;
        long startDt;
        Long endDt;
    }

    final Map<String, Event> events = new LinkedHashMap<>();
    /** "userId|eventId" of the events a user is interested in; of those they have seen, with when (epoch seconds). */
    final Set<String> eventInterests = new HashSet<>();
    final Map<String, Long> eventViews = new HashMap<>();

    /** Questions to answer (from the seed), with so many images (1 or 2). */
    static final class Question {
        String id;
        int dbId, images;
        String question;
        List<String> answers;
    }

    final Map<String, Question> questions = new LinkedHashMap<>();
    /** Each user's answers: question id to answer (0 skipped, 1, 2), oldest first. */
    final Map<String, Map<String, Integer>> answers = new HashMap<>();

    Map<String, Integer> answersOf(User u) {
        return answers.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
    }

    /** Users reported by others (report_user): fromId, userId, reasonId, reportText, dt; photos (report_photo): fromId, photoId, reasonId, dt. */
    final List<Map<String, Object>> reports = new ArrayList<>();

    /** Stores a new message from one user to another, now. */
    Message addMessage(User from, User to, String type, String text) {
        Message m = new Message();
        m.dbId = nextMessageDbId++;
        m.id = gid("chatMessage:" + m.dbId);
        m.fromId = from.id;
        m.toId = to.id;
        m.type = type;
        m.text = text;
        m.dt = now();
        messages.add(m);
        return m;
    }

    // ---------------------------------------------------------------- daily matches

    static long today() {
        return System.currentTimeMillis() / 86_400_000L;
    }

    static int nextGenerationTime() {
        return (int) ((today() + 1) * 86_400L);
    }

    /** Today's batch for the viewer: made once per UTC day from users they have not voted on. */
    List<User> dailyMatches(User viewer) {
        if (viewer.dailyDay != today()) {
            viewer.dailyDay = today();
            viewer.dailyMatchIds = new ArrayList<>();
            List<User> candidates = new ArrayList<>();
            for (User u : users.values()) {
                if (u == viewer || !listed(u) || blockedEitherWay(viewer, u)) continue;
                if (!u.sex.equals(viewer.lookingFor)) continue;
                Relation r = peekRelation(viewer.id, u.id);
                if (r.liked != null || r.hidden) continue;
                candidates.add(u);
            }
            // A different, stable order each day.
            long day = viewer.dailyDay;
            candidates.sort((a, b) -> Long.compare(Math.floorMod(a.dbId * 7919L + day * 31, 1009),
                    Math.floorMod(b.dbId * 7919L + day * 31, 1009)));
            for (int i = 0; i < candidates.size() && i < 10; i++) viewer.dailyMatchIds.add(candidates.get(i).id);
        }
        List<User> list = new ArrayList<>();
        for (String id : viewer.dailyMatchIds) {
            User u = users.get(id);
            if (u != null && listed(u) && !blockedEitherWay(viewer, u) && !peekRelation(viewer.id, u.id).hidden) list.add(u);
        }
        return list;
    }

    // ---------------------------------------------------------------- counters

    Map<String, Object> counters(User v) {
        int messagesCount = 0, winks = 0, likes = 0, faves = 0, guests = 0, blocked = 0, hiddenCount = 0, daily = 0;
        for (Message m : messages) {
            if (m.toId.equals(v.id) && !m.viewed) {
                messagesCount++;
                if ("wink".equals(m.type)) winks++;
            }
        }
        for (Notification n : notifications) {
            if (!n.toId.equals(v.id) || n.viewed) continue;
            switch (n.type) {
                case "photo_like": likes++; break;
                case "fav_add": faves++; break;
                case "profile_visitor": guests++; break;
                default: break;
            }
        }
        for (Map.Entry<String, Relation> e : relations.entrySet()) {
            if (!e.getKey().startsWith(v.id + "|")) continue;
            if (e.getValue().blocked) blocked++;
            if (e.getValue().hidden) hiddenCount++;
        }
        for (User u : dailyMatches(v)) {
            if (peekRelation(v.id, u.id).liked == null) daily++;
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("newMessagesCount", messagesCount);
        c.put("newDailyMatchesCount", daily);
        c.put("newNotificationsCount", likes + faves + guests);
        c.put("newPhotoLikesCount", likes);
        c.put("newFavAddCount", faves);
        c.put("newWinksCount", winks);
        c.put("newGuestsCount", guests);
        c.put("blockedUsersCount", blocked);
        c.put("hiddenUsersCount", hiddenCount);
        int newEvents = 0;
        for (Event e : events.values()) {
            if ((e.endDt != null ? e.endDt : e.startDt) >= now() && !eventViews.containsKey(v.id + "|" + e.id)) newEvents++;
        }
        c.put("newEventsCount", newEvents);
        return c;
    }

    // ---------------------------------------------------------------- app config

    /** appConfig.fields: a JSON object of section name -> version, the version being a hash of the section. */
    String configFields() {
        Map<String, String> versions = new LinkedHashMap<>();
        Gson gson = new Gson();
        for (String s : CONFIG_SECTIONS) {
            versions.put(s, Integer.toHexString(gson.toJson(appConfig.get(s)).hashCode()));
        }
        return gson.toJson(versions);
    }

    /** The cm a height id stands for ("heightCm:170" or "heightInch:170"), or null. */
    static Integer heightCm(String heightId) {
        String r = raw(heightId);
        if (r == null || !r.startsWith("height")) return null;
        try {
            return Integer.parseInt(r.substring(r.indexOf(':') + 1));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Distance in km between two cities (great circle). */
    static double km(City a, City b) {
        double dLat = Math.toRadians(b.lat - a.lat), dLon = Math.toRadians(b.lon - a.lon);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
