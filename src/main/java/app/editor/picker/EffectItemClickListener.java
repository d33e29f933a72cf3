/*
 * Click handler for an effect thumbnail. It reports the row position to the host through
 * onFilterSelected, then stores it in the static EffectsAdapter.selectedIndex, which binding reads
 * to highlight the chosen row.
 */
package app.editor.picker;

import android.view.View;

import app.ads.AppConstants;

public class EffectItemClickListener implements View.OnClickListener {

    public final EffectsAdapter adapter;
    public final int position;

    public EffectItemClickListener(EffectsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.listener.onFilterSelected(this.position);
        if (AppConstants.hasAdsEnabled) {
            EffectsAdapter.selectedIndex = position;
        }
        // No notify call follows, so the highlight moves only when rows are bound again.
        EffectsAdapter.selectedIndex = this.position;
    }
}
