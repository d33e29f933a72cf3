/*
 * Handles a tap by asking the scrapbook activity to show its aspectRatioLayout panel through
 * showOptionPanel, the call each sibling panel listener also uses.
 */
package app.scrapbook.listeners;

import android.view.View;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_ScrapBookCollageMaker.ScrapbookActivity;

public class AspectClickListener implements View.OnClickListener {
    public final ScrapbookActivity activity;

    public AspectClickListener(ScrapbookActivity activityContext) {
        activity = activityContext;
    }

    @Override
    public void onClick(View view) {
        activity.showOptionPanel(activity.aspectRatioLayout);
    }
}
