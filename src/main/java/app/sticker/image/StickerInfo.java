package app.sticker.image;

import android.graphics.Bitmap;

/**
 * Position, size and rotation of an image sticker, and what it shows: a bitmap (type "STICKER3")
 * or an asset image at resPath, a file:///android_asset/ path ("STICKER", "STICKER2").
 */
public class StickerInfo {
    /**
     * Position in the parent's pixels, applied through setX and setY.
     */
    public int x;
    public int y;
    /**
     * Width and height become the view's layout size in pixels.
     */
    public int width;
    public int height;
    /**
     * Degrees, as passed to setRotation.
     */
    public float rotation;
    public Bitmap bitmap;
    public String resPath;
    public String type;
}
