package app.bririza.listeners;

import android.view.View;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_SquareShapeImageEditing.SqurepicActivity;

public class PatternClickListener implements View.OnClickListener {
    public final SqurepicActivity activity;

    public PatternClickListener(SqurepicActivity activityContext) {
        activity = activityContext;
    }

    @Override
    public void onClick(View view) {
        // Shows patternLayout as the active option panel when this button is tapped.
        activity.showOptionPanel(activity.patternLayout);
    }
}
