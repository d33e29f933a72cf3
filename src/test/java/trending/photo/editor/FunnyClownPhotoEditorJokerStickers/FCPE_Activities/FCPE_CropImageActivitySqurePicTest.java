/*
 * Checks the square crop screen. open() builds it over EditorState.bitmap and idles the main
 * looper so the image and crop rectangles are laid out. drag sends one down, move and up sequence
 * to a view. The first test resizes and moves the window, then checks that Done crops the bitmap
 * to the window in source pixels and starts the editor for each EditorState.editorMode from 1 to
 * 4. The second checks that, with EditorState.isEdited set, Done returns the crop as RESULT_OK and
 * starts nothing, while back returns RESULT_CANCELED; both clear the flag.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.editor.util.EditorState;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_ScrapBookCollageMaker.ScrapbookActivity;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_SquareShapeImageEditing.SqurepicActivity;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FCPE_CropImageActivitySqurePicTest {

    static FCPE_CropImageActivitySqurePic open() {
        FCPE_CropImageActivitySqurePic activity = Robolectric.buildActivity(FCPE_CropImageActivitySqurePic.class).setup().get();
        // Layout runs on the main looper, and idling it gives imageRect and cropRect their
        // on-screen values.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void drag(View view, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    @Test
    public void doneHandsTheWindowToTheEditorOfEachMode() {
        // The editor expected for mode m sits at index m − 1.
        Class<?>[] editors = {FCPE_FaceActivity.class, FCPE_PhotoEditingActivity2.class, SqurepicActivity.class, ScrapbookActivity.class};
        for (int mode = 1; mode <= 4; mode++) {
            Bitmap source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            // Each mode gets a fresh 400 × 300 bitmap, because Done replaces EditorState.bitmap
            // with the crop.
            source.eraseColor(0xFF3F51B5);
            EditorState.bitmap = source;
            EditorState.isEdited = false;
            EditorState.editorMode = mode;
            FCPE_CropImageActivitySqurePic activity = open();
            // A copy, so the original image bounds stay fixed while the window changes.
            RectF image = new RectF(activity.imageRect);
            assertEquals(activity.cropRect, image);
            // Grabbing 2 px inside the top-left corner and dragging by (40, 30) moves only the
            // left and top edges.
            drag(activity.cropFrame, image.left + 2, image.top + 2, 40, 30);
            // Dragging from the centre moves the whole window by (−20, −10). Relative to the
            // image, that gives left 40 − 20 = +20, top 30 − 10 = +20, right −20 and bottom −10.
            drag(activity.cropFrame, activity.cropRect.centerX(), activity.cropRect.centerY(), -20, -10);
            RectF window = activity.cropRect;
            assertEquals(image.left + 20, window.left, 0.01);
            assertEquals(image.top + 20, window.top, 0.01);
            assertEquals(image.right - 20, window.right, 0.01);
            assertEquals(image.bottom - 10, window.bottom, 0.01);
            // Source pixels per view pixel: for example, an image shown 800 wide gives 0.5.
            float scale = 400 / image.width();
            activity.findViewById(R.id.cropDone).performClick();
            // The cropped bitmap is the window scaled into source pixels and rounded.
            assertEquals(Math.round(activity.cropRect.width() * scale), EditorState.bitmap.getWidth());
            assertEquals(Math.round(activity.cropRect.height() * scale), EditorState.bitmap.getHeight());
            assertEquals(editors[mode - 1].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void anEditorsRequestGetsTheCropBackAndBackCancels() {
        EditorState.bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // With isEdited set, Done returns a result instead of starting an editor.
        EditorState.isEdited = true;
        FCPE_CropImageActivitySqurePic activity = open();
        // Dragging the bottom-right corner left by half the shown width leaves 100 of the 200
        // source pixels, which gives a 100 × 100 crop.
        drag(activity.cropFrame, activity.imageRect.right - 1, activity.imageRect.bottom - 1, -activity.imageRect.width() / 2, 0);
        activity.findViewById(R.id.cropDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(100, EditorState.bitmap.getWidth());
        assertEquals(100, EditorState.bitmap.getHeight());
        assertFalse(EditorState.isEdited);
        // No editor is started in this case.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        EditorState.isEdited = true;
        activity = open();
        // Back on a fresh instance cancels, and it clears the flag in the same way.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertFalse(EditorState.isEdited);
    }
}
