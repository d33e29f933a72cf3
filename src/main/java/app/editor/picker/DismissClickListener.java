/*
 * Dialog button handler that dismisses the owning dialog without running its cancel listener.
 */
package app.editor.picker;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {

	public DismissClickListener(CreationsAdapter adapter) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
