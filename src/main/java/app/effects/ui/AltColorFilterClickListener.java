package app.effects.ui;

import android.view.View;

/**
 * Click handler for one alternate color filter item, fixed to its bound position.
 */
public class AltColorFilterClickListener implements View.OnClickListener {
    public final AltColorFilterAdapter adapter;
    public final int position;

    public AltColorFilterClickListener(final AltColorFilterAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The host is told first, then the highlight moves and the list rebinds.
        adapter.host.onAltColorFilterSelected(position);
        adapter.selectedPosition = position;
        // A full refresh is needed because the previous selection is not tracked.
        adapter.notifyDataSetChanged();
    }
}
