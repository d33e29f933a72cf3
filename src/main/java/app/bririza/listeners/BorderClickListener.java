/*
 * Handles a tap by asking the square editing activity to show its borderColorLayout panel through
 * showOptionPanel, the call each sibling panel listener also uses.
 */
package app.bririza.listeners;

import android.view.View;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_SquareShapeImageEditing.SqurepicActivity;

public class BorderClickListener implements View.OnClickListener {

    public final SqurepicActivity activity;

    public BorderClickListener(SqurepicActivity activityContext) {
        activity = activityContext;
    }

    @Override
    public void onClick(View view) {
        activity.showOptionPanel(activity.borderColorLayout);
    }
}
