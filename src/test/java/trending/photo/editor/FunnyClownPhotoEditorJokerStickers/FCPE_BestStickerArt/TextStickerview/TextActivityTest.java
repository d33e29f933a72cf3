package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_BestStickerArt.TextStickerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;
import uz.shift.colorpicker.LineColorPicker;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextActivityTest {

    /** The extras the photo editor starts a new text with. */
    private static TextActivity start() {
        Bundle bundle = new Bundle();
        bundle.putInt("X", 10);
        bundle.putInt("Y", 20);
        bundle.putInt("wi", 200);
        bundle.putInt("he", 200);
        bundle.putString("text", "");
        bundle.putString("fontName", "");
        bundle.putInt("tColor", Color.WHITE);
        bundle.putInt("tAlpha", 100);
        bundle.putInt("shadowColor", Color.BLACK);
        bundle.putInt("shadowProg", 5);
        bundle.putInt("bgDrawable", 0);
        bundle.putInt("bgColor", Color.BLACK);
        bundle.putInt("bgAlpha", 0);
        bundle.putFloat("rotation", 0);
        bundle.putString("view", "mosaic");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextActivity.class).putExtras(bundle);
        TextActivity activity = Robolectric.buildActivity(TextActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void typedTextReturnsWithItsStyleAndTheCallersKeys() throws Exception {
        TextActivity activity = start();
        float fullSize = activity.editText.getTextSize();
        activity.editText.setText("A clown's long joke that cannot fit the box at the largest size at all");
        activity.fontsLayout.getChildAt(1).performClick();
        ((LineColorPicker) activity.findViewById(R.id.textColorPicker)).setSelectedColorPosition(4);
        ((LineColorPicker) activity.findViewById(R.id.shadowColorPicker)).setSelectedColorPosition(2);
        ((LineColorPicker) activity.findViewById(R.id.bgColorPicker)).setSelectedColorPosition(4);
        ((SeekBar) activity.findViewById(R.id.shadowSeekbar)).setProgress(10);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.editText.getTextSize() < fullSize);

        View window = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/text_screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        activity.findViewById(R.id.textDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bundle result = shadowOf(activity).getResultIntent().getExtras();
        assertEquals("A clown's long joke that cannot fit the box at the largest size at all", result.getString("text"));
        assertEquals(activity.fonts[1], result.getString("fontName"));
        assertEquals(1, result.getInt("fontPosition"));
        assertEquals(0xFFE91E63, result.getInt("tColor"));
        assertEquals(0xFFF44336, result.getInt("shadowColor"));
        assertEquals(10, result.getInt("shadowProg"));
        assertEquals(0xFF2196F3, result.getInt("bgColor"));
        assertEquals(100, result.getInt("bgAlpha"));
        assertEquals("0", result.getString("bgDrawable"));
        assertEquals(10, result.getInt("X"));
        assertEquals(200, result.getInt("he"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backCancels() {
        TextActivity activity = start();
        activity.editText.setText("dropped");
        activity.findViewById(R.id.textBack).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
