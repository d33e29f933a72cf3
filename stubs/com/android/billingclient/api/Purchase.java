/* Stand-in for the Google Play Billing library's Purchase: reads its JSON (see BillingClient). */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {

    private final JSONObject json;
    boolean acknowledged;

    /**
     * Unlike the library's constructor, this one takes only the JSON and no signature.
     */
    public Purchase(String jsonPurchaseInfo) throws JSONException {
        json = new JSONObject(jsonPurchaseInfo);
        acknowledged = json.optBoolean("acknowledged");
    }

    public String getSku() {
        return json.optString("productId");
    }

    /** 1 purchased, 2 pending (purchaseState 4 in the JSON). */
    public int getPurchaseState() {
        return json.optInt("purchaseState") == 4 ? 2 : 1;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public static class PurchasesResult {

        private final List<Purchase> purchases;

        PurchasesResult(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
