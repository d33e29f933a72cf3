/*
 * Button handler for the splash screen's no-network dialog: it requires a non-null splash,
 * dismisses the dialog, then makes the splash's retryButton visible.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_SplashScreen;

public final class NoNetDialogClickListener implements View.OnClickListener {

    public final FCPE_SplashScreen splash;

    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(splash);
        dialog.dismiss();
        splash.retryButton.setVisibility(View.VISIBLE);
    }

    public NoNetDialogClickListener(FCPE_SplashScreen splash, Dialog dialog) {
        this.splash = splash;
        this.dialog = dialog;
    }
}
