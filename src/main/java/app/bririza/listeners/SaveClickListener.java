package app.bririza.listeners;

import android.view.View;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_SquareShapeImageEditing.SqurepicActivity;

public class SaveClickListener implements View.OnClickListener {
    public final SqurepicActivity activity;

    public SaveClickListener(SqurepicActivity activityContext) {
        activity = activityContext;
    }

    @Override
    public void onClick(View view) {
        // Starts a new SaveImageTask with an empty argument array; nothing is deselected beforehand.
        activity.new SaveImageTask().execute(new String[0]);
    }
}
