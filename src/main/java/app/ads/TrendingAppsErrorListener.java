/*
 * Handles a failed trending-apps request by printing the error; the list and callback stay
 * untouched.
 */
package app.ads;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class TrendingAppsErrorListener implements Response.ErrorListener {

    public TrendingAppsErrorListener(RemoteConfig remoteConfig) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
