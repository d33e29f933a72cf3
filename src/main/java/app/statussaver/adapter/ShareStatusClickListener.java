/*
 * Shares the file at the bound position through the system chooser as a single ACTION_SEND stream.
 */
package app.statussaver.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareStatusClickListener implements View.OnClickListener {
    public final SavedStatusAdapter adapter;
    public final int position;

    public ShareStatusClickListener(SavedStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // getUriForFile below throws IllegalArgumentException for a path outside the provider's
        // configured roots.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The file goes out as a FileProvider URI under "<package>.provider"; the flag grants the
        // share target read access to it.
        Uri uri = FileProvider.getUriForFile(this.adapter.context, this.adapter.context.getPackageName() + ".provider", new File(this.adapter.items.get(this.position).path));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The wildcard MIME type lets images and videos use the same intent, leaving each receiver
        // to inspect the content.
        shareIntent.setType("*/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Unlike the open listeners, there is no API-level branch here; the FileProvider URI is
        // used on every version.
        this.adapter.context.startActivity(Intent.createChooser(shareIntent, "Share using"));

    }
}
