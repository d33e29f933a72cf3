/*
 * Handles the splash screen's remote config response: when the flag is "1" it copies the policy
 * link, ad unit IDs, interstitial interval and latest version into AppConstants, turns the
 * show_ads codes into switches, marks the first launch done and may show the update dialog. Every
 * path ends in showStartNowButton, so startup continues whether or not the response is usable.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AppConstants;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_SplashScreen;

public class SplashConfigListener implements com.android.volley.Response.Listener<JSONObject> {

    public final FCPE_SplashScreen splashScreen;

    public SplashConfigListener(FCPE_SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            String status = jsonObject.getString("flag");
            // Any flag other than "1" leaves AppConstants unchanged and goes straight to the start
            // button.
            if (!status.equals("1")) {
                splashScreen.showStartNowButton();
                return;
            }
            // A missing key makes getJSONObject or getString throw JSONException, which jumps to
            // the catch below; fields assigned before that point keep their new values.
            JSONObject dataObject = jsonObject.getJSONObject("data");
            AppConstants.privacyPolicyUrl = dataObject.getString("policy_link");
            AppConstants.admobInterstitialId = dataObject.getString("ad_intertitial");
            AppConstants.admobBannerId = dataObject.getString("ad_banner");
            AppConstants.admobNativeId = dataObject.getString("ad_native");
            AppConstants.interstitialPlacementId = dataObject.getString("fb_intertitial");
            AppConstants.fbBannerPlacementId = dataObject.getString("fb_banner");
            AppConstants.fbNativePlacementId = dataObject.getString("fb_native");
            try {
                // A non-numeric fb_video such as "abc" throws inside this inner try and the
                // interval becomes 15000 ms, while "20000" is used as given.
                int intervalFromServer = Integer.parseInt(dataObject.getString("fb_video"));
                AppConstants.interstitialIntervalMs = intervalFromServer;
            } catch (Exception e) {
                AppConstants.interstitialIntervalMs = 15000;
            }
            AppConstants.latestVersion = dataObject.getString("version");
            AppConstants.apiPrivateKey = "";
            AppConstants.apiPrivateKey = dataObject.getString("show_ads");
            // Null fields get fixed fallback values here; sessionToken is not read from the
            // response and is only defaulted.
            if (AppConstants.admobInterstitialId == null) {
                AppConstants.admobInterstitialId = "0";
            }
            if (AppConstants.sessionToken == null) {
                AppConstants.sessionToken = "0";
            }
            if (AppConstants.admobBannerId == null) {
                AppConstants.admobBannerId = "0";
            }
            if (AppConstants.admobNativeId == null) {
                AppConstants.admobNativeId = "0";
            }
            if (AppConstants.interstitialPlacementId == null) {
                AppConstants.interstitialPlacementId = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
            }
            if (AppConstants.fbBannerPlacementId == null) {
                AppConstants.fbBannerPlacementId = "YOUR_FB_BANNER_PLACEMENT_ID";
            }
            if (AppConstants.fbNativePlacementId == null) {
                AppConstants.fbNativePlacementId = "YOUR_FB_NATIVE_PLACEMENT_ID";
            }
            // "show_ads" is a comma-separated list of option codes
            for (String flag : AppConstants.apiPrivateKey.split(",")) {
                // Codes are applied in order and unknown ones are ignored, so "1,3" sets
                // preferAdmob and showNewApps, while "1,2" ends with preferAdmob false because the
                // later code wins. The app-list switches are only ever set to true here.
                switch (flag) {
                    case "1":
                        AppConstants.preferAdmob = true;
                        break;
                    case "2":
                        AppConstants.preferAdmob = false;
                        break;
                    case "3":
                        AppConstants.showNewApps = true;
                        break;
                    case "4":
                        AppConstants.showTrendingApps = true;
                        break;
                    case "5":
                        AppConstants.showFeaturedApps = true;
                        break;
                    case "6":
                        AppConstants.showMoreApps = true;
                        break;
                }
            }

            if (AppConstants.defaultRequestId == null) {
                AppConstants.defaultRequestId = "0";
            }

            // On a first launch the isfirsttime preference is written as false with apply, so the
            // write is done in the background.
            if (splashScreen.firstTime) {
                splashScreen.prefsEditor = splashScreen.launchPrefs.edit();
                splashScreen.prefsEditor.putBoolean("isfirsttime", false);
                splashScreen.prefsEditor.apply();
            }
            try {
                // A version above 14, for example "15", shows the update dialog; a non-numeric
                // version throws and is ignored, so no dialog appears.
                if (Integer.parseInt(AppConstants.latestVersion) > 14) {
                    FCPE_SplashScreen.showUpdateDialog(splashScreen);
                }
            } catch (Exception e) {
                // do nothing
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached after a full parse and after a JSONException alike.
        splashScreen.showStartNowButton();
    }
}
