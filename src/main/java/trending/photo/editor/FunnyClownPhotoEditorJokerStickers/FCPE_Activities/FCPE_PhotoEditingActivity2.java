/*
 * Runs a full-screen photo editor: it takes the picture left in EditorState, shows it in a
 * GPU-filtered image view and lets the user stack a beautify lookup, an effect lookup, seven
 * slider adjustments and a rotatable light-leak blend, then place image and text stickers over it
 * and save the result as a PNG. onCreate binds views and listeners, parses three JSON assets once
 * into static lists, builds the tick-marked slider and pins the sticker container to the image
 * view's measured size. Every edit only changes fields and then calls applyFilters, which rebuilds
 * the whole filter group from those fields, so the fields alone decide the rendered look. Each
 * panel pairs working values with saved copies: done copies working to saved, while close and back
 * restore the saved ones and reapply. SaveImageTask swaps in the filtered bitmap, writes the
 * composed frame to a file off the main thread and then opens the save screen, possibly after an
 * interstitial.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppConstants;
import app.common.util.AssetUtils;
import app.editor.callbacks.EditorCallbacks;
import app.editor.picker.EffectsAdapter;
import app.editor.picker.FilterAdapter;
import app.editor.picker.StickerAdapter;
import app.editor.picker.StickerCategoryAdapter;
import app.editor.util.BasePurchaseHelper;
import app.editor.util.EditorState;
import app.prefs.model.EffectItem;
import app.prefs.model.FilterItem;
import app.prefs.model.StickerPack;
import app.sticker.image.StickerInfo;
import app.sticker.image.StickerView;
import app.sticker.text.TextInfo;
import app.sticker.text.TextStickerView;
import app.ui.listeners.AlphaSeekListener;
import app.ui.listeners.DialogChoiceClickListener;
import app.ui.listeners.DialogDismissListener;
import app.ui.listeners.StickerColorPickListener;
import app.ui.listeners.TextColorPickListener;
import app.ui.listeners.HueSeekListener;
import app.ui.listeners.InterstitialLaunchRunnable;
import app.ui.listeners.InterstitialLoadListener;

import com.bumptech.glide.Glide;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_BestStickerArt.TextStickerview.TextActivity;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_MyImageView.CustomImageView;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

import uz.shift.colorpicker.LineColorPicker;

public class FCPE_PhotoEditingActivity2 extends AppCompatActivity
        implements View.OnClickListener, EditorCallbacks {
    /**
     * Static, so the parsed sticker packs outlive this activity and are shared by every later
     * instance; setupRecyclers fills the list only while it is null or empty. addStickerToCanvas
     * indexes it with StickerAdapter.selectedIndex to find the pack a tapped sticker belongs to.
     */
    public static ArrayList<StickerPack> stickerPacks = new ArrayList<>();
    /**
     * Effect lookup items parsed from filterjson.json, kept static like stickerPacks. The list
     * position is the index the editor stores in selectedFilterIndex, and position 0 is handled as
     * no effect: selectFilter loads no bitmap for it and applyFilters skips it.
     */
    public static ArrayList<EffectItem> filterItems = new ArrayList<>();
    /**
     * Light-leak items parsed from lightleak.json; each carries a default blend type that
     * onLightLeakSelected copies into blendType. As with the effect list, position 0 stands for no
     * leak and gets no bitmap.
     */
    public static ArrayList<FilterItem> lightLeakItems = new ArrayList<>();
    public LinearLayout addImageOption;
    public TextView exposureReset;
    public SeekBar textAlphaSeekBar;
    public LinearLayout filterOption;
    public TextView contrastReset;
    public LineColorPicker textColorPicker;
    public LinearLayout adjustOption;
    public TextView sharpnessReset;
    public LinearLayout lightFxOption;
    public TextView temperatureReset;
    public LinearLayout noneOption;
    public LinearLayout stickerOption;
    public TextView highlightReset;
    public LinearLayout foodOption;
    public LinearLayout textOption;
    public TextView shadowReset;
    public LinearLayout landscapeOption;
    public TextView effectInfoView;
    public TextView vignetteReset;
    public LinearLayout portraitOption;
    public TextView saveButton;
    public LinearLayout effectInfoLayout;
    public LinearLayout autoOption;
    public RecyclerView filterRecycler;
    public ImageView closeEffectInfoButton;
    public LinearLayout beautifyLayout;
    public RecyclerView leaksRecycler;
    public TextView flipRealPicButton;
    public ImageView closeBeautifyButton;
    public RecyclerView stickerRecycler;
    public LinearLayout beautyInfoLayout;
    public ImageView doneBeautifyButton;
    public SeekBar filterSeekBar;
    public TextView beautyInfoValue;
    /**
     * Lookup table for the chosen beautify preset, decoded by loadBeautyPreset; applyFilters uses
     * it only while beautyIndex is non-zero.
     */
    public Bitmap beautyBitmap;
    public ImageView backImageView;
    public TextView beautyResetButton;
    public TextView dialogText;
    public CustomImageView mainImageView;
    /**
     * Pixel distance between neighbouring slider tick marks, computed once in setupSlider as a
     * twelfth of the usable width; updateSliderValue multiplies it by the offset from the middle
     * tick to place the value label.
     */
    public int sliderStep;
    public Bitmap saveBitmap;
    public InterstitialAd facebookInterstitial;
    public EffectsAdapter filterAdapter;
    /**
     * Horizontal screen centre in pixels, the label's anchor for the middle tick (progress 6).
     */
    public int sliderCenter;
    public com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitial;
    public FilterAdapter leaksAdapter;
    /**
     * Slider thumb edge length in pixels (30 dp); also the left inset of the first tick and part
     * of the label offset.
     */
    public int sliderThumbSize;
    public StickerAdapter stickerAdapter;
    public SeekBar slider;
    public LinearLayout footerLayout;
    public StickerCategoryAdapter stickerCategoryAdapter;
    public TextView sliderLabel;
    public LinearLayout headerLayout;
    public int screenWidth;
    public RelativeLayout sliderContainer;
    public ImageView closeFilterButton;
    public int screenHeight;
    public ImageView doneFilterButton;
    /**
     * Picture being edited after the screen-width downscale in loadSourceImage; the GPU view
     * renders it filtered while backImageView shows it unfiltered for the hold-to-compare button.
     */
    public Bitmap sourceBitmap;
    public ProgressBar loadingBar;
    public LinearLayoutManager filterLayoutManager;
    public LinearLayoutManager leaksLayoutManager;
    public RecyclerView.SmoothScroller smoothScroller;
    public ImageView closeAdjustButton;
    public LinearLayout adjustLayout;
    public ImageView doneAdjustButton;
    public LinearLayout filterLayout;
    public TextView adjustTitle;
    public LinearLayout stickerLayout;
    public ImageView closeLightLeaksButton;
    public LinearLayout textLayout;
    public ImageView doneLightLeaksButton;
    public LinearLayout lightFxLayout;
    public ImageView contrastIcon;
    /**
     * Light-leak texture blended over the picture; null means no leak, and applyFilters adds the
     * blend filter only when it is set and selectedLeakIndex is non-zero.
     */
    public Bitmap lightLeakBitmap;
    public ImageView clearColorFilterButton;
    public ImageView exposureIcon;
    public TextView stickerCountView;
    public ImageView highlightIcon;
    /**
     * Set once by the light-fx button when its network and VPN check passes; after that the check
     * is no longer run for this activity.
     */
    public boolean vpnCheckPassed;
    public ImageView shadowIcon;
    public RelativeLayout stickerPanel;
    public LinearLayout unlockLayout;
    public ImageView sharpenIcon;
    public FrameLayout stickerViewContainer;
    public LinearLayout progressLayout;
    public ImageView temperatureIcon;
    public FrameLayout mainFrameLayout;
    public Animation slideUpAnimation;
    public ImageView vignetteIcon;
    public SeekBar alphaSeekBar;
    public LinearLayout contrastOption;
    public SeekBar hueSeekBar;
    public TextView titleView;
    public LinearLayout exposureOption;
    /**
     * The image sticker whose border is shown and whose hue, alpha and color the sticker edit
     * panel changes; set by addStickerToCanvas and by a sticker's select callback.
     */
    public View selectedStickerView;
    public ImageView closeStickerAdjustButton;
    public LinearLayout highlightOption;
    /**
     * The text sticker the text editing panel acts on; the alpha bar, color picker and the text or
     * background tabs all go through it.
     */
    public View selectedTextView;
    public ImageView addMoreStickersButton;
    public LinearLayout shadowOption;
    public ImageView closeStickerButton;
    public RelativeLayout stickerEditLayout;
    public LinearLayout sharpenOption;
    public RecyclerView stickerListRecycler;
    public LinearLayout hueLayout;
    public LinearLayout temperatureOption;
    public TextView infoFilterValue;
    public LineColorPicker stickerColorPicker;
    public LinearLayout vignetteOption;
    public TextView infoLightFxValue;
    public LineColorPicker stickerColorPicker2;
    public TextView contrastLabel;
    public TextView infoExposureValue;
    public int[] rainbowColors;
    public ImageView cropButton;
    public TextView exposureLabel;
    public TextView infoContrastValue;
    public int[] rainbowColors2;
    public ImageView backButton;
    public TextView highlightLabel;
    public TextView infoSharpnessValue;
    public int[] rainbowColors3;
    public ImageView rotateLeaksButton;
    public TextView shadowLabel;
    public TextView infoTempValue;
    public LinearLayoutManager stickerLayoutManager;
    public ImageView blenderTypeButton;
    public TextView sharpenLabel;
    public TextView infoHighlightValue;
    public TextView textEditorText;
    public ImageView flipHorizontalButton;
    public TextView temperatureLabel;
    public TextView infoShadowValue;
    public TextView textBgEditorText;
    public ImageView flipVerticalButton;
    public TextView vignetteLabel;
    public TextView infoVignetteValue;
    public RelativeLayout textEditingLayout;
    public LinearLayout beautifyOption;
    public TextView filterResetButton;
    public ImageView closeTextEditingButton;
    public LinearLayout changeImageOption;
    public TextView lightFxResetButton;
    public ImageView clearTextColorButton;
    /**
     * Exposure slider position; 6 is neutral, so applyFilters adds no gamma filter, the info panel
     * shows 0 and the slider label shows progress minus 6.
     */
    public int exposureValue = 6;
    /**
     * Contrast slider position, neutral at 0 unlike exposure and temperature; the same zero-based
     * rule holds for sharpness, highlight, shadow and vignette below.
     */
    public int contrastValue = 0;
    public int sharpnessValue = 0;
    public int highlightValue = 0;
    public int shadowValue = 0;
    public int temperatureValue = 6;
    /**
     * Which value the shared slider edits: 1 exposure, 2 contrast, 3 sharpness, 4 highlight, 5
     * shadow, 6 temperature, 7 vignette. The slider listener and updateSliderValue both branch on
     * it, so it must be set before the slider is moved to a new value.
     */
    public int selectedAdjustType = 0;
    public int vignetteValue = 0;
    /**
     * The saved* fields hold the values last confirmed with done; closing the adjust panel or
     * pressing back copies them over the working values and reapplies, undoing changes made since.
     */
    public int savedContrast = 0;
    public int savedExposure = 6;
    public int savedHighlight = 0;
    public int savedShadow = 0;
    public int savedSharpness = 0;
    public int savedTemperature = 6;
    public int savedVignette = 0;
    /**
     * Position in filterItems of the applied effect; savedFilterIndex is the one restored on close
     * or back.
     */
    public int selectedFilterIndex = 0;
    public int savedFilterIndex = 0;
    /**
     * Beautify preset: 0 none, 1 auto, 2 food, 3 landscape, 4 portrait, matching the indexes
     * loadBeautyPreset decodes and the names the info panel shows.
     */
    public int beautyIndex = 0;
    public int savedBeautyIndex = 0;
    public int selectedLeakIndex = 0;
    public int savedLeakIndex = 0;
    /**
     * Effect lookup intensity, set to seek bar progress divided by 10 (progress 7 gives 0.7);
     * onFilterSelected puts it back to 1 for each newly chosen effect.
     */
    public float filterAlpha = 1.0F;
    public float savedFilterAlpha = 1.0F;
    /**
     * Light-leak orientation in quarter turns: 1 none, 2 for 90, 3 for 180 and 4 for 270 degrees;
     * the rotate button cycles 1, 2, 3, 4, then back to 1.
     */
    public int leakRotation = 1;
    public int savedLeakRotation = 1;
    public boolean flipHorizontal = false;
    public boolean flipVertical = false;
    /**
     * Blend mode for the light leak: 0 overlay, 1 screen, 2 add, 3 color dodge; any other value
     * leaves applyFilters without a blend filter.
     */
    public int blendType = 0;
    public int savedBlendType = 0;
    /**
     * Lookup texture of the current effect, loaded from assets by selectFilter; null while no
     * effect is chosen or when the asset fails to decode.
     */
    public Bitmap filterBitmap = null;
    /**
     * Guard against starting a new filter or leak load before the previous applyFilters finished;
     * the selection callbacks and the intensity bar return early while it is true, and
     * applyFilters clears it at the end.
     */
    public boolean filterBusy = false;
    /**
     * Makes the next applyFilters call skip auto-scrolling the effect and leak lists, so slider
     * moves, flips, rotation and blend changes don't jump the list; applyFilters resets it after
     * each run.
     */
    public boolean suppressScroll = false;
    /**
     * True while the text editor was opened for an existing sticker, so the text result updates
     * the top child of the sticker container instead of adding a new sticker.
     */
    public boolean editingExistingText = false;
    /**
     * Whether the text color picker and alpha bar act on the text itself (true) or on its
     * background (false); switchTextTarget flips it and restyles the two tabs.
     */
    public boolean editingTextColor = true;

    /**
     * Called from the save task's background thread after the PNG is written; the scan request
     * passes no completion callback, so the caller does not learn whether indexing worked.
     */
    public static void insertImageToGallery(FCPE_PhotoEditingActivity2 context, File file) {
        // The media scanner registers the file; the media provider refuses a written DATA column
        // and the wildcard MIME type "image/*".
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
    }

    /**
     * Either shows an interstitial before moving on or moves on right away: with no ad the current
     * activity finishes when adClassName is null, otherwise the given activity is started on top
     * and this one stays open.
     */
    public static void finishOrShowAd(FCPE_PhotoEditingActivity2 a, Class adClassName) {
        // && binds tighter than ||, so this reads as (AdMob ad present and hasAdsEnabled false) or
        // (Facebook ad present, loaded and hasAdsEnabled false); the AdMob branch does not check
        // any loaded state beyond the field being non-null.
        if (a.adMobInterstitial != null && !AppConstants.hasAdsEnabled || a.facebookInterstitial != null && a.facebookInterstitial.isAdLoaded() && !AppConstants.hasAdsEnabled) {
            a.progressLayout.setVisibility(View.VISIBLE);

            a.dialogText.setText(a.getResources().getString(R.string.showinngads));

            // The 500 ms delay lets the progress overlay with its showing-ads text draw before
            // InterstitialLaunchRunnable takes over; onResume hides that overlay again when the
            // user comes back.
            final Handler handler = new Handler();
            handler.postDelayed(new InterstitialLaunchRunnable(a, adClassName), 500);

        } else {
            if (adClassName == null) {
                a.finish();
            } else {
                Intent intent = new Intent(a, adClassName);
                a.startActivity(intent);
            }
        }
    }

    /**
     * Draws a view into a new ARGB bitmap sized from its layout params rather than its measured
     * size, so the view needs explicit pixel sizes; setupCanvasLayout gives mainFrameLayout those,
     * replacing MATCH_PARENT.
     */
    public static Bitmap viewToBitmap(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getLayoutParams().width, view.getLayoutParams().height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(returnedBitmap);
        int left = view.getLeft();
        int top = view.getTop();
        int right = view.getRight();
        int bottom = view.getBottom();
        // Laying the view out again at its current bounds before drawing keeps its children in
        // their present positions in the captured image.
        view.layout(left, top, right, bottom);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Loads the source picture, wires the compare button, then builds the three pickers: effect
     * lookups, light leaks and stickers, each from its static list, parsing the JSON asset first
     * when the list is empty.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupRecyclers() throws IOException {
        // Screen size must be read before loadSourceImage, which downscales the picture to
        // screenWidth; setupSlider later uses the same width.
        screenWidth = AssetUtils.getScreenWidth(this);
        screenHeight = AssetUtils.getScreenHeight(this);
        loadSourceImage();
        // Hold-to-compare: pressing hides the filtered GPU view and the stickers so backImageView,
        // which shows the unfiltered picture, comes through; releasing brings both back and clears
        // selection borders.
        flipRealPicButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mainImageView.setAlpha(1F);
                    stickerViewContainer.setVisibility(View.VISIBLE);
                    clearSelectionBorders();
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mainImageView.setAlpha(0f);
                    stickerViewContainer.setVisibility(View.INVISIBLE);

                }
                // Returning true consumes the down event, which the view needs to go on receiving
                // the matching ACTION_UP that restores the image.
                return true;
            }
        });


