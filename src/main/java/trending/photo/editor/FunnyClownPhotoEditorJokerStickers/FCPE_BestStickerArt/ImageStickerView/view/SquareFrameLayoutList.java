/*
 * Frame layout that reports its height measure spec as both measured width and height and passes
 * the new width as the height on size changes, so its reported sizes follow one side.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_BestStickerArt.ImageStickerView.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayoutList extends FrameLayout {
    public SquareFrameLayoutList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The super call still measures the children with the original specs; only this layout's
        // own reported size is replaced afterwards.
        setMeasuredDimension(heightMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The new height is dropped and w is passed for both sides.
        super.onSizeChanged(w, w, oldw, oldh);
    }
}
