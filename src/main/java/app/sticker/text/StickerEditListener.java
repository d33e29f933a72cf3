package app.sticker.text;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_PhotoEditingActivity2;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_BestStickerArt.TextStickerview.TextActivity;
import app.sticker.text.font.TextStickerDefaults;

public class StickerEditListener implements View.OnClickListener {

    public final TextStickerView view;

    public StickerEditListener(TextStickerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        TextStickerView.StickerCallback callback = this.view.callback;
        if (callback != null) {
            FCPE_PhotoEditingActivity2.StickerEventHandler handler = (FCPE_PhotoEditingActivity2.StickerEventHandler) callback;
            FCPE_PhotoEditingActivity2 activity = handler.activity;
            activity.editingExistingText = true;
            try {
                FrameLayout stickerContainer = activity.stickerViewContainer;
                // Edits the last child of the container, not necessarily the clicked sticker; the
                // top child is expected to be the one being edited.
                TextInfo info = ((TextStickerView) stickerContainer.getChildAt(stickerContainer.getChildCount() - 1)).getTextInfo();
                Intent intent = new Intent(handler.activity, TextActivity.class);
                Bundle bundle = new Bundle();

                // Keys must match what the text screen reads back; position is truncated to whole
                // pixels.
                bundle.putInt("X", (int) info.x);
                bundle.putInt("Y", (int) info.y);
                bundle.putInt("wi", info.width);
                bundle.putInt("he", info.height);
                bundle.putString("text", info.text);
                bundle.putString("fontName", info.fontName);
                bundle.putInt("tColor", info.textColor);
                bundle.putInt("tAlpha", info.textAlpha);
                bundle.putInt("shadowColor", info.shadowColor);
                bundle.putInt("shadowProg", info.shadowProg);
                bundle.putString("bgDrawable", info.bgDrawable);
                bundle.putInt("bgColor", info.bgColor);
                bundle.putInt("bgAlpha", info.bgAlpha);
                bundle.putFloat("rotation", info.rotation);
                bundle.putInt("fontPosition", info.fontPosition);
                // Also stored in shared defaults so the font picker opens on the sticker's font.
                TextStickerDefaults.fontPosition = info.fontPosition;

                intent.putExtras(bundle);
                // Request code 222 identifies this edit result when it returns to the activity.
                handler.activity.startActivityForResult(intent, 222);
            } catch (ClassCastException e) {
                // the top child is not a text sticker
            }
        }
    }
}
