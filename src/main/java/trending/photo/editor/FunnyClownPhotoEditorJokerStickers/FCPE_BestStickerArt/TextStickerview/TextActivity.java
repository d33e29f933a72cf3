/*
 * Text sticker editor: onCreate copies the caller's extras into a TextInfo, using a default for
 * each missing key, then builds the UI around it. The edit box, a row of font previews built from
 * the assets fonts folder, three colour pickers and two seek bars each write one TextInfo field.
 * They then call applyTo, so the AutoFitEditText shows the result at once. selectFont also records
 * the choice in the static TextStickerDefaults.fontPosition, which outlives this screen. done
 * copies the original extras and overwrites the edited keys, so anything not edited here travels
 * back unchanged.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_BestStickerArt.TextStickerview;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import app.sticker.text.TextInfo;
import app.sticker.text.font.TextStickerDefaults;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;
import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;

/**
 * Text editor, started for result (222) with a text sticker's extras: the user types the text and
 * picks its font, colour, shadow and background. Done returns RESULT_OK with the same keys, Back
 * cancels.
 */
public class TextActivity extends AppCompatActivity {
    /**
     * The one record of the edit: every listener writes to it and done reads from it.
     */
    public TextInfo info = new TextInfo();
    public AutoFitEditText editText;
    public LinearLayout fontsLayout;
    /**
     * File names in assets/fonts; index i matches child i of fontsLayout, which selectFont and
     * markFont rely on.
     */
    public String[] fonts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        Bundle extras = getIntent().getExtras();
        info.text = extras.getString("text", "");
        info.fontName = extras.getString("fontName", "");
        info.fontPosition = extras.getInt("fontPosition", 0);
        info.textColor = extras.getInt("tColor", Color.WHITE);
        // Read here, but done never writes tAlpha, so the caller's value, if it sent one, goes
        // back unchanged through the copied extras.
        info.textAlpha = extras.getInt("tAlpha", 100);
        info.shadowColor = extras.getInt("shadowColor", Color.BLACK);
        info.shadowProg = extras.getInt("shadowProg", 5);
        // A new text passes bgDrawable as an int, which reads as absent here.
        info.bgDrawable = extras.getString("bgDrawable", "0");
        info.bgColor = extras.getInt("bgColor", Color.BLACK);
        info.bgAlpha = extras.getInt("bgAlpha", 0);

        editText = findViewById(R.id.autoFitEditText);
        // Set before the watcher is added, so info.text already holds this value and needs no
        // update from it.
        editText.setText(info.text);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps info.text in step with every edit, so done returns what is on screen.
                info.text = s.toString();
            }
        });

        fontsLayout = findViewById(R.id.fontsLL);
        try {
            fonts = getAssets().list("fonts");
        } catch (IOException e) {
            // A missing or unreadable fonts folder leaves the row empty instead of failing.
            fonts = new String[0];
        }
        for (int i = 0; i < fonts.length; i++) {
            TextView fontView = new TextView(this);
            fontView.setText("Abc");
            fontView.setTextSize(22);
            fontView.setTextColor(Color.WHITE);
            fontView.setPadding(24, 8, 24, 8);
            // Each preview draws Abc in its own font, loaded from assets/fonts/ plus the file
            // name.
            fontView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fonts[i]));
            // Copied into a final local so that each click listener keeps its own index.
            final int position = i;
            fontView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectFont(position);
                }
            });
            fontsLayout.addView(fontView);
        }
        // An edited text opens on its own font.
        if (!info.fontName.isEmpty()) {
            // Highlights the static index last set by selectFont, not the fontPosition extra read
            // above.
            markFont(TextStickerDefaults.fontPosition);
        }

        LineColorPicker textColorPicker = findViewById(R.id.textColorPicker);
        textColorPicker.setColors(getResources().getIntArray(R.array.rainbow2));
        textColorPicker.setSelectedColor(info.textColor);
        textColorPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                info.textColor = color;
                // Each picker writes only its own field, then reapplies the whole style.
                info.applyTo(editText);
            }
        });
        LineColorPicker shadowColorPicker = findViewById(R.id.shadowColorPicker);
        shadowColorPicker.setColors(getResources().getIntArray(R.array.rainbow3));
        shadowColorPicker.setSelectedColor(info.shadowColor);
        shadowColorPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                info.shadowColor = color;
                info.applyTo(editText);
            }
        });
        final SeekBar bgAlphaSeekBar = findViewById(R.id.bgAlphaSeekbar);
        LineColorPicker bgColorPicker = findViewById(R.id.bgColorPicker);
        bgColorPicker.setColors(getResources().getIntArray(R.array.rainbow));
        bgColorPicker.setSelectedColor(info.bgColor);
        bgColorPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                info.bgColor = color;
                // A background picked while fully transparent is made opaque so it shows.
                if (info.bgAlpha == 0) {
                    // setProgress fires the bgAlpha listener below, which sets info.bgAlpha to 100
                    // and reapplies; for example, a red pick at alpha 0 gives an opaque red
                    // background.
                    bgAlphaSeekBar.setProgress(100);
                }
                info.applyTo(editText);
            }
        });
        SeekBar shadowSeekBar = findViewById(R.id.shadowSeekbar);
        // Set before the listener is attached, so no callback runs for the starting value.
        shadowSeekBar.setProgress(info.shadowProg);
        shadowSeekBar.setOnSeekBarChangeListener(new ProgressListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                info.shadowProg = progress;
                info.applyTo(editText);
            }
        });
        bgAlphaSeekBar.setProgress(info.bgAlpha);
        bgAlphaSeekBar.setOnSeekBarChangeListener(new ProgressListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                info.bgAlpha = progress;
                info.applyTo(editText);
            }
        });
        // A single apply after every field is loaded shows the incoming style.
        info.applyTo(editText);

        findViewById(R.id.textDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        findViewById(R.id.textBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void selectFont(int position) {
        // position is a preview's own index, so it always falls within fonts.
        info.fontName = fonts[position];
        info.fontPosition = position;
        // Also stored statically, so the next opening of an edited text highlights this font.
        TextStickerDefaults.fontPosition = position;
        markFont(position);
        info.applyTo(editText);
    }

    public void markFont(int position) {
        for (int i = 0; i < fontsLayout.getChildCount(); i++) {
            // Gives the matching child the accent colour and every other child a transparent
            // background; an index outside the row highlights none.
            fontsLayout.getChildAt(i).setBackgroundColor(i == position ? getResources().getColor(R.color.colorAccent) : Color.TRANSPARENT);
        }
    }

    /**
     * Returns the caller's extras with the text and the picked style put over them.
     */
    public void done() {
        // Copying the extras keeps every key the caller sent, including those this screen never
        // changes.
        Bundle bundle = new Bundle(getIntent().getExtras());
        bundle.putString("text", info.text);
        bundle.putString("fontName", info.fontName);
        bundle.putInt("fontPosition", info.fontPosition);
        bundle.putInt("tColor", info.textColor);
        bundle.putInt("shadowColor", info.shadowColor);
        bundle.putInt("shadowProg", info.shadowProg);
        bundle.putString("bgDrawable", info.bgDrawable);
        bundle.putInt("bgColor", info.bgColor);
        bundle.putInt("bgAlpha", info.bgAlpha);
        // The result carries the full bundle as the extras of an Intent that has no target.
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    /**
     * Seek bar listener that only reacts to progress.
     */
    public abstract static class ProgressListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
