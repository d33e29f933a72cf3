/*
 * Runs the home screen of a photo editor: it binds the tool buttons and footer links, shows a
 * native ad and promoted-app lists, and opens each screen through launchActivity, which may show
 * an interstitial first. State is shared through static AppConstants flags (hasAdsEnabled,
 * preferAdmob, ready and the promo lists) and through this activity's ad fields, which the load
 * methods fill and launchActivity reads. onCreate initialises both ad SDKs and binds all views. If
 * the device is online and no VPN is detected, it starts the native ad chain and the promo list
 * requests. onResume requests interstitials, and onBackPressed either shows a rating dialog or
 * leaves through the exit-ads screen.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import app.ui.adapter.AppListAdapter;
import app.ui.adapter.NewAppsAdapter;
import app.ui.adapter.TrendingAppsAdapter;
import app.ui.callback.AppClickListener;
import app.ui.callback.PromoAppsCallback;
import app.ads.AesCrypto;
import app.ads.FeaturedAppsErrorListener;
import app.ads.FeaturedAppsListener;
import app.ads.MoreAppsErrorListener;
import app.ads.MoreAppsListener;
import app.ads.NewAppsErrorListener;
import app.ads.NewAppsListener;
import app.ads.RemoteConfig;
import app.ads.AppConstants;
import app.ads.TrendingAppsErrorListener;
import app.ads.TrendingAppsListener;
import app.prefs.RatePrefsHelper;
import app.editor.util.EditorState;
import app.ui.listeners.AdsInitListener;
import app.ui.listeners.HideViewRunnable;
import app.ui.listeners.MainInterstitialLoadCallback;
import app.ui.listeners.GmsNativeAdLoadedListener;
import app.ui.listeners.InstaPicTouchListener;
import app.ui.listeners.HideOverlayClickListener;
import app.ui.listeners.OpenCollectionClickListener;
import app.ui.listeners.CollectionTouchListener;
import app.ui.listeners.ExitDialogClickListener;
import app.ui.listeners.PhotoEditorTouchListener;
import app.ui.listeners.PhotoFrameTouchListener;
import app.ui.listeners.MainPrivacyClickListener;
import app.ui.listeners.MainRateClickListener;
import app.ui.listeners.MainRateCloseClickListener;
import app.ui.listeners.FeedbackClickListener;
import app.ui.listeners.MainRateYesClickListener;
import app.ui.listeners.ScrapbookTouchListener;
import app.ui.listeners.SeeMoreFeaturesClickListener;
import app.ui.listeners.FirstAppsClickListener;
import app.ui.listeners.SeeMoreLatestAppsClickListener;
import app.ui.listeners.ShareBannerClickListener;
import app.ui.listeners.WpStatusTouchListener;
import app.ui.listeners.UpdateNowClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPEHomeProductsAsAds.Activities.FCPE_ExitAdAppsActivity;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPEHomeProductsAsAds.NativeLoader;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_WpStatusSaver.WpActivity;

/**
 * Implements PromoAppsCallback through the refresh and onMoreAppsLoaded methods, and
 * AppClickListener through openUrl, so this activity itself is the object that
 * remoteConfig.callback is set to in onCreate.
 */
public class FCPE_MainActivity extends AppCompatActivity implements PromoAppsCallback, AppClickListener {
    /**
     * Static, so it outlives this activity and stays false for the rest of the process once
     * onCreate has run the two-second loading overlay. Recreating the activity does not show that
     * overlay again.
     */
    public static boolean isFirstLaunch = true;
    public ImageView photoFrameButton, photoEditorButton,
            instaPicButton, scrapbookButton, wpStatusButton,
            myCreationButton, buyNowButton, settingButton;
    public RemoteConfig remoteConfig;
    public LinearLayout newAppsLayout, firstAppsLayout, trendingAppsLayout, noUpdatesLayout, updateAppLayout;
    public LinearLayout myCreationLayout, shareLayout, rateLayout, policyLayout, loadingBar;
    public RecyclerView newAppsRecycler, firstAppRecycler, trendingAppsRecycler;
    public TextView seeMoreAppFeatures, seeMoreLatestApps, seeMoreFirstApps;
    public com.google.android.gms.ads.nativead.NativeAd gmsNativeAd;
    public Button updateNowButton;
    public InterstitialAd fbInterstitialAd;
    /**
     * Stays null until something assigns it, because loadGmsInterstitial hands the loaded ad to
     * MainInterstitialLoadCallback instead of storing it here. launchActivity and onResume test
     * this field for null to tell whether a Google ad is held.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd gmsInterstitialAd;
    public RelativeLayout adLayout, adLayout2;
    public NativeAd fbNativeAd;
    /**
     * Set true just before a reload of the Audience Network interstitial and cleared by its load
     * or error callbacks, so loadFbInterstitial and onResume do not start a second load while one
     * is in flight.
     */
    public boolean interstitialLoading = false;
    public SharedPreferences ratePrefs;
    public SharedPreferences.Editor prefsEditor;
    public RatePrefsHelper ratePrefsHelper;
    /**
     * Number of earlier launches, read from the "rate" preferences before onCreate stores the
     * incremented value, so the first launch sees 0.
     */
    public int openCount;
    /**
     * Holds the text view inside the loading overlay, not the no-internet dialog's title.
     * launchActivity writes the "showing ads" message into it.
     */
    public TextView dialogText;

