/*
 * Checks the exit screen. With entries in the static AppConstants.moreApps list it shows a grid
 * whose items open each app's link. Its home button starts the main screen and finishes this one,
 * and its exit button finishes.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPEHomeProductsAsAds.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.AppConstants;
import app.model.PromoApp;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_MainActivity;

@RunWith(RobolectricTestRunner.class)
public class FCPE_ExitAdAppsActivityTest {

    @After
    public void clear() {
        // moreApps is static, so it is emptied after each test to make the next one start with no
        // entries.
        AppConstants.moreApps.clear();
    }

    @Test
    public void theMoreAppsGridOpensAnAppAndTheButtonsLeaveOrGoHome() {
        // The third argument is the link that the grid item later opens.
        AppConstants.moreApps.add(new PromoApp("Puzzle", "1", "https://store.example/puzzle", "icon.png", "b.png", "", "", "", ""));
        FCPE_ExitAdAppsActivity exit = Robolectric.buildActivity(FCPE_ExitAdAppsActivity.class).setup().get();
        assertEquals(View.VISIBLE, exit.exitAppsListLayout.getVisibility());
        RecyclerView grid = exit.exitAppsRecyclerView;
        // Without a measure and layout pass, the RecyclerView binds no holders and
        // findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click starts an intent whose data is the app's link.
        assertEquals("https://store.example/puzzle", shadowOf(exit).getNextStartedActivity().getDataString());

        exit.homeView.performClick();
        // Home starts the main activity and also finishes this one.
        assertEquals(FCPE_MainActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void withoutMoreAppsOnlyExitShowsAndCloses() {
        FCPE_ExitAdAppsActivity exit = Robolectric.buildActivity(FCPE_ExitAdAppsActivity.class).setup().get();
        // An empty list hides the grid area.
        assertEquals(View.GONE, exit.exitAppsListLayout.getVisibility());
        exit.exitView.performClick();
        assertTrue(exit.isFinishing());
    }
}
