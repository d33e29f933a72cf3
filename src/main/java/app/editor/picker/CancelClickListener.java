/*
 * Dialog button handler that cancels the dialog whose button was pressed, so any cancel listener
 * set on that dialog runs as it closes.
 */
package app.editor.picker;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {

	public CancelClickListener(CreationsAdapter adapter) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
