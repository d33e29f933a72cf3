package app.effects.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.effects.EffectHost;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

/**
 * Lists sticker drawables; items after index 19 show a premium star and a different label color.
 */
public class PhotoStickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so the selection is shared by every instance and outlives the adapter.
     */
    public static int selectedPosition = -1;
    public Context context;
    public EffectHost host;
    public int[] stickers;


    public PhotoStickerAdapter(Context context, int[] stickers) {
        this.context = context;
        this.stickers = stickers;
        // The context must implement EffectHost, or this cast throws ClassCastException.
        host = (EffectHost) context;
    }


    @Override
    public int getItemCount() {
        return stickers.length;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,@SuppressLint("RecyclerView") int position) {
        PhotoStickerViewHolder photoStickerViewHolder = (PhotoStickerViewHolder) holder;
        // Text is white in both states, so it is set once before the branch.
        photoStickerViewHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.white));
        if (selectedPosition == position) {
            photoStickerViewHolder.titleText.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
            photoStickerViewHolder.overlay.setVisibility(View.VISIBLE);
        } else {
            // Indexes 0 to 19 get one unselected label color and later items get the other; this
            // matches the star rule below.
            if (position <= 19) {
                photoStickerViewHolder.titleText.setBackgroundColor(ContextCompat.getColor(context, R.color.smcolor));
            } else {
                photoStickerViewHolder.titleText.setBackgroundColor(ContextCompat.getColor(context, R.color.swolor));
            }
            photoStickerViewHolder.overlay.setVisibility(View.GONE);
        }
        // Loads the drawable resource id through Glide, with a 30% size thumbnail shown first.
        Glide.with(context).asDrawable().load(Integer.valueOf(stickers[position])).thumbnail(0.3f).into(photoStickerViewHolder.stickerImage);
        // Labels are one-based, so position 0 shows "P1".
        photoStickerViewHolder.titleText.setText("P" + (position + 1));
        // The star is hidden for the first 20 items and shown from the 21st on, set both ways
        // because holders are recycled.
        if (position <= 19) {
            photoStickerViewHolder.premiumStar.setVisibility(View.GONE);
        } else {
            photoStickerViewHolder.premiumStar.setVisibility(View.VISIBLE);
        }
        photoStickerViewHolder.stickerImage.setOnClickListener(new PhotoStickerClickListener(this, position));
        // Outline clipping needs API 21 or above.
        if (Build.VERSION.SDK_INT >= 21) {
            photoStickerViewHolder.itemLayout.setClipToOutline(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoStickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effects, parent, false));
    }

    /**
     * Caches the item views, including the premium star, so binding does not repeat the id
     * lookups.
     */
    public class PhotoStickerViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public LinearLayout overlay;
        public ImageView premiumStar, stickerImage;
        public RelativeLayout itemLayout;


        public PhotoStickerViewHolder(View view) {
            super(view);
            premiumStar = view.findViewById(R.id.primiumstar);
            stickerImage = view.findViewById(R.id.effectitemimg);
            titleText = view.findViewById(R.id.filtertext);
            overlay = view.findViewById(R.id.mainItemRVOverlay);
            itemLayout = view.findViewById(R.id.mainItemRV);
        }
    }
}
