/*
 * Handles a tap on one pattern: it notifies the host, then sets the adapter's static selection and
 * redraws every item.
 */
package app.effects.ui;

import android.view.View;

import app.ads.AppConstants;

/**
 * Click handler for one pattern item, fixed to its bound position.
 */
public class PatternItemClickListener implements View.OnClickListener {
    public final PatternAdapter adapter;
    public final int position;

    public PatternItemClickListener(final PatternAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.host.onPatternSelected(position);
        if (AppConstants.hasAdsEnabled) {
            adapter.selectedPosition = position;
        }
        adapter.selectedPosition = position;
        // Rebinding every item is how the previously selected pattern loses its highlight.
        adapter.notifyDataSetChanged();
    }
}
