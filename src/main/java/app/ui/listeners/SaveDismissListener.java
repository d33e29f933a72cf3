/*
 * Runs when a dialog of the frame activity is dismissed and uses the activity's busy flag to
 * choose the next step. SaveImageRunnable sets that flag on a failed capture. When the flag is
 * set, a toast is shown and nothing opens; otherwise FCPE_PhotoEditingActivity2 is started.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_FrameActivity;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_PhotoEditingActivity2;

public class SaveDismissListener implements DialogInterface.OnDismissListener {
         public final FCPE_FrameActivity frameActivity;

        public SaveDismissListener(FCPE_FrameActivity frameActivity) {
            this.frameActivity = frameActivity;
        }

        public void onDismiss(DialogInterface dialog) {
            if (frameActivity.busy) {
                Toast.makeText(frameActivity, "Fail On Saving Image " +
                                "Please Clear Catch Data !!",
                        Toast.LENGTH_LONG).show();
                return;
            }
            // This only requests a collection before the next activity starts; the VM may ignore
            // it.
            System.gc();
            frameActivity.startActivity(new Intent(frameActivity,
                    FCPE_PhotoEditingActivity2.class));
        }
    }
