/*
 * Shows a saved image full screen and shares it to other apps, with an optional banner ad at the
 * bottom. onCreate reads the image path from EditorState.imagePath once, and closes the screen if
 * it is null. It then shows the image and sends the five share buttons and the back button to
 * onClick. Each share case turns imagePath into shareUri, sends it in an image ACTION_SEND aimed
 * at one app package, and opens that package's market page when the app is not installed. The
 * banner comes from Facebook first, falling back to Google on error, or from Google directly,
 * depending on AppConstants.preferAdmob.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import app.ads.AppConstants;
import app.editor.util.EditorState;
import app.ui.listeners.ImageviewAdListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Utilities.ScalingImageView;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

/**
 * Registered as the click listener of all six buttons, so every tap goes through the switch on
 * view id in onClick.
 */
public class FCPE_ImageviewActivity extends AppCompatActivity implements View.OnClickListener {

    public ScalingImageView imagePreview;
    /**
     * Empty until onCreate copies EditorState.imagePath into it; every share case builds its File
     * from this field.
     */
    public String imagePath = "";
    public RelativeLayout adLayout;
    public com.facebook.ads.AdView facebookAdView;
    public com.google.android.gms.ads.AdView googleAdView;
    public FrameLayout adContainer;
    public static final int DEFAULT_ARG = 0;


