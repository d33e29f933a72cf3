/*
 * Launches the splash with its permissions already granted and waits until the start button is
 * visible or about ten seconds pass. It then prints the screen's visible text and saves a drawing
 * of it. print walks the view tree depth first from the decor view.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: runs the launcher under Robolectric as the host does, with the permissions a user
 * grants, prints what the settled splash shows and writes target/splash.png. Not part of the test
 * run; README: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        FCPE_SplashScreen splash = Robolectric.buildActivity(FCPE_SplashScreen.class).setup().get();
        // Allows 200 rounds of 50 ms real sleep plus 50 ms of main-looper time, about ten seconds.
        // The screen is printed and drawn even if the button never appears.
        for (int i = 0; i < 200 && splash.startNowText.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        View root = splash.getWindow().getDecorView();
        print(root);
        // Native graphics mode makes this draw give real pixels. The bitmap has the decor view's
        // size, and the relative target path resolves against the working directory.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        FileOutputStream out = new FileOutputStream("target/splash.png");
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Picture of the screen: target/splash.png");
    }

    private static void print(View view) {
        // An invisible view is skipped along with all its children, so only what a user could see
        // is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Buttons are TextViews too, so any clickable text view with text gets the [button]
            // mark.
            System.out.println((view.isClickable() ? "[button] " : "") + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
