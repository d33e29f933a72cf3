/*
 * Feeds a RecyclerView with effect thumbnails loaded from the app's assets. Each row is labelled
 * with its item name and tinted by the position band it falls in. Selection lives in the static
 * selectedIndex: EffectItemClickListener sets it on click, and binding reads it to give one row
 * the accent label and overlay. Row 0 is labelled None and never shows the premium star, while
 * rows from 31 up show it. The host context must implement EditorCallbacks, which receives each
 * chosen position.
 */
package app.editor.picker;

import static android.os.Build.VERSION.SDK_INT;
import static android.os.Build.VERSION_CODES.LOLLIPOP;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.editor.callbacks.EditorCallbacks;
import app.prefs.model.EffectItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

public class EffectsAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<EffectItem> items;
    public EditorCallbacks listener;
    /**
     * This field is static, so every EffectsAdapter instance shares it and it outlives any one
     * adapter. It starts at 0, the None row.
     */
    public static int selectedIndex = 0;

    public EffectsAdapter(Context context, ArrayList<EffectItem> data) {
        this.context = context;
        this.items = data;
        // Throws ClassCastException unless the context implements EditorCallbacks.
        listener = (EditorCallbacks) context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        EffectViewHolder holder = (EffectViewHolder) viewHolder;
        // The spinner is hidden again later in this same call. into() only starts Glide's
        // asynchronous load, so the spinner is gone before the image arrives.
        holder.progressBar.setVisibility(View.VISIBLE);

        // Selection is checked first, so a selected row 0 gets the accent label and overlay
        // instead of the white label.
        if (selectedIndex == position) {
            holder.label.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
            holder.label.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.overlay.setVisibility(View.VISIBLE);
        } else if (position == 0) {
             holder.label.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.label.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            holder.overlay.setVisibility(View.GONE);
            holder.premiumStar.setVisibility(View.GONE);
        } else {
            // The label background depends on the position band: 1–30, 31–50, 51–58, 59–66, 67–87
            // and 88 up each take their own colour. For example, position 60 falls in 59–66 and
            // gets foodcolor.
            if (position >= 1 && position <= 30) {
                holder.label.setBackgroundColor(ContextCompat.getColor(context, R.color.smcolor));
            } else if (position >= 31 && position <= 50) {
                holder.label.setBackgroundColor(ContextCompat.getColor(context, R.color.swolor));
            } else if (position >= 51 && position <= 58) {
                holder.label.setBackgroundColor(ContextCompat.getColor(context, R.color.filmcolor));
            } else if (position >= 59 && position <= 66) {
                holder.label.setBackgroundColor(ContextCompat.getColor(context, R.color.foodcolor));
            } else if (position >= 67 && position <= 87) {
                holder.label.setBackgroundColor(ContextCompat.getColor(context, R.color.landscapecolor));
            } else if(position>=88){
                holder.label.setBackgroundColor(ContextCompat.getColor(context, R.color.realcolor));
            }
            holder.label.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.overlay.setVisibility(View.GONE);
        }

        // This overrides any star visibility set above, so the star depends only on position. Row
        // 45 shows it and row 12 does not, whether selected or not.
        if (position >= 31) {
            holder.premiumStar.setVisibility(View.VISIBLE);
        }else {
            holder.premiumStar.setVisibility(View.GONE);
        }

        // Row 0 shows the fixed text None instead of its item's name.
        if (position == 0) {
            holder.label.setText("None");
            holder.premiumStar.setVisibility(View.GONE);
        } else {
            holder.label.setText(items.get(position).name);
        }


        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load("file:///android_asset/" + items.get(position).path);

        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        requestBuilder.into(holder.image);

        holder.progressBar.setVisibility(View.GONE);
        // A fresh listener is built on each bind so that a click reports the position this
        // recycled row currently shows.
        holder.image.setOnClickListener(new EffectItemClickListener(this, position));
        if (SDK_INT >= LOLLIPOP) {
            // Clipping to the outline needs API 21 or later, so older devices skip it.
            holder.image.setClipToOutline(true);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effects, parent, false);
        return new EffectViewHolder(view);
    }

    /**
     * Holds the views of one item_effects row, looked up once when the row is inflated.
     */
    public class EffectViewHolder extends RecyclerView.ViewHolder {

        public ImageView image, premiumStar;
        public TextView label;
        public ProgressBar progressBar;
        public LinearLayout overlay;

        public EffectViewHolder(View view) {
            super(view);
            this.progressBar = view.findViewById(R.id.itemloadprogressbas);
            this.premiumStar = view.findViewById(R.id.primiumstar);
            this.image = view.findViewById(R.id.effectitemimg);
            this.label = view.findViewById(R.id.filtertext);
            this.overlay = view.findViewById(R.id.mainItemRVOverlay);
            RelativeLayout main = view.findViewById(R.id.mainItemRV);
        }
    }

}
