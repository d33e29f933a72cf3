/*
 * Dialog button handler on the splash screen that opens this app's Google Play page, built from
 * the package name, and then closes the dialog.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_SplashScreen;

public class OpenStoreDialogClickListener implements View.OnClickListener {

    public final FCPE_SplashScreen splashScreen;
    public final Dialog dialog;

    public OpenStoreDialogClickListener(FCPE_SplashScreen splashScreen, Dialog dialog) {
        this.splashScreen = splashScreen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse(
                "https://play.google.com/store/apps/details?id=" +
                        splashScreen.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // If no installed app can view the link, startActivity throws ActivityNotFoundException
        // and a long toast explains why instead of crashing.
        try {
            splashScreen.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(splashScreen,
                    "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
        // Any exception from dismiss is ignored, so this step never makes the click handler throw.
        try {
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }
}
