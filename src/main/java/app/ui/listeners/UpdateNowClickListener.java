/*
 * Click handler that forwards each tap, whatever view was clicked, to the main activity's rateApp
 * method, which does the actual work.
 */
package app.ui.listeners;

import android.view.View;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_MainActivity;

public final class UpdateNowClickListener implements View.OnClickListener {
    public final FCPE_MainActivity mainActivity;

    public UpdateNowClickListener(FCPE_MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        mainActivity.rateApp();
    }
}
