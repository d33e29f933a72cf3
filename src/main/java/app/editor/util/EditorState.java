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
     * The editor in use, set by the home tiles and by each editor: 1 face, 2 photo editor, 3 square
     * picture, 4 scrapbook, 5 status saver.
     */
    public static int editorMode = 1;
    public static ArrayList<String> creationPaths = new ArrayList<>();
    public static String imagePath = null;
}
