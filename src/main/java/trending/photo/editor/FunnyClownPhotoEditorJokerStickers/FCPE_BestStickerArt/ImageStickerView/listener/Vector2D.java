/*
 * Point whose normalize scales x and y in place to unit length, so (3, 4) becomes (0.6, 0.8).
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_BestStickerArt.ImageStickerView.listener;

import android.graphics.PointF;

public class Vector2D extends PointF {

    public static final int NONE = 0x00;

    public void normalize() {
        float length = (float) Math.sqrt((this.y * this.y) + (this.x * this.x));
        this.x /= length;
        this.y /= length;
    }

}
