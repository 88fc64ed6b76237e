// Part of the stand-in for the app's backend (stubs/server): the GraphQL operations of purchases: VIP, coins, boosts, spy kit, cards
// (schema: stubserver/purchases.graphqls).
// A purchase is a product of the app config (appConfig.inAppPurchases) paid either in the store
// (purchaseToken: the store purchase that the Play Billing stand-in made; each token is registered
// for one user, and registering it again for another user moves it: subscriptionMoved) or with a
// card (gateway "stripe": a payment method made by createStripePaymentMethod, or a saved card). The
// stand-in charges no card: a card that passes the checks is accepted, and no further confirmation
// step is asked for (both secrets null).
package com.alrobex.stubs.server;

import com.alrobex.stubs.server.Api.Ctx;
import com.alrobex.stubs.server.Store.User;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.alrobex.stubs.server.Api.mutation;
import static com.alrobex.stubs.server.Api.requireUser;
import static com.alrobex.stubs.server.Api.string;

/**
 * Wires the profile fields and purchase mutations to handlers that change the requesting user's
 * coins, boosts, VIP or spy-kit state and saved cards, and the store's shared purchaseTokens and
 * paymentMethods maps; console serves the staff endpoints while holding the store's lock.
 */
final class ApiPurchases {

    private static final int DAY = 24 * 3600;

    private ApiPurchases() {
    }

    static void wire(RuntimeWiring.Builder wiring) {
        wiring.type("Profile", t -> t
                .dataFetcher("vipSubscription", env -> owner(env).vipSubscription)
                .dataFetcher("upsale", env -> owner(env).upsale)
                .dataFetcher("stripeCards", env -> owner(env).stripeCards));
        wiring.type("Mutation", t -> t
                .dataFetcher("buyVip", mutation((c, in, p) -> buy(c, in, p, "default", "trial", "lifetime", "discount")))
                .dataFetcher("buyCoins", mutation((c, in, p) -> buy(c, in, p, "coins")))
                .dataFetcher("buyBoosts", mutation((c, in, p) -> buy(c, in, p, "boost")))
                .dataFetcher("buyUpsale", mutation((c, in, p) -> buy(c, in, p, "upsale")))
                .dataFetcher("buyBoostsForCoins", mutation(ApiPurchases::buyBoostsForCoins))
                .dataFetcher("useBoost", mutation(ApiPurchases::useBoost))
                .dataFetcher("cancelVip", mutation(ApiPurchases::cancelVip))
                .dataFetcher("cancelUpsale", mutation(ApiPurchases::cancelUpsale))
                .dataFetcher("createStripePaymentMethod", mutation(ApiPurchases::createPaymentMethod))
                .dataFetcher("addStripeCard", mutation(ApiPurchases::addCard))
                .dataFetcher("deleteStripeCard", mutation(ApiPurchases::deleteCard))
                .dataFetcher("changeActiveStripeCard", mutation(ApiPurchases::changeActiveCard)));
    }

