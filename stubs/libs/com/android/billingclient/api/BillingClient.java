/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing 4.0.0), written from the
 * app's calls (managers/InAppBillingManager, and the response codes that the purchase screens
 * compare). Billing is a service this project does not rebuild, so the stand-in is a store that
 * takes no payment:
 *  - startConnection reports OK and the client is ready;
 *  - querySkuDetailsAsync answers with the requested products of the store catalogue, which the
 *    app's backend stand-in (stubs/server) serves at GET <alrobex.api.url>billing/skus?type=subs|inapp
 *    (computed from the products of its app config). Without the system property alrobex.api.url
 *    the catalogue is empty; when the server cannot be reached the answer is SERVICE_UNAVAILABLE;
 *  - queryPurchases answers OK with no purchases: nothing is owned;
 *  - a launched billing flow never completes: the PurchasesUpdatedListener gets BILLING_UNAVAILABLE
 *    (the store refuses payment) and no purchase;
 *  - consumeAsync answers ITEM_NOT_OWNED, as nothing is owned.
 * Only tests may switch the store to paid (setTestPaid(true)): a launched flow then completes with
 * OK and a Purchase of the chosen product, which queryPurchases returns from then on (until it is
 * consumed or setTestPaid(false) empties the store again).
 * Every answer of an ...Async call and of the listeners arrives on the main thread, as with the
 * real client; nothing arrives after endConnection.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;

public final class BillingClient {

    /** The response codes of a BillingResult. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int DEVELOPER_ERROR = 5;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    /** The kinds of product. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    // ------------------------------------------------------------ the store, shared by all clients

    /** Whether the store takes payment; only tests set it (setTestPaid). */
    private static boolean sTestPaid;

    /** What the store's account owns, by SkuType; empty unless a test made the store paid. */
    private static final Map<String, List<Purchase>> sOwned = new LinkedHashMap<>();

