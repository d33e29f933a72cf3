/*
 * Lists sticker categories, each row showing the pack title and its asset icon, and marks the row
 * at the static selectedPosition with a gradient background. Rows from index 5 onward also show a
 * star badge. Taps go to a StickerCategoryClickListener built with the row's position. The host
 * context must implement EditorCallbacks, since the constructor casts it to that type. Building
 * the adapter also creates a hidden stickers folder under external storage.
 */
package app.editor.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import app.editor.callbacks.EditorCallbacks;
import app.prefs.model.StickerPack;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

public class StickerCategoryAdapter extends RecyclerView.Adapter {
    public static int selectedPosition;
    public Context context;
    public File stickersDir;
    public EditorCallbacks listener;
    public ArrayList<StickerPack> stickerCategories;

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout stickerLayout;
        public ImageView premiumStar;
        public ImageView stickerImage;
        public ProgressBar progressBar;
        public TextView titleText;

        public CategoryViewHolder(View view) {
            super(view);
            this.stickerLayout = view.findViewById(R.id.stickeritemRL);
            this.premiumStar = view.findViewById(R.id.primiumstar);
            this.stickerImage = view.findViewById(R.id.stritem);
            this.progressBar = view.findViewById(R.id.itemloadprogressbas);
            this.titleText = view.findViewById(R.id.texttitle);
        }
    }

    public StickerCategoryAdapter(Context context, ArrayList<StickerPack> stickerCategories) {
        this.context = context;
        this.stickerCategories = stickerCategories;
        this.listener = (EditorCallbacks) context;
        // The path is external storage, then the app_name folder, then .stickers; mkdir creates
        // only the last segment, so it returns false without creating anything when the app_name
        // folder is missing, and also when .stickers already exists.
        this.stickersDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), context.getResources().getString(R.string.app_name) + "/.stickers");
        this.stickersDir.mkdir();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.stickerlistitem, viewGroup, false));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        // Both branches set both backgrounds because a recycled holder may carry the other state:
        // the selected row gets the gradient behind it and no frame on the icon, the others the
        // reverse.
        if (selectedPosition == position) {
            categoryViewHolder.stickerLayout.setBackgroundResource(R.drawable.gradientbg1);
            categoryViewHolder.stickerImage.setBackgroundResource(0);
        } else {
            categoryViewHolder.stickerLayout.setBackgroundResource(0);
            categoryViewHolder.stickerImage.setBackgroundResource(R.drawable.textviewbg);
        }
        // The bar is shown and hidden within this same call while Glide loads in the background,
        // so it is already gone when the bind returns.
        categoryViewHolder.progressBar.setVisibility(View.VISIBLE);
        // Concatenating with "" turns a null title into the text "null" instead of throwing.
        categoryViewHolder.titleText.setText("" + this.stickerCategories.get(position).title);
        String iconPath = this.stickerCategories.get(position).iconPath;
        RequestBuilder<Drawable> request = Glide.with(this.context).load("file:///android_asset/" + this.stickerCategories.get(position).iconPath);
        request.transition(DrawableTransitionOptions.withCrossFade());
        request.into(categoryViewHolder.stickerImage);
        categoryViewHolder.progressBar.setVisibility(View.GONE);
        // Positions 0 to 4 hide the star and position 5 onward shows it, so the sixth category is
        // the first with the badge.
        if (position > 4) {
            categoryViewHolder.premiumStar.setVisibility(View.VISIBLE);
        } else {
            categoryViewHolder.premiumStar.setVisibility(View.GONE);
        }
        categoryViewHolder.stickerLayout.setOnClickListener(new StickerCategoryClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.stickerCategories.size();
    }
}
