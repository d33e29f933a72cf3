/*
 * Routes a tap on its view to the square editing activity's onBackPressed, so the on-screen button
 * follows the same path as the system back key.
 */
package app.bririza.listeners;

import android.view.View;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_SquareShapeImageEditing.SqurepicActivity;

public class BackClickListener implements View.OnClickListener {
    public final SqurepicActivity activity;

    public BackClickListener(SqurepicActivity activityContext) {
        activity = activityContext;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
