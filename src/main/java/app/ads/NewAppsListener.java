/*
 * Parses a new-apps response with flag 1, whose apps sit under data.apps, into three-field
 * PromoApp objects appended to AppConstants.newApps. It skips the entry carrying this app's own
 * id, then calls refreshNewApps on the callback.
 */
package app.ads;

import android.annotation.SuppressLint;

import app.model.PromoApp;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewAppsListener implements Response.Listener<JSONObject> {

    public final RemoteConfig remoteConfig;

    public NewAppsListener(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onResponse(JSONObject json) {
        try {

            if (json.getString("flag").equals("1")) {
                JSONArray data = json.getJSONObject("data").getJSONArray("apps");

                for (int i = 0; i < data.length(); i++) {
                    // getString coerces a numeric id, so an id of 42 compares as the text 42
                    // against AppConstants.appId.
                    if (!data.getJSONObject(i).getString("id").equals(AppConstants.appId)) {
                        AppConstants.newApps.add(
                                new PromoApp(
                                        data.getJSONObject(i).getString("app_link"),
                                        data.getJSONObject(i).getString("banner_link"),
                                        data.getJSONObject(i).getString("package_name")
                                )
                        );
                    }
                }

                // Fires only when a callback is set and the list is non-empty, including entries
                // kept from earlier responses.
                if (remoteConfig.callback != null && AppConstants.newApps.size() >= 1) {
                    remoteConfig.callback.refreshNewApps();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
