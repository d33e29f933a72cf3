/*
 * Forwards clicks on its view to the main activity's rateApp with no logic of its own; the view
 * argument is ignored.
 */
package app.ui.listeners;

import android.view.View;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_MainActivity;

public final class MainRateClickListener implements View.OnClickListener {
    public final FCPE_MainActivity activity;

    public final void onClick(View view) {
        this.activity.rateApp();
    }

    public MainRateClickListener(FCPE_MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
