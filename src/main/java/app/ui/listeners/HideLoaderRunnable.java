/*
 * Runnable that hides the face activity's loadingBar by setting it to GONE; because it touches a
 * view, it must run on the main thread.
 */
package app.ui.listeners;

import android.view.View;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_FaceActivity;

public final class HideLoaderRunnable implements Runnable {

    public final FCPE_FaceActivity activity;

    @Override
    public final void run() {
        activity.loadingBar.setVisibility(View.GONE);
    }

    public HideLoaderRunnable(FCPE_FaceActivity activity) {
        this.activity = activity;
    }
}
