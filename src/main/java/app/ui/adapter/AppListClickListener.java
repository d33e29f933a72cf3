/*
 * Click handler for one adapter row: on a tap it reads the target of the entry at the stored
 * position in the adapter's list and passes it to the adapter's listener.
 */
package app.ui.adapter;

import android.view.View;

public final class AppListClickListener implements View.OnClickListener {

    public final AppListAdapter adapter;

    public final int position;

    @Override
    public final void onClick(View view) {
        adapter.listener.openUrl(adapter.appList.get(position).target);
    }

    public AppListClickListener(AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
