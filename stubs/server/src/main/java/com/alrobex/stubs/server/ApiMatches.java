// Part of the stand-in for the app's backend (stubs/server): the GraphQL operations of quick and daily matches
// (schema: stubserver/matches.graphqls).
package com.alrobex.stubs.server;

import com.alrobex.stubs.server.Api.Ctx;
import com.alrobex.stubs.server.Store.Message;
import com.alrobex.stubs.server.Store.Relation;
import com.alrobex.stubs.server.Store.User;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ApiMatches {

    private ApiMatches() {
    }

    static void wire(RuntimeWiring.Builder wiring) {
        wiring.type("Viewer", t -> t.dataFetcher("quickMatches", ApiMatches::quickMatches))
                .type("Mutation", t -> t
                        .dataFetcher("qmLike", Api.mutation(ApiMatches::like))
                        .dataFetcher("dmLike", Api.mutation(ApiMatches::like))
                        .dataFetcher("qmUndoLike", Api.mutation(ApiMatches::undoLike))
                        .dataFetcher("buyRewindForCoins", Api.mutation(ApiMatches::buyRewindForCoins)));
    }

    /** The card deck: users of the sex the viewer looks for that they have not voted on, most recently active (then newest) first. */
    private static Object quickMatches(DataFetchingEnvironment env) {
        Ctx ctx = Api.ctx(env);
        User v = Api.requireUser(ctx);
        Store s = ctx.store;
        List<User> found = new ArrayList<>();
        for (User u : s.users.values()) {
            if (u == v || !s.listed(u) || !u.sex.equals(v.lookingFor) || s.blockedEitherWay(v, u)) continue;
            Relation r = s.peekRelation(v.id, u.id);
            if (r.liked == null && !r.hidden) found.add(u);
        }
        found.sort((x, y) -> x.lastActive != y.lastActive ? Long.compare(y.lastActive, x.lastActive) : Integer.compare(y.dbId, x.dbId));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pageInfo", Views.pageInfo(found.size() > Views.PAGE, false));
        m.put("edges", Views.userEdges(ctx, found.subList(0, Math.min(Views.PAGE, found.size()))));
        return m;
    }

    private static User other(Ctx ctx, Map<String, Object> in) {
        User u = ctx.store.users.get(Api.string(in, "userId"));
        if (u == null || !ctx.store.listed(u)) throw new ApiError("user.not.found", "This user was not found.");
        return u;
    }

    /** qm_like and dm_like: the vote; a first like of someone who liked the viewer makes a match, told by a "qm" message. */
    private static void like(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        User v = Api.requireUser(ctx);
        User u = other(ctx, in);
        Store s = ctx.store;
        boolean like = Boolean.TRUE.equals(in.get("like"));
        Relation mine = s.relation(v.id, u.id);
        if (like && !Boolean.TRUE.equals(mine.liked) && Views.inCreditsModel(v) && Store.now() < v.nextLikeDt) {
            int price = price(s, "like");
            if (v.coins < price) throw new ApiError("coins.not.enough", "You do not have enough coins.");
            v.coins -= price;
        }
        boolean match = like && mine.liked == null && Boolean.TRUE.equals(s.peekRelation(u.id, v.id).liked);
        mine.liked = like;
        if (match) {
            Message msg = new Message();
            msg.id = Store.gid("message:" + (s.messages.size() + 1));
            msg.fromId = v.id;
            msg.toId = u.id;
            msg.type = "qm";
            msg.text = "It's a match!";
            msg.dt = Store.now();
            s.messages.add(msg);
            ApiChat.emitMessage(ctx, msg, 60);
        }
    }

    /** A rewound like: the vote is taken back. */
    private static void undoLike(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        User v = Api.requireUser(ctx);
        ctx.store.relation(v.id, other(ctx, in).id).liked = null;
    }

    private static void buyRewindForCoins(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        User v = Api.requireUser(ctx);
        int price = price(ctx.store, "rewind");
        if (!Views.inCreditsModel(v) || v.coins < price) throw new ApiError("coins.not.enough", "You do not have enough coins.");
        v.coins -= price;
    }

    /** The coins a feature costs (appConfig.featuresForCoins). */
    @SuppressWarnings("unchecked")
    private static int price(Store s, String feature) {
        for (Map<String, Object> f : (List<Map<String, Object>>) s.appConfig.get("featuresForCoins")) {
            if (feature.equals(f.get("id"))) return Integer.parseInt(f.get("value").toString());
        }
        throw new IllegalStateException("no price for " + feature);
    }
}
