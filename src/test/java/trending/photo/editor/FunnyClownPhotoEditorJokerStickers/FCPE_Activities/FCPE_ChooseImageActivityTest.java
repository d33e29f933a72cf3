/*
 * Checks the image chooser end to end. A gallery pick or a camera shot is answered through
 * Robolectric's result queue, and the picture is decoded into EditorState.bitmap. The chooser then
 * starts the square crop screen and finishes. pick drives one request and returns whatever the
 * result started. assertCropShows opens the crop screen from that intent and checks that it
 * displays the very bitmap held in EditorState. The camera case also survives recreation of the
 * chooser, and an undecodable file leaves the chooser open with a toast.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.editor.util.EditorState;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

/**
 * Native graphics mode makes bitmaps really encode to and decode from PNG, so decoded sizes can be
 * asserted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FCPE_ChooseImageActivityTest {

    /**
     * Writes a blank ARGB PNG of the given size. The quality of 100 has no effect on lossless PNG.
     */
    static void writePng(File file, int width, int height) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** Clicks a chooser button, answers its request with data and returns the started crop screen. */
    static Intent pick(FCPE_ChooseImageActivity activity, int button, int requestCode, Intent data) throws Exception {
        // The click starts the pick request, which peek reads without removing it from the queue.
        activity.findViewById(button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        // 222 is the camera request. It must give the camera a content URI for its output. The
        // test plays the camera by writing a 60 × 80 PNG to the path the chooser keeps.
        if (requestCode == 222) {
            assertEquals("content", ((Uri) request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
            writePng(new File(activity.currentPhotoPath), 60, 80);
        }
        // Removes the pick request from the queue of started activities, so the next read returns
        // only what the result handler starts, or null.
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertCropShows(FCPE_ChooseImageActivity activity, Intent next) {
        assertEquals(FCPE_CropImageActivitySqurePic.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        FCPE_CropImageActivitySqurePic crop = Robolectric.buildActivity(FCPE_CropImageActivitySqurePic.class, next).setup().get();
        // assertSame requires the crop screen to show the same Bitmap object, not an equal one.
        assertSame(EditorState.bitmap, ((BitmapDrawable) crop.cropImage.getDrawable()).getBitmap());
    }

    @Test
    public void galleryPickIsDecodedAndCropped() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // A 120 × 90 picture in the app's cache, picked through a file URI.
        writePng(picture, 120, 90);
        FCPE_ChooseImageActivity activity = Robolectric.buildActivity(FCPE_ChooseImageActivity.class).setup().get();
        Intent next = pick(activity, R.id.gallery, 111, new Intent().setData(Uri.fromFile(picture)));
        // The picked URI is kept in EditorState, and the decoded width is the file's 120.
        assertEquals(Uri.fromFile(picture), EditorState.imageUri);
        assertEquals(120, EditorState.bitmap.getWidth());
        assertCropShows(activity, next);
    }

    @Test
    public void cameraPhotoIsReadFromTheFileItWasGiven() throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Shoot";
        // Registers an app that answers ACTION_IMAGE_CAPTURE, so the camera intent resolves.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        FCPE_ImageviewActivityTest.clearProviderRoots();
        FCPE_ChooseImageActivity activity = Robolectric.buildActivity(FCPE_ChooseImageActivity.class).setup().get();
        // The camera app writes the photo into the file it is given.
        Intent next = pick(activity, R.id.camera, 222, null);
        // The camera answers with no data, so the height of 80 can only come from the file written
        // in pick.
        assertEquals(80, EditorState.bitmap.getHeight());
        assertCropShows(activity, next);

        // low memory or a rotation rebuilds the chooser while the camera app is open
        ActivityController<FCPE_ChooseImageActivity> controller = Robolectric.buildActivity(FCPE_ChooseImageActivity.class).setup();
        controller.get().findViewById(R.id.camera).performClick();
        // Unlike the peek in pick, this call removes the request from the queue.
        ShadowActivity.IntentForResult request = shadowOf(controller.get()).getNextStartedActivityForResult();
        // The 60 × 40 picture is written before the rebuild, so a height of 40 afterwards shows
        // that the photo path came through saved state.
        writePng(new File(controller.get().currentPhotoPath), 60, 40);
        FCPE_ChooseImageActivity rebuilt = controller.recreate().get();
        // The result goes to the rebuilt instance, as it would after the system recreates the
        // chooser.
        shadowOf(rebuilt).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(40, EditorState.bitmap.getHeight());
        assertCropShows(rebuilt, shadowOf(rebuilt).getNextStartedActivity());
    }

    @Test
    public void anUndecodablePickShowsTheToastAndStays() throws Exception {
        // A text file picked as an image cannot be decoded.
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
        FileOutputStream out = new FileOutputStream(text);
        out.write("no picture".getBytes());
        out.close();
        FCPE_ChooseImageActivity activity = Robolectric.buildActivity(FCPE_ChooseImageActivity.class).setup().get();
        // A failed decode starts no crop screen, so pick returns null.
        assertNull(pick(activity, R.id.gallery, 111, new Intent().setData(Uri.fromFile(text))));
        assertEquals("Can't Load This Image Sorry!!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
