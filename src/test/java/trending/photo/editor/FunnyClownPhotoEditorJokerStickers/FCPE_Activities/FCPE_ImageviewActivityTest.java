/*
 * Robolectric tests for the screen that shows a saved creation and shares it. savePicture writes a
 * small PNG into the creations folder, and open() points EditorState.imagePath at that file before
 * building the activity. install registers fake apps in the shadow package manager so each share
 * button finds, or fails to find, its target. Each share intent must carry the same FileProvider
 * content URI that providerUri builds for the file. When a target is absent, the button opens a
 * store page instead. A double tap on the preview toggles its zoom. The other activity tests also
 * use savePicture, clearProviderRoots and providerUri.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.os.SystemClock;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

import app.editor.util.EditorState;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Utilities.ScalingImageView;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FCPE_ImageviewActivityTest {

    /**
     * Writes a width x 20 PNG into the app's creations folder, as the editors save them. Each test
     * has its own storage root, so FileProvider's cached roots are dropped first.
     */
    static File savePicture(String name, int width) throws Exception {
        clearProviderRoots();
        // The folder sits under external storage and is named after the app; mkdirs is harmless
        // when it already exists.
        File dir = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        dir.mkdirs();
        File file = new File(dir, name);
        // Height is fixed at 20 and width is chosen by the caller, so a test can tell files apart
        // by their decoded width.
        Bitmap bitmap = Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** FileProvider caches its roots statically; each Robolectric test has its own storage dir. */
    public static void clearProviderRoots() {
        // The field is read by reflection under the name "sCache"; once it is emptied, the next
        // getUriForFile call rebuilds its roots from the current test's storage directory.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    static Uri providerUri(File file) {
        // The authority is the package name plus ".provider". The URI the activity shares is
        // compared with this one, so both must resolve through the same authority.
        return FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getPackageName() + ".provider", file);
    }

    private static void install(String packageName, String activity, IntentFilter filter) {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(packageName, activity);
        // The component gets a MAIN/LAUNCHER filter so a launch-intent lookup for the package
        // succeeds. The optional filter adds a further action, such as image sending, to the same
        // component.
        packageManager.addActivityIfNotPresent(component);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(component, launcher);
        if (filter != null) packageManager.addIntentFilterForActivity(component, filter);
    }

    private static FCPE_ImageviewActivity open(File file) {
        // The activity reads its file from this static, so it must be set before setup.
        EditorState.imagePath = file.getPath();
        FCPE_ImageviewActivity activity = Robolectric.buildActivity(FCPE_ImageviewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent click(FCPE_ImageviewActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns the intent the click started, or null if the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsThePictureAndSharesItToEachApp() throws Exception {
        File file = savePicture("Baby_1.png", 30);
        install("com.whatsapp", "com.whatsapp.Main", null);
        install("com.facebook.katana", "com.facebook.katana.Main", null);
        install("com.instagram.android", "com.instagram.android.Main", null);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("image/*");
        install("com.twitter.android", "com.twitter.composer.ComposerActivity", send);
        FCPE_ImageviewActivity activity = open(file);
        // A preview bitmap 30 pixels wide shows that the saved file was decoded from disk.
        assertEquals(30, ((BitmapDrawable) activity.imagePreview.getDrawable()).getBitmap().getWidth());
        Uri uri = providerUri(file);

        Intent wa = click(activity, R.id.wa);
        assertEquals("com.whatsapp", wa.getPackage());
        assertEquals(uri, wa.getParcelableExtra(Intent.EXTRA_STREAM));
        // This button starts a wrapper intent whose EXTRA_INTENT holds the real share intent aimed
        // at the package, so the package and stream are read from the inner intent.
        Intent fb = click(activity, R.id.fb).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.facebook.katana", fb.getPackage());
        assertEquals(uri, fb.getParcelableExtra(Intent.EXTRA_STREAM));
        Intent insta = click(activity, R.id.insta);
        assertEquals("com.instagram.android", insta.getPackage());
        assertEquals(uri, insta.getParcelableExtra(Intent.EXTRA_STREAM));
        Intent twitter = click(activity, R.id.twitter);
        assertEquals("com.twitter.composer.ComposerActivity", twitter.getComponent().getClassName());
        assertEquals(uri, twitter.getParcelableExtra(Intent.EXTRA_STREAM));
        Intent more = click(activity, R.id.more);
        // The last button starts a system chooser whose inner intent carries the same content URI.
        assertEquals(Intent.ACTION_CHOOSER, more.getAction());
        assertEquals(uri, ((Intent) more.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void missingAppsFallBackToBusinessOrTheStoreAndBackLeaves() throws Exception {
        FCPE_ImageviewActivity activity = open(savePicture("Baby_2.png", 30));
        // With none of the apps installed, each button opens the store page for its package.
        assertEquals(Uri.parse("market://details?id=com.whatsapp"), click(activity, R.id.wa).getData());
        assertEquals(Uri.parse("market://details?id=com.facebook.katana"), click(activity, R.id.fb).getData());
        assertEquals(Uri.parse("market://details?id=com.instagram.android"), click(activity, R.id.insta).getData());
        assertEquals(Uri.parse("market://details?id=com.twitter.android"), click(activity, R.id.twitter).getData());
        // Once the business variant of the first package is installed, that button targets it
        // instead of the store.
        install("com.whatsapp.w4b", "com.whatsapp.w4b.Main", null);
        assertEquals("com.whatsapp.w4b", click(activity, R.id.wa).getPackage());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doubleTapZoomsInAtTheTapAndASecondDoubleTapZoomsOut() throws Exception {
        ScalingImageView view = open(savePicture("Baby_3.png", 30)).imagePreview;
        for (int zoom = 0; zoom < 2; zoom++) {
            long t = SystemClock.uptimeMillis();
            // Two down/up pairs at (40, 50), 100 ms apart, form a double tap. The one-second idle
            // afterwards lets the zoom animation finish before the scale is read.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 50, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 40, 50, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 100, MotionEvent.ACTION_DOWN, 40, 50, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 150, MotionEvent.ACTION_UP, 40, 50, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The first pass expects the view's own target scale and the second expects 1, so a
            // second double tap zooms back out.
            assertEquals(zoom == 0 ? view.targetScale : 1f, view.getScaleX(), 0.01f);
        }
        // The pivot stays at the tapped x of 40, so the zoom is centred on the tap.
        assertEquals(40f, view.getPivotX(), 0.01f);
    }
}
