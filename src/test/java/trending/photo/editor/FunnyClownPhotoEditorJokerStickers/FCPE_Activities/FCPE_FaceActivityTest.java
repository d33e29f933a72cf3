/*
 * Robolectric tests that drive the face editing screen through its own views. They cover adding a
 * pack sticker, then dragging, tinting, rotating and deleting it, and handing the flattened canvas
 * to the photo editor. They also cover saving a PNG and the back-button flow. Every test starts
 * from open(), which puts a solid teal picture in the static EditorState.bitmap before the
 * activity is built, because the activity takes its picture from that shared field. The tap and
 * touch helpers feed list clicks and raw multi-pointer events, then run the main looper so posted
 * work settles before each assertion.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.editor.util.EditorState;
import app.sticker.image.StickerView;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

/**
 * Native graphics mode gives bitmaps real pixels, so getPixel and decoded PNG widths below reflect
 * what was actually drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FCPE_FaceActivityTest {

    /**
     * The 300x200 picture is filled with rgb(0, 150, 136) so later tests can look for that exact
     * colour in the exported canvas.
     */
    static FCPE_FaceActivity open() {
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(0, 150, 136));
        EditorState.bitmap = picture;
        FCPE_FaceActivity activity = Robolectric.buildActivity(FCPE_FaceActivity.class).setup().get();
        // Runs tasks the activity posted during setup, such as layout-dependent sizing, before the
        // test reads any view.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Measures and lays the list out at its current bounds so that view holders are bound;
     * findViewHolderForAdapterPosition returns null for an unbound position, which would throw on
     * the next line.
     */
    static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends one event with the given pointers (x, y pairs) to the view. */
    static void touch(View view, int action, float... xy) {
        // Pairs are read in order and a trailing odd value is ignored, so (50, 100, 150, 100)
        // makes two pointers: id 0 at (50, 100) and id 1 at (150, 100).
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Ids equal the pointer index, so the same finger keeps the same id across consecutive
            // events in a gesture.
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1f;
        }
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime; meta state, buttons, device, edge
        // flags, source and flags are all zero, and precision is 1.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0));
    }

    @Test
    public void aStickerFromAPackIsAddedMovedTintedRotatedAndDeleted() {
        FCPE_FaceActivity activity = open();
        // Building the activity consumes the shared picture and sets the static back to null.
        assertNull(EditorState.bitmap);
        activity.findViewById(R.id.Op_sticker_face).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Selects pack index 1, then the first sticker in it, which adds one StickerView to the
        // container.
        tap(activity.stickerPackList, 1);
        tap(activity.stickerList, 0);
        StickerView sticker = (StickerView) activity.stickerContainer.getChildAt(0);
        // The sticker's path is the pack's asset path with the asset URL prefix in front.
        assertEquals("file:///android_asset/" + FCPE_PhotoEditingActivity2.stickerPacks.get(1).stickerPaths.get(0), sticker.getComponentInfo().resPath);
        assertEquals(View.VISIBLE, activity.stickerPanel.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();

        float x = sticker.getX();
        // A one-finger drag from (70, 70) to (100, 90) in the sticker's own coordinates should
        // shift its X by 30, with a tolerance of 1 pixel.
        touch(sticker, MotionEvent.ACTION_DOWN, 70, 70);
        touch(sticker, MotionEvent.ACTION_MOVE, 100, 90);
        touch(sticker, MotionEvent.ACTION_UP, 100, 90);
        assertEquals(x + 30, sticker.getX(), 1);

        // Lifting a finger at the picker's far right edge picks a colour, which installs a colour
        // filter on the sticker image.
        touch(activity.stickerColorPicker, MotionEvent.ACTION_UP, activity.stickerColorPicker.getWidth() - 1, 5);
        assertNotNull(sticker.imageView.getColorFilter());
        activity.findViewById(R.id.clearColorFilter).performClick();
        assertNull(sticker.imageView.getColorFilter());

        // A second finger turns it by 45 degrees, which the release does not snap.
        touch(sticker, MotionEvent.ACTION_DOWN, 50, 100);
        // The second finger goes down at pointer index 1, giving a horizontal vector from (50,
        // 100) to (150, 100) at 0 degrees.
        touch(sticker, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 100, 150, 100);
        // The second finger moves to (120.71, 170.71), so the vector becomes (70.71, 70.71). That
        // is 45 degrees with the same length of 100, so only rotation should change.
        touch(sticker, MotionEvent.ACTION_MOVE, 50, 100, 120.71f, 170.71f);
        touch(sticker, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 100, 120.71f, 170.71f);
        touch(sticker, MotionEvent.ACTION_UP, 50, 100);
        assertEquals(45f, sticker.getComponentInfo().rotation, 0.5f);
        // The first finger never moved, so the two-finger gesture must leave X where the earlier
        // drag put it.
        assertEquals(x + 30, sticker.getX(), 1);

        sticker.deleteView.performClick();
        assertEquals(0, activity.stickerContainer.getChildCount());
    }

    @Test
    public void editMoreHandsTheFlattenedCanvasToThePhotoEditor() {
        FCPE_FaceActivity activity = open();
        // Cleared first, so the assertion below proves the click set the flag.
        FCPE_FaceActivity.fromEditor = false;
        activity.findViewById(R.id.ediMore).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FCPE_PhotoEditingActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(FCPE_FaceActivity.fromEditor);
        // The exported bitmap is rendered at the view's width rather than the 300 pixel source
        // width, and its centre pixel is still the teal fill.
        assertEquals(activity.mainImageView.getWidth(), EditorState.bitmap.getWidth());
        assertEquals(Color.rgb(0, 150, 136), EditorState.bitmap.getPixel(EditorState.bitmap.getWidth() / 2, EditorState.bitmap.getHeight() / 2));
    }

    @Test
    public void saveWritesThePngAndOpensTheSaveScreen() throws Exception {
        FCPE_FaceActivity activity = open();
        activity.findViewById(R.id.saveimage).performClick();
        Intent next = null;
        // Saving finishes asynchronously. The loop polls up to 200 times at 50 ms (about 10
        // seconds), idling the main looper each round so the posted completion can start the save
        // screen.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(FCPE_SaveActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(EditorState.imagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name)), saved.getParentFile());
        // The file is named Baby_ followed by digits, with a .png suffix, inside external storage
        // under the app name.
        assertTrue(saved.getName().matches("Baby_\\d+\\.png"));
        assertEquals(activity.mainImageView.getWidth(), android.graphics.BitmapFactory.decodeStream(new java.io.FileInputStream(saved)).getWidth());
    }

    @Test
    public void backClosesAPanelThenAsksBeforeLeaving() {
        FCPE_FaceActivity activity = open();
        // Opening the frames panel first lets the first back press close it without showing a
        // dialog.
        activity.findViewById(R.id.Op_sticker_frames).performClick();
        activity.onBackPressed();
        assertEquals(View.GONE, activity.frameEditingPanel.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        // With no panel open, back asks for confirmation. Negative dismisses the dialog and keeps
        // the activity, and a later positive answer finishes it.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
