package app.sticker.text;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * A text sticker as the text editor hands it over: position, size and rotation, the text, its
 * font (a file under assets/fonts, "" for the default), colour and alpha (0..100), shadow colour
 * and radius, and background colour and alpha (0..100); bgDrawable "0" is none.
 */
public class TextInfo {
    public float x;
    public float y;
    public int width;
    public int height;
    public String text;
    public String fontName;
    public int textColor;
    public int textAlpha;
    public int shadowColor;
    public int shadowProg;
    public String bgDrawable;
    public int bgColor;
    public int bgAlpha;
    public float rotation;
    public int fontPosition;

    /**
     * Shows this text's font, colours, alphas and shadow on the view.
     */
    public void applyTo(TextView view) {
        // A null or empty fontName uses the default typeface; any other name is loaded from
        // assets/fonts again on every call.
        view.setTypeface(fontName == null || fontName.isEmpty() ? Typeface.DEFAULT : Typeface.createFromAsset(view.getContext().getAssets(), "fonts/" + fontName));
        view.setTextColor(withAlpha(textColor, textAlpha));
        // shadowProg is the shadow radius, with no offset; 0 removes the shadow.
        view.setShadowLayer(shadowProg, 0, 0, shadowColor);
        view.setBackgroundColor(withAlpha(bgColor, bgAlpha));
    }

    /**
     * The colour with its alpha set from a 0..100 percentage; e.g. 50 gives alpha 127.
     */
    public static int withAlpha(int color, int percent) {
        // Integer division truncates, so 100 gives 255 and 1 gives 2. The colour's own alpha is
        // replaced.
        return Color.argb(percent * 255 / 100, Color.red(color), Color.green(color), Color.blue(color));
    }
}
