/*
 * Process-wide mutable settings shared by the ad code: ad unit and placement ids, interstitial
 * pacing flags, promo-app visibility switches, and four PromoApp lists that the Volley response
 * listeners append to. scheduleReset works with the ready and reloadPending flags to set ready
 * again after interstitialIntervalMs. isNetworkAvailable and isVpnConnected are stateless
 * connectivity checks. All fields are plain statics with no synchronization.
 */
package app.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import app.model.PromoApp;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPEHomeProductsAsAds.NativeLoader;

public class AppConstants {
    public static String defaultRequestId = "123";
    public static String admobInterstitialId = "0";
    public static String admobBannerId = "0";
    public static String admobNativeId = "0";
    public static String sessionToken = null;
    /**
     * Delay in milliseconds before the task posted by scheduleReset sets ready back to true; 15000
     * is 15 seconds.
     */
    public static int interstitialIntervalMs = 15000;
    public static String fbBannerPlacementId =
            "YOUR_NATIVE_AD_PLACEMENT_ID";
    public static String interstitialPlacementId =
            "YOUR_INTERSTITIAL_PLACEMENT_ID";
    public static String fbNativePlacementId =
            "YOUR_REWARDED_PLACEMENT_ID";
    /**
     * Set to true by the reset task or its fallback; scheduleReset itself never sets it to false.
     */
    public static boolean ready = true;
    public static boolean reloadPending = false;
    public static boolean preferAdmob = false;
    public static String latestVersion = "0";
    public static String privacyPolicyUrl =
            "https://apps.example/privacy-policy.html";
    /**
     * Read from NativeLoader when AppConstants is first loaded.
     */
    public static String apiPrivateKey = NativeLoader.getAPIPrivateKey();
    public static String appIdParamName = NativeLoader.getAppIdParamiterName();
    /**
     * NewAppsListener and TrendingAppsListener drop any entry whose id equals this value.
     */
    public static String appId = NativeLoader.getAppid();
    public static String aesKey = "YOUR_AES_KEY";
    public static boolean hasAdsEnabled = false;
    public static boolean showNewApps = false;
    public static boolean showTrendingApps = false;
    public static boolean showFeaturedApps = false;
    public static boolean showMoreApps = false;
    /**
     * The response listeners append to these lists without clearing them, so a repeated successful
     * response adds its entries again.
     */
    public static ArrayList<PromoApp> featuredApps = new ArrayList<>();
    public static ArrayList<PromoApp> newApps = new ArrayList<>();
    public static ArrayList<PromoApp> trendingApps = new ArrayList<>();
    public static ArrayList<PromoApp> moreApps = new ArrayList<>();

    /**
     * Toggles reloadPending. The first call sets the flag and posts a task that, after
     * interstitialIntervalMs, sets ready to true and clears the flag. A second call before the
     * task fires just clears the flag, but the posted task still runs and sets ready, and a third
     * call posts another task.
     */
    public static void scheduleReset() {
        if (AppConstants.reloadPending) {
            AppConstants.reloadPending = false;
        } else {
            AppConstants.reloadPending = true;
            // new Handler() binds to the calling thread's Looper and throws on a thread without
            // one, in which case the catch applies the reset immediately instead of after the
            // delay.
            try {
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                AppConstants.ready = true;
                                AppConstants.reloadPending = false;
                            }
                        },
                        AppConstants.interstitialIntervalMs
                );
            } catch (Exception e) {
                AppConstants.ready = true;
                AppConstants.reloadPending = false;
            }
        }
    }

    public static Boolean isNetworkAvailable(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo()
                : null;

        // An active network that is connected or connecting is enough to report true.
        if ((networkInfo != null && networkInfo.isConnectedOrConnecting())
                || (networkInfo != null && networkInfo.isConnected() && connectivityManager.getActiveNetworkInfo().isAvailable())) {
            return true;
        } else if (networkInfo == null || !networkInfo.isConnected()) {
            // Not connected.
            if (connectivityManager != null) {
                // With no connected active network, any WIFI or MOBILE entry that is both
                // connected and available still counts; type names are compared ignoring case.
                for (NetworkInfo tempNetworkInfo : connectivityManager.getAllNetworkInfo()) {
                    System.out.println("get network type :::" + tempNetworkInfo.getTypeName());
                    if ((tempNetworkInfo.getTypeName().equalsIgnoreCase("WIFI")
                            || tempNetworkInfo.getTypeName().equalsIgnoreCase("MOBILE"))
                            && tempNetworkInfo.isConnected() && tempNetworkInfo.isAvailable()) {
                        return true;
                    }
                }
            }
        } else {
            // HTTP probe that returns true only on a 200 response; an IOException or connect
            // timeout falls through to false. The 3000 ms limit covers connecting, not reading.
            try {
                HttpURLConnection urlc2 = (HttpURLConnection) (new URL("http://www.google.com").openConnection());
                urlc2.setConnectTimeout(3000);
                urlc2.connect();
                if (urlc2.getResponseCode() == 200) {
                    return true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns true if any interface that is up has a name containing tun, ppp or pptp. An
     * interface that is down keeps an empty name and so never matches, and a SocketException while
     * listing yields false.
     */
    public static Boolean isVpnConnected() {
        try {
            List<NetworkInterface> networkInterfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : networkInterfaceList) {
                String interfaceName = "";
                if (networkInterface.isUp()) {
                    interfaceName = networkInterface.getName();
                }
                if (interfaceName.contains("tun") || interfaceName.contains("ppp") || interfaceName.contains("pptp")) {
                    return true;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }

        return false;
    }
}
