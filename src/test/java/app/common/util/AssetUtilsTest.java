package app.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetUtilsTest {

    @Test
    public void sampledDecodeHalvesWhileThePictureStaysAtLeastTheAskedSize() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "big.png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Bitmap bitmap = AssetUtils.decodeSampledBitmap(context, Uri.fromFile(file), 300, 200);
        assertEquals(400, bitmap.getWidth());
        assertEquals(300, bitmap.getHeight());

        File text = new File(context.getCacheDir(), "note.txt");
        FileOutputStream textOut = new FileOutputStream(text);
        textOut.write("no picture".getBytes());
        textOut.close();
        assertNull(AssetUtils.decodeSampledBitmap(context, Uri.fromFile(text), 300, 200));
    }
}
