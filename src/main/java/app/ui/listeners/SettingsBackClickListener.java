/*
 * Click handler that routes a tap on the settings screen to that screen's own back handling, so it
 * behaves like the Back key.
 */
package app.ui.listeners;

import android.view.View;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_Settings;

public class SettingsBackClickListener implements View.OnClickListener {

    public final FCPE_Settings settings;

    public SettingsBackClickListener(FCPE_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        settings.onBackPressed();
    }
}