//-----------------------------Filter Adapter-----------------------------------------------------------

        if (FCPE_PhotoEditingActivity2.filterItems != null && FCPE_PhotoEditingActivity2.filterItems.size() > 0) {

        } else {
            // Reached only while the static list is null or empty, so the asset is parsed at most
            // once while the list stays non-empty and a later editor reuses the items.
            FCPE_PhotoEditingActivity2.filterItems = new ArrayList<>();

            // Expected shape: a data object whose members are groups, each group holding entries
            // with name, filterlink, thumblink and id; items are appended group by group in the
            // order names() returns.
            String filterJson = AssetUtils.loadAssetText(this, "filterjson.json");
            // A JSONException ends parsing silently and keeps the items added before it, so the
            // list can be partial; if that leaves it non-empty, later opens won't parse again.
            try {
                JSONObject jsonObject = new JSONObject(filterJson);
                jsonObject = jsonObject.getJSONObject("data");
                JSONArray jsonArraySub;
                JSONArray jsonArray = jsonObject.names();
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject groupObject = jsonObject.getJSONObject(jsonArray.getString(i));
                        jsonArraySub = groupObject.names();

                        if (jsonArraySub != null) {
                            // A group with no names ends the outer loop, so later groups are not
                            // read either.
                            for (int j = 0; j < jsonArraySub.length(); j++) {
                                String title = groupObject.getJSONObject(jsonArraySub.getString(j)).getString("name");
                                String filterLink = groupObject.getJSONObject(jsonArraySub.getString(j)).getString("filterlink");
                                String thumbLink = groupObject.getJSONObject(jsonArraySub.getString(j)).getString("thumblink");
                                String id = groupObject.getJSONObject(jsonArraySub.getString(j)).getString("id");


                                // The item's list position becomes its selection index, so the
                                // first entry parsed lands at position 0 and is treated as no
                                // effect by selectFilter and applyFilters.
                                FCPE_PhotoEditingActivity2.filterItems.add(new EffectItem(title, filterLink, thumbLink, id));
                            }
                        } else {
                            break;
                        }
                    }
                }
            } catch (JSONException je) {

            }

        }

        // setHasFixedSize tells RecyclerView that adapter changes don't alter the list's own size,
        // saving relayouts on notifyDataSetChanged.
        filterRecycler.setHasFixedSize(true);

        filterLayoutManager = new LinearLayoutManager(FCPE_PhotoEditingActivity2.this, RecyclerView.HORIZONTAL, false);
        filterRecycler.setLayoutManager(filterLayoutManager);

        filterAdapter = new EffectsAdapter(FCPE_PhotoEditingActivity2.this, FCPE_PhotoEditingActivity2.filterItems);
        filterRecycler.setAdapter(filterAdapter);

        // LinearSmoothScroller reads calculateSpeedPerPixel as milliseconds per pixel; 300 divided
        // by densityDpi is twelve times the library's default of 25, so at 420 dpi each pixel
        // takes about 0.71 ms and a 1000 px scroll about 710 ms.
        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 300f / displayMetrics.densityDpi;
            }
        };

//-----------------------------LightLeak Adapter-----------------------------------------------------------

        if (FCPE_PhotoEditingActivity2.lightLeakItems != null && FCPE_PhotoEditingActivity2.lightLeakItems.size() > 0) {

        } else {
            // Same one-time parse as the effect list; a group with no member names stops the outer
            // loop, and later groups are skipped.
            FCPE_PhotoEditingActivity2.lightLeakItems = new ArrayList<>();

            String lightLeakJson = AssetUtils.loadAssetText(this, "lightleak.json");
            try {
                JSONObject jsonObject = new JSONObject(lightLeakJson);
                jsonObject = jsonObject.getJSONObject("data");
                JSONArray jsonArraySub;
                JSONArray jsonArray = jsonObject.names();
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonArray.getString(i);
                        JSONObject groupObject = jsonObject.getJSONObject(jsonArray.getString(i));
                        jsonArraySub = groupObject.names();

                        String subkeyListText = "subkey list== " + jsonArraySub;

                        if (jsonArraySub != null) {
                            for (int j = 0; j < jsonArraySub.length(); j++) {


                                String name = groupObject.getJSONObject(jsonArraySub.getString(j)).getString("name");
                                String effectlink = groupObject.getJSONObject(jsonArraySub.getString(j)).getString("effectlink");
                                String thumblink = groupObject.getJSONObject(jsonArraySub.getString(j)).getString("thumblink");
                                // The integer read here becomes the item's default blend mode;
                                // onLightLeakSelected copies it into blendType, which applyFilters
                                // maps to overlay, screen, add or color dodge for values 0 to 3.
                                int blendertype = groupObject.getJSONObject(jsonArraySub.getString(j)).getInt("blendertype");
                                String id = groupObject.getJSONObject(jsonArraySub.getString(j)).getString("id");


                                FCPE_PhotoEditingActivity2.lightLeakItems.add(new FilterItem(name, effectlink, thumblink, blendertype, id));
                            }
                        } else {
                            break;
                        }
                    }
                }


            } catch (JSONException je) {

            }

        }

        leaksRecycler.setHasFixedSize(true);

        leaksLayoutManager = new LinearLayoutManager(FCPE_PhotoEditingActivity2.this, RecyclerView.HORIZONTAL, false);
        leaksRecycler.setLayoutManager(leaksLayoutManager);

        leaksAdapter = new FilterAdapter(FCPE_PhotoEditingActivity2.this, FCPE_PhotoEditingActivity2.lightLeakItems);
        leaksRecycler.setAdapter(leaksAdapter);

        // This replaces the scroller built for the effect list; both have the same speed, so from
        // here the effect, leak and sticker-category lists all share this one instance.
        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 300f / displayMetrics.densityDpi;
            }
        };

