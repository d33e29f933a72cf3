/*
 * Click handler for one NewAppsAdapter banner: on a tap it reads the banner at the stored position
 * and passes its target string to the adapter's listener.openUrl.
 */
package app.ui.adapter;

import android.view.View;

public class BannerItemClickListener implements View.OnClickListener {
    public final NewAppsAdapter adapter;
    public final int position;

    public BannerItemClickListener(NewAppsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.openUrl(
                adapter.banners.get(position).target);
    }
}
