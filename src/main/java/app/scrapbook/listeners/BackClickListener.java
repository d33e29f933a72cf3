/*
 * Routes a tap on its view to the scrapbook activity's onBackPressed, so the on-screen button
 * follows the same path as the system back key.
 */
package app.scrapbook.listeners;

import android.view.View;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_ScrapBookCollageMaker.ScrapbookActivity;

public class BackClickListener implements View.OnClickListener {
    public final ScrapbookActivity activity;

    public BackClickListener(ScrapbookActivity activityContext) {
        activity = activityContext;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
