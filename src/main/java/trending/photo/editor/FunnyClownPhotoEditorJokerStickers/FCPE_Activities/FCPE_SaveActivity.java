/*
 * Displays the image saved at EditorState.imagePath and, when AppConstants.hasAdsEnabled is false,
 * loads ads around it. onCreate wires the back button and sets the image. It may then start one
 * interstitial load, from Google or Facebook and gated on AppConstants.ready, plus a Google native
 * ad into nativeAdContainer. onBackPressed reads the two interstitial fields and shows whichever
 * is usable before the screen closes, and onDestroy releases the native ad. Static flags in
 * AppConstants choose the network and whether an interstitial is loaded at all.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.AppConstants;
import app.editor.util.EditorState;
import app.ui.listeners.SaveAdLoadCallback;
import app.ui.listeners.SaveBackClickListener;
import app.ui.listeners.VideoEndCallback;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

/**
 * Shows the picture an editor has just saved (its path is in EditorState.imagePath). Users who get
 * ads see a native ad below it and an interstitial when they leave.
 */
public class FCPE_SaveActivity extends AppCompatActivity {

    /**
     * Google interstitial shown on back; this class only reads it, so it stays null unless code
     * outside the class, which is handed this activity, sets it.
     */
    public InterstitialAd interstitialAd;
    /**
     * Set only by loadFbInterstitial, so it stays null when that was never called.
     */
    public com.facebook.ads.InterstitialAd facebookInterstitialAd;
    /**
     * The most recently loaded native ad, kept so that onDestroy can destroy it.
     */
    public NativeAd nativeAd;
    public FrameLayout nativeAdContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_save);

        findViewById(R.id.back).setOnClickListener(new SaveBackClickListener(this));
        ImageView savedImage = findViewById(R.id.savedimage);
        savedImage.setImageURI(Uri.parse(EditorState.imagePath));
        nativeAdContainer = findViewById(R.id.native_ad_container);

        // Google is tried first when preferAdmob is set, else Facebook; each failure tries the other.
        // Interstitials load only while ready (re-armed by AppConstants.scheduleReset).
        if (!AppConstants.hasAdsEnabled) {
            // Any exception while starting the ad loads is swallowed, so the saved image still
            // shows.
            try {
                if (AppConstants.ready) {
                    if (AppConstants.preferAdmob) {
                        InterstitialAd.load(this, AppConstants.admobInterstitialId, new AdRequest.Builder().build(), new SaveAdLoadCallback(this));
                    } else {
                        loadFbInterstitial();
                    }
                }
                // The native ad is requested even when ready is false; only the interstitial
                // depends on that flag.
                loadNativeAd();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Loads the Facebook interstitial, which onBackPressed shows once it is loaded.
     */
    public void loadFbInterstitial() {
        // Creates a new Facebook ad object on each call; loadAd only starts the request, and the
        // outcome arrives in the listener below.
        facebookInterstitialAd = new com.facebook.ads.InterstitialAd(this, AppConstants.interstitialPlacementId);
        facebookInterstitialAd.loadAd(facebookInterstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Falls back to Google only when Facebook was the first choice, so a Facebook
                // failure reached after Google was preferred ends the chain there.
                if (!AppConstants.preferAdmob) {
                    InterstitialAd.load(FCPE_SaveActivity.this, AppConstants.admobInterstitialId, new AdRequest.Builder().build(), new SaveAdLoadCallback(FCPE_SaveActivity.this));
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Clearing ready stops later screens from loading another interstitial until the
                // flag is set again.
                AppConstants.ready = false;
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    public void loadNativeAd() {
        // Each loaded ad replaces the nativeAd reference and gets a new NativeAdView appended to
        // the container.
        AdLoader adLoader = new AdLoader.Builder(this, AppConstants.admobNativeId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        nativeAd = ad;
                        // Video lifecycle events of the ad's media go to VideoEndCallback, which
                        // is given this activity.
                        ad.getMediaContent().getVideoController().setVideoLifecycleCallbacks(new VideoEndCallback(FCPE_SaveActivity.this));
                        NativeAdView adView = new NativeAdView(FCPE_SaveActivity.this);
                        adView.setNativeAd(ad);
                        nativeAdContainer.addView(adView);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        // Google's ad is shown whenever the field is set; Facebook's is shown only once it has
        // loaded and is still valid.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded() && !facebookInterstitialAd.isAdInvalidated()) {
            facebookInterstitialAd.show();
        }
        // Runs in every case, straight after the ad is asked to show, so the screen closes whether
        // or not an ad appeared.
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Only the ad held last in nativeAd is destroyed.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
