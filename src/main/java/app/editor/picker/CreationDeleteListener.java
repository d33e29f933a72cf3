package app.editor.picker;

import android.view.View;

/**
 * Despite its name, reports a sticker category selection.
 */
public class CreationDeleteListener implements View.OnClickListener {

	public final StickerCategoryAdapter adapter;
	public final int position;

	public CreationDeleteListener(StickerCategoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Only forwards the position; the listener does the work.
		this.adapter.listener.onCategorySelected(this.position);
	}

}
