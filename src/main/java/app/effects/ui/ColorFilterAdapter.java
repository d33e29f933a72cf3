/*
 * Shows a list of tinted color filter swatches labelled C1, C2 and so on, and tells the hosting
 * EffectHost which one was tapped. Each bind attaches a ColorFilterClickListener for its position,
 * and that listener updates the selection and redraws the list.
 */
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

import app.effects.EffectHost;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

public class ColorFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so the highlighted index is shared by every ColorFilterAdapter and outlives any one
     * instance; -1 means none.
     */
    public static int selectedPosition = -1;
    public Context context;
    public EffectHost host;
    public int[] colors;

    public ColorFilterAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
        // The context must implement EffectHost, or this cast throws ClassCastException.
        host = (EffectHost) context;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ColorFilterViewHolder colorFilterViewHolder = (ColorFilterViewHolder) holder;
        // Every style is reset in both branches because recycled views keep the look of their
        // previous item.
        if (selectedPosition == position) {
            colorFilterViewHolder.titleText.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
            colorFilterViewHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.white));
            colorFilterViewHolder.overlay.setVisibility(View.VISIBLE);
        } else {
            colorFilterViewHolder.titleText.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            colorFilterViewHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            colorFilterViewHolder.overlay.setVisibility(View.GONE);
        }
        colorFilterViewHolder.effectImage.setColorFilter(colors[position]);
        // One-based label: position 0 reads C1.
        colorFilterViewHolder.titleText.setText("C" + (position + 1));
        colorFilterViewHolder.effectImage.setOnClickListener(new ColorFilterClickListener(this, position));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setClipToOutline exists only from API 21, hence the version check.
            colorFilterViewHolder.itemLayout.setClipToOutline(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorFilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effects, parent, false));
    }

    public class ColorFilterViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public LinearLayout overlay;
        public ImageView effectImage;
        public RelativeLayout itemLayout;

        public ColorFilterViewHolder(View view) {
            super(view);
            effectImage = view.findViewById(R.id.effectitemimg);
            titleText = view.findViewById(R.id.filtertext);
            overlay = view.findViewById(R.id.mainItemRVOverlay);
            itemLayout = view.findViewById(R.id.mainItemRV);
        }
    }
}
