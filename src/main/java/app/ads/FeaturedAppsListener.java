/*
 * Parses a successful featured-apps response into PromoApp objects appended to
 * AppConstants.featuredApps, then asks the RemoteConfig callback to refresh. Only a response whose
 * flag reads as the string 1 is processed; any other flag is ignored silently.
 */
package app.ads;

import android.annotation.SuppressLint;

import app.model.PromoApp;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeaturedAppsListener implements Response.Listener<JSONObject> {

    public final RemoteConfig remoteConfig;

    public FeaturedAppsListener(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onResponse(JSONObject json) {
        try {

            if (json.getString("flag").equals("1")) {
                JSONArray data = json.getJSONArray("data");

                for (int i = 0; i < data.length(); i++) {
                    // Each entry must have all nine keys, or get throws; a JSON null becomes the
                    // text null. A JSONException midway keeps the entries already added but skips
                    // the callback.
                    AppConstants.featuredApps.add(
                            new PromoApp(
                                    data.getJSONObject(i).get("name").toString(),
                                    data.getJSONObject(i).get("id").toString(),
                                    data.getJSONObject(i).get("app_link").toString(),
                                    data.getJSONObject(i).get("logo_link").toString(),
                                    data.getJSONObject(i).get("banner_link").toString(),
                                    data.getJSONObject(i).get("account").toString(),
                                    data.getJSONObject(i).get("package_name").toString(),
                                    data.getJSONObject(i).get("version").toString(),
                                    data.getJSONObject(i).get("category").toString()
                            )
                    );
                }

                // The size check counts entries from earlier responses too, so an empty data array
                // still triggers refreshFirstApps if the list already holds apps.
                if (remoteConfig.callback != null && AppConstants.featuredApps.size() >= 1) {
                    remoteConfig.callback.refreshFirstApps();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
