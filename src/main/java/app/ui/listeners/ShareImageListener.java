/*
 * Shares the app's banner image with a promotional text through the system chooser. The banner
 * resource is decoded and written once as SharingBanner.png into an app_name/Share folder under
 * external storage. That file is passed as a stream URI, next to a text holding the app name and
 * its store link. File errors end in a toast instead of a share.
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

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_Settings;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

public class ShareImageListener implements View.OnClickListener {

        public final FCPE_Settings settings;

        public ShareImageListener(FCPE_Settings FCPE_Settings) {
            this.settings = FCPE_Settings;
        }

        @Override
        public void onClick(View v) {
            try {
                Bitmap image_bm = BitmapFactory.decodeResource(settings.getResources(),
                        R.mipmap.banner);
                File sdCard = Environment.getExternalStorageDirectory();
                // With app_name resolving to Clown, the folder is the external storage root
                // followed by /Clown/Share.
                File dir = new File(sdCard.getAbsolutePath() + "/" + settings.getResources().getString(R.string
                        .app_name) + "/Share");
                // mkdirs also creates the <app_name> folder on a fresh install; if the folder still
                // cannot be made, createNewFile throws an IOException, which the outer catch turns
                // into a toast.
                dir.mkdirs();
                // File joins the leading slash into dir/SharingBanner.png rather than treating it
                // as an absolute path.
                File file = new File(dir, "/SharingBanner.png");
                // The banner is only written once; an existing file is shared as it is
                if (!file.exists()) {
                    file.createNewFile();
                    // try-with-resources closes the stream even when compress or flush throws.
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {

                        image_bm.compress(Bitmap.CompressFormat.WEBP, 80, fileOutputStream);
                        fileOutputStream.flush();
                    } catch (FileNotFoundException e) {
                        Toast.makeText(settings, "Something Went Wrong!!",
                                Toast.LENGTH_SHORT).show();
                        // Returning here skips the share, since the file may be empty.
                        return;
                    }
                }

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");

                intent.putExtra(Intent.EXTRA_TEXT, "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + settings.getResources().getString
                        (R.string
                                .app_name) + "* App And Have Fun !!.....\n\n" + "https://play.google.com/store/apps/details?id=" + settings.getPackageName());

                Uri screenShotUri;
                // From API 23 on, the file goes through FileProvider with authority package name
                // plus .provider, so package a.b gives a.b.provider; older versions get a plain
                // file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    screenShotUri = FileProvider.getUriForFile(settings, settings.getPackageName() + ".provider", file);

                } else {
                    screenShotUri = Uri.fromFile(file);
                }
                intent.putExtra(Intent.EXTRA_STREAM, screenShotUri);
                settings.startActivity(Intent.createChooser(intent, "Share Image using"));
            } catch (FileNotFoundException e) {
                Toast.makeText(settings, "Something Went Wrong!!",
                        Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(settings, "Something Went Wrong!!",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
