package app.statussaver.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Plays the tapped video in an external player.
 */
public class OpenVideoClickListener implements View.OnClickListener {
    public final DownloadVideoAdapter adapter;
    public final int position;

    public OpenVideoClickListener(DownloadVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {



        // API 24 and later need a FileProvider URI under "<package>.provider"; older versions use
        // the raw path.
        Uri videoUri =  Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this.adapter.context, this.adapter.context.getPackageName() + ".provider", new File(
                this.adapter.items
                        .get(this.position).path)) : Uri.parse(this.adapter.items
                .get(this.position).path);
        // The flag grants the player read access to the URI.
        Intent viewIntent = (new Intent(Intent.ACTION_VIEW)).setDataAndType(videoUri, "video/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.adapter.context.startActivity(viewIntent);


    }
}
