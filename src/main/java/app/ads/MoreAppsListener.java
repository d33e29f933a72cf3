/*
 * Parses a successful more-apps response into PromoApp objects appended to AppConstants.moreApps,
 * then tells the RemoteConfig callback through onMoreAppsLoaded. Only a response whose flag reads
 * as the string 1 is processed; any other flag is ignored silently.
 */
package app.ads;

import android.annotation.SuppressLint;

import app.model.PromoApp;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppsListener implements Response.Listener<JSONObject> {

    public final RemoteConfig remoteConfig;

    public MoreAppsListener(RemoteConfig remoteConfig) {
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
                    AppConstants.moreApps.add(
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
                // still triggers onMoreAppsLoaded if the list already holds apps.
                if (remoteConfig.callback != null && AppConstants.moreApps.size() >= 1) {
                    remoteConfig.callback.onMoreAppsLoaded();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
