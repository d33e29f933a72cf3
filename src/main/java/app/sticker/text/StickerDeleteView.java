package app.sticker.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.appcompat.widget.AppCompatImageView;

import app.common.util.AssetUtils;

/**
 * A selected sticker's delete control: its placeholder image stretched to the view, with the word
 * Delete on it.
 */
public class StickerDeleteView extends AppCompatImageView {
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerDeleteView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_XY);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(AssetUtils.dpToPx(context, 11));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText("Delete", getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
