// Part of the stand-in for the app's backend (stubs/server): the GraphQL operations of the chat list and chats
// (schema: stubserver/chat.graphqls), and the chat's own socket events to the partner (4 message, 15 gift,
// 27 read, 72 deleted).
package com.alrobex.stubs.server;

import com.alrobex.stubs.server.Api.Ctx;
import com.alrobex.stubs.server.Store.Message;
import com.alrobex.stubs.server.Store.Photo;
import com.alrobex.stubs.server.Store.User;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ApiChat {

    private ApiChat() {
    }

    static void wire(RuntimeWiring.Builder wiring) {
        wiring.type("Viewer", t -> t.dataFetcher("chatUsers", ApiChat::chatUsers))
                .type("ViewerRelated", t -> t.dataFetcher("messages", ApiChat::messages))
                .type("Mutation", t -> t
                        .dataFetcher("addChatMessage", Api.mutation(ApiChat::addChatMessage))
                        .dataFetcher("markChatsAsViewed", Api.mutation(ApiChat::markChatsAsViewed))
                        .dataFetcher("hideChats", Api.mutation(ApiChat::hideChats))
                        .dataFetcher("deleteChatMessage", Api.mutation(ApiChat::deleteChatMessage))
                        .dataFetcher("delayedChat", Api.mutation(ApiChat::delayedChat))
                        .dataFetcher("sendGift", Api.mutation(ApiChat::sendGift)));
    }

    // ---------------------------------------------------------------- queries

    @SuppressWarnings("unchecked")
    private static Object chatUsers(DataFetchingEnvironment env) {
        Ctx ctx = Api.ctx(env);
        User v = Api.requireUser(ctx);
        Set<String> exclude = new LinkedHashSet<>();
        if (env.getArgument("excludeIds") != null) exclude.addAll((List<String>) env.getArgument("excludeIds"));
        String prefix = env.getArgument("firstNamePrefix");
        prefix = prefix == null ? "" : prefix.trim().toLowerCase();
        List<User> found = new ArrayList<>();
        Map<String, Integer> last = new LinkedHashMap<>();
        for (User u : ctx.store.users.values()) {
            if (u == v || !u.status.equals("active") || exclude.contains(u.id)) continue;
            if (u.firstName == null || !u.firstName.toLowerCase().startsWith(prefix)) continue;
            List<Message> conversation = ctx.store.conversation(v, u);
            if (conversation.isEmpty()) continue;
            last.put(u.id, conversation.get(0).dbId);
            found.add(u);
        }
        found.sort((a, b) -> Integer.compare(last.get(b.id), last.get(a.id)));
        List<User> page = found.subList(0, Math.min(Views.PAGE, found.size()));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pageInfo", Views.pageInfo(found.size() > page.size(), !exclude.isEmpty()));
        m.put("edges", Views.userEdges(ctx, page));
        return m;
    }

    /** A profile's messages: the newest page (as embedded), or the page older than the cursor (get_user_messages). */
    @SuppressWarnings("unchecked")
    private static Object messages(DataFetchingEnvironment env) {
        Map<String, Object> embedded = (Map<String, Object>) ((Map<String, Object>) env.getSource()).get("messages");
        Ctx ctx = Api.ctx(env);
        String cursor = env.getArgument("cursor");
        Message from = cursor == null || cursor.isEmpty() ? null : message(ctx, cursor);
        if (from == null || ctx.user == null) return embedded;
        User partner = ctx.store.users.get(from.fromId.equals(ctx.user.id) ? from.toId : from.fromId);
        List<Message> older = new ArrayList<>();
        for (Message msg : ctx.store.conversation(ctx.user, partner)) {
            if (msg.dbId < from.dbId) older.add(msg);
        }
        List<Map<String, Object>> edges = new ArrayList<>();
        for (int i = 0; i < older.size() && i < Views.PAGE; i++) edges.add(Map.of("node", Views.message(ctx, older.get(i))));
        Map<String, Object> m = new LinkedHashMap<>(embedded);
        m.put("edges", edges);
        m.put("pageInfo", Views.pageInfo(older.size() > Views.PAGE, true));
        m.put("cursor", edges.isEmpty() ? cursor : older.get(edges.size() - 1).id);
        return m;
    }

    private static Message message(Ctx ctx, String id) {
        for (Message m : ctx.store.messages) {
            if (m.id.equals(id)) return m;
        }
        return null;
    }

    // ---------------------------------------------------------------- mutations

    private static User partner(Ctx ctx, String id) {
        User u = ctx.store.users.get(id);
        if (u == null || u == ctx.user || !u.status.equals("active")) {
            throw new ApiError("user.not.found", "This user was not found.");
        }
        return u;
    }

    @SuppressWarnings("unchecked")
    static int price(Store s, String feature) {
        for (Map<String, Object> f : (List<Map<String, Object>>) s.appConfig.get("featuresForCoins")) {
            if (f.get("id").equals(feature)) return Integer.parseInt(String.valueOf(f.get("value")));
        }
        return 0;
    }

    static boolean inExperiment(User v, String name) {
        for (Map<String, Object> e : v.experiments) {
            if (name.equals(e.get("name"))) return true;
        }
        return false;
    }

    /** send_message: text (default), giphy (message = the GIF id) or photo (message = the uploaded chat photo id). */
    private static void addChatMessage(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        User v = Api.requireUser(ctx);
        Store s = ctx.store;
        User to = partner(ctx, Api.string(in, "userId"));
        String type = Api.string(in, "type"), text = Api.string(in, "message");
        if (s.peekRelation(v.id, to.id).blocked) throw new ApiError("chat.user.blocked", "You blocked this user.");
        if (s.peekRelation(to.id, v.id).blocked) throw new ApiError("chat.blocked", "This user has blocked you.");
        if (Api.empty(text)) throw new ApiError("chat.message.empty", "The message is empty.");
        Photo photo = null;
        if ("photo".equals(type)) {
            photo = s.photos.get(text);
            if (photo == null || !photo.chat || !photo.ownerId.equals(v.id)) throw new ApiError("chat.load.image.error", "This photo was not found.");
        } else if (!"default".equals(type) && !"giphy".equals(type)) {
            throw new ApiError("chat.message.type", "Unknown message type.");
        }
        boolean firstMessage = (boolean) Views.viewerRelated(ctx, to).get("freeMessage");
        if (inExperiment(v, "credits.v2.exp") && !v.isVip) {
            if (v.freeMessagesLeft > 0) {
                v.freeMessagesLeft--;
                v.freeMessagesUsed = true;
            } else {
                charge(s, v, "v2_purchase_chat");
            }
        } else if (inExperiment(v, "credits.exp") && !v.isVip && firstMessage) {
            charge(s, v, "purchase_chat");
        } else if (!v.isVip && firstMessage && v.freeMessagesLeft > 0) {
            // Elsewhere the first message to someone is one of the free messages, as FrChat counts it.
            v.freeMessagesLeft--;
            v.freeMessagesUsed = true;
        }
        // A photo message is shown as a default message with its photo.
        Message m = s.addMessage(v, to, "photo".equals(type) ? "default" : type, "default".equals(type) ? text : null);
        if ("giphy".equals(type)) m.giphyId = text;
        if (photo != null) m.photoId = photo.id;
        payload.put("message", Views.message(ctx, m));
        payload.put("node", Views.user(ctx, to));
        emitMessage(ctx, m, 4);
    }

    private static void charge(Store s, User v, String feature) {
        int price = price(s, feature);
        if (v.coins < price) throw new ApiError("coins.not.enough", "You do not have enough coins.");
        v.coins -= price;
    }

    /** Event 4 (message), 15 (gift) or 60 (match) to the partner's sockets, in the form socket/SocketMessage reads. */
    static void emitMessage(Ctx ctx, Message m, int event) {
        User from = ctx.store.users.get(m.fromId), to = ctx.store.users.get(m.toId);
        Ctx partner = new Ctx(ctx.store, ctx.baseUrl, null);
        partner.user = to;
        Map<String, Object> conversation = new LinkedHashMap<>();
        conversation.put("extended", m.type);
        conversation.put("unreadMessagesCount", Views.messages(partner, from).get("unreadCount"));
        conversation.put("dt", m.dt);
        Map<String, Object> counters = ctx.store.counters(to);
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("e", event);
        e.put("fromGlobalId", from.id);
        e.put("messageId", m.id);
        e.put("messageText", m.text);
        e.put("giphyId", m.giphyId);
        e.put("giftGlobalId", m.giftId);
        e.put("photo", Views.message(ctx, m).get("photo"));
        e.put("dt", m.dt);
        e.put("conversationData", conversation);
        e.put("canWriteMessages", ctx.store.blockedEitherWay(from, to) ? 0 : 1);
        e.put("freeMessage", (boolean) Views.viewerRelated(partner, from).get("freeMessage") ? 1 : 0);
        e.put("newMessagesCount", counters.get("newMessagesCount"));
        e.put("newNotificationsCount", counters.get("newNotificationsCount"));
        ctx.store.emitter.emit(to.id, String.valueOf(event), e);
    }

    /** mark_chats_as_viewed: the given chats, or all of them for an empty list; each sender learns it (event 27). */
    @SuppressWarnings("unchecked")
    private static void markChatsAsViewed(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        User v = Api.requireUser(ctx);
        List<String> ids = (List<String>) in.get("userIds");
        Set<String> readers = new LinkedHashSet<>();
        for (Message m : ctx.store.messages) {
            if (m.toId.equals(v.id) && !m.viewed && (ids == null || ids.isEmpty() || ids.contains(m.fromId))) {
                m.viewed = true;
                readers.add(m.fromId);
            }
        }
        for (String sender : readers) ctx.store.emitter.emit(sender, "27", Map.of("e", 27, "fromGlobalId", v.id));
    }

    /** hide_chats: the chats leave the viewer's list (with their messages) until a new message comes. */
    @SuppressWarnings("unchecked")
    private static void hideChats(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        User v = Api.requireUser(ctx);
        List<String> ids = (List<String>) in.get("userIds");
        if (ids == null) return;
        for (String id : ids) {
            User u = ctx.store.users.get(id);
            if (u == null) continue;
            int lastId = 0;
            for (Message m : ctx.store.conversation(v, u)) {
                lastId = Math.max(lastId, m.dbId);
                if (m.toId.equals(v.id)) m.viewed = true;
            }
            ctx.store.chatHiddenUpTo.put(v.id + "|" + u.id, lastId);
        }
    }

    /** delete_chat_message: only the sender deletes a message; it goes for both, and the partner learns it (event 72). */
    private static void deleteChatMessage(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        User v = Api.requireUser(ctx);
        Message m = message(ctx, Api.string(in, "chatMessageId"));
        if (m == null || !m.fromId.equals(v.id)) throw new ApiError("chat.message.not.found", "This message was not found.");
        ctx.store.messages.remove(m);
        ctx.store.emitter.emit(m.toId, "72", Map.of("e", 72, "fromGlobalId", v.id, "chatMessageId", m.id));
    }

    /** delayed_chat: the viewer wants to chat; the user gets a wants_chat message, once. */
    private static void delayedChat(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        User v = Api.requireUser(ctx);
        User to = partner(ctx, Api.string(in, "userId"));
        for (Message m : ctx.store.messages) {
            if (m.fromId.equals(v.id) && m.toId.equals(to.id) && "wants_chat".equals(m.type)) return;
        }
        emitMessage(ctx, ctx.store.addMessage(v, to, "wants_chat", null), 11);
    }

    /**
     * send_gift: a free gift once a day, any gift for VIP; in the credits models a gift costs coins; else the
     * gift needs VIP.
     */
    @SuppressWarnings("unchecked")
    private static void sendGift(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        User v = Api.requireUser(ctx);
        Store s = ctx.store;
        User to = partner(ctx, Api.string(in, "userId"));
        if (s.blockedEitherWay(v, to)) throw new ApiError("chat.blocked", "You cannot send gifts to this user.");
        Map<String, Object> gift = null;
        for (Map<String, Object> g : (List<Map<String, Object>>) s.appConfig.get("gifts")) {
            if (g.get("id").equals(Api.string(in, "giftId"))) gift = g;
        }
        if (gift == null) throw new ApiError("gift.not.found", "This gift was not found.");
        int now = Store.now();
        if (Boolean.TRUE.equals(gift.get("free")) && now >= v.nextGiftDt) {
            v.nextGiftDt = now + 86400;
        } else if (!v.isVip) {
            if (!Views.inCreditsModel(v)) throw new ApiError("gift.vip", "Gifts are a VIP feature.");
            charge(s, v, "gift");
        }
        v.lastDayGiftsCount++;
        Message m = s.addMessage(v, to, "gift", (String) gift.get("message"));
        m.giftId = (String) gift.get("id");
        emitMessage(ctx, m, 15);
    }
}
