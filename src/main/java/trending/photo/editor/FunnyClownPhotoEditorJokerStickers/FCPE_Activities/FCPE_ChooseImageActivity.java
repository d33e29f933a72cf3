/*
 * Lets the user take a photo with the camera or pick one from the gallery, decodes it into
 * EditorState scaled to the screen size, and then opens FCPE_CropImageActivitySqurePic. Taps on
 * the two layouts go to CameraClickListener and GalleryClickListener, each given this activity.
 * Results come back to onActivityResult and are split by request code: 111 reads a Uri from the
 * returned Intent, and 222 reads the file named by currentPhotoPath. createImageFile sets that
 * path, and onSaveInstanceState keeps it across a rebuild.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.common.util.AssetUtils;
import app.editor.util.EditorState;
import app.ui.listeners.CameraClickListener;
import app.ui.listeners.GalleryClickListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

public class FCPE_ChooseImageActivity extends AppCompatActivity {

    /**
     * Absolute path of the last file made by createImageFile, read by the 222 branch of
     * onActivityResult; it stays null until a file is created or restored.
     */
    public String currentPhotoPath;
    public LinearLayout cameraLayout;
    public LinearLayout galleryLayout;
    /**
     * Filled in onCreate and used as the decode target size; after a rebuild, onCreate runs before
     * onActivityResult, so both are set by the time a result is handled.
     */
    public int screenWidth;
    public int screenHeight;

    //create photo file for camera
    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // The pattern yyyyMMddHHmmss gives 14 digits, so the prefix is "Captured_" plus 14 digits;
        // createTempFile then adds its own random digits before ".png", so two captures in the
        // same second still get different files.
        String imageFileName = "Captured_" + timeStamp;
        // This is the app's own Pictures folder on external storage; if it is null, createTempFile
        // falls back to the default temporary directory.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".png",         /* suffix */
                storageDir      /* directory */
        );

        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery branch: it needs RESULT_OK and a non-null Uri. A cancelled pick or camera shot
        // matches neither branch and does nothing.
        if(requestCode == 111 &&  resultCode == RESULT_OK && data!=null && data.getData()!=null){
            EditorState.imageUri = data.getData();
            if(EditorState.imageUri !=null)
            {
                // The Uri's string form is kept as imagePath next to the Uri itself.
                EditorState.imagePath = data.getData().toString();
            }else {
                return;
            }
            try {
                // Passing the screen size keeps a large photo at about screen resolution instead
                // of full size. A null result or an exception shows a toast and leaves this screen
                // open for another choice.
                EditorState.bitmap = AssetUtils.decodeSampledBitmap(this, EditorState.imageUri,screenWidth,screenHeight);

                if(EditorState.bitmap==null){
                    Toast.makeText(this, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();
                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Image Not Found Please Select Another One !!", Toast.LENGTH_SHORT).show();
                return;
            }

            // The crop screen opens only after EditorState.bitmap is set, and finish removes this
            // chooser, so going back from the crop screen does not return here.
            startActivity(new Intent(this,FCPE_CropImageActivitySqurePic.class));
            finish();

        }else if(requestCode == 222 && resultCode == RESULT_OK && currentPhotoPath != null){

            // Camera branch: the returned Intent is not read, only the file created earlier; if
            // that file does not exist, nothing happens and no toast is shown.
            File file = new File(currentPhotoPath);

            if (file.exists()){
                try {
                    // imageUri and the bitmap both come from the file's Uri; unlike the gallery
                    // branch, imagePath is not set here and keeps whatever value it had.
                    EditorState.imageUri  = Uri.fromFile(file);
                    EditorState.bitmap = AssetUtils.decodeSampledBitmap(this, Uri.fromFile(file),screenWidth,screenHeight);
                    if(EditorState.bitmap==null){
                        Toast.makeText(this, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    startActivity(new Intent(this,FCPE_CropImageActivitySqurePic.class));
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Image Not Found Please Select Another One !!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera's file path outlives a rebuild of this screen while the camera app is open.
        if (savedInstanceState != null) {
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_choose_image);

        screenWidth = AssetUtils.getScreenWidth(this);
        screenHeight = AssetUtils.getScreenHeight(this);

        cameraLayout = findViewById(R.id.camera);
        galleryLayout = findViewById(R.id.gallery);


        cameraLayout.setOnClickListener(new CameraClickListener(this));

        galleryLayout.setOnClickListener(new GalleryClickListener(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key onCreate reads back; a null path is saved and restored as null.
        outState.putString("currentPhotoPath", currentPhotoPath);
    }

}
