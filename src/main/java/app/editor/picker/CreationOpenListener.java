/*
 * Click handler for a saved-creation thumbnail. It puts the clicked item's path into the static
 * EditorState.imagePath field and then starts the imported viewer activity from the adapter's
 * context, so the path travels through shared static state and not through the intent.
 */
package app.editor.picker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import app.editor.util.EditorState;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_ImageviewActivity;

public class CreationOpenListener implements View.OnClickListener {

	public final CreationsAdapter adapter;
	public final int position;

	public CreationOpenListener(CreationsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}


	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void onClick(View v) {
		// The position was fixed when the row was bound, so it indexes adapter.items as that list
		// stood at bind time.
		EditorState.imagePath = this.adapter.items.get(position);
		Intent intent = new Intent(this.adapter.context, FCPE_ImageviewActivity.class);
		this.adapter.context.startActivity(intent);
	}

}
