/*
 * Stores a rating status string under the key Ratestatus in the app-private preferences file named
 * mypref.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class RatePrefsHelper {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public RatePrefsHelper(final Context context) {
        prefs = context.getSharedPreferences("mypref", 0);

    }

    /**
     * The write goes through apply, which does not wait for it to finish, and the method always
     * returns null.
     */
    public String saveRateStatus(String status) {
        editor = prefs.edit();
        editor.putString("Ratestatus", status);
        editor.apply();
        return null;
    }
}
