/*
 * Handles a tap on a saved status's delete button. It resolves the file at the bound position,
 * tries several ways to delete it, and asks the media scanner to rescan the path. It then removes
 * the entry from the fragment's list and rebuilds the grid's adapter. The listener keeps the
 * position fixed at bind time, so the rebuild is what gives every remaining row a listener with
 * its new position.
 */
package app.statussaver.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import status.saver.fragments.SavedStatusFragment;

public class DeleteStatusClickListener implements View.OnClickListener {
    public final SavedStatusAdapter adapter;
    public final int position;

    public DeleteStatusClickListener(SavedStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position=position;
    }

    @Override
    public void onClick(View view) {

        // A null host means there is no fragment list to update, so the tap does nothing at all,
        // not even delete the file.
        if (this.adapter.host != null) {

            try {
                File statusFile;

                // A position past the end of items, e.g. index 3 in a three-item list, shows the
                // error toast and returns before any file is touched.
                try {
                    statusFile = new File(adapter.items
                            .get( position).path);
                } catch (IndexOutOfBoundsException e) {
                    Toast.makeText(this.adapter.context, "Something Went Wrong Sorry ..", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                // Fall back through several ways of deleting the file
                if (statusFile .exists()) {
                    new File(adapter.items
                            .get(position).path).getAbsoluteFile().delete();
                }
                // Each later attempt runs only while the file still exists, so once one delete
                // succeeds the remaining steps are skipped.
                if (statusFile .exists()) {
                    statusFile .delete();
                }
                if (statusFile .exists()) {
                    try {
                        // getCanonicalFile resolves symlinks and relative parts, so this targets
                        // the real path; an IOException while resolving it is only logged and the
                        // last attempt still runs.
                        statusFile.getCanonicalFile().delete();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Context.deleteFile only removes a file of that name in the app's private
                    // files directory, so it is tried last.
                    if (statusFile.exists())
                        this.adapter.context.deleteFile(statusFile .getName());

                }
                // The scan broadcast is sent even if every delete failed; for a removed file it
                // lets the media store drop its entry.
                this.adapter.context
                        .sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(statusFile)));

                // The host is assumed to be a SavedStatusFragment; any other host throws and shows
                // the error toast.
                SavedStatusFragment savedStatusFragment = (SavedStatusFragment) adapter.host;

                // remove(int) shifts every later entry down by one index, which is why the
                // listeners of the old rows can no longer be trusted.
                savedStatusFragment.mediaItems.remove(position);

                // A new adapter rather than a notify call rebinds every row, so each delete, open
                // and share listener is recreated with its current position.
                SavedStatusAdapter newAdapter = new SavedStatusAdapter(savedStatusFragment.getActivity(), savedStatusFragment.mediaItems, savedStatusFragment);
                savedStatusFragment.recyclerView.setAdapter(newAdapter);
                // With the last status gone the empty layout replaces the grid.
                if (savedStatusFragment.mediaItems.isEmpty()) {
                    savedStatusFragment.recyclerView.setVisibility(View.GONE);
                    savedStatusFragment.emptyLayout.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                Toast.makeText(this.adapter.context, "Something Went Wrong Sorry ..", Toast.LENGTH_SHORT).show();

            }


        }

    }
}
