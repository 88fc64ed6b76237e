package com.alrobex.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase read from the store's INAPP_PURCHASE_DATA JSON. An instance that was never filled, or
 * whose JSON did not parse, reports isSuccessParsing() false.
 */
public class Purchase {

    private String orderId;
    private String productId;
    private String purchaseToken;
    private boolean successParsing;

    /**
     * Parses the purchase JSON. A null or malformed text, or one without a productId or
     * purchaseToken, leaves successParsing false.
     */
    public void setValues(String purchaseData) {
        successParsing = false;
        if (purchaseData == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(purchaseData);
            orderId = json.optString("orderId", null);
            productId = json.getString("productId");
            purchaseToken = json.getString("purchaseToken");
            successParsing = true;
        } catch (JSONException e) {
            successParsing = false;
        }
    }

    public boolean isSuccessParsing() {
        return successParsing;
    }
}
