/*
 * Starts the camera for a full-size photo. The choose-image activity creates the file, which is
 * shared with the camera app through a FileProvider URI, and the capture is launched with request
 * code 222. Because the camera writes the picture into that file, the activity's result handling
 * for 222 reads it from there and not from the returned data.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_ChooseImageActivity;

public final class CameraClickListener implements View.OnClickListener {

    public final FCPE_ChooseImageActivity activity;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);

        // When no app can handle ACTION_IMAGE_CAPTURE, the click does nothing and shows no
        // message.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);

        //if there is a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            //file the captured photo is written to
            File photoFile;

            // If file creation fails, a toast is shown and the method returns before any camera is
            // launched.
            try {
                photoFile = activity.createImageFile();
            } catch (IOException e) {
                //error message
                Toast.makeText(activity, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
                return;
            }

            // The authority is the package name plus .provider and has to match a FileProvider
            // declared for this app; a mismatch, or a file outside its paths, throws and ends in
            // the same toast.
            try {
                //if the photofile was successfully created
                Uri photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                activity.startActivityForResult(takePictureIntent, 222);
            } catch (Exception e) {
                Toast.makeText(activity, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
            }

        }
    }

    public CameraClickListener(FCPE_ChooseImageActivity activity) {
        this.activity = activity;
    }
}