    private static final ExecutorService NETWORK = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "billing-stand-in");
        t.setDaemon(true);
        return t;
    });

    /**
     * For tests only; no app code calls it. true: the store takes payment, so a launched billing
     * flow completes with OK and a purchased Purchase of the chosen product, which queryPurchases
     * returns afterwards. false (the default): the store is unpaid again and owns nothing.
     */
    public static synchronized void setTestPaid(boolean paid) {
        sTestPaid = paid;
        if (!paid) {
            sOwned.clear();
        }
    }

    // ------------------------------------------------------------ one client

    private final Context mContext;
    private final PurchasesUpdatedListener mListener;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private volatile boolean mReady;
    private volatile boolean mEnded;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        mContext = context;
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(BillingClientStateListener listener) {
        if (mEnded) {
            post(listener, l -> l.onBillingSetupFinished(result(BillingResponseCode.DEVELOPER_ERROR,
                    "this client was closed by endConnection; build a new one")));
            return;
        }
        mMain.post(() -> {
            if (!mEnded) {
                mReady = true;
                listener.onBillingSetupFinished(result(BillingResponseCode.OK, null));
            }
        });
    }

    public void endConnection() {
        mReady = false;
        mEnded = true;
    }

    public boolean isReady() {
        return mReady;
    }

    /** The purchases the account owns of that type, read at once. */
    public Purchase.PurchasesResult queryPurchases(@SkuType String skuType) {
        if (!mReady) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), null);
        }
        synchronized (BillingClient.class) {
            List<Purchase> owned = sOwned.get(skuType);
            return new Purchase.PurchasesResult(result(BillingResponseCode.OK, null),
                    owned == null ? new ArrayList<>() : new ArrayList<>(owned));
        }
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!mReady) {
            post(listener, l -> l.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"),
                    new ArrayList<>()));
            return;
        }
        NETWORK.execute(() -> {
            BillingResult answer;
            List<SkuDetails> details = new ArrayList<>();
            try {
                details.addAll(catalogue(params.getSkuType(), new HashSet<>(params.getSkusList())));
                answer = result(BillingResponseCode.OK, null);
            } catch (Exception e) {
                details.clear();
                answer = result(BillingResponseCode.SERVICE_UNAVAILABLE, "the store catalogue cannot be read: " + e);
            }
            BillingResult finalAnswer = answer;
            post(listener, l -> l.onSkuDetailsResponse(finalAnswer, details));
        });
    }

    /**
     * Shows the store's purchase screen for the product; its outcome goes to the
     * PurchasesUpdatedListener. The returned result says whether the screen could be shown.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!mReady) {
            return finishFlow(result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), null);
        }
        SkuDetails skuDetails = params.getSkuDetails();
        String type = skuDetails.getType().isEmpty() ? SkuType.INAPP : skuDetails.getType();
        Purchase purchase;
        synchronized (BillingClient.class) {
            if (!sTestPaid) {
                finishFlow(result(BillingResponseCode.BILLING_UNAVAILABLE, "the store takes no payment"), null);
                return result(BillingResponseCode.OK, null);
            }
            for (List<Purchase> owned : sOwned.values()) {
                for (Purchase p : owned) {
                    if (p.getSkus().contains(skuDetails.getSku())) {
                        return finishFlow(result(BillingResponseCode.ITEM_ALREADY_OWNED, "already owned"), null);
                    }
                }
            }
            purchase = newPurchase(skuDetails.getSku());
            sOwned.computeIfAbsent(type, t -> new ArrayList<>()).add(purchase);
        }
        finishFlow(result(BillingResponseCode.OK, null), Collections.singletonList(purchase));
        return result(BillingResponseCode.OK, null);
    }

    /** Uses up a one-off (SkuType.INAPP) purchase, so that it can be bought again. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        BillingResult answer;
        if (!mReady) {
            answer = result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        } else {
            boolean removed = false;
            synchronized (BillingClient.class) {
                List<Purchase> owned = sOwned.get(SkuType.INAPP);
                if (owned != null) {
                    for (int i = 0; i < owned.size() && !removed; i++) {
                        if (owned.get(i).getPurchaseToken().equals(token)) {
                            owned.remove(i);
                            removed = true;
                        }
                    }
                }
            }
            answer = removed ? result(BillingResponseCode.OK, null)
                    : result(BillingResponseCode.ITEM_NOT_OWNED, "no owned one-off purchase has this token");
        }
        post(listener, l -> l.onConsumeResponse(answer, token));
    }

    // ------------------------------------------------------------ inside

    private BillingResult finishFlow(BillingResult outcome, List<Purchase> purchases) {
        post(mListener, l -> l.onPurchasesUpdated(outcome, purchases));
        return outcome;
    }

    private interface Call<L> {
        void on(L listener);
    }

    /** Runs the call on the main thread, unless the connection has been ended by then. */
    private <L> void post(L listener, Call<L> call) {
        mMain.post(() -> {
            if (!mEnded) {
                call.on(listener);
            }
        });
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private Purchase newPurchase(String sku) {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", String.format(java.util.Locale.US, "GPA.%04d-%04d-%04d-%05d",
                            random.nextInt(10000), random.nextInt(10000), random.nextInt(10000), random.nextInt(100000)))
                    .put("packageName", mContext.getPackageName())
                    .put("productId", sku)
                    .put("productIds", new JSONArray().put(sku))
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 1)
                    .put("purchaseToken", "stand-in-token." + UUID.randomUUID().toString().replace("-", ""));
            return new Purchase(json.toString());
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The products of the catalogue with the given type and ids, in the catalogue's order: empty
     * when alrobex.api.url is not set.
     */
    private static List<SkuDetails> catalogue(String type, Set<String> skus) throws Exception {
        List<SkuDetails> found = new ArrayList<>();
        String server = System.getProperty("alrobex.api.url");
        if (server == null || skus.isEmpty()) {
            return found;
        }
        URL url = new URL(new URL(server), "billing/skus?type=" + URLEncoder.encode(type, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JSONArray products = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.getJSONObject(i);
                if (skus.contains(product.optString("sku")) && type.equals(product.optString("type"))) {
                    found.add(new SkuDetails(product.toString()));
                }
            }
        } finally {
            connection.disconnect();
        }
        return found;
    }

    public static final class Builder {

        private final Context mContext;
        private PurchasesUpdatedListener mListener;

        private Builder(Context context) {
            mContext = context;
        }

        /** The stand-in never makes pending purchases; the call is accepted as the library asks for it. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public BillingClient build() {
            if (mContext == null) {
                throw new IllegalArgumentException("a Context is needed");
            }
            if (mListener == null) {
                throw new IllegalArgumentException("a PurchasesUpdatedListener is needed");
            }
            return new BillingClient(mContext.getApplicationContext() != null ? mContext.getApplicationContext() : mContext, mListener);
        }
    }
}
