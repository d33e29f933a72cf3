/*
 * Backs a grid of image statuses held as plain path strings. Each row shows the image through
 * Glide with a placeholder and opens it in the app's image viewer on tap. Its download button
 * copies the image to <external storage>/<app_name>/WPStatus. The open and save listeners get this
 * adapter and the row position, and use paths, getSaveDirectory and copyFile from it.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

public class PhotoStatusAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * File paths indexed by adapter position; the listeners read them by index when clicked.
     */
    public ArrayList<String> paths;

    public PhotoStatusAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.statussaver_item, parent, false);
        RecyclerView.ViewHolder  holder = new PhotoViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The cast holds because onCreateViewHolder only creates PhotoViewHolder instances.
        final PhotoViewHolder photoHolder = (PhotoViewHolder) holder;

        RequestBuilder<Drawable>  requestBuilder = Glide.with(context)
                .load(paths.get(position));

        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());

        // The loading logo shows until Glide decodes the file, then the image cross-fades in.
        requestBuilder
                .placeholder(R.drawable.loadinglogo)
                .into(photoHolder.thumbnail);

        // Both listeners keep the bind-time position and look up paths with it when tapped.
        photoHolder.thumbnail.setOnClickListener(new OpenImageClickListener(this, position));

        photoHolder.downloadButton.setOnClickListener(new SaveImageClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public ImageView downloadButton;

        public PhotoViewHolder(View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.status_item);
            downloadButton = itemView.findViewById(R.id.downloadme);
        }
    }

    /**
     * This is the same folder as DownloadVideoAdapter uses, so saved images and videos land
     * together. mkdir creates only WPStatus, and copyFile's mkdirs covers a missing parent.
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

        // getParentFile is not null here because the save listener builds destFile with a
        // directory as its parent.
        if (!destFile.getParentFile().exists())
            destFile.getParentFile().mkdirs();

        // Pre-creating the file is followed by a truncating FileOutputStream, so a name clash
        // overwrites the earlier file.
        if (!destFile.exists()) {
            destFile.createNewFile();
        }

        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            // Copies the whole source, source.size() bytes, into the destination starting at
            // offset 0.
            destination.transferFrom(source, 0, source.size());
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
        // Shown only after a copy that did not throw; the caller shows the failure toast.
        Toast.makeText(context, "Image Is Saved", Toast.LENGTH_SHORT).show();
    }
}
