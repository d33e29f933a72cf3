/*
 * Tests the scrapbook screen end to end under Robolectric with native graphics on a fixed 360 by
 * 720 dp screen, so layouts have stable sizes and drawn views give real pixels. Each test opens
 * the screen on a two-colour picture placed in EditorState.bitmap. It then drives stickers, aspect
 * ratios, backgrounds and saving through clicks, seek bars and faked activity results. pickAndCrop
 * answers the pick and crop requests instead of running those screens. waitFor and pixel give
 * background work and drawables time to settle before anything is checked.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_ScrapBookCollageMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.editor.util.EditorState;
import app.effects.ui.ColorFilterAdapter;
import app.scrapbook.listeners.ColorPickListener;
import app.sticker.image.StickerView;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_CropImageActivitySqurePic;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_FaceActivity;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_PhotoEditingActivity2;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_SaveActivity;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class ScrapbookActivityTest {

    /** Left half red, right half blue: a blur mixes the two at the middle. */
    public static Bitmap picture(int left, int right) {
        // A size of 720 by 360 makes two 360-pixel squares side by side.
        Bitmap bitmap = Bitmap.createBitmap(720, 360, Bitmap.Config.ARGB_8888);
        // The whole picture is filled with the right colour first.
        bitmap.eraseColor(right);
        new Canvas(bitmap).clipRect(0, 0, 360, 360);
        Canvas canvas = new Canvas(bitmap);
        // Clipping to the left square makes drawColor paint only the left half.
        canvas.clipRect(0, 0, 360, 360);
        canvas.drawColor(left);
        return bitmap;
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Allows up to 300 rounds, about six seconds of real time. Each round moves the main
        // looper 20 ms and sleeps 20 ms so background threads can progress. It never fails by
        // itself; callers assert afterwards.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // One last idle runs whatever the final round left posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A picked picture: the picker answers the request with its file uri. */
    static Intent pick(int color) throws Exception {
        // The file name carries the colour, so picking the same colour twice rewrites the same
        // file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick" + color + ".png");
        FileOutputStream out = new FileOutputStream(file);
        // Passing the colour twice gives a single-colour picture.
        picture(color, color).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return new Intent().setData(Uri.fromFile(file));
    }

    /** Answers the pick (request 120 or 111), then the crop screen (369 or 246) it opens. */
    public static void pickAndCrop(Activity activity, int pickCode, int cropCode, int color) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        // The activity must already have started the picker before this is called.
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(pickCode, picker.requestCode);
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, pick(color));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(cropCode, crop.requestCode);
        assertEquals(FCPE_CropImageActivitySqurePic.class.getName(), crop.intent.getComponent().getClassName());
        // The pick must have left a bitmap in EditorState by the time the crop screen is
        // requested.
        assertNotNull(EditorState.bitmap);
        // The crop screen is never run: its OK result comes back with no data while
        // EditorState.bitmap still holds the picked picture.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int pixel(View view, int x, int y) throws InterruptedException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // The view is drawn twice with a second of main-looper time in between. This lets
        // time-based drawables, such as a TransitionDrawable, reach their final state before the
        // pixel is read.
        view.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    public static void clickItem(RecyclerView list, int position) throws InterruptedException {
        // Scrolling first makes the list bind the item; until then the holder is null.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        // The click goes to the item's effectitemimg view, not to the item root.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.effectitemimg).performClick();
    }

    static ScrapbookActivity open() throws InterruptedException {
        // The input picture is handed over through EditorState.bitmap before the activity is
        // built.
        EditorState.bitmap = picture(Color.RED, Color.BLUE);
        ScrapbookActivity activity = Robolectric.buildActivity(ScrapbookActivity.class).setup().get();
        // Waits until the layout holds more than one child; the tests then find the first sticker
        // at index 1.
        waitFor(() -> activity.bririZaLayout.getChildCount() > 1);
        return activity;
    }

    @Test
    public void opensWithBlurredBackgroundAndFirstStickerThenAddsAndTintsAPhoto() throws Exception {
        ScrapbookActivity activity = open();
        // Opening consumes the input: the shared bitmap is cleared and the editor mode becomes 4.
        assertNull(EditorState.bitmap);
        assertEquals(4, EditorState.editorMode);
        // the blurred picture fills the background: red and blue mix at the middle
        int middle = pixel(activity.backgroundImageView, activity.backgroundImageView.getWidth() / 2, 20);
        assertTrue(Color.red(middle) > 0 && Color.blue(middle) > 0);
        StickerView first = (StickerView) activity.bririZaLayout.getChildAt(1);
        assertEquals("STICKER3", first.getComponentInfo().type);
        assertEquals(360, first.getComponentInfo().bitmap.getWidth());

        activity.findViewById(R.id.addImage).performClick();
        pickAndCrop(activity, 120, 369, Color.GREEN);
        assertEquals(3, activity.bririZaLayout.getChildCount());
        StickerView photo = (StickerView) activity.bririZaLayout.getChildAt(2);
        assertEquals(photo, activity.selectedSticker);
        assertEquals(View.VISIBLE, activity.adjustLayout.getVisibility());
        // The centre point uses half the width for both x and y, and it must land on the new green
        // photo.
        int centre = activity.bririZaLayout.getWidth() / 2;
        assertEquals(Color.GREEN, activity.viewToBitmap(activity.bririZaLayout).getPixel(centre, centre));

        activity.hueSeekBar.setProgress(50);
        assertEquals(50, photo.getHueProg());
        // A colour pick resets the hue bar to 0 and tints the photo, so the centre is no longer
        // green.
        new ColorPickListener(activity).onColorChanged(Color.RED);
        assertEquals(0, activity.hueSeekBar.getProgress());
        assertNotEquals(Color.GREEN, activity.viewToBitmap(activity.bririZaLayout).getPixel(centre, centre));
        // Clearing the filter brings back the plain green.
        activity.clearFilterButton.performClick();
        assertEquals(Color.GREEN, activity.viewToBitmap(activity.bririZaLayout).getPixel(centre, centre));
        activity.opacitySeekBar.setProgress(100);
        assertEquals(100, photo.getAlphaProg());
    }

    @Test
    public void everyAspectRatioIncludingFreeFitsTheFrameAndDoneOpensThePhotoEditor() throws Exception {
        ScrapbookActivity activity = open();
        FrameLayout frame = activity.mainFrame;
        // ids and ratios are parallel arrays. Each button must give a layout within 0.02 of its
        // width-to-height ratio and no larger than the frame.
        int[] ids = {R.id.lll_1_1, R.id.lll_2_3, R.id.lll_3_2, R.id.lll_3_4, R.id.lll_4_3, R.id.lll_4_6, R.id.lll_6_4, R.id.lll_9_16, R.id.lll_16_9};
        float[] ratios = {1f, 2 / 3f, 3 / 2f, 3 / 4f, 4 / 3f, 4 / 6f, 6 / 4f, 9 / 16f, 16 / 9f};
        activity.findViewById(R.id.OP_aspectration).performClick();
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            ViewGroup.LayoutParams params = activity.bririZaLayout.getLayoutParams();
            assertEquals(ratios[i], params.width / (float) params.height, 0.02f);
            assertTrue(params.width <= frame.getWidth() && params.height <= frame.getHeight());
        }
        // Free makes the layout take the frame's full width and height.
        activity.findViewById(R.id.lll_free).performClick();
        assertEquals(frame.getWidth(), activity.bririZaLayout.getLayoutParams().width);
        assertEquals(frame.getHeight(), activity.bririZaLayout.getLayoutParams().height);

        // fromEditor is set false first, so the later assert proves that done sets it.
        FCPE_FaceActivity.fromEditor = false;
        activity.doneButton.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(FCPE_PhotoEditingActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(FCPE_FaceActivity.fromEditor);
        // The bitmap handed to the editor has the frame's size because free was the last ratio
        // chosen.
        assertEquals(frame.getWidth(), EditorState.bitmap.getWidth());
        assertEquals(frame.getHeight(), EditorState.bitmap.getHeight());
    }

    @Test
    public void blurOriginalNewBackgroundColourGradientAndPattern() throws Exception {
        ScrapbookActivity activity = open();
        activity.findViewById(R.id.OP_blur).performClick();
        // Progress 0 gives the light blur; the original button then resets the bar to 4 and puts
        // in a new bitmap 144 pixels wide.
        activity.blurSeekBar.setProgress(0);
        Bitmap light = ((BitmapDrawable) activity.backgroundImageView.getDrawable()).getBitmap();
        activity.findViewById(R.id.original_img_icon).performClick();
        assertEquals(4, activity.blurSeekBar.getProgress());
        Bitmap strong = ((BitmapDrawable) activity.backgroundImageView.getDrawable()).getBitmap();
        // The != compares objects, so it only proves a new bitmap was made.
        assertTrue(light != strong && strong.getWidth() == 144);

        activity.addBgImage.performClick();
        pickAndCrop(activity, 111, 246, Color.GREEN);
        // The picked background is taken out of EditorState, becomes sourceBitmap and puts the
        // screen in edit mode 3.
        assertNull(EditorState.bitmap);
        assertEquals(Color.GREEN, activity.sourceBitmap.getPixel(0, 0));
        assertEquals(3, activity.editMode);

        activity.findViewById(R.id.OP_color).performClick();
        clickItem(activity.colorRecycler, 2);
        assertEquals(0, activity.editMode);
        // selectedPosition is static, so its value carries over to later tests in the same
        // process.
        assertEquals(2, ColorFilterAdapter.selectedPosition);
        // The filters are compared with equals, which matches on colour and mode rather than on
        // identity.
        assertEquals(new PorterDuffColorFilter(activity.androidColors[2], PorterDuff.Mode.SRC_ATOP), activity.backgroundImageView.getColorFilter());

        activity.findViewById(R.id.OP_gradient).performClick();
        // Choosing gradient leaves a colour filter of colour 0 in place rather than removing the
        // filter.
        assertEquals(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP), activity.backgroundImageView.getColorFilter());
        int[] colours = activity.gradientColors.clone();
        activity.newGradientButton.performClick();
        // A new gradient must change at least one colour; the clone keeps the old ones to compare
        // against.
        assertFalse(java.util.Arrays.equals(colours, activity.gradientColors));
        activity.rotateGradientButton.performClick();
        assertEquals(2, activity.gradientDirection);
        assertEquals(android.graphics.drawable.GradientDrawable.Orientation.TR_BL, activity.gradientDrawable.getOrientation());

        activity.findViewById(R.id.OP_patturn).performClick();
        clickItem(activity.patternRecycler, 3);
        assertEquals(2, activity.editMode);
        assertEquals(-1, ColorFilterAdapter.selectedPosition);
        // The pattern is shown through a TransitionDrawable. The wait ends once its second layer
        // is a bitmap as wide as the background view.
        waitFor(() -> activity.backgroundImageView.getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) activity.backgroundImageView.getDrawable()).getDrawable(1) instanceof BitmapDrawable
                && ((BitmapDrawable) ((TransitionDrawable) activity.backgroundImageView.getDrawable()).getDrawable(1)).getBitmap().getWidth() == activity.backgroundImageView.getWidth());
        Bitmap tiles = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ptn3);
        int tile = tiles.getPixel(tiles.getWidth() / 2, tiles.getHeight() / 2);
        // The pixel at the first tile's centre must equal the ptn3 resource's centre pixel, which
        // ties the drawn pattern to that resource.
        assertEquals(tile, pixel(activity.backgroundImageView, tiles.getWidth() / 2, tiles.getHeight() / 2));
    }

    @Test
    public void saveWritesAPngAndOpensTheSaveScreenAndBackAsks() throws Exception {
        ScrapbookActivity activity = open();
        activity.saveButton.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(FCPE_SaveActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        File saved = new File(EditorState.imagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name)), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".png"));
        byte[] bytes = java.nio.file.Files.readAllBytes(saved.toPath());
        assertEquals(saved.getPath(), ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        // Decoding the written bytes checks that the file is a whole image as wide as the
        // scrapbook layout.
        assertEquals(activity.bririZaLayout.getWidth(), BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth());

        activity.findViewById(R.id.OP_color).performClick();
        // With a tool panel open, back first returns to the main options and shows no dialog.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.mainOptionLayout.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        // From the main view the back button asks for confirmation, and the positive button
        // finishes the screen once the looper has run.
        activity.backButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
