/*
 * Touch handler for the main screen's collection button: padding gives a pressed look while the
 * finger is down, and lifting the finger restores it and opens the collection screen.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_MainActivity;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_MyCollection;

public final class CollectionTouchListener implements View.OnTouchListener {

    public final FCPE_MainActivity activity;

    public CollectionTouchListener(FCPE_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent me) {
        if (me.getAction() == MotionEvent.ACTION_DOWN) {
            activity.myCreationButton.setPadding(20, 10, 20, 10);
        } else if (me.getAction() == MotionEvent.ACTION_UP) {
            activity.myCreationButton.setPadding(0, 0, 0, 0);
            activity.launchActivity(FCPE_MyCollection.class);
        } else if (me.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.myCreationButton.setPadding(0, 0, 0, 0);
        }
        // Consuming every event keeps the view's own click handling from running, so navigation
        // happens only through ACTION_UP here.
        return true;
    }
}
