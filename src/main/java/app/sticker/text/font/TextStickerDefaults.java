package app.sticker.text.font;

/**
 * Shared state of the text editor: the position of the last font, in the list of fonts under
 * assets/fonts, that a text sticker was edited or written with.
 */
public class TextStickerDefaults {
    /**
     * Static, so there is one value per process; 0 is the first font.
     */
    public static int fontPosition = 0;
}