    /** The user whose own profile (a Views.profile map) is being answered. */
    private static User owner(DataFetchingEnvironment env) {
        return Api.ctx(env).store.users.get((String) ((Map<?, ?>) env.getSource()).get("id"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> product(Store s, String productId, String... types) {
        for (Map<String, Object> p : (List<Map<String, Object>>) s.appConfig.get("inAppPurchases")) {
            if (p.get("inAppId").equals(productId) && List.of(types).contains(p.get("type"))) return p;
        }
        throw new ApiError("product.invalid", "This product cannot be bought here.");
    }

    /** A product of one of the types, paid in the store or by card; grants what the product holds. */
    private static void buy(Ctx ctx, Map<String, Object> in, Map<String, Object> payload, String... types) {
        User u = requireUser(ctx);
        Store s = ctx.store;
        Map<String, Object> p = product(s, string(in, "productId"), types);
        String type = (String) p.get("type");
        String token = string(in, "purchaseToken");
        boolean stripe = "stripe".equals(string(in, "gateway"));
        boolean received = true;
        if (stripe) {
            card(ctx, in);
        } else {
            if (Api.empty(token)) throw new ApiError("purchase.token", "The store purchase is missing.");
            String holder = s.purchaseTokens.get(token);
            if (holder != null && !holder.equals(u.id) && (type.equals("coins") || type.equals("boost"))) {
                throw new ApiError("purchase.used", "This purchase was used already.");
            }
            s.purchaseTokens.put(token, u.id);
            if (u.id.equals(holder)) {
                // Registered before for this user (a restore): nothing is received again.
                received = false;
            } else if (holder != null) {
                payload.put("subscriptionMoved", true);
                User old = s.users.get(holder);
                if (!type.equals("upsale")) {
                    old.isVip = false;
                    old.isLifeTimeVip = false;
                    old.vipSubscription = null;
                    old.vipExpiresDate = null;
                } else {
                    old.upsale = null;
                }
            }
        }
        int amount = ((Number) p.get("durationValue")).intValue();
        boolean subscription = "subscription".equals(p.get("purchaseType"));
        String gateway = stripe ? "stripe" : "google";
        switch (type) {
            case "coins":
                if (received) u.coins += amount;
                if (subscription) u.hasActiveCoinsSubscription = true;
                break;
            case "boost":
                if (received) u.boostsCount += amount;
                if (subscription) u.hasActiveBoostsSubscription = true;
                break;
            case "upsale":
                Map<String, Object> upsale = new LinkedHashMap<>();
                upsale.put("id", Store.gid("upsale:" + p.get("inAppId")));
                upsale.put("gateway", gateway);
                upsale.put("canceled", false);
                u.upsale = upsale;
                break;
            default:
                u.isVip = true;
                if (type.equals("trial")) u.usedTrial = true;
                if (type.equals("lifetime")) {
                    u.isLifeTimeVip = true;
                    u.vipExpiresDate = null;
                    u.vipSubscription = null;
                    break;
                }
                String text = String.valueOf(p.get("durationText"));
                int days = text.contains("day") ? amount : amount * 30;
                int from = received && u.vipExpiresDate != null && u.vipExpiresDate > Store.now() ? u.vipExpiresDate : Store.now();
                if (received || u.vipExpiresDate == null) u.vipExpiresDate = from + days * DAY;
                u.vipDaysCount = Math.max(0, (u.vipExpiresDate - Store.now()) / DAY);
                Map<String, Object> sub = new LinkedHashMap<>();
                sub.put("inAppId", p.get("inAppId"));
                sub.put("gateway", gateway);
                sub.put("validToDt", u.vipExpiresDate);
                sub.put("canceledSubscription", false);
                u.vipSubscription = sub;
                break;
        }
        payload.put("amountReceived", received ? ((Number) p.get("price")).doubleValue() : 0.0);
        payload.put("paymentIntentSecret", null);
        payload.put("pendingSetupSecret", null);
    }

    /** The card a card payment uses: a saved card (stripeCardId) or a payment method (stripeCharge). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> card(Ctx ctx, Map<String, Object> in) {
        User u = ctx.user;
        String cardId = string(in, "stripeCardId");
        if (cardId != null) {
            for (Map<String, Object> c : u.stripeCards) {
                if (c.get("id").equals(cardId)) return c;
            }
            throw new ApiError("stripe.card", "This card was not found.");
        }
        Map<String, Object> charge = (Map<String, Object>) in.get("stripeCharge");
        Map<String, Object> method = charge == null ? null : ctx.store.paymentMethods.get(string(charge, "paymentMethod"));
        if (method == null) throw new ApiError("stripe.card", "Your card was declined.");
        return method;
    }

    @SuppressWarnings("unchecked")
    private static void buyBoostsForCoins(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        User u = requireUser(ctx);
        String pack = string(in, "boostPackage");
        int count = "1boost".equals(pack) ? 1 : "5boosts".equals(pack) ? 5 : "10boosts".equals(pack) ? 10 : 0;
        Integer price = null;
        for (Map<String, Object> f : (List<Map<String, Object>>) ctx.store.appConfig.get("featuresForCoins")) {
            if (f.get("id").equals(pack)) price = Integer.valueOf(f.get("value").toString());
        }
        if (count == 0 || price == null) throw new ApiError("boosts.package", "Unknown boost package.");
        if (u.coins < price) throw new ApiError("coins.not.enough", "You don't have enough coins.");
        u.coins -= price;
        u.boostsCount += count;
    }

    private static void useBoost(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        User u = requireUser(ctx);
        Object between = ctx.store.appConfig.get("timeBetweenBoosts");
        int interval = between instanceof Number ? ((Number) between).intValue() : 0;
        if (u.boostsCount <= 0) throw new ApiError("boosts.have.not", "You have no boosts.");
        if (u.boostsLastUsed != null && Store.now() - u.boostsLastUsed < interval) {
            throw new ApiError("boosts.interval", "Your boost is still active.");
        }
        u.boostsCount -= 1;
        u.boostsLastUsed = Store.now();
    }

    private static void cancelVip(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        User u = requireUser(ctx);
        if (u.vipSubscription == null) throw new ApiError("subscription.not.found", "You have no subscription.");
        u.vipSubscription.put("canceledSubscription", true);
    }

    private static void cancelUpsale(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        User u = requireUser(ctx);
        if (u.upsale == null) throw new ApiError("upsale.not.found", "You have no spy kit.");
        u.upsale.put("canceled", true);
    }

    @SuppressWarnings("unchecked")
    private static void createPaymentMethod(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        requireUser(ctx);
        Map<String, Object> card = (Map<String, Object>) in.get("creditCardInput");
        String number = String.valueOf(card.get("number")).replaceAll("\\s", "");
        int month, year;
        try {
            month = Integer.parseInt(string(card, "expMonth"));
            year = Integer.parseInt(string(card, "expYear"));
        } catch (NumberFormatException e) {
            throw new ApiError("stripe.card.expiry", "The expiry date is not valid.");
        }
        if (year < 100) year += 2000;
        if (!number.matches("\\d{13,19}") || !luhn(number)) throw new ApiError("stripe.card.number", "The card number is not valid.");
        if (month < 1 || month > 12 || java.time.YearMonth.of(year, month).isBefore(java.time.YearMonth.now())) {
            throw new ApiError("stripe.card.expiry", "The card has expired.");
        }
        if (!String.valueOf(card.get("cvc")).matches("\\d{3,4}")) throw new ApiError("stripe.card.cvc", "The security code is not valid.");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", "pm_" + ctx.store.newToken());
        m.put("isActive", false);
        // Here the brand comes from the first digit alone, unlike Stripe, which tells card
        // networks apart by longer prefixes: every number starting with 3 becomes amex, though
        // Stripe reports some of them as diners or jcb, and Mastercard's 2-series and Discover
        // numbers come out as unknown.
        m.put("brand", number.startsWith("4") ? "visa" : number.startsWith("5") ? "mastercard" : number.startsWith("3") ? "amex" : "unknown");
        m.put("last4", number.substring(number.length() - 4));
        m.put("expMonth", String.valueOf(month));
        m.put("expYear", String.valueOf(year));
        ctx.store.paymentMethods.put((String) m.get("id"), m);
        payload.put("paymentMethodId", m.get("id"));
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static void addCard(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        User u = requireUser(ctx);
        Map<String, Object> card = new LinkedHashMap<>(card(ctx, in));
        card.put("id", Store.gid("card:" + card.get("id")));
        u.stripeCards.removeIf(c -> c.get("id").equals(card.get("id")));
        card.put("isActive", u.stripeCards.isEmpty());
        u.stripeCards.add(card);
        payload.put("paymentIntentSecret", null);
        payload.put("pendingSetupSecret", null);
    }

    private static void deleteCard(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        User u = requireUser(ctx);
        boolean wasActive = savedCard(u, string(in, "cardId")).get("isActive").equals(true);
        u.stripeCards.removeIf(c -> c.get("id").equals(string(in, "cardId")));
        if (wasActive && !u.stripeCards.isEmpty()) u.stripeCards.get(0).put("isActive", true);
    }

    private static void changeActiveCard(Ctx ctx, Map<String, Object> in, Map<String, Object> payload) {
        User u = requireUser(ctx);
        Map<String, Object> active = savedCard(u, string(in, "cardId"));
        for (Map<String, Object> c : u.stripeCards) c.put("isActive", c == active);
    }

    private static Map<String, Object> savedCard(User u, String cardId) {
        for (Map<String, Object> c : u.stripeCards) {
            if (c.get("id").equals(cardId)) return c;
        }
        throw new ApiError("stripe.card", "This card was not found.");
    }

    /**
     * The service's staff console: POST /experiments {"email", "name", "params"?} puts a user in an
     * A/B experiment (e.g. credits.exp, the coins model); POST /offers {"email"} sends the user
     * Ashley's special offer (socket event 74) when they are not VIP. Answers 404 for an unknown
     * email. POST /ads {"email", "placement", "link"} shows the user an ad campaign's ad there.
     */
    @SuppressWarnings("unchecked")
    static void console(HttpExchange ex, Store store) throws IOException {
        Map<String, Object> in = new Gson().fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), Map.class);
        int status;
        synchronized (store) {
            User u = "POST".equals(ex.getRequestMethod()) && in != null ? store.userByEmail(string(in, "email")) : null;
            if (u != null && ex.getRequestURI().getPath().startsWith("/ads")) {
                Map<String, Object> ad = new LinkedHashMap<>();
                ad.put("images", Map.of("mobile", "{base}/img/ad-" + string(in, "placement") + ".png"));
                ad.put("link", string(in, "link"));
                ad.put("placement", string(in, "placement"));
                u.ads.add(ad);
            } else if (u != null && ex.getRequestURI().getPath().startsWith("/offers")) {
                if (!u.isVip) store.emitter.emit(u.id, "74", Map.of("e", 74, "event", "74"));
            } else if (u != null && !Api.empty(string(in, "name"))) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("name", string(in, "name"));
                e.put("params", string(in, "params"));
                u.experiments.add(e);
            }
            status = u == null ? 404 : 200;
        }
        ex.sendResponseHeaders(status, -1);
        ex.close();
    }
}
