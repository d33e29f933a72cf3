/*
 * Opens the tapped image in the app's image viewer, passing its path through the static
 * EditorState.imagePath.
 */
package app.statussaver.adapter;

import android.content.Intent;
import android.view.View;

import app.editor.util.EditorState;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_ImageviewActivity;

public class OpenImageClickListener implements View.OnClickListener {
    public final PhotoStatusAdapter adapter;
    public final int position;

    public OpenImageClickListener(PhotoStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // The field is set before startActivity, so it already holds this row's path when the new
        // activity is created.
        EditorState.imagePath = adapter.paths.get(position);

        adapter.context.startActivity(new Intent(adapter.context, FCPE_ImageviewActivity.class));

    }
}
