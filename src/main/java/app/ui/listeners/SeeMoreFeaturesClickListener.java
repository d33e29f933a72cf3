/*
 * Click handler for the main activity that only shows a short toast; it starts no activity.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_MainActivity;

public final class SeeMoreFeaturesClickListener implements View.OnClickListener {
    public final FCPE_MainActivity activity;

    public final void onClick(View view) {
        Toast.makeText(activity, "Intent For More Features With More Apps", Toast.LENGTH_SHORT).show();
    }

    public SeeMoreFeaturesClickListener(FCPE_MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
