/*
 * Opens a saved status: videos go to any external player through ACTION_VIEW, and images go to the
 * app's own viewer through the static EditorState.imagePath.
 */
package app.statussaver.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import app.editor.util.EditorState;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_ImageviewActivity;

public class OpenStatusClickListener implements View.OnClickListener {
    public final SavedStatusAdapter adapter;
    public final int position;

    public OpenStatusClickListener(SavedStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        if (adapter.items.get(position).isVideo) {

            Uri videoUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this.adapter.context, this.adapter.context.getPackageName() + ".provider", new File(this.adapter.items.get(this.position).path)) : Uri.parse(this.adapter.items.get(this.position).path);
            // The flag grants the receiving player read permission on the URI.
            Intent intent = (new Intent(Intent.ACTION_VIEW)).setDataAndType(videoUri, "video/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            this.adapter.context.startActivity(intent);

        } else {

           // Set before startActivity so the viewer is started with this row's path already in
           // place.
           EditorState.imagePath= adapter.items.get(position).path;
            adapter.context.startActivity(new Intent(this.adapter.context,
                    FCPE_ImageviewActivity.class));

        }

    }
}
