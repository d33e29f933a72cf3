package app.scrapbook.listeners;

import android.view.View;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_ScrapBookCollageMaker.ScrapbookActivity;

/**
 * Opens the adjust panel of the given ScrapbookActivity, which is held for the listener's
 * lifetime.
 */
public class AdjustClickListener implements View.OnClickListener {
    public final ScrapbookActivity activity;

    public AdjustClickListener(ScrapbookActivity activityContext) {
        activity = activityContext;
    }

    @Override
    public void onClick(View view) {
        // Shows adjustLayout as the active option panel when this button is tapped.
        activity.showOptionPanel(activity.adjustLayout);
    }
}
