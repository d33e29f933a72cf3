/*
 * Sets up a pager of status tabs, a button that opens SavedStatusActivity and, while
 * AppConstants.hasAdsEnabled is false, one banner. AppConstants.preferAdmob picks which network
 * loads first. The Google banner reports to BannerAdListener, and loadFacebookAd's error handler
 * calls loadGoogleAd only when Facebook was the first choice. Google banners go into
 * googleAdContainer and Facebook ones into R.id.banner_container. Only the Facebook view is kept,
 * so that onDestroy can release it.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_WpStatusSaver;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import app.ads.AppConstants;
import app.statussaver.BannerAdListener;
import app.statussaver.adapter.StatusPagerAdapter;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

/**
 * Status saver home: image and video tabs over the messenger's status folder, a button to the
 * saved statuses and a banner for users who get ads.
 */
public class WpActivity extends AppCompatActivity {

    /**
     * Container of the Google banner; BannerAdListener shows or hides it.
     */
    public View googleAdContainer;
    /**
     * This field is set only by loadFacebookAd and is null when that path never ran.
     */
    public AdView facebookAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wp);

        ViewPager viewPager = findViewById(R.id.statusviewpager);
        // The adapter gets the support fragment manager, so its tab fragments belong to this
        // activity.
        viewPager.setAdapter(new StatusPagerAdapter(getSupportFragmentManager()));

        findViewById(R.id.savedstatus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WpActivity.this, SavedStatusActivity.class));
            }
        });

        // This is assigned before either load starts, because loadGoogleAd adds its view here,
        // including when it runs as the Facebook fallback.
        googleAdContainer = findViewById(R.id.adContainerView);
        if (!AppConstants.hasAdsEnabled) {
            if (AppConstants.preferAdmob) {
                loadGoogleAd();
            } else {
                loadFacebookAd();
            }
        }
    }

    /**
     * Google banner; a failed load falls back to Facebook through BannerAdListener.
     */
    public void loadGoogleAd() {
        com.google.android.gms.ads.AdView googleAdView = new com.google.android.gms.ads.AdView(this);
        googleAdView.setAdUnitId(AppConstants.admobBannerId);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Adaptive banners take their width in dp, which is pixels divided by density. For
        // example, 1080 px at density 2.625 gives 411.43, and the int cast makes it 411.
        googleAdView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density)));
        ((FrameLayout) googleAdContainer).addView(googleAdView);
        // The listener is attached before loadAd, so no load result is missed.
        googleAdView.setAdListener(new BannerAdListener(this));
        googleAdView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Facebook banner; a failed load falls back to Google only while preferAdmob is false.
     */
    public void loadFacebookAd() {
        facebookAdView = new AdView(this, AppConstants.fbBannerPlacementId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(facebookAdView);
        com.facebook.ads.AdListener listener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // With preferAdmob true, the Google banner was tried first and Facebook is already
                // its fallback, so a Facebook failure ends the chain here.
                if (!AppConstants.preferAdmob) {
                    loadGoogleAd();
                }
            }

            // The remaining callbacks are required by the interface and do nothing.
            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // The listener travels inside the load config rather than being set on the view.
        facebookAdView.loadAd(facebookAdView.buildLoadAdConfig().withAdListener(listener).build());
    }

    @Override
    public void onDestroy() {
        // facebookAdView is null when the Facebook banner was never created.
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
        super.onDestroy();
    }
}