    /**
     * Checks runtime permissions only on Android 6.0 and later, where storage and camera access
     * must be granted while the app runs. Older versions go straight to the launch.
     */
    public final void openChooser() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // EditorState.editorMode equal to 5 routes to the status saver screen. Any other
                // value opens the image chooser.
                if (EditorState.editorMode != 5) {
                    launchActivity(FCPE_ChooseImageActivity.class);
                    return;
                } else {
                    launchActivity(WpActivity.class);
                    return;
                }
            }
            // All three permissions must be granted before anything is launched. If any is
            // missing, this call only asks for them with request code 258 and returns without
            // opening a screen.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 258);
        } else if (EditorState.editorMode != 5) {
            launchActivity(FCPE_ChooseImageActivity.class);
        } else {
            launchActivity(WpActivity.class);
        }
    }

    /**
     * Rebuilds the new-apps row from AppConstants.newApps. The refresh methods only wrap their
     * load methods, so a caller can redraw a section after its list changes.
     */
    @Override
    public void refreshNewApps() {
        loadNewApps();
    }

    @Override
    public void refreshTrendingApps() {
        loadTrendingApps();
    }

    @Override
    public void refreshFirstApps() {
        loadFirstApps();
    }

    /**
     * Does nothing, since this screen has no section that draws AppConstants.moreApps.
     */
    @Override
    public void onMoreAppsLoaded() {
    }

    /**
     * Shows the featured-apps section and attaches a fresh adapter over the static
     * AppConstants.featuredApps list. Any exception, such as an unbound view, is swallowed, so the
     * section may be visible but left without an adapter.
     */
    public final void loadFirstApps() {
        try {
            firstAppsLayout.setVisibility(View.VISIBLE);
            firstAppRecycler.setHasFixedSize(true);
            // A horizontal grid with a span of 2 lays the featured apps out in two rows that
            // scroll sideways. The new and trending rows use a span of 1.
            firstAppRecycler.setLayoutManager(new GridLayoutManager(FCPE_MainActivity.this, 2, GridLayoutManager.HORIZONTAL, false));
            AppListAdapter appAdapter = new AppListAdapter(FCPE_MainActivity.this, AppConstants.featuredApps);
            firstAppRecycler.setAdapter(appAdapter);
        } catch (Exception ignored) {

        }
    }

    /**
     * Same pattern as loadFirstApps, but over AppConstants.newApps with a single horizontal row.
     */
    public final void loadNewApps() {
        try {
            newAppsLayout.setVisibility(View.VISIBLE);
            newAppsRecycler.setHasFixedSize(true);
            newAppsRecycler.setLayoutManager(new GridLayoutManager(FCPE_MainActivity.this, 1, GridLayoutManager.HORIZONTAL, false));
            NewAppsAdapter newApps = new NewAppsAdapter(FCPE_MainActivity.this, AppConstants.newApps);
            newAppsRecycler.setAdapter(newApps);
        } catch (Exception ignored) {

        }
    }

    /**
     * Full-screen translucent dialog that onCreate shows when the network is up but a VPN is
     * detected. Its title is set to the VPN message, and ads and promo requests are skipped in
     * that case.
     */
    public final void showNoInternetDialog() {
        final Dialog dialog = new Dialog(FCPE_MainActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // The window feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.nonetdialog);
        dialog.setCancelable(true);
        TextView gotIt = dialog.findViewById(R.id.gotit);
        TextView dialogText = dialog.findViewById(R.id.titleofdialog);
        dialogText.setText(R.string.vpntitle);
        // The "got it" button closes through ExitDialogClickListener, which receives both this
        // activity and the dialog.
        gotIt.setOnClickListener(new ExitDialogClickListener(this, dialog));

        // show throws BadTokenException when the activity's window is no longer valid, for example
        // while it is finishing. In that case a toast is shown instead of the dialog.
        try {
            dialog.show();

        } catch (WindowManager.BadTokenException e) {
            Toast.makeText(FCPE_MainActivity.this, "No INTERNET Connection!!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens activityClass, either at once or through the loading overlay with an interstitial
     * shown after a delay. Example: hasAdsEnabled is false, gmsInterstitialAd is non-null and
     * fbInterstitialAd is null, so the delayed path runs. If hasAdsEnabled is true, the launch is
     * always immediate.
     */
    public final void launchActivity(final Class<?> activityClass) {
        // The immediate path needs both of these: no Google interstitial held, and no loaded
        // Audience Network interstitial. hasAdsEnabled being true satisfies both checks by itself.
        if (gmsInterstitialAd == null || AppConstants.hasAdsEnabled) {
            if (fbInterstitialAd == null || !fbInterstitialAd.isAdLoaded() || AppConstants.hasAdsEnabled) {
                startActivity(new Intent(FCPE_MainActivity.this, activityClass));
                if (loadingBar.getVisibility() == View.VISIBLE)
                    loadingBar.setVisibility(View.GONE);
                if (FCPE_ExitAdAppsActivity.class == activityClass) {
                    finish();
                }
                return;
            }
        }
        // The overlay and its message show during the 500 ms delay. FLAG_NOT_TOUCHABLE is not set
        // on this path, so the overlay's own click listener stays reachable.
        loadingBar.setVisibility(View.VISIBLE);
        dialogText.setText(FCPE_MainActivity.this.getResources().getString(R.string.showinngads));
        // The target activity is started before the interstitial is shown. If both networks hold
        // an ad, both show calls run one after the other.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The Audience Network ad is shown only when it is loaded and not invalidated,
                // since an expired ad cannot be displayed.
                startActivity(new Intent(FCPE_MainActivity.this, activityClass));
                if (gmsInterstitialAd != null) {
                    gmsInterstitialAd.show(FCPE_MainActivity.this);
                }
                if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                    if (!fbInterstitialAd.isAdInvalidated())
                        fbInterstitialAd.show();
                }
                if (loadingBar.getVisibility() == View.VISIBLE) {
                    loadingBar.setVisibility(View.GONE);
                }
                // Finishing after the exit-ads screen opens means back from that screen does not
                // return here. This check appears in both paths.
                if (FCPE_ExitAdAppsActivity.class == activityClass) {
                    finish();
                }
            }
        }, 500);
    }

    /**
     * Same pattern as loadNewApps, drawing AppConstants.trendingApps in a single horizontal row.
     */
    public final void loadTrendingApps() {
        try {
            trendingAppsLayout.setVisibility(View.VISIBLE);
            trendingAppsRecycler.setHasFixedSize(true);
            trendingAppsRecycler.setLayoutManager(new GridLayoutManager(FCPE_MainActivity.this, 1, GridLayoutManager.HORIZONTAL, false));
            TrendingAppsAdapter topApp = new TrendingAppsAdapter(FCPE_MainActivity.this, AppConstants.trendingApps);
            trendingAppsRecycler.setAdapter(topApp);
        } catch (Exception ignored) {

        }
    }

    /**
     * Called through AppClickListener with a URL string. If no installed app can handle the
     * ACTION_VIEW intent, a toast is shown instead of a crash.
     */
    @Override
    public void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(FCPE_MainActivity.this, "Something Went Wrong Sorry !!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens this app's store page by appending getPackageName() to the Play Store details address.
     * A toast is shown when no app handles the link.
     */
    public void rateApp() {

        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(FCPE_MainActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Google interstitial loads take their ad unit id from AppConstants.admobInterstitialId and an
     * empty AdRequest.
     */
    public final void loadGmsInterstitial() {
        // A Google interstitial is requested only while none is held. MainInterstitialLoadCallback
        // receives the result.
        if (gmsInterstitialAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, AppConstants.admobInterstitialId, adRequest,
                    new MainInterstitialLoadCallback(this));
        }
    }

    /**
     * Has three outcomes: an existing ad that is neither loaded nor loading is reloaded, a missing
     * ad is created with its listener and loaded, and a loaded or loading ad is left alone.
     * onResume calls this only while no Google interstitial is held.
     */
    public final void loadFbInterstitial() {
        if (fbInterstitialAd != null && !fbInterstitialAd.isAdLoaded() && !interstitialLoading) {
            interstitialLoading = true;
            fbInterstitialAd.loadAd();
        } else if (fbInterstitialAd == null) {
            fbInterstitialAd = new InterstitialAd(this, AppConstants.interstitialPlacementId);
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    try {
                        // After a dismissal the loading flag is cleared and AppConstants.ready is
                        // set false, so onResume stops requesting interstitials until something
                        // sets ready back to true. If this block throws, ready is set back to true
                        // instead.
                        interstitialLoading = false;
                        AppConstants.ready = false;
                        AppConstants.scheduleReset();

                    } catch (Exception e) {
                        AppConstants.ready = true;
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Interstitial ad failed to load
                    if (!AppConstants.preferAdmob) {
                        // When Audience Network is the first choice, a failed interstitial falls
                        // back to a Google load. When Google is preferred, the failure only clears
                        // the loading flag.
                        loadGmsInterstitial();
                    } else {
                        interstitialLoading = false;
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    interstitialLoading = false;
                    // Clearing ready means onResume will not request another interstitial while
                    // this one is waiting to be shown.
                    AppConstants.ready = false;
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };

            fbInterstitialAd.loadAd(
                    fbInterstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        }
    }

    /**
     * Each call replaces fbNativeAd with a new ad object and its own listener, then loads it into
     * fb_native_ad_container when it arrives.
     */
    public final void loadFbNativeAd() {
        fbNativeAd = new NativeAd(this, AppConstants.fbNativePlacementId);
        // Set a listener to get notified on changes or when the user interact with the ad.
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets.
            }

            // If the Facebook native ad fails while preferAdmob is false, the Google native ad is
            // tried. When preferAdmob is true, Google was tried first and this failure ends the
            // chain.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load.
                if (!AppConstants.preferAdmob) {
                    loadGmsNativeAd((LinearLayout) findViewById(R.id.native_ad_container));
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed.
                if (fbNativeAd == null || (fbNativeAd != ad)) {
                    // An earlier listener can still fire after fbNativeAd has been replaced by a
                    // newer call. Only the current ad object is rendered, so a stale result is
                    // dropped.
                    return;
                }
                // Inflate Native Ad into Container
                View adView = com.facebook.ads.NativeAdView.render(FCPE_MainActivity.this, fbNativeAd);
                LinearLayout nativeAdContainer = findViewById(R.id.fb_native_ad_container);

                // Add the ad view to your activity layout

                RelativeLayout.LayoutParams layoutParams =
                        new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                1000);
                // The rendered view gets a fixed height of 1000 pixels, because LayoutParams sizes
                // are in pixels, and MATCH_PARENT width.
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                nativeAdContainer.addView(adView, layoutParams);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        // Request an ad
        fbNativeAd.loadAd(
                fbNativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Loads one Google native ad into the given layout. Handling of a loaded ad belongs to
     * GmsNativeAdLoadedListener.
     */
    public void loadGmsNativeAd(LinearLayout linearLayout) {
        AdLoader adLoader = new AdLoader.Builder(this, AppConstants.admobNativeId)
                .forNativeAd(new GmsNativeAdLoadedListener(this, linearLayout))

                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Native chain traced both ways: with preferAdmob true, Google fails, then
                        // Audience Network fails and its onError does nothing. With preferAdmob
                        // false, Audience Network fails, then Google fails and this check does
                        // nothing. So each network is tried at most once per chain.
                        String gmsError = adError.toString();
                        // The Facebook fallback runs only when preferAdmob is true, the case where
                        // Google was the first choice. This prevents endless alternation.
                        if (AppConstants.preferAdmob) {
                            loadFbNativeAd();
                        }
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Handles the result of the purchase screen that the buy button starts with request code 333.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Check which request we're responding to
        if (resultCode == RESULT_OK) {
            if (requestCode == 333) {
                if (AppConstants.hasAdsEnabled) {
                    // adLayout and adLayout2 are bound in onCreate only on the online, no-VPN
                    // path. Otherwise they are null and the NullPointerException is caught here,
                    // which also skips the hides after it.
                    try {
                        adLayout.setVisibility(View.GONE);
                        adLayout2.setVisibility(View.GONE);
                        buyNowButton.setVisibility(View.GONE);
                        newAppsLayout.setVisibility(View.GONE);
                        trendingAppsLayout.setVisibility(View.GONE);
                        firstAppsLayout.setVisibility(View.GONE);
                    } catch (Exception ignored) {

                    }
                }
            }
        }
    }

    /**
     * Back press leads either to a rating dialog or to the exit-ads screen, which finishes this
     * activity through launchActivity.
     */
    @Override
    public void onBackPressed() {

        // A missing "Ratestatus" value counts as "no", so the prompt stays eligible until some
        // listener stores another value.
        if (ratePrefsHelper.prefs.getString("Ratestatus", "no").equals("no")) {
            // openCount holds the count from before this launch, so the prompt first appears on
            // the seventh launch. The first launch reads 0 and the seventh reads 6.
            if (openCount >= 6) {

                final Dialog dialog = new Dialog(FCPE_MainActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.m_rate_dialog);
                // The dialog cannot be dismissed with back, so it closes only through its like,
                // dislike or close buttons.
                dialog.setCancelable(false);
                ImageView closeButton = dialog.findViewById(R.id.closeratedialog);
                TextView dislikeButton = dialog.findViewById(R.id.notlike);

                TextView likeButton = dialog.findViewById(R.id.likeit);
                likeButton.setOnClickListener(new MainRateYesClickListener(this, dialog));
                dislikeButton.setOnClickListener(new FeedbackClickListener(this, dialog));
                closeButton.setOnClickListener(new MainRateCloseClickListener(this, dialog));
                try {
                    dialog.show();

                } catch (WindowManager.BadTokenException e) {
                    Toast.makeText(FCPE_MainActivity.this, "Something Went Wrong Please Restart The App.", Toast.LENGTH_SHORT).show();
                }

            } else {
                // Below six earlier launches, back goes straight to the exit-ads screen, possibly
                // after an interstitial.
                launchActivity(FCPE_ExitAdAppsActivity.class);
            }
        } else {
            launchActivity(FCPE_ExitAdAppsActivity.class);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before setContentView so the layout is measured without the status
        // bar.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // Both ad SDKs are initialised before any load call later in onCreate or in onResume.
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this, AdsInitListener.INSTANCE
        );


        buyNowButton = findViewById(R.id.buynow);
        settingButton = findViewById(R.id.setting);
        // The buy button is hidden exactly when hasAdsEnabled is true. The same flag hides the ad
        // and promo sections in onResume and onActivityResult.
        if (AppConstants.hasAdsEnabled) {
            buyNowButton.setVisibility(View.GONE);
        } else {
            buyNowButton.setVisibility(View.VISIBLE);
        }
        dialogText = findViewById(R.id.dialogText);
        loadingBar = findViewById(R.id.loadingbar);
        loadingBar.setVisibility(View.GONE);
        // A tap on the loading overlay is passed to HideOverlayClickListener.
        loadingBar.setOnClickListener(new HideOverlayClickListener(this));
        photoFrameButton = findViewById(R.id.photoframe);
        photoEditorButton = findViewById(R.id.photoeditor);
        instaPicButton = findViewById(R.id.instapic);
        scrapbookButton = findViewById(R.id.scarapbook);
        wpStatusButton = findViewById(R.id.wpstatus);
        myCreationButton = findViewById(R.id.mycreation);
        newAppsLayout = findViewById(R.id.newappsLL);
        firstAppsLayout = findViewById(R.id.firstappslistLL);
        trendingAppsLayout = findViewById(R.id.trendingappsLL);
        noUpdatesLayout = findViewById(R.id.noupdatesLL);
        updateAppLayout = findViewById(R.id.updateappLL);
        newAppsLayout.setVisibility(View.GONE);
        trendingAppsLayout.setVisibility(View.GONE);
        firstAppsLayout.setVisibility(View.GONE);
        noUpdatesLayout.setVisibility(View.GONE);
        updateAppLayout.setVisibility(View.GONE);

        // The helper is created before the parse, so a non-numeric version still leaves it set for
        // onBackPressed.
        ratePrefsHelper = new RatePrefsHelper(FCPE_MainActivity.this);
        try {

            // A non-numeric or null latestVersion throws here, and the catch falls back to the "no
            // updates" state. A parsed value above 14 shows the update panel; 14 or below shows
            // "no updates".
            int latestLib = Integer.parseInt(AppConstants.latestVersion);
            int newVersionForUpdate = 14;

            if (latestLib <= newVersionForUpdate) {
                noUpdatesLayout.setVisibility(View.VISIBLE);
                updateAppLayout.setVisibility(View.GONE);

            } else {
                noUpdatesLayout.setVisibility(View.GONE);
                updateAppLayout.setVisibility(View.VISIBLE);
            }


        } catch (Exception ignored) {
            noUpdatesLayout.setVisibility(View.VISIBLE);
            updateAppLayout.setVisibility(View.GONE);

        }

        myCreationLayout = findViewById(R.id.myc);
        policyLayout = findViewById(R.id.policy);
        rateLayout = findViewById(R.id.rate);
        shareLayout = findViewById(R.id.share);

        updateNowButton = findViewById(R.id.updatenow);

        myCreationLayout.setOnClickListener(new OpenCollectionClickListener(this));
        policyLayout.setOnClickListener(new MainPrivacyClickListener(this));
        rateLayout.setOnClickListener(new MainRateClickListener(this));
        shareLayout.setOnClickListener(new ShareBannerClickListener(this));
        updateNowButton.setOnClickListener(new UpdateNowClickListener(this));

        // A separate "rate" preferences file keeps the launch counter under the key "opened".
        ratePrefs = getSharedPreferences("rate", Context.MODE_PRIVATE);
        // The counter is read before the increment, so onBackPressed sees the number of earlier
        // launches.
        openCount = ratePrefs.getInt("opened", 0);
        prefsEditor = ratePrefs.edit();
        // apply writes asynchronously. The in-memory openCount keeps the old value for the rest of
        // this activity's life.
        prefsEditor.putInt("opened", openCount + 1);
        prefsEditor.apply();

        trendingAppsRecycler = findViewById(R.id.trendingapps_recyclerview);
        newAppsRecycler = findViewById(R.id.newapps_recyclerview);
        firstAppRecycler = findViewById(R.id.firstapp_recyclerview);
        RecyclerView mycreationRV = findViewById(R.id.rv_mycreation);
        seeMoreAppFeatures = findViewById(R.id.seemore_appfeatures);
        seeMoreLatestApps = findViewById(R.id.seemore_lettestapps);
        seeMoreFirstApps = findViewById(R.id.seemore_firstapps);
        LinearLayout noCreationImage = findViewById(R.id.noimage);

        photoFrameButton.setOnTouchListener(new PhotoFrameTouchListener(this));

        // The buy screen is started for a result with code 333 so that onActivityResult can hide
        // ads after a successful return.
        buyNowButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(FCPE_MainActivity.this, FCPE_BuyActivity.class);
                startActivityForResult(intent, 333);


            }
        });
        settingButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(FCPE_MainActivity.this, FCPE_Settings.class);
                startActivity(intent);


            }
        });

        photoEditorButton.setOnTouchListener(new PhotoEditorTouchListener(this));
        instaPicButton.setOnTouchListener(new InstaPicTouchListener(this));
        scrapbookButton.setOnTouchListener(new ScrapbookTouchListener(this));
        wpStatusButton.setOnTouchListener(new WpStatusTouchListener(this));
        myCreationButton.setOnTouchListener(new CollectionTouchListener(this));
        seeMoreAppFeatures.setOnClickListener(new SeeMoreFeaturesClickListener(this));
        seeMoreLatestApps.setOnClickListener(new SeeMoreLatestAppsClickListener(this));
        seeMoreFirstApps.setOnClickListener(new FirstAppsClickListener(this));

        // With no network, none of the ad or promo steps below run and adLayout stays unbound.
        // With a VPN, the dialog is shown and they are skipped as well.
        if (AppConstants.isNetworkAvailable(this)) {
            if (AppConstants.isVpnConnected()) {
                showNoInternetDialog();
            } else {
                // Both ad containers start hidden. Only the first is shown, and only when
                // hasAdsEnabled is false.
                adLayout = findViewById(R.id.AdRL);
                adLayout.setVisibility(View.GONE);
                adLayout2 = findViewById(R.id.AdRL2);
                adLayout2.setVisibility(View.GONE);

                // Exceptions from the native ad setup are swallowed, so a failure here does not
                // stop the overlay and promo steps below.
                try {
                    if (!AppConstants.hasAdsEnabled) {
                        adLayout.setVisibility(View.VISIBLE);
                        adLayout2.setVisibility(View.GONE);
                        // preferAdmob picks which network's native ad is tried first. Each failure
                        // listener then tries the other network, so the two alternate.
                        if (AppConstants.preferAdmob) {
                            loadGmsNativeAd((LinearLayout) findViewById(R.id.native_ad_container));
                        } else {
                            loadFbNativeAd();
                        }
                    }
                } catch (Exception e) {
                }

                // FLAG_NOT_TOUCHABLE stays set until something clears it, and nothing in this
                // class does. HideViewRunnable gets this activity for that 2000 ms delay.
                if (!AppConstants.hasAdsEnabled && isFirstLaunch) {
                    isFirstLaunch = false;
                    loadingBar.setVisibility(View.VISIBLE);
                    // FLAG_NOT_TOUCHABLE blocks all touches on the window while the loading bar
                    // shows. HideViewRunnable runs after 2000 ms.
                    getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    final Handler handler = new Handler();
                    handler.postDelayed(new HideViewRunnable(this), 2000);
                }
                // Each promo section below checks its show flag, creates its static list if null,
                // and draws it at once when it already holds at least one entry. Otherwise it
                // posts a request.
                if (!AppConstants.hasAdsEnabled) {
                    remoteConfig = new RemoteConfig(this);

                    // Featured apps are requested as a POST with "type" set to "1". Volley's
                    // method code 1 is POST, and the body is the JSON of the params map.
                    if (AppConstants.showFeaturedApps) {
                        if (AppConstants.featuredApps == null) {
                            AppConstants.featuredApps = new ArrayList<>();
                        }
                        if (AppConstants.featuredApps.size() >= 1) {
                            loadFirstApps();
                        } else {
                            // Request the featured app list
                            HashMap<String, String> params = new HashMap<>();
                            // The app id goes under the parameter name
                            // AppConstants.appIdParamName, and the same entry is sent in all four
                            // requests.
                            params.put(AppConstants.appIdParamName, AppConstants.appId);
                            params.put("type", "1");
                            // The cast works because remoteConfig was built with this activity,
                            // which implements PromoAppsCallback.
                            remoteConfig.callback = (PromoAppsCallback) remoteConfig.context;
                            JSONObject body = new JSONObject(params);
                            String featuredUrl;
                            try {
                                // If decryption throws, the literal "00" is used as the URL. The
                                // request is still added to the queue in that case.
                                featuredUrl = AesCrypto.decrypt(NativeLoader.getMoreAppList());
                            } catch (Exception e) {
                                e.printStackTrace();
                                featuredUrl = "00";
                            }
                            // FeaturedAppsListener and FeaturedAppsErrorListener both receive
                            // remoteConfig, which carries the context and the callback set above.
                            JsonObjectRequest request = new JsonObjectRequest(1, featuredUrl, body,
                                    new FeaturedAppsListener(remoteConfig), new FeaturedAppsErrorListener(remoteConfig));
                            Volley.newRequestQueue(remoteConfig.context).add(request);
                        }
                    }

                    if (AppConstants.showNewApps) {
                        if (AppConstants.newApps == null) {
                            AppConstants.newApps = new ArrayList<>();
                        }
                        if (AppConstants.newApps.size() >= 1) {
                            loadNewApps();
                        } else {
                            // Request the new app list
                            HashMap<String, String> params = new HashMap<>();
                            params.put(AppConstants.appIdParamName, AppConstants.appId);
                            // The callback is set only when still null, and either way it ends up
                            // as this activity.
                            if (remoteConfig.callback == null) {
                                remoteConfig.callback = (PromoAppsCallback) remoteConfig.context;
                            }
                            JSONObject body = new JSONObject(params);
                            String newAppsUrl;
                            try {
                                newAppsUrl = AesCrypto.decrypt(NativeLoader.getNewApps());
                            } catch (Exception e) {
                                e.printStackTrace();
                                newAppsUrl = "00";
                            }
                            // The new-apps address is the decrypted base followed by the API name
                            // from NativeLoader. The trending request below is built the same way
                            // with its own parts.
                            String requestUrl = newAppsUrl + NativeLoader.getNewAppAPIName();
                            JsonObjectRequest request = new JsonObjectRequest(1, requestUrl, body,
                                    new NewAppsListener(remoteConfig), new NewAppsErrorListener(remoteConfig));
                            Volley.newRequestQueue(remoteConfig.context).add(request);
                        }
                    }

                    if (AppConstants.showTrendingApps) {
                        if (AppConstants.trendingApps == null) {
                            AppConstants.trendingApps = new ArrayList<>();
                        }
                        if (AppConstants.trendingApps.size() >= 1) {
                            loadTrendingApps();
                        } else {
                            // Request the trending app list
                            HashMap<String, String> params = new HashMap<>();
                            params.put(AppConstants.appIdParamName, AppConstants.appId);
                            if (remoteConfig.callback == null) {
                                remoteConfig.callback = (PromoAppsCallback) remoteConfig.context;
                            }
                            JSONObject body = new JSONObject(params);
                            String trendingUrl;
                            try {
                                trendingUrl = AesCrypto.decrypt(NativeLoader.getTrendingApps());
                            } catch (Exception e) {
                                e.printStackTrace();
                                trendingUrl = "00";
                            }
                            String requestUrl = trendingUrl + NativeLoader.getTrendingappAPIName();
                            JsonObjectRequest request = new JsonObjectRequest(1, requestUrl, body,
                                    new TrendingAppsListener(remoteConfig), new TrendingAppsErrorListener(remoteConfig));
                            Volley.newRequestQueue(remoteConfig.context).add(request);
                        }
                    }

                    if (AppConstants.showMoreApps) {
                        if (AppConstants.moreApps == null) {
                            AppConstants.moreApps = new ArrayList<>();
                        }

                        // More apps are fetched only while the list is empty, and nothing on this
                        // screen draws them afterward.
                        if (AppConstants.moreApps.size() < 1) {
                            // Request the more-apps list
                            HashMap<String, String> params = new HashMap<>();
                            params.put(AppConstants.appIdParamName, AppConstants.appId);
                            params.put("type", "0");
                            remoteConfig.callback = (PromoAppsCallback) remoteConfig.context;
                            JSONObject body = new JSONObject(params);
                            // Starts as "00" so a failed decryption leaves that value. The request
                            // uses the same encrypted source as featured apps and differs only in
                            // "type" being "0".
                            String moreAppsUrl = "00";
                            try {
                                moreAppsUrl = AesCrypto.decrypt(NativeLoader.getMoreAppList());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            JsonObjectRequest request = new JsonObjectRequest(1, moreAppsUrl, body,
                                    new MoreAppsListener(remoteConfig), new MoreAppsErrorListener(remoteConfig));
                            Volley.newRequestQueue(remoteConfig.context).add(request);
                        }
                    }
                }

            }
        }
    }

    /**
     * Releases the held Google native ad, if any, before the activity's own teardown.
     */
    @Override
    public void onDestroy() {
        if (gmsNativeAd != null) {
            gmsNativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {

        super.onResume();
        if (AppConstants.hasAdsEnabled) {
            // The catch covers the case where adLayout was never bound because onCreate found no
            // network or a VPN.
            try {
                adLayout.setVisibility(View.GONE);
                adLayout2.setVisibility(View.GONE);
                buyNowButton.setVisibility(View.GONE);
                newAppsLayout.setVisibility(View.GONE);
                trendingAppsLayout.setVisibility(View.GONE);
                firstAppsLayout.setVisibility(View.GONE);
            } catch (Exception ex) {

            }
        } else {
            // Interstitials are requested on resume only while AppConstants.ready is true.
            // preferAdmob picks Google first, otherwise Facebook. A Google load is skipped while a
            // Facebook ad is already loaded or loading.
            if (AppConstants.ready) {
                if (AppConstants.preferAdmob) {
                    // With Google preferred, a Google load is skipped while an Audience Network ad
                    // exists and is either loaded or loading. loadGmsInterstitial also returns
                    // early while a Google ad is held.
                    if (fbInterstitialAd == null) {
                        loadGmsInterstitial();
                    } else {
                        if (!fbInterstitialAd.isAdLoaded() && !interstitialLoading) {
                            loadGmsInterstitial();
                        }
                    }
                } else {
                    // With Audience Network preferred, nothing is requested while a Google ad is
                    // held. loadFbInterstitial then decides itself whether to create, reload or
                    // skip.
                    if (gmsInterstitialAd == null) {
                        loadFbInterstitial();
                    }
                }
            }
        }
    }
}
