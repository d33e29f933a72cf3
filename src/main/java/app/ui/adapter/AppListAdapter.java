/*
 * Binds a list of promoted apps to rows that show a name and an icon, and routes row taps to the
 * hosting context. onCreateViewHolder builds rows from item_applist and onBindViewHolder fills
 * them. Each tap goes through AppListClickListener back to listener.openUrl with that entry's
 * target.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;

import app.model.PromoApp;
import app.ui.callback.AppClickListener;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

public class AppListAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<PromoApp> appList;
    public AppClickListener listener;

    public AppListAdapter(Context context, ArrayList<PromoApp> appList) {
        this.context = context;
        this.appList = appList;
        // The context itself must implement AppClickListener; if it does not, this cast throws
        // ClassCastException as soon as the adapter is built.
        this.listener = (AppClickListener) context;
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        AppListHolder holder = (AppListHolder) viewHolder;

        String appName = appList.get(i).title;
        holder.appname.setText(appName);

        try {
            // The icon URL goes to Glide with a cross-fade and loadinglogo as the error image; any
            // exception here is swallowed, so a failing entry leaves the view as it was.
            RequestBuilder imageBuilder = Glide.with(context).load(appList.get(i).iconUrl);
            imageBuilder.transition(DrawableTransitionOptions.withCrossFade());
            RequestBuilder error = (RequestBuilder) imageBuilder.error(R.drawable.loadinglogo);
            error.into(holder.logo);
        } catch (Exception e) {
        }

        // The listener keeps the bind-time index i and looks the entry up again on click, so the
        // list must still hold that index when the row is tapped.
        holder.llforclick.setOnClickListener(new AppListClickListener(this, i));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_applist, viewGroup, false);
        return new AppListHolder(view);
    }

    public class AppListHolder extends RecyclerView.ViewHolder {

        public LinearLayout llforclick;

        public ImageView logo;

        public TextView appname;

        public AppListHolder(@NonNull View itemView) {
            super(itemView);

            // All three views are looked up once per holder, so each later bind reuses them
            // without calling findViewById again.
            llforclick = itemView.findViewById(R.id.llforclick);
            logo = itemView.findViewById(R.id.logo);
            appname = itemView.findViewById(R.id.appname);
        }
    }
}
