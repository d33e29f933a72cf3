/*
 * Saves the isPurchased flag in the app-private mypref preferences file.
 */
package app.editor.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PurchasePreferences {

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;


    public PurchasePreferences(Context context) {

        preferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);

    }

    public void setPurchased(boolean isPurchased) {
        editor = preferences.edit();
        editor.putBoolean("isPurchased", isPurchased);
        // apply commits in memory at once and writes to disk in the background.
        editor.apply();
    }
}
