/*
 * Resets the tint of the selected sticker when its component type is STICKER3, by setting the
 * picker's selected color and position to 0 and then applying color 0 to the sticker; with no
 * sticker selected it shows a short toast.
 */
package app.scrapbook.listeners;

import android.view.View;
import android.widget.Toast;

import app.sticker.image.StickerView;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_ScrapBookCollageMaker.ScrapbookActivity;

public class ClearFilterClickListener implements View.OnClickListener {

    public final ScrapbookActivity activity;

    public ClearFilterClickListener(ScrapbookActivity scrapBookCollageMaker) {
        activity = scrapBookCollageMaker;
    }

    @Override
    public void onClick(View view) {
        if (activity.selectedSticker != null) {
            // Any type string other than STICKER3 leaves both the sticker and the picker
            // unchanged, with no toast.
            if (((StickerView) activity.selectedSticker).getComponentInfo().type.equals("STICKER3")) {
                activity.colorPicker.setSelectedColor(0);
                activity.colorPicker.setSelectedColorPosition(0);
                activity.setStickerColor(0);
            }
        } else {
            Toast.makeText(activity, "No Image Found!", Toast.LENGTH_SHORT).show();
        }
    }
}
