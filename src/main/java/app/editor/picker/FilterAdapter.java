/*
 * Feeds a RecyclerView with light-leak thumbnails loaded from assets, using the same row layout
 * and highlighting scheme as the effects list but with its own colour bands. The static
 * selectedIndex is set by FilterItemClickListener and read on every bind to mark the chosen row.
 * The host context must implement EditorCallbacks, which is notified through onLightLeakSelected.
 * The constructor also creates a hidden .leaks folder under an app-named directory on external
 * storage.
 */
package app.editor.picker;

import static android.os.Build.VERSION.SDK_INT;
import static android.os.Build.VERSION_CODES.LOLLIPOP;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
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

import java.io.File;
import java.util.ArrayList;

import app.editor.callbacks.EditorCallbacks;
import app.prefs.model.FilterItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

public class FilterAdapter extends RecyclerView.Adapter {

	public Context context;
	public EditorCallbacks listener;
	public ArrayList<FilterItem> items;
	public File leaksDir;
	/**
	 * This field is static and independent of the selection fields of the other adapters. It
	 * starts at 0, the None row.
	 */
	public static int selectedIndex = 0;

	public FilterAdapter(Context context, ArrayList<FilterItem> data) {
		this.context = context;
		this.items = data;
		// Throws ClassCastException unless the context implements EditorCallbacks.
		this.listener =  (EditorCallbacks) context;
		// Hidden folder under the app's directory on external storage
		this.leaksDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), this.context.getResources().getString(R.string.app_name) + "/.leaks");
		// mkdir creates only the last level and returns false instead of throwing, so the folder
		// appears only if the app-named parent already exists.
		this.leaksDir.mkdir();
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
		FilterViewHolder holder = (FilterViewHolder) viewHolder;
		// Shown and then hidden within the same bind, because into() only starts the asynchronous
		// load.
		holder.progressBar.setVisibility(View.VISIBLE);

		// Selection takes precedence, so a selected row 0 gets the accent label and overlay.
		if (selectedIndex == position) {
			holder.label.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
            holder.label.setTextColor(ContextCompat.getColor(context, R.color.white));
			holder.overlay.setVisibility(View.VISIBLE);
		} else if (position == 0) {
            holder.label.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.label.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
			holder.overlay.setVisibility(View.GONE);
		} else {
			// The bands here are 1–44, 45–57, 58–73 and 74 up. For example, position 50 falls in
			// 45–57 and gets swolor.
			if (position >= 1 && position <= 44) {
				holder.label.setBackgroundColor(ContextCompat.getColor(context, R.color.smcolor));
			} else if (position >= 45 && position <= 57) {
				holder.label.setBackgroundColor(ContextCompat.getColor(context, R.color.swolor));
			} else if (position >= 58 && position <= 73) {
				holder.label.setBackgroundColor(ContextCompat.getColor(context, R.color.filmcolor));
			} else if(position>=74){
				holder.label.setBackgroundColor(ContextCompat.getColor(context, R.color.foodcolor));
			}
            holder.label.setTextColor(ContextCompat.getColor(context, R.color.white));
			holder.overlay.setVisibility(View.GONE);
		}

		// The star threshold does not follow the colour bands. Row 40 keeps the first band colour
		// yet shows the star, and row 0 never shows it.
		if (position >= 31) {
			holder.premiumStar.setVisibility(View.VISIBLE);
		}else {
			holder.premiumStar.setVisibility(View.GONE);
		}

		RequestBuilder<Drawable> requestBuilder;

		// Both branches load the same asset path. Only the label differs: None for row 0 and the
		// item name otherwise.
		if (position == 0) {
			requestBuilder = Glide.with(context).load("file:///android_asset/" + items.get(position).path);
			requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
			requestBuilder.into(holder.image);
			holder.label.setText("None");
		} else {
			holder.label.setText(items.get(position).name);
            requestBuilder = Glide.with(context).load("file:///android_asset/" + items.get(position).path);
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
            requestBuilder.into(holder.image);
        }


		String assetPath = items.get(position).path;


		holder.progressBar.setVisibility(View.GONE);
		// A fresh listener is built each bind so the click reports this row's current position.
		holder.image.setOnClickListener(new FilterItemClickListener(this, position));

		// Here the whole row layout is clipped to its outline, not just the image. This needs API
		// 21 or later.
		if (SDK_INT >= LOLLIPOP) {
			holder.itemLayout.setClipToOutline(true);
		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effects, parent, false);
		return new FilterViewHolder(view);
	}


	/**
	 * Holds one item_effects row's views, including the outer layout that binding clips.
	 */
	public class FilterViewHolder extends RecyclerView.ViewHolder {

		public ImageView image, premiumStar;
		public TextView label;
		public ProgressBar progressBar;
		public RelativeLayout itemLayout;
		public LinearLayout overlay;

		public FilterViewHolder(View view) {
			super(view);
			premiumStar = view.findViewById(R.id.primiumstar);
			progressBar = view.findViewById(R.id.itemloadprogressbas);
			this.image = view.findViewById(R.id.effectitemimg);
			this.label = view.findViewById(R.id.filtertext);
			this.overlay = view.findViewById(R.id.mainItemRVOverlay);
			this.itemLayout = view.findViewById(R.id.mainItemRV);
		}

	}

}