//-----------------------------Sticker Adapter-----------------------------------------------------------

        if (FCPE_PhotoEditingActivity2.stickerPacks != null && FCPE_PhotoEditingActivity2.stickerPacks.size() > 0) {

        } else {
            // Stickers come from data.main, where each pack gives a display name, a folder, its
            // own JSON file listing sticker files and an icon; unlike the other two lists, any
            // parse error here closes the editor.
            FCPE_PhotoEditingActivity2.stickerPacks = new ArrayList<>();
            // Becomes true only when the main object has member names, and returns to false on any
            // JSON error, so an empty main object also ends in the error toast.
            boolean loaded = false;
            String stickerJson = AssetUtils.loadAssetText(this, "stickers.json");
            try {
                JSONObject jsonObject = new JSONObject(stickerJson);
                jsonObject = jsonObject.getJSONObject("data");
                jsonObject = jsonObject.getJSONObject("main");
                JSONArray jsonArraySub;
                JSONArray jsonArray = jsonObject.names();
                if (jsonArray != null) {
                    loaded = true;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String packName = jsonObject.getJSONObject(jsonArray.getString(i)).getString("name");
                        String packHomeFolderName = jsonObject.getJSONObject(jsonArray.getString(i)).getString("foldername");
                        String packJsonLink = jsonObject.getJSONObject(jsonArray.getString(i)).getString("jsonlink");
                        String mainIcon = jsonObject.getJSONObject(jsonArray.getString(i)).getString("icon");
                        ArrayList<String> packList = new ArrayList<>();
                        try {
                            // The pack file is a JSON array of file names read from
                            // stickers/<jsonlink>; a malformed pack file stops the loop at that
                            // pack.
                            String json = AssetUtils.loadAssetText(this, "stickers/" + packJsonLink);

                            jsonArraySub = new JSONArray(json);
                            for (int j = 0; j < jsonArraySub.length(); j++) {
                                packList.add("stickers/" + packHomeFolderName + "/" + jsonArraySub.get(j).toString());
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            loaded = false;
                            break;
                        }

                        // The pack icon path is built the same way, and the folder and JSON name
                        // are kept alongside the path list.
                        FCPE_PhotoEditingActivity2.stickerPacks.add(new StickerPack(packName, "stickers/" + packHomeFolderName + "/" + mainIcon, packHomeFolderName, packJsonLink, packList));

                    }
                }
            } catch (JSONException je) {
                je.printStackTrace();
                loaded = false;
            }

            // finish only schedules the activity to close; the code below still runs and binds the
            // adapters to whatever packs were parsed.
            if (!loaded) {
                Toast.makeText(this, "Error in stickers ", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        stickerListRecycler.setHasFixedSize(true);

        stickerLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        stickerListRecycler.setLayoutManager(stickerLayoutManager);

        stickerCategoryAdapter = new StickerCategoryAdapter(FCPE_PhotoEditingActivity2.this, FCPE_PhotoEditingActivity2.stickerPacks);
        stickerListRecycler.setAdapter(stickerCategoryAdapter);


        stickerRecycler.setHasFixedSize(true);

        // Stickers of the chosen pack are shown three per row in a vertical grid.
        stickerRecycler.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));

        // Starts on pack 0, matching the static StickerAdapter.selectedIndex default that
        // onDestroy restores.
        stickerAdapter = new StickerAdapter(FCPE_PhotoEditingActivity2.this, 0, FCPE_PhotoEditingActivity2.stickerPacks);
        stickerRecycler.setAdapter(stickerAdapter);

        // Hue and alpha changes for the selected image sticker are handled by the listener
        // classes, which receive this activity.
        hueSeekBar.setOnSeekBarChangeListener(new HueSeekListener(this));
        alphaSeekBar.setOnSeekBarChangeListener(new AlphaSeekListener(this));

    }

    /**
     * Rebuilds the complete GPU filter group from the current fields and hands it to
     * mainImageView, so any field change shows only after this runs. Filters are added in a fixed
     * order: beautify lookup, effect lookup, gamma, contrast, sharpen, highlight and shadow, white
     * balance, vignette, light-leak blend; each later stage works on the earlier output. It also
     * auto-scrolls the visible effect or leak list to keep the selection in view, then clears
     * filterBusy and suppressScroll and hides the loading bar, which callers that set the busy
     * flag rely on.
     */
    public final void applyFilters() {
        GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
        boolean appliedFilter = false;

        // A preset at index 0 or a missing decoded bitmap adds no beautify stage.
        if (beautyIndex != 0) {    // beautify preset
            if (beautyBitmap != null) {
                GPUImageTwoInputFilter beautyFilter = new GPUImageLookupFilter();
                beautyFilter.setBitmap(beautyBitmap);
                filterGroup.addFilter(beautyFilter);
                appliedFilter = true;
            }
        }

        // Runs only when an effect is selected and its lookup decoded; the auto-scroll below is
        // inside this block, so a failed decode also skips scrolling.
        if (selectedFilterIndex != 0) {    // effect filter
            if (filterBitmap != null) {
                GPUImageLookupFilter effectFilter = new GPUImageLookupFilter();
                effectFilter.setBitmap(filterBitmap);

                // GPUImageLookupFilter mixes the looked-up color with the original by this
                // intensity; 1 is the full effect and 0.5 a half mix.
                effectFilter.setIntensity(filterAlpha);

                filterGroup.addFilter(effectFilter);
                appliedFilter = true;
                // The list is scrolled only while the effect panel is on screen and the caller did
                // not ask to keep it still.
                if (!suppressScroll && filterLayout.getVisibility() == View.VISIBLE) {
                    try {
                        // Brings the selection away from the edges: when it sits at or one past
                        // the first visible item the target is one or two items before it, clamped
                        // at 0; when it sits at or one past the last visible item the target is
                        // one or two after. With items 5 to 9 visible, selecting 6 targets 4 and
                        // selecting 10 targets 11.
                        if (filterLayoutManager.findFirstVisibleItemPosition() == selectedFilterIndex) {
                            if (selectedFilterIndex == 0) {
                                smoothScroller.setTargetPosition(0);
                            } else if (selectedFilterIndex == 1) {
                                smoothScroller.setTargetPosition(0);
                            } else {
                                smoothScroller.setTargetPosition(selectedFilterIndex - 1);
                            }
                        } else if (filterLayoutManager.findFirstVisibleItemPosition() + 1 == selectedFilterIndex) {
                            if (selectedFilterIndex == 0) {
                                smoothScroller.setTargetPosition(0);
                            } else if (selectedFilterIndex == 1) {
                                smoothScroller.setTargetPosition(0);
                            } else if (selectedFilterIndex == 2) {
                                smoothScroller.setTargetPosition(selectedFilterIndex - 1);
                            } else {
                                smoothScroller.setTargetPosition(selectedFilterIndex - 2);
                            }
                        } else if (filterLayoutManager.findFirstCompletelyVisibleItemPosition() == selectedFilterIndex) {
                            if (selectedFilterIndex == 0) {
                                smoothScroller.setTargetPosition(0);
                            } else if (selectedFilterIndex == 1) {
                                smoothScroller.setTargetPosition(0);
                            } else {
                                smoothScroller.setTargetPosition(selectedFilterIndex - 1);
                            }
                        } else if (filterLayoutManager.findFirstCompletelyVisibleItemPosition() + 1 == selectedFilterIndex) {
                            if (selectedFilterIndex == 0) {
                                smoothScroller.setTargetPosition(0);
                            } else if (selectedFilterIndex == 1) {
                                smoothScroller.setTargetPosition(0);
                            } else if (selectedFilterIndex == 2) {
                                smoothScroller.setTargetPosition(selectedFilterIndex - 1);
                            } else {
                                smoothScroller.setTargetPosition(selectedFilterIndex - 2);
                            }
                        } else if (filterLayoutManager.findLastVisibleItemPosition() + 1 == selectedFilterIndex) {
                            smoothScroller.setTargetPosition(selectedFilterIndex + 1);
                        } else if (filterLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == selectedFilterIndex) {
                            smoothScroller.setTargetPosition(selectedFilterIndex + 2);
                        } else if (filterLayoutManager.findLastVisibleItemPosition() == selectedFilterIndex) {
                            smoothScroller.setTargetPosition(selectedFilterIndex + 1);
                        } else if (filterLayoutManager.findLastCompletelyVisibleItemPosition() == selectedFilterIndex) {
                            smoothScroller.setTargetPosition(selectedFilterIndex + 1);
                        }
                        // A failed scroll start is ignored, so the filters below are still
                        // applied.
                        try {
                            filterLayoutManager.startSmoothScroll(smoothScroller);
                        } catch (Exception ignored) {

                        }
                    } catch (NumberFormatException ignored) {
                        // scrolling is skipped
                    }

                }
            }
        }

        // The expression reduces to gamma = 1 - (exposureValue - 6) * 0.1: slider 9 gives 0.7,
        // slider 0 gives 1.6 and slider 12 gives 0.4; GPUImage raises each channel to this power,
        // so values under 1 brighten and values over 1 darken.
        if (exposureValue != 6) {
            GPUImageGammaFilter gammaFilter = new GPUImageGammaFilter();
            float expo = (1.0F + (exposureValue - 6) * 0.1F);
            expo = 2.0f - expo;
            gammaFilter.setGamma(expo);
            filterGroup.addFilter(gammaFilter);
            appliedFilter = true;
        }

        // Contrast factor is 1 + value * 0.1, so 5 gives 1.5; at 0 the stage is skipped since a
        // factor of 1 leaves the picture as is.
        if (contrastValue != 0) {
            GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter();
            float contr = (1.0F + contrastValue * 0.1F);
            contrastFilter.setContrast(contr);
            filterGroup.addFilter(contrastFilter);
            appliedFilter = true;
        }


        // Sharpness is value * 0.1, so slider 4 gives 0.4.
        if (sharpnessValue != 0) {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            float shar = (0F + sharpnessValue * 0.1F);
            sharpenFilter.setSharpness(shar);
            filterGroup.addFilter(sharpenFilter);
            appliedFilter = true;
        }

        // One filter covers both sliders: highlights = 1 - h * 0.08 and shadows = s * 0.08, so h =
        // 5 gives 0.6 and s = 5 gives 0.4; with both at 0 the values would be 1 and 0, GPUImage's
        // defaults, so the stage is left out.
        if (highlightValue != 0 || shadowValue != 0) {
            float shiftHighlight = 1.0F - highlightValue * 0.08F;
            float shiftShadow = shadowValue * 0.08F;

            GPUImageHighlightShadowFilter highlightShadowFilter = new GPUImageHighlightShadowFilter();
            highlightShadowFilter.setHighlights(shiftHighlight);
            highlightShadowFilter.setShadows(shiftShadow);
            filterGroup.addFilter(highlightShadowFilter);
            appliedFilter = true;
        }

        // Temperature moves 200 K per step below the middle and 400 K per step above it, around
        // GPUImage's neutral 5000 K: slider 0 gives 3800, 7 gives 5400 and 12 gives 7400.
        if (temperatureValue != 6) {
            int temperatureStep;
            if (temperatureValue < 6) {
                temperatureStep = 200;
            } else {
                temperatureStep = 400;
            }
            GPUImageWhiteBalanceFilter whiteBalanceFilter = new GPUImageWhiteBalanceFilter();
            whiteBalanceFilter.setTemperature((temperatureValue - 6) * temperatureStep + 5000.0F);
            filterGroup.addFilter(whiteBalanceFilter);
            appliedFilter = true;
        }
        // Black vignette centred on the picture, starting at distance 0.30 and ending at 1 - value
        // * 0.01, so slider 20 pulls the end in to 0.8 and darkens nearer the centre.
        if (vignetteValue != 0) {
            PointF centerPointF = new PointF();
            centerPointF.x = 0.5f;
            centerPointF.y = 0.5f;

            GPUImageVignetteFilter vigf = new GPUImageVignetteFilter(centerPointF, new float[]{0.0F, 0.0F, 0.0F}, 0.30F, 1.00F - vignetteValue * 0.01F);
            filterGroup.addFilter(vigf);
            appliedFilter = true;
        }

        // The leak texture is blended onto the result so far using the blendType mode, turned by
        // leakRotation and mirrored by the two flip flags; each mode branch sets the texture
        // rotation the same way.
        if (selectedLeakIndex != 0 && lightLeakBitmap != null) {    // lightleak filter
            GPUImageTwoInputFilter blendFilter = null;
            Rotation rotation270 = Rotation.ROTATION_270, rotation180 = Rotation.ROTATION_180, rotation90 = Rotation.ROTATION_90, rotationNormal = Rotation.NORMAL;

            if (blendType == 0) {
                blendFilter = new GPUImageOverlayBlendFilter();
                blendFilter.setBitmap(lightLeakBitmap);
                if (leakRotation == 1) {
                    blendFilter.setRotation(rotationNormal, flipHorizontal, flipVertical);
                } else if (leakRotation == 2) {
                    blendFilter.setRotation(rotation90, flipHorizontal, flipVertical);
                } else if (leakRotation == 3) {
                    blendFilter.setRotation(rotation180, flipHorizontal, flipVertical);
                } else if (leakRotation == 4) {
                    blendFilter.setRotation(rotation270, flipHorizontal, flipVertical);
                }
            } else if (blendType == 1) {
                blendFilter = new GPUImageScreenBlendFilter();
                blendFilter.setBitmap(lightLeakBitmap);
                if (leakRotation == 1) {
                    blendFilter.setRotation(rotationNormal, flipHorizontal, flipVertical);
                } else if (leakRotation == 2) {
                    blendFilter.setRotation(rotation90, flipHorizontal, flipVertical);
                } else if (leakRotation == 3) {
                    blendFilter.setRotation(rotation180, flipHorizontal, flipVertical);
                } else if (leakRotation == 4) {
                    blendFilter.setRotation(rotation270, flipHorizontal, flipVertical);
                }
            } else if (blendType == 2) {
                blendFilter = new GPUImageAddBlendFilter();
                blendFilter.setBitmap(lightLeakBitmap);
                if (leakRotation == 1) {
                    blendFilter.setRotation(rotationNormal, flipHorizontal, flipVertical);
                } else if (leakRotation == 2) {
                    blendFilter.setRotation(rotation90, flipHorizontal, flipVertical);
                } else if (leakRotation == 3) {
                    blendFilter.setRotation(rotation180, flipHorizontal, flipVertical);
                } else if (leakRotation == 4) {
                    blendFilter.setRotation(rotation270, flipHorizontal, flipVertical);
                }
            } else if (blendType == 3) {
                blendFilter = new GPUImageColorDodgeBlendFilter();
                blendFilter.setBitmap(lightLeakBitmap);
                if (leakRotation == 1) {
                    blendFilter.setRotation(rotationNormal, flipHorizontal, flipVertical);
                } else if (leakRotation == 2) {
                    blendFilter.setRotation(rotation90, flipHorizontal, flipVertical);
                } else if (leakRotation == 3) {
                    blendFilter.setRotation(rotation180, flipHorizontal, flipVertical);
                } else if (leakRotation == 4) {
                    blendFilter.setRotation(rotation270, flipHorizontal, flipVertical);
                }
            }

            // The blend stage is added only inside this block, where blendType has matched one of
            // modes 0 to 3.
            filterGroup.addFilter(blendFilter);
            appliedFilter = true;
            // Same edge-keeping auto-scroll as the effect list, run against the light-leak list
            // while its panel is visible.
            if (!suppressScroll && lightFxLayout.getVisibility() == View.VISIBLE) {
                try {
                    if (leaksLayoutManager.findFirstVisibleItemPosition() == selectedLeakIndex) {
                        if (selectedLeakIndex == 0) {
                            smoothScroller.setTargetPosition(0);
                        } else if (selectedLeakIndex == 1) {
                            smoothScroller.setTargetPosition(0);
                        } else {
                            smoothScroller.setTargetPosition(selectedLeakIndex - 1);
                        }
                    } else if (leaksLayoutManager.findFirstVisibleItemPosition() + 1 == selectedLeakIndex) {
                        if (selectedLeakIndex == 0) {
                            smoothScroller.setTargetPosition(0);
                        } else if (selectedLeakIndex == 1) {
                            smoothScroller.setTargetPosition(0);
                        } else if (selectedLeakIndex == 2) {
                            smoothScroller.setTargetPosition(selectedLeakIndex - 1);
                        } else {
                            smoothScroller.setTargetPosition(selectedLeakIndex - 2);
                        }
                    } else if (leaksLayoutManager.findFirstCompletelyVisibleItemPosition() == selectedLeakIndex) {
                        if (selectedLeakIndex == 0) {
                            smoothScroller.setTargetPosition(0);
                        } else if (selectedLeakIndex == 1) {
                            smoothScroller.setTargetPosition(0);
                        } else {
                            smoothScroller.setTargetPosition(selectedLeakIndex - 1);
                        }
                    } else if (leaksLayoutManager.findFirstCompletelyVisibleItemPosition() + 1 == selectedLeakIndex) {
                        if (selectedLeakIndex == 0) {
                            smoothScroller.setTargetPosition(0);
                        } else if (selectedLeakIndex == 1) {
                            smoothScroller.setTargetPosition(0);
                        } else if (selectedLeakIndex == 2) {
                            smoothScroller.setTargetPosition(selectedLeakIndex - 1);
                        } else {
                            smoothScroller.setTargetPosition(selectedLeakIndex - 2);
                        }
                    } else if (leaksLayoutManager.findLastVisibleItemPosition() + 1 == selectedLeakIndex) {
                        smoothScroller.setTargetPosition(selectedLeakIndex + 1);
                    } else if (leaksLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == selectedLeakIndex) {
                        smoothScroller.setTargetPosition(selectedLeakIndex + 2);
                    } else if (leaksLayoutManager.findLastVisibleItemPosition() == selectedLeakIndex) {
                        smoothScroller.setTargetPosition(selectedLeakIndex + 1);
                    } else if (leaksLayoutManager.findLastCompletelyVisibleItemPosition() == selectedLeakIndex) {
                        smoothScroller.setTargetPosition(selectedLeakIndex + 1);
                    }
                    try {
                        leaksLayoutManager.startSmoothScroll(smoothScroller);
                    } catch (Exception ignored) {

                    }
                } catch (NumberFormatException ignored) {
                    // scrolling is skipped
                }

            }
        }

        // A group is passed only when some stage was added; otherwise a BasePurchaseHelper
        // instance is set, so mainImageView gets a fresh filter object on every call.
        if (appliedFilter) {
            mainImageView.setFilter(filterGroup);
        } else {
            BasePurchaseHelper filter = new BasePurchaseHelper();
            mainImageView.setFilter(filter);
        }

        // Clearing these here ends the busy window opened by onFilterSelected, onLightLeakSelected
        // and bindViews, and restores auto-scrolling for the next call.
        filterBusy = false;
        suppressScroll = false;
        loadingBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Loads the effect lookup for the given list position and reapplies; position 0 drops the
     * lookup, and System.gc only asks the runtime to reclaim the old bitmap.
     */
    public final void selectFilter(int index) {
        if (index != 0) {
            // loadAssetBitmap returns null on a missing asset or out-of-memory, in which case
            // applyFilters leaves the effect out while selectedFilterIndex keeps the new position.
            filterBitmap = loadAssetBitmap(filterItems.get(index).filterLink);
        } else {
            filterBitmap = null;
            System.gc();
        }
        applyFilters();
    }

    /**
     * Leak counterpart of selectFilter: loads the texture for a non-zero position, drops it for 0,
     * then reapplies.
     */
    public final void selectLightLeak(int index) {
        if (index != 0) {
            lightLeakBitmap = loadAssetBitmap(lightLeakItems.get(index).effectLink);
        } else {
            lightLeakBitmap = null;
            System.gc();
        }
        applyFilters();
    }

    /**
     * Fits mainFrameLayout and the sticker container to the image view: the frame first fills its
     * parent, and on the next layout pass both take the image view's measured width and height.
     * Sticker positions and the size of the saved bitmap depend on this, and it is run again after
     * a crop because the new picture's aspect ratio changes the image view's size.
     */
    public final void setupCanvasLayout() {
        RelativeLayout.LayoutParams filterRL = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mainFrameLayout.setLayoutParams(filterRL);
        // Only a live observer can take listeners; if it is dead nothing is resized.
        final ViewTreeObserver vto = mainImageView.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver obs;
                    obs = mainImageView.getViewTreeObserver();
                    // Removing the listener makes the resize happen once per call rather than
                    // after every later layout pass.
                    obs.removeOnGlobalLayoutListener(this);
                    int height = mainImageView.getHeight();
                    int width = mainImageView.getWidth();

                    // the sticker container takes the size of the image view
                    FrameLayout.LayoutParams newParams = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
                    RelativeLayout.LayoutParams set = new RelativeLayout.LayoutParams(width, height);
                    mainFrameLayout.setLayoutParams(set);
                    stickerViewContainer.setLayoutParams(newParams);

                }

            });
        }

    }

    /**
     * Sends nearly all buttons to onClick, which switches on the view id, and attaches the two
     * seek bar listeners that act right away.
     */
    public final void bindClickListeners() {
        cropButton.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        beautifyOption.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        changeImageOption.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        addImageOption.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        filterOption.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        adjustOption.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        lightFxOption.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        stickerOption.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        textOption.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        backButton.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        saveButton.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        effectInfoView.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        rotateLeaksButton.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        flipHorizontalButton.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        flipVerticalButton.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        blenderTypeButton.setOnClickListener(FCPE_PhotoEditingActivity2.this);

        contrastOption.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        exposureOption.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        highlightOption.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        shadowOption.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        sharpenOption.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        temperatureOption.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        vignetteOption.setOnClickListener(FCPE_PhotoEditingActivity2.this);

        // Effect intensity bar: ignored while filterBusy is set, which lets onFilterSelected reset
        // it to 10 without setting off an extra apply.
        filterSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (filterBusy) {

                } else {

                    // Progress 0 to 10 maps to intensity 0 to 1; suppressScroll keeps the effect
                    // list still while the bar is dragged.
                    filterAlpha = (float) (progress / 10f);
                    suppressScroll = true;
                    applyFilters();
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        closeStickerButton.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        stickerCountView.setOnClickListener(FCPE_PhotoEditingActivity2.this);

        beautyResetButton.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        filterResetButton.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        lightFxResetButton.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        exposureReset.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        contrastReset.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        sharpnessReset.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        temperatureReset.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        highlightReset.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        shadowReset.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        vignetteReset.setOnClickListener(FCPE_PhotoEditingActivity2.this);

        effectInfoLayout.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        closeEffectInfoButton.setOnClickListener(FCPE_PhotoEditingActivity2.this);

//        -----------FILTER OPTIONS-----------
        closeFilterButton.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        doneFilterButton.setOnClickListener(FCPE_PhotoEditingActivity2.this);

//        -----------ADJUST OPTIONS-----------
        closeAdjustButton.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        doneAdjustButton.setOnClickListener(FCPE_PhotoEditingActivity2.this);

        //        -----------LIGHTFX OPTIONS-----------
        closeLightLeaksButton.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        doneLightLeaksButton.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        clearColorFilterButton.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        unlockLayout.setOnClickListener(FCPE_PhotoEditingActivity2.this);


//        -----------TEXT OPTIONS-----------
        textEditorText.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        textBgEditorText.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        clearTextColorButton.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        closeTextEditingButton.setOnClickListener(FCPE_PhotoEditingActivity2.this);


        // Sets the alpha of the selected text sticker's text or background, depending on which tab
        // switchTextTarget last chose.
        textAlphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (selectedTextView != null && selectedTextView instanceof TextStickerView) {
                    if (editingTextColor) {
                        ((TextStickerView) selectedTextView).setTextAlpha(progress);
                    } else {
                        ((TextStickerView) selectedTextView).setBgAlpha(progress);
                    }

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        noneOption.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        foodOption.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        landscapeOption.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        portraitOption.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        autoOption.setOnClickListener(FCPE_PhotoEditingActivity2.this);

        closeBeautifyButton.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        doneBeautifyButton.setOnClickListener(FCPE_PhotoEditingActivity2.this);


    }

    /**
     * Finds every view of the layout; this must run first in onCreate, since the listener,
     * recycler and slider setup all work on these fields.
     */
    public final void bindViews() {

        dialogText = findViewById(R.id.dialogText);
        footerLayout = findViewById(R.id.mainfooter);
        headerLayout = findViewById(R.id.mainheader);
        unlockLayout = findViewById(R.id.unlocktouseLL);
        progressLayout = findViewById(R.id.progreebarLL);
        loadingBar = findViewById(R.id.progressBar);
        // The loading bar and filterBusy stay on for the first 1000 ms, so effect and leak taps
        // and the intensity bar are ignored until the posted runnable clears them.
        loadingBar.setVisibility(View.VISIBLE);
        try {
            filterBusy = true;
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingBar.setVisibility(View.GONE);
                    filterBusy = false;
                }
            }, 1000);
        } catch (Exception ignored) {

        }

        closeFilterButton = findViewById(R.id.closefilter);
        doneFilterButton = findViewById(R.id.donefilter);

        doneAdjustButton = findViewById(R.id.doneadjust);
        closeAdjustButton = findViewById(R.id.closeadjust);
        adjustTitle = findViewById(R.id.adjustTextviewTitle);

        doneLightLeaksButton = findViewById(R.id.donelightleaks);
        closeLightLeaksButton = findViewById(R.id.closelightleaks);
        clearColorFilterButton = findViewById(R.id.clearColorFilter);

        stickerRecycler = findViewById(R.id.stickerRecyclerview);
        stickerRecycler.setVisibility(View.VISIBLE);


        adjustLayout = findViewById(R.id.adjustlayout);
        filterLayout = findViewById(R.id.filterlayout);
        stickerLayout = findViewById(R.id.stickerlayout);
        textLayout = findViewById(R.id.textlayout);
        lightFxLayout = findViewById(R.id.lightfxlayout);
        titleView = findViewById(R.id.title_Textview);

        //-------------FOOTER------------------
        cropButton = findViewById(R.id.Op_crop);
        beautifyOption = findViewById(R.id.Op_beautify);
        changeImageOption = findViewById(R.id.Op_changeimage);
        addImageOption = findViewById(R.id.Op_addimage);
        filterOption = findViewById(R.id.Op_filter);
        adjustOption = findViewById(R.id.Op_adjust);
        lightFxOption = findViewById(R.id.Op_lightfx);
        stickerOption = findViewById(R.id.Op_sticker);
        textOption = findViewById(R.id.Op_text);

        backButton = findViewById(R.id.backedit);
        saveButton = findViewById(R.id.saveImage);
        effectInfoView = findViewById(R.id.effectinfo);


        filterRecycler = findViewById(R.id.filterRecyclerview);
        rotateLeaksButton = findViewById(R.id.rotateLeaks);
        flipHorizontalButton = findViewById(R.id.fliphorizontal);
        flipVerticalButton = findViewById(R.id.flipvertical);
        blenderTypeButton = findViewById(R.id.blendertype);

        leaksRecycler = findViewById(R.id.leaksRecyclerview);


        filterSeekBar = findViewById(R.id.filterSeekbar);


        backImageView = findViewById(R.id.backImageview);
        mainImageView = findViewById(R.id.mainImageview);

        slider = findViewById(R.id.sbslider);
        sliderLabel = findViewById(R.id.tvslider);
        sliderContainer = findViewById(R.id.rlslider);

