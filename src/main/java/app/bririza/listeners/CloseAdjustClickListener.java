/*
 * Handles a tap by calling the square editing activity's showOptionPanel with null instead of a
 * layout, unlike the sibling listeners that each pass a panel.
 */
package app.bririza.listeners;

import android.view.View;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_SquareShapeImageEditing.SqurepicActivity;

public class CloseAdjustClickListener implements View.OnClickListener {
    public final SqurepicActivity activity;

    public CloseAdjustClickListener(SqurepicActivity activityContext) {
        activity = activityContext;
    }

    @Override
    public void onClick(View view) {
        activity.showOptionPanel(null);
    }
}
