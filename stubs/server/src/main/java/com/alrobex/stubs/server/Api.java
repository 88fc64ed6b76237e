// Part of the stand-in for the app's backend (stubs/server): the GraphQL endpoint. It runs the
// app's query texts against schema.graphqls and answers every field from the in-memory Store.
package com.alrobex.stubs.server;

import com.alrobex.stubs.server.Store.City;
import com.alrobex.stubs.server.Store.Installation;
import com.alrobex.stubs.server.Store.Photo;
import com.alrobex.stubs.server.Store.Relation;
import com.alrobex.stubs.server.Store.User;

import graphql.ExceptionWhileDataFetching;
import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphQLError;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLSchema;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeDefinitionRegistry;
import graphql.schema.idl.TypeRuntimeWiring;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

final class Api {

    /** One request: the store, this server's address as the client sees it, and the session. */
    static final class Ctx {
        final Store store;
        final String baseUrl;
        /** The ACCESSTOKEN header as sent (may be stale). */
        final String headerToken;
        /** The signed-in user and their token; a mutation that signs in replaces both. */
        User user;
        String token;

        Ctx(Store store, String baseUrl, String headerToken) {
            this.store = store;
            this.baseUrl = baseUrl;
            this.headerToken = headerToken == null || headerToken.isEmpty() ? null : headerToken;
            this.user = store.userBySession(this.headerToken);
            this.token = user == null ? null : this.headerToken;
        }
    }

    /** The source object of every Viewer field. */
    static final class ViewerRef {
        final User user;
        final String token;

        ViewerRef(User user, String token) {
            this.user = user;
            this.token = token;
        }
    }

