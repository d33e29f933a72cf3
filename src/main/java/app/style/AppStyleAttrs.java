/*
 * Holds two fixed int arrays as shared constants; the class has no behavior.
 */
package app.style;

public final class AppStyleAttrs {

    public static final int[] colorAttrs = new int[] {
        2130968781,
        2130969226,
        2130969293
    };
    public static final int[] sizeAttrs = new int[] {
        2130968988,
        2130968989
    };
}
