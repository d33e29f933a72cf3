/*
 * Feeds a RecyclerView with frame thumbnails whose items are asset-relative paths. The labels are
 * generated from the position, and two colour bands split at 21. The static selectedIndex, set by
 * FrameItemClickListener, marks one row with the accent label and overlay. Rows from 21 up show
 * the premium star. The host context must implement EditorCallbacks to receive onFrameChanged.
 */
package app.editor.picker;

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
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

public class FramesAdapter extends RecyclerView.Adapter {

	public Context context;
	public EditorCallbacks listener;
	public ArrayList<String> items;

	/**
	 * Shared by all FramesAdapter instances. It starts at 0, the None row.
	 */
	public static int selectedIndex = 0;

	public FramesAdapter(Context context, ArrayList<String> data) {
		this.context = context;
		this.items = data;
		// Throws ClassCastException unless the context implements EditorCallbacks.
		this.listener =  (EditorCallbacks) context;
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
		FrameViewHolder holder = (FrameViewHolder) viewHolder;
		holder.progressBar.setVisibility(View.VISIBLE);

		// Selection is checked before the row 0 case, so a selected None row still gets the accent
		// styling.
		if (selectedIndex == position) {
			holder.label.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
			holder.label.setTextColor(ContextCompat.getColor(context, R.color.white));
			holder.overlay.setVisibility(View.VISIBLE);
		} else if (position == 0) {
			holder.label.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
			holder.label.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
			holder.overlay.setVisibility(View.GONE);
		} else {
			// Rows 1–20 get smcolor and rows from 21 up get swolor. Hiding the star here is
			// overridden by the position check below.
			if (position >= 1 && position <= 20) {
				holder.premiumStar.setVisibility(View.GONE);
				holder.label.setBackgroundColor(ContextCompat.getColor(context, R.color.smcolor));
			}else{
				holder.label.setBackgroundColor(ContextCompat.getColor(context, R.color.swolor));
			}
			holder.label.setTextColor(ContextCompat.getColor(context, R.color.white));
			holder.overlay.setVisibility(View.GONE);
		}

		// The star threshold matches the band split, so Frame-21 is the first row to show it.
		if (position >= 21) {
			holder.premiumStar.setVisibility(View.VISIBLE);
		}else {
			holder.premiumStar.setVisibility(View.GONE);
		}


		// Labels come from the position, not from the item, so row 7 reads Frame-7.
		if (position == 0) {
			holder.label.setText("None");
		} else {
			holder.label.setText("Frame-" + position);
		}

		RequestBuilder<Drawable> requestBuilder;

		requestBuilder = Glide.with(context)
			.load("file:///android_asset/" + items.get(position));

		requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
		requestBuilder.into(holder.image);

		holder.progressBar.setVisibility(View.GONE);
		// A fresh listener is built each bind so the click reports this row's current position.
		holder.image.setOnClickListener(new FrameItemClickListener(this, position));

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frames, parent, false);
		return new FrameViewHolder(view);
	}

	/**
	 * Holds one item_frames row's views, looked up once at inflation.
	 */
	public class FrameViewHolder extends RecyclerView.ViewHolder {

		public ImageView image, premiumStar;
		public TextView label;
		public ProgressBar progressBar;
		public LinearLayout overlay;

		public FrameViewHolder(View view) {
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
