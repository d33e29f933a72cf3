/*
 * Backs a grid of video statuses. Each row shows a Glide-loaded thumbnail that opens the video in
 * an external player, and a download button that copies the file into the app's folder on external
 * storage. The click listeners receive this adapter and the row position, and call back into
 * getSaveDirectory and copyFile; copyFile also shows the success toast.
 */
package app.statussaver.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Objects;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import status.saver.models.PhotoItem;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

public class DownloadVideoAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Each PhotoItem's path is both the thumbnail source and the file that is copied or opened.
     */
    public ArrayList<PhotoItem> items;

    public DownloadVideoAdapter(Context context, ArrayList<PhotoItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.statussaver_video_item, parent, false);
        RecyclerView.ViewHolder holder = new DownloadViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The cast holds because onCreateViewHolder only creates DownloadViewHolder instances.
        final DownloadViewHolder videoHolder = (DownloadViewHolder) holder;

        // Glide loads a frame from the video file's path and cross-fades it in over the previous
        // image.
        RequestBuilder<Drawable>  requestBuilder = Glide.with(context)
                .load(items.get(position).path);

        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());

        requestBuilder.into(videoHolder.thumbnail);

        // Listeners capture the position at bind time rather than reading the holder's position
        // when clicked.
        videoHolder.thumbnail.setOnClickListener(new OpenVideoClickListener(this, position));

        videoHolder.downloadButton.setOnClickListener(new SaveVideoSameNameClickListener(this, position));

        // A view holds a single click listener, so this call replaces the one set just above, and
        // taps save under a fresh timestamped name, not the source name.
        videoHolder.downloadButton.setOnClickListener(new SaveVideoNewNameClickListener(this, position));


    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public class DownloadViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public ImageView downloadButton;

        public DownloadViewHolder(View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.status_item);
            downloadButton = itemView.findViewById(R.id.downloadme);
        }
    }

    /**
     * Builds <external storage>/<app_name>/WPStatus and creates it if it is missing. mkdir makes
     * only the last level; when the app_name folder is missing too, copyFile's mkdirs on the
     * parent creates the whole chain.
     */
    public String getSaveDirectory() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getResources().getString(R.string.app_name) + "/WPStatus";
        File dictory = new File(path);
        if (!dictory.exists())
            dictory.mkdir();

        return path;
    }

    public void copyFile(File sourceFile, File destFile) throws IOException {
        FileChannel source = null;
        FileChannel destination = null;

        // requireNonNull throws NullPointerException, not IOException, when destFile has no
        // parent; the save listeners always pass a file inside getSaveDirectory(), which gives it
        // one.
        if (!Objects.requireNonNull(destFile.getParentFile()).exists())
            destFile.getParentFile().mkdirs();

        // The file is created empty first; the FileOutputStream below truncates it, so an existing
        // file of the same name is overwritten.
        if (!destFile.exists()) {
            destFile.createNewFile();
        }

        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            // transferFrom copies up to source.size() bytes, starting at offset 0 of the
            // destination.
            destination.transferFrom(source, 0, source.size());
        } finally {
            // Both channels are closed in finally, so a failed copy releases its file handles
            // before the IOException reaches the calling listener.
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
        // The toast is reached only when the copy finished without throwing; failures are reported
        // by the caller.
        Toast.makeText(context, "Video Is Saved", Toast.LENGTH_SHORT).show();
    }
}
