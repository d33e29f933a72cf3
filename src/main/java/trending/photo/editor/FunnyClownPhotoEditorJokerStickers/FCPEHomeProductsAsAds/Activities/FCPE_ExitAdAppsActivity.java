/*
 * Shows an exit screen with two buttons: one closes only this screen, the other opens
 * FCPE_MainActivity and then closes this one. When AppConstants.hasAdsEnabled is false and
 * AppConstants.moreApps holds at least one entry, it also lists those entries in a three-column
 * grid through AppListAdapter. The activity implements AppClickListener, and its openUrl hands an
 * address to whichever installed app can view it.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPEHomeProductsAsAds.Activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppConstants;

import app.ui.adapter.AppListAdapter;

import app.ui.callback.AppClickListener;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_MainActivity;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

public class FCPE_ExitAdAppsActivity extends AppCompatActivity implements AppClickListener {

    public TextView exitView;
    public TextView homeView;
    public RecyclerView exitAppsRecyclerView;
    public LinearLayout exitAppsListLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Once the layout is set, the RelativeLayout with id AdRL is hidden unconditionally, so it
        // never appears on this screen.
        setContentView(R.layout.activity_exit_ad_apps);

        ((RelativeLayout) findViewById(R.id.AdRL)).setVisibility(View.GONE);

        exitView = findViewById(R.id.exit);
        homeView = findViewById(R.id.home);

        exitAppsRecyclerView = findViewById(R.id.exitapp_recyclerview);
        exitAppsListLayout = findViewById(R.id.exitappslistLL);

        // The apps list starts hidden and is only made visible in the block below, so if the ads
        // flag is true or moreApps is empty, the screen shows just the two buttons.
        exitAppsListLayout.setVisibility(View.GONE);

        exitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        homeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The main screen is started before finish, so leaving through this button lands
                // on a fresh main screen instead of whatever was under this activity.
                startActivity(new Intent(FCPE_ExitAdAppsActivity.this, FCPE_MainActivity.class));
                finish();
            }
        });

        // Any exception while the grid is set up is caught and dropped, so the screen still opens
        // with its two buttons.
        if (!AppConstants.hasAdsEnabled) {
            if(AppConstants.moreApps.size() >= 1){
                try{
                    exitAppsListLayout.setVisibility(View.VISIBLE);
                    exitAppsRecyclerView.setHasFixedSize(true);
                    exitAppsRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
                    // The adapter reads AppConstants.moreApps directly, and the span of 3 fills
                    // rows of three, so 7 apps take three rows (3, 3, 1).
                    AppListAdapter appListAdapter = new AppListAdapter(this, AppConstants.moreApps);
                    exitAppsRecyclerView.setAdapter(appListAdapter);
                }catch (Exception e){}
            }
        }

    }

    @Override
    public void openUrl(String url) {

        // The url is wrapped in an ACTION_VIEW intent; if no installed app handles it,
        // startActivity throws ActivityNotFoundException and a long toast is shown in place of a
        // crash.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Something Went Wrong Sorry !!", Toast.LENGTH_LONG).show();
        }
    }
}
