/*
 * Feeds a RecyclerView with saved images given as file paths. Each path loads into a row thumbnail
 * through Glide, and three per-row click handlers are wired up: open, delete and set as wallpaper.
 * Each handler receives this adapter and the bound position and reads items, context and listener
 * through the public fields, so those fields are shared state, and the delete path changes them.
 * The hosting context must implement CreationsCallbacks because the constructor casts it. When
 * showLimit is set, the list shows fewer rows than it holds.
 */
package app.editor.picker;

import static android.os.Build.VERSION.SDK_INT;
import static android.os.Build.VERSION_CODES.LOLLIPOP;
import static com.bumptech.glide.Glide.with;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.style.callbacks.CreationsCallbacks;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

public class CreationsAdapter extends RecyclerView.Adapter {

    public Context context;
    public CreationsCallbacks listener;
    public ArrayList<String> items;
    public boolean showLimit;


    public CreationsAdapter(Context context, ArrayList<String> data, boolean show) {
       this.context = context;
        this.items = data;
        // Throws ClassCastException unless the context implements CreationsCallbacks. The delete
        // handler later calls onCreationsEmpty and setShowLimit through this reference.
        listener = (CreationsCallbacks) context;
        this.showLimit = show;

    }

    @Override
    public int getItemCount() {
        // With showLimit on, six or more items collapse to five rows, so 8 items show 5. With five
        // or fewer items, or with showLimit off, every item shows.
        return (this.showLimit && items.size() >= 6) ? 5 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CreationViewHolder holder = (CreationViewHolder) viewHolder;

        RequestBuilder<Drawable> requestBuilder = with(context)
            .load(items.get(position));

        // Requests a thumbnail at a tenth of the full size to display while the full image loads.
        requestBuilder.thumbnail(0.1f);
        requestBuilder
            .apply(new RequestOptions()
                .placeholder(R.drawable.mycloding_emoji)
                .centerCrop())
            .into(holder.image);

        // setClipToOutline exists only from API 21 (LOLLIPOP), so older devices skip clipping the
        // image to its outline.
        if (SDK_INT >= LOLLIPOP) {
            holder.image.setClipToOutline(true);
        }

        // The listeners are rebuilt on every bind, so each one carries the position this recycled
        // row now shows.
        holder.image.setOnClickListener(new CreationOpenListener(this, position));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
        holder.wallpaperButton.setOnClickListener(new WallpaperClickListener(this, position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mycreation_item, parent, false);
        return new CreationViewHolder(view);
    }

    /**
     * Holds the image and the two action buttons of one mycreation_item row, looked up once when
     * the row is inflated.
     */
    public class CreationViewHolder extends RecyclerView.ViewHolder {

        public ImageView image, wallpaperButton, deleteButton;

        public CreationViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.iv_creationimage);
            this.wallpaperButton = view.findViewById(R.id.iv_setwall);
            this.deleteButton = view.findViewById(R.id.iv_deleteme);
        }

    }

}
