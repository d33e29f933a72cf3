/*
 * Robolectric tests for the status saver screens, working on real files under the emulated
 * external storage. Helpers create the status folder and the saved-copies folder, write small
 * solid-colour JPEGs into them (some under .mp4 names), and then find pager fragments,
 * RecyclerView rows and the intents the activities start. The tests check listing, the empty
 * state, opening images in the app's viewer and videos through a content URI, saving copies named
 * WP plus digits, refreshing, sharing and deleting. Each started intent is consumed by
 * getNextStartedActivity, so every assertion on one must follow the click that caused it.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_WpStatusSaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import app.editor.util.EditorState;
import status.saver.fragments.ImageStatusFragment;
import status.saver.fragments.SavedStatusFragment;
import status.saver.fragments.VideoStatusFragment;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_ImageviewActivity;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_ImageviewActivityTest;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatusSaverTest {

    @org.junit.Before
    public void clearProviderRoots() {
        FCPE_ImageviewActivityTest.clearProviderRoots();
    }

    /**
     * On API 30 and later the folder sits under Android/media/com.whatsapp, and on earlier levels
     * directly under WhatsApp/Media; mkdirs also creates missing parents and does nothing if the
     * folder exists.
     */
    static File statuses() {
        String ext = Environment.getExternalStorageDirectory().getAbsolutePath();
        File dir = new File(ext + (Build.VERSION.SDK_INT >= 30 ? "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses" : "/WhatsApp/Media/.Statuses"));
        dir.mkdirs();
        return dir;
    }

    /**
     * This is the folder into which the saving tests expect copies to be written.
     */
    static File saved() {
        File dir = new File(Environment.getExternalStorageDirectory(), "Funny Clown Photo Editor/WPStatus");
        dir.mkdirs();
        return dir;
    }

    /**
     * Writes a 64 by 64 solid-colour JPEG at quality 90; a name ending in .mp4 still holds JPEG
     * bytes, so the tests depend only on the extension to mark a video.
     */
    static File write(File dir, String name, int color) throws Exception {
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    /**
     * idleFor advances the main looper clock by 100 ms, so delayed tasks that fall due in that
     * window also run, not only those already due.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Returns the first attached fragment of that type; if none is attached it throws an
     * AssertionError naming the class, so the test fails with a clear message.
     */
    static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(type.getName());
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so asking for a
     * position off screen fails here with a NullPointerException.
     */
    static View item(Fragment fragment, int position, int id) {
        RecyclerView list = fragment.requireView().findViewById(R.id.imageRL);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static int count(Fragment fragment) {
        RecyclerView list = fragment.requireView().findViewById(R.id.imageRL);
        // Gives -1 while the list is hidden, so a single assert can tell the empty state apart
        // from a visible list; a folder with nothing to show gives -1, not 0.
        return list.getVisibility() == View.VISIBLE ? list.getAdapter().getItemCount() : -1;
    }

    static Uri viewedVideo(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("video/*", intent.getType());
        assertEquals("trending.photo.editor.FunnyClownPhotoEditorJokerStickers.provider", intent.getData().getAuthority());
        return intent.getData();
    }

    static void assertViewer(Activity activity, File file) {
        assertEquals(FCPE_ImageviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Opening an image is expected to pass its path through the shared EditorState rather than
        // through the intent.
        assertEquals(file.getPath(), EditorState.imagePath);
    }

    @Test
    public void imageAndVideoTabsListOpenAndSaveTheirStatuses() throws Exception {
        File dir = statuses();
        File image = write(dir, "a.jpg", 0xff3366cc);
        write(dir, "b.mp4", 0xffcc6633);
        // The .nomedia file must not be listed: each tab expects exactly one item.
        new File(dir, ".nomedia").createNewFile();
        WpActivity activity = Robolectric.buildActivity(WpActivity.class).setup().get();
        idle();

        ImageStatusFragment images = page(activity, ImageStatusFragment.class);
        assertEquals(1, count(images));
        // the pager detaches a page and attaches it again: its view is built anew, without doubles
        activity.getSupportFragmentManager().beginTransaction().detach(images).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(images).commitNow();
        idle();
        assertEquals(1, count(images));
        item(images, 0, R.id.status_item).performClick();
        assertViewer(activity, image);
        item(images, 0, R.id.downloadme).performClick();
        // Saving one image should leave exactly one copy named WP plus digits .jpg, byte for byte
        // equal to the source.
        File[] copies = saved().listFiles();
        assertEquals(1, copies.length);
        assertTrue(copies[0].getName().matches("WP\\d+\\.jpg"));
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(copies[0].toPath()));

        ((ViewPager) activity.findViewById(R.id.statusviewpager)).setCurrentItem(1, false);
        // Idling after the page switch lets the pager create and fill the video page before it is
        // looked up.
        idle();
        VideoStatusFragment videos = page(activity, VideoStatusFragment.class);
        assertEquals(1, count(videos));
        item(videos, 0, R.id.status_item).performClick();
        assertEquals("b.mp4", viewedVideo(activity).getLastPathSegment());
        item(videos, 0, R.id.downloadme).performClick();
        // After the video is saved too, the folder should hold two copies, one jpg and one mp4.
        assertEquals(2, saved().list((d, name) -> name.matches("WP\\d+\\.(jpg|mp4)")).length);

        activity.findViewById(R.id.savedstatus).performClick();
        assertEquals(SavedStatusActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void statusFolderWithoutImagesOrVideosShowsTheEmptyState() throws Exception {
        // A folder that holds only .nomedia should hide both lists, giving -1, and show the
        // noimage view.
        new File(statuses(), ".nomedia").createNewFile();
        WpActivity activity = Robolectric.buildActivity(WpActivity.class).setup().get();
        idle();
        assertEquals(-1, count(page(activity, ImageStatusFragment.class)));
        assertEquals(-1, count(page(activity, VideoStatusFragment.class)));
        assertEquals(View.VISIBLE, page(activity, ImageStatusFragment.class).requireView().findViewById(R.id.noimage).getVisibility());
    }

    @Test
    public void savedScreenListsRefreshesOpensSharesAndDeletes() throws Exception {
        File image = write(saved(), "WP1.jpg", 0xff339966);
        write(saved(), "WP2.mp4", 0xff993366);
        SavedStatusActivity activity = Robolectric.buildActivity(SavedStatusActivity.class).setup().get();
        idle();
        SavedStatusFragment list = page(activity, SavedStatusFragment.class);
        assertEquals(2, count(list));

        // A file added after the screen opened only appears after the refresh button is clicked.
        write(saved(), "WP3.jpg", 0xff666666);
        list.requireView().findViewById(R.id.refressme).performClick();
        idle();
        assertEquals(3, count(list));

        // The tests do not assume an order for mediaItems: the image's index is found among the
        // three rows, and the first row flagged isVideo is taken as the video, which can only be
        // WP2.mp4.
        int imageAt = list.mediaItems.get(0).path.equals(image.getPath()) ? 0 : list.mediaItems.get(1).path.equals(image.getPath()) ? 1 : 2;
        int videoAt = 0;
        while (!list.mediaItems.get(videoAt).isVideo) videoAt++;
        item(list, imageAt, R.id.status_item).performClick();
        assertViewer(activity, image);
        item(list, videoAt, R.id.status_item).performClick();
        assertEquals("WP2.mp4", viewedVideo(activity).getLastPathSegment());

        // On the saved screen this button shares instead of saving: the chooser wraps an intent
        // whose EXTRA_STREAM is a content URI for WP1.jpg.
        item(list, imageAt, R.id.downloadme).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("WP1.jpg", stream.getLastPathSegment());

        // Row 0 is deleted three times while left counts the rows expected to remain, 2, 1 and
        // then 0; at 0 the list hides, so count gives -1 rather than 0, and each deleted path must
        // be gone from disk.
        for (int left = 2; left >= 0; left--) {
            String path = list.mediaItems.get(0).path;
            item(list, 0, R.id.deleteme).performClick();
            idle();
            assertFalse(new File(path).exists());
            assertEquals(left == 0 ? -1 : left, count(list));
        }
        assertEquals(View.VISIBLE, list.requireView().findViewById(R.id.noimage).getVisibility());
    }
}
