package app.ui.listeners;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import c.a.a.a.d0;
import c.a.a.a.e0;
import c.a.a.a.k;
import c.a.a.a.l;
import c.a.a.a.t;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AppConstants;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_BuyActivity;

public class BuyActivitySkuListener implements SkuDetailsResponseListener {
    public final FCPE_BuyActivity activity;

    public BuyActivitySkuListener(FCPE_BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.a != 0 || skuDetailsList.isEmpty()) {
            Toast.makeText(activity, "Something Went Wrong! Please Try After Sometime!", Toast.LENGTH_SHORT).show();
            return;
        }

        for (SkuDetails skuDetails : skuDetailsList) {
            if (skuDetails.getSku().equals("funny_clown_photo_editor_rs50")) {
                activity.buyButton.setText(skuDetails.getPrice() + " (85% OFF)");
                String price = skuDetails.getPrice();
                String description = skuDetails.b.optString("description");
                String trialPeriod = skuDetails.b.optString("freeTrialPeriod");
                String iconUrl = skuDetails.b.optString("iconUrl");
                String origAmount = skuDetails.b.has("original_price") ? skuDetails.b.optString("original_price") : skuDetails.getPrice();
                String currency = skuDetails.b.optString("price_currency_code");
                String sku = skuDetails.getSku();
                String subscriptionPeriod = skuDetails.b.optString("subscriptionPeriod");
                String title = skuDetails.b.optString("title");
                String type = skuDetails.getType();

                BillingClientImpl billingClient = (BillingClientImpl) activity.billingClient;
                Purchase.PurchasesResult purchasesResult;
                if (!billingClient.isReady()) {
                    purchasesResult = new Purchase.PurchasesResult(t.l, null);
                } else if (TextUtils.isEmpty("inapp")) {
                    c.c.b.b.e.g.a_2.b("BillingClient", "Please provide a valid SKU type.");
                    purchasesResult = new Purchase.PurchasesResult(t.f, null);
                } else {
                    Future future = billingClient.e(new l(billingClient, "inapp"), 5000L, null);
                    try {
                        purchasesResult = (Purchase.PurchasesResult) future.get(5000L, TimeUnit.MILLISECONDS);
                    } catch (TimeoutException | CancellationException e2) {
                        purchasesResult = new Purchase.PurchasesResult(t.m, null);
                    } catch (Exception e3) {
                        purchasesResult = new Purchase.PurchasesResult(t.j, null);
                    }
                }

                List<Purchase> myPurchases = purchasesResult.a;
                boolean purchased = false;
                if (myPurchases != null) {
                    for (Purchase purchase : myPurchases) {
                        if (purchase.c.optString("productId").equals("funny_clown_photo_editor_rs50")) {
                            activity.purchaseStore.setPurchased(true);
                            AppConstants.hasAdsEnabled = true;
                            Toast.makeText(activity, "App Is Already Purchased!", Toast.LENGTH_SHORT).show();
                            purchased = true;
                            activity.buyButton.setVisibility(View.GONE);
                            activity.onBackPressed();
                            break;
                        }
                    }
                } else {
                    Toast.makeText(activity, "Something Went Wrong! Please Try After Sometime!", Toast.LENGTH_SHORT).show();
                }
                if (!purchased) {
                    activity.loadingBar.setVisibility(View.GONE);
                    activity.buyButton.setClickable(true);
                    activity.buyButton.setVisibility(View.VISIBLE);
                    activity.buyButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SkuDetails details = skuDetails;
                            ArrayList skuList = new ArrayList();
                            skuList.add(details);
                            BillingFlowParams params = new BillingFlowParams();
                            if (skuList.isEmpty()) {
                                throw new IllegalArgumentException("SkuDetails must be provided.");
                            }
                            for (Object obj : skuList) {
                                if (obj == null) {
                                    throw new IllegalArgumentException("SKU cannot be null.");
                                }
                            }
                            if (skuList.size() > 1) {
                                SkuDetails firstSku = (SkuDetails) skuList.get(0);
                                String firstType = firstSku.getType();
                                for (Object obj : skuList) {
                                    if (!firstType.equals("play_pass_subs") && !((SkuDetails) obj).getType().equals("play_pass_subs") && !firstType.equals(((SkuDetails) obj).getType())) {
                                        throw new IllegalArgumentException("SKUs should have the same type.");
                                    }
                                }
                                String firstPackage = firstSku.d();
                                for (Object obj : skuList) {
                                    if (!firstType.equals("play_pass_subs") && !((SkuDetails) obj).getType().equals("play_pass_subs") && !firstPackage.equals(((SkuDetails) obj).d())) {
                                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                                    }
                                }
                            }
                            params.a = !((SkuDetails) skuList.get(0)).d().isEmpty();
                            params.b = null;
                            params.e = null;
                            params.c = null;
                            params.d = null;
                            params.f = 0;
                            params.g = skuList;
                            params.h = false;

                            BillingClientImpl client = (BillingClientImpl) activity.billingClient;
                            if (!client.isReady()) {
                                BillingResult disconnectedResult = t.l;
                                ((FCPE_BuyActivity) client.d.b.a).onPurchasesUpdated(disconnectedResult, null);
                                return;
                            }
                            ArrayList selectedSkus = new ArrayList();
                            selectedSkus.addAll(params.g);
                            SkuDetails firstDetails = (SkuDetails) selectedSkus.get(0);
                            String skuType = firstDetails.getType();
                            if (skuType.equals("subs") && !client.h) {
                                c.c.b.b.e.g.a_2.b("BillingClient", "Current client doesn't support subscriptions.");
                                BillingResult subsResult = t.n;
                                ((FCPE_BuyActivity) client.d.b.a).onPurchasesUpdated(subsResult, null);
                                return;
                            }

                            String oldSku = params.c;
                            boolean hasSkuPackageName = false;
                            if (oldSku != null && !client.i) {
                                c.c.b.b.e.g.a_2.b("BillingClient", "Current client doesn't support subscriptions update.");
                                BillingResult updateResult = t.o;
                                ((FCPE_BuyActivity) client.d.b.a).onPurchasesUpdated(updateResult, null);
                                return;
                            }

                            boolean noExtraParams = (params.h || params.b != null || params.e != null || params.f != 0 || params.a) ? false : true;
                            if (!noExtraParams && !client.k) {
                                c.c.b.b.e.g.a_2.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                                BillingResult extraParamsResult = t.g;
                                ((FCPE_BuyActivity) client.d.b.a).onPurchasesUpdated(extraParamsResult, null);
                                return;
                            }

                            if (selectedSkus.size() > 1 && !client.p) {
                                c.c.b.b.e.g.a_2.b("BillingClient", "Current client doesn't support multi-item purchases.");
                                BillingResult multiItemResult = t.p;
                                ((FCPE_BuyActivity) client.d.b.a).onPurchasesUpdated(multiItemResult, null);
                                return;
                            }

                            String skuListText = "";
                            for (int i = 0; i < selectedSkus.size(); i++) {
                                skuListText = skuListText + selectedSkus.get(i);
                                if (i < selectedSkus.size() - 1) {
                                    skuListText = skuListText.concat(", ");
                                }
                            }
                            c.c.b.b.e.g.a_2.a("BillingClient", "Constructing buy intent for " + skuListText + ", item type: " + skuType);
                            Future buyFuture;
                            if (client.k) {
                                boolean api9Supported = client.l;
                                boolean pendingPurchasesEnabled = client.q;
                                String libraryVersion = client.b;
                                Bundle bundle = new Bundle();
                                bundle.putString("playBillingLibraryVersion", libraryVersion);
                                if (params.f != 0) {
                                    bundle.putInt("prorationMode", params.f);
                                }
                                if (!TextUtils.isEmpty(params.b)) {
                                    bundle.putString("accountId", params.b);
                                }
                                if (!TextUtils.isEmpty(params.e)) {
                                    bundle.putString("obfuscatedProfileId", params.e);
                                }
                                if (params.h) {
                                    bundle.putBoolean("vr", true);
                                }
                                if (!TextUtils.isEmpty(params.c)) {
                                    String[] oldSkus = new String[1];
                                    oldSkus[0] = params.c;
                                    bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(oldSkus)));
                                }
                                if (!TextUtils.isEmpty(params.d)) {
                                    bundle.putString("oldSkuPurchaseToken", params.d);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("paymentsPurchaseParams", null);
                                }
                                if (api9Supported && pendingPurchasesEnabled) {
                                    bundle.putBoolean("enablePendingPurchases", true);
                                }
                                ArrayList skuDetailsTokens = new ArrayList();
                                ArrayList offerIdTokens = new ArrayList();
                                ArrayList offerIds = new ArrayList();
                                ArrayList offerTypes = new ArrayList();
                                boolean hasOfferIdTokens = false;
                                boolean hasOfferIds = false;
                                boolean hasOfferTypes = false;
                                for (Object obj : selectedSkus) {
                                    SkuDetails item = (SkuDetails) obj;
                                    if (!item.b.optString("skuDetailsToken").isEmpty()) {
                                        skuDetailsTokens.add(item.b.optString("skuDetailsToken"));
                                    }
                                    String originalJson = item.a;
                                    String offerIdToken = "";
                                    try {
                                        offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                    } catch (JSONException ignored) {
                                    }
                                    String offerId = item.b.optString("offer_id");
                                    int optInt = item.b.optInt("offer_type");
                                    offerIdTokens.add(offerIdToken);
                                    hasOfferIdTokens |= !TextUtils.isEmpty(offerIdToken);
                                    offerIds.add(offerId);
                                    hasOfferIds |= !TextUtils.isEmpty(offerId);
                                    offerTypes.add(Integer.valueOf(optInt));
                                    hasOfferTypes |= optInt != 0;
                                }
                                if (!skuDetailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (hasOfferIdTokens) {
                                    if (!client.n) {
                                        BillingResult offerTokenResult = t.h;
                                        ((FCPE_BuyActivity) client.d.b.a).onPurchasesUpdated(offerTokenResult, null);
                                        return;
                                    }
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                }
                                if (hasOfferIds) {
                                    bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                }
                                if (hasOfferTypes) {
                                    bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                }
                                if (!TextUtils.isEmpty(firstDetails.d())) {
                                    bundle.putString("skuPackageName", firstDetails.d());
                                    hasSkuPackageName = true;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("accountName", null);
                                }
                                if (selectedSkus.size() > 1) {
                                    ArrayList additionalSkus = new ArrayList(selectedSkus.size() - 1);
                                    ArrayList additionalSkuTypes = new ArrayList(selectedSkus.size() - 1);
                                    for (int i = 1; i < selectedSkus.size(); i++) {
                                        additionalSkus.add(((SkuDetails) selectedSkus.get(i)).getSku());
                                        additionalSkuTypes.add(((SkuDetails) selectedSkus.get(i)).getType());
                                    }
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                                if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                    bundle.putString("proxyPackage", proxyPackage);
                                    try {
                                        bundle.putString("proxyPackageVersion", client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        bundle.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                int apiVersion = client.o && hasSkuPackageName ? 15 : api9Supported ? 9 : params.h ? 7 : 6;
                                buyFuture = client.e(new d0(client, apiVersion, firstDetails, skuType, params, bundle), 5000L, null);
                            } else {
                                if (params.c != null) {
                                    buyFuture = client.e(new e0(client, params, firstDetails), 5000L, null);
                                } else {
                                    buyFuture = client.e(new k(client, firstDetails, skuType), 5000L, null);
                                }
                            }

                            try {
                                Bundle buyIntentBundle = (Bundle) buyFuture.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = c.c.b.b.e.g.a_2.d(buyIntentBundle, "BillingClient");
                                c.c.b.b.e.g.a_2.e(buyIntentBundle, "BillingClient");
                                if (responseCode != 0) {
                                    c.c.b.b.e.g.a_2.b("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                    BillingResult errorResult = new BillingResult();
                                    errorResult.a = responseCode;
                                    client.d(errorResult);
                                    return;
                                }
                                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                activity.startActivity(intent);
                            } catch (TimeoutException | CancellationException e) {
                                c.c.b.b.e.g.a_2.b("BillingClient", "Time out while launching billing flow: ; for sku: " + skuListText + "; try to reconnect");
                                BillingResult timeoutResult = t.m;
                                ((FCPE_BuyActivity) client.d.b.a).onPurchasesUpdated(timeoutResult, null);
                                return;
                            } catch (Exception e2) {
                                c.c.b.b.e.g.a_2.b("BillingClient", "Exception while launching billing flow: ; for sku: " + skuListText + "; try to reconnect");
                                BillingResult failureResult = t.l;
                                ((FCPE_BuyActivity) client.d.b.a).onPurchasesUpdated(failureResult, null);
                                return;
                            }
                            BillingResult okResult = t.k;

                        }
                    });
                }
            }
        }

    }
}