    public ImageView waButton, fbButton, twitterButton, instaButton, moreButton;
    /**
     * Rebuilt at the start of each share case. On API 23 and up it is a content URI from
     * FileProvider; below that it is a file URI.
     */
    public Uri shareUri;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_imageview);

        adLayout = findViewById(R.id.AdRL);
        // Hidden by default; it is made visible, and a banner requested, only when
        // AppConstants.hasAdsEnabled is false.
        adLayout.setVisibility(View.GONE);
        if (!AppConstants.hasAdsEnabled) {
            adLayout.setVisibility(View.VISIBLE);

            try {
                // When preferAdmob is set, the Google banner is used directly; otherwise Facebook is
                // tried first, and its error handler falls back to Google.
                if (AppConstants.preferAdmob) {
                    loadGoogleAd();
                } else {
                    loadFacebookAd();
                }
            } catch (Exception e) {
            }

        }

        // finish() does not end onCreate, so a null path returns here; the later File(imagePath)
        // calls in onClick would throw on it.
        if (EditorState.imagePath == null) {

            Toast.makeText(this, " Can't Find Image, Please Re-Save The Image Or Restart The App ", Toast.LENGTH_LONG).show();
            finish();
            return;

        }
        // Read only here, so later changes to EditorState.imagePath do not reach this screen until
        // it is created again.
        imagePath = EditorState.imagePath;

        imagePreview = findViewById(R.id.imgpreview);

        try {
            // Uri.parse on a bare file path gives a Uri with no scheme. If setImageURI throws, a
            // toast is shown and finish() is called.
            imagePreview.setImageURI(Uri.parse(imagePath));
        } catch (Exception e) {
            Toast.makeText(this, "Something Went Wrong Please Re-Save Image Or Restart The App !!", Toast.LENGTH_SHORT).show();
            finish();
        }

        waButton = findViewById(R.id.wa);
        waButton.setOnClickListener(this);

        fbButton = findViewById(R.id.fb);
        fbButton.setOnClickListener(this);

        twitterButton = findViewById(R.id.twitter);
        twitterButton.setOnClickListener(this);

        instaButton = findViewById(R.id.insta);
        instaButton.setOnClickListener(this);

        moreButton = findViewById(R.id.more);
        moreButton.setOnClickListener(this);

        // The back view has no field; onClick matches it by R.id.back.
        findViewById(R.id.back).setOnClickListener(this);

    }

    /**
     * Builds an adaptive Google banner inside adContainerView. It is called from onCreate when
     * preferAdmob is set, otherwise from the Facebook error handler.
     */
    public final void loadGoogleAd() {
        adContainer = findViewById(R.id.adContainerView);

        // Step 1 - Create an AdView and set the ad unit ID on it.
        googleAdView = new com.google.android.gms.ads.AdView(FCPE_ImageviewActivity.this);
        googleAdView.setAdUnitId(AppConstants.admobBannerId);
        // The view is attached first, but setAdSize must still come before loadAd, because the
        // Mobile Ads library will not load a banner that has no size.
        adContainer.addView(googleAdView);

        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // MobileAds.setRequestConfiguration is process-wide, so this test-device list applies to
        // every later ad request in the app, not just this banner.
        MobileAds.setRequestConfiguration(configuration);

        AdSize adSize = getAdSize();

        googleAdView.setAdSize(adSize);

        googleAdView.loadAd(new AdRequest.Builder().build());

        // The listener is attached after loadAd is issued; load results arrive later and
        // asynchronously, so ImageviewAdListener still receives them.
        googleAdView.setAdListener(new ImageviewAdListener(FCPE_ImageviewActivity.this));
    }

    /**
     * Loads a 50dp Facebook banner into banner_container. On error it falls back to the Google
     * banner only while preferAdmob is false, so a Google banner is never loaded twice from this
     * path.
     */
    public final void loadFacebookAd() {


        // BANNER_HEIGHT_50 gives a fixed 50dp-tall banner placed in banner_container.
        facebookAdView = new com.facebook.ads.AdView(this, AppConstants.fbBannerPlacementId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        bannerContainer.addView(facebookAdView);

        com.facebook.ads.AdListener listener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                if (!AppConstants.preferAdmob) {
                    loadGoogleAd();
                }
            }

            // Load, click and impression events need no action; only onError changes what is
            // shown.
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

        // Request an ad
        facebookAdView.loadAd(facebookAdView.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * Converts the full display width from pixels to dp for the adaptive size, with no margins
     * subtracted. For example, 1080 px at density 2.75 is 392.7, which the int cast truncates to
     * 392 dp.
     */
    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidthPixels / density));
    }

    /**
     * Each share case builds shareUri from imagePath and then targets one package. The "more" case
     * uses the system chooser instead.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: {
                // Goes through onBackPressed, so the on-screen back button behaves like the system
                // back key.
                onBackPressed();
                break;
            }
            case R.id.wa: {
                try {
                    // getLaunchIntentForPackage returns null when a package has no launchable
                    // activity, and that null is used as the not-installed test. com.whatsapp is
                    // tried before com.whatsapp.w4b.
                    Intent intentWA = getPackageManager().getLaunchIntentForPackage("com.whatsapp");
                    Intent intentWB = getPackageManager().getLaunchIntentForPackage("com.whatsapp.w4b");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The authority must match a FileProvider declared as packageName +
                        // ".provider", and the file must lie inside a path that provider exposes.
                        shareUri = FileProvider.getUriForFile(FCPE_ImageviewActivity.this, getPackageName() + ".provider", new File(imagePath));
                    } else {
                        shareUri = Uri.fromFile(new File(imagePath));
                    }
                    if (intentWA != null) {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        // Text and image go in one ACTION_SEND; setPackage limits it to that one
                        // app, so no chooser appears.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + getResources().getString(R.string.app_name) + "* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n" + " \n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                        shareIntent.setPackage("com.whatsapp");
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(shareIntent);

                    } else {
                        if (intentWB != null) {
                            Intent businessShareIntent = new Intent();
                            businessShareIntent.setAction(Intent.ACTION_SEND);
                            businessShareIntent.setType("image/*");
                            businessShareIntent.putExtra(Intent.EXTRA_TEXT, "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + getResources().getString(R.string.app_name) + "* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n" + " \n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                            businessShareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                            businessShareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            businessShareIntent.setPackage("com.whatsapp.w4b");
                            startActivity(businessShareIntent);
                        }else {
                            // Neither package has a launch intent, so the store page for
                            // com.whatsapp opens instead of a share.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(Uri.parse("market://details?id=" + "com.whatsapp"));
                            startActivity(intent);

                        }
                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(FCPE_ImageviewActivity.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.fb: {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        shareUri = FileProvider.getUriForFile(FCPE_ImageviewActivity.this,
                                FCPE_ImageviewActivity.this.getPackageName() + ".provider", new File(imagePath));
                    } else {
                        shareUri = Uri.fromFile(new File(imagePath));
                    }
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    // The package is fixed before the install check, so the chooser below lists
                    // only share activities from com.facebook.katana.
                    shareIntent.setPackage("com.facebook.katana");
                    PackageManager pm = getPackageManager();
                    if (pm.getLaunchIntentForPackage("com.facebook.katana") != null) {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + getResources().getString(R.string.app_name) + "* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n \n\nhttps://play.google.com/store/apps/details?id=" + FCPE_ImageviewActivity.this.getPackageName());
                        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                        shareIntent.setType("image/*");
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Unlike the other targeted cases, this one is wrapped in a chooser, so
                        // the user picks when that package offers several share activities.
                        startActivity(Intent.createChooser(shareIntent, "Share Gif."));
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("market://details?id=" + "com.facebook.katana"));
                        startActivity(intent);
                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(FCPE_ImageviewActivity.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.insta: {
                try {
                    // Here the install check comes before shareUri is built, so a missing app goes
                    // straight to the store page.
                    Intent intentInsta = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                    if (intentInsta != null) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            shareUri = FileProvider.getUriForFile(FCPE_ImageviewActivity.this, getPackageName() + ".provider", new File(imagePath));
                        } else {
                            shareUri = Uri.fromFile(new File(imagePath));
                        }

                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + getResources().getString(R.string.app_name) + "* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n" + " \n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                        shareIntent.setPackage("com.instagram.android");
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(shareIntent);

                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("market://details?id=" + "com.instagram.android"));
                        startActivity(intent);

                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(FCPE_ImageviewActivity.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.twitter: {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        shareUri = FileProvider.getUriForFile(FCPE_ImageviewActivity.this, getPackageName() + ".provider", new File(imagePath));
                    } else {
                        shareUri = Uri.fromFile(new File(imagePath));
                    }
                    PackageManager pm = getPackageManager();
                    Intent tweetIntent;
                    // This case attaches only the image stream; no EXTRA_TEXT message is added.
                    if (pm.getLaunchIntentForPackage("com.twitter.android") != null) {
                        tweetIntent = new Intent(Intent.ACTION_SEND);
                        tweetIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                        tweetIntent.setType("image/*");
                        // Lists every activity on the device that accepts an image ACTION_SEND.
                        // The loop picks the first whose class name contains "twitter" and
                        // addresses it directly. If none matches, nothing starts and no message is
                        // shown.
                        List twitterList = pm.queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);

                        // Only share when a matching twitter activity was found
                        for (Object aTwitterList : twitterList) {
                            ResolveInfo info = (ResolveInfo) aTwitterList;

                            if (info.activityInfo.name.contains("twitter")) {
                                tweetIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                                tweetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(tweetIntent);
                                break;
                            }
                        }
                    } else {
                        tweetIntent = new Intent(Intent.ACTION_VIEW);
                        tweetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        tweetIntent.setData(Uri.parse("market://details?id=" + "com.twitter.android"));
                        tweetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(tweetIntent);
                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(FCPE_ImageviewActivity.this, "You don't seem to have twitter installed on this device", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.more: {
                // This case has no install check and no catch; the chooser lists every app that
                // accepts an image ACTION_SEND.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    shareUri = FileProvider.getUriForFile(FCPE_ImageviewActivity.this, getPackageName() + ".provider", new File(imagePath));
                } else {
                    shareUri = Uri.fromFile(new File(imagePath));
                }
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/*");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + getResources().getString(R.string.app_name) + "* App And Have Fun !!..... \n This Image Was Made By Me on This Special App Download Now ... \n" + "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(sendIntent, "Share with"));
                break;
            }
        }
    }

    //--called before the activity is destroyed
    @Override
    public void onDestroy() {
        // facebookAdView is set only when the Facebook path ran, so it is null when Google was
        // used directly or no banner was requested.
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
        super.onDestroy();
    }

}
