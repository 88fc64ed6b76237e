// Part of the stand-in for the app's backend (stubs/server): the GraphQL operations of my profile, my photos and the settings
// (schema: stubserver/profile.graphqls).
package com.alrobex.stubs.server;

import com.alrobex.stubs.server.Api.Ctx;
import com.alrobex.stubs.server.Store.Photo;
import com.alrobex.stubs.server.Store.User;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.alrobex.stubs.server.Api.mutation;
import static com.alrobex.stubs.server.Api.requireUser;
import static com.alrobex.stubs.server.Api.string;

final class ApiProfile {

    /** A page of a user list (Constants.REQUEST_LIMIT). */
    private static final int PAGE = 20;

    private ApiProfile() {
    }

    static void wire(RuntimeWiring.Builder wiring) {
        wiring.type("Viewer", t -> t
                .dataFetcher("blockedUsers", env -> relatedUsers(env, true))
                .dataFetcher("hiddenUsers", env -> relatedUsers(env, false)));
        wiring.type("Mutation", t -> t
                .dataFetcher("changeEmail", mutation(ApiProfile::changeEmail))
                .dataFetcher("changePassword", mutation(ApiProfile::changePassword))
                .dataFetcher("removeUser", mutation((c, in, p) -> requireUser(c).status = "selfDeleted"))
                .dataFetcher("deactivateAccount", mutation((c, in, p) -> requireUser(c).deactivated = true))
                .dataFetcher("activateAccount", mutation((c, in, p) -> requireUser(c).deactivated = false))
                .dataFetcher("hideViewer", mutation((c, in, p) -> requireUser(c).hidden = true))
                .dataFetcher("unhideViewer", mutation((c, in, p) -> requireUser(c).hidden = false))
                .dataFetcher("removePhoto", mutation(ApiProfile::removePhoto))
                .dataFetcher("photoPrivate", mutation((c, in, p) -> ownPhoto(c, in).isPrivate = Boolean.TRUE.equals(in.get("isPrivate")))));
    }

    /** blocked_users / hidden_users: the users the viewer blocked or hid, less the ids the app holds already. */
    @SuppressWarnings("unchecked")
    private static Object relatedUsers(DataFetchingEnvironment env, boolean blocked) {
        Ctx ctx = Api.ctx(env);
        User v = requireUser(ctx);
        List<String> exclude = env.getArgument("excludeIds");
        List<User> found = new ArrayList<>();
        for (User u : ctx.store.users.values()) {
            Store.Relation r = ctx.store.peekRelation(v.id, u.id);
            if ((blocked ? r.blocked : r.hidden) && (exclude == null || !exclude.contains(u.id))) found.add(u);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pageInfo", Views.pageInfo(found.size() > PAGE, false));
        m.put("edges", Views.userEdges(ctx, found.subList(0, Math.min(PAGE, found.size()))));
        return m;
    }

    private static void checkPassword(User u, String password) {
        if (password == null || !password.equals(u.password)) throw new ApiError("password.invalid", "Incorrect password.");
    }

    private static void changeEmail(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        User u = requireUser(ctx);
        String email = string(in, "email");
        if (!Api.validEmail(email)) throw new ApiError("invalid.email", "Please enter a valid email address.");
        // An account with an email made up at sign-up has no password to give yet.
        if (!u.haveAutoEmail) checkPassword(u, string(in, "password"));
        User other = ctx.store.userByEmail(email);
        if (other != null && other != u) throw new ApiError("email.exists", "This email is already registered.");
        u.email = email.trim();
        u.haveAutoEmail = false;
    }

    private static void changePassword(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        User u = requireUser(ctx);
        checkPassword(u, string(in, "password"));
        String password = string(in, "newPassword");
        if (password == null || password.length() < 6) {
            throw new ApiError("invalid.password", "The password must have at least 6 characters.");
        }
        if (!password.equals(string(in, "newPasswordConfirm"))) {
            throw new ApiError("invalid.password.confirm", "The passwords do not match.");
        }
        u.password = password;
    }

    private static Photo ownPhoto(Ctx ctx, Map<String, Object> in) {
        User u = requireUser(ctx);
        Photo p = ctx.store.photos.get(string(in, "photoId"));
        if (p == null || !p.ownerId.equals(u.id)) throw new ApiError("photo.not.found", "This photo was not found.");
        return p;
    }

    /** Removing the main photo makes the next one main. */
    private static void removePhoto(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        Photo p = ownPhoto(ctx, in);
        ctx.store.photos.remove(p.id);
        List<Photo> rest = ctx.store.photosOf(ctx.user);
        if (p.main && !rest.isEmpty()) rest.get(0).main = true;
    }
}
