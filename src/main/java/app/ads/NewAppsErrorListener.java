/*
 * Handles a failed new-apps request by printing the error; the list and callback stay untouched.
 */
package app.ads;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NewAppsErrorListener implements Response.ErrorListener {

    public NewAppsErrorListener(RemoteConfig remoteConfig) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
