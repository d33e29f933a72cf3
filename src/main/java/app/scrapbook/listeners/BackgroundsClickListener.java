/*
 * Handles a tap by asking the scrapbook activity to show its cuteBgLayout panel through
 * showOptionPanel, the call each sibling panel listener in this package also uses.
 */
package app.scrapbook.listeners;

import android.view.View;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_ScrapBookCollageMaker.ScrapbookActivity;

public class BackgroundsClickListener implements View.OnClickListener {
    public final ScrapbookActivity activity;

    public BackgroundsClickListener(ScrapbookActivity activityContext) {
        activity = activityContext;
    }

    @Override
    public void onClick(View view) {
        activity.showOptionPanel(activity.cuteBgLayout);
    }
}
