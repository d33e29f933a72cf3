package app.editor.picker;

import static android.os.Build.VERSION.SDK_INT;
import static android.os.Build.VERSION_CODES.LOLLIPOP;
import static c.b.a.b_2.d;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.style.callbacks.CreationsCallbacks;
import c.a.b.a.a_2;
import c.b.a.g_2;
import c.b.a.m.y.c.j;
import c.b.a.m.y.c.m;
import c.b.a.r.e_2;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

/**
 * Lists saved creation paths, with delete, wallpaper and open actions.
 */
public class CreationsAdapter extends RecyclerView.Adapter {

    public Context context;
    public CreationsCallbacks listener;
    public ArrayList<String> items;
    /**
     * When true, the count is capped at five.
     */
    public boolean showLimit;


    public CreationsAdapter(Context context, ArrayList<String> data, boolean show) {
       this.context = context;
        this.items = data;
        // The context must implement CreationsCallbacks.
        listener = (CreationsCallbacks) context;
        this.showLimit = show;

    }

    @Override
    public int getItemCount() {
        // With the limit on, six or more items show five, for example 12 gives 5; fewer show them
        // all.
        return (this.showLimit && items.size() >= 6) ? 5 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CreationViewHolder holder = (CreationViewHolder) viewHolder;

        // Items are full file paths, not asset paths.
        g_2<Drawable> requestBuilder = d(context)
            .m(items.get(position));

        // Loads a thumbnail at one tenth size first.
        requestBuilder.A(0.1f);
        requestBuilder
            .a(new e_2()
                .j(R.drawable.mycloding_emoji)
                .r(m.c_4, new j()))
            .y(holder.image);

        if (SDK_INT >= LOLLIPOP) {
            // Needs API 21 or later.
            holder.image.setClipToOutline(true);
        }

        // All three listeners take this bind's position, so they are replaced on every rebind.
        holder.image.setOnClickListener(new CreationOpenListener(this, position));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
        holder.wallpaperButton.setOnClickListener(new WallpaperClickListener(this, position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = a_2.y(parent, R.layout.mycreation_item, parent, false);
        return new CreationViewHolder(view);
    }

    public class CreationViewHolder extends RecyclerView.ViewHolder {

        public ImageView image, wallpaperButton, deleteButton;

        public CreationViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.iv_creationimage);
            this.wallpaperButton = (ImageView) view.findViewById(R.id.iv_setwall);
            this.deleteButton = (ImageView) view.findViewById(R.id.iv_deleteme);
        }

    }

}
