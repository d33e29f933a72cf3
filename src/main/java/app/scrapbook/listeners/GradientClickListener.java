/*
 * Shows the gradient panel and then calls applyRandomGradient on the activity, so every tap both
 * opens the panel and changes the gradient.
 */
package app.scrapbook.listeners;

import android.view.View;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_ScrapBookCollageMaker.ScrapbookActivity;

public class GradientClickListener implements View.OnClickListener {
    public final ScrapbookActivity activity;

    public GradientClickListener(ScrapbookActivity activityContext) {
        activity = activityContext;
    }

    @Override
    public void onClick(View view) {
        activity.showOptionPanel(activity.gradientLayout);
        activity.applyRandomGradient();
    }
}
