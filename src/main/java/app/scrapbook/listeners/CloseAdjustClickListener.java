/*
 * Handles a tap by calling the scrapbook activity's showOptionPanel with null instead of a layout,
 * unlike the sibling listeners that each pass a panel.
 */
package app.scrapbook.listeners;

import android.view.View;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_ScrapBookCollageMaker.ScrapbookActivity;

public class CloseAdjustClickListener implements View.OnClickListener {
    public final ScrapbookActivity activity;

    public CloseAdjustClickListener(ScrapbookActivity activityContext) {
        activity = activityContext;
    }

    @Override
    public void onClick(View view) {
        activity.showOptionPanel(null);
    }
}
