package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.common.util.AssetUtils;
import app.editor.util.EditorState;
import photo.crop.CropConstraints;
import photo.crop.CropHandle;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_ScrapBookCollageMaker.ScrapbookActivity;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_SquareShapeImageEditing.SqurepicActivity;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

/**
 * Crops EditorState.bitmap to a window the user drags by its corners, edges and centre. Started by
 * an editor for a result (EditorState.isEdited true) it returns RESULT_OK; started by the chooser
 * it opens the editor that EditorState.editorMode names. Either way the crop is left in
 * EditorState.bitmap.
 */
public class FCPE_CropImageActivitySqurePic extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    public Bitmap bitmap;
    public FrameLayout cropFrame;
    public ImageView cropImage;
    public View cropWindow;
    // Where the picture lies inside cropFrame, and the crop window inside it, in frame pixels.
    public final RectF imageRect = new RectF();
    public final RectF cropRect = new RectF();
    public CropHandle cropHandle;
    public int touchRadius;
    public int snapDistance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crop_image);

        // The shared bitmap is read as is; the crop is written back to EditorState.bitmap only
        // when Done is pressed.
        bitmap = EditorState.bitmap;
        if (bitmap == null) {
            Toast.makeText(this, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();
            EditorState.isEdited = false;
            finish();
            return;
        }
        // Both radii are in device pixels, e.g. 24dp is 72px and 4dp is 12px at density 3.
        touchRadius = AssetUtils.dpToPx(this, 24);
        snapDistance = AssetUtils.dpToPx(this, 4);

        cropFrame = findViewById(R.id.cropFrame);
        cropImage = findViewById(R.id.cropImage);
        cropWindow = findViewById(R.id.cropWindow);
        cropImage.setImageBitmap(bitmap);
        // Touches arrive in cropFrame coordinates, the same space as imageRect and cropRect.
        cropFrame.setOnTouchListener(this);
        findViewById(R.id.cropDone).setOnClickListener(this);

        // Once the picture is laid out the window starts around all of it.
        cropImage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The bitmap's bounds go through the image matrix to get its on-screen size. For
                // example, a 2000x1000 bitmap fitted into 500px wide becomes 500x250.
                imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                cropImage.getImageMatrix().mapRect(imageRect);
                // Adding the view's position and padding moves the rect from image-view space into
                // frame space.
                imageRect.offset(left + cropImage.getPaddingLeft(), top + cropImage.getPaddingTop());
                // Every layout pass resets the window to the whole picture, so any crop dragged
                // before a relayout is lost.
                cropRect.set(imageRect);
                showCropWindow();
            }
        });
    }

    public final void showCropWindow() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Math.round(cropRect.width()), Math.round(cropRect.height()));
        params.leftMargin = Math.round(cropRect.left);
        params.topMargin = Math.round(cropRect.top);
        cropWindow.setLayoutParams(params);
    }

    /**
     * The handle kind under a touch (see CropHandle.handle), corners before edges, or -1 outside the
     * window.
     */
    public final int findHandle(float x, float y) {
        // A touch more than touchRadius outside the window on any side grabs nothing.
        if (x < cropRect.left - touchRadius || x > cropRect.right + touchRadius || y < cropRect.top - touchRadius || y > cropRect.bottom + touchRadius) {
            return -1;
        }
        boolean left = Math.abs(x - cropRect.left) < touchRadius;
        // When the window is narrower than two radii, both edges are near; left wins, and top wins
        // the same way below.
        boolean right = !left && Math.abs(x - cropRect.right) < touchRadius;
        boolean top = Math.abs(y - cropRect.top) < touchRadius;
        boolean bottom = !top && Math.abs(y - cropRect.bottom) < touchRadius;
        // Codes: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, 4 left, 5 top, 6 right, 7
        // bottom, 8 centre.
        if (top) {
            return left ? 0 : right ? 1 : 5;
        }
        if (bottom) {
            return left ? 2 : right ? 3 : 7;
        }
        return left ? 4 : right ? 6 : 8;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int handle = findHandle(x, y);
                if (handle < 0) {
                    // Returning false on ACTION_DOWN means the frame gets no more events for this
                    // gesture.
                    return false;
                }
                // The window never gets smaller than two handles, nor larger than the picture.
                cropHandle = new CropHandle(handle, new CropConstraints(2 * touchRadius, 2 * touchRadius, imageRect.width(), imageRect.height(), cropRect), x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (cropHandle != null) {
                    moveHandle(x + cropHandle.offset.x, y + cropHandle.offset.y);
                    showCropWindow();
                }
                return true;
            // Up, cancel and any other action, including a second finger going down, drop the
            // handle.
            default:
                cropHandle = null;
                return true;
        }
    }

    /**
     * Moves the edges of the held handle to x, y (the centre moves the whole window, kept inside
     * the picture).
     */
    public final void moveHandle(float x, float y) {
        int handle = cropHandle.handle;
        if (handle == 8) {
            // dx lies between the room left of the window (zero or less) and the room right of it
            // (zero or more). With the window at 10..110 in an image spanning 0..200, a pull of
            // +150 is cut to +90.
            float dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, x - cropRect.centerX()));
            float dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, y - cropRect.centerY()));
            cropRect.offset(dx, dy);
            return;
        }
        if (handle == 0 || handle == 2 || handle == 4) {
            cropHandle.clampLeft(cropRect, x, imageRect, snapDistance, 0F, false, false);
        }
        if (handle == 1 || handle == 3 || handle == 6) {
            cropHandle.clampRight(cropRect, x, imageRect, cropFrame.getWidth(), snapDistance, 0F, false, false);
        }
        if (handle == 0 || handle == 1 || handle == 5) {
            cropHandle.clampTop(cropRect, y, imageRect, snapDistance, 0F, false, false);
        }
        if (handle == 2 || handle == 3 || handle == 7) {
            cropHandle.clampBottom(cropRect, y, imageRect, cropFrame.getHeight(), snapDistance, 0F, false, false);
        }
    }

    @Override
    public void onClick(View view) {
        // The window is mapped back from frame pixels to the bitmap's pixels.
        float scale = bitmap.getWidth() / imageRect.width();
        // Rounding can push the rect past the bitmap; the clamps keep createBitmap within its
        // bounds.
        int left = Math.max(0, Math.round((cropRect.left - imageRect.left) * scale));
        int top = Math.max(0, Math.round((cropRect.top - imageRect.top) * scale));
        int width = Math.min(bitmap.getWidth() - left, Math.round(cropRect.width() * scale));
        int height = Math.min(bitmap.getHeight() - top, Math.round(cropRect.height() * scale));
        EditorState.bitmap = Bitmap.createBitmap(bitmap, left, top, width, height);
        if (EditorState.isEdited) {
            // An editor asked for this crop and reads EditorState.bitmap on RESULT_OK.
            EditorState.isEdited = false;
            setResult(RESULT_OK);
        } else {
            startActivity(new Intent(this, editorClass()));
        }
        finish();
    }

    /**
     * The editor chosen on the home screen: 1 face, 2 photo editor, 3 square picture, 4 scrapbook.
     */
    public static Class<?> editorClass() {
        // Any value other than 2, 3 or 4, including 0, opens the face editor.
        switch (EditorState.editorMode) {
            case 2:
                return FCPE_PhotoEditingActivity2.class;
            case 3:
                return SqurepicActivity.class;
            case 4:
                return ScrapbookActivity.class;
            default:
                return FCPE_FaceActivity.class;
        }
    }

    @Override
    public void onBackPressed() {
        // The flag is cleared here too, so a cancelled crop does not leave the next one in result
        // mode.
        EditorState.isEdited = false;
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
