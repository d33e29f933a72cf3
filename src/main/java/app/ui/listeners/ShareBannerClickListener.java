/*
 * Handles a tap on the main screen's share control. It makes sure a banner image exists on
 * external storage, then opens a chooser for an ACTION_SEND intent that carries the image and a
 * promotional text with the app's store link. The banner is decoded from a mipmap resource and
 * written once under <external storage>/<app_name>/Share, then reused on later taps. A file
 * failure ends in a short toast instead of a share.
 */
package app.ui.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_MainActivity;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

public final class ShareBannerClickListener implements View.OnClickListener{
    public final FCPE_MainActivity activity;
    public ShareBannerClickListener(FCPE_MainActivity mainActivity) { this.activity = mainActivity; }

    @Override
    public void onClick(View v) {
        try {
            Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.banner);
            File bannerPath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + activity.getResources().getString(R.string.app_name) + "/Share");
            // mkdirs also creates the <app_name> folder on a fresh install; if the folder cannot be
            // made, file creation throws and the IOException branch shows the toast.
            bannerPath.mkdirs();
            File bannerFile = new File(bannerPath, "/SharingBanner.png");
            // The banner is written only once and reused for later shares
            if (!bannerFile.exists()) {
                bannerFile.createNewFile();
                try (FileOutputStream fos = new FileOutputStream(bannerFile)) {
                    icon.compress(Bitmap.CompressFormat.WEBP, 80, fos);
                    fos.flush();
                } catch (FileNotFoundException e) {
                    Toast.makeText(activity, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                    // Returning here keeps the chooser from opening when the banner could not be
                    // written.
                    return;
                }

            }

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("image/*");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + activity.getResources().getString(R.string.app_name) + "* App And Have Fun !!.....\n\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
            Uri path;
            // From API 23 the file goes out as a content URI through the FileProvider registered
            // under <package>.provider; older versions pass a raw file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                path = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", bannerFile);
            } else {
                path = Uri.fromFile(bannerFile);
            }
            sharingIntent.putExtra(Intent.EXTRA_STREAM, path);
            // createChooser makes the system show the app picker each time rather than a
            // remembered default.
            activity.startActivity(Intent.createChooser(sharingIntent, "Share Image using"));
        } catch (FileNotFoundException e) {
            Toast.makeText(activity, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
        }
    }
}
