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
import java.io.FileOutputStream;

import app.editor.util.EditorState;
import app.sticker.image.StickerView;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FCPE_FaceActivityTest {

    static FCPE_FaceActivity open() {
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(0, 150, 136));
        EditorState.bitmap = picture;
        FCPE_FaceActivity activity = Robolectric.buildActivity(FCPE_FaceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void aStickerFromAPackIsAddedMovedTintedAndCleared() throws Exception {
        FCPE_FaceActivity activity = open();
        assertNull(EditorState.bitmap);
        activity.findViewById(R.id.Op_sticker_face).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity.stickerPackList, 1);
        tap(activity.stickerList, 0);
        StickerView sticker = (StickerView) activity.stickerContainer.getChildAt(0);
        assertEquals("file:///android_asset/" + FCPE_PhotoEditingActivity2.stickerPacks.get(1).stickerPaths.get(0), sticker.getComponentInfo().resPath);
        assertEquals(View.VISIBLE, activity.stickerPanel.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();

        float x = sticker.getX();
        touch(sticker, MotionEvent.ACTION_DOWN, 70, 70);
        touch(sticker, MotionEvent.ACTION_MOVE, 100, 90);
        touch(sticker, MotionEvent.ACTION_UP, 100, 90);
        assertEquals(x + 30, sticker.getX(), 1);

        touch(activity.stickerColorPicker, MotionEvent.ACTION_UP, activity.stickerColorPicker.getWidth() - 1, 5);
        assertNotNull(sticker.imageView.getColorFilter());
        activity.findViewById(R.id.clearColorFilter).performClick();
        assertNull(sticker.imageView.getColorFilter());

        look(activity, "target/face.png");
    }

    /** Draws the screen into a PNG to look at. */
    static void look(android.app.Activity activity, String path) throws Exception {
        View window = activity.getWindow().getDecorView();
        Bitmap look = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new android.graphics.Canvas(look));
        FileOutputStream out = new FileOutputStream(path);
        look.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    @Test
    public void editMoreHandsTheFlattenedCanvasToThePhotoEditor() {
        FCPE_FaceActivity activity = open();
        FCPE_FaceActivity.fromEditor = false;
        activity.findViewById(R.id.ediMore).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FCPE_PhotoEditingActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(FCPE_FaceActivity.fromEditor);
        assertEquals(activity.mainImageView.getWidth(), EditorState.bitmap.getWidth());
        assertEquals(Color.rgb(0, 150, 136), EditorState.bitmap.getPixel(EditorState.bitmap.getWidth() / 2, EditorState.bitmap.getHeight() / 2));
    }

    @Test
    public void saveWritesThePngAndOpensTheSaveScreen() throws Exception {
        FCPE_FaceActivity activity = open();
        activity.findViewById(R.id.saveimage).performClick();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(FCPE_SaveActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(EditorState.imagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name)), saved.getParentFile());
        assertTrue(saved.getName().matches("Baby_\\d+\\.png"));
        assertEquals(activity.mainImageView.getWidth(), android.graphics.BitmapFactory.decodeStream(new java.io.FileInputStream(saved)).getWidth());
    }

    @Test
    public void backClosesAPanelThenAsksBeforeLeaving() {
        FCPE_FaceActivity activity = open();
        activity.findViewById(R.id.Op_sticker_frames).performClick();
        activity.onBackPressed();
        assertEquals(View.GONE, activity.frameEditingPanel.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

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
