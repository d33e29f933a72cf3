/*
 * Static helpers with no shared state: read an asset as UTF-8 text, give the screen size in
 * pixels, turn dp into pixels, scale a bitmap, and decode a picture from a content Uri at a
 * power-of-two sample size. The sampled decode opens the Uri twice, once for the bounds and once
 * for the pixels.
 */
package app.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.TypedValue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shared image and asset helpers of the editors: asset text, screen size, scaling and the sampled
 * decode of a picked picture.
 */
public class AssetUtils {

    public static String loadAssetText(Context context, String name) throws IOException {
        InputStream in = context.getAssets().open(name);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        in.close();
        // All bytes are decoded at once, so a multi-byte character split across two 4 KB reads
        // stays whole.
        return out.toString("UTF-8");
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, float dp) {
        // The cast truncates: 12 dp at density 2.625 is 31.5, returned as 31.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Decodes the picture at uri, halving its size while it stays at least width by height; null
     * when the data is no picture.
     */
    public static Bitmap decodeSampledBitmap(Context context, Uri uri, int width, int height) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        // Only outWidth and outHeight are filled; this stream is used up, so a new one is opened
        // for the real decode.
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        options.inSampleSize = 1;
        // E.g. 4000x3000 for 1000x1000: 2000x1500 passes, so the size becomes 2; 1000x750 fails,
        // so it stays 2.
        while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        in = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }
}
