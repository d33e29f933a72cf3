/*
 * Turns a trending-apps response with flag 1 into three-field PromoApp entries read from
 * data.apps, leaving out this app's own id. It calls refreshTrendingApps on the RemoteConfig
 * callback once the list holds anything.
 */
package app.ads;

import android.annotation.SuppressLint;

import app.model.PromoApp;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same as NewAppsListener, but appends to AppConstants.trendingApps.
 */
public class TrendingAppsListener implements Response.Listener<JSONObject> {

    public final RemoteConfig remoteConfig;

    public TrendingAppsListener(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onResponse(JSONObject json) {
        try {

            if (json.getString("flag").equals("1")) {
                // A missing data object or apps array throws JSONException, which is caught below,
                // so nothing is added.
                JSONArray data = json.getJSONObject("data").getJSONArray("apps");

                for (int i = 0; i < data.length(); i++) {
                    // A missing key in any entry ends the loop; entries added before it are kept
                    // and no callback fires.
                    if (!data.getJSONObject(i).getString("id").equals(AppConstants.appId)) {
                        AppConstants.trendingApps.add(
                                new PromoApp(
                                        data.getJSONObject(i).getString("app_link"),
                                        data.getJSONObject(i).getString("banner_link"),
                                        data.getJSONObject(i).getString("package_name")
                                )
                        );
                    }
                }

                if (remoteConfig.callback != null && AppConstants.trendingApps.size() >= 1) {
                    remoteConfig.callback.refreshTrendingApps();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
