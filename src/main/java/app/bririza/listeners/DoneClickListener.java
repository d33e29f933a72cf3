package app.bririza.listeners;

import android.view.View;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_SquareShapeImageEditing.SqurepicActivity;

public class DoneClickListener implements View.OnClickListener {
    public final SqurepicActivity activity;

    public DoneClickListener(SqurepicActivity activityContext) {
        activity = activityContext;
    }

    @Override
    public void onClick(View view) {
        // Starts a new CaptureEditTask with an empty argument array on each click.
        activity.new CaptureEditTask().execute(new String[0]);
    }
}
