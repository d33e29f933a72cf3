/*
 * Click handler for a frame thumbnail. It reports the position to the host through onFrameChanged,
 * then may move the static FramesAdapter.selectedIndex highlight.
 */
package app.editor.picker;

import android.view.View;

import app.ads.AppConstants;

public class FrameItemClickListener implements View.OnClickListener {

	public final FramesAdapter adapter;
	public final int position;

	public FrameItemClickListener(FramesAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		this.adapter.listener.onFrameChanged(this.position);
		if (AppConstants.hasAdsEnabled) {
			FramesAdapter.selectedIndex = position;
		}
		// Without ads enabled, only positions 0 to 20 move the highlight. Clicking 25, for
		// example, still reports the frame but leaves the previous row highlighted.
		if (position <= 20) {
			FramesAdapter.selectedIndex = position;
		}
	}
}
