/* Stand-in for the Google Play Billing library's BillingClientStateListener (see BillingClient). */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
}
