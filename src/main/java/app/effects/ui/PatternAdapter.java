/*
 * Lists pattern thumbnails from an array of drawable resource ids, labelled P1, P2 and so on, and
 * reports taps to the hosting EffectHost. The constructor casts the context to EffectHost, so any
 * other context throws ClassCastException. Each bind attaches a PatternItemClickListener for its
 * position, which notifies the host, sets the selection and redraws the list.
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

import com.bumptech.glide.Glide;

import app.effects.EffectHost;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

/**
 * Lists pattern drawables; items after index 19 show a premium star and a different label color.
 */
public class PatternAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so the selected index is shared by every PatternAdapter and kept across instances;
     * -1 means none.
     */
    public static int selectedPosition = -1;
    public Context context;
    public EffectHost host;
    public int[] patterns;


    public PatternAdapter(Context context, int[] patterns) {
        this.context = context;
        this.patterns = patterns;
        host = (EffectHost) context;
    }


    @Override
    public int getItemCount() {
        return patterns.length;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,@SuppressLint("RecyclerView") int position) {
        PatternViewHolder patternViewHolder = (PatternViewHolder) holder;
        // Label text is white in every state; only its background changes.
        patternViewHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.white));
        // The selected item's accent background takes precedence over the free or premium
        // background.
        if (selectedPosition == position) {
            patternViewHolder.titleText.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
            patternViewHolder.overlay.setVisibility(View.VISIBLE);
        } else {
            // The first twenty items, P1 to P20, use smcolor; position 20, labelled P21, is the
            // first to get swolor.
            if (position <= 19) {
                patternViewHolder.titleText.setBackgroundColor(ContextCompat.getColor(context, R.color.smcolor));
            } else {
                patternViewHolder.titleText.setBackgroundColor(ContextCompat.getColor(context, R.color.swolor));
            }
            patternViewHolder.overlay.setVisibility(View.GONE);
        }
        // Glide loads the resource id with a thumbnail at 30 percent of full size, shown until the
        // full drawable is ready.
        Glide.with(context).asDrawable().load(Integer.valueOf(patterns[position])).thumbnail(0.3f).into(patternViewHolder.patternImage);
        patternViewHolder.titleText.setText("P" + (position + 1));
        // The star is set in both branches because recycled views would otherwise keep the
        // previous item's visibility.
        if (position <= 19) {
            patternViewHolder.premiumStar.setVisibility(View.GONE);
        } else {
            patternViewHolder.premiumStar.setVisibility(View.VISIBLE);
        }
        patternViewHolder.patternImage.setOnClickListener(new PatternItemClickListener(this, position));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setClipToOutline exists only from API 21, hence the version check.
            patternViewHolder.itemLayout.setClipToOutline(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PatternViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effects, parent, false));
    }

    public class PatternViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public LinearLayout overlay;
        public ImageView premiumStar, patternImage;
        public RelativeLayout itemLayout;


        public PatternViewHolder(View view) {
            super(view);
            premiumStar = view.findViewById(R.id.primiumstar);
            patternImage = view.findViewById(R.id.effectitemimg);
            titleText = view.findViewById(R.id.filtertext);
            overlay = view.findViewById(R.id.mainItemRVOverlay);
            itemLayout = view.findViewById(R.id.mainItemRV);
        }
    }
}
