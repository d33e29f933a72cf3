/*
 * Tests the text screen as the photo editor starts it: a styled text must come back with its style
 * values and the caller's position keys, and back must cancel. It uses an
 * FCPE_PhotoEditingActivity2Test instance as a helper, so open runs before the text button is
 * clicked, and close runs after every test.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_BestStickerArt.TextStickerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_PhotoEditingActivity2Test;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;
import uz.shift.colorpicker.LineColorPicker;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    FCPE_PhotoEditingActivity2Test editor = new FCPE_PhotoEditingActivity2Test();
    Intent create;

    /** The text screen as the photo editor's text button starts it. */
    private TextActivity start() {
        editor.open();
        editor.click(R.id.Op_text);
        // The intent the editor started is kept because the result must echo its X and he extras.
        create = editor.started(TextActivity.class);
        TextActivity activity = Robolectric.buildActivity(TextActivity.class, create).setup().get();
        // Idling runs work posted during setup before any view is changed.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @After
    public void close() {
        editor.close();
    }

    @Test
    public void typedTextReturnsWithItsStyleAndTheCallersKeys() {
        TextActivity activity = start();
        float fullSize = activity.editText.getTextSize();
        // The text is too long to fit at full size, so the screen must shrink it; the assert after
        // idling checks that.
        activity.editText.setText("A clown's long joke that cannot fit the box at the largest size at all");
        activity.fontsLayout.getChildAt(1).performClick();
        ((LineColorPicker) activity.findViewById(R.id.textColorPicker)).setSelectedColorPosition(4);
        ((LineColorPicker) activity.findViewById(R.id.shadowColorPicker)).setSelectedColorPosition(2);
        ((LineColorPicker) activity.findViewById(R.id.bgColorPicker)).setSelectedColorPosition(4);
        ((SeekBar) activity.findViewById(R.id.shadowSeekbar)).setProgress(10);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.editText.getTextSize() < fullSize);

        activity.findViewById(R.id.textDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bundle result = shadowOf(activity).getResultIntent().getExtras();
        assertEquals("A clown's long joke that cannot fit the box at the largest size at all", result.getString("text"));
        assertEquals(activity.fonts[1], result.getString("fontName"));
        assertEquals(1, result.getInt("fontPosition"));
        // Each picker's colour comes from its own array at the position picked above: rainbow2 for
        // text, rainbow3 for shadow and rainbow for background.
        assertEquals(activity.getResources().getIntArray(R.array.rainbow2)[4], result.getInt("tColor"));
        assertEquals(activity.getResources().getIntArray(R.array.rainbow3)[2], result.getInt("shadowColor"));
        assertEquals(10, result.getInt("shadowProg"));
        assertEquals(activity.getResources().getIntArray(R.array.rainbow)[4], result.getInt("bgColor"));
        // No alpha or background drawable was chosen, so these are the values the screen returns
        // untouched.
        assertEquals(100, result.getInt("bgAlpha"));
        assertEquals("0", result.getString("bgDrawable"));
        // X and he must come back with the same values the editor sent.
        assertEquals(create.getIntExtra("X", -1), result.getInt("X"));
        assertEquals(create.getIntExtra("he", -1), result.getInt("he"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backCancels() {
        TextActivity activity = start();
        activity.editText.setText("dropped");
        activity.findViewById(R.id.textBack).performClick();
        // Back gives RESULT_CANCELED even though text was typed.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
