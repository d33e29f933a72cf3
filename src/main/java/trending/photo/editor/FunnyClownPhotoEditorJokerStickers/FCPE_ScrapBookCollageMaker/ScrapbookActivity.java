/*
 * Runs the collage screen, where the photo handed over in `EditorState.bitmap` becomes both a
 * blurred background and the first movable sticker inside `bririZaLayout`. Option buttons open one
 * panel at a time through `showOptionPanel`. Tint, pattern and blur choices record themselves in
 * `editMode` and reset the static `selectedPosition` fields of the other pickers. Picking an image
 * goes out to the gallery and then to a crop screen, and the result comes back through
 * `EditorState.bitmap` in `onActivityResult`. Aspect buttons resize the canvas, then
 * `scheduleRefresh` redraws a pattern background at the new size. Two AsyncTasks render
 * `bririZaLayout` to a bitmap: one opens the photo editing screen, the other writes a PNG and
 * opens the save screen.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_ScrapBookCollageMaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.view.Display;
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import app.scrapbook.listeners.BackClickListener;
import app.scrapbook.listeners.BackgroundsClickListener;
import app.scrapbook.listeners.BlurClickListener;
import app.scrapbook.listeners.ClearFilterClickListener;
import app.scrapbook.listeners.CloseAdjustClickListener;
import app.scrapbook.listeners.ColorClickListener;
import app.scrapbook.listeners.ColorPickListener;
import app.scrapbook.listeners.DoneClickListener;
import app.scrapbook.listeners.AdjustClickListener;
import app.scrapbook.listeners.ExitCancelListener;
import app.scrapbook.listeners.ExitConfirmListener;
import app.scrapbook.listeners.GradientClickListener;
import app.scrapbook.listeners.HueSeekListener;
import app.scrapbook.listeners.OpacitySeekListener;
import app.scrapbook.listeners.PatternClickListener;
import app.scrapbook.listeners.SaveClickListener;
import app.scrapbook.listeners.AspectClickListener;
import app.effects.EffectHost;
import app.effects.ui.ColorFilterAdapter;
import app.effects.ui.PatternAdapter;
import app.effects.ui.SelectionState;
import app.editor.util.AspectRatio;
import app.editor.util.EditorState;
import app.sticker.image.StickerInfo;
import app.sticker.image.StickerView;

import app.common.util.AssetUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_CropImageActivitySqurePic;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_FaceActivity;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_PhotoEditingActivity2;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_SaveActivity;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

import uz.shift.colorpicker.LineColorPicker;

/**
 * Background and sticker editor for the collage screen. The background image is kept in
 * `backgroundImageView` and can be a blurred copy of the source photo, a tinted image, a gradient
 * or a tiled pattern. Each picked photo becomes a movable sticker inside `bririZaLayout`, and
 * that layout is what gets rendered when the collage is saved.
 */
public class ScrapbookActivity extends AppCompatActivity implements EffectHost, View.OnClickListener {
    public LinearLayout patternLayout,aspectRatioLayout,blurBgLayout,colorLayout,gradientLayout,cuteBgLayout,adjustLayout;
    public ImageView addImageButton,newGradientButton,rotateGradientButton,addBgImage,originalImageIcon,clearFilterButton,closeAdjustButton;
    public ImageView backButton;
    public TextView doneButton,saveButton;
    public Animation slideUpAnimation;
    public SeekBar opacitySeekBar,hueSeekBar,blurSeekBar;
    /**
     * The decoded photo, downscaled to at most `screenWidth` wide. Every blur is recomputed from
     * this bitmap, so a new blur never stacks on an earlier one.
     */
    public Bitmap sourceBitmap;
    /**
     * Tint colors read from the `androidcolors` array resource in onCreate.
     * `onColorFilterSelected` indexes into this array.
     */
    public int[] androidColors;
    public LinearLayout mainOptionLayout;
    public RelativeLayout optionLayout;
    /**
     * The canvas holding the stickers. It is given explicit pixel sizes in onCreate, in
     * `applyAspectRatio` and in the free-ratio case, because `viewToBitmap` sizes its output from
     * these layout params.
     */
    public FrameLayout bririZaLayout;
    public LinearLayout opAdjustLayout,opAspectLayout,opBlurLayout,opColorLayout,opGradientLayout,opPatternLayout,opBgsLayout;
    /**
     * Shown while either render task runs and hidden again in its onPostExecute.
     */
    public LinearLayout progressLayout;
    /**
     * Index into `patternDrawables` of the last chosen pattern. `scheduleRefresh` reuses it in
     * pattern mode.
     */
    public int lastPatternIndex = 0;
    public LinearLayoutManager colorLayoutManager;
    /**
     * Colors from the `rainbow` array resource, loaded in onCreate and given to the line color
     * picker, with the first entry selected at start.
     */
    public int[] rainbowColors;
    public LineColorPicker colorPicker;
    /**
     * Screen size from `AssetUtils`, read in onCreate before any downscale. It caps the source
     * photo width and bounds the sampled decode of picked images.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Gradient direction, from 1 to 8, used by both gradient builders. The rotate-gradient
     * button steps it 1→2→…→8 and then back to 1. Any value outside 1..8 leaves `gradientDrawable`
     * unchanged.
     */
    public int gradientDirection = 1;
    /**
     * Start and end colors for both gradient builders. They hold 0 until a gradient button fills
     * them with random opaque colors.
     */
    public int[] gradientColors = new int[2];
    /**
     * Which background is showing. 3 is the blurred photo and the starting state, 2 is a tiled
     * pattern, and 0 is a tint or random gradient. `scheduleRefresh` also handles 1 by calling
     * `refreshCanvas`.
     */
    public int editMode = 3;
    /**
     * Pattern drawables at positions 0 to 80, passed to the pattern adapter. `onPatternSelected`
     * receives a position into this array.
     */
    public int[] patternDrawables = new int[] {
            R.drawable.ptn0, R.drawable.ptn1, R.drawable.ptn2,
            R.drawable.ptn3, R.drawable.ptn4, R.drawable.ptn5,
            R.drawable.ptn6, R.drawable.ptn7, R.drawable.ptn8,
            R.drawable.ptn9, R.drawable.ptn10, R.drawable.ptn11,
            R.drawable.ptn12, R.drawable.ptn13, R.drawable.ptn14,
            R.drawable.ptn15, R.drawable.ptn16, R.drawable.ptn17,
            R.drawable.ptn18, R.drawable.ptn19, R.drawable.ptn20,
            R.drawable.ptn21, R.drawable.ptn22, R.drawable.ptn23,
            R.drawable.ptn24, R.drawable.ptn25, R.drawable.ptn26,
            R.drawable.ptn27, R.drawable.ptn28, R.drawable.ptn29,
            R.drawable.ptn30, R.drawable.ptn31, R.drawable.ptn32,
            R.drawable.ptn33, R.drawable.ptn34, R.drawable.ptn35,
            R.drawable.ptn36, R.drawable.ptn37, R.drawable.ptn38,
            R.drawable.ptn39, R.drawable.ptn40, R.drawable.ptn41,
            R.drawable.ptn42, R.drawable.ptn43, R.drawable.ptn44,
            R.drawable.ptn45, R.drawable.ptn46, R.drawable.ptn47,
            R.drawable.ptn48, R.drawable.ptn49, R.drawable.ptn50,
            R.drawable.ptn51, R.drawable.ptn52, R.drawable.ptn53,
            R.drawable.ptn54, R.drawable.ptn55, R.drawable.ptn56,
            R.drawable.ptn57, R.drawable.ptn58, R.drawable.ptn59,
            R.drawable.ptn60, R.drawable.ptn61, R.drawable.ptn62,
            R.drawable.ptn63, R.drawable.ptn64, R.drawable.ptn65,
            R.drawable.ptn66, R.drawable.ptn67, R.drawable.ptn68,
            R.drawable.ptn69, R.drawable.ptn70, R.drawable.ptn71,
            R.drawable.ptn72, R.drawable.ptn73, R.drawable.ptn74,
            R.drawable.ptn75, R.drawable.ptn76, R.drawable.ptn77,
            R.drawable.ptn78, R.drawable.ptn79, R.drawable.ptn80
    };
    /**
     * Background layer that blur, tint, gradient and pattern all write into. Its measured size
     * sets the size of the tiled pattern bitmap.
     */
    public ImageView backgroundImageView;
    /**
     * Outer container. Its height caps the canvas height in `applyAspectRatio`, and its full size
     * is used for the free ratio.
     */
    public FrameLayout mainFrame;
    public LinearLayout freeLayout, ratio11Layout, ratio23Layout, ratio32Layout, ratio34Layout, ratio43Layout,
                         ratio46Layout, ratio64Layout, ratio916Layout, ratio169Layout;
    public ColorFilterAdapter colorAdapter;
    public PatternAdapter patternAdapter;
    public LinearLayoutManager patternLayoutManager;
    public RecyclerView colorRecycler,patternRecycler;
    /**
     * One scroller shared by both pickers and created in onCreate. `smoothScrollTo` retargets it
     * before each scroll.
     */
    public LinearSmoothScroller smoothScroller;
    /**
     * Rebuilt from scratch by both gradient builders on every call, then loaded into the
     * background through Glide.
     */
    public GradientDrawable gradientDrawable;
    /**
     * The sticker last touched or added. `deselectSticker` hides its border but keeps this
     * reference, so `setStickerColor` still acts on it afterwards.
     */
    public View selectedSticker;

