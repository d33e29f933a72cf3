/*
 * Shows the stickers of one pack, the one at the static selectedIndex, as a RecyclerView list of
 * images. onCreateViewHolder inflates sticker_item, onBindViewHolder loads the sticker at that
 * position from the app's assets through Glide with a cross-fade, and a tap hands the position to
 * the hosting context's addStickerToCanvas. The item count and each bound image read selectedIndex
 * at the moment RecyclerView asks for them, so a new value shows only once the adapter is
 * refreshed.
 */
package app.editor.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.editor.callbacks.EditorCallbacks;
import app.prefs.model.StickerPack;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

public class StickerAdapter extends RecyclerView.Adapter {
    public Context context;
    public EditorCallbacks listener;
    public ArrayList<StickerPack> stickerPacks;

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView stickerImage;

        public StickerViewHolder(View view) {
            super(view);
            this.stickerImage = view.findViewById(R.id.imgSticker);
        }
    }

    /**
     * Shared by all instances; must be a valid index into stickerPacks before binding or counting,
     * else get throws IndexOutOfBoundsException.
     */
    public static int selectedIndex;

    public StickerAdapter(Context context, int index, ArrayList<StickerPack> stickerPacks) {
        this.context = context;
        this.stickerPacks = stickerPacks;
        // The context must implement EditorCallbacks; any other context makes this cast throw
        // ClassCastException when the adapter is built.
        this.listener = (EditorCallbacks) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new StickerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sticker_item, viewGroup, false));
    }

    @Override
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        RequestBuilder<Drawable> request = Glide.with(this.context).load("file:///android_asset/" + this.stickerPacks.get(selectedIndex).stickerPaths.get(position));
        request.transition(DrawableTransitionOptions.withCrossFade());
        request.into(stickerViewHolder.stickerImage);
        // A fresh listener on each bind captures this row's position, so a recycled holder never
        // keeps an old index.
        stickerViewHolder.stickerImage.setOnClickListener(new StickerClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.stickerPacks.get(selectedIndex).stickerPaths.size();
    }
}
