/*
 * Runs when the wallpaper dialog is confirmed. It wraps the saved file in a FileProvider content
 * URI, grants the receiving app read access, and starts an ACTION_ATTACH_DATA intent. If no
 * activity can handle the intent, a toast reports it.
 */
package app.editor.picker;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public class WallpaperConfirmListener implements DialogInterface.OnClickListener {

	public final CreationsAdapter adapter;
	public final String filePath;

	public WallpaperConfirmListener(CreationsAdapter adapter, String filePath) {
		this.adapter = adapter;
		this.filePath = filePath;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			// Let the user choose an app to use the image with (e.g. as wallpaper)
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_ATTACH_DATA);
			File file = new File(filePath);
			// The read grant lets whichever app receives the intent open the content URI.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
			// The authority is the package name plus .provider, and a FileProvider must be
			// declared with it. getUriForFile throws IllegalArgumentException for files outside
			// that provider's paths, and that exception is not the one caught below.
			Uri uri = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".provider", file);
			// The MIME type comes from the path's extension, so photo.jpg gives image/jpeg. An
			// unknown or missing extension leaves the type null.
			String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
			intent.setDataAndType(uri,
					extension != null
					? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) : null);
			adapter.context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(adapter.context, "Exception generated", Toast.LENGTH_SHORT).show();
		}
	}

}