    /**
     * Registers the saved file with the media scanner so it appears in the gallery. The media
     * provider refuses a written DATA column under scoped storage, so the path is scanned instead.
     */
    public static void addToGallery(ScrapbookActivity scrapbookActivity, File path) {
        // The MIME type array lines up with the path array. With a null callback, no completion
        // notice is delivered.
        MediaScannerConnection.scanFile(scrapbookActivity, new String[]{path.getAbsolutePath()}, new String[]{"image/png"}, null);

    }
    /**
     * `position` is an index into `androidColors`, not a color value. The tint is applied on top of
     * whatever background image is loaded.
     */
    @Override
    public void onColorFilterSelected(int position) {
        // Mode 0 marks a tint, so a later ratio change leaves the background alone in
        // `scheduleRefresh`.
        editMode = 0;

        // The adapters keep selection in static fields. Resetting the pattern one to -1 and
        // redrawing removes its highlight, since the tint now replaces the pattern.
        if (PatternAdapter.selectedPosition != -1){
            PatternAdapter.selectedPosition = -1;
            patternAdapter.notifyDataSetChanged();
        }


        if (SelectionState.selectedPosition != -1){
            SelectionState.selectedPosition = -1;
            throw null;
        }

        // `ImageView.setColorFilter(int)` blends with SRC_ATOP, painting the color over the pixels
        // the current image covers. Other paths pass 0, a fully transparent color, which leaves
        // the image as it is; this is how they clear the tint.
        backgroundImageView.setColorFilter(androidColors[position]);
        // Scrolls the color picker so the chosen swatch's neighbors come into view.
        smoothScrollTo(position, colorLayoutManager);

    }

    /**
     * Sizes `bririZaLayout` to the requested ratio so it fits inside `mainFrame` and the screen
     * width. The code treats `getAspectRatio()` as width divided by height. Taller shapes start
     * from the frame height, and wider or square shapes start from the screen width. If the first
     * result overflows, the other side is clamped instead. For example, with 9:16 (0.5625), a
     * frame 1600 high and a screen 1080 wide, the width is 900 and no clamp is needed. With 16:9
     * (about 1.78) on the same screen, the height is 1080 / 1.78 ≈ 607.
     */
    public final void applyAspectRatio(AspectRatio newAspectRatio) {
        // The display width is the horizontal limit. `mainFrame.getHeight()` is the vertical limit
        // and is 0 before the frame has been laid out.
        Display display = getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);

        int[] whArray = new int[2];
        int height = mainFrame.getHeight();
        // Equal sides take the else branch. With 1:1, a 1080 px screen and a 900 px frame, the
        // height 1080 overflows and clamps to 900, giving a 900×900 square.
        if (newAspectRatio.height > newAspectRatio.width) {
            whArray[1] = height;
            whArray[0] = (int) (newAspectRatio.getAspectRatio() * height);
            // `>=` also clamps an exact fit. The height is then recomputed from the clamped width
            // so the ratio still holds.
            if (whArray[0] >= screenSize.x) {
                whArray[0] = screenSize.x;
                whArray[1] = (int) (whArray[0] / newAspectRatio.getAspectRatio());
            }
        } else {
            whArray[0] = screenSize.x;
            whArray[1] = (int) (whArray[0] / newAspectRatio.getAspectRatio());
            if (whArray[1] > height) {
                whArray[1] = height;
                whArray[0] = (int) (newAspectRatio.getAspectRatio() * whArray[1]);
            }
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(whArray[0], whArray[1]);
        // `Gravity.CENTER` keeps the resized canvas centered in the frame.
        params.gravity = Gravity.CENTER;
        bririZaLayout.setLayoutParams(params);
    }

    public void refreshCanvas() {
    }

