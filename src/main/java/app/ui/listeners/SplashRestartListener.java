/*
 * Restarts the splash screen: a click launches a fresh FCPE_SplashScreen and finishes the current
 * one, so the new instance takes its place.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_SplashScreen;

public final class SplashRestartListener implements View.OnClickListener {
    public final FCPE_SplashScreen splashActivity;

    public final void onClick(View view) {
        splashActivity.startActivity(new Intent(splashActivity, FCPE_SplashScreen.class));
        splashActivity.finish();
    }

    public SplashRestartListener(FCPE_SplashScreen splashActivity) {
        this.splashActivity = splashActivity;
    }
}
