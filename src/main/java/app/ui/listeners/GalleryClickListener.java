/*
 * Opens an image picker for the choose-image activity, preferring ACTION_PICK and falling back to
 * ACTION_GET_CONTENT when no app handles the pick intent.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_ChooseImageActivity;

public final class GalleryClickListener implements View.OnClickListener {

    public final FCPE_ChooseImageActivity activity;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        // The read and persistable grant flags are added to the pick intent only; the fallback
        // intent carries neither.
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            // Both branches use request code 111, so the activity receives either result under the
            // same code.
            activity.startActivityForResult(intent, 111);
        } else {
            Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);
            intent2.setType("image/*");
            activity.startActivityForResult(intent2, 111);
        }
    }

    public GalleryClickListener(FCPE_ChooseImageActivity activity) {
        this.activity = activity;
    }
}
