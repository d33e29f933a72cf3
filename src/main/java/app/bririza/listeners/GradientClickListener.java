/*
 * Opens the gradient panel and refreshes the gradient, then clears the pattern and color-filter
 * selections so that neither list shows an item as picked.
 */
package app.bririza.listeners;

import android.view.View;

import app.effects.ui.ColorFilterAdapter;
import app.effects.ui.PatternAdapter;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_SquareShapeImageEditing.SqurepicActivity;

public class GradientClickListener implements View.OnClickListener {

    public final SqurepicActivity activity;

    public GradientClickListener(SqurepicActivity activityContext) {
        activity = activityContext;
    }

    @Override
    public void onClick(View view) {
        activity.showOptionPanel(activity.gradientLayout);
        activity.refreshGradient();
        // -1 stands for no selection in the static field shared by all PatternAdapter instances;
        // notifyDataSetChanged makes the list redraw with it.
        PatternAdapter.selectedPosition = -1;
        activity.patternAdapter.notifyDataSetChanged();
        ColorFilterAdapter.selectedPosition = -1;
        activity.colorAdapter.notifyDataSetChanged();
    }
}
