/*
 * Start button handler for the splash: it opens the main activity and finishes the splash. On API
 * 23 and above it does so only when storage write, storage read and camera permissions are all
 * granted; otherwise it calls requestAppPermissions instead.
 */
package app.ui.listeners;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_MainActivity;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_SplashScreen;

public final class SplashStartClickListener implements View.OnClickListener {

    public final FCPE_SplashScreen splash;

    @Override
    public final void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (splash.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && splash.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && splash.checkSelfPermission(Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                // Making startNowText unclickable before launching keeps a second quick tap from
                // starting another main activity while the splash is finishing.
                splash.startNowText.setClickable(false);

                splash.startActivity(new Intent(splash,
                        FCPE_MainActivity.class));

                splash.finish();
            } else {
                splash.requestAppPermissions();
            }
        } else {
            // Below API 23, permissions are granted at install time, so no runtime check is made.
            splash.startNowText.setClickable(false);

            splash.startActivity(new Intent(splash,
                    FCPE_MainActivity.class));

            splash.finish();
        }
    }

    public SplashStartClickListener(FCPE_SplashScreen splash) {
        this.splash = splash;
    }
}
