package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_BestStickerArt.TextStickerview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import app.sticker.text.TextSizeTester;

/**
 * Edit text whose text size shrinks and grows, up to the size it was given, so that the typed
 * text always fits its box.
 */
public class AutoFitEditText extends AppCompatEditText {
    public TextPaint paint;
    /** Width the text wraps at: the view's width less its padding. */
    public int width;
    public float lineSpacingMultiplier = 1.0f;
    public float lineSpacingAdd = 0.0f;
    public float maxTextSize;
    public float minTextSize;
    public SizeTester sizeTester;
    public final RectF availableSpace = new RectF();

    /**
     * Tells whether the text at a size fits the space: negative if it fits, positive if too big.
     */
    public interface SizeTester {
        int testSize(int suggestedSize, RectF availableSpace);
    }

    public AutoFitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A copy of the view's paint; changing it leaves the drawn text as it is.
        paint = new TextPaint(getPaint());
        // The size set before the first adjustment, for example from XML, is the upper bound of
        // the search.
        maxTextSize = getTextSize();
        // A floor of 12sp, e.g. 36px at density 3.
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        sizeTester = new TextSizeTester(this);
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        // Stored because the getters do not exist on older API levels.
        super.setLineSpacing(add, mult);
        lineSpacingMultiplier = mult;
        lineSpacingAdd = add;
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        // The super constructor sets a typeface before the paint exists.
        if (paint != null) {
            paint.setTypeface(tf);
            adjustTextSize();
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        adjustTextSize();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        adjustTextSize();
    }

    /**
     * Binary search for the largest whole size between the minimum and maximum that fits.
     */
    public void adjustTextSize() {
        // The super constructor can set text before paint exists, which would call this early.
        if (paint == null) {
            return;
        }
        width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Sizes are zero before the first layout, so there is nothing to fit yet.
        if (width <= 0 || height <= 0) {
            return;
        }
        availableSpace.set(0, 0, width, height);
        int low = (int) minTextSize;
        int high = (int) maxTextSize;
        // If no size fits, the minimum is used even though the text overflows.
        int best = low;
        while (low <= high) {
            // The unsigned shift halves the sum without overflowing int.
            int mid = (low + high) >>> 1;
            if (sizeTester.testSize(mid, availableSpace) < 0) {
                best = mid;
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, best);
    }
}
