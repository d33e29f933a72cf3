/*
 * Asks for confirmation before a creation is deleted. YES passes the adapter and position on to
 * DeleteConfirmListener, which removes the file and the row. NO cancels the dialog through
 * CancelClickListener, and nothing changes.
 */
package app.editor.picker;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;

public class DeleteClickListener implements View.OnClickListener {

	public final CreationsAdapter adapter;
	public final int position;

	public DeleteClickListener(CreationsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}


	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
		builder.setMessage("Opps ! Are You Sure On Deleting This Image ?");
		builder.setPositiveButton("YES", new DeleteConfirmListener(adapter, position));
		builder.setNegativeButton("NO", new CancelClickListener(adapter));
		builder.show();
	}

}
