/*
 * Shows the user's saved statuses, images and videos mixed, in the video-item layout. The layout
 * is repurposed so each row offers share and delete instead of download. Rows bind listeners that
 * open, share or delete the item at their position. The delete listener reaches back through host
 * to the fragment's list and replaces this adapter after the removal.
 */
package app.statussaver.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import status.saver.fragments.SavedStatusFragment;
import status.saver.callbacks.StatusListHost;
import status.saver.models.MediaItem;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

public class SavedStatusAdapter extends RecyclerView.Adapter {
    /**
     * Typed as StatusListHost but set from the constructor's SavedStatusFragment, which
     * DeleteStatusClickListener casts back to update the fragment's list and views.
     */
    public StatusListHost host;
    public Context context;
    /**
     * Each MediaItem supplies the path and the isVideo flag that binding and every row listener
     * read.
     */
    public ArrayList<MediaItem> items;

    public SavedStatusAdapter(Context context, ArrayList<MediaItem> items, SavedStatusFragment statusFragment) {
        this.context = context;
        this.items = items;
        this.host = statusFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.statussaver_video_item, parent, false);
        StatusViewHolder holder = new StatusViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final StatusViewHolder statusHolder = (StatusViewHolder) holder;

        // Both branches set the visibility explicitly because a recycled holder keeps whatever
        // state the previous row left.
        if (items.get(position).isVideo) {
            statusHolder.playButton.setVisibility(View.VISIBLE);
        } else {
            statusHolder.playButton.setVisibility(View.GONE);
        }
        statusHolder.deleteButton.setVisibility(View.VISIBLE);
        statusHolder.deleteButton.setOnClickListener(new DeleteStatusClickListener(this, position));

        // The downloadme view is reused as the share button, so its icon is swapped for the share
        // drawable and centred.
        statusHolder.shareButton.setImageResource(R.drawable.ic_share2);
        statusHolder.shareButton.setScaleType(ImageView.ScaleType.CENTER);

        // Glide takes the same path field for images and videos, drawing a frame for video files.
        RequestBuilder<Drawable>  requestBuilder = Glide.with(context).load(items.get(position).path);
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        requestBuilder.into(statusHolder.thumbnail);

        statusHolder.thumbnail.setOnClickListener(new OpenStatusClickListener(this, position));
        statusHolder.shareButton.setOnClickListener(new ShareStatusClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class StatusViewHolder extends RecyclerView.ViewHolder {
        public TextView playButton;
        public ImageView thumbnail;
        public ImageView deleteButton;
        public ImageView shareButton;

        public StatusViewHolder(View itemView) {
            super(itemView);

            playButton = itemView.findViewById(R.id.playbtn);
            deleteButton = itemView.findViewById(R.id.deleteme);
            thumbnail = itemView.findViewById(R.id.status_item);
            // The download caption is relabelled to the share string and the delete caption shown
            // once per created view rather than on every bind.
            shareButton = itemView.findViewById(R.id.downloadme);
            ((TextView) itemView.findViewById(R.id.downloadword)).setText(R.string.status_share);
            itemView.findViewById(R.id.deleteword).setVisibility(View.VISIBLE);
        }
    }
}
