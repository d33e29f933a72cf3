/*
 * Shows a picture handed over through EditorState.bitmap under a layer of movable stickers, and
 * lets the user add asset stickers, tint them, change their hue and alpha, and open frame panels.
 * onCreate wires the views, then loadStickers fills the shared
 * FCPE_PhotoEditingActivity2.stickerPacks list from assets and binds a horizontal pack strip and a
 * three-column sticker grid. Choosing a pack runs onStickerCategorySelected and choosing a sticker
 * runs addStickerToCanvas. The selectedSticker field is the shared state that the seek bars,
 * colour pickers and clear buttons act on, and showPanel decides whether the footer or one editing
 * panel is visible. Saving renders canvasLayout to a PNG on a background task; "edit more" hands
 * the rendered canvas back through EditorState.bitmap instead.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppConstants;
import app.common.util.AssetUtils;
import app.editor.callbacks.EditorCallbacks;
import app.ui.listeners.ExitListener;
import app.ui.listeners.FrameColorListener;
import app.ui.listeners.HideLoaderRunnable;
import app.ui.listeners.LayoutReadyListener;
import app.ui.listeners.StayListener;
import app.ui.listeners.StickerColorListener;
import app.prefs.model.StickerPack;
import app.editor.picker.StickerAdapter;
import app.editor.picker.StickerCategoryAdapter;
import app.sticker.image.StickerInfo;
import app.sticker.image.StickerView;
import app.editor.util.EditorState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;
import uz.shift.colorpicker.LineColorPicker;

/**
 * Of the EditorCallbacks methods overridden here, only addStickerToCanvas and
 * onStickerCategorySelected do any work; the other four are empty.
 */
public class FCPE_FaceActivity extends AppCompatActivity implements View.OnClickListener, EditorCallbacks {

    public RecyclerView stickerList, stickerPackList;
    public StickerCategoryAdapter stickerPackAdapter;
    public StickerAdapter stickerGridAdapter;
    public ImageView backButton, addMoreButton;
    public LinearLayoutManager packLayoutManager;
    public ImageView faceTabButton, framesTabButton, cuteFramesTabButton;
    public LinearLayout footerLayout, hueLayout;
    public TextView stickerCountView;
    public LinearSmoothScroller smoothScroller;
    /**
     * The sticker view last added or tapped, which the hue and alpha bars, the colour pickers and
     * the clear-colour button all act on; it stays null until the first sticker is added.
     */
    public View selectedSticker;
    /**
     * Set to true just before the canvas is handed to FCPE_PhotoEditingActivity2; being static, it
     * outlives this activity instance.
     */
    public static boolean fromEditor = false;
    public LinearLayout progressLayout;

    public RelativeLayout stickerMenuLayout, stickerPanel, frameEditingPanel;
    public ImageView clearColorButton, closeAdjustButton, closeStickerButton, closeFrameButton;
    public TextView editMoreButton, saveButton;
    public ImageView mainImageView;
    /**
     * Index of the sticker pack last chosen; onResume reselects it, since onPause resets the
     * adapters' static selections to 0.
     */
    public int currentTab = 0;
    public FrameLayout stickerContainer, canvasLayout;
    public ProgressBar loadingBar;
    /**
     * Reset to 0 whenever the sticker menu is opened and raised by one for each sticker added to
     * the canvas.
     */
    public int addedStickerCount = 0;
    public SeekBar hueSeekBar;
    public SeekBar alphaSeekBar;
    public LineColorPicker stickerColorPicker, filterColorPicker, frameColorPicker;
    /**
     * colorPalette comes from R.array.rainbow and filterPalette from R.array.rainbow2; the frame
     * picker reuses filterPalette.
     */
    public int[] colorPalette, filterPalette;

