/*
 * Click handler on the main screen that only shows a short toast with fixed text about a new-apps
 * intent; it starts no activity and changes no state.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_MainActivity;

public final class SeeMoreLatestAppsClickListener implements View.OnClickListener {

    public final FCPE_MainActivity activity;

    public SeeMoreLatestAppsClickListener(FCPE_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(activity,
                "Intent For New Apps With More Apps", Toast.LENGTH_SHORT).show();
    }
}
