/*
 * Stand-in for the Google Play Billing library's BillingClient (billing is not rebuilt; see README).
 * It answers unpaid: the connection succeeds, a details query answers each requested product id
 * with its id and type and no price, a purchase flow ends with BILLING_UNAVAILABLE and no purchase,
 * and no purchase is owned. A purchase exists only after a test's own call to setPurchase.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    private static Purchase purchase;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Tests only: stands for a purchase made in the store; null removes it. */
    public static void setPurchase(Purchase owned) {
        purchase = owned;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(0));
    }

    public boolean isReady() {
        return ready;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.skus) {
                details.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", params.type).toString()));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // Answers OK even before startConnection; the Play library then answers
        // SERVICE_DISCONNECTED.
        responseListener.onSkuDetailsResponse(new BillingResult(0), details);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> owned = new ArrayList<>();
        if (purchase != null) {
            owned.add(purchase);
        }
        return new Purchase.PurchasesResult(owned);
    }

    /** Answers the purchases listener: OK with the test's purchase of that product, else BILLING_UNAVAILABLE (3). */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        boolean paid = purchase != null && purchase.getSku().equals(params.skuDetails.getSku());
        BillingResult result = new BillingResult(paid ? 0 : 3);
        listener.onPurchasesUpdated(result, paid ? Collections.singletonList(purchase) : null);
        return result;
    }

    /** Acknowledges the owned purchase with that token (OK), else answers ITEM_NOT_OWNED (8). */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        boolean owned = purchase != null && purchase.getPurchaseToken().equals(params.purchaseToken);
        if (owned) {
            purchase.acknowledged = true;
        }
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(owned ? 0 : 8));
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing here; the Play library's build() throws unless this was called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
