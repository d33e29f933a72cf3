/*
 * Robolectric tests for the creations gallery. open() writes a 30 pixel wide Baby_1000.png and a
 * 40 pixel wide Baby_2000.jpg, which holds PNG data, plus a notes.txt that must be left out, so
 * the grid holds 2 items with Baby_2000.jpg first. The tests open an item in the viewer, delete
 * items through a confirm dialog down to the empty layout, and send a file to the system wallpaper
 * chooser.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;

import app.editor.util.EditorState;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FCPE_MyCollectionTest {

    private File older, newer;

    /**
     * Advances the main looper 2 seconds so delayed loading work has run before the grid is read.
     */
    private FCPE_MyCollection open() throws Exception {
        older = FCPE_ImageviewActivityTest.savePicture("Baby_1000.png", 30);
        newer = FCPE_ImageviewActivityTest.savePicture("Baby_2000.jpg", 40);
        new File(newer.getParentFile(), "notes.txt").createNewFile();
        FCPE_MyCollection activity = Robolectric.buildActivity(FCPE_MyCollection.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    /** Taps a view of the grid's item at position, and confirms the dialog that opens, if any. */
    private static void tap(FCPE_MyCollection activity, int position, int id, boolean confirm) {
        // The holder for the position must already be bound, or this call returns null and the
        // next line throws.
        RecyclerView.ViewHolder holder = activity.recyclerView.findViewHolderForAdapterPosition(position);
        holder.itemView.findViewById(id).performClick();
        if (confirm) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void listsTheImagesNewestFirstOpensOneAndBackReturnsOk() throws Exception {
        FCPE_MyCollection activity = open();
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        // The static path list follows the grid order, with the newer file at index 0.
        assertEquals(newer.getPath(), EditorState.creationPaths.get(0));

        tap(activity, 0, R.id.iv_creationimage, false);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(FCPE_ImageviewActivity.class.getName(), viewer.getComponent().getClassName());
        // Opening an item publishes its path through EditorState.imagePath for the viewer to read.
        assertEquals(newer.getPath(), EditorState.imagePath);

        activity.findViewById(R.id.back).performClick();
        // Leaving through the back button sets RESULT_OK for the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void deletingRemovesTheFileAndTheItemAndTheLastShowsNoimage() throws Exception {
        FCPE_MyCollection activity = open();
        // Each confirmed delete removes both the file and the grid item. When the second delete
        // leaves 0 items, the no-image layout becomes visible.
        tap(activity, 0, R.id.iv_deleteme, true);
        assertFalse(newer.exists());
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());

        tap(activity, 0, R.id.iv_deleteme, true);
        assertFalse(older.exists());
        assertEquals(0, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.noImageLayout.getVisibility());
    }

    @Test
    public void wallpaperHandsTheFileToTheSystemChooser() throws Exception {
        FCPE_MyCollection activity = open();
        // Position 1 is the older PNG file. The intent is ACTION_ATTACH_DATA with the file's
        // content URI and type image/png.
        tap(activity, 1, R.id.iv_setwall, true);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_ATTACH_DATA, intent.getAction());
        assertEquals(FCPE_ImageviewActivityTest.providerUri(older), intent.getData());
        assertEquals("image/png", intent.getType());
    }
}
