/*
 * Handles a click on a text sticker's delete control by detaching the sticker from its parent
 * layout, hiding its border, and, when a callback is set, asking the owning editing activity to
 * show no panel.
 */
package app.sticker.text;

import android.view.View;
import android.view.ViewGroup;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_PhotoEditingActivity2;

public class StickerDeleteListener implements View.OnClickListener {

    public final TextStickerView view;

    public StickerDeleteListener(TextStickerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ((ViewGroup) this.view.getParent()).removeView(this.view);
        this.view.setBorderVisibility(false);
        TextStickerView.StickerCallback callback = this.view.callback;
        // Without a callback the sticker is only removed and unbordered.
        if (callback != null) {
            FCPE_PhotoEditingActivity2 activity = ((FCPE_PhotoEditingActivity2.StickerEventHandler) callback).activity;
            activity.showPanel(null);
        }
    }
}
