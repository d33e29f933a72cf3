/*
 * Robolectric tests that drive SqurepicActivity's square-frame editor through its border, blur,
 * background and hand-off controls. Each test starts from open(), which seeds the shared
 * EditorState.bitmap, builds the activity and drains the main looper before any assertion. The
 * tests act on the activity's own view fields and then read back view properties, static adapter
 * selections and the EditorState fields the activity is expected to fill. Some steps finish later,
 * so waitFor polls for a condition instead of asserting at once.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_SquareShapeImageEditing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_ScrapBookCollageMaker.ScrapbookActivityTest.clickItem;
import static trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_ScrapBookCollageMaker.ScrapbookActivityTest.pickAndCrop;
import static trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_ScrapBookCollageMaker.ScrapbookActivityTest.picture;
import static trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_ScrapBookCollageMaker.ScrapbookActivityTest.waitFor;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.editor.util.EditorState;
import app.effects.ui.ColorFilterAdapter;
import app.effects.ui.PatternAdapter;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_PhotoEditingActivity2;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_SaveActivity;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

/**
 * NATIVE graphics mode gives bitmaps real pixels, which the getPixel checks need; the 360dp width
 * is what the 360-pixel sizes asserted below rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class SqurepicActivityTest {

    /**
     * The bitmap must be set before the build, because the first test expects the activity to take
     * it during setup and leave EditorState.bitmap null; idling runs layout work posted while the
     * activity was set up.
     */
    static SqurepicActivity open() {
        EditorState.bitmap = picture(Color.RED, Color.BLUE);
        SqurepicActivity activity = Robolectric.buildActivity(SqurepicActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Down time and event time are the same and metaState is 0; the event goes straight to
     * squareImageView, so x and y are in that view's own coordinates.
     */
    static void touch(SqurepicActivity activity, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        activity.squareImageView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void opensThePhotoWithABorderOfPaddingAndColourAndMovesIt() throws Exception {
        SqurepicActivity activity = open();
        // Opening is expected to record mode 3 and to clear the shared bitmap once the activity
        // holds it.
        assertEquals(3, EditorState.editorMode);
        assertNull(EditorState.bitmap);
        // The picture is scaled to the frame width, and the frame is square at 360 by 360.
        assertEquals(360, ((BitmapDrawable) activity.squareImageView.getDrawable()).getBitmap().getWidth());
        assertEquals(360, activity.squareFrame.getWidth());
        assertEquals(360, activity.squareFrame.getHeight());

        activity.borderOption.performClick();
        // Progress maps one to one onto padding here: progress 20 gives a left padding of 20.
        activity.paddingSeekBar.setProgress(20);
        assertEquals(20, activity.squareImageView.getPaddingLeft());
        clickItem(activity.borderColorRecycler, 1);
        assertEquals(activity.androidColors[1], ((ColorDrawable) activity.squareImageView.getBackground()).getColor());

        // Drag example: down at (50, 50) and a move to (80, 70) give a delta of (30, 20), which is
        // expected as the view's translation; the 0.5 tolerance absorbs float rounding.
        touch(activity, MotionEvent.ACTION_DOWN, 50, 50);
        touch(activity, MotionEvent.ACTION_MOVE, 80, 70);
        touch(activity, MotionEvent.ACTION_UP, 80, 70);
        assertEquals(30, activity.squareImageView.getTranslationX(), 0.5f);
        assertEquals(20, activity.squareImageView.getTranslationY(), 0.5f);
    }

    @Test
    public void blurOriginalNewBackgroundColourGradientAndPattern() throws Exception {
        SqurepicActivity activity = open();
        activity.blurOption.performClick();
        activity.blurSeekBar.setProgress(0);
        // The current blur drawable is kept so that a later check can prove it was replaced.
        BitmapDrawable light = (BitmapDrawable) activity.bgImageView.getDrawable();
        activity.addBgButton.performClick();
        // After a green image is picked, currentBitmap shows green while originalBitmap keeps the
        // red of the opening picture.
        pickAndCrop(activity, 111, 246, Color.GREEN);
        assertEquals(Color.GREEN, activity.currentBitmap.getPixel(0, 0));
        assertEquals(Color.RED, activity.originalBitmap.getPixel(0, 0));
        // Going back to the original reuses the very same bitmap instance, resets the blur
        // progress to 4 and rebuilds the background drawable.
        activity.originalImageIcon.performClick();
        assertSame(activity.originalBitmap, activity.currentBitmap);
        assertEquals(4, activity.blurSeekBar.getProgress());
        assertTrue(light != activity.bgImageView.getDrawable());

        activity.colorOption.performClick();
        // PorterDuffColorFilter compares colour and mode, so this checks an SRC_ATOP tint in the
        // colour of item 2.
        clickItem(activity.colorRecycler, 2);
        assertEquals(new PorterDuffColorFilter(activity.androidColors[2], PorterDuff.Mode.SRC_ATOP), activity.bgImageView.getColorFilter());
        // Switching to gradients clears the colour selection to -1 and sets a colour-0 filter,
        // which with SRC_ATOP leaves the background untinted.
        activity.gradientOption.performClick();
        assertEquals(-1, ColorFilterAdapter.selectedPosition);
        assertEquals(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP), activity.bgImageView.getColorFilter());
        activity.rotateGradientButton.performClick();
        assertEquals(2, activity.gradientOrientation);

        activity.patternOption.performClick();
        // The pattern loads after the click, so the test polls until the drawable's intrinsic
        // width matches the view's width.
        clickItem(activity.patternRecycler, 21);
        assertEquals(21, PatternAdapter.selectedPosition);
        waitFor(() -> activity.bgImageView.getDrawable() != null && activity.bgImageView.getDrawable().getIntrinsicWidth() == activity.bgImageView.getWidth());
    }

    @Test
    public void doneOpensThePhotoEditorSaveWritesAPngAndBackAsks() throws Exception {
        SqurepicActivity activity = open();
        // peekNextStartedActivity leaves the intent queued for getNextStartedActivity to consume;
        // the editor is expected to receive a 360-wide bitmap through EditorState.
        activity.doneButton.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(FCPE_PhotoEditingActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(360, EditorState.bitmap.getWidth());

        // Saving is expected to open the save screen with a non-empty file written at
        // EditorState.imagePath.
        activity.saveButton.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(FCPE_SaveActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new File(EditorState.imagePath).length() > 0);

        // Back asks first: the negative button only closes the dialog, and the looper is idled so
        // the dismissal runs before isShowing is checked.
        activity.backButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing() && !activity.isFinishing());
        // A second back press shows the dialog again, and its positive button finishes the
        // activity.
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
