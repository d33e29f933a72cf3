/*
 * Lists the images saved in a folder named after the app at the external storage root, as a
 * two-column grid. onCreate first sets up the banner, Facebook with Google as a fallback or Google
 * directly. It then rebuilds the shared list EditorState.creationPaths through scanImages and
 * gives that list to a CreationsAdapter. After a fixed one-second delay it shows either the grid
 * or the empty layout and hides the progress bar. Both the back button and the create button end
 * the screen with RESULT_OK. The adapter receives this activity as its CreationsCallbacks.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import app.ads.AppConstants;
import app.editor.picker.CreationsAdapter;
import app.editor.util.EditorState;
import app.style.callbacks.CreationsCallbacks;
import app.ui.listeners.CollectionAdListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

/**
 * Implements CreationsCallbacks; only onCreationsEmpty does anything.
 */
public class FCPE_MyCollection extends AppCompatActivity implements CreationsCallbacks {

    public LinearLayout noImageLayout;
    public ImageView backButton;
    public TextView gotoCreateButton;
    public ProgressBar progressBar;
    public AdView facebookAdView;
    public com.google.android.gms.ads.AdView googleAdView;
    public FrameLayout adContainer;
    public RelativeLayout adLayout;
    public static final int DEFAULT_ARG =  0;

    public RecyclerView recyclerView;

    public FCPE_MyCollection() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_collection);
        adLayout = findViewById(R.id.AdRL);
        // A banner is loaded only when AppConstants.hasAdsEnabled is false; otherwise the ad row
        // is hidden.
        if (!AppConstants.hasAdsEnabled) {
            adLayout.setVisibility(View.VISIBLE);
            try {

                if (AppConstants.preferAdmob){
                    loadGoogleAd();
                }
                else {
                    loadFacebookAd();
                }
            } catch (Exception e) {

            }
        }
        else{
            adLayout.setVisibility(View.GONE);
        }

        gotoCreateButton = findViewById(R.id.gotoCreate);
        gotoCreateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(FCPE_MyCollection.this, "Select Your Editing Option :) !!", Toast.LENGTH_SHORT).show();
                // RESULT_OK is returned here and in onBackPressed alike, so the calling screen
                // gets the same result code either way.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        noImageLayout = findViewById(R.id.noimage);
        recyclerView = findViewById(R.id.rv_mycreation);

        // Both branches leave EditorState.creationPaths as an empty list before scanning, so
        // the shared list is rebuilt from disk on every onCreate.
        if (EditorState.creationPaths == null || EditorState.creationPaths.size() < 1) {
            EditorState.creationPaths = new ArrayList<>();
            // Only the direct children of this folder are scanned; subfolders are not entered.
            File f = new File(Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name) + "/");
            scanImages(f);
        } else {
            EditorState.creationPaths.clear();
            File f = new File(Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name) + "/");
            scanImages(f);
        }

        noImageLayout.setVisibility(View.GONE);
        // Both views start hidden. The grid ends up INVISIBLE rather than GONE, so it keeps its
        // layout space while the progress bar shows.
        recyclerView.setVisibility(View.GONE);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        // Created after scanImages, so the list already holds the paths when the grid first binds.
        CreationsAdapter creationsAdapter = new CreationsAdapter(this, EditorState.creationPaths, false);
        recyclerView.setAdapter(creationsAdapter);
        recyclerView.setVisibility(View.INVISIBLE);

        progressBar = findViewById(R.id.savingprogressbas);
        try {

            Handler handler = new Handler();
            // The one-second wait is a fixed timer, not tied to any load finishing. Afterwards the
            // list size picks the grid or the empty layout, and the spinner is hidden.
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (EditorState.creationPaths.size() <= 0) {
                        noImageLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        noImageLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    progressBar.setVisibility(View.GONE);
                }
            }, 1000);


        } catch (Exception e) {

            if (EditorState.creationPaths.size() <= 0) {
                noImageLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                noImageLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            progressBar.setVisibility(View.GONE);
        }


    }


    // Google Banner
    public final void loadGoogleAd() {

        adContainer = findViewById(R.id.adContainerView);

        // Step 1 - Create an AdView and set the ad unit ID on it.
        googleAdView = new com.google.android.gms.ads.AdView(FCPE_MyCollection.this);
        googleAdView.setAdUnitId(AppConstants.admobBannerId);
        adContainer.addView(googleAdView);

        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);




        AdSize adSize = getAdSize();

        googleAdView.setAdSize(adSize);

        googleAdView.loadAd(new AdRequest.Builder().build());

        googleAdView.setAdListener(new CollectionAdListener(FCPE_MyCollection.this));
    }

    /**
     * Loads the Facebook banner, and falls back to the Google banner on error only while preferAdmob
     * is false.
     */
    public final void loadFacebookAd() {


        facebookAdView = new AdView(this, AppConstants.fbBannerPlacementId , com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        bannerContainer.addView(facebookAdView);

        com.facebook.ads.AdListener listener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                if (!AppConstants.preferAdmob) {
                    loadGoogleAd();
                }
            }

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
     * Converts the display width to dp for the adaptive banner; for example, 720 px at density 2.0
     * gives 360 dp.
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
     * Appends image paths from root to EditorState.creationPaths. If the folder is missing or
     * unreadable, listFiles returns null and the list stays empty.
     */
    public final void scanImages(File root) {
        File[] list = root.listFiles();

        if (list == null) {
            System.out.println("Empty Folder");
        } else {
            // Walks the entries from last to first; the order does not matter, because the list is
            // sorted afterwards.
            for (int i = list.length - 1; i >= 0; i--) {
                String path = list[i].toString();
                File fileEntry = new File(path);
                // A case-sensitive substring test on the whole path: "a.PNG" is skipped, and any
                // path containing ".jpg" anywhere is kept.
                if (fileEntry.toString().contains(".png") || fileEntry.toString().contains(".jpg") || fileEntry.toString().contains(".jpeg"))
                    EditorState.creationPaths.add(path);
                // Prints every entry, whether it matched or not.
                System.out.println(path);
            }
            // Sorting and then reversing gives descending string order, so [".../a.png",
            // ".../b.jpg"] becomes [".../b.jpg", ".../a.png"].
            Collections.sort(EditorState.creationPaths);
            Collections.reverse(EditorState.creationPaths);

        }
    }

    /**
     * Required by CreationsCallbacks; it has no effect here.
     */
    @Override
    public void setShowLimit(boolean show) {

    }


    @Override
    public void onCreationsEmpty() {
        noImageLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    public void callback(View view) {

    }

    @Override
    public void onBackPressed() {

        // Set before super.onBackPressed finishes the activity, so the result reaches the caller.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();

    }

    //--called before the activity is destroyed
    @Override
    public void onDestroy() {
        // Null unless the Facebook banner path ran, so it is destroyed only when it was created.
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
        super.onDestroy();
    }

}
