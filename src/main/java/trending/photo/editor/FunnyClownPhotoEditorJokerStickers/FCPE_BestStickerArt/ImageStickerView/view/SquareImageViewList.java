/*
 * Image view that lets the platform measure as usual, then overwrites its measured size with the
 * height measure spec for both sides.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_BestStickerArt.ImageStickerView.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageViewList extends ImageView {
    public SquareImageViewList(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(heightMeasureSpec, heightMeasureSpec);
    }
}
