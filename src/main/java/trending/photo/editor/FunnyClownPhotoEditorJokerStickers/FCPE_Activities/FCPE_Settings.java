/*
 * Settings screen whose rows each hand this activity to a listener class that does the work: back,
 * purchase, rate, share and privacy. AppConstants.hasAdsEnabled is read in onCreate and again when
 * the purchase screen returns with RESULT_OK. When that flag is set, hideAds removes the buy row
 * and the native ad container from the layout. Otherwise a Google native ad is loaded into the
 * container and destroyed together with the activity.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.AppConstants;
import app.prefs.RatePrefsHelper;
import app.ui.listeners.SettingsPrivacyClickListener;
import app.ui.listeners.RateDialogClickListener;
import app.ui.listeners.SettingsBackClickListener;
import app.ui.listeners.SettingsBuyClickListener;
import app.ui.listeners.SettingsVideoCallback;
import app.ui.listeners.ShareImageListener;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

/**
 * Settings: remove ads (the purchase screen), rate, share the app and the privacy policy. Users who
 * get ads see a native ad; it and the remove-ads row are hidden once AppConstants.hasAdsEnabled.
 */
public class FCPE_Settings extends AppCompatActivity {

    public RatePrefsHelper ratePrefsHelper;
    public NativeAd nativeAd;
    /**
     * Kept as a field because hideAds may hide it later, from onActivityResult as well as from
     * onCreate.
     */
    public View buyButton;
    public FrameLayout nativeAdContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings);

        ratePrefsHelper = new RatePrefsHelper(this);
        findViewById(R.id.back).setOnClickListener(new SettingsBackClickListener(this));
        buyButton = findViewById(R.id.buynow);
        buyButton.setOnClickListener(new SettingsBuyClickListener(this));
        findViewById(R.id.rate).setOnClickListener(new RateDialogClickListener(this));
        findViewById(R.id.share).setOnClickListener(new ShareImageListener(this));
        findViewById(R.id.policy).setOnClickListener(new SettingsPrivacyClickListener(this));
        nativeAdContainer = findViewById(R.id.native_ad_container);

        // The flag is checked once here, and a native ad loads only when it is false.
        if (AppConstants.hasAdsEnabled) {
            hideAds();
        } else {
            loadNativeAd();
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so both views give up their space in the layout.
     */
    public void hideAds() {
        buyButton.setVisibility(View.GONE);
        nativeAdContainer.setVisibility(View.GONE);
    }

    public void loadNativeAd() {
        // Each loaded ad replaces the nativeAd reference and is appended to the container in its
        // own NativeAdView.
        AdLoader adLoader = new AdLoader.Builder(this, AppConstants.admobNativeId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        nativeAd = ad;
                        // Video lifecycle events of the ad's media go to SettingsVideoCallback,
                        // which is given this activity.
                        ad.getMediaContent().getVideoController().setVideoLifecycleCallbacks(new SettingsVideoCallback(FCPE_Settings.this));
                        NativeAdView adView = new NativeAdView(FCPE_Settings.this);
                        adView.setNativeAd(ad);
                        nativeAdContainer.addView(adView);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The super call runs first for every result; only a successful purchase result with the
        // flag now set changes the screen.
        super.onActivityResult(requestCode, resultCode, intent);
        // 333 is the purchase screen; after a purchase the remove-ads row and the ad are hidden.
        if (resultCode == RESULT_OK && requestCode == 333 && AppConstants.hasAdsEnabled) {
            hideAds();
        }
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
