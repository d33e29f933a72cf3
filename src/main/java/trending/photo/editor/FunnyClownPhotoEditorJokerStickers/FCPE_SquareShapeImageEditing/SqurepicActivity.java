/*
 * Shows a photo centred in a square frame as wide as the screen, over a background view that can
 * show a blurred copy of the photo, a colour tint, a random two-colour gradient, a tiled pattern
 * or a blurred picture the user picks. onCreate takes the incoming bitmap from the shared
 * EditorState, shrinks it to the screen width, blurs it for the background, and wires up the
 * option buttons, two seek bars and three horizontal lists. The list adapters call back through
 * the EffectHost methods, which change the background or border and scroll their list. Picking a
 * new background chains a gallery pick (request 111) into a crop screen (request 246), whose
 * result also comes back through EditorState.bitmap. Two AsyncTasks render the square frame into a
 * bitmap: one hands it on to the next editor through EditorState, and the other writes it to
 * storage as a PNG and opens the save screen.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_SquareShapeImageEditing;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.common.util.AssetUtils;
import app.editor.util.EditorState;
import app.bririza.listeners.BackClickListener;
import app.bririza.listeners.BackgroundClickListener;
import app.bririza.listeners.BlurClickListener;
import app.bririza.listeners.CloseAdjustClickListener;
import app.bririza.listeners.ColorClickListener;
import app.bririza.listeners.DoneClickListener;
import app.bririza.listeners.BorderClickListener;
import app.bririza.listeners.ExitCancelListener;
import app.bririza.listeners.ExitConfirmListener;
import app.bririza.listeners.GradientClickListener;
import app.bririza.listeners.PatternClickListener;
import app.bririza.listeners.SaveClickListener;
import app.effects.ui.BorderColorAdapter;
import app.effects.ui.ColorFilterAdapter;
import app.effects.ui.PatternAdapter;
import app.effects.ui.SelectionState;
import app.effects.EffectHost;
import app.sticker.touch.StickerTouchListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_CropImageActivitySqurePic;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_FaceActivity;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_PhotoEditingActivity2;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_SaveActivity;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

public class SqurepicActivity extends AppCompatActivity implements EffectHost {


    /**
     * Passed to setColorFilter to remove an earlier tint. It is a fully transparent colour, so the
     * SRC_ATOP filter that ImageView.setColorFilter(int) applies leaves the pixels unchanged.
     */
    public static final int NO_TINT = 0;

    public TextView saveButton;

    /**
     * Buttons in the main bar, each wired in onCreate to a listener that receives this activity.
     */
    public LinearLayout borderOption;
    public LinearLayout blurOption;
    public LinearLayout colorOption;
    public LinearLayout gradientOption;
    public LinearLayout patternOption;
    public LinearLayout backgroundOption;
    /**
     * Container for the sub-panels; it is shown, and slides up, whenever showOptionPanel gets a
     * non-null panel.
     */
    public RelativeLayout optionLayout;

    public ImageView closeAdjustButton;

    /**
     * Its visibility also serves as state: onBackPressed reads INVISIBLE as meaning that a
     * sub-panel is open.
     */
    public LinearLayout mainOptionLayout;

    public ImageView addBgButton;
    public ImageView originalImageIcon;

    /**
     * Its progress is used directly as the padding in pixels on all four sides of the photo view,
     * so the photo view's background colour shows as a border of that width.
     */
    public SeekBar paddingSeekBar;

    /**
     * The six sub-panels. showOptionPanel hides all of them before it shows one, so at most one is
     * visible at a time.
     */
    public LinearLayout blurBgLayout;
    public LinearLayout colorLayout;
    public LinearLayout gradientLayout;
    public LinearLayout patternLayout;
    public LinearLayout borderColorLayout;
    public LinearLayout cuteBgLayout;

    /**
     * Progress p becomes a blur radius of (p + 1) * 5, so progress 0 gives radius 5 and progress 4
     * gives 25. Each change re-blurs currentBitmap.
     */
    public SeekBar blurSeekBar;

    /**
     * Screen size in pixels, read once in onCreate. A wider bitmap is scaled down to maxWidth, and
     * both values bound the decode of a picked image.
     */
    public int maxWidth;
    public int maxHeight;

    /**
     * Colours loaded from the androidcolors array resource and shared by the tint list and the
     * border list, whose callbacks index it by list position. It stays null if loading throws.
     */
    public int[] androidColors;

    /**
     * Kept as fields so that choosing a tint can clear the pattern highlight, and the reverse,
     * through notifyDataSetChanged.
     */
    public ColorFilterAdapter colorAdapter;
    public PatternAdapter patternAdapter;


    /**
     * A single scroller reused by centerOnItem for all three lists; onCreate gives it a slowed
     * speed.
     */
    public LinearSmoothScroller smoothScroller;
    /**
     * Passed to centerOnItem together with the tapped position, so the matching list is the one
     * that scrolls.
     */
    public LinearLayoutManager colorLayoutManager;
    public LinearLayoutManager patternLayoutManager;
    public LinearLayoutManager borderLayoutManager;


    /**
     * Renders the square frame into a bitmap off the main thread and passes it to the next editing
     * screen through the static EditorState.bitmap rather than through the Intent. Touches are
     * blocked between onPreExecute and onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    public class CaptureEditTask extends AsyncTask<String, String, Object> {
        /**
         * Starts true and is cleared only after captureView returns, so any error thrown during
         * the capture leaves the failure path in place.
         */
        public boolean captureFailed = true;

        @Override
        public Object doInBackground(String... params) {
            try {
                EditorState.bitmap = captureView(squareFrame);
                captureFailed = false;
            } catch (Exception | OutOfMemoryError e) {
                captureFailed = true;
            } catch (Throwable e) {
                e.printStackTrace();
                captureFailed = true;
            }
            return captureFailed;
        }

        @Override
        public void onProgressUpdate(String... values) {

        }

        @Override
        public void onPreExecute() {
            progressLayout.setVisibility(View.VISIBLE);
            // FLAG_NOT_TOUCHABLE makes the window ignore touches, so nothing in the frame can
            // change while it is being captured; onPostExecute clears the flag on both outcomes.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public void onPostExecute(Object result) {
            // doInBackground returns the flag boxed as a Boolean; true means the capture failed.
            captureFailed = (boolean) result;
            System.gc();
            progressLayout.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            if (captureFailed) {
                Toast.makeText(SqurepicActivity.this, "Fail On Saving Image Please Clear Catch Data", Toast.LENGTH_LONG).show();
            } else {
                System.gc();
                FCPE_FaceActivity.fromEditor = true;
                startActivity(new Intent(SqurepicActivity.this, FCPE_PhotoEditingActivity2.class));
            }
        }
    }


    @SuppressLint("StaticFieldLeak")
    public class SaveImageTask extends AsyncTask<String, String, Object> {
        public boolean saveFailed = true;
        /**
         * Held only between the capture and onPostExecute, which drops the reference.
         */
        public Bitmap bitmapToSave;

        @Override
        public Object doInBackground(String... params) {
            try {
                bitmapToSave = captureView(squareFrame);
                try {
                    File saveDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name));
                    // Because of the short-circuit, mkdirs runs only when the folder is missing.
                    // If it cannot be created, saveFailed stays true and nothing is written.
                    if (!(saveDir.exists() || saveDir.mkdirs())) {
                        saveFailed = true;
                    } else {
                        // The name is built from the current time in milliseconds, so separate
                        // saves get distinct names unless two happen in the same millisecond.
                        String imageFileName = "Baby_" + System.currentTimeMillis() + ".png";
                        // The path is stored before the write, so EditorState.imagePath already
                        // points at the new name if compress later throws.
                        EditorState.imagePath = saveDir.getPath() + File.separator + imageFileName;
                        File file = new File(EditorState.imagePath);

                        if (!file.exists()) {
                            file.createNewFile();
                        }

                        // Try-with-resources closes the stream even when compress throws. PNG is
                        // lossless, so the quality argument of 100 has no effect.
                        try (final FileOutputStream out = new FileOutputStream(file)) {
                            bitmapToSave.compress(Bitmap.CompressFormat.PNG, 100, out);
                            out.flush();
                        }

                        // The file is announced to the media scanner by broadcast and by a scan so it
                        // shows up in gallery apps.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        // Runs on the background thread, after the stream is closed, so the
                        // scanner sees the finished file.
                        insertIntoGallery(SqurepicActivity.this, new File(EditorState.imagePath));
                        saveFailed = false;
                    }
                } catch (Exception | OutOfMemoryError e) {
                    saveFailed = true;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                saveFailed = true;
            }
            return saveFailed;
        }

        @Override
        public void onProgressUpdate(String... values) {
        }

        @Override
        public void onPreExecute() {
            // Passing null closes any open sub-panel and shows the main bar before the capture
            // starts.
            showOptionPanel(null);
            progressLayout.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public void onPostExecute(Object result) {
            saveFailed = (boolean) result;
            bitmapToSave = null;
            System.gc();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            if (!saveFailed) {
                startActivity(new Intent(SqurepicActivity.this, FCPE_SaveActivity.class));
            } else {
                Toast.makeText(SqurepicActivity.this, "Fail To Save Image!!", Toast.LENGTH_SHORT).show();
            }
            // The progress layout is hidden only after the success or failure branch has run.
            progressLayout.setVisibility(View.GONE);
        }
    }

    public ImageView backButton;
    public TextView doneButton;
    public RecyclerView colorRecycler;
    public RecyclerView patternRecycler;
    public RecyclerView borderColorRecycler;
    /**
     * The square container whose pixels captureView copies. onCreate gives it explicit
     * width-by-width layout params, and captureView depends on those values.
     */
    public FrameLayout squareFrame;
    /**
     * Shows the background: a blurred bitmap, a gradient or a pattern, optionally tinted.
     */
    public ImageView bgImageView;
    /**
     * Shows the photo. Its padding and background colour form the border.
     */
    public ImageView squareImageView;

    /**
     * Source for every blur. It starts as the photo and is replaced by a picked and cropped
     * background in onActivityResult, while squareImageView keeps showing the photo.
     */
    public Bitmap currentBitmap;
    /**
     * The photo after scaling, kept so the original-image icon can make it the blur source again.
     */
    public Bitmap originalBitmap;
    public LinearLayout progressLayout;

    public Animation slideUpAnimation;

    public ImageView newGradientButton;
    public ImageView rotateGradientButton;
    public GradientDrawable gradientDrawable;
    /**
     * Values 1 to 8 select one of eight gradient directions in applyGradient and refreshGradient;
     * it starts at 1, top to bottom.
     */
    public int gradientOrientation = 1;
    /**
     * Start and end colours. Both are 0 until the first random pick.
     */
    public int[] gradientColors = new int[2];

    /**
     * 81 pattern drawables, ptn0 to ptn80. A pattern list position indexes this array directly.
     */
    public int[] patternResIds = {R.drawable.ptn0, R.drawable.ptn1, R.drawable.ptn2, R.drawable.ptn3, R.drawable.ptn4,
            R.drawable.ptn5, R.drawable.ptn6, R.drawable.ptn7, R.drawable.ptn8, R.drawable.ptn9, R.drawable.ptn10, R.drawable.ptn11,
            R.drawable.ptn12, R.drawable.ptn13, R.drawable.ptn14, R.drawable.ptn15, R.drawable.ptn16, R.drawable.ptn17, R.drawable.ptn18,
            R.drawable.ptn19, R.drawable.ptn20, R.drawable.ptn21, R.drawable.ptn22, R.drawable.ptn23, R.drawable.ptn24, R.drawable.ptn25,
            R.drawable.ptn26, R.drawable.ptn27, R.drawable.ptn28, R.drawable.ptn29, R.drawable.ptn30, R.drawable.ptn31, R.drawable.ptn32,
            R.drawable.ptn33, R.drawable.ptn34, R.drawable.ptn35, R.drawable.ptn36, R.drawable.ptn37, R.drawable.ptn38, R.drawable.ptn39,
            R.drawable.ptn40, R.drawable.ptn41, R.drawable.ptn42, R.drawable.ptn43, R.drawable.ptn44, R.drawable.ptn45, R.drawable.ptn46,
            R.drawable.ptn47, R.drawable.ptn48, R.drawable.ptn49, R.drawable.ptn50, R.drawable.ptn51, R.drawable.ptn52, R.drawable.ptn53,
            R.drawable.ptn54, R.drawable.ptn55, R.drawable.ptn56, R.drawable.ptn57, R.drawable.ptn58, R.drawable.ptn59, R.drawable.ptn60,
            R.drawable.ptn61, R.drawable.ptn62, R.drawable.ptn63, R.drawable.ptn64, R.drawable.ptn65, R.drawable.ptn66, R.drawable.ptn67,
            R.drawable.ptn68, R.drawable.ptn69, R.drawable.ptn70, R.drawable.ptn71, R.drawable.ptn72, R.drawable.ptn73, R.drawable.ptn74,
            R.drawable.ptn75, R.drawable.ptn76, R.drawable.ptn77, R.drawable.ptn78, R.drawable.ptn79, R.drawable.ptn80};

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            setContentView(R.layout.activity_squrepic);
        } catch (Exception e) {
            Toast.makeText(this, "Sorry! Something Went Wrong!!", Toast.LENGTH_SHORT).show();
            finish();
        }

        newGradientButton = findViewById(R.id.newgradient);
        rotateGradientButton = findViewById(R.id.randomgradient);
        progressLayout = findViewById(R.id.progreebarLL);
        slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);

        // Picks two new random colours and keeps the current direction.
        newGradientButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gradientColors[0] = randomColor();
                gradientColors[1] = randomColor();
                applyGradient(SqurepicActivity.this);
            }
        });

        // Steps the direction 1 to 8 and back to 1. Each step turns the gradient 45 degrees
        // clockwise on screen, from top-bottom to top-right/bottom-left, then right-left, and so
        // on to top-left/bottom-right. The colours are kept. A value outside 1 to 8 is left
        // unchanged.
        rotateGradientButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (gradientOrientation == 1) {
                    gradientOrientation = 2;
                } else if (gradientOrientation == 2) {
                    gradientOrientation = 3;
                } else if (gradientOrientation == 3) {
                    gradientOrientation = 4;
                } else if (gradientOrientation == 4) {
                    gradientOrientation = 5;
                } else if (gradientOrientation == 5) {
                    gradientOrientation = 6;
                } else if (gradientOrientation == 6) {
                    gradientOrientation = 7;
                } else if (gradientOrientation == 7) {
                    gradientOrientation = 8;
                } else if (gradientOrientation == 8) {
                    gradientOrientation = 1;
                }
                applyGradient(SqurepicActivity.this);
            }
        });

        closeAdjustButton = findViewById(R.id.closesickeradjust);
        ProgressBar progressBar = findViewById(R.id.progress_bar);
        blurBgLayout = findViewById(R.id.blurbg_LL);
        colorLayout = findViewById(R.id.color_LL);
        gradientLayout = findViewById(R.id.gradient_LL);
        patternLayout = findViewById(R.id.pattern_LL);
        cuteBgLayout = findViewById(R.id.cutebg_LL);
        borderColorLayout = findViewById(R.id.border_color_LL);
        paddingSeekBar = findViewById(R.id.padding_seekbar);
        blurSeekBar = findViewById(R.id.blurseekbar);
        optionLayout = findViewById(R.id.optionLL);
        mainOptionLayout = findViewById(R.id.main_optionLL);
        addBgButton = findViewById(R.id.addbg);

        // setClipToOutline exists only from API 21; it clips the thumbnail to its outline, for
        // example a rounded background shape.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            addBgButton.setClipToOutline(true);
        }

        // Uses ACTION_PICK for images when an app can handle it, otherwise ACTION_GET_CONTENT.
        // Both use request code 111, which onActivityResult turns into a crop request.
        addBgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_PICK);

                PackageManager packageManager = getPackageManager();

                if (intent.resolveActivity(packageManager) != null) {
                    startActivityForResult(intent, 111);
                } else {
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, 111);
                }

            }
        });


        originalImageIcon = findViewById(R.id.original_img_icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            originalImageIcon.setClipToOutline(true);
        }
        // Makes the photo the blur source again, removes the tint and blurs at radius 25.
        originalImageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bgImageView.setColorFilter(NO_TINT);
                currentBitmap = originalBitmap;
                blurSeekBar.setProgress(5);
                bgImageView.setImageBitmap(blurBitmap(currentBitmap, 25));
            }
        });


        borderOption = findViewById(R.id.OP_enhance);
        blurOption = findViewById(R.id.OP_blur);
        colorOption = findViewById(R.id.OP_color);
        gradientOption = findViewById(R.id.OP_gradient);
        backgroundOption = findViewById(R.id.OP_bgs);
        patternOption = findViewById(R.id.OP_patturn);

        backButton = findViewById(R.id.back);
        doneButton = findViewById(R.id.done);
        saveButton = findViewById(R.id.save);

        colorRecycler = findViewById(R.id.colorHV);
        borderColorRecycler = findViewById(R.id.border_colorHV);
        patternRecycler = findViewById(R.id.patternHV);
        RecyclerView cuteBgRecycler = findViewById(R.id.cutebgHV);

        // The frame is screenWidth by screenWidth and centred, which makes it square. captureView
        // later reads these params to size its bitmap.
        squareFrame = findViewById(R.id.squrepicRL);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        squareFrame.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenWidth, Gravity.CENTER));

        bgImageView = findViewById(R.id.bgsqureimgview);

        squareImageView = findViewById(R.id.squreimgview);
        // Touches on the photo view are handled by a StickerTouchListener.
        StickerTouchListener frameTouchListener = new StickerTouchListener();
        squareImageView.setOnTouchListener(frameTouchListener);

        try {
            // EditorState.bitmap is the hand-off slot from the previous screen; a null there ends
            // this screen below.
            currentBitmap = EditorState.bitmap;
        } catch (OutOfMemoryError e) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }


        if (currentBitmap == null) {
            Toast.makeText(this, "Can not Handle This Image Please Choose Another One !!", Toast.LENGTH_LONG).show();
            finish();
            return;
        } else {
            maxWidth = AssetUtils.getScreenWidth(SqurepicActivity.this);
            maxHeight = AssetUtils.getScreenHeight(SqurepicActivity.this);
            // Scales down to the screen width and keeps the aspect ratio. For example, 2000x1500
            // with maxWidth 1080 gives a height of 1080 * 1500 / 2000 = 810. Multiplying before
            // dividing keeps integer precision.
            if (currentBitmap.getWidth() > maxWidth) {
                int width = maxWidth;
                int height = width * currentBitmap.getHeight() / currentBitmap.getWidth();
                currentBitmap = AssetUtils.resizeBitmap(currentBitmap, width, height);
            }

            originalBitmap = currentBitmap;
            squareImageView.setImageBitmap(currentBitmap);
            // Clears the shared slot once the bitmap has been taken, so the next hand-off through
            // it starts empty.
            EditorState.bitmap = null;
            System.gc();
        }

        saveButton.setOnClickListener(new SaveClickListener(this));
        closeAdjustButton.setOnClickListener(new CloseAdjustClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        doneButton.setOnClickListener(new DoneClickListener(this));
        borderOption.setOnClickListener(new BorderClickListener(this));
        blurOption.setOnClickListener(new BlurClickListener(this));
        colorOption.setOnClickListener(new ColorClickListener(this));
        gradientOption.setOnClickListener(new GradientClickListener(this));
        patternOption.setOnClickListener(new PatternClickListener(this));
        backgroundOption.setOnClickListener(new BackgroundClickListener(this));

        try {
            // Copies the colour array resource into an int array; an entry that is not a colour
            // becomes 0. recycle returns the TypedArray, and it must come after the last read.
            final TypedArray ta = getApplication().getResources().obtainTypedArray(R.array.androidcolors);
            int[] colors = new int[ta.length()];
            for (int i = 0; i < ta.length(); i++) {
                colors[i] = ta.getColor(i, 0);
            }
            ta.recycle();
            androidColors = colors;
        } catch (Exception ignored) {
        }

        // setHasFixedSize lets the RecyclerView skip measuring itself again when only item
        // contents change.
        colorLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        colorRecycler.setHasFixedSize(true);
        colorRecycler.setLayoutManager(colorLayoutManager);
        colorAdapter = new ColorFilterAdapter(this, androidColors);
        colorRecycler.setAdapter(colorAdapter);

        paddingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                // For example, progress 20 insets the photo by 20 pixels on every side and shows a
                // 20-pixel band of the colour chosen in onBorderColorSelected.
                squareImageView.setPadding(value, value, value, value);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        borderLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        borderColorRecycler.setHasFixedSize(true);
        borderColorRecycler.setLayoutManager(borderLayoutManager);
        BorderColorAdapter borderColorAdapter = new BorderColorAdapter(this, androidColors);
        borderColorRecycler.setAdapter(borderColorAdapter);

        patternLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        patternRecycler.setHasFixedSize(true);
        patternRecycler.setLayoutManager(patternLayoutManager);

        patternAdapter = new PatternAdapter(this, patternResIds);
        patternRecycler.setAdapter(patternAdapter);

        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                bgImageView.setColorFilter(NO_TINT);
                // Clears any tint so the fresh blur shows its own colours.
                bgImageView.setImageBitmap(blurBitmap(currentBitmap, (value + 1) * 5));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // 25 is the largest radius ScriptIntrinsicBlur accepts. An exception here shows a message
        // and closes the screen before anything is displayed.
        Bitmap blurred;
        try {
            blurred = blurBitmap(currentBitmap, 25);
        } catch (Exception e) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The same blurred bitmap fades into the background and also serves as the thumbnail of
        // the original-image icon.
        Glide.with(this).
                load
                        (blurred)
                .
                transition(DrawableTransitionOptions.withCrossFade())
                .
                into(bgImageView);

        Glide.with(this)
                .load(blurred)
                .into(originalImageIcon);

        System.gc();
        bgImageView.setColorFilter(NO_TINT);
        // Starts on the main bar with every sub-panel hidden.
        showOptionPanel(null);

        smoothScroller = new LinearSmoothScroller(SqurepicActivity.this) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displaymetrics) {
                // Returns milliseconds per pixel. At 480 dpi that is 0.625 ms per pixel, twelve
                // times slower than the library default of 25 ms per inch.
                return 300f / displaymetrics.densityDpi;
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records 3 in the shared EditorState on every resume, so the value holds again after
        // returning from the pick, crop or save screens.
        EditorState.editorMode = 3;
    }


    /**
     * Picks two new random colours, removes any tint, and builds and loads the gradient for the
     * current direction. It matches applyGradient except for the colour pick and the tint reset.
     * The gradient radius only applies to radial gradients.
     */
    public void refreshGradient() {
        bgImageView.setColorFilter(NO_TINT);
        gradientColors[0] = randomColor();
        gradientColors[1] = randomColor();
        if (gradientOrientation == 1) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
        } else if (gradientOrientation == 2) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TR_BL, gradientColors);
        } else if (gradientOrientation == 3) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, gradientColors);
        } else if (gradientOrientation == 4) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BR_TL, gradientColors);
        } else if (gradientOrientation == 5) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors);
        } else if (gradientOrientation == 6) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, gradientColors);
        } else if (gradientOrientation == 7) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors);
        } else if (gradientOrientation == 8) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, gradientColors);
        }

        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setGradientRadius(300f);
        gradientDrawable.setCornerRadius(0f);

        Glide.with(SqurepicActivity.this).
                load
                        (gradientDrawable)
                .
                transition(DrawableTransitionOptions.withCrossFade())
                .
                into
                        (bgImageView);
    }

    /**
     * Hides all six sub-panels, then either shows the main bar (null) or shows the given panel
     * inside the sliding container. The main bar becomes INVISIBLE rather than GONE, which keeps
     * its space and is the marker onBackPressed checks.
     */
    public final void showOptionPanel(View panel) {
        gradientLayout.setVisibility(View.GONE);
        borderColorLayout.setVisibility(View.GONE);
        colorLayout.setVisibility(View.GONE);
        blurBgLayout.setVisibility(View.GONE);
        patternLayout.setVisibility(View.GONE);
        cuteBgLayout.setVisibility(View.GONE);

        if (panel == null) {
            mainOptionLayout.setVisibility(View.VISIBLE);
            optionLayout.setVisibility(View.GONE);
        } else {
            mainOptionLayout.setVisibility(View.INVISIBLE);

            panel.setVisibility(View.VISIBLE);
            optionLayout.setVisibility(View.VISIBLE);
            optionLayout.startAnimation(slideUpAnimation);
        }
    }

    // Smoothly scrolls the list so that the selected item and its neighbours stay visible.
    public final void centerOnItem(int position, LinearLayoutManager layoutManager) {
        // Example: the first visible item is 5. Tapping 5 targets 4, tapping 6 also targets 4, and
        // tapping the item just past the last visible one, say 12 when 11 is last, targets 13.
        // Targets near the start are clamped to 0.
        try {
            if (layoutManager.findFirstVisibleItemPosition() == position) {
                if (position == 0) {
                    smoothScroller.setTargetPosition(0);
                } else if (position == 1) {
                    smoothScroller.setTargetPosition(0);
                } else {
                    smoothScroller.setTargetPosition(position - 1);
                }
            } else if (layoutManager.findFirstVisibleItemPosition() + 1 == position) {
                if (position == 0) {
                    smoothScroller.setTargetPosition(0);
                } else if (position == 1) {
                    smoothScroller.setTargetPosition(0);
                } else if (position == 2) {
                    smoothScroller.setTargetPosition(position - 1);
                } else {
                    smoothScroller.setTargetPosition(position - 2);
                }
            } else if (layoutManager.findFirstCompletelyVisibleItemPosition() == position) {
                if (position == 0) {
                    smoothScroller.setTargetPosition(0);
                } else if (position == 1) {
                    smoothScroller.setTargetPosition(0);
                } else {
                    smoothScroller.setTargetPosition(position - 1);
                }
            } else if (layoutManager.findFirstCompletelyVisibleItemPosition() + 1 == position) {
                if (position == 0) {
                    smoothScroller.setTargetPosition(0);
                } else if (position == 1) {
                    smoothScroller.setTargetPosition(0);
                } else if (position == 2) {
                    smoothScroller.setTargetPosition(position - 1);
                } else {
                    smoothScroller.setTargetPosition(position - 2);
                }
            } else if (layoutManager.findLastVisibleItemPosition() + 1 == position) {
                smoothScroller.setTargetPosition(position + 1);
            } else if (layoutManager.findLastCompletelyVisibleItemPosition() + 1 == position) {
                smoothScroller.setTargetPosition(position + 2);
            } else if (layoutManager.findLastVisibleItemPosition() == position) {
                smoothScroller.setTargetPosition(position + 1);
            } else if (layoutManager.findLastCompletelyVisibleItemPosition() == position) {
                smoothScroller.setTargetPosition(position + 1);
            }
            // Any exception from starting the scroll is ignored, so a failed scroll leaves the
            // list where it is.
            try {
                layoutManager.startSmoothScroll(smoothScroller);
            } catch (Exception ignored) {
            }
        } catch (NumberFormatException ignored) {
        }
    }


    /**
     * Allocates an ARGB_8888 bitmap from the view's layout params, so the params must hold
     * explicit pixel sizes; at 1080x1080 that is 4,665,600 bytes. The view is laid out again at
     * its current bounds and then drawn with its children onto the bitmap.
     */
    public static Bitmap captureView(View view) {
        Bitmap screenshot = Bitmap.createBitmap(view.getLayoutParams().width, view.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return screenshot;
    }

    /**
     * The first back press closes an open sub-panel; with the main bar showing, it asks for
     * confirmation before leaving.
     */
    @Override
    public void onBackPressed() {
        if (mainOptionLayout.getVisibility() == View.INVISIBLE) {
            showOptionPanel(null);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("Are You Sure ?");
            builder.setMessage("Do You Wanna EXIT Without Saving Your Editing ?");

            ExitConfirmListener exitConfirmListener = new ExitConfirmListener(this, 0);
            builder.setPositiveButton("Yes", exitConfirmListener);

            ExitCancelListener exitCancelListener = new ExitCancelListener(this);
            builder.setNegativeButton("No", exitCancelListener);

            builder.show();
        }
    }

    /**
     * Shrinks the bitmap to 40 percent without filtering, for example 1080x810 to 432x324, and
     * then blurs it, so the same radius blurs more of the picture and the work is smaller. A
     * RenderScript context is created and destroyed on every call, and the allocations are
     * destroyed before the result is returned. The radius must be greater than 0 and at most 25.
     */
    public Bitmap blurBitmap(Bitmap bitmap, int radius) {
        bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * 0.4f), Math.round(bitmap.getHeight() * 0.4f), false);
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap);
        final RenderScript renderScript = RenderScript.create(this);
        final ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        final Allocation tmpIn = Allocation.createFromBitmap(renderScript, bitmap);
        final Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);

        intrinsicBlur.setRadius(radius);
        intrinsicBlur.setInput(tmpIn);
        intrinsicBlur.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        intrinsicBlur.destroy();
        renderScript.destroy();
        return outputBitmap;
    }

    /**
     * Clears the pattern list's static highlight so only one background list shows a selection.
     * The tint then goes over whatever background is showing, whether blur, gradient or pattern.
     */
    @Override
    public void onColorFilterSelected(int position) {

        if (PatternAdapter.selectedPosition != -1) {
            PatternAdapter.selectedPosition = -1;
            patternAdapter.notifyDataSetChanged();
        }

        if (SelectionState.selectedPosition != -1) {
            SelectionState.selectedPosition = -1;
            throw null;
        }

        bgImageView.setColorFilter(androidColors[position]);
        centerOnItem(position, colorLayoutManager);
    }

    /**
     * Changes only the photo view's background, which shows through the padding from the padding
     * seek bar and through transparent pixels of the photo. The tint and the background image stay
     * as they are.
     */
    @Override
    public void onBorderColorSelected(int position) {
        squareImageView.setBackgroundColor(androidColors[position]);
        centerOnItem(position, borderLayoutManager);
    }


    /**
     * Clears the tint list's highlight, removes the tint and tiles the chosen pattern at the
     * background view's current size. Before layout that size is 0, so createBitmap throws; the
     * catch then shows a message and closes the screen.
     */
    @Override
    public void onPatternSelected(int position) {

        if (ColorFilterAdapter.selectedPosition != -1) {
            ColorFilterAdapter.selectedPosition = -1;
            colorAdapter.notifyDataSetChanged();
        }

        if (SelectionState.selectedPosition != -1) {
            SelectionState.selectedPosition = -1;
            throw null;
        }

        bgImageView.setColorFilter(NO_TINT);
        try {
            Bitmap patternBitmap = createPatternTile(patternResIds[position], bgImageView.getWidth(), bgImageView.getHeight());
            Glide.with(SqurepicActivity.this)
                    .load(patternBitmap)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(bgImageView);
        } catch (Exception | OutOfMemoryError e) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
        }


        centerOnItem(position, patternLayoutManager);
    }



    /**
     * Decodes the pattern resource and draws it through a BitmapShader that repeats on both axes
     * from the top-left corner, filling a new width-by-height bitmap. If memory runs out, it shows
     * a message, finishes the activity and returns null.
     */
    public final Bitmap createPatternTile(int patternResId, int width, int height) {
        Rect rect = new Rect(0, 0, width, height);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), patternResId, new BitmapFactory.Options()), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setShader(shader);
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawRect(rect, paint);
        } catch (OutOfMemoryError e) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
        }
        return bitmap;
    }

    /**
     * Fully opaque, with each channel drawn from 0 to 255 inclusive; a new Random is created on
     * every call.
     */
    public int randomColor() {
        Random random = new Random();
        return Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }


    /**
     * Handles three request codes. 111, the gallery pick, decodes the image into
     * EditorState.bitmap within the screen size and opens the crop screen under 246. 246 reads the
     * crop result from EditorState.bitmap and makes it the blurred background source. 555 with
     * RESULT_OK closes this screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 246 && resultCode == RESULT_OK) {

            if (EditorState.bitmap == null) {
                Toast.makeText(this, "Can Not Handle This Image Please Choose another One !!", Toast.LENGTH_LONG).show();
                return;
            } else {
                // Resets the blur bar before the new background is set; the picture is then
                // blurred at radius 25 whatever the bar shows.
                blurSeekBar.setProgress(5);
                try {
                    currentBitmap = EditorState.bitmap;
                } catch (OutOfMemoryError e) {
                    Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                // Same width cap as in onCreate. The photo view and originalBitmap are left as
                // they are, so the original-image icon can still bring the photo back as the
                // background.
                if (currentBitmap.getWidth() > maxWidth) {
                    int width = maxWidth;
                    int height = width * currentBitmap.getHeight() / currentBitmap.getWidth();
                    currentBitmap = AssetUtils.resizeBitmap(currentBitmap, width, height);
                }
                EditorState.bitmap = null;
                System.gc();
                bgImageView.setImageBitmap(blurBitmap(currentBitmap, 25));
                bgImageView.setColorFilter(NO_TINT);
            }
        }

        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                if (intent != null) {
                    if (intent.getData() != null) {
                        EditorState.imageUri = intent.getData();
                        EditorState.isEdited = true;
                        try {
                            // Decoding is bounded by maxWidth and maxHeight. A null result or an
                            // exception stops here, and the crop screen is not opened.
                            EditorState.bitmap = AssetUtils.decodeSampledBitmap(SqurepicActivity.this, EditorState.imageUri, maxWidth, maxHeight);
                            if (EditorState.bitmap == null) {
                                Toast.makeText(this, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(this, "Can Not Handle This Image Sorry !!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (EditorState.imageUri != null)
                            startActivityForResult(new Intent(this, FCPE_CropImageActivitySqurePic.class), 246);
                    }
                }
            }
        }
        if (requestCode == 555) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }



    /**
     * Builds the gradient for the activity's current direction and colours, 1 top-bottom through 8
     * top-left/bottom-right, and fades it into the background view. Unlike refreshGradient, it
     * keeps the current colours and leaves any active tint over the gradient.
     */
    public static void applyGradient(SqurepicActivity squrepicActivity) {
        if (squrepicActivity.gradientOrientation == 1) {
            squrepicActivity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, squrepicActivity.gradientColors);
        } else if (squrepicActivity.gradientOrientation == 2) {
            squrepicActivity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TR_BL, squrepicActivity.gradientColors);
        } else if (squrepicActivity.gradientOrientation == 3) {
            squrepicActivity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, squrepicActivity.gradientColors);
        } else if (squrepicActivity.gradientOrientation == 4) {
            squrepicActivity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BR_TL, squrepicActivity.gradientColors);
        } else if (squrepicActivity.gradientOrientation == 5) {
            squrepicActivity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, squrepicActivity.gradientColors);
        } else if (squrepicActivity.gradientOrientation == 6) {
            squrepicActivity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, squrepicActivity.gradientColors);
        } else if (squrepicActivity.gradientOrientation == 7) {
            squrepicActivity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, squrepicActivity.gradientColors);
        } else if (squrepicActivity.gradientOrientation == 8) {
            squrepicActivity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, squrepicActivity.gradientColors);
        }

        squrepicActivity.gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        squrepicActivity.gradientDrawable.setGradientRadius(300f);
        squrepicActivity.gradientDrawable.setCornerRadius(0f);

        Glide.with(squrepicActivity).
                load
                        (squrepicActivity.gradientDrawable)
                .
                transition(DrawableTransitionOptions.withCrossFade())
                .
                into
                        (squrepicActivity.bgImageView);
    }

    /**
     * Called from SaveImageTask on its background thread with the file just written. The null
     * callback means no notice arrives when the scan completes.
     */
    public static void insertIntoGallery(SqurepicActivity squrepicActivity, File file) {
        // Registers the saved file's path with the media scanner so gallery apps list it; the
        // media provider refuses a written DATA column under scoped storage.
        MediaScannerConnection.scanFile(squrepicActivity, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
    }
}