//----------------VIEWS IN ADJUST MENU -----------------
        contrastIcon = findViewById(R.id.ivchangecontrast);
        exposureIcon = findViewById(R.id.ivchangeexposure);
        highlightIcon = findViewById(R.id.ivchangehighlight);
        shadowIcon = findViewById(R.id.ivchangeshadow);
        sharpenIcon = findViewById(R.id.ivchangesharpen);
        temperatureIcon = findViewById(R.id.ivchangetemperature);
        vignetteIcon = findViewById(R.id.ivchangevignette);


        contrastOption = findViewById(R.id.ivchangecontrastLL);
        exposureOption = findViewById(R.id.ivchangeexposureLL);
        highlightOption = findViewById(R.id.ivchangehighlightLL);
        shadowOption = findViewById(R.id.iveditshadowLL);
        sharpenOption = findViewById(R.id.ivchangesharpenLL);
        temperatureOption = findViewById(R.id.ivchangetemperatureLL);
        vignetteOption = findViewById(R.id.ivchangevignetteLL);

        contrastLabel = findViewById(R.id.ivchangecontrastTV);
        exposureLabel = findViewById(R.id.ivchangeexposureTV);
        highlightLabel = findViewById(R.id.ivchangehighlightTV);
        shadowLabel = findViewById(R.id.iveditshadowTV);
        sharpenLabel = findViewById(R.id.ivchangesharpenTV);
        temperatureLabel = findViewById(R.id.ivchangetemperatureTV);
        vignetteLabel = findViewById(R.id.ivchangevignetteTV);


        stickerCountView = findViewById(R.id.stickerscount);
        // While hasAdsEnabled is true the sticker count button stays hidden; onActivityResult
        // hides it the same way after returning from the buy screen.
        if (AppConstants.hasAdsEnabled) {
            stickerCountView.setVisibility(View.INVISIBLE);
        }
        stickerListRecycler = findViewById(R.id.stickerListRecyclerview);
        closeStickerButton = findViewById(R.id.closesticker);
        stickerViewContainer = findViewById(R.id.RL_stickerview);
        stickerPanel = findViewById(R.id.stickerLL);

        hueLayout = findViewById(R.id.hueLL);

        mainFrameLayout = findViewById(R.id.mainFramLayout);

        hueSeekBar = findViewById(R.id.stickerHueBar);
        alphaSeekBar = findViewById(R.id.stickerAlphaBar);

        stickerEditLayout = findViewById(R.id.edistickers);

        //-----------------Sticker Edit Buttons---------------------
        closeStickerAdjustButton = findViewById(R.id.closesickeradjust);
        // These two sticker edit buttons are wired here rather than in bindClickListeners; both
        // lead to onClick.
        closeStickerAdjustButton.setOnClickListener(FCPE_PhotoEditingActivity2.this);
        addMoreStickersButton = findViewById(R.id.addmorestickers);
        addMoreStickersButton.setOnClickListener(FCPE_PhotoEditingActivity2.this);

        beautyInfoLayout = findViewById(R.id.beautyinfoLL);

        beautyInfoValue = findViewById(R.id.infobeautyNO);
        infoFilterValue = findViewById(R.id.infofilterNO);
        infoLightFxValue = findViewById(R.id.infolightfxNO);
        infoExposureValue = findViewById(R.id.infoexposerNO);

        infoContrastValue = findViewById(R.id.infocontrastNO);
        infoSharpnessValue = findViewById(R.id.infosharpnessNO);
        infoTempValue = findViewById(R.id.infotempNO);
        infoHighlightValue = findViewById(R.id.infohighNO);
        infoShadowValue = findViewById(R.id.infoshadowNO);
        infoVignetteValue = findViewById(R.id.infovignetteNO);

        beautyResetButton = findViewById(R.id.infobeautyReset);
        filterResetButton = findViewById(R.id.infofilterReset);
        lightFxResetButton = findViewById(R.id.infoflightfxReset);
        exposureReset = findViewById(R.id.infoexposerReset);
        contrastReset = findViewById(R.id.infocontrastReset);
        sharpnessReset = findViewById(R.id.infosharpnessReset);
        temperatureReset = findViewById(R.id.infotempReset);
        highlightReset = findViewById(R.id.infohighReset);
        shadowReset = findViewById(R.id.infoshadowReset);
        vignetteReset = findViewById(R.id.infovignetteReset);

        effectInfoLayout = findViewById(R.id.editinfoLinearlayout);

        closeEffectInfoButton = findViewById(R.id.closeeffectinfo);
        flipRealPicButton = findViewById(R.id.flipRealpic);

        textEditingLayout = findViewById(R.id.texteditingRL);
        textEditorText = findViewById(R.id.texteditorTV);
        textBgEditorText = findViewById(R.id.textBGeditorTV);
        textAlphaSeekBar = findViewById(R.id.textartAlphaBar);

        clearTextColorButton = findViewById(R.id.cleartextColorFilter);
        closeTextEditingButton = findViewById(R.id.closetextediting);


        beautifyLayout = findViewById(R.id.beaytifyLL);

        noneOption = findViewById(R.id.OP_none);
        foodOption = findViewById(R.id.OP_food);
        landscapeOption = findViewById(R.id.OP_landscape);
        portraitOption = findViewById(R.id.OP_portrait);
        autoOption = findViewById(R.id.OP_auto);

        closeBeautifyButton = findViewById(R.id.closebeautify);
        doneBeautifyButton = findViewById(R.id.donebeautify);


    }

    /**
     * Takes the bitmap handed over in EditorState, scales it down to the screen width when wider,
     * releases the EditorState reference and shows it in both the GPU view and backImageView.
     * Failures show a toast and call finish, which does not stop the method, so later steps rely
     * on their own null checks and catch blocks. screenWidth must already be set, as
     * setupRecyclers does before calling this.
     */
    public final void loadSourceImage() {
        try {
            // Only the reference is read here; the picture itself was put there by the screen that
            // launched this one or by the crop screen.
            Bitmap main = EditorState.bitmap;
            if (main != null) {
                sourceBitmap = main;
            } else {
                Toast.makeText(this, "Can Not Handle This Image. There is Something Wrong !", Toast.LENGTH_LONG).show();
                finish();
            }
        } catch (OutOfMemoryError ou) {
            Toast.makeText(this, "Your Device Has Low Memory Please Clear The Catch Data !!", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        try {
            if (sourceBitmap != null) {
                // Keeps the aspect ratio using integer math with the multiply first: 2160x3840 on
                // a 1080 px wide screen gives 1080 x (3840 * 1080 / 2160) = 1080x1920; narrower
                // pictures are left at their size.
                if (sourceBitmap.getWidth() > screenWidth) {
                    EditorState.bitmap = sourceBitmap = AssetUtils.resizeBitmap(sourceBitmap, screenWidth, (sourceBitmap.getHeight() * screenWidth) / sourceBitmap.getWidth());
                }
            } else {
                Toast.makeText(this, "Something Went Wrong Sorry!!", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        } catch (Exception ee) {
            Toast.makeText(this, "Something Went Wrong Sorry!!", Toast.LENGTH_LONG).show();
            finish();
        }
        // Clearing the handover slot means later flows that need EditorState.bitmap, such as crop,
        // must put the picture back first.
        EditorState.bitmap = null;
        System.gc();
        // This covers both a missing picture and a missing image view; the null access that would
        // follow below is caught and ends in another toast and finish.
        if (sourceBitmap == null || mainImageView == null) {
            Toast.makeText(this, "Can't Handle This Image !!", Toast.LENGTH_SHORT).show();
            finish();
        }
        try {
            // The width-to-height ratio set here is what mainImageView uses to size itself, so it
            // has to be set before the layout request.
            mainImageView.ratio = (float) sourceBitmap.getWidth() / sourceBitmap.getHeight();
            mainImageView.renderView.requestLayout();
            mainImageView.gpuImage.deleteImage();
            mainImageView.setImageBitmap(sourceBitmap);

        } catch (NullPointerException e) {
            Toast.makeText(this, "Can Not Handle This Image !!", Toast.LENGTH_SHORT).show();
            finish();
        }
        // backImageView gets the unfiltered picture: it is what shows through during
        // hold-to-compare, and SaveImageTask temporarily puts the filtered bitmap there.
        Glide
                .with(this)
                .load(sourceBitmap)
                .into(backImageView);

    }

    /**
     * Clears the highlight from all five beautify options and highlights the given one; the view
     * must be one of those five to keep exactly one marked.
     */
    public final void selectBeautyOption(View view) {
        noneOption.setBackgroundResource(0);
        autoOption.setBackgroundResource(0);
        foodOption.setBackgroundResource(0);
        landscapeOption.setBackgroundResource(0);
        portraitOption.setBackgroundResource(0);
        view.setBackgroundResource(R.drawable.gradientbg1);
    }

    /**
     * Hides all twelve panels, then shows either the given one alone with the slide-up animation
     * or, for null, the main header and footer. slideUpAnimation must be loaded first; onCreate
     * loads it just before its first call here.
     */
    public final void showPanel(View toShow) {
        footerLayout.setVisibility(View.GONE);
        beautifyLayout.setVisibility(View.GONE);
        textEditingLayout.setVisibility(View.GONE);
        stickerEditLayout.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);
        stickerPanel.setVisibility(View.GONE);
        effectInfoLayout.setVisibility(View.GONE);
        adjustLayout.setVisibility(View.GONE);
        filterLayout.setVisibility(View.GONE);
        stickerLayout.setVisibility(View.GONE);
        textLayout.setVisibility(View.GONE);
        lightFxLayout.setVisibility(View.GONE);
        // Only the null case brings the header back, so any single panel shown here replaces the
        // header as well as the footer.
        if (toShow == null) {
            footerLayout.setVisibility(View.VISIBLE);
            headerLayout.setVisibility(View.VISIBLE);
            footerLayout.startAnimation(slideUpAnimation);
        } else {
            toShow.startAnimation(slideUpAnimation);
            toShow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the bottom tool panels for a selected sticker while keeping the header: mode 0 also
     * hides the text editing panel when an image sticker is picked, any other mode hides the
     * sticker edit panel when a text sticker is added.
     */
    public final void hideToolbarPanels(int mode) {
        effectInfoLayout.setVisibility(View.GONE);
        footerLayout.setVisibility(View.INVISIBLE);
        headerLayout.setVisibility(View.VISIBLE);
        adjustLayout.setVisibility(View.GONE);
        filterLayout.setVisibility(View.GONE);
        lightFxLayout.setVisibility(View.GONE);
        // The footer is made INVISIBLE rather than GONE, so it keeps its space and the picture
        // above does not move.
        if (mode == 0) {
            textEditingLayout.setVisibility(View.GONE);
        } else {
            stickerEditLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Chooses whether the color picker and alpha bar edit the text (true) or its background
     * (false), loads the selected text sticker's current alpha for that part into the bar, and
     * swaps the two tab styles so the active one is highlighted.
     */
    public final void switchTextTarget(boolean text) {
        if (text) {
            // The flag is set before the bar is moved, because setProgress calls the alpha
            // listener, which reads this flag to pick text or background.
            editingTextColor = true;
            if (selectedTextView != null && selectedTextView instanceof TextStickerView) {
                try {
                    applyTextColor(((TextStickerView) selectedTextView).getTextColor());
                    textAlphaSeekBar.setProgress(((TextStickerView) selectedTextView).getTextAlpha());
                } catch (Exception ignored) {

                }
            }
            textEditorText.setBackgroundResource(R.drawable.ripple_effect_text);
            textBgEditorText.setBackgroundResource(R.drawable.ripple_effect_text_bg_accent);
            try {
                textEditorText.setTextColor(getResources().getColor(R.color.black));
                textBgEditorText.setTextColor(getResources().getColor(R.color.colorAccent));
            } catch (Exception ignored) {

            }

        } else {
            // The flag flips first for the same reason, so the alpha bar update below writes to
            // the background.
            editingTextColor = false;

            if (selectedTextView != null) {
                try {
                    if (selectedTextView instanceof TextStickerView) {
                        applyTextColor(((TextStickerView) selectedTextView).getBgColor());
                        textAlphaSeekBar.setProgress(((TextStickerView) selectedTextView).getBgAlpha());
                    }
                } catch (Exception ignored) {

                }
            }
            textBgEditorText.setBackgroundResource(R.drawable.ripple_effect_text);
            textEditorText.setBackgroundResource(R.drawable.ripple_effect_text_bg_accent);
            try {
                textBgEditorText.setTextColor(getResources().getColor(R.color.black));
                textEditorText.setTextColor(getResources().getColor(R.color.colorAccent));
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Reads three color arrays from resources, one per picker: the first two serve image stickers
     * by type and the third text stickers. Each picker starts on its first color, so an empty
     * array would make the [0] access throw and onCreate's catch would close the editor.
     */
    public final void initColorPickers() {
        TypedArray colorArray = getApplication().getResources().obtainTypedArray(R.array.rainbow);
        int[] colors = new int[colorArray.length()];
        for (int i = 0; i < colorArray.length(); i++) {
            // Entries that are not colors come out as 0 because of the default passed here.
            colors[i] = colorArray.getColor(i, 0);
        }
        rainbowColors = colors;
        // TypedArray must be recycled after use; the colors were copied out first.
        colorArray.recycle();

        TypedArray colorArray2 = getApplication().getResources().obtainTypedArray(R.array.rainbow2);
        int[] colors2 = new int[colorArray2.length()];
        for (int i = 0; i < colorArray2.length(); i++) {
            colors2[i] = colorArray2.getColor(i, 0);
        }
        rainbowColors2 = colors2;
        colorArray2.recycle();

        TypedArray colorArray3 = getApplication().getResources().obtainTypedArray(R.array.rainbow3);
        int[] colors3 = new int[colorArray3.length()];
        for (int i = 0; i < colorArray3.length(); i++) {
            colors3[i] = colorArray3.getColor(i, 0);
        }
        rainbowColors3 = colors3;
        colorArray3.recycle();


        stickerColorPicker = findViewById(R.id.horizontalPicker);
        stickerColorPicker2 = findViewById(R.id.horizontalPicker2);
        textColorPicker = findViewById(R.id.horizontalPicker_text);


        // Both sticker pickers share one listener class; addStickerToCanvas shows only one of them
        // at a time, depending on the sticker's type.
        stickerColorPicker.setColors(rainbowColors);
        stickerColorPicker.setSelectedColor(rainbowColors[0]);
        stickerColorPicker.setOnColorChangedListener(new StickerColorPickListener(this));

        stickerColorPicker2.setColors(rainbowColors2);
        stickerColorPicker2.setSelectedColor(rainbowColors2[0]);
        stickerColorPicker2.setOnColorChangedListener(new StickerColorPickListener(this));

        textColorPicker.setColors(rainbowColors3);
        textColorPicker.setSelectedColor(rainbowColors3[0]);
        textColorPicker.setOnColorChangedListener(new TextColorPickListener(this));

    }

    /**
     * Handles a light-leak tap through EditorCallbacks: ignores it while a previous load is
     * running or when the same position is tapped again, otherwise marks busy, takes the item's
     * default blend mode and loads its texture.
     */
    @Override
    public void onLightLeakSelected(int position) {
        if (filterBusy) {
            return;
        }
        // Tapping the current leak again does nothing, so the blend mode cycled with the blend
        // button is not reset by that tap.
        if (selectedLeakIndex == position) {

            return;
        }
        filterBusy = true;

        loadingBar.setVisibility(View.VISIBLE);

        // Each new leak starts with the blend mode from its JSON entry, replacing any mode picked
        // before with the blend button.
        blendType = lightLeakItems.get(position).blendType;
        selectedLeakIndex = position;
        leaksAdapter.notifyDataSetChanged();
        selectLightLeak(selectedLeakIndex);
    }

    /**
     * Converts dp to pixels with the system display density and truncates: 200 dp at density 2.75
     * gives 550 px.
     */
    public int dpToPx(Context context, int dp) {
        context.getResources();
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Indexes 1 to 4 load the auto, food, landscape and portrait lookup drawables and mark that
     * option. Index 0 marks the none option; it and any other index return false and leave
     * beautyBitmap alone.
     */
    public final boolean loadBeautyPreset(int index) {
        if (index == 1) {
            try {
                beautyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.b_auto);
                selectBeautyOption(autoOption);
                return true;
            } catch (Exception | OutOfMemoryError e2) {
                return false;
            }
        } else if (index == 2) {
            try {
                beautyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.b_food);
                selectBeautyOption(foodOption);
                return true;
            } catch (Exception | OutOfMemoryError e2) {
                return false;
            }
        } else if (index == 3) {
            try {
                beautyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.b_scene);
                selectBeautyOption(landscapeOption);
                return true;
            } catch (Exception | OutOfMemoryError e2) {
                return false;
            }
        } else if (index == 4) {
            try {
                beautyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.b_portrait);
                selectBeautyOption(portraitOption);
                return true;
            } catch (Exception | OutOfMemoryError e2) {
                return false;
            }
        }
        if (index == 0) {
            selectBeautyOption(noneOption);
        }
        return false;
    }

    /**
     * Decodes an asset into a bitmap, returning null when the asset can't be opened or decoding
     * runs out of memory; callers treat null as nothing loaded.
     */
    public Bitmap loadAssetBitmap(String src) {
        AssetManager assetManager = getAssets();
        InputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            inputStream = assetManager.open(src);
            try {
                System.gc();
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (OutOfMemoryError outOfMemoryError) {
                System.gc();
            }
            inputStream.close();
        } catch (IOException e) {

        }
        // When decoding failed the stream has still been closed, since the out-of-memory catch
        // sits inside the outer try.
        return bitmap;
    }

    /**
     * Moves the alpha and hue bars to the selected image sticker's stored values, so the bars edit
     * from where that sticker is.
     */
    public final void syncStickerSliders() {
        if (selectedStickerView instanceof StickerView) {
            alphaSeekBar.setProgress(((StickerView) selectedStickerView).getAlphaProg());

            // The hue bar is moved only for a non-zero hue; at 0 it keeps its current position.
            if (((StickerView) selectedStickerView).getHueProg() != 0) {
                hueSeekBar.setProgress(((StickerView) selectedStickerView).getHueProg());

            }
        }
    }

    /**
     * Handles an effect tap through EditorCallbacks: same busy and repeat guards as the leak
     * handler, then shows the intensity bar for real effects, resets the intensity to full and
     * loads the new lookup.
     */
    @Override
    public void onFilterSelected(int position) {
        if (filterBusy) {
            return;
        }
        if (selectedFilterIndex == position) {
            return;
        }
        // Busy is set before the bar reset below, so the intensity listener skips that setProgress
        // and only selectFilter applies the change.
        filterBusy = true;
        if (position == 0) {
            filterSeekBar.setVisibility(View.INVISIBLE);
        } else {
            filterSeekBar.setVisibility(View.VISIBLE);
        }
        loadingBar.setVisibility(View.VISIBLE);
        filterAlpha = 1f;
        // 10 is full intensity, matching filterAlpha = 1 under the progress / 10 rule.
        filterSeekBar.setProgress(10);
        selectedFilterIndex = position;
        filterAdapter.notifyDataSetChanged();
        selectFilter(selectedFilterIndex);
    }

    /**
     * Requests a new AdMob interstitial only while none is held; what happens to the loaded ad is
     * up to InterstitialLoadListener.
     */
    public final void loadAdmobInterstitial() {
        if (adMobInterstitial == null) {
            AdRequest request = new AdRequest.Builder().build();
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, AppConstants.admobInterstitialId, request, new InterstitialLoadListener(this));
        }
    }

    /**
     * Three cases: an existing ad that has not loaded is asked to load again, no ad yet creates
     * and loads one, and an already loaded ad is left alone.
     */
    public final void loadFacebookInterstitial() {
        if (facebookInterstitial != null && !facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.loadAd();
        } else if (facebookInterstitial == null) {
            InterstitialAd newAd = new InterstitialAd(this, AppConstants.interstitialPlacementId);
            // The field is set before loading, so calls made while this ad is still loading take
            // the reload branch instead of making a second ad.
            facebookInterstitial = newAd;
            newAd.loadAd(newAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // fall back to AdMob when it is not the preferred network
                    if (!AppConstants.preferAdmob) {
                        loadAdmobInterstitial();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            }).build());
        }
    }

    /**
     * Handles a sticker category tap: scrolls the category strip to keep the tapped item off the
     * edges, records it as the current pack and rebuilds the sticker grid for that pack.
     */
    @Override
    public void onStickerCategorySelected(int position) {

        try {
            if (stickerLayoutManager.findFirstVisibleItemPosition() == position) {
                if (position == 0) {
                    smoothScroller.setTargetPosition(0);
                } else if (position == 1) {
                    smoothScroller.setTargetPosition(0);
                } else {
                    smoothScroller.setTargetPosition(position - 1);
                }
            } else if (stickerLayoutManager.findFirstVisibleItemPosition() + 1 == position) {
                if (position == 0) {
                    smoothScroller.setTargetPosition(0);
                } else if (position == 1) {
                    smoothScroller.setTargetPosition(0);
                } else if (position == 2) {
                    smoothScroller.setTargetPosition(position - 1);
                } else {
                    smoothScroller.setTargetPosition(position - 2);
                }
            } else if (stickerLayoutManager.findFirstCompletelyVisibleItemPosition() == position) {
                if (position == 0) {
                    smoothScroller.setTargetPosition(0);
                } else if (position == 1) {
                    smoothScroller.setTargetPosition(0);
                } else {
                    smoothScroller.setTargetPosition(position - 1);
                }
            } else if (stickerLayoutManager.findFirstCompletelyVisibleItemPosition() + 1 == position) {
                if (position == 0) {
                    smoothScroller.setTargetPosition(0);
                } else if (position == 1) {
                    smoothScroller.setTargetPosition(0);
                } else if (position == 2) {
                    smoothScroller.setTargetPosition(position - 1);
                } else {
                    smoothScroller.setTargetPosition(position - 2);
                }
            } else if (stickerLayoutManager.findLastVisibleItemPosition() + 1 == position) {
                smoothScroller.setTargetPosition(position + 1);
            } else if (stickerLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == position) {
                smoothScroller.setTargetPosition(position + 2);
            } else if (stickerLayoutManager.findLastVisibleItemPosition() == position) {
                smoothScroller.setTargetPosition(position + 1);
            } else if (stickerLayoutManager.findLastCompletelyVisibleItemPosition() == position) {
                smoothScroller.setTargetPosition(position + 1);
            }

            try {
                stickerLayoutManager.startSmoothScroll(smoothScroller);
            } catch (Exception ignored) {

            }
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Null Pointer!", Toast.LENGTH_SHORT).show();
        }

        // This static index is what addStickerToCanvas reads to find the pack of a tapped sticker,
        // so it must change together with the grid's adapter.
        StickerAdapter.selectedIndex = position;
        stickerRecycler.setVisibility(View.VISIBLE);

        // A new adapter is made for the chosen pack rather than updating the old one.
        stickerAdapter = new StickerAdapter(FCPE_PhotoEditingActivity2.this, position, FCPE_PhotoEditingActivity2.stickerPacks);
        stickerRecycler.setAdapter(stickerAdapter);
        StickerCategoryAdapter.selectedPosition = position;
        stickerCategoryAdapter.notifyDataSetChanged();

    }

    /**
     * Builds the adjustment slider: a 30 dp thumb, thirteen tick marks spaced evenly across the
     * screen width less a thumb on each side, and a listener that writes the slider value into the
     * field picked by selectedAdjustType and reapplies filters. Needs screenWidth, so it runs
     * after setupRecyclers.
     */
    public final void setupSlider() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.slidersmall);

        // The same size is used for the thumb bitmap and as the tick inset; if it comes out at 90
        // px, each tick is 30 px wide, the ticks sit 120 px from the top and the first starts at x
        // = 75.
        sliderThumbSize = AssetUtils.dpToPx(this, 30.0F);

        slider.setThumb(new BitmapDrawable(getResources(), AssetUtils.resizeBitmap(bitmap, sliderThumbSize, sliderThumbSize)));

        // Halving the mark size centres each tick on its slot: the first tick's left edge is one
        // thumb width minus half a tick.
        int markSize = sliderThumbSize / 3;
        int halfMarkSize = markSize / 2;

        int y = sliderThumbSize + markSize;
        int x = sliderThumbSize - halfMarkSize;

        int centerX = screenWidth / 2;
        sliderCenter = centerX;

        // With a 1080 px screen and a 90 px thumb, 900 px remain and the step is 75, so ticks
        // start at 75, 150 and so on up to 975, and the centre is 540.
        int totalWidth = screenWidth - (sliderThumbSize * 2);
        sliderStep = totalWidth / 12;


        // 13 tick marks along the slider
        for (int i = 0; i < 13; i++) {
            // Each tick is a small ImageView of the same slider bitmap, placed by left and top
            // margins inside the slider container.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(markSize, markSize);
            layoutParams.setMargins((x), y, 0, 0);

            ImageView tickView = new ImageView(this);
            tickView.setLayoutParams(layoutParams);
            tickView.setImageBitmap(bitmap);

            sliderContainer.addView(tickView);
            x = x + sliderStep;


        }
        // Brought to the front so the thumb draws above the ticks added after it.
        slider.bringToFront();
        // Each change, whether from a drag or from updateSliderValue, writes the value into the
        // field for the active adjustment and reapplies filters, and updateSliderValue's own
        // setProgress sets the same value again, so it fires no further change.
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Because the write goes to the field picked by selectedAdjustType, callers must
                // set the type before moving the slider, or the old adjustment would take the new
                // value.
                if (selectedAdjustType == 1) {
                    exposureValue = seekBar.getProgress();
                } else if (selectedAdjustType == 2) {
                    contrastValue = seekBar.getProgress();
                } else if (selectedAdjustType == 3) {
                    sharpnessValue = seekBar.getProgress();
                } else if (selectedAdjustType == 4) {
                    highlightValue = seekBar.getProgress();
                } else if (selectedAdjustType == 5) {
                    shadowValue = seekBar.getProgress();
                } else if (selectedAdjustType == 6) {
                    temperatureValue = seekBar.getProgress();
                } else if (selectedAdjustType == 7) {
                    vignetteValue = seekBar.getProgress();
                }
                // Keeps the label text and its position in step with the thumb.
                updateSliderValue(seekBar.getProgress());
                try {
                    applyFilters();
                } catch (Exception exception) {
                    System.gc();
                }
                if (fromUser) {
                    updateSliderValue(progress);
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

    /**
     * Receives the results of the flows this screen starts. 111 (change image) and 333 (add image)
     * come back from the image picker, decode the picture into EditorState and open the crop
     * screen with 11 or 369; 11 then reloads the main picture and 369 adds the cropped picture as
     * a sticker. 222 returns from the text editor and 323 from the buy screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // After a crop of the main picture, its size may have changed, so the canvas is fitted to
        // the image view again.
        if (resultCode == RESULT_OK && requestCode == 11) {
            loadSourceImage();
            setupCanvasLayout();
        } else if (requestCode == 369 && resultCode == RESULT_OK) {
            // -2 is the marker addStickerToCanvas uses for a picture taken from EditorState rather
            // than from a sticker pack.
            if (EditorState.bitmap != null)
                addStickerToCanvas(-2);
            else
                Toast.makeText(this, "Failed To Add Image!", Toast.LENGTH_SHORT).show();
        } else if (requestCode == 333 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The picked URI is decoded at most at screen size; on a decode error the bitmap stays
            // as it was, and the check below decides whether to crop.
            final String name = EditorState.imagePath = data.getData().toString();
            try {
                EditorState.bitmap = AssetUtils.decodeSampledBitmap(this, Uri.parse(name), screenWidth, screenHeight);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (EditorState.bitmap != null) {
                EditorState.isEdited = true;
                // The crop result comes back under 369, which turns it into a sticker instead of a
                // new main picture.
                Intent intent = new Intent(this, FCPE_CropImageActivitySqurePic.class);
                startActivityForResult(intent, 369);
            } else {
                Toast.makeText(this, "Fail to add image Sorry!!", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 111 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The new main picture goes through the crop screen first and returns under 11, where
            // loadSourceImage picks it up.
            Uri pickedUri = data.getData();
            EditorState.imageUri = pickedUri;
            if (pickedUri != null) {
                try {
                    EditorState.bitmap = AssetUtils.decodeSampledBitmap(this, pickedUri, screenWidth, screenHeight);
                    if (EditorState.bitmap == null) {
                        Toast.makeText(this, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                    Toast.makeText(this, "Image Not Found Please Select Another One !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                EditorState.isEdited = true;
                Intent intent = new Intent(this, FCPE_CropImageActivitySqurePic.class);
                startActivityForResult(intent, 11);
            }
        } else if (resultCode == RESULT_OK && requestCode == 222) {
            // An OK result without data leaves everything unchanged.
            if (data == null) {
                return;
            }
            // Rebuilds the text sticker's state from the editor's extras; any missing key falls
            // back to the default given here, such as a 200 dp square at 0,0.
            Bundle bundle = data.getExtras();
            TextInfo textInfo = new TextInfo();
            textInfo.x = bundle.getInt("X", 0);
            textInfo.y = bundle.getInt("Y", 0);
            textInfo.width = bundle.getInt("wi", (dpToPx(this, 200)));
            textInfo.height = bundle.getInt("he", (dpToPx(this, 200)));
            textInfo.text = bundle.getString("text", "");
            textInfo.fontName = bundle.getString("fontName", "");
            textInfo.textColor = bundle.getInt("tColor", Color.parseColor("#4149b6"));
            textInfo.textAlpha = bundle.getInt("tAlpha", 100);
            textInfo.shadowColor = bundle.getInt("shadowColor", Color.parseColor("#7641b6"));
            textInfo.shadowProg = bundle.getInt("shadowProg", 5);
            textInfo.bgColor = bundle.getInt("bgColor", 0);
            textInfo.bgDrawable = bundle.getString("bgDrawable", "0");
            textInfo.bgAlpha = bundle.getInt("bgAlpha", 255);
            textInfo.rotation = bundle.getFloat("rotation", 0);
            textInfo.fontPosition = bundle.getInt("fontPosition", 0);

            // A fresh view is built on both branches but is added to the container only when a new
            // sticker is made.
            TextStickerView stickerView = new TextStickerView(this);

            // Editing an existing text replaces the info of the last child in the sticker
            // container, which the edit button brought to the top.
            if (editingExistingText) {
                editingExistingText = false;
                ((TextStickerView) stickerViewContainer.getChildAt(stickerViewContainer.getChildCount() - 1)).setTextInfo(textInfo);
            } else {
                clearSelectionBorders();
                stickerViewContainer.addView(stickerView);
                stickerView.setTextInfo(textInfo);
                stickerView.callback = new StickerEventHandler();

                selectedTextView = stickerView;


                stickerView.setBorderVisibility(true);
            }
            // Mode 1 hides the sticker edit panel, and then the text editing panel is shown for
            // the new or edited text.
            hideToolbarPanels(1);
            textEditingLayout.setVisibility(View.VISIBLE);

            // Opening on the text tab loads the sticker's text alpha into the bar.
            switchTextTarget(true);

        } else if (requestCode == 222) {
            // Any non-OK result from the text editor ends an edit in progress and removes
            // selection borders.
            editingExistingText = false;
            clearSelectionBorders();
        } else if (requestCode == 323) {
            // On return from the buy screen the count button is hidden again while hasAdsEnabled
            // is true.
            if (AppConstants.hasAdsEnabled) {
                stickerCountView.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Back closes the open panel, checked in this order: effect info, sticker panels, adjust, text
     * editing, filter, light fx, beautify. Adjust, filter, light fx and beautify restore their
     * saved values the same way their close buttons do, and with no panel open a confirm dialog
     * asks before leaving.
     */
    @Override
    public void onBackPressed() {

        if (effectInfoLayout.getVisibility() == View.VISIBLE) {
            showPanel(null);
        } else {
            // Either sticker panel counts; both close to the main toolbar and clear selection
            // borders.
            if ((stickerPanel.getVisibility() == View.VISIBLE) || (stickerEditLayout.getVisibility() == View.VISIBLE)) {
                clearSelectionBorders();
                showPanel(null);
            } else if (adjustLayout.getVisibility() == View.VISIBLE) {
                showPanel(null);
                contrastValue = savedContrast;
                exposureValue = savedExposure;
                highlightValue = savedHighlight;
                shadowValue = savedShadow;
                sharpnessValue = savedSharpness;
                temperatureValue = savedTemperature;
                vignetteValue = savedVignette;
                applyFilters();

                stickerViewContainer.setVisibility(View.VISIBLE);
            } else if (textEditingLayout.getVisibility() == View.VISIBLE) {
                showPanel(null);
                clearSelectionBorders();
            } else if (filterLayout.getVisibility() == View.VISIBLE) {
                // The same steps as the close-filter button: restore the saved effect and
                // intensity, reload the lookup and mark it in the list.
                showPanel(null);
                filterSeekBar.setVisibility(View.INVISIBLE);

                selectedFilterIndex = savedFilterIndex;
                filterAlpha = savedFilterAlpha;
                filterSeekBar.setProgress((int) (10f * filterAlpha));
                EffectsAdapter.selectedIndex = selectedFilterIndex;
                filterAdapter.notifyDataSetChanged();
                selectFilter(selectedFilterIndex);
                unlockLayout.setVisibility(View.GONE);
                stickerViewContainer.setVisibility(View.VISIBLE);
            } else if (lightFxLayout.getVisibility() == View.VISIBLE) {
                // Same as the close-light-leak button; the texture is dropped first so
                // selectLightLeak reloads it from the asset.
                showPanel(null);
                selectedLeakIndex = savedLeakIndex;
                leakRotation = savedLeakRotation;
                blendType = savedBlendType;
                FilterAdapter.selectedIndex = selectedLeakIndex;
                leaksAdapter.notifyDataSetChanged();
                lightLeakBitmap = null;
                System.gc();
                selectLightLeak(selectedLeakIndex);
                unlockLayout.setVisibility(View.GONE);
                stickerViewContainer.setVisibility(View.VISIBLE);
            } else if (beautifyLayout.getVisibility() == View.VISIBLE) {
                // Restores the saved preset, decoding its lookup again; loadBeautyPreset also
                // marks its option.
                beautyIndex = savedBeautyIndex;
                beautyBitmap = null;
                System.gc();
                loadBeautyPreset(beautyIndex);
                showPanel(null);
                stickerViewContainer.setVisibility(View.VISIBLE);
                applyFilters();
                stickerViewContainer.setVisibility(View.VISIBLE);

            } else {
                // Yes and No are handled by the listener classes; the positive one is given this
                // activity and 0.
                AlertDialog.Builder builder = new AlertDialog.Builder(FCPE_PhotoEditingActivity2.this);
                builder.setTitle("Are You Sure ?");
                builder.setMessage("Do You Wanna EXIT Without Saving Your Editing ?");
                DialogChoiceClickListener yesListener = new DialogChoiceClickListener(FCPE_PhotoEditingActivity2.this, 0);
                builder.setPositiveButton("Yes", yesListener);
                DialogDismissListener noListener = new DialogDismissListener(FCPE_PhotoEditingActivity2.this);
                builder.setNegativeButton("No", noListener);
                // show can throw BadTokenException when the window is already gone; the dialog is
                // then just skipped.
                try {
                    builder.show();
                } catch (WindowManager.BadTokenException ignored) {

                }
            }
        }

    }

    /**
     * Single click handler for the editor's buttons, chosen by view id. Panel openers hide the
     * stickers and show their panel; done buttons copy working values into saved ones; close
     * buttons copy saved back and reapply; info reset buttons zero both copies so a later close
     * cannot bring the old value back.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens on exposure: the type is set before updateSliderValue so the slider listener
            // writes back into exposureValue and not into the previous adjustment.
            case R.id.Op_adjust: {
                clearSelectionBorders();
                stickerViewContainer.setVisibility(View.INVISIBLE);
                adjustTitle.setText(getString(R.string.exposer));
                resetAdjustPanel();
                showPanel(adjustLayout);
                selectedAdjustType = 1;
                highlightAdjustTab(exposureIcon, exposureLabel);
                updateSliderValue(exposureValue);

                exposureOption.setFocusable(true);
            }
            break;

            // The intensity bar is shown only when an effect is applied, matching
            // onFilterSelected.
            case R.id.Op_filter: {
                stickerViewContainer.setVisibility(View.INVISIBLE);
                clearSelectionBorders();
                if (selectedFilterIndex == 0) {
                    filterSeekBar.setVisibility(View.INVISIBLE);
                } else {
                    filterSeekBar.setVisibility(View.VISIBLE);
                }
                resetAdjustPanel();
                showPanel(filterLayout);
            }
            break;

            // The check runs only while it has not passed, the leak list holds exactly 45 items
            // and the network is available; the panel opens whatever the outcome.
            case R.id.Op_lightfx: {
                clearSelectionBorders();
                stickerViewContainer.setVisibility(View.INVISIBLE);
                if (!vpnCheckPassed) {
                    if (FCPE_PhotoEditingActivity2.lightLeakItems != null && FCPE_PhotoEditingActivity2.lightLeakItems.size() == 45 && AppConstants.isNetworkAvailable(this)) {
                        if (AppConstants.isVpnConnected()) {
                            Toast.makeText(this, "Turn Off The VPN!!", Toast.LENGTH_SHORT).show();
                        } else {
                            vpnCheckPassed = true;
                        }
                    }
                }

                resetAdjustPanel();
                showPanel(lightFxLayout);
            }
            break;

            // Opens the sticker picker directly rather than through showPanel, so the header stays
            // visible and the footer keeps its space.
            case R.id.Op_sticker:
            case R.id.addmorestickers: {
                titleView.setText(getString(R.string.pro_stickers));
                clearSelectionBorders();
                stickerEditLayout.setVisibility(View.GONE);
                textEditingLayout.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.VISIBLE);
                effectInfoLayout.setVisibility(View.GONE);
                stickerPanel.startAnimation(slideUpAnimation);
                footerLayout.setVisibility(View.INVISIBLE);
            }
            break;

            // The result returns under 11, which reloads the cropped picture as the main one.
            case R.id.Op_crop:
                clearSelectionBorders();
                EditorState.isEdited = true;
                // The crop screen reads the picture from EditorState, emptied at load.
                EditorState.bitmap = sourceBitmap;
                Intent intent = new Intent(this, FCPE_CropImageActivitySqurePic.class);
                startActivityForResult(intent, 11);
                break;

            // The chosen picture becomes a sticker: the picker returns under 333 and the crop
            // under 369.
            case R.id.Op_addimage: {
                clearSelectionBorders();


                Intent pickIntent = new Intent();
                pickIntent.setType("image/*");
                pickIntent.setAction(Intent.ACTION_PICK);
                pickIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                pickIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Falls back to ACTION_GET_CONTENT when no app handles ACTION_PICK for images,
                // using the same request code.
                if (pickIntent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(pickIntent, 333);
                } else {
                    Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    contentIntent.setType("image/*");
                    startActivityForResult(contentIntent, 333);
                }


            }
            break;

            // Same picker fallback as add image, but with 111, so the picked picture replaces the
            // main one after cropping.
            case R.id.Op_changeimage: {
                clearSelectionBorders();


                Intent pickIntent = new Intent();
                pickIntent.setType("image/*");
                pickIntent.setAction(Intent.ACTION_PICK);
                pickIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                pickIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (pickIntent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(pickIntent, 111);
                } else {
                    Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    contentIntent.setType("image/*");
                    startActivityForResult(contentIntent, 111);
                }


            }
            break;

            case R.id.Op_beautify: {
                stickerViewContainer.setVisibility(View.INVISIBLE);
                clearSelectionBorders();
                showPanel(beautifyLayout);
            }
            break;

            // Opens the text editor with a blank text and a 200 dp box centred in the sticker
            // container; the result comes back under 222.
            case R.id.Op_text: {
                clearSelectionBorders();
                Intent textIntent = new Intent(this, TextActivity.class);

                Bundle bundle = new Bundle();
                // Centred placement: a 1080 px wide container at density 3 gives 540 - 300 = 240
                // px for the left edge.
                bundle.putInt("X", stickerViewContainer.getWidth() / 2 - (dpToPx(this, 100)));
                bundle.putInt("Y", stickerViewContainer.getHeight() / 2 - (dpToPx(this, 100)));

                bundle.putInt("wi", (dpToPx(this, 200)));
                bundle.putInt("he", (dpToPx(this, 200)));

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
                textIntent.putExtras(bundle);
                startActivityForResult(textIntent, 222);
            }
            break;

            // A new task for each save; onPreExecute blocks touches, so a second tap cannot start
            // another save until this one ends.
            case R.id.saveImage: {
                new SaveImageTask().execute(new String[0]);
            }
            break;
            // Returns under 323, where onActivityResult hides the count button again while
            // hasAdsEnabled is true.
            case R.id.stickerscount:
                startActivityForResult(new Intent(this, FCPE_BuyActivity.class), 323);
                break;
            // Fills the effect info panel with the current values: preset and list item names, and
            // each slider relative to its neutral point.
            case R.id.effectinfo: {
                clearSelectionBorders();
                titleView.setText(getString(R.string.effects_info));
                if (beautyIndex == 0) {
                    beautyInfoValue.setText(getResources().getString(R.string.none));
                } else if (beautyIndex == 1) {
                    beautyInfoValue.setText(getResources().getString(R.string.auto));
                } else if (beautyIndex == 2) {
                    beautyInfoValue.setText(getResources().getString(R.string.food));
                } else if (beautyIndex == 3) {
                    beautyInfoValue.setText(getResources().getString(R.string.landscape));
                } else if (beautyIndex == 4) {
                    beautyInfoValue.setText(getResources().getString(R.string.portrait));
                }
                if (selectedFilterIndex == 0) {
                    infoFilterValue.setText("None");
                } else {
                    infoFilterValue.setText(filterItems.get(selectedFilterIndex).name);
                }
                if (selectedLeakIndex == 0) {
                    infoLightFxValue.setText("None");
                } else {
                    infoLightFxValue.setText(lightLeakItems.get(selectedLeakIndex).name);
                }


                // Exposure and temperature are stored with 6 as neutral, so 6 reads 0 and 9 reads
                // 3; the other adjustments are shown as stored.
                if (exposureValue == 6) {
                    infoExposureValue.setText("0");
                } else {
                    infoExposureValue.setText(exposureValue - 6 + "");
                }


                infoContrastValue.setText(contrastValue + "");
                infoSharpnessValue.setText(sharpnessValue + "");

                if (temperatureValue == 6) {
                    infoTempValue.setText("0");
                } else {
                    infoTempValue.setText(temperatureValue - 6 + "");
                }
                infoHighlightValue.setText(highlightValue + "");
                infoShadowValue.setText(shadowValue + "");
                infoVignetteValue.setText(vignetteValue + "");


                effectInfoLayout.setVisibility(View.VISIBLE);
                stickerPanel.setVisibility(View.GONE);
                effectInfoLayout.startAnimation(slideUpAnimation);

                stickerEditLayout.setVisibility(View.GONE);
            }
            break;

            // All three close buttons return to the main toolbar and show the stickers again.
            case R.id.closeeffectinfo:
            case R.id.closesickeradjust:
            case R.id.closesticker: {
                titleView.setText(getString(R.string.photo_editor));
                showPanel(null);
                clearSelectionBorders();
                stickerViewContainer.setVisibility(View.VISIBLE);

            }
            break;

            // Undoes every adjustment since the last done and reapplies.
            case R.id.closeadjust: {
                showPanel(null);
                contrastValue = savedContrast;
                exposureValue = savedExposure;
                highlightValue = savedHighlight;
                shadowValue = savedShadow;
                sharpnessValue = savedSharpness;
                temperatureValue = savedTemperature;
                vignetteValue = savedVignette;
                applyFilters();
                stickerViewContainer.setVisibility(View.VISIBLE);
            }
            break;

            case R.id.closebeautify: {
                beautyIndex = savedBeautyIndex;
                beautyBitmap = null;
                System.gc();
                loadBeautyPreset(beautyIndex);
                showPanel(null);
                stickerViewContainer.setVisibility(View.VISIBLE);
                applyFilters();
            }
            break;

            // Only the index is confirmed; the decoded lookup stays in beautyBitmap as applied.
            case R.id.donebeautify: {
                showPanel(null);
                savedBeautyIndex = beautyIndex;
                stickerViewContainer.setVisibility(View.VISIBLE);
            }
            break;

            // The progress restore happens while filterBusy is false, so the intensity listener
            // reapplies once before selectFilter reloads the saved lookup.
            case R.id.closefilter: {
                showPanel(null);
                filterSeekBar.setVisibility(View.INVISIBLE);

                selectedFilterIndex = savedFilterIndex;
                filterAlpha = savedFilterAlpha;
                filterSeekBar.setProgress((int) (10f * filterAlpha));
                EffectsAdapter.selectedIndex = selectedFilterIndex;
                filterAdapter.notifyDataSetChanged();
                selectFilter(selectedFilterIndex);
                unlockLayout.setVisibility(View.GONE);
                stickerViewContainer.setVisibility(View.VISIBLE);
            }
            break;

            // The texture is dropped before selectLightLeak so the saved leak is decoded again
            // from its asset.
            case R.id.closelightleaks: {
                selectedLeakIndex = savedLeakIndex;
                leakRotation = savedLeakRotation;
                blendType = savedBlendType;
                FilterAdapter.selectedIndex = selectedLeakIndex;
                leaksAdapter.notifyDataSetChanged();
                lightLeakBitmap = null;
                System.gc();
                selectLightLeak(selectedLeakIndex);
                showPanel(null);
                unlockLayout.setVisibility(View.GONE);
                stickerViewContainer.setVisibility(View.VISIBLE);
            }
            break;

            // Confirms the effect and its intensity so close and back return to them.
            case R.id.donefilter: {
                filterSeekBar.setVisibility(View.INVISIBLE);
                showPanel(null);
                savedFilterIndex = selectedFilterIndex;
                savedFilterAlpha = filterAlpha;
                unlockLayout.setVisibility(View.GONE);
                stickerViewContainer.setVisibility(View.VISIBLE);
            }
            break;

            // Confirms all seven adjustments at once.
            case R.id.doneadjust: {
                showPanel(null);
                savedContrast = contrastValue;
                savedExposure = exposureValue;
                savedHighlight = highlightValue;
                savedShadow = shadowValue;
                savedSharpness = sharpnessValue;
                savedTemperature = temperatureValue;
                savedVignette = vignetteValue;
                stickerViewContainer.setVisibility(View.VISIBLE);
            }
            break;

            case R.id.donelightleaks: {
                showPanel(null);
                savedBlendType = blendType;
                savedLeakIndex = selectedLeakIndex;
                savedLeakRotation = leakRotation;
                unlockLayout.setVisibility(View.GONE);
                stickerViewContainer.setVisibility(View.VISIBLE);
            }
            break;


            // Clears the selected image sticker's color, using the picker that belongs to its
            // type; the cast expects an image sticker to be selected, as it is while the sticker
            // edit panel is shown.
            case R.id.clearColorFilter:
                if (((StickerView) selectedStickerView).getComponentInfo().type.equals("STICKER2") || ((StickerView) selectedStickerView).getComponentInfo().type.equals("STICKER3")) {
                    stickerColorPicker.setSelectedColor(0);
                    stickerColorPicker.setSelectedColorPosition(0);
                    setStickerColorFilter(0);
                } else {
                    stickerColorPicker2.setSelectedColor(0);
                    stickerColorPicker2.setSelectedColorPosition(0);
                    setStickerColorFilter(0);
                }
                break;


            case R.id.texteditorTV:
                switchTextTarget(true);
                break;

            case R.id.textBGeditorTV:
                switchTextTarget(false);
                break;

            // Only moves the text picker back to its first color; no color is written to the text
            // sticker here.
            case R.id.cleartextColorFilter:
                textColorPicker.setSelectedColor(rainbowColors3[0]);
                textColorPicker.setSelectedColorPosition(0);


                break;


            case R.id.closetextediting: {
                clearSelectionBorders();
                showPanel(null);
            }
            break;

            // Drops the beautify lookup and reapplies without it.
            case R.id.OP_none: {
                if (beautyIndex != 0) {
                    beautyBitmap = null;
                }
                System.gc();
                beautyIndex = 0;
                applyFilters();
                selectBeautyOption(noneOption);
            }
            break;

            // A new preset is decoded only when it differs from the current one; a failed decode
            // shows a toast and returns, leaving the previous preset applied.
            case R.id.OP_auto:
                if (beautyIndex != 1) {
                    boolean loaded = loadBeautyPreset(1);
                    if (loaded) {

                    } else {
                        Toast.makeText(this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                System.gc();
                beautyIndex = 1;
                applyFilters();
                break;

            case R.id.OP_food:
                if (beautyIndex != 2) {
                    boolean loaded = loadBeautyPreset(2);
                    if (loaded) {

                    } else {
                        Toast.makeText(this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                System.gc();
                beautyIndex = 2;
                applyFilters();
                break;

            case R.id.OP_landscape:
                if (beautyIndex != 3) {
                    boolean loaded = loadBeautyPreset(3);
                    if (loaded) {

                    } else {
                        Toast.makeText(this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                System.gc();
                beautyIndex = 3;
                applyFilters();
                break;

            case R.id.OP_portrait:
                if (beautyIndex != 4) {
                    boolean loaded = loadBeautyPreset(4);
                    if (loaded) {

                    } else {
                        Toast.makeText(this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                System.gc();
                beautyIndex = 4;
                applyFilters();
                break;

            case R.id.backedit: {
                onBackPressed();
            }
            break;

            // Flips and rotation change only how the leak texture is laid over the picture;
            // suppressScroll keeps the leak list where it is during the reapply.
            case R.id.fliphorizontal:
                suppressScroll = true;
                if (flipHorizontal) {
                    flipHorizontal = false;
                } else {
                    flipHorizontal = true;
                }
                applyFilters();
                break;

            case R.id.flipvertical:
                suppressScroll = true;
                if (flipVertical) {
                    flipVertical = false;
                } else {
                    flipVertical = true;
                }
                applyFilters();
                break;
            // Cycles 1, 2, 3, 4 and back to 1, that is 0, 90, 180 and 270 degrees.
            case R.id.rotateLeaks:
                suppressScroll = true;
                if (leakRotation == 1) {
                    leakRotation = 2;
                } else if (leakRotation == 2) {
                    leakRotation = 3;
                } else if (leakRotation == 3) {
                    leakRotation = 4;
                } else if (leakRotation == 4) {
                    leakRotation = 1;
                }
                applyFilters();
                break;
            // Cycles overlay, screen, add and color dodge, then back to overlay.
            case R.id.blendertype:
                suppressScroll = true;

                if (blendType == 0) {
                    blendType = 1;
                } else if (blendType == 1) {
                    blendType = 2;
                } else if (blendType == 2) {
                    blendType = 3;
                } else if (blendType == 3) {
                    blendType = 0;
                }

                applyFilters();
                break;

            // The info reset buttons clear both working and saved values, so the reset holds even
            // if a panel is later closed without done.
            case R.id.infobeautyReset:
                if (beautyIndex == 0) {
                    Toast.makeText(this, "Nothing To Reset !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                beautyIndex = 0;
                savedBeautyIndex = 0;
                beautyInfoValue.setText(getResources().getString(R.string.none));
                selectBeautyOption(noneOption);
                applyFilters();
                break;

            // Resets the effect to none in both copies and unmarks it in the list.
            case R.id.infofilterReset:
                if (selectedFilterIndex == 0) {
                    Toast.makeText(this, "Nothing To Reset !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                selectedFilterIndex = 0;
                savedFilterIndex = 0;
                filterAlpha = 10f;
                savedFilterAlpha = 10f;
                applyFilters();
                infoFilterValue.setText("None");
                EffectsAdapter.selectedIndex = 0;
                filterAdapter.notifyDataSetChanged();

                break;

            // Resets the leak, its rotation and its blend mode in both copies and drops the
            // texture before reapplying.
            case R.id.infoflightfxReset:
                if (selectedLeakIndex == 0) {
                    Toast.makeText(this, "Nothing To Reset !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                selectedLeakIndex = 0;
                savedLeakIndex = 0;
                leakRotation = 1;
                savedLeakRotation = 1;
                savedBlendType = 0;
                blendType = 0;
                lightLeakBitmap = null;
                System.gc();
                applyFilters();
                infoLightFxValue.setText("None");
                FilterAdapter.selectedIndex = 0;
                leaksAdapter.notifyDataSetChanged();

                break;

            // Exposure resets to 6 rather than 0, since 6 is its neutral slider value.
            case R.id.infoexposerReset:
                if (exposureValue == 6) {
                    Toast.makeText(this, "0 Is The Default Value For Exposer !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                exposureValue = 6;
                savedExposure = 6;
                applyFilters();
                infoExposureValue.setText("0");
                break;

            case R.id.infocontrastReset:
                if (contrastValue == 0) {
                    Toast.makeText(this, "0 Is The Default Value For Contrast !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                contrastValue = 0;
                savedContrast = 0;
                applyFilters();
                infoContrastValue.setText("0");
                break;

            case R.id.infosharpnessReset:
                if (sharpnessValue == 0) {
                    Toast.makeText(this, "0 Is The Default Value For Sharpness !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                sharpnessValue = 0;
                savedSharpness = 0;
                applyFilters();
                infoSharpnessValue.setText("0");
                break;

            case R.id.infotempReset:
                if (temperatureValue == 6) {
                    Toast.makeText(this, "0 Is The Default Value For Temperature !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                temperatureValue = 6;
                savedTemperature = 6;
                applyFilters();
                infoTempValue.setText("0");
                break;

            case R.id.infohighReset:
                if (highlightValue == 0) {
                    Toast.makeText(this, "0 Is The Default Value For Highlight !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                highlightValue = 0;
                savedHighlight = 0;
                applyFilters();
                infoHighlightValue.setText("0");
                break;

            case R.id.infoshadowReset:
                if (shadowValue == 0) {
                    Toast.makeText(this, "0 Is The Default Value For Shadow !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                infoShadowValue.setText("0");
                shadowValue = 0;
                savedShadow = 0;
                applyFilters();
                break;

            case R.id.infovignetteReset:
                if (vignetteValue == 0) {
                    Toast.makeText(this, "0 Is The Default Value For Vignette !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                vignetteValue = 0;
                savedVignette = 0;
                applyFilters();
                infoVignetteValue.setText("0");
                break;

            // The adjustment tabs each set the slider type before moving the slider to that
            // adjustment's value, then retitle the panel.
            case R.id.ivchangecontrastLL:
                selectedAdjustType = 2;
                highlightAdjustTab(contrastIcon, contrastLabel);
                updateSliderValue(contrastValue);
                adjustTitle.setText(getString(R.string.contrast));
                break;

            case R.id.ivchangeexposureLL:
                selectedAdjustType = 1;
                highlightAdjustTab(exposureIcon, exposureLabel);
                updateSliderValue(exposureValue);
                adjustTitle.setText(getString(R.string.exposer));
                break;

            case R.id.ivchangehighlightLL:
                selectedAdjustType = 4;
                highlightAdjustTab(highlightIcon, highlightLabel);
                updateSliderValue(highlightValue);
                adjustTitle.setText(getString(R.string.highlight));
                break;

            case R.id.ivchangesharpenLL:
                selectedAdjustType = 3;
                highlightAdjustTab(sharpenIcon, sharpenLabel);
                updateSliderValue(sharpnessValue);
                adjustTitle.setText(getString(R.string.sharpness));
                break;

            case R.id.ivchangetemperatureLL:
                selectedAdjustType = 6;
                highlightAdjustTab(temperatureIcon, temperatureLabel);
                updateSliderValue(temperatureValue);
                adjustTitle.setText(getString(R.string.temperature));
                break;

            // The tab is highlighted first here, but the type is still set before the slider
            // moves, which is the order that matters.
            case R.id.ivchangevignetteLL:
                highlightAdjustTab(vignetteIcon, vignetteLabel);
                selectedAdjustType = 7;
                updateSliderValue(vignetteValue);
                adjustTitle.setText(getString(R.string.vignette));
                break;

            case R.id.iveditshadowLL:
                selectedAdjustType = 5;
                highlightAdjustTab(shadowIcon, shadowLabel);
                updateSliderValue(shadowValue);
                adjustTitle.setText(getString(R.string.shadow));
                break;

            default:
                break;
        }
    }

    /**
     * Sets up the editor in a fixed order: views, listeners, lists and picture, slider, animation,
     * canvas size, main toolbar, color pickers. Any exception in that chain shows a toast and
     * closes the screen.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Full screen hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            setContentView(R.layout.activity_photo_editing2);
        } catch (Exception e) {
            Toast.makeText(this, "Sorry! Something Went Wrong!!", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Interstitials are loaded only when hasAdsEnabled is false and AppConstants.ready is set;
        // preferAdmob chooses which network is tried first.
        if (!AppConstants.hasAdsEnabled && AppConstants.ready) {
            if (AppConstants.preferAdmob) {
                loadAdmobInterstitial();
            } else {
                loadFacebookInterstitial();
            }
        }
        // The order matters: setupSlider uses the screen width setupRecyclers reads, and showPanel
        // needs slideUpAnimation loaded just before it.
        try {
            bindViews();
            bindClickListeners();
            setupRecyclers();
            setupSlider();
            slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
            setupCanvasLayout();
            showPanel(null);
            initColorPickers();
            selectBeautyOption(noneOption);
            // The flag is used once and cleared; when set, the beautify and change-image options
            // and the beautify row of the info panel are hidden.
            if (FCPE_FaceActivity.fromEditor) {
                FCPE_FaceActivity.fromEditor = false;
                beautifyOption.setVisibility(View.GONE);
                changeImageOption.setVisibility(View.GONE);
                beautyInfoLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Toast.makeText(this, "Something Went Wrong!! Sorry!!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Releases the picture reference and puts the adapters' static selection indexes back to 0, so
     * the next editor starts with nothing marked; the static item lists are kept.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        sourceBitmap = null;
        System.gc();
        EffectsAdapter.selectedIndex = 0;
        FilterAdapter.selectedIndex = 0;
        StickerCategoryAdapter.selectedPosition = 0;
        StickerAdapter.selectedIndex = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Marks editor mode 2 in EditorState and hides the progress overlay that finishOrShowAd shows
     * before an ad or the save screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        EditorState.editorMode = 2;
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Resets all seven adjustment icons and labels to the idle look, then marks the given icon and
     * label with the accent color; the label background stays the dark primary color.
     */
    public final void highlightAdjustTab(ImageView icon, TextView label) {
        contrastIcon.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        exposureIcon.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        highlightIcon.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        shadowIcon.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        sharpenIcon.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        temperatureIcon.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        vignetteIcon.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);

        contrastLabel.setTextColor(getResources().getColor(R.color.white));
        contrastLabel.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

        exposureLabel.setTextColor(getResources().getColor(R.color.white));
        exposureLabel.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

        highlightLabel.setTextColor(getResources().getColor(R.color.white));
        highlightLabel.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

        shadowLabel.setTextColor(getResources().getColor(R.color.white));
        shadowLabel.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

        sharpenLabel.setTextColor(getResources().getColor(R.color.white));
        sharpenLabel.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

        temperatureLabel.setTextColor(getResources().getColor(R.color.white));
        temperatureLabel.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

        vignetteLabel.setTextColor(getResources().getColor(R.color.white));
        vignetteLabel.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));


        icon.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
        label.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    /**
     * Hides the borders of the selected text and image stickers; their selection fields keep
     * pointing at them.
     */
    public void clearSelectionBorders() {
        if (selectedTextView != null && selectedTextView instanceof TextStickerView) {
            (((TextStickerView) selectedTextView)).setBorderVisibility(false);
        }
        if (selectedStickerView != null && selectedStickerView instanceof StickerView) {
            (((StickerView) selectedStickerView)).setBorderVisibility(false);
        }
    }

    /**
     * Moves the slider to the given value and places the value label above the matching tick;
     * exposure (1) and temperature (6) show the value minus 6, the others show it unchanged.
     */
    public final void updateSliderValue(int sliderProgress) {
        try {

            // setProgress calls the slider listener when the value differs, which writes it into
            // the active adjustment field and reapplies filters.
            slider.setProgress(sliderProgress);
            if (selectedAdjustType == 1) {
                sliderLabel.setText(String.valueOf(sliderProgress - 6));
            } else if (selectedAdjustType == 2) {
                sliderLabel.setText(String.valueOf(sliderProgress));
            } else if (selectedAdjustType == 3) {
                sliderLabel.setText(String.valueOf(sliderProgress));
            } else if (selectedAdjustType == 4) {
                sliderLabel.setText(String.valueOf(sliderProgress));
            } else if (selectedAdjustType == 5) {
                sliderLabel.setText(String.valueOf(sliderProgress));
            } else if (selectedAdjustType == 6) {
                sliderLabel.setText(String.valueOf(sliderProgress - 6));
            } else if (selectedAdjustType == 7) {
                sliderLabel.setText(String.valueOf(sliderProgress));
            }

            // Left margin = sliderCenter - sliderThumbSize + (value - 6) * sliderStep: with centre
            // 540, thumb 90 and step 75, value 9 gives 675, 0 gives 0 and 12 gives 900.
            RelativeLayout.LayoutParams layoutParamsValueLabel = (RelativeLayout.LayoutParams) sliderLabel.getLayoutParams();
            layoutParamsValueLabel.setMargins((sliderCenter - sliderThumbSize) + ((sliderProgress - 6) * sliderStep), AssetUtils.dpToPx(this, 5.0F), 0, 0);
            sliderLabel.setLayoutParams(layoutParamsValueLabel);


        } catch (Exception exception) {
            System.gc();
            Toast.makeText(this, "Low Memory Detected Please Clear Catch Data !!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Applies a color to the selected image sticker, first resetting its hue and the hue bar to 0
     * so the color is not combined with an earlier hue shift.
     */
    public final void setStickerColorFilter(int filterColor) {
        try {
            // Does nothing unless an image sticker is selected; exceptions from the sticker are
            // swallowed.
            if (selectedStickerView != null && selectedStickerView instanceof StickerView) {
                ((StickerView) selectedStickerView).setHueProg(0);
                hueSeekBar.setProgress(0);
                ((StickerView) selectedStickerView).setStickerColorFilter(filterColor);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Writes the color to the selected text sticker's text or background, following
     * editingTextColor.
     */
    public final void applyTextColor(int newColor) {
        try {
            if (selectedTextView != null && selectedTextView instanceof TextStickerView) {
                if (editingTextColor) {
                    ((TextStickerView) selectedTextView).setTextColor(newColor);
                } else {
                    ((TextStickerView) selectedTextView).setBgColor(newColor);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Adds an image sticker in the middle of the sticker container, selects it, wires its touch
     * callbacks and opens the sticker edit panel with the picker that fits its type. Index -2
     * means the cropped picture in EditorState; any other index is a sticker of the pack in
     * StickerAdapter.selectedIndex.
     */
    @Override
    public void addStickerToCanvas(int stickerIndex) {
        clearSelectionBorders();
        showPanel(null);
        StickerInfo stickerInfo = new StickerInfo();
        // A picked picture gets a 200 dp square; with a 1080x1440 container at density 3 that is
        // 600 px at x = 240, y = 420.
        if (stickerIndex == -2) {
            // The static mode is set before the view is created, so it applies to the view made
            // below.
            StickerView.mode = 1;
            stickerInfo.x = stickerViewContainer.getWidth() / 2 - (dpToPx(this, 100));
            stickerInfo.y = stickerViewContainer.getHeight() / 2 - (dpToPx(this, 100));

            stickerInfo.width = (dpToPx(this, 200));
            stickerInfo.height = (dpToPx(this, 200));
            stickerInfo.rotation = 0;
            stickerInfo.bitmap = EditorState.bitmap;
            stickerInfo.type = "STICKER3";
            // The sticker now holds the bitmap, and the handover slot is cleared so it is not
            // picked up again.
            EditorState.bitmap = null;
            System.gc();
        } else {
            // Pack stickers get a 140 dp square; in the same 1080x1440 container that is 420 px at
            // x = 330, y = 510.
            StickerView.mode = 0;
            stickerInfo.x = stickerViewContainer.getWidth() / 2 - (dpToPx(this, 70));
            stickerInfo.y = stickerViewContainer.getHeight() / 2 - (dpToPx(this, 70));

            stickerInfo.width = (dpToPx(this, 140));
            stickerInfo.height = (dpToPx(this, 140));
            stickerInfo.rotation = 0;
            // Relies on StickerAdapter.selectedIndex naming the pack shown in the grid, which
            // onStickerCategorySelected keeps in step.
            stickerInfo.resPath = "file:///android_asset/" + stickerPacks.get(StickerAdapter.selectedIndex).stickerPaths.get(stickerIndex);
            stickerInfo.type = "STICKER2";
        }

        final StickerView stickerView = new StickerView(this);
        stickerView.setComponentInfo(stickerInfo);
        stickerViewContainer.addView(stickerView);
        // Callbacks of this sticker: selecting it moves the border and the edit controls to it,
        // and the edit panel is hidden during a touch and shown again on release.
        stickerView.listener = new StickerView.StickerListener() {
            @Override
            public void onStickerSelected(View view) {
                // The border and bars move only when another sticker was selected; tapping the
                // selected sticker again keeps them.
                if (selectedStickerView != view) {
                    clearSelectionBorders();
                    selectedStickerView = view;
                    stickerView.setBorderVisibility(true);

                    syncStickerSliders();

                    if (((StickerView) selectedStickerView).getComponentInfo().type.equals("STICKER")) {
                        hueLayout.setVisibility(View.GONE);
                        stickerColorPicker.setVisibility(View.GONE);
                        stickerColorPicker2.setVisibility(View.VISIBLE);
                    } else {
                        hueLayout.setVisibility(View.VISIBLE);
                        stickerColorPicker.setVisibility(View.VISIBLE);
                        stickerColorPicker2.setVisibility(View.GONE);
                    }

                }

                // Opening the edit panel on first selection also hides the text sticker's border,
                // so only one border shows.
                if (stickerEditLayout.getVisibility() == View.GONE) {

                    hideToolbarPanels(0);

                    if (selectedTextView != null && selectedTextView instanceof TextStickerView) {
                        (((TextStickerView) selectedTextView)).setBorderVisibility(false);

                    }
                }

            }

            @Override
            public void onStickerChanged(View view, String stickerType) {

            }

            @Override
            public void onStickerDeleted() {
                showPanel(null);
            }

            // The edit panel comes back after a drag so it never hides the sticker while it is
            // moved.
            @Override
            public void onTouchReleased(View view) {
                if (stickerEditLayout.getVisibility() != View.VISIBLE) {
                    stickerEditLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTouchStarted(View view) {
                if (stickerEditLayout.getVisibility() == View.VISIBLE) {
                    stickerEditLayout.setVisibility(View.INVISIBLE);
                }
            }
        };
        // A new sticker starts selected, with the hue and alpha bars moved to its values.
        selectedStickerView = stickerView;
        stickerView.setBorderVisibility(true);
        syncStickerSliders();

        if (stickerEditLayout.getVisibility() == View.GONE) {

            hideToolbarPanels(0);

            stickerEditLayout.setVisibility(View.VISIBLE);

        }


        // Type STICKER gets the second picker and no hue row; every other type, including the
        // STICKER2 and STICKER3 made above, gets the first picker and the hue row.
        if (((StickerView) selectedStickerView).getComponentInfo().type.equals("STICKER")) {
            hueLayout.setVisibility(View.GONE);
            stickerColorPicker.setVisibility(View.GONE);
            stickerColorPicker2.setVisibility(View.VISIBLE);
        } else {
            hueLayout.setVisibility(View.VISIBLE);
            stickerColorPicker.setVisibility(View.VISIBLE);
            stickerColorPicker2.setVisibility(View.GONE);
        }
    }

    public final void resetAdjustPanel() {

    }

    @Override
    public void onStickerRemoved(int position) {

    }

    @Override
    public void onFrameChanged(int position) {

    }

    /**
     * The callback each new text sticker holds; its edit and delete buttons reach this editor
     * through it.
     */
    public class StickerEventHandler implements TextStickerView.StickerCallback {
        /**
         * Holds the outer editor, the same one the implicit outer reference points to.
         */
        public final FCPE_PhotoEditingActivity2 activity = FCPE_PhotoEditingActivity2.this;
    }

    /**
     * Saves the edited picture in three steps: onPreExecute renders the filtered bitmap into
     * backImageView and blocks touches, doInBackground captures mainFrameLayout into a bitmap and
     * writes it as a PNG, and onPostExecute restores the views and opens the save screen or shows
     * an error.
     */
    @SuppressLint("StaticFieldLeak")
    public class SaveImageTask extends AsyncTask<String, String, Boolean> {


        /**
         * Starts as true, so any path that does not reach a successful write reports a failure.
         */
        public boolean failed = true;

        /**
         * Runs on the main thread after the save, reading the failed field, which holds the same
         * value doInBackground returned.
         */
        @Override
        public void onPostExecute(Boolean result) {
            mainImageView.setVisibility(View.VISIBLE);
            flipRealPicButton.setVisibility(View.VISIBLE);

            // Puts the unfiltered picture back into backImageView for hold-to-compare and drops
            // the captured bitmap.
            Glide.with(FCPE_PhotoEditingActivity2.this).load(sourceBitmap).into(backImageView);
            saveBitmap = null;
            System.gc();
            (getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            // On success the save screen opens through finishOrShowAd with a class, so this
            // activity stays open underneath.
            if (!this.failed) {
                finishOrShowAd(FCPE_PhotoEditingActivity2.this, FCPE_SaveActivity.class);
            } else {
                Toast.makeText(FCPE_PhotoEditingActivity2.this, "Fail To Save Image!!", Toast.LENGTH_SHORT).show();
            }

        }

        /**
         * Runs on the main thread before the save and prepares what gets captured: borders
         * removed, the compare button and intensity bar hidden, and the live GPU view replaced by
         * its filtered bitmap.
         */
        @Override
        public void onPreExecute() {
            clearSelectionBorders();
            flipRealPicButton.setVisibility(View.GONE);
            filterSeekBar.setVisibility(View.INVISIBLE);

            // GPUImage renders the current filter group into a new bitmap, so the capture contains
            // the filtered picture.
            GPUImage gpuImage = mainImageView.getGPUImage();
            Bitmap viewToImage = gpuImage.getBitmapWithFilterApplied();


            // With the GPU view gone, backImageView shows the filtered bitmap in its place;
            // touches stay blocked until onPostExecute clears the flag.
            mainImageView.setVisibility(View.GONE);
            dialogText.setText(getResources().getString(R.string.saving_image));
            progressLayout.setVisibility(View.VISIBLE);
            (getWindow()).setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


            try {

                backImageView.setImageBitmap(viewToImage);
            } catch (Exception exception) {

            }
        }

        @Override
        public void onProgressUpdate(String[] values) {
        }

        /**
         * Captures the frame, then writes it under the app-named folder in external storage; the
         * two branches differ only in creating that folder first. Any exception or out-of-memory
         * error leaves failed set and is reported by onPostExecute.
         */
        @Override
        public Boolean doInBackground(String[] params) {
            try {
                // The capture's size comes from mainFrameLayout's layout params, the pixel size
                // setupCanvasLayout gave it.
                saveBitmap = viewToBitmap(mainFrameLayout);
                try {
                    // The folder is named after the app_name string and sits in the root of
                    // external storage.
                    File imagesFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name));
                    if (!imagesFolder.exists()) {

                        // A failed folder creation ends the save as failed without writing.
                        if (!imagesFolder.mkdirs()) {
                            failed = true;
                        } else {
                            final String fileName = "Saved_" + System.currentTimeMillis() + ".png";

                            // The file name uses the current time in milliseconds, as in
                            // Saved_<millis>.png, and the full path is left in EditorState for the
                            // save screen.
                            EditorState.imagePath = imagesFolder.getPath() + File.separator + fileName;
                            File file = new File(EditorState.imagePath);
                            if (!file.exists()) {
                                file.createNewFile();
                            }
                            try (FileOutputStream ostream = new FileOutputStream(file)) {
                                // PNG is lossless, so the quality value 100 is ignored by
                                // Bitmap.compress.
                                saveBitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                                ostream.flush();
                            }
                            // The media scanner broadcast and the scan request both point the
                            // gallery at the new file, so it shows up without a rescan.
                            FCPE_PhotoEditingActivity2.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                            insertImageToGallery(FCPE_PhotoEditingActivity2.this, new File(EditorState.imagePath));
                            // failed becomes false only after the write and both scan requests ran
                            // without throwing.
                            failed = false;

                        }

                    } else {
                        final String fileName = "Saved_" + System.currentTimeMillis() + ".png";

                        EditorState.imagePath = imagesFolder.getPath() + File.separator + fileName;
                        File file = new File(EditorState.imagePath);
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        try (FileOutputStream ostream = new FileOutputStream(file)) {
                            saveBitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                            ostream.flush();
                        }

                        FCPE_PhotoEditingActivity2.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

                        insertImageToGallery(FCPE_PhotoEditingActivity2.this, new File(EditorState.imagePath));
                        failed = false;
                    }
                } catch (Exception e2) {

                    failed = true;
                } catch (OutOfMemoryError e2) {

                    failed = true;
                }
            } catch (Throwable e) {

                e.printStackTrace();
                failed = true;
            }
            // The return value goes to onPostExecute, which reads the same outcome from the field.
            return failed;
        }
    }
}
