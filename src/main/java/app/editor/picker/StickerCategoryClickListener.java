/*
 * Forwards the position of the tapped row to the adapter's listener through
 * onStickerCategorySelected and keeps no selection state of its own.
 */
package app.editor.picker;

import android.view.View;

/**
 * Reports a sticker category selection.
 */
public class StickerCategoryClickListener implements View.OnClickListener {

	public final StickerCategoryAdapter adapter;
	public final int position;

	public StickerCategoryClickListener(StickerCategoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		this.adapter.listener.onStickerCategorySelected(this.position);
	}

}
