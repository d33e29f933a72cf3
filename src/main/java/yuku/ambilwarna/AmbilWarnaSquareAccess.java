package yuku.ambilwarna;

/**
 * The served ambilwarna 2.0.1 keeps AmbilWarnaSquare.setHue(float) package-private; the colour
 * picker dialog (package colorpicker.dialog) repaints the square for a new hue through here.
 */
public final class AmbilWarnaSquareAccess {

    /**
     * Not instantiable; only the static bridge is used.
     */
    private AmbilWarnaSquareAccess() {
    }

    /**
     * Must stay in package yuku.ambilwarna, or the package-private call does not compile.
     */
    public static void setHue(AmbilWarnaSquare square, float hue) {
        square.setHue(hue);
    }
}
