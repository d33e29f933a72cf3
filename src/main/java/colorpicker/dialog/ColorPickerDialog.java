/*
 * Shows an AlertDialog for picking a color in HSV form. A hue strip and a saturation/brightness
 * square get touch listeners that are handed this instance, and the cursor and target views are
 * positioned from the shared hsv array. The constructor fills hsv and alpha, wires the views and
 * builds the dialog, and currentColor packs hsv and alpha into one ARGB int. The positioning
 * methods read measured sizes and positions, so they give correct results only after layout; that
 * is why a global layout listener is registered last.
 */
package colorpicker.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

import yuku.ambilwarna.AmbilWarnaSquare;
import yuku.ambilwarna.AmbilWarnaSquareAccess;

public class ColorPickerDialog {

    /**
     * Starts at 255 because the constructor forces the color opaque; currentColor puts it in the
     * top byte.
     */
    public int alpha;
    /**
     * Hue in degrees (0 to 360) at index 0, and saturation and value (0 to 1) at indices 1 and 2,
     * as filled by Color.colorToHSV.
     */
    public final float[] hsv = new float[3];
    public final OnColorChangedListener listener;
    public final AlertDialog dialog;
    public final View hueView;
    public final AmbilWarnaSquare satBriView;
    public final ImageView cursor;
    public final View oldColorView;
    public final View newColorView;
    public final ImageView target;
    public final ViewGroup container;
    public final View overlay;
    public final ImageView alphaCursor;
    public final ImageView alphaCheckered;

    public interface OnColorChangedListener {
        void onColorChanged(ColorPickerDialog dialog, int color);

        void onCancel(ColorPickerDialog dialog);
    }

    public ColorPickerDialog(Context context, int initialColor, OnColorChangedListener listener) {
        this.listener = listener;

        // The picker always works with a fully opaque color
        int opaqueColor = initialColor | 0xff000000;
        Color.colorToHSV(opaqueColor, hsv);
        // Always 255 here, whatever alpha initialColor carried.
        alpha = Color.alpha(opaqueColor);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.ambilwarna_dialog, null);

        hueView = view.findViewById(R.id.ambilwarna_viewHue);
        satBriView = view.findViewById(R.id.ambilwarna_viewSatBri);
        cursor = view.findViewById(R.id.ambilwarna_cursor);
        oldColorView = view.findViewById(R.id.ambilwarna_oldColor);
        newColorView = view.findViewById(R.id.ambilwarna_newColor);
        target = view.findViewById(R.id.ambilwarna_target);
        container = view.findViewById(R.id.ambilwarna_viewContainer);
        overlay = view.findViewById(R.id.ambilwarna_overlay);
        alphaCursor = view.findViewById(R.id.ambilwarna_alphaCursor);
        alphaCheckered = view.findViewById(R.id.ambilwarna_alphaCheckered);
        overlay.setVisibility(View.GONE);
        alphaCursor.setVisibility(View.GONE);
        alphaCheckered.setVisibility(View.GONE);

        // Gives the square the starting hue so it draws that hue's saturation/brightness field.
        AmbilWarnaSquareAccess.setHue(satBriView, getHue());
        oldColorView.setBackgroundColor(opaqueColor);
        newColorView.setBackgroundColor(opaqueColor);

        hueView.setOnTouchListener(new HueTouchListener(this));
        satBriView.setOnTouchListener(new SatBriTouchListener(this));

        dialog = new AlertDialog.Builder(context)
                .setPositiveButton(android.R.string.ok, new PositiveButtonListener(this))
                .setNegativeButton(android.R.string.cancel, new NegativeButtonListener(this))
                .setOnCancelListener(new CancelListener(this))
                .create();
        // Zero spacing on every side, so the inflated layout fills the dialog.
        dialog.setView(view, 0, 0, 0, 0);

        view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, view));
    }

    public static int currentColor(ColorPickerDialog dialog) {
        int color = Color.HSVToColor(dialog.hsv);
        // Shift binds tighter than the mask and the OR, so this is (alpha << 24) | (rgb &
        // 0xffffff); for example, alpha 255 with pure red gives 0xffff0000.
        return dialog.alpha << 24 | color & 0xffffff;
    }


    public static void updateOverlay(ColorPickerDialog dialog) {
        // Fades from the current opaque color at the top to transparent black at the bottom; the
        // overlay starts hidden.
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.HSVToColor(dialog.hsv), 0x00000000});
        dialog.overlay.setBackgroundDrawable(gradient);
    }

    public final float getHue() {
        return hsv[0];
    }

    public void updateHueCursor() {
        // Hue 0 sits at the bottom and 360 at the top; for example, height 256 and hue 90 give 256
        // - 64 = 192.
        float hue = hueView.getMeasuredHeight() - ((getHue() * hueView.getMeasuredHeight()) / 360.f);
        // Hue 0 would land on the bottom edge, so it is moved to the top, where 360 also lands,
        // since both are red.
        if (hue == hueView.getMeasuredHeight()) {
            hue = 0.f;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cursor.getLayoutParams();
        // Margins are relative to the container, so its padding is subtracted, and half the cursor
        // width is subtracted to centre the cursor on the strip.
        layoutParams.leftMargin = (int) (hueView.getLeft() - Math.floor(cursor.getMeasuredWidth() / 2) - container.getPaddingLeft());
        layoutParams.topMargin = (int) (hueView.getTop() + hue - Math.floor(cursor.getMeasuredHeight() / 2) - container.getPaddingTop());
        cursor.setLayoutParams(layoutParams);
    }

    public void updateSatBriTarget() {
        // Saturation runs left to right, and value runs from 1 at the top to 0 at the bottom; for
        // example, width 200 and saturation 0.5 give x = 100.
        float x = hsv[1] * satBriView.getMeasuredWidth();
        float y = (1.f - hsv[2]) * satBriView.getMeasuredHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) target.getLayoutParams();
        layoutParams.leftMargin = (int) (satBriView.getLeft() + x - Math.floor(target.getMeasuredWidth() / 2) - container.getPaddingLeft());
        layoutParams.topMargin = (int) (satBriView.getTop() + y - Math.floor(target.getMeasuredHeight() / 2) - container.getPaddingTop());
        target.setLayoutParams(layoutParams);
    }
}
