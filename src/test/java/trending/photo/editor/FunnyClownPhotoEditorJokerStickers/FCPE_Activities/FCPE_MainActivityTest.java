/*
 * Robolectric tests for the home screen. They cover the permission gate and the editor mode set by
 * each editor button, the rows that open other screens, the rating dialog on the seventh launch
 * and the exit screen otherwise. They also cover the promo app section filled from a remote
 * response and the two-second block on first launch. Static state outlives each test's activity,
 * so reset() clears the first-launch flag, the promo list and the cached FileProvider roots before
 * every test. The started helper turns the next started intent into a class name or action string
 * for the assertions.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.ads.NewAppsErrorListener;
import app.ads.NewAppsListener;
import app.ads.AppConstants;
import app.editor.util.EditorState;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPEHomeProductsAsAds.Activities.FCPE_ExitAdAppsActivity;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPEHomeProductsAsAds.Activities.FCPE_PPolicyActivity;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_WpStatusSaver.WpActivity;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

@RunWith(RobolectricTestRunner.class)
public class FCPE_MainActivityTest {

    @Before
    public void reset() {
        // Off by default so home() does not show the loading block; only the first-launch test
        // turns it on.
        FCPE_MainActivity.isFirstLaunch = false;
        AppConstants.newApps.clear();
        // Clears cached provider roots so any content URI built in this test points at this test's
        // storage.
        FCPE_ImageviewActivityTest.clearProviderRoots();
    }

    private static FCPE_MainActivity home() {
        FCPE_MainActivity main = Robolectric.buildActivity(FCPE_MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String started(FCPE_MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        // Returns the target class name for an explicit intent, the action for an implicit one
        // such as the permission request intent, and null when nothing was started.
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at (1, 1) with the same timestamp are delivered as raw touch events
        // rather than through performClick.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void eachEditorButtonOpensTheChooserWithItsModeOnceAllowed() {
        FCPE_MainActivity main = home();
        tap(main.photoFrameButton);
        // Before permissions are granted, a tap launches the system permission request with code
        // 258 instead of an editor.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started(main));
        assertEquals(258, shadowOf(main).getLastRequestedPermission().requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        View[] buttons = {main.photoFrameButton, main.photoEditorButton, main.instaPicButton, main.scrapbookButton};
        // Buttons map in order to modes 1 to 4 and all open the image chooser; the status button
        // sets mode 5 and opens its own screen.
        for (int mode = 1; mode <= 4; mode++) {
            tap(buttons[mode - 1]);
            assertEquals(mode, EditorState.editorMode);
            assertEquals(FCPE_ChooseImageActivity.class.getName(), started(main));
        }
        tap(main.wpStatusButton);
        assertEquals(5, EditorState.editorMode);
        assertEquals(WpActivity.class.getName(), started(main));
    }

    @Test
    public void theOtherRowsOpenTheirScreens() {
        FCPE_MainActivity main = home();
        main.myCreationLayout.performClick();
        assertEquals(FCPE_MyCollection.class.getName(), started(main));
        main.buyNowButton.performClick();
        // The buy button starts an activity for result with request code 333.
        assertEquals(333, shadowOf(main).getNextStartedActivityForResult().requestCode);
        main.settingButton.performClick();
        assertEquals(FCPE_Settings.class.getName(), started(main));
        main.policyLayout.performClick();
        assertEquals(FCPE_PPolicyActivity.class.getName(), started(main));
        main.rateLayout.performClick();
        // The rate row opens the store details URL for the app's own package.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + main.getPackageName()),
                shadowOf(main).getNextStartedActivity().getData());

        main.shareLayout.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing starts a chooser whose inner intent's text ends with the app's store link, and
        // it writes SharingBanner.png under the app folder's Share subfolder.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + main.getPackageName()));
        assertTrue(new File(android.os.Environment.getExternalStorageDirectory(),
                main.getString(R.string.app_name) + "/Share/SharingBanner.png").isFile());
    }

    @Test
    public void theSeventhLaunchAsksForARatingAndOtherwiseBackOpensTheExitScreen() {
        // The advertised latest version is "2.0" only while the first screen is built, then it is
        // reset to "0" for the rest of the test. The first screen shows its no-updates layout.
        AppConstants.latestVersion = "2.0";
        FCPE_MainActivity first = home();
        AppConstants.latestVersion = "0";
        assertEquals(View.VISIBLE, first.noUpdatesLayout.getVisibility());
        // At the starting launch count, back goes straight to the exit screen and finishes.
        first.onBackPressed();
        assertEquals(FCPE_ExitAdAppsActivity.class.getName(), started(first));
        assertTrue(first.isFinishing());

        // A stored count of 6 makes the next home() the seventh launch. commit writes
        // synchronously, so the value is stored before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("rate", Context.MODE_PRIVATE).edit().putInt("opened", 6).commit();
        FCPE_MainActivity main = home();
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The close button only dismisses the dialog, so the next back press asks again.
        dialog.findViewById(R.id.closeratedialog).performClick();
        assertFalse(dialog.isShowing());

        main.onBackPressed();
        // Choosing the not-like answer shows a thank-you toast and stores Ratestatus as "yes".
        // After that, back skips the dialog and opens the exit screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.notlike).performClick();
        assertEquals("Thank You For Your Honest Feedback!!", ShadowToast.getTextOfLatestToast());
        assertEquals("yes", main.ratePrefsHelper.prefs.getString("Ratestatus", "no"));
        main.onBackPressed();
        assertEquals(FCPE_ExitAdAppsActivity.class.getName(), started(main));
    }

    @Test
    public void aPromoResponseFillsItsSectionAndAnErrorLeavesItHidden() throws Exception {
        FCPE_MainActivity main = home();
        // A network error leaves the promo section hidden.
        new NewAppsErrorListener(main.remoteConfig).onErrorResponse(new VolleyError("offline"));
        assertEquals(View.GONE, main.newAppsLayout.getVisibility());

        // The second entry carries the app's own id, so only the first survives and the list ends
        // with one app.
        JSONArray apps = new JSONArray()
                .put(new JSONObject().put("id", "7").put("app_link", "https://store.example/a").put("banner_link", "b.png").put("package_name", "a"))
                .put(new JSONObject().put("id", AppConstants.appId).put("app_link", "self").put("banner_link", "s.png").put("package_name", "s"));
        // Setting the callback lets the listener tell the activity to show the section once the
        // list is filled.
        main.remoteConfig.callback = main;
        new NewAppsListener(main.remoteConfig).onResponse(new JSONObject().put("flag", "1").put("data", new JSONObject().put("apps", apps)));
        assertEquals(1, AppConstants.newApps.size());
        assertEquals(View.VISIBLE, main.newAppsLayout.getVisibility());
        assertEquals(1, main.newAppsRecycler.getAdapter().getItemCount());
    }

    @Test
    public void theFirstLaunchBlocksTouchesForTwoSeconds() {
        FCPE_MainActivity.isFirstLaunch = true;
        FCPE_MainActivity main = home();
        assertEquals(View.VISIBLE, main.loadingBar.getVisibility());
        // The loading bar blocks input for 2000 ms after a first launch, then hides and clears the
        // static flag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.GONE, main.loadingBar.getVisibility());
        assertFalse(FCPE_MainActivity.isFirstLaunch);
    }
}
