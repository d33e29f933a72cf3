/*
 * Checks that the save screen shows the picture whose path is in EditorState.imagePath and that
 * its back button finishes the screen; the path is set before the activity is built.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.editor.util.EditorState;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FCPE_SaveActivityTest {

    @Test
    public void showsTheSavedPictureAndBackLeaves() throws Exception {
        // The 44 given here is the width asserted below, so the two numbers must change together.
        EditorState.imagePath = FCPE_ImageviewActivityTest.savePicture("Baby_5.png", 44).getPath();
        FCPE_SaveActivity activity = Robolectric.buildActivity(FCPE_SaveActivity.class).setup().get();
        // Idling the main looper runs anything posted during setup before the image is read.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView image = activity.findViewById(R.id.savedimage);
        assertEquals(44, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
