/*
 * Click handler that opens the buy screen from settings and expects a result back.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_BuyActivity;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_Settings;

public class SettingsBuyClickListener implements View.OnClickListener {

    public final FCPE_Settings settings;

    public SettingsBuyClickListener(FCPE_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        // Request code 333 comes back to the settings screen in onActivityResult when the buy
        // screen finishes.
        settings.startActivityForResult(new Intent(settings, FCPE_BuyActivity.class), 333);
    }
}
