package app.statussaver.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Shares the tapped status through the system chooser.
 */
public class ShareStatusClickListener implements View.OnClickListener {
    public final VideoStatusAdapter adapter;
    public final int position;

    public ShareStatusClickListener(VideoStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Intent shareIntent = new Intent("android.intent.action.SEND");
        // The raw path is parsed as a URI with no scheme or FileProvider wrapping.
        Uri uri = Uri.parse(this.adapter.items.get(this.position).path);
        // The wildcard type lets any share target be offered for images and videos alike.
        shareIntent.setType("*/*");
        shareIntent.putExtra("android.intent.extra.STREAM", uri);
        this.adapter.context.startActivity(Intent.createChooser(shareIntent, "Share using"));

    }
}