    /** The schema: the shared types, then each area's additions (extend type ...). */
    private static final String[] SCHEMAS = {"schema.graphqls", "discovery.graphqls", "matches.graphqls",
            "chat.graphqls", "notifications.graphqls", "profile.graphqls", "purchases.graphqls", "answers.graphqls"};

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}$");

    private final GraphQL graphQL;

    Api() {
        TypeDefinitionRegistry registry = new TypeDefinitionRegistry();
        for (String file : SCHEMAS) {
            String text;
            try (java.io.InputStream in = Api.class.getResourceAsStream("/stubserver/" + file)) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (java.io.IOException e) {
                throw new IllegalStateException("cannot read stubserver/" + file, e);
            }
            // A file with comments only (an area with nothing of its own yet) adds nothing.
            if (!text.replaceAll("(?m)^\\s*#.*$", "").isBlank()) {
                registry.merge(new SchemaParser().parse(text));
            }
        }
        RuntimeWiring.Builder wiring = RuntimeWiring.newRuntimeWiring()
                .type(TypeRuntimeWiring.newTypeWiring("Node").typeResolver(env -> env.getSchema()
                        .getObjectType((String) ((Map<?, ?>) env.getObject()).get(Views.TYPE))))
                .type("Query", t -> t
                        .dataFetcher("viewer", env -> new ViewerRef(ctx(env).user, ctx(env).token))
                        .dataFetcher("node", env -> node(ctx(env), env.getArgument("id")))
                        .dataFetcher("nodes", env -> nodes(ctx(env), env.getArgument("ids"))))
                .type("Viewer", t -> t
                        .dataFetcher("accessToken", env -> ref(env).token)
                        .dataFetcher("profile", this::viewerProfile)
                        .dataFetcher("appConfig", env -> Views.appConfig(ctx(env)))
                        .dataFetcher("ipCity", env -> Views.city(ctx(env).store.cities.get(ctx(env).store.defaultCityId)))
                        .dataFetcher("cities", env -> cities(ctx(env), env.getArgument("name")))
                        .dataFetcher("validateEmail", env -> validEmail(env.getArgument("email")))
                        .dataFetcher("authExists", env -> ctx(env).store.userByEmail(env.getArgument("email")) != null)
                        .dataFetcher("dailyMatches", this::dailyMatches)
                        .dataFetcher("webSockets", this::webSockets)
                        .dataFetcher("peopleAround", this::peopleAround))
                .type("Mutation", t -> t
                        .dataFetcher("userRegistration", mutation(this::userRegistration))
                        .dataFetcher("addInstallationInfo", mutation(this::addInstallationInfo))
                        .dataFetcher("generateAccessToken", mutation(this::generateAccessToken))
                        .dataFetcher("addInstallation", mutation(this::addInstallation))
                        .dataFetcher("removeInstallation", mutation(this::removeInstallation))
                        .dataFetcher("restoreUser", mutation(this::restoreUser))
                        .dataFetcher("remindPassword", mutation(this::remindPassword))
                        .dataFetcher("addFeedback", mutation(this::addFeedback))
                        .dataFetcher("finishRegistration", mutation(this::finishRegistration))
                        .dataFetcher("acceptAgreements", mutation(this::acceptAgreements))
                        .dataFetcher("updateProfile", mutation(this::updateProfile))
                        .dataFetcher("addInterests", mutation((c, in, p) -> changeInterests(c, in, true)))
                        .dataFetcher("removeInterests", mutation((c, in, p) -> changeInterests(c, in, false)))
                        .dataFetcher("makePhotoMain", mutation(this::makePhotoMain))
                        .dataFetcher("disableAutoReply", mutation((c, in, p) -> requireUser(c).autoreply = null))
                        .dataFetcher("updateUserPreferences", mutation(this::updateUserPreferences)));
        ApiDiscovery.wire(wiring);
        ApiMatches.wire(wiring);
        ApiChat.wire(wiring);
        ApiNotifications.wire(wiring);
        ApiProfile.wire(wiring);
        ApiPurchases.wire(wiring);
        ApiAnswers.wire(wiring);
        GraphQLSchema schema = new SchemaGenerator().makeExecutableSchema(registry, wiring.build());
        graphQL = GraphQL.newGraphQL(schema).build();
    }

    /** Runs one request; the answer is {"data": ..., "errors": [{key, message, messageEn}]} (errors only if any). */
    Map<String, Object> execute(String query, Map<String, Object> variables, Ctx ctx) {
        ExecutionInput input = ExecutionInput.newExecutionInput()
                .query(query == null ? "" : query)
                .variables(variables == null ? Map.of() : variables)
                .graphQLContext(Map.of("ctx", ctx))
                .build();
        ExecutionResult result = graphQL.execute(input);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", result.getData());
        if (!result.getErrors().isEmpty()) {
            List<Map<String, Object>> errors = new ArrayList<>();
            for (GraphQLError e : result.getErrors()) errors.add(error(e));
            out.put("errors", errors);
        }
        return out;
    }

    private static Map<String, Object> error(GraphQLError e) {
        Map<String, Object> m = new LinkedHashMap<>();
        Throwable cause = e instanceof ExceptionWhileDataFetching ? ((ExceptionWhileDataFetching) e).getException() : null;
        if (cause instanceof ApiError) {
            ApiError a = (ApiError) cause;
            m.put("key", a.key);
            m.put("message", a.getMessage());
            m.put("messageEn", a.messageEn);
        } else if (cause != null) {
            m.put("key", "server.error");
            m.put("message", "Internal server error: " + cause);
            m.put("messageEn", m.get("message"));
        } else {
            m.put("key", "graphql.invalid");
            m.put("message", e.getMessage());
            m.put("messageEn", e.getMessage());
        }
        if (e.getPath() != null) m.put("path", e.getPath());
        return m;
    }

    // ---------------------------------------------------------------- helpers

    static Ctx ctx(DataFetchingEnvironment env) {
        return env.getGraphQlContext().get("ctx");
    }

    static ViewerRef ref(DataFetchingEnvironment env) {
        return env.getSource();
    }

    /** Credentials for one socket connection: the socket sends them back on "authorization". */
    private Map<String, Object> webSockets(DataFetchingEnvironment env) {
        Ctx c = ctx(env);
        User v = requireUser(c);
        String socketId = env.getArgument("socketId");
        String token = java.util.UUID.randomUUID().toString();
        c.store.socketTokens.put(token, v.id);
        return Map.of("mtvlSocketId", socketId, "token", token);
    }

    static User requireUser(Ctx ctx) {
        if (ctx.user == null) throw ApiError.accessToken();
        ctx.user.lastActive = System.currentTimeMillis() / 1000L;
        return ctx.user;
    }

    static boolean validEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    static String string(Map<String, Object> in, String key) {
        Object v = in.get(key);
        return v == null ? null : v.toString();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    interface MutationBody {
        void run(Ctx ctx, Map<String, Object> input, Map<String, Object> payload);
    }

    /** A mutation field: runs the body on {input}, then answers the shared payload with the (new) viewer. */
    static DataFetcher<Object> mutation(MutationBody body) {
        return env -> {
            Ctx ctx = ctx(env);
            Map<String, Object> input = env.getArgument("input");
            Map<String, Object> payload = new LinkedHashMap<>();
            payload.put("clientMutationId", input == null ? null : input.get("clientMutationId"));
            payload.put("errors", List.of());
            body.run(ctx, input == null ? Map.of() : input, payload);
            payload.put("viewer", new ViewerRef(ctx.user, ctx.token));
            return payload;
        };
    }

    // ---------------------------------------------------------------- queries

    private Object viewerProfile(DataFetchingEnvironment env) {
        Ctx ctx = ctx(env);
        ViewerRef ref = ref(env);
        if (ref.user == null) {
            // Anonymous: no profile. A token that no longer opens a session is an error.
            if (ctx.headerToken != null) throw ApiError.accessToken();
            return null;
        }
        return Views.profile(ctx, ref.user);
    }

    private static Object node(Ctx ctx, String id) {
        String raw = Store.raw(id);
        if (raw == null) return null;
        Store s = ctx.store;
        if (raw.startsWith("user:")) {
            User u = s.users.get(id);
            return u == null || !u.status.equals("active") ? null : Views.user(ctx, u);
        }
        if (raw.startsWith("photo:")) {
            Photo p = s.photos.get(id);
            return p == null ? null : Views.photo(ctx, p);
        }
        if (raw.startsWith("city:")) return Views.city(s.cities.get(id));
        return null;
    }

    private static Object nodes(Ctx ctx, List<String> ids) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cities", Views.allCities(ctx.store));
        List<Map<String, Object>> photos = new ArrayList<>();
        if (ids != null) {
            for (String id : ids) {
                Photo p = ctx.store.photos.get(id);
                if (p != null) photos.add(Views.photo(ctx, p));
            }
        }
        m.put("photos", photos);
        return m;
    }

    /** get_city: prefix search on the city name; the keyword may arrive URL-encoded ("New+York"). */
    private static Object cities(Ctx ctx, String name) {
        String key = name == null ? "" : name;
        try {
            key = URLDecoder.decode(key, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException ignored) {
            // not URL-encoded after all
        }
        key = key.trim().toLowerCase();
        List<Map<String, Object>> list = new ArrayList<>();
        if (key.isEmpty()) return list;
        for (City c : ctx.store.cities.values()) {
            if (c.name.toLowerCase().startsWith(key) && list.size() < 20) list.add(Views.city(c));
        }
        return list;
    }

    private Object dailyMatches(DataFetchingEnvironment env) {
        Ctx ctx = ctx(env);
        User v = requireUser(ctx);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pageInfo", Views.pageInfo(false, false));
        m.put("edges", Views.userEdges(ctx, ctx.store.dailyMatches(v)));
        m.put("nextGenerationTime", Store.nextGenerationTime());
        return m;
    }

    /** find_people: a filtered search; the filter becomes the viewer's search settings. */
    @SuppressWarnings("unchecked")
    private Object peopleAround(DataFetchingEnvironment env) {
        Ctx ctx = ctx(env);
        User v = requireUser(ctx);
        Store s = ctx.store;
        Map<String, Object> a = env.getArguments();
        // Remember the filter.
        for (String k : new String[]{"sex", "sexAll", "heightFrom", "heightTo"}) v.search.put(k, a.get(k));
        if (v.search.get("sexAll") == null) v.search.put("sexAll", false);
        for (String k : new String[]{"ageFrom", "ageTo", "distance"}) {
            if (a.get(k) != null) v.search.put(k, a.get(k));
        }
        if (a.get("cityId") != null && s.cities.containsKey((String) a.get("cityId"))) v.search.put("cityId", a.get("cityId"));
        for (String k : Store.SEARCH_LIST_FIELDS) {
            Object list = a.get(k);
            v.search.put(k, list == null ? new ArrayList<String>() : new ArrayList<>((List<String>) list));
        }

        Set<String> exclude = new LinkedHashSet<>();
        if (a.get("excludeIds") != null) exclude.addAll((List<String>) a.get("excludeIds"));
        boolean excludeLikes = Boolean.TRUE.equals(a.get("excludeLikes"));
        String sex = (String) a.get("sex");
        boolean sexAll = Boolean.TRUE.equals(a.get("sexAll"));
        Integer ageFrom = (Integer) a.get("ageFrom"), ageTo = (Integer) a.get("ageTo");
        City center = s.cities.get((String) v.search.get("cityId"));
        Integer distance = (Integer) a.get("distance");
        Integer cmFrom = Store.heightCm((String) a.get("heightFrom")), cmTo = Store.heightCm((String) a.get("heightTo"));

        List<User> found = new ArrayList<>();
        for (User u : s.users.values()) {
            if (u == v || !s.listed(u) || exclude.contains(u.id) || s.blockedEitherWay(v, u)) continue;
            Relation r = s.peekRelation(v.id, u.id);
            if (r.hidden || (excludeLikes && Boolean.TRUE.equals(r.liked))) continue;
            if (!sexAll && sex != null && !sex.equals(u.sex)) continue;
            Integer age = Store.age(u.birthdate);
            if (ageFrom != null && (age == null || age < ageFrom)) continue;
            if (ageTo != null && (age == null || age > ageTo)) continue;
            City c = s.cities.get(u.cityId);
            if (center != null) {
                if (c == null) continue;
                if (distance == null || distance <= 0 ? !c.id.equals(center.id) : Store.km(center, c) > distance) continue;
            }
            if (cmFrom != null && (u.cmHeight == null || u.cmHeight < cmFrom)) continue;
            if (cmTo != null && (u.cmHeight == null || u.cmHeight > cmTo)) continue;
            boolean matches = true;
            for (String k : Store.SEARCH_LIST_FIELDS) {
                List<String> wanted = (List<String>) a.get(k);
                if (wanted != null && !wanted.isEmpty() && !wanted.contains(u.socialInfo.get(k))) {
                    matches = false;
                    break;
                }
            }
            if (matches) found.add(u);
        }
        // Nearest first, then the most recently active.
        found.sort((x, y) -> {
            double dx = center == null || s.cities.get(x.cityId) == null ? 0 : Store.km(center, s.cities.get(x.cityId));
            double dy = center == null || s.cities.get(y.cityId) == null ? 0 : Store.km(center, s.cities.get(y.cityId));
            if (Math.abs(dx - dy) > 1) return Double.compare(dx, dy);
            return Long.compare(y.lastActive, x.lastActive);
        });
        int first = a.get("first") == null ? Views.PAGE : Math.max(1, Math.min(200, (Integer) a.get("first")));
        List<User> page = found.subList(0, Math.min(first, found.size()));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pageInfo", Views.pageInfo(found.size() > first, !exclude.isEmpty()));
        m.put("edges", Views.userEdges(ctx, page));
        return m;
    }

    // ---------------------------------------------------------------- sign-up and sign-in

    private void userRegistration(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        Store s = ctx.store;
        String email = string(in, "email");
        if (!validEmail(email)) throw new ApiError("reg.email", "Please enter a valid email address.");
        User existing = s.userByEmail(email);
        if (existing != null && existing.status.equals("deleted")) {
            throw new ApiError("account.deleted", "This account has been deleted by the administration.");
        }
        if (existing != null) throw new ApiError("reg.email", "This email is already registered. Please sign in.");
        String sex = string(in, "sex"), lookingFor = string(in, "lookingFor");
        if (!"male".equals(sex) && !"female".equals(sex)) throw new ApiError("reg.sex", "Please choose your gender.");
        if (!"male".equals(lookingFor) && !"female".equals(lookingFor)) {
            throw new ApiError("reg.looking.for", "Please choose whom you are looking for.");
        }
        Integer age = Store.age(string(in, "birthdate"));
        if (age == null) throw new ApiError("reg.birthdate", "Please enter your birthday.");
        if (age < 18) throw new ApiError("reg.birthdate", "You must be at least 18 years old.");
        User u = s.createUser(email, string(in, "firstName"), sex, lookingFor, string(in, "birthdate"),
                string(in, "cityId"), Boolean.TRUE.equals(in.get("emailNotifications")));
        u.attribution = string(in, "utmSource");
        s.outbox.add(Map.of("to", u.email, "type", "welcome", "password", u.password));
        ctx.user = u;
        ctx.token = s.openSession(u);
        payload.put("profileCreated", true);
        payload.put("reactivationReg", false);
    }

    private void addInstallationInfo(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        requireUser(ctx);
        // The device details are only recorded.
        ctx.store.installations.computeIfAbsent("info:" + ctx.user.id, k -> new Installation()).userId = ctx.user.id;
    }

    private void generateAccessToken(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        Store s = ctx.store;
        String token = string(in, "token");
        User u;
        if (!empty(token)) {
            u = null;
            String id = s.sessions.get(token);
            if (id != null) u = s.users.get(id);
            for (User x : s.users.values()) {
                if (u == null && token.equals(x.loginToken)) u = x;
            }
            if (u == null) throw new ApiError("token.invalid", "This sign-in link is no longer valid.");
        } else {
            u = s.userByEmail(string(in, "email"));
            if (u == null) throw new ApiError("email.not.found", "There is no account with this email.");
            if (u.password == null || !u.password.equals(string(in, "password"))) {
                throw new ApiError("password.invalid", "Incorrect password.");
            }
        }
        checkStatus(u, Boolean.TRUE.equals(in.get("selfDeletedErrorKey")));
        u.lastActive = System.currentTimeMillis() / 1000L;
        ctx.user = u;
        ctx.token = s.openSession(u);
    }

    private static void checkStatus(User u, boolean selfDeletedKey) {
        switch (u.status) {
            case "deleted":
                throw new ApiError("account.deleted", "This account has been deleted by the administration.");
            case "blocked":
                throw new ApiError("account.blocked", "This account has been blocked.");
            case "selfDeleted":
                if (selfDeletedKey) throw new ApiError("user.self.deleted", "You deleted this account. Restore it?");
                throw new ApiError("account.deleted", "This account has been deleted.");
            default:
                break;
        }
    }

    private void restoreUser(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        User u = ctx.store.userByEmail(string(in, "email"));
        if (u == null) throw new ApiError("email.not.found", "There is no account with this email.");
        String password = string(in, "password");
        if (password != null && !password.equals(u.password)) throw new ApiError("password.invalid", "Incorrect password.");
        if (u.status.equals("selfDeleted")) u.status = "active";
        checkStatus(u, false);
    }

    private void remindPassword(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        String email = string(in, "email");
        if (!validEmail(email)) throw new ApiError("invalid.email", "Please enter a valid email address.");
        User u = ctx.store.userByEmail(email);
        if (u == null) throw new ApiError("email.not.found", "There is no account with this email.");
        if (u.status.equals("deleted")) throw new ApiError("account.deleted", "This account has been deleted by the administration.");
        ctx.store.outbox.add(Map.of("to", u.email, "type", "remind_password", "password", u.password));
    }

    @SuppressWarnings("unchecked")
    private void addFeedback(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        String reasonId = string(in, "reasonId");
        boolean known = false;
        for (Map<String, Object> r : (List<Map<String, Object>>) ctx.store.appConfig.get("feedbackReasons")) {
            if (r.get("id").equals(reasonId)) known = true;
        }
        if (!known) throw new ApiError("invalid.reason", "Please choose a reason.");
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("userId", ctx.user == null ? null : ctx.user.id);
        f.put("reasonId", reasonId);
        f.put("message", string(in, "message"));
        f.put("dt", Store.now());
        ctx.store.feedback.add(f);
    }

    private void finishRegistration(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        User u = requireUser(ctx);
        if (u.finishedRegistrationDt == null) u.finishedRegistrationDt = Store.now();
    }

    private void acceptAgreements(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        requireUser(ctx).agreementsAccepted = true;
    }

    private void addInstallation(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        User u = requireUser(ctx);
        String id = string(in, "installationId"), token = string(in, "deviceToken");
        if (empty(id)) throw new ApiError("invalid.installation.id", "Invalid installation id.");
        if (empty(token)) throw new ApiError("invalid.device.token", "Invalid device token.");
        Installation i = ctx.store.installations.computeIfAbsent(id, k -> new Installation());
        i.installationId = id;
        i.deviceToken = token;
        i.userId = u.id;
    }

    /** Works without a session too: the app sends it while signing out, with whatever token it still has. */
    private void removeInstallation(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        String id = string(in, "installationId");
        if (empty(id)) throw new ApiError("invalid.installation.id", "Invalid installation id.");
        ctx.store.installations.remove(id);
    }

    // ---------------------------------------------------------------- own profile

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> options(Store s, String field) {
        Map<String, Object> meta = (Map<String, Object>) s.appConfig.get("socialInfoMeta");
        Object list = meta.get(field);
        return list == null ? List.of() : (List<Map<String, Object>>) list;
    }

    private static boolean isOption(Store s, String field, String id) {
        for (Map<String, Object> o : options(s, field)) {
            if (o.get("id").equals(id)) return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static boolean isInterest(Store s, String id) {
        for (Map<String, Object> i : (List<Map<String, Object>>) s.appConfig.get("interests")) {
            if (i.get("id").equals(id)) return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private void updateProfile(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        User u = requireUser(ctx);
        Store s = ctx.store;
        // Check everything first, so a rejected update changes nothing.
        if (in.containsKey("firstName") && empty(string(in, "firstName"))) {
            throw new ApiError("invalid.first.name", "Please enter your name.");
        }
        for (String k : new String[]{"sex", "lookingFor"}) {
            if (in.containsKey(k) && !"male".equals(in.get(k)) && !"female".equals(in.get(k))) {
                throw new ApiError("invalid." + k, "Please choose male or female.");
            }
        }
        if (in.containsKey("birthdate")) {
            Integer age = Store.age(string(in, "birthdate"));
            if (age == null || age < 18) throw new ApiError("invalid.birthdate", "You must be at least 18 years old.");
        }
        if (in.containsKey("cityId") && !s.cities.containsKey(string(in, "cityId"))) {
            throw new ApiError("invalid.city", "Unknown city.");
        }
        if (in.get("autoreply") != null) {
            boolean known = false;
            for (Map<String, Object> r : (List<Map<String, Object>>) s.appConfig.get("autoReplies")) {
                if (r.get("id").equals(in.get("autoreply"))) known = true;
            }
            if (!known) throw new ApiError("invalid.autoreply", "Unknown auto-reply.");
        }
        Integer from = in.containsKey("seekingAgeFrom") ? (Integer) in.get("seekingAgeFrom") : u.seekingAgeFrom;
        Integer to = in.containsKey("seekingAgeTo") ? (Integer) in.get("seekingAgeTo") : u.seekingAgeTo;
        if (from != null && (from < 18 || from > 99)) throw new ApiError("invalid.seeking.age.from", "The age must be between 18 and 99.");
        if (to != null && (to < 18 || to > 99 || (from != null && to < from))) {
            throw new ApiError("invalid.seeking.age.to", "The age range is not valid.");
        }
        for (String f : Store.SOCIAL_FIELDS) {
            if (f.equals("height")) continue;
            String id = string(in, f);
            if (id != null && !isOption(s, f, id)) throw new ApiError("invalid." + f, "Unknown value for " + f + ".");
        }
        Integer cm = (Integer) in.get("cmHeight");
        if (cm == null && in.get("height") != null) cm = Store.heightCm(string(in, "height"));
        if (cm != null && (cm < 100 || cm > 250)) throw new ApiError("invalid.height", "The height is not valid.");
        if (in.get("interests") != null) {
            for (String id : (List<String>) in.get("interests")) {
                if (!isInterest(s, id)) throw new ApiError("invalid.interests", "Unknown interest.");
            }
        }
        Map<String, Object> partners = (Map<String, Object>) in.get("partners");
        if (partners != null) {
            for (String f : Store.PARTNER_FIELDS) {
                if (f.equals("height") || partners.get(f) == null) continue;
                for (String id : (List<String>) partners.get(f)) {
                    if (!isOption(s, f, id)) throw new ApiError("invalid.partner." + f, "Unknown value for " + f + ".");
                }
            }
        }

        // Apply.
        if (in.containsKey("firstName")) u.firstName = string(in, "firstName").trim();
        if (in.containsKey("sex")) u.sex = string(in, "sex");
        if (in.containsKey("lookingFor")) {
            u.lookingFor = string(in, "lookingFor");
            u.search.put("sex", u.lookingFor);
        }
        if (in.containsKey("birthdate")) u.birthdate = string(in, "birthdate");
        if (in.containsKey("cityId")) u.cityId = string(in, "cityId");
        if (in.containsKey("ownWords")) u.ownWords = string(in, "ownWords");
        if (in.containsKey("autoreply")) u.autoreply = string(in, "autoreply");
        u.seekingAgeFrom = from;
        u.seekingAgeTo = to;
        for (String f : Store.SOCIAL_FIELDS) {
            if (!f.equals("height") && in.containsKey(f)) u.socialInfo.put(f, string(in, f));
        }
        if (cm != null) {
            u.cmHeight = cm;
            u.socialInfo.put("height", Store.gid("heightCm:" + cm));
        }
        if (in.get("interests") != null) u.interests = new ArrayList<>(new LinkedHashSet<>((List<String>) in.get("interests")));
        if (partners != null) {
            for (String f : Store.PARTNER_FIELDS) {
                if (partners.get(f) != null) u.partner.put(f, new ArrayList<>((List<String>) partners.get(f)));
            }
            // The app always sends the cm bounds, 0 meaning "not set": keep the old value then.
            Integer cf = (Integer) partners.get("cmHeightFrom"), ct = (Integer) partners.get("cmHeightTo");
            if (cf != null && cf > 0) u.cmHeightFrom = cf;
            if (ct != null && ct > 0) u.cmHeightTo = ct;
        }
    }

    @SuppressWarnings("unchecked")
    private void changeInterests(Ctx ctx, Map<String, Object> in, boolean add) {
        User u = requireUser(ctx);
        Collection<String> ids = (List<String>) in.get("interestIds");
        for (String id : ids) {
            if (!isInterest(ctx.store, id)) throw new ApiError("invalid.interests", "Unknown interest.");
        }
        Set<String> set = new LinkedHashSet<>(u.interests);
        if (add) set.addAll(ids);
        else set.removeAll(ids);
        u.interests = new ArrayList<>(set);
    }

    private void makePhotoMain(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        User u = requireUser(ctx);
        Photo p = ctx.store.photos.get(string(in, "photoId"));
        if (p == null || !p.ownerId.equals(u.id)) throw new ApiError("photo.not.found", "This photo was not found.");
        for (Photo x : ctx.store.photosOf(u)) x.main = x == p;
    }

    /** Each flag sent replaces the stored one; a flag left out stays. */
    private void updateUserPreferences(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        User u = requireUser(ctx);
        for (String k : new ArrayList<>(u.preferences.keySet())) {
            if (in.get(k) instanceof Boolean) u.preferences.put(k, (Boolean) in.get(k));
        }
    }
}
