/*
 * Asks whether a creation should become the wallpaper. The clicked row's path is read when the
 * click happens and handed to WallpaperConfirmListener for Yes, while No dismisses the dialog
 * through DismissClickListener.
 */
package app.editor.picker;

import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

public class WallpaperClickListener implements View.OnClickListener {

	public final CreationsAdapter adapter;
	public final int position;

	public WallpaperClickListener(CreationsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		String filePath = adapter.items.get(this.position);
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
		builder.setMessage("Do You Wanna Set This Image As Wallpaper?");
		builder.setPositiveButton("Yes", new WallpaperConfirmListener(adapter, filePath));
		builder.setNegativeButton("No", new DismissClickListener(adapter));
		// show() throws BadTokenException when the context's window can no longer host a dialog,
		// as with a finishing activity. A toast then takes the dialog's place.
		try {
			builder.show();
		} catch (WindowManager.BadTokenException e) {
			Toast.makeText(adapter.context, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
		}
	}
}
