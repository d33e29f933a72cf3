package app.effects.ui;

import android.view.View;

/**
 * Click handler for one border color item, fixed to its bound position.
 */
public class BorderColorClickListener implements View.OnClickListener {
    public final BorderColorAdapter adapter;
    public final int position;

    public BorderColorClickListener(final BorderColorAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The host is told first, then the highlight moves and the list rebinds.
        adapter.host.onBorderColorSelected(position);
        adapter.selectedPosition = position;
        // A full refresh is needed because the previous selection is not tracked.
        adapter.notifyDataSetChanged();
    }
}
