/*
 * Image view that frames its picture with an anti-aliased white outline rectangle, 8 pixels thick
 * and inset 8 pixels, with 8 pixels of padding on each side keeping the image inside the frame.
 */
package app.sticker.border;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.appcompat.widget.AppCompatImageView;

public class BorderView extends AppCompatImageView {
    public Paint paint;

    public BorderView(Context context) {
        super(context, null, 0);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.WHITE);
        this.paint.setStrokeWidth(8.0f);
        setPadding(8, 8, 8, 8);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the rectangle's edge, so it covers 4 to 12 pixels in from each
        // side of the view.
        canvas.drawRect(8.0f, 8.0f, (float) (getWidth() - 8), (float) (getHeight() - 8), this.paint);
    }
}
