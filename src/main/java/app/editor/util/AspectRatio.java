/*
 * Holds a fixed width and height pair and returns width over height as a float.
 */
package app.editor.util;

public class AspectRatio {
    public final int height;
    public final int width;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public float getAspectRatio() {
        return ((float) this.width) / ((float) this.height);
    }
}
