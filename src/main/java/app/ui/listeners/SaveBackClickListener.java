/*
 * Click handler that sends a tap on the save screen to that activity's back handling, so it
 * behaves like pressing Back.
 */
package app.ui.listeners;

import android.view.View;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_SaveActivity;

public final class SaveBackClickListener implements View.OnClickListener {
    public final FCPE_SaveActivity activity;

    public SaveBackClickListener(FCPE_SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
