/*
 * Click handler for one TrendingAppsAdapter banner: on a tap it looks up the banner at the stored
 * position and passes its target string to the adapter's listener.openUrl.
 */
package app.ui.adapter;

import android.view.View;

public class BannerItemTapListener implements View.OnClickListener {
    public final TrendingAppsAdapter adapter;
    public final int position;

    public BannerItemTapListener(TrendingAppsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.openUrl(
                adapter.banners.get(position).target
        );
    }
}
