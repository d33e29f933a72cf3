/*
 * Runs when a delete is confirmed. It removes the file behind a creation row, drops its path from
 * the adapter's list, redraws the list, and reports the new size to the host through
 * CreationsCallbacks.
 */
package app.editor.picker;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

	public final CreationsAdapter adapter;
	public final int position;

	public DeleteConfirmListener(CreationsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		File file;
		try {
			// The position was captured at bind time and may no longer index the list. In that
			// case nothing is deleted, the list is only redrawn, and an empty list is still
			// reported.
			file = new File(this.adapter.items.get(this.position));
		}
		catch (IndexOutOfBoundsException e2) {
			this.adapter.notifyDataSetChanged();
			if (this.adapter.items.size() == 0) {
				this.adapter.listener.onCreationsEmpty();
			}
			return;
		}
		// Each step below runs only while the file still exists. It tries the absolute path, then
		// the plain path, then the canonical path, and finally the app-private file with the same
		// name.
		if (file.exists()) {
			File ff = new File(this.adapter.items.get(this.position));
			ff = ff.getAbsoluteFile();
			ff.delete();
		}
		if (file.exists()) {
			file.delete();
		}
		if (file.exists()) {
			try {
				file.getCanonicalFile().delete();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			if (file.exists()) {
				this.adapter.context.deleteFile(file.getName());
			}
		}
		// Asks the media scanner to rescan the path so that media indexes drop the removed image.
		this.adapter.context
			.sendBroadcast(
				new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				Uri.fromFile(file)));
		this.adapter.items.remove(this.position);
		this.adapter.notifyDataSetChanged();
		// An empty list is reported as empty. With one to five items left, the host is told to
		// turn the row limit back on.
		if (this.adapter.items.size() == 0) {
			this.adapter.listener.onCreationsEmpty();
		} else if (this.adapter.items.size() <= 5) {
			CreationsAdapter adapter = this.adapter;
			adapter.listener.setShowLimit(true);
		}
	}
}
