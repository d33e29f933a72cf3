package app.editor.util;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Process-wide editor state held in static fields; it is shared by all users of this class and
 * lost when the process dies.
 */
public class EditorState {
    public static Uri imageUri = null;
    public static Bitmap bitmap = null;
    public static boolean isEdited = false;
    /**
     * 1 means the image is not downsampled.
     */
    public static int sampleSize = 1;
    public static ArrayList<String> selectedStickers = new ArrayList<>();
    public static String imagePath = null;
}
