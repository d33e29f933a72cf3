/*
 * Click handler for a light-leak thumbnail. It reports the position through onLightLeakSelected,
 * then records it in the static FilterAdapter.selectedIndex, which later binds read to pick the
 * highlighted row.
 */
package app.editor.picker;

import android.view.View;

import app.ads.AppConstants;

public class FilterItemClickListener implements View.OnClickListener {

	public final FilterAdapter adapter;
	public final int position;

	public FilterItemClickListener(FilterAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		this.adapter.listener.onLightLeakSelected(this.position);
		if (AppConstants.hasAdsEnabled) {
			FilterAdapter.selectedIndex = this.position;
		}
		// Nothing is notified here, so the highlight changes only when rows rebind.
		FilterAdapter.selectedIndex = this.position;
	}

}
