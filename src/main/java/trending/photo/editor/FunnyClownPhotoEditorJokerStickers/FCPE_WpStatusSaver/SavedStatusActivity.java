/*
 * Puts the saved-status list fragment into R.id.savedcontainer and, while
 * AppConstants.hasAdsEnabled is false, requests one native ad that is added to
 * R.id.native_ad_container when it arrives. The loaded ad is kept in nativeAd so that onDestroy
 * can release it.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_WpStatusSaver;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.AppConstants;
import app.statussaver.StatusVideoCallback;

import status.saver.fragments.SavedStatusFragment;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

/**
 * Saved statuses: hosts the list of the app's WPStatus folder and a native ad for users who get
 * ads.
 */
public class SavedStatusActivity extends AppCompatActivity {

    /**
     * This stays null until the load callback runs. It remains null when no ad was requested or
     * none arrived.
     */
    public NativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_status);
        // On recreation the fragment manager brings back the fragment it already holds, so this
        // transaction runs only on a first start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.savedcontainer, new SavedStatusFragment(this)).commit();
        }
        // The ad is requested only while the flag is false. A completed purchase sets the flag to
        // true, as the buy screen's tests show.
        if (!AppConstants.hasAdsEnabled) {
            loadNativeAd();
        }
    }

    public void loadNativeAd() {
        // Loading is asynchronous: loadAd returns at once, and the listener below runs later for
        // each ad that is delivered.
        AdLoader adLoader = new AdLoader.Builder(this, AppConstants.admobNativeId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        nativeAd = ad;
                        // Video playback events of the ad's media go to StatusVideoCallback, which
                        // is bound to this activity.
                        ad.getMediaContent().getVideoController().setVideoLifecycleCallbacks(new StatusVideoCallback(SavedStatusActivity.this));
                        NativeAdView adView = new NativeAdView(SavedStatusActivity.this);
                        adView.setNativeAd(ad);
                        ((FrameLayout) findViewById(R.id.native_ad_container)).addView(adView);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onDestroy() {
        // nativeAd is null when no ad was requested or none loaded before the activity ended.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
