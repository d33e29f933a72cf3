package app.sticker.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {

    /** Sends one event with the given pointers (x, y pairs) to the sticker. */
    private static void touch(View view, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1f;
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0));
    }

    @Test
    public void stickerIsPlacedMovedRotatedTintedAndDeleted() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout canvas = new FrameLayout(activity);
        canvas.setBackgroundColor(Color.DKGRAY);
        activity.setContentView(canvas);

        Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.YELLOW);
        StickerInfo info = new StickerInfo();
        info.x = 40;
        info.y = 60;
        info.width = 200;
        info.height = 200;
        info.bitmap = picture;
        info.type = "STICKER3";
        StickerView.mode = 1;
        StickerView sticker = new StickerView(activity);
        sticker.setComponentInfo(info);
        canvas.addView(sticker);
        final List<String> calls = new ArrayList<>();
        sticker.listener = new StickerView.StickerListener() {
            public void onStickerSelected(View view) { calls.add("selected"); }
            public void onTouchStarted(View view) { calls.add("started"); }
            public void onTouchReleased(View view) { calls.add("released"); }
            public void onStickerChanged(View view, String type) { }
            public void onStickerDeleted() { calls.add("deleted"); }
        };
        sticker.setBorderVisibility(false);
        canvas.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        canvas.layout(0, 0, 480, 480);

        // One finger drags it 30 right and 50 down; the touch selects it and shows its border.
        touch(sticker, MotionEvent.ACTION_DOWN, 100, 100);
        assertTrue(sticker.getBorderVisbilty());
        touch(sticker, MotionEvent.ACTION_MOVE, 130, 150);
        touch(sticker, MotionEvent.ACTION_UP, 130, 150);
        assertEquals(70, sticker.getComponentInfo().x);
        assertEquals(110, sticker.getComponentInfo().y);

        // A second finger turns it by 45 degrees, which the release does not snap.
        touch(sticker, MotionEvent.ACTION_DOWN, 50, 100);
        touch(sticker, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 100, 150, 100);
        touch(sticker, MotionEvent.ACTION_MOVE, 50, 100, 120.71f, 170.71f);
        touch(sticker, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 100, 120.71f, 170.71f);
        touch(sticker, MotionEvent.ACTION_UP, 50, 100);
        assertEquals(45f, sticker.getComponentInfo().rotation, 0.5f);
        assertEquals(70, sticker.getComponentInfo().x);
        assertEquals("[selected, started, released, selected, started, released]", calls.toString());

        sticker.setStickerColorFiter(Color.RED);
        assertNotNull(sticker.imageView.getColorFilter());
        Bitmap shot = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/sticker.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        sticker.setStickerColorFiter(0);
        assertNull(sticker.imageView.getColorFilter());

        sticker.deleteView.performClick();
        assertEquals(0, canvas.getChildCount());
        assertFalse(sticker.getBorderVisbilty());
        assertEquals("deleted", calls.get(calls.size() - 1));
    }
}
