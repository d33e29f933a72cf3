package app.sticker.text;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import app.common.util.AssetUtils;
import app.sticker.border.BorderView;
import app.sticker.image.StickerView;
import app.sticker.touch.StickerTouchListener;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_PhotoEditingActivity2;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

/**
 * Text sticker on the photo editor's canvas: shows a TextInfo, moves and rotates like an image
 * sticker, and while selected shows a border, a delete and an edit control.
 */
public class TextStickerView extends FrameLayout {
    /**
     * Handed in by the editor; the edit and delete controls reach the editor through it.
     */
    public interface StickerCallback {
    }

    public StickerCallback callback;
    public TextInfo info;
    public TextView textView;
    public BorderView borderView;
    public TextView deleteView;
    public TextView editView;

    /**
     * Children are added bottom to top: text, border, then the delete and edit controls. This
     * keeps the controls drawn over the text.
     */
    public TextStickerView(Context context) {
        super(context);
        // 12 dp, converted to pixels, pads the text and sizes the delete control.
        int inset = AssetUtils.dpToPx(context, 12);
        textView = new AppCompatTextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(inset, inset, inset, inset);
        // The text fills the sticker's box at the largest size that fits.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        borderView = new BorderView(context);
        addView(borderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        deleteView = StickerView.newDeleteView(context);
        deleteView.setOnClickListener(new StickerDeleteListener(this));
        // The delete control is 4 by 2 insets, 48 by 24 dp, at the frame's default top-left
        // gravity.
        addView(deleteView, new LayoutParams(inset * 4, inset * 2));
        editView = new TextView(context);
        editView.setText("Edit");
        editView.setTextColor(Color.BLACK);
        editView.setBackgroundColor(Color.WHITE);
        editView.setOnClickListener(new StickerEditListener(this));
        addView(editView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
        StickerTouchListener touchListener = new StickerTouchListener();
        touchListener.rotationEnabled = true;
        setOnTouchListener(touchListener);
    }

    /**
     * Keeps this object itself, not a copy. Position, size, rotation, text and style are all taken
     * from it here.
     */
    public void setTextInfo(TextInfo textInfo) {
        info = textInfo;
        setLayoutParams(new LayoutParams(info.width, info.height));
        setX(info.x);
        setY(info.y);
        setRotation(info.rotation);
        textView.setText(info.text);
        info.applyTo(textView);
    }

    /**
     * The info as placed now: position and rotation follow the moves.
     */
    public TextInfo getTextInfo() {
        // Needs setTextInfo first. It writes into the same object it returns; width and height are
        // not refreshed.
        info.x = getX();
        info.y = getY();
        info.rotation = getRotation();
        return info;
    }

    public void setBorderVisibility(boolean visible) {
        // INVISIBLE keeps the hidden controls in the layout.
        int visibility = visible ? VISIBLE : INVISIBLE;
        borderView.setVisibility(visibility);
        deleteView.setVisibility(visibility);
        editView.setVisibility(visibility);
    }

    /**
     * A finger down on the text: it becomes the editor's selected text and shows its controls.
     */
    public void select() {
        // Without a callback, only this sticker's controls show; the editor's selection is left
        // unchanged.
        if (callback != null) {
            // The callback must be a FCPE_PhotoEditingActivity2.StickerEventHandler, or this cast
            // throws.
            FCPE_PhotoEditingActivity2 activity = ((FCPE_PhotoEditingActivity2.StickerEventHandler) callback).activity;
            // setBorderVisibility runs after this clear, so this sticker's controls end up
            // showing.
            activity.clearSelectionBorders();
            activity.selectedTextView = this;
        }
        setBorderVisibility(true);
    }

    public int getTextColor() {
        return info.textColor;
    }

    /**
     * Each setter reapplies the whole style through applyTo, which reloads the font asset too.
     */
    public void setTextColor(int color) {
        info.textColor = color;
        info.applyTo(textView);
    }

    public int getTextAlpha() {
        return info.textAlpha;
    }

    /**
     * alpha is a 0..100 percentage, as in TextInfo.
     */
    public void setTextAlpha(int alpha) {
        info.textAlpha = alpha;
        info.applyTo(textView);
    }

    public int getBgColor() {
        return info.bgColor;
    }

    public void setBgColor(int color) {
        info.bgColor = color;
        info.applyTo(textView);
    }

    public int getBgAlpha() {
        return info.bgAlpha;
    }

    public void setBgAlpha(int alpha) {
        info.bgAlpha = alpha;
        info.applyTo(textView);
    }
}
