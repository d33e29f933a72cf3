/*
 * Click handler that opens the collection screen through the main activity's launchActivity,
 * passing the FCPE_MyCollection class; it changes no padding or other state first.
 */
package app.ui.listeners;

import android.view.View;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_MainActivity;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_MyCollection;

public final class OpenCollectionClickListener implements View.OnClickListener {

    public final FCPE_MainActivity activity;

    public OpenCollectionClickListener(FCPE_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.launchActivity(FCPE_MyCollection.class);
    }
}