    /**
     * Picks two fresh random colors, drops any tint and sets mode 0 before building.
     * `applyGradientBackground`, by contrast, reuses `gradientColors` as they are and leaves
     * `editMode` unchanged.
     */
    public void applyRandomGradient() {
        this.editMode = 0;
        this.backgroundImageView.setColorFilter(0);
        this.gradientColors[0] = randomColor();
        this.gradientColors[1] = randomColor();
        // Directions 1 to 8 move the start point clockwise in 45-degree steps: top, top-right,
        // right, bottom-right, bottom, bottom-left, left, top-left.
        if (this.gradientDirection == 1) {
            // The orientation follows `gradientDirection`.
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, this.gradientColors);
        }else if (this.gradientDirection == 2) {
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TR_BL, this.gradientColors);
        }else if (this.gradientDirection == 3) {
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, this.gradientColors);
        }else if (this.gradientDirection == 4) {
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BR_TL, this.gradientColors);
        }else if (this.gradientDirection == 5) {
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, this.gradientColors);
        }else if (this.gradientDirection == 6) {
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, this.gradientColors);
        }else if (this.gradientDirection == 7) {
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, this.gradientColors);
        }else if (this.gradientDirection == 8) {
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, this.gradientColors);
        }

        // The type is `LINEAR_GRADIENT`, so the 300 px radius has no visible effect. The radius only
        // applies to radial gradients.
        this.gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        this.gradientDrawable.setGradientRadius(300.0f);
        this.gradientDrawable.setCornerRadius(0.0f);
        // Glide loads the drawable directly and cross-fades from whatever the background showed
        // before.
        RequestBuilder<Drawable> builder = Glide.with(this).load(this.gradientDrawable);
        builder.transition(DrawableTransitionOptions.withCrossFade());
        builder.into(this.backgroundImageView);
    }

    /**
     * Same direction mapping as `applyRandomGradient`, but it keeps the current colors and
     * `editMode`. The new-gradient button fills `gradientColors` before calling it, while the
     * rotate button changes only the direction.
     */
    public static void applyGradientBackground(ScrapbookActivity scrapbookActivity) {
        if (scrapbookActivity.gradientDirection == 1) {
            scrapbookActivity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, scrapbookActivity.gradientColors);
        }else if (scrapbookActivity.gradientDirection == 2) {
            scrapbookActivity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TR_BL, scrapbookActivity.gradientColors);
        }else if (scrapbookActivity.gradientDirection == 3) {
            scrapbookActivity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, scrapbookActivity.gradientColors);
        }else if (scrapbookActivity.gradientDirection == 4) {
            scrapbookActivity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BR_TL, scrapbookActivity.gradientColors);
        }else if (scrapbookActivity.gradientDirection == 5) {
            scrapbookActivity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, scrapbookActivity.gradientColors);
        }else if (scrapbookActivity.gradientDirection == 6) {
            scrapbookActivity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, scrapbookActivity.gradientColors);
        }else if (scrapbookActivity.gradientDirection == 7) {
            scrapbookActivity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, scrapbookActivity.gradientColors);
        }else if (scrapbookActivity.gradientDirection == 8) {
            scrapbookActivity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, scrapbookActivity.gradientColors);
        }
        // Each call creates a new `GradientDrawable` from the two colors instead of reorienting
        // the old one, then applies the same linear settings.
        scrapbookActivity.gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        scrapbookActivity.gradientDrawable.setGradientRadius(300.0f);
        scrapbookActivity.gradientDrawable.setCornerRadius(0.0f);
        RequestBuilder<Drawable> builder = Glide.with(scrapbookActivity).load(scrapbookActivity.gradientDrawable);
        builder.transition(DrawableTransitionOptions.withCrossFade());
        builder.into(scrapbookActivity.backgroundImageView);
    }

    /**
     * Hides all seven option panels first, so at most one is ever shown. With null, the main row
     * of option buttons comes back and the panel container hides. Otherwise the main row becomes
     * INVISIBLE, keeping its space, the chosen panel shows, and the container slides up.
     * `onBackPressed` reads that INVISIBLE state to tell that a panel is open.
     */
    public final void showOptionPanel(View targetLayout) {
        colorLayout.setVisibility(View.GONE);
        adjustLayout.setVisibility(View.GONE);
        gradientLayout.setVisibility(View.GONE);
        blurBgLayout.setVisibility(View.GONE);
        patternLayout.setVisibility(View.GONE);
        aspectRatioLayout.setVisibility(View.GONE);
        cuteBgLayout.setVisibility(View.GONE);
        if (targetLayout == null) {
            mainOptionLayout.setVisibility(View.VISIBLE);
            optionLayout.setVisibility(View.GONE);
            return;
        }
        mainOptionLayout.setVisibility(View.INVISIBLE);
        targetLayout.setVisibility(View.VISIBLE);
        optionLayout.setVisibility(View.VISIBLE);
        optionLayout.startAnimation(slideUpAnimation);
    }


    /**
     * Adds a 200 dp square sticker centered on `bririZaLayout`, selects it and opens the adjust
     * panel. The previous selection loses its border first.
     */
    public void addStickerView(Bitmap croppedBitmap) {
        deselectSticker();
        StickerView.mode = 1;
        StickerInfo stickerInfo = new StickerInfo();
        // Subtracting half the 200 dp size centers the sticker. With a 1080 px wide layout and
        // density 3, x = 540 - 300 = 240.
        stickerInfo.x = (this.bririZaLayout.getWidth() / 2) - dpToPx(this, 100);
        stickerInfo.y = (this.bririZaLayout.getHeight() / 2) - dpToPx(this, 100);
        stickerInfo.width = dpToPx(this, 200);
        stickerInfo.height = dpToPx(this, 200);
        stickerInfo.rotation = 0.0f;
        // The sticker keeps this bitmap, so clearing `EditorState.bitmap` at the end drops only
        // the shared static reference.
        stickerInfo.bitmap = croppedBitmap;
        stickerInfo.type = "STICKER3";
        final StickerView stickerView = new StickerView(this);
        stickerView.setComponentInfo(stickerInfo);
        this.bririZaLayout.addView(stickerView);
        // The listener captures `stickerView`, so each sticker's callbacks draw that sticker's own
        // border.
        stickerView.listener = new StickerView.StickerListener() {
            @Override
            public void onStickerSelected(View view) {

                // Only a change of selection reloads the opacity and hue bars from the sticker's
                // stored progress. Touching the same sticker again leaves the bars as they are.
                if (view != selectedSticker) {
                    deselectSticker();
                    selectedSticker = view;
                    if (selectedSticker instanceof StickerView) {
                        opacitySeekBar.setProgress(((StickerView) selectedSticker).getAlphaProg());
                        hueSeekBar.setProgress(((StickerView) selectedSticker).getHueProg());
                    }
                }
                stickerView.setBorderVisibility(true);

            }

            @Override
            public void onTouchReleased(View view) {
                // Lifting the finger off a sticker shows its adjustment panel again.
                if (optionLayout.getVisibility() != View.VISIBLE) {
                    showOptionPanel(adjustLayout);
                }
            }

            @Override
            public void onStickerChanged(View view, String changedText) {

            }

            @Override
            public void onStickerDeleted() {

            }

            @Override
            public void onTouchStarted(View view) {
                // The panel is hidden while the finger drags the sticker.
                if (optionLayout.getVisibility() == View.VISIBLE) {
                    optionLayout.setVisibility(View.INVISIBLE);
                }
            }
        };
        // A new sticker starts selected, and its values are shown on the seek bars.
        stickerView.setBorderVisibility(true);
        this.selectedSticker = stickerView;
        this.opacitySeekBar.setProgress(stickerView.getAlphaProg());
        this.hueSeekBar.setProgress(((StickerView) this.selectedSticker).getHueProg());
        showOptionPanel(this.adjustLayout);
        EditorState.bitmap = null;
        System.gc();


    }

    @Override
    public void onBorderColorSelected(int position) {
        smoothScrollTo(position,null);

    }


    /**
     * Scrolls a horizontal picker so the tapped item is not left at an edge. If the item is the
     * first visible or first fully visible one, the target is one or two items before it, clamped
     * to 0. If it is at or just past the last visible one, the target is one or two items after
     * it. Items in the middle set no new target.
     */
    public final void smoothScrollTo(int position, LinearLayoutManager layoutManager) {
        try {
            if (layoutManager.findFirstVisibleItemPosition() == position) {
                // Positions 0 and 1 both target 0, so the target never goes negative. With items 5
                // to 10 visible, tapping 5 targets 4.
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
        } catch (Exception e) {
            return;
        }
        try {
            // Because the scroller is reused, it may still hold the target set by an earlier call
            // when no branch above matched.
            layoutManager.startSmoothScroll(smoothScroller);
        } catch (Exception ignored) {
        }
    }



    /**
     * Renders the collage into `EditorState.bitmap` and opens the photo editing screen. Here
     * `hasFailed` works as a failure flag: it starts true and is cleared only after the render
     * succeeds. `onPostExecute` tests this field rather than its `Boolean` argument.
     */
    @SuppressLint("StaticFieldLeak")
    public class CaptureLayoutTask extends AsyncTask<String, String, Boolean> {

        public boolean hasFailed = true;

        @Override
        public Boolean doInBackground(String... paths) {
            try {
                // The render goes into the shared static `EditorState.bitmap` instead of being
                // returned. Only the flag travels back through the task.
                EditorState.bitmap = viewToBitmap(bririZaLayout);
                hasFailed = false;

            } catch (Exception | OutOfMemoryError e) {
                hasFailed = true;

            } catch (Throwable e) {
                e.printStackTrace();
                hasFailed = true;

            }

            return hasFailed;
        }

        @Override
        public void onPreExecute() {
            progressLayout.setVisibility(View.VISIBLE);
            // Blocks all touches on the window while rendering, so the canvas cannot change
            // mid-draw. onPostExecute clears the flag on both outcomes.
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        }

        @Override
        public void onProgressUpdate(String... progress) {

        }

        @Override
        public void onPostExecute(Boolean success) {
            System.gc();
            progressLayout.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


            if (hasFailed) {
                Toast.makeText(ScrapbookActivity.this, "Fail On Saving Image Please Clear Catch Data", Toast.LENGTH_LONG).show();
            } else {
                System.gc();
                FCPE_FaceActivity.fromEditor = true;
                startActivity(new Intent(ScrapbookActivity.this, FCPE_PhotoEditingActivity2.class));
            }

        }

    }

    /**
     * Renders the collage, writes it as a PNG under a folder named after the app in external
     * storage, and then opens the save screen. As in the capture task, `hasFailed == true` means
     * the save failed.
     */
    @SuppressLint("StaticFieldLeak")
    public class SaveImageTask extends AsyncTask<String, String, Boolean> {

        public boolean hasFailed = true;
        public Bitmap collageBitmap;

        @Override
        public Boolean doInBackground(String... paths) {
            try {

                // Rendering happens before any file work. A failure here falls to the outer
                // Throwable catch and marks the save as failed.
                collageBitmap = viewToBitmap(bririZaLayout);
                try {
                    // The folder is the external storage root followed by the app name string
                    // resource.
                    String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name);
                    File rootFile = new File(rootPath);
                    // If the folder is missing and cannot be created, the save fails without
                    // writing anything.
                    if (!rootFile.exists() && !rootFile.mkdirs()) {
                        hasFailed = true;
                    } else {
                        // The millisecond clock makes each name distinct, so saves made at
                        // different milliseconds never overwrite each other.
                        String fileName = "Baby_" + System.currentTimeMillis() + ".png";
                        // The full path is also stored in the shared static
                        // `EditorState.imagePath`.
                        EditorState.imagePath = rootFile.getPath() + File.separator + fileName;
                        File outputFile = new File(EditorState.imagePath);
                        if (!outputFile.exists()) {
                            outputFile.createNewFile();
                        }
                        // Try-with-resources closes the stream even when compress throws. PNG is
                        // lossless, so the quality value 100 has no effect.
                        try (FileOutputStream fos = new FileOutputStream(outputFile)) {
                            collageBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.flush();
                        }
                        // Both the media scanner broadcast and the direct scan request are
                        // issued so the file shows up in the gallery.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outputFile)));
                        addToGallery(ScrapbookActivity.this, new File(EditorState.imagePath));
                        // Reached only after the write and both scan requests, so the flag clears
                        // only once the file has been written.
                        hasFailed = false;
                    }
                } catch (Exception | OutOfMemoryError e) {
                    hasFailed = true;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                hasFailed = true;
            }
            return hasFailed;
        }

        @Override
        public void onPreExecute() {
            // Closes any open panel first, so the main row is showing while the save runs.
            showOptionPanel(null);
            progressLayout.setVisibility(View.VISIBLE);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        }

        @Override
        public void onProgressUpdate(String... progress) {

        }

        @Override
        public void onPostExecute(Boolean success) {
            // Drops the task's reference to the rendered bitmap once the file has been written.
            collageBitmap = null;
            System.gc();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


            if (!hasFailed) {
                startActivity(new Intent(ScrapbookActivity.this, FCPE_SaveActivity.class));
            } else {
                Toast.makeText(ScrapbookActivity.this, "Fail To Save Image!!", Toast.LENGTH_SHORT).show();


            }
            // The progress view hides on both outcomes, after the next screen has been started.
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only modes 1 and 2 get a redraw after the canvas changes size, and other modes leave the
     * background as it is. The background hides, and after 10 ms mode 2 rebuilds the pattern from
     * `lastPatternIndex`, reading the view's size again. `onPatternSelected` then makes the view
     * visible.
     */
    public final void scheduleRefresh() {
        if (this.editMode != 3 && this.editMode != 0) {
            this.backgroundImageView.setVisibility(View.INVISIBLE);
            // The delay gives the new layout params a layout pass before the view size is read.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (editMode == 1) {
                        refreshCanvas();
                    } else if (editMode == 2) {
                        onPatternSelected(lastPatternIndex);
                    }
                }
            }, 10);
        }
    }

    /**
     * Handles a chain of request codes. 111 picks a new background photo, which then goes to the
     * crop screen under 246. 120 picks a sticker photo, which goes to the crop screen under 369.
     * 555 closes this screen. Each step passes the image through the shared `EditorState.bitmap`,
     * not through the intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cropped background comes back here. It replaces `sourceBitmap` and is downscaled and
        // blurred the same way as in onCreate.
        if (requestCode == 246 && resultCode == Activity.RESULT_OK) {
            // A null result means the crop produced no image. The toast shows and the current
            // background stays.
            if (EditorState.bitmap == null) {
                Toast.makeText(this, "Can Not Handle This Image Please Choose another One !!", Toast.LENGTH_LONG).show();
                return;
            }
            blurSeekBar.setProgress(5);
            try {
                this.sourceBitmap = EditorState.bitmap;
            } catch (OutOfMemoryError e) {
                Toast.makeText(ScrapbookActivity.this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // Wider photos are downscaled to the screen width, keeping the ratio: 2160×2880 on a
            // 1080 px screen becomes 1080×1440. Multiplying before dividing keeps integer
            // precision.
            if (this.sourceBitmap.getWidth() > this.screenWidth) {
                int imgWidth = screenWidth;
                int imgHeight = (imgWidth * this.sourceBitmap.getHeight()) / this.sourceBitmap.getWidth();
                sourceBitmap = AssetUtils.resizeBitmap(sourceBitmap, imgWidth, imgHeight);
            }

            // The crop result now lives in `sourceBitmap`, so the static reference is dropped to
            // avoid holding it twice.
            EditorState.bitmap = null;
            System.gc();

            Bitmap blurred = null;
            try {
               blurred = blurBitmap(sourceBitmap,25);

            } catch (Exception e) {
                Toast.makeText(ScrapbookActivity.this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            RequestBuilder<Drawable> thumbBuilder = Glide.with(this).load(blurred);
            thumbBuilder.thumbnail(0.1f);
            thumbBuilder.into(this.originalImageIcon);
            backgroundImageView.setImageBitmap(blurred);
            // Drops any tint and marks blur mode. The tint and pattern picker highlights are then
            // cleared, since the new photo replaces them.
            backgroundImageView.setColorFilter(0);
            editMode = 3;

            if (ColorFilterAdapter.selectedPosition != -1){
                ColorFilterAdapter.selectedPosition = -1;
                colorAdapter.notifyDataSetChanged();
            }


            if (SelectionState.selectedPosition != -1){
                SelectionState.selectedPosition = -1;
                throw null;
            }


            if (PatternAdapter.selectedPosition != -1){
                PatternAdapter.selectedPosition = -1;
                patternAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 369 && resultCode == Activity.RESULT_OK) {
            if (EditorState.bitmap == null) {
                Toast.makeText(this, "Failed To Add Image!", Toast.LENGTH_SHORT).show();
                return;
            }
            addStickerView(EditorState.bitmap);
        } else if (requestCode == 120 && resultCode == Activity.RESULT_OK) {
            try {
                EditorState.imageUri = data.getData();
                if (EditorState.imageUri == null) {
                    Toast.makeText(this, "Failed To Add Image!", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // An IOException is only logged. The null check below then reports the
                    // failure.
                    EditorState.bitmap = AssetUtils.decodeSampledBitmap(this, EditorState.imageUri, screenWidth, screenHeight);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                if (EditorState.bitmap != null) {
                    EditorState.isEdited = true;
                    startActivityForResult(new Intent(this, FCPE_CropImageActivitySqurePic.class), 369);
                } else {
                    Toast.makeText(this, "Fail to add image Sorry!!", Toast.LENGTH_SHORT).show();
                }
                return;
            } catch (Exception e) {
                Toast.makeText(this, "Failed To Add Image!", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (requestCode != 111 || resultCode != Activity.RESULT_OK) {
            if (requestCode == 555 && resultCode == Activity.RESULT_OK) {
                finish();
            }
        } else if (data != null && data.getData() != null) {
            EditorState.imageUri = data.getData();
            EditorState.isEdited = true;
            try {
                EditorState.bitmap = AssetUtils.decodeSampledBitmap(this, EditorState.imageUri, screenWidth, screenHeight);
                if (EditorState.bitmap == null) {
                    Toast.makeText(this, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Can Not Handle This Image Sorry !!", Toast.LENGTH_SHORT).show();
                return;
            }
            if (EditorState.imageUri != null) {
                startActivityForResult(new Intent(this, FCPE_CropImageActivitySqurePic.class), 246);
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen hides the status bar, so the canvas gets the whole display height.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_scapbook);
        this.addImageButton = findViewById(R.id.addImage);

        // Tries ACTION_PICK first and falls back to ACTION_GET_CONTENT when no app handles
        // picking. Both return under 120, the sticker path.
        this.addImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_PICK);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, 120);
                } else {
                    Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    getContentIntent.setType("image/*");
                    startActivityForResult(getContentIntent, 120);
                }
            }
        });
        newGradientButton = findViewById(R.id.newgradient);
        rotateGradientButton = findViewById(R.id.randomgradient);
        progressLayout = findViewById(R.id.progreebarLL);
        slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        // A new gradient uses two random colors with the current direction.
        newGradientButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gradientColors[0] = randomColor();
                gradientColors[1] = randomColor();
                applyGradientBackground(ScrapbookActivity.this);
            }
        });
        rotateGradientButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap turns the gradient 45 degrees clockwise and keeps the current colors.
                if (gradientDirection == 1) {
                    gradientDirection = 2;
                }else if (gradientDirection == 2) {
                    gradientDirection =3;
                }else if (gradientDirection == 3) {
                    gradientDirection = 4;
                }else if (gradientDirection == 4) {
                    gradientDirection = 5;
                }else if (gradientDirection == 5) {
                    gradientDirection = 6;
                }else if (gradientDirection == 6) {
                    gradientDirection = 7;
                }else if (gradientDirection == 7) {
                    gradientDirection = 8;
                }else if (gradientDirection == 8) {
                    gradientDirection = 1;
                }

                ScrapbookActivity.applyGradientBackground(ScrapbookActivity.this);
            }
        });
        this.opacitySeekBar = findViewById(R.id.opacity_seekbar);
        this.hueSeekBar = findViewById(R.id.hue_seekbar);
        this.hueSeekBar.setOnSeekBarChangeListener(new HueSeekListener(this));
        this.opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekListener(this));
        ProgressBar progressBar = findViewById(R.id.progress_bar);
        this.aspectRatioLayout = findViewById(R.id.aspect_ratio_LL);
        this.blurBgLayout = findViewById(R.id.blurbg_LL);
        this.colorLayout = findViewById(R.id.color_LL);
        this.gradientLayout = findViewById(R.id.gradient_LL);
        this.patternLayout = findViewById(R.id.pattern_LL);
        this.cuteBgLayout = findViewById(R.id.cutebg_LL);
        this.adjustLayout = findViewById(R.id.border_color_LL);
        this.blurSeekBar = findViewById(R.id.blurseekbar);
        this.optionLayout = findViewById(R.id.optionLL);
        this.mainOptionLayout = findViewById(R.id.main_optionLL);
        this.addBgImage = findViewById(R.id.addbg);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.addBgImage.setClipToOutline(true);
        }
        // Same picker fallback as the add-image button, but under 111, the background path.
        this.addBgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_PICK);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, 111);
                    return;
                }
                Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
                getContentIntent.setType("image/*");
                startActivityForResult(getContentIntent, 111);
            }
        });
        this.originalImageIcon = findViewById(R.id.original_img_icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.originalImageIcon.setClipToOutline(true);
        }
        this.originalImageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the plain blurred photo at radius 25, as on screen start, and drops any
                // tint.
                backgroundImageView.setColorFilter(0);
                blurSeekBar.setProgress(5);

                backgroundImageView.setImageBitmap(blurBitmap(sourceBitmap,25));

            }
        });
        this.opAdjustLayout = findViewById(R.id.OP_enhance);
        this.opAspectLayout = findViewById(R.id.OP_aspectration);
        this.opBlurLayout = findViewById(R.id.OP_blur);
        this.opColorLayout = findViewById(R.id.OP_color);
        this.opGradientLayout = findViewById(R.id.OP_gradient);
        this.opPatternLayout = findViewById(R.id.OP_patturn);
        this.opBgsLayout = findViewById(R.id.OP_bgs);
        this.backButton = findViewById(R.id.back);
        this.doneButton = findViewById(R.id.done);
        this.saveButton = findViewById(R.id.save);
        this.colorRecycler = findViewById(R.id.colorHV);
        this.patternRecycler = findViewById(R.id.patternHV);
        RecyclerView cuteBgRecycler = findViewById(R.id.cutebgHV);
        this.mainFrame = findViewById(R.id.mainLL);
        this.bririZaLayout = findViewById(R.id.squrepicRL);
        this.closeAdjustButton = findViewById(R.id.closesickeradjust);
        this.clearFilterButton = findViewById(R.id.clearColorFilter);
        // The typed array is read once into an `int[]` and then recycled, as TypedArray requires.
        TypedArray rainbowArray = getApplication().getResources().obtainTypedArray(R.array.rainbow);
        int[] colorArray = new int[rainbowArray.length()];
        for (int i = 0; i < rainbowArray.length(); i++) {
            colorArray[i] = rainbowArray.getColor(i, 0);
        }
        rainbowColors = colorArray;
        rainbowArray.recycle();
        this.colorPicker = findViewById(R.id.horizontalPicker2);
        this.colorPicker.setColors(rainbowColors);
        this.colorPicker.setSelectedColor(rainbowColors[0]);
        this.colorPicker.setOnColorChangedListener(new ColorPickListener(this));

        // The canvas starts as a centered square the full width of the screen, matching the 1:1
        // button highlighted at the end of onCreate.
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        this.bririZaLayout.setLayoutParams(new FrameLayout.LayoutParams(widthPixels, widthPixels, Gravity.CENTER));
        this.backgroundImageView = findViewById(R.id.bgsqureimgview);
        // Tapping the background closes any open panel and removes the sticker border.
        this.backgroundImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionPanel(null);
                deselectSticker();
            }
        });
        this.freeLayout = findViewById(R.id.lll_free);
        this.freeLayout.setOnClickListener(this);
        this.ratio11Layout = findViewById(R.id.lll_1_1);
        this.ratio11Layout.setOnClickListener(this);
        this.ratio34Layout = findViewById(R.id.lll_3_4);
        this.ratio34Layout.setOnClickListener(this);
        this.ratio23Layout = findViewById(R.id.lll_2_3);
        this.ratio23Layout.setOnClickListener(this);
        this.ratio32Layout = findViewById(R.id.lll_3_2);
        this.ratio32Layout.setOnClickListener(this);
        this.ratio43Layout = findViewById(R.id.lll_4_3);
        this.ratio43Layout.setOnClickListener(this);
        this.ratio46Layout = findViewById(R.id.lll_4_6);
        this.ratio46Layout.setOnClickListener(this);
        this.ratio64Layout = findViewById(R.id.lll_6_4);
        this.ratio64Layout.setOnClickListener(this);
        this.ratio916Layout = findViewById(R.id.lll_9_16);
        this.ratio916Layout.setOnClickListener(this);
        this.ratio169Layout = findViewById(R.id.lll_16_9);
        this.ratio169Layout.setOnClickListener(this);
        try {
            this.sourceBitmap = EditorState.bitmap;
        } catch (OutOfMemoryError e) {
            Toast.makeText(ScrapbookActivity.this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // If no photo was handed over in `EditorState.bitmap`, the screen closes at once.
        if (this.sourceBitmap == null) {
            Toast.makeText(this, "Can not Handle This Image Please Choose Another One !!", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // The screen size must be read before the downscale check below uses it.
        this.screenWidth = AssetUtils.getScreenWidth(this);
        this.screenHeight = AssetUtils.getScreenHeight(this);

        if (this.sourceBitmap.getWidth() > this.screenWidth) {
            int imgWidth = screenWidth;
            int imgHeight = (imgWidth * this.sourceBitmap.getHeight()) / this.sourceBitmap.getWidth();
            sourceBitmap = AssetUtils.resizeBitmap(sourceBitmap, imgWidth, imgHeight);
        }

        EditorState.bitmap = null;
        System.gc();
        this.clearFilterButton.setOnClickListener(new ClearFilterClickListener(this));
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.closeAdjustButton.setOnClickListener(new CloseAdjustClickListener(this));
        this.doneButton.setOnClickListener(new DoneClickListener(this));
        this.saveButton.setOnClickListener(new SaveClickListener(this));
        this.opAdjustLayout.setOnClickListener(new AdjustClickListener(this));
        this.opAspectLayout.setOnClickListener(new AspectClickListener(this));
        this.opBlurLayout.setOnClickListener(new BlurClickListener(this));
        this.opColorLayout.setOnClickListener(new ColorClickListener(this));
        this.opGradientLayout.setOnClickListener(new GradientClickListener(this));
        this.opPatternLayout.setOnClickListener(new PatternClickListener(this));
        this.opBgsLayout.setOnClickListener(new BackgroundsClickListener(this));
        try {
            // Each entry is resolved to a plain color int. Entries that are not colors give 0.
            TypedArray colors = getApplication().getResources().obtainTypedArray(R.array.androidcolors);
            int[] tempColors = new int[colors.length()];
            for (int i = 0; i < colors.length(); i++) {
                tempColors[i] = colors.getColor(i, 0);
            }
            colors.recycle();
            androidColors = tempColors;
        } catch (Exception e) {
        }

        // The orientation is `HORIZONTAL`, so both pickers scroll sideways.
        this.colorLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.colorRecycler.setHasFixedSize(true);
        this.colorRecycler.setLayoutManager(this.colorLayoutManager);
        this.colorAdapter = new ColorFilterAdapter(this, androidColors);
        this.colorRecycler.setAdapter(this.colorAdapter);
        this.patternLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.patternRecycler.setHasFixedSize(true);
        this.patternRecycler.setLayoutManager(this.patternLayoutManager);
        this.patternAdapter = new PatternAdapter(this, this.patternDrawables);
        this.patternRecycler.setAdapter(this.patternAdapter);

        // Each move re-blurs `sourceBitmap` on the main thread at radius (progress + 1) × 5, after
        // clearing the tint. Progress 0 gives 5, 2 gives 15 and 4 gives 25.
        this.blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ScrapbookActivity.this.backgroundImageView.setColorFilter(0);
                backgroundImageView.setImageBitmap(blurBitmap(sourceBitmap, (progress+1)*5));


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The screen switches to blur mode and clears the tint and pattern highlights only
                // when the finger lifts.
                editMode = 3;

                if (ColorFilterAdapter.selectedPosition != -1){
                    ColorFilterAdapter.selectedPosition = -1;
                    colorAdapter.notifyDataSetChanged();
                }


                if (SelectionState.selectedPosition != -1){
                    SelectionState.selectedPosition = -1;
                    throw null;
                }


                if (PatternAdapter.selectedPosition != -1){
                    PatternAdapter.selectedPosition = -1;
                    patternAdapter.notifyDataSetChanged();
                }

            }
        });

        Bitmap blurred = null;
        try {
            // The starting background is the 40% copy blurred at radius 25.
            blurred = blurBitmap(sourceBitmap,25);

        } catch (Exception e) {
            Toast.makeText(ScrapbookActivity.this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // One blurred bitmap feeds both the cross-faded background and the thumbnail on the
        // original-image button.
        RequestBuilder<Drawable> backgroundBuilder = Glide.with(this).load(blurred);
        backgroundBuilder.transition(DrawableTransitionOptions.withCrossFade());
        backgroundBuilder.into(this.backgroundImageView);
        RequestBuilder<Drawable> thumbBuilder = Glide.with(this).load(blurred);
        thumbBuilder.thumbnail(0.1f);
        thumbBuilder.into(this.originalImageIcon);
        System.gc();
        this.backgroundImageView.setColorFilter(0);
        // The screen starts with only the main option row showing.
        showOptionPanel(null);
        // scrolls slower than the default smooth scroller
        this.smoothScroller = new LinearSmoothScroller(this) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel: at densityDpi 480 this is 0.625 ms, twelve times
                // the default of 25 / densityDpi.
                return 300.0f / ((float) displayMetrics.densityDpi);
            }
        };
        // The first sticker is added after a delay so that `bririZaLayout` has been laid out.
        // `addStickerView` centers the sticker on the layout's width and height, and both are 0
        // before layout.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addStickerView(sourceBitmap);
            }
        }, 500);
        // Marks 1:1 because the canvas starts as a full-width square.
        highlightRatioButton(ratio11Layout);
    }

    /**
     * `patternIndex` is an index into `patternDrawables` (0..80), not a resource id. It is also kept
     * in `lastPatternIndex` so `scheduleRefresh` can rebuild the same pattern at a new size.
     */
    @Override
    public void onPatternSelected(int patternIndex) {
        // The index is recorded first, so a later ratio change rebuilds this pattern.
        this.lastPatternIndex = patternIndex;
        this.editMode = 2;


        if (ColorFilterAdapter.selectedPosition != -1){
            ColorFilterAdapter.selectedPosition = -1;
            colorAdapter.notifyDataSetChanged();
        }


        if (SelectionState.selectedPosition != -1){
            SelectionState.selectedPosition = -1;
            throw null;
        }

        // Clears any tint so the pattern shows in its own colors.
        this.backgroundImageView.setColorFilter(0);
        try {
            // The tile bitmap is built at the background view's current size. A zero size throws,
            // and the catch shows a toast and closes the screen.
            RequestBuilder<Drawable> builder = Glide.with(this).load(createTiledBitmap(this.patternDrawables[patternIndex], this.backgroundImageView.getWidth(), this.backgroundImageView.getHeight()));
            builder.transition(DrawableTransitionOptions.withCrossFade());

            // Caching is turned off for these one-off bitmaps, so each call shows the bitmap just
            // built.
            builder.apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .into(this.backgroundImageView);

        } catch (Exception | OutOfMemoryError e) {
            Toast.makeText(ScrapbookActivity.this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
        }
        smoothScrollTo(patternIndex,this.patternLayoutManager);
        // `scheduleRefresh` hides the view before calling here, so it is made visible again once
        // loading has started.
        if (this.backgroundImageView.getVisibility() != View.VISIBLE) {
            this.backgroundImageView.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Fills a tiledWidth × tiledHeight ARGB bitmap by drawing one rectangle with a repeating
     * shader of the decoded tile, so the tile repeats from the top-left corner in both directions.
     * On OutOfMemoryError it shows a toast, finishes the screen and returns null.
     */
    public final Bitmap createTiledBitmap(int drawableResId, int tiledWidth, int tiledHeight) {
        Bitmap outBitmap = null;
        Rect rect = new Rect(0, 0, tiledWidth, tiledHeight);
        Paint paint = new Paint();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        Bitmap tileBitmap = BitmapFactory.decodeResource(getResources(), drawableResId, opts);
        // REPEAT is used on both axes, so a tile 200 px wide crosses a 1080 px width 5.4 times and
        // the last copy is cut off.
        BitmapShader shader = new BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setShader(shader);
        try {
            // A width or height of 0 makes `createBitmap` throw IllegalArgumentException. This
            // catch does not take it, so it reaches the caller.
            outBitmap = Bitmap.createBitmap(tiledWidth, tiledHeight, Bitmap.Config.ARGB_8888);
            Canvas rectCanvas = new Canvas(outBitmap);
            rectCanvas.drawRect(rect, paint);
        } catch (OutOfMemoryError e) {
            Toast.makeText(ScrapbookActivity.this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
        }
        return outBitmap;

    }

    /**
     * Multiplies by the system display density and truncates: 200 dp at density 2.75 gives 550 px,
     * and 100 dp at 2.625 gives 262.
     */
    public int dpToPx(Context context, int dp) {
        Resources r = context.getResources();
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Returns a fully opaque color, each channel drawn from 0 to 255.
     */
    public int randomColor() {
        Random rand = new Random();
        int r, g, b;
        r = rand.nextInt(256);
        g = rand.nextInt(256);
        b = rand.nextInt(256);
        return Color.argb(255, r, g, b);
    }


    /**
     * Hides only the border. `selectedSticker` still points at the sticker, so `setStickerColor`
     * keeps acting on it.
     */
    public void deselectSticker() {
        if (this.selectedSticker != null && (this.selectedSticker instanceof StickerView)) {
            ((StickerView) this.selectedSticker).setBorderVisibility(false);
        }
    }


    /**
     * Sets the sticker's hue and the hue bar to 0 before applying the color, so the bar reads 0
     * for the newly colored sticker. With no sticker selected it does nothing, and any exception
     * is swallowed.
     */
    public final void setStickerColor(int color) {
        try {
            if (this.selectedSticker != null && (this.selectedSticker instanceof StickerView)) {
                ((StickerView) this.selectedSticker).setHueProg(0);
                this.hueSeekBar.setProgress(0);
                ((StickerView) this.selectedSticker).setStickerColorFilter(color);
                return;
            }

        } catch (Exception e) {

        }
    }


    @Override
    public void onBackPressed() {
        // An INVISIBLE main row means a panel is open, so back closes that panel instead of asking
        // whether to exit.
        if (mainOptionLayout.getVisibility() == View.INVISIBLE) {
            showOptionPanel(null);
            return;
        }
        // Otherwise a dialog asks for confirmation before leaving.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Are You Sure ?");
        builder.setMessage("Do You Wanna EXIT Without Saving Your Editing ?");
        ExitConfirmListener yesListener = new ExitConfirmListener(this, 0);
        builder.setPositiveButton("Yes", yesListener);
        ExitCancelListener noListener = new ExitCancelListener(this);
        builder.setNegativeButton("No", noListener);


        builder.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the shared editor mode to 4 each time this screen comes back to the foreground,
        // including after the gallery and crop screens.
        EditorState.editorMode = 4;
    }

    @Override
    public void onClick(View view) {
        // Each ratio button highlights itself, resizes the canvas and schedules a background
        // redraw at the new size.
        switch (view.getId()) {
            case R.id.lll_16_9:
                highlightRatioButton(this.ratio169Layout);
                applyAspectRatio(new AspectRatio(16, 9));
                scheduleRefresh();
                return;
            case R.id.lll_1_1:
                highlightRatioButton(this.ratio11Layout);
                applyAspectRatio(new AspectRatio(1, 1));
                scheduleRefresh();
                return;
            case R.id.lll_2_3:
                highlightRatioButton(this.ratio23Layout);
                applyAspectRatio(new AspectRatio(2, 3));
                scheduleRefresh();
                return;
            case R.id.lll_3_2:
                highlightRatioButton(this.ratio32Layout);
                applyAspectRatio(new AspectRatio(3, 2));
                scheduleRefresh();
                return;
            case R.id.lll_3_4:
                highlightRatioButton(this.ratio34Layout);
                applyAspectRatio(new AspectRatio(3, 4));
                scheduleRefresh();
                return;
            case R.id.lll_4_3:
                highlightRatioButton(this.ratio43Layout);
                applyAspectRatio(new AspectRatio(4, 3));
                scheduleRefresh();
                return;
            case R.id.lll_4_6:
                highlightRatioButton(this.ratio46Layout);
                applyAspectRatio(new AspectRatio(4, 6));
                scheduleRefresh();
                return;
            case R.id.lll_6_4:
                highlightRatioButton(this.ratio64Layout);
                applyAspectRatio(new AspectRatio(6, 4));
                scheduleRefresh();
                return;
            case R.id.lll_9_16:
                highlightRatioButton(this.ratio916Layout);
                applyAspectRatio(new AspectRatio(9, 16));
                scheduleRefresh();
                return;
            case R.id.lll_free:
                highlightRatioButton(this.freeLayout);
                // "Free" makes the canvas fill the frame, centered, without calling
                // `scheduleRefresh`. The frame's pixel size is used, as `viewToBitmap` reads it.
                this.bririZaLayout.setLayoutParams(new FrameLayout.LayoutParams(mainFrame.getWidth(), mainFrame.getHeight(), Gravity.CENTER));
                return;
            default:
                return;
        }
    }

    /**
     * Clears the highlight from all ten ratio buttons, then highlights the chosen one. The
     * clearing sits in a try, so the highlight still lands if clearing fails.
     */
    public final void highlightRatioButton(View selectedButton) {
        try {
            this.ratio11Layout.setBackgroundResource(0);
            this.ratio23Layout.setBackgroundResource(0);
            this.ratio32Layout.setBackgroundResource(0);
            this.ratio34Layout.setBackgroundResource(0);
            this.ratio43Layout.setBackgroundResource(0);
            this.ratio46Layout.setBackgroundResource(0);
            this.ratio64Layout.setBackgroundResource(0);
            this.ratio916Layout.setBackgroundResource(0);
            this.ratio169Layout.setBackgroundResource(0);
            this.freeLayout.setBackgroundResource(0);
        } catch (Exception e) {
        }
        selectedButton.setBackgroundResource(R.drawable.gradientbg1);
    }

    /**
     * Draws the view at its layout-param size, which must be explicit pixels: MATCH_PARENT and
     * WRAP_CONTENT are negative and make `createBitmap` throw. The view is laid out again at its
     * current bounds before drawing, so the bitmap shows the canvas and stickers where they sit on
     * screen.
     */
    public Bitmap viewToBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getLayoutParams().width, v.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(c);

        return bitmap;
    }

    /**
     * Shrinks the image to 40% before blurring, so 1080×1440 becomes 432×576, and returns that
     * smaller bitmap. A fixed radius therefore covers more of the original image. A new
     * RenderScript context is created and destroyed on each call.
     */
    public Bitmap blurBitmap(Bitmap bitmap, int radius) {
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(((float) bitmap.getWidth()) * 0.4f), Math.round(((float) bitmap.getHeight()) * 0.4f), false);
        // The output bitmap must match the input allocation in size and format. Copying `scaledBitmap`
        // guarantees that.
        Bitmap outputBitmap = Bitmap.createBitmap(scaledBitmap);
        RenderScript rs = RenderScript.create(this);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, scaledBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        theIntrinsic.setRadius((float) radius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        // forEach writes into the output allocation. copyTo moves the result back into the Java
        // bitmap before the allocations are destroyed.
        tmpOut.copyTo(outputBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        return outputBitmap;
    }


}
