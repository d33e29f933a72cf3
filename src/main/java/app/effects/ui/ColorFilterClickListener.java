/*
 * Handles a tap on one color filter item: it tells the host first, then stores the position in the
 * adapter's static selection and redraws the list.
 */
package app.effects.ui;

import android.view.View;

public class ColorFilterClickListener implements View.OnClickListener {
    public final ColorFilterAdapter adapter;
    public final int position;

    public ColorFilterClickListener(final ColorFilterAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.host.onColorFilterSelected(position);
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