    /**
     * One animation instance is shared by every panel that showPanel opens.
     */
    public Animation slideUpAnimation;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            setContentView(R.layout.activity_face);
        } catch (Exception e) {
            Toast.makeText(this, "Sorry! Something Went Wrong!!", Toast.LENGTH_SHORT).show();
            finish();
        }
        try {
            this.progressLayout = findViewById(R.id.progreebarLL);
            this.loadingBar = findViewById(R.id.progressBar);
            this.loadingBar.setVisibility(View.VISIBLE);

            // Posts HideLoaderRunnable with this activity to the main thread, to run one second
            // after onCreate.
            new Handler().postDelayed(new HideLoaderRunnable(this), 1000);

            Bitmap bitmap = null;
            try {
                // The incoming image lives in a static holder; an OutOfMemoryError here ends the
                // screen with a toast.
                bitmap = EditorState.bitmap;
            } catch (OutOfMemoryError e) {
                Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            if (bitmap == null) {
                Toast.makeText(this, "Can not Handle This Image Please Choose Another One !!", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            // Clearing the static holder drops its reference once the image view holds the bitmap,
            // so only this screen keeps it alive.
            EditorState.bitmap = null;
            System.gc();
            this.stickerContainer = findViewById(R.id.RL_stickerview);
            this.canvasLayout = findViewById(R.id.mainFramLayout);
            this.stickerList = findViewById(R.id.stickerRecyclerview);
            this.stickerPackList = findViewById(R.id.stickerListRecyclerview);
            this.backButton = findViewById(R.id.backedit);
            this.backButton.setOnClickListener(this);
            this.editMoreButton = findViewById(R.id.ediMore);
            this.editMoreButton.setOnClickListener(this);
            this.saveButton = findViewById(R.id.saveimage);
            this.saveButton.setOnClickListener(this);

            this.mainImageView = findViewById(R.id.mainIV);
            this.mainImageView.setImageBitmap(bitmap);

            this.cuteFramesTabButton = findViewById(R.id.Op_sticker_cuteframes);
            this.cuteFramesTabButton.setOnClickListener(this);
            this.framesTabButton = findViewById(R.id.Op_sticker_frames);
            this.framesTabButton.setOnClickListener(this);
            this.faceTabButton = findViewById(R.id.Op_sticker_face);
            this.faceTabButton.setOnClickListener(this);
            this.addMoreButton = findViewById(R.id.addmorestickers);
            this.addMoreButton.setOnClickListener(this);
            this.clearColorButton = findViewById(R.id.clearColorFilter);
            this.clearColorButton.setOnClickListener(this);
            this.closeAdjustButton = findViewById(R.id.closesickeradjust);
            this.closeAdjustButton.setOnClickListener(this);
            this.closeStickerButton = findViewById(R.id.closesticker);
            this.closeStickerButton.setOnClickListener(this);

            this.stickerPanel = findViewById(R.id.edistickers);
            this.hueLayout = findViewById(R.id.hueLL);
            this.hueLayout.setVisibility(View.VISIBLE);
            this.stickerMenuLayout = findViewById(R.id.stickerLL);

            this.footerLayout = findViewById(R.id.mainfooter);

            hueSeekBar = findViewById(R.id.stickerHueBar);
            alphaSeekBar = findViewById(R.id.stickerAlphaBar);
            stickerColorPicker = findViewById(R.id.horizontalPicker);
            filterColorPicker = findViewById(R.id.horizontalPicker2);
            frameColorPicker = findViewById(R.id.horizontalPicker3);

            this.frameEditingPanel = findViewById(R.id.frameeditingRL);
            this.closeFrameButton = findViewById(R.id.closeframeediting);
            this.closeFrameButton.setOnClickListener(this);
            // The default LinearSmoothScroller speed is 25 ms per inch (25/densityDpi per pixel);
            // 300 makes it twelve times slower, so at 420 dpi a pixel takes about 0.71 ms and a
            // 1000 px scroll about 714 ms.
            this.smoothScroller = new LinearSmoothScroller(this) {
                @Override
                public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    return 300.0f / ((float) displayMetrics.densityDpi);
                }
            };

            slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);

            this.stickerCountView = findViewById(R.id.stickerscount);
            // With ads enabled the count view stays hidden; a tap on it opens FCPE_BuyActivity
            // with request code 333, which onActivityResult checks.
            if (AppConstants.hasAdsEnabled) {
                this.stickerCountView.setVisibility(View.INVISIBLE);
            }
            this.stickerCountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivityForResult(new Intent(FCPE_FaceActivity.this, FCPE_BuyActivity.class), 333);
                }
            });
            // loadStickers can throw IOException while reading assets, which the outer catch turns
            // into finish; the seek bar listeners it installs read the palettes only later, after
            // loadColorPalettes has filled them.
            loadStickers();
            loadColorPalettes();
            // Passing null hides all three editing panels and slides the footer in.
            showPanel(null);
            // get screen dimensions in pixels
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            final int screenWidth = displayMetrics.widthPixels;
            // Half the screen width in pixels is handed to LayoutReadyListener; on a 1080 px wide
            // screen that is 540.
            int halfScreenWidth = screenWidth / 2;
            this.canvasLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            ViewTreeObserver viewTreeObserver = mainImageView.getViewTreeObserver();
            // A dead observer would throw on addOnGlobalLayoutListener, so the listener is added
            // only while it is alive.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new LayoutReadyListener(this, halfScreenWidth));
            }
        } catch (Exception e) {
            finish();
            Toast.makeText(this, "Something Went Wrong !! Sorry!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the sticker panel, sticker menu and frame panel first, so at most one of them is open
     * afterwards. With null the footer comes back, animated only if it was not already visible, so
     * repeated calls do not replay the slide. With a view, that view slides in and the footer
     * turns INVISIBLE, which keeps its space in the layout.
     */
    public final void showPanel(View view) {
        this.stickerPanel.setVisibility(View.GONE);
        this.stickerMenuLayout.setVisibility(View.GONE);
        this.frameEditingPanel.setVisibility(View.GONE);

        if (view == null) {
            if (this.footerLayout.getVisibility() != View.VISIBLE) {
                this.footerLayout.setVisibility(View.VISIBLE);
                this.footerLayout.startAnimation(slideUpAnimation);
            }
        } else {
            view.setVisibility(View.VISIBLE);
            view.startAnimation(slideUpAnimation);
            this.footerLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills both palettes from typed array resources, reading each entry as a colour with 0 as the
     * fallback, and recycles each array after reading. Each picker starts on the first entry of
     * its palette, so both arrays must be non-empty or index 0 throws. The sticker and filter
     * pickers share StickerColorListener, while the frame picker gets FrameColorListener.
     */
    public final void loadColorPalettes() {
        TypedArray typedArray = getApplication().getResources().obtainTypedArray(R.array.rainbow);
        int[] palette = new int[typedArray.length()];
        int colorCount = typedArray.length();
        for (int i = 0; i < colorCount; i++) {
            palette[i] = typedArray.getColor(i, 0);
        }
        this.colorPalette = palette;
        typedArray.recycle();

        TypedArray typedArray2 = getApplication().getResources().obtainTypedArray(R.array.rainbow2);
        int[] palette2 = new int[typedArray2.length()];
        int colorCount2 = typedArray2.length();
        for (int i = 0; i < colorCount2; i++) {
            palette2[i] = typedArray2.getColor(i, 0);
        }
        this.filterPalette = palette2;
        typedArray2.recycle();

        this.stickerColorPicker.setColors(this.colorPalette);
        this.stickerColorPicker.setSelectedColor(this.colorPalette[0]);
        this.stickerColorPicker.setOnColorChangedListener(new StickerColorListener(this));

        this.filterColorPicker.setColors(this.filterPalette);
        this.filterColorPicker.setSelectedColor(this.filterPalette[0]);
        this.filterColorPicker.setOnColorChangedListener(new StickerColorListener(this));

        this.frameColorPicker.setColors(this.filterPalette);
        this.frameColorPicker.setSelectedColor(this.filterPalette[0]);
        this.frameColorPicker.setOnColorChangedListener(new FrameColorListener(this));
    }

    /**
     * Parses the asset file only when the static pack list is null or empty, so later instances of
     * this screen reuse the packs that were already loaded. Under data.main, each key maps to an
     * object with name, foldername, jsonlink and icon; jsonlink names a file under stickers/ that
     * holds a JSON array of file names. An entry "a.png" in folder "f" becomes the path
     * "stickers/f/a.png", and the icon path is built the same way.
     */
    public final void loadStickers() throws IOException {
        if (FCPE_PhotoEditingActivity2.stickerPacks == null || FCPE_PhotoEditingActivity2.stickerPacks.size() <= 0) {
            FCPE_PhotoEditingActivity2.stickerPacks = new ArrayList<>();
            String stickersJson = AssetUtils.loadAssetText(this, "stickers.json");
            boolean fileLoaded = true;
            try {
                JSONObject mainObject = new JSONObject(stickersJson).getJSONObject("data").getJSONObject("main");
                JSONArray names = mainObject.names();
                if (names != null) {
                    for (int i = 0; i < names.length(); i++) {
                        String name = mainObject.getJSONObject(names.getString(i)).getString("name");
                        String folderName = mainObject.getJSONObject(names.getString(i)).getString("foldername");
                        String stickerJson = mainObject.getJSONObject(names.getString(i)).getString("jsonlink");
                        String iconPath = mainObject.getJSONObject(names.getString(i)).getString("icon");
                        ArrayList stickerList = new ArrayList();
                        try {
                            JSONArray stickerArray = new JSONArray(AssetUtils.loadAssetText(this, "stickers/" + stickerJson));
                            for (int j = 0; j < stickerArray.length(); j++) {
                                stickerList.add("stickers/" + folderName + "/" + stickerArray.get(j).toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The pack whose list failed is not added and the loop stops; packs
                            // read before it stay in the static list, which is then non-empty, so
                            // a later instance does not parse again.
                            fileLoaded = false;
                            break;
                        }
                        FCPE_PhotoEditingActivity2.stickerPacks.add(new StickerPack(name, "stickers/" + folderName + "/" + iconPath, folderName, stickerJson, stickerList));
                    }
                } else {
                    fileLoaded = false;
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
                e2.getMessage();
                fileLoaded = false;
            }
            // finish does not return from this method, so the adapters below are still bound to
            // whatever packs were loaded.
            if (!fileLoaded) {
                Toast.makeText(this, "Error in stickers ", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        this.stickerPackList.setHasFixedSize(true);
        packLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.stickerPackList.setLayoutManager(packLayoutManager);
        stickerPackAdapter = new StickerCategoryAdapter(this, FCPE_PhotoEditingActivity2.stickerPacks);
        this.stickerPackList.setAdapter(stickerPackAdapter);

        this.stickerList.setHasFixedSize(true);
        // The grid shows three stickers per row and starts on pack 0.
        this.stickerList.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        stickerGridAdapter = new StickerAdapter(this, 0, FCPE_PhotoEditingActivity2.stickerPacks);
        this.stickerList.setAdapter(stickerGridAdapter);

        // The listener ignores fromUser, so it also runs when code calls setProgress on the hue
        // bar, as applyColorFilter and onStickerSelected do, and it then applies the value to
        // whatever sticker is selected at that moment.
        hueSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    View view = selectedSticker;
                    // The instanceof test also fails for null, so nothing happens until a sticker
                    // has been selected.
                    if (view == null || !(view instanceof StickerView)) {
                        return;
                    }
                    ((StickerView) selectedSticker).setHueProg(progress);
                    // A non-zero hue resets the visible colour picker to its first entry. Plain
                    // "STICKER" items reset the filter picker, and everything else resets the
                    // sticker picker.
                    if (progress != 0) {
                        if (((StickerView) selectedSticker).getComponentInfo().type.equals("STICKER")) {
                            filterColorPicker.setSelectedColor(filterPalette[0]);
                            return;
                        }
                        stickerColorPicker.setSelectedColor(colorPalette[0]);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Like the hue bar, this runs for programmatic changes too; any exception from the sticker
        // is swallowed.
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    View view = selectedSticker;
                    if (view == null || !(view instanceof StickerView)) {
                        return;
                    }
                    ((StickerView) selectedSticker).setAlphaProg(progress);
                } catch (Exception e) {

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // While any editing panel is open, Back only closes it and brings the footer back; the
        // exit dialog appears only from the footer state.
        if (this.stickerPanel.getVisibility() == View.VISIBLE || this.stickerMenuLayout.getVisibility() == View.VISIBLE || this.frameEditingPanel.getVisibility() == View.VISIBLE) {
            showPanel(null);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Are You Sure ?");
        builder.setMessage("Do You Wanna EXIT Without Saving Your Editing ?");
        ExitListener exitListener = new ExitListener(this, 0);
        builder.setPositiveButton("Yes", exitListener);
        StayListener stayListener = new StayListener(this);
        builder.setNegativeButton("No", stayListener);
        try {
            builder.show();
        } catch (WindowManager.BadTokenException ignored) {
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onClick(View view) {
        switch (view.getId()) {
            // Cute frames and frames open the same panel; they differ only in whether the frame
            // colour picker is visible.
            case R.id.Op_sticker_cuteframes:
                this.frameColorPicker.setVisibility(View.INVISIBLE);
                showPanel(this.frameEditingPanel);
                return;
            case R.id.Op_sticker_face:
            case R.id.addmorestickers:
                this.stickerPanel.setVisibility(View.GONE);
                // Opening the sticker menu starts a fresh count of stickers added.
                addedStickerCount = 0;
                showPanel(this.stickerMenuLayout);
                return;
            case R.id.Op_sticker_frames:
                this.frameColorPicker.setVisibility(View.VISIBLE);
                showPanel(this.frameEditingPanel);
                return;
            case R.id.backedit:
                onBackPressed();
                return;
            case R.id.clearColorFilter:
                // This button sits in the sticker panel, which opens only once a sticker is
                // selected, so selectedSticker is expected to be a StickerView here; the cast is
                // outside any try. STICKER2 items reset the sticker picker, all others reset the
                // filter picker, and both then pass 0 to applyColorFilter.
                if (((StickerView) this.selectedSticker).getComponentInfo().type.equals("STICKER2")) {
                    this.stickerColorPicker.setSelectedColor(0);
                    this.stickerColorPicker.setSelectedColorPosition(0);
                    applyColorFilter(0);
                    return;
                }
                this.filterColorPicker.setSelectedColor(0);
                this.filterColorPicker.setSelectedColorPosition(0);
                applyColorFilter(0);
                return;
            case R.id.closeframeediting:
            case R.id.closesickeradjust:
            case R.id.closesticker:
                // All three close buttons remove the selection border and return to the footer.
                clearSelectionBorder();
                showPanel(null);
                return;
            case R.id.ediMore:
                // The border is turned off and the panels closed before canvasLayout is rendered
                // into EditorState.bitmap for the next screen.
                clearSelectionBorder();
                showPanel(null);
                this.progressLayout.setVisibility(View.VISIBLE);
                EditorState.bitmap = FCPE_PhotoEditingActivity2.viewToBitmap(this.canvasLayout);
                fromEditor = true;
                startActivity(new Intent(this, FCPE_PhotoEditingActivity2.class));
                this.progressLayout.setVisibility(View.GONE);
                return;
            case R.id.saveimage:
                // Starts the save task with an empty argument array, which doInBackground does not
                // read.
                new SaveImageTask().execute(new String[0]);
                return;
            default:
                return;
        }
    }

    /**
     * onPreExecute and onPostExecute run on the main thread around doInBackground, which renders
     * and writes the file on a worker thread. error starts true and becomes false only once the
     * PNG has been written and indexing requested.
     */
    @SuppressLint("StaticFieldLeak")
    public class SaveImageTask extends AsyncTask {
        public Bitmap bitmap;
        public boolean error = true;

        public SaveImageTask() {

        }

        @Override
        public void onPreExecute() {
            clearSelectionBorder();
            showPanel(null);
            progressLayout.setVisibility(View.VISIBLE);
            // FLAG_NOT_TOUCHABLE blocks touches on the window while saving, so the canvas cannot
            // change under the render; onPostExecute clears it.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            try {
                this.bitmap = FCPE_PhotoEditingActivity2.viewToBitmap(canvasLayout);
                try {
                    // The folder is the external storage root plus the app_name string; it must
                    // already exist or be created, otherwise the save counts as failed.
                    File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name));
                    if (file.exists() || file.mkdirs()) {
                        // The name is "Baby_" followed by the current time in milliseconds and
                        // ".png", so saves made at different milliseconds do not overwrite each
                        // other.
                        String imageName = "Baby_" + System.currentTimeMillis() + ".png";
                        // The path is stored before writing, so it is set even when the write
                        // later fails; the save screen is opened only on success.
                        EditorState.imagePath = file.getPath() + File.separator + imageName;
                        File file2 = new File(EditorState.imagePath);
                        if (!file2.exists()) {
                            file2.createNewFile();
                        }
                        try (FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
                            // PNG is lossless and ignores the quality argument of 100; the stream
                            // is closed by try-with-resources even if compress throws.
                            this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                            fileOutputStream.flush();
                        }
                        // Both the scan broadcast and the MediaScannerConnection call ask for the
                        // new file to be indexed.
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file2)));
                        FCPE_FaceActivity.insertIntoMediaStore(FCPE_FaceActivity.this, new File(EditorState.imagePath));
                        this.error = false;
                    } else {
                        this.error = true;
                    }
                } catch (Exception | OutOfMemoryError e) {
                    this.error = true;
                }
            } catch (Throwable th) {
                th.printStackTrace();
                this.error = true;
            }
            // The boolean is boxed as the task's Object result; onPostExecute reads the field
            // rather than this value.
            return error;
        }

        @Override
        public void onProgressUpdate(Object[] objArr) {
        }

        @Override
        public void onPostExecute(Object obj) {
            // The rendered bitmap reference is dropped before the next screen opens.
            this.bitmap = null;
            System.gc();
            progressLayout.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            if (!this.error) {
                startActivity(new Intent(FCPE_FaceActivity.this, FCPE_SaveActivity.class));
            } else {
                Toast.makeText(FCPE_FaceActivity.this, "Fail To Save Image!!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onStickerRemoved(int position) {
    }

    @Override
    public void onFrameChanged(int position) {
    }

    @Override
    public void onLightLeakSelected(int position) {
    }

    @Override
    public void onFilterSelected(int position) {
    }

    /**
     * position indexes the stickers of the pack in StickerAdapter.selectedIndex. The new sticker
     * is a 140 dp square centred in stickerContainer: at density 3 and a 1080 px wide container,
     * 70 dp is 210 px, so x = 540 - 210 = 330 and width = 420, which spans 330 to 750 around the
     * centre at 540. The previous border is hidden first, and the new view becomes the selection
     * with its border shown.
     */
    @Override
    @SuppressLint({"SetTextI18n"})
    public void addStickerToCanvas(int position) {
        clearSelectionBorder();
        showPanel(null);
        StickerInfo stickerInfo = new StickerInfo();
        StickerView.mode = 0;
        stickerInfo.x = (this.stickerContainer.getWidth() / 2) - dpToPx(this, 70);
        stickerInfo.y = (this.stickerContainer.getHeight() / 2) - dpToPx(this, 70);
        stickerInfo.width = dpToPx(this, 140);
        stickerInfo.height = dpToPx(this, 140);
        stickerInfo.rotation = 0.0f;
        // Paths in the pack are relative to the assets folder, so the asset URI prefix is added.
        stickerInfo.resPath = "file:///android_asset/" + FCPE_PhotoEditingActivity2.stickerPacks.get(StickerAdapter.selectedIndex).stickerPaths.get(position);
        // Stickers added here are typed STICKER2, the value the checks below and in onClick
        // compare against.
        stickerInfo.type = "STICKER2";
        StickerView stickerView = new StickerView(this);
        stickerView.setComponentInfo(stickerInfo);
        this.stickerContainer.addView(stickerView);
        // Only onStickerSelected does work; the other listener callbacks are empty.
        stickerView.listener = new StickerView.StickerListener() {
            @Override
            public void onTouchReleased(View view) {
            }

            @Override
            public void onTouchStarted(View view) {
            }

            @Override
            public void onStickerDeleted() {
            }

            @Override
            public void onStickerSelected(View view) {
                // selectedSticker is assigned before the bars are moved, so the seek bar listeners
                // that setProgress triggers write the values back into the newly selected sticker.
                // Alpha is always restored, but the hue bar moves only when the sticker's hue is
                // non-zero.
                clearSelectionBorder();
                selectedSticker = view;
                if (view instanceof StickerView) {
                    alphaSeekBar.setProgress(((StickerView) selectedSticker).getAlphaProg());
                    if (((StickerView) selectedSticker).getHueProg() != 0) {
                        hueSeekBar.setProgress(((StickerView) selectedSticker).getHueProg());
                    }
                }
                // Checking for GONE first avoids replaying the slide animation when the panel is
                // already open.
                if (stickerPanel.getVisibility() == View.GONE) {
                    showPanel(stickerPanel);
                }
                if (((StickerView) selectedSticker).getComponentInfo().type.equals("STICKER")) {
                    hueLayout.setVisibility(View.GONE);
                    stickerColorPicker.setVisibility(View.GONE);
                    filterColorPicker.setVisibility(View.VISIBLE);
                } else {
                    hueLayout.setVisibility(View.VISIBLE);
                    stickerColorPicker.setVisibility(View.VISIBLE);
                    filterColorPicker.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStickerChanged(View view, String str) {
            }
        };
        this.selectedSticker = stickerView;
        stickerView.setBorderVisibility(true);
        this.addedStickerCount++;
        // Adding several stickers in a row keeps the panel open without animating it again.
        if (this.stickerPanel.getVisibility() == View.GONE) {
            showPanel(this.stickerPanel);
        }
        if (((StickerView) this.selectedSticker).getComponentInfo().type.equals("STICKER")) {
            this.hueLayout.setVisibility(View.GONE);
            this.stickerColorPicker.setVisibility(View.GONE);
            this.filterColorPicker.setVisibility(View.VISIBLE);
            return;
        }
        this.hueLayout.setVisibility(View.VISIBLE);
        this.stickerColorPicker.setVisibility(View.VISIBLE);
        this.filterColorPicker.setVisibility(View.GONE);
    }

    /**
     * Converts with the system display density and truncates toward zero, so 140 dp at density
     * 2.75 gives 385 px; the context argument only has getResources called on it.
     */
    public int dpToPx(Context context, int dp) {
        context.getResources();
        return (int) (((float) dp) * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Hides the border of the current selection but keeps selectedSticker, so the bars still act
     * on that sticker.
     */
    public void clearSelectionBorder() {
        View view = this.selectedSticker;
        if (view != null && (view instanceof StickerView)) {
            ((StickerView) view).setBorderVisibility(false);
        }
    }

    /**
     * The sticker's hue is zeroed before the colour filter is set. Moving the hue bar to 0 fires
     * its listener with 0, which skips the picker reset that only non-zero hues trigger.
     * Exceptions from the sticker are swallowed.
     */
    public final void applyColorFilter(int color) {
        try {
            View view = this.selectedSticker;
            if (view != null && (view instanceof StickerView)) {
                ((StickerView) view).setHueProg(0);
                this.hueSeekBar.setProgress(0);
                ((StickerView) this.selectedSticker).setStickerColorFilter(color);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Scrolls the pack strip so the chosen pack has a neighbour in view, then rebinds the grid to
     * that pack and updates the static selections the adapters read.
     */
    @Override
    public void onStickerCategorySelected(int position) {

        try {
            // When the chosen pack is at the left edge, the target is one or two packs further
            // left, clamped so it never goes below 0. Example: with the first visible pack at 5,
            // choosing 5 targets 4, and choosing 6 also targets 4.
            if (this.packLayoutManager.findFirstVisibleItemPosition() == position) {
                if (position == 0) {
                    this.smoothScroller.setTargetPosition(0);
                } else if (position == 1) {
                    this.smoothScroller.setTargetPosition(0);
                } else {
                    this.smoothScroller.setTargetPosition(position - 1);
                }
            } else if (this.packLayoutManager.findFirstVisibleItemPosition() + 1 == position) {
                if (position == 0) {
                    this.smoothScroller.setTargetPosition(0);
                } else if (position == 1) {
                    this.smoothScroller.setTargetPosition(0);
                } else if (position == 2) {
                    this.smoothScroller.setTargetPosition(position - 1);
                } else {
                    this.smoothScroller.setTargetPosition(position - 2);
                }
            } else if (this.packLayoutManager.findFirstCompletelyVisibleItemPosition() == position) {
                if (position == 0) {
                    this.smoothScroller.setTargetPosition(0);
                } else if (position == 1) {
                    this.smoothScroller.setTargetPosition(0);
                } else {
                    this.smoothScroller.setTargetPosition(position - 1);
                }
            } else if (this.packLayoutManager.findFirstCompletelyVisibleItemPosition() + 1 == position) {
                if (position == 0) {
                    this.smoothScroller.setTargetPosition(0);
                } else if (position == 1) {
                    this.smoothScroller.setTargetPosition(0);
                } else if (position == 2) {
                    this.smoothScroller.setTargetPosition(position - 1);
                } else {
                    this.smoothScroller.setTargetPosition(position - 2);
                }
            } else if (this.packLayoutManager.findLastVisibleItemPosition() + 1 == position) {
                this.smoothScroller.setTargetPosition(position + 1);
            } else if (this.packLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == position) {
                this.smoothScroller.setTargetPosition(position + 2);
            } else if (this.packLayoutManager.findLastVisibleItemPosition() == position) {
                this.smoothScroller.setTargetPosition(position + 1);
            } else if (this.packLayoutManager.findLastCompletelyVisibleItemPosition() == position) {
                this.smoothScroller.setTargetPosition(position + 1);
            }
            try {
                this.packLayoutManager.startSmoothScroll(this.smoothScroller);
            } catch (Exception e) {

            }
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Null Pointer!", Toast.LENGTH_SHORT).show();
        }
        // A new adapter is built for the chosen pack rather than the old one being updated;
        // addStickerToCanvas later reads selectedIndex to find the pack.
        StickerAdapter.selectedIndex = position;
        this.stickerGridAdapter = new StickerAdapter(this, position, FCPE_PhotoEditingActivity2.stickerPacks);
        this.stickerList.setAdapter(this.stickerGridAdapter);

        StickerCategoryAdapter.selectedPosition = position;
        this.currentTab = position;
        // A full refresh redraws the pack strip so the highlight follows
        // StickerCategoryAdapter.selectedPosition.
        this.stickerPackAdapter.notifyDataSetChanged();

    }


    /**
     * Passing a null callback means completion is not reported back; the scan runs asynchronously
     * after the task has returned.
     */
    public static void insertIntoMediaStore(FCPE_FaceActivity activity, File file) {
        // The media scanner registers the file so gallery apps list it; the media provider refuses
        // a written DATA column and the wildcard MIME type "image/*".
        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
    }


    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is RESULT_OK; only a successful return from the request with code 333 hides the count
        // view, and only while ads are enabled.
        if (i2 == -1 && i == 333 && AppConstants.hasAdsEnabled) {
            this.stickerCountView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resetting the adapters' static selections means another screen that uses them starts at
        // the first pack; onResume restores this screen's own choice from currentTab.
        StickerCategoryAdapter.selectedPosition = 0;
        StickerAdapter.selectedIndex = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming marks the editor as being in mode 1 and hides a progress layout left visible by
        // the edit-more or save paths.
        EditorState.editorMode = 1;
        progressLayout.setVisibility(View.GONE);
        // This rebuilds the sticker grid for currentTab and scrolls the pack strip; on the first
        // resume after onCreate it selects pack 0.
        onStickerCategorySelected(currentTab);
        StickerCategoryAdapter.selectedPosition = this.currentTab;
    }
}
