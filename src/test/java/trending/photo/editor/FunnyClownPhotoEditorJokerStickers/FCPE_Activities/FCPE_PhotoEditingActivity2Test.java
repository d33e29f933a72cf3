/*
 * Robolectric tests for the main photo editor, which renders through a GPUImage view. The filter,
 * light leak, adjust and beauty panels each rebuild the view's filter: Done keeps the change, and
 * Close or back returns to the last kept state. chain() and step() look through the current filter
 * or the members of a filter group. value() reads private float fields by reflection, so tests can
 * check the exact number a slider produced. With no effect applied, the filter is a
 * BasePurchaseHelper. Other tests cover stickers, photo stickers via the crop screen, text via
 * TextActivity, the effects info panel, saving and the back dialog.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import app.editor.util.BasePurchaseHelper;
import app.editor.util.EditorState;
import app.sticker.image.StickerView;
import app.sticker.text.TextStickerView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_BestStickerArt.TextStickerview.TextActivity;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FCPE_PhotoEditingActivity2Test {

    /**
     * The controller is kept so that close() can destroy the activity after each test.
     */
    ActivityController<FCPE_PhotoEditingActivity2> controller;
    FCPE_PhotoEditingActivity2 a;

    static Bitmap picture(int color) {
        // A 200x100 picture has a 2:1 aspect ratio, which the frame-size assertions depend on.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Opens the editor on a picture; the device reports OpenGL ES 2, which GPUImage requires. */
    public void open() {
        EditorState.bitmap = picture(Color.BLUE);
        controller = Robolectric.buildActivity(FCPE_PhotoEditingActivity2.class);
        ConfigurationInfo gl = new ConfigurationInfo();
        // The ES version is packed as major in the upper 16 bits, so this value reports ES 2.0. It
        // must be set before setup, because the activity checks it while creating the GPU view.
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        controller.setup();
        a = controller.get();
        idle();
    }

    @After
    public void close() {
        controller.destroy();
    }

    static void idle() {
        // Runs posted and delayed main-looper tasks up to one second ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    void clickItem(int list, int position) {
        RecyclerView recycler = a.findViewById(list);
        View item = recycler.findViewHolderForAdapterPosition(position).itemView;
        // Clicks the row's image child when it has one, otherwise the whole row.
        View image = item.findViewById(R.id.effectitemimg);
        (image != null ? image : item).performClick();
        idle();
    }

    List<GPUImageFilter> chain() {
        GPUImageFilter filter = a.mainImageView.getFilter();
        // A group is flattened one level into its members; any other filter becomes a one-element
        // list.
        return filter instanceof GPUImageFilterGroup ? ((GPUImageFilterGroup) filter).getFilters() : Collections.singletonList(filter);
    }

    <T> T step(Class<T> type) {
        for (GPUImageFilter f : chain()) {
            // Returns the first member of the requested type; failing that, it throws with the
            // chain's contents to show what was applied.
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + chain());
    }

    static float value(Object filter, String field) {
        // Reads a private Float field by name; the name must match the filter class's field.
        return ReflectionHelpers.<Float>getField(filter, field);
    }

    void assertNoFilter() {
        // The editor uses a BasePurchaseHelper as the filter when nothing is applied.
        assertTrue(a.mainImageView.getFilter() instanceof BasePurchaseHelper);
    }

    @Test
    public void opensWithPictureAndHoldShowsOriginal() {
        open();
        // With no effect, the rendered bitmap is the source bitmap itself, and the shared static
        // has been consumed.
        assertSame(a.sourceBitmap, a.mainImageView.getGPUImage().getBitmapWithFilterApplied());
        assertNull(EditorState.bitmap);
        // The frame is fitted to the view's width with height at half that width, following the
        // 2:1 picture: a 400 pixel width gives a 200 pixel height.
        assertEquals(a.mainImageView.getWidth(), a.mainFrameLayout.getLayoutParams().width);
        assertEquals(a.mainImageView.getWidth() / 2, a.mainFrameLayout.getLayoutParams().height);
        // every entry of every group is read
        assertEquals("Sepia", FCPE_PhotoEditingActivity2.filterItems.get(3).name);
        assertEquals(5, FCPE_PhotoEditingActivity2.lightLeakItems.size());
        assertEquals("stickers/emoji/star.png", FCPE_PhotoEditingActivity2.stickerPacks.get(1).stickerPaths.get(1));

        View hold = a.findViewById(R.id.flipRealpic);
        // Holding the button hides the filtered image (alpha 0) and the stickers so the original
        // shows; releasing restores both.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(0f, a.mainImageView.getAlpha(), 0);
        assertEquals(View.INVISIBLE, a.stickerViewContainer.getVisibility());
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(1f, a.mainImageView.getAlpha(), 0);
        assertEquals(View.VISIBLE, a.stickerViewContainer.getVisibility());
    }

    @Test
    public void filterWithStrengthIsKeptByDoneAndRevertedByClose() {
        open();
        click(R.id.Op_filter);
        clickItem(R.id.filterRecyclerview, 1);
        // A new filter starts at full intensity, and seekbar progress 4 maps to 0.4.
        assertEquals(1f, value(step(GPUImageLookupFilter.class), "intensity"), 0);
        ((SeekBar) a.findViewById(R.id.filterSeekbar)).setProgress(4);
        assertEquals(0.4f, value(step(GPUImageLookupFilter.class), "intensity"), 1e-6);
        click(R.id.closefilter);
        assertNoFilter();

        click(R.id.Op_filter);
        clickItem(R.id.filterRecyclerview, 2);
        click(R.id.donefilter);
        click(R.id.Op_filter);
        clickItem(R.id.filterRecyclerview, 3);
        // Back behaves like Close: the preview of item 3 is dropped and the index 2 kept by Done
        // stays applied.
        a.onBackPressed();
        assertEquals(2, a.selectedFilterIndex);
        assertNotNull(step(GPUImageLookupFilter.class));
    }

    @Test
    public void lightLeakRotatesFlipsAndChangesBlend() {
        open();
        click(R.id.Op_lightfx);
        clickItem(R.id.leaksRecyclerview, 2);
        assertNotNull(step(GPUImageScreenBlendFilter.class));
        // Rotate, then flip horizontally, should leave the leak texture coordinates equal to the
        // 90 degree rotation with the horizontal flip.
        click(R.id.rotateLeaks);
        click(R.id.fliphorizontal);
        ByteBuffer coords = ReflectionHelpers.getField(step(GPUImageScreenBlendFilter.class), "texture2CoordinatesBuffer");
        float[] read = new float[8];
        coords.asFloatBuffer().get(read);
        assertArrayEquals(TextureRotationUtil.getRotation(Rotation.ROTATION_90, true, false), read, 0);
        // One press switches the blend from screen to add, and Done stores the blend type as 2.
        click(R.id.blendertype);
        assertNotNull(step(GPUImageAddBlendFilter.class));
        click(R.id.donelightleaks);
        assertEquals(2, a.savedBlendType);
    }

    @Test
    public void eachAdjustSliderSetsItsStepAndCloseRevertsThem() {
        open();
        click(R.id.Op_adjust);
        SeekBar slider = a.findViewById(R.id.sbslider);
        slider.setProgress(8);
        // The first tab is gamma: progress 8 gives 0.8, and the label then reads "2".
        assertEquals(0.8f, value(step(GPUImageGammaFilter.class), "gamma"), 1e-6);
        assertEquals("2", ((TextView) a.findViewById(R.id.tvslider)).getText().toString());
        // Each row holds a tab id, a slider progress, a filter type, the field to read and the
        // expected value: contrast 5 gives 1.5, and temperature 3 gives 4400. Earlier steps remain
        // in the chain as each new tab adds its own.
        Object[][] tabs = {
                {R.id.ivchangecontrastLL, 5, GPUImageContrastFilter.class, "contrast", 1.5f},
                {R.id.ivchangesharpenLL, 4, GPUImageSharpenFilter.class, "sharpness", 0.4f},
                {R.id.ivchangehighlightLL, 5, GPUImageHighlightShadowFilter.class, "highlights", 0.6f},
                {R.id.iveditshadowLL, 5, GPUImageHighlightShadowFilter.class, "shadows", 0.4f},
                {R.id.ivchangetemperatureLL, 3, GPUImageWhiteBalanceFilter.class, "temperature", 4400f},
                {R.id.ivchangevignetteLL, 10, GPUImageVignetteFilter.class, "vignetteEnd", 0.9f}};
        for (Object[] tab : tabs) {
            click((Integer) tab[0]);
            slider.setProgress((Integer) tab[1]);
            assertEquals((Float) tab[4], value(step((Class<?>) tab[2]), (String) tab[3]), 1e-5);
        }
        // Close removes every step added since the panel opened.
        click(R.id.closeadjust);
        assertNoFilter();

        click(R.id.Op_adjust);
        click(R.id.ivchangecontrastLL);
        slider.setProgress(5);
        click(R.id.doneadjust);
        click(R.id.Op_adjust);
        // Close after a Done returns to the kept contrast step alone, not to no filter.
        click(R.id.closeadjust);
        assertEquals(1, chain().size());
        assertNotNull(step(GPUImageContrastFilter.class));
    }

    @Test
    public void beautyPresetAppliesAndCloseGoesBackToNone() {
        open();
        click(R.id.Op_beautify);
        click(R.id.OP_food);
        // The food preset installs a lookup filter with its table bitmap loaded.
        assertNotNull(ReflectionHelpers.getField(step(GPUImageLookupFilter.class), "bitmap"));
        click(R.id.closebeautify);
        assertNoFilter();
        // Closing returns to no filter and moves the selection highlight back to the none option.
        assertNotNull(a.findViewById(R.id.OP_none).getBackground());
        assertNull(a.findViewById(R.id.OP_food).getBackground());

        click(R.id.Op_beautify);
        click(R.id.OP_portrait);
        click(R.id.donebeautify);
        // Done after the portrait preset keeps index 4.
        assertEquals(4, a.savedBeautyIndex);
    }

    @Test
    public void stickerFromPackIsTintedHuedAndFaded() {
        open();
        click(R.id.Op_sticker);
        clickItem(R.id.stickerListRecyclerview, 1);
        // Pack 1 holds two stickers, and item 1 adds the star asset to the canvas and opens the
        // sticker controls.
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.stickerRecyclerview)).getAdapter().getItemCount());
        clickItem(R.id.stickerRecyclerview, 1);
        StickerView sticker = (StickerView) a.stickerViewContainer.getChildAt(0);
        assertEquals("file:///android_asset/stickers/emoji/star.png", sticker.getComponentInfo().resPath);
        assertEquals(View.VISIBLE, a.findViewById(R.id.edistickers).getVisibility());
        assertEquals(View.VISIBLE, a.stickerColorPicker.getVisibility());

        ((SeekBar) a.findViewById(R.id.stickerHueBar)).setProgress(40);
        assertEquals(40, sticker.getHueProg());
        // Picking a colour resets the hue to 0 and tints with a MULTIPLY filter in the picked
        // rainbow colour.
        a.stickerColorPicker.setSelectedColorPosition(2);
        assertEquals(0, sticker.getHueProg());
        assertEquals(new PorterDuffColorFilter(a.rainbowColors[2], PorterDuff.Mode.MULTIPLY), sticker.imageView.getColorFilter());
        ((SeekBar) a.findViewById(R.id.stickerAlphaBar)).setProgress(120);
        assertEquals(120, sticker.getAlphaProg());
    }

    public Intent started(Class<?> type) {
        // Returns the next activity started for result, checking its class when a type is given. A
        // null type suits implicit intents such as the image pick. It throws if nothing was
        // started.
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        if (type != null) assertEquals(type.getName(), next.intent.getComponent().getClassName());
        return next.intent;
    }

    @Test
    public void photoIsAddedAsStickerAndChangedThroughTheCropScreen() throws Exception {
        open();
        File file = new File(Environment.getExternalStorageDirectory(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture(Color.GREEN).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picked = new Intent().setData(Uri.fromFile(file));

        click(R.id.Op_addimage);
        // After the pick result, the editor decodes the file into EditorState.bitmap and starts
        // the crop screen. The crop result then adds it as a STICKER3 sticker.
        shadowOf(a).receiveResult(started(null), Activity.RESULT_OK, picked);
        Intent crop = started(FCPE_CropImageActivitySqurePic.class);
        assertEquals(Color.GREEN, EditorState.bitmap.getPixel(0, 0));
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        StickerView sticker = (StickerView) a.stickerViewContainer.getChildAt(0);
        assertEquals("STICKER3", sticker.getComponentInfo().type);
        assertEquals(Color.GREEN, sticker.getComponentInfo().bitmap.getPixel(0, 0));

        // Going through the same pick-and-crop path from the change button replaces the source
        // picture instead of adding a sticker.
        click(R.id.Op_changeimage);
        shadowOf(a).receiveResult(started(null), Activity.RESULT_OK, picked);
        crop = started(FCPE_CropImageActivitySqurePic.class);
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals(Color.GREEN, a.sourceBitmap.getPixel(0, 0));

        click(R.id.Op_crop);
        started(FCPE_CropImageActivitySqurePic.class);
        // The crop button hands the current source bitmap itself to the crop screen through the
        // shared static.
        assertSame(a.sourceBitmap, EditorState.bitmap);
    }

    @Test
    public void textIsAddedEditedAndDeletedThroughTextActivity() {
        open();
        click(R.id.Op_text);
        Intent create = started(TextActivity.class);
        // New text opens TextActivity with the "view" extra "mosaic". The returned text and colour
        // create a TextStickerView and show the text panel.
        assertEquals("mosaic", create.getStringExtra("view"));
        shadowOf(a).receiveResult(create, Activity.RESULT_OK, new Intent().putExtra("text", "Hi").putExtra("tColor", Color.RED));
        TextStickerView text = (TextStickerView) a.stickerViewContainer.getChildAt(0);
        assertEquals("Hi", text.getTextInfo().text);
        assertEquals(View.VISIBLE, a.findViewById(R.id.texteditingRL).getVisibility());
        a.textColorPicker.setSelectedColorPosition(2);
        assertEquals(a.rainbowColors3[2], text.getTextColor());
        SeekBar alpha = a.findViewById(R.id.textartAlphaBar);
        // At the slider's maximum the text colour is fully opaque, alpha 255.
        alpha.setProgress(alpha.getMax());
        assertEquals(255, Color.alpha(text.textView.getCurrentTextColor()));

        // closed, the text loses its controls; a tap on it selects it again
        click(R.id.closetextediting);
        assertEquals(View.INVISIBLE, text.editView.getVisibility());
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(View.VISIBLE, text.editView.getVisibility());
        assertSame(text, a.selectedTextView);
        text.editView.performClick();
        // The edit button reopens TextActivity with the current text, and its result updates the
        // same view rather than adding another.
        Intent edit = started(TextActivity.class);
        assertEquals("Hi", edit.getStringExtra("text"));
        shadowOf(a).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("text", "Bye"));
        assertEquals(1, a.stickerViewContainer.getChildCount());
        assertEquals("Bye", text.getTextInfo().text);

        text.deleteView.performClick();
        assertEquals(0, a.stickerViewContainer.getChildCount());
    }

    @Test
    public void effectsInfoShowsValuesAndResetsThem() {
        open();
        click(R.id.Op_adjust);
        click(R.id.ivchangecontrastLL);
        ((SeekBar) a.findViewById(R.id.sbslider)).setProgress(3);
        click(R.id.doneadjust);
        click(R.id.effectinfo);
        assertEquals("3", ((TextView) a.findViewById(R.id.infocontrastNO)).getText().toString());
        assertEquals("None", ((TextView) a.findViewById(R.id.infofilterNO)).getText().toString());
        // Resetting contrast shows 0 and removes the only applied step; resetting the filter with
        // nothing set only shows a toast.
        click(R.id.infocontrastReset);
        assertEquals("0", ((TextView) a.findViewById(R.id.infocontrastNO)).getText().toString());
        assertNoFilter();
        click(R.id.infofilterReset);
        assertEquals("Nothing To Reset !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesPngAndOpensSaveScreen() throws Exception {
        open();
        // Cleared so the path checks below prove that saving set it.
        EditorState.imagePath = null;
        click(R.id.saveImage);
        Intent next = null;
        // Saving completes off the main thread. The loop polls up to 200 times at 50 ms, advancing
        // the looper 100 ms each time, until the save screen starts.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(FCPE_SaveActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(EditorState.imagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), a.getString(R.string.app_name)), saved.getParentFile());
        assertTrue(saved.getName().matches("Saved_\\d+\\.png"));
        Bitmap png;
        try (FileInputStream in = new FileInputStream(saved)) {
            png = BitmapFactory.decodeStream(in);
        }
        // The file is named Saved_ followed by digits, with a .png suffix, in the app folder. It
        // is rendered at the frame's layout width.
        assertEquals(a.mainFrameLayout.getLayoutParams().width, png.getWidth());
    }

    @Test
    public void backAsksBeforeLeaving() {
        open();
        // Back shows a confirm dialog titled "Are You Sure ?", and its positive button finishes
        // the editor.
        a.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are You Sure ?", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }
}
