/*
 * Shows a list of tinted swatches from an int array of colors, labelled CB1, CB2 and so on, and
 * reports taps to the hosting screen. Each bind attaches a BorderColorClickListener for its
 * position. That listener calls the host, stores the position in selectedPosition and redraws the
 * whole list, so the tapped item gains the highlight and the old one loses it.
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

/**
 * Border color swatch list; it differs from ColorFilterAdapter in its labels, host callback and
 * selection scope.
 */
public class BorderColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Index of the highlighted item, -1 for none; as an instance field, each adapter keeps its own
     * selection.
     */
    public int selectedPosition = -1;
    public Context context;
    public EffectHost host;
    public int[] colors;

    public BorderColorAdapter(Context context, int[] colors) {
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
        BorderColorViewHolder borderColorViewHolder = (BorderColorViewHolder) holder;
        // Both branches set every style, because a recycled view still carries the look of the
        // item it showed before.
        if (selectedPosition == position) {
            borderColorViewHolder.titleText.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
            borderColorViewHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.white));
            borderColorViewHolder.overlay.setVisibility(View.VISIBLE);
        } else {
            borderColorViewHolder.titleText.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            borderColorViewHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            borderColorViewHolder.overlay.setVisibility(View.GONE);
        }
        // Each swatch is the same image tinted with the color at this index.
        borderColorViewHolder.effectImage.setColorFilter(colors[position]);
        // Labels are one-based, so position 0 reads CB1.
        borderColorViewHolder.titleText.setText("CB" + (position + 1));
        borderColorViewHolder.effectImage.setOnClickListener(new BorderColorClickListener(this, position));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setClipToOutline exists only from API 21, hence the version check.
            borderColorViewHolder.itemLayout.setClipToOutline(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BorderColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effects, parent, false));
    }

    public class BorderColorViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public LinearLayout overlay;
        public ImageView effectImage;
        public RelativeLayout itemLayout;

        public BorderColorViewHolder(View view) {
            super(view);
            effectImage = view.findViewById(R.id.effectitemimg);
            titleText = view.findViewById(R.id.filtertext);
            overlay = view.findViewById(R.id.mainItemRVOverlay);
            itemLayout = view.findViewById(R.id.mainItemRV);
        }
    }
}
