/*
 * Tests whether an AutoFitEditText's text fits a given space at one candidate text size, for the
 * view's size search. It sets the view's paint to the suggested size and builds a box from the
 * text's height and widest line. It returns -1 when the box fits inside the available space, and 1
 * when it does not fit or has too many lines.
 */
package app.sticker.text;

import android.annotation.TargetApi;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_BestStickerArt.TextStickerview.AutoFitEditText;

public class TextSizeTester implements AutoFitEditText.SizeTester {

    public final AutoFitEditText editText;
    /**
     * Reused on every call; only right and bottom are written, and the left and top edges stay at
     * zero.
     */
    public final RectF bounds;

    public TextSizeTester(AutoFitEditText editText) {
        this.editText = editText;
        bounds = new RectF();
    }

    /**
     * {@inheritDoc}
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public int testSize(final int suggestedSize, final RectF availableSpace) {
        final TextPaint paint = editText.paint;
        // This changes the view's own paint, so after a test it keeps the last tested size.
        paint.setTextSize(suggestedSize);
        final String text = editText.getText().toString();
        final boolean singleline = editText.getMaxLines() == 1;
        if (singleline) {
            // Single line: the height is one line's font spacing and the width is the whole text
            // measured without wrapping.
            bounds.bottom = paint.getFontSpacing();
            bounds.right = paint.measureText(text);
        } else {
            // Wraps the text to the view's width with its line spacing, so the layout height
            // includes that spacing.
            final StaticLayout layout = new StaticLayout(text, paint, editText.width, Layout.Alignment.ALIGN_NORMAL, editText.lineSpacingMultiplier, editText.lineSpacingAdd, true);
            // Return early if we have more lines
            if (editText.getMaxLines() == -1 || layout.getLineCount() <= editText.getMaxLines()) {
                bounds.bottom = layout.getHeight();
                int maxWidth = -1;
                for (int i = 0; i < layout.getLineCount(); i++) {
                    if (maxWidth < layout.getLineWidth(i)) {
                        // The width is truncated, so a widest line of 99.6 gives 99.
                        maxWidth = (int) layout.getLineWidth(i);
                    }
                }
                bounds.right = maxWidth;
            } else {
                // Wrapping to more lines than allowed counts as too big, whatever the space.
                return 1;
            }
        }
        bounds.offsetTo(0, 0);
        // For a space of 200 by 50, a box of 180 by 60 is not contained, so 1 is returned.
        if (availableSpace.contains(bounds)) {
            // May be too small, don't worry we will find the best match
            return -1;
        }
        // Too big
        return 1;
    }
}
