/*
 * Captures the frame activity's rootLayout as a bitmap into the shared EditorState.bitmap, then
 * dismisses the given progress dialog. Any failure sets activity.busy to true and shows a toast,
 * so SaveDismissListener can tell a failed save from a good one.
 */
package app.ui.listeners;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.widget.Toast;

import app.editor.util.EditorState;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_FrameActivity;

public class SaveImageRunnable implements Runnable {
        public final FCPE_FrameActivity activity;
        public final ProgressDialog dialog;

        public SaveImageRunnable(FCPE_FrameActivity activity, ProgressDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        public void run() {
            try {
                try {
                    // Drawing cache is switched on only for this capture and off again right after
                    // it.
                    activity.rootLayout.setDrawingCacheEnabled(true);
                    EditorState.bitmap = Bitmap.createBitmap(activity.rootLayout.getDrawingCache());
                    activity.rootLayout.setDrawingCacheEnabled(false);

                } catch (Exception e) {
                    activity.busy = true;
                    Toast.makeText(activity, "Can Not Save Image Sorry !!",
                            Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                    return;
                }
                // The one-second sleep keeps the progress dialog on screen; it blocks whichever
                // thread runs this runnable.
                Thread.sleep(1000);
                dialog.dismiss();
            } catch (Throwable e) {
                e.printStackTrace();
                Toast.makeText(activity, "Something Went Wrong!!",
                        Toast.LENGTH_LONG).show();
                activity.busy = true;
                dialog.dismiss();
            }
        }
    }
