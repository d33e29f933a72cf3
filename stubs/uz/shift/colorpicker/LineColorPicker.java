// Stand-in for uz.shift.colorpicker.LineColorPicker (the library is not served): a row of equal
// colour segments, the selected one drawn full height; a touch selects the segment under the
// finger and, on release, tells the OnColorChangedListener its colour.
package uz.shift.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LineColorPicker extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = new int[0];
    private int selected = -1;
    private OnColorChangedListener listener;

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    /** Marks the segment of that colour (none if absent) without telling the listener. */
    public void setSelectedColor(int color) {
        selected = -1;
        for (int i = 0; i < colors.length && selected < 0; i++) {
            if (colors[i] == color) selected = i;
        }
        invalidate();
    }

    /** Selects the segment at that position and tells the listener its colour. */
    public void setSelectedColorPosition(int position) {
        selected = position;
        invalidate();
        if (listener != null) listener.onColorChanged(getColor());
    }

    public int getColor() {
        return colors[selected];
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = (float) getWidth() / colors.length;
        float inset = getHeight() / 4f;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            float top = i == selected ? 0 : inset;
            canvas.drawRect(i * width, top, (i + 1) * width, getHeight() - top, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (colors.length == 0) return false;
        int position = (int) (event.getX() * colors.length / getWidth());
        position = Math.max(0, Math.min(colors.length - 1, position));
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setSelectedColorPosition(position);
        } else {
            selected = position;
            invalidate();
        }
        return true;
    }
}
