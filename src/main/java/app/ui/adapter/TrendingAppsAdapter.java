/*
 * Displays promoted app banners as image rows, using the same item_bannerad layout as the other
 * banner adapter, and sends taps to the hosting context. Each bind loads the entry's bannerUrl
 * into a BannerAltHolder and attaches a BannerItemTapListener. On click, that listener reads the
 * entry's target and hands it to listener.openUrl.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;

import app.model.PromoApp;
import app.ui.callback.AppClickListener;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

public class TrendingAppsAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<PromoApp> banners;
    public AppClickListener listener;

    public TrendingAppsAdapter(Context context, ArrayList<PromoApp> banners) {
        this.context = context;
        this.banners = banners;
        // The hosting context has to implement AppClickListener; any other context fails here with
        // ClassCastException.
        this.listener = (AppClickListener) context;
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int i) {
        BannerAltHolder holder = (BannerAltHolder) viewHolder;

        try {
            // The banner image is requested through Glide with a cross-fade and the loading
            // drawable as the error fallback; a thrown exception is silently dropped and the row
            // keeps its previous image.
            RequestBuilder imageBuilder = Glide.with(context).load(banners.get(i).bannerUrl);
            imageBuilder.transition(DrawableTransitionOptions.withCrossFade());
            RequestBuilder error = (RequestBuilder) imageBuilder.error(R.drawable.loading);
            error.into(holder.banner);
        } catch (Exception e) {
        }

        // The outline clipping call is guarded because it is only available from API 21; below
        // that the banner is drawn unclipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.banner.setClipToOutline(true);
        }

        // The tap listener holds the index from this bind, and the entry is read from banners only
        // at click time, so that index must still be valid then.
        holder.llforClick.setOnClickListener(new BannerItemTapListener(this, i));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bannerad, viewGroup, false);
        return new BannerAltHolder(view);
    }

    public class BannerAltHolder extends RecyclerView.ViewHolder {
        public RelativeLayout llforClick;
        public ImageView banner;

        public BannerAltHolder(@NonNull View itemView) {
            super(itemView);

            llforClick = itemView.findViewById(R.id.llforclick);
            banner = itemView.findViewById(R.id.banner);
        }
    }

}
