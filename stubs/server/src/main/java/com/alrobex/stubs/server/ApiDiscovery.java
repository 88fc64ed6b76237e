// Part of the stand-in for the app's backend (stubs/server): the GraphQL operations of people nearby, profiles, likes, winks, favourites, hiding, blocking, reports, gifts, photos
// (schema: stubserver/discovery.graphqls).
package com.alrobex.stubs.server;

import com.alrobex.stubs.server.Api.Ctx;
import com.alrobex.stubs.server.Store.Photo;
import com.alrobex.stubs.server.Store.Relation;
import com.alrobex.stubs.server.Store.User;

import graphql.schema.idl.RuntimeWiring;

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
                .dataFetcher("unblockUser", Api.mutation((c, in, p) -> relation(c, in, p).blocked = false)));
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
}
