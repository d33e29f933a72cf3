package app.sticker.image;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

import app.common.util.AssetUtils;
import app.sticker.border.BorderView;
import app.sticker.touch.StickerTouchListener;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

/**
 * Image sticker on an editor canvas: one finger moves it, two rotate it (StickerTouchListener);
 * while selected it shows a border and a delete control. Shows its info's bitmap when mode is 1,
 * else the asset image at its resPath.
 */
public class StickerView extends FrameLayout implements StickerTouchListener.TouchCallbacks {
    /**
     * Read by setComponentInfo: 1 shows the info's bitmap, 0 the asset at resPath.
     */
    public static int mode = 0;
    /**
     * May be null; the delete control then only removes the view.
     */
    public StickerListener listener;
    public StickerInfo info;
    public ImageView imageView;
    public BorderView borderView;
    public TextView deleteView;
    /** Image alpha, 0..255. */
    public int alphaProg = 255;
    /** Hue rotation in degrees, 0..360; 0 is none. */
    public int hueProg = 0;

    public interface StickerListener {
        void onStickerSelected(View view);

        void onTouchStarted(View view);

        void onTouchReleased(View view);

        void onStickerChanged(View view, String type);

        void onStickerDeleted();
    }

    public StickerView(Context context) {
        super(context);
        // A 12 dp inset; at density 2.0 it is 24 px, making the delete control 96 by 48 px.
        int inset = AssetUtils.dpToPx(context, 12);
        imageView = new ImageView(context);
        imageView.setPadding(inset, inset, inset, inset);
        // Children added later draw on top: image, then border, then delete control.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The border frames the sticker 8 px inside its edges, around the inset image.
        borderView = new BorderView(context);
        addView(borderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        deleteView = newDeleteView(context);
        addView(deleteView, new LayoutParams(inset * 4, inset * 2));
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(StickerView.this);
                setBorderVisibility(false);
                if (listener != null) {
                    listener.onStickerDeleted();
                }
            }
        });
        StickerTouchListener touchListener = new StickerTouchListener();
        // Moves and rotations come back through the TouchCallbacks this view implements.
        touchListener.callbacks = this;
        touchListener.rotationEnabled = true;
        setOnTouchListener(touchListener);
    }

    /**
     * A selected sticker's delete control, image or text: the word Delete on its placeholder.
     */
    public static TextView newDeleteView(Context context) {
        TextView view = new TextView(context);
        view.setText("Delete");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundResource(R.drawable.close);
        return view;
    }

    public void setComponentInfo(StickerInfo stickerInfo) {
        info = stickerInfo;
        // Layout size is set first, then position and rotation, all from the info.
        setLayoutParams(new LayoutParams(info.width, info.height));
        setX(info.x);
        setY(info.y);
        setRotation(info.rotation);
        // mode is read at each call, so changing it later does not redraw stickers already placed.
        if (mode == 1) {
            imageView.setImageBitmap(info.bitmap);
        } else {
            try {
                imageView.setImageBitmap(BitmapFactory.decodeStream(getContext().getAssets().open(info.resPath.substring("file:///android_asset/".length()))));
            } catch (IOException e) {
                // A missing asset is only logged, and the image keeps what it showed before.
                e.printStackTrace();
            }
        }
    }

    /**
     * The info as placed now: position and rotation follow the moves.
     */
    public StickerInfo getComponentInfo() {
        // Returns the same info object, changed in place; width and height are not refreshed.
        info.x = (int) getX();
        info.y = (int) getY();
        info.rotation = getRotation();
        return info;
    }

    public void setBorderVisibility(boolean visible) {
        // INVISIBLE keeps both views in layout, so showing them again does not resize the sticker.
        borderView.setVisibility(visible ? VISIBLE : INVISIBLE);
        deleteView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public boolean getBorderVisibility() {
        // Only the border is checked; the delete control is always set alongside it.
        return borderView.getVisibility() == VISIBLE;
    }

    public int getAlphaProg() {
        return alphaProg;
    }

    public void setAlphaProg(int alphaProg) {
        this.alphaProg = alphaProg;
        // Only the image fades; the border and delete control keep full alpha.
        imageView.setImageAlpha(alphaProg);
    }

    public int getHueProg() {
        return hueProg;
    }

    /**
     * Rotates the image's hue about the grey axis; it replaces a colour tint, and 0 clears both.
     */
    public void setHueProg(int hueProg) {
        this.hueProg = hueProg;
        if (hueProg == 0) {
            imageView.clearColorFilter();
            return;
        }
        // The weights 0.213, 0.715 and 0.072 sum to 1, so every row sums to 1 and greys stay grey;
        // 360 gives the identity up to rounding.
        double angle = Math.toRadians(hueProg);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float lumR = 0.213f;
        float lumG = 0.715f;
        float lumB = 0.072f;
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                lumR + cos * (1 - lumR) - sin * lumR, lumG - cos * lumG - sin * lumG, lumB - cos * lumB + sin * (1 - lumB), 0, 0,
                lumR - cos * lumR + sin * 0.143f, lumG + cos * (1 - lumG) + sin * 0.140f, lumB - cos * lumB - sin * 0.283f, 0, 0,
                lumR - cos * lumR - sin * (1 - lumR), lumG - cos * lumG + sin * lumG, lumB + cos * (1 - lumB) + sin * lumB, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /**
     * Tints the image with the colour; 0 clears the tint.
     */
    public void setStickerColorFilter(int color) {
        // A colour of 0 also drops any hue rotation, while hueProg keeps its value.
        if (color == 0) {
            imageView.clearColorFilter();
        } else {
            // MULTIPLY scales each channel by the colour, so white pixels take the colour exactly;
            // this replaces any hue rotation.
            imageView.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
    }
}
